/*
 * Shows a yes/no dialog asking whether to receive marketing push messages, with an optional
 * night-push checkbox. The constructor's flag presets the checkbox. onCreate wires both buttons to
 * onClick, which reports the checkbox state and which button was pressed to the listener, then
 * dismisses the dialog.
 */
package com.ixlalix.jihachul.terms;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatDialog;

import com.ixlalix.jihachul.R;

public class AppTermsPushDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * Initial night-push state, read only in onCreate, so it has to be given before the dialog is
     * first shown.
     */
    private boolean isChecked;
    private CheckBox nighPushCheckBox;
    private OnDialogClickListener onDialogClickListener;

    public AppTermsPushDialog(Context context, boolean isNightPush, OnDialogClickListener onDialogClickListener) {
        super(context);
        this.isChecked = isNightPush;
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_terms_push);
        nighPushCheckBox = findViewById(R.id.nighPushCheckBox);
        nighPushCheckBox.setChecked(isChecked);
        // When night push is already on, the box is hidden but stays checked, so every click then
        // reports true for night push.
        nighPushCheckBox.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        findViewById(R.id.negativeButton).setOnClickListener(this);
        findViewById(R.id.positiveButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both branches pass the current checkbox state and differ only in the third argument:
        // false for the negative button, true for the positive one. A null listener just means the
        // dialog closes without reporting.
        switch (v.getId()) {
            case R.id.negativeButton: {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClick(AppTermsPushDialog.this, nighPushCheckBox.isChecked(), false);
                }
                dismiss();
                break;
            }
            case R.id.positiveButton: {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClick(AppTermsPushDialog.this, nighPushCheckBox.isChecked(), true);
                }
                dismiss();
                break;
            }
        }
    }

    public interface OnDialogClickListener {
        void onClick(AppTermsPushDialog dialog, boolean isNightPush, boolean marketingPush);
    }
}
