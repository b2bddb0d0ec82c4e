/*
 * Receives the task type category that was picked.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import dk.taltatix.beboerapp.models.TaskTypeCategoryModel

interface OnTaskTypeCategorySelectedListener {
    fun onSelected(categoryModel: TaskTypeCategoryModel)
}
