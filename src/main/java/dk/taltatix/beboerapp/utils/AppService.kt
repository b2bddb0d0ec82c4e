/*
 * Wraps the tenant API endpoints the app uses. Each method formats a relative path with its query
 * parameters and passes it to the get, put or post helper inherited from ApiService, along with
 * the caller's listener and, where one applies, the expected model class. Most requests carry the
 * caller's jwt in the query string, while getTask and markDocumentAsRead send only an id.
 * Unauthorized-recovery is handed to CoreAppService, and only success or failure comes back. One
 * shared instance is reached through the companion's instance property.
 */
package dk.taltatix.beboerapp.utils

import android.content.Context
import dk.taltatix.beboerapp.models.ActiveTerminationModel
import dk.taltatix.beboerapp.models.CommonContactListModel
import dk.taltatix.beboerapp.models.FullTaskModel
import dk.taltatix.beboerapp.models.MessageOverviewItemListModel
import dk.taltatix.beboerapp.models.SlimTaskListModel
import dk.taltatix.beboerapp.models.SlimTaskModel
import dk.taltatix.beboerapp.models.SubLeaseListModel
import dk.taltatix.beboerapp.models.TaskTypeCategoryListModel
import dk.taltatix.beboerapp.models.economy.LaundryConsumptionListModel
import dk.taltatix.beboerapp.models.economy.LeaseAccountOverviewListModel
import dk.taltatix.beboerapp.models.economy.LeaseMaintenanceListModel
import dk.taltatix.beboerapp.models.lease.MyLeaseVM

/**
 * The base address keeps its {env} placeholder as written, and this class never fills it in.
 */
class AppService : ApiService("https://{env}tenantapi.example") {
    /**
     * These are mutable fields on the shared singleton, so a value set by one caller is seen by
     * every other user of instance.
     */
    var context: Context? = null
    var username: String? = null
    var password: String? = null
    var accessCode: String? = null
    var pid: String? = null


    // Recovery is delegated to the core service; its outcome is passed on to the caller's listener
    override fun recoverUnauthorized(listener: OnRecoverUnauthorizedListener) {
        CoreAppService.instance.recoverUnauthorized(object : CoreApiService.OnRecoverUnauthorizedListener {
            // The fresh jwt is not forwarded because onRecovered takes no token, and the failure
            // message is likewise dropped in onFailed.
            override fun onSuccess(jwt: String) {
                listener.onRecovered()
            }

            override fun onFailed(message: String) {
                listener.onFailed()
            }
        })
    }

    fun getTasksSlim(jwt: String, listener: OnResponseListener<SlimTaskListModel>) {
        // Query values are inserted as given, without URL encoding, so a jwt or id must already be
        // valid in a query string; the same holds for every path built below.
        val path = "/V2/Tasks/GetTasksSlim?jwt=${jwt}"
        getFromApiBase(SlimTaskListModel::class, path, listener)
    }

    fun getTaskTypeCategories(jwt: String, listener: OnResponseListener<TaskTypeCategoryListModel>) {
        val path = "/V2/Tasks/TasktypeCategories?jwt=${jwt}"
        getFromApiBase(TaskTypeCategoryListModel::class, path, listener)
    }

    fun markDocumentAsRead(documentId: Int, listener: OnEmptyResponseListener) {
        val path = "/V1/DocumentsMinlejeBolig/App/MarkDocumentAsRead?id=${documentId}"
        // The document id is sent both in the query and as the request body, and the
        // empty-response listener means no result model is parsed.
        putToApiBase(path, documentId, listener)
    }

    fun getTask(taskId: Long, listener: OnResponseListener<FullTaskModel>) {
        val path = "/V2/Tasks/GetTask?taskid=${taskId}"
        getFromApiBase(FullTaskModel::class, path, listener)
    }

    fun getLatestTask(jwt: String, listener: OnResponseListener<SlimTaskModel>) {
        val path = "/V2/Tasks/GetLatestTask?jwt=${jwt}"
        getFromApiBase(SlimTaskModel::class, path, listener)
    }

    fun taskViewed(taskId: Long, jwt: String, listener: OnResponseListener<Boolean>) {
        val path = "/V2/Tasks/TaskViewed?jwt=${jwt}&taskId=${taskId}"
        // The request is posted with taskId as its body, and the reply is read as a Boolean.
        postToApiBase(Boolean::class, path, taskId, listener)
    }

