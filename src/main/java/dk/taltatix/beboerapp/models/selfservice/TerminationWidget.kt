/*
 * Holds a termination's inspection date, inspector, termination date and document id, each read by
 * Gson from the JSON key named in its annotation.
 */
package dk.taltatix.beboerapp.models.selfservice

import com.google.gson.annotations.SerializedName

data class TerminationWidget(
    @SerializedName("inspectionDate")
    val inspectionDate: String,

    @SerializedName("inspector")
    val inspector: String,

    @SerializedName("terminationDate")
    val terminationDate: String,

    @SerializedName("terminationDocumentId")
    val terminationDocumentId: Int
)
