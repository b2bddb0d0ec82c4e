/*
 * Holds the home screen's state. The latest task and the active termination are each requested
 * from AppService with the session's JWT and handed to a listener class. The tiles are built from
 * the session settings. setupTiles reads UserSession at once, so the session settings must be
 * loaded before it is called.
 */
package dk.taltatix.beboerapp.ui.home

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.taltatix.beboerapp.models.ActiveTerminationModel
import dk.taltatix.beboerapp.models.SlimTaskModel
import dk.taltatix.beboerapp.models.TileIdentifier
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.UserSession

class HomeViewModel : ViewModel() {
    val isRetrievingLatestTask = MutableLiveData<Boolean>()
    val latestTask = MutableLiveData<SlimTaskModel?>()
    val tiles = MutableLiveData<List<TileIdentifier>?>()
    val activeTermination = MutableLiveData<ActiveTerminationModel?>()

    fun getLatestTask(activity: Activity) {
        // Only the latest task load has a progress flag; clearing it is left to
        // LatestTaskListener.
        isRetrievingLatestTask.value = true
        AppService.instance.getLatestTask(UserSession.getInstance().authenticationResult.jwt, LatestTaskListener(activity, this))
    }

    fun getActiveTermination(activity: Activity) {
        AppService.instance.getActiveTermination(UserSession.getInstance().authenticationResult.jwt, ActiveTerminationListener(activity, this))
    }

    /** The home tiles from the settings, but the latest task (a card of its own) and switched-off modules. */
    fun setupTiles() {
        val modules = UserSession.getInstance().settings.moduleSettings
        // Keeps the settings' order. A gated tile stays only when its flag is true, e.g. a dog
        // tile is dropped while the dog module is off. Ungated tiles stay, and the else branch
        // drops null entries.
        tiles.value = UserSession.getInstance().settings.homeSettings.tiles.filter {
            when (it) {
                TileIdentifier.LatestTask -> false
                TileIdentifier.MyTasks -> modules.iOpgaveIntegration
                TileIdentifier.Messages -> modules.messages
                TileIdentifier.SelfService_Termination -> modules.terminationFlow
                TileIdentifier.SelfService_Installations -> modules.installations
                TileIdentifier.SelfService_Parabole -> modules.satelliteDish
                TileIdentifier.SelfService_Dog -> modules.dog
                TileIdentifier.SelfService_Cat -> modules.cat
                TileIdentifier.SelfService_OtherAnimals -> modules.otherAnimals
                // This tile follows the complaint settings, not a module flag.
                TileIdentifier.SelfService_Complaint -> UserSession.getInstance().settings.selfServiceSettings.complaintSettings.neighborComplaintAllowed
                else -> it != null
            }
        }
    }
}
