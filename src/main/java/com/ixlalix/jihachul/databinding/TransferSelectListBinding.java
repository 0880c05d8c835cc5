/*
 * Holds typed references to the views of the transfer_select_list layout so callers reach them
 * without repeated lookups. A caller either calls inflate, which builds the layout and hands the
 * new root to bind, or calls bind directly on a view tree already built from that layout. bind
 * resolves all four child views by ID in a fixed order. It throws a NullPointerException naming
 * the first ID it cannot find, so a constructed binding never holds a null field. getRoot returns
 * the RelativeLayout the tree was bound from.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class TransferSelectListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final TextView transferFooter;

  @NonNull
  public final LinearLayout transferSelectList;

  @NonNull
  public final TextView transferTitle;

  private TransferSelectListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayout1, @NonNull TextView transferFooter,
      @NonNull LinearLayout transferSelectList, @NonNull TextView transferTitle) {
    this.rootView = rootView;
    this.relativeLayout1 = relativeLayout1;
    this.transferFooter = transferFooter;
    this.transferSelectList = transferSelectList;
    this.transferTitle = transferTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater take layout parameters from parent while leaving the attach
    // to the explicit addView below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.transfer_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferSelectListBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so when a lookup fails and the block is left by break,
    // the message below names exactly that view.
    int id;
    missingId: {
      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.transferFooter;
      TextView transferFooter = ViewBindings.findChildViewById(rootView, id);
      if (transferFooter == null) {
        break missingId;
      }

      id = R.id.transferSelectList;
      LinearLayout transferSelectList = ViewBindings.findChildViewById(rootView, id);
      if (transferSelectList == null) {
        break missingId;
      }

      id = R.id.transferTitle;
      TextView transferTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferTitle == null) {
        break missingId;
      }

      return new TransferSelectListBinding((RelativeLayout) rootView, relativeLayout1,
          transferFooter, transferSelectList, transferTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
