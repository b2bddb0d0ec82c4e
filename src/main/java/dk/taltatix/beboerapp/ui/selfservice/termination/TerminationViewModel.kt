/*
 * Holds the state of a multi-page lease termination form as LiveData, checks each page, and
 * submits what was collected. Values come from three places: init seeds them from MemoryCache, the
 * server calls fill them through their listener callbacks, and the pages write straight into the
 * public fields. sendTermination then reads everything into one LeaseTerminationFormData. Page
 * numbering depends on whether any sub-leases are loaded, and isPageConditionsFulfilled and
 * getPageConditionsMessage must follow the same numbering. validateNemId must succeed before
 * sending for the submission to be signed with NemId instead of credentials. Failures are shown to
 * the user through failedMessage as Danish text.
 */
package dk.taltatix.beboerapp.ui.selfservice.termination

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.internal.bind.util.ISO8601Utils

import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.models.AuthenticationType
import dk.taltatix.beboerapp.models.SubLeaseListModel
import dk.taltatix.beboerapp.models.Tenant
import dk.taltatix.beboerapp.models.core.economy.AccountInformation
import dk.taltatix.beboerapp.models.core.selfservice.TerminationDates
import dk.taltatix.beboerapp.models.nemid.NemIDAuthenticationParams
import dk.taltatix.beboerapp.models.selfservice.Address
import dk.taltatix.beboerapp.models.selfservice.LeaseTerminationConfirmationKind
import dk.taltatix.beboerapp.models.selfservice.LeaseTerminationFormData
import dk.taltatix.beboerapp.utils.ApiService
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.NetworkUtils
import dk.taltatix.beboerapp.utils.UserSession

import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.roundToInt

class TerminationViewModel : ViewModel() {

    /**
     * Each refresh flag is true while its request is running and false once it finishes, whether
     * it succeeded or failed. reset posts null to them rather than false.
     */
    val isRefreshingTenant = MutableLiveData<Boolean>()
    val isRefreshingSubLeases = MutableLiveData<Boolean>()
    val isRefreshingReconditionPeriod = MutableLiveData<Boolean>()

    /**
     * Set to "" after a successful call and to Danish user-facing text after a failed one. It is
     * null only after reset.
     */
    val failedMessage = MutableLiveData<String?>()

    val tenant = MutableLiveData<Tenant>()
    val terminationReason = MutableLiveData<String?>()

    /**
     * Read with !! when sending, so a reason must be picked before the summary page submits.
     */
    val terminationReasonId = MutableLiveData<Int>()

    val subLeases = MutableLiveData<SubLeaseListModel>()
    /**
     * Null until the user answers. Only an explicit true is sent as true.
     */
    val shouldTerminateSubLeases = MutableLiveData<Boolean?>()

    /**
     * Decides whether moveOutInspectionTime is read when sending. When it is false, a fixed "not
     * specified" text is sent in its place.
     */
    val inspectionSwitchOn = MutableLiveData<Boolean>()

    val userIsValid = MutableLiveData<Boolean>()
    val isValidatingUser = MutableLiveData<Boolean>()
    /**
     * An empty string means no successful NemId validation. sendTermination picks the signature
     * type from whether this is empty.
     */
    val pid = MutableLiveData<String>()

    val tenant1Address: MutableLiveData<Address?> = MutableLiveData()
    val tenant2Address: MutableLiveData<Address?> = MutableLiveData()
    /**
     * When false, every tenant 2 address field is sent as an empty string, whatever tenant2Address
     * holds.
     */
    val newAddressForTenant2: MutableLiveData<Boolean> = MutableLiveData()
    val terminationDate = MutableLiveData<Date>()
    val desiredMoveOutByDate = MutableLiveData<Date>()
    val earliestMoveOutDate = MutableLiveData<Date>()
    val moveOutInspectionDay = MutableLiveData<Date>()
    val moveOutInspectionTime = MutableLiveData<String?>()
    /**
     * Not seeded in init and not cleared by reset. Only getTerminationDates sets it, so it keeps
     * the last server value across resets.
     */
    val reconditionPeriod = MutableLiveData<Date>()
    val contactPhoneNumber = MutableLiveData<String>()
    val selectedContactTimes = MutableLiveData<ArrayList<String>>()
    /**
     * Null until getAccountInformation answers. sendTermination reads it with !!, and the account
     * page only checks typed numbers when it is false.
     */
    val availableNemKonto = MutableLiveData<Boolean>()
    val accountNumber = MutableLiveData<String>()
    val registrationNumber = MutableLiveData<String>()

