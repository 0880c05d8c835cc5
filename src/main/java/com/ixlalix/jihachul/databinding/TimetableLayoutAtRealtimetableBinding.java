/*
 * Binds the timetable_layout_at_realtimetable layout, whose only required child is the ListView
 * listInList1 under a RelativeLayout root. inflate creates the tree and delegates to bind.
 * TimetableLayoutBinding uses this class for its list1 view.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class TimetableLayoutAtRealtimetableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listInList1;

  private TimetableLayoutAtRealtimetableBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listInList1) {
    this.rootView = rootView;
    this.listInList1 = listInList1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimetableLayoutAtRealtimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimetableLayoutAtRealtimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the view afterwards means attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.timetable_layout_at_realtimetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimetableLayoutAtRealtimetableBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means listInList1 is missing, and that is the ID
    // reported below.
    missingId: {
      id = R.id.listInList1;
      ListView listInList1 = ViewBindings.findChildViewById(rootView, id);
      if (listInList1 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once the list is found, so a root of another type
      // fails here with ClassCastException.
      return new TimetableLayoutAtRealtimetableBinding((RelativeLayout) rootView, listInList1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
