/*
 * Loads, caches and shows a single app-open ad for the application. The constructor registers the
 * manager for activity lifecycle callbacks, and those callbacks keep track of which activity an ad
 * will be shown in. fetchAd loads an ad in the background and records when it arrived, and
 * isAdAvailable treats that ad as usable for two hours. showAdIfAvailable starts a load when no ad
 * can be shown. Otherwise, if the "map_downloaded" common config is "Y" and a remote frequency is
 * positive, it shows the ad on every Nth eligible call, counted by a persisted counter. Dismissing
 * the ad clears it and starts the next load.
 */
package com.ixlalix.jihachul;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Static, so every instance shares it. It becomes true when an ad has appeared and false when
     * that ad is dismissed; while it is true, showAdIfAvailable only fetches.
     */
    private static boolean isShowingAd = false;
    private final jihachul application;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load; it stays 0 until the first ad arrives.
     */
    private long loadTime = 0;

    public AppOpenManager(jihachul application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
    }

    public void fetchAd() {
        // A loaded ad that is less than two hours old is kept, so repeated calls do not start
        // extra loads.
        if (isAdAvailable()) {
            Log.d(LOG_TAG, "fetchAd->!isAdAvailable");
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                                    @Override
                        public void onAppOpenAdLoaded(AppOpenAd ad) {
                                        Log.d(LOG_TAG, "onAppOpenAdLoaded");
                                        appOpenAd = ad;
                                        // This timestamp drives the two-hour expiry checked in
                                        // isAdAvailable.
                                        loadTime = (new Date()).getTime();
                                    }

                                    @Override
                        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                                        Log.d(LOG_TAG, "onAppOpenAdFailedToLoad > " + loadAdError.toString());

                                    }
                                };
        Log.d(LOG_TAG, "AppOpenAd.load");
        AdRequest request = getAdRequest();
        // The load is asynchronous: appOpenAd is set only later in the callback, so calling
        // showAdIfAvailable right after fetchAd still finds no ad.
        AppOpenAd.load(
                application, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,  loadCallback);
    }

    public void showAdIfAvailable() throws Exception {
                // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (isShowingAd || !isAdAvailable()) {
            Log.d(LOG_TAG, "Can not show ad.");
            // In this branch nothing is shown and the show counter is not advanced.
            fetchAd();
        }else{
                Log.d(LOG_TAG, "Will show ad.");


            FullScreenContentCallback fullScreenContentCallback = getFullScreenContentCallback();

            // The map flag is read from common config with "N" as its default, so until it is
            // stored as "Y" no ad is shown and the counter is not touched.
            if (appOpenAd != null && application.getCommonConfig("map_downloaded","N").equals("Y")) {
                // 앱 열기 광고 주기
                long fre = application.getRemoteConfig().getLong("app_open_ad_frq");

                if (fre > 0) {
                    int show_frq = application.getCommonConfig("app_open_show_frq", 1);
                    // Example: with fre 3 and the counter starting at 1, calls see 1, 2 and 3,
                    // giving frq 1, 2 and 0, so the third eligible call shows the ad.
                    int frq = (int)(show_frq % fre);
                    Log.d(LOG_TAG, "app_open_ad_frq =  " + fre);
                    Log.d(LOG_TAG, "app_open_show_frq =  " + show_frq);
                    Log.d(LOG_TAG, "frq =  " + frq);

                    if (frq == 0) {
                        // 광고 활성화
                        appOpenAd.show(currentActivity, fullScreenContentCallback);
                    }
                    // The counter advances on every eligible call, whether or not the ad was
                    // shown; when fre is 0 or less, neither showing nor counting happens.
                    application.setCommonConfig("app_open_show_frq",show_frq+1);
                }
            }
        }
    }

    @NonNull
    private FullScreenContentCallback getFullScreenContentCallback() {
        return new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(LOG_TAG, "onAdDismissedFullScreenContent");
                // The dismissed ad is dropped so isAdAvailable turns false, and a replacement is
                // loaded at once.
                appOpenAd = null;
                isShowingAd = false;

                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent");
                // No reload happens here; the next showAdIfAvailable call finds no ad and fetches
                // one.
                appOpenAd = null;

            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(LOG_TAG, "onAdShowedFullScreenContent");

                isShowingAd = true;
            }
        };
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        // Example: with numHours 2 the limit is 7,200,000 ms, so an ad loaded 7,199,999 ms ago
        // still counts as available.
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(2);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Both started and resumed activities become the target passed to appOpenAd.show.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // This clears the reference only when the current activity is the one destroyed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
