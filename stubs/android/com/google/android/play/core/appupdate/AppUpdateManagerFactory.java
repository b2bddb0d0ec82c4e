/*
 * Stand-in for Play's in-app update library, for running under Robolectric; not the real library.
 * It stands for the app store: by default no update is available. Only a test's own call to
 * StandInAppUpdateManager offers one, and decides whether its download completes or fails.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return StandInAppUpdateManager.instance;
    }
}
