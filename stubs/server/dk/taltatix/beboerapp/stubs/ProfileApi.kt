// Replacement of the tenant API for tests and local runs; not the real server.
// The tenant's profile and contact data, the lease, its sub-leases and the tenants on it.
package dk.taltatix.beboerapp.stubs

import com.google.gson.JsonObject

internal fun TenantApiServer.profileApi() {
    route("GET", "/V1/Tenants/GetTenant") { call -> json(call.tenant.profile) }

    // A GET that changes data, as the app calls it. Absent keys leave the value as it was.
    route("GET", "/V1/Tenants/UpdateTenant") { call ->
        updateContact(call)
        call.query("acceptContactByEmail")?.let { call.tenant.profile.acceptContactByEmail = it.trim().equals("true", ignoreCase = true) }
        json(true)
    }

    route("PUT", "/V1/Tenants/UpdateTenantContactInfo") { call ->
        updateContact(call)
        json(true)
    }

    // MyLeaseVM: company, department, lease, tenant (profile + moveInDate/moveOutDate), sublease.
    route("GET", "/V1/LeasesMinlejeBolig/GetMyLeaseViewModel") { call ->
        val t = call.tenant
        val vm = t.lease.deepCopy()
        val tenant = stubGson.toJsonTree(t.profile).asJsonObject
        (t.lease.get("tenant") as? JsonObject)?.entrySet()?.forEach { (k, v) -> tenant.add(k, v) }
        vm.add("tenant", tenant)
        vm.add("sublease", t.subLeases)
        json(vm)
    }

    route("GET", "/V2/Leases/GetSubLeases") { call -> json(call.tenant.subLeases) }
    route("GET", "/V2/Tenants/GetTenantsOnLease") { call -> json(call.tenant.tenantsOnLease) }
}

private fun updateContact(call: Call) {
    val p = call.tenant.profile
    call.query("telephone")?.let { p.telephone = it }
    call.query("mobile")?.let { p.mobile = it }
    call.query("email")?.let { p.email = it }
}
