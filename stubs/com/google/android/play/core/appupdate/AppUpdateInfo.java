// Stand-in for Play in-app update AppUpdateInfo (not the real library): no update available.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    AppUpdateInfo() {}

    public int updateAvailability() { return UpdateAvailability.UPDATE_NOT_AVAILABLE; }

    public int installStatus() { return InstallStatus.UNKNOWN; }

    public int availableVersionCode() { return 0; }

    public int updatePriority() { return 0; }

    public boolean isUpdateTypeAllowed(int appUpdateType) { return false; }
}
