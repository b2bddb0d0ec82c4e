package dk.taltatix.beboerapp.helpers

import android.content.Context
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.SlimTaskModel
import dk.taltatix.beboerapp.models.TaskStatus

class TaskHelper {
    companion object {
        /** The second line of a task in a list: its status. */
        fun formatTaskListString(context: Context, task: SlimTaskModel): String {
            return context.getString(if (task.status == TaskStatus.Completed) R.string.task_status_completed else R.string.task_status_active)
        }
    }
}
