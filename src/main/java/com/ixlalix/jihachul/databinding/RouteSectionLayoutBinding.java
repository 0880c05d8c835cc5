/*
 * Exposes the route_section_layout layout, whose root is a RelativeLayout, through typed fields.
 * Five of the fields are children found by id; itemCell is the root view itself. inflate builds
 * the tree and passes it to bind. bind throws on the first missing child and otherwise builds an
 * instance whose fields are all non-null.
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

public final class RouteSectionLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView chulText;

    /**
     * Holds the same object that getRoot returns, so changes made through itemCell also affect the
     * root.
     */
    @NonNull
    public final RelativeLayout itemCell;

    @NonNull
    public final ImageView lineImageView;

    @NonNull
    public final TextView meterText;

    @NonNull
    public final TextView stationText;

    private RouteSectionLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
            @NonNull TextView chulText, @NonNull RelativeLayout itemCell,
            @NonNull ImageView lineImageView, @NonNull TextView meterText,
            @NonNull TextView stationText) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.chulText = chulText;
        this.itemCell = itemCell;
        this.lineImageView = lineImageView;
        this.meterText = meterText;
        this.stationText = stationText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for the root's layout parameters; any attach is done by the addView
        // below.
        View root = inflater.inflate(R.layout.route_section_layout, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here, because addView is called on
            // parent without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RouteSectionLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.chulText;
            TextView chulText = ViewBindings.findChildViewById(rootView, id);
            if (chulText == null) {
                break missingId;
            }

            // itemCell needs no lookup because it is the root; if the root is not a
            // RelativeLayout, this cast throws ClassCastException once arrow and chulText have
            // been found.
            RelativeLayout itemCell = (RelativeLayout) rootView;

            id = R.id.lineImageView;
            ImageView lineImageView = ViewBindings.findChildViewById(rootView, id);
            if (lineImageView == null) {
                break missingId;
            }

            id = R.id.meterText;
            TextView meterText = ViewBindings.findChildViewById(rootView, id);
            if (meterText == null) {
                break missingId;
            }

            id = R.id.stationText;
            TextView stationText = ViewBindings.findChildViewById(rootView, id);
            if (stationText == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as itemCell, so both fields
            // refer to the same view.
            return new RouteSectionLayoutBinding((RelativeLayout) rootView, arrow, chulText,
                    itemCell, lineImageView, meterText, stationText);
        }
        // id holds the lookup that failed, so a missing meterText, for example, is named as
        // package:id/meterText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
