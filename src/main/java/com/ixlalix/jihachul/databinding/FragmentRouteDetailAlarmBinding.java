/*
 * Binds the fragment_route_detail_alarm layout, whose root is a FrameLayout, to fifteen required
 * child views: two Buttons, a ListView, a LinearLayout and eleven TextViews. inflate produces the
 * tree and passes its root to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find; otherwise it passes all of them to the
 * private constructor. Because every argument is checked first, each field of a binding is
 * non-null.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

/**
 * Implements ViewBinding, so code written against that interface can reach the root through
 * getRoot without knowing this layout.
 */
public final class FragmentRouteDetailAlarmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubwayV2RouteDetailAlarmCancel;

  @NonNull
  public final Button btnSubwayV2RouteDetailAlarmStartAndStop;

  /**
   * bind only finds this ListView and sets no adapter on it.
   */
  @NonNull
  public final ListView lvSubwayV2RouteDetailAlarmContent1;

  @NonNull
  public final LinearLayout topPannelView;

  /**
   * Each Content field pairs with its id by digits. For example,
   * tvSubwayV2RouteDetailAlarmContent21 is looked up with
   * tv_subway_v2_route_detail_alarm_content_2_1, and the pattern continues through 3_3.
   */
  @NonNull
  public final TextView tvSubwayV2RouteDetailAlarmContent21;

  @NonNull
  public final TextView tvSubwayV2RouteDetailAlarmContent22;

  @NonNull
  public final TextView tvSubwayV2RouteDetailAlarmContent23;

  @NonNull
  public final TextView tvSubwayV2RouteDetailAlarmContent31;

  @NonNull
  public final TextView tvSubwayV2RouteDetailAlarmContent32;

  @NonNull
  public final TextView tvSubwayV2RouteDetailAlarmContent33;

  /**
   * Time and TimeHint are separate required TextViews. Removing either one from the layout makes
   * bind fail.
   */
  @NonNull
  public final TextView tvSubwayV2RouteDetailAlarmTime;

  @NonNull
  public final TextView tvSubwayV2RouteDetailAlarmTimeHint;

  /**
   * The three title fields are looked up with the ids ending title_1, title_2 and title_3.
   */
  @NonNull
  public final TextView tvSubwayV2RouteDetailAlarmTitle1;

  @NonNull
  public final TextView tvSubwayV2RouteDetailAlarmTitle2;

  @NonNull
  public final TextView tvSubwayV2RouteDetailAlarmTitle3;

  /**
   * Takes its arguments in the same order bind finds them. Adding a view means adding a parameter,
   * a field assignment and a lookup in bind together.
   */
  private FragmentRouteDetailAlarmBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSubwayV2RouteDetailAlarmCancel,
      @NonNull Button btnSubwayV2RouteDetailAlarmStartAndStop,
      @NonNull ListView lvSubwayV2RouteDetailAlarmContent1, @NonNull LinearLayout topPannelView,
      @NonNull TextView tvSubwayV2RouteDetailAlarmContent21,
      @NonNull TextView tvSubwayV2RouteDetailAlarmContent22,
      @NonNull TextView tvSubwayV2RouteDetailAlarmContent23,
      @NonNull TextView tvSubwayV2RouteDetailAlarmContent31,
      @NonNull TextView tvSubwayV2RouteDetailAlarmContent32,
      @NonNull TextView tvSubwayV2RouteDetailAlarmContent33,
      @NonNull TextView tvSubwayV2RouteDetailAlarmTime,
      @NonNull TextView tvSubwayV2RouteDetailAlarmTimeHint,
      @NonNull TextView tvSubwayV2RouteDetailAlarmTitle1,
      @NonNull TextView tvSubwayV2RouteDetailAlarmTitle2,
      @NonNull TextView tvSubwayV2RouteDetailAlarmTitle3) {
    this.rootView = rootView;
    this.btnSubwayV2RouteDetailAlarmCancel = btnSubwayV2RouteDetailAlarmCancel;
    this.btnSubwayV2RouteDetailAlarmStartAndStop = btnSubwayV2RouteDetailAlarmStartAndStop;
    this.lvSubwayV2RouteDetailAlarmContent1 = lvSubwayV2RouteDetailAlarmContent1;
    this.topPannelView = topPannelView;
    this.tvSubwayV2RouteDetailAlarmContent21 = tvSubwayV2RouteDetailAlarmContent21;
    this.tvSubwayV2RouteDetailAlarmContent22 = tvSubwayV2RouteDetailAlarmContent22;
    this.tvSubwayV2RouteDetailAlarmContent23 = tvSubwayV2RouteDetailAlarmContent23;
    this.tvSubwayV2RouteDetailAlarmContent31 = tvSubwayV2RouteDetailAlarmContent31;
    this.tvSubwayV2RouteDetailAlarmContent32 = tvSubwayV2RouteDetailAlarmContent32;
    this.tvSubwayV2RouteDetailAlarmContent33 = tvSubwayV2RouteDetailAlarmContent33;
    this.tvSubwayV2RouteDetailAlarmTime = tvSubwayV2RouteDetailAlarmTime;
    this.tvSubwayV2RouteDetailAlarmTimeHint = tvSubwayV2RouteDetailAlarmTimeHint;
    this.tvSubwayV2RouteDetailAlarmTitle1 = tvSubwayV2RouteDetailAlarmTitle1;
    this.tvSubwayV2RouteDetailAlarmTitle2 = tvSubwayV2RouteDetailAlarmTitle2;
    this.tvSubwayV2RouteDetailAlarmTitle3 = tvSubwayV2RouteDetailAlarmTitle3;
  }

  /**
   * Returns the same root that was given to bind, typed as the FrameLayout it was cast to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouteDetailAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouteDetailAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params fit it, but the root is attached by hand so the
    // call returns the new root for bind. If attachToParent is true, a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_route_detail_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fifteen lookups run in the order below, and only the earliest missing view appears in the
   * error. For example, if both the cancel button and title_3 are absent, the message names
   * btn_subway_v2_route_detail_alarm_cancel.
   */
  @NonNull
  public static FragmentRouteDetailAlarmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_subway_v2_route_detail_alarm_cancel;
      Button btnSubwayV2RouteDetailAlarmCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2RouteDetailAlarmCancel == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_route_detail_alarm_start_and_stop;
      // The assignment casts the generic result to Button. A view of another type under this id
      // throws ClassCastException instead of being reported as missing.
      Button btnSubwayV2RouteDetailAlarmStartAndStop = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2RouteDetailAlarmStartAndStop == null) {
        break missingId;
      }

      id = R.id.lv_subway_v2_route_detail_alarm_content_1;
      ListView lvSubwayV2RouteDetailAlarmContent1 = ViewBindings.findChildViewById(rootView, id);
      if (lvSubwayV2RouteDetailAlarmContent1 == null) {
        break missingId;
      }

      // top_pannel_view must be a LinearLayout in this layout, unlike FragmentNewsBinding, where
      // the same id name is bound as a RelativeLayout.
      id = R.id.top_pannel_view;
      LinearLayout topPannelView = ViewBindings.findChildViewById(rootView, id);
      if (topPannelView == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_detail_alarm_content_2_1;
      TextView tvSubwayV2RouteDetailAlarmContent21 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteDetailAlarmContent21 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_detail_alarm_content_2_2;
      TextView tvSubwayV2RouteDetailAlarmContent22 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteDetailAlarmContent22 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_detail_alarm_content_2_3;
      TextView tvSubwayV2RouteDetailAlarmContent23 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteDetailAlarmContent23 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_detail_alarm_content_3_1;
      TextView tvSubwayV2RouteDetailAlarmContent31 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteDetailAlarmContent31 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_detail_alarm_content_3_2;
      TextView tvSubwayV2RouteDetailAlarmContent32 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteDetailAlarmContent32 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_detail_alarm_content_3_3;
      TextView tvSubwayV2RouteDetailAlarmContent33 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteDetailAlarmContent33 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_detail_alarm_time;
      TextView tvSubwayV2RouteDetailAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteDetailAlarmTime == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_detail_alarm_time_hint;
      TextView tvSubwayV2RouteDetailAlarmTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteDetailAlarmTimeHint == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_detail_alarm_title_1;
      TextView tvSubwayV2RouteDetailAlarmTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteDetailAlarmTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_detail_alarm_title_2;
      TextView tvSubwayV2RouteDetailAlarmTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteDetailAlarmTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_detail_alarm_title_3;
      TextView tvSubwayV2RouteDetailAlarmTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteDetailAlarmTitle3 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The FrameLayout cast comes after the
      // child lookups and throws ClassCastException if the layout root is of another type.
      return new FragmentRouteDetailAlarmBinding((FrameLayout) rootView,
          btnSubwayV2RouteDetailAlarmCancel, btnSubwayV2RouteDetailAlarmStartAndStop,
          lvSubwayV2RouteDetailAlarmContent1, topPannelView, tvSubwayV2RouteDetailAlarmContent21,
          tvSubwayV2RouteDetailAlarmContent22, tvSubwayV2RouteDetailAlarmContent23,
          tvSubwayV2RouteDetailAlarmContent31, tvSubwayV2RouteDetailAlarmContent32,
          tvSubwayV2RouteDetailAlarmContent33, tvSubwayV2RouteDetailAlarmTime,
          tvSubwayV2RouteDetailAlarmTimeHint, tvSubwayV2RouteDetailAlarmTitle1,
          tvSubwayV2RouteDetailAlarmTitle2, tvSubwayV2RouteDetailAlarmTitle3);
    }
    // Reached only through a break, so id is the first missing view, e.g.
    // "com.ixlalix.jihachul:id/top_pannel_view" if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown from bind, so both inflate overloads pass it on after the tree is already
    // inflated. When attachToParent is true, the root has already been added to parent by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
