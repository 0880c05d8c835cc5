/*
 * Binds the native-ad close dialog layout: a FrameLayout root holding a button row, a message
 * text, a FrameLayout container and two TextViews used as buttons. inflate loads
 * R.layout.close_native_ad_dialog_layout and delegates to bind. bind resolves the five children in
 * a fixed order and throws a NullPointerException naming the first ID that is absent.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class CloseNativeAdDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView messageTextView;

  /**
   * The field name keeps its spelling from the layout ID native_ad_conatiner, so both must change
   * together.
   */
  @NonNull
  public final FrameLayout nativeAdConatiner;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  /**
   * Private; instances come only from bind once every child lookup has succeeded.
   */
  private CloseNativeAdDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull TextView messageTextView,
      @NonNull FrameLayout nativeAdConatiner, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.messageTextView = messageTextView;
    this.nativeAdConatiner = nativeAdConatiner;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseNativeAdDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, so the caller adds getRoot() to its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseNativeAdDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent. The optional
    // attach is done by hand below.
    View root = inflater.inflate(R.layout.close_native_ad_dialog_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseNativeAdDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, so when several IDs are missing only the first,
    // button_layout before the others, is reported.
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.native_ad_conatiner;
      FrameLayout nativeAdConatiner = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdConatiner == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new CloseNativeAdDialogLayoutBinding((FrameLayout) rootView, buttonLayout, messageTextView,
          nativeAdConatiner, negativeButton, positiveButton);
    }
    // Converts the failing numeric ID into its qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
