package com.ixlalix.jihachul.util;

import android.app.Activity;

import com.ixlalix.jihachul.DefineAdUnitId;

/**
 * Starts the ADx ad SDK once per process and hands control back on the main thread, where the
 * callers build their ad views.
 */
public class ADxUtil {
    private static final String TAG = "ADxUtil";

    private static boolean mIsInitialized = false;

    public static void requestADxInit(Activity activity, Runnable onInitialized) {
        requestADxInit(activity, null, onInitialized);
    }

    /**
     * The SDK needs no set-up call of its own here, so the first request only marks it started.
     * onInitialized runs on the main thread on every request; adUnitId (may be null) is only logged.
     */
    public static synchronized void requestADxInit(Activity activity, String adUnitId, Runnable onInitialized) {
        if (!mIsInitialized) {
            mIsInitialized = true;
            IdLog.i(TAG, "ADx init " + DefineAdUnitId.ADX_APP_ID + " for " + adUnitId);
        }

        if (onInitialized != null && activity != null && !activity.isFinishing()) {
            UiThreadManager.runOnUiThread(onInitialized);
        }
    }
}
