/*
 * Gives typed access to the eleven child views of the route_footer_layout layout, whose root is a
 * LinearLayout. An inflate overload creates the tree and passes it to bind. bind checks each child
 * in turn and builds the object through the private constructor only when none is missing. If a
 * child is missing, bind throws instead, so a returned binding always has every field set.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class RouteFooterLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final RelativeLayout cellLay;

    @NonNull
    public final TextView garoText;

    @NonNull
    public final TextView nowTimeText;

    @NonNull
    public final ImageView routeSmallDoorImage;

    @NonNull
    public final TextView routeSmallDoorText;

    @NonNull
    public final ImageView routeSmallTimeImage;

    @NonNull
    public final TextView routeSmallTimeText;

    @NonNull
    public final ImageView routeSmallTrainImage;

    @NonNull
    public final TextView routeSmallTrainText;

    @NonNull
    public final ImageView routefaceImage;

    /**
     * Reachable only from bind, after every view has been found, so no argument can be null;
     * parameters are in the same order as the lookups.
     */
    private RouteFooterLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
            @NonNull RelativeLayout cellLay, @NonNull TextView garoText,
            @NonNull TextView nowTimeText, @NonNull ImageView routeSmallDoorImage,
            @NonNull TextView routeSmallDoorText, @NonNull ImageView routeSmallTimeImage,
            @NonNull TextView routeSmallTimeText, @NonNull ImageView routeSmallTrainImage,
            @NonNull TextView routeSmallTrainText, @NonNull ImageView routefaceImage) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.cellLay = cellLay;
        this.garoText = garoText;
        this.nowTimeText = nowTimeText;
        this.routeSmallDoorImage = routeSmallDoorImage;
        this.routeSmallDoorText = routeSmallDoorText;
        this.routeSmallTimeImage = routeSmallTimeImage;
        this.routeSmallTimeText = routeSmallTimeText;
        this.routeSmallTrainImage = routeSmallTrainImage;
        this.routeSmallTrainText = routeSmallTrainText;
        this.routefaceImage = routefaceImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never handed to the inflater; parent is passed only so layout
        // parameters are resolved, and attaching happens below.
        View root = inflater.inflate(R.layout.route_footer_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is invoked
            // on parent with no check.
            parent.addView(root);
        }
        // Children are checked only after the attach, so a missing view throws with the root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static RouteFooterLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Breaking out of this block jumps past the return to the throw, and id then names the
        // lookup that failed.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            // The field cellLay comes from the resource id cell_lay; if either is renamed, this
            // lookup and the field must be kept in step.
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

            id = R.id.nowTimeText;
            TextView nowTimeText = ViewBindings.findChildViewById(rootView, id);
            if (nowTimeText == null) {
                break missingId;
            }

            id = R.id.routeSmallDoorImage;
            ImageView routeSmallDoorImage = ViewBindings.findChildViewById(rootView, id);
            if (routeSmallDoorImage == null) {
                break missingId;
            }

            id = R.id.routeSmallDoorText;
            TextView routeSmallDoorText = ViewBindings.findChildViewById(rootView, id);
            if (routeSmallDoorText == null) {
                break missingId;
            }

            id = R.id.routeSmallTimeImage;
            ImageView routeSmallTimeImage = ViewBindings.findChildViewById(rootView, id);
            if (routeSmallTimeImage == null) {
                break missingId;
            }

            id = R.id.routeSmallTimeText;
            TextView routeSmallTimeText = ViewBindings.findChildViewById(rootView, id);
            if (routeSmallTimeText == null) {
                break missingId;
            }

            id = R.id.routeSmallTrainImage;
            ImageView routeSmallTrainImage = ViewBindings.findChildViewById(rootView, id);
            if (routeSmallTrainImage == null) {
                break missingId;
            }

            id = R.id.routeSmallTrainText;
            TextView routeSmallTrainText = ViewBindings.findChildViewById(rootView, id);
            if (routeSmallTrainText == null) {
                break missingId;
            }

            id = R.id.routefaceImage;
            ImageView routefaceImage = ViewBindings.findChildViewById(rootView, id);
            if (routefaceImage == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException for any other root type,
            // even when every child exists.
            return new RouteFooterLayoutBinding((LinearLayout) rootView, arrow, cellLay, garoText,
                    nowTimeText, routeSmallDoorImage, routeSmallDoorText, routeSmallTimeImage,
                    routeSmallTimeText, routeSmallTrainImage, routeSmallTrainText, routefaceImage);
        }
        // getResourceName yields the package:id/name form, for instance package:id/garoText when
        // garoText is the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
