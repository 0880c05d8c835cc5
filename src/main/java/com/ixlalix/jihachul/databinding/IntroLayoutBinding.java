/*
 * Binds the intro_layout view tree: a root RelativeLayout, four TextViews, a LinearLayout named
 * langLocalSettingButton and a Button named startButton, held as final fields. Both inflate
 * methods build the tree and hand it to bind. bind looks up each view by ID under the root and
 * fails on the first missing one, so a bound instance holds no null views. getRoot returns the
 * same view that bind received.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlalix.jihachul.R;

public final class IntroLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView langLocal;

  @NonNull
  public final LinearLayout langLocalSettingButton;

  @NonNull
  public final TextView meterText;

  @NonNull
  public final TextView setLangLocalText;

  @NonNull
  public final Button startButton;

  private IntroLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView infoText,
      @NonNull TextView langLocal, @NonNull LinearLayout langLocalSettingButton,
      @NonNull TextView meterText, @NonNull TextView setLangLocalText,
      @NonNull Button startButton) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.langLocal = langLocal;
    this.langLocalSettingButton = langLocalSettingButton;
    this.meterText = meterText;
    this.setLangLocalText = setLangLocalText;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the manual addView below is the only attach. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.intro_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw below, with id still holding the failed
    // lookup. Example: infoText is found but langLocal is absent, so id is R.id.langLocal and the
    // message ends in "id/langLocal".
    missingId: {
      id = R.id.infoText;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.langLocal;
      TextView langLocal = rootView.findViewById(id);
      if (langLocal == null) {
        break missingId;
      }

      id = R.id.langLocalSettingButton;
      LinearLayout langLocalSettingButton = rootView.findViewById(id);
      if (langLocalSettingButton == null) {
        break missingId;
      }

      id = R.id.meterText;
      TextView meterText = rootView.findViewById(id);
      if (meterText == null) {
        break missingId;
      }

      id = R.id.setLangLocalText;
      TextView setLangLocalText = rootView.findViewById(id);
      if (setLangLocalText == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the view given to bind has another
      // type.
      return new IntroLayoutBinding((RelativeLayout) rootView, infoText, langLocal,
          langLocalSettingButton, meterText, setLangLocalText, startButton);
    }
    // getResourceName returns the "package:type/entry" form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
