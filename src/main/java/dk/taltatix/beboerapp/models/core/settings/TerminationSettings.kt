package dk.taltatix.beboerapp.models.core.settings

import com.google.gson.annotations.SerializedName

/**
 * terminationReasons is a JSON object keyed by reason id, e.g. {"1": "Flytter"}; Gson keeps the
 * server's key order.
 */
data class TerminationSettings(
    @SerializedName("terminationNotice") val terminationNotice: String,
    @SerializedName("terminationNoticeInDays") val terminationNoticeInDays: Int,
    @SerializedName("reconditionPeriod") val reconditionPeriod: String,
    @SerializedName("reconditionPeriodInDays") val reconditionPeriodInDays: Int,
    @SerializedName("isBScheme") val isBScheme: Boolean,
    @SerializedName("terminationDescription") val terminationDescription: String,
    @SerializedName("terminationReasonDescription") val terminationReasonDescription: String,
    @SerializedName("terminationReasons") val terminationReasons: Map<Int, String>,
    @SerializedName("subleaseDescription") val subleaseDescription: String,
    @SerializedName("subleaseConfirmation") val subleaseConfirmation: String,
    @SerializedName("terminationMoveOutWishDescription") val terminationMoveOutWishDescription: String,
    @SerializedName("timeIndications") val timeIndications: List<String>,
    @SerializedName("terminationMeetingTimeDescription") val terminationMeetingTimeDescription: String,
    @SerializedName("contactTimes") val contactTimes: ArrayList<String>,
    @SerializedName("terminationNewAddressDescription") val terminationNewAddressDescription: String,
    @SerializedName("terminationSummaryApprovalDescription") val terminationSummaryApprovalDescription: String
)
