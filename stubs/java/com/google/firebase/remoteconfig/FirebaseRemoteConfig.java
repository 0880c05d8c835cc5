// Stand-in for Firebase Remote Config: no server here, so every key keeps its default
// (getLong of an unknown key gives 0).
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public void setDefaultsAsync(Map<String, Object> values) { defaults.putAll(values); }

    public long getLong(String key) {
        Object v = defaults.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }
}
