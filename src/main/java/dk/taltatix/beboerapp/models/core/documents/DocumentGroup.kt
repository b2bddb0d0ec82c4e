/*
 * A document group, identified by an Int id and a name.
 */
package dk.taltatix.beboerapp.models.core.documents

import com.google.gson.annotations.SerializedName

data class DocumentGroup(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
