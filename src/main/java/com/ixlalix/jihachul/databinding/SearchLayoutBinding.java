/*
 * Binds the search_layout tree, whose root must be a RelativeLayout, giving typed access to its
 * button, text field, list and inner RelativeLayout. The inflate methods build the tree and pass
 * it to bind. bind looks up the four required IDs in a fixed order and constructs the binding only
 * if all of them are found. The first ID that is not found is turned into its resource name and
 * reported in a NullPointerException.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final ListView stationInfoListView;

  @NonNull
  public final RelativeLayout topPannelView;

  private SearchLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button searchButton,
      @NonNull EditText searchText, @NonNull ListView stationInfoListView,
      @NonNull RelativeLayout topPannelView) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.searchText = searchText;
    this.stationInfoListView = stationInfoListView;
    this.topPannelView = topPannelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, while a non-null parent still shapes
    // its layout params; manual attachment follows and requires that parent.
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    // Lookups run as searchButton, searchText, stationInfoListView, then top_pannel_view, and this
    // order decides which ID is reported when several are absent.
    missingId: {
      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.stationInfoListView;
      ListView stationInfoListView = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoListView == null) {
        break missingId;
      }

      // The lookup is typed as RelativeLayout, so a view of another type under this ID fails the
      // assignment with a ClassCastException.
      id = R.id.top_pannel_view;
      RelativeLayout topPannelView = ViewBindings.findChildViewById(rootView, id);
      if (topPannelView == null) {
        break missingId;
      }

      // The root is kept only in rootView, and the cast to RelativeLayout throws
      // ClassCastException for any other root type, but only after all four children were found.
      return new SearchLayoutBinding((RelativeLayout) rootView, searchButton, searchText,
          stationInfoListView, topPannelView);
    }
    // getResourceName yields the package:id/entry form of whichever of the four IDs id held when
    // the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
