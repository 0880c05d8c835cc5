/*
 * Binds the route_midle_click_cell layout, whose root is a RelativeLayout, to typed fields for its
 * three children. inflate creates the tree and calls bind. bind finds each child and throws if one
 * is absent, so every field of a returned binding is set.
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

public final class RouteMidleClickCellBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView rapidImage;

    @NonNull
    public final TextView value2Text;

    @NonNull
    public final TextView valueText;

    private RouteMidleClickCellBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView rapidImage, @NonNull TextView value2Text,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.rapidImage = rapidImage;
        this.value2Text = value2Text;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteMidleClickCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteMidleClickCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only supplies layout parameters, and addView below
        // does the attach.
        View root = inflater.inflate(R.layout.route_midle_click_cell, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RouteMidleClickCellBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.rapidImage;
            ImageView rapidImage = ViewBindings.findChildViewById(rootView, id);
            if (rapidImage == null) {
                break missingId;
            }

            id = R.id.value2Text;
            TextView value2Text = ViewBindings.findChildViewById(rootView, id);
            if (value2Text == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // This cast requires a RelativeLayout root, and any other type throws
            // ClassCastException after every child was found.
            return new RouteMidleClickCellBinding((RelativeLayout) rootView, rapidImage,
                    value2Text, valueText);
        }
        // Reports the failed id by its resource name, so a missing valueText gives a message
        // ending in package:id/valueText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