    /**
     * Only ever posted as true, on a failed account lookup. Nothing here sets it back.
     */
    val accountInformationCallFailed = MutableLiveData<Boolean>()

    /**
     * postValue only applies its value later, on the main thread, so reading .value right after
     * construction still gives null. The cached tenant and sub-leases may also be null if nothing
     * has been cached yet.
     */
    init {
        tenant.postValue(MemoryCache.getInstance().tenant)
        subLeases.postValue(MemoryCache.getInstance().subLeases)
        desiredMoveOutByDate.postValue(Date())
        terminationDate.postValue(Date())
        earliestMoveOutDate.postValue(Date())
        moveOutInspectionDay.postValue(Date())
        selectedContactTimes.postValue(ArrayList())
        newAddressForTenant2.postValue(false)
        userIsValid.postValue(false)
        pid.postValue("")
    }

    /**
     * Clears the form for a new run. availableNemKonto, reconditionPeriod, isValidatingUser and
     * accountInformationCallFailed are not touched. Tenant and sub-leases become null instead of
     * being read again from the cache, so page 0 reports loading until they are fetched again.
     */
    fun reset() {
        isRefreshingTenant.postValue(null)
        isRefreshingSubLeases.postValue(null)
        isRefreshingReconditionPeriod.postValue(null)
        failedMessage.postValue(null)
        tenant.postValue(null)
        terminationReason.postValue(null)
        terminationReasonId.postValue(null)
        subLeases.postValue(null)
        shouldTerminateSubLeases.postValue(false)
        inspectionSwitchOn.postValue(false)
        tenant1Address.postValue(null)
        tenant2Address.postValue(null)
        newAddressForTenant2.postValue(false)
        terminationDate.postValue(Date())
        desiredMoveOutByDate.postValue(Date())
        earliestMoveOutDate.postValue(Date())
        moveOutInspectionDay.postValue(Date())
        moveOutInspectionTime.postValue(null)
        contactPhoneNumber.postValue("")
        selectedContactTimes.postValue(ArrayList())
        accountNumber.postValue("")
        registrationNumber.postValue("")
        userIsValid.postValue(false)
        pid.postValue("")
    }

    /**
     * Fetches the tenant from the server, updates the cache, and fills the contact phone from it.
     * The success path writes .value inside runOnUiThread, because setTenantNumber reads
     * tenant.value and needs the new value already in place.
     */
    fun getTenant(activity: Activity) {

        isRefreshingTenant.postValue(true)

        CoreAppService.instance.getTenant(object : CoreApiService.OnResponseListener<Tenant> {
            override fun onSuccess(result: Tenant) {
                activity.runOnUiThread {
                    tenant.value = result
                    MemoryCache.getInstance().tenant = result
                    failedMessage.value = ""
                    isRefreshingTenant.value = false
                    // Runs after tenant.value has been assigned, so it sees the fresh telephone
                    // and mobile numbers.
                    setTenantNumber()
                }
            }

            override fun onFailed(message: String) {
                Log.w("ParaboleViewModel", "Failed retrieving tenant: $message")
                activity.runOnUiThread {
                    failedMessage.postValue("Kunne ikke opdatere lejer")
                    isRefreshingTenant.postValue(false)
                }
            }

            override fun onError(message: String) {
                Log.w("ParaboleViewModel", "Error retrieving tenant: $message")
                activity.runOnUiThread {
                    failedMessage.value = "Kunne ikke opdatere lejer"
                    isRefreshingTenant.value = false
                }
            }
        })
    }

