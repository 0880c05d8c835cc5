/*
 * Binds the transfer_edit_dialog layout's two Buttons, Spinner, title TextView and inner
 * RelativeLayout to typed fields, so dialog code can read and wire them directly. inflate creates
 * the view tree and hands its root to bind. bind checks each required id in a fixed order and
 * either returns a fully filled instance or throws naming the first absent id. Nothing is cached
 * between calls, so each bind searches the tree again and returns a new instance.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class TransferEditDialogBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final Button doneButton;

    @NonNull
    public final Spinner spinner1;

    @NonNull
    public final TextView titleText;

    /**
     * topBar is looked up by id like the other children, so it is a separate view from rootView,
     * even though both are RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout topBar;

    /**
     * Two Button parameters sit side by side here; swapping them in bind's call would still
     * compile but would swap closeButton and doneButton.
     */
    private TransferEditDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button closeButton,
            @NonNull Button doneButton, @NonNull Spinner spinner1, @NonNull TextView titleText,
            @NonNull RelativeLayout topBar) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.spinner1 = spinner1;
        this.titleText = titleText;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransferEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false; with true, addView is called on it.
     */
    @NonNull
    public static TransferEditDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.transfer_edit_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransferEditDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Ids are checked in this order: if both closeButton and spinner1 are absent, the
            // exception names closeButton.
            id = R.id.closeButton;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.doneButton;
            Button doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.spinner1;
            Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
            if (spinner1 == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.topBar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // When this line runs, all five lookups have succeeded.
            return new TransferEditDialogBinding((RelativeLayout) rootView, closeButton, doneButton,
                    spinner1, titleText, topBar);
        }
        // If the id has no resource name, getResourceName throws Resources.NotFoundException
        // instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