    fun getSentMessageContents(jwt: String, listener: OnResponseListener<MessageOverviewItemListModel>) {
        val path = "/V2/Messages/GetSentMessageContents?jwt=${jwt}&messageType=3"
        getFromApiBase(MessageOverviewItemListModel::class, path, listener)
    }

    fun getLaundryConsumptionList(jwt: String, listener: OnResponseListener<LaundryConsumptionListModel>) {
        val path = "/V2/Leases/GetVaskeriPosteringer?jwt=${jwt}"
        getFromApiBase(LaundryConsumptionListModel::class, path, listener)
    }

    fun getLeaseMaintenanceList(jwt: String,
                                fromDate: String = "",
                                toDate: String = "",
                                listener: OnResponseListener<LeaseMaintenanceListModel>) {
        // If the dates are omitted, fromDate and toDate are still sent in the query, just with no
        // value after the equals sign.
        val path = "/V2/Leases/GetIndvendigVedligeholdelseKontoKort?jwt=${jwt}&fromDate=${fromDate}&toDate=${toDate}"
        getFromApiBase(LeaseMaintenanceListModel::class, path, listener)
    }

    fun getLeaseAccountOverviewList(jwt: String, listener: OnResponseListener<LeaseAccountOverviewListModel>) {
        val path = "/V2/Leases/GetBoligKontoKortWithOneYearHistory?jwt=${jwt}"
        getFromApiBase(LeaseAccountOverviewListModel::class, path, listener)
    }

    fun markMessageAsRead(jwt: String, messageId: Int, listener: OnResponseListener<Boolean>) {
        val path = "/V2/Messages/MarkMessageAsRead?jwt=${jwt}&messageId=${messageId}"
        // Unlike the other mark-as-read calls, this one is sent as a GET request and parses a
        // Boolean reply.
        getFromApiBase(Boolean::class, path, listener)
    }

    fun getActiveTermination(jwt: String, listener: OnResponseListener<ActiveTerminationModel>) {
        val path = "/V2/SelfService/GetActiveTermination?jwt=${jwt}"
        getFromApiBase(ActiveTerminationModel::class, path, listener)
    }

    fun getSubleases(jwt: String, listener: OnResponseListener<SubLeaseListModel>) {
        val path = "/V2/Leases/GetSubLeases?jwt=${jwt}"
        getFromApiBase(SubLeaseListModel::class, path, listener)
    }

    fun getTasksBadgeCount(jwt: String, listener: OnResponseListener<Int>) {
        val path = "/V1/Badge/GetTasksBadgeCount?jwt=${jwt}"
        // The badge count comes back as a bare Int parsed by the base helper.
        getFromApiBase(Int::class, path, listener)
    }

    fun getMessagesBadgeCount(jwt: String, listener: OnResponseListener<Int>) {
        val path = "/V1/Badge/GetMessagesBadgeCount?jwt=${jwt}"
        getFromApiBase(Int::class, path, listener)
    }

    fun getMyLeaseVM(jwt: String, listener: OnResponseListener<MyLeaseVM>) {
        // system=BeboerApp is sent on every call, and callers cannot change it.
        val path = "/V1/LeasesMinlejeBolig/GetMyLeaseViewModel?jwt=${jwt}&system=BeboerApp"
        getFromApiBase(MyLeaseVM::class, path, listener)
    }

    fun getTenantsOnLease(jwt: String, listener: OnResponseListener<CommonContactListModel>) {
        val path = "/V2/Tenants/GetTenantsOnLease?jwt=${jwt}"
        getFromApiBase(CommonContactListModel::class, path, listener)
    }

    fun markCommentsAsRead(jwt: String, taskId: Long, listener: OnResponseListener<Boolean>) {
        val path = "/V2/Tasks/MarkTaskCommentsRead?jwt=$jwt&taskId=${taskId}"
        // The request is a PUT with taskId as its body and a Boolean reply, whereas
        // markDocumentAsRead expects an empty response.
        putToApiBase(Boolean::class, path, taskId, listener)
    }

    /**
     * The holder object is initialized the first time HOLDER.INSTANCE is read, so AppService is
     * only constructed when instance is first used.
     */
    private object HOLDER {
        val INSTANCE = AppService()
    }

    companion object {
        /**
         * by lazy uses synchronized initialization by default, so concurrent first calls still
         * share one instance.
         */
        val instance: AppService by lazy { HOLDER.INSTANCE }
    }
}
