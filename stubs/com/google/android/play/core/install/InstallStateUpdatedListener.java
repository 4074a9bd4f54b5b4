// Stand-in for Play in-app update InstallStateUpdatedListener (not the real library).
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
