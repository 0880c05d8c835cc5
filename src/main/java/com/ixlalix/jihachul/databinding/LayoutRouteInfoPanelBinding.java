/*
 * Holds direct references to every view of the route info panel layout, so callers can reach its
 * buttons, images, containers and text fields without looking each one up. Callers get an instance
 * in one of two ways: through either inflate method, which ends in bind, or by passing an already
 * inflated root straight to bind. bind looks up 28 child views by id, one after another, and stops
 * at the first one it cannot find, throwing with that id's resource name. Only when every lookup
 * succeeds does it build the object through the private constructor. All fields are final, so the
 * stored references never change once an instance exists.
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

/**
 * Implements ViewBinding so generic code can ask for the panel's root through getRoot. The root is
 * typed as LinearLayout because bind casts the view it receives to that type.
 */
public final class LayoutRouteInfoPanelBinding implements ViewBinding {
  /**
   * Root of the panel. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below points at one view inside the root, found by its id in bind. None is
   * ever null in a constructed instance, because bind throws before construction if any lookup
   * fails.
   */
  @NonNull
  public final Button btnSubwayV2Close;

  @NonNull
  public final Button btnSubwayV2RouteBestTime;

  @NonNull
  public final Button btnSubwayV2RouteBestTransfer;

  @NonNull
  public final Button btnSubwayV2RouteDetailAndRapidInfo;

  @NonNull
  public final Button btnSubwayV2RouteDetailButton;

  @NonNull
  public final Button btnSubwayV2RouteShareButton;

  @NonNull
  public final FrameLayout flSubwayV2RouteCloseDetail;

  @NonNull
  public final ImageView ivSubwayV2RouteEndStationImage;

  @NonNull
  public final ImageView ivSubwayV2RouteFavorate;

  @NonNull
  public final ImageView ivSubwayV2RouteReverse;

  @NonNull
  public final ImageView ivSubwayV2RouteStartStationImage;

  @NonNull
  public final LinearLayout llSubwayV2RountContainer;

  @NonNull
  public final LinearLayout llSubwayV2RouteDetail;

  @NonNull
  public final LinearLayout llSubwayV2RouteFavorateParent;

  @NonNull
  public final LinearLayout llSubwayV2RouteInfoTitleLayout;

  @NonNull
  public final TextView tvSubwayV2RouteCloseDetailText;

  @NonNull
  public final TextView tvSubwayV2RouteEndStationName;

  @NonNull
  public final TextView tvSubwayV2RouteInfoContent1;

  @NonNull
  public final TextView tvSubwayV2RouteInfoContent2;

  @NonNull
  public final TextView tvSubwayV2RouteInfoContent3;

  @NonNull
  public final TextView tvSubwayV2RouteInfoContent4;

  /**
   * Maps to the id ending in content_4_1. The field name drops the underscore between the digits,
   * so this is a separate view from tvSubwayV2RouteInfoContent4.
   */
  @NonNull
  public final TextView tvSubwayV2RouteInfoContent41;

  @NonNull
  public final TextView tvSubwayV2RouteInfoTitle1;

  @NonNull
  public final TextView tvSubwayV2RouteInfoTitle2;

  @NonNull
  public final TextView tvSubwayV2RouteInfoTitle3;

  @NonNull
  public final TextView tvSubwayV2RouteInfoTitle4;

  /**
   * Maps to the id ending in title_4_1 and is distinct from tvSubwayV2RouteInfoTitle4, just as the
   * content_4_1 field is distinct from content_4.
   */
  @NonNull
  public final TextView tvSubwayV2RouteInfoTitle41;

  @NonNull
  public final TextView tvSubwayV2RouteStartStationName;

