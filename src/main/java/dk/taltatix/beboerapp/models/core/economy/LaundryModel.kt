/*
 * Laundry consumption grouped by month, with each month nesting its postings. Both levels are
 * Serializable, so a month serializes whole.
 */
package dk.taltatix.beboerapp.models.core.economy

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One month (1-12) of laundry postings; amount is the month's total.
 */
data class LaundryModel(
    @SerializedName("month") val month: Int,
    @SerializedName("year") val year: Int,
    @SerializedName("amount") val amount: Double,
    @SerializedName("postings") val postings: List<Posting>
) : Serializable {
    /**
     * A single dated laundry posting; date stays a raw string.
     */
    data class Posting(
        @SerializedName("date") val date: String,
        @SerializedName("text") val text: String,
        @SerializedName("amount") val amount: Double
    ) : Serializable
}
