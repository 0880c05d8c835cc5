// Stand-in for the AdX ads SDK's native-ad factory: no ad network here, so every (pre)load succeeds
// at once, its listeners hear onSuccess on the main thread, and the ad view is a plain grey placeholder.
package com.adxcorp.ads.nativeads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdxNativeAdFactory {
    private static final List<NativeAdListener> listeners = new CopyOnWriteArrayList<>();

    public interface NativeAdListener {
        void onSuccess(String adUnitId, NativeAd nativeAd);

        void onFailure(String adUnitId);
    }

    public static void addListener(NativeAdListener listener) { listeners.add(listener); }

    public static void removeListener(NativeAdListener listener) { listeners.remove(listener); }

    public static void preloadAd(String adUnitId) { loadAd(adUnitId); }

    public static void loadAd(String adUnitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (NativeAdListener listener : listeners) listener.onSuccess(adUnitId, new NativeAd());
        });
    }

    /** The last argument (the SDK's view options) is not used here. */
    public static View getNativeAdView(Activity activity, String adUnitId, ViewGroup parent, Object options) {
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (100 * activity.getResources().getDisplayMetrics().density)));
        view.setBackgroundColor(0xFFCCCCCC);
        return view;
    }
}
