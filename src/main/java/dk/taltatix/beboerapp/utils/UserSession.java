package dk.taltatix.beboerapp.utils;

import android.content.Context;

import androidx.room.Room;

import dk.taltatix.beboerapp.models.core.auth.AuthenticationResult;
import dk.taltatix.beboerapp.models.core.settings.Settings;
import dk.taltatix.beboerapp.persistence.AuthDatabase;

/**
 * The logged-in tenant: the login result and the settings fetched after it. Setting the login
 * result hands its tokens to the services, so every later call carries them.
 */
public class UserSession {
    public static final UserSession instance = new UserSession();

    private AuthenticationResult authenticationResult;
    private Settings settings;

    public static UserSession getInstance() {
        return instance;
    }

    public boolean isInitialized() {
        return authenticationResult != null && settings != null;
    }

    public AuthenticationResult getAuthenticationResult() {
        return authenticationResult;
    }

    public void setAuthenticationResult(AuthenticationResult authenticationResult) {
        this.authenticationResult = authenticationResult;
        CoreAppService.Companion.getInstance().setJwt(authenticationResult.getJwt());
        AppService.Companion.getInstance().setAuthToken(authenticationResult.getToken());
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void clearSession(Context context) {
        clearSession(context, false);
    }

    /** With forgetSavedLogin, the saved login is deleted too, so the next start asks for a login. */
    public void clearSession(Context context, boolean forgetSavedLogin) {
        authenticationResult = null;
        settings = null;
        if (forgetSavedLogin) {
            Context appContext = context.getApplicationContext();
            new Thread(() -> Room.databaseBuilder(appContext, AuthDatabase.class, "auth_db").build()
                    .authenticationResultDao().deleteAll()).start();
        }
    }
}
