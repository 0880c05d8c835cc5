/*
 * Inflates item_station_time_info_list, or binds a view already inflated from it, and exposes the
 * root LinearLayout and three TextViews as final fields. Both inflate overloads delegate to bind.
 * bind resolves the three ids in a fixed order and either builds the binding or throws, naming the
 * first id it could not find.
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

public final class ItemStationTimeInfoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubwayV2StationTimeInfoAccendingView;

  @NonNull
  public final TextView tvSubwayV2StationTimeInfoDeccendingView;

  @NonNull
  public final TextView tvSubwayV2StationTimeInfoLabel;

  /**
   * Only bind calls this, and only once all three lookups have returned non-null views.
   */
  private ItemStationTimeInfoListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSubwayV2StationTimeInfoAccendingView,
      @NonNull TextView tvSubwayV2StationTimeInfoDeccendingView,
      @NonNull TextView tvSubwayV2StationTimeInfoLabel) {
    this.rootView = rootView;
    this.tvSubwayV2StationTimeInfoAccendingView = tvSubwayV2StationTimeInfoAccendingView;
    this.tvSubwayV2StationTimeInfoDeccendingView = tvSubwayV2StationTimeInfoDeccendingView;
    this.tvSubwayV2StationTimeInfoLabel = tvSubwayV2StationTimeInfoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationTimeInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStationTimeInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are built for it. Adding the view happens
    // separately and only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_station_time_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationTimeInfoListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Labeled block: any failed lookup breaks past the return to the throw below, with id still
    // set to the id that failed.
    missingId: {
      id = R.id.tv_subway_v2_station_time_info_accending_view;
      // The lookup's generic result is cast to TextView on assignment, so a view of another type
      // carrying this id fails with a ClassCastException, not with the missing-view error.
      TextView tvSubwayV2StationTimeInfoAccendingView = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationTimeInfoAccendingView == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_time_info_deccending_view;
      TextView tvSubwayV2StationTimeInfoDeccendingView = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationTimeInfoDeccendingView == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_station_time_info_label;
      TextView tvSubwayV2StationTimeInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2StationTimeInfoLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemStationTimeInfoListBinding((LinearLayout) rootView,
          tvSubwayV2StationTimeInfoAccendingView, tvSubwayV2StationTimeInfoDeccendingView,
          tvSubwayV2StationTimeInfoLabel);
    }
    // Example: if the label view is absent but the other two exist, id is
    // R.id.tv_subway_v2_station_time_info_label, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
