/*
 * Wraps the tenant API's endpoints as asynchronous calls on one shared CoreAppService, using the
 * get, post, put and delete helpers inherited from CoreApiService, with a listener that receives
 * each result. login and nemIdLogin store the returned jwt and auth token, and copy the context
 * plus either the credentials or the NemID pid onto both this object and AppService.instance.
 * recoverUnauthorized later reads those stored credentials to sign in again. When that recovery
 * cannot run or fails, onRecoverUnauthorizedFailed wipes the session and memory cache and opens
 * LoginActivity. Most other methods only build a path with query parameters and hand the listener
 * through, while uploadFileToComplaint builds and sends its own multipart OkHttp request.
 */
package dk.taltatix.beboerapp.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.net.toFile
import dk.taltatix.beboerapp.activities.LoginActivity
import dk.taltatix.beboerapp.helpers.DateHelper
import dk.taltatix.beboerapp.helpers.FileHelper
import dk.taltatix.beboerapp.models.ApplicationListModel
import dk.taltatix.beboerapp.models.AuthenticationType
import dk.taltatix.beboerapp.models.ContactGroupListModel
import dk.taltatix.beboerapp.models.DocumentContentModel
import dk.taltatix.beboerapp.models.NotificationListModel
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.models.core.auth.AuthenticationParams
import dk.taltatix.beboerapp.models.core.auth.AuthenticationResult
import dk.taltatix.beboerapp.models.core.documents.DocumentGroupList
import dk.taltatix.beboerapp.models.core.documents.DocumentList
import dk.taltatix.beboerapp.models.core.economy.AccountInformation
import dk.taltatix.beboerapp.models.core.economy.EconomyOverview
import dk.taltatix.beboerapp.models.core.economy.LaundryListModel
import dk.taltatix.beboerapp.models.core.economy.leasemaintenance.MaintenanceListModel
import dk.taltatix.beboerapp.models.core.economy.rentAccount.RentAccountListModel
import dk.taltatix.beboerapp.models.core.selfservice.CatApplication
import dk.taltatix.beboerapp.models.core.selfservice.DogApplication
import dk.taltatix.beboerapp.models.core.selfservice.OtherAnimalApplication
import dk.taltatix.beboerapp.models.core.selfservice.TerminationDates
import dk.taltatix.beboerapp.models.core.selfservice.complaints.CreateNeighborComplaint
import dk.taltatix.beboerapp.models.core.selfservice.complaints.NeighborComplaint
import dk.taltatix.beboerapp.models.core.settings.AnonymousSettings
import dk.taltatix.beboerapp.models.core.settings.Settings
import dk.taltatix.beboerapp.models.core.tasks.CreateTaskModel
import dk.taltatix.beboerapp.models.nemid.NemIDAuthenticationParams
import dk.taltatix.beboerapp.models.nemid.NemIdSettings
import dk.taltatix.beboerapp.models.notifications.DevicePlatform
import dk.taltatix.beboerapp.models.notifications.DeviceRegistration
import dk.taltatix.beboerapp.models.selfservice.LeaseTerminationFormData
import dk.taltatix.beboerapp.models.selfservice.TerminationWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.Date

/**
 * Holds sign-in state between calls: the fields below are written by login or nemIdLogin and read
 * when an unauthorized call has to be recovered.
 */
