/*
 * Binds the timetable_widget layout's three required children, two TextViews and one ImageView, to
 * typed fields under a RelativeLayout root. inflate creates the layout and passes its root to
 * bind. bind looks up bound, lineMarkImage and timetable in that order and throws a
 * NullPointerException naming the first absent id, so a returned instance never holds a null view.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class TimetableWidgetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView bound;

    @NonNull
    public final ImageView lineMarkImage;

    @NonNull
    public final TextView timetable;

    /**
     * Only bind calls this constructor, and only after it has found each argument.
     */
    private TimetableWidgetBinding(@NonNull RelativeLayout rootView, @NonNull TextView bound,
            @NonNull ImageView lineMarkImage, @NonNull TextView timetable) {
        this.rootView = rootView;
        this.bound = bound;
        this.lineMarkImage = lineMarkImage;
        this.timetable = timetable;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimetableWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false, since addView is called on it
     * otherwise; adding after inflation keeps root as the inflated layout rather than parent.
     */
    @NonNull
    public static TimetableWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.timetable_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimetableWidgetBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bound;
            TextView bound = ViewBindings.findChildViewById(rootView, id);
            if (bound == null) {
                break missingId;
            }

            id = R.id.lineMarkImage;
            ImageView lineMarkImage = ViewBindings.findChildViewById(rootView, id);
            if (lineMarkImage == null) {
                break missingId;
            }

            id = R.id.timetable;
            TextView timetable = ViewBindings.findChildViewById(rootView, id);
            if (timetable == null) {
                break missingId;
            }

            // The root is cast here, which throws ClassCastException if the layout's root is not a
            // RelativeLayout.
            return new TimetableWidgetBinding((RelativeLayout) rootView, bound, lineMarkImage,
                    timetable);
        }
        // getResourceName turns the numeric id of the first failed lookup back into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
