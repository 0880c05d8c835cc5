/*
 * Holds typed references to the direction text, line mark image and result time text of the
 * timetable_last_cell layout. inflate creates the tree under a LinearLayout root and passes it to
 * bind, which finds each child by ID and builds the object only when all three are found. getRoot
 * returns the same root view that bind received.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class TimetableLastCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView direction;

  @NonNull
  public final ImageView lineMarkImage;

  @NonNull
  public final TextView resultTime;

  private TimetableLastCellBinding(@NonNull LinearLayout rootView, @NonNull TextView direction,
      @NonNull ImageView lineMarkImage, @NonNull TextView resultTime) {
    this.rootView = rootView;
    this.direction = direction;
    this.lineMarkImage = lineMarkImage;
    this.resultTime = resultTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetableLastCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetableLastCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true, the parent must be
    // non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.timetable_last_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetableLastCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order (direction, lineMarkImage, resultTime), and id records the
    // current one. A break therefore reports only the first absent view, and later views are not
    // searched.
    missingId: {
      id = R.id.direction;
      TextView direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.lineMarkImage;
      ImageView lineMarkImage = ViewBindings.findChildViewById(rootView, id);
      if (lineMarkImage == null) {
        break missingId;
      }

      id = R.id.resultTime;
      TextView resultTime = ViewBindings.findChildViewById(rootView, id);
      if (resultTime == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing view is reported before a
      // root of the wrong type would raise ClassCastException.
      return new TimetableLastCellBinding((LinearLayout) rootView, direction, lineMarkImage,
          resultTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