    /**
     * Fills the contact phone only when the user has not entered one. Telephone is preferred, then
     * mobile. Example: telephone null and mobile "12345678" gives "12345678". This assigns .value,
     * so it must be called on the main thread.
     */
    fun setTenantNumber() {
        if (contactPhoneNumber.value.isNullOrEmpty()) {
            if (!tenant.value?.telephone.isNullOrEmpty()) {
                contactPhoneNumber.value = tenant.value!!.telephone
            } else if (!tenant.value?.mobile.isNullOrEmpty()) {
                contactPhoneNumber.value = tenant.value!!.mobile
            } else {
                contactPhoneNumber.value = ""
            }
        }
    }

    fun getSubLeases(activity: Activity) {

        // Assigned with .value rather than posted, so callers must be on the main thread. The
        // callbacks below use postValue on success and runOnUiThread on failure.
        isRefreshingSubLeases.value = true

        // The JWT comes from the current session's authentication result, so this needs a
        // signed-in session.
        AppService.instance
            .getSubleases(UserSession.getInstance().authenticationResult.jwt,
                object : ApiService.OnResponseListener<SubLeaseListModel> {
                    override fun onSuccess(result: SubLeaseListModel) {
                        subLeases.postValue(result)
                        MemoryCache.getInstance().subLeases = result
                        failedMessage.postValue("")
                        isRefreshingSubLeases.postValue(false)
                    }

                    override fun onFailed(message: String) {
                        Log.w("TerminationViewModel", "Failed retrieving subleases: $message")
                        activity.runOnUiThread {
                            failedMessage.value = "Kunne ikke indlæse bi-lejemål"
                            isRefreshingSubLeases.value = false
                        }
                    }

                    override fun onError(message: String) {
                        Log.w("TerminationViewModel", "Error retrieving subleases: $message")
                        activity.runOnUiThread {
                            failedMessage.value = "Kunne ikke indlæse bi-lejemål"
                            isRefreshingSubLeases.value = false
                        }
                    }
                })
    }

