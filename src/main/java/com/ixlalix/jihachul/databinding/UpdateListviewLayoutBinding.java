/*
 * Binds the update_listview_layout screen, rooted in a RelativeLayout, to typed fields for nine
 * views. These include a Button, a ScrollView, a LinearLayout named list, and several
 * RelativeLayouts and TextViews. Callers get an instance either from inflate, which builds the
 * layout and forwards the root to bind, or from bind on an existing tree. bind resolves the IDs
 * one after another and either returns a fully populated binding or throws naming the first ID not
 * found, so code using the fields needs no null checks.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class UpdateListviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView cautionText;

  @NonNull
  public final TextView downloadTitle;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final RelativeLayout topPannelView;

  @NonNull
  public final ImageView updateButtonArrow;

  private UpdateListviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adView, @NonNull Button backButton, @NonNull TextView cautionText,
      @NonNull TextView downloadTitle, @NonNull LinearLayout list,
      @NonNull RelativeLayout relativeLayout1, @NonNull ScrollView scrollView1,
      @NonNull RelativeLayout topPannelView, @NonNull ImageView updateButtonArrow) {
    this.rootView = rootView;
    this.adView = adView;
    this.backButton = backButton;
    this.cautionText = cautionText;
    this.downloadTitle = downloadTitle;
    this.list = list;
    this.relativeLayout1 = relativeLayout1;
    this.scrollView1 = scrollView1;
    this.topPannelView = topPannelView;
    this.updateButtonArrow = updateButtonArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateListviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent-derived
    // layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateListviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_listview_layout, parent, false);
    // Attaching by hand after inflating with attachToRoot false keeps the inflater's return value
    // as the layout root, which is what bind expects. parent must be non-null when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateListviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order fixes which ID a failure reports: if both backButton and list were
      // missing, the message names backButton, because it is tried second and list fifth.
      id = R.id.adView;
      RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cautionText;
      TextView cautionText = ViewBindings.findChildViewById(rootView, id);
      if (cautionText == null) {
        break missingId;
      }

      id = R.id.downloadTitle;
      TextView downloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitle == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      // The resource ID top_pannel_view maps to the field topPannelView; the R.id name here must
      // match the layout XML, not the field.
      id = R.id.top_pannel_view;
      RelativeLayout topPannelView = ViewBindings.findChildViewById(rootView, id);
      if (topPannelView == null) {
        break missingId;
      }

      id = R.id.updateButtonArrow;
      ImageView updateButtonArrow = ViewBindings.findChildViewById(rootView, id);
      if (updateButtonArrow == null) {
        break missingId;
      }

      return new UpdateListviewLayoutBinding((RelativeLayout) rootView, adView, backButton,
          cautionText, downloadTitle, list, relativeLayout1, scrollView1, topPannelView,
          updateButtonArrow);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null. The
    // thrown NullPointerException stops construction, so no partially bound instance escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
