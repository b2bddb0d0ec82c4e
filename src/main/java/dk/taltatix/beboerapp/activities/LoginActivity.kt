/*
 * Runs the login screen, which offers two ways in: username, password and access code, or a NemID
 * flow handled in a separate activity. A credential login goes through login(), which locks the
 * button and shows progress. On success it finishes and opens MainActivity; otherwise
 * onLoginFailed restores the form and shows the message. For NemID, startNemIdFlow fetches
 * parameters, stores the challenge in the companion object and launches NemIDActivity. Each
 * onResume then checks the companion's flowResponse, trades it with the challenge for a pId and
 * logs in with that pId, and a "NOCONTENT" error leads to the CPR dialog. Branding settings from
 * the view model decide which buttons and layouts are visible.
 */
package dk.taltatix.beboerapp.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.databinding.ActivityLoginBinding
import dk.taltatix.beboerapp.extensions.openUrl
import dk.taltatix.beboerapp.helpers.NemIdHelper
import dk.taltatix.beboerapp.models.core.auth.AuthenticationResult
import dk.taltatix.beboerapp.models.nemid.NemIdParameters
import dk.taltatix.beboerapp.models.nemid.NemIdResult
import dk.taltatix.beboerapp.persistence.entities.AuthEntity
import dk.taltatix.beboerapp.ui.login.CprDialogFragment
import dk.taltatix.beboerapp.ui.login.LoginHelpFragment
import dk.taltatix.beboerapp.ui.login.LoginViewModel
import dk.taltatix.beboerapp.ui.login.NemIdDialogFragment
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.LoginService
import dk.taltatix.beboerapp.utils.NemIdService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okio.ByteString.Companion.decodeBase64
import java.util.Date

/**
 * Login activity
 *
 */
class LoginActivity : AppCompatActivity() {

    /**
     * Set in onCreate; being lateinit, any access before inflation throws, so every listener and
     * callback depends on onCreate having run.
     */
    private lateinit var binding: ActivityLoginBinding
    /**
     * Created by viewModels(), so it outlives configuration changes and keeps clickCount, the test
     * flags and updateCprFailed across recreation.
     */
    private val viewModel: LoginViewModel by viewModels()

    /**
     * True until the first onResume ends, and gates the one-time automatic NemID start.
     */
    private var firstLoad: Boolean = true
    /**
     * Starts true, but onResume clears it before the user can tap, so the first tap after each
     * resume may start the flow.
     */
    private var nemidPressed: Boolean = true

    /**
     * These fields belong to the class, not to an instance, so they last as long as the process
     * and are shared by every LoginActivity.
     */
    companion object {
        @JvmField
        var flowResponse: String = ""
        /**
         * Written in startNemIdFlow from the sign properties and paired with flowResponse when the
         * NemIdResult is built in onResume.
         */
        var challenge: String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // Called after setContentView because its callback writes into the binding's text fields.
        loadCredentials()
        window.navigationBarColor = ContextCompat.getColor(applicationContext, R.color.colorLoginNavigationBarColor)
        window.navigationBarColor = ContextCompat.getColor(applicationContext, R.color.colorLoginBackground)

        configureBrandingForView()
    }

