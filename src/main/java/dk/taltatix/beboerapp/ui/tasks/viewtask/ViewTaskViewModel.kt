/*
 * Holds the opened task for the task view and its tabs, and talks to the server about it.
 * fetchTask stores the id, loads the full task and, on the main thread, publishes it with its
 * title and the flag that shows the pager, then marks it viewed. A successful mark clears the
 * cached badge count and reloads the shared task list. markCommentsAsRead uses the stored id, and
 * addNewComment appends a local comment and republishes the task. Failures are logged, and a
 * failed load also shows a toast.
 */
package dk.taltatix.beboerapp.ui.tasks.viewtask

import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.models.FullTaskModel
import dk.taltatix.beboerapp.models.TaskComment
import dk.taltatix.beboerapp.ui.tasks.BrowseTasksViewModel
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

/** The opened task, shared by the task view and its tabs. */
class ViewTaskViewModel : ViewModel() {
    val task = MutableLiveData<FullTaskModel>()
    val showViewPager = MutableLiveData<Boolean>()
    val taskName = MutableLiveData<String>()
    /** Kept from fetchTask, as the comments tab may be opened before the task has loaded. */
    private var taskId = 0L

    fun setShowViewPager(show: Boolean) {
        showViewPager.value = show
    }

    fun fetchTask(taskId: Long, activity: FragmentActivity, browseTasksViewModel: BrowseTasksViewModel) {
        // Stored before the request, so failed and markCommentsAsRead have the id even if loading
        // fails.
        this.taskId = taskId
        AppService.instance.getTask(taskId, object : ApiService.OnResponseListener<FullTaskModel> {
            override fun onSuccess(result: FullTaskModel) {
                activity.runOnUiThread {
                    task.value = result
                    taskName.value = result.title
                    showViewPager.value = true
                }
                // Only a successful load marks the task viewed.
                markViewed(taskId, activity, browseTasksViewModel)
            }

            override fun onFailed(message: String) = failed(activity, message)

            override fun onError(message: String) = failed(activity, message)
        })
    }

    private fun failed(activity: FragmentActivity, message: String) {
        Log.w("ViewTaskViewModel", "Could not get task $taskId: $message")
        activity.runOnUiThread { Toast.makeText(activity, R.string.viewtask_failed_loading, Toast.LENGTH_LONG).show() }
    }

    private fun markViewed(taskId: Long, activity: FragmentActivity, browseTasksViewModel: BrowseTasksViewModel) {
        AppService.instance.taskViewed(taskId, UserSession.getInstance().authenticationResult.jwt, object : ApiService.OnResponseListener<Boolean> {
            override fun onSuccess(result: Boolean) {
                // The badge count in the cache is dropped rather than adjusted. The list reload
                // runs on the main thread because getTasks sets LiveData values directly.
                MemoryCache.getInstance().tasksBadgeCount = null
                activity.runOnUiThread { browseTasksViewModel.getTasks(activity) }
            }

            override fun onFailed(message: String) { Log.w("ViewTaskViewModel", "Could not mark task $taskId viewed: $message") }

            override fun onError(message: String) { Log.w("ViewTaskViewModel", "Could not mark task $taskId viewed: $message") }
        })
    }

    fun markCommentsAsRead() {
        // Uses the id from the last fetchTask; before any fetch it is 0.
        AppService.instance.markCommentsAsRead(UserSession.getInstance().authenticationResult.jwt, taskId, object : ApiService.OnResponseListener<Boolean> {
            override fun onSuccess(result: Boolean) {
                MemoryCache.getInstance().tasksBadgeCount = null
            }

            override fun onFailed(message: String) { Log.w("ViewTaskViewModel", "Could not mark comments read: $message") }

            override fun onError(message: String) { Log.w("ViewTaskViewModel", "Could not mark comments read: $message") }
        })
    }

    /** Shows a comment the server has taken, as the tenant's own, without fetching the task again. */
    fun addNewComment(comment: String, activity: FragmentActivity) {
        // Nothing happens when no task has loaded.
        val current = task.value ?: return
        // The comment goes into the current task's own list, with the session's full name, the
        // current time as text and the flag true. The same object is then set again so observers
        // redraw.
        current.comments.add(TaskComment(comment, UserSession.getInstance().authenticationResult.fullName, DateHelper.getCurrentTimeAsString(), true))
        activity.runOnUiThread { task.value = current }
    }
}
