/*
 * Holds references to the five required child views of the fragment_event_detail layout, whose
 * root must be a LinearLayout. Either inflate overload builds the tree and hands its root to bind.
 * bind looks up each child and stops with a NullPointerException naming the first one it cannot
 * find; otherwise it stores them all through the private constructor.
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
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class FragmentEventDetailBinding implements ViewBinding {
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

  /**
   * bind only finds this WebView; nothing in this class loads content into it or changes its
   * settings.
   */
  @NonNull
  public final WebView wvEventWebDetail;

  private FragmentEventDetailBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull ImageView ivEventImageDetail, @NonNull RelativeLayout topPannelView,
      @NonNull TextView tvMainTitle, @NonNull WebView wvEventWebDetail) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ivEventImageDetail = ivEventImageDetail;
    this.topPannelView = topPannelView;
    this.tvMainTitle = tvMainTitle;
    this.wvEventWebDetail = wvEventWebDetail;
  }

  /**
   * Returned as a LinearLayout, the type bind casts rootView to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built for it. attachToRoot stays false
    // so inflate returns the new root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_event_image_detail;
      ImageView ivEventImageDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivEventImageDetail == null) {
        break missingId;
      }

      // Bound as a RelativeLayout even though the layout root is a LinearLayout. Each lookup's
      // declared type must match the view actually behind its id.
      id = R.id.top_pannel_view;
      RelativeLayout topPannelView = ViewBindings.findChildViewById(rootView, id);
      if (topPannelView == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.wv_event_web_detail;
      WebView wvEventWebDetail = ViewBindings.findChildViewById(rootView, id);
      if (wvEventWebDetail == null) {
        break missingId;
      }

      return new FragmentEventDetailBinding((LinearLayout) rootView, closeButton, ivEventImageDetail,
          topPannelView, tvMainTitle, wvEventWebDetail);
    }
    // id holds its value from the last assignment before the break. For example, it is
    // R.id.tv_main_title if tvMainTitle was the first absent view, and getResourceName renders
    // that in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
