package dk.taltatix.beboerapp

import android.os.Looper
import dk.taltatix.beboerapp.stubs.DawaServer
import dk.taltatix.beboerapp.stubs.TenantApiServer
import dk.taltatix.beboerapp.utils.AppService
import dk.taltatix.beboerapp.utils.CoreApiService
import dk.taltatix.beboerapp.utils.CoreAppService
import dk.taltatix.beboerapp.utils.DawaService
import dk.taltatix.beboerapp.utils.MemoryCache
import dk.taltatix.beboerapp.utils.NemIdService
import dk.taltatix.beboerapp.utils.UserSession
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app against the tenant API replacement: starts a fresh server, points the app's
 * services at it (the setting that replaces the code's host names) and clears what earlier tests
 * left in the app's singletons.
 */
object TestApp {
    lateinit var server: TenantApiServer
    lateinit var dawa: DawaServer

    fun start(): TenantApiServer {
        // A device creates the providers of the app's manifest at start; Robolectric only on first use.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "dk.taltatix.beboerapp.com.squareup.picasso")
        // FileProvider keeps each authority's folders, which lie in each test's own data folder, in a static map.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        server = TenantApiServer().also { it.start() }
        pointServicesAt(server.url)
        dawa = DawaServer().also { it.start() }
        DawaService.instance.baseAddress = dawa.url
        UserSession.getInstance().clearSession(RuntimeEnvironment.getApplication())
        MemoryCache.getInstance().wipeCache()
        CoreAppService.instance.apply { username = null; password = null; accessCode = null; pid = null; context = null; jwt = "" }
        // A test that ended during a silent re-login leaves the services waiting for its outcome.
        for (service in listOf(CoreAppService.instance, AppService.instance, NemIdService.getInstance())) {
            CoreApiService::class.java.getDeclaredField("isRecoveringFromUnauthorizedCall").apply { isAccessible = true }.set(service, false)
            (CoreApiService::class.java.getDeclaredField("awaitingUnauthorizedCalls").apply { isAccessible = true }.get(service) as ArrayList<*>).clear()
        }
        return server
    }

    fun stop() { server.stop(); dawa.stop() }

    fun pointServicesAt(url: String) {
        CoreAppService.instance.baseAddress = url
        AppService.instance.baseAddress = url
        NemIdService.getInstance().baseAddress = url
    }

    /** Runs the main looper until the condition holds: the app's calls answer on OkHttp's threads. */
    fun waitFor(what: String, timeoutMillis: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("Timed out waiting for $what")
    }
}

/** Logs in through the app's own LoginService, as the login screen does, and waits for the session. */
fun TestApp.logIn(username: String = "mette.jensen", accessCode: String = "4821", password: String = "") {
    val app = RuntimeEnvironment.getApplication()
    val model = dk.taltatix.beboerapp.ui.login.LoginViewModel()
    var done = false
    dk.taltatix.beboerapp.utils.LoginService.instance.login(model, username, password, accessCode, false, app,
        object : dk.taltatix.beboerapp.utils.CoreApiService.OnResponseListener<dk.taltatix.beboerapp.models.core.auth.AuthenticationResult> {
            override fun onSuccess(result: dk.taltatix.beboerapp.models.core.auth.AuthenticationResult) { done = true }
            override fun onError(message: String) = fail("Login failed: $message")
            override fun onFailed(message: String) = fail("Login failed: $message")
        })
    waitFor("the login") { done && UserSession.getInstance().isInitialized }
}
