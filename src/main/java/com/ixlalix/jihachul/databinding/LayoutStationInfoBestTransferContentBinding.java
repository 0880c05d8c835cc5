/*
 * Keeps direct references to the five child views of the best-transfer content layout: two
 * ImageViews and three TextViews under a LinearLayout root. A caller gets an instance in one of
 * two ways. inflate builds the tree from R.layout.layout_station_info_best_transfer_content and
 * hands it to bind, or bind runs alone on a tree that already exists. bind finds every child once,
 * so the public fields can be used later without more lookups.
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

public final class LayoutStationInfoBestTransferContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSubwayV2StatioinInfoEndStationIcon;

  @NonNull
  public final ImageView ivSubwayV2StationInfoStartStationIcon;

  @NonNull
  public final TextView tvSubwayV2StationInfoBestTransferContent;

  @NonNull
  public final TextView tvSubwayV2StationInfoEndStationTitleName;

  @NonNull
  public final TextView tvSubwayV2StationInfoStartStationTitleName;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a view.
   */
  private LayoutStationInfoBestTransferContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSubwayV2StatioinInfoEndStationIcon,
      @NonNull ImageView ivSubwayV2StationInfoStartStationIcon,
      @NonNull TextView tvSubwayV2StationInfoBestTransferContent,
      @NonNull TextView tvSubwayV2StationInfoEndStationTitleName,
      @NonNull TextView tvSubwayV2StationInfoStartStationTitleName) {
    this.rootView = rootView;
    this.ivSubwayV2StatioinInfoEndStationIcon = ivSubwayV2StatioinInfoEndStationIcon;
    this.ivSubwayV2StationInfoStartStationIcon = ivSubwayV2StationInfoStartStationIcon;
    this.tvSubwayV2StationInfoBestTransferContent = tvSubwayV2StationInfoBestTransferContent;
    this.tvSubwayV2StationInfoEndStationTitleName = tvSubwayV2StationInfoEndStationTitleName;
    this.tvSubwayV2StationInfoStartStationTitleName = tvSubwayV2StationInfoStartStationTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStationInfoBestTransferContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout params from, and
    // nothing is attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationInfoBestTransferContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that the root's layout attributes are resolved
    // against it. Passing false makes inflate return the inflated root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_station_info_best_transfer_content, parent, false);
    // If attachToParent is true while parent is null, the call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStationInfoBestTransferContentBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Each step sets id before it searches, so a break leaves id holding the ID of the first view
    // not found, and later lookups never run.
    missingId: {
      id = R.id.iv_subway_v2_statioin_info_end_station_icon;
      ImageView ivSubwayV2StatioinInfoEndStationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2StatioinInfoEndStationIcon == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_station_info_start_station_icon;
      ImageView ivSubwayV2StationInfoStartStationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2StationInfoStartStationIcon == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_best_transfer_content;
      TextView tvSubwayV2StationInfoBestTransferContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoBestTransferContent == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_end_station_title_name;
      TextView tvSubwayV2StationInfoEndStationTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoEndStationTitleName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_start_station_title_name;
      TextView tvSubwayV2StationInfoStartStationTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoStartStationTitleName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new LayoutStationInfoBestTransferContentBinding((LinearLayout) rootView,
          ivSubwayV2StatioinInfoEndStationIcon, ivSubwayV2StationInfoStartStationIcon,
          tvSubwayV2StationInfoBestTransferContent, tvSubwayV2StationInfoEndStationTitleName,
          tvSubwayV2StationInfoStartStationTitleName);
    }
    // getResourceName turns the integer ID into its full resource name, a package:id/entry string,
    // so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
