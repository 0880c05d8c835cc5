/*
 * Binds the layout_route_detail_native_ad_ex layout to typed fields in the same way as
 * LayoutRouteDetailNativeAdBinding, using the same view ids. The ids resolve to different widget
 * types here: the action view is a Button and the sub icon is a FrameLayout, which can hold child
 * views, where the other layout uses a TextView and an ImageView. Inflation always goes through
 * bind, which checks all five children before building the binding.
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

public final class LayoutRouteDetailNativeAdExBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button subwayV2RouteDetailNativeAdsAction;

  @NonNull
  public final TextView subwayV2RouteDetailNativeAdsContent;

  @NonNull
  public final ImageView subwayV2RouteDetailNativeAdsIcon;

  @NonNull
  public final FrameLayout subwayV2RouteDetailNativeAdsSubIcon;

  @NonNull
  public final TextView subwayV2RouteDetailNativeAdsTitle;

  /**
   * Only bind calls this, after each view has been found, so every public field is non-null for
   * the life of the binding.
   */
  private LayoutRouteDetailNativeAdExBinding(@NonNull LinearLayout rootView,
      @NonNull Button subwayV2RouteDetailNativeAdsAction,
      @NonNull TextView subwayV2RouteDetailNativeAdsContent,
      @NonNull ImageView subwayV2RouteDetailNativeAdsIcon,
      @NonNull FrameLayout subwayV2RouteDetailNativeAdsSubIcon,
      @NonNull TextView subwayV2RouteDetailNativeAdsTitle) {
    this.rootView = rootView;
    this.subwayV2RouteDetailNativeAdsAction = subwayV2RouteDetailNativeAdsAction;
    this.subwayV2RouteDetailNativeAdsContent = subwayV2RouteDetailNativeAdsContent;
    this.subwayV2RouteDetailNativeAdsIcon = subwayV2RouteDetailNativeAdsIcon;
    this.subwayV2RouteDetailNativeAdsSubIcon = subwayV2RouteDetailNativeAdsSubIcon;
    this.subwayV2RouteDetailNativeAdsTitle = subwayV2RouteDetailNativeAdsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouteDetailNativeAdExBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without container layout params, for callers that add it to a
    // parent themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouteDetailNativeAdExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, must reach bind, so attaching is done separately below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.layout_route_detail_native_ad_ex, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouteDetailNativeAdExBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in field order, so when several views are absent the reported id is the
    // earliest one, e.g. a layout missing both content and title reports content.
    missingId: {
      id = R.id.subway_v2_route_detail_native_ads_action;
      // Because the action id is typed as Button here, a layout that reuses the TextView version
      // of this view fails with ClassCastException at this assignment.
      Button subwayV2RouteDetailNativeAdsAction = ViewBindings.findChildViewById(rootView, id);
      if (subwayV2RouteDetailNativeAdsAction == null) {
        break missingId;
      }

      id = R.id.subway_v2_route_detail_native_ads_content;
      TextView subwayV2RouteDetailNativeAdsContent = ViewBindings.findChildViewById(rootView, id);
      if (subwayV2RouteDetailNativeAdsContent == null) {
        break missingId;
      }

      id = R.id.subway_v2_route_detail_native_ads_icon;
      ImageView subwayV2RouteDetailNativeAdsIcon = ViewBindings.findChildViewById(rootView, id);
      if (subwayV2RouteDetailNativeAdsIcon == null) {
        break missingId;
      }

      id = R.id.subway_v2_route_detail_native_ads_sub_icon;
      // The sub icon must be a FrameLayout in this layout; an ImageView under this id would not
      // match the cast.
      FrameLayout subwayV2RouteDetailNativeAdsSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (subwayV2RouteDetailNativeAdsSubIcon == null) {
        break missingId;
      }

      id = R.id.subway_v2_route_detail_native_ads_title;
      TextView subwayV2RouteDetailNativeAdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (subwayV2RouteDetailNativeAdsTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new LayoutRouteDetailNativeAdExBinding((LinearLayout) rootView,
          subwayV2RouteDetailNativeAdsAction, subwayV2RouteDetailNativeAdsContent,
          subwayV2RouteDetailNativeAdsIcon, subwayV2RouteDetailNativeAdsSubIcon,
          subwayV2RouteDetailNativeAdsTitle);
    }
    // Reached only by a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
