/*
 * Binds the search_landmark_footer_cell layout, whose root must be a LinearLayout, and exposes its
 * one required TextView. The inflate methods build the tree and pass it to bind. bind finds
 * tv_subway_v2_search_more_results by ID and constructs the binding, or throws when that view is
 * absent.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class SearchLandmarkFooterCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubwayV2SearchMoreResults;

  private SearchLandmarkFooterCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSubwayV2SearchMoreResults) {
    this.rootView = rootView;
    this.tvSubwayV2SearchMoreResults = tvSubwayV2SearchMoreResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLandmarkFooterCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLandmarkFooterCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root comes back; attaching, when requested,
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.search_landmark_footer_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLandmarkFooterCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.tv_subway_v2_search_more_results;
      TextView tvSubwayV2SearchMoreResults = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2SearchMoreResults == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after the child was already found.
      return new SearchLandmarkFooterCellBinding((LinearLayout) rootView, tvSubwayV2SearchMoreResults);
    }
    // With a single lookup, a thrown message always names tv_subway_v2_search_more_results.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
