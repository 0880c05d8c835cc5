/*
 * Inflates layout_intro, or binds a view already inflated from it, and gives typed access to its
 * RelativeLayout root, four TextViews, a LinearLayout and a Button. The root is also exposed a
 * second time under its own field. bind checks the child ids one after another and stops at the
 * first missing one, throwing with its resource name, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class LayoutIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView langLocal;

  /**
   * Typed as a LinearLayout rather than a Button, so callers see only LinearLayout methods on it.
   */
  @NonNull
  public final LinearLayout langLocalSettingButton;

  /**
   * Holds the same object as rootView; bind fills it from the root itself, not from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView meterText;

  @NonNull
  public final TextView setLangLocalText;

  @NonNull
  public final Button startButton;

  private LayoutIntroBinding(@NonNull RelativeLayout rootView, @NonNull TextView infoText,
      @NonNull TextView langLocal, @NonNull LinearLayout langLocalSettingButton,
      @NonNull RelativeLayout main, @NonNull TextView meterText,
      @NonNull TextView setLangLocalText, @NonNull Button startButton) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.langLocal = langLocal;
    this.langLocalSettingButton = langLocalSettingButton;
    this.main = main;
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
  public static LayoutIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, the root gets layout params built for it, but it is added to parent
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntroBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Labeled block: a failed lookup breaks out, skipping the return and reaching the throw with
    // id naming the view that was not found.
    missingId: {
      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.langLocal;
      TextView langLocal = ViewBindings.findChildViewById(rootView, id);
      if (langLocal == null) {
        break missingId;
      }

      id = R.id.langLocalSettingButton;
      LinearLayout langLocalSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (langLocalSettingButton == null) {
        break missingId;
      }

      // No lookup happens here because the root serves as main. id is not updated, so a later
      // failure still reports a child id, never this one; the cast fails if the root is not a
      // RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.meterText;
      TextView meterText = ViewBindings.findChildViewById(rootView, id);
      if (meterText == null) {
        break missingId;
      }

      id = R.id.setLangLocalText;
      TextView setLangLocalText = ViewBindings.findChildViewById(rootView, id);
      if (setLangLocalText == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // rootView and main receive the same cast root object.
      return new LayoutIntroBinding((RelativeLayout) rootView, infoText, langLocal,
          langLocalSettingButton, main, meterText, setLangLocalText, startButton);
    }
    // Example: with startButton missing, id is R.id.startButton from the last assignment, so the
    // message ends with com.ixlalix.jihachul:id/startButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
