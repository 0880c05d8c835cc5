/*
 * Wraps the station exit info layout, whose root is a RelativeLayout. The binding references no
 * child views, so it holds only that root.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlalix.jihachul.R;

public final class LayoutStationExitInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutStationExitInfoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStationExitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationExitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and attaching is done by addView if requested, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_station_exit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStationExitInfoBinding bind(@NonNull View rootView) {
    // No id lookups happen here, so the only check is this explicit null test. A non-null view
    // that is not a RelativeLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutStationExitInfoBinding((RelativeLayout) rootView);
  }
}
