/*
 * Holds the state of the multi-page task builder, which its fragments share through activity
 * scoping. It checks each page's required fields and sends the finished task. Pages 1, 2 and 3
 * require a category, a type, and a non-blank subject and description; any other page number
 * passes. getPageConditionsMessage does not recheck anything and only picks the text for a page.
 * submitTask fills each attachment's Base64 data and then hands a CreateTaskModel to
 * CoreAppService. The result reaches the caller only through the listener.
 */
package dk.taltatix.beboerapp.ui.tasks.builder

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.Attachment
import dk.taltatix.beboerapp.models.TaskTypeCategoryModel
import dk.taltatix.beboerapp.models.TaskTypeModel
import dk.taltatix.beboerapp.models.core.tasks.CreateTaskModel
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class TaskBuilderViewModel : ViewModel() {
    val taskTypeCategory = MutableLiveData<TaskTypeCategoryModel>()
    val taskType = MutableLiveData<TaskTypeModel>()
    val subject = MutableLiveData<String>()
    val webdescription = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val attachments  = MutableLiveData<ArrayList<Attachment>>()

    init {
        // Starting with an empty list lets fragments and submitTask read the value with `!!` even
        // when no attachments exist.
        attachments.value = ArrayList<Attachment>()
    }

    fun isPageConditionsFulfilled(page: Int): Boolean {
        if (page == 1) {
            if (taskTypeCategory.value == null) { return false }
        } else if(page == 2) {
            if (taskType.value == null) { return false }
        } else if(page == 3) {
            // isNullOrBlank treats null, "" and whitespace-only text alike.
            if (subject.value.isNullOrBlank()) { return false }
            if (description.value.isNullOrBlank()) { return false }
        }
        return true
    }

    fun getPageConditionsMessage(page: Int, activity: FragmentActivity): String {
        // Page numbers other than 1 to 3 return this empty string.
        var msg = ""
        if (page == 1) {
            msg = activity.applicationContext.getString(R.string.createtask_missing_category)
        } else if(page == 2) {
            msg = activity.applicationContext.getString(R.string.createtask_missing_type)
        } else if(page == 3) {
            // The subject is checked first, in the same order as isPageConditionsFulfilled. A
            // non-blank subject makes this report the description.
            msg = if (subject.value!!.isBlank()) { activity.applicationContext.getString(R.string.createtask_missing_subject) } else { activity.applicationContext.getString(R.string.createtask_missing_description) }
        }
        return msg
    }

    fun submitTask(context: Context, onCreateTaskListener: ApiService.OnResponseListener<Long>) {
        // Reads the attachment data and sends the task off the main thread
        GlobalScope.async {
            // This must run before the model is built so that each attachment carries its
            // fileData.
            fetchAttachmentsData(context)

            // A null description or subject becomes "". taskType must already be set, which the
            // page 2 check demands.
            val model = CreateTaskModel(attachments.value!!, description.value?:"", taskType.value!!.id, subject.value?:"")
            CoreAppService.instance.createTask(model, onCreateTaskListener)
        }
    }

    private fun fetchAttachmentsData(context: Context) {
        for (att in attachments.value!!) {
            // Attachments with a null or blank url are sent without file data.
            if (!att.url.isNullOrBlank()) {
                try {
                    // A null stream from openInputStream skips this attachment. `use` closes the
                    // stream.
                    context.contentResolver.openInputStream(Uri.parse(att.url))?.buffered()?.use { bis ->
                        val data = Base64.encodeToString(bis.readBytes(), Base64.DEFAULT)
                        att.fileData = data
                    }
                } catch (e: Exception) {
                    // A failure is logged, and the loop goes on to the next attachment, leaving
                    // this one's fileData as it was.
                    Log.w("TaskBuilderViewModel", "Could not get data from attachments. " + e)
                }
            }
        }
    }
}
