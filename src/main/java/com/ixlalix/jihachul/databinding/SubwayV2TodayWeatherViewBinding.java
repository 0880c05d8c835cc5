/*
 * Binds the subway_v2_today_weather_view layout, rooted at a CardView, to two TextViews and an
 * ImageView. Both inflate overloads funnel into bind, so a view tree built here and one inflated
 * elsewhere pass the same required-view checks before a binding is made.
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

public final class SubwayV2TodayWeatherViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView temperatureTextView;

  @NonNull
  public final ImageView weatherImageView;

  private SubwayV2TodayWeatherViewBinding(@NonNull CardView rootView,
      @NonNull TextView locationTextView, @NonNull TextView temperatureTextView,
      @NonNull ImageView weatherImageView) {
    this.rootView = rootView;
    this.locationTextView = locationTextView;
    this.temperatureTextView = temperatureTextView;
    this.weatherImageView = weatherImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubwayV2TodayWeatherViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubwayV2TodayWeatherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated CardView rather than parent. Attaching afterwards
    // keeps bind's argument the layout root in both branches.
    View root = inflater.inflate(R.layout.subway_v2_today_weather_view, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubwayV2TodayWeatherViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block
    // and is reported by its resource ID.
    int id;
    // Checks run location, temperature, then image. A tree missing only weatherImageView still
    // performs both earlier lookups before failing.
    missingId: {
      id = R.id.locationTextView;
      TextView locationTextView = rootView.findViewById(id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.temperatureTextView;
      TextView temperatureTextView = rootView.findViewById(id);
      if (temperatureTextView == null) {
        break missingId;
      }

      id = R.id.weatherImageView;
      ImageView weatherImageView = rootView.findViewById(id);
      if (weatherImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException.
      return new SubwayV2TodayWeatherViewBinding((CardView) rootView, locationTextView,
          temperatureTextView, weatherImageView);
    }
    // Converts the failing numeric ID to its resource name for the message; an unknown ID throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
