/* Stand-in for Play's InstallState, for running under Robolectric; not the real library. */
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;
    private final int installErrorCode;

    public InstallState(int installStatus, int installErrorCode) {
        this.installStatus = installStatus;
        this.installErrorCode = installErrorCode;
    }

    public int installStatus() {
        return installStatus;
    }

    public int installErrorCode() {
        return installErrorCode;
    }
}
