/*
 * Holds direct references to the child views of the download_single_dialog layout, so callers can
 * reach them without doing their own lookups. Each inflate overload builds the view tree and ends
 * in bind, which finds every required child under the root and passes them to the private
 * constructor. A missing child stops bind with a NullPointerException, so every field of a
 * returned binding is non-null. The root must be a RelativeLayout, because bind casts it once all
 * children are found.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

/**
 * The fields are final and set once in the constructor, so a binding always refers to the views it
 * was built with.
 */
public final class DownloadSingleDialogBinding implements ViewBinding {
  /**
   * The layout's top view. It is the same object that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ImageView downloadProgressBackgound;

  @NonNull
  public final ImageView downloadProgressForeground;

  @NonNull
  public final ImageView downloadProgressMask;

  @NonNull
  public final ProgressBar downloadingProgress;

  @NonNull
  public final RelativeLayout infomationTopBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView progressText2;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView updateMsg;

  @NonNull
  public final TextView updateNotice;

  @NonNull
  public final TextView updateSubject;

  /**
   * Private, so bind is the only way to create a binding, and it passes in only views it has
   * already found.
   */
  private DownloadSingleDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button closeButton,
      @NonNull ImageView downloadButton, @NonNull ImageView downloadProgressBackgound,
      @NonNull ImageView downloadProgressForeground, @NonNull ImageView downloadProgressMask,
      @NonNull ProgressBar downloadingProgress, @NonNull RelativeLayout infomationTopBar,
      @NonNull TextView progressText, @NonNull TextView progressText2, @NonNull TextView titleText,
      @NonNull TextView updateMsg, @NonNull TextView updateNotice, @NonNull TextView updateSubject) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.downloadButton = downloadButton;
    this.downloadProgressBackgound = downloadProgressBackgound;
    this.downloadProgressForeground = downloadProgressForeground;
    this.downloadProgressMask = downloadProgressMask;
    this.downloadingProgress = downloadingProgress;
    this.infomationTopBar = infomationTopBar;
    this.progressText = progressText;
    this.progressText2 = progressText2;
    this.titleText = titleText;
    this.updateMsg = updateMsg;
    this.updateNotice = updateNotice;
    this.updateSubject = updateSubject;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is neither attached nor given layout params from a
   * container. The caller must add it somewhere itself.
   */
  @NonNull
  public static DownloadSingleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadSingleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false even when attaching. With true, LayoutInflater
    // would return parent instead of the new root, and bind needs the new root. parent is still
    // passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.download_single_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several views are missing. For example, if
   * both closeButton and titleText are absent, the message names closeButton.
   */
  @NonNull
  public static DownloadSingleDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // The label and the later String missingId share a name without clashing, because Java keeps
    // labels and local variables in separate namespaces.
    missingId: {
      id = R.id.closeButton;
      // findChildViewById is generic, so its result is cast to Button at this assignment. A view
      // of another type under this id throws ClassCastException here instead of being reported as
      // missing.
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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

      id = R.id.downloadingProgress;
      ProgressBar downloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadingProgress == null) {
        break missingId;
      }

      id = R.id.infomationTopBar;
      RelativeLayout infomationTopBar = ViewBindings.findChildViewById(rootView, id);
      if (infomationTopBar == null) {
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

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.updateMsg;
      TextView updateMsg = ViewBindings.findChildViewById(rootView, id);
      if (updateMsg == null) {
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

      // This runs only when all thirteen children were found. The cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new DownloadSingleDialogBinding((RelativeLayout) rootView, closeButton, downloadButton,
          downloadProgressBackgound, downloadProgressForeground, downloadProgressMask,
          downloadingProgress, infomationTopBar, progressText, progressText2, titleText, updateMsg,
          updateNotice, updateSubject);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName turns
    // it into a readable name such as "com.ixlalix.jihachul:id/closeButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