  /**
   * Private, so the only way to obtain an instance is through bind, which passes only views it has
   * already found under rootView. The constructor stores the references and does no checking of
   * its own.
   */
  private LayoutRouteInfoPanelBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubwayV2Close,
      @NonNull Button btnSubwayV2RouteBestTime, @NonNull Button btnSubwayV2RouteBestTransfer,
      @NonNull Button btnSubwayV2RouteDetailAndRapidInfo,
      @NonNull Button btnSubwayV2RouteDetailButton, @NonNull Button btnSubwayV2RouteShareButton,
      @NonNull FrameLayout flSubwayV2RouteCloseDetail,
      @NonNull ImageView ivSubwayV2RouteEndStationImage,
      @NonNull ImageView ivSubwayV2RouteFavorate, @NonNull ImageView ivSubwayV2RouteReverse,
      @NonNull ImageView ivSubwayV2RouteStartStationImage,
      @NonNull LinearLayout llSubwayV2RountContainer,
      @NonNull LinearLayout llSubwayV2RouteDetail,
      @NonNull LinearLayout llSubwayV2RouteFavorateParent,
      @NonNull LinearLayout llSubwayV2RouteInfoTitleLayout,
      @NonNull TextView tvSubwayV2RouteCloseDetailText,
      @NonNull TextView tvSubwayV2RouteEndStationName,
      @NonNull TextView tvSubwayV2RouteInfoContent1, @NonNull TextView tvSubwayV2RouteInfoContent2,
      @NonNull TextView tvSubwayV2RouteInfoContent3, @NonNull TextView tvSubwayV2RouteInfoContent4,
      @NonNull TextView tvSubwayV2RouteInfoContent41, @NonNull TextView tvSubwayV2RouteInfoTitle1,
      @NonNull TextView tvSubwayV2RouteInfoTitle2, @NonNull TextView tvSubwayV2RouteInfoTitle3,
      @NonNull TextView tvSubwayV2RouteInfoTitle4, @NonNull TextView tvSubwayV2RouteInfoTitle41,
      @NonNull TextView tvSubwayV2RouteStartStationName) {
    this.rootView = rootView;
    this.btnSubwayV2Close = btnSubwayV2Close;
    this.btnSubwayV2RouteBestTime = btnSubwayV2RouteBestTime;
    this.btnSubwayV2RouteBestTransfer = btnSubwayV2RouteBestTransfer;
    this.btnSubwayV2RouteDetailAndRapidInfo = btnSubwayV2RouteDetailAndRapidInfo;
    this.btnSubwayV2RouteDetailButton = btnSubwayV2RouteDetailButton;
    this.btnSubwayV2RouteShareButton = btnSubwayV2RouteShareButton;
    this.flSubwayV2RouteCloseDetail = flSubwayV2RouteCloseDetail;
    this.ivSubwayV2RouteEndStationImage = ivSubwayV2RouteEndStationImage;
    this.ivSubwayV2RouteFavorate = ivSubwayV2RouteFavorate;
    this.ivSubwayV2RouteReverse = ivSubwayV2RouteReverse;
    this.ivSubwayV2RouteStartStationImage = ivSubwayV2RouteStartStationImage;
    this.llSubwayV2RountContainer = llSubwayV2RountContainer;
    this.llSubwayV2RouteDetail = llSubwayV2RouteDetail;
    this.llSubwayV2RouteFavorateParent = llSubwayV2RouteFavorateParent;
    this.llSubwayV2RouteInfoTitleLayout = llSubwayV2RouteInfoTitleLayout;
    this.tvSubwayV2RouteCloseDetailText = tvSubwayV2RouteCloseDetailText;
    this.tvSubwayV2RouteEndStationName = tvSubwayV2RouteEndStationName;
    this.tvSubwayV2RouteInfoContent1 = tvSubwayV2RouteInfoContent1;
    this.tvSubwayV2RouteInfoContent2 = tvSubwayV2RouteInfoContent2;
    this.tvSubwayV2RouteInfoContent3 = tvSubwayV2RouteInfoContent3;
    this.tvSubwayV2RouteInfoContent4 = tvSubwayV2RouteInfoContent4;
    this.tvSubwayV2RouteInfoContent41 = tvSubwayV2RouteInfoContent41;
    this.tvSubwayV2RouteInfoTitle1 = tvSubwayV2RouteInfoTitle1;
    this.tvSubwayV2RouteInfoTitle2 = tvSubwayV2RouteInfoTitle2;
    this.tvSubwayV2RouteInfoTitle3 = tvSubwayV2RouteInfoTitle3;
    this.tvSubwayV2RouteInfoTitle4 = tvSubwayV2RouteInfoTitle4;
    this.tvSubwayV2RouteInfoTitle41 = tvSubwayV2RouteInfoTitle41;
    this.tvSubwayV2RouteStartStationName = tvSubwayV2RouteStartStationName;
  }

  /**
   * Returns the same LinearLayout that bind received, so callers can attach or display the whole
   * panel through one reference.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to be read against
   * and the root is not attached anywhere. The caller must add getRoot() to a view hierarchy
   * itself.
   */
  @NonNull
  public static LayoutRouteInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, otherwise the addView
   * call throws a NullPointerException. When parent is null and attachToParent is false, this
   * behaves like the one-argument inflate.
   */
  @NonNull
  public static LayoutRouteInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent is used only to build the root's layout
    // parameters. Passing true would make the inflater return the parent instead of the panel
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_route_info_panel, parent, false);
    // Attaching happens manually after inflation, which keeps the reference passed to bind equal
    // to the panel root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all 28 panel ids. The root itself must be a
   * LinearLayout, or the cast at the end throws ClassCastException, and that cast happens only
   * after every lookup has succeeded.
   */
  @NonNull
  public static LayoutRouteInfoPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block gives one exit for all lookup failures: each break skips past the return.
    // So the code after the block runs only when some view was missing, and id still holds that
    // view's id.
    missingId: {
      id = R.id.btn_subway_v2_close;
      // findChildViewById returns null when no view with this id is found under rootView. The
      // order of lookups decides which id is reported when several are missing. For example, if
      // both the close button and the share button were absent, only btn_subway_v2_close would be
      // named.
      Button btnSubwayV2Close = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2Close == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_route_best_time;
      Button btnSubwayV2RouteBestTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2RouteBestTime == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_route_best_transfer;
      Button btnSubwayV2RouteBestTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2RouteBestTransfer == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_route_detail_and_rapid_info;
      Button btnSubwayV2RouteDetailAndRapidInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2RouteDetailAndRapidInfo == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_route_detail_button;
      Button btnSubwayV2RouteDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2RouteDetailButton == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_route_share_button;
      Button btnSubwayV2RouteShareButton = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2RouteShareButton == null) {
        break missingId;
      }

      id = R.id.fl_subway_v2_route_close_detail;
      FrameLayout flSubwayV2RouteCloseDetail = ViewBindings.findChildViewById(rootView, id);
      if (flSubwayV2RouteCloseDetail == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_route_end_station_image;
      ImageView ivSubwayV2RouteEndStationImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2RouteEndStationImage == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_route_favorate;
      ImageView ivSubwayV2RouteFavorate = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2RouteFavorate == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_route_reverse;
      ImageView ivSubwayV2RouteReverse = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2RouteReverse == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_route_start_station_image;
      ImageView ivSubwayV2RouteStartStationImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2RouteStartStationImage == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_rount_container;
      LinearLayout llSubwayV2RountContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2RountContainer == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_route_detail;
      LinearLayout llSubwayV2RouteDetail = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2RouteDetail == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_route_favorate_parent;
      LinearLayout llSubwayV2RouteFavorateParent = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2RouteFavorateParent == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_route_info_title_layout;
      LinearLayout llSubwayV2RouteInfoTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2RouteInfoTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_close_detail_text;
      TextView tvSubwayV2RouteCloseDetailText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteCloseDetailText == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_end_station_name;
      TextView tvSubwayV2RouteEndStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteEndStationName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_info_content_1;
      TextView tvSubwayV2RouteInfoContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteInfoContent1 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_info_content_2;
      TextView tvSubwayV2RouteInfoContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteInfoContent2 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_info_content_3;
      TextView tvSubwayV2RouteInfoContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteInfoContent3 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_info_content_4;
      TextView tvSubwayV2RouteInfoContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteInfoContent4 == null) {
        break missingId;
      }

      // The _4_1 ids are looked up separately from the _4 ids, so the layout must contain both a
      // content_4 view and a content_4_1 view for binding to succeed.
      id = R.id.tv_subway_v2_route_info_content_4_1;
      TextView tvSubwayV2RouteInfoContent41 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteInfoContent41 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_info_title_1;
      TextView tvSubwayV2RouteInfoTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteInfoTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_info_title_2;
      TextView tvSubwayV2RouteInfoTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteInfoTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_info_title_3;
      TextView tvSubwayV2RouteInfoTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteInfoTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_info_title_4;
      TextView tvSubwayV2RouteInfoTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteInfoTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_info_title_4_1;
      TextView tvSubwayV2RouteInfoTitle41 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteInfoTitle41 == null) {
        break missingId;
      }

      // This is the last lookup. If only this view is missing, the 27 earlier views were all found
      // and the message names tv_subway_v2_route_start_station_name.
      id = R.id.tv_subway_v2_route_start_station_name;
      TextView tvSubwayV2RouteStartStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteStartStationName == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned views. The argument order must match the
      // constructor's parameter order exactly. Many neighbouring parameters share the type
      // TextView, so a swap would still compile but would wire the wrong view to a field.
      return new LayoutRouteInfoPanelBinding((LinearLayout) rootView, btnSubwayV2Close,
          btnSubwayV2RouteBestTime, btnSubwayV2RouteBestTransfer,
          btnSubwayV2RouteDetailAndRapidInfo, btnSubwayV2RouteDetailButton,
          btnSubwayV2RouteShareButton, flSubwayV2RouteCloseDetail, ivSubwayV2RouteEndStationImage,
          ivSubwayV2RouteFavorate, ivSubwayV2RouteReverse, ivSubwayV2RouteStartStationImage,
          llSubwayV2RountContainer, llSubwayV2RouteDetail, llSubwayV2RouteFavorateParent,
          llSubwayV2RouteInfoTitleLayout, tvSubwayV2RouteCloseDetailText,
          tvSubwayV2RouteEndStationName, tvSubwayV2RouteInfoContent1, tvSubwayV2RouteInfoContent2,
          tvSubwayV2RouteInfoContent3, tvSubwayV2RouteInfoContent4, tvSubwayV2RouteInfoContent41,
          tvSubwayV2RouteInfoTitle1, tvSubwayV2RouteInfoTitle2, tvSubwayV2RouteInfoTitle3,
          tvSubwayV2RouteInfoTitle4, tvSubwayV2RouteInfoTitle41, tvSubwayV2RouteStartStationName);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry.
    // For example, a missing close button produces a message ending in :id/btn_subway_v2_close.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
