/*
 * Binds the bookmark settings layout to typed view fields so callers never call findViewById
 * themselves. Either inflate overload loads R.layout.bookmark_setting_layout, optionally adds it
 * to a parent, and passes the root to bind. bind looks up sixteen child views by ID in a fixed
 * order and hands them, with the root cast to RelativeLayout, to the private constructor. The
 * first ID not found ends the lookups with a NullPointerException that names it, so an instance
 * exists only when every listed view was found.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class BookmarkSettingLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as the layout's
   * RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookmarkCell;

  @NonNull
  public final TextView bookmarkText;

  @NonNull
  public final TextView bookmarkTitle;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final RadioButton lineNext;

  @NonNull
  public final TextView lineNextText;

  @NonNull
  public final RadioButton linePrev;

  @NonNull
  public final TextView linePrevText;

  @NonNull
  public final RadioGroup radiogroup1;

  @NonNull
  public final CheckBox realtimeCheck;

  @NonNull
  public final TextView realtimeTitle;

  @NonNull
  public final TextView realtimeTitleComment;

  @NonNull
  public final Button save;

  @NonNull
  public final ImageView sectionIcon1;

  @NonNull
  public final RelativeLayout topPannelView;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null there.
   */
  private BookmarkSettingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bookmarkCell, @NonNull TextView bookmarkText,
      @NonNull TextView bookmarkTitle, @NonNull Button cancel, @NonNull Button closeButton,
      @NonNull RadioButton lineNext, @NonNull TextView lineNextText,
      @NonNull RadioButton linePrev, @NonNull TextView linePrevText,
      @NonNull RadioGroup radiogroup1, @NonNull CheckBox realtimeCheck,
      @NonNull TextView realtimeTitle, @NonNull TextView realtimeTitleComment,
      @NonNull Button save, @NonNull ImageView sectionIcon1,
      @NonNull RelativeLayout topPannelView) {
    this.rootView = rootView;
    this.bookmarkCell = bookmarkCell;
    this.bookmarkText = bookmarkText;
    this.bookmarkTitle = bookmarkTitle;
    this.cancel = cancel;
    this.closeButton = closeButton;
    this.lineNext = lineNext;
    this.lineNextText = lineNextText;
    this.linePrev = linePrev;
    this.linePrevText = linePrevText;
    this.radiogroup1 = radiogroup1;
    this.realtimeCheck = realtimeCheck;
    this.realtimeTitle = realtimeTitle;
    this.realtimeTitleComment = realtimeTitleComment;
    this.save = save;
    this.sectionIcon1 = sectionIcon1;
    this.topPannelView = topPannelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not attached to anything, and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use it for the root's layout params
    // without attaching. Attachment is left to the addView call below, so inflate returns the
    // layout root rather than the parent, and that root is what bind receives.
    View root = inflater.inflate(R.layout.bookmark_setting_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkSettingLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the block only
    // completes normally through the return at its end.
    missingId: {
      id = R.id.bookmarkCell;
      LinearLayout bookmarkCell = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkCell == null) {
        break missingId;
      }

      id = R.id.bookmarkText;
      TextView bookmarkText = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkText == null) {
        break missingId;
      }

      id = R.id.bookmarkTitle;
      TextView bookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitle == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.line_next;
      RadioButton lineNext = ViewBindings.findChildViewById(rootView, id);
      if (lineNext == null) {
        break missingId;
      }

      id = R.id.line_next_text;
      TextView lineNextText = ViewBindings.findChildViewById(rootView, id);
      if (lineNextText == null) {
        break missingId;
      }

      id = R.id.line_prev;
      RadioButton linePrev = ViewBindings.findChildViewById(rootView, id);
      if (linePrev == null) {
        break missingId;
      }

      id = R.id.line_prev_text;
      TextView linePrevText = ViewBindings.findChildViewById(rootView, id);
      if (linePrevText == null) {
        break missingId;
      }

      id = R.id.radiogroup1;
      RadioGroup radiogroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup1 == null) {
        break missingId;
      }

      id = R.id.realtime_check;
      CheckBox realtimeCheck = ViewBindings.findChildViewById(rootView, id);
      if (realtimeCheck == null) {
        break missingId;
      }

      id = R.id.realtime_title;
      TextView realtimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (realtimeTitle == null) {
        break missingId;
      }

      id = R.id.realtime_title_comment;
      TextView realtimeTitleComment = ViewBindings.findChildViewById(rootView, id);
      if (realtimeTitleComment == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sectionIcon1;
      ImageView sectionIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (sectionIcon1 == null) {
        break missingId;
      }

      id = R.id.top_pannel_view;
      RelativeLayout topPannelView = ViewBindings.findChildViewById(rootView, id);
      if (topPannelView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, for example when
      // bind is given the root of a different layout whose children happen to share these IDs.
      return new BookmarkSettingLayoutBinding((RelativeLayout) rootView, bookmarkCell, bookmarkText,
          bookmarkTitle, cancel, closeButton, lineNext, lineNextText, linePrev, linePrevText,
          radiogroup1, realtimeCheck, realtimeTitle, realtimeTitleComment, save, sectionIcon1,
          topPannelView);
    }
    // getResourceName turns the numeric ID into its qualified name, so a layout without the save
    // button yields a message ending in "id/save". Because lookups run in order, only the first
    // missing ID is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
