/*
 * Binds the main_map tree under a FrameLayout root: five buttons, several container layouts, a
 * news banner TextView and a MainNotiEventView. Callers inflate through one of the inflate
 * overloads, which hands the new tree to bind; bind resolves thirteen children by id in a fixed
 * order and stops at the first absent one, throwing with its resource name. The root is also
 * exposed as the public field main, so main and getRoot() return the same FrameLayout.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.event.MainNotiEventView;

public final class MainMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button BookmarkListButton;

  @NonNull
  public final Button MainMenuButton;

  @NonNull
  public final Button NewsButton;

  @NonNull
  public final Button SearchButton;

  @NonNull
  public final Button SettingsButton;

  @NonNull
  public final LinearLayout SubMenuLayout;

  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final LinearLayout bannerNewsLayout;

  @NonNull
  public final TextView bannerNewsTitleTextview;

  @NonNull
  public final RelativeLayout fragmentSpace;

  /**
   * Holds the app's own MainNotiEventView class; bind expects the view with this id to be of that
   * class.
   */
  @NonNull
  public final MainNotiEventView llSubwayV2EventNotiPopup;

  /**
   * The root itself, not a separate child; bind assigns it by cast.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final RelativeLayout viewSpace;

  /**
   * Argument order must match the order in bind's constructor call, since most parameters share a
   * type; swapping two Buttons or two RelativeLayouts would still compile and bind the wrong views
   * to the fields.
   */
  private MainMapBinding(@NonNull FrameLayout rootView, @NonNull Button BookmarkListButton,
      @NonNull Button MainMenuButton, @NonNull Button NewsButton, @NonNull Button SearchButton,
      @NonNull Button SettingsButton, @NonNull LinearLayout SubMenuLayout,
      @NonNull RelativeLayout adViewContainer, @NonNull LinearLayout bannerNewsLayout,
      @NonNull TextView bannerNewsTitleTextview, @NonNull RelativeLayout fragmentSpace,
      @NonNull MainNotiEventView llSubwayV2EventNotiPopup, @NonNull FrameLayout main,
      @NonNull RelativeLayout mainView, @NonNull RelativeLayout viewSpace) {
    this.rootView = rootView;
    this.BookmarkListButton = BookmarkListButton;
    this.MainMenuButton = MainMenuButton;
    this.NewsButton = NewsButton;
    this.SearchButton = SearchButton;
    this.SettingsButton = SettingsButton;
    this.SubMenuLayout = SubMenuLayout;
    this.adViewContainer = adViewContainer;
    this.bannerNewsLayout = bannerNewsLayout;
    this.bannerNewsTitleTextview = bannerNewsTitleTextview;
    this.fragmentSpace = fragmentSpace;
    this.llSubwayV2EventNotiPopup = llSubwayV2EventNotiPopup;
    this.main = main;
    this.mainView = mainView;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated FrameLayout rather than
    // parent, which bind needs; the parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.main_map, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are absent: with both NewsButton
      // and viewSpace gone, NewsButton is named.
      id = R.id.BookmarkListButton;
      Button BookmarkListButton = ViewBindings.findChildViewById(rootView, id);
      if (BookmarkListButton == null) {
        break missingId;
      }

      id = R.id.MainMenuButton;
      Button MainMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (MainMenuButton == null) {
        break missingId;
      }

      id = R.id.NewsButton;
      Button NewsButton = ViewBindings.findChildViewById(rootView, id);
      if (NewsButton == null) {
        break missingId;
      }

      id = R.id.SearchButton;
      Button SearchButton = ViewBindings.findChildViewById(rootView, id);
      if (SearchButton == null) {
        break missingId;
      }

      id = R.id.SettingsButton;
      Button SettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (SettingsButton == null) {
        break missingId;
      }

      id = R.id.SubMenuLayout;
      LinearLayout SubMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (SubMenuLayout == null) {
        break missingId;
      }

      id = R.id.adViewContainer;
      RelativeLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.banner_news_layout;
      LinearLayout bannerNewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerNewsLayout == null) {
        break missingId;
      }

      id = R.id.banner_news_title_textview;
      TextView bannerNewsTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (bannerNewsTitleTextview == null) {
        break missingId;
      }

      id = R.id.fragmentSpace;
      RelativeLayout fragmentSpace = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSpace == null) {
        break missingId;
      }

      id = R.id.ll_subway_v2_event_noti_popup;
      // findChildViewById is generic, so the cast to MainNotiEventView happens on assignment; a
      // view of another class under this id throws ClassCastException rather than being reported
      // as missing.
      MainNotiEventView llSubwayV2EventNotiPopup = ViewBindings.findChildViewById(rootView, id);
      if (llSubwayV2EventNotiPopup == null) {
        break missingId;
      }

      // Taken by cast, not lookup, so this is never the id in the error message; a non-FrameLayout
      // root throws ClassCastException here, after eleven children were already found.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.mainView;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      RelativeLayout viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // All thirteen lookups succeeded to get here; main and the first argument are the same
      // object.
      return new MainMapBinding((FrameLayout) rootView, BookmarkListButton, MainMenuButton,
          NewsButton, SearchButton, SettingsButton, SubMenuLayout, adViewContainer,
          bannerNewsLayout, bannerNewsTitleTextview, fragmentSpace, llSubwayV2EventNotiPopup, main,
          mainView, viewSpace);
    }
    // e.g. "com.ixlalix.jihachul:id/viewSpace" when viewSpace is the first child absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