    override fun onStart() {
        super.onStart()

        // Listeners are reassigned on every onStart; setOnClickListener replaces the earlier
        // listener rather than adding another.
        binding.content.loginButton.setOnClickListener {
            // With the username or access code blank, no request is made and only the
            // missing-credentials text is shown.
            if (hasCredentials())
                login()
            else {
                binding.content.error.text = resources.getString(R.string.missing_credentials)
                binding.content.error.visibility = View.VISIBLE
            }
        }

        binding.content.nemidButton.setOnClickListener {
            // nemidPressed blocks a second flow from repeated taps. onResume resets it once the
            // activity is back in the foreground, and a failed start resets it, so it is set
            // before the start, whose failure may answer first.
            if (!nemidPressed) {
                nemidPressed = true
                startNemIdFlow()
            }
        }

        binding.content.helpButton.setOnClickListener {
            val loginHelpFragment = LoginHelpFragment()
            loginHelpFragment.show(supportFragmentManager, loginHelpFragment.tag)
        }

        // Returning true on Enter key-down consumes it; every other key and the key-up events
        // return false, so the field handles them as usual.
        binding.content.accessCode.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        // The same checks as the login button: credentials present, no login running.
                        if (binding.content.loginButton.isEnabled) binding.content.loginButton.performClick()
                        return@setOnKeyListener true
                    }
                }
            }
            return@setOnKeyListener false
        }

        binding.content.icon.setOnClickListener {
            // Assumes the view model has initialised clickCount. Every tap from the tenth on
            // reloads branding, e.g. the tenth tap makes the count 10 and calls
            // configureBrandingForView, and so does the eleventh.
            viewModel.clickCount.value = viewModel.clickCount.value!! + 1
            if (viewModel.clickCount.value!! >= 10) {
                configureBrandingForView()
            }
        }

        // Test toggles stay hidden and both test flags are posted as false on every start, so by
        // default the production NemID host and normal domain are used.
        binding.content.nemidTestEnv.visibility = View.GONE
        binding.content.testEnv.visibility = View.GONE

        viewModel.useNemIdTestEnvironment.postValue(false)
        viewModel.useTestDomain.postValue(false)
    }

    private fun onNemIdTestEnvChanged(v: CompoundButton, isChecked: Boolean) {
        // postValue lets these switch handlers run off the main thread; the view model applies the
        // value later on the main thread.
        viewModel.useNemIdTestEnvironment.postValue(isChecked)
    }

    private fun onTestDomainChanged(v: CompoundButton, isChecked: Boolean) {
        viewModel.useTestDomain.postValue(isChecked)
    }

    override fun onResume() {
        super.onResume()

        // Re-arms the NemID button on each return to the foreground, including after NemIDActivity
        // closes.
        if (nemidPressed)
            nemidPressed = false

        // Auto-starts NemID only on the first resume, after a one-second wait that does not block
        // the main thread. firstLoad is cleared so later resumes do not restart it.
        if (firstLoad && viewModel.showNemIdLogin()) {
            lifecycleScope.launch {
                delay(1000)
                firstLoad = false
                startNemIdFlow()
            }
        }
        firstLoad = false

        // flowResponse and challenge live in the companion object, so values set elsewhere outlive
        // this instance. The NemID exchange runs only when a response is present, differs from the
        // one excluded code, and no CPR update has failed. Otherwise a response left by the flow
        // (such as a cancel) is shown as an error code. Either way it is taken once.
        if (flowResponse.isNotEmpty() && flowResponse != "Q0FOMDAy" && !viewModel.updateCprFailed.value!!) {
            val nemidLoadingDialog = NemIdDialogFragment()
            // The dialog cannot be dismissed by the user; each exchange and login callback below
            // dismisses it instead.
            nemidLoadingDialog.isCancelable = false
            nemidLoadingDialog.dialog?.setCanceledOnTouchOutside(false)

            nemidLoadingDialog.show(supportFragmentManager, "nemIdDialog")

            // NemIdResult takes the current challenge and response before also clears
            // flowResponse.
            NemIdService.getInstance().getUnikUserFromPID(NemIdResult(challenge, flowResponse).also { flowResponse = "" }, object : CoreApiService.OnResponseListener<String> {
                override fun onSuccess(pId: String) {
                    // The pId from the exchange becomes the login identity, with the test-domain
                    // flag choosing the domain.
                    LoginService.instance.loginViaNemId(applicationContext, pId, viewModel.useTestDomain.value!!, object: CoreApiService.OnResponseListener<AuthenticationResult> {
                        override fun onSuccess(result: AuthenticationResult) {
                            val coreAppService = CoreAppService.instance
                            // Mirrors login(): the core cache is wiped once a NemID login
                            // succeeds.
                            coreAppService.wipeCache()

                            val mainActivity = Intent(this@LoginActivity, MainActivity::class.java)
                            // RESULT_OK is set before finish so any caller that started this
                            // activity for a result receives it.
                            setResult(Activity.RESULT_OK)
                            finish()
                            startActivity(mainActivity)
                            nemidLoadingDialog.dismiss()
                        }

                        override fun onFailed(message: String) {
                            onLoginFailed(message)
                            nemidLoadingDialog.dismiss()
                        }

                        override fun onError(message: String) {
                            // Only a "NOCONTENT" error opens the CPR dialog with the pId. Any
                            // other error is shown like a failed login.
                            if(message == "NOCONTENT") {
                                viewModel.showCprDialog.postValue(true)
                                // The dialog gets the pId, a fixed app identifier string and the
                                // test-domain flag, and cannot be cancelled by tapping outside.
                                val cprDialog = CprDialogFragment(pId, "dk.taltatix.beboerapp.akfbolig", viewModel.useTestDomain.value!!)
                                cprDialog.isCancelable = false
                                cprDialog.dialog?.setCanceledOnTouchOutside(false)
                                cprDialog.show(this@LoginActivity.supportFragmentManager, "cprDialog")
                            } else onLoginFailed(message)
                            nemidLoadingDialog.dismiss()
                        }
                    })
                }
                // Exchange failures are only logged. No error text is shown, so the user sees the
                // dialog close with no message.
                override fun onFailed(message: String) {
                    Log.d("GetUnikUserFromPid Failed", message)
                    nemidLoadingDialog.dismiss()
                }

                override fun onError(message: String) {
                    Log.d("GetUnikUserFromPid Error", message)
                    nemidLoadingDialog.dismiss()
                }
            })
        } else if (flowResponse.isNotEmpty()) {
            // The response is Base64-decoded and read as UTF-8 for the message; decodeBase64
            // returns null on invalid input, which formats as "null".
            binding.content.error.text = String.format(getString(R.string.nemid_errorcode), flowResponse.decodeBase64()?.utf8())
            binding.content.error.visibility = View.VISIBLE
            flowResponse = ""
        }
    }

    private fun configureBrandingForView() {
        // Posted to the root view so the visibility changes run on a later main-thread pass, after
        // the current one finishes.
        binding.root.post {
            binding.content.helpButton.visibility = if (viewModel.isHelpButtonVisible) View.VISIBLE else View.GONE
            binding.content.infoButton.visibility = if (viewModel.isInfoButtonVisible) View.VISIBLE else View.GONE
            binding.content.password.visibility = if (viewModel.isPasswordEntryVisible) View.VISIBLE else View.GONE
            binding.content.nemidLayout.visibility = if (viewModel.showNemIdLogin()) View.VISIBLE else View.GONE
            binding.content.normalloginLayout.visibility = if (viewModel.showLogin()) View.VISIBLE else View.GONE
        }

        binding.content.infoButton.setOnClickListener {
            // Does nothing while the settings are unloaded or the link is null or empty.
            val infoLink = viewModel.anonymousSettings.value?.login?.infoLink

            if (infoLink.isNullOrEmpty())
                return@setOnClickListener

            val uri = Uri.parse(infoLink)
            openUrl(uri)
        }

        // Requests the settings that the visibility flags and the info link are read from.
        viewModel.getAnonymousSettings(this)
    }

    private fun loadCredentials() {
        viewModel.retrieveAuthEntity(applicationContext, object : LoginViewModel.OnRetrieveAuthEntityListener {
            override fun onSuccess(authEntity: AuthEntity?) {
                // A null entity leaves the fields empty. The username is always restored, but
                // password and access code are restored only when rememberCredentials is set.
                if (authEntity == null) return
                // runOnUiThread is used because the view model's callback thread is not known
                // here.
                runOnUiThread {
                    binding.content.username.text = Editable.Factory.getInstance().newEditable(authEntity.username)

                    if (authEntity.rememberCredentials) {
                        binding.content.password.text = Editable.Factory.getInstance().newEditable(authEntity.password)
                        binding.content.accessCode.text = Editable.Factory.getInstance().newEditable(authEntity.accessCode)
                    }
                }
            }

            // Failures are ignored and the fields stay empty.
            override fun onFailed(message: String?) {
            }
        })
    }

    /**
     * Wipes the cache, locks the button, hides the error (INVISIBLE keeps its space) and shows
     * progress. onLoginFailed undoes this; on success the activity finishes instead.
     */
    private fun login() {
        val coreAppService = CoreAppService.instance
        coreAppService.wipeCache()
        binding.content.loginButton.text = resources.getText(R.string.logging_in)
        binding.content.loginButton.isEnabled = false
        binding.content.error.visibility = View.INVISIBLE
        binding.content.progress.show()
        LoginService.instance.login(viewModel, binding.content.username.text.toString(),
                binding.content.password.text.toString(), binding.content.accessCode.text.toString(),
                binding.content.rememberMe.isChecked, applicationContext, object :
            CoreApiService.OnResponseListener<AuthenticationResult> {
        override fun onSuccess(result: AuthenticationResult) {
            val mainActivity = Intent(this@LoginActivity, MainActivity::class.java)
            setResult(Activity.RESULT_OK)
            finish()
            startActivity(mainActivity)
        }

        override fun onFailed(message: String) {
            onLoginFailed(message)
        }

        override fun onError(message: String) {
            onLoginFailed(message)
        }
        })
    }

    private fun startNemIdFlow() {
        binding.content.progress.visibility = View.VISIBLE
        // Clears any earlier CPR update failure so the next onResume is not blocked from running
        // the exchange.
        viewModel.updateCprFailed.postValue(false)

        NemIdService.getInstance().getNemIdParameters(viewModel.useNemIdTestEnvironment.value!!, NemIdHelper.canDeeplink(applicationContext),
        object : CoreApiService.OnResponseListener<String> {
            override fun onSuccess(result: String) {
                val displayMetrics = DisplayMetrics()
                val logicalDensity = resources.displayMetrics.density
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    display?.getRealMetrics(displayMetrics)
                } else {
                    @Suppress("DEPRECATION")
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                }
                // Converts pixels to density-independent units: 1080 x 2340 px at density 2.625
                // gives about 411.4 x 891.4. If display is null, the metrics stay zero and both
                // sizes become 0.
                val physicalHeight = displayMetrics.heightPixels / logicalDensity
                val physicalWidth = displayMetrics.widthPixels / logicalDensity

                val nemIdParameters = Gson().fromJson(result, NemIdParameters::class.java)
                // Keeps the text after the last '=' minus a trailing ';': "a=b;c=xyz;" splits to
                // ["a","b;c","xyz;"] and yields "xyz". Without any '=', the whole string is used.
                challenge = nemIdParameters.signProperties.split('=').last().removeSuffix(";")

                val baseURL = if (viewModel.useNemIdTestEnvironment.value!!) "https://appletk.danid.dk" else "https://applet.danid.dk"
                // Appends the current time in milliseconds to the launcher path of the chosen base
                // URL.
                val nemIdUrl = "$baseURL/launcher/lmt/${Date().time}"

                val nemIDActivity = Intent(this@LoginActivity, NemIDActivity::class.java)

                // Extra keys come from string resources, not literals, so the receiving activity
                // must look them up the same way.
                nemIDActivity.putExtra(resources.getString(R.string.nemid_login_baseurl), baseURL)
                nemIDActivity.putExtra(resources.getString(R.string.nemid_login_url), nemIdUrl)
                nemIDActivity.putExtra(resources.getString(R.string.nemid_login_parameters), result)
                nemIDActivity.putExtra(resources.getString(R.string.nemid_login_width), physicalWidth.toString())
                nemIDActivity.putExtra(resources.getString(R.string.nemid_login_height), physicalHeight.toString())

                startActivity(nemIDActivity)

                // NemIDActivity is already started; the spinner is hidden on the UI thread because
                // this callback's thread is not known.
                runOnUiThread { binding.content.progress.visibility = View.GONE }
            }

            // Without parameters NemID cannot start: the spinner goes, the error shows and the
            // button takes a new tap.
            override fun onFailed(message: String) {
                Log.d("NemIdParameter", "Failed $message")
                nemidPressed = false
                onLoginFailed(getString(R.string.error_unknown))
            }

            override fun onError(message: String) {
                Log.d("NemIdParameter", "Error $message")
                nemidPressed = false
                onLoginFailed(getString(R.string.error_unknown))
            }
        })
    }

    /**
     * Shared by the credential and NemID paths. It runs on the UI thread, restores the button
     * label and enabled state, hides progress and shows the message.
     */
    fun onLoginFailed(message: String) {
        runOnUiThread {
            binding.content.loginButton.text = resources.getText(R.string.log_in)
            binding.content.loginButton.isEnabled = true
            binding.content.progress.hide()
            binding.content.error.text = message
            binding.content.error.visibility = View.VISIBLE
        }
    }

    private fun hasCredentials() : Boolean {
        // Requires a non-blank username and access code; the password is not checked, and its
        // field can be hidden by branding.
        return !(binding.content.username.text.isNullOrBlank() || binding.content.accessCode.text.isNullOrBlank())
    }
}
