/*
 * Holds typed references to the views of the activity_app_terms layout, so callers reach them
 * through final fields instead of repeated lookups. inflate builds the view tree and, if asked,
 * attaches it to a parent. bind then resolves every required child by id in a fixed order and
 * constructs the binding only when all are found. The first missing child ends the labeled block
 * and is reported through a NullPointerException carrying its resource name. The layout root is a
 * FrameLayout, returned by getRoot and also exposed as main.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.terms.AppTermsWebView;

public final class ActivityAppTermsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox agreeAllCheckBox;

  @NonNull
  public final TextView agreeAllTextView;

  @NonNull
  public final RelativeLayout arrowBackButton;

  @NonNull
  public final TextView confirmTextView;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final CheckBox marketingCheckBox;

  @NonNull
  public final CheckBox nighPushCheckBox;

  @NonNull
  public final CheckBox privacyCheckBox;

  @NonNull
  public final TextView privacyTextView;

  /**
   * Bound from the privacy_webview id, with the snake_case id mapped to this camelCase field name.
   */
  @NonNull
  public final AppTermsWebView privacyWebview;

  @NonNull
  public final CheckBox serviceCheckBox;

  @NonNull
  public final TextView serviceTextView;

  @NonNull
  public final AppTermsWebView serviceWebview;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, and no argument is
   * null at that point.
   */
  private ActivityAppTermsBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox agreeAllCheckBox, @NonNull TextView agreeAllTextView,
      @NonNull RelativeLayout arrowBackButton, @NonNull TextView confirmTextView,
      @NonNull FrameLayout main, @NonNull CheckBox marketingCheckBox,
      @NonNull CheckBox nighPushCheckBox, @NonNull CheckBox privacyCheckBox,
      @NonNull TextView privacyTextView, @NonNull AppTermsWebView privacyWebview,
      @NonNull CheckBox serviceCheckBox, @NonNull TextView serviceTextView,
      @NonNull AppTermsWebView serviceWebview) {
    this.rootView = rootView;
    this.agreeAllCheckBox = agreeAllCheckBox;
    this.agreeAllTextView = agreeAllTextView;
    this.arrowBackButton = arrowBackButton;
    this.confirmTextView = confirmTextView;
    this.main = main;
    this.marketingCheckBox = marketingCheckBox;
    this.nighPushCheckBox = nighPushCheckBox;
    this.privacyCheckBox = privacyCheckBox;
    this.privacyTextView = privacyTextView;
    this.privacyWebview = privacyWebview;
    this.serviceCheckBox = serviceCheckBox;
    this.serviceTextView = serviceTextView;
    this.serviceWebview = serviceWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the layout's own root rather than parent,
    // and that root is what bind must receive. parent still shapes the layout params. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_app_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppTermsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are missing, only the first one reached is
      // named in the exception.
      id = R.id.agreeAllCheckBox;
      CheckBox agreeAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeAllCheckBox == null) {
        break missingId;
      }

      id = R.id.agreeAllTextView;
      TextView agreeAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (agreeAllTextView == null) {
        break missingId;
      }

      id = R.id.arrowBackButton;
      RelativeLayout arrowBackButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowBackButton == null) {
        break missingId;
      }

      id = R.id.confirmTextView;
      TextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextView == null) {
        break missingId;
      }

      // main is the root itself, so it is cast rather than looked up among the children. A root
      // that is not a FrameLayout throws ClassCastException here.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.marketingCheckBox;
      CheckBox marketingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (marketingCheckBox == null) {
        break missingId;
      }

      id = R.id.nighPushCheckBox;
      CheckBox nighPushCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (nighPushCheckBox == null) {
        break missingId;
      }

      id = R.id.privacyCheckBox;
      CheckBox privacyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckBox == null) {
        break missingId;
      }

      id = R.id.privacyTextView;
      TextView privacyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextView == null) {
        break missingId;
      }

      id = R.id.privacy_webview;
      AppTermsWebView privacyWebview = ViewBindings.findChildViewById(rootView, id);
      if (privacyWebview == null) {
        break missingId;
      }

      id = R.id.serviceCheckBox;
      CheckBox serviceCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (serviceCheckBox == null) {
        break missingId;
      }

      id = R.id.serviceTextView;
      TextView serviceTextView = ViewBindings.findChildViewById(rootView, id);
      if (serviceTextView == null) {
        break missingId;
      }

      id = R.id.service_webview;
      AppTermsWebView serviceWebview = ViewBindings.findChildViewById(rootView, id);
      if (serviceWebview == null) {
        break missingId;
      }

      // rootView is cast again because getRoot is typed as FrameLayout.
      return new ActivityAppTermsBinding((FrameLayout) rootView, agreeAllCheckBox, agreeAllTextView,
          arrowBackButton, confirmTextView, main, marketingCheckBox, nighPushCheckBox,
          privacyCheckBox, privacyTextView, privacyWebview, serviceCheckBox, serviceTextView,
          serviceWebview);
    }
    // Reached only after a break. id then holds the first missing view, and getResourceName yields
    // the package:id/name form, for example ending in id/service_webview when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
