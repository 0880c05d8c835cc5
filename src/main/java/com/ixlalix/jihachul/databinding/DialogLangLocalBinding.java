/*
 * Binds the dialog_lang_local layout to typed public fields: a LinearLayout root with three
 * RadioGroup views, twelve RadioButton views, a title, and close and done buttons. inflate builds
 * the view tree and passes its root to bind. bind resolves each child by id in field order, exits
 * at the first absent one and throws naming it. Snake_case ids map to camelCase fields, so
 * R.id.language_china becomes languageChina and R.id.local_radio_group becomes localRadioGroup.
 * The instance only holds these references; which button is checked stays in the views themselves.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class DialogLangLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final RadioButton languageChina;

  @NonNull
  public final RadioButton languageEnglish;

  @NonNull
  public final RadioButton languageJapanese;

  @NonNull
  public final RadioButton languageKorean;

  /**
   * Groups and their buttons are separate fields: bind finds each one from the root on its own and
   * never checks which group a button sits in.
   */
  @NonNull
  public final RadioGroup languageRadioGroup;

  @NonNull
  public final RadioButton languageTaiwan;

  /**
   * Not found by id: bind casts the root into this field, so layoutRoot and getRoot() are the same
   * LinearLayout and it is never reported missing.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final RadioButton localBusan;

  @NonNull
  public final RadioButton localDaegu;

  @NonNull
  public final RadioButton localDaejeon;

  @NonNull
  public final RadioButton localGwangju;

  @NonNull
  public final RadioGroup localRadioGroup;

  @NonNull
  public final RadioButton localSeoul;

  @NonNull
  public final RadioButton selectMeter;

  @NonNull
  public final RadioButton selectMile;

  @NonNull
  public final TextView titleText;

  /**
   * Checked last, so its absence is reported only when every earlier view was found.
   */
  @NonNull
  public final RadioGroup units;

  /**
   * Takes twenty views in field order, rootView first; only bind calls it, once all lookups have
   * returned non-null.
   */
  private DialogLangLocalBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull Button doneButton, @NonNull RadioButton languageChina,
      @NonNull RadioButton languageEnglish, @NonNull RadioButton languageJapanese,
      @NonNull RadioButton languageKorean, @NonNull RadioGroup languageRadioGroup,
      @NonNull RadioButton languageTaiwan, @NonNull LinearLayout layoutRoot,
      @NonNull RadioButton localBusan, @NonNull RadioButton localDaegu,
      @NonNull RadioButton localDaejeon, @NonNull RadioButton localGwangju,
      @NonNull RadioGroup localRadioGroup, @NonNull RadioButton localSeoul,
      @NonNull RadioButton selectMeter, @NonNull RadioButton selectMile,
      @NonNull TextView titleText, @NonNull RadioGroup units) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.languageChina = languageChina;
    this.languageEnglish = languageEnglish;
    this.languageJapanese = languageJapanese;
    this.languageKorean = languageKorean;
    this.languageRadioGroup = languageRadioGroup;
    this.languageTaiwan = languageTaiwan;
    this.layoutRoot = layoutRoot;
    this.localBusan = localBusan;
    this.localDaegu = localDaegu;
    this.localDaejeon = localDaejeon;
    this.localGwangju = localGwangju;
    this.localRadioGroup = localRadioGroup;
    this.localSeoul = localSeoul;
    this.selectMeter = selectMeter;
    this.selectMile = selectMile;
    this.titleText = titleText;
    this.units = units;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLangLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLangLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached; parent, if given, only supplies layout params, and the
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lang_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLangLocalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Eighteen lookups run here and the first failure wins: if language_taiwan and units are both
    // missing, id still holds R.id.language_taiwan at the break.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.language_china;
      RadioButton languageChina = ViewBindings.findChildViewById(rootView, id);
      if (languageChina == null) {
        break missingId;
      }

      id = R.id.language_english;
      RadioButton languageEnglish = ViewBindings.findChildViewById(rootView, id);
      if (languageEnglish == null) {
        break missingId;
      }

      id = R.id.language_japanese;
      RadioButton languageJapanese = ViewBindings.findChildViewById(rootView, id);
      if (languageJapanese == null) {
        break missingId;
      }

      id = R.id.language_korean;
      RadioButton languageKorean = ViewBindings.findChildViewById(rootView, id);
      if (languageKorean == null) {
        break missingId;
      }

      id = R.id.language_radio_group;
      RadioGroup languageRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (languageRadioGroup == null) {
        break missingId;
      }

      id = R.id.language_taiwan;
      RadioButton languageTaiwan = ViewBindings.findChildViewById(rootView, id);
      if (languageTaiwan == null) {
        break missingId;
      }

      // This cast replaces a lookup, so id keeps the last looked-up value and no null check
      // follows.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.local_busan;
      RadioButton localBusan = ViewBindings.findChildViewById(rootView, id);
      if (localBusan == null) {
        break missingId;
      }

      id = R.id.local_daegu;
      RadioButton localDaegu = ViewBindings.findChildViewById(rootView, id);
      if (localDaegu == null) {
        break missingId;
      }

      id = R.id.local_daejeon;
      RadioButton localDaejeon = ViewBindings.findChildViewById(rootView, id);
      if (localDaejeon == null) {
        break missingId;
      }

      id = R.id.local_gwangju;
      RadioButton localGwangju = ViewBindings.findChildViewById(rootView, id);
      if (localGwangju == null) {
        break missingId;
      }

      id = R.id.local_radio_group;
      RadioGroup localRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (localRadioGroup == null) {
        break missingId;
      }

      id = R.id.local_seoul;
      RadioButton localSeoul = ViewBindings.findChildViewById(rootView, id);
      if (localSeoul == null) {
        break missingId;
      }

      id = R.id.selectMeter;
      RadioButton selectMeter = ViewBindings.findChildViewById(rootView, id);
      if (selectMeter == null) {
        break missingId;
      }

      id = R.id.selectMile;
      RadioButton selectMile = ViewBindings.findChildViewById(rootView, id);
      if (selectMile == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.units;
      RadioGroup units = ViewBindings.findChildViewById(rootView, id);
      if (units == null) {
        break missingId;
      }

      // The root reaches the constructor twice: once as the private rootView and once, already
      // cast, as layoutRoot.
      return new DialogLangLocalBinding((LinearLayout) rootView, closeButton, doneButton,
          languageChina, languageEnglish, languageJapanese, languageKorean, languageRadioGroup,
          languageTaiwan, layoutRoot, localBusan, localDaegu, localDaejeon, localGwangju,
          localRadioGroup, localSeoul, selectMeter, selectMile, titleText, units);
    }
    // Builds the message from the full package:type/entry name of the id that failed, not from a
    // view, since no view exists for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
