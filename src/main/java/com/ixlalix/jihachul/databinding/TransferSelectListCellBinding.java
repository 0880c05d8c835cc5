/*
 * Binds the transfer_select_list_cell layout, whose root is a LinearLayout, to typed fields for
 * its eight child views: two RadioButtons, two ImageViews, two TextViews and two RelativeLayouts.
 * inflate builds the layout from R.layout.transfer_select_list_cell and passes the root straight
 * to bind. bind looks each child up by ID and constructs the binding only when all eight are
 * present. The fields are final and set once in the private constructor, so the same view
 * instances stay reachable for the binding's lifetime.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class TransferSelectListCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton check1;

  @NonNull
  public final RadioButton check2;

  @NonNull
  public final RelativeLayout downLine;

  @NonNull
  public final ImageView lineMarkImage1;

  @NonNull
  public final ImageView lineMarkImage2;

  @NonNull
  public final TextView resultText1;

  @NonNull
  public final TextView resultText2;

  @NonNull
  public final RelativeLayout upLine;

  private TransferSelectListCellBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton check1, @NonNull RadioButton check2, @NonNull RelativeLayout downLine,
      @NonNull ImageView lineMarkImage1, @NonNull ImageView lineMarkImage2,
      @NonNull TextView resultText1, @NonNull TextView resultText2, @NonNull RelativeLayout upLine) {
    this.rootView = rootView;
    this.check1 = check1;
    this.check2 = check2;
    this.downLine = downLine;
    this.lineMarkImage1 = lineMarkImage1;
    this.lineMarkImage2 = lineMarkImage2;
    this.resultText1 = resultText1;
    this.resultText2 = resultText2;
    this.upLine = upLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferSelectListCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // detached; the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferSelectListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the cell's own LinearLayout rather than
    // the parent; the optional addView below does the attaching instead.
    View root = inflater.inflate(R.layout.transfer_select_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferSelectListCellBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before its null check, so a failure reports the first missing ID
    // in this order: check1, check2, downLine, lineMarkImage1, lineMarkImage2, resultText1,
    // resultText2, upLine. For example, if only resultText1 is absent, the first five lookups pass
    // and the exception names resultText1.
    missingId: {
      id = R.id.check1;
      RadioButton check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      RadioButton check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.downLine;
      RelativeLayout downLine = ViewBindings.findChildViewById(rootView, id);
      if (downLine == null) {
        break missingId;
      }

      id = R.id.lineMarkImage1;
      ImageView lineMarkImage1 = ViewBindings.findChildViewById(rootView, id);
      if (lineMarkImage1 == null) {
        break missingId;
      }

      id = R.id.lineMarkImage2;
      ImageView lineMarkImage2 = ViewBindings.findChildViewById(rootView, id);
      if (lineMarkImage2 == null) {
        break missingId;
      }

      id = R.id.resultText1;
      TextView resultText1 = ViewBindings.findChildViewById(rootView, id);
      if (resultText1 == null) {
        break missingId;
      }

      id = R.id.resultText2;
      TextView resultText2 = ViewBindings.findChildViewById(rootView, id);
      if (resultText2 == null) {
        break missingId;
      }

      id = R.id.upLine;
      RelativeLayout upLine = ViewBindings.findChildViewById(rootView, id);
      if (upLine == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; a root of another type throws
      // ClassCastException here even when all children were found.
      return new TransferSelectListCellBinding((LinearLayout) rootView, check1, check2, downLine,
          lineMarkImage1, lineMarkImage2, resultText1, resultText2, upLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
