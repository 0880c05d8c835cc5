package com.ixlalix.jihachul;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.adxcorp.ads.BannerAd;
import com.adxcorp.ads.common.AdConstants;
import com.adxcorp.ads.nativeads.AdxNativeAdFactory;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixlalix.jihachul.api.scheme.News;
import com.ixlalix.jihachul.base.BaseActivity;
import com.ixlalix.jihachul.bookmark.BookmarkFragment;
import com.ixlalix.jihachul.common.CloseNativeAdDialog;
import com.ixlalix.jihachul.common.ViewTouchImage;
import com.ixlalix.jihachul.download.DataDownLoadModule;
import com.ixlalix.jihachul.event.MainNotiEventView;
import com.ixlalix.jihachul.information.InformationData;
import com.ixlalix.jihachul.landmark.LandmarkFragment;
import com.ixlalix.jihachul.news.NewsFragment;
import com.ixlalix.jihachul.route.IdRouteFinder;
import com.ixlalix.jihachul.route.RouteCalc;
import com.ixlalix.jihachul.route.RouteDetailFragment;
import com.ixlalix.jihachul.search.SearchFragment;
import com.ixlalix.jihachul.setting.SettingsFragment;
import com.ixlalix.jihachul.terms.AppTermsUtils;
import com.ixlalix.jihachul.util.ADxUtil;
import com.ixlalix.jihachul.util.AppUtil;
import com.ixlalix.jihachul.util.DatabaseUtil;
import com.ixlalix.jihachul.util.GoogleAnalyticsManager;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.ToastUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JihachulActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();
    public static DataDownLoadModule downLoadConnec; // 다운로드 연결
    public static fragment flag = fragment.none; // 플래그 초기화
    public static boolean newUpdate = false;

    // fragment switch
    private FragmentTransaction transaction = null;
    private Fragment newFragment = null; // 새로띄울 fragment
    public enum fragment {
        settings, bookmark, news, search, none;
    }

    private enum RouteTabType {
        routeSimple, routeDetail
    }

    private enum RouteMenu {
        fastTime, aLittleTransfer, rapid
    }

    private RouteMenu routeState = RouteMenu.fastTime;
    private RouteTabType routeTabType = RouteTabType.routeSimple;

    // View and Custom View
    private MainNotiEventView mMainNotiEventView;
    private ImageView startPin, stopPin, stopoverPin, exitNumPin;
    private RelativeLayout mainView;
    private ViewTouchImage MapImageView;
    public View routeInfoView;
    private View stationTopPanelView, stationPanelView; //인터렉션 뷰
    private Bitmap bita;

    public HashMap<String, Object> updatesMap;
    public long max_version;
    public String footer;

    // Contents
    private ArrayList<JihachulData> Stations;
    public ArrayList<JihachulData> stationArray;
    public ArrayList<JihachulData> mFastTimeStationArray;
    public ArrayList<JihachulData> mLittleTransferStationArray;
    private ArrayList<ImageView> pinsViews;
    private ArrayList<InformationData> info_order;
    // mainImage
    private int stationsIndex = 0;
    /**
     * contentzoom starts at 2 until a saved map position replaces it.
     */
    public float contentx = 0, contenty = 0, contentzoom = 2;

    private int hours;
    private int minute; //현재시각
    private int second;

    public int startTrainTime;
    public int endTrainTime;

    private float gop = 1; //배율

    private String dayString;

    private boolean _mapDownloaded = false; //최초 다운로드
    private boolean mFlag = false; //종료 버튼 기능을 보완해주는 flag
    private boolean land = false;    //세로모드일경우 false
    private boolean isTransparentPin = false; //핀 투명화
    private boolean isUpdateCheck = true;

    //알림 권한 요청 코드
    private static final int MAIN_POST_NOTIFICATION_PERMISSION = 1002;

    //Inital Task
    public String city_lang;
    public String lang;

    private Context mContext;

    public String selectCity, selectLang;
    private AlphaAnimation mPinsAlphaAnimation = null;
    private int mPinsAlphaAnimationIndex = 0;
    private Button[] mLineMarkButton = new Button[5];
    private Runnable pinRunnable = () -> setPinsPosition();
    private Handler mUpdateHandler = new Handler(Looper.getMainLooper());
    private Runnable mUpdateRunnable;
    private long mUpdateTimeMillis = -1L;
    private ArrayList<News> mNewsArray = new ArrayList<>();

    public JihachulData startJihachul, stopJihachul, stopoverJihachul;
    private ArrayList<PointF> pinsPoints;

    private RouteCalc.IdRouteType rType = RouteCalc.IdRouteType.IdRouteTypeFastest;
    // 출발, (경유), 도착역으로 경로 계산
    private Runnable pathCalcRunnable = new Runnable() {
        @Override
        public void run() {
            if (stopoverJihachul == null) {
                route(startJihachul.getName(), null, stopJihachul.getName(), rType);
            } else {
                route(startJihachul.getName(), stopoverJihachul.getName(), stopJihachul.getName(), rType);
            }
        }
    };

    //Banner Ads
    private BannerAd mBannerAdView;  //배너
    private CloseNativeAdDialog mCloseNativeAdDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("[!!!!]", "JihachulActivity onCreate");

        try {
            IdLog.setLoggingLevel(7);

            jihachul.mIsInitAds = false;

            GetSavePoint();
            mContext = this;

            // lang is the part of city_lang after the first "_", e.g. "ab_cd" gives "cd"; without
            // "_" indexOf is -1 and the whole string is kept. city_lang must be non-null here, or
            // the catch below swallows the error and the rest of onCreate never runs.
            lang = city_lang.substring(city_lang.indexOf("_") + 1);

            mUpdateRunnable = () -> checkNewsInfo();

            //DB 및 경로 탐색기 초기화
            if (DatabaseUtil.getInstance() == null){
                DatabaseUtil.init(getApplicationContext());
            }
            if (IdRouteFinder.getInstance() == null){
                IdRouteFinder.init(getApplicationContext());
            }

            // Screen setup needs the downloaded map data; until then only the first-run path runs,
            // and onResume skips its realtime, billing and news work too.
            if (_mapDownloaded) {
                Initialize(); // 화면 초기화
            } else {
                firstRun();
            }

            checkPostNotificationsPermission();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (_mapDownloaded){
            startRealtime();		//현재 실시간
            checktInappBillingInfo();
            checkNewsInfo();         //new뉴스
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Drops any news check still queued on the main looper so it cannot fire while the
        // activity is paused.
        if (mUpdateHandler != null) {
            mUpdateHandler.removeCallbacks(mUpdateRunnable);
        }

        if (MapImageView != null) {
            // The values come from the map's transform matrix: scale plus X/Y translation, saved
            // per city_lang so the view can be restored.
            float[] content = MapImageView.getContentPos();
            SetSavePoint(content[Matrix.MSCALE_X], content[Matrix.MTRANS_X], content[Matrix.MTRANS_Y], city_lang);
        }

        stopRealtime();		//실시간 종료
        // Ads and the exit dialog are released on every pause, not only on destroy.
        finalAdView();
        finalAdCloseDialog();
    }

    @Override
    protected void onDestroy() {
        // Fragments are removed with commitAllowingStateLoss because state may already be saved by
        // now, and a plain commit would then throw IllegalStateException.
        SettingsFragment settingsFragment = (SettingsFragment) getSupportFragmentManager().findFragmentByTag("settings");
        if (settingsFragment != null) {
            FragmentTransaction trx =getSupportFragmentManager().beginTransaction();
            trx.remove(settingsFragment);
            trx.commitAllowingStateLoss();
        }

        BookmarkFragment bookmarkFragment = (BookmarkFragment) getSupportFragmentManager().findFragmentByTag("bookmark");
        if (bookmarkFragment != null) {
            FragmentTransaction trx =getSupportFragmentManager().beginTransaction();
            trx.remove(bookmarkFragment);
            trx.commitAllowingStateLoss();
        }

        SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("search");
        if (searchFragment != null) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.remove(searchFragment);
            trx.commitAllowingStateLoss();
        }

        jihachul.mIsDevServer = false;

        ImageRecycle(); //비트맵 해제

        if (stationTopPanelView != null){//실시간 view
            stationTopPanelView = null;
        }
        if (routeInfoView != null){//path view
            routeInfoView = null;
        }
        startJihachul = stopJihachul = stopoverJihachul = null;	// 출발,중간,도착 초기화
        MapImageView = null;

        newFragment = null;                       // 플래그 초기화
        // flag is static and outlives this instance, so it must be reset here or a new activity
        // would start with a stale fragment state.
        flag = fragment.none;
        routeState = RouteMenu.fastTime;      //길찾기 기본

        finalAdView();
        finalAdCloseDialog();

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The menu button's selected state decides whether this click opens or closes the
            // menu.
            case R.id.MainMenuButton:
                if (!v.isSelected()) ClickToOpenMainMenu();
                else ClickToCloseMainMenu();
                break;

            case R.id.SearchButton:
                GoogleAnalyticsManager.logEvent(getBaseContext(),"Menu", "Home", "Search", null);
                ClickToOpenSearchFragment(v);
                ClickToCloseMainMenu();
                break;

            case R.id.SettingsButton:
                GoogleAnalyticsManager.logEvent(getBaseContext(),"Menu", "Home", "Setting", null);
                ClickToOpenSettingFragment(v);
                ClickToCloseMainMenu();
                break;

            case R.id.BookmarkListButton:
                GoogleAnalyticsManager.logEvent(getBaseContext(),"Menu", "Home", "Favor", null);
                ClickToOpenBookmarkFragment(v);
                ClickToCloseMainMenu();
                break;

            case R.id.NewsButton:
                GoogleAnalyticsManager.logEvent(getBaseContext(),"Menu", "Home", "Today", null);
                ClickToOpenNewsFragment(v);
                ClickToCloseMainMenu();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back is handled in priority order: an open fragment, then the route panels, then the
            // station panels, and only then the exit flow.
            if (newFragment != null){									// 화살표 눌렀을때 fragment일 경우
                Fragment landmarkFragment = getSupportFragmentManager().findFragmentByTag("LandmarkFragment");
                // The landmark fragment handles back itself, so nothing else happens.
                if (landmarkFragment != null) {
                    ((LandmarkFragment)landmarkFragment).onBackPressed();
                    return;
                }

                Fragment newsFragment = getSupportFragmentManager().findFragmentByTag("news");
                if (newsFragment != null) {
                    // The news fragment returns false when it handled back internally; only true
                    // lets it be removed.
                    boolean isBackList = ((NewsFragment)newsFragment).onBackPressed();
                    if (!isBackList) return;
                }

                RemoveFragment();
            } else if (routeInfoView != null || startJihachul != null || stopJihachul != null || stopoverJihachul != null) {
                AppUtil.showReviewPopup(this, lang);

                RouteDetailFragment detailFragment = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");

                // An open route detail is closed through its close button's click handler, so the
                // same closing logic runs as for a tap.
                if (routeInfoView != null && detailFragment != null && findViewById(R.id.ll_subway_v2_route_detail).getVisibility() != View.GONE) {
                    FrameLayout flRouteDetail = routeInfoView.findViewById(R.id.fl_subway_v2_route_close_detail);
                    flRouteDetail.performClick();

                } else {
                    ClickToRoutePanelCloseButton(null);
                }
            } else {
                if (stationTopPanelView != null || stationPanelView != null) {
                    closeStationTopPanelView();
                    closeStationPanelView();
                } else {
                    Fragment settingsUpdateFragment = getSupportFragmentManager().findFragmentByTag("SettingsUpdateFragment");
                    // The exit dialog is shown only once it has been created and no update screen
                    // is open; otherwise a second back within 2000 ms finishes.
                    if (mCloseNativeAdDialog != null && settingsUpdateFragment == null) {
                        mCloseNativeAdDialog.show();
                    } else {
                        if (!mFlag) {
                            ToastUtil.Show(JStringUtil.getString("exit_"+lang));
                            mFlag = true;
                            // 종료하지 않으면 ToastUtil을 제한시간 내에 다시 보여줄 수 있도록
                            new Handler().postDelayed(() -> mFlag = false, 2000);
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }
            }
        } catch (Exception ex){
            // Any failure above falls back to the default back behaviour so the user is never
            // stuck.
            FirebaseCrashlytics.getInstance().recordException(ex);
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7724) {
            if (RESULT_OK == resultCode) {
                AppTermsUtils.updateTermsAndConditions(this, null, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == MAIN_POST_NOTIFICATION_PERMISSION) {
            try {
                // grantResults can be empty when the request is interrupted; the catch covers that
                // index error.
                if(grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this,R.string.ids_target_sdk_33_00001,Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        super.onPurchasesUpdated(billingResult, purchases);
        switch (billingResult.getResponseCode()){
            case BillingClient.BillingResponseCode.OK :
                // Each new purchase must be acknowledged, or Google Play refunds it after three
                // days; already acknowledged ones are skipped.
                for (Purchase purchase : purchases) {
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();

                        getBillingClient().acknowledgePurchase(acknowledgePurchaseParams,
                                billingResult1 -> {
                                    Log.d("billingClient", "acknowledgePurchase.billingResult : "+ billingResult1);
                                });
                    }
                }
                break;

            // When the item is already owned, the owned in-app purchases are queried and any still
            // unacknowledged ones are acknowledged.
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED : //이미 보유중이면 승인처리를 진행한다.
                // The query result may arrive off the main thread, so the loop is moved to the UI
                // thread.
                PurchasesResponseListener listener = (billingResult1, list) -> runOnUiThread(() -> {
                    for (Purchase purchase : list) {
                        if (!purchase.isAcknowledged()) {
                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                            getBillingClient().acknowledgePurchase(params,
                                    result -> Log.d("billingClient", "acknowledgePurchase.billingResult : "+ result));
                        }
                    }
                });
                getBillingClient().queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), listener);
                break;
        }
    }


    /**
     * 배너광고
     */
    private void initAdView() {
        try {
            Activity activity = (Activity)mContext;
            // The banner is built only after the ad SDK reports it is initialised.
            ADxUtil.requestADxInit(activity, "YOUR_ADX_AD_UNIT_ID", () -> {
                RelativeLayout adContainer = findViewById(R.id.adViewContainer);
                if (adContainer != null) {
                    // Posting to the container runs after the current layout pass.
                    adContainer.post(() -> {
                        try {
                            if (!jihachul.mIsAdfreeUser && adContainer != null) {
                                // The child check keeps a second banner from being added if this
                                // callback runs again.
                                if (adContainer.getChildCount() <= 0) {
                                    mBannerAdView = new BannerAd(JihachulActivity.this, "YOUR_ADX_AD_UNIT_ID", AdConstants.BANNER_AD_SIZE.AD_SIZE_320x100);
                                    mBannerAdView.loadAd();
                                    adContainer.addView(mBannerAdView);
                                }
                            }
                        } catch (Exception ex) {
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    });
                }
            });

            // This is set as soon as the init request is made, before the callback has placed a
            // banner.
            jihachul.mIsInitAds  = true;
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * The banner is destroyed as well as detached so its resources are released; the field is
     * cleared so a later init starts fresh.
     */
    private void finalAdView() {
        try {
            RelativeLayout adContainer = findViewById(R.id.adViewContainer);
            if (adContainer != null) {
                adContainer.removeAllViews();
                if (mBannerAdView != null) {
                    mBannerAdView.destroy();
                    mBannerAdView = null;
                }
            }

            jihachul.mIsInitAds  = true;
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void initAdCloseDialog() {
        try {
            Activity activity = (Activity) mContext;
            // 종료창 광고
            ADxUtil.requestADxInit(activity, () -> {
                try {
                    if (!jihachul.mIsAdfreeUser) {
                        // The dialog is built once per activity; finalAdCloseDialog clears it so
                        // it can be rebuilt.
                        if (mCloseNativeAdDialog == null) {
                            // The native ad is preloaded before the dialog is created.
                            AdxNativeAdFactory.preloadAd("YOUR_ADX_NATIVE_AD_UNIT_ID");
                            mCloseNativeAdDialog = new CloseNativeAdDialog(JihachulActivity.this, lang);
                            mCloseNativeAdDialog.setCancelable(true);
                            mCloseNativeAdDialog.setPositiveButtonClickListener((dialog, which) -> {
                                setResult(RESULT_OK);
                                finish();
                            });
                            // The negative button has no extra action and only leaves the app
                            // running.
                            mCloseNativeAdDialog.setNegativeButtonClickListener((dialog, which) -> {
                            });
                        }
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            });
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void finalAdCloseDialog() {
        try {
            if (mCloseNativeAdDialog != null) {
                // A dialog still showing when its activity goes away leaks its window, so it is
                // dismissed first.
                if (mCloseNativeAdDialog.isShowing()) {
                    mCloseNativeAdDialog.dismiss();
                }
                mCloseNativeAdDialog = null;
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public void fragmentReplace(fragment _fragment) {
        IdLog.d(TAG, "fragmentReplace "+_fragment);

        // getFragment adds its replace to this shared transaction, so the transaction must begin
        // before it is called.
        transaction = getSupportFragmentManager().beginTransaction();
        newFragment = getFragment(_fragment);
        // With the back stack entry, system back can undo the replace. For an unhandled target
        // nothing is added and newFragment ends up null.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private Fragment getFragment(fragment target) {
        // The static flag records the requested target even when no fragment is created for it.
        flag = target;
        SettingsFragment fragSetting;
        BookmarkFragment favor_lv;
        SearchFragment fragSearch;

        String startStationCode, endStationCode, stopoverStationCode;

        RelativeLayout container = (RelativeLayout) findViewById(R.id.fragmentSpace);

        switch (target) {
            case settings:
                container.setGravity(Gravity.RIGHT);
                fragSetting = SettingsFragment.newInstance(city_lang, lang);
                transaction.replace(R.id.fragmentSpace, fragSetting, "settings");
                return fragSetting;

            case bookmark:
                container.setGravity(Gravity.RIGHT);
                // Unset stations are passed as null codes, so the fragment can prefill only the
                // ones already chosen.
                startStationCode = startJihachul != null ? startJihachul.getCode() : null;
                stopoverStationCode = stopoverJihachul != null ? stopoverJihachul.getCode() : null;
                endStationCode = stopJihachul != null ? stopJihachul.getCode() : null;
                favor_lv = BookmarkFragment.newInstace(city_lang, lang, startStationCode, stopoverStationCode, endStationCode);
                transaction.replace(R.id.fragmentSpace, favor_lv, "bookmark");
                return favor_lv;

            case news:
                container.setGravity(Gravity.RIGHT);
                NewsFragment mNewsFragment = NewsFragment.newInstance(city_lang, lang);
                transaction.replace(R.id.fragmentSpace, mNewsFragment, "news");
                return mNewsFragment;

            case search:
                container.setGravity(Gravity.RIGHT);
                startStationCode = startJihachul != null ? startJihachul.getCode() : null;
                stopoverStationCode = stopoverJihachul != null ? stopoverJihachul.getCode() : null;
                endStationCode = stopJihachul != null ? stopJihachul.getCode() : null;
                fragSearch = SearchFragment.newInstance(city_lang, lang, startStationCode, stopoverStationCode, endStationCode);
                transaction.replace(R.id.fragmentSpace, fragSearch, "search");
                return fragSearch;

            default:
                IdLog.d(TAG, "Unhandle case");
                return null;
        }
    }


    public void RemoveFragment() {
        Button menu = (Button) findViewById(R.id.MainMenuButton);

        // With no tracked fragment there is nothing to remove, and flag keeps its current value.
        if (newFragment == null) {
            return;
        }

        transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(newFragment);
        transaction.commitAllowingStateLoss();

        newFragment = null;
        flag = fragment.none;    // 플래그 초기화
    }


    private void UpdateCheck() {
        // Update info is requested only after the first map download, and only while update
        // checking is enabled.
        if (_mapDownloaded && isUpdateCheck) {
            requestUpdateInfo();						// 호선 및 역 업데이트 정보 요청
        }
    }

}
