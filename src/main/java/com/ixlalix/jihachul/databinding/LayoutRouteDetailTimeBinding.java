/*
 * Binds the layout_route_detail_time layout, a LinearLayout root holding a nested LinearLayout and
 * a ListView, to two typed fields. Both inflate methods hand their root to bind, which finds the
 * two children by id and fails on the first one that is absent.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class LayoutRouteDetailTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSubwayV2RouteDetailTimeViewFg;

  @NonNull
  public final ListView lvSubwayV2RouteDetailTimeViewList;

  /**
   * Private, so every instance passes through the checks in bind first.
   */
  private LayoutRouteDetailTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSubwayV2RouteDetailTimeViewFg,
      @NonNull ListView lvSubwayV2RouteDetailTimeViewList) {
    this.rootView = rootView;
    this.llSubwayV2RouteDetailTimeViewFg = llSubwayV2RouteDetailTimeViewFg;
    this.lvSubwayV2RouteDetailTimeViewList = lvSubwayV2RouteDetailTimeViewList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouteDetailTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouteDetailTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_route_detail_time, parent, false);
    // Attaches by hand after inflating with false, so that bind gets the layout root; a true flag
    // with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouteDetailTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // On a break, id holds the child that was not found, e.g. the list id when only the nested
    // LinearLayout exists.
    missingId: {
      id = R.id.ll_subway_v2_route_detail_time_view_fg;
      LinearLayout llSubwayV2RouteDetailTimeViewFg = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2RouteDetailTimeViewFg == null) {
        break missingId;
      }

      id = R.id.lv_subway_v2_route_detail_time_view_list;
      // The ListView is checked after the nested LinearLayout, so if both are absent only the
      // LinearLayout is reported.
      ListView lvSubwayV2RouteDetailTimeViewList = ViewBindings.findChildViewById(rootView, id);
      if (lvSubwayV2RouteDetailTimeViewList == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, or ClassCastException is thrown.
      return new LayoutRouteDetailTimeBinding((LinearLayout) rootView,
          llSubwayV2RouteDetailTimeViewFg, lvSubwayV2RouteDetailTimeViewList);
    }
    // The resource name in package:type/entry form makes the error point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
