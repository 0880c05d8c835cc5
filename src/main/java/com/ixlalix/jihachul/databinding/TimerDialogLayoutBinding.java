/*
 * Binds the timer dialog layout: a LinearLayout root holding a Spinner and a TimePicker. inflate
 * builds R.layout.timer_dialog_layout, optionally adds it to a parent, and calls bind. bind finds
 * the two children by id, takes the root itself as layoutRoot, and throws a NullPointerException
 * naming the first missing id.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class TimerDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner daySelectSpinner;

  /**
   * Same object as the view getRoot returns, assigned in bind by casting the root rather than by
   * lookup.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TimePicker timePicker;

  private TimerDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner daySelectSpinner, @NonNull LinearLayout layoutRoot,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.daySelectSpinner = daySelectSpinner;
    this.layoutRoot = layoutRoot;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the dialog's root, which then doubles as layoutRoot.
    View root = inflater.inflate(R.layout.timer_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so if the spinner and the time picker are both missing, only
      // daySelectSpinner is named.
      id = R.id.daySelectSpinner;
      Spinner daySelectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (daySelectSpinner == null) {
        break missingId;
      }

      // The root carries this id, and findChildViewById looks only beneath rootView, so the root
      // is cast directly. A non-LinearLayout root fails here with ClassCastException.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // rootView appears twice in the call, as the private root and as layoutRoot.
      return new TimerDialogLayoutBinding((LinearLayout) rootView, daySelectSpinner, layoutRoot,
          timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
