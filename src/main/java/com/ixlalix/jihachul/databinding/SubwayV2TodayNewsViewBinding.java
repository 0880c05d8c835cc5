/*
 * Binds the subway_v2_today_news_view layout, rooted at a CardView, to six numbered TextViews and
 * a title TextView. The inflate overloads create the view tree and pass its root to bind. bind
 * finds each required view and either returns a fully populated binding or throws
 * NullPointerException for the first one missing. The class holds only these final references and
 * no other state.
 */
package com.ixlalix.jihachul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixlalix.jihachul.R;

public final class SubwayV2TodayNewsViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView newsTextView1;

  @NonNull
  public final TextView newsTextView2;

  @NonNull
  public final TextView newsTextView3;

  @NonNull
  public final TextView newsTextView4;

  @NonNull
  public final TextView newsTextView5;

  @NonNull
  public final TextView newsTextView6;

  @NonNull
  public final TextView newsTitleTextView;

  /**
   * All seven view parameters share the TextView type, so the compiler cannot catch swapped
   * arguments. Their order must match the call in bind.
   */
  private SubwayV2TodayNewsViewBinding(@NonNull CardView rootView,
      @NonNull TextView newsTextView1, @NonNull TextView newsTextView2,
      @NonNull TextView newsTextView3, @NonNull TextView newsTextView4,
      @NonNull TextView newsTextView5, @NonNull TextView newsTextView6,
      @NonNull TextView newsTitleTextView) {
    this.rootView = rootView;
    this.newsTextView1 = newsTextView1;
    this.newsTextView2 = newsTextView2;
    this.newsTextView3 = newsTextView3;
    this.newsTextView4 = newsTextView4;
    this.newsTextView5 = newsTextView5;
    this.newsTextView6 = newsTextView6;
    this.newsTitleTextView = newsTitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubwayV2TodayNewsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no parent layout parameters and is not attached; the caller
    // adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubwayV2TodayNewsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subway_v2_today_news_view, parent, false);
    // attachToParent true requires a non-null parent, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubwayV2TodayNewsViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block
    // and is reported by its resource ID.
    int id;
    // The title lookup comes after the six numbered ones. With newsTextView3 and newsTitleTextView
    // both missing, the message names newsTextView3.
    missingId: {
      id = R.id.newsTextView1;
      TextView newsTextView1 = rootView.findViewById(id);
      if (newsTextView1 == null) {
        break missingId;
      }

      id = R.id.newsTextView2;
      TextView newsTextView2 = rootView.findViewById(id);
      if (newsTextView2 == null) {
        break missingId;
      }

      id = R.id.newsTextView3;
      TextView newsTextView3 = rootView.findViewById(id);
      if (newsTextView3 == null) {
        break missingId;
      }

      id = R.id.newsTextView4;
      TextView newsTextView4 = rootView.findViewById(id);
      if (newsTextView4 == null) {
        break missingId;
      }

      id = R.id.newsTextView5;
      TextView newsTextView5 = rootView.findViewById(id);
      if (newsTextView5 == null) {
        break missingId;
      }

      id = R.id.newsTextView6;
      TextView newsTextView6 = rootView.findViewById(id);
      if (newsTextView6 == null) {
        break missingId;
      }

      id = R.id.newsTitleTextView;
      TextView newsTitleTextView = rootView.findViewById(id);
      if (newsTitleTextView == null) {
        break missingId;
      }

      // The root must be a CardView for this cast. Otherwise ClassCastException is thrown after
      // every lookup has already passed.
      return new SubwayV2TodayNewsViewBinding((CardView) rootView, newsTextView1, newsTextView2,
          newsTextView3, newsTextView4, newsTextView5, newsTextView6, newsTitleTextView);
    }
    // The numeric ID is resolved to its resource name so the message is readable. An ID absent
    // from these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
