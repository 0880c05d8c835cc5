/*
 * Binds the extended close-ad native layout, which reuses the six child IDs of
 * close_native_ad_layout but with different view types. inflate loads
 * R.layout.close_native_ad_layout_ex and hands the root to bind. bind resolves each child in order
 * and builds the binding only when all six are present, otherwise throwing a NullPointerException
 * that names the first missing ID.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class CloseNativeAdLayoutExBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a FrameLayout despite its name, matching the view at big_imageview in this layout.
   */
  @NonNull
  public final FrameLayout bigImageview;

  /**
   * Typed as a Button here, where the other native-ad layout binds the same ID as a TextView.
   */
  @NonNull
  public final Button callToActionTextview;

  @NonNull
  public final TextView contentTextview;

  @NonNull
  public final ImageView logoImageview;

  /**
   * Also a FrameLayout in this layout, not an ImageView.
   */
  @NonNull
  public final FrameLayout sponsoredImageview;

  @NonNull
  public final TextView titleTextview;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private CloseNativeAdLayoutExBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bigImageview, @NonNull Button callToActionTextview,
      @NonNull TextView contentTextview, @NonNull ImageView logoImageview,
      @NonNull FrameLayout sponsoredImageview, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.bigImageview = bigImageview;
    this.callToActionTextview = callToActionTextview;
    this.contentTextview = contentTextview;
    this.logoImageview = logoImageview;
    this.sponsoredImageview = sponsoredImageview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseNativeAdLayoutExBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseNativeAdLayoutExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.close_native_ad_layout_ex, parent, false);
    // When attachToParent is true, the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseNativeAdLayoutExBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById has a generic return type, so a view at big_imageview that is not a
      // FrameLayout fails with ClassCastException here rather than with the missing-ID message.
      id = R.id.big_imageview;
      FrameLayout bigImageview = ViewBindings.findChildViewById(rootView, id);
      if (bigImageview == null) {
        break missingId;
      }

      id = R.id.call_to_action_textview;
      Button callToActionTextview = ViewBindings.findChildViewById(rootView, id);
      if (callToActionTextview == null) {
        break missingId;
      }

      id = R.id.content_textview;
      TextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      id = R.id.logo_imageview;
      ImageView logoImageview = ViewBindings.findChildViewById(rootView, id);
      if (logoImageview == null) {
        break missingId;
      }

      id = R.id.sponsored_imageview;
      FrameLayout sponsoredImageview = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredImageview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new CloseNativeAdLayoutExBinding((LinearLayout) rootView, bigImageview,
          callToActionTextview, contentTextview, logoImageview, sponsoredImageview, titleTextview);
    }
    // Builds the exception text from the qualified name of the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
