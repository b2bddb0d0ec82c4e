/*
 * List of task summaries; its superclass gives Gson the element type.
 */
package dk.taltatix.beboerapp.models

class SlimTaskListModel : ArrayList<SlimTaskModel>()
