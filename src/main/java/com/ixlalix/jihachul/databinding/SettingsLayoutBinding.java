/*
 * Wraps the settings screen layout so callers can reach its eighteen child views as typed final
 * fields instead of repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.settings_layout and hands its root to bind. bind resolves every field by id and passes
 * them all to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. The object holds nothing but references into the one tree passed to bind, so a newly
 * inflated tree needs a new binding, and a layout that lacks any listed id fails at bind time
 * rather than later.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class SettingsLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. bind casts it to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appInfoTextView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView ivSettingAppVersionIcon;

  @NonNull
  public final ImageView ivSettingDbVersionIcon;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView setGroupTextView2;

  @NonNull
  public final TextView settingTitle;

  /**
   * The same id name appears in StationInfoPanelBinding typed as a LinearLayout. Each bind
   * searches only below its own root, so the two do not clash.
   */
  @NonNull
  public final RelativeLayout topPannelView;

  @NonNull
  public final TextView tvSettingAppVersionContent;

  @NonNull
  public final TextView tvSettingAppVersionTitle;

  @NonNull
  public final TextView tvSettingContactUs;

  @NonNull
  public final TextView tvSettingDbVersionContent;

  @NonNull
  public final TextView tvSettingDbVersionTitle;

  @NonNull
  public final TextView tvSettingInAppBilling;

  @NonNull
  public final TextView tvSettingLocalinfo;

  @NonNull
  public final TextView tvSettingNoticesinfo;

  @NonNull
  public final TextView tvSettingRate;

  @NonNull
  public final TextView tvSettingTermsOfUse;

  /**
   * Private, so instances come only from bind, which passes an argument only after it has been
   * found and is non-null. Each final field is assigned exactly once here.
   */
  private SettingsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView appInfoTextView,
      @NonNull Button closeButton, @NonNull ImageView ivSettingAppVersionIcon,
      @NonNull ImageView ivSettingDbVersionIcon, @NonNull ScrollView scrollView1,
      @NonNull TextView setGroupTextView2, @NonNull TextView settingTitle,
      @NonNull RelativeLayout topPannelView, @NonNull TextView tvSettingAppVersionContent,
      @NonNull TextView tvSettingAppVersionTitle, @NonNull TextView tvSettingContactUs,
      @NonNull TextView tvSettingDbVersionContent, @NonNull TextView tvSettingDbVersionTitle,
      @NonNull TextView tvSettingInAppBilling, @NonNull TextView tvSettingLocalinfo,
      @NonNull TextView tvSettingNoticesinfo, @NonNull TextView tvSettingRate,
      @NonNull TextView tvSettingTermsOfUse) {
    this.rootView = rootView;
    this.appInfoTextView = appInfoTextView;
    this.closeButton = closeButton;
    this.ivSettingAppVersionIcon = ivSettingAppVersionIcon;
    this.ivSettingDbVersionIcon = ivSettingDbVersionIcon;
    this.scrollView1 = scrollView1;
    this.setGroupTextView2 = setGroupTextView2;
    this.settingTitle = settingTitle;
    this.topPannelView = topPannelView;
    this.tvSettingAppVersionContent = tvSettingAppVersionContent;
    this.tvSettingAppVersionTitle = tvSettingAppVersionTitle;
    this.tvSettingContactUs = tvSettingContactUs;
    this.tvSettingDbVersionContent = tvSettingDbVersionContent;
    this.tvSettingDbVersionTitle = tvSettingDbVersionTitle;
    this.tvSettingInAppBilling = tvSettingInAppBilling;
    this.tvSettingLocalinfo = tvSettingLocalinfo;
    this.tvSettingNoticesinfo = tvSettingNoticesinfo;
    this.tvSettingRate = tvSettingRate;
    this.tvSettingTermsOfUse = tvSettingTermsOfUse;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind. It is typed narrower than View, so
   * callers can use it as a RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a standalone tree. With a null parent the inflater has no parent to
   * resolve the root's layout parameters against, and nothing is attached.
   */
  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced for addView.
   */
  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. parent still supplies layout parameters, and
    // the call returns the layout's own root rather than parent, which is the view bind must
    // search from and cast.
    View root = inflater.inflate(R.layout.settings_layout, parent, false);
    // Adding the view by hand after inflation places it as the last child of parent while keeping
    // root pointing at the layout itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Does no inflation itself. Accepts any view that is a RelativeLayout and whose subtree holds
   * every id below, for example a tree inflated elsewhere.
   */
  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path below with id still
    // holding the id that failed. Finishing the block normally is impossible because a full set of
    // views returns from inside it.
    missingId: {
      id = R.id.appInfoTextView;
      // findChildViewById searches beneath rootView and returns null when no view has the id. The
      // declared local type fixes the cast, so a view of another type under this id fails with
      // ClassCastException rather than null.
      TextView appInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (appInfoTextView == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. If closeButton and settingTitle
      // were both absent, the message would name closeButton only.
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_setting_app_version_icon;
      ImageView ivSettingAppVersionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingAppVersionIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting_db_version_icon;
      ImageView ivSettingDbVersionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingDbVersionIcon == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.setGroupTextView2;
      TextView setGroupTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (setGroupTextView2 == null) {
        break missingId;
      }

      id = R.id.settingTitle;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.top_pannel_view;
      RelativeLayout topPannelView = ViewBindings.findChildViewById(rootView, id);
      if (topPannelView == null) {
        break missingId;
      }

      id = R.id.tv_setting_app_version_content;
      TextView tvSettingAppVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAppVersionContent == null) {
        break missingId;
      }

      id = R.id.tv_setting_app_version_title;
      TextView tvSettingAppVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAppVersionTitle == null) {
        break missingId;
      }

      id = R.id.tv_setting_contact_us;
      TextView tvSettingContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingContactUs == null) {
        break missingId;
      }

      id = R.id.tv_setting_db_version_content;
      TextView tvSettingDbVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDbVersionContent == null) {
        break missingId;
      }

      id = R.id.tv_setting_db_version_title;
      TextView tvSettingDbVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDbVersionTitle == null) {
        break missingId;
      }

      id = R.id.tv_setting_in_app_billing;
      TextView tvSettingInAppBilling = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingInAppBilling == null) {
        break missingId;
      }

      id = R.id.tv_setting_localinfo;
      TextView tvSettingLocalinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLocalinfo == null) {
        break missingId;
      }

      id = R.id.tv_setting_noticesinfo;
      TextView tvSettingNoticesinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingNoticesinfo == null) {
        break missingId;
      }

      id = R.id.tv_setting_rate;
      TextView tvSettingRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingRate == null) {
        break missingId;
      }

      id = R.id.tv_setting_terms_of_use;
      TextView tvSettingTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTermsOfUse == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded. The cast requires the layout's root to be
      // a RelativeLayout.
      return new SettingsLayoutBinding((RelativeLayout) rootView, appInfoTextView, closeButton,
          ivSettingAppVersionIcon, ivSettingDbVersionIcon, scrollView1, setGroupTextView2,
          settingTitle, topPannelView, tvSettingAppVersionContent, tvSettingAppVersionTitle,
          tvSettingContactUs, tvSettingDbVersionContent, tvSettingDbVersionTitle,
          tvSettingInAppBilling, tvSettingLocalinfo, tvSettingNoticesinfo, tvSettingRate,
          tvSettingTermsOfUse);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with the text "Missing required view with
    // ID: " followed by that name, not as a more specific exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
