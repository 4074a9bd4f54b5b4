// Stand-in for Firebase Remote Config ConfigUpdateListenerRegistration (not the real SDK).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