    fun sendTermination(
        activity: Activity,
        listener: ApiService.OnResponseListener<String>
    ) {
        // Throws if terminationReason, terminationReasonId, terminationDate, moveOutInspectionDay,
        // desiredMoveOutByDate or availableNemKonto is null, so the page checks and
        // getAccountInformation must have completed first. moveOutInspectionTime is read only when
        // the inspection switch is on; otherwise "Ikke angivet" is sent. Without termination dates
        // from the server, reconditionPeriod is sent empty. Tenant 2 fields are sent as empty
        // strings unless newAddressForTenant2 is true. A null contact-times list becomes a list
        // with one empty string. The signature is NemId only when pid is non-empty, which
        // only a successful validateNemId produces; otherwise it is Credentials.
        val data = LeaseTerminationFormData(
            city2 = if (newAddressForTenant2.value == true) tenant2Address.value?.postalCity.toString() else "",
            zipCode2 = if (newAddressForTenant2.value == true) tenant2Address.value?.postalCode.toString() else "",
            streetAndHouseNumber2 = if (newAddressForTenant2.value == true) tenant2Address.value?.address.toString() else "",
            floorAndSide2 = if (newAddressForTenant2.value == true) tenant2Address.value?.address2.toString() else "",
            country2 = if (newAddressForTenant2.value == true) tenant2Address.value?.countryState.toString() else "",
            countryCode2 = if (newAddressForTenant2.value == true) tenant2Address.value?.country.toString() else "",
            isNewAddress2 = newAddressForTenant2.value == true,
            cityAndCountry = tenant1Address.value?.postalCity.toString(),
            zipCode = tenant1Address.value?.postalCode.toString(),
            floorAndSide = tenant1Address.value?.address2.toString(),
            streetAndHouseNumber = tenant1Address.value?.address.toString(),
            country = tenant1Address.value?.countryState.toString(),
            countryCode = tenant1Address.value?.country.toString(),
            terminationReason = terminationReason.value!!,
            terminationReasonId = terminationReasonId.value!!,
            shouldAlsoTerminateSubleases = shouldTerminateSubLeases.value == true,
            terminationDate = ISO8601Utils.format(terminationDate.value!!, false),
            preferredDateOfInspection = if (inspectionSwitchOn.value == true) moveOutInspectionTime.value!! else "Ikke angivet",
            preferredDateOfInspectionDate = ISO8601Utils.format(moveOutInspectionDay.value!!, false),
            noticePeriod = ISO8601Utils.format(desiredMoveOutByDate.value!!, false),
            shouldUseNemKontoOrCustomAccountNumber = availableNemKonto.value!!,
            accountNumber = accountNumber.value.toString(),
            registrationNumber = registrationNumber.value.toString(),
            reconditionPeriod = reconditionPeriod.value?.let { ISO8601Utils.format(it, false) } ?: "",
            preferredContactWeekdays = selectedContactTimes.value ?: listOf(""),
            contactPhoneNumber = if (contactPhoneNumber.value != null) contactPhoneNumber.value!! else "",
            pid = pid.value.toString(),
            signatureType = if (pid.value != null && pid.value!!.isNotEmpty()) LeaseTerminationConfirmationKind.NemId else LeaseTerminationConfirmationKind.Credentials
        )

        // The submission outcome reaches the caller's listener on the UI thread, after
        // failedMessage is updated.
        CoreAppService.instance
            .submitLeaseTermination(data, object : CoreApiService.OnResponseListener<String> {
                override fun onSuccess(result: String) {
                    activity.runOnUiThread {
                        failedMessage.value = ""
                        listener.onSuccess(result)
                    }
                }

                override fun onFailed(message: String) {
                    Log.w("TerminationViewModel", "Failed submitting form: $message")
                    activity.runOnUiThread {
                        failedMessage.value = "Kunne ikke insende opsigelse"
                        listener.onFailed(message)
                    }
                }

                override fun onError(message: String) {
                    Log.w("TerminationViewModel", "Error submitting form: $message")
                    activity.runOnUiThread {
                        failedMessage.value = "Kunne ikke insende opsigelse"
                        listener.onError(message)
                    }
                }
            })

        // Starts right after the submit request is issued. It does not wait for the result and
        // runs whether the submission succeeds or fails.
        updateTenantContactInfo()
    }

    /**
     * Sends the tenant's telephone, mobile and email only when all three are non-null. Edits to
     * contactPhoneNumber do not feed into it, and the outcome is only logged.
     */
    private fun updateTenantContactInfo() {
        val currentTenant = tenant.value

        if (currentTenant != null) {
            if (currentTenant.telephone != null && currentTenant.mobile != null && currentTenant.email != null) {
                CoreAppService.instance.updateTenantContactInfo(
                    currentTenant.telephone!!,
                    currentTenant.mobile!!,
                    currentTenant.email!!,
                    object : CoreApiService.OnResponseListener<Boolean> {
                        override fun onSuccess(result: Boolean) {
                            Log.d(
                                "TerminationViewModel",
                                "Success updating tenant contact info: $result"
                            )
                        }

                        override fun onFailed(message: String) {
                            Log.d(
                                "TerminationViewModel",
                                "Failed updating tenant contact info: $message"
                            )
                        }

                        override fun onError(message: String) {
                            Log.d("TerminationViewModel", "Error updating tenant contact info: $message")
                        }
                    })
            }
        }
    }

