/*
 * Binds the dialog_app_terms_push layout, a LinearLayout with two text views used as buttons and
 * one check box, to typed public fields. inflate creates the view tree and passes its root to
 * bind. bind resolves the three children by id in order and builds the instance only when all
 * exist; otherwise it throws naming the first missing id.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class DialogAppTermsPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView negativeButton;

  /**
   * Named exactly after its layout id R.id.nighPushCheckBox, which bind looks up as written.
   */
  @NonNull
  public final CheckBox nighPushCheckBox;

  @NonNull
  public final TextView positiveButton;

  private DialogAppTermsPushBinding(@NonNull LinearLayout rootView,
      @NonNull TextView negativeButton, @NonNull CheckBox nighPushCheckBox,
      @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.nighPushCheckBox = nighPushCheckBox;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppTermsPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppTermsPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout params; attachment happens on the next
    // lines, and a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_app_terms_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppTermsPushBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // If negativeButton and positiveButton are both missing, id still holds R.id.negativeButton on
    // exit, so that name is the one reported.
    missingId: {
      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.nighPushCheckBox;
      CheckBox nighPushCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (nighPushCheckBox == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type throws ClassCastException
      // here, only after all three lookups have succeeded.
      return new DialogAppTermsPushBinding((LinearLayout) rootView, negativeButton,
          nighPushCheckBox, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
