/*
 * Wraps an inflated bookmark_layout whose root is a RelativeLayout, holding references to its
 * title, close button, list view, empty-list message and top panel. inflate creates the layout and
 * passes it to bind; bind checks each id in order and throws NullPointerException naming the first
 * one it cannot find.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class BookmarkLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookmarkTitle;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ListView infoListView;

  @NonNull
  public final TextView nothingMsg;

  @NonNull
  public final RelativeLayout topPannelView;

  private BookmarkLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookmarkTitle,
      @NonNull Button closeButton, @NonNull ListView infoListView, @NonNull TextView nothingMsg,
      @NonNull RelativeLayout topPannelView) {
    this.rootView = rootView;
    this.bookmarkTitle = bookmarkTitle;
    this.closeButton = closeButton;
    this.infoListView = infoListView;
    this.nothingMsg = nothingMsg;
    this.topPannelView = topPannelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the new root is returned rather than the parent; attaching, if asked,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.bookmark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings, the root is not cast before the lookups, so a missing child id is
   * reported before a wrong root type would surface as ClassCastException.
   */
  @NonNull
  public static BookmarkLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks here with id still holding the failed lookup, which the exception below
    // names.
    missingId: {
      id = R.id.bookmarkTitle;
      TextView bookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitle == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.infoListView;
      ListView infoListView = ViewBindings.findChildViewById(rootView, id);
      if (infoListView == null) {
        break missingId;
      }

      id = R.id.nothingMsg;
      TextView nothingMsg = ViewBindings.findChildViewById(rootView, id);
      if (nothingMsg == null) {
        break missingId;
      }

      id = R.id.top_pannel_view;
      RelativeLayout topPannelView = ViewBindings.findChildViewById(rootView, id);
      if (topPannelView == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all five lookups succeeded.
      return new BookmarkLayoutBinding((RelativeLayout) rootView, bookmarkTitle, closeButton,
          infoListView, nothingMsg, topPannelView);
    }
    // getResourceName gives the package:type/entry name for the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
