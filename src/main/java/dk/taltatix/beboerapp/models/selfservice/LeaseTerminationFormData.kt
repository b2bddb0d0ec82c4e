package dk.taltatix.beboerapp.models.selfservice

import com.google.gson.annotations.SerializedName

/**
 * Body of SubmitTermination. The four date fields are ISO-8601 UTC strings.
 */
data class LeaseTerminationFormData(
    @SerializedName("city2") val city2: String,
    @SerializedName("zipCode2") val zipCode2: String,
    @SerializedName("streetAndHouseNumber2") val streetAndHouseNumber2: String,
    @SerializedName("floorAndSide2") val floorAndSide2: String,
    @SerializedName("country2") val country2: String,
    @SerializedName("countryCode2") val countryCode2: String,
    @SerializedName("isNewAddress2") val isNewAddress2: Boolean,
    @SerializedName("cityAndCountry") val cityAndCountry: String,
    @SerializedName("zipCode") val zipCode: String,
    @SerializedName("floorAndSide") val floorAndSide: String,
    @SerializedName("streetAndHouseNumber") val streetAndHouseNumber: String,
    @SerializedName("country") val country: String,
    @SerializedName("countryCode") val countryCode: String,
    @SerializedName("terminationReason") val terminationReason: String,
    @SerializedName("terminationReasonId") val terminationReasonId: Int,
    @SerializedName("shouldAlsoTerminateSubleases") val shouldAlsoTerminateSubleases: Boolean,
    @SerializedName("terminationDate") val terminationDate: String,
    @SerializedName("preferredDateOfInspection") val preferredDateOfInspection: String,
    @SerializedName("preferredDateOfInspectionDate") val preferredDateOfInspectionDate: String,
    @SerializedName("noticePeriod") val noticePeriod: String,
    @SerializedName("shouldUseNemKontoOrCustomAccountNumber") val shouldUseNemKontoOrCustomAccountNumber: Boolean,
    @SerializedName("accountNumber") val accountNumber: String,
    @SerializedName("registrationNumber") val registrationNumber: String,
    @SerializedName("reconditionPeriod") val reconditionPeriod: String,
    @SerializedName("preferredContactWeekdays") val preferredContactWeekdays: List<String>,
    @SerializedName("contactPhoneNumber") val contactPhoneNumber: String,
    @SerializedName("pid") val pid: String,
    @SerializedName("signatureType") val signatureType: LeaseTerminationConfirmationKind
)
