/*
 * Keeps at most one tracked progress dialog and one tracked alert dialog in static fields, all
 * guarded by one shared lock. Progress requests are counted. Each showProgressDialog raises
 * progressDialogCount and each closeProgressDialog lowers it. The dialog is dismissed only when
 * the last request closes or when closeAllProgressDialog runs. The alert helpers first clear every
 * dialog through closeDialog, then build an AlertDialog from an Activity and show it through
 * UiThreadManager.runOnUiThread, ignoring any exception from show or dismiss.
 */
package com.ixlalix.jihachul.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.webkit.JsResult;

import java.util.Timer;

public class DialogManager {

    private static final String TAG = "DialogManager";
    /**
     * Single monitor shared by every method, runnable and the fallback button listener, so the
     * counter, the flag and the dialog references change together.
     */
    private static final Object lock = new Object[0];

    /**
     * Progress dialog currently tracked; it is set when a new one is shown and cleared only by
     * closeAllProgressDialog.
     */
    private static ProgressDialog mProgressDialog = null;
    /**
     * Alert dialog that closeAlertDialog dismisses; showProgressDialog also checks it and creates
     * no progress dialog while it is showing.
     */
    private static AlertDialog mAlertDialog = null;
    /**
     * Attached to each progress dialog when that dialog is created, so changing it later does not
     * affect a dialog already on screen.
     */
    private static OnCancelListener mOnCancelListener = null;
    /**
     * Fallback button handler used when a caller passes no listener, so the button still dismisses
     * its dialog.
     */
    private static final OnClickListener dummyListener = new DummyListener();

    private static Timer progressTimer = null;
    /**
     * Number of outstanding progress requests. For example, two shows followed by one close leave
     * it at 1 with the dialog still open, and a second close dismisses the dialog and resets it to
     * 0.
     */
    private static int progressDialogCount = 0;
    /**
     * Set to true by closeAllProgressDialog; show runnables that are still pending see it and
     * return without counting or showing.
     */
    private static boolean allProgressDialogCloseRequest = false;

    private DialogManager() {

    }

    public static void closeDialog() {

        // Progress dialogs are closed directly on the calling thread, while the alert is closed
        // through the runnable in closeAlertDialog.
        closeAllProgressDialog();
        closeAlertDialog();
    }