class CoreAppService :
    CoreApiService("https://{env}tenantapi.example") {

    /**
     * Stored only after a successful login. recoverUnauthorized needs a non-empty username plus a
     * password or an access code to sign in again.
     */
    var username: String? = null
    var password: String? = null
    var accessCode: String? = null
    /**
     * Needed by both recovery and the logout fallback. While it is null, recovery fails at once
     * and no LoginActivity is started.
     */
    var context: Context? = null
    /**
     * Set by nemIdLogin. Nothing in this class reads it back.
     */
    var pid: String? = null

    /**
     * Both this property and HOLDER.INSTANCE use Kotlin's default synchronized lazy, so one
     * CoreAppService is created, on first access, even when threads race for it.
     */
    companion object {
        val instance: CoreAppService by lazy {
            HOLDER.INSTANCE
        }
    }

    private object HOLDER {
        val INSTANCE : CoreAppService by lazy { CoreAppService() }
    }

    /**
     * Signs in again with the stored credentials and reports the new jwt through the listener.
     * Every failure path calls listener.onFailed and then onRecoverUnauthorizedFailed, which logs
     * the user out. The catch only covers exceptions thrown while the request is being set up,
     * because the login result arrives later through the callback object.
     */
    override fun recoverUnauthorized(listener: OnRecoverUnauthorizedListener) {
        try {
            if (context == null) {
                Log.d("AppService", "Cannot recover unauthorized call, since context is null")
                listener.onFailed("Cannot recover unauthorized call, since context is null")
                onRecoverUnauthorizedFailed()
                return
            }
            // Copying the fields into locals keeps the values that are checked and the values that
            // are sent the same, even if another thread changes the fields in between.
            val username = this.username
            val password = this.password
            val accessCode = this.accessCode
            // Example: username "anna", password null and access code "1234" passes this check.
            // The same username with both password and access code null or empty is rejected.
            if (username.isNullOrEmpty() || (password.isNullOrEmpty() && accessCode.isNullOrEmpty())) {
                Log.d("AppService", "Cannot recover unauthorized call, since username and password or accesscode is null")
                listener.onFailed("Cannot recover unauthorized call, since username and password or accesscode is null")
                onRecoverUnauthorizedFailed()
                return
            }

            // The username is known to be non-empty at this point. Only the password or the access
            // code can still be null, and null is replaced with "" so AuthenticationParams always
            // receives strings.
            val authUsername = if (username.isNullOrEmpty()) "" else username
            val authPassword = if (password.isNullOrEmpty()) "" else password
            val authAccessCode = if (accessCode.isNullOrEmpty()) "" else accessCode


            // Uses the same endpoint and package identifier as login, so recovery signs in exactly
            // the way the user did.
            postToApiBase(AuthenticationResult::class, "/V1/Auth/Login", AuthenticationParams(authUsername, authPassword, authAccessCode, "dk.taltatix.beboerapp.akfbolig"), object :
                OnResponseListener<AuthenticationResult> {
                override fun onSuccess(result: AuthenticationResult) {
                    // The new jwt and token are stored before the listener is told. Anything the
                    // listener retries therefore already carries the fresh credentials.
                    jwt = result.jwt
                    AppService.instance.setAuthToken(result.token)
                    UserSession.instance.setAuthenticationResult(result)

                    // The session update runs on the IO dispatcher and is not awaited.
                    // listener.onSuccess can fire before updateSessionIo has finished.
                    GlobalScope.launch {
                        withContext(Dispatchers.IO) {
                            updateSessionIo(this@CoreAppService, result)
                        }
                    }

                    Log.d("AppService", "Recovering from unauthorized call\nUpdated token, expires at: " + result.expiresAt)
                    listener.onSuccess(result.jwt)
                }

                override fun onFailed(message: String) {
                    Log.d("AppService", "Failed to recover unauthorized call\nlogin failed: $message")
                    listener.onFailed("Failed to recover unauthorized call\nlogin failed: $message")
                    onRecoverUnauthorizedFailed()
                }

                override fun onError(message: String) {
                    Log.w("AppService", "Failed to recover on unauthorized call\nlogin error: $message")
                    listener.onFailed("Failed to recover on unauthorized call\nlogin error: $message")
                    onRecoverUnauthorizedFailed()
                }
            }, false)

        } catch (ex: Exception) {
            Log.w("AppService", "Failed to recover on unauthorized call\nerror: $ex")
            listener.onFailed("Failed to recover on unauthorized call\nerror: $ex")
            onRecoverUnauthorizedFailed()
        }
    }

    /**
     * Logs the user out: clears the stored session and the memory cache, then starts
     * LoginActivity. CLEAR_TASK together with NEW_TASK drops the existing back stack and allows
     * starting from a non-activity context. Does nothing when context is null.
     */
    private fun onRecoverUnauthorizedFailed() {
        if (context != null) {
            UserSession.instance.clearSession(context!!)
            MemoryCache.instance.wipeCache()
            val intent = Intent(context!!, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context!!.startActivity(intent)
        }
    }

    /**
     * On success, stores the jwt and token, then copies the context and credentials onto both this
     * service and AppService.instance so either one can recover later. On failure or error nothing
     * is stored, and any earlier credentials stay as they were.
     */
    fun login(context: Context, username: String, password: String, accessCode: String, listener: OnResponseListener<AuthenticationResult>) {
        postToApiBase(AuthenticationResult::class, "/V1/Auth/Login", AuthenticationParams(username, password, accessCode, "dk.taltatix.beboerapp.akfbolig"), object : OnResponseListener<AuthenticationResult> {
            override fun onSuccess(result: AuthenticationResult) {
                jwt = result.jwt
                AppService.instance.setAuthToken(result.token)
                this@CoreAppService.context = context
                this@CoreAppService.username = username
                this@CoreAppService.password = password
                this@CoreAppService.accessCode = accessCode
                AppService.instance.context = context
                AppService.instance.username = username
                AppService.instance.password = password
                AppService.instance.accessCode = accessCode
                listener.onSuccess(result)
            }

            override fun onFailed(message: String) {
                listener.onFailed(message)
            }

            override fun onError(message: String) {
                listener.onError(message)
            }
        }, false)
    }

    /**
     * Stores the pid but leaves username, password and access code unchanged. Recovery after a
     * NemID-only sign-in therefore depends on credentials left over from an earlier login, and
     * fails when there are none.
     */
    fun nemIdLogin(context: Context, model: NemIDAuthenticationParams, listener: OnResponseListener<AuthenticationResult>) {
        postToApiBase(AuthenticationResult::class, "/V1/Auth/NemLogin", model, object : OnResponseListener<AuthenticationResult> {
            override fun onSuccess(result: AuthenticationResult) {
                jwt = result.jwt
                AppService.instance.setAuthToken(result.token)
                this@CoreAppService.context = context
                this@CoreAppService.pid = model.pid
                AppService.instance.context = context
                AppService.instance.pid = model.pid
                listener.onSuccess(result)
            }

            override fun onFailed(message: String) {
                listener.onFailed(message)
            }

            override fun onError(message: String) {
                listener.onError(message)
            }
        }, false)
    }

    fun getSettings(listener: OnResponseListener<Settings>) {
        getFromApiBase(Settings::class, "/V2/Settings/GetSettings", listener)
    }

    fun getAnonymousSettings(orgId: String, siteId: String, listener: OnResponseListener<AnonymousSettings>) {
        getFromApiBase(AnonymousSettings::class, "/V1/Settings/GetAnonymousSettings?orgId=$orgId&siteId=$siteId", listener, false)
    }

    fun updateTenant(telephone: String, mobile: String, email: String, confirmed: Boolean, listener: OnResponseListener<Boolean>) {
        // Sends the update as a GET with every value in the query string. Each contact value goes
        // through Uri.encode, so "+45 12" becomes "%2B45%2012".
        getFromApiBase(Boolean::class, "/V1/Tenants/UpdateTenant?telephone=${Uri.encode(telephone)}&mobile=${Uri.encode(mobile)}&email=${Uri.encode(email)}&acceptContactByEmail=$confirmed", listener)
    }

    fun updateTenantContactInfo(telephone: String, mobile: String, email: String, listener: OnResponseListener<Boolean>) {
        // All values travel in the query string, encoded; Any() only supplies the required body.
        putToApiBase(Boolean::class, "/V1/Tenants/UpdateTenantContactInfo?telephone=${Uri.encode(telephone)}&mobile=${Uri.encode(mobile)}&email=${Uri.encode(email)}", Any(), listener)
    }

    fun addCommentToTask(taskId: Long, message: String, listener: OnEmptyResponseListener) {
        // The task id travels in the query string and the comment text is sent as the request
        // body.
        postToApiBase("/V1/Tasks/AddTaskComment?taskid=$taskId", message, listener)
    }

    fun createTask(task: CreateTaskModel, listener: OnResponseListener<Long>) {
        postToApiBase(Long::class, "/V1/Tasks/CreateTask", task, listener)
    }

    // Register device in hub
    fun createHubRegistration(deviceToken: String, listener: OnResponseListener<String>) {
        // Always registers the device with the Android platform. The server's answer is delivered
        // to the listener as a String.
        postToApiBase(String::class, "/V1/HubRegistrations/CreateHubRegistration", DeviceRegistration(DevicePlatform.Android, deviceToken), listener)
    }

    fun deleteHubRegistration(hubRegistrationId: String, listener: OnEmptyResponseListener) {
        // The registration id is sent both in the query string and as the request body.
        deleteToApiBase("/V1/HubRegistrations/DeleteHubRegistration?hubRegistrationId=$hubRegistrationId", hubRegistrationId, listener)
    }

    fun updateHubRegistration(hubRegistrationId: String, deviceToken: String, listener: OnEmptyResponseListener) {
        // Reuses the same registration id and sends the new device token in the body.
        postToApiBase("/V1/HubRegistrations/UpdateHubRegistration?hubRegistrationId=$hubRegistrationId", DeviceRegistration(DevicePlatform.Android, deviceToken), listener)
    }

    // Get notifications
    fun getNotifications(listener: OnResponseListener<NotificationListModel>) {
        getFromApiBase(NotificationListModel::class, "/V1/Notifications/GetNotifications", listener)
    }

    // Mark notification as read
    fun markNotificationAsRead(notificationId: Int, listener: OnEmptyResponseListener) {
        // The notification id is the whole request body, sent with PUT.
        putToApiBase("/V1/Notifications/MarkNotificationAsRead", notificationId, listener)
    }

    // Submit a satellite aplication
    fun submitSatelliteDishApplication(listener: OnResponseListener<Boolean>) {
        // Submitted with a GET and no body; the listener receives a Boolean.
        getFromApiBase(Boolean::class, "/V1/Applications/SubmitSatelliteDishApplication", listener, true)
    }

    // Submit a dog aplication
    fun submitDogApplication(application: DogApplication, listener: OnResponseListener<Boolean>) {
        postToApiBase(Boolean::class, "/V1/Applications/SubmitDogApplication", application, listener)
    }

    // Submit a cat aplication
    fun submitCatApplication(application: CatApplication, listener: OnResponseListener<Boolean>) {
        postToApiBase(Boolean::class, "/V1/Applications/SubmitCatApplication", application, listener)
    }

    // Submit an other animal aplication
    fun submitOtherAnimalsApplication(application: OtherAnimalApplication, listener: OnResponseListener<Boolean>) {
        postToApiBase(Boolean::class, "/V1/Applications/SubmitOtherAnimalApplication", application, listener)
    }

    // Submit an installation aplication
    fun submitInstallationApplication(installations: ArrayList<Int>, listener: OnResponseListener<Boolean>) {
        // The list of selected installation ids is sent as the body to a V2 endpoint.
        postToApiBase(Boolean::class, "/V2/Applications/SubmitInstallationApplication", installations, listener)
    }

    // Get a users applications
    fun getTenantApplications(listener: OnResponseListener<ApplicationListModel>) {
        getFromApiBase(ApplicationListModel::class, "/V1/Applications/GetTenantApplications", listener)
    }

    // Get the current tenant
    fun getTenant(listener: OnResponseListener<Tenant>) {
        getFromApiBase(Tenant::class, "/V1/Tenants/GetTenant", listener)
    }

    // Get document content
    fun getDocumentContent(type: String, key: String, noteId: Int, listener: OnResponseListener<DocumentContentModel>) {
        getFromApiBase(DocumentContentModel::class, "/V1/Documents/GetDocumentContent?key=$key&noteId=$noteId&type=$type", listener)
    }

    // Mark an application as seen by tenant
    fun markApplicationAsSeenByTenant(applicationId: Int, listener: OnEmptyResponseListener) {
        // The application id itself is the POST body.
        postToApiBase("/V1/Applications/MarkApplicationAsSeenByTenant", applicationId, listener)
    }

    fun getLatestDocuments(listener: OnResponseListener<DocumentList>) {
        getFromApiBase(DocumentList::class, "/V1/Documents/GetLatestDocuments", listener)
    }

    fun getDocumentGroups(listener: OnResponseListener<DocumentGroupList>) {
        getFromApiBase(DocumentGroupList::class, "/V1/Documents/GetDocumentGroups", listener)
    }

    /**
     * Paging is driven by skip and take. With take 50, the third page is skip=100, take=50.
     * Because the listener comes after the defaulted parameters, callers must name it or pass all
     * of the arguments.
     */
    fun getDocumentsInGroup(documentGroupId: Int, skip: Int = 0, take: Int = 50, listener: OnResponseListener<DocumentList>) {
        getFromApiBase(DocumentList::class, "/V1/Documents/GetDocumentsInGroup?documentGroupId=$documentGroupId&skip=$skip&take=$take", listener)
    }

    fun searchForDocuments(searchString: String, listener: OnResponseListener<DocumentList>) {
        // The search text is URI-encoded, so spaces and '&' cannot split the query.
        getFromApiBase(DocumentList::class, "/V1/Documents/SearchForDocuments?searchString=${Uri.encode(searchString)}", listener)
    }

    fun submitLeaseTermination(formData: LeaseTerminationFormData, listener: OnResponseListener<String>) {
        postToApiBase(String::class, "/V1/Termination/SubmitTermination", formData, listener)
    }

    fun getContacts(listener: OnResponseListener<ContactGroupListModel>) {
        getFromApiBase(ContactGroupListModel::class, "/V1/Contacts/GetContacts", listener)
    }

    fun getEconomyOverview(listener: OnResponseListener<EconomyOverview>) {
        getFromApiBase(EconomyOverview::class, "/V1/Tenants/GetEconomyOverview", listener, false, true)
    }

    fun submitNeighborComplaint(form: CreateNeighborComplaint, listener: OnResponseListener<NeighborComplaint>) {
        postToApiBase(NeighborComplaint::class, "/V1/Complaints/SubmitNeighborComplaint", form, listener)
    }

    /**
     * Uploads a file to a complaint as multipart form data and reports the server's Long answer.
     * It first resolves a File, then picks a MIME type, then posts the file with the jwt. All
     * outcomes reach the listener: onFailed when no file is found or a listed error code comes
     * back, onError on network or parse failure.
     */
    fun uploadFileToComplaint(context: Context, complaintId: Long, fileUri: Uri, listener: OnResponseListener<Long>) {
        val url = "/V1/Complaints/UploadFileToComplaint"

        var file: File? = null
        try {
            // androidx toFile throws for URIs whose scheme is not "file". That exception is
            // swallowed here, leaving file null for the fallback below.
            file = fileUri.toFile()
        } catch (e: Exception) {}

        // Fall back to resolving the path for content URIs
        if (file == null) {
            // A null or blank path ends with onFailed("No file found"), and no request is sent.
            val fileUrl = FileHelper.getRealPathFromUri(context, fileUri)
            if (fileUrl.isNullOrBlank()) {
                listener.onFailed("No file found")
                return
            }
            file = File(fileUrl)
        }

        // The MIME type is the one the URI's provider gives, else taken from the file's name. When
        // it is null, the file part is sent without a media type.
        val mimeType = context.contentResolver.getType(fileUri) ?: FileHelper.getMimeType(file.name)

        // The form carries three parts: the complaint id, the file name, and the file contents
        // under the same file name.
        val requestBody: RequestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("complaintId", complaintId.toString())
            .addFormDataPart("name", file.name)
            .addFormDataPart("file", file.name,
                file.asRequestBody(if (mimeType == null) null else mimeType.toMediaTypeOrNull()))
            .build()

        // Built by hand with baseAddress and the current jwt, using the "JWT " prefix. A 401 here
        // is reported to the listener as a failure; this method never triggers
        // recoverUnauthorized.
        val request: Request = Request.Builder()
            .url(baseAddress + url)
            .post(requestBody)
            .addHeader("Authorization", "JWT $jwt")
            .addHeader("Content-Type", "multipart/form-data")
            .build()

        // OkHttp runs these callbacks on its own background thread. Listeners must switch to the
        // main thread before they touch any UI.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                // Connection problems such as timeouts or no network are reported through onError
                // with the exception text.
                listener.onError("$e")
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body once and closes it, so responseValue is the only
                // copy available after this line.
                val responseValue = response.body?.string()
                // Only these four codes count as failures. Any other code goes to the parse
                // branch, so a 403 whose body is not a number ends in onError.
                if (response.code == 401 || response.code == 400 || response.code == 500 || response.code == 404) {
                    if (responseValue != null) {
                        Log.w("CoreApiService", responseValue)
                    }

                    if (responseValue != null) {
                        // The error body is first parsed as a JSON string. If that parse fails,
                        // the message is built from the status instead, e.g. code 404 with message
                        // "Not Found" gives "404 Not Found".
                        val message = try { fromJson(String::class, responseValue) } catch (e: Exception) { "" + response.code + " " + response.message }
                        listener.onFailed(message)
                    } else {
                        listener.onFailed("" + response.code + " " + response.message)
                    }
                } else {
                    try {
                        // A null body turns into the text "null" before parsing. A body of "42" is
                        // parsed to the Long 42 and passed to onSuccess.
                        val result = fromJson(Long::class, responseValue.toString())
                        Log.d("CoreApiService", "POST Response Success: $url")
                        listener.onSuccess(result)
                    } catch (e: Exception) {
                        Log.w("CoreApiService", "POST Response Error: " + url + "\n" + e + "\n" + responseValue)
                        listener.onError("$e\n$responseValue")
                    }
                }
            }
        })
    }

    fun getTerminationDates(date: Date, listener: OnResponseListener<TerminationDates>) {
        // The date is turned into text by DateHelper and sent as movedOutByDate.
        val dateString = DateHelper.dateToDateString(date)
        getFromApiBase(TerminationDates::class, "/V1/Termination/GetTerminationDates?movedOutByDate=$dateString", listener)
    }

    fun getRentAccountStatements(year: Int, month: Int, listener: OnResponseListener<RentAccountListModel>) {
        // Selects one month's statements by sending year and month as plain query numbers.
        getFromApiBase(RentAccountListModel::class, "/V1/Economy/GetRentAccountStatements?year=$year&month=$month", listener)
    }

    fun getLaundryAccountStatements(year: Int, month: Int, listener: OnResponseListener<LaundryListModel>) {
        getFromApiBase(LaundryListModel::class, "/V1/Economy/GetLaundryAccountStatements?year=$year&month=$month", listener, false, true)
    }

    fun getMaintenanceAccountStatements(year: Int, month: Int, listener: OnResponseListener<MaintenanceListModel>) {
        getFromApiBase(MaintenanceListModel::class, "/V1/Economy/GetMaintenanceAccountStatements?year=$year&month=$month", listener, false, true)
    }

    // Write the NemID PID on the contact
    fun writePIDOnContact(model: NemIDAuthenticationParams, listener: OnEmptyResponseListener) {
        // Sends the NemID parameters with PUT. The listener only learns success or failure.
        putToApiBase("/V1/Auth/WritePIDOnContact", model, listener)
    }

    fun getAccountInformation(listener: OnResponseListener<AccountInformation>) {
        getFromApiBase(AccountInformation::class, "/V1/Economy/GetAccountInformation", listener, false, true)
    }

    // Get nemId settings
    fun getNemIDSettings(listener: OnResponseListener<NemIdSettings>) {
        // The package identifier here is the same fixed value that login sends.
        getFromApiBase(NemIdSettings::class, "/V1/Settings/GetNemIDSettings?packageId=dk.taltatix.beboerapp.akfbolig", listener)
    }

    // Validate the NemID user
    fun validateNemId(model: NemIDAuthenticationParams, listener: OnResponseListener<Boolean>) {
        postToApiBase(Boolean::class, "/V1/Auth/ValidateUser", model, listener)
    }

    /**
     * The cast only changes the compile-time type argument. Generics are erased at runtime, so the
     * same listener object is passed, and a null result can still reach it.
     */
    fun getAuthenticationType(listener: OnResponseListener<AuthenticationType?>) {
        // The server answers null where no way of signing is set up; the caller handles that.
        @Suppress("UNCHECKED_CAST")
        getFromApiBase(AuthenticationType::class, "/V1/Termination/GetAuthenticationType", listener as OnResponseListener<AuthenticationType>)
    }

    fun getTerminatedWidgetData(listener: OnResponseListener<TerminationWidget>) {
        getFromApiBase(TerminationWidget::class, "/V1/Termination/GetTerminatedWidgetData", listener, false, true)
    }
}
