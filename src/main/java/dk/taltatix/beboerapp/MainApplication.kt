package dk.taltatix.beboerapp

import android.app.Application
import android.content.Context

class MainApplication : Application() {

    companion object {
        /** The application context, read by services that live outside any activity. */
        lateinit var applicationContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        MainApplication.applicationContext = applicationContext
    }
}
