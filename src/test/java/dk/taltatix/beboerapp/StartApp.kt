package dk.taltatix.beboerapp

import android.graphics.Bitmap
import android.graphics.Canvas
import dk.taltatix.beboerapp.activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app (README: the start command): the tenant API replacement on this machine, then the
 * launcher activity under Robolectric, following it to the screen it opens, saved as
 * target/screen.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        TestApp.start()
        try {
            val launcher = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val next = shadowOf(launcher).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().visible().get()
            TestApp.waitFor("the screen") { screen.window.decorView.width > 0 }

            val view = screen.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Reached ${screen.javaClass.simpleName}; saved target/screen.png")
        } finally {
            TestApp.stop()
        }
    }
}
