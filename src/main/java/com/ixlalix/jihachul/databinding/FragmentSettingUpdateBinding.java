/*
 * Inflates the fragment_setting_update layout, or wraps an existing view from it, and finds three
 * required children by id: a Button and two TextViews, stored with the LinearLayout root in final
 * fields. The one-argument inflate forwards to the three-argument one, which inflates and then
 * calls bind. Only bind builds an instance, so each field is non-null once an object exists.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;

public final class FragmentSettingUpdateBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubwayV2SettingUpdateForceUpdate;

  @NonNull
  public final TextView tvSubwayV2SettingForceUpdateMessage;

  @NonNull
  public final TextView tvSubwayV2SettingForceUpdateTitle;

  /**
   * Called only from bind once all three lookups have succeeded, so no argument is null.
   */
  private FragmentSettingUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubwayV2SettingUpdateForceUpdate,
      @NonNull TextView tvSubwayV2SettingForceUpdateMessage,
      @NonNull TextView tvSubwayV2SettingForceUpdateTitle) {
    this.rootView = rootView;
    this.btnSubwayV2SettingUpdateForceUpdate = btnSubwayV2SettingUpdateForceUpdate;
    this.tvSubwayV2SettingForceUpdateMessage = tvSubwayV2SettingForceUpdateMessage;
    this.tvSubwayV2SettingForceUpdateTitle = tvSubwayV2SettingForceUpdateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwarding with no parent and no attach leaves adding the returned root to a hierarchy up to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which
    // bind casts. When attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_setting_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingUpdateBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    // The button is looked up first, so if the button and the title are both missing, the message
    // names the button's id.
    missingId: {
      id = R.id.btn_subway_v2_setting_update_force_update;
      Button btnSubwayV2SettingUpdateForceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnSubwayV2SettingUpdateForceUpdate == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_setting_force_update_message;
      TextView tvSubwayV2SettingForceUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2SettingForceUpdateMessage == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_setting_force_update_title;
      TextView tvSubwayV2SettingForceUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2SettingForceUpdateTitle == null) {
        break missingId;
      }

      // An unchecked cast: a root that is not a LinearLayout throws ClassCastException here.
      return new FragmentSettingUpdateBinding((LinearLayout) rootView,
          btnSubwayV2SettingUpdateForceUpdate, tvSubwayV2SettingForceUpdateMessage,
          tvSubwayV2SettingForceUpdateTitle);
    }
    // id holds whichever lookup broke out. Its package:type/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