    public static void closeProgressDialog() {

        UiThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                synchronized (lock) {

                    IdLog.v(TAG, "closeProgressDialog() START: " + progressDialogCount);

                    // Other requests are still outstanding, so only the count drops and the dialog
                    // stays up.
                    if (progressDialogCount > 1) {
                        progressDialogCount--;
                    } else {

                        // closeAllProgressDialog sets the close-all flag. Saving and restoring it
                        // keeps an ordinary last close from also dropping show requests that were
                        // issued before this runnable ran.
                        boolean closeRequest = allProgressDialogCloseRequest;
                        closeAllProgressDialog();
                        allProgressDialogCloseRequest = closeRequest;
                    }

                    IdLog.v(TAG, "closeProgressDialog() END: " + progressDialogCount);
                }
            }
        });
    }

    /**
     * Dismisses the progress dialog whatever the count is, resets the count to 0 and flags that
     * pending shows must be skipped; unlike the other close methods it runs on the caller's
     * thread.
     */
    public static void closeAllProgressDialog() {

        synchronized (lock) {

            allProgressDialogCloseRequest = true;

            IdLog.v(TAG, "closeAllProgressDialog() START: " + progressDialogCount);

            if (mProgressDialog != null && mProgressDialog.isShowing()) {

                IdLog.v(TAG, "closeAllProgressDialog() : close progress dialog");

                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                }
            }

            // The reference and the counter are reset even when dismiss threw or the dialog was
            // not showing, so the next show starts from zero.
            mProgressDialog = null;
            progressDialogCount = 0;

            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }

            IdLog.v(TAG, "closeAllProgressDialog() END: " + progressDialogCount);
        }
    }

    public static void closeAlertDialog() {

        UiThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                synchronized (lock) {

                    IdLog.v(TAG, "closeAlertDialog() START");

                    if (mAlertDialog != null && mAlertDialog.isShowing()) {

                        IdLog.v(TAG, "closeAlertDialog() : close alser dialog");

                        try {
                            mAlertDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }

                    // Cleared even when the dialog was not showing, so a stale alert reference no
                    // longer blocks later progress requests.
                    mAlertDialog = null;

                    IdLog.v(TAG, "closeAlertDialog() END");
                }
            }
        });

    }

    public static void showProgressDialog(final Activity activity, final String title,
                                          final String message) {
        showProgressDialog(activity, title, message, true);
    }

    public static void showProgressDialog(final Activity activity, final String title,
                                          final String message, final boolean cancelable) {

        showProgressDialog(activity, title, message, cancelable, 0);
    }

    public static void showProgressDialog(final Activity activity, final String title,
                                          final String message, final boolean cancelable, final long delay) {

        // The flag is cleared under the lock before the runnable is handed off, so a close-all
        // that runs after this point but before the runnable still cancels this request.
        synchronized (lock) {

            allProgressDialogCloseRequest = false;

            UiThreadManager.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    synchronized (lock) {

                        IdLog.v(TAG, "showProgressDialog() START: " + progressDialogCount);

                        // A closeAllProgressDialog ran after this request was made, so the request
                        // is dropped without touching the count.
                        if (allProgressDialogCloseRequest) {

                            return;
                        }

                        // The count rises even when no dialog is created below, so each show still
                        // needs a matching closeProgressDialog.
                        progressDialogCount++;

                        if (mAlertDialog == null || !mAlertDialog.isShowing()) {

                            if (progressTimer != null) {
                                progressTimer.cancel();
                            }

                            // Nested requests reuse the dialog already visible; a null activity
                            // only raises the count.
                            if ((mProgressDialog == null || !mProgressDialog.isShowing()) && activity != null) {

                                mProgressDialog = new ProgressDialog(activity);

                                if (title != null) {

                                    mProgressDialog.setTitle(title);
                                }

                                if (message != null) {

                                    mProgressDialog.setMessage(message);
                                }

                                mProgressDialog.setCancelable(cancelable);
                                mProgressDialog.setOnCancelListener(mOnCancelListener);

                                try {
                                    mProgressDialog.show();
                                } catch (Exception e) {
                                }
                            }
                        }

                        IdLog.v(TAG, "showProgressDialog() END: " + progressDialogCount);
                    }
                }
            });
        }
    }

    /**
     * Unlike the other helpers, this one neither takes the lock nor closes existing dialogs; it
     * only replaces the tracked alert with the newly shown one.
     */
    public static void showAlertDialog(final AlertDialog.Builder builder) {
        UiThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                IdLog.v(TAG, "showAlertDialog()");

                try {
                    mAlertDialog = builder.show();
                } catch (Exception e) {
                }

                IdLog.v(TAG, "showAlertDialog() END");
            }
        });
    }

    public static void showAlertDialogWithOkButton(final Activity activity,
                                                   final String message, final OnClickListener okListener) {
        showAlertDialogWithOkButton(activity, null, message, null, okListener);
    }

    public static void showAlertDialogWithOkButton(final Activity activity, final String title,
                                                   final String message, final OnClickListener okListener) {
        showAlertDialogWithOkButton(activity, title, message, null, okListener);
    }

    public static void showAlertDialogWithOkButton(final Activity activity, final String title,
                                                   final String message, final String okText,
                                                   final OnClickListener okListener) {

        synchronized (lock) {

            IdLog.v(TAG, "showAlertDialogWithOkButton()");

            // Every open dialog is cleared before the new alert is built.
            closeDialog();

            if (activity != null) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                if (title != null) {

                    builder.setTitle(title);
                }

                builder.setMessage(message);

                // A null okText falls back to the platform OK string, and a null listener falls
                // back to dummyListener.
                builder.setPositiveButton(okText == null ? ResourceUtil.getString(activity,
                                android.R.string.ok) : okText,
                        okListener == null ? dummyListener : okListener);

                // The dialog can be left only through its button, not through back or an outside
                // touch.
                builder.setCancelable(false);

                UiThreadManager.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        synchronized (lock) {

                            try {
                                mAlertDialog = builder.show();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        }
    }

    public static void showAlertDialogWithOkCancelButton(final Activity activity,
                                                         final String message, final OnClickListener okListener,
                                                         final OnClickListener cancelListener, final JsResult result) {

        showAlertDialogWithOkCancelButton(activity, null, message, null, okListener, null,
                cancelListener, result);
    }

    public static void showAlertDialogWithOkCancelButton(final Activity activity,
                                                         final String message, final OnClickListener okListener,
                                                         final OnClickListener cancelListener) {

        showAlertDialogWithOkCancelButton(activity, null, message, null, okListener, null,
                cancelListener, null);
    }

    public static void showAlertDialogWithOkCancelButton(final Activity activity,
                                                         final String title, final String message, final OnClickListener okListener,
                                                         final OnClickListener cancelListener) {

        showAlertDialogWithOkCancelButton(activity, title, message, null, okListener, null,
                cancelListener, null);
    }

    public static void showAlertDialogWithOkCancelButton(final Activity activity,
                                                         final String message, final String okText,
                                                         final OnClickListener okListener, final String negativeText,
                                                         final OnClickListener negativeListener) {

        showAlertDialogWithOkCancelButton(activity, null, message, okText, okListener, negativeText,
                negativeListener, null);
    }

    public static void showAlertDialogWithOkCancelButton(final Activity activity,
                                                         final String title, final String message, final String positiveText,
                                                         final OnClickListener positiveListener, final String negativeText,
                                                         final OnClickListener negativeListener, final JsResult result) {

        synchronized (lock) {

            IdLog.v(TAG, "showAlertDialogWithOkCancelButton()");

            closeDialog();

            if (activity != null) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                // Cancelling by back press is allowed only when no custom negative text was given.
                builder.setCancelable(negativeText == null ? true : false);

                if (title != null) {

                    builder.setTitle(title);
                }

                builder.setMessage(message);

                final OnClickListener positiveButtonListener = positiveListener == null ? dummyListener
                        : positiveListener;

                final OnClickListener negativeButtonListener = negativeListener == null ? dummyListener
                        : negativeListener;

                String yesText = positiveText == null ? ResourceUtil.getString(activity,
                        android.R.string.ok) : positiveText;
                String noText = negativeText == null ? ResourceUtil.getString(activity,
                        android.R.string.cancel) : negativeText;

                builder.setPositiveButton(yesText, positiveButtonListener);
                builder.setNegativeButton(noText, negativeButtonListener);

                // With a JsResult from a WebView JavaScript dialog, cancelling reports the
                // cancellation to the page; without one, it clears all dialogs.
                builder.setOnCancelListener(new OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                        if (result == null) {

                            closeDialog();
                        } else {

                            result.cancel();
                        }
                    }
                });

                UiThreadManager.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        try {
                            // The dialog shown here is not stored in mAlertDialog, so
                            // closeAlertDialog and the progress-dialog check do not see it.
                            builder.show();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    }

    /**
     * Dismisses the clicked dialog under the shared lock and ignores any exception from dismiss.
     */
    private static class DummyListener implements OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            synchronized (lock) {

                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Applies only to progress dialogs created after this call; passing null leaves new dialogs
     * without a cancel listener.
     */
    public static void setOnCancelListener(final OnCancelListener onCancelListener) {

        mOnCancelListener = onCancelListener;
    }
}
