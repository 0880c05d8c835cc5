// Stand-in for material-dialogs core 0.9.6.0 (com.afollestad.materialdialogs.MaterialDialog): the
// real AAR needs the old android.support libraries, which are not here. A plain android.app.AlertDialog
// with the title and the positive/negative buttons the app's Builder calls set.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        setTitle(builder.title);
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (d, w) -> {
                if (builder.onPositive != null) builder.onPositive.onClick(this, DialogAction.POSITIVE);
            });
        }
        if (builder.negativeText != null) setButton(BUTTON_NEGATIVE, builder.negativeText, (d, w) -> { });
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, positiveText, negativeText;
        private SingleButtonCallback onPositive;

        public Builder(Context context) { this.context = context; }

        public Builder title(int titleRes) { title = context.getText(titleRes); return this; }

        public Builder positiveText(int textRes) { positiveText = context.getText(textRes); return this; }

        public Builder negativeText(int textRes) { negativeText = context.getText(textRes); return this; }

        public Builder onPositive(SingleButtonCallback callback) { onPositive = callback; return this; }

        public MaterialDialog build() { return new MaterialDialog(this); }
    }
}
