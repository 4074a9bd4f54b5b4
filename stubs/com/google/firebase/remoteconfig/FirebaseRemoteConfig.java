// Stand-in for Firebase Remote Config (not the real SDK): nothing is fetched; values come from the
// defaults set with setDefaultsAsync (the app's res/xml defaults file: defaultsMap/entry/key/value).
// fetchAndActivate() and activate() complete at once with false (no new values).
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {}

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public String getString(String key) {
        String v = defaults.get(key);
        return v != null ? v : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        String v = defaults.get(key);
        if (v == null) return DEFAULT_VALUE_FOR_BOOLEAN;
        switch (v.trim().toLowerCase()) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    public long getLong(String key) {
        String v = defaults.get(key);
        if (v == null) return DEFAULT_VALUE_FOR_LONG;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are kept but never read here, while the real SDK applies the fetch interval
        // and timeout to its fetches.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * The file is parsed on the calling thread, and its entries are merged into any defaults
     * already set, while the real SDK works in the background and replaces earlier defaults.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser xml = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int ev = xml.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = xml.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (ev == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName()) && key != null && value != null) defaults.put(key, value);
                    if ("entry".equals(xml.getName())) key = value = null;
                    tag = null;
                } else if (ev == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = xml.getText();
                    else if ("value".equals(tag)) value = xml.getText();
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * The listener is dropped at once, and the returned remove() does nothing, while the real SDK
     * keeps the listener until it is removed.
     */
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        return () -> { };
    }
}
