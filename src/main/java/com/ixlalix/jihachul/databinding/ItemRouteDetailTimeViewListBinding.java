/*
 * Inflates the item_route_detail_time_view_list layout, or wraps a view already inflated from it,
 * and exposes the root RelativeLayout, one ImageView and one TextView as final fields. Both
 * inflate overloads end in bind. bind looks up each child by id and either returns a fully
 * populated instance or throws, so a returned binding never holds a null view.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class ItemRouteDetailTimeViewListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSubwayV2RouteDetailTimeRapidImage;

  @NonNull
  public final TextView tvSubwayV2RouteDetailTimePicker;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemRouteDetailTimeViewListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSubwayV2RouteDetailTimeRapidImage,
      @NonNull TextView tvSubwayV2RouteDetailTimePicker) {
    this.rootView = rootView;
    this.ivSubwayV2RouteDetailTimeRapidImage = ivSubwayV2RouteDetailTimeRapidImage;
    this.tvSubwayV2RouteDetailTimePicker = tvSubwayV2RouteDetailTimePicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteDetailTimeViewListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteDetailTimeViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand means bind receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_route_detail_time_view_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteDetailTimeViewListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_subway_v2_route_detail_time_rapid_image;
      ImageView ivSubwayV2RouteDetailTimeRapidImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2RouteDetailTimeRapidImage == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_detail_time_picker;
      TextView tvSubwayV2RouteDetailTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteDetailTimePicker == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemRouteDetailTimeViewListBinding((RelativeLayout) rootView,
          ivSubwayV2RouteDetailTimeRapidImage, tvSubwayV2RouteDetailTimePicker);
    }
    // id still holds the lookup that failed, so its resource name, for example
    // com.ixlalix.jihachul:id/tv_subway_v2_route_detail_time_picker, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
