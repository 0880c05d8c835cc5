/*
 * Binds the timetable_layout_at_timetable layout: day labels, a ViewFlipper for day strings and
 * one for times, current time and direction texts, two small arrow images, left and right page
 * buttons and the timetable ListView, all under a RelativeLayout root. inflate creates the view
 * tree and passes it to bind, which checks fifteen child IDs in a fixed order and builds the
 * object only when every one is present. TimetableLayoutBinding binds this layout twice, as list2
 * and list3, so each of those holds its own separate set of these views and must be updated on its
 * own.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

/**
 * Every public field is final and set once in the constructor, so a binding always refers to the
 * views found when bind ran. Re-inflating the layout needs a new binding.
 */
public final class TimetableLayoutAtTimetableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final ViewFlipper dayStrings;

  @NonNull
  public final TextView holyday;

  @NonNull
  public final TextView nowDirection;

  @NonNull
  public final TextView nowNextStation;

  @NonNull
  public final TextView nowTime;

  @NonNull
  public final TextView nowTime2;

  @NonNull
  public final RelativeLayout nowTimeInformation;

  @NonNull
  public final Button pageLeftButton;

  @NonNull
  public final Button pageRightButton;

  @NonNull
  public final TextView saturday;

  @NonNull
  public final ImageView smallDownArrow;

  @NonNull
  public final ImageView smallUpArrow;

  @NonNull
  public final ViewFlipper timeFlipper;

  @NonNull
  public final ListView timeTableListView;

  private TimetableLayoutAtTimetableBinding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull ViewFlipper dayStrings, @NonNull TextView holyday, @NonNull TextView nowDirection,
      @NonNull TextView nowNextStation, @NonNull TextView nowTime, @NonNull TextView nowTime2,
      @NonNull RelativeLayout nowTimeInformation, @NonNull Button pageLeftButton,
      @NonNull Button pageRightButton, @NonNull TextView saturday, @NonNull ImageView smallDownArrow,
      @NonNull ImageView smallUpArrow, @NonNull ViewFlipper timeFlipper,
      @NonNull ListView timeTableListView) {
    this.rootView = rootView;
    this.day = day;
    this.dayStrings = dayStrings;
    this.holyday = holyday;
    this.nowDirection = nowDirection;
    this.nowNextStation = nowNextStation;
    this.nowTime = nowTime;
    this.nowTime2 = nowTime2;
    this.nowTimeInformation = nowTimeInformation;
    this.pageLeftButton = pageLeftButton;
    this.pageRightButton = pageRightButton;
    this.saturday = saturday;
    this.smallDownArrow = smallDownArrow;
    this.smallUpArrow = smallUpArrow;
    this.timeFlipper = timeFlipper;
    this.timeTableListView = timeTableListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetableLayoutAtTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetableLayoutAtTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent serves only for layout params. Attaching
    // happens below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.timetable_layout_at_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetableLayoutAtTimetableBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and each null result breaks out of the block with that ID
    // still in it. The reported name is thus the first missing view in the order day, dayStrings,
    // holyday and on to timeTableListView, and nothing after it is searched. Adding a view means
    // adding its lookup here and its argument in the constructor call, keeping both in the same
    // order.
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dayStrings;
      ViewFlipper dayStrings = ViewBindings.findChildViewById(rootView, id);
      if (dayStrings == null) {
        break missingId;
      }

      id = R.id.holyday;
      TextView holyday = ViewBindings.findChildViewById(rootView, id);
      if (holyday == null) {
        break missingId;
      }

      id = R.id.nowDirection;
      TextView nowDirection = ViewBindings.findChildViewById(rootView, id);
      if (nowDirection == null) {
        break missingId;
      }

      id = R.id.nowNextStation;
      TextView nowNextStation = ViewBindings.findChildViewById(rootView, id);
      if (nowNextStation == null) {
        break missingId;
      }

      id = R.id.nowTime;
      TextView nowTime = ViewBindings.findChildViewById(rootView, id);
      if (nowTime == null) {
        break missingId;
      }

      id = R.id.nowTime2;
      TextView nowTime2 = ViewBindings.findChildViewById(rootView, id);
      if (nowTime2 == null) {
        break missingId;
      }

      id = R.id.nowTimeInformation;
      // nowTimeInformation is fetched as its own RelativeLayout, although it may also contain
      // views looked up here, because the search is by ID below the root and not limited to direct
      // children.
      RelativeLayout nowTimeInformation = ViewBindings.findChildViewById(rootView, id);
      if (nowTimeInformation == null) {
        break missingId;
      }

      id = R.id.pageLeftButton;
      Button pageLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (pageLeftButton == null) {
        break missingId;
      }

      id = R.id.pageRightButton;
      Button pageRightButton = ViewBindings.findChildViewById(rootView, id);
      if (pageRightButton == null) {
        break missingId;
      }

      id = R.id.saturday;
      TextView saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.smallDownArrow;
      ImageView smallDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (smallDownArrow == null) {
        break missingId;
      }

      id = R.id.smallUpArrow;
      ImageView smallUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (smallUpArrow == null) {
        break missingId;
      }

      id = R.id.timeFlipper;
      ViewFlipper timeFlipper = ViewBindings.findChildViewById(rootView, id);
      if (timeFlipper == null) {
        break missingId;
      }

      id = R.id.timeTableListView;
      ListView timeTableListView = ViewBindings.findChildViewById(rootView, id);
      if (timeTableListView == null) {
        break missingId;
      }

      // The root is cast only here, after all fifteen lookups. A wrong root type is therefore
      // reported only when every child view exists.
      return new TimetableLayoutAtTimetableBinding((RelativeLayout) rootView, day, dayStrings,
          holyday, nowDirection, nowNextStation, nowTime, nowTime2, nowTimeInformation,
          pageLeftButton, pageRightButton, saturday, smallDownArrow, smallUpArrow, timeFlipper,
          timeTableListView);
    }
    // The numeric ID is turned into its resource name, such as the name of nowTime2 when that is
    // the first missing view, and the failure is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
