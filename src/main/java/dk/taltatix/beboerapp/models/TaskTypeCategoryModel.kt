/*
 * A named category that groups a list of task types.
 */
package dk.taltatix.beboerapp.models

import com.google.gson.annotations.SerializedName

data class TaskTypeCategoryModel(
    @SerializedName("name") val name: String,
    @SerializedName("taskTypes") val taskTypes: List<TaskTypeModel>
)
