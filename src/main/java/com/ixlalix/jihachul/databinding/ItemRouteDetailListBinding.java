/*
 * Inflates the item_route_detail_list layout, or wraps an existing view from it, and binds
 * seventeen required children by id beneath a LinearLayout root: one Button, five ImageViews,
 * three LinearLayouts and eight TextViews. Callers enter through either inflate overload or call
 * bind directly on a view they already have. Every path reaches the private constructor only
 * through bind, once all seventeen lookups have returned non-null. The fields are final and set
 * once, so the class holds no changing state. A failed lookup ends bind with a
 * NullPointerException whose message carries the resource name of the first id that was not found.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class ItemRouteDetailListBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received. It is private and returned by getRoot, so holders pass
   * the whole item tree on as one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single Button child. It is the first view bind looks up, so when it is missing, no other
   * lookup runs.
   */
  @NonNull
  public final Button btnSubwayV2RouteListItemAlarm;

  /**
   * Five ImageView fields follow. Each is found by its own id in bind, in the same order as
   * declared here.
   */
  @NonNull
  public final ImageView ivSubwayV2RouteListItemExitNum;

  @NonNull
  public final ImageView ivSubwayV2RouteListItemRapidImage;

  @NonNull
  public final ImageView ivSubwayV2RouteListItemStationMark;

  @NonNull
  public final ImageView ivSubwayV2RouteListItemTimeArrow;

  @NonNull
  public final ImageView ivSubwayV2RouteListItemTransferIcon;

  /**
   * Three LinearLayout children, distinct from the root; bind finds them by id beneath rootView,
   * not as the root itself.
   */
  @NonNull
  public final LinearLayout llSubwayV2RouteListItemAdContainer;

  @NonNull
  public final LinearLayout llSubwayV2RouteListItemContentLayout;

  @NonNull
  public final LinearLayout llSubwayV2RouteListItemTransferLayout;

  /**
   * Eight TextView fields close the list, looked up last in bind, so one of them is named in the
   * error only when every earlier view was found.
   */
  @NonNull
  public final TextView tvSubwayV2RouteListItemDurationTime;

  @NonNull
  public final TextView tvSubwayV2RouteListItemFastTransfer;

  @NonNull
  public final TextView tvSubwayV2RouteListItemRapidCompareTime;

  @NonNull
  public final TextView tvSubwayV2RouteListItemStationName;

  @NonNull
  public final TextView tvSubwayV2RouteListItemStations;

  @NonNull
  public final TextView tvSubwayV2RouteListItemTime;

  @NonNull
  public final TextView tvSubwayV2RouteListItemTransferTime;

  @NonNull
  public final TextView tvSubwayV2RouteListItemTransferTimeEdit;

  /**
   * Takes eighteen arguments, the root plus seventeen children, in the same order bind passes
   * them. Since several share a type, swapping two TextView arguments would still compile and
   * leave fields pointing at the wrong views.
   */
  private ItemRouteDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubwayV2RouteListItemAlarm,
      @NonNull ImageView ivSubwayV2RouteListItemExitNum,
      @NonNull ImageView ivSubwayV2RouteListItemRapidImage,
      @NonNull ImageView ivSubwayV2RouteListItemStationMark,
      @NonNull ImageView ivSubwayV2RouteListItemTimeArrow,
      @NonNull ImageView ivSubwayV2RouteListItemTransferIcon,
      @NonNull LinearLayout llSubwayV2RouteListItemAdContainer,
      @NonNull LinearLayout llSubwayV2RouteListItemContentLayout,
      @NonNull LinearLayout llSubwayV2RouteListItemTransferLayout,
      @NonNull TextView tvSubwayV2RouteListItemDurationTime,
      @NonNull TextView tvSubwayV2RouteListItemFastTransfer,
      @NonNull TextView tvSubwayV2RouteListItemRapidCompareTime,
      @NonNull TextView tvSubwayV2RouteListItemStationName,
      @NonNull TextView tvSubwayV2RouteListItemStations, @NonNull TextView tvSubwayV2RouteListItemTime,
      @NonNull TextView tvSubwayV2RouteListItemTransferTime,
      @NonNull TextView tvSubwayV2RouteListItemTransferTimeEdit) {
    // Each assignment copies the reference only, so the fields and the live hierarchy stay the
    // same view objects.
    this.rootView = rootView;
    this.btnSubwayV2RouteListItemAlarm = btnSubwayV2RouteListItemAlarm;
    this.ivSubwayV2RouteListItemExitNum = ivSubwayV2RouteListItemExitNum;
    this.ivSubwayV2RouteListItemRapidImage = ivSubwayV2RouteListItemRapidImage;
    this.ivSubwayV2RouteListItemStationMark = ivSubwayV2RouteListItemStationMark;
    this.ivSubwayV2RouteListItemTimeArrow = ivSubwayV2RouteListItemTimeArrow;
    this.ivSubwayV2RouteListItemTransferIcon = ivSubwayV2RouteListItemTransferIcon;
    this.llSubwayV2RouteListItemAdContainer = llSubwayV2RouteListItemAdContainer;
    this.llSubwayV2RouteListItemContentLayout = llSubwayV2RouteListItemContentLayout;
    this.llSubwayV2RouteListItemTransferLayout = llSubwayV2RouteListItemTransferLayout;
    this.tvSubwayV2RouteListItemDurationTime = tvSubwayV2RouteListItemDurationTime;
    this.tvSubwayV2RouteListItemFastTransfer = tvSubwayV2RouteListItemFastTransfer;
    this.tvSubwayV2RouteListItemRapidCompareTime = tvSubwayV2RouteListItemRapidCompareTime;
    this.tvSubwayV2RouteListItemStationName = tvSubwayV2RouteListItemStationName;
    this.tvSubwayV2RouteListItemStations = tvSubwayV2RouteListItemStations;
    this.tvSubwayV2RouteListItemTime = tvSubwayV2RouteListItemTime;
    this.tvSubwayV2RouteListItemTransferTime = tvSubwayV2RouteListItemTransferTime;
    this.tvSubwayV2RouteListItemTransferTimeEdit = tvSubwayV2RouteListItemTransferTimeEdit;
  }

  /**
   * Returns the stored root with its concrete LinearLayout type, satisfying ViewBinding's
   * View-typed getRoot through a covariant return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form passes a null parent and no attach, so the root's own XML layout params are
    // not applied and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back the layout root, which bind needs to cast,
    // rather than the parent. A non-null parent still lends layout params for that root.
    View root = inflater.inflate(R.layout.item_route_detail_list, parent, false);
    // When attachToParent is true the root is added here before binding, which requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteDetailListBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    // Seventeen lookups run in this order, each writing id before searching. With, for example,
    // the rapid image and the station name both missing, id holds the rapid image's value at the
    // first break, so that is the name reported.
    missingId: {
      id = R.id.btn_subway_v2_route_list_item_alarm;
      Button btnSubwayV2RouteListItemAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2RouteListItemAlarm == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_route_list_item_exit_num;
      ImageView ivSubwayV2RouteListItemExitNum = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2RouteListItemExitNum == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_route_list_item_rapid_image;
      ImageView ivSubwayV2RouteListItemRapidImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2RouteListItemRapidImage == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_route_list_item_station_mark;
      ImageView ivSubwayV2RouteListItemStationMark = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2RouteListItemStationMark == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_route_list_item_time_arrow;
      ImageView ivSubwayV2RouteListItemTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2RouteListItemTimeArrow == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_route_list_item_transfer_icon;
      ImageView ivSubwayV2RouteListItemTransferIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2RouteListItemTransferIcon == null) {
        break missingId;
      }

      // The LinearLayout lookups use the same generic helper. A matching id that sits on a view of
      // another type fails on assignment with ClassCastException, not with the missing-view error.
      id = R.id.ll_subway_v2_route_list_item_ad_container;
      LinearLayout llSubwayV2RouteListItemAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2RouteListItemAdContainer == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_route_list_item_content_layout;
      LinearLayout llSubwayV2RouteListItemContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2RouteListItemContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_route_list_item_transfer_layout;
      LinearLayout llSubwayV2RouteListItemTransferLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2RouteListItemTransferLayout == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_list_item_duration_time;
      TextView tvSubwayV2RouteListItemDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteListItemDurationTime == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_list_item_fast_transfer;
      TextView tvSubwayV2RouteListItemFastTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteListItemFastTransfer == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_list_item_rapid_compare_time;
      TextView tvSubwayV2RouteListItemRapidCompareTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteListItemRapidCompareTime == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_list_item_station_name;
      TextView tvSubwayV2RouteListItemStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteListItemStationName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_list_item_stations;
      TextView tvSubwayV2RouteListItemStations = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteListItemStations == null) {
        break missingId;
      }

      // Note that tv_subway_v2_route_list_item_time and the duration, transfer time and transfer
      // time edit ids are separate entries. Each needs its own view in the layout, or bind stops
      // at the first one absent.
      id = R.id.tv_subway_v2_route_list_item_time;
      TextView tvSubwayV2RouteListItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteListItemTime == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_list_item_transfer_time;
      TextView tvSubwayV2RouteListItemTransferTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteListItemTransferTime == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_list_item_transfer_time_edit;
      TextView tvSubwayV2RouteListItemTransferTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteListItemTransferTimeEdit == null) {
        break missingId;
      }

      // Reached only once all seventeen locals are non-null. The root cast to LinearLayout is
      // unchecked and throws ClassCastException if the layout's top element is another type.
      return new ItemRouteDetailListBinding((LinearLayout) rootView, btnSubwayV2RouteListItemAlarm,
          ivSubwayV2RouteListItemExitNum, ivSubwayV2RouteListItemRapidImage,
          ivSubwayV2RouteListItemStationMark, ivSubwayV2RouteListItemTimeArrow,
          ivSubwayV2RouteListItemTransferIcon, llSubwayV2RouteListItemAdContainer,
          llSubwayV2RouteListItemContentLayout, llSubwayV2RouteListItemTransferLayout,
          tvSubwayV2RouteListItemDurationTime, tvSubwayV2RouteListItemFastTransfer,
          tvSubwayV2RouteListItemRapidCompareTime, tvSubwayV2RouteListItemStationName,
          tvSubwayV2RouteListItemStations, tvSubwayV2RouteListItemTime,
          tvSubwayV2RouteListItemTransferTime, tvSubwayV2RouteListItemTransferTimeEdit);
    }
    // Reached only by a break. id still holds the failing lookup, and getResourceName renders it
    // as package:type/entry, giving a message like one ending in
    // id/btn_subway_v2_route_list_item_alarm when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
