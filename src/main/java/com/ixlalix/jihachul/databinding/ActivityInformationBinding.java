/*
 * Binds the activity_information layout, a LinearLayout root holding a close button, five
 * station-mark buttons, a bookmark image and its parent layout, a MaterialTabHost, a title
 * TextView, a top panel layout and a ViewPager. inflate produces the root and optionally attaches
 * it to parent, and bind then resolves all twelve children by id in a fixed order. A binding
 * exists only when every lookup succeeds. The first child that cannot be found ends the search and
 * is reported by resource name in a NullPointerException. The root itself is also exposed as main.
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
import androidx.viewpager.widget.ViewPager;

import com.ixlalix.jihachul.R;

import it.neokree.materialtabs.MaterialTabHost;

public final class ActivityInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubwayV2Close;

  /**
   * The five mark buttons are separate fields bound from ids ending _1 through _5.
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

  @NonNull
  public final ImageView ivSubwayV2TopPanelBookmark;

  @NonNull
  public final LinearLayout llSubwayV2TopPanelBookmarkParent;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MaterialTabHost materialTabHost;

  @NonNull
  public final TextView stationTitleText;

  /**
   * Bound from the snake_case id top_pannel_view. Every id maps to its camelCase field the same
   * way, as btn_subway_v2_close maps to btnSubwayV2Close.
   */
  @NonNull
  public final LinearLayout topPannelView;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, and bind calls it only after all twelve lookups return views, so every field is
   * non-null.
   */
  private ActivityInformationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubwayV2Close, @NonNull Button btnSubwayV2StationMark1,
      @NonNull Button btnSubwayV2StationMark2, @NonNull Button btnSubwayV2StationMark3,
      @NonNull Button btnSubwayV2StationMark4, @NonNull Button btnSubwayV2StationMark5,
      @NonNull ImageView ivSubwayV2TopPanelBookmark,
      @NonNull LinearLayout llSubwayV2TopPanelBookmarkParent, @NonNull LinearLayout main,
      @NonNull MaterialTabHost materialTabHost, @NonNull TextView stationTitleText,
      @NonNull LinearLayout topPannelView, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnSubwayV2Close = btnSubwayV2Close;
    this.btnSubwayV2StationMark1 = btnSubwayV2StationMark1;
    this.btnSubwayV2StationMark2 = btnSubwayV2StationMark2;
    this.btnSubwayV2StationMark3 = btnSubwayV2StationMark3;
    this.btnSubwayV2StationMark4 = btnSubwayV2StationMark4;
    this.btnSubwayV2StationMark5 = btnSubwayV2StationMark5;
    this.ivSubwayV2TopPanelBookmark = ivSubwayV2TopPanelBookmark;
    this.llSubwayV2TopPanelBookmarkParent = llSubwayV2TopPanelBookmarkParent;
    this.main = main;
    this.materialTabHost = materialTabHost;
    this.stationTitleText = stationTitleText;
    this.topPannelView = topPannelView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate: no layout params come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes LayoutInflater return the layout's own LinearLayout root, which is
    // the view bind expects; with true it would return parent instead. attachToParent true
    // therefore requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_subway_v2_close;
      Button btnSubwayV2Close = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2Close == null) {
        break missingId;
      }

      // The mark buttons are checked in order 1 to 5. If mark_3 is missing, mark_4 and mark_5 are
      // never looked up and the error names btn_subway_v2_station_mark_3.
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

      // main needs no lookup because it is the root. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.materialTabHost;
      // The generic lookup result is cast to the declared type on assignment. A view with this id
      // but another class throws ClassCastException rather than breaking out of the block.
      MaterialTabHost materialTabHost = ViewBindings.findChildViewById(rootView, id);
      if (materialTabHost == null) {
        break missingId;
      }

      id = R.id.stationTitleText;
      TextView stationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (stationTitleText == null) {
        break missingId;
      }

      id = R.id.top_pannel_view;
      LinearLayout topPannelView = ViewBindings.findChildViewById(rootView, id);
      if (topPannelView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is cast again for the private rootView field, which getRoot returns.
      return new ActivityInformationBinding((LinearLayout) rootView, btnSubwayV2Close,
          btnSubwayV2StationMark1, btnSubwayV2StationMark2, btnSubwayV2StationMark3,
          btnSubwayV2StationMark4, btnSubwayV2StationMark5, ivSubwayV2TopPanelBookmark,
          llSubwayV2TopPanelBookmarkParent, main, materialTabHost, stationTitleText,
          topPannelView, viewpager);
    }
    // id holds the first id whose lookup returned null, and getResourceName turns it into the
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
