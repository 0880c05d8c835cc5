/*
 * Inflates the fragment_route_detail layout, or wraps a view already inflated from it, and finds
 * seven required child views by id: a RecyclerView, a RelativeLayout and five TextViews. It keeps
 * them, with the root, in final fields. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so every instance holds eight non-null references. A failed
 * lookup stops bind with a NullPointerException that names the first missing id, so a layout edit
 * that drops one of these views fails on first inflation, not on later use.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class FragmentRouteDetailBinding implements ViewBinding {
  /**
   * The layout's top view stays private and is handed out only through getRoot, so callers attach
   * or show the whole hierarchy as one unit.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is a descendant of rootView, set once by the constructor and never
   * reassigned, so holders can read it directly.
   */
  @NonNull
  public final RecyclerView lvSubwayV2RouteDetailList;

  @NonNull
  public final RelativeLayout rlSubwayV2RouteListItemTopLayout;

  @NonNull
  public final TextView tvSubwayV2RouteListItemHolidays;

  @NonNull
  public final TextView tvSubwayV2RouteListItemLastTime;

  @NonNull
  public final TextView tvSubwayV2RouteListItemSaturday;

  @NonNull
  public final TextView tvSubwayV2RouteListItemShare;

  @NonNull
  public final TextView tvSubwayV2RouteListItemWeekdays;

  /**
   * Only bind reaches this constructor, after it has found every argument non-null, so the
   * constructor just stores the references.
   */
  private FragmentRouteDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView lvSubwayV2RouteDetailList,
      @NonNull RelativeLayout rlSubwayV2RouteListItemTopLayout,
      @NonNull TextView tvSubwayV2RouteListItemHolidays,
      @NonNull TextView tvSubwayV2RouteListItemLastTime,
      @NonNull TextView tvSubwayV2RouteListItemSaturday,
      @NonNull TextView tvSubwayV2RouteListItemShare,
      @NonNull TextView tvSubwayV2RouteListItemWeekdays) {
    this.rootView = rootView;
    this.lvSubwayV2RouteDetailList = lvSubwayV2RouteDetailList;
    this.rlSubwayV2RouteListItemTopLayout = rlSubwayV2RouteListItemTopLayout;
    this.tvSubwayV2RouteListItemHolidays = tvSubwayV2RouteListItemHolidays;
    this.tvSubwayV2RouteListItemLastTime = tvSubwayV2RouteListItemLastTime;
    this.tvSubwayV2RouteListItemSaturday = tvSubwayV2RouteListItemSaturday;
    this.tvSubwayV2RouteListItemShare = tvSubwayV2RouteListItemShare;
    this.tvSubwayV2RouteListItemWeekdays = tvSubwayV2RouteListItemWeekdays;
  }

  /**
   * The covariant return type lets callers use RelativeLayout methods without a cast, while
   * ViewBinding users still see a View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root
    // element's XML layout attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root rather than the
    // parent, which bind needs in order to cast it. A given parent still supplies layout params,
    // and attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_route_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouteDetailBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, so if both the holidays and the share views are missing, the
    // error names holidays, because its break is reached first.
    missingId: {
      id = R.id.lv_subway_v2_route_detail_list;
      RecyclerView lvSubwayV2RouteDetailList = ViewBindings.findChildViewById(rootView, id);
      if (lvSubwayV2RouteDetailList == null) {
        break missingId;
      }

      id = R.id.rl_subway_v2_route_list_item_top_layout;
      RelativeLayout rlSubwayV2RouteListItemTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSubwayV2RouteListItemTopLayout == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_list_item_holidays;
      TextView tvSubwayV2RouteListItemHolidays = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteListItemHolidays == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_list_item_last_time;
      TextView tvSubwayV2RouteListItemLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteListItemLastTime == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_list_item_saturday;
      TextView tvSubwayV2RouteListItemSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteListItemSaturday == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_list_item_share;
      TextView tvSubwayV2RouteListItemShare = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteListItemShare == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_list_item_weekdays;
      TextView tvSubwayV2RouteListItemWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteListItemWeekdays == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new FragmentRouteDetailBinding((RelativeLayout) rootView, lvSubwayV2RouteDetailList,
          rlSubwayV2RouteListItemTopLayout, tvSubwayV2RouteListItemHolidays,
          tvSubwayV2RouteListItemLastTime, tvSubwayV2RouteListItemSaturday,
          tvSubwayV2RouteListItemShare, tvSubwayV2RouteListItemWeekdays);
    }
    // Reached only through a break, with id still set to the lookup that failed. getResourceName
    // renders it in package:type/entry form, so a missing list gives a message ending in
    // id/lv_subway_v2_route_detail_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
