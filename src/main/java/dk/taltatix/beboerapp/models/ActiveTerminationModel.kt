package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * terminationDocumentId is the note the document screen opens, as in TerminationWidget.
 */
data class ActiveTerminationModel(
    @SerializedName("createdDate") val createdDate: String,
    @SerializedName("terminationDocumentId") val terminationDocumentId: Int
) : Serializable
