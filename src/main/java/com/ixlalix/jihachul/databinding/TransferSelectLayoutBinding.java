/*
 * Binds the transfer_select_layout view tree to typed fields. These include a ViewSwitcher and two
 * child views that are each wrapped as a TransferSelectListBinding. inflate creates the tree and
 * passes its root to bind. bind checks each required id in order, binds the two nested views as it
 * reaches them, and throws a NullPointerException naming the first absent id. The transferStart
 * and transferEnd fields therefore hold TransferSelectListBinding instances, not plain views.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class TransferSelectLayoutBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout LineMarkPointer;

    @NonNull
    public final LinearLayout LinemarksLayout;

    @NonNull
    public final TextView StationName;

    @NonNull
    public final TextView SubStationName;

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout linearLayout1;

    /**
     * This view is bound from the id top_pannel_view, the only field in this class whose name
     * differs from its id.
     */
    @NonNull
    public final RelativeLayout topPannelView;

    /**
     * This is the result of TransferSelectListBinding.bind on the view with id transferEnd, not
     * that view itself; transferStart is built the same way.
     */
    @NonNull
    public final TransferSelectListBinding transferEnd;

    @NonNull
    public final ViewSwitcher transferSelectViewSwitcher;

    @NonNull
    public final TransferSelectListBinding transferStart;

    /**
     * The two TransferSelectListBinding parameters share a type, so swapping transferEnd and
     * transferStart in bind's call would compile and exchange the two nested bindings.
     */
    private TransferSelectLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout LineMarkPointer, @NonNull LinearLayout LinemarksLayout,
            @NonNull TextView StationName, @NonNull TextView SubStationName,
            @NonNull Button backButton, @NonNull LinearLayout linearLayout1,
            @NonNull RelativeLayout topPannelView,
            @NonNull TransferSelectListBinding transferEnd,
            @NonNull ViewSwitcher transferSelectViewSwitcher,
            @NonNull TransferSelectListBinding transferStart) {
        this.rootView = rootView;
        this.LineMarkPointer = LineMarkPointer;
        this.LinemarksLayout = LinemarksLayout;
        this.StationName = StationName;
        this.SubStationName = SubStationName;
        this.backButton = backButton;
        this.linearLayout1 = linearLayout1;
        this.topPannelView = topPannelView;
        this.transferEnd = transferEnd;
        this.transferSelectViewSwitcher = transferSelectViewSwitcher;
        this.transferStart = transferStart;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransferSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false; with true, addView is called on it.
     * Adding after inflation keeps root as the inflated layout.
     */
    @NonNull
    public static TransferSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.transfer_select_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransferSelectLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Ids are checked in this order: if both StationName and transferStart are missing,
            // the message names StationName.
            id = R.id.LineMarkPointer;
            RelativeLayout LineMarkPointer = ViewBindings.findChildViewById(rootView, id);
            if (LineMarkPointer == null) {
                break missingId;
            }

            id = R.id.LinemarksLayout;
            LinearLayout LinemarksLayout = ViewBindings.findChildViewById(rootView, id);
            if (LinemarksLayout == null) {
                break missingId;
            }

            id = R.id.StationName;
            TextView StationName = ViewBindings.findChildViewById(rootView, id);
            if (StationName == null) {
                break missingId;
            }

            id = R.id.SubStationName;
            TextView SubStationName = ViewBindings.findChildViewById(rootView, id);
            if (SubStationName == null) {
                break missingId;
            }

            id = R.id.backButton;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.top_pannel_view;
            RelativeLayout topPannelView = ViewBindings.findChildViewById(rootView, id);
            if (topPannelView == null) {
                break missingId;
            }

            id = R.id.transferEnd;
            // This view is found as a plain View because only the nested binding needs its type. A
            // null here is reported before bind is ever called on it.
            View transferEnd = ViewBindings.findChildViewById(rootView, id);
            if (transferEnd == null) {
                break missingId;
            }
            // The nested bind runs before transferSelectViewSwitcher and transferStart are
            // checked, so if it throws, those later lookups never run.
            TransferSelectListBinding binding_transferEnd = TransferSelectListBinding.bind(transferEnd);

            id = R.id.transferSelectViewSwitcher;
            ViewSwitcher transferSelectViewSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (transferSelectViewSwitcher == null) {
                break missingId;
            }

            id = R.id.transferStart;
            View transferStart = ViewBindings.findChildViewById(rootView, id);
            if (transferStart == null) {
                break missingId;
            }
            TransferSelectListBinding binding_transferStart = TransferSelectListBinding.bind(transferStart);

            // This line is reached only after all ten lookups and both nested binds have
            // completed.
            return new TransferSelectLayoutBinding((RelativeLayout) rootView, LineMarkPointer,
                    LinemarksLayout, StationName, SubStationName, backButton, linearLayout1,
                    topPannelView, binding_transferEnd, transferSelectViewSwitcher,
                    binding_transferStart);
        }
        // If the id has no resource name, getResourceName throws Resources.NotFoundException
        // instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
