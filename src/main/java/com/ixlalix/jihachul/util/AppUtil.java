package com.ixlalix.jihachul.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import java.util.List;

/**
 * App-wide helpers: the store review prompt and the foreground check.
 */
public class AppUtil {
    private static final String TAG = "AppUtil";

    private static final String KEY_REVIEW_POPUP_COUNT = "review_popup_count";
    // The prompt is due once, on this call.
    private static final int REVIEW_POPUP_AT = 10;

    /**
     * Counts the calls and shows the "rate this app" dialog once, on the REVIEW_POPUP_AT-th.
     * Returns the shown dialog, or null when it is not due.
     */
    public static AlertDialog showReviewPopup(final Activity activity, String lang) {
        int count = PreferenceUtil.getProperty(activity, KEY_REVIEW_POPUP_COUNT, 0) + 1;
        PreferenceUtil.setProperty(activity, KEY_REVIEW_POPUP_COUNT, count);
        if (count != REVIEW_POPUP_AT || activity.isFinishing()) {
            return null;
        }

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(JStringUtil.getString("rate_" + lang))
                .setMessage(JStringUtil.getString("review_msg_" + lang))
                .setPositiveButton(JStringUtil.getString("ok_" + lang), (d, which) -> {
                    // The app's own store page, as the settings screen opens it.
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                    try {
                        activity.startActivity(marketIntent);
                    } catch (ActivityNotFoundException e) {
                        IdLog.e(TAG, "no store app", e);
                    }
                })
                .setNegativeButton(JStringUtil.getString("cancel_" + lang), null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * true when this app's process is the one the user sees.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == Process.myPid()) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
