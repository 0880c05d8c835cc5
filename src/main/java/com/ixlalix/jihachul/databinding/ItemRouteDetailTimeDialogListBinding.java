/*
 * Inflates the item_route_detail_time_dialog_list layout, or wraps an existing view from it, and
 * finds one ImageView and one TextView by id under a RelativeLayout root. Both inflate overloads
 * end in bind, which constructs the object only when both lookups succeed and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class ItemRouteDetailTimeDialogListBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSubwayV2RouteDetailTimeRapidImage;

  @NonNull
  public final TextView tvSubwayV2RouteDetailTimePicker;

  /**
   * Only bind calls this, passing two children it has already found, so no null reaches these
   * final fields.
   */
  private ItemRouteDetailTimeDialogListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSubwayV2RouteDetailTimeRapidImage,
      @NonNull TextView tvSubwayV2RouteDetailTimePicker) {
    this.rootView = rootView;
    this.ivSubwayV2RouteDetailTimeRapidImage = ivSubwayV2RouteDetailTimeRapidImage;
    this.tvSubwayV2RouteDetailTimePicker = tvSubwayV2RouteDetailTimePicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouteDetailTimeDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller receives a detached root and must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouteDetailTimeDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root that bind casts. Manual
    // attachment follows, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_route_detail_time_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouteDetailTimeDialogListBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    // The image is checked before the text, so if both are missing, the error names the image's
    // id.
    missingId: {
      id = R.id.iv_subway_v2_route_detail_time_rapid_image;
      ImageView ivSubwayV2RouteDetailTimeRapidImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2RouteDetailTimeRapidImage == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_route_detail_time_picker;
      TextView tvSubwayV2RouteDetailTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2RouteDetailTimePicker == null) {
        break missingId;
      }

      // An unchecked cast: a top element other than RelativeLayout throws ClassCastException here.
      return new ItemRouteDetailTimeDialogListBinding((RelativeLayout) rootView,
          ivSubwayV2RouteDetailTimeRapidImage, tvSubwayV2RouteDetailTimePicker);
    }
    // Only a break gets here. The failing id's package:type/entry name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
