/*
 * Receives the task type model that was picked.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import dk.taltatix.beboerapp.models.TaskTypeModel

interface OnTaskTypeSelectedListener {
    fun onSelected(taskTypeModel: TaskTypeModel)
}
