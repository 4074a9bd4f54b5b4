// Stand-in for Firebase Remote Config ConfigUpdate (not the real SDK).
package com.google.firebase.remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {
    public static ConfigUpdate create(Set<String> updatedKeys) {
        return new ConfigUpdate() {
            @Override
            public Set<String> getUpdatedKeys() {
                return updatedKeys;
            }
        };
    }

    public abstract Set<String> getUpdatedKeys();
}
