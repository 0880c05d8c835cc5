/*
 * Keeps direct references to the 23 child views of the station info layout: five LinearLayout
 * containers and eighteen TextViews under a LinearLayout root. A caller gets an instance in one of
 * two ways. inflate builds the tree from R.layout.layout_station_info and passes it to bind, or
 * bind runs directly on a tree that already exists. bind searches for each ID in turn and stops at
 * the first one missing, so the constructor is reached only when all 23 views were found. Fields
 * are final and set once, so a binding stays tied to the single view tree it was built from.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class LayoutStationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five container fields are typed as LinearLayout rather than View, so callers can use
   * ViewGroup calls such as addView or removeAllViews on them without casting.
   */
  @NonNull
  public final LinearLayout llSubwayV2StationInfoBestTransfer;

  @NonNull
  public final LinearLayout llSubwayV2StationInfoBestTransferContainer;

  @NonNull
  public final LinearLayout llSubwayV2StationInfoConvenienceContainer;

  @NonNull
  public final LinearLayout llSubwayV2StationInfoWarningMsg;

  @NonNull
  public final LinearLayout llSubwayV2StationInfoWarningMsgContainer;

  @NonNull
  public final TextView tvSubwayV2StationInfoBestTransferTitle;

  @NonNull
  public final TextView tvSubwayV2StationInfoConvenienceTitle;

  @NonNull
  public final TextView tvSubwayV2StationInfoEtcNumber;

  @NonNull
  public final TextView tvSubwayV2StationInfoEtcTitle;

  /**
   * The six numbered content fields and the six numbered title fields further down are separate
   * views, each bound to its own ID; there is no array or loop, so code that fills them must name
   * each field.
   */
  @NonNull
  public final TextView tvSubwayV2StationInfoFacilitesContent01;

  @NonNull
  public final TextView tvSubwayV2StationInfoFacilitesContent02;

  @NonNull
  public final TextView tvSubwayV2StationInfoFacilitesContent03;

  @NonNull
  public final TextView tvSubwayV2StationInfoFacilitesContent04;

  @NonNull
  public final TextView tvSubwayV2StationInfoFacilitesContent05;

  @NonNull
  public final TextView tvSubwayV2StationInfoFacilitesContent06;

  /**
   * The unnumbered title is a separate view with its own ID, not part of the numbered 01 to 06
   * series that follows.
   */
  @NonNull
  public final TextView tvSubwayV2StationInfoFacilitesTitle;

  @NonNull
  public final TextView tvSubwayV2StationInfoFacilitesTitle01;

  @NonNull
  public final TextView tvSubwayV2StationInfoFacilitesTitle02;

  @NonNull
  public final TextView tvSubwayV2StationInfoFacilitesTitle03;

  @NonNull
  public final TextView tvSubwayV2StationInfoFacilitesTitle04;

  @NonNull
  public final TextView tvSubwayV2StationInfoFacilitesTitle05;

  @NonNull
  public final TextView tvSubwayV2StationInfoFacilitesTitle06;

  @NonNull
  public final TextView tvSubwayV2StationInfoLostCenterNumber;

  /**
   * All 24 parameters except the root share just two types, so swapping two of the same type would
   * still compile and silently bind the wrong views. The argument order in bind must match this
   * parameter order exactly.
   */
  private LayoutStationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSubwayV2StationInfoBestTransfer,
      @NonNull LinearLayout llSubwayV2StationInfoBestTransferContainer,
      @NonNull LinearLayout llSubwayV2StationInfoConvenienceContainer,
      @NonNull LinearLayout llSubwayV2StationInfoWarningMsg,
      @NonNull LinearLayout llSubwayV2StationInfoWarningMsgContainer,
      @NonNull TextView tvSubwayV2StationInfoBestTransferTitle,
      @NonNull TextView tvSubwayV2StationInfoConvenienceTitle,
      @NonNull TextView tvSubwayV2StationInfoEtcNumber,
      @NonNull TextView tvSubwayV2StationInfoEtcTitle,
      @NonNull TextView tvSubwayV2StationInfoFacilitesContent01,
      @NonNull TextView tvSubwayV2StationInfoFacilitesContent02,
      @NonNull TextView tvSubwayV2StationInfoFacilitesContent03,
      @NonNull TextView tvSubwayV2StationInfoFacilitesContent04,
      @NonNull TextView tvSubwayV2StationInfoFacilitesContent05,
      @NonNull TextView tvSubwayV2StationInfoFacilitesContent06,
      @NonNull TextView tvSubwayV2StationInfoFacilitesTitle,
      @NonNull TextView tvSubwayV2StationInfoFacilitesTitle01,
      @NonNull TextView tvSubwayV2StationInfoFacilitesTitle02,
      @NonNull TextView tvSubwayV2StationInfoFacilitesTitle03,
      @NonNull TextView tvSubwayV2StationInfoFacilitesTitle04,
      @NonNull TextView tvSubwayV2StationInfoFacilitesTitle05,
      @NonNull TextView tvSubwayV2StationInfoFacilitesTitle06,
      @NonNull TextView tvSubwayV2StationInfoLostCenterNumber) {
    this.rootView = rootView;
    this.llSubwayV2StationInfoBestTransfer = llSubwayV2StationInfoBestTransfer;
    this.llSubwayV2StationInfoBestTransferContainer = llSubwayV2StationInfoBestTransferContainer;
    this.llSubwayV2StationInfoConvenienceContainer = llSubwayV2StationInfoConvenienceContainer;
    this.llSubwayV2StationInfoWarningMsg = llSubwayV2StationInfoWarningMsg;
    this.llSubwayV2StationInfoWarningMsgContainer = llSubwayV2StationInfoWarningMsgContainer;
    this.tvSubwayV2StationInfoBestTransferTitle = tvSubwayV2StationInfoBestTransferTitle;
    this.tvSubwayV2StationInfoConvenienceTitle = tvSubwayV2StationInfoConvenienceTitle;
    this.tvSubwayV2StationInfoEtcNumber = tvSubwayV2StationInfoEtcNumber;
    this.tvSubwayV2StationInfoEtcTitle = tvSubwayV2StationInfoEtcTitle;
    this.tvSubwayV2StationInfoFacilitesContent01 = tvSubwayV2StationInfoFacilitesContent01;
    this.tvSubwayV2StationInfoFacilitesContent02 = tvSubwayV2StationInfoFacilitesContent02;
    this.tvSubwayV2StationInfoFacilitesContent03 = tvSubwayV2StationInfoFacilitesContent03;
    this.tvSubwayV2StationInfoFacilitesContent04 = tvSubwayV2StationInfoFacilitesContent04;
    this.tvSubwayV2StationInfoFacilitesContent05 = tvSubwayV2StationInfoFacilitesContent05;
    this.tvSubwayV2StationInfoFacilitesContent06 = tvSubwayV2StationInfoFacilitesContent06;
    this.tvSubwayV2StationInfoFacilitesTitle = tvSubwayV2StationInfoFacilitesTitle;
    this.tvSubwayV2StationInfoFacilitesTitle01 = tvSubwayV2StationInfoFacilitesTitle01;
    this.tvSubwayV2StationInfoFacilitesTitle02 = tvSubwayV2StationInfoFacilitesTitle02;
    this.tvSubwayV2StationInfoFacilitesTitle03 = tvSubwayV2StationInfoFacilitesTitle03;
    this.tvSubwayV2StationInfoFacilitesTitle04 = tvSubwayV2StationInfoFacilitesTitle04;
    this.tvSubwayV2StationInfoFacilitesTitle05 = tvSubwayV2StationInfoFacilitesTitle05;
    this.tvSubwayV2StationInfoFacilitesTitle06 = tvSubwayV2StationInfoFacilitesTitle06;
    this.tvSubwayV2StationInfoLostCenterNumber = tvSubwayV2StationInfoLostCenterNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent nothing is attached and no parent layout params apply to the root, so the
   * caller must place getRoot() into a container itself.
   */
  @NonNull
  public static LayoutStationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the inflated root instead of the parent, while the
    // parent, when given, still supplies layout params for the root's attributes.
    View root = inflater.inflate(R.layout.layout_station_info, parent, false);
    // If attachToParent is true and parent is null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root in both cases, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static LayoutStationInfoBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // IDs are tried in alphabetical order of resource name, the ll_ containers before the tv_
    // texts. Each step sets id first, so breaking out leaves id on the first view that was not
    // found.
    missingId: {
      // ViewBindings.findChildViewById returns null when no child has this ID, which triggers the
      // break. Its generic return is cast to the declared type at assignment, so a child with this
      // ID but of another view type would throw a ClassCastException instead.
      id = R.id.ll_subway_v2_station_info_best_transfer;
      LinearLayout llSubwayV2StationInfoBestTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2StationInfoBestTransfer == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_station_info_best_transfer_container;
      LinearLayout llSubwayV2StationInfoBestTransferContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2StationInfoBestTransferContainer == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_station_info_convenience_container;
      LinearLayout llSubwayV2StationInfoConvenienceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2StationInfoConvenienceContainer == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_station_info_warning_msg;
      LinearLayout llSubwayV2StationInfoWarningMsg = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2StationInfoWarningMsg == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_station_info_warning_msg_container;
      LinearLayout llSubwayV2StationInfoWarningMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2StationInfoWarningMsgContainer == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_best_transfer_title;
      TextView tvSubwayV2StationInfoBestTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoBestTransferTitle == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_convenience_title;
      TextView tvSubwayV2StationInfoConvenienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoConvenienceTitle == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_etc_number;
      TextView tvSubwayV2StationInfoEtcNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoEtcNumber == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_etc_title;
      TextView tvSubwayV2StationInfoEtcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoEtcTitle == null) {
        break missingId;
      }

      // Numbered IDs are checked one at a time. For example, if content_03 and content_05 are both
      // absent, the break happens at content_03, content_05 is never searched, and only content_03
      // appears in the message.
      id = R.id.tv_subway_v2_station_info_facilites_content_01;
      TextView tvSubwayV2StationInfoFacilitesContent01 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoFacilitesContent01 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_facilites_content_02;
      TextView tvSubwayV2StationInfoFacilitesContent02 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoFacilitesContent02 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_facilites_content_03;
      TextView tvSubwayV2StationInfoFacilitesContent03 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoFacilitesContent03 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_facilites_content_04;
      TextView tvSubwayV2StationInfoFacilitesContent04 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoFacilitesContent04 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_facilites_content_05;
      TextView tvSubwayV2StationInfoFacilitesContent05 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoFacilitesContent05 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_facilites_content_06;
      TextView tvSubwayV2StationInfoFacilitesContent06 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoFacilitesContent06 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_facilites_title;
      TextView tvSubwayV2StationInfoFacilitesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoFacilitesTitle == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_facilites_title_01;
      TextView tvSubwayV2StationInfoFacilitesTitle01 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoFacilitesTitle01 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_facilites_title_02;
      TextView tvSubwayV2StationInfoFacilitesTitle02 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoFacilitesTitle02 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_facilites_title_03;
      TextView tvSubwayV2StationInfoFacilitesTitle03 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoFacilitesTitle03 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_facilites_title_04;
      TextView tvSubwayV2StationInfoFacilitesTitle04 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoFacilitesTitle04 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_facilites_title_05;
      TextView tvSubwayV2StationInfoFacilitesTitle05 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoFacilitesTitle05 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_info_facilites_title_06;
      TextView tvSubwayV2StationInfoFacilitesTitle06 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoFacilitesTitle06 == null) {
        break missingId;
      }

      // This is the last lookup, so getting past it means all 23 child views were found.
      id = R.id.tv_subway_v2_station_info_lost_center_number;
      TextView tvSubwayV2StationInfoLostCenterNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationInfoLostCenterNumber == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new LayoutStationInfoBinding((LinearLayout) rootView,
          llSubwayV2StationInfoBestTransfer, llSubwayV2StationInfoBestTransferContainer,
          llSubwayV2StationInfoConvenienceContainer, llSubwayV2StationInfoWarningMsg,
          llSubwayV2StationInfoWarningMsgContainer, tvSubwayV2StationInfoBestTransferTitle,
          tvSubwayV2StationInfoConvenienceTitle, tvSubwayV2StationInfoEtcNumber,
          tvSubwayV2StationInfoEtcTitle, tvSubwayV2StationInfoFacilitesContent01,
          tvSubwayV2StationInfoFacilitesContent02, tvSubwayV2StationInfoFacilitesContent03,
          tvSubwayV2StationInfoFacilitesContent04, tvSubwayV2StationInfoFacilitesContent05,
          tvSubwayV2StationInfoFacilitesContent06, tvSubwayV2StationInfoFacilitesTitle,
          tvSubwayV2StationInfoFacilitesTitle01, tvSubwayV2StationInfoFacilitesTitle02,
          tvSubwayV2StationInfoFacilitesTitle03, tvSubwayV2StationInfoFacilitesTitle04,
          tvSubwayV2StationInfoFacilitesTitle05, tvSubwayV2StationInfoFacilitesTitle06,
          tvSubwayV2StationInfoLostCenterNumber);
    }
    // getResourceName converts the integer ID left in id into its full package:id/entry name, so
    // the message names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
