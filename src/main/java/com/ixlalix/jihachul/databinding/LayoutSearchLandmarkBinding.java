/*
 * Holds direct references to the ten views of the landmark search layout, so callers need not look
 * them up by id. These are a back button, a title text, a top panel, and seven landmark info panel
 * views. The inflate methods inflate the layout and hand its root to bind, and bind can also be
 * called on an already inflated root. bind checks the ten ids one by one and throws on the first
 * one it cannot find. Otherwise it passes the found views to the private constructor, which stores
 * them in final fields.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

/**
 * getRoot is typed as LinearLayout because bind casts its argument to that type after all lookups
 * succeed.
 */
public final class LayoutSearchLandmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null in a constructed instance, since bind throws before
   * calling the constructor if any lookup returns null.
   */
  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView ivSubwayV2LandmarkInfoPanelLinemark;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout topPannelView;

  @NonNull
  public final TextView tvSubwayV2LandmarkInfoPanelAddress;

  @NonNull
  public final TextView tvSubwayV2LandmarkInfoPanelContent;

  @NonNull
  public final TextView tvSubwayV2LandmarkInfoPanelExitName;

  @NonNull
  public final TextView tvSubwayV2LandmarkInfoPanelHint;

  @NonNull
  public final TextView tvSubwayV2LandmarkInfoPanelName;

  @NonNull
  public final TextView tvSubwayV2LandmarkInfoPanelSelect;

  /**
   * Private, so instances come only from bind. The constructor only stores the references.
   */
  private LayoutSearchLandmarkBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull ImageView ivSubwayV2LandmarkInfoPanelLinemark, @NonNull TextView titleText,
      @NonNull RelativeLayout topPannelView, @NonNull TextView tvSubwayV2LandmarkInfoPanelAddress,
      @NonNull TextView tvSubwayV2LandmarkInfoPanelContent,
      @NonNull TextView tvSubwayV2LandmarkInfoPanelExitName,
      @NonNull TextView tvSubwayV2LandmarkInfoPanelHint,
      @NonNull TextView tvSubwayV2LandmarkInfoPanelName,
      @NonNull TextView tvSubwayV2LandmarkInfoPanelSelect) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ivSubwayV2LandmarkInfoPanelLinemark = ivSubwayV2LandmarkInfoPanelLinemark;
    this.titleText = titleText;
    this.topPannelView = topPannelView;
    this.tvSubwayV2LandmarkInfoPanelAddress = tvSubwayV2LandmarkInfoPanelAddress;
    this.tvSubwayV2LandmarkInfoPanelContent = tvSubwayV2LandmarkInfoPanelContent;
    this.tvSubwayV2LandmarkInfoPanelExitName = tvSubwayV2LandmarkInfoPanelExitName;
    this.tvSubwayV2LandmarkInfoPanelHint = tvSubwayV2LandmarkInfoPanelHint;
    this.tvSubwayV2LandmarkInfoPanelName = tvSubwayV2LandmarkInfoPanelName;
    this.tvSubwayV2LandmarkInfoPanelSelect = tvSubwayV2LandmarkInfoPanelSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout parameters from a container.
   */
  @NonNull
  public static LayoutSearchLandmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is then
   * called on it.
   */
  @NonNull
  public static LayoutSearchLandmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root itself rather than the
    // parent, which is the view bind expects to search and cast.
    View root = inflater.inflate(R.layout.layout_search_landmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchLandmarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A failed lookup breaks out of this block with id set to the missing view's id. Only the
    // return inside the block avoids the throw after it.
    missingId: {
      // backButton and titleText use camelCase ids rather than the snake_case ids used for the
      // other views here, so their R.id names match the field names exactly.
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_landmark_info_panel_linemark;
      ImageView ivSubwayV2LandmarkInfoPanelLinemark = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2LandmarkInfoPanelLinemark == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Assigned as a RelativeLayout. If the layout declares this id on a different view type, the
      // implicit cast of the generic lookup result throws ClassCastException.
      id = R.id.top_pannel_view;
      RelativeLayout topPannelView = ViewBindings.findChildViewById(rootView, id);
      if (topPannelView == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_landmark_info_panel_address;
      TextView tvSubwayV2LandmarkInfoPanelAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2LandmarkInfoPanelAddress == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_landmark_info_panel_content;
      TextView tvSubwayV2LandmarkInfoPanelContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2LandmarkInfoPanelContent == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_landmark_info_panel_exit_name;
      TextView tvSubwayV2LandmarkInfoPanelExitName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2LandmarkInfoPanelExitName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_landmark_info_panel_hint;
      TextView tvSubwayV2LandmarkInfoPanelHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2LandmarkInfoPanelHint == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_landmark_info_panel_name;
      TextView tvSubwayV2LandmarkInfoPanelName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2LandmarkInfoPanelName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_landmark_info_panel_select;
      TextView tvSubwayV2LandmarkInfoPanelSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2LandmarkInfoPanelSelect == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters, because seven of them share the
      // type TextView and a swap would compile silently.
      return new LayoutSearchLandmarkBinding((LinearLayout) rootView, backButton,
          ivSubwayV2LandmarkInfoPanelLinemark, titleText, topPannelView,
          tvSubwayV2LandmarkInfoPanelAddress, tvSubwayV2LandmarkInfoPanelContent,
          tvSubwayV2LandmarkInfoPanelExitName, tvSubwayV2LandmarkInfoPanelHint,
          tvSubwayV2LandmarkInfoPanelName, tvSubwayV2LandmarkInfoPanelSelect);
    }
    // Converts the id into a readable package:type/entry name. For example, a missing back button
    // gives a message ending in :id/backButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
