/*
 * Checks under Robolectric that the checked-in login-help binding inflates into a plain
 * AppCompatActivity, exposes its title and progress views, and attaches to the container it was
 * given.
 */
package dk.taltatix.beboerapp

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import dk.taltatix.beboerapp.databinding.FragmentLoginHelpBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun checkedInBindingInflatesInAnActivityOfTheAppTheme() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        // Passing true attaches the inflated root to container, which the last assertion checks by
        // identity.
        val binding = FragmentLoginHelpBinding.inflate(activity.layoutInflater, container, true)
        assertTrue(MainApplication.applicationContext is MainApplication)
        assertNotNull(binding.title)
        assertNotNull(binding.progress)
        assertTrue(binding.root.parent === container)
    }
}
