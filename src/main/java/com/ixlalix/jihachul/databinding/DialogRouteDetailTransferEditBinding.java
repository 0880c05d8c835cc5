/*
 * Binds the dialog_route_detail_transfer_edit layout, whose root is a RelativeLayout, to typed
 * fields for two buttons, a Spinner, a title and a nested top bar. inflate builds the tree and
 * hands the root to bind. bind looks up the five children by id in order and throws naming the
 * first absent one; otherwise it calls the private constructor. getRoot returns the RelativeLayout
 * itself.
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

public final class DialogRouteDetailTransferEditBinding implements ViewBinding {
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
   * A separate RelativeLayout found by id under the root, not the root itself, so a missing topBar
   * is reported like any other view.
   */
  @NonNull
  public final RelativeLayout topBar;

  private DialogRouteDetailTransferEditBinding(@NonNull RelativeLayout rootView,
      @NonNull Button closeButton, @NonNull Button doneButton, @NonNull Spinner spinner1,
      @NonNull TextView titleText, @NonNull RelativeLayout topBar) {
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
  public static DialogRouteDetailTransferEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouteDetailTransferEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached whatever attachToParent says; parent only supplies layout params, and a
    // true attachToParent with a null parent throws on the addView below.
    View root = inflater.inflate(R.layout.dialog_route_detail_transfer_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouteDetailTransferEditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks run closeButton, doneButton, spinner1, titleText, topBar: if spinner1 and topBar are
    // both absent, the message names spinner1.
    missingId: {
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

      // Runs only after all five lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      return new DialogRouteDetailTransferEditBinding((RelativeLayout) rootView, closeButton,
          doneButton, spinner1, titleText, topBar);
    }
    // The id the failed check left behind becomes its full package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
