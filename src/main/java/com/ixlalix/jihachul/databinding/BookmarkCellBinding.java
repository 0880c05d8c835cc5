/*
 * Wraps an inflated bookmark_cell layout, whose root is a LinearLayout, and holds typed references
 * to its buttons, images, text views, nested LinearLayouts, a RealTimeView and plain Views, so
 * callers skip repeated view lookups. Callers get an instance from inflate, which creates the
 * layout and passes it to bind, or from bind on a view that is already inflated. bind looks up
 * each required id once, in a fixed order, and throws NullPointerException naming the first id it
 * cannot find, so a binding exists only when every view is present. Once built, all references are
 * final, and the instance keeps no state beyond them.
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

import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.realtime.RealTimeView;

/**
 * Implements ViewBinding so getRoot exposes the top view; the constructor is private, so bind is
 * the only way an instance is built.
 */
public final class BookmarkCellBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; bind passes the same object here and to
   * bookmarkCell, so both fields refer to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public alias of the root view, the same instance that getRoot returns, typed as LinearLayout
   * by the cast in bind.
   */
  @NonNull
  public final LinearLayout bookmarkCell;

  @NonNull
  public final Button btnSubwayV2BookmarkCell0Setup;

  @NonNull
  public final Button btnSubwayV2BookmarkCell1EndStationReverse;

  @NonNull
  public final Button btnSubwayV2BookmarkCellArrive;

  @NonNull
  public final Button btnSubwayV2BookmarkCellStart;

  @NonNull
  public final Button btnSubwayV2BookmarkCellStopby;

  /**
   * Typed only as View, so callers reach no subclass methods on it without a cast of their own.
   */
  @NonNull
  public final View cvSubwayV2BookmarkCell0Line;

  /**
   * Carries the project's RealTimeView type; the lookup in bind assigns to this type, so the
   * layout element must be that class or a subclass.
   */
  @NonNull
  public final RealTimeView cvSubwayV2BookmarkCell0Realtime;

  @NonNull
  public final ImageView ivSubwayV2BookmarkCell0Linemark;

  @NonNull
  public final ImageView ivSubwayV2BookmarkCell0RapidMark;

  @NonNull
  public final ImageView ivSubwayV2BookmarkCell1EndLinemark;

  @NonNull
  public final ImageView ivSubwayV2BookmarkCell1StartLinemark;

  @NonNull
  public final ImageView ivSubwayV2BookmarkCell1StopLinemark;

  @NonNull
  public final LinearLayout llSubwayV2BookmarkCell0;

  @NonNull
  public final LinearLayout llSubwayV2BookmarkCell1;

  @NonNull
  public final LinearLayout llSubwayV2BookmarkCell1End;

  @NonNull
  public final LinearLayout llSubwayV2BookmarkCell1Start;

  @NonNull
  public final LinearLayout llSubwayV2BookmarkCell1Stop;

  @NonNull
  public final LinearLayout llSubwayV2BookmarkCell2;

  @NonNull
  public final TextView tvSubwayV2BookmarkCell0Direction;

  @NonNull
  public final TextView tvSubwayV2BookmarkCell0StationName;

  @NonNull
  public final TextView tvSubwayV2BookmarkCell0TimeLabel;

  @NonNull
  public final TextView tvSubwayV2BookmarkCell1EndStationName;

  @NonNull
  public final TextView tvSubwayV2BookmarkCell1EndTitle;

  @NonNull
  public final TextView tvSubwayV2BookmarkCell1StartStationName;

  @NonNull
  public final TextView tvSubwayV2BookmarkCell1StartTitle;

  @NonNull
  public final TextView tvSubwayV2BookmarkCell1StopStationName;

  @NonNull
  public final TextView tvSubwayV2BookmarkCell1StopTitle;

  @NonNull
  public final TextView tvSubwayV2BookmarkCell1Title;

  /**
   * Declared as ImageView although its name starts like the TextView fields, so image methods, not
   * text methods, apply to it.
   */
  @NonNull
  public final ImageView tvSubwayV2BookmarkCell2Linemark;

  @NonNull
  public final TextView tvSubwayV2BookmarkCell2StationName;

  @NonNull
  public final TextView tvSubwayV2BookmarkCell2Title;

  /**
   * Plain View like cvSubwayV2BookmarkCell0Line; only base View methods are available through this
   * field.
   */
  @NonNull
  public final View viewSubwayV2BookmarkListLineDivider;

  private BookmarkCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bookmarkCell,
      @NonNull Button btnSubwayV2BookmarkCell0Setup,
      @NonNull Button btnSubwayV2BookmarkCell1EndStationReverse,
      @NonNull Button btnSubwayV2BookmarkCellArrive, @NonNull Button btnSubwayV2BookmarkCellStart,
      @NonNull Button btnSubwayV2BookmarkCellStopby, @NonNull View cvSubwayV2BookmarkCell0Line,
      @NonNull RealTimeView cvSubwayV2BookmarkCell0Realtime,
      @NonNull ImageView ivSubwayV2BookmarkCell0Linemark,
      @NonNull ImageView ivSubwayV2BookmarkCell0RapidMark,
      @NonNull ImageView ivSubwayV2BookmarkCell1EndLinemark,
      @NonNull ImageView ivSubwayV2BookmarkCell1StartLinemark,
      @NonNull ImageView ivSubwayV2BookmarkCell1StopLinemark,
      @NonNull LinearLayout llSubwayV2BookmarkCell0, @NonNull LinearLayout llSubwayV2BookmarkCell1,
      @NonNull LinearLayout llSubwayV2BookmarkCell1End,
      @NonNull LinearLayout llSubwayV2BookmarkCell1Start,
      @NonNull LinearLayout llSubwayV2BookmarkCell1Stop,
      @NonNull LinearLayout llSubwayV2BookmarkCell2,
      @NonNull TextView tvSubwayV2BookmarkCell0Direction,
      @NonNull TextView tvSubwayV2BookmarkCell0StationName,
      @NonNull TextView tvSubwayV2BookmarkCell0TimeLabel,
      @NonNull TextView tvSubwayV2BookmarkCell1EndStationName,
      @NonNull TextView tvSubwayV2BookmarkCell1EndTitle,
      @NonNull TextView tvSubwayV2BookmarkCell1StartStationName,
      @NonNull TextView tvSubwayV2BookmarkCell1StartTitle,
      @NonNull TextView tvSubwayV2BookmarkCell1StopStationName,
      @NonNull TextView tvSubwayV2BookmarkCell1StopTitle,
      @NonNull TextView tvSubwayV2BookmarkCell1Title,
      @NonNull ImageView tvSubwayV2BookmarkCell2Linemark,
      @NonNull TextView tvSubwayV2BookmarkCell2StationName,
      @NonNull TextView tvSubwayV2BookmarkCell2Title,
      @NonNull View viewSubwayV2BookmarkListLineDivider) {
    this.rootView = rootView;
    this.bookmarkCell = bookmarkCell;
    this.btnSubwayV2BookmarkCell0Setup = btnSubwayV2BookmarkCell0Setup;
    this.btnSubwayV2BookmarkCell1EndStationReverse = btnSubwayV2BookmarkCell1EndStationReverse;
    this.btnSubwayV2BookmarkCellArrive = btnSubwayV2BookmarkCellArrive;
    this.btnSubwayV2BookmarkCellStart = btnSubwayV2BookmarkCellStart;
    this.btnSubwayV2BookmarkCellStopby = btnSubwayV2BookmarkCellStopby;
    this.cvSubwayV2BookmarkCell0Line = cvSubwayV2BookmarkCell0Line;
    this.cvSubwayV2BookmarkCell0Realtime = cvSubwayV2BookmarkCell0Realtime;
    this.ivSubwayV2BookmarkCell0Linemark = ivSubwayV2BookmarkCell0Linemark;
    this.ivSubwayV2BookmarkCell0RapidMark = ivSubwayV2BookmarkCell0RapidMark;
    this.ivSubwayV2BookmarkCell1EndLinemark = ivSubwayV2BookmarkCell1EndLinemark;
    this.ivSubwayV2BookmarkCell1StartLinemark = ivSubwayV2BookmarkCell1StartLinemark;
    this.ivSubwayV2BookmarkCell1StopLinemark = ivSubwayV2BookmarkCell1StopLinemark;
    this.llSubwayV2BookmarkCell0 = llSubwayV2BookmarkCell0;
    this.llSubwayV2BookmarkCell1 = llSubwayV2BookmarkCell1;
    this.llSubwayV2BookmarkCell1End = llSubwayV2BookmarkCell1End;
    this.llSubwayV2BookmarkCell1Start = llSubwayV2BookmarkCell1Start;
    this.llSubwayV2BookmarkCell1Stop = llSubwayV2BookmarkCell1Stop;
    this.llSubwayV2BookmarkCell2 = llSubwayV2BookmarkCell2;
    this.tvSubwayV2BookmarkCell0Direction = tvSubwayV2BookmarkCell0Direction;
    this.tvSubwayV2BookmarkCell0StationName = tvSubwayV2BookmarkCell0StationName;
    this.tvSubwayV2BookmarkCell0TimeLabel = tvSubwayV2BookmarkCell0TimeLabel;
    this.tvSubwayV2BookmarkCell1EndStationName = tvSubwayV2BookmarkCell1EndStationName;
    this.tvSubwayV2BookmarkCell1EndTitle = tvSubwayV2BookmarkCell1EndTitle;
    this.tvSubwayV2BookmarkCell1StartStationName = tvSubwayV2BookmarkCell1StartStationName;
    this.tvSubwayV2BookmarkCell1StartTitle = tvSubwayV2BookmarkCell1StartTitle;
    this.tvSubwayV2BookmarkCell1StopStationName = tvSubwayV2BookmarkCell1StopStationName;
    this.tvSubwayV2BookmarkCell1StopTitle = tvSubwayV2BookmarkCell1StopTitle;
    this.tvSubwayV2BookmarkCell1Title = tvSubwayV2BookmarkCell1Title;
    this.tvSubwayV2BookmarkCell2Linemark = tvSubwayV2BookmarkCell2Linemark;
    this.tvSubwayV2BookmarkCell2StationName = tvSubwayV2BookmarkCell2StationName;
    this.tvSubwayV2BookmarkCell2Title = tvSubwayV2BookmarkCell2Title;
    this.viewSubwayV2BookmarkListLineDivider = viewSubwayV2BookmarkListLineDivider;
  }

  /**
   * Satisfies ViewBinding; returns the same LinearLayout stored in bookmarkCell.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; without a parent the inflater has nothing to build
   * layout params from, so the root's layout_ attributes take effect only once a container
   * supplies params.
   */
  @NonNull
  public static BookmarkCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the new root rather than the parent; the parent,
    // when given, still lets the inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.bookmark_cell, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every id looked up below; the cast on the next line
   * throws ClassCastException before any lookup if it is not.
   */
  @NonNull
  public static BookmarkCellBinding bind(@NonNull View rootView) {
    LinearLayout bookmarkCell = (LinearLayout) rootView;

    // Declared outside the labelled block so that its last value survives a break and identifies
    // which view was missing.
    int id;
    // Any null result breaks out of this block, skipping the return, and falls through to the
    // exception below; only the first missing id is reported, e.g. if the setup button is found
    // but the end-station-reverse button is not, id holds
    // R.id.btn_subway_v2_bookmark_cell_1_end_station_reverse when the break happens.
    missingId: {
      id = R.id.btn_subway_v2_bookmark_cell_0_setup;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has the id; the assignment casts to the declared type, so an element of another class
      // fails with ClassCastException rather than a null.
      Button btnSubwayV2BookmarkCell0Setup = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2BookmarkCell0Setup == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_bookmark_cell_1_end_station_reverse;
      Button btnSubwayV2BookmarkCell1EndStationReverse = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2BookmarkCell1EndStationReverse == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_bookmark_cell_arrive;
      Button btnSubwayV2BookmarkCellArrive = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2BookmarkCellArrive == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_bookmark_cell_start;
      Button btnSubwayV2BookmarkCellStart = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2BookmarkCellStart == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_bookmark_cell_stopby;
      Button btnSubwayV2BookmarkCellStopby = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2BookmarkCellStopby == null) {
        break missingId;
      }

      id = R.id.cv_subway_v2_bookmark_cell_0_line;
      View cvSubwayV2BookmarkCell0Line = ViewBindings.findChildViewById(rootView, id);
      if (cvSubwayV2BookmarkCell0Line == null) {
        break missingId;
      }

      id = R.id.cv_subway_v2_bookmark_cell_0_realtime;
      // The found view is cast to RealTimeView on assignment, so the layout must declare that
      // class for this id.
      RealTimeView cvSubwayV2BookmarkCell0Realtime = ViewBindings.findChildViewById(rootView, id);
      if (cvSubwayV2BookmarkCell0Realtime == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_bookmark_cell_0_linemark;
      ImageView ivSubwayV2BookmarkCell0Linemark = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2BookmarkCell0Linemark == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_bookmark_cell_0_rapid_mark;
      ImageView ivSubwayV2BookmarkCell0RapidMark = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2BookmarkCell0RapidMark == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_bookmark_cell_1_end_linemark;
      ImageView ivSubwayV2BookmarkCell1EndLinemark = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2BookmarkCell1EndLinemark == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_bookmark_cell_1_start_linemark;
      ImageView ivSubwayV2BookmarkCell1StartLinemark = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2BookmarkCell1StartLinemark == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_bookmark_cell_1_stop_linemark;
      ImageView ivSubwayV2BookmarkCell1StopLinemark = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2BookmarkCell1StopLinemark == null) {
        break missingId;
      }

      // Nested LinearLayouts are looked up by id like any other child; finding one does not stop
      // the search for the views inside it, which are checked separately further down.
      id = R.id.ll_subway_v2_bookmark_cell_0;
      LinearLayout llSubwayV2BookmarkCell0 = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2BookmarkCell0 == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_bookmark_cell_1;
      LinearLayout llSubwayV2BookmarkCell1 = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2BookmarkCell1 == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_bookmark_cell_1_end;
      LinearLayout llSubwayV2BookmarkCell1End = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2BookmarkCell1End == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_bookmark_cell_1_start;
      LinearLayout llSubwayV2BookmarkCell1Start = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2BookmarkCell1Start == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_bookmark_cell_1_stop;
      LinearLayout llSubwayV2BookmarkCell1Stop = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2BookmarkCell1Stop == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_bookmark_cell_2;
      LinearLayout llSubwayV2BookmarkCell2 = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2BookmarkCell2 == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_0_direction;
      TextView tvSubwayV2BookmarkCell0Direction = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCell0Direction == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_0_station_name;
      TextView tvSubwayV2BookmarkCell0StationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCell0StationName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_0_time_label;
      TextView tvSubwayV2BookmarkCell0TimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCell0TimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_1_end_station_name;
      TextView tvSubwayV2BookmarkCell1EndStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCell1EndStationName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_1_end_title;
      TextView tvSubwayV2BookmarkCell1EndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCell1EndTitle == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_1_start_station_name;
      TextView tvSubwayV2BookmarkCell1StartStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCell1StartStationName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_1_start_title;
      TextView tvSubwayV2BookmarkCell1StartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCell1StartTitle == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_1_stop_station_name;
      TextView tvSubwayV2BookmarkCell1StopStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCell1StopStationName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_1_stop_title;
      TextView tvSubwayV2BookmarkCell1StopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCell1StopTitle == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_1_title;
      TextView tvSubwayV2BookmarkCell1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCell1Title == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_2_linemark;
      // Assigned to an ImageView, so the layout element with this id must be an ImageView or
      // subclass despite the text-style name.
      ImageView tvSubwayV2BookmarkCell2Linemark = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCell2Linemark == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_2_station_name;
      TextView tvSubwayV2BookmarkCell2StationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCell2StationName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_2_title;
      TextView tvSubwayV2BookmarkCell2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCell2Title == null) {
        break missingId;
      }

      // The last lookup; reaching its end means every earlier check passed and all locals are
      // non-null.
      id = R.id.view_subway_v2_bookmark_list_line_divider;
      View viewSubwayV2BookmarkListLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSubwayV2BookmarkListLineDivider == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout again for the root field; it is the same object as
      // bookmarkCell, so this cast cannot fail once the earlier one succeeded.
      return new BookmarkCellBinding((LinearLayout) rootView, bookmarkCell,
          btnSubwayV2BookmarkCell0Setup, btnSubwayV2BookmarkCell1EndStationReverse,
          btnSubwayV2BookmarkCellArrive, btnSubwayV2BookmarkCellStart, btnSubwayV2BookmarkCellStopby,
          cvSubwayV2BookmarkCell0Line, cvSubwayV2BookmarkCell0Realtime,
          ivSubwayV2BookmarkCell0Linemark, ivSubwayV2BookmarkCell0RapidMark,
          ivSubwayV2BookmarkCell1EndLinemark, ivSubwayV2BookmarkCell1StartLinemark,
          ivSubwayV2BookmarkCell1StopLinemark, llSubwayV2BookmarkCell0, llSubwayV2BookmarkCell1,
          llSubwayV2BookmarkCell1End, llSubwayV2BookmarkCell1Start, llSubwayV2BookmarkCell1Stop,
          llSubwayV2BookmarkCell2, tvSubwayV2BookmarkCell0Direction,
          tvSubwayV2BookmarkCell0StationName, tvSubwayV2BookmarkCell0TimeLabel,
          tvSubwayV2BookmarkCell1EndStationName, tvSubwayV2BookmarkCell1EndTitle,
          tvSubwayV2BookmarkCell1StartStationName, tvSubwayV2BookmarkCell1StartTitle,
          tvSubwayV2BookmarkCell1StopStationName, tvSubwayV2BookmarkCell1StopTitle,
          tvSubwayV2BookmarkCell1Title, tvSubwayV2BookmarkCell2Linemark,
          tvSubwayV2BookmarkCell2StationName, tvSubwayV2BookmarkCell2Title,
          viewSubwayV2BookmarkListLineDivider);
    }
    // Reached only through a break; getResourceName turns the int id into the package:type/entry
    // form so the message names the layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
