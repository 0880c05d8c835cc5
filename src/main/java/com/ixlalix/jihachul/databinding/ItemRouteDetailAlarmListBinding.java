/*
 * Inflates the item_route_detail_alarm_list layout, or wraps a view already built from it, and
 * finds two ImageViews and two TextViews by id beneath its LinearLayout root. Both inflate
 * overloads funnel into bind, which checks each lookup in declaration order and only then calls
 * the private constructor. An instance therefore exists only when all four children were found.
 * Otherwise bind throws a NullPointerException naming the first id it could not find.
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

public final class ItemRouteDetailAlarmListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the item's full view tree is handed over as one
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four public fields are final and assigned once by the constructor from views bind has
   * already found.
   */
  @NonNull
  public final ImageView ivSubwayV2RouteDetailAlarmEndStation;

  @NonNull
  public final ImageView ivSubwayV2RouteDetailAlarmStartStation;

  @NonNull
  public final TextView tvSubwayV2RouteDetailAlarmStationName;

  @NonNull
  public final TextView tvSubwayV2RouteDetailAlarmType;

  /**
   * bind is the sole caller and passes only non-null views, so the constructor does no checks of
   * its own.
   */
  private ItemRouteDetailAlarmListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSubwayV2RouteDetailAlarmEndStation,
      @NonNull ImageView ivSubwayV2RouteDetailAlarmStartStation,
      @NonNull TextView tvSubwayV2RouteDetailAlarmStationName,
      @NonNull TextView tvSubwayV2RouteDetailAlarmType) {
    this.rootView = rootView;
    this.ivSubwayV2RouteDetailAlarmEndStation = ivSubwayV2RouteDetailAlarmEndStation;
    this.ivSubwayV2RouteDetailAlarmStartStation = ivSubwayV2RouteDetailAlarmStartStation;
    this.tvSubwayV2RouteDetailAlarmStationName = tvSubwayV2RouteDetailAlarmStationName;
    this.tvSubwayV2RouteDetailAlarmType = tvSubwayV2RouteDetailAlarmType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteDetailAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteDetailAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind to cast. attachToParent
    // true with a null parent cannot reach addView without a parent to call it on.
    View root = inflater.inflate(R.layout.item_route_detail_alarm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteDetailAlarmListBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    // Order matters only for the error: with the start-station image and the type text both
    // missing, the message names the start-station image, since it is checked earlier.
    missingId: {
      id = R.id.iv_subway_v2_route_detail_alarm_end_station;
      ImageView ivSubwayV2RouteDetailAlarmEndStation = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2RouteDetailAlarmEndStation == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_route_detail_alarm_start_station;
      ImageView ivSubwayV2RouteDetailAlarmStartStation = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2RouteDetailAlarmStartStation == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_detail_alarm_station_name;
      TextView tvSubwayV2RouteDetailAlarmStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteDetailAlarmStationName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_detail_alarm_type;
      TextView tvSubwayV2RouteDetailAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteDetailAlarmType == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemRouteDetailAlarmListBinding((LinearLayout) rootView,
          ivSubwayV2RouteDetailAlarmEndStation, ivSubwayV2RouteDetailAlarmStartStation,
          tvSubwayV2RouteDetailAlarmStationName, tvSubwayV2RouteDetailAlarmType);
    }
    // Runs only after a break. getResourceName turns the failing id into text such as
    // package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
