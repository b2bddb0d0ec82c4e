package dk.taltatix.beboerapp.models.lease

import com.google.gson.annotations.SerializedName
import dk.taltatix.beboerapp.models.Lease
import dk.taltatix.beboerapp.models.SubLease

/**
 * tenant is a lease-specific shape (move-in/out dates, co-tenant), not models.Tenant; sublease is
 * null or empty when there are none.
 */
data class MyLeaseVM(
    @SerializedName("company") val company: Company,
    @SerializedName("department") val department: Department,
    @SerializedName("lease") val lease: Lease,
    @SerializedName("tenant") val tenant: LeaseTenant,
    @SerializedName("sublease") val sublease: List<SubLease>?
) {
    data class Company(
        @SerializedName("name") val name: String
    )

    data class Department(
        @SerializedName("name") val name: String
    )

    /**
     * moveOutDate is null while no move-out is set; firstName2 is null when there is no co-tenant.
     * postCity is the postal code and the city separated by a space.
     */
    data class LeaseTenant(
        @SerializedName("fullName") val fullName: String,
        @SerializedName("address") val address: String,
        @SerializedName("postCity") val postCity: String,
        @SerializedName("telephone") val telephone: String?,
        @SerializedName("mobile") val mobile: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("moveInDate") val moveInDate: String,
        @SerializedName("moveOutDate") val moveOutDate: String?,
        @SerializedName("firstName2") val firstName2: String?,
        @SerializedName("lastName2") val lastName2: String?,
        @SerializedName("email2") val email2: String?,
        @SerializedName("mobile2") val mobile2: String?,
        @SerializedName("telephone2") val telephone2: String?
    )
}
