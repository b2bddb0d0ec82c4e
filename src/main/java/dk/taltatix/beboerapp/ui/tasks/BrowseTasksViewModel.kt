/*
 * Loads the tenant's slim task list and publishes it with loading and error state. It starts from
 * the in-memory cache, so a list fetched earlier shows at once. getTasks asks the server with the
 * session token and, on the main thread, stores the result in the cache, clears the error, ends
 * refreshing and then publishes the list. A failure or error sets the loading-failed text and ends
 * refreshing, but leaves the previous list in place.
 */
package dk.taltatix.beboerapp.ui.tasks

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.SlimTaskListModel
import dk.taltatix.beboerapp.models.SlimTaskModel
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

/** The tenant's tasks, shared by the Active and Completed tabs and refreshed by the task view. */
class BrowseTasksViewModel : ViewModel() {
    val tasksDataModel = MutableLiveData<ArrayList<SlimTaskModel>>()
    val isRefreshing = MutableLiveData<Boolean>()
    val failedMessage = MutableLiveData<String>()

    init {
        tasksDataModel.value = MemoryCache.getInstance().tasksDataModel
    }

    fun getTasks(activity: Activity) {
        isRefreshing.value = true
        AppService.instance.getTasksSlim(UserSession.getInstance().authenticationResult.jwt, object : ApiService.OnResponseListener<SlimTaskListModel> {
            override fun onSuccess(result: SlimTaskListModel) {
                activity.runOnUiThread {
                    MemoryCache.getInstance().tasksDataModel = result
                    // An empty string means no failure; the tabs test it with isNullOrEmpty.
                    failedMessage.value = ""
                    // The list comes last: the tabs' refresh observers hide the empty state, the list's observer decides it.
                    isRefreshing.value = false
                    tasksDataModel.value = result
                }
            }

            override fun onFailed(message: String) = failed(activity)

            override fun onError(message: String) = failed(activity)
        })
    }

    private fun failed(activity: Activity) {
        activity.runOnUiThread {
            failedMessage.value = activity.getString(R.string.tasks_failed_loading)
            isRefreshing.value = false
        }
    }
}
