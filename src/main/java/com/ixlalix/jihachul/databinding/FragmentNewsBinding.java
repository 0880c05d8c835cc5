/*
 * Binds the fragment_news layout, a RelativeLayout root with four required children, into final
 * fields. inflate creates the tree and passes its root to bind. bind fills the fields only if
 * every child is present; otherwise it throws a NullPointerException naming the first absent id,
 * so a returned binding never holds null.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final WebView mainWebview;

  @NonNull
  public final TextView todayTitle;

  @NonNull
  public final RelativeLayout topPannelView;

  private FragmentNewsBinding(@NonNull RelativeLayout rootView, @NonNull Button closeButton,
      @NonNull WebView mainWebview, @NonNull TextView todayTitle,
      @NonNull RelativeLayout topPannelView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mainWebview = mainWebview;
    this.todayTitle = todayTitle;
    this.topPannelView = topPannelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached, and its own layout
    // attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    // Attaching by hand after inflating keeps the return value as the new root. A true flag with a
    // null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.main_webview;
      WebView mainWebview = ViewBindings.findChildViewById(rootView, id);
      if (mainWebview == null) {
        break missingId;
      }

      id = R.id.todayTitle;
      TextView todayTitle = ViewBindings.findChildViewById(rootView, id);
      if (todayTitle == null) {
        break missingId;
      }

      // The same id name is bound in FragmentEventDetailBinding, but here the view must be a
      // RelativeLayout. A view of another type under this id makes the assignment throw
      // ClassCastException.
      id = R.id.top_pannel_view;
      RelativeLayout topPannelView = ViewBindings.findChildViewById(rootView, id);
      if (topPannelView == null) {
        break missingId;
      }

      return new FragmentNewsBinding((RelativeLayout) rootView, closeButton, mainWebview,
          todayTitle, topPannelView);
    }
    // For example, a layout without main_webview leaves id at R.id.main_webview, since closeButton
    // was found first, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
