/*
 * Binds subway_v2_event_detail_fragment: a LinearLayout root with a RelativeLayout top panel, a
 * title TextView, a close Button, an ImageView and a WebView, held as final fields. The inflate
 * methods create the tree and call bind. bind finds the five views by ID and throws a
 * NullPointerException naming the first absent one, so callers get either all views or an
 * exception.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlalix.jihachul.R;

public final class SubwayV2EventDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView ivEventImageDetail;

  @NonNull
  public final RelativeLayout topPannelView;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final WebView wvEventWebDetail;

  private SubwayV2EventDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton, @NonNull ImageView ivEventImageDetail,
      @NonNull RelativeLayout topPannelView, @NonNull TextView tvMainTitle,
      @NonNull WebView wvEventWebDetail) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ivEventImageDetail = ivEventImageDetail;
    this.topPannelView = topPannelView;
    this.tvMainTitle = tvMainTitle;
    this.wvEventWebDetail = wvEventWebDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubwayV2EventDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubwayV2EventDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.subway_v2_event_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubwayV2EventDetailFragmentBinding bind(@NonNull View rootView) {
    // Because id is assigned before each findViewById, a break leaves it naming the missing view.
    // Example: closeButton and iv_event_image_detail are found but top_pannel_view is not, so id
    // is R.id.top_pannel_view.
    int id;
    missingId: {
      id = R.id.closeButton;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_event_image_detail;
      ImageView ivEventImageDetail = rootView.findViewById(id);
      if (ivEventImageDetail == null) {
        break missingId;
      }

      id = R.id.top_pannel_view;
      RelativeLayout topPannelView = rootView.findViewById(id);
      if (topPannelView == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = rootView.findViewById(id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.wv_event_web_detail;
      WebView wvEventWebDetail = rootView.findViewById(id);
      if (wvEventWebDetail == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root given to bind has another
      // type, even after all five lookups succeed.
      return new SubwayV2EventDetailFragmentBinding((LinearLayout) rootView, closeButton,
          ivEventImageDetail, topPannelView, tvMainTitle, wvEventWebDetail);
    }
    // Only reached through a break. The resource name of the failed id is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
