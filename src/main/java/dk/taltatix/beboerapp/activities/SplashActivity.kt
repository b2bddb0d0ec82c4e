package dk.taltatix.beboerapp.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dk.taltatix.beboerapp.utils.UserSession

/**
 * The launcher: the main screen when a session is running, else the login screen. Extras (such as
 * a notification's action) are handed on.
 */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val next = Intent(this, if (UserSession.getInstance().isInitialized) MainActivity::class.java else LoginActivity::class.java)
        intent.extras?.let { next.putExtras(it) }
        startActivity(next)
        finish()
    }
}
