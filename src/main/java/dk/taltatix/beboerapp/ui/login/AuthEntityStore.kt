package dk.taltatix.beboerapp.ui.login

import android.content.Context
import androidx.room.Room
import dk.taltatix.beboerapp.persistence.AuthDatabase

/** Reads the saved login, if any. Runs off the main thread. */
fun fetchAuthEntity(context: Context, listener: LoginViewModel.OnRetrieveAuthEntityListener) {
    try {
        val db = Room.databaseBuilder(context, AuthDatabase::class.java, "auth_db").build()
        listener.onSuccess(db.authenticationResultDao().load())
    } catch (e: Exception) {
        listener.onFailed(e.localizedMessage)
    }
}
