/*
 * Loads document data through CoreAppService and publishes it as LiveData for the documents
 * screens. Answers come on the UI thread through DocumentsResponseListener, which gives null on
 * failure. Each load raises a progress flag that its callback clears, and writes failedMessage, so
 * the message reflects whichever load finished last. Group paging keeps state across calls:
 * answers are kept only for currentGroupId, so setCurrentGroup has to be called before
 * getDocumentsForGroup.
 */
package dk.taltatix.beboerapp.ui.document

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.core.documents.Document
import dk.taltatix.beboerapp.models.core.documents.DocumentGroupList
import dk.taltatix.beboerapp.models.core.documents.DocumentList
import dk.taltatix.beboerapp.utils.CoreAppService

/**
 * Shared by the latest documents, the search, the groups and a group's documents. failedMessage
 * is "" when the last load succeeded.
 */
class DocumentsViewModel : ViewModel() {
    val latestDocuments = MutableLiveData<DocumentList?>()
    val searchDocumentData = MutableLiveData<DocumentList?>()
    val documentGroups = MutableLiveData<DocumentGroupList?>()
    val selectedDocumentGroup = MutableLiveData<List<Document>?>()
    val currentDocumentGroupName = MutableLiveData<String>()
    val failedMessage = MutableLiveData<String?>("")
    val isRefreshing = MutableLiveData(false)
    val searchVisible = MutableLiveData(false)
    val isSearching = MutableLiveData(false)
    val searchQuery = MutableLiveData("")

    private val refreshingDocumentGroup = MutableLiveData(false)
    /**
     * currentGroupId is the group whose answers are kept, loadingGroupId the group with a request
     * in flight, and groupComplete is set once the current group's last page came back short.
     */
    private var currentGroupId = 0
    private var loadingGroupId: Int? = null
    private var groupComplete = false

    fun isRefreshingDocumentGroup() = refreshingDocumentGroup

    fun getDocuments(activity: Activity) {
        isRefreshing.value = true
        CoreAppService.instance.getLatestDocuments(DocumentsResponseListener(activity) { result ->
            result?.let { latestDocuments.value = it }
            // A failed refresh keeps the documents shown before and only sets the message.
            failedMessage.value = if (result == null) activity.getString(R.string.documents_could_not_load) else ""
            isRefreshing.value = false
        })
    }

    fun searchDocuments(activity: Activity, query: String?) {
        searchQuery.value = query ?: ""
        isSearching.value = true
        CoreAppService.instance.searchForDocuments(query ?: "", DocumentsResponseListener(activity) { result ->
            failedMessage.value = when {
                result == null -> activity.getString(R.string.documents_could_not_load)
                // An empty result counts as a success but still shows the no-results message.
                result.isEmpty() -> activity.getString(R.string.documents_no_search_results)
                else -> ""
            }
            // On failure the list becomes empty rather than keeping the previous search's results.
            searchDocumentData.value = result ?: DocumentList()
            isSearching.value = false
        })
    }

    fun getDocumentGroups(activity: Activity) {
        isRefreshing.value = true
        CoreAppService.instance.getDocumentGroups(DocumentsResponseListener(activity) { result ->
            result?.let { documentGroups.value = it }
            failedMessage.value = if (result == null) activity.getString(R.string.documents_could_not_load) else ""
            isRefreshing.value = false
        })
    }

    /**
     * Another group starts from an empty list, so it never shows the documents of the group before.
     */
    fun setCurrentGroup(name: String, id: Int) {
        currentDocumentGroupName.value = name
        if (id != currentGroupId) {
            currentGroupId = id
            groupComplete = false
            selectedDocumentGroup.value = null
        }
    }

    /**
     * skip 0 loads the group again; a larger skip appends the next page, until a page comes back
     * short. Answers for a group that is no longer current are dropped.
     */
    fun getDocumentsForGroup(activity: Activity, groupId: Int, skip: Int = 0, take: Int = 25) {
        // Drops a request for a group that is already loading, whatever its skip, and any
        // next-page request once the group is complete; e.g. with take 25, a first page of 10
        // marks the group complete, so a call with skip 25 then does nothing.
        if (loadingGroupId == groupId || (skip > 0 && groupComplete)) return
        loadingGroupId = groupId
        refreshingDocumentGroup.value = true
        CoreAppService.instance.getDocumentsInGroup(groupId, skip, take, DocumentsResponseListener(activity) { result ->
            if (loadingGroupId == groupId) loadingGroupId = null
            if (groupId != currentGroupId) return@DocumentsResponseListener
            if (result != null) {
                // e.g. take 25: a page of 25 leaves the group open; a page of 24 marks it
                // complete.
                groupComplete = result.size < take
                // If setCurrentGroup cleared the list, the appended page starts from an empty
                // list.
                selectedDocumentGroup.value = if (skip == 0) result else selectedDocumentGroup.value.orEmpty() + result
            }
            failedMessage.value = if (result == null) activity.getString(R.string.documents_could_not_load) else ""
            refreshingDocumentGroup.value = false
        })
    }
}
