package dk.taltatix.beboerapp.ui.profile.mylease

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dk.taltatix.beboerapp.models.lease.MyLeaseVM
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

/**
 * MyLeaseViewModel is responsible for managing and providing the data related to the user's lease.
 * It retrieves the lease information from the API via the AppService and provides it to the UI components.
 *
 * This ViewModel holds a [MyLeaseVM] object, which contains the information about the user's lease.
 *
 * @property myLeaseVM A MutableLiveData object holding the current lease data.
 */
class MyLeaseViewModel : ViewModel() {

    /**
     * Null until a lease is cached or fetched. The fragment treats null as not yet loaded.
     */
    val myLeaseVM = MutableLiveData<MyLeaseVM>()

    /**
     * Initializes the [myLeaseVM] LiveData object with the lease data cached in the MemoryCache.
     */
    init {
        // Seeds from the cache so a view created after an earlier fetch can draw without a new
        // request. This is null if nothing was cached.
        myLeaseVM.value = MemoryCache.getInstance().myLeaseVM
    }

    /**
     * Retrieves the lease information (MyLeaseVM) from the API using the provided JWT token.
     * The result is handled asynchronously by the [MyLeaseResponseListener].
     *
     * @param activity The Activity from which the API request is made, used for UI updates.
     */
    fun getMyLeaseVM(activity: Activity) {
        // The listener writes the response into this LiveData and into MemoryCache.
        AppService.instance.getMyLeaseVM(UserSession.getInstance().authenticationResult.jwt, MyLeaseResponseListener(activity, this))
    }
}
