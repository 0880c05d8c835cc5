/*
 * Binds the subway_v2_today_luck_view layout, rooted at a CardView, to twelve ImageView fields
 * numbered 0 to 11 and one title TextView. An instance is only ever created through bind, reached
 * directly or via either inflate overload, and bind fails fast with a NullPointerException naming
 * the first absent view. Fields, constructor parameters and lookups all follow the lexical order
 * of the names, so 10 and 11 sit between 1 and 2 rather than after 9.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixlalix.jihachul.R;

public final class SubwayV2TodayLuckViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The twelve item fields are separate references with no array or index behind them. Code that
   * walks them by number must list each one explicitly.
   */
  @NonNull
  public final ImageView luckItem0;

  @NonNull
  public final ImageView luckItem1;

  @NonNull
  public final ImageView luckItem10;

  @NonNull
  public final ImageView luckItem11;

  @NonNull
  public final ImageView luckItem2;

  @NonNull
  public final ImageView luckItem3;

  @NonNull
  public final ImageView luckItem4;

  @NonNull
  public final ImageView luckItem5;

  @NonNull
  public final ImageView luckItem6;

  @NonNull
  public final ImageView luckItem7;

  @NonNull
  public final ImageView luckItem8;

  @NonNull
  public final ImageView luckItem9;

  @NonNull
  public final TextView todayLuckTitleTextview;

  /**
   * Every item parameter is an ImageView, so swapped arguments still compile but bind the wrong
   * view. The order here, 0, 1, 10, 11, 2 through 9, must match the call in bind exactly.
   */
  private SubwayV2TodayLuckViewBinding(@NonNull CardView rootView, @NonNull ImageView luckItem0,
      @NonNull ImageView luckItem1, @NonNull ImageView luckItem10, @NonNull ImageView luckItem11,
      @NonNull ImageView luckItem2, @NonNull ImageView luckItem3, @NonNull ImageView luckItem4,
      @NonNull ImageView luckItem5, @NonNull ImageView luckItem6, @NonNull ImageView luckItem7,
      @NonNull ImageView luckItem8, @NonNull ImageView luckItem9,
      @NonNull TextView todayLuckTitleTextview) {
    this.rootView = rootView;
    this.luckItem0 = luckItem0;
    this.luckItem1 = luckItem1;
    this.luckItem10 = luckItem10;
    this.luckItem11 = luckItem11;
    this.luckItem2 = luckItem2;
    this.luckItem3 = luckItem3;
    this.luckItem4 = luckItem4;
    this.luckItem5 = luckItem5;
    this.luckItem6 = luckItem6;
    this.luckItem7 = luckItem7;
    this.luckItem8 = luckItem8;
    this.luckItem9 = luckItem9;
    this.todayLuckTitleTextview = todayLuckTitleTextview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubwayV2TodayLuckViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubwayV2TodayLuckViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters
    // while returning the CardView itself, which bind requires as its root.
    View root = inflater.inflate(R.layout.subway_v2_today_luck_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubwayV2TodayLuckViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block
    // and is reported by its resource ID.
    int id;
    // Example: with luck_item_2 and luck_item_10 both absent, the luck_item_10 check runs third
    // and breaks first. The message therefore names luck_item_10 even though 2 is the lower
    // number.
    missingId: {
      id = R.id.luck_item_0;
      ImageView luckItem0 = rootView.findViewById(id);
      if (luckItem0 == null) {
        break missingId;
      }

      id = R.id.luck_item_1;
      ImageView luckItem1 = rootView.findViewById(id);
      if (luckItem1 == null) {
        break missingId;
      }

      id = R.id.luck_item_10;
      ImageView luckItem10 = rootView.findViewById(id);
      if (luckItem10 == null) {
        break missingId;
      }

      id = R.id.luck_item_11;
      ImageView luckItem11 = rootView.findViewById(id);
      if (luckItem11 == null) {
        break missingId;
      }

      id = R.id.luck_item_2;
      ImageView luckItem2 = rootView.findViewById(id);
      if (luckItem2 == null) {
        break missingId;
      }

      id = R.id.luck_item_3;
      ImageView luckItem3 = rootView.findViewById(id);
      if (luckItem3 == null) {
        break missingId;
      }

      id = R.id.luck_item_4;
      ImageView luckItem4 = rootView.findViewById(id);
      if (luckItem4 == null) {
        break missingId;
      }

      id = R.id.luck_item_5;
      ImageView luckItem5 = rootView.findViewById(id);
      if (luckItem5 == null) {
        break missingId;
      }

      id = R.id.luck_item_6;
      ImageView luckItem6 = rootView.findViewById(id);
      if (luckItem6 == null) {
        break missingId;
      }

      id = R.id.luck_item_7;
      ImageView luckItem7 = rootView.findViewById(id);
      if (luckItem7 == null) {
        break missingId;
      }

      id = R.id.luck_item_8;
      ImageView luckItem8 = rootView.findViewById(id);
      if (luckItem8 == null) {
        break missingId;
      }

      id = R.id.luck_item_9;
      ImageView luckItem9 = rootView.findViewById(id);
      if (luckItem9 == null) {
        break missingId;
      }

      // The title is checked last, so it is reported only when all twelve image items are present.
      id = R.id.today_luck_title_textview;
      TextView todayLuckTitleTextview = rootView.findViewById(id);
      if (todayLuckTitleTextview == null) {
        break missingId;
      }

      // The cast requires a CardView root. Another root type throws ClassCastException only after
      // all thirteen lookups have succeeded.
      return new SubwayV2TodayLuckViewBinding((CardView) rootView, luckItem0, luckItem1, luckItem10,
          luckItem11, luckItem2, luckItem3, luckItem4, luckItem5, luckItem6, luckItem7, luckItem8,
          luckItem9, todayLuckTitleTextview);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
