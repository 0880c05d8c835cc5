/*
 * Binds the station info panel: a LinearLayout root holding a title text, five numbered buttons,
 * an ImageView with its own LinearLayout, and a RealTimeView from the app's realtime package.
 * inflate builds R.layout.station_info_panel, optionally adds it to a parent and passes the root
 * to bind. bind looks up all ten children in order and builds the instance only when every one is
 * present. Callers then work with the public fields directly; nothing in this class reads or
 * changes the views.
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
import com.ixlalix.jihachul.realtime.RealTimeView;

public final class StationInfoPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five buttons are held as separate fields rather than an array, so code that selects one by
   * number must map 1 to 5 onto these fields itself.
   */
  @NonNull
  public final Button btnSubwayV2StationMark1;

  @NonNull
  public final Button btnSubwayV2StationMark2;

  @NonNull
  public final Button btnSubwayV2StationMark3;

  @NonNull
  public final Button btnSubwayV2StationMark4;

  @NonNull
  public final Button btnSubwayV2StationMark5;

  /**
   * Typed as the app's own RealTimeView, so the layout element with this id must be that class or
   * a subclass, or the lookup in bind fails its cast.
   */
  @NonNull
  public final RealTimeView currentRealtimeView;

  @NonNull
  public final ImageView ivSubwayV2TopPanelBookmark;

  @NonNull
  public final LinearLayout llSubwayV2TopPanelBookmarkParent;

  @NonNull
  public final TextView stationTitleText;

  /**
   * Same id name as the RelativeLayout in SettingsLayoutBinding but typed LinearLayout here. Each
   * binding resolves it only within its own tree.
   */
  @NonNull
  public final LinearLayout topPannelView;

  private StationInfoPanelBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubwayV2StationMark1, @NonNull Button btnSubwayV2StationMark2,
      @NonNull Button btnSubwayV2StationMark3, @NonNull Button btnSubwayV2StationMark4,
      @NonNull Button btnSubwayV2StationMark5, @NonNull RealTimeView currentRealtimeView,
      @NonNull ImageView ivSubwayV2TopPanelBookmark,
      @NonNull LinearLayout llSubwayV2TopPanelBookmarkParent, @NonNull TextView stationTitleText,
      @NonNull LinearLayout topPannelView) {
    this.rootView = rootView;
    this.btnSubwayV2StationMark1 = btnSubwayV2StationMark1;
    this.btnSubwayV2StationMark2 = btnSubwayV2StationMark2;
    this.btnSubwayV2StationMark3 = btnSubwayV2StationMark3;
    this.btnSubwayV2StationMark4 = btnSubwayV2StationMark4;
    this.btnSubwayV2StationMark5 = btnSubwayV2StationMark5;
    this.currentRealtimeView = currentRealtimeView;
    this.ivSubwayV2TopPanelBookmark = ivSubwayV2TopPanelBookmark;
    this.llSubwayV2TopPanelBookmarkParent = llSubwayV2TopPanelBookmarkParent;
    this.stationTitleText = stationTitleText;
    this.topPannelView = topPannelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is this panel's root and not parent. parent, if
    // given, only supplies layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.station_info_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView itself to be a LinearLayout and its subtree to contain every id below.
   * Otherwise it throws ClassCastException or NullPointerException respectively.
   */
  @NonNull
  public static StationInfoPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The five numbered buttons are checked first, in numeric order. A layout missing both mark
      // 3 and the title reports btn_subway_v2_station_mark_3.
      id = R.id.btn_subway_v2_station_mark_1;
      Button btnSubwayV2StationMark1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2StationMark1 == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_station_mark_2;
      Button btnSubwayV2StationMark2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2StationMark2 == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_station_mark_3;
      Button btnSubwayV2StationMark3 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2StationMark3 == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_station_mark_4;
      Button btnSubwayV2StationMark4 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2StationMark4 == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_station_mark_5;
      Button btnSubwayV2StationMark5 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2StationMark5 == null) {
        break missingId;
      }

      // A miss here reports currentRealtimeView even if later views such as stationTitleText are
      // also absent.
      id = R.id.currentRealtimeView;
      RealTimeView currentRealtimeView = ViewBindings.findChildViewById(rootView, id);
      if (currentRealtimeView == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_top_panel_bookmark;
      ImageView ivSubwayV2TopPanelBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2TopPanelBookmark == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_top_panel_bookmark_parent;
      LinearLayout llSubwayV2TopPanelBookmarkParent = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2TopPanelBookmarkParent == null) {
        break missingId;
      }

      id = R.id.stationTitleText;
      TextView stationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (stationTitleText == null) {
        break missingId;
      }

      // Found as a descendant, so this LinearLayout is a separate view from the root even though
      // both are LinearLayouts.
      id = R.id.top_pannel_view;
      LinearLayout topPannelView = ViewBindings.findChildViewById(rootView, id);
      if (topPannelView == null) {
        break missingId;
      }

      // The root is cast here only after all ten lookups succeeded, so a wrong root type shows up
      // only for an otherwise complete layout.
      return new StationInfoPanelBinding((LinearLayout) rootView, btnSubwayV2StationMark1,
          btnSubwayV2StationMark2, btnSubwayV2StationMark3, btnSubwayV2StationMark4,
          btnSubwayV2StationMark5, currentRealtimeView, ivSubwayV2TopPanelBookmark,
          llSubwayV2TopPanelBookmarkParent, stationTitleText, topPannelView);
    }
    // id holds the first lookup that returned null, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
