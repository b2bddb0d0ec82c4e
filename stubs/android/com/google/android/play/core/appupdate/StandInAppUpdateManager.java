/*
 * The app store's side of the stand-in for Play's in-app update library; not the real library.
 * No update is available until a test calls offerUpdate(); a started flexible update then stays
 * pending until the test calls finishDownload() or failDownload(errorCode).
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.ArrayList;
import java.util.List;

public class StandInAppUpdateManager implements AppUpdateManager {
    public static final StandInAppUpdateManager instance = new StandInAppUpdateManager();

    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    private boolean updateOffered;
    private boolean flowStarted;
    private boolean completed;

    public void offerUpdate() {
        updateOffered = true;
    }

    public boolean isFlowStarted() {
        return flowStarted;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void finishDownload() {
        notifyListeners(new InstallState(InstallStatus.DOWNLOADED, 0));
    }

    public void failDownload(int errorCode) {
        notifyListeners(new InstallState(InstallStatus.FAILED, errorCode));
    }

    /** Back to the default: no update, no listeners. */
    public void reset() {
        listeners.clear();
        updateOffered = false;
        flowStarted = false;
        completed = false;
    }

    @Override
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        int availability = updateOffered ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
        return Task.forResult(new AppUpdateInfo(availability, InstallStatus.UNKNOWN));
    }

    @Override
    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    /**
     * Ignores type, activity and request code and opens no store screen, unlike Play.
     */
    @Override
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) {
        flowStarted = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
        return flowStarted;
    }

    /**
     * Only sets a flag, whereas Play installs the update and restarts the app.
     */
    @Override
    public Task<Void> completeUpdate() {
        completed = true;
        return Task.forResult(null);
    }

    private void notifyListeners(InstallState state) {
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }
}
