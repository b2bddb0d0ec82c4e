/* Stand-in for Play's InstallStateUpdatedListener, for running under Robolectric. */
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
