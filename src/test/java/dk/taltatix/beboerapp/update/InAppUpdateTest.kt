package dk.taltatix.beboerapp.update

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.play.core.appupdate.StandInAppUpdateManager
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.logIn
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {
    private val store = StandInAppUpdateManager.instance

    @Before
    fun setUp() {
        // Reset before the app starts, so no offer, flag or listener left by an earlier test is
        // seen.
        store.reset()
        TestApp.start()
        TestApp.logIn()
        // Offered before any activity is built, so the activity's update check already sees it.
        store.offerUpdate()
    }

    @After
    fun tearDown() {
        store.reset()
        TestApp.stop()
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals `text` exactly,
     * or null if there is none.
     */
    private fun View.withText(text: String): TextView? = when (this) {
        is TextView -> takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun Activity.shown(text: String): TextView? {
        // Idles first, so views posted by the listener callback are on screen.
        shadowOf(Looper.getMainLooper()).idle()
        return window.decorView.withText(text)
    }

    @Test
    fun offersARestartOnceTheUpdateIsDownloaded() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // `setup()` alone already started the update flow.
        assertTrue(store.isFlowStarted)

        store.finishDownload()
        assertNotNull(activity.shown(activity.getString(R.string.update_has_been_downloaded)))
        activity.shown(activity.getString(R.string.restart))!!.performClick()
        // Tapping restart reached `completeUpdate` on the store.
        assertTrue(store.isCompleted)
    }

    @Test
    fun showsTheErrorCodeWhenTheDownloadFails() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        store.failDownload(-100)
        // The failure's error code appears in the shown message.
        assertNotNull(activity.shown("Opdateringen mislykkedes. Fejlkode: -100"))
    }
}
