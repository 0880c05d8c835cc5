/*
 * Binds the list_dialog_layout tree: a LinearLayout root holding two buttons, their two container
 * layouts and a ListView. The inflate overloads inflate the layout and pass the result to bind,
 * which looks up each required child and builds the object, or throws naming the first absent id.
 * The root appears twice, as the private rootView returned by getRoot and as the public layoutRoot
 * field.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class ListDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final LinearLayout buttonLayout2;

  /**
   * Same object as the root; it is taken from rootView by cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ListView trainListView;

  private ListDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull RelativeLayout buttonLayout,
      @NonNull LinearLayout buttonLayout2, @NonNull LinearLayout layoutRoot,
      @NonNull ListView trainListView) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.buttonLayout = buttonLayout;
    this.buttonLayout2 = buttonLayout2;
    this.layoutRoot = layoutRoot;
    this.trainListView = trainListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root rather than parent; a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.list_dialog_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buttonLayout2;
      LinearLayout buttonLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout2 == null) {
        break missingId;
      }

      // No lookup for this one: the root is used directly, so it can never be the reported missing
      // view, and a root that is not a LinearLayout throws ClassCastException here before
      // trainListView is checked.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.trainListView;
      ListView trainListView = ViewBindings.findChildViewById(rootView, id);
      if (trainListView == null) {
        break missingId;
      }

      return new ListDialogLayoutBinding((LinearLayout) rootView, button1, button2, buttonLayout,
          buttonLayout2, layoutRoot, trainListView);
    }
    // This resolves to a name like "com.ixlalix.jihachul:id/trainListView". Only ids reached
    // before the break can appear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
