/*
 * Binds the lang_local_dialog view tree: a LinearLayout root, three RadioGroups
 * (languageRadioGroup, localRadioGroup, units) with their RadioButtons, a title TextView, and
 * close and done Buttons. The inflate methods build the tree and pass it to bind. bind looks up
 * eighteen views by ID in the order of the fields and either returns a binding with every field
 * set or throws naming the first ID it could not find. The root is held twice: privately as
 * rootView for getRoot, and publicly as layoutRoot.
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

import com.ixlalix.jihachul.R;

public final class LangLocalDialogBinding implements ViewBinding {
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

  @NonNull
  public final RadioGroup languageRadioGroup;

  @NonNull
  public final RadioButton languageTaiwan;

  /**
   * Not found by ID: bind assigns the root view itself here, so layoutRoot and getRoot() are one
   * object.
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

  @NonNull
  public final RadioGroup units;

  private LangLocalDialogBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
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
  public static LangLocalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangLocalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attaching is left
    // to the explicit addView below. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.lang_local_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangLocalDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after any break it identifies the missing view.
    // Each lookup searches the root and its descendants.
    int id;
    missingId: {
      id = R.id.closeButton;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.language_china;
      RadioButton languageChina = rootView.findViewById(id);
      if (languageChina == null) {
        break missingId;
      }

      id = R.id.language_english;
      RadioButton languageEnglish = rootView.findViewById(id);
      if (languageEnglish == null) {
        break missingId;
      }

      id = R.id.language_japanese;
      RadioButton languageJapanese = rootView.findViewById(id);
      if (languageJapanese == null) {
        break missingId;
      }

      id = R.id.language_korean;
      RadioButton languageKorean = rootView.findViewById(id);
      if (languageKorean == null) {
        break missingId;
      }

      id = R.id.language_radio_group;
      RadioGroup languageRadioGroup = rootView.findViewById(id);
      if (languageRadioGroup == null) {
        break missingId;
      }

      id = R.id.language_taiwan;
      RadioButton languageTaiwan = rootView.findViewById(id);
      if (languageTaiwan == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes layoutRoot, and this cast throws
      // ClassCastException before the remaining lookups if the root is not a LinearLayout. id is
      // not touched, so the next assignment starts from a clean state.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.local_busan;
      RadioButton localBusan = rootView.findViewById(id);
      if (localBusan == null) {
        break missingId;
      }

      id = R.id.local_daegu;
      RadioButton localDaegu = rootView.findViewById(id);
      if (localDaegu == null) {
        break missingId;
      }

      id = R.id.local_daejeon;
      RadioButton localDaejeon = rootView.findViewById(id);
      if (localDaejeon == null) {
        break missingId;
      }

      id = R.id.local_gwangju;
      RadioButton localGwangju = rootView.findViewById(id);
      if (localGwangju == null) {
        break missingId;
      }

      id = R.id.local_radio_group;
      RadioGroup localRadioGroup = rootView.findViewById(id);
      if (localRadioGroup == null) {
        break missingId;
      }

      id = R.id.local_seoul;
      RadioButton localSeoul = rootView.findViewById(id);
      if (localSeoul == null) {
        break missingId;
      }

      id = R.id.selectMeter;
      RadioButton selectMeter = rootView.findViewById(id);
      if (selectMeter == null) {
        break missingId;
      }

      id = R.id.selectMile;
      RadioButton selectMile = rootView.findViewById(id);
      if (selectMile == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.units;
      RadioGroup units = rootView.findViewById(id);
      if (units == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The root goes in twice, as rootView and
      // through layoutRoot.
      return new LangLocalDialogBinding((LinearLayout) rootView, closeButton, doneButton,
          languageChina, languageEnglish, languageJapanese, languageKorean, languageRadioGroup,
          languageTaiwan, layoutRoot, localBusan, localDaegu, localDaejeon, localGwangju,
          localRadioGroup, localSeoul, selectMeter, selectMile, titleText, units);
    }
    // Reached only through a break. Example: every view before local_daegu exists but local_daegu
    // does not, so id equals R.id.local_daegu. getResourceName then gives a
    // "package:id/local_daegu" name, and the NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
