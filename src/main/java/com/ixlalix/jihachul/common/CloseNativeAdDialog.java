package com.ixlalix.jihachul.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.adxcorp.ads.nativeads.AdxNativeAdFactory;
import com.ixlalix.jihachul.databinding.CloseNativeAdDialogLayoutBinding;
import com.ixlalix.jihachul.jihachul;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JStringUtil;

/**
 * Exit confirmation with a native ad above the buttons. Positive runs its listener (the caller
 * finishes there); negative only closes the dialog.
 */
public class CloseNativeAdDialog extends Dialog {
    private static final String TAG = "CloseNativeAdDialog";
    // The unit the main screen preloads before it builds this dialog.
    private static final String NATIVE_AD_UNIT_ID = "YOUR_ADX_NATIVE_AD_UNIT_ID";

    private final Activity mActivity;
    private final String lang;
    private CloseNativeAdDialogLayoutBinding viewBinding;
    private DialogInterface.OnClickListener mPositiveButtonClickListener;
    private DialogInterface.OnClickListener mNegativeButtonClickListener;

    public CloseNativeAdDialog(Activity activity, String lang) {
        super(activity);
        this.mActivity = activity;
        this.lang = lang;
    }

    public void setPositiveButtonClickListener(DialogInterface.OnClickListener listener) {
        mPositiveButtonClickListener = listener;
    }

    public void setNegativeButtonClickListener(DialogInterface.OnClickListener listener) {
        mNegativeButtonClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        viewBinding = CloseNativeAdDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        viewBinding.messageTextView.setText(JStringUtil.getString("exit_msg_" + lang));
        viewBinding.positiveButton.setText(JStringUtil.getString("ok_" + lang));
        viewBinding.negativeButton.setText(JStringUtil.getString("cancel_" + lang));

        // Dismissed first, so the window is gone before the listener finishes the activity.
        viewBinding.positiveButton.setOnClickListener(v -> {
            dismiss();
            if (mPositiveButtonClickListener != null) {
                mPositiveButtonClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        });
        viewBinding.negativeButton.setOnClickListener(v -> {
            dismiss();
            if (mNegativeButtonClickListener != null) {
                mNegativeButtonClickListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            }
        });
    }

    /**
     * Each show tries the slot again until an ad view is in it, since the preload may finish
     * after the first show.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (jihachul.mIsAdfreeUser || viewBinding.nativeAdConatiner.getChildCount() > 0) {
            return;
        }
        try {
            View adView = AdxNativeAdFactory.getNativeAdView(mActivity, NATIVE_AD_UNIT_ID, viewBinding.nativeAdConatiner, null);
            if (adView != null && adView.getParent() == null) {
                viewBinding.nativeAdConatiner.addView(adView);
            }
        } catch (Exception e) {
            IdLog.e(TAG, "native ad", e);
        }
    }
}
