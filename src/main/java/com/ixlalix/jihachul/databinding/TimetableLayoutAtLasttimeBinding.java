/*
 * Binds the timetable_layout_at_lasttime layout, exposing a LinearLayout container and a left and
 * a right page button under a RelativeLayout root. inflate creates the tree and calls bind, which
 * looks up the three children by ID in order and fails on the first one it cannot find.
 * TimetableLayoutBinding reaches this class through its list4 view, so the same checks run when
 * the outer layout is bound.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class TimetableLayoutAtLasttimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout listInList4;

  @NonNull
  public final Button pageLeftButton;

  @NonNull
  public final Button pageRightButton;

  private TimetableLayoutAtLasttimeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout listInList4, @NonNull Button pageLeftButton,
      @NonNull Button pageRightButton) {
    this.rootView = rootView;
    this.listInList4 = listInList4;
    this.pageLeftButton = pageLeftButton;
    this.pageRightButton = pageRightButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetableLayoutAtLasttimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetableLayoutAtLasttimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and, if requested, added by hand, which makes a non-null
    // parent a precondition when attachToParent is true.
    View root = inflater.inflate(R.layout.timetable_layout_at_lasttime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetableLayoutAtLasttimeBinding bind(@NonNull View rootView) {
    int id;
    // If listInList4 is absent, the block exits at once with id still set to it. The message then
    // names that view, and neither page button is checked.
    missingId: {
      id = R.id.listInList4;
      LinearLayout listInList4 = ViewBindings.findChildViewById(rootView, id);
      if (listInList4 == null) {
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

      // The RelativeLayout cast happens here, after all three lookups. A view of another type
      // under a matching ID would fail on the typed assignment above instead.
      return new TimetableLayoutAtLasttimeBinding((RelativeLayout) rootView, listInList4,
          pageLeftButton, pageRightButton);
    }
    // getResourceName turns the numeric ID into its resource name for the message, and the failure
    // is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
