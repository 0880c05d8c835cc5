/*
 * Binds the close-ad native layout, a LinearLayout root holding three ImageViews and three
 * TextViews for an image, a logo, a sponsored mark, a title, body text and a call-to-action label.
 * inflate loads R.layout.close_native_ad_layout and passes the root to bind. bind fetches the six
 * children in order and refuses to build a binding if any is missing, naming the first absent ID
 * in a NullPointerException.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class CloseNativeAdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bigImageview;

  @NonNull
  public final TextView callToActionTextview;

  @NonNull
  public final TextView contentTextview;

  @NonNull
  public final ImageView logoImageview;

  @NonNull
  public final ImageView sponsoredImageview;

  @NonNull
  public final TextView titleTextview;

  /**
   * Reached only from bind, after every view argument has been found.
   */
  private CloseNativeAdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bigImageview, @NonNull TextView callToActionTextview,
      @NonNull TextView contentTextview, @NonNull ImageView logoImageview,
      @NonNull ImageView sponsoredImageview, @NonNull TextView titleTextview) {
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
  public static CloseNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout parameters are not resolved against any
    // container and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the inflater returns the layout root so
    // bind can cast it.
    View root = inflater.inflate(R.layout.close_native_ad_layout, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseNativeAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it on the view that was not
    // found.
    missingId: {
      id = R.id.big_imageview;
      ImageView bigImageview = ViewBindings.findChildViewById(rootView, id);
      if (bigImageview == null) {
        break missingId;
      }

      id = R.id.call_to_action_textview;
      TextView callToActionTextview = ViewBindings.findChildViewById(rootView, id);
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
      ImageView sponsoredImageview = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredImageview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // If the root is not a LinearLayout the cast throws ClassCastException, even when all six
      // children were found.
      return new CloseNativeAdLayoutBinding((LinearLayout) rootView, bigImageview, callToActionTextview,
          contentTextview, logoImageview, sponsoredImageview, titleTextview);
    }
    // A layout without title_textview, for instance, reaches here with id set to that ID, and the
    // message ends with its qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
