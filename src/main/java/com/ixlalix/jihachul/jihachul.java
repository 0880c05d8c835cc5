package com.ixlalix.jihachul;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.PreferenceUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 앱 전체에서 쓰는 Application: 컨텍스트, 광고/서버 플래그, 공휴일, 결제 클라이언트, 공통 설정.
 */
public class jihachul extends Application {
    private static Context context;

    public static boolean mIsAdfreeUser = false;
    public static boolean mIsDevServer = false;
    public static boolean mIsInitAds = false;

    /** 공휴일 (yyyyMMdd). HolidayUtil 이 오늘/내일 날짜를 찾는다. */
    public static String[] mHolidays = new String[0];

    /** 양력 고정 공휴일 (MMdd) */
    private static final String[] FIXED_HOLIDAYS = {"0101", "0301", "0505", "0606", "0815", "1003", "1009", "1225"};

    private BillingClient billingClient;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> holidays = new ArrayList<>();
        for (int y = year; y <= year + 1; y++) {
            for (String day : FIXED_HOLIDAYS) holidays.add(y + day);
        }
        mHolidays = holidays.toArray(new String[0]);

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // 앱이 앞으로 올 때마다 앱 열기 광고를 보여 준다 (없으면 불러 둔다).
        AppOpenManager appOpenManager = new AppOpenManager(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                try {
                    appOpenManager.showAdIfAvailable();
                } catch (Exception e) {
                    IdLog.e("jihachul", "showAdIfAvailable", e);
                }
            }
        });
    }

    /** 하나의 결제 클라이언트를 공유하고, 구매 결과는 마지막에 넘겨진 리스너로 보낸다. */
    public BillingClient getBillingClient(PurchasesUpdatedListener listener) {
        if (billingClient == null) {
            billingClient = new BillingClient(listener);
        } else {
            billingClient.setListener(listener);
        }
        return billingClient;
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }

    public DisplayImageOptions getDisplayImageOptions(int drawableRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(drawableRes)
                .showImageForEmptyUri(drawableRes)
                .showImageOnFail(drawableRes)
                .cacheInMemory(true)
                .build();
    }

    public String getCommonConfig(String key, String defValue) {
        return PreferenceUtil.getProperty(this, key, defValue);
    }

    public int getCommonConfig(String key, int defValue) {
        return PreferenceUtil.getProperty(this, key, defValue);
    }

    public void setCommonConfig(String key, int value) {
        PreferenceUtil.setProperty(this, key, value);
    }
}
