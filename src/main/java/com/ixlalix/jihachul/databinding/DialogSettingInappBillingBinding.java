/*
 * Binds the dialog_setting_inapp_billing layout to typed fields: a LinearLayout root with a close
 * button, a title and two text views named for ad-free items. inflate builds the tree and passes
 * its root to bind. bind resolves four children by id and takes layoutRoot as the root itself. It
 * then either constructs the instance or throws naming the first missing id.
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

public final class DialogSettingInappBillingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  /**
   * Filled by casting the root in bind, so it is the same view getRoot returns and has no id check
   * of its own.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView titleText;

  /**
   * Field names keep the digits of their ids: R.id.tv_subway_v2_adfree_item_30_days becomes
   * tvSubwayV2AdfreeItem30Days.
   */
  @NonNull
  public final TextView tvSubwayV2AdfreeItem30Days;

  @NonNull
  public final TextView tvSubwayV2AdfreeItemUnlimited;

  private DialogSettingInappBillingBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton, @NonNull LinearLayout layoutRoot, @NonNull TextView titleText,
      @NonNull TextView tvSubwayV2AdfreeItem30Days, @NonNull TextView tvSubwayV2AdfreeItemUnlimited) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.layoutRoot = layoutRoot;
    this.titleText = titleText;
    this.tvSubwayV2AdfreeItem30Days = tvSubwayV2AdfreeItem30Days;
    this.tvSubwayV2AdfreeItemUnlimited = tvSubwayV2AdfreeItemUnlimited;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingInappBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingInappBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_setting_inapp_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingInappBillingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // A cast, not a lookup, so id still holds R.id.closeButton; a root that is not a
      // LinearLayout throws ClassCastException here, before titleText is checked.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_subway_v2_adfree_item_30_days;
      TextView tvSubwayV2AdfreeItem30Days = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2AdfreeItem30Days == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all four children were found.
      id = R.id.tv_subway_v2_adfree_item_unlimited;
      TextView tvSubwayV2AdfreeItemUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (tvSubwayV2AdfreeItemUnlimited == null) {
        break missingId;
      }

      return new DialogSettingInappBillingBinding((LinearLayout) rootView, closeButton, layoutRoot,
          titleText, tvSubwayV2AdfreeItem30Days, tvSubwayV2AdfreeItemUnlimited);
    }
    // Reports the full package:type/entry name of the first id whose lookup returned null, for
    // example the 30-days text view if it alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
