/*
 * Binds the views of the alarm_default layout to typed fields, so callers can reach them without
 * repeated lookups. A binding comes either from one of the two inflate methods or from wrapping an
 * already inflated view with bind, and both inflate paths end in bind. bind resolves every child
 * id in a fixed order and stops at the first one it cannot find, throwing with that id's resource
 * name. A returned binding therefore holds a non-null reference in every field. The root must be a
 * RelativeLayout, because bind casts it.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

/**
 * All references are set once in the private constructor, so the static factory methods below are
 * the only way to obtain an instance.
 */
public final class AlarmDefaultBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; callers reach the whole tree through the
   * ViewBinding contract rather than this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is a child that bind found under the root; they are final and non-null
   * once construction succeeds, so callers can use them without null checks.
   */
  @NonNull
  public final ImageView alarmArrow;

  @NonNull
  public final ImageView alarmClose;

  @NonNull
  public final ImageView alarmDelete;

  @NonNull
  public final ToggleButton alarmSnoozeSwitch;

  @NonNull
  public final TextView alarmSnoozeText;

  @NonNull
  public final ToggleButton alarmSwitch;

  @NonNull
  public final TextView alarmSwitchDisit;

  @NonNull
  public final TextView alarmSwitchMins;

  @NonNull
  public final TextView alarmSwitchText;

  @NonNull
  public final TextView alarmTimeInfoText;

  @NonNull
  public final ImageView alarmTimeSwitch;

  @NonNull
  public final TextView alarmTimeSwitchText;

  @NonNull
  public final TextView alarmTimeText;

  @NonNull
  public final TextView alarmTitle;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final ImageView startLineImage;

  @NonNull
  public final TextView startLineText;

  @NonNull
  public final ImageView stopLineImage;

  @NonNull
  public final TextView stopLineText;

  /**
   * Private so that every instance passes through bind, which has already checked each argument
   * for null; the constructor only stores them and does no validation of its own.
   */
  private AlarmDefaultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alarmArrow,
      @NonNull ImageView alarmClose, @NonNull ImageView alarmDelete,
      @NonNull ToggleButton alarmSnoozeSwitch, @NonNull TextView alarmSnoozeText,
      @NonNull ToggleButton alarmSwitch, @NonNull TextView alarmSwitchDisit,
      @NonNull TextView alarmSwitchMins, @NonNull TextView alarmSwitchText,
      @NonNull TextView alarmTimeInfoText, @NonNull ImageView alarmTimeSwitch,
      @NonNull TextView alarmTimeSwitchText, @NonNull TextView alarmTimeText,
      @NonNull TextView alarmTitle, @NonNull EditText editTitle, @NonNull ImageView startLineImage,
      @NonNull TextView startLineText, @NonNull ImageView stopLineImage,
      @NonNull TextView stopLineText) {
    this.rootView = rootView;
    this.alarmArrow = alarmArrow;
    this.alarmClose = alarmClose;
    this.alarmDelete = alarmDelete;
    this.alarmSnoozeSwitch = alarmSnoozeSwitch;
    this.alarmSnoozeText = alarmSnoozeText;
    this.alarmSwitch = alarmSwitch;
    this.alarmSwitchDisit = alarmSwitchDisit;
    this.alarmSwitchMins = alarmSwitchMins;
    this.alarmSwitchText = alarmSwitchText;
    this.alarmTimeInfoText = alarmTimeInfoText;
    this.alarmTimeSwitch = alarmTimeSwitch;
    this.alarmTimeSwitchText = alarmTimeSwitchText;
    this.alarmTimeText = alarmTimeText;
    this.alarmTitle = alarmTitle;
    this.editTitle = editTitle;
    this.startLineImage = startLineImage;
    this.startLineText = startLineText;
    this.stopLineImage = stopLineImage;
    this.stopLineText = stopLineText;
  }

  /**
   * Returns the same RelativeLayout the binding was built from, which is the view a caller adds to
   * a window or container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a detached tree: it passes a null parent and false, so the root gets no
   * layout params from a parent and is not added anywhere.
   */
  @NonNull
  public static AlarmDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params during inflation, and attachToParent decides
   * whether the root is then added to it.
   */
  @NonNull
  public static AlarmDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that the inflater returns the layout's own root rather than the
    // parent, since that root is what bind must search and cast.
    View root = inflater.inflate(R.layout.alarm_default, parent, false);
    // Attaching by hand after inflation keeps the returned binding wrapped around the inflated
    // root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast when any expected child is absent. For example, if the layout lacked editTitle, the
   * fourteen lookups before it would succeed, the fifteenth would return null, and the exception
   * message would carry the resource name for editTitle.
   */
  @NonNull
  public static AlarmDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path, with id still holding the id that was not found; the lookups after it never run.
    missingId: {
      id = R.id.alarmArrow;
      ImageView alarmArrow = ViewBindings.findChildViewById(rootView, id);
      if (alarmArrow == null) {
        break missingId;
      }

      id = R.id.alarmClose;
      ImageView alarmClose = ViewBindings.findChildViewById(rootView, id);
      if (alarmClose == null) {
        break missingId;
      }

      id = R.id.alarmDelete;
      ImageView alarmDelete = ViewBindings.findChildViewById(rootView, id);
      if (alarmDelete == null) {
        break missingId;
      }

      id = R.id.alarmSnoozeSwitch;
      ToggleButton alarmSnoozeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmSnoozeSwitch == null) {
        break missingId;
      }

      id = R.id.alarmSnoozeText;
      TextView alarmSnoozeText = ViewBindings.findChildViewById(rootView, id);
      if (alarmSnoozeText == null) {
        break missingId;
      }

      id = R.id.alarmSwitch;
      ToggleButton alarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitch == null) {
        break missingId;
      }

      id = R.id.alarmSwitchDisit;
      TextView alarmSwitchDisit = ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitchDisit == null) {
        break missingId;
      }

      id = R.id.alarmSwitchMins;
      TextView alarmSwitchMins = ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitchMins == null) {
        break missingId;
      }

      id = R.id.alarmSwitchText;
      TextView alarmSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitchText == null) {
        break missingId;
      }

      id = R.id.alarmTimeInfoText;
      TextView alarmTimeInfoText = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeInfoText == null) {
        break missingId;
      }

      id = R.id.alarmTimeSwitch;
      ImageView alarmTimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeSwitch == null) {
        break missingId;
      }

      id = R.id.alarmTimeSwitchText;
      TextView alarmTimeSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeSwitchText == null) {
        break missingId;
      }

      id = R.id.alarmTimeText;
      TextView alarmTimeText = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimeText == null) {
        break missingId;
      }

      id = R.id.alarmTitle;
      TextView alarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmTitle == null) {
        break missingId;
      }

      id = R.id.editTitle;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.startLineImage;
      ImageView startLineImage = ViewBindings.findChildViewById(rootView, id);
      if (startLineImage == null) {
        break missingId;
      }

      id = R.id.startLineText;
      TextView startLineText = ViewBindings.findChildViewById(rootView, id);
      if (startLineText == null) {
        break missingId;
      }

      id = R.id.stopLineImage;
      ImageView stopLineImage = ViewBindings.findChildViewById(rootView, id);
      if (stopLineImage == null) {
        break missingId;
      }

      id = R.id.stopLineText;
      TextView stopLineText = ViewBindings.findChildViewById(rootView, id);
      if (stopLineText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // view is not a RelativeLayout.
      return new AlarmDefaultBinding((RelativeLayout) rootView, alarmArrow, alarmClose, alarmDelete,
          alarmSnoozeSwitch, alarmSnoozeText, alarmSwitch, alarmSwitchDisit, alarmSwitchMins,
          alarmSwitchText, alarmTimeInfoText, alarmTimeSwitch, alarmTimeSwitchText, alarmTimeText,
          alarmTitle, editTitle, startLineImage, startLineText, stopLineImage, stopLineText);
    }
    // Runs only after a break, so id is always the lookup that failed; getResourceName turns that
    // numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
