/*
 * Binds the list_footer tree, exposing a TextView and a plain View under a LinearLayout root.
 * Inflation goes through inflate into bind, which finds both children by id and throws with the
 * resource name of the missing id if either is absent.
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

public final class ListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clickText;

  /**
   * Typed only as View, so any widget class with this id is accepted.
   */
  @NonNull
  public final View viewSubwayV2BookmarkListLineDivider;

  private ListFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView clickText,
      @NonNull View viewSubwayV2BookmarkListLineDivider) {
    this.rootView = rootView;
    this.clickText = clickText;
    this.viewSubwayV2BookmarkListLineDivider = viewSubwayV2BookmarkListLineDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attachment happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.clickText;
      TextView clickText = ViewBindings.findChildViewById(rootView, id);
      if (clickText == null) {
        break missingId;
      }

      id = R.id.view_subway_v2_bookmark_list_line_divider;
      View viewSubwayV2BookmarkListLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSubwayV2BookmarkListLineDivider == null) {
        break missingId;
      }

      // Reached only when both children were found; the cast still requires the root to be a
      // LinearLayout.
      return new ListFooterBinding((LinearLayout) rootView, clickText,
          viewSubwayV2BookmarkListLineDivider);
    }
    // id here is whichever lookup failed: clickText if the first one returned null, otherwise the
    // divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