    /**
     * Builds the explanatory text for the dates page from the session's termination settings.
     */
    fun getDatesHeaderText(context: Context): String {

        var terminationNoticeText = ""
        var minimumTerminationDateText = ""

        // The text setting is only checked for being non-empty; the displayed duration comes from
        // terminationNoticeInDays. When the setting is empty, the sentence still appears, with an
        // empty duration.
        if (UserSession.getInstance().settings.selfServiceSettings.terminationSettings
                .terminationNotice != ""
        ) {
            terminationNoticeText = calculateDayTimeString(
                context, UserSession.getInstance().settings.selfServiceSettings
                    .terminationSettings.terminationNoticeInDays
            )
        }
        if (UserSession.getInstance().settings.selfServiceSettings.terminationSettings
                .reconditionPeriod != ""
        ) {
            minimumTerminationDateText = calculateDayTimeString(
                context, UserSession.getInstance().settings.selfServiceSettings
                    .terminationSettings.reconditionPeriodInDays
            )
        }

        var text = "Din bolig har et opsigelsesvarsel på $terminationNoticeText til den første i " +
                "en måned. \nDette betyder, at du hæfter for lejen i opsigelsesperioden."


        // The paragraph about scheme A and the minimum move-out time before re-letting is added
        // only when the B scheme is off.
        if (!UserSession.getInstance().settings.selfServiceSettings
                .terminationSettings.isBScheme
        ) {
            text += "\n\n"
            text += "Dit lejemål er omfattet af vedligeholdelsesordning A, hvilket betyder at du " +
                    "skal fraflytte dit lejemål $minimumTerminationDateText før genudlejning."
        }

        return text
    }

