package dk.taltatix.beboerapp.helpers

import android.content.Context
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.SlimTaskModel
import dk.taltatix.beboerapp.models.TaskStatus

class TaskHelper {
    companion object {
        /** The second line of a task in a list: its creation date and status. */
        fun formatTaskListString(context: Context, task: SlimTaskModel): String {
            val status = context.getString(if (task.status == TaskStatus.Completed) R.string.task_status_completed else R.string.task_status_active)
            return if (task.created == null) status
            else context.getString(R.string.task_list_line, DateHelper.formatDate(task.created, DateHelper.DATE_ONLY_FORMATTED_DATE_SHORT), status)
        }
    }
}
