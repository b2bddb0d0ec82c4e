/*
 * Acts as the app's single drawer-based shell. onCreate wires the toolbar and drawer to the
 * navigation controller, fills the drawer header from UserSession, hides menu entries for disabled
 * modules, and binds MainViewModel's badge LiveData to menu action views. Launch intents and later
 * intents both go through handleNotification to open a task or document screen. startNemIdFlow
 * stores a challenge in the companion object and opens NemIDActivity; a later onResume pairs that
 * challenge with flowResponse and hands the resolved id to TerminationViewModel. onResume also
 * finishes biometric login setup, and checkForUpdate offers a flexible in-app update.
 */
package dk.taltatix.beboerapp.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ActivityMainBinding
import dk.taltatix.beboerapp.extensions.hideKeyboard
import dk.taltatix.beboerapp.helpers.BiometricHelper
import dk.taltatix.beboerapp.helpers.NemIdHelper
import dk.taltatix.beboerapp.models.DocumentGroupModel
import dk.taltatix.beboerapp.models.DocumentModel
import dk.taltatix.beboerapp.models.nemid.NemIDAuthenticationParams
import dk.taltatix.beboerapp.models.nemid.NemIdParameters
import dk.taltatix.beboerapp.models.nemid.NemIdResult
import dk.taltatix.beboerapp.ui.main.BiometricSetupDialog
import dk.taltatix.beboerapp.ui.main.MainViewModel
import dk.taltatix.beboerapp.ui.selfservice.termination.TerminationViewModel
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.NemIdService
import dk.taltatix.beboerapp.utils.UserSession
import java.util.Date

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate and read again by onSupportNavigateUp, so up navigation relies on
     * onCreate having run first.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding
    /**
     * Activity-scoped, so it outlives configuration changes. Its badge LiveData drive the drawer
     * badges, and isAwaitingFingerprintEnrolling carries the biometric setup choice from the
     * dialog to a later onResume.
     */
    val viewModel: MainViewModel by viewModels()

    /**
     * Receives the NemID validation that onResume starts once a flow response is present.
     */
    val terminationViewModel: TerminationViewModel by viewModels()

    /**
     * Request code passed along when the flexible update flow is started in checkForUpdate.
     */
    private val UPDATEREQUESTCODE = 1337

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appbar.toolbar)

        // Must run after setContentView, because the nav host fragment lives in the inflated
        // layout.
        val navController = findNavController(R.id.nav_host_fragment)

        // Destinations in this set show the drawer icon instead of an Up arrow, and navigateUp
        // from them opens the drawer instead of popping. This includes detail screens such as
        // nav_viewtask and nav_browse_documentgroup_documents.
        val topLevelDestinations = setOf(
                R.id.nav_home,
                R.id.nav_create_task,
                R.id.nav_browse_tasks,
                R.id.nav_browse_messages,
                R.id.nav_browse_contact_groups,
                R.id.nav_documents,
                R.id.nav_economy,
                R.id.nav_selfservice,
                R.id.nav_profile,
                R.id.nav_browse_documentgroup_documents,
                R.id.nav_viewtask,
                R.id.nav_browse_contacts
        )

        val drawerLayout = binding.drawerLayout

        appBarConfiguration = AppBarConfiguration(topLevelDestinations, drawerLayout)
        setupActionBarWithNavController(navController, appBarConfiguration)
        // Drawer item taps navigate by matching each menu item id to a destination id in the
        // graph.
        binding.navView.setupWithNavController(navController)

        // Update navdrawer header with the user's name
        if(UserSession.getInstance().isInitialized) {
            // Index 0 is the first header view attached to the navigation view.
            val headerLayout = binding.navView.getHeaderView(0)
            val title = headerLayout.findViewById<TextView>(R.id.header_title)
            title.text = UserSession.getInstance().authenticationResult.fullName
            val subtitle = headerLayout.findViewById<TextView>(R.id.header_subtitle)
            subtitle.text = "${resources.getText(R.string.tenantstring_prefix)} ${ UserSession.getInstance().authenticationResult.getFormattedScope() }"

            // Tapping anywhere on the header opens the profile screen and closes the drawer.
            headerLayout.setOnClickListener {
                navController.navigate(R.id.nav_profile)
                binding.drawerLayout.closeDrawers()
            }

            // Initials are the first letter of the first and last whitespace-separated words, for
            // example "Ab Cd Ef" gives "AE". An empty name gives no initials.
            val names = UserSession.getInstance().authenticationResult.fullName.trim().split("\\s+".toRegex())
            val initials = headerLayout.findViewById<TextView>(R.id.header_initials)
            // A single-word name uses that word for both letters, so "Ab" gives "AA".
            initials.text = "${names[0].take(1)}${names[names.size - 1].take(1)}"
        }

        // Keep the soft keyboard hidden when the window gains focus
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Hide menu items for modules that are not utilized
        val menu = binding.navView.menu
        // Each check is guarded by isInitialized. Without a session, every menu item keeps the
        // visibility set in the menu resource.
        if (UserSession.getInstance().isInitialized && !UserSession.getInstance().getSettings().moduleSettings.messages) {
            menu.findItem(R.id.nav_browse_messages).isVisible = false
        }
        if (UserSession.getInstance().isInitialized && !UserSession.getInstance().getSettings().moduleSettings.documents) {
            menu.findItem(R.id.nav_documents).isVisible = false
        }
        if (UserSession.getInstance().isInitialized && !UserSession.getInstance().getSettings().moduleSettings.contacts) {
            menu.findItem(R.id.nav_browse_contact_groups).isVisible = false
        }
        if (UserSession.getInstance().isInitialized && !UserSession.getInstance().getSettings().moduleSettings.iOpgaveIntegration) {
            // One flag controls both task entries, creating tasks and browsing them.
            menu.findItem(R.id.nav_create_task).isVisible = false
            menu.findItem(R.id.nav_browse_tasks).isVisible = false
        }
        if (UserSession.getInstance().isInitialized && !UserSession.getInstance().getSettings().moduleSettings.isAnySelfServiceModuleEnabled) {
            menu.findItem(R.id.nav_selfservice).isVisible = false
        }
        if (UserSession.getInstance().isInitialized && !UserSession.getInstance().getSettings().moduleSettings.isAnyEconomyModuleEnabled) {
            menu.findItem(R.id.nav_economy).isVisible = false
        }

        // Setup badge count for menu items
        val tasksBadgeCount = viewModel.tasksBadgeCount
        // Observed with the activity lifecycle. Each emission looks the item up again and passes
        // the new count to setupMenuItemBadge.
        tasksBadgeCount.observe(this) {
            val tasksMenuItem = menu.findItem(R.id.nav_browse_tasks)
            setupMenuItemBadge(tasksMenuItem, it)
        }

        val messagesBadgeCount = viewModel.messagesBadgeCount
        messagesBadgeCount.observe(this) {
            val messagesMenuItem = menu.findItem(R.id.nav_browse_messages)
            setupMenuItemBadge(messagesMenuItem, it)
        }
        val selfserviceBadgeCount = viewModel.selfserviceBadgeCount
        selfserviceBadgeCount.observe(this) {
            val selfserviceMenuItem = menu.findItem(R.id.nav_selfservice)
            setupMenuItemBadge(selfserviceMenuItem, it)
        }

        // A fetch starts only when at least one of the three cached counts is missing. When all
        // three are cached, no fetch is started here.
        if(MemoryCache.getInstance().tasksBadgeCount == null || MemoryCache.getInstance().messagesBadgeCount == null || MemoryCache.getInstance().selfserviceBadgeCount == null) {
            viewModel.getBadgeCount(this)
        }

        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            // onDrawerSlide, onDrawerClosed and onDrawerStateChanged do nothing, but the interface
            // requires them.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                return
            }

            override fun onDrawerOpened(drawerView: View) {
                // When all counts are cached, only the self-service badge is pushed back from the
                // cache; the tasks and messages LiveData are left as they are. When any count is
                // missing, all counts are fetched again.
                if(MemoryCache.getInstance().tasksBadgeCount != null && MemoryCache.getInstance().messagesBadgeCount != null && MemoryCache.getInstance().selfserviceBadgeCount != null) {
                    viewModel.selfserviceBadgeCount.value = MemoryCache.getInstance().selfserviceBadgeCount
                } else {
                    viewModel.getBadgeCount(this@MainActivity)
                }
            }

            override fun onDrawerClosed(drawerView: View) {
                return
            }

            override fun onDrawerStateChanged(newState: Int) {
                return
            }

        })

        // Handle actual notification content intents that have been selected via the notification
        handleNotification(intent)

        // Check for available in-app update
        checkForUpdate()
    }

    /**
     * Works asynchronously and only reacts in the success listener. A flexible update that is
     * available and allowed starts the download flow with a progress listener. Otherwise, an
     * update that is already downloaded just gets the restart prompt. In every other case nothing
     * happens.
     */
    private fun checkForUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // Only the DOWNLOADED and FAILED states produce a snackbar; pending, downloading
                // and the other states are ignored.
                val listener = InstallStateUpdatedListener { state ->
                    if (state.installStatus() == InstallStatus.DOWNLOADED){
                        popupSnackbarForCompleteUpdate(appUpdateManager)
                    } else if(state.installStatus() == InstallStatus.FAILED) {
                        popupSnackbarForFailedUpdate(state)
                    }
                }
                // Registered before the flow starts, so state changes raised during the download
                // reach the listener.
                appUpdateManager.registerListener(listener)
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    UPDATEREQUESTCODE
                )
            } else if(appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                // Covers an update whose download finished earlier, so the restart prompt appears
                // again on a later launch.
                popupSnackbarForCompleteUpdate(appUpdateManager)
            }
        }
    }

    private fun popupSnackbarForCompleteUpdate(appUpdateManager: AppUpdateManager) {
        // Anchored to the navigation view. LENGTH_INDEFINITE keeps the snackbar up until it is
        // dismissed or the action is tapped.
        val snackbar = Snackbar.make(
            findViewById(R.id.nav_view),
            getString(R.string.update_has_been_downloaded),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setActionTextColor(applicationContext.getColor(R.color.colorGreen))
        // completeUpdate installs the downloaded flexible update and restarts the app.
        snackbar.setAction(getString(R.string.restart)) { appUpdateManager.completeUpdate() }
        snackbar.show()
    }

    private fun popupSnackbarForFailedUpdate(state: InstallState) {
        // The numeric error code is appended directly after the localized message text, with no
        // separator added here.
        Snackbar.make(
            findViewById(R.id.nav_view),
            getString(R.string.update_failed) + state.installErrorCode(),
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * Companion values belong to the process, not to one activity instance, so they survive
     * recreation of the activity. challenge and flowResponse connect startNemIdFlow to the
     * following onResume.
     */
    companion object {
        /**
         * Exposes flowResponse to Java callers as a plain static field, with no getter or setter.
         */
        @JvmField
        var flowResponse: String = ""
        var challenge: String = ""
        /**
         * The biometric suggestion is shown at most once per process, even if the activity is
         * recreated.
         */
        private var hasAskedForBiometricSetup: Boolean = false
        /**
         * Intent extra key that onNewIntent reads as a destination id.
         */
        const val startFragment: String = "STARTFRAGMENT"
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the return from the NemID screen. A non-empty
        // flowResponse triggers the lookup once, except for one specific excluded response value.
        if(flowResponse.isNotEmpty() && flowResponse != "Q0FOMDAy" ) {
            val nemIdService = NemIdService.getInstance()
            // The also block clears flowResponse before the request is sent, so a later resume
            // does not resubmit the same response. challenge is kept as set by startNemIdFlow.
            nemIdService.getUnikUserFromPID(NemIdResult(challenge, flowResponse).also { flowResponse = "" }, object : CoreApiService.OnResponseListener<String> {
                override fun onSuccess(pId: String) {
                    // The returned id is wrapped with the fixed values "APP_ID", false and an
                    // empty string before validateNemId is called.
                    terminationViewModel.validateNemId(this@MainActivity, NemIDAuthenticationParams(pId, "APP_ID", false, ""))
                }
                override fun onFailed(message: String) {
                    // Failures and errors are only logged, and no message reaches the user.
                    Log.d("GetUnikUserFromPid Failed", message)
                }
                override fun onError(message: String) {
                    Log.d("GetUnikUserFromPid Error", message)
                }
            })
        }

        // Update rememberCredentials preference and enable login with biometric if user just enrolled fingerprint
        if (viewModel.checkIfFingerprintIsEnrolled(this) && viewModel.isAwaitingFingerprintEnrolling.value == true) {
            // Both conditions are needed. The awaiting flag is set only when the user chose to set
            // up biometrics before any fingerprint existed. The `== true` check also treats an
            // unset LiveData value as false.
            viewModel.updateRememberCredentials(this.applicationContext, true)

            // Makes the same preference write as onNowClicked below, in the preferences file named
            // by key_userdata.
            val sp = getSharedPreferences(resources.getString(R.string.key_userdata), MODE_PRIVATE)
            sp.edit { putBoolean(resources.getString(R.string.key_use_biometric_login), true) }
            // Clearing the flag keeps later resumes from repeating this block.
            viewModel.isAwaitingFingerprintEnrolling.value = false
        }

        // Check if biometric login should be setup
        if (BiometricHelper.shouldSuggestBiometricSetup(this) && !hasAskedForBiometricSetup) {
            // Set before the dialog is shown, so a resume while the dialog is open, or after it
            // closes, does not show it again.
            hasAskedForBiometricSetup = true

            val fragmentManager = supportFragmentManager
            BiometricHelper.showLoginSetupDialog(this, fragmentManager, object: BiometricSetupDialog.OnLoginBiometricSetupDialogListener {
                override fun onNowClicked() {
                    // With a fingerprint already enrolled, biometric login is turned on at once.
                    // Otherwise the enabling waits for the onResume branch above.
                    if (viewModel.checkIfFingerprintIsEnrolled(this@MainActivity)) {
                        viewModel.updateRememberCredentials(applicationContext, true)

                        val sp = getSharedPreferences(resources.getString(R.string.key_userdata), MODE_PRIVATE)
                        sp.edit { putBoolean(resources.getString(R.string.key_use_biometric_login), true) }
                    } else {
                        // If fingerprint is not enrolled, enable login with fingerprint once the user has enrolled one and returns to the app
                        viewModel.isAwaitingFingerprintEnrolling.value = true
                    }
                }
                // Later and Never do nothing here, but hasAskedForBiometricSetup is already true,
                // so neither choice brings the dialog back within this process.
                override fun onLaterClicked() {}
                override fun onNeverClicked() {}
            })
        }
    }

    /**
     * Requires the item's action view to be a LinearLayout, because the cast throws otherwise. The
     * badge is the first child TextView, created on the first call. A count of 5 shows "5", while
     * 0 sets the text to "0" and hides it.
     */
    private fun setupMenuItemBadge(menuItem: MenuItem, badgeCount: Int) {
        var badgeTextView: TextView? = null
        val actionView = menuItem.actionView as LinearLayout

        // Later calls reuse the existing child, so repeated LiveData emissions never stack extra
        // badges. If the first child is not a TextView, no badge is updated.
        if(actionView.childCount > 0) {
            if (actionView.getChildAt(0) is TextView) {
                badgeTextView = actionView.getChildAt(0) as TextView
            }
        } else {
            badgeTextView = TextView(this)

            badgeTextView.background = ContextCompat.getDrawable(this, R.drawable.tile_badge_shape)
            badgeTextView.setTextAppearance(R.style.TextAppearance_xs)
            badgeTextView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            badgeTextView.gravity = Gravity.CENTER

            actionView.addView(badgeTextView)
        }

        if (badgeTextView != null) {
            badgeTextView.text = badgeCount.toString()
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so the item's
            // width does not change.
            badgeTextView.visibility = if (badgeCount == 0) View.INVISIBLE else View.VISIBLE
        }
        actionView.gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Runs when an intent arrives at the activity that already exists. The notification handling
     * runs before the start-fragment navigation, so if both navigate, the start fragment ends up
     * on top.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        handleNotification(intent)

        // Navigate to the requested start fragment when the running activity receives a new intent
        if(intent != null && intent.hasExtra(startFragment)) {
            val navController = findNavController(R.id.nav_host_fragment)
            // getIntExtra falls back to nav_home when the extra is present but does not hold an
            // Int.
            navController.navigate(intent.getIntExtra(startFragment, R.id.nav_home))
        }
    }

    /**
     * Handles actual notification content intents that have been selected via the notification.
     * Content intents must always have ACTIONTYPE and ACTIONARGUMENT passed as extras to the intent
     */
    private fun handleNotification(intent: Intent?) {
        // Handle content intent selected from notification
        if(intent != null && intent.hasExtra("actionType") && intent.hasExtra("actionArgument")) {
            // The type of action that should be taken on opening the app
            val actionType = intent.getStringExtra("actionType")

            // The value for which the action should take place on (e.g. id of task/comment/document)
            val actionArgument = intent.getStringExtra("actionArgument") ?: return

            // Comment and Task expect a numeric task id. Document and Selfservice expect
            // "type,referenceId,documentId", so "A,42,7" gives type "A", reference "42" and
            // document id 7. A null or unknown actionType reaches the else branch.
            when (actionType) {
                "Comment" -> {
                    // Open ViewTaskFragment directly with task ID from actionargument and should open comments tab
                    val args = bundleOf(
                        "taskId" to actionArgument.toLong(),
                        "navigateToComments" to true
                    )
                    // The Long taskId opens the task screen, and the navigateToComments flag asks
                    // it to open the comments tab.
                    findNavController(R.id.nav_host_fragment)
                        .navigate(R.id.nav_viewtask, args)
                    return
                }
                "Task" -> {
                    // Open ViewTaskFragment directly with task ID from actionargument
                    val args = bundleOf(
                        "taskId" to actionArgument.toLong()
                    )
                    findNavController(R.id.nav_host_fragment)
                        .navigate(R.id.nav_viewtask, args)

                    return
                }
                "Document" -> {
                    // Exactly three comma-separated parts are required; any other count returns
                    // without navigating.
                    val actionArgumentValues = actionArgument.split(",")

                    if (actionArgumentValues.size == 3) {
                        val documentReferenceType = actionArgumentValues[0]
                        val documentReferenceId = actionArgumentValues[1]
                        val documentId = actionArgumentValues[2].toInt()

                        // Only the document id and the reference type and id come from the
                        // notification; every other constructor argument is a fixed empty or zero
                        // value.
                        val documentArgs = bundleOf(
                            "model" to DocumentModel(
                                "",
                                "",
                                documentId,
                                0,
                                "",
                                "",
                                DocumentGroupModel(0, "", "", ArrayList(), "", 0, 0, 0, ArrayList()),
                                false,
                                documentReferenceType,
                                documentReferenceId
                            )
                        )

                        findNavController(R.id.nav_host_fragment).navigate(R.id.nav_view_document, documentArgs)
                    }
                    return
                }
                "Selfservice" -> {
                    // Parsed and handled exactly like Document, and it also opens
                    // nav_view_document.
                    val actionArgumentValues = actionArgument.split(",")

                    if (actionArgumentValues.size == 3) {
                        val documentReferenceType = actionArgumentValues[0]
                        val documentReferenceId = actionArgumentValues[1]
                        val documentId = actionArgumentValues[2].toInt()

                        val documentArgs = bundleOf(
                            "model" to DocumentModel(
                                "",
                                "",
                                documentId,
                                0,
                                "",
                                "",
                                DocumentGroupModel(0, "", "", ArrayList(), "", 0, 0, 0, ArrayList()),
                                false,
                                documentReferenceType,
                                documentReferenceId
                            )
                        )

                        findNavController(R.id.nav_host_fragment).navigate(R.id.nav_view_document, documentArgs)
                    }
                    return
                }
                else -> {
                    // Unknown action types are only logged, and the activity stays on its current
                    // screen.
                    Log.w("MainActivity", "No handling for intent with actionType: $actionType")
                }
            }
        }
    }

    /**
     * No menu is inflated; returning true still allows an options menu, which stays empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // At a top-level destination, navigateUp opens the drawer. When the controller cannot go
        // up, the superclass handles the request.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Hides the keyboard, then returns false so the normal Up handling through
            // onSupportNavigateUp still runs.
            android.R.id.home -> {
                hideKeyboard(this)
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Meant to be called by other screens. It requests the NemID parameters, passing whether deep
     * linking is possible. On success it writes challenge to the companion and launches
     * NemIDActivity, whose result arrives through flowResponse and is read in the next onResume.
     */
    fun startNemIdFlow() {
        val nemIdService = NemIdService.getInstance()

        nemIdService.getNemIdParameters(false, NemIdHelper.canDeeplink(applicationContext), object : CoreApiService.OnResponseListener<String> {
            override fun onSuccess(result: String) {

                val uiMetrics = DisplayMetrics()
                val density = resources.displayMetrics.density
                // From API 30 the activity's display is used, and older versions use the window
                // manager's default display. getRealMetrics includes system bar areas, while
                // getMetrics leaves them out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    display?.getRealMetrics(uiMetrics)
                } else {
                    windowManager.defaultDisplay.getMetrics(uiMetrics)
                }

                // Converts pixels to density-independent units. For example, 1080 x 2340 px at
                // density 2.75 gives about 392.7 x 850.9.
                val uiHeight = uiMetrics.heightPixels / density
                val uiWidth = uiMetrics.widthPixels / density

                // The same raw JSON is also passed to NemIDActivity unchanged; here it is parsed
                // only to read signProperties.
                var nemIdParameter = Gson().fromJson(result, NemIdParameters::class.java)
                val signPropertiesParts = nemIdParameter.signProperties.split('=')
                // Keeps the text after the last '=' and strips a trailing ';'. For example
                // "a=b;c=XYZ;" splits into "a", "b;c" and "XYZ;", giving "XYZ".
                challenge = signPropertiesParts.last().removeSuffix(";")
                // The current time in milliseconds is appended, so each launch produces a
                // different target path.
                val targetUrl = "https://applet.danid.dk/launcher/lmt/${ Date().time }"

                val nemidIntent = Intent(this@MainActivity, NemIDActivity::class.java)
                nemidIntent.putExtra(resources.getString(R.string.nemid_login_baseurl), "https://applet.danid.dk")
                nemidIntent.putExtra(resources.getString(R.string.nemid_login_url), targetUrl)
                nemidIntent.putExtra(resources.getString(R.string.nemid_login_parameters), result)
                // Width and height are passed as decimal strings, such as "392.72726", not as
                // numbers.
                nemidIntent.putExtra(resources.getString(R.string.nemid_login_width), uiWidth.toString())
                nemidIntent.putExtra(resources.getString(R.string.nemid_login_height), uiHeight.toString())
                startActivity(nemidIntent)
            }
            override fun onFailed(message: String) {
                // Parameter request failures and errors are only logged, and the NemID screen is
                // not opened.
                Log.d("NemIdParameter", "Failed $message")
            }
            override fun onError(message: String) {
                Log.d("NemIdParameter", "Error $message")
            }
        })
    }
}
