/*
 * Holds typed references to the views of the timetable_cell layout. inflate builds the view tree
 * and hands it to bind, which checks that both info text views exist below the root and wraps them
 * in one object. The root is stored twice, as rootView and as cellLay, so both refer to the same
 * RelativeLayout.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class TimetableCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cellLay;

  @NonNull
  public final TextView leftinfoText;

  @NonNull
  public final TextView rightinfoText;

  private TimetableCellBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cellLay,
      @NonNull TextView leftinfoText, @NonNull TextView rightinfoText) {
    this.rootView = rootView;
    this.cellLay = cellLay;
    this.leftinfoText = leftinfoText;
    this.rightinfoText = rightinfoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetableCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here, and attaching is done by the next step. So
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.timetable_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetableCellBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException even when both text views are present.
    RelativeLayout cellLay = (RelativeLayout) rootView;

    int id;
    // id keeps the ID of the lookup that was running when the block is left, so the exception
    // below names the first missing view. For example, if leftinfoText is absent, rightinfoText is
    // never checked.
    missingId: {
      id = R.id.leftinfoText;
      TextView leftinfoText = ViewBindings.findChildViewById(rootView, id);
      if (leftinfoText == null) {
        break missingId;
      }

      id = R.id.rightinfoText;
      TextView rightinfoText = ViewBindings.findChildViewById(rootView, id);
      if (rightinfoText == null) {
        break missingId;
      }

      return new TimetableCellBinding((RelativeLayout) rootView, cellLay, leftinfoText,
          rightinfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
