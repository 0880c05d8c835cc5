/*
 * Wraps the views of the dialog_alert_change_dialog layout so callers reach them through typed
 * final fields instead of repeated lookups. Either inflate overload builds the layout and hands
 * the new root to bind. bind looks up each required child by id in field order, stops at the first
 * one not found, and throws with its resource name. When every view is found, bind passes them all
 * to the private constructor. The instance holds only these view references, set once, and getRoot
 * returns the inflated LinearLayout for placing in a dialog or parent.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class DialogAlertChangeDialogBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton bookmarkButton;

  @NonNull
  public final TextView bookmarkTitleTextView;

  @NonNull
  public final Button closeButton;

  /**
   * bind does not look this up by id: it casts the root itself into layoutRoot, so it is the same
   * object getRoot returns and can never be reported missing.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ImageButton marketingPushButton;

  @NonNull
  public final TextView marketingPushTitleTextView;

  @NonNull
  public final ImageButton nightPushButton;

  @NonNull
  public final TextView nightPushTitleTextView;

  @NonNull
  public final ImageButton pushmsgButton;

  @NonNull
  public final TextView pushmsgTitleTextView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton updateNotiButton;

  @NonNull
  public final TextView updateNotiTitleTextView;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null; the
   * arguments arrive in the same order bind resolves them.
   */
  private DialogAlertChangeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton bookmarkButton, @NonNull TextView bookmarkTitleTextView,
      @NonNull Button closeButton, @NonNull LinearLayout layoutRoot,
      @NonNull ImageButton marketingPushButton, @NonNull TextView marketingPushTitleTextView,
      @NonNull ImageButton nightPushButton, @NonNull TextView nightPushTitleTextView,
      @NonNull ImageButton pushmsgButton, @NonNull TextView pushmsgTitleTextView,
      @NonNull TextView titleText, @NonNull ImageButton updateNotiButton,
      @NonNull TextView updateNotiTitleTextView) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
    this.bookmarkTitleTextView = bookmarkTitleTextView;
    this.closeButton = closeButton;
    this.layoutRoot = layoutRoot;
    this.marketingPushButton = marketingPushButton;
    this.marketingPushTitleTextView = marketingPushTitleTextView;
    this.nightPushButton = nightPushButton;
    this.nightPushTitleTextView = nightPushTitleTextView;
    this.pushmsgButton = pushmsgButton;
    this.pushmsgTitleTextView = pushmsgTitleTextView;
    this.titleText = titleText;
    this.updateNotiButton = updateNotiButton;
    this.updateNotiTitleTextView = updateNotiTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view bind received, with no copy or wrapper.
    return rootView;
  }

  @NonNull
  public static DialogAlertChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so a non-null
    // parent only supplies layout params; the root is added by hand below, and bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_alert_change_dialog, parent, false);
    // Attaching requires a non-null parent; the one-argument inflate passes a null parent with
    // false here, so this branch is skipped.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertChangeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are absent the earliest is reported: if
    // bookmarkButton and titleText are both gone, id still holds R.id.bookmarkButton at the break.
    missingId: {
      id = R.id.bookmarkButton;
      // ViewBindings.findChildViewById searches below rootView rather than matching rootView
      // itself and gives null when no view has the id; a view of the wrong type fails instead with
      // ClassCastException on assignment.
      ImageButton bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.bookmarkTitleTextView;
      TextView bookmarkTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitleTextView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // No lookup and no change to id here; if the root is not a LinearLayout, this cast throws
      // ClassCastException rather than the missing-view error.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.marketingPushButton;
      ImageButton marketingPushButton = ViewBindings.findChildViewById(rootView, id);
      if (marketingPushButton == null) {
        break missingId;
      }

      id = R.id.marketingPushTitleTextView;
      TextView marketingPushTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (marketingPushTitleTextView == null) {
        break missingId;
      }

      id = R.id.nightPushButton;
      ImageButton nightPushButton = ViewBindings.findChildViewById(rootView, id);
      if (nightPushButton == null) {
        break missingId;
      }

      id = R.id.nightPushTitleTextView;
      TextView nightPushTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (nightPushTitleTextView == null) {
        break missingId;
      }

      id = R.id.pushmsgButton;
      ImageButton pushmsgButton = ViewBindings.findChildViewById(rootView, id);
      if (pushmsgButton == null) {
        break missingId;
      }

      id = R.id.pushmsgTitleTextView;
      TextView pushmsgTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (pushmsgTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.updateNotiButton;
      ImageButton updateNotiButton = ViewBindings.findChildViewById(rootView, id);
      if (updateNotiButton == null) {
        break missingId;
      }

      id = R.id.updateNotiTitleTextView;
      TextView updateNotiTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateNotiTitleTextView == null) {
        break missingId;
      }

      return new DialogAlertChangeDialogBinding((LinearLayout) rootView, bookmarkButton,
          bookmarkTitleTextView, closeButton, layoutRoot, marketingPushButton,
          marketingPushTitleTextView, nightPushButton, nightPushTitleTextView, pushmsgButton,
          pushmsgTitleTextView, titleText, updateNotiButton, updateNotiTitleTextView);
    }
    // getResourceName turns the id left by the failed check into its full package:type/entry name,
    // so the message points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
