/*
 * Inflates layout_main_noti_event, or binds a view already inflated from it, and exposes its
 * LinearLayout root and twenty child views as final fields. The children form four parallel sets,
 * one each for the alarm, noti, promotion and update suffixes. Each set has a FrameLayout, two
 * ImageViews, a TextView and a LinearLayout. bind resolves the twenty ids in a fixed order, by
 * kind first and then by suffix, and stops at the first missing id, throwing with its resource
 * name, so a returned binding has no null field.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class LayoutMainNotiEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of four FrameLayouts, one per suffix. bind looks these up before any other child, so a
   * missing FrameLayout is reported ahead of any other missing view.
   */
  @NonNull
  public final FrameLayout flSubwayV2EventNotiContentLayoutAlarm;

  @NonNull
  public final FrameLayout flSubwayV2EventNotiContentLayoutNoti;

  @NonNull
  public final FrameLayout flSubwayV2EventNotiContentLayoutPromotion;

  @NonNull
  public final FrameLayout flSubwayV2EventNotiContentLayoutUpdate;

  /**
   * The Close ImageViews are the second group in lookup order, after all four FrameLayouts.
   */
  @NonNull
  public final ImageView ivSubwayV2EventNotiCloseAlarm;

  @NonNull
  public final ImageView ivSubwayV2EventNotiCloseNoti;

  @NonNull
  public final ImageView ivSubwayV2EventNotiClosePromotion;

  @NonNull
  public final ImageView ivSubwayV2EventNotiCloseUpdate;

  /**
   * The Image ImageViews come third. Both ImageView groups share a type, so only the id tells a
   * Close view from an Image view with the same suffix.
   */
  @NonNull
  public final ImageView ivSubwayV2EventNotiImageAlarm;

  @NonNull
  public final ImageView ivSubwayV2EventNotiImageNoti;

  @NonNull
  public final ImageView ivSubwayV2EventNotiImagePromotion;

  @NonNull
  public final ImageView ivSubwayV2EventNotiImageUpdate;

  /**
   * Declared as a TextView despite the iv prefix it shares with the ImageView fields. The four
   * Text fields are the fourth group in lookup order.
   */
  @NonNull
  public final TextView ivSubwayV2EventNotiTextAlarm;

  @NonNull
  public final TextView ivSubwayV2EventNotiTextNoti;

  @NonNull
  public final TextView ivSubwayV2EventNotiTextPromotion;

  @NonNull
  public final TextView ivSubwayV2EventNotiTextUpdate;

  /**
   * The four LinearLayouts are the last lookups, so they are reached only when all sixteen views
   * before them were found.
   */
  @NonNull
  public final LinearLayout llSubwayV2EventNotiPopupMainAlarm;

  @NonNull
  public final LinearLayout llSubwayV2EventNotiPopupMainNoti;

  @NonNull
  public final LinearLayout llSubwayV2EventNotiPopupMainPromotion;

  @NonNull
  public final LinearLayout llSubwayV2EventNotiPopupMainUpdate;

  /**
   * Takes the twenty children in field order, grouped by kind. Because many parameters share a
   * type, two swapped arguments of one kind would still compile and bind the wrong views, so the
   * call in bind must keep exactly this order.
   */
  private LayoutMainNotiEventBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSubwayV2EventNotiContentLayoutAlarm,
      @NonNull FrameLayout flSubwayV2EventNotiContentLayoutNoti,
      @NonNull FrameLayout flSubwayV2EventNotiContentLayoutPromotion,
      @NonNull FrameLayout flSubwayV2EventNotiContentLayoutUpdate,
      @NonNull ImageView ivSubwayV2EventNotiCloseAlarm,
      @NonNull ImageView ivSubwayV2EventNotiCloseNoti,
      @NonNull ImageView ivSubwayV2EventNotiClosePromotion,
      @NonNull ImageView ivSubwayV2EventNotiCloseUpdate,
      @NonNull ImageView ivSubwayV2EventNotiImageAlarm,
      @NonNull ImageView ivSubwayV2EventNotiImageNoti,
      @NonNull ImageView ivSubwayV2EventNotiImagePromotion,
      @NonNull ImageView ivSubwayV2EventNotiImageUpdate,
      @NonNull TextView ivSubwayV2EventNotiTextAlarm, @NonNull TextView ivSubwayV2EventNotiTextNoti,
      @NonNull TextView ivSubwayV2EventNotiTextPromotion,
      @NonNull TextView ivSubwayV2EventNotiTextUpdate,
      @NonNull LinearLayout llSubwayV2EventNotiPopupMainAlarm,
      @NonNull LinearLayout llSubwayV2EventNotiPopupMainNoti,
      @NonNull LinearLayout llSubwayV2EventNotiPopupMainPromotion,
      @NonNull LinearLayout llSubwayV2EventNotiPopupMainUpdate) {
    this.rootView = rootView;
    this.flSubwayV2EventNotiContentLayoutAlarm = flSubwayV2EventNotiContentLayoutAlarm;
    this.flSubwayV2EventNotiContentLayoutNoti = flSubwayV2EventNotiContentLayoutNoti;
    this.flSubwayV2EventNotiContentLayoutPromotion = flSubwayV2EventNotiContentLayoutPromotion;
    this.flSubwayV2EventNotiContentLayoutUpdate = flSubwayV2EventNotiContentLayoutUpdate;
    this.ivSubwayV2EventNotiCloseAlarm = ivSubwayV2EventNotiCloseAlarm;
    this.ivSubwayV2EventNotiCloseNoti = ivSubwayV2EventNotiCloseNoti;
    this.ivSubwayV2EventNotiClosePromotion = ivSubwayV2EventNotiClosePromotion;
    this.ivSubwayV2EventNotiCloseUpdate = ivSubwayV2EventNotiCloseUpdate;
    this.ivSubwayV2EventNotiImageAlarm = ivSubwayV2EventNotiImageAlarm;
    this.ivSubwayV2EventNotiImageNoti = ivSubwayV2EventNotiImageNoti;
    this.ivSubwayV2EventNotiImagePromotion = ivSubwayV2EventNotiImagePromotion;
    this.ivSubwayV2EventNotiImageUpdate = ivSubwayV2EventNotiImageUpdate;
    this.ivSubwayV2EventNotiTextAlarm = ivSubwayV2EventNotiTextAlarm;
    this.ivSubwayV2EventNotiTextNoti = ivSubwayV2EventNotiTextNoti;
    this.ivSubwayV2EventNotiTextPromotion = ivSubwayV2EventNotiTextPromotion;
    this.ivSubwayV2EventNotiTextUpdate = ivSubwayV2EventNotiTextUpdate;
    this.llSubwayV2EventNotiPopupMainAlarm = llSubwayV2EventNotiPopupMainAlarm;
    this.llSubwayV2EventNotiPopupMainNoti = llSubwayV2EventNotiPopupMainNoti;
    this.llSubwayV2EventNotiPopupMainPromotion = llSubwayV2EventNotiPopupMainPromotion;
    this.llSubwayV2EventNotiPopupMainUpdate = llSubwayV2EventNotiPopupMainUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to the constructor, which is the same view bind received.
    return rootView;
  }

  @NonNull
  public static LayoutMainNotiEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainNotiEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, but attachment happens
    // only through addView below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_noti_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root even when it was attached, because inflate was called
    // with attachToRoot false.
    return bind(root);
  }

  @NonNull
  public static LayoutMainNotiEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and reaching the
    // throw with id still set to the failed lookup.
    missingId: {
      // Every lookup overwrites id before searching, so at a break id names exactly the lookup
      // that was in progress.
      id = R.id.fl_subway_v2_event_noti_content_layout_alarm;
      // The generic lookup returns whatever view has this id, and assigning it to a FrameLayout
      // inserts a cast. A view of another type with this id therefore fails with a
      // ClassCastException rather than the missing-view error.
      FrameLayout flSubwayV2EventNotiContentLayoutAlarm = ViewBindings.findChildViewById(rootView, id);
      if (flSubwayV2EventNotiContentLayoutAlarm == null) {
        break missingId;
      }

      id = R.id.fl_subway_v2_event_noti_content_layout_noti;
      FrameLayout flSubwayV2EventNotiContentLayoutNoti = ViewBindings.findChildViewById(rootView, id);
      if (flSubwayV2EventNotiContentLayoutNoti == null) {
        break missingId;
      }

      id = R.id.fl_subway_v2_event_noti_content_layout_promotion;
      FrameLayout flSubwayV2EventNotiContentLayoutPromotion = ViewBindings.findChildViewById(rootView, id);
      if (flSubwayV2EventNotiContentLayoutPromotion == null) {
        break missingId;
      }

      id = R.id.fl_subway_v2_event_noti_content_layout_update;
      FrameLayout flSubwayV2EventNotiContentLayoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (flSubwayV2EventNotiContentLayoutUpdate == null) {
        break missingId;
      }

      // From here the close ImageViews are resolved in the same suffix order as the FrameLayouts:
      // alarm, noti, promotion, update.
      id = R.id.iv_subway_v2_event_noti_close_alarm;
      ImageView ivSubwayV2EventNotiCloseAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2EventNotiCloseAlarm == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_event_noti_close_noti;
      ImageView ivSubwayV2EventNotiCloseNoti = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2EventNotiCloseNoti == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_event_noti_close_promotion;
      ImageView ivSubwayV2EventNotiClosePromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2EventNotiClosePromotion == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_event_noti_close_update;
      ImageView ivSubwayV2EventNotiCloseUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2EventNotiCloseUpdate == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_event_noti_image_alarm;
      ImageView ivSubwayV2EventNotiImageAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2EventNotiImageAlarm == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_event_noti_image_noti;
      ImageView ivSubwayV2EventNotiImageNoti = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2EventNotiImageNoti == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_event_noti_image_promotion;
      ImageView ivSubwayV2EventNotiImagePromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2EventNotiImagePromotion == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_event_noti_image_update;
      ImageView ivSubwayV2EventNotiImageUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2EventNotiImageUpdate == null) {
        break missingId;
      }

      // These ids are looked up into TextView variables, so the views found must be TextViews for
      // the implicit cast to succeed.
      id = R.id.iv_subway_v2_event_noti_text_alarm;
      TextView ivSubwayV2EventNotiTextAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2EventNotiTextAlarm == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_event_noti_text_noti;
      TextView ivSubwayV2EventNotiTextNoti = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2EventNotiTextNoti == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_event_noti_text_promotion;
      TextView ivSubwayV2EventNotiTextPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2EventNotiTextPromotion == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_event_noti_text_update;
      TextView ivSubwayV2EventNotiTextUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2EventNotiTextUpdate == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_event_noti_popup_main_alarm;
      LinearLayout llSubwayV2EventNotiPopupMainAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2EventNotiPopupMainAlarm == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_event_noti_popup_main_noti;
      LinearLayout llSubwayV2EventNotiPopupMainNoti = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2EventNotiPopupMainNoti == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_event_noti_popup_main_promotion;
      LinearLayout llSubwayV2EventNotiPopupMainPromotion = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2EventNotiPopupMainPromotion == null) {
        break missingId;
      }

      // The twentieth and last lookup; passing it means every child exists with its expected type.
      id = R.id.ll_subway_v2_event_noti_popup_main_update;
      LinearLayout llSubwayV2EventNotiPopupMainUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2EventNotiPopupMainUpdate == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The root cast needs the layout
      // root to be a LinearLayout.
      return new LayoutMainNotiEventBinding((LinearLayout) rootView,
          flSubwayV2EventNotiContentLayoutAlarm, flSubwayV2EventNotiContentLayoutNoti,
          flSubwayV2EventNotiContentLayoutPromotion, flSubwayV2EventNotiContentLayoutUpdate,
          ivSubwayV2EventNotiCloseAlarm, ivSubwayV2EventNotiCloseNoti,
          ivSubwayV2EventNotiClosePromotion, ivSubwayV2EventNotiCloseUpdate,
          ivSubwayV2EventNotiImageAlarm, ivSubwayV2EventNotiImageNoti,
          ivSubwayV2EventNotiImagePromotion, ivSubwayV2EventNotiImageUpdate,
          ivSubwayV2EventNotiTextAlarm, ivSubwayV2EventNotiTextNoti,
          ivSubwayV2EventNotiTextPromotion, ivSubwayV2EventNotiTextUpdate,
          llSubwayV2EventNotiPopupMainAlarm, llSubwayV2EventNotiPopupMainNoti,
          llSubwayV2EventNotiPopupMainPromotion, llSubwayV2EventNotiPopupMainUpdate);
    }
    // Example: if all four FrameLayouts exist but the alarm close ImageView is missing, the fifth
    // lookup breaks with id R.id.iv_subway_v2_event_noti_close_alarm. Later lookups are never
    // tried, so only that first missing id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
