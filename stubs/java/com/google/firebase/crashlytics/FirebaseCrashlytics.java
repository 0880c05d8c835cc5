// Stand-in for Firebase Crashlytics: no crash-report service here, so recorded exceptions are only
// logged.
package com.google.firebase.crashlytics;

import com.ixlalix.jihachul.util.IdLog;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void recordException(Throwable throwable) { IdLog.e("FirebaseCrashlytics", "recorded exception", throwable); }
}
