/*
 * Binds the subway_v2_today_fragment layout, rooted at a RelativeLayout, to typed fields for a
 * RecyclerView, a Button, a title TextView and a nested RelativeLayout. Either inflate overload
 * builds the view tree and hands its root to bind, and bind can also wrap a tree inflated
 * elsewhere. All four views are required, so a binding exists only when every lookup succeeds.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixlalix.jihachul.R;

public final class SubwayV2TodayFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView alarmTodayRecyclerView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView todayTitle;

  @NonNull
  public final RelativeLayout topPannelView;

  private SubwayV2TodayFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView alarmTodayRecyclerView, @NonNull Button closeButton,
      @NonNull TextView todayTitle, @NonNull RelativeLayout topPannelView) {
    this.rootView = rootView;
    this.alarmTodayRecyclerView = alarmTodayRecyclerView;
    this.closeButton = closeButton;
    this.todayTitle = todayTitle;
    this.topPannelView = topPannelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubwayV2TodayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is returned
    // unattached, ready for the caller to add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubwayV2TodayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root itself; attaching happens separately so bind never
    // receives the parent.
    View root = inflater.inflate(R.layout.subway_v2_today_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubwayV2TodayFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block
    // and is reported by its resource ID.
    int id;
    // Lookups run in the order below and stop at the first failure. If closeButton and todayTitle
    // are both absent, only closeButton is named in the exception.
    missingId: {
      id = R.id.alarmTodayRecyclerView;
      RecyclerView alarmTodayRecyclerView = rootView.findViewById(id);
      if (alarmTodayRecyclerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.todayTitle;
      TextView todayTitle = rootView.findViewById(id);
      if (todayTitle == null) {
        break missingId;
      }

      id = R.id.top_pannel_view;
      RelativeLayout topPannelView = rootView.findViewById(id);
      if (topPannelView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A root of another type throws ClassCastException only
      // after all four lookups have passed.
      return new SubwayV2TodayFragmentBinding((RelativeLayout) rootView, alarmTodayRecyclerView,
          closeButton, todayTitle, topPannelView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. An ID
    // unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
