package dk.taltatix.beboerapp.models.core.selfservice.complaints

import com.google.gson.annotations.SerializedName

/**
 * Positional order is fixed by ComplaintFragment. isComplainantTenant is always true there; its
 * name is a guess. text is location and description joined by a newline.
 */
data class CreateNeighborComplaint(
    @SerializedName("culpritCity") val culpritCity: String,
    @SerializedName("culpritPostalCode") val culpritPostalCode: String,
    @SerializedName("culpritAddress") val culpritAddress: String,
    @SerializedName("culpritName") val culpritName: String,
    @SerializedName("isComplainantTenant") val isComplainantTenant: Boolean,
    @SerializedName("caseNumber") val caseNumber: String,
    @SerializedName("text") val text: String,
    @SerializedName("email") val email: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("city") val city: String,
    @SerializedName("postalCode") val postalCode: String,
    @SerializedName("address") val address: String,
    @SerializedName("name") val name: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("witnesses") val witnesses: String
)
