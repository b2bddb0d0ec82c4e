package dk.taltatix.beboerapp.models.core.selfservice

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Data class containing necessary dates to check for a notice application
 *
 * @param inspectionDate The date of the inspection of the apartment
 * @param leaseMovedOutBy Move out by
 * @param nextMonthAlert Next month alert flag
 * @param reconditionStartPeriod Start of the reconditioning of the apartment
 * @param terminationDate Termination date of the lease
 */
data class TerminationDates(
    @SerializedName("inspectionDate") val inspectionDate : Date,
    @SerializedName("leaseMovedOutBy") val leaseMovedOutBy : Date,
    @SerializedName("nextMonthAlert") val nextMonthAlert : Boolean,
    @SerializedName("reconditionStartPeriod") val reconditionStartPeriod : Date,
    @SerializedName("terminationDate") val terminationDate : Date,
)
