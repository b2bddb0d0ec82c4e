/*
 * A task type with an Int id, a subject and an optional web description.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

data class TaskTypeModel(
    @SerializedName("id") val id: Int,
    @SerializedName("subject") val subject: String,
    @SerializedName("webDescription") val webDescription: String?
)
