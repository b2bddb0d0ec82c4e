/*
 * List of task-type categories; the superclass fixes Gson's element type.
 */
package dk.taltatix.beboerapp.models

class TaskTypeCategoryListModel : ArrayList<TaskTypeCategoryModel>()
