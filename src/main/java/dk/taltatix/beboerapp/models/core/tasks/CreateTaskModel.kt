/*
 * Body for creating a task: subject, description, a task type id and a list of Attachment objects,
 * serialized under these names.
 */
package dk.taltatix.beboerapp.models.core.tasks

import com.google.gson.annotations.SerializedName
import dk.taltatix.beboerapp.models.Attachment

data class CreateTaskModel(
    @SerializedName("attachments") val attachments: ArrayList<Attachment>,
    @SerializedName("description") val description: String,
    @SerializedName("taskTypeId") val taskTypeId: Int,
    @SerializedName("subject") val subject: String
)
