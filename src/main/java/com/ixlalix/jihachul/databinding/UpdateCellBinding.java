/*
 * Binds the update_cell layout to typed fields under a LinearLayout root: a RelativeLayout named
 * cellLay, four ImageViews and four TextViews. The static inflate methods build the layout and
 * delegate to bind, and bind can also be used on its own with any view tree made from that layout.
 * bind checks the nine IDs in turn and constructs the binding only if every one resolves.
 * Otherwise it throws a NullPointerException carrying the resource name of the missing ID. The
 * result is immutable, and getRoot hands back the same root LinearLayout that was passed to bind.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class UpdateCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cellLay;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ImageView downloadProgressBackgound;

  @NonNull
  public final ImageView downloadProgressForeground;

  @NonNull
  public final ImageView downloadProgressMask;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView progressText2;

  @NonNull
  public final TextView updateNotice;

  @NonNull
  public final TextView updateSubject;

  private UpdateCellBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout cellLay,
      @NonNull ImageView downloadButton, @NonNull ImageView downloadProgressBackgound,
      @NonNull ImageView downloadProgressForeground, @NonNull ImageView downloadProgressMask,
      @NonNull TextView progressText, @NonNull TextView progressText2,
      @NonNull TextView updateNotice, @NonNull TextView updateSubject) {
    this.rootView = rootView;
    this.cellLay = cellLay;
    this.downloadButton = downloadButton;
    this.downloadProgressBackgound = downloadProgressBackgound;
    this.downloadProgressForeground = downloadProgressForeground;
    this.downloadProgressMask = downloadProgressMask;
    this.progressText = progressText;
    this.progressText2 = progressText2;
    this.updateNotice = updateNotice;
    this.updateSubject = updateSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the cell's own root and, when parent is given,
    // still fills in layout parameters from it; the optional addView then attaches it. Passing
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.update_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID cell_lay differs in form from the field name cellLay. Renaming the ID in
      // the layout requires changing the R.id reference here too.
      id = R.id.cell_lay;
      RelativeLayout cellLay = ViewBindings.findChildViewById(rootView, id);
      if (cellLay == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadProgressBackgound;
      ImageView downloadProgressBackgound = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBackgound == null) {
        break missingId;
      }

      id = R.id.downloadProgressForeground;
      ImageView downloadProgressForeground = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressForeground == null) {
        break missingId;
      }

      id = R.id.downloadProgressMask;
      ImageView downloadProgressMask = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressMask == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressText2;
      TextView progressText2 = ViewBindings.findChildViewById(rootView, id);
      if (progressText2 == null) {
        break missingId;
      }

      id = R.id.updateNotice;
      TextView updateNotice = ViewBindings.findChildViewById(rootView, id);
      if (updateNotice == null) {
        break missingId;
      }

      id = R.id.updateSubject;
      TextView updateSubject = ViewBindings.findChildViewById(rootView, id);
      if (updateSubject == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the children were searched only below rootView, so
      // a root of another type throws ClassCastException here.
      return new UpdateCellBinding((LinearLayout) rootView, cellLay, downloadButton,
          downloadProgressBackgound, downloadProgressForeground, downloadProgressMask, progressText,
          progressText2, updateNotice, updateSubject);
    }
    // getResourceName turns the numeric id into a readable package:type/name string, so the
    // failure message shows which view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
