package dk.taltatix.beboerapp.utils

import androidx.room.Room
import dk.taltatix.beboerapp.models.core.auth.AuthenticationResult
import dk.taltatix.beboerapp.persistence.AuthDatabase

/** Stores a renewed login result with the saved session. Runs off the main thread. */
fun updateSessionIo(service: CoreAppService, result: AuthenticationResult) {
    val context = service.context ?: return
    val db = Room.databaseBuilder(context, AuthDatabase::class.java, "auth_db").build()
    val entity = db.authenticationResultDao().load() ?: return
    entity.loginData = result
    db.authenticationResultDao().update(entity)
}
