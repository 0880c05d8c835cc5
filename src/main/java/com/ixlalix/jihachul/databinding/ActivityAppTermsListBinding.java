/*
 * Binds the activity_app_terms_list layout, whose FrameLayout root holds a back button area and
 * three TextViews. bind resolves the children by id and returns a binding only if all are present.
 * Otherwise it throws a NullPointerException naming the first missing id. inflate feeds a freshly
 * inflated root into bind, attaching it to parent only on request.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class ActivityAppTermsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout arrowBackButton;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final TextView oslTextView;

  @NonNull
  public final TextView privacyTextView;

  @NonNull
  public final TextView tosTextView;

  private ActivityAppTermsListBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout arrowBackButton, @NonNull FrameLayout main,
      @NonNull TextView oslTextView, @NonNull TextView privacyTextView,
      @NonNull TextView tosTextView) {
    this.rootView = rootView;
    this.arrowBackButton = arrowBackButton;
    this.main = main;
    this.oslTextView = oslTextView;
    this.privacyTextView = privacyTextView;
    this.tosTextView = tosTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppTermsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent-derived layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppTermsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, not parent. Attaching happens
    // in the next step, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_app_terms_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppTermsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrowBackButton;
      RelativeLayout arrowBackButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowBackButton == null) {
        break missingId;
      }

      // main is the root cast to FrameLayout, so it needs no null check. A different root type
      // throws ClassCastException instead.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.oslTextView;
      TextView oslTextView = ViewBindings.findChildViewById(rootView, id);
      if (oslTextView == null) {
        break missingId;
      }

      id = R.id.privacyTextView;
      TextView privacyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextView == null) {
        break missingId;
      }

      id = R.id.tosTextView;
      TextView tosTextView = ViewBindings.findChildViewById(rootView, id);
      if (tosTextView == null) {
        break missingId;
      }

      // Reached only when all four child lookups returned views.
      return new ActivityAppTermsListBinding((FrameLayout) rootView, arrowBackButton, main,
          oslTextView, privacyTextView, tosTextView);
    }
    // After a break, id is the first missing view in lookup order, for example tosTextView when it
    // alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
