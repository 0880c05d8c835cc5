/*
 * Wraps an inflated bookmark_section layout whose root is a RelativeLayout, and holds that root
 * plus one TextView. inflate builds the layout and passes it to bind, which throws
 * NullPointerException when the text view is missing.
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

public final class BookmarkSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bookmarkSection;

  @NonNull
  public final TextView dividerText;

  private BookmarkSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bookmarkSection, @NonNull TextView dividerText) {
    this.rootView = rootView;
    this.bookmarkSection = bookmarkSection;
    this.dividerText = dividerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the new root; attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.bookmark_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkSectionBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root of another type fails with ClassCastException first;
    // bookmarkSection and rootView end up as the same object.
    RelativeLayout bookmarkSection = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.dividerText;
      TextView dividerText = ViewBindings.findChildViewById(rootView, id);
      if (dividerText == null) {
        break missingId;
      }

      // Reached only when dividerText was found, so both @NonNull fields hold.
      return new BookmarkSectionBinding((RelativeLayout) rootView, bookmarkSection, dividerText);
    }
    // Only reached after the break, with id still set to R.id.dividerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
