/*
 * Holds the self-service screen state as LiveData fields. Building the view model starts the
 * termination widget request and seeds the badge count from MemoryCache. The tile list is filled
 * only when the view calls setupTiles. The network callbacks use postValue, so they can run on any
 * thread; both the failure path and the error path clear all four widget fields to null.
 */
package dk.taltatix.beboerapp.ui.selfservice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.TileIdentifier
import dk.taltatix.beboerapp.models.selfservice.TerminationWidget
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.UserSession

class SelfServiceViewModel : ViewModel() {

    val selfserviceBadgeCount: MutableLiveData<Int> = MutableLiveData()

    /**
     * Read once at construction, so later changes to the session settings do not show up here.
     */
    val description: String = UserSession.instance.settings.selfServiceSettings.information

    val tiles = MutableLiveData<List<TileIdentifier>>()

    val terminationWidgetInspector = MutableLiveData<String>()
    val terminationWidgetInspectionDate = MutableLiveData<String>()
    val terminationWidgetTerminationDate = MutableLiveData<String>()
    val terminationWidgetDocumentId = MutableLiveData<Int>()

    init {
        // If nothing is cached, the LiveData stays unset and its observers get no value until one
        // is set.
        if (MemoryCache.instance.selfserviceBadgeCount != null) {
            selfserviceBadgeCount.value = MemoryCache.instance.selfserviceBadgeCount
        }

        getTerminatedWidgetData()
    }

    /**
     * My Applications always comes first and the enabled modules follow in this fixed order; with
     * only dog and complaints enabled the result is [MyApplications, Dog, Complaint]. Because this
     * uses setValue, it must run on the main thread.
     */
    fun setupTiles() {
        var data = listOf(TileIdentifier.SelfService_MyApplications)

        if (UserSession.instance.settings.moduleSettings.terminationFlow) {
            data = data + TileIdentifier.SelfService_Termination
        }

        if (UserSession.instance.settings.moduleSettings.installations) {
            data = data + TileIdentifier.SelfService_Installations
        }

        if (UserSession.instance.settings.moduleSettings.satelliteDish) {
            data = data + TileIdentifier.SelfService_Parabole
        }

        if (UserSession.instance.settings.moduleSettings.dog) {
            data = data + TileIdentifier.SelfService_Dog
        }

        if (UserSession.instance.settings.moduleSettings.cat) {
            data = data + TileIdentifier.SelfService_Cat
        }

        if (UserSession.instance.settings.moduleSettings.otherAnimals) {
            data = data + TileIdentifier.SelfService_OtherAnimals
        }

        if (UserSession.instance.settings.selfServiceSettings.complaintSettings.neighborComplaintAllowed) {
            data = data + TileIdentifier.SelfService_Complaint
        }

        tiles.value = data
    }

    /**
     * If values are posted again before the main thread handles them, observers receive only the
     * latest one.
     */
    fun getTerminatedWidgetData() {
        CoreAppService.instance.getTerminatedWidgetData(object : CoreApiService.OnResponseListener<TerminationWidget> {
            override fun onSuccess(result: TerminationWidget) {
                terminationWidgetInspector.postValue(result.inspector)
                terminationWidgetInspectionDate.postValue(result.inspectionDate)
                terminationWidgetTerminationDate.postValue(result.terminationDate)
                terminationWidgetDocumentId.postValue(result.terminationDocumentId)
            }

            // A failure and an error are handled the same way: every field becomes null, so the
            // fragment hides the termination widget.
            override fun onFailed(message: String) {
                terminationWidgetInspector.postValue(null)
                terminationWidgetInspectionDate.postValue(null)
                terminationWidgetTerminationDate.postValue(null)
                terminationWidgetDocumentId.postValue(null)
            }

            override fun onError(message: String) {
                terminationWidgetInspector.postValue(null)
                terminationWidgetInspectionDate.postValue(null)
                terminationWidgetTerminationDate.postValue(null)
                terminationWidgetDocumentId.postValue(null)
            }
        })
    }

}
