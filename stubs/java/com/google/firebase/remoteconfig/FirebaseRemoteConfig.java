// Stand-in for Firebase Remote Config: no server and no defaults set here, so getLong gives 0,
// the default of every key.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public long getLong(String key) { return 0L; }
}
