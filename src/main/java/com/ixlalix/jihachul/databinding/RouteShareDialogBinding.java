/*
 * Provides typed access to the four child views of the route_share_dialog layout, whose root is a
 * FrameLayout. inflate builds the view tree and calls bind. bind finds each child by id and throws
 * on the first missing one, so a returned binding has every field set.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class RouteShareDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeImageview;

    @NonNull
    public final TextView contentTextview;

    @NonNull
    public final TextView shareTextview;

    @NonNull
    public final TextView timeTextview;

    private RouteShareDialogBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView closeImageview, @NonNull TextView contentTextview,
            @NonNull TextView shareTextview, @NonNull TextView timeTextview) {
        this.rootView = rootView;
        this.closeImageview = closeImageview;
        this.contentTextview = contentTextview;
        this.shareTextview = shareTextview;
        this.timeTextview = timeTextview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteShareDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root's layout parameters are resolved; the inflater itself
        // never attaches.
        View root = inflater.inflate(R.layout.route_share_dialog, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, since addView is called on it
            // unchecked.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RouteShareDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // Resource ids here are snake_case, and each maps to a camelCase field, so
            // close_imageview fills closeImageview.
            id = R.id.close_imageview;
            ImageView closeImageview = ViewBindings.findChildViewById(rootView, id);
            if (closeImageview == null) {
                break missingId;
            }

            id = R.id.content_textview;
            TextView contentTextview = ViewBindings.findChildViewById(rootView, id);
            if (contentTextview == null) {
                break missingId;
            }

            id = R.id.share_textview;
            TextView shareTextview = ViewBindings.findChildViewById(rootView, id);
            if (shareTextview == null) {
                break missingId;
            }

            id = R.id.time_textview;
            TextView timeTextview = ViewBindings.findChildViewById(rootView, id);
            if (timeTextview == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other type throws ClassCastException after all
            // four children were found.
            return new RouteShareDialogBinding((FrameLayout) rootView, closeImageview,
                    contentTextview, shareTextview, timeTextview);
        }
        // Turns the failed id into its name, so a missing share_textview yields a message ending
        // in package:id/share_textview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
