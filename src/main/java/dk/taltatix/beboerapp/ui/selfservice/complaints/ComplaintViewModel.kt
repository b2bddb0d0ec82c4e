/*
 * Holds the complaint form's state across the screens of its activity. getTenantInfo loads the
 * lease and reports the result on the main thread. Submitting and uploading only pass the caller's
 * listener on to the core service.
 */
package dk.taltatix.beboerapp.ui.selfservice.complaints

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.ExtendedAttachment
import dk.taltatix.beboerapp.models.core.selfservice.complaints.CreateNeighborComplaint
import dk.taltatix.beboerapp.models.core.selfservice.complaints.NeighborComplaint
import dk.taltatix.beboerapp.models.lease.MyLeaseVM
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.UserSession

/**
 * The complaint form's data: the tenant (from the lease), the files picked for the complaint and
 * those whose upload failed.
 */
class ComplaintViewModel : ViewModel() {
    val tenantInfo = MutableLiveData<MyLeaseVM>()
    val errorMessage = MutableLiveData<String?>()
    private val fetchingData = MutableLiveData(false)
    private val submittingComplaint = MutableLiveData(false)
    /**
     * Changed in place and then set again, so observers are told of each added or removed file.
     */
    val pendingAttachments = MutableLiveData<ArrayList<ExtendedAttachment>>(arrayListOf())
    val failedAttachments = MutableLiveData<ArrayList<ExtendedAttachment>>(arrayListOf())

    fun isFetchingData() = fetchingData

    fun isSubmittingComplaint() = submittingComplaint

    fun getTenantInfo(activity: Activity) {
        // Set before the request; both outcomes set it back to false.
        fetchingData.value = true
        AppService.instance.getMyLeaseVM(UserSession.getInstance().authenticationResult.jwt, object : ApiService.OnResponseListener<MyLeaseVM> {
            override fun onSuccess(result: MyLeaseVM) = activity.runOnUiThread {
                tenantInfo.value = result
                // A successful load clears any earlier error.
                errorMessage.value = null
                fetchingData.value = false
            }

            // Failures are handled as errors, and in both cases the service's message gives way to
            // one fixed string.
            override fun onFailed(message: String) = onError(message)

            // setValue needs the main thread, hence runOnUiThread in both callbacks.
            override fun onError(message: String) = activity.runOnUiThread {
                errorMessage.value = activity.getString(R.string.complaint_fetch_failed)
                fetchingData.value = false
            }
        })
    }

    /**
     * No state here changes; the result goes straight to the caller's listener.
     */
    fun submitNeighborComplaint(complaint: CreateNeighborComplaint, listener: CoreApiService.OnResponseListener<NeighborComplaint>) {
        CoreAppService.instance.submitNeighborComplaint(complaint, listener)
    }

    /**
     * Passes the file's uri and the complaint's id to the core service. This model records neither
     * the upload nor a failure.
     */
    fun uploadFileToComplaint(context: Context, complaintId: Long, uri: Uri, listener: CoreApiService.OnResponseListener<Long>) {
        CoreAppService.instance.uploadFileToComplaint(context, complaintId, uri, listener)
    }
}
