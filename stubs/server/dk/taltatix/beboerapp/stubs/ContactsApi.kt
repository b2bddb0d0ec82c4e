// Replacement of the tenant API for tests and local runs; not the real server.
// Contact groups with their contacts, as in the data file.
package dk.taltatix.beboerapp.stubs

internal fun TenantApiServer.contactsApi() {
    route("GET", "/V1/Contacts/GetContacts") { call -> json(call.tenant.contactGroups) }
}
