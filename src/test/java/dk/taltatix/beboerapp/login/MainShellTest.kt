package dk.taltatix.beboerapp.login

import android.widget.TextView
import androidx.navigation.findNavController
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.logIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @Before
    fun setUp() {
        TestApp.start()
    }

    @After
    fun tearDown() = TestApp.stop()

    @Test
    fun opensOnHomeWithTheTenantInTheDrawerHeader() {
        TestApp.logIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val header = activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).getHeaderView(0)

        assertEquals(R.id.nav_home, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertEquals("Mette Kjær Jensen", header.findViewById<TextView>(R.id.header_title).text.toString())
        assertEquals("MJ", header.findViewById<TextView>(R.id.header_initials).text.toString())
    }
}
