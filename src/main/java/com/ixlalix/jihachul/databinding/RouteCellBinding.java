/*
 * Holds typed references to the fourteen child views of the route_cell layout, whose root must be
 * a LinearLayout, so callers reach each child without repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind finds every child and calls the private
 * constructor only when all fourteen are present. bind can also be called alone on a tree inflated
 * elsewhere. Every field is final and set once in the constructor, so an instance never changes
 * after bind returns it.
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

public final class RouteCellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView arrow2;

    @NonNull
    public final TextView chulText;

    @NonNull
    public final ImageView lineImageView;

    @NonNull
    public final RelativeLayout mainRay;

    @NonNull
    public final TextView meterText;

    @NonNull
    public final LinearLayout routePath;

    @NonNull
    public final ImageView routeProcessArrow;

    @NonNull
    public final ImageView sawBottom;

    @NonNull
    public final ImageView sawTop;

    @NonNull
    public final TextView stationText;

    @NonNull
    public final RelativeLayout subRay;

    @NonNull
    public final TextView transferTimeText;

    @NonNull
    public final TextView valueText;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the argument order here must match the call at the end of bind.
     */
    private RouteCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
            @NonNull ImageView arrow2, @NonNull TextView chulText,
            @NonNull ImageView lineImageView, @NonNull RelativeLayout mainRay,
            @NonNull TextView meterText, @NonNull LinearLayout routePath,
            @NonNull ImageView routeProcessArrow, @NonNull ImageView sawBottom,
            @NonNull ImageView sawTop, @NonNull TextView stationText,
            @NonNull RelativeLayout subRay, @NonNull TextView transferTimeText,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.arrow2 = arrow2;
        this.chulText = chulText;
        this.lineImageView = lineImageView;
        this.mainRay = mainRay;
        this.meterText = meterText;
        this.routePath = routePath;
        this.routeProcessArrow = routeProcessArrow;
        this.sawBottom = sawBottom;
        this.sawTop = sawTop;
        this.stationText = stationText;
        this.subRay = subRay;
        this.transferTimeText = transferTimeText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the attach is done by hand below; parent
        // is still passed so the inflater can build the root's layout parameters from the XML.
        View root = inflater.inflate(R.layout.route_cell, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, because addView is called on it
            // directly.
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the exception is thrown even though
        // the root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static RouteCellBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw below,
        // with id still holding the lookup that failed.
        missingId: {
            id = R.id.arrow;
            // findChildViewById searches the root's descendants rather than the root itself, and
            // it returns null when rootView is not a ViewGroup, so in that case this first lookup
            // fails and arrow is reported.
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.arrow2;
            ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
            if (arrow2 == null) {
                break missingId;
            }

            id = R.id.chulText;
            TextView chulText = ViewBindings.findChildViewById(rootView, id);
            if (chulText == null) {
                break missingId;
            }

            id = R.id.lineImageView;
            ImageView lineImageView = ViewBindings.findChildViewById(rootView, id);
            if (lineImageView == null) {
                break missingId;
            }

            id = R.id.mainRay;
            RelativeLayout mainRay = ViewBindings.findChildViewById(rootView, id);
            if (mainRay == null) {
                break missingId;
            }

            id = R.id.meterText;
            TextView meterText = ViewBindings.findChildViewById(rootView, id);
            if (meterText == null) {
                break missingId;
            }

            id = R.id.routePath;
            LinearLayout routePath = ViewBindings.findChildViewById(rootView, id);
            if (routePath == null) {
                break missingId;
            }

            id = R.id.route_process_arrow;
            ImageView routeProcessArrow = ViewBindings.findChildViewById(rootView, id);
            if (routeProcessArrow == null) {
                break missingId;
            }

            id = R.id.saw_bottom;
            ImageView sawBottom = ViewBindings.findChildViewById(rootView, id);
            if (sawBottom == null) {
                break missingId;
            }

            id = R.id.saw_top;
            ImageView sawTop = ViewBindings.findChildViewById(rootView, id);
            if (sawTop == null) {
                break missingId;
            }

            id = R.id.stationText;
            TextView stationText = ViewBindings.findChildViewById(rootView, id);
            if (stationText == null) {
                break missingId;
            }

            id = R.id.subRay;
            RelativeLayout subRay = ViewBindings.findChildViewById(rootView, id);
            if (subRay == null) {
                break missingId;
            }

            id = R.id.transferTimeText;
            TextView transferTimeText = ViewBindings.findChildViewById(rootView, id);
            if (transferTimeText == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; any other root type throws ClassCastException
            // here even after all fourteen children were found.
            return new RouteCellBinding((LinearLayout) rootView, arrow, arrow2, chulText,
                    lineImageView, mainRay, meterText, routePath, routeProcessArrow, sawBottom,
                    sawTop, stationText, subRay, transferTimeText, valueText);
        }
        // Converts the numeric id into its full resource name, so a missing chulText, for example,
        // gives a message ending in package:id/chulText.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view is reported as a NullPointerException rather than a dedicated
        // exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
