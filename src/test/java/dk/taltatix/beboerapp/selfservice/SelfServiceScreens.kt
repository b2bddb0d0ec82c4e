package dk.taltatix.beboerapp.selfservice

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import dk.taltatix.beboerapp.R
import dk.taltatix.beboerapp.TestApp
import dk.taltatix.beboerapp.activities.MainActivity
import dk.taltatix.beboerapp.logIn
import dk.taltatix.beboerapp.stubs.TenantData
import dk.taltatix.beboerapp.ui.selfservice.SubmitApplicationDialog
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Logs in, opens the main screen (through [controller], to turn it later) and goes to [destination]. */
fun openSelfService(destination: Int, username: String = "mette.jensen", accessCode: String = "4821",
                    controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)): MainActivity {
    TestApp.logIn(username, accessCode)
    val activity = controller.setup().get()
    activity.findNavController(R.id.nav_host_fragment).navigate(destination)
    idleFor(10)
    return activity
}

val MainActivity.shownFragment: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]

fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun tenant(username: String = "mette.jensen"): TenantData = TestApp.server.findTenant(username)!!

/** Binds row [position] of a list as the RecyclerView would and returns its view. */
fun <VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.row(parent: RecyclerView, position: Int): View {
    val holder = createViewHolder(parent, getItemViewType(position))
    onBindViewHolder(holder, position)
    return holder.itemView
}

/** The text the submit dialog ends with, once the answer has come. */
fun submitResult(): String {
    TestApp.waitFor("the submit result") { (ShadowDialog.getLatestDialog() as? SubmitApplicationDialog)?.findViewById<View>(R.id.ok_button)?.visibility == View.VISIBLE }
    return ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.info).text.toString()
}
