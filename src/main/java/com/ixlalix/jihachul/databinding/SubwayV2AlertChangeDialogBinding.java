/*
 * Binds subway_v2_alert_change_dialog: a LinearLayout root holding five ImageButton and TextView
 * pairs (bookmark, marketingPush, nightPush, pushmsg, updateNoti), a titleText and a closeButton.
 * The inflate methods build the tree and defer to bind. bind looks up twelve views by ID in field
 * order and throws a NullPointerException naming the first one absent; otherwise every field is
 * non-null. layoutRoot exposes the same root object that getRoot returns.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlalix.jihachul.R;

public final class SubwayV2AlertChangeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton bookmarkButton;

  @NonNull
  public final TextView bookmarkTitleTextView;

  @NonNull
  public final Button closeButton;

  /**
   * Not a looked-up child: bind assigns the root view here, so this duplicates rootView under a
   * public name.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ImageButton marketingPushButton;

  @NonNull
  public final TextView marketingPushTitleTextView;

  @NonNull
  public final ImageButton nightPushButton;

  @NonNull
  public final TextView nightPushTitleTextView;

  @NonNull
  public final ImageButton pushmsgButton;

  @NonNull
  public final TextView pushmsgTitleTextView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton updateNotiButton;

  @NonNull
  public final TextView updateNotiTitleTextView;

  private SubwayV2AlertChangeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton bookmarkButton, @NonNull TextView bookmarkTitleTextView,
      @NonNull Button closeButton, @NonNull LinearLayout layoutRoot,
      @NonNull ImageButton marketingPushButton, @NonNull TextView marketingPushTitleTextView,
      @NonNull ImageButton nightPushButton, @NonNull TextView nightPushTitleTextView,
      @NonNull ImageButton pushmsgButton, @NonNull TextView pushmsgTitleTextView,
      @NonNull TextView titleText, @NonNull ImageButton updateNotiButton,
      @NonNull TextView updateNotiTitleTextView) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
    this.bookmarkTitleTextView = bookmarkTitleTextView;
    this.closeButton = closeButton;
    this.layoutRoot = layoutRoot;
    this.marketingPushButton = marketingPushButton;
    this.marketingPushTitleTextView = marketingPushTitleTextView;
    this.nightPushButton = nightPushButton;
    this.nightPushTitleTextView = nightPushTitleTextView;
    this.pushmsgButton = pushmsgButton;
    this.pushmsgTitleTextView = pushmsgTitleTextView;
    this.titleText = titleText;
    this.updateNotiButton = updateNotiButton;
    this.updateNotiTitleTextView = updateNotiTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubwayV2AlertChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout params and returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubwayV2AlertChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; only the addView below does. That call throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.subway_v2_alert_change_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubwayV2AlertChangeDialogBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the throw names the first missing view. The lookup order
    // decides which ID is reported when several are missing: with nightPushButton and titleText
    // both absent, nightPushButton is reported because it is checked first.
    int id;
    missingId: {
      id = R.id.bookmarkButton;
      ImageButton bookmarkButton = rootView.findViewById(id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.bookmarkTitleTextView;
      TextView bookmarkTitleTextView = rootView.findViewById(id);
      if (bookmarkTitleTextView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // Takes the root itself with no lookup, and leaves id unchanged. If the root is not a
      // LinearLayout, the cast throws ClassCastException before any later lookup runs.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.marketingPushButton;
      ImageButton marketingPushButton = rootView.findViewById(id);
      if (marketingPushButton == null) {
        break missingId;
      }

      id = R.id.marketingPushTitleTextView;
      TextView marketingPushTitleTextView = rootView.findViewById(id);
      if (marketingPushTitleTextView == null) {
        break missingId;
      }

      id = R.id.nightPushButton;
      ImageButton nightPushButton = rootView.findViewById(id);
      if (nightPushButton == null) {
        break missingId;
      }

      id = R.id.nightPushTitleTextView;
      TextView nightPushTitleTextView = rootView.findViewById(id);
      if (nightPushTitleTextView == null) {
        break missingId;
      }

      id = R.id.pushmsgButton;
      ImageButton pushmsgButton = rootView.findViewById(id);
      if (pushmsgButton == null) {
        break missingId;
      }

      id = R.id.pushmsgTitleTextView;
      TextView pushmsgTitleTextView = rootView.findViewById(id);
      if (pushmsgTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.updateNotiButton;
      ImageButton updateNotiButton = rootView.findViewById(id);
      if (updateNotiButton == null) {
        break missingId;
      }

      id = R.id.updateNotiTitleTextView;
      TextView updateNotiTitleTextView = rootView.findViewById(id);
      if (updateNotiTitleTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views. layoutRoot and the first argument are
      // the same root object.
      return new SubwayV2AlertChangeDialogBinding((LinearLayout) rootView, bookmarkButton,
          bookmarkTitleTextView, closeButton, layoutRoot, marketingPushButton,
          marketingPushTitleTextView, nightPushButton, nightPushTitleTextView, pushmsgButton,
          pushmsgTitleTextView, titleText, updateNotiButton, updateNotiTitleTextView);
    }
    // getResourceName turns the numeric id into a readable "package:id/name" form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
