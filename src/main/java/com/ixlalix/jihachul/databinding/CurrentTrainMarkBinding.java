/*
 * Binds the current-train marker layout: a RelativeLayout root with a time TextView and a
 * RelativeLayout that holds three dot ImageViews. inflate loads R.layout.current_train_mark and
 * passes the root to bind. bind looks up the five children in order and either returns a complete
 * binding or throws a NullPointerException naming the first missing ID.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class CurrentTrainMarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field starts with a capital letter because it keeps the layout ID CurrentTime exactly;
   * renaming one needs the other renamed too.
   */
  @NonNull
  public final TextView CurrentTime;

  @NonNull
  public final RelativeLayout trainDots;

  @NonNull
  public final ImageView traindot1;

  @NonNull
  public final ImageView traindot2;

  @NonNull
  public final ImageView traindot3;

  /**
   * Only bind calls this, after all five lookups have returned views.
   */
  private CurrentTrainMarkBinding(@NonNull RelativeLayout rootView, @NonNull TextView CurrentTime,
      @NonNull RelativeLayout trainDots, @NonNull ImageView traindot1,
      @NonNull ImageView traindot2, @NonNull ImageView traindot3) {
    this.rootView = rootView;
    this.CurrentTime = CurrentTime;
    this.trainDots = trainDots;
    this.traindot1 = traindot1;
    this.traindot2 = traindot2;
    this.traindot3 = traindot3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentTrainMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the returned root is detached and has no container-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentTrainMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; attaching is done separately below so bind
    // still gets the layout root.
    View root = inflater.inflate(R.layout.current_train_mark, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentTrainMarkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so if traindot2 and traindot3 are both missing only
    // traindot2 is reported.
    missingId: {
      id = R.id.CurrentTime;
      TextView CurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (CurrentTime == null) {
        break missingId;
      }

      id = R.id.trainDots;
      RelativeLayout trainDots = ViewBindings.findChildViewById(rootView, id);
      if (trainDots == null) {
        break missingId;
      }

      id = R.id.traindot1;
      ImageView traindot1 = ViewBindings.findChildViewById(rootView, id);
      if (traindot1 == null) {
        break missingId;
      }

      id = R.id.traindot2;
      ImageView traindot2 = ViewBindings.findChildViewById(rootView, id);
      if (traindot2 == null) {
        break missingId;
      }

      id = R.id.traindot3;
      ImageView traindot3 = ViewBindings.findChildViewById(rootView, id);
      if (traindot3 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new CurrentTrainMarkBinding((RelativeLayout) rootView, CurrentTime, trainDots, traindot1,
          traindot2, traindot3);
    }
    // Turns the numeric ID into its qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
