/*
 * Binds the station popup panel, whose RelativeLayout root itself serves as pannelStation. The
 * root holds six RelativeLayout buttons, each paired with a label TextView, plus two arrow images
 * and a LinearLayout. inflate creates R.layout.station_popup_panel and hands the root to bind.
 * bind resolves the children in order, reuses the root for pannelStation, and throws naming the
 * first id it cannot find.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class StationPopupPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout exitInfoButton;

  @NonNull
  public final TextView exitInfoButtonText;

  @NonNull
  public final ImageView pannelArrowBottom;

  @NonNull
  public final ImageView pannelArrowTop;

  /**
   * Same object as the view getRoot returns, not a separate child; bind assigns it by casting
   * rootView.
   */
  @NonNull
  public final RelativeLayout pannelStation;

  @NonNull
  public final LinearLayout pop;

  @NonNull
  public final RelativeLayout startButton;

  @NonNull
  public final TextView startButtonText;

  @NonNull
  public final RelativeLayout stationInfoButton;

  @NonNull
  public final TextView stationInfoButtonText;

  @NonNull
  public final RelativeLayout stopButton;

  @NonNull
  public final TextView stopButtonText;

  @NonNull
  public final RelativeLayout stopoverButton;

  @NonNull
  public final TextView stopoverButtonText;

  @NonNull
  public final RelativeLayout timetableButton;

  @NonNull
  public final TextView timetableButtonText;

  /**
   * Takes rootView and pannelStation as separate parameters, but bind passes the same view for
   * both, so the two fields are always the same object.
   */
  private StationPopupPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout exitInfoButton, @NonNull TextView exitInfoButtonText,
      @NonNull ImageView pannelArrowBottom, @NonNull ImageView pannelArrowTop,
      @NonNull RelativeLayout pannelStation, @NonNull LinearLayout pop,
      @NonNull RelativeLayout startButton, @NonNull TextView startButtonText,
      @NonNull RelativeLayout stationInfoButton, @NonNull TextView stationInfoButtonText,
      @NonNull RelativeLayout stopButton, @NonNull TextView stopButtonText,
      @NonNull RelativeLayout stopoverButton, @NonNull TextView stopoverButtonText,
      @NonNull RelativeLayout timetableButton, @NonNull TextView timetableButtonText) {
    this.rootView = rootView;
    this.exitInfoButton = exitInfoButton;
    this.exitInfoButtonText = exitInfoButtonText;
    this.pannelArrowBottom = pannelArrowBottom;
    this.pannelArrowTop = pannelArrowTop;
    this.pannelStation = pannelStation;
    this.pop = pop;
    this.startButton = startButton;
    this.startButtonText = startButtonText;
    this.stationInfoButton = stationInfoButton;
    this.stationInfoButtonText = stationInfoButtonText;
    this.stopButton = stopButton;
    this.stopButtonText = stopButtonText;
    this.stopoverButton = stopoverButton;
    this.stopoverButtonText = stopoverButtonText;
    this.timetableButton = timetableButton;
    this.timetableButtonText = timetableButtonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationPopupPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationPopupPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the popup root. That root is what becomes
    // pannelStation and getRoot.
    View root = inflater.inflate(R.layout.station_popup_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout and serves as the pannelStation view; every other id is
   * searched below it.
   */
  @NonNull
  public static StationPopupPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each button container is looked up before its label. When a container and its label are
      // both missing, the container's id is the one reported.
      id = R.id.exitInfoButton;
      RelativeLayout exitInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (exitInfoButton == null) {
        break missingId;
      }

      id = R.id.exitInfoButtonText;
      TextView exitInfoButtonText = ViewBindings.findChildViewById(rootView, id);
      if (exitInfoButtonText == null) {
        break missingId;
      }

      // The two arrows are checked bottom first, so pannelArrowBottom is named when both are
      // absent.
      id = R.id.pannelArrowBottom;
      ImageView pannelArrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (pannelArrowBottom == null) {
        break missingId;
      }

      id = R.id.pannelArrowTop;
      ImageView pannelArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (pannelArrowTop == null) {
        break missingId;
      }

      // No lookup and no id update here, because findChildViewById searches only beneath rootView
      // and would not find an id carried by the root itself. A root that is not a RelativeLayout
      // fails with ClassCastException at this cast, before the remaining lookups run.
      RelativeLayout pannelStation = (RelativeLayout) rootView;

      // From here on id again tracks each lookup, so a later miss reports that view's name rather
      // than pannelArrowTop.
      id = R.id.pop;
      LinearLayout pop = ViewBindings.findChildViewById(rootView, id);
      if (pop == null) {
        break missingId;
      }

      id = R.id.startButton;
      RelativeLayout startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.startButtonText;
      TextView startButtonText = ViewBindings.findChildViewById(rootView, id);
      if (startButtonText == null) {
        break missingId;
      }

      id = R.id.stationInfoButton;
      RelativeLayout stationInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoButton == null) {
        break missingId;
      }

      id = R.id.stationInfoButtonText;
      TextView stationInfoButtonText = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoButtonText == null) {
        break missingId;
      }

      id = R.id.stopButton;
      RelativeLayout stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.stopButtonText;
      TextView stopButtonText = ViewBindings.findChildViewById(rootView, id);
      if (stopButtonText == null) {
        break missingId;
      }

      id = R.id.stopoverButton;
      RelativeLayout stopoverButton = ViewBindings.findChildViewById(rootView, id);
      if (stopoverButton == null) {
        break missingId;
      }

      id = R.id.stopoverButtonText;
      TextView stopoverButtonText = ViewBindings.findChildViewById(rootView, id);
      if (stopoverButtonText == null) {
        break missingId;
      }

      id = R.id.timetableButton;
      RelativeLayout timetableButton = ViewBindings.findChildViewById(rootView, id);
      if (timetableButton == null) {
        break missingId;
      }

      id = R.id.timetableButtonText;
      TextView timetableButtonText = ViewBindings.findChildViewById(rootView, id);
      if (timetableButtonText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as pannelStation.
      return new StationPopupPanelBinding((RelativeLayout) rootView, exitInfoButton,
          exitInfoButtonText, pannelArrowBottom, pannelArrowTop, pannelStation, pop, startButton,
          startButtonText, stationInfoButton, stationInfoButtonText, stopButton, stopButtonText,
          stopoverButton, stopoverButtonText, timetableButton, timetableButtonText);
    }
    // Only null lookups reach this path; a failed cast above throws directly and never builds this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
