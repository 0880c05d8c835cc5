/*
 * Wraps the activity_happytalk layout so callers reach its root RelativeLayout, a ProgressBar and
 * a WebView as typed final fields. Both inflate methods end in bind, and bind can also take a view
 * that already exists. bind resolves each view once and throws if one is absent, so no field is
 * null after construction.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlalix.jihachul.R;

public final class ActivityHappytalkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar downloadingProgress;

  @NonNull
  public final WebView webView;

  private ActivityHappytalkBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar downloadingProgress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.downloadingProgress = downloadingProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHappytalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHappytalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is left to the explicit
    // addView below. If attachToParent is true with a null parent, that addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_happytalk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHappytalkBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it naming the first missing view, in the
    // order written.
    int id;
    missingId: {
      id = R.id.downloadingProgress;
      ProgressBar downloadingProgress = rootView.findViewById(id);
      if (downloadingProgress == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when both lookups
      // succeeded.
      return new ActivityHappytalkBinding((RelativeLayout) rootView, downloadingProgress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
