/*
 * Wraps the route_header_layout layout, whose root is a RelativeLayout, and exposes its six named
 * children as final fields. inflate builds the tree and passes it to bind. bind looks up each
 * child, throws on the first absent one, and otherwise constructs the binding, so every field of a
 * returned instance is non-null.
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

public final class RouteHeaderLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final RelativeLayout cellLay;

    @NonNull
    public final TextView garoText;

    @NonNull
    public final ImageView lastTrainButton;

    @NonNull
    public final TextView nowTimeText;

    @NonNull
    public final ImageView routefaceImage;

    private RouteHeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
            @NonNull RelativeLayout cellLay, @NonNull TextView garoText,
            @NonNull ImageView lastTrainButton, @NonNull TextView nowTimeText,
            @NonNull ImageView routefaceImage) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.cellLay = cellLay;
        this.garoText = garoText;
        this.lastTrainButton = lastTrainButton;
        this.nowTimeText = nowTimeText;
        this.routefaceImage = routefaceImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout parameters here; attaching is left to the explicit
        // addView below.
        View root = inflater.inflate(R.layout.route_header_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, as addView is called on it
            // unchecked.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RouteHeaderLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // findChildViewById looks only below the root, and gives null for a root that is not a
            // ViewGroup, so that case fails here with arrow named.
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            // The cellLay field comes from the id cell_lay, so any rename must change both
            // together.
            id = R.id.cell_lay;
            RelativeLayout cellLay = ViewBindings.findChildViewById(rootView, id);
            if (cellLay == null) {
                break missingId;
            }

            id = R.id.garoText;
            TextView garoText = ViewBindings.findChildViewById(rootView, id);
            if (garoText == null) {
                break missingId;
            }

            id = R.id.lastTrainButton;
            ImageView lastTrainButton = ViewBindings.findChildViewById(rootView, id);
            if (lastTrainButton == null) {
                break missingId;
            }

            id = R.id.nowTimeText;
            TextView nowTimeText = ViewBindings.findChildViewById(rootView, id);
            if (nowTimeText == null) {
                break missingId;
            }

            id = R.id.routefaceImage;
            ImageView routefaceImage = ViewBindings.findChildViewById(rootView, id);
            if (routefaceImage == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after all six
            // children were found.
            return new RouteHeaderLayoutBinding((RelativeLayout) rootView, arrow, cellLay,
                    garoText, lastTrainButton, nowTimeText, routefaceImage);
        }
        // id still holds the failed lookup, so the message names that view in package:id/name
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
