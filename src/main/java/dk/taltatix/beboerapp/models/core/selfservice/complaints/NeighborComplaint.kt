/*
 * A neighbor complaint reduced to its Long id; Gson ignores other fields.
 */
package dk.taltatix.beboerapp.models.core.selfservice.complaints

import com.google.gson.annotations.SerializedName

data class NeighborComplaint(
    @SerializedName("id") val id: Long
)
