package dk.taltatix.beboerapp.models.core.economy.rentAccount

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A data class, because the upcoming statement is removed from the list by equals().
 */
data class RentAccountModel(
    @SerializedName("month") val month: Int,
    @SerializedName("year") val year: Int,
    @SerializedName("amount") val amount: Double,
    @SerializedName("postings") val postings: List<Posting>
) : Serializable {
    data class Posting(
        @SerializedName("dueDate") val dueDate: String,
        @SerializedName("text") val text: String,
        @SerializedName("amount") val amount: Double
    ) : Serializable
}