    /**
     * Up to 28 days is shown in days. Longer periods are divided by 30 and rounded, using the
     * singular month label up to 44 days and the plural from 45 on, where the count rounds to 2.
     * For example, 14 gives "14" days, 30 gives "1" month, and 90 gives "3" months. Zero and
     * negative values fall into the days branch, so every Int produces text.
     */
    private fun calculateDayTimeString(context: Context, days: Int): String {
        val termTimeText = StringBuilder()
        if (days <= 28) {
            termTimeText.append(
                "$days ${context.getString(R.string.days)}"
            )
        } else if (days in 29..44) {
            termTimeText.append(
                "${(days.toDouble() / 30.toDouble()).roundToInt()} ${
                    context.getString(R.string.month)
                }"
            )
        } else if (days >= 45) {
            termTimeText.append(
                "${(days.toDouble() / 30.toDouble()).roundToInt()} ${
                    context.getString(R.string.months)
                }"
            )
        }
        return termTimeText.toString()
    }

    /**
     * Asks the server for the dates that follow from the chosen date. On success it posts the
     * move-out deadline, the termination date and the recondition start. On failure the previous
     * dates stay as they are and only the error text is posted.
     */
    fun getTerminationDates(date: Date, activity: Activity) {
        isRefreshingReconditionPeriod.value = true

        CoreAppService.instance.getTerminationDates(
            date,
            object : CoreApiService.OnResponseListener<TerminationDates> {
                override fun onSuccess(result: TerminationDates) {
                    // This value is later sent as noticePeriod.
                    desiredMoveOutByDate.postValue(result.leaseMovedOutBy)
                    this@TerminationViewModel.terminationDate.postValue(result.terminationDate)
                    this@TerminationViewModel.reconditionPeriod.postValue(result.reconditionStartPeriod)
                    isRefreshingReconditionPeriod.postValue(false)
                }

                override fun onFailed(message: String) {
                    failedMessage.postValue(
                        activity.applicationContext.getString(R.string.get_termination_dates_failed)
                    )
                    isRefreshingReconditionPeriod.postValue(false)
                }

                override fun onError(message: String) {
                    failedMessage.postValue(
                        activity.applicationContext.getString(R.string.get_termination_dates_failed)
                    )
                    isRefreshingReconditionPeriod.postValue(false)
                }
            })
    }

    // With sub-leases present the flow has an extra page, so the later page indices shift by one
    fun isPageConditionsFulfilled(page: Int): Boolean {
        // The page 0 rule is the same in both branches. It passes when email is set and at least
        // one of telephone or mobile is set, because && binds tighter than ||. Example: email set,
        // telephone empty, mobile set gives true. Email empty gives false even with both phones
        // present.
        return if (subLeases.value != null && !subLeases.value!!.isEmpty()) {
            when (page) {
                0 -> {
                    if (tenant.value == null && subLeases.value == null)
                        return false

                    if (!tenant.value?.email.isNullOrEmpty() &&
                        !tenant.value?.telephone.isNullOrEmpty() &&
                        !tenant.value?.mobile.isNullOrEmpty()
                    ) {
                        true
                    } else

                        if (tenant.value?.email.isNullOrEmpty() ||
                            tenant.value?.telephone.isNullOrEmpty() && tenant.value?.mobile.isNullOrEmpty()
                        ) {
                            false
                        } else true
                }

                1 -> {
                    if (terminationReason.value.isNullOrEmpty())
                        return false
                    true
                }

                // Pages 2 to 4 have no check here and fall into the else branch as true. Page 5
                // requires a contact phone and page 6 checks the account numbers.
                5 -> {
                    if (contactPhoneNumber.value.isNullOrEmpty())
                        return false
                    true
                }

                6 -> {
                    getAddressFragmentCondition()
                }

                else -> {
                    true
                }
            }
        } else {
            // Used when sub-leases are null or empty, so every later page is one index lower than
            // in the branch above.
            when (page) {
                0 -> {
                    // Reaches false only when both are still unset, meaning nothing has loaded
                    // yet. Otherwise the contact checks below decide.
                    if (tenant.value == null && subLeases.value == null)
                        return false

                    if (!tenant.value?.email.isNullOrEmpty() &&
                        !tenant.value?.telephone.isNullOrEmpty() &&
                        !tenant.value?.mobile.isNullOrEmpty()
                    ) {
                        true
                    } else

                        if (tenant.value?.email.isNullOrEmpty() ||
                            tenant.value?.telephone.isNullOrEmpty() && tenant.value?.mobile.isNullOrEmpty()
                        ) {
                            false
                        } else true
                }

                1 -> {
                    if (terminationReason.value.isNullOrEmpty())
                        return false
                    true
                }

                4 -> {
                    if (contactPhoneNumber.value.isNullOrEmpty())
                        return false
                    true
                }

                5 -> {
                    getAddressFragmentCondition()
                }

                else -> {
                    true
                }
            }
        }
    }

    /**
     * Returns the text for a page's check without evaluating that check again. Its indices and
     * branch choice mirror isPageConditionsFulfilled, so a page added to one must be added to the
     * other.
     */
    fun getPageConditionsMessage(page: Int): String {
        return if (subLeases.value != null && !subLeases.value!!.isEmpty()) {
            when (page) {
                0 -> {
                    // Outside this case, page 0 always returns the "fill in more contact details"
                    // text.
                    if (tenant.value == null && subLeases.value == null)
                        return "Vent venligst til indholdet er indlæst"

                    "Udfyld venligst flere kontaktoplysninger"
                }

                1 -> {
                    "Der mangler at blive valgt en årsag"
                }

                5 -> {
                    "Telefonnummer skal udfyldes"
                }

                6 -> {
                    "Tjek venligst at dine kontooplysninger er indtastet korrekt"
                }

                else -> {
                    ""
                }
            }
        } else {
            when (page) {
                0 -> {
                    if (tenant.value == null && subLeases.value == null)
                        return "Vent venligst til indholdet er indlæst"

                    "Udfyld venligst flere kontaktoplysninger"
                }

                1 -> {
                    "Der mangler at blive valgt en årsag"
                }

                4 -> {
                    "Telefonnummer skal udfyldes"
                }

                5 -> {
                    "Tjek venligst at dine kontooplysninger er indtastet korrekt"
                }

                else -> {
                    ""
                }
            }
        }
    }

    /**
     * Checks the typed bank details only when NemKonto is explicitly false; null or true passes.
     * The account number may be at most 10 characters, the registration number 0 or 4 characters,
     * and the two must be both empty or both filled. Example: reg "1234" with account "12345678"
     * passes, reg "123" fails, and reg "" with account "5" fails.
     */
    private fun getAddressFragmentCondition(): Boolean {
        val accountNumberLength: Int

        if (availableNemKonto.value != null) {
            if (!availableNemKonto.value!!) {
                accountNumberLength = accountNumber.value.toString().length
                val registrationNumberLength = registrationNumber.value.toString().length

                if (accountNumberLength > 10) return false

                if (registrationNumberLength != 0 && registrationNumberLength != 4) return false

                if (registrationNumberLength == 0 && accountNumberLength > 0) return false

                if (accountNumberLength == 0 && registrationNumberLength > 0) return false
            }
        }

        return true
    }

    /**
     * On success, the server's NemKonto flag and account numbers are posted over the current
     * values. There is no refreshing flag for this call.
     */
    fun getAccountInformation() {
        CoreAppService.instance.getAccountInformation(object: CoreApiService.OnResponseListener<AccountInformation> {
            override fun onSuccess(result: AccountInformation) {
                availableNemKonto.postValue(result.availableNemKonto)
                accountNumber.postValue(result.accountNumber)
                registrationNumber.postValue(result.registrationNumber)
            }

            override fun onFailed(message: String) {
                // Posting false means the account page checks typed numbers, and sendTermination's
                // !! on this field does not throw.
                availableNemKonto.postValue(false)
                accountInformationCallFailed.postValue(true)
            }

            override fun onError(message: String) {
                availableNemKonto.postValue(false)
                accountInformationCallFailed.postValue(true)
            }
        })
    }

    /**
     * Checks connectivity first and then asks the server for the authentication type. The work
     * runs inside Dispatchers.IO, so the listener may be called off the main thread, and the
     * offline message is delivered on an IO thread. A null result, a failure and an error all end
     * in onFailed.
     */
    fun getAuthenticationType(
        context: Context,
        listener: OnAuthenticationTypeListener
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (NetworkUtils.isConnectedToNetwork(context)) {
                    CoreAppService.instance
                        .getAuthenticationType(object : CoreApiService.OnResponseListener<AuthenticationType?> {
                            override fun onSuccess(result: AuthenticationType?) {
                                if (result != null)
                                    listener.onSuccess(result)
                                else
                                    listener.onFailed("Could not find any authentication types")
                            }

                            override fun onFailed(message: String) {
                                listener.onFailed(message)
                            }

                            override fun onError(message: String) {
                                listener.onFailed(message)
                            }
                        })
                } else {
                    listener.onFailed("Prøv venligst igen, når du er forbundet til et netværk.")
                }
            }
        }
    }

    /**
     * Raises isValidatingUser for the duration of the call. Every path except a true result clears
     * pid and marks the user invalid.
     */
    fun validateNemId(activity: Activity, model: NemIDAuthenticationParams) {
        isValidatingUser.postValue(true)

        CoreAppService.instance.validateNemId(
            model,
            object : CoreApiService.OnResponseListener<Boolean> {
                override fun onSuccess(result: Boolean) {
                    activity.runOnUiThread {
                        isValidatingUser.postValue(false)
                        if (result) {
                            // The pid is taken from the submitted parameters, not from the server
                            // response. It is posted first: the summary sends as soon as userIsValid
                            // arrives, and reads the pid then.
                            pid.postValue(model.pid)
                            userIsValid.postValue(true)
                        } else {
                            // Clearing pid here makes sendTermination fall back to credential
                            // signing.
                            userIsValid.postValue(false)
                            pid.postValue("")
                            failedMessage.postValue("Brugeren kunne ikke valideres.")
                        }
                    }
                }

                override fun onFailed(message: String) {
                    activity.runOnUiThread {
                        // The failure message from the service is shown as it is, not replaced
                        // with fixed text.
                        isValidatingUser.postValue(false)
                        userIsValid.postValue(false)
                        pid.postValue("")
                        failedMessage.postValue(message)
                    }
                }

                override fun onError(message: String) {
                    activity.runOnUiThread {
                        isValidatingUser.postValue(false)
                        userIsValid.postValue(false)
                        pid.postValue("")
                        failedMessage.postValue(message)
                    }
                }
            }
        )
    }

    /**
     * Has only two outcomes, because getAuthenticationType maps a null result, a failure and an
     * error all to onFailed.
     */
    interface OnAuthenticationTypeListener {
        fun onSuccess(authenticationType: AuthenticationType)
        fun onFailed(message: String)
    }
}
