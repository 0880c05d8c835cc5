/*
 * Binds the activity_trigger_ad layout, whose root LinearLayout is the single bound view. It is
 * returned by getRoot and also exposed as contentLayout.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlalix.jihachul.R;

public final class ActivityTriggerAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a child view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private ActivityTriggerAdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTriggerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTriggerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than parent. Attaching
    // to a non-null parent happens separately below.
    View root = inflater.inflate(R.layout.activity_trigger_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTriggerAdBinding bind(@NonNull View rootView) {
    // No children are looked up, so this check is the only guard, and a null root fails here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new ActivityTriggerAdBinding((LinearLayout) rootView, contentLayout);
  }
}
