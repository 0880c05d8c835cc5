/*
 * Binds the layout_route_detail_native_ad layout, a LinearLayout root with three TextViews and two
 * ImageViews, to typed final fields. Both inflate methods end in bind, which can also be called on
 * a view that is already inflated. bind looks up each child by id in a fixed order and builds the
 * binding only when all five are found, after which the fields and getRoot give direct access with
 * no further lookups.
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

public final class LayoutRouteDetailNativeAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subwayV2RouteDetailNativeAdsAction;

  @NonNull
  public final TextView subwayV2RouteDetailNativeAdsContent;

  @NonNull
  public final ImageView subwayV2RouteDetailNativeAdsIcon;

  @NonNull
  public final ImageView subwayV2RouteDetailNativeAdsSubIcon;

  @NonNull
  public final TextView subwayV2RouteDetailNativeAdsTitle;

  /**
   * Private, so instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private LayoutRouteDetailNativeAdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subwayV2RouteDetailNativeAdsAction,
      @NonNull TextView subwayV2RouteDetailNativeAdsContent,
      @NonNull ImageView subwayV2RouteDetailNativeAdsIcon,
      @NonNull ImageView subwayV2RouteDetailNativeAdsSubIcon,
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
  public static LayoutRouteDetailNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouteDetailNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, because inflating with attach true would
    // return the parent instead of the layout root that bind needs; passing parent still lets the
    // root's layout params be built for it.
    View root = inflater.inflate(R.layout.layout_route_detail_native_ad, parent, false);
    if (attachToParent) {
      // A true attachToParent therefore needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouteDetailNativeAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if the action and content views are found but the icon is not, id still holds
    // the icon id when the block is left, and the sub icon and title are never searched for.
    missingId: {
      id = R.id.subway_v2_route_detail_native_ads_action;
      // The generic lookup is cast to TextView on assignment, so a view with this id of another
      // type throws ClassCastException here instead of reaching the null check.
      TextView subwayV2RouteDetailNativeAdsAction = ViewBindings.findChildViewById(rootView, id);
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
      ImageView subwayV2RouteDetailNativeAdsSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (subwayV2RouteDetailNativeAdsSubIcon == null) {
        break missingId;
      }

      id = R.id.subway_v2_route_detail_native_ads_title;
      TextView subwayV2RouteDetailNativeAdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (subwayV2RouteDetailNativeAdsTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new LayoutRouteDetailNativeAdBinding((LinearLayout) rootView,
          subwayV2RouteDetailNativeAdsAction, subwayV2RouteDetailNativeAdsContent,
          subwayV2RouteDetailNativeAdsIcon, subwayV2RouteDetailNativeAdsSubIcon,
          subwayV2RouteDetailNativeAdsTitle);
    }
    // Turns the numeric id into its package:type/entry name so the exception message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
