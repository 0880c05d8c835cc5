// Stand-in for Firebase Analytics: no analytics service here, so events and user properties are
// only logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.ixlalix.jihachul.util.IdLog;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) { return INSTANCE; }

    public void logEvent(String name, Bundle params) { IdLog.d(TAG, "event " + name + " " + params); }

    public void setUserProperty(String name, String value) { IdLog.d(TAG, "user property " + name + "=" + value); }
}
