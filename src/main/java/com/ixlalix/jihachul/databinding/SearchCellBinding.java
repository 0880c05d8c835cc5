/*
 * Holds direct references to the views of the search_cell layout so callers can reach them without
 * repeated lookups. Either inflate method builds the view tree from R.layout.search_cell and hands
 * it to bind. bind finds each child by its ID and stops at the first one that is absent; otherwise
 * it passes them all to the private constructor. The result stores every reference in a final
 * field that is set once. getRoot returns the outer LinearLayout, which is also exposed as
 * bookmarkCell. Nothing static is shared, so each successful inflate or bind call yields a new,
 * independent binding.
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

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot; the public fields
 * are the only other way in, and none of them can be reassigned after construction.
 */
public final class SearchCellBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the root to that type; getRoot is
   * its only reader.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the very same object as rootView, because bind assigns the cast root to both rather
   * than looking this one up by ID.
   */
  @NonNull
  public final LinearLayout bookmarkCell;

  /**
   * This and each later field is filled from a child found under its own R.id value in bind, and
   * none can be null once construction has succeeded.
   */
  @NonNull
  public final Button btnSubwayV2BookmarkCellRouteBookmark;

  @NonNull
  public final Button btnSubwayV2SearchCellArrive;

  @NonNull
  public final Button btnSubwayV2SearchCellStart;

  @NonNull
  public final Button btnSubwayV2SearchCellStopby;

  @NonNull
  public final ImageView ivSubwayV2BookmarkCellLandmarkMark;

  @NonNull
  public final ImageView ivSubwayV2BookmarkCellRouteEndLinemark;

  @NonNull
  public final ImageView ivSubwayV2BookmarkCellRouteStartLinemark;

  @NonNull
  public final ImageView ivSubwayV2BookmarkCellRouteStopLinemark;

  @NonNull
  public final TextView landmarkInfoText;

  @NonNull
  public final LinearLayout llSubwayV2BookmarkCellLandmark;

  @NonNull
  public final LinearLayout llSubwayV2BookmarkCellRoute;

  @NonNull
  public final LinearLayout llSubwayV2BookmarkCellRouteEnd;

  @NonNull
  public final LinearLayout llSubwayV2BookmarkCellRouteStart;

  @NonNull
  public final LinearLayout llSubwayV2BookmarkCellRouteStop;

  @NonNull
  public final LinearLayout llSubwayV2BookmarkCellStation;

  @NonNull
  public final TextView pathInfoText;

  @NonNull
  public final TextView stationInfoText;

  @NonNull
  public final TextView tvSubwayV2BookmarkCellLandmarkAddress;

  @NonNull
  public final TextView tvSubwayV2BookmarkCellLandmarkName;

  @NonNull
  public final TextView tvSubwayV2BookmarkCellRouteEndStationName;

  @NonNull
  public final TextView tvSubwayV2BookmarkCellRouteEndTitle;

  @NonNull
  public final TextView tvSubwayV2BookmarkCellRouteStartStationName;

  @NonNull
  public final TextView tvSubwayV2BookmarkCellRouteStartTitle;

  @NonNull
  public final TextView tvSubwayV2BookmarkCellRouteStopStationName;

  @NonNull
  public final TextView tvSubwayV2BookmarkCellRouteStopTitle;

  @NonNull
  public final TextView tvSubwayV2BookmarkCellStationCode;

  /**
   * Typed as ImageView, so the view found under R.id.tv_subway_v2_bookmark_cell_station_linemark
   * must be an ImageView or a subclass; any other type makes the assignment in bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final ImageView tvSubwayV2BookmarkCellStationLinemark;

  @NonNull
  public final TextView tvSubwayV2BookmarkCellStationName;

  /**
   * Typed as plain View, so bind accepts any widget under this ID without a narrowing cast.
   */
  @NonNull
  public final View viewSubwayV2SearchListLineDivider;

  /**
   * Private so instances come only from bind, which checks every argument first. The parameter
   * order must match the argument order at the end of bind: many parameters share a type, so a
   * swap would still compile but wire the wrong views.
   */
  private SearchCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bookmarkCell,
      @NonNull Button btnSubwayV2BookmarkCellRouteBookmark,
      @NonNull Button btnSubwayV2SearchCellArrive, @NonNull Button btnSubwayV2SearchCellStart,
      @NonNull Button btnSubwayV2SearchCellStopby,
      @NonNull ImageView ivSubwayV2BookmarkCellLandmarkMark,
      @NonNull ImageView ivSubwayV2BookmarkCellRouteEndLinemark,
      @NonNull ImageView ivSubwayV2BookmarkCellRouteStartLinemark,
      @NonNull ImageView ivSubwayV2BookmarkCellRouteStopLinemark,
      @NonNull TextView landmarkInfoText, @NonNull LinearLayout llSubwayV2BookmarkCellLandmark,
      @NonNull LinearLayout llSubwayV2BookmarkCellRoute,
      @NonNull LinearLayout llSubwayV2BookmarkCellRouteEnd,
      @NonNull LinearLayout llSubwayV2BookmarkCellRouteStart,
      @NonNull LinearLayout llSubwayV2BookmarkCellRouteStop,
      @NonNull LinearLayout llSubwayV2BookmarkCellStation, @NonNull TextView pathInfoText,
      @NonNull TextView stationInfoText, @NonNull TextView tvSubwayV2BookmarkCellLandmarkAddress,
      @NonNull TextView tvSubwayV2BookmarkCellLandmarkName,
      @NonNull TextView tvSubwayV2BookmarkCellRouteEndStationName,
      @NonNull TextView tvSubwayV2BookmarkCellRouteEndTitle,
      @NonNull TextView tvSubwayV2BookmarkCellRouteStartStationName,
      @NonNull TextView tvSubwayV2BookmarkCellRouteStartTitle,
      @NonNull TextView tvSubwayV2BookmarkCellRouteStopStationName,
      @NonNull TextView tvSubwayV2BookmarkCellRouteStopTitle,
      @NonNull TextView tvSubwayV2BookmarkCellStationCode,
      @NonNull ImageView tvSubwayV2BookmarkCellStationLinemark,
      @NonNull TextView tvSubwayV2BookmarkCellStationName,
      @NonNull View viewSubwayV2SearchListLineDivider) {
    // Each reference is stored once; because all fields are final, a binding keeps pointing at the
    // same view objects for its whole life, even if the tree is later rearranged.
    this.rootView = rootView;
    this.bookmarkCell = bookmarkCell;
    this.btnSubwayV2BookmarkCellRouteBookmark = btnSubwayV2BookmarkCellRouteBookmark;
    this.btnSubwayV2SearchCellArrive = btnSubwayV2SearchCellArrive;
    this.btnSubwayV2SearchCellStart = btnSubwayV2SearchCellStart;
    this.btnSubwayV2SearchCellStopby = btnSubwayV2SearchCellStopby;
    this.ivSubwayV2BookmarkCellLandmarkMark = ivSubwayV2BookmarkCellLandmarkMark;
    this.ivSubwayV2BookmarkCellRouteEndLinemark = ivSubwayV2BookmarkCellRouteEndLinemark;
    this.ivSubwayV2BookmarkCellRouteStartLinemark = ivSubwayV2BookmarkCellRouteStartLinemark;
    this.ivSubwayV2BookmarkCellRouteStopLinemark = ivSubwayV2BookmarkCellRouteStopLinemark;
    this.landmarkInfoText = landmarkInfoText;
    this.llSubwayV2BookmarkCellLandmark = llSubwayV2BookmarkCellLandmark;
    this.llSubwayV2BookmarkCellRoute = llSubwayV2BookmarkCellRoute;
    this.llSubwayV2BookmarkCellRouteEnd = llSubwayV2BookmarkCellRouteEnd;
    this.llSubwayV2BookmarkCellRouteStart = llSubwayV2BookmarkCellRouteStart;
    this.llSubwayV2BookmarkCellRouteStop = llSubwayV2BookmarkCellRouteStop;
    this.llSubwayV2BookmarkCellStation = llSubwayV2BookmarkCellStation;
    this.pathInfoText = pathInfoText;
    this.stationInfoText = stationInfoText;
    this.tvSubwayV2BookmarkCellLandmarkAddress = tvSubwayV2BookmarkCellLandmarkAddress;
    this.tvSubwayV2BookmarkCellLandmarkName = tvSubwayV2BookmarkCellLandmarkName;
    this.tvSubwayV2BookmarkCellRouteEndStationName = tvSubwayV2BookmarkCellRouteEndStationName;
    this.tvSubwayV2BookmarkCellRouteEndTitle = tvSubwayV2BookmarkCellRouteEndTitle;
    this.tvSubwayV2BookmarkCellRouteStartStationName = tvSubwayV2BookmarkCellRouteStartStationName;
    this.tvSubwayV2BookmarkCellRouteStartTitle = tvSubwayV2BookmarkCellRouteStartTitle;
    this.tvSubwayV2BookmarkCellRouteStopStationName = tvSubwayV2BookmarkCellRouteStopStationName;
    this.tvSubwayV2BookmarkCellRouteStopTitle = tvSubwayV2BookmarkCellRouteStopTitle;
    this.tvSubwayV2BookmarkCellStationCode = tvSubwayV2BookmarkCellStationCode;
    this.tvSubwayV2BookmarkCellStationLinemark = tvSubwayV2BookmarkCellStationLinemark;
    this.tvSubwayV2BookmarkCellStationName = tvSubwayV2BookmarkCellStationName;
    this.viewSubwayV2SearchListLineDivider = viewSubwayV2SearchListLineDivider;
  }

  /**
   * Returns the LinearLayout that was passed to bind; the covariant return type spares callers a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout params are not resolved against any
   * container and the view is not attached anywhere.
   */
  @NonNull
  public static SearchCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required whenever attachToParent is true, because the parent is
   * dereferenced to add the view.
   */
  @NonNull
  public static SearchCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the layout root itself comes back rather than the parent,
    // which is what bind needs; a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.search_cell, parent, false);
    // Attaching by hand after inflation keeps the returned view the layout root while still
    // honouring the caller's request.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so if bind throws for a missing child the view has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on a view tree from any source, not only one built by inflate. The root must be a
   * LinearLayout containing every required ID, or the method throws instead of returning.
   */
  @NonNull
  public static SearchCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    // Each lookup assigns id before searching. When a search returns null and breaks out, id still
    // holds exactly the ID that was not found, so the code after the block can name it.
    missingId: {
      // Casting the root itself fills bookmarkCell with no lookup; a root of another type fails
      // here with a ClassCastException before any child is searched.
      LinearLayout bookmarkCell = (LinearLayout) rootView;

      // Lookups run in the order of the constructor's parameters, and only the first absent ID is
      // reported even if several are missing.
      id = R.id.btn_subway_v2_bookmark_cell_route_bookmark;
      // ViewBindings.findChildViewById returns null when no view with the given ID is found under
      // the root; its generic result is cast to the declared local type.
      Button btnSubwayV2BookmarkCellRouteBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2BookmarkCellRouteBookmark == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_search_cell_arrive;
      Button btnSubwayV2SearchCellArrive = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2SearchCellArrive == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_search_cell_start;
      Button btnSubwayV2SearchCellStart = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2SearchCellStart == null) {
        break missingId;
      }

      id = R.id.btn_subway_v2_search_cell_stopby;
      Button btnSubwayV2SearchCellStopby = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2SearchCellStopby == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_bookmark_cell_landmark_mark;
      ImageView ivSubwayV2BookmarkCellLandmarkMark = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2BookmarkCellLandmarkMark == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_bookmark_cell_route_end_linemark;
      ImageView ivSubwayV2BookmarkCellRouteEndLinemark = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2BookmarkCellRouteEndLinemark == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_bookmark_cell_route_start_linemark;
      ImageView ivSubwayV2BookmarkCellRouteStartLinemark = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2BookmarkCellRouteStartLinemark == null) {
        break missingId;
      }

      id = R.id.iv_subway_v2_bookmark_cell_route_stop_linemark;
      ImageView ivSubwayV2BookmarkCellRouteStopLinemark = ViewBindings.findChildViewById(rootView, id);
      if (ivSubwayV2BookmarkCellRouteStopLinemark == null) {
        break missingId;
      }

      id = R.id.landmarkInfoText;
      TextView landmarkInfoText = ViewBindings.findChildViewById(rootView, id);
      if (landmarkInfoText == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_bookmark_cell_landmark;
      LinearLayout llSubwayV2BookmarkCellLandmark = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2BookmarkCellLandmark == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_bookmark_cell_route;
      LinearLayout llSubwayV2BookmarkCellRoute = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2BookmarkCellRoute == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_bookmark_cell_route_end;
      LinearLayout llSubwayV2BookmarkCellRouteEnd = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2BookmarkCellRouteEnd == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_bookmark_cell_route_start;
      LinearLayout llSubwayV2BookmarkCellRouteStart = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2BookmarkCellRouteStart == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_bookmark_cell_route_stop;
      LinearLayout llSubwayV2BookmarkCellRouteStop = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2BookmarkCellRouteStop == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_bookmark_cell_station;
      LinearLayout llSubwayV2BookmarkCellStation = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2BookmarkCellStation == null) {
        break missingId;
      }

      id = R.id.pathInfoText;
      TextView pathInfoText = ViewBindings.findChildViewById(rootView, id);
      if (pathInfoText == null) {
        break missingId;
      }

      id = R.id.stationInfoText;
      TextView stationInfoText = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoText == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_landmark_address;
      TextView tvSubwayV2BookmarkCellLandmarkAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCellLandmarkAddress == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_landmark_name;
      TextView tvSubwayV2BookmarkCellLandmarkName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCellLandmarkName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_route_end_station_name;
      TextView tvSubwayV2BookmarkCellRouteEndStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCellRouteEndStationName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_route_end_title;
      TextView tvSubwayV2BookmarkCellRouteEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCellRouteEndTitle == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_route_start_station_name;
      TextView tvSubwayV2BookmarkCellRouteStartStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCellRouteStartStationName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_route_start_title;
      TextView tvSubwayV2BookmarkCellRouteStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCellRouteStartTitle == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_route_stop_station_name;
      TextView tvSubwayV2BookmarkCellRouteStopStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCellRouteStopStationName == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_route_stop_title;
      TextView tvSubwayV2BookmarkCellRouteStopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCellRouteStopTitle == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_station_code;
      TextView tvSubwayV2BookmarkCellStationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCellStationCode == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_station_linemark;
      ImageView tvSubwayV2BookmarkCellStationLinemark = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCellStationLinemark == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_bookmark_cell_station_name;
      TextView tvSubwayV2BookmarkCellStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2BookmarkCellStationName == null) {
        break missingId;
      }

      // Last of the lookups; reaching the return below means every required view was found.
      id = R.id.view_subway_v2_search_list_line_divider;
      View viewSubwayV2SearchListLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSubwayV2SearchListLineDivider == null) {
        break missingId;
      }

      // Passes rootView and bookmarkCell, which are the same object, followed by the located
      // children in constructor order.
      return new SearchCellBinding((LinearLayout) rootView, bookmarkCell,
          btnSubwayV2BookmarkCellRouteBookmark, btnSubwayV2SearchCellArrive,
          btnSubwayV2SearchCellStart, btnSubwayV2SearchCellStopby, ivSubwayV2BookmarkCellLandmarkMark,
          ivSubwayV2BookmarkCellRouteEndLinemark, ivSubwayV2BookmarkCellRouteStartLinemark,
          ivSubwayV2BookmarkCellRouteStopLinemark, landmarkInfoText, llSubwayV2BookmarkCellLandmark,
          llSubwayV2BookmarkCellRoute, llSubwayV2BookmarkCellRouteEnd,
          llSubwayV2BookmarkCellRouteStart, llSubwayV2BookmarkCellRouteStop,
          llSubwayV2BookmarkCellStation, pathInfoText, stationInfoText,
          tvSubwayV2BookmarkCellLandmarkAddress, tvSubwayV2BookmarkCellLandmarkName,
          tvSubwayV2BookmarkCellRouteEndStationName, tvSubwayV2BookmarkCellRouteEndTitle,
          tvSubwayV2BookmarkCellRouteStartStationName, tvSubwayV2BookmarkCellRouteStartTitle,
          tvSubwayV2BookmarkCellRouteStopStationName, tvSubwayV2BookmarkCellRouteStopTitle,
          tvSubwayV2BookmarkCellStationCode, tvSubwayV2BookmarkCellStationLinemark,
          tvSubwayV2BookmarkCellStationName, viewSubwayV2SearchListLineDivider);
    }
    // Reached only via a break. getResourceName turns the integer ID into package:type/entry form.
    // For example, if the lookup for btn_subway_v2_search_cell_stopby failed, the message ends
    // with :id/btn_subway_v2_search_cell_stopby after the package name. The local name missingId
    // does not clash with the label, because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch NullPointerException will catch this too; the message is the fixed prefix
    // followed by the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
