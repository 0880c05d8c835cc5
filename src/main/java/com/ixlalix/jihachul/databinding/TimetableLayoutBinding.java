/*
 * Binds the timetable_layout screen, which combines a top bar with a station name, a bookmark
 * toggle and menu buttons, an ad container, a caution text and a ViewFlipper holding four page
 * layouts. inflate builds the tree and passes it to bind, which finds each child by ID in a fixed
 * order. For the four page views it also runs the nested bind of the matching child binding class,
 * so the whole tree is checked in one pass. list2 and list3 both use
 * TimetableLayoutAtTimetableBinding, giving two independent sets of the same view types. A missing
 * view anywhere, in this layout or inside a page, stops the whole bind with an exception.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class TimetableLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout LineMarkPointer;

  @NonNull
  public final LinearLayout LinemarksLayout;

  @NonNull
  public final RelativeLayout MenuPointer;

  @NonNull
  public final TextView StationName;

  @NonNull
  public final TextView SubStationName;

  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final TextView cautionText;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button firstLastButton;

  /**
   * list1 to list4 are child bindings, not views. Their root views are reached through getRoot,
   * and their inner views, such as each page's own pageLeftButton, are reached only through them.
   */
  @NonNull
  public final TimetableLayoutAtRealtimetableBinding list1;

  @NonNull
  public final TimetableLayoutAtTimetableBinding list2;

  @NonNull
  public final TimetableLayoutAtTimetableBinding list3;

  @NonNull
  public final TimetableLayoutAtLasttimeBinding list4;

  @NonNull
  public final Button rapidTimetableButton;

  @NonNull
  public final Button realtimeInfoButton;

  @NonNull
  public final ToggleButton stationBookmarkButton;

  @NonNull
  public final Button timetableButton;

  @NonNull
  public final ViewFlipper timetableFlipper;

  @NonNull
  public final RelativeLayout topBar2;

  @NonNull
  public final RelativeLayout topBar3;

  @NonNull
  public final LinearLayout topPannelView;

  private TimetableLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LineMarkPointer, @NonNull LinearLayout LinemarksLayout,
      @NonNull RelativeLayout MenuPointer, @NonNull TextView StationName,
      @NonNull TextView SubStationName, @NonNull RelativeLayout adView,
      @NonNull TextView cautionText, @NonNull Button closeButton, @NonNull Button firstLastButton,
      @NonNull TimetableLayoutAtRealtimetableBinding list1,
      @NonNull TimetableLayoutAtTimetableBinding list2,
      @NonNull TimetableLayoutAtTimetableBinding list3,
      @NonNull TimetableLayoutAtLasttimeBinding list4, @NonNull Button rapidTimetableButton,
      @NonNull Button realtimeInfoButton, @NonNull ToggleButton stationBookmarkButton,
      @NonNull Button timetableButton, @NonNull ViewFlipper timetableFlipper,
      @NonNull RelativeLayout topBar2, @NonNull RelativeLayout topBar3,
      @NonNull LinearLayout topPannelView) {
    this.rootView = rootView;
    this.LineMarkPointer = LineMarkPointer;
    this.LinemarksLayout = LinemarksLayout;
    this.MenuPointer = MenuPointer;
    this.StationName = StationName;
    this.SubStationName = SubStationName;
    this.adView = adView;
    this.cautionText = cautionText;
    this.closeButton = closeButton;
    this.firstLastButton = firstLastButton;
    this.list1 = list1;
    this.list2 = list2;
    this.list3 = list3;
    this.list4 = list4;
    this.rapidTimetableButton = rapidTimetableButton;
    this.realtimeInfoButton = realtimeInfoButton;
    this.stationBookmarkButton = stationBookmarkButton;
    this.timetableButton = timetableButton;
    this.timetableFlipper = timetableFlipper;
    this.topBar2 = topBar2;
    this.topBar3 = topBar3;
    this.topPannelView = topPannelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached and added afterwards only if requested, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.timetable_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetableLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the current lookup. A break therefore reports the first missing
    // view in the order shown, from LineMarkPointer through top_pannel_view, and skips every later
    // check.
    missingId: {
      id = R.id.LineMarkPointer;
      RelativeLayout LineMarkPointer = ViewBindings.findChildViewById(rootView, id);
      if (LineMarkPointer == null) {
        break missingId;
      }

      id = R.id.LinemarksLayout;
      LinearLayout LinemarksLayout = ViewBindings.findChildViewById(rootView, id);
      if (LinemarksLayout == null) {
        break missingId;
      }

      id = R.id.MenuPointer;
      RelativeLayout MenuPointer = ViewBindings.findChildViewById(rootView, id);
      if (MenuPointer == null) {
        break missingId;
      }

      id = R.id.StationName;
      TextView StationName = ViewBindings.findChildViewById(rootView, id);
      if (StationName == null) {
        break missingId;
      }

      id = R.id.SubStationName;
      TextView SubStationName = ViewBindings.findChildViewById(rootView, id);
      if (SubStationName == null) {
        break missingId;
      }

      id = R.id.adView;
      RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.cautionText;
      TextView cautionText = ViewBindings.findChildViewById(rootView, id);
      if (cautionText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.firstLastButton;
      Button firstLastButton = ViewBindings.findChildViewById(rootView, id);
      if (firstLastButton == null) {
        break missingId;
      }

      // Each page is found as a plain View because its type is checked by the nested bind below,
      // which casts its root to RelativeLayout.
      id = R.id.list1;
      View list1 = ViewBindings.findChildViewById(rootView, id);
      if (list1 == null) {
        break missingId;
      }
      // This nested bind runs before the outer lookups continue. A view missing inside list1
      // throws there, naming the inner ID such as listInList1, and rapidTimetableButton and the
      // later views are then never checked.
      TimetableLayoutAtRealtimetableBinding binding_list1 = TimetableLayoutAtRealtimetableBinding.bind(list1);

      id = R.id.list2;
      View list2 = ViewBindings.findChildViewById(rootView, id);
      if (list2 == null) {
        break missingId;
      }
      // list2 and list3 are bound separately with the same class, so each call finds the views
      // below its own root and yields its own set of references.
      TimetableLayoutAtTimetableBinding binding_list2 = TimetableLayoutAtTimetableBinding.bind(list2);

      id = R.id.list3;
      View list3 = ViewBindings.findChildViewById(rootView, id);
      if (list3 == null) {
        break missingId;
      }
      TimetableLayoutAtTimetableBinding binding_list3 = TimetableLayoutAtTimetableBinding.bind(list3);

      id = R.id.list4;
      View list4 = ViewBindings.findChildViewById(rootView, id);
      if (list4 == null) {
        break missingId;
      }
      // list4 uses TimetableLayoutAtLasttimeBinding, whose bind checks listInList4 and both page
      // buttons inside that page.
      TimetableLayoutAtLasttimeBinding binding_list4 = TimetableLayoutAtLasttimeBinding.bind(list4);

      id = R.id.rapidTimetableButton;
      Button rapidTimetableButton = ViewBindings.findChildViewById(rootView, id);
      if (rapidTimetableButton == null) {
        break missingId;
      }

      id = R.id.realtimeInfoButton;
      Button realtimeInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (realtimeInfoButton == null) {
        break missingId;
      }

      id = R.id.stationBookmarkButton;
      ToggleButton stationBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (stationBookmarkButton == null) {
        break missingId;
      }

      id = R.id.timetableButton;
      Button timetableButton = ViewBindings.findChildViewById(rootView, id);
      if (timetableButton == null) {
        break missingId;
      }

      id = R.id.timetableFlipper;
      ViewFlipper timetableFlipper = ViewBindings.findChildViewById(rootView, id);
      if (timetableFlipper == null) {
        break missingId;
      }

      id = R.id.topBar2;
      RelativeLayout topBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topBar2 == null) {
        break missingId;
      }

      id = R.id.topBar3;
      RelativeLayout topBar3 = ViewBindings.findChildViewById(rootView, id);
      if (topBar3 == null) {
        break missingId;
      }

      // The resource ID top_pannel_view differs in form from the field name topPannelView. A
      // rename in the layout has to be matched here.
      id = R.id.top_pannel_view;
      LinearLayout topPannelView = ViewBindings.findChildViewById(rootView, id);
      if (topPannelView == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root comes last, after all twenty-one lookups and the four
      // nested binds have succeeded.
      return new TimetableLayoutBinding((RelativeLayout) rootView, LineMarkPointer, LinemarksLayout,
          MenuPointer, StationName, SubStationName, adView, cautionText, closeButton,
          firstLastButton, binding_list1, binding_list2, binding_list3, binding_list4,
          rapidTimetableButton, realtimeInfoButton, stationBookmarkButton, timetableButton,
          timetableFlipper, topBar2, topBar3, topPannelView);
    }
    // For a missing outer view, the name comes from this layout's id. A missing view inside a page
    // never reaches this line, because the nested bind throws its own exception first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
