/*
 * Fills the tenant blocks of an application form. The progress bar is hidden, the first tenant's
 * block is filled, and the second tenant's block shows only when there is a second tenant.
 */
package dk.taltatix.beboerapp.ui.selfservice

import android.view.View
import android.widget.TextView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.Tenant

/**
 * Fills the tenant blocks (progressBar, tenant1_*, tenant2_*) that the application forms share.
 */
fun showTenantDetails(root: View, tenant: Tenant) {
    root.findViewById<View>(R.id.progressBar).visibility = View.GONE
    showTenantBlock(root, R.id.tenant1_container, null, tenant.fullName, tenant.address, tenant.postCity, tenant.mobile, tenant.email,
        R.id.tenant1_name, R.id.tenant1_address, R.id.tenant1_postcity, R.id.tenant1_mobile, R.id.tenant1_email)
    // The second name is passed only when firstName2 is not blank. Otherwise it is null, which
    // hides the block and its divider.
    showTenantBlock(root, R.id.tenant2_container, R.id.tenant2_divider, tenant.fullName2.takeIf { !tenant.firstName2.isNullOrBlank() },
        tenant.address2, tenant.postCity2, tenant.mobile2, tenant.email2,
        R.id.tenant2_name, R.id.tenant2_address, R.id.tenant2_postcity, R.id.tenant2_mobile, R.id.tenant2_email)
}

private fun showTenantBlock(root: View, container: Int, divider: Int?, name: String?, address: String?, postCity: String?, mobile: String?, email: String?,
                            nameId: Int, addressId: Int, postCityId: Int, mobileId: Int, emailId: Int) {
    // The name alone decides whether the whole block shows.
    val visibility = if (name.isNullOrBlank()) View.GONE else View.VISIBLE
    root.findViewById<View>(container).visibility = visibility
    divider?.let { root.findViewById<View>(it).visibility = visibility }
    root.findViewById<TextView>(nameId).text = name
    root.findViewById<TextView>(addressId).text = address
    root.findViewById<TextView>(postCityId).text = postCity
    // The label is always prefixed, so the line is hidden for a blank value rather than showing
    // "Mobil: null" or a bare label.
    root.findViewById<TextView>(mobileId).apply { text = "Mobil: $mobile"; this.visibility = if (mobile.isNullOrBlank()) View.GONE else View.VISIBLE }
    root.findViewById<TextView>(emailId).apply { text = "Email: $email"; this.visibility = if (email.isNullOrBlank()) View.GONE else View.VISIBLE }
}
