/*
 * Binds the dialog_route_detail_time layout, a LinearLayout root holding a single ListView, so
 * callers reach the list through one typed field. inflate creates the tree and hands its root to
 * bind. bind looks up that ListView and either builds the instance or throws with the id's
 * resource name.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class DialogRouteDetailTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * camelCase form of R.id.lv_subway_v2_route_detail_time_view_list, the only child bind looks up.
   */
  @NonNull
  public final ListView lvSubwayV2RouteDetailTimeViewList;

  private DialogRouteDetailTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvSubwayV2RouteDetailTimeViewList) {
    this.rootView = rootView;
    this.lvSubwayV2RouteDetailTimeViewList = lvSubwayV2RouteDetailTimeViewList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouteDetailTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouteDetailTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attachToParent is applied by hand below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_route_detail_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouteDetailTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lv_subway_v2_route_detail_time_view_list;
      ListView lvSubwayV2RouteDetailTimeViewList = ViewBindings.findChildViewById(rootView, id);
      if (lvSubwayV2RouteDetailTimeViewList == null) {
        break missingId;
      }

      // Only one id is checked, so a failure message always names the ListView; a root that is not
      // a LinearLayout fails here with ClassCastException instead.
      return new DialogRouteDetailTimeBinding((LinearLayout) rootView,
          lvSubwayV2RouteDetailTimeViewList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
