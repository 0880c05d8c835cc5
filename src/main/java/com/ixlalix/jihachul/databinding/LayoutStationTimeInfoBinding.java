/*
 * Keeps direct references to the ten child views of the station time info layout: one ListView and
 * nine TextViews under a LinearLayout root. A caller gets an instance in one of two ways. inflate
 * builds the tree from R.layout.layout_station_time_info and delegates to bind, or bind runs on a
 * tree that already exists. bind checks each ID in order and throws at the first one it cannot
 * find, so a binding that is returned always holds every field.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class LayoutStationTimeInfoBinding implements ViewBinding {
  /**
   * Same view object passed to bind, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvSubwayV2StationTimeListview;

  /**
   * The Accending and Deccending name and sub-name fields are four separate TextViews, each with
   * its own ID.
   */
  @NonNull
  public final TextView tvSubwayV2StationTimeAccendingName;

  @NonNull
  public final TextView tvSubwayV2StationTimeAccendingSubName;

  @NonNull
  public final TextView tvSubwayV2StationTimeDeccendingName;

  @NonNull
  public final TextView tvSubwayV2StationTimeDeccendingSubName;

  @NonNull
  public final TextView tvSubwayV2StationTimeInfoHolidays;

  @NonNull
  public final TextView tvSubwayV2StationTimeInfoLastTime;

  @NonNull
  public final TextView tvSubwayV2StationTimeInfoSaturday;

  @NonNull
  public final TextView tvSubwayV2StationTimeInfoWeekdays;

  @NonNull
  public final TextView tvSubwayV2StationTimeLabel;

  /**
   * Private, so instances come only from bind. Nine of the parameters share the TextView type, so
   * the argument order in bind must match this list exactly or fields would point at the wrong
   * views.
   */
  private LayoutStationTimeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvSubwayV2StationTimeListview,
      @NonNull TextView tvSubwayV2StationTimeAccendingName,
      @NonNull TextView tvSubwayV2StationTimeAccendingSubName,
      @NonNull TextView tvSubwayV2StationTimeDeccendingName,
      @NonNull TextView tvSubwayV2StationTimeDeccendingSubName,
      @NonNull TextView tvSubwayV2StationTimeInfoHolidays,
      @NonNull TextView tvSubwayV2StationTimeInfoLastTime,
      @NonNull TextView tvSubwayV2StationTimeInfoSaturday,
      @NonNull TextView tvSubwayV2StationTimeInfoWeekdays,
      @NonNull TextView tvSubwayV2StationTimeLabel) {
    this.rootView = rootView;
    this.lvSubwayV2StationTimeListview = lvSubwayV2StationTimeListview;
    this.tvSubwayV2StationTimeAccendingName = tvSubwayV2StationTimeAccendingName;
    this.tvSubwayV2StationTimeAccendingSubName = tvSubwayV2StationTimeAccendingSubName;
    this.tvSubwayV2StationTimeDeccendingName = tvSubwayV2StationTimeDeccendingName;
    this.tvSubwayV2StationTimeDeccendingSubName = tvSubwayV2StationTimeDeccendingSubName;
    this.tvSubwayV2StationTimeInfoHolidays = tvSubwayV2StationTimeInfoHolidays;
    this.tvSubwayV2StationTimeInfoLastTime = tvSubwayV2StationTimeInfoLastTime;
    this.tvSubwayV2StationTimeInfoSaturday = tvSubwayV2StationTimeInfoSaturday;
    this.tvSubwayV2StationTimeInfoWeekdays = tvSubwayV2StationTimeInfoWeekdays;
    this.tvSubwayV2StationTimeLabel = tvSubwayV2StationTimeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStationTimeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given parent layout params; the caller
    // must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationTimeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself, which bind needs, while a
    // given parent still supplies layout params for the root's attributes.
    View root = inflater.inflate(R.layout.layout_station_time_info, parent, false);
    // If attachToParent is true with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStationTimeInfoBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // IDs are checked alphabetically, so the lv_ list view comes before the tv_ texts. Because id
    // is set before each search, a break leaves it on the first missing view, and the searches
    // after it are skipped.
    missingId: {
      id = R.id.lv_subway_v2_station_time_listview;
      // findChildViewById returns null when no child has this ID, which causes the break; a child
      // with this ID but another view type fails the implicit cast with a ClassCastException
      // instead.
      ListView lvSubwayV2StationTimeListview = ViewBindings.findChildViewById(rootView, id);
      if (lvSubwayV2StationTimeListview == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_time_accending_name;
      TextView tvSubwayV2StationTimeAccendingName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationTimeAccendingName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_time_accending_sub_name;
      TextView tvSubwayV2StationTimeAccendingSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationTimeAccendingSubName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_time_deccending_name;
      TextView tvSubwayV2StationTimeDeccendingName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationTimeDeccendingName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_time_deccending_sub_name;
      TextView tvSubwayV2StationTimeDeccendingSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationTimeDeccendingSubName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_time_info_holidays;
      TextView tvSubwayV2StationTimeInfoHolidays = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationTimeInfoHolidays == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_time_info_last_time;
      TextView tvSubwayV2StationTimeInfoLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationTimeInfoLastTime == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_time_info_saturday;
      TextView tvSubwayV2StationTimeInfoSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationTimeInfoSaturday == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_time_info_weekdays;
      TextView tvSubwayV2StationTimeInfoWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationTimeInfoWeekdays == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_time_label;
      TextView tvSubwayV2StationTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationTimeLabel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new LayoutStationTimeInfoBinding((LinearLayout) rootView,
          lvSubwayV2StationTimeListview, tvSubwayV2StationTimeAccendingName,
          tvSubwayV2StationTimeAccendingSubName, tvSubwayV2StationTimeDeccendingName,
          tvSubwayV2StationTimeDeccendingSubName, tvSubwayV2StationTimeInfoHolidays,
          tvSubwayV2StationTimeInfoLastTime, tvSubwayV2StationTimeInfoSaturday,
          tvSubwayV2StationTimeInfoWeekdays, tvSubwayV2StationTimeLabel);
    }
    // getResourceName turns the ID into its full package:id/entry name, so the exception text
    // names the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
