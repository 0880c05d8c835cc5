/*
 * Main map screen of the subway app. On create it reads the saved city and map position; if that
 * city's data is on the device it builds the map screen, otherwise an intro screen that checks for
 * updates and leads to the download dialog. On the map, a tap passes the stations under the finger
 * to a popup panel and a top info panel. The popup's buttons set the start, stopover and
 * destination fields. Once start and destination are both set, a route is searched off the main
 * thread with RouteCalc, drawn as balls and pins over the map, and summarised in a route panel.
 * The side menu opens fragments into fragmentSpace, and those fragments report back through
 * onFragmentResult. Ads, the ad-free purchase check, the update and holiday check, the rotating
 * news banner and the notification permission all hang off the lifecycle methods.
 */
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
import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.activity.EdgeToEdge;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.ixlalix.jihachul.api.MalangAPI;
import com.ixlalix.jihachul.api.callback.RequestCallback;
import com.ixlalix.jihachul.api.scheme.Notice;
import com.ixlalix.jihachul.api.scheme.SubwayExit;
import com.ixlalix.jihachul.bookmark.Favorate;
import com.ixlalix.jihachul.bookmark.FavorateDataBase;
import com.ixlalix.jihachul.common.AlertChangeDialog;
import com.ixlalix.jihachul.common.LangLocalChangeDialog;
import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.common.PointVer_Data;
import com.ixlalix.jihachul.common.SavePointAndCityVer;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.dashboards.DashboardStationsStore;
import com.ixlalix.jihachul.dashboards.DashboardUtil;
import com.ixlalix.jihachul.download.BackGroundImageStore;
import com.ixlalix.jihachul.download.DataDownLoadCheckConnection;
import com.ixlalix.jihachul.download.DataDownLoadFragment;
import com.ixlalix.jihachul.download.FileHasCheckModule;
import com.ixlalix.jihachul.information.InformationDataBase_Store;
import com.ixlalix.jihachul.information.JihachulInfomationActivity;
import com.ixlalix.jihachul.realtime.RealTimeView;
import com.ixlalix.jihachul.route.RouteCalculrate;
import com.ixlalix.jihachul.route.RouteDetailTrainVO;
import com.ixlalix.jihachul.route.RouteShareDialog;
import com.ixlalix.jihachul.routealarm.RouteDetailAlarmFragment;
import com.ixlalix.jihachul.routealarm.RouteDetailAlarmVO;
import com.ixlalix.jihachul.search.SearchDataStore;
import com.ixlalix.jihachul.util.DialogManager;
import com.ixlalix.jihachul.util.GetMaxtextureSizeSurfaceView;
import com.ixlalix.jihachul.util.HolidayUtil;
import com.ixlalix.jihachul.util.JLineMarks;
import com.ixlalix.jihachul.util.PreferenceUtil;
import com.ixlalix.jihachul.util.StringUtil;
import com.ixlalix.jihachul.util.ThreadPoolManager;
import com.ixlalix.jihachul.util.UiThreadManager;
import com.ixlalix.jihachul.util.UpdatePopupUtil;
import com.ixlalix.jihachul.util.VersionUtil;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Implements View.OnClickListener only for the four main-menu buttons that initMainMenu wires up.
 * The many public ClickTo* methods take a View, but this class also calls several of them with
 * null, so they treat the argument as optional.
 */
public class JihachulActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Static, so it outlives any single instance of this activity; the only code here that touches
     * it is HideUpdateDownloadProgressAndRefresh, which clears it before finishing.
     */
    public static DataDownLoadModule downLoadConnec; // 다운로드 연결
    /**
     * Records which side fragment getFragment opened last. It is static, so it carries across
     * activity instances, and RemoveFragment and onDestroy reset it to none.
     */
    public static fragment flag = fragment.none; // 플래그 초기화
    /**
     * Static update marker. parsingUpdate sets it when the server's max_version is above the local
     * database version, or when the dev-server flag is on. showMainMenu hands it to the notice
     * view on every call.
     */
    public static boolean newUpdate = false;

    // fragment switch
    private FragmentTransaction transaction = null;
    /**
     * The side fragment now shown in fragmentSpace. While it is non-null, onBackPressed closes it
     * before anything else, and RemoveFragment removes only this fragment.
     */
    private Fragment newFragment = null; // 새로띄울 fragment
    /**
     * Side panels the main menu can open. getFragment maps each value to a fragment class and a
     * tag; none means no panel is open.
     */
    public enum fragment {
        settings, bookmark, news, search, none;
    }

    /**
     * Whether the route panel shows only the summary or also the detail fragment. makeRoutePanel
     * reads it after every recalculation, so a route searched while in detail mode reopens the
     * detail view.
     */
    private enum RouteTabType {
        routeSimple, routeDetail
    }

    /**
     * The route tab the user picked. The route panel buttons set it, and it goes back to fastTime
     * whenever the route is closed or the activity is destroyed.
     */
    private enum RouteMenu {
        fastTime, aLittleTransfer, rapid
    }

    private RouteMenu routeState = RouteMenu.fastTime;
    private RouteTabType routeTabType = RouteTabType.routeSimple;

    // View and Custom View
    private MainNotiEventView mMainNotiEventView;
    /**
     * Marker views over the map for the start, stopover and destination stations, plus the
     * exit-number badge. Each is null while its station is unset; exitNumPin exists only alongside
     * stopPin, after a POI result.
     */
    private ImageView startPin, stopPin, stopoverPin, exitNumPin;
    /**
     * Holds the map view at index 0, route balls inserted at index 1, and endpoint pins appended
     * after them. Pins therefore draw above balls, and balls above the map.
     */
    private RelativeLayout mainView;
    /**
     * Pannable, zoomable map whose callbacks drive the popup and pin positions. It is null before
     * Initialize and after onDestroy.
     */
    private ViewTouchImage MapImageView;
    /**
     * Route summary panel, non-null while a route is displayed. onBackPressed, addTopPanelView,
     * closeStationTopPanelView and StartPathCalculate test it to decide what to show or remove.
     */
    public View routeInfoView;
    /**
     * stationTopPanelView is the wide title-and-realtime panel; stationPanelView is the floating
     * popup with the start, stopover and destination buttons. Both are inflated lazily and set
     * back to null when closed, so null means not shown.
     */
    private View stationTopPanelView, stationPanelView; //인터렉션 뷰
    /**
     * The decoded map bitmap set on MapImageView. ImageRecycle recycles it before a new one is
     * decoded and again on destroy.
     */
    private Bitmap bita;

    /**
     * Copy of the last update-check response. introUpdateCheck's timeout tests it for an updates
     * key, and setClickUpdateButton forwards it to the download dialog.
     */
    public HashMap<String, Object> updatesMap;
    /**
     * Taken from the current area's update entry in parsingUpdate. Passed with footer to the
     * notice view and the download dialog.
     */
    public long max_version;
    public String footer;

    // Contents
    private ArrayList<JihachulData> Stations;
    /**
     * Station list of the route on screen, or null when there is none. setPinsPosition takes null
     * as the signal to remove the route balls. RouteCalculrate and the detail fragment receive
     * this list as the route.
     */
    public ArrayList<JihachulData> stationArray;
    /**
     * Results of the fastest and the fewest-transfer searches, kept so compareFastTimeInfo can
     * choose between them once both have finished.
     */
    public ArrayList<JihachulData> mFastTimeStationArray;
    public ArrayList<JihachulData> mLittleTransferStationArray;
    /**
     * Route ball views, kept index-aligned with pinsPoints. pinsPoints holds each ball's station
     * in map coordinates so setPinsPosition can reproject it after every pan or zoom.
     */
    private ArrayList<ImageView> pinsViews;
    /**
     * Rebuilt by setViewPanelTopView with one InformationData per entry of Stations, in the same
     * order.
     */
    private ArrayList<InformationData> info_order;
    // mainImage
    private int stationsIndex = 0;
    /**
     * Saved map matrix values. GetSavePoint reads them, and initMapImageView applies them once the
     * map is laid out; zoom defaults to 2 when nothing was saved.
     */
    public float contentx = 0, contenty = 0, contentzoom = 2;

    /**
     * Clock time used for the displayed route's timetable lookup. updateTimeInfo sets it to now,
     * or to 5:00:00 when no train is running, and ClickToDetailViewButton passes it to the detail
     * fragment.
     */
    private int hours;
    private int minute; //현재시각
    private int second;

    /**
     * Seconds since midnight of the route's first departure and last arrival. Their difference is
     * the travel time shown in the panel, and endTrainTime also goes to the share dialog.
     */
    public int startTrainTime;
    public int endTrainTime;

    /**
     * Map scale read from MapImageView after the bitmap is set. onFragmentResult multiplies
     * station points by gop * 2 to get the coordinates it frames the view on.
     */
    private float gop = 1; //배율

    /**
     * Day label that RouteCalculrate reports for the timetable it used; handed to the detail
     * fragment together with the time.
     */
    private String dayString;

    /**
     * True once GetSavePoint finds a saved city whose data is on disk, and set again by
     * Initialize. It gates the update check, the resume work and orientation handling.
     */
    private boolean _mapDownloaded = false; //최초 다운로드
    /**
     * Armed for 2000 ms by the first back press at the exit stage. A second press while it is set
     * finishes the activity.
     */
    private boolean mFlag = false; //종료 버튼 기능을 보완해주는 flag
    /**
     * Set to true in landscape by ChangedOrientation.
     */
    private boolean land = false;    //세로모드일경우 false
    /**
     * When true, setPinsPosition hides every pin and route ball with GONE instead of showing them.
     */
    private boolean isTransparentPin = false; //핀 투명화
    /**
     * Cleared by parsingUpdate once the current area's entry has been processed, so UpdateCheck
     * asks for update info only once per instance.
     */
    private boolean isUpdateCheck = true;

    //알림 권한 요청 코드
    private static final int MAIN_POST_NOTIFICATION_PERMISSION = 1002;

    //Inital Task
    public String city_lang;
    public String lang;

    private Context mContext;

    public String selectCity, selectLang;
    /**
     * One AlphaAnimation shared by all route balls. Its end listener restarts it on the ball at
     * mPinsAlphaAnimationIndex, so the pulse walks along the route one ball at a time.
     */
    private AlphaAnimation mPinsAlphaAnimation = null;
    private int mPinsAlphaAnimationIndex = 0;
    /**
     * Five line-mark buttons in the top panel, so at most five lines of one station get a button.
     * A sixth line throws inside the per-station try in setStationTopPanelLineMark and is
     * recorded.
     */
    private Button[] mLineMarkButton = new Button[5];
    /**
     * Posted to the UI thread whenever the map reports a state change, so pins and balls follow
     * pans and zooms.
     */
    private Runnable pinRunnable = () -> setPinsPosition();
    /**
     * Reruns checkNewsInfo every 5000 ms through mUpdateRunnable. mUpdateTimeMillis is the time
     * the news list was fetched; -1 means never fetched or expired.
     */
    private Handler mUpdateHandler = new Handler(Looper.getMainLooper());
    private Runnable mUpdateRunnable;
    private long mUpdateTimeMillis = -1L;
    /**
     * Headline queue. Each checkNewsInfo turn removes and shows the first item; an empty queue
     * triggers a new fetch.
     */
    private ArrayList<News> mNewsArray = new ArrayList<>();

    /**
     * Route endpoints. StartPathCalculate needs both start and stop before it searches; the
     * stopover is optional. The ClickStart/Stop/Stopover methods keep one station to one role by
     * clearing any other role held by the same name.
     */
    public JihachulData startJihachul, stopJihachul, stopoverJihachul;
    private ArrayList<PointF> pinsPoints;

    /**
     * Route type the next pathCalcRunnable run asks for; reset to fastest when the route is
     * closed.
     */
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
    /**
     * When non-null, back at the exit stage shows this dialog instead of the double-press toast.
     * It is built only for users without the ad-free purchase and dropped on every pause.
     */
    private CloseNativeAdDialog mCloseNativeAdDialog;

    /**
     * Chooses between the map and intro screens. GetSavePoint fills city_lang from saved state or
     * from setLanguage's default, lang is cut from it, the shared database and route finder are
     * created if absent, then Initialize or firstRun builds the layout. Any exception is only
     * printed, leaving whatever layout was already set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("[!!!!]", "JihachulActivity onCreate");

        try {
            IdLog.setLoggingLevel(7);

            // Ads are not set up yet for this instance; initAdView sets the flag once it has
            // started.
            jihachul.mIsInitAds = false;

            // Must come first: it sets city_lang, contentx, contenty, contentzoom and
            // _mapDownloaded, which everything below reads.
            GetSavePoint();
            mContext = this;

            // For example seoul_k gives k. Initialize repeats this after loading the map layout.
            lang = city_lang.substring(city_lang.indexOf("_") + 1);

            // Built here so it calls this instance's checkNewsInfo; it is posted and removed only
            // through mUpdateHandler.
            mUpdateRunnable = () -> checkNewsInfo();

            //DB 및 경로 탐색기 초기화
            if (DatabaseUtil.getInstance() == null){
                DatabaseUtil.init(getApplicationContext());
            }
            if (IdRouteFinder.getInstance() == null){
                IdRouteFinder.init(getApplicationContext());
            }

            // With a usable saved city the map screen is built directly; otherwise the intro
            // screen and update check run.
            if (_mapDownloaded) {
                Initialize(); // 화면 초기화
            } else {
                firstRun();
            }

            // The permission is requested on every create, whichever screen was chosen.
            checkPostNotificationsPermission();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only the map screen resumes here: realtime updates, the billing check (which also rebuilds
     * the ads onPause removed) and the news rotation. The intro screen has none of these.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (_mapDownloaded){
            startRealtime();		//현재 실시간
            checktInappBillingInfo();
            checkNewsInfo();         //new뉴스
        }
    }

    /**
     * Stops the news rotation and saves the current map position so the next GetSavePoint restores
     * it. Then stops realtime updates and tears down both ads, which onResume rebuilds.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mUpdateHandler != null) {
            mUpdateHandler.removeCallbacks(mUpdateRunnable);
        }

        if (MapImageView != null) {
            float[] content = MapImageView.getContentPos();
            // MSCALE_X, MTRANS_X and MTRANS_Y are slots 0, 2 and 5 of the 3x3 matrix array, the
            // same slots initMapImageView writes when restoring.
            SetSavePoint(content[Matrix.MSCALE_X], content[Matrix.MTRANS_X], content[Matrix.MTRANS_Y], city_lang);
        }

        stopRealtime();		//실시간 종료
        finalAdView();
        finalAdCloseDialog();
    }

    /**
     * Removes the tagged side fragments with commitAllowingStateLoss, because state may already be
     * saved at this point and a plain commit would throw. Then releases the bitmap and resets the
     * static flags and route state so a new instance starts clean.
     */
    @Override
    protected void onDestroy() {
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

        // Dev-server mode does not outlive this activity.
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
        flag = fragment.none;
        routeState = RouteMenu.fastTime;      //길찾기 기본

        finalAdView();
        finalAdCloseDialog();

        super.onDestroy();
    }

    /**
     * The main-menu button toggles the submenu by its own selected state. Each submenu button logs
     * an analytics event, opens its fragment through fragmentReplace and collapses the submenu.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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

    /**
     * Back is handled in stages, and each press is consumed by the first that applies: an open
     * side fragment; a route or any chosen endpoint; open station panels; and finally the exit
     * dialog or the double-press exit. Any exception is recorded and the default back behaviour
     * runs instead.
     */
    @Override
    public void onBackPressed() {
        try {
            if (newFragment != null){									// 화살표 눌렀을때 fragment일 경우
                // The landmark fragment takes the back press itself and stays open.
                Fragment landmarkFragment = getSupportFragmentManager().findFragmentByTag("LandmarkFragment");
                if (landmarkFragment != null) {
                    ((LandmarkFragment)landmarkFragment).onBackPressed();
                    return;
                }

                Fragment newsFragment = getSupportFragmentManager().findFragmentByTag("news");
                if (newsFragment != null && newsFragment.isAdded()) {
                    // The news fragment returns false when it handled back internally; only true
                    // lets it be removed. A closed one stays findable through the back stack.
                    boolean isBackList = ((NewsFragment)newsFragment).onBackPressed();
                    if (!isBackList) return;
                }

                // Reached when no landmark fragment is open and the news fragment, if open, agreed
                // to close; the tracked side fragment is removed.
                RemoveFragment();
            } else if (routeInfoView != null || startJihachul != null || stopJihachul != null || stopoverJihachul != null) {
                AppUtil.showReviewPopup(this, lang);

                RouteDetailFragment detailFragment = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");

                // When the detail fragment is visible, clicking the back-to-simple row collapses
                // only the detail and keeps the route. Otherwise the whole route and its pins are
                // cleared.
                if (routeInfoView != null && detailFragment != null && findViewById(R.id.ll_subway_v2_route_detail).getVisibility() != View.GONE) {
                    FrameLayout flRouteDetail = routeInfoView.findViewById(R.id.fl_subway_v2_route_close_detail);
                    flRouteDetail.performClick();

                } else {
                    ClickToRoutePanelCloseButton(null);
                }
            } else {
                // Station stage: one press closes both the top panel and the popup.
                if (stationTopPanelView != null || stationPanelView != null) {
                    closeStationTopPanelView();
                    closeStationPanelView();
                } else {
                    Fragment settingsUpdateFragment = getSupportFragmentManager().findFragmentByTag("SettingsUpdateFragment");
                    // The exit ad dialog is skipped while the settings update fragment is open;
                    // that case falls through to the double-press exit.
                    if (mCloseNativeAdDialog != null && settingsUpdateFragment == null) {
                        mCloseNativeAdDialog.show();
                    } else {
                        // The first press shows the exit toast and arms mFlag; a second press
                        // within 2000 ms finishes with RESULT_OK.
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
            FirebaseCrashlytics.getInstance().recordException(ex);
            super.onBackPressed();
        }
    }

    /**
     * Only request code 7724 with RESULT_OK is handled: its data goes to
     * AppTermsUtils.updateTermsAndConditions. All other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7724) {
            if (RESULT_OK == resultCode) {
                AppTermsUtils.updateTermsAndConditions(this, null, data);
            }
        }
    }

    /**
     * Shows a toast when the notification permission was refused. grantResults can be empty if the
     * request was interrupted; the resulting index error is caught and printed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == MAIN_POST_NOTIFICATION_PERMISSION) {
            try {
                if(grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this,R.string.ids_target_sdk_33_00001,Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After the base class handles the update, every purchase not yet acknowledged is acknowledged
     * by its token. For ITEM_ALREADY_OWNED, the owned in-app purchases are fetched and
     * acknowledged on the UI thread. Other response codes do nothing here, and acknowledgement
     * results are only logged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        super.onPurchasesUpdated(billingResult, purchases);
        switch (billingResult.getResponseCode()){
            case BillingClient.BillingResponseCode.OK :
                // With response OK the delivered list is walked directly; each unacknowledged
                // purchase gets its own acknowledgePurchase call.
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

            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED : //이미 보유중이면 승인처리를 진행한다.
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
                // Fetches the owned in-app purchases; the listener above acknowledges any that are
                // still pending.
                getBillingClient().queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), listener);
                break;
        }
    }


    /**
     * 배너광고
     */
    private void initAdView() {
        // Starts SDK initialization; its callback posts to the ad container so the banner is added
        // once the container is attached. The banner is created only for non-ad-free users and
        // only when the container is empty, so repeated resumes do not stack banners. mIsInitAds
        // is set as soon as the request is made, before the callback runs.
        try {
            Activity activity = (Activity)mContext;
            ADxUtil.requestADxInit(activity, "YOUR_ADX_AD_UNIT_ID", () -> {
                RelativeLayout adContainer = findViewById(R.id.adViewContainer);
                if (adContainer != null) {
                    adContainer.post(() -> {
                        try {
                            if (!jihachul.mIsAdfreeUser && adContainer != null) {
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

            jihachul.mIsInitAds  = true;
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Empties the ad container and destroys the banner. Called on pause, on destroy and when the
     * ad-free purchase is confirmed.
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

            jihachul.mIsInitAds  = false;
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * After SDK initialization, builds the exit dialog with its native ad once, and only for
     * non-ad-free users. Its positive button finishes with RESULT_OK; its negative listener does
     * nothing of its own.
     */
    private void initAdCloseDialog() {
        try {
            Activity activity = (Activity) mContext;
            // 종료창 광고
            ADxUtil.requestADxInit(activity, () -> {
                try {
                    if (!jihachul.mIsAdfreeUser) {
                        if (mCloseNativeAdDialog == null) {
                            AdxNativeAdFactory.preloadAd("YOUR_ADX_NATIVE_AD_UNIT_ID");
                            mCloseNativeAdDialog = new CloseNativeAdDialog(JihachulActivity.this, lang);
                            mCloseNativeAdDialog.setCancelable(true);
                            mCloseNativeAdDialog.setPositiveButtonClickListener((dialog, which) -> {
                                setResult(RESULT_OK);
                                finish();
                            });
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

    /**
     * Dismisses the exit dialog if it is showing and drops it. The next back press then uses the
     * double-press exit until initAdCloseDialog runs again.
     */
    private void finalAdCloseDialog() {
        try {
            if (mCloseNativeAdDialog != null) {
                if (mCloseNativeAdDialog.isShowing()) {
                    mCloseNativeAdDialog.dismiss();
                }
                mCloseNativeAdDialog = null;
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Order matters: the transaction is begun into the field first, because getFragment adds its
     * replace to that same transaction; the back-stack entry and commit follow.
     * commitAllowingStateLoss avoids an exception if this runs after state is saved.
     */
    public void fragmentReplace(fragment _fragment) {
        IdLog.d(TAG, "fragmentReplace "+_fragment);

        transaction = getSupportFragmentManager().beginTransaction();
        newFragment = getFragment(_fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds a replace into the pending transaction, records target in flag and returns the new
     * fragment. Bookmark and search also receive the codes of the current endpoints, each null
     * when unset. For none, the transaction gets nothing, null is returned and newFragment becomes
     * null.
     */
    private Fragment getFragment(fragment target) {
        flag = target;
        SettingsFragment fragSetting;
        BookmarkFragment favor_lv;
        SearchFragment fragSearch;

        String startStationCode, endStationCode, stopoverStationCode;

        // Every side panel is right-aligned in fragmentSpace.
        RelativeLayout container = (RelativeLayout) findViewById(R.id.fragmentSpace);

        switch (target) {
            case settings:
                container.setGravity(Gravity.RIGHT);
                fragSetting = SettingsFragment.newInstance(city_lang, lang);
                transaction.replace(R.id.fragmentSpace, fragSetting, "settings");
                return fragSetting;

            case bookmark:
                container.setGravity(Gravity.RIGHT);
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


    /**
     * Removes only the fragment tracked in newFragment, then clears the tracking and flag. It
     * returns early when nothing is tracked, so the map touch callbacks can call it on every
     * touch.
     */
    public void RemoveFragment() {
        Button menu = (Button) findViewById(R.id.MainMenuButton);

        if (newFragment == null) {
            return;
        }

        transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(newFragment);
        transaction.commitAllowingStateLoss();

        newFragment = null;
        flag = fragment.none;    // 플래그 초기화
    }


    /**
     * Requests update info only in map mode, and only until parsingUpdate has processed this city
     * once.
     */
    private void UpdateCheck() {
        if (_mapDownloaded && isUpdateCheck) {
            requestUpdateInfo();						// 호선 및 역 업데이트 정보 요청
        }
    }

    /**
     * Reads savepoint.db. A valid saved city whose data FileHasCheckModule finds on the device
     * restores the city and map position and selects map mode. Anything else, including an
     * exception, selects intro mode with the default language from setLanguage.
     */
    private void GetSavePoint(){
        try {
            PointVer_Data data;
            SavePointAndCityVer pointAndCityVer = new SavePointAndCityVer(this,"savepoint.db");
            data = pointAndCityVer.getVerAndPointAndCity();

            FileHasCheckModule checkModule = new FileHasCheckModule();
            if(StringUtil.isValidString(data.getCitytext()) && checkModule.hasDataHasDrive(data.getCitytext(),this)){
                city_lang = data.getCitytext();
                contentx = data.getContentx();
                contenty = data.getContenty();
                contentzoom = data.getZoomscale();
                _mapDownloaded = true;
                IdLog.d(TAG,"노선도 있음.");
                // Also records map_downloaded as Y in preferences and sets the city as an
                // analytics user property.
                PreferenceUtil.setProperty(getApplication(),"map_downloaded","Y");
                FirebaseAnalytics.getInstance(this).setUserProperty("city_lang",city_lang);
            }else{
                _mapDownloaded = false;
                setLanguage();
                IdLog.d(TAG,"노선도 없음.");
            }
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            _mapDownloaded = false;
            setLanguage();
            IdLog.e(TAG,"노선도 없음.",e);
        }
    }

    /**
     * Writes zoom, x, y and city into savepoint.db, where the next GetSavePoint reads them.
     */
    public void SetSavePoint(float zoom,float x,float y, String city){
        SavePointAndCityVer pointAndCityVer = new SavePointAndCityVer(this,"savepoint.db");
        PointVer_Data data = new PointVer_Data();
        data.setZoomscale(zoom);
        data.setContentx(x);
        data.setContenty(y);
        data.setCitytext(city);
        pointAndCityVer.putVerAndPointAndCity(data);
    }

    /**
     * Intro path: tablets follow user rotation, phones stay portrait with sensor flipping. The
     * intro layout is padded by the system-bar insets, then the default language is chosen, the
     * texts filled, and an update check fetches what the download dialog needs.
     */
    private void firstRun(){
        if(getString(R.string.screen_type).equals("tablet")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        setContentView(R.layout.layout_intro);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (View v, WindowInsetsCompat insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        setLanguage();
        setIntroTexts();
        introUpdateCheck();
    }

    ////// 메인메뉴 클릭 이벤트 /////////////////////////////////
    private void ClickToOpenNewsFragment(View v){
        // The four ClickToOpen* helpers ignore their View and only open the matching side
        // fragment.
        fragmentReplace(fragment.news);
    }

    private void ClickToOpenSearchFragment(View v){
        fragmentReplace(fragment.search);
    }

    private void ClickToOpenBookmarkFragment(View v){
        fragmentReplace(fragment.bookmark);
    }

    private void ClickToOpenSettingFragment(View v){
        fragmentReplace(fragment.settings);
    }

    private void initMainMenu(){
        // Resets the menu to collapsed and labels each submenu button with its localized string,
        // for example bookmark_e when lang is e. This activity's onClick handles all their clicks.
        Button menuButton = findViewById(R.id.MainMenuButton);
        menuButton.setOnClickListener(this);
        menuButton.setSelected(false);
        ((LinearLayout)findViewById(R.id.SubMenuLayout)).setVisibility(View.GONE);

        Button bookmarkButton = findViewById(R.id.BookmarkListButton);
        bookmarkButton.setText(JStringUtil.getString("bookmark_"+lang));
        bookmarkButton.setOnClickListener(this);
        Button searchButton = findViewById(R.id.SearchButton);
        searchButton.setText(JStringUtil.getString("search_"+lang));
        searchButton.setOnClickListener(this);
        Button settingsButton = findViewById(R.id.SettingsButton);
        settingsButton.setText(JStringUtil.getString("setting_"+lang));
        settingsButton.setOnClickListener(this);
        Button newsButton = findViewById(R.id.NewsButton);
        newsButton.setText(JStringUtil.getString("news_"+lang));
        newsButton.setOnClickListener(this);
    }

    /**
     * The button's selected state mirrors whether the submenu is open; onClick reads it to decide
     * between opening and closing.
     */
    private void ClickToOpenMainMenu() {
        Button menuButton = findViewById(R.id.MainMenuButton);
        ((LinearLayout)findViewById(R.id.SubMenuLayout)).setVisibility(View.VISIBLE);
        menuButton.setSelected(true);
    }

    /**
     * Failures are recorded rather than thrown, because the map touch callbacks call this on every
     * scroll, zoom and tap.
     */
    private void ClickToCloseMainMenu() {
        try {
            Button menuButton = findViewById(R.id.MainMenuButton);
            ((LinearLayout)findViewById(R.id.SubMenuLayout)).setVisibility(View.GONE);
            menuButton.setSelected(false);
        } catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /////// 설정창 클릭 이벤트들 ////////////////////////////////////////////////
    public void ClickToFeedbackButton(View v)
    {
        // Opens a mail chooser. The body carries the device model and code name, the Android
        // release, the app version, the uppercased city part of city_lang, the local database
        // version and the value of getUpdatePopupLater.
        IdLog.d(TAG,"feedback click");
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@feedback.example"));

        i.putExtra(Intent.EXTRA_SUBJECT, JStringUtil.getString("mailto_"+lang));
        String body = JStringUtil.getString("mailText1_"+lang)+" \n\n\n";
        body += JStringUtil.getString("mailText2_"+lang) + " " + Build.MODEL+"("+Build.DEVICE+")"+"\n";
        body += JStringUtil.getString("mailText3_"+lang) + " Android " + Build.VERSION.RELEASE+"\n";
        body += JStringUtil.getString("mailText4_"+lang) + " " + VersionUtil.getAppVersionName(this)+"\n";
        body += JStringUtil.getString("mailText5_"+lang)+ " ";
        // For seoul_e this appends SEOUL. city_lang must contain an underscore, or substring is
        // given an end index of -1 and throws.
        body += city_lang.substring(0, city_lang.indexOf("_")).toUpperCase(Locale.ENGLISH)+" ";

        // The version comes from the database file named city_lang.db.
        OriginDatabaseStore originDatabaseStore = new OriginDatabaseStore(this, city_lang + ".db");
        String originVer = originDatabaseStore.getOriginDbVersion();
        body += originVer;

        body += "."+UpdatePopupUtil.getUpdatePopupLater();

        IdLog.d(TAG,body);
        i.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(i, JStringUtil.getString("mailto_"+lang)));
    }

    public void ClickToRecomAppButton(View v)
    {
        // For lang k the localized text is a format string that takes both store lines as
        // arguments. For other languages the store lines are appended, with the second one chosen
        // by lang.
        String shareBody = JStringUtil.getString("recomAppText_"+lang);

        if( "k".equalsIgnoreCase(lang) ) {
            shareBody = String.format(shareBody, "Google Play store: http://goo.gl/dwD9W", "Apple App Store: http://goo.gl/X7Hpyw");
        } else {
            shareBody += "\nGoogle Play store: http://goo.gl/dwD9W";
            if (lang.equals("k"))
                shareBody += "\nApple App Store: http://goo.gl/X7Hpyw";
            else if( lang.equals("e") )
                shareBody += "\nApple App Store: http://goo.gl/Gd1Rr7";
            else
                shareBody += "\nApple App Store: http://goo.gl/NdL9oC";
        }
        // Shared as plain text through a chooser titled with the localized friend_ string.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addCategory(Intent.CATEGORY_DEFAULT);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, JStringUtil.getString("recomAppSubject_"+lang));
        sharingIntent.putExtra(Intent.EXTRA_TITLE,  JStringUtil.getString("recomAppSubject_"+lang));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        startActivity(Intent.createChooser(sharingIntent, JStringUtil.getString("friend_"+lang)));
    }

    public void ClickToLanguageAndLocalChangeButton(View v)
    {
        // This local variable shadows the newFragment field, so showing the dialog does not change
        // what onBackPressed or RemoveFragment treat as the open side panel.
        DialogFragment newFragment = LangLocalChangeDialog.newInstance(city_lang, lang, _mapDownloaded);
        newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogNoBorder);
        newFragment.show(getSupportFragmentManager(), "dialog");
    }

    public void ClickToAlertChangeButton(View v) {
        // Same pattern as the language dialog, shown under the same dialog tag.
        DialogFragment newFragment = AlertChangeDialog.newInstance(city_lang, lang);
        newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogNoBorder);
        newFragment.show(getSupportFragmentManager(), "dialog");
    }

    ////// 인트로 설정창 클릭 이벤트들 ////////////////////////////////////////////////////////////
    public void setIntroTexts()
    {
        // Every view is null-checked, so this can run against a layout that lacks some of them.
        TextView textView = findViewById(R.id.setLangLocalText);
        if (textView != null) textView.setText(JStringUtil.getString("language_"+lang));

        textView = findViewById(R.id.langLocal);
        // Shows lang and city_lang through their own string keys, separated by a slash.
        if (textView != null) textView.setText(JStringUtil.getString(lang) + " / " + JStringUtil.getString(city_lang));

        textView = findViewById(R.id.meterText);
        // The unit name key is built as unit_lang from DashboardUtil's distance unit, then
        // formatted into the meterText_ string for lang.
        if (textView != null) textView.setText(String.format(JStringUtil.getString("meterText_"+lang), JStringUtil.getString(String.format("%s_%s",DashboardUtil.getInstance().getDistanceUnit(), lang))));

        textView = findViewById(R.id.infoText);
        if (textView != null) textView.setText(JStringUtil.getString("introSettingText_"+lang));
    }

    ///// 데이터 픽스 ///////////////////////////////////////////////////////////////
    private void setLanguage(){
        // Fills defaults only when no city was restored. The app resource default_language picks
        // the language, the city is always seoul, and any unknown value falls back to seoul_e.
        if (city_lang == null){
            IdLog.d(TAG,getResources().getConfiguration().locale.toString());
            String language = getString(R.string.default_language);
            switch(language) {
                case "k":
                    city_lang = "seoul_k";
                    lang = "k";
                    break;
                case "e":
                    city_lang = "seoul_e";
                    lang = "e";
                    break;
                case "c":
                    city_lang = "seoul_c";
                    lang = "c";
                    break;
                case "t":
                    city_lang = "seoul_t";
                    lang = "t";
                    break;
                case "j":
                    city_lang = "seoul_j";
                    lang = "j";
                    break;
                default:
                    city_lang = "seoul_e";
                    lang = "e";
                    break;
            }
            IdLog.d(TAG,"setLanguage " + city_lang);
        }
    }

    /**
     * Recycles the bitmap and nulls the field, so later calls do nothing; the map view must not
     * draw the recycled bitmap afterwards.
     */
    private void ImageRecycle(){
        if(bita != null){
            bita.recycle();
            bita = null;
        }
    }

    ////  image ////////////////////////////////////////////////////////////////////////
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(_mapDownloaded) {
            try {
                ChangedOrientation(newConfig);
                if (stationPanelView != null) {
                    MakeStationPopup(stationsIndex);
                    MapImageView.setOrientation();
                } else {
                    MapImageView.setOrientation();
                }

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * On tablets, landscape goes fullscreen and portrait forces non-fullscreen; on phones only the
     * land flag changes.
     */
    private void ChangedOrientation(Configuration newConfig){
        //// 화면 가로 세로 변환시 처리
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            land = true;
        } else {
            land = false;
        }
        if(getString(R.string.screen_type).equals("tablet")) {
            // Checks the orientation of the screen
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        }
    }

    /**
     * Map path. The route and pin lists must exist before initMapImageView runs, because its
     * ClickToAllCancelButton call reaches setPinsPosition, which walks pinsViews. The map view
     * goes in at index 0 of mainView so panels and pins stay above it.
     */
    private void Initialize(){
        if(getString(R.string.screen_type).equals("tablet")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // Edge-to-edge drawing is enabled and the root view padded by the system-bar insets,
        // keeping content clear of the bars.
        EdgeToEdge.enable(this);

        setContentView(R.layout.main_map);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (View v, WindowInsetsCompat insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        lang = city_lang.substring(city_lang.indexOf("_")+1);

        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        mainView = (RelativeLayout)findViewById(R.id.mainView);

        Stations = new ArrayList<JihachulData>();
        info_order = new ArrayList<InformationData>();


        pinsViews = new ArrayList<>();
        pinsPoints = new ArrayList<>();

        mMainNotiEventView = (MainNotiEventView)findViewById(R.id.ll_subway_v2_event_noti_popup);
        MapImageView = new ViewTouchImage(this);
        MapImageView.setBackgroundColor(Color.WHITE);
        initMapImageView();
        mainView.addView(MapImageView,0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        _mapDownloaded = true;
        // Runs after _mapDownloaded is set, which UpdateCheck requires.
        UpdateCheck();
        // When the dashboard flow is active, the bookmark panel opens straight away.
        if(DashboardUtil.getInstance().isDashboardStart()){
            ClickToOpenBookmarkFragment(null);
        }
        // Applies the current orientation's flags now, since onConfigurationChanged fires only on
        // a later change.
        Configuration config = getResources().getConfiguration();
        ChangedOrientation(config);

        AppTermsUtils.checkTermsAndConditions(this, null);

    }

    /**
     * Polls every 100 ms through MapImageView until the billing client is connected. Then resets
     * the ad-free flag, sets up both ads and queries in-app purchases. If adfree_3650 or adfree_30
     * is owned, purchase time plus 3650 or 30 days is the expiry: before it the user is flagged
     * ad-free and both ads are removed, after it the purchase is consumed. An adfree_30 bought 10
     * days ago keeps the user ad-free; one bought 40 days ago is consumed and ads stay.
     */
    private void checktInappBillingInfo() {
        try{
            if(getBillingClient().getConnectionState() != BillingClient.ConnectionState.CONNECTED){
                MapImageView.postDelayed(this::checktInappBillingInfo, 100);
                return;
            }

            // 광고를 다 제거 한것이 아니다.
            jihachul.mIsAdfreeUser = false;
            initAdCloseDialog();
            initAdView();
            getBillingClient().queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    (billingResult, list) -> runOnUiThread(() -> {
                        try {
                            Purchase adfree_30 = null;
                            Purchase adfree_3650 = null;

                            for( int i=0; i<list.size(); i++ ) {
                                Purchase p = list.get(i);

                                // Only the first product id of each purchase is compared.
                                if( "adfree_30".equals(p.getProducts().get(0)) ){
                                    adfree_30 = p;
                                }
                                if( "adfree_3650".equals(p.getProducts().get(0)) ){
                                    adfree_3650 = p;
                                }
                            }

                            if( adfree_3650 == null && adfree_30 == null) {
                                return;
                            }

                            Calendar cal = Calendar.getInstance();
                            Calendar c2 = Calendar.getInstance();

                            // When both are owned, the expiry is taken from adfree_3650.
                            if( adfree_3650 != null ) {
                                c2.setTimeInMillis( adfree_3650.getPurchaseTime() );
                                c2.add(c2.DATE, 3650);
                            }else{
                                c2.setTimeInMillis(adfree_30.getPurchaseTime());
                                c2.add(c2.DATE, 30);
                            }

                            if( cal.before(c2)) {
                                jihachul.mIsAdfreeUser = true;
                                finalAdCloseDialog();
                                finalAdView();
                            } else {
                                // 기간 만료: 소모 처리 하자
                                String purchaseToken = null;
                                // The consumed token is adfree_30's when that purchase exists,
                                // otherwise adfree_3650's.
                                if( adfree_30 != null )  purchaseToken = adfree_30.getPurchaseToken();
                                else purchaseToken = adfree_3650.getPurchaseToken();

                                final ConsumeParams consumeParams =  ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchaseToken)
                                        .build();

                                final ConsumeResponseListener listener = (outBillingResult, outPurchaseToken) -> IdLog.d(TAG, "[IAB_V3] 기간 만료 되었다. onConsumeResponse "+ outPurchaseToken);

                                getBillingClient().consumeAsync(consumeParams, listener);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e1);
                        }
                    })
            );

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    //////////////////////////////////////////////////
    // 각종 데이터 업데이트 체크 /////////////////////////////////////////////////////////////////////////////////////////
    public void requestUpdateInfo() {
        DataDownLoadCheckConnection connection = new DataDownLoadCheckConnection();
        connection.setOnCallbackListener(fileMap -> {
            if( fileMap != null ) {
                updatesMap = new HashMap<>(fileMap);

                if( fileMap.containsKey("updates") ) parsingUpdate((JSONArray) fileMap.get("updates"), city_lang, false);
                if( fileMap.containsKey("holidays") ) parsingHolydays((JSONArray) fileMap.get("holidays"));

            } else {
                IdLog.e(TAG, "업데이트 정보를 가져오지 못 함.");
            }
        });

        // The dev-server flag switches the request argument to dalTest; otherwise it is empty.
        if( jihachul.mIsDevServer )
            connection.requestUpdateCheck("dalTest");
        else
            connection.requestUpdateCheck("");
    }

    /// image view init. 이미지 뷰 설정, 이미지 가져오기, 핀 설정.
    public void initMapImageView(){
        // Wires up the map: resets menu and selection, registers the touch callbacks, loads the
        // city bitmap and restores the saved position after layout. If no bitmap can be decoded,
        // the activity finishes.
        IdLog.d(TAG,"Refresh map");
        initMainMenu();
        ClickToAllCancelButton(null);
        MapImageView.setCity_Text(city_lang);
        // Any scroll or zoom closes the menu, both station panels and any side fragment.
        MapImageView.setOnGetImageTouchCallBack(new ViewTouchImage.OnGetImageTouchCallBack() {
            @Override
            public void onScrollORZoomingImageView() {
                ClickToCloseMainMenu();
                closeStationTopPanelView();
                closeStationPanelView();
                RemoveFragment();


            }

            // A tap delivers every station at that point. The list is copied, filtered, and the
            // popup opened on its first entry. An empty or null list leaves the previous Stations
            // untouched; the side fragment closes either way.
            @Override
            public void onGetJihachulDataAtSingleTouch(ArrayList<JihachulData> stations) {
                ClickToCloseMainMenu();
                if (stations != null && !stations.isEmpty()) {
                    if( Stations != null ) {
                        Stations.clear();
                    }

                    Stations = new ArrayList<>(stations);
                    // The j-- after each removal stops the next element being skipped: for [A,
                    // B|x, C], removing index 1 shifts C into it, and the loop checks index 1
                    // again.
                    for(int j=0; j<Stations.size(); j++){
                        if(Stations.get(j).getCode().contains("|") || Stations.get(j).getCode().contains("ITX")){
                            Stations.remove(j);
                            j--;
                        }
                    }
                    // If every station was filtered out, MakeStationPopup returns without showing
                    // anything.
                    MakeStationPopup(0);
                    IdLog.d(TAG, "Stations size : " + Stations.size());
                }

                RemoveFragment();
            }

            // Fires on any image state change; the pin repositioning is sent to the UI thread.
            @Override
            public void onImageStateChange() {
                UiThreadManager.runOnUiThread(pinRunnable);
            }
        });

        // The old bitmap is recycled before the new one is decoded, so only one is held at a time.
        ImageRecycle();
        bita = getCitiImage();
        if(bita != null){
            MapImageView.setImageBitmap(bita);
            // Read right after setImageBitmap; onFragmentResult uses it to convert station points
            // into the coordinates it frames on.
            gop = MapImageView.getGop();
            // Posted so the view has its size before the saved matrix is applied. Slots 0 and 4
            // carry the x and y scale, 2 and 5 the x and y translation.
            MapImageView.post(() -> {
                try {
                    float[] savePos = MapImageView.getContentPos();
                    savePos[0] = contentzoom;
                    savePos[4] = contentzoom;
                    savePos[2] = contentx;
                    savePos[5] = contenty;
                    MapImageView.setContentPos(savePos);
                    IdLog.d(TAG, "Pos value [ x:" + savePos[2] + ", y:" + savePos[5] + ", zoom:" + savePos[0] + " ]");
                } catch (Exception e){
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            });
            // Chooses a hardware or software layer from the decoded bitmap's width.
            CheckHardwareAccelerator();
        } else {
            // Without a map image there is nothing to show, so the activity closes.
            finish();
        }

    }

	/**
	 * 역이름 선택시 팝업창을 만들어 주는 함수
	 *
	 * @param index 역 인덱스
	 */
	private void MakeStationPopup(final int index) {
		// Nothing is shown without stations. The rest runs on the UI thread. On first use the
		// popup is inflated and each button is labelled by whether this station already holds that
		// role. The popup is then placed over the station and followed by the top info panel.
		if (Stations == null || Stations.size() == 0) return;
		try {
			UiThreadManager.runOnUiThread(() -> {
				// stationsIndex is updated here, so the button handlers act on the station the
				// popup shows.
				stationsIndex = index;
				final JihachulData station = Stations.get(index);
				TextView textView;
				if (stationPanelView == null) {
					ViewGroup.LayoutParams params;
					stationPanelView = View.inflate(mContext, R.layout.station_popup_panel, null);
					// Kept hidden until the position below has been computed and applied.
					stationPanelView.setVisibility(View.INVISIBLE);
					params = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					((ViewGroup) findViewById(R.id.viewSpace)).addView(stationPanelView, params);
					((TextView) stationPanelView.findViewById(R.id.exitInfoButtonText))
							.setText(JStringUtil.getString("Around_" + lang));
					((TextView) stationPanelView.findViewById(R.id.stationInfoButtonText))
							.setText(JStringUtil.getString("stationInformation_" + lang));
					((TextView) stationPanelView.findViewById(R.id.timetableButtonText))
							.setText(JStringUtil.getString("Time_" + lang));
					textView = stationPanelView.findViewById(R.id.startButtonText);
					// Start and destination are matched by code, the stopover by name.
					if (startJihachul != null && startJihachul.getCode().equals(station.getCode())) {
						textView.setText(JStringUtil.getString("current_" + lang));
					} else {
						textView.setText(JStringUtil.getString("Start_" + lang));
					}
					textView = stationPanelView.findViewById(R.id.stopoverButtonText);
					if (stopoverJihachul != null && stopoverJihachul.getName().equals(station.getName())) {
						textView.setText(JStringUtil.getString("stopover_" + lang));
					} else {
						textView.setText(JStringUtil.getString("stop_" + lang));
					}
					textView = stationPanelView.findViewById(R.id.stopButtonText);
					if (stopJihachul != null && stopJihachul.getCode().equals(station.getCode())) {
						textView.setText(JStringUtil.getString("destination_" + lang));
					} else {
						textView.setText(JStringUtil.getString("End_" + lang));
					}
				}
				RelativeLayout startBtn = stationPanelView.findViewById(R.id.startButton);
				RelativeLayout stopoverBtn = stationPanelView.findViewById(R.id.stopoverButton);
				RelativeLayout destBtn = stationPanelView.findViewById(R.id.stopButton);
				// Button backgrounds are reset on every call, including when the popup is reused.
				startBtn.setBackgroundResource(R.drawable.station_popup_button_04_selector);
				stopoverBtn.setBackgroundResource(R.drawable.station_popup_button_05_selector);
				destBtn.setBackgroundResource(R.drawable.station_popup_button_06_selector);
				// SettingPointForPopupPanel returns the popup position and, near a screen edge,
				// may also ask the map to move.
				Point point = SettingPointForPopupPanel(MapImageView.getScreenPointForStation(station.getPointX(),
						station.getPointY()));
				if (stationPanelView.getVisibility() != View.VISIBLE)
					stationPanelView.setVisibility(View.VISIBLE);
				stationPanelView.setX(point.x);
				stationPanelView.setY(point.y);
				// The top panel is refreshed on every popup call, so switching lines updates both
				// views together.
				addTopPanelView(station);
			});
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	/**
	 * 현재 마커의 위치에 따라 팝업창의 위치를 조절하는 함수
	 *
	 * @param pointF 마커의 스크린상 좌표
	 */
	private Point SettingPointForPopupPanel(PointF pointF) {
		// Takes the station point as returned by getScreenPointForStation, whose coordinates are
		// negated, so -pointF.x and -pointF.y are the on-screen position. Returns the popup's
		// top-left corner and sets both arrow x positions. Near a screen edge it asks the map to
		// move by the overshoot. A null point returns null.
		if (pointF == null) return null;
		Point pointRef = new Point();
		int panelWidth = getResources().getDimensionPixelSize(R.dimen.station_top_panel_width);
		int panelHeight = getResources().getDimensionPixelSize(R.dimen.station_top_panel_height);
		int topHeight = getResources().getDimensionPixelSize(R.dimen.station_info_top_panel_height);
		float _screenWidth = MapImageView.getWidth();
		float _screenHeight = MapImageView.getHeight();
		// The margin is 10 scaled pixels, for example 30 px at a scaledDensity of 3.
		float density = getResources().getDisplayMetrics().scaledDensity;
		int arrowWidth = getResources().getDimensionPixelSize(R.dimen.station_popup_arrow_width);
		int arrowHeight = getResources().getDimensionPixelSize(R.dimen.station_popup_arrow_height);

		final ImageView topArrow = stationPanelView.findViewById(R.id.pannelArrowTop);
		final ImageView bottomArrow = stationPanelView.findViewById(R.id.pannelArrowBottom);
		int halfWidth = getResources().getDimensionPixelSize(R.dimen.station_popup_arrow_width) / 2;
		boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		int marginPx = (int) (density * 10);
		float x = -pointF.x;
		float y = -pointF.y;
		float panelX;
		float arrowX;
		// Wide case, landscape or a screen wider than station_popup_size: the panel can slide
		// sideways with the station.
		if (isLandscape || getResources().getDimensionPixelSize(R.dimen.station_popup_size) < _screenWidth) {//가로모드 또는 화면이 팝업보다 넓을 때
			float pointX = -pointF.x / _screenWidth * 100;
			// Left-edge band: the station is within 1.5 half-arrow widths plus two margins of the
			// left side. Panel and arrow pin to the margin, and del, negative by how far the
			// station sits inside the band, goes to setMoveXpoint.
			if ((x < halfWidth * 1.5F + marginPx * 2)) {//가로모드 왼쪽 가장자리
				IdLog.i(TAG, "가로모드 왼쪽 가장자리");
				panelX = marginPx;
				arrowX = marginPx;
				float del = -pointF.x - (marginPx * 2 + halfWidth);
				MapImageView.setMoveXpoint(del);
			} else if (-pointF.x > _screenWidth - marginPx * 2 - halfWidth * 1.5F) {//가로모드 오른쪽 가장자리
				IdLog.i(TAG, "가로모드 오른쪽 가장자리");
				panelX = _screenWidth - panelWidth - marginPx;
				arrowX = panelWidth - arrowWidth - marginPx;
				float del = marginPx * 2 + halfWidth - (_screenWidth - x);
				MapImageView.setMoveXpoint(del);

			} else {//가로모드 가운데
				// Middle: the arrow sits at the same fraction of the panel as the station does
				// across the screen. With width 1000, panel 600 and station x 250, pointX is 25,
				// panelX is 250 - 150 = 100 and arrowX is 150 - halfWidth, so the arrow centre
				// lands on x 250.
				IdLog.i(TAG, "가로모드 일반");
				panelX = x - panelWidth * pointX / 100;
				arrowX = panelWidth * pointX / 100 - halfWidth;
			}
		} else {
			// Narrow portrait: the panel is centred and only the arrow follows the station.
			// edgeWidth sets how close to the panel's sides the station may come before the map is
			// moved.
			panelX = _screenWidth / 2 - panelWidth / 2;
			float edgeWidth = panelX + halfWidth * 1.5F;
			if (x < edgeWidth) {//세로모드 왼쪽 가장자리
				IdLog.i(TAG, "세로모드 왼쪽 가장자리");
				arrowX = panelX;
				float del = -pointF.x - (panelX * 2 + halfWidth);
				MapImageView.setMoveXpoint(del);
			} else if (-pointF.x > _screenWidth - edgeWidth) {//세로모드 오른쪽 가장자리
				IdLog.i(TAG, "세로모드 오른쪽 가장자리");
				arrowX = panelWidth - arrowWidth - panelX;
				float del = panelX * 2 + halfWidth - (_screenWidth - x);
				MapImageView.setMoveXpoint(del);
			} else {//세로모드 가운데
				IdLog.i(TAG, "세로모드 일반");
				// arrowX is relative to the panel, so panelX is subtracted from the station's
				// screen x.
				arrowX = x - halfWidth - panelX;
			}
		}
		topArrow.setX(arrowX);
		bottomArrow.setX(arrowX);
		float panelY;
		IdLog.i(TAG, "팝업 수직 위치 y " + y);
		IdLog.i(TAG, "팝업 수직 위치 topHeight " + topHeight);
		IdLog.i(TAG, "팝업 수직 위치 _screenHeight " + _screenHeight);
		// Split at two thirds of the height. With height 1500 the split is at 1000: a station at y
		// 400 gets the panel below it with the top arrow, one at y 1200 gets it above with the
		// bottom arrow.
		if ((_screenHeight / 1.5) > y) {
			panelY = y;
			if (topArrow.getVisibility() == View.INVISIBLE) {
				topArrow.setVisibility(View.VISIBLE);
			}

			if (bottomArrow.getVisibility() == View.VISIBLE)
				bottomArrow.setVisibility(View.INVISIBLE);

			// Too close to the top info panel: the popup is pushed below it plus a margin, and the
			// map is asked to move by the difference.
			if (y <= topHeight) {
				panelY =  topHeight+ marginPx;
				float del = -pointF.y - panelY;
				MapImageView.setMoveYpoint(del);
			} else if ((isLandscape && y >= _screenHeight - marginPx
					- (panelHeight - arrowHeight))) {
				// Landscape only: a popup that would run off the bottom is held above the bottom
				// margin.
				panelY = _screenHeight - (panelHeight - arrowHeight) - marginPx;
				float del = -pointF.y - panelY;
				MapImageView.setMoveYpoint(del);
			}
		} else {
			// Popup above the station, so its bottom edge, where the bottom arrow is, meets the
			// station.
			panelY = y - panelHeight;
			if (topArrow.getVisibility() == View.VISIBLE) {
				topArrow.setVisibility(View.INVISIBLE);
			}
			if (bottomArrow.getVisibility() == View.INVISIBLE) {
				bottomArrow.setVisibility(View.VISIBLE);
			}
			// Station below the view: the popup is held above the bottom margin and the map moved
			// by the excess.
			if (y >= _screenHeight) {
				float bottomY = _screenHeight - marginPx;
				panelY = bottomY - panelHeight;
				float del = -pointF.y - bottomY;
				MapImageView.setMoveYpoint(del);
			} else if ((isLandscape && y <= topHeight + panelHeight - arrowHeight)) {
				// Landscape only: keeps the popup clear of the top panel; the expression reduces
				// to topHeight + marginPx - arrowHeight.
				panelY = topHeight + marginPx + panelHeight - arrowHeight - panelHeight;
				float del = -pointF.y - (panelHeight + panelY);
				MapImageView.setMoveYpoint(del);
			}
		}
		// Fractional positions are truncated to whole pixels.
		pointRef.x = (int) panelX;
		pointRef.y = (int) panelY;
		return pointRef;
	}

	/**
	 * 프래그먼트를 닫는 함수
	 *
	 * @param view 해당 버튼 view
	 */
	public void ClickToCloseFragment(View view) {
		// Same as RemoveFragment: nothing happens when no side panel is open.
		RemoveFragment();
	}

	/**
	 * 전체 취소 버튼 클릭시 호출되는 함수
	 *
	 * @param view 해당 버튼 view
	 */
	public void ClickToAllCancelButton(View view) {
		// Full reset to the bare map. Both station panels close, the route and all endpoints clear
		// through ClickToRoutePanelCloseButton, and the main menu returns.
		closeStationTopPanelView();
		closeStationPanelView();
		ClickToRoutePanelCloseButton(null);
		showMainMenu();
	}

	/**
	 * 주변정보버튼 클릭시 호출되는 함수
	 * 
	 * @param view 해당 버튼 view
	 */
	public void ClickToOpenExitInfoActivity(View view) {
		// The three station-info openers differ only in their analytics label and menuIndex (2
		// here, 0 for the timetable, 1 for facilities). None opens without stations or when the
		// selected station's name is not valid.
		GoogleAnalyticsManager.logEvent(getBaseContext(), "Actionbox", "Home", "ExitInfo", null);
		if (Stations == null || Stations.isEmpty()) return;
		String name = Stations.get(stationsIndex).getName();
		if (!StringUtil.isValidString(name)) return;
		Bundle bundle = new Bundle();
		bundle.putString("CITY_TEXT", city_lang);
		bundle.putString("LANG", lang);
		bundle.putString("Station name", name);
		bundle.putString("Station code", Stations.get(stationsIndex).getCode());
		bundle.putInt("menuIndex", 2);
		Intent intent = new Intent(this, JihachulInfomationActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		// Zero enter and exit animations make the switch instant.
		overridePendingTransition(0, 0);
	}

	/**
	 * 역정보 시간표버튼 클릭시 호출되는 함수
	 * 
	 * @param view 해당 버튼 view
	 */

	public void ClickToOpenTimeTableActivity(View view) {
		GoogleAnalyticsManager.logEvent(getBaseContext(), "Actionbox", "Home", "ExitInfo", null);
		if (Stations == null || Stations.isEmpty()) return;
		String name = Stations.get(stationsIndex).getName();
		if (!StringUtil.isValidString(name)) return;
		Bundle bundle = new Bundle();
		bundle.putString("CITY_TEXT", city_lang);
		bundle.putString("LANG", lang);
		bundle.putString("Station name", name);
		bundle.putString("Station code", Stations.get(stationsIndex).getCode());
		bundle.putInt("menuIndex", 0);
		Intent intent = new Intent(this, JihachulInfomationActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}

	/**
	 * 역정보 시설정보버튼 클릭시 호출되는 함수
	 * 
	 * @param view 해당 버튼 view
	 */
	public void ClickToOpenInformationActivity(View view) {
		GoogleAnalyticsManager.logEvent(getBaseContext(), "Actionbox", "Home", "StationInfo", null);
		if (Stations == null || Stations.isEmpty()) return;
		String name = Stations.get(stationsIndex).getName();
		if (!StringUtil.isValidString(name)) return;
		Bundle bundle = new Bundle();
		bundle.putString("CITY_TEXT", city_lang);
		bundle.putString("LANG", lang);
		bundle.putString("Station name", name);
		bundle.putString("Station code", Stations.get(stationsIndex).getCode());
		bundle.putInt("menuIndex", 1);
		Intent intent = new Intent(this, JihachulInfomationActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}

	/**
	 * 경로핀 위치설정함수
	 */
	private void setPinsPosition() {
		// Reprojects everything drawn over the map from map coordinates to screen positions. With
		// a route, each ball is centred on its station; without one, balls fade out and are
		// removed. Each endpoint pin is placed with its tip on its station, or removed when that
		// endpoint is null. Must run on the UI thread, and a non-null endpoint needs its pin view
		// to exist.
		int routeBallWidth = getResources().getDimensionPixelSize(R.dimen.routeball_size);
		int routeBallHeight = getResources().getDimensionPixelSize(R.dimen.routeball_size);
		if (stationArray != null) {
			for (int i = 0; i < pinsViews.size(); i++) {
				PointF pointF = pinsPoints.get(i);
				PointF p = MapImageView.getScreenPointForStation(pointF.x, pointF.y);
				pinsViews.get(i).setX(-p.x - routeBallWidth / 2);
				pinsViews.get(i).setY(-p.y - routeBallHeight / 2);
				// Balls shrink below map scale scaledDensity - 1. With scaledDensity 3 the
				// threshold is 2: at map scale 1 balls draw at half size, at scale 2 or more at
				// full size.
				float density = getResources().getDisplayMetrics().scaledDensity - 1;
				if (MapImageView.getScale() <= density) {
					pinsViews.get(i).setScaleX(MapImageView.getScale() / density);
					pinsViews.get(i).setScaleY(MapImageView.getScale() / density);
				} else {
					pinsViews.get(i).setScaleX(1);
					pinsViews.get(i).setScaleY(1);
				}
				if(isTransparentPin){
					pinsViews.get(i).setVisibility(View.GONE);
				}else{
					pinsViews.get(i).setVisibility(View.VISIBLE);
				}
			}
		} else {
			// No route: the balls are removed and both parallel lists cleared together, keeping
			// them the same length.
			for (ImageView v : pinsViews) {
				v.setAnimation(RemovePinAnimation());
				mainView.removeView(v);
			}
			pinsViews.clear();
			pinsPoints.clear();
		}
		// Pins are anchored bottom-centre: x is the station minus half the pin width, y the
		// station minus the pin height plus half of pin_offset.
		int pinWidth = getResources().getDimensionPixelSize(R.dimen.pin_width);
		int pinHeight = getResources().getDimensionPixelSize(R.dimen.pin_height);
		int pinOffset = getResources().getDimensionPixelSize(R.dimen.pin_offset) / 2;
		if (startJihachul != null) {
			PointF pointF = MapImageView.getScreenPointForStation(startJihachul.getPointX(), startJihachul.getPointY());
			float x = -pointF.x - pinWidth / 2;
			float y = -pointF.y - pinHeight + pinOffset;
			startPin.setX(x);
			startPin.setY(y);
			if(isTransparentPin){
				startPin.setVisibility(View.GONE);
			}else{
				startPin.setVisibility(View.VISIBLE);
			}
		} else {
			if(startPin!=null) {
				startPin.setAnimation(RemovePinAnimation());
				mainView.removeView(startPin);
				startPin = null;
			}
		}
		if (stopoverJihachul != null) {
			PointF pointF = MapImageView.getScreenPointForStation(stopoverJihachul.getPointX(), stopoverJihachul.getPointY());
			float x = -pointF.x - pinWidth / 2;
			float y = -pointF.y - pinHeight + pinOffset;
			stopoverPin.setX(x);
			stopoverPin.setY(y);
			if(isTransparentPin){
				stopoverPin.setVisibility(View.GONE);
			}else{
				stopoverPin.setVisibility(View.VISIBLE);
			}
		} else {
			if(stopoverPin!=null) {
				stopoverPin.setAnimation(RemovePinAnimation());
				mainView.removeView(stopoverPin);
				stopoverPin = null;
			}
		}
		if (stopJihachul != null) {
			PointF pointF = MapImageView.getScreenPointForStation(stopJihachul.getPointX(), stopJihachul.getPointY());
			float x = -pointF.x - pinWidth / 2;
			float y = -pointF.y - pinHeight + pinOffset;
			stopPin.setX(x);
			stopPin.setY(y);
			// The exit badge is centred over the stop pin: a 60 px badge over a 40 px pin shifts
			// 10 px left and sits its own height above the pin.
			if(exitNumPin != null){
				int exitMarginWidth = (exitNumPin.getWidth() - stopPin.getWidth()) / 2;
				exitNumPin.setX(x - exitMarginWidth);
				exitNumPin.setY(y - exitNumPin.getHeight());
			}
			if(isTransparentPin){
				stopPin.setVisibility(View.GONE);
			}else{
				stopPin.setVisibility(View.VISIBLE);
			}
		} else {
			// With the stop cleared, its exit badge goes too, since the badge only marks the stop.
			if(stopPin!=null) {
				stopPin.setAnimation(RemovePinAnimation());
				mainView.removeView(stopPin);
				stopPin = null;
			}
			if(exitNumPin != null){
				exitNumPin.setAnimation(RemovePinAnimation());
				mainView.removeView(exitNumPin);
				exitNumPin = null;
			}
		}
	}

	/**
	 * 마커가 나올때 애니메이션
	 *
	 * @return AlphaAnimation 애니메이션 값
	 */
	private AlphaAnimation MakePinAnimation() {
		// Standard appcompat fade-in; RemovePinAnimation below uses the matching fade-out.
		return (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.abc_fade_in);
	}

	/**
	 * 경로핀이 사라질때 애니메이션
	 *
	 * @return AlphaAnimation 애니메이션 값
	 */
	private AlphaAnimation RemovePinAnimation() {
		return (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.abc_fade_out);
	}

	/**
	 * 핀을 해당 역의 스크린상 위치로 이동시키는 애니메이션
	 *
	 * @param pinView 마커에 사용된 ImageView
	 * @param station 선택한 역정보
	 */
	private void ChangePinPositionAnimation(ImageView pinView, JihachulData station) {
		// Animates an existing pin to a new station with the same bottom-centre anchor
		// setPinsPosition uses, so the animation ends where the next reposition places the pin.
		float width = getResources().getDimensionPixelSize(R.dimen.pin_width);
		float height = getResources().getDimensionPixelSize(R.dimen.pin_height);
		float offset = getResources().getDimensionPixelSize(R.dimen.pin_offset) / 2;
		PointF p = MapImageView.getScreenPointForStation(station.getPointX(), station.getPointY());
		pinView.animate().x(-p.x - width / 2).y(-p.y - height + offset);
	}

	/**
	 * Makes the popup's station the start; choosing the current start again clears it and
	 * recalculates instead. If the station is now the stop or stopover, that role is cleared
	 * first. The pin is then created or animated to the station, and the route recalculated.
	 */
	public void ClickStartStation(View view) {

		GoogleAnalyticsManager.logEvent(getBaseContext(), "Actionbox", "Home", "Arrival", null);

		JihachulData data = Stations.get(stationsIndex);
		closeStationTopPanelView();
		closeStationPanelView();
		if(startJihachul != null) {
			// Compared by name, so the same station name on another line counts as the same
			// station.
			if(startJihachul.getName().equals(data.getName())) {
				startPin.setAnimation(RemovePinAnimation());
				mainView.removeView(startPin);
				startPin = null;
				startJihachul = null;
				StartPathCalculate();

				showMainMenu();
				return;
			}
		}
		if(stopJihachul != null) {
			if(stopJihachul.getName().equals(data.getName())) {
				stopPin.setAnimation(RemovePinAnimation());
				mainView.removeView(stopPin);
				stopPin = null;
				stopJihachul = null;

				// The main menu returns because the destination is gone; the new start is set
				// below.
				showMainMenu();

				// Clearing the stop also removes its exit badge.
				if(exitNumPin != null) {
					exitNumPin.setAnimation(RemovePinAnimation());
					mainView.removeView(exitNumPin);
					exitNumPin = null;
				}
			}
		}
		if(stopoverJihachul != null) {
			if(stopoverJihachul.getName().equals(data.getName())) {
				stopoverPin.setAnimation(RemovePinAnimation());
				mainView.removeView(stopoverPin);
				stopoverPin = null;
				stopoverJihachul = null;
			}
		}
		startJihachul = data;
		if(startPin == null) {
			startPin = new ImageView(getApplicationContext());
			startPin.setScaleType(ImageView.ScaleType.MATRIX);
			startPin.setImageResource(R.drawable.subway_map_pin_start);
			startPin.setScaleType(ImageView.ScaleType.MATRIX);
			startPin.setAnimation(MakePinAnimation());
			mainView.addView(startPin , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT));
				
		}else {
			ChangePinPositionAnimation(startPin, data);
		}
		setPinsPosition();
		StartPathCalculate();
	}

	/**
	 * Mirror of ClickStartStation for the destination. An existing exit badge is removed as soon
	 * as any stop already exists, because the badge belongs to the old stop.
	 */
	public void ClickStopStation(View view) {

		GoogleAnalyticsManager.logEvent(getBaseContext(), "Actionbox", "Home", "Departure", null);

		JihachulData data = Stations.get(stationsIndex);
		closeStationTopPanelView();
		closeStationPanelView();
		if(stopJihachul != null) {
			
			if(exitNumPin != null) {
				exitNumPin.setAnimation(RemovePinAnimation());
				mainView.removeView(exitNumPin);
				exitNumPin = null;
			}
			
			if(stopJihachul.getName().equals(data.getName())) {
				stopPin.setAnimation(RemovePinAnimation());
				mainView.removeView(stopPin);
				stopPin = null;
				stopJihachul = null;
				StartPathCalculate();
				showMainMenu();
				return;
			}
		}
		// A station that was the start loses that role and the menu returns; the destination is
		// set below.
		if(startJihachul != null) {
			if(startJihachul.getName().equals(data.getName())) {
				startPin.setAnimation(RemovePinAnimation());
				mainView.removeView(startPin);
				startPin = null;
				startJihachul = null;
				showMainMenu();
			}
		}
		if(stopoverJihachul != null) {
			if(stopoverJihachul.getName().equals(data.getName())) {
				stopoverPin.setAnimation(RemovePinAnimation());
				mainView.removeView(stopoverPin);
				stopoverPin = null;
				stopoverJihachul = null;
			}
		}
		stopJihachul = data;
		if(stopPin == null) {
			stopPin = new ImageView(getApplicationContext());
			stopPin.setScaleType(ImageView.ScaleType.MATRIX);
			stopPin.setImageResource(R.drawable.subway_map_pin_stop);
			stopPin.setScaleType(ImageView.ScaleType.MATRIX);
			stopPin.setAnimation(MakePinAnimation());
			mainView.addView(stopPin , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT));
				
		}else {
			ChangePinPositionAnimation(stopPin, data);
		}
		setPinsPosition();
		StartPathCalculate();
	}

	/**
	 * Mirror for the stopover. Toggling it off recalculates without restoring the main menu, and
	 * here the route is recalculated before the pins are repositioned.
	 */
	public void ClickStopoverStation(View view) {

		GoogleAnalyticsManager.logEvent(getBaseContext(), "Actionbox", "Home", "StopBy", null);

		JihachulData data = Stations.get(stationsIndex);
		closeStationTopPanelView();
		closeStationPanelView();
		if(stopoverJihachul != null) {
			if(stopoverJihachul.getName().equals(data.getName())) {
				stopoverPin.setAnimation(RemovePinAnimation());
				mainView.removeView(stopoverPin);
				stopoverPin = null;
				stopoverJihachul = null;
				StartPathCalculate();
				return;
			}
		}
		if(startJihachul != null) {
			if(startJihachul.getName().equals(data.getName())) {
				startPin.setAnimation(RemovePinAnimation());
				mainView.removeView(startPin);
				startPin = null;
				startJihachul = null;
			}
		}
		if(stopJihachul != null) {
			if(stopJihachul.getName().equals(data.getName())) {
				stopPin.setAnimation(RemovePinAnimation());
				mainView.removeView(stopPin);
				stopPin = null;
				stopJihachul = null;
				if(exitNumPin != null) {
					exitNumPin.setAnimation(RemovePinAnimation());
				 	mainView.removeView(exitNumPin);
					exitNumPin = null;
				}
			}
		}
		stopoverJihachul = data;
		if(stopoverPin == null) {
			stopoverPin = new ImageView(getApplicationContext());
			stopoverPin.setScaleType(ImageView.ScaleType.MATRIX);
			stopoverPin.setImageResource(R.drawable.subway_map_pin_pause);
			stopoverPin.setScaleType(ImageView.ScaleType.MATRIX);
			stopoverPin.setAnimation(MakePinAnimation());
			mainView.addView(stopoverPin , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT));
		}else {
			ChangePinPositionAnimation(stopoverPin, data);
		}
		StartPathCalculate();
		setPinsPosition();
	}

	/**
	 * Closes any open detail fragment, then either clears the route or starts a search. Without
	 * both start and stop, the route panel and balls are removed and the pins refreshed. With
	 * both, a progress dialog opens and pathCalcRunnable runs off the main thread.
	 */
	private void StartPathCalculate() {
		IdLog.d(TAG , "StartPathCalculate");
		RouteDetailFragment searchroute = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");
		if (searchroute != null) {
			searchroute.onBackPressed();
		}
		boolean canceled = true;	
		if(startJihachul!= null && stopJihachul != null) {
			canceled = false;
		}
		
		if(canceled) {
			if(routeInfoView != null) {
				((ViewGroup)routeInfoView.getParent()).removeView(routeInfoView);
				routeInfoView = null;
			}
		
			// A null stationArray makes setPinsPosition remove the route balls.
			stationArray = null;
			setPinsPosition();
		}else {
			DialogManager.showProgressDialog(JihachulActivity.this, "", JStringUtil.getString("calculRoute_" + lang));
			ThreadPoolManager.run(pathCalcRunnable);


		}


	}

	private Bitmap getCitiImage() {
		// Picks the map image size from the maximum heap in MB: _b at 128 or more, _m at 48 or
		// more, _s below. If the localized image is absent, the _e image of the same city and size
		// is used. For seoul_k on a 256 MB heap the keys tried are seoul_k_b, then seoul_e_b.
		try {
			int memheap = memCheck();
			byte[] draw = null;
			BackGroundImageStore save = new BackGroundImageStore(getApplicationContext(), "saveImage.db");

			
			if (memheap >= 128) {
				IdLog.d(TAG, "HeapSize " +memheap +" Big");
				draw = save.getDrawableForCityText(city_lang + "_b");
					if(draw == null)
					{
						String name = city_lang.split("_")[0] +"_e_b";
						draw =save.getDrawableForCityText(name);
					}
			} else if (memheap >= 48) {
				IdLog.d(TAG, "HeapSize " +memheap +" Middle");
				draw = save.getDrawableForCityText(city_lang + "_m");
					if(draw == null)
					{

						String name = city_lang.split("_")[0] +"_e_m";
						draw =save.getDrawableForCityText(name);
					}
			} else {
				IdLog.d(TAG, "HeapSize " +memheap +" Small");
				draw = save.getDrawableForCityText(city_lang + "_s");
					if(draw == null)
					{
						String name = city_lang.split("_")[0] +"_e_s";
						draw =save.getDrawableForCityText(name);
					}
			} 
			
			// Last resort when nothing usable came back: the small image, localized first, then
			// _e.
			if(draw == null || ( draw != null && draw.length <= 0 ) ) {
				IdLog.d(TAG, "HeapSize " +memheap +" Small");
				draw = save.getDrawableForCityText(city_lang + "_s");
				if(draw == null)
				{
					String name = city_lang.split("_")[0] +"_e_s";
					draw =save.getDrawableForCityText(name);
				}
			}
			
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving the bitmap's
			// memory.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			
			// If draw is still null this throws; the exception is recorded and null returned,
			// which makes initMapImageView finish the activity.
			return BitmapFactory.decodeByteArray(draw, 0, draw.length, options);	
			
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		
		return null;

	}

	/**
	 * Opens the download dialog for the current city. When triggered from a view, the terms check
	 * is posted to run after it.
	 */
	public void ClickToUpdateDownload( View view) {
		
		String city = city_lang.substring(0, city_lang.indexOf("_"));
		setClickUpdateButton(city);
		
		if(view != null){
			view.post(() -> AppTermsUtils.checkTermsAndConditions(this, null));
		}
		
	}

	/**
	 * Opens this app's own store page, found by package name through the market scheme.
	 */
	public void ClickToDownloadButtonInDashboard(View v) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse("market://details?id=" + getApplicationInfo().packageName));
		startActivity(marketIntent);
	}

	public  int memCheck()
	{

		// Logs memory statistics and returns Runtime.maxMemory in whole MB; 268435456 bytes gives
		// 256. getCitiImage uses the value to pick the image size.
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo minfo = new ActivityManager.MemoryInfo();
		
		activityManager.getMemoryInfo(minfo);
		IdLog.i("memory", " minfo.availMem " + minfo.availMem);
		IdLog.i("memory", " minfo.lowMemory " + minfo.lowMemory);
		IdLog.i("memory", " minfo.totalMem " + minfo.totalMem);
		IdLog.i("memory", "avalimem = " + Runtime.getRuntime().availableProcessors());
		IdLog.i("memory", " minfo.threshold " + minfo.threshold);

		Log.d(TAG , "TOTAL MEMORY : "+ Runtime.getRuntime().totalMemory()/(1024*1024) +"MB");
		Log.d(TAG , "MAX MEMORY : "+ Runtime.getRuntime().maxMemory()/(1024*1024) +"MB");
		Log.d(TAG , "FREE MEMORY : "+ Runtime.getRuntime().freeMemory()/(1024*1024) +"MB");
		Log.d(TAG , "ALLOCATION MEMORY : "+ (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/(1024*1024) +"MB");

		
		return  (int)(Runtime.getRuntime().maxMemory()/(1024*1024)) ;
	}

	private void hideMainMenu() {
		// Hides the menu button, submenu, news banner and notice view together; showMainMenu
		// reverses this.
		Button mainMenu = (Button)findViewById(R.id.MainMenuButton);
		mainMenu.setSelected(false);
		mainMenu.setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.SubMenuLayout)).setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.banner_news_layout)).setVisibility(View.GONE);
		mMainNotiEventView.setVisibility(View.GONE);
	}

	private void showMainMenu() {
		// Restores the menu collapsed, and the news banner only if a headline has been set. Also
		// refreshes the notice view's locale and update state and rebinds its click listener on
		// each call.
		Button mainMenu = (Button)findViewById(R.id.MainMenuButton);
		mainMenu.setSelected(false);
		mainMenu.setVisibility(View.VISIBLE);
		((LinearLayout)findViewById(R.id.SubMenuLayout)).setVisibility(View.GONE);
		
		if (!((TextView) findViewById(R.id.banner_news_title_textview)).getText().toString().isEmpty()) {
			((LinearLayout)findViewById(R.id.banner_news_layout)).setVisibility(View.VISIBLE);
		}
		
			mMainNotiEventView.setLocalInfo(city_lang, lang);
			mMainNotiEventView.setNewUpdateInfo(newUpdate, max_version, footer);
			mMainNotiEventView.setVisibility(View.VISIBLE);
			// Close buttons advance to the next notice; closing the alarm notice first asks for
			// confirmation when alarms are enabled. Tapping a promotion advances and opens its
			// link. Update content opens the download dialog; alarm content opens the alarm
			// editor.
			mMainNotiEventView.setContentClickListener((View view) ->{
				switch (view.getId()) {
				case R.id.iv_subway_v2_event_noti_close_update:
				case R.id.iv_subway_v2_event_noti_close_noti:
				case R.id.iv_subway_v2_event_noti_close_promotion:
					Notice noti = (Notice) view.getTag();
					mMainNotiEventView.setCloseAndNextInformation((noti), false);
					return;

				case R.id.iv_subway_v2_event_noti_close_alarm:
					RouteDetailAlarmVO vo = new RouteDetailAlarmVO();
					vo.loadData(getBaseContext());
					if(vo.isEnableAlarmArray()){
						DialogManager.showAlertDialogWithOkCancelButton(this, JStringUtil.getString("main_noti_alarm_warning_msg_1_" + lang),
								(dialog, which)->{
									Notice alarm = (Notice) view.getTag();
									mMainNotiEventView.setCloseAndNextInformation((alarm), false);
								}, null);
					}else{
						Notice alarm = (Notice) view.getTag();
						mMainNotiEventView.setCloseAndNextInformation((alarm), false);
					}
					return;

				case R.id.iv_subway_v2_event_noti_text_promotion:
				case R.id.iv_subway_v2_event_noti_image_promotion:
					Notice moveNoti = (Notice) view.getTag();
					mMainNotiEventView.setCloseAndNextInformation((moveNoti), true);
					String linkURL = moveNoti.getLinkUrl();
					if(linkURL != null){
						if(!linkURL.startsWith("http://") && !linkURL.startsWith("https://")){
							linkURL = "http://" + linkURL;
						}
						try{
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL)));
							overridePendingTransition(0, 0);
						}catch(Exception ex){
							FirebaseCrashlytics.getInstance().recordException(ex);
						}
					}
					return;
					
				case R.id.iv_subway_v2_event_noti_image_update:
				case R.id.iv_subway_v2_event_noti_text_update:
					ClickToUpdateDownload(null);
					return;

				case R.id.iv_subway_v2_event_noti_text_alarm:
				case R.id.iv_subway_v2_event_noti_image_alarm:
					try {
						RouteDetailAlarmVO alarmVO = new RouteDetailAlarmVO();
						alarmVO.loadData(getBaseContext());

						RouteDetailAlarmFragment dialogFragment = RouteDetailAlarmFragment.newInstance(city_lang, lang, "MODE_TYPE_EDIT", alarmVO);
						// When the editor reports start, end or stop, a Notice built from an empty
						// JSON object with type alarm is passed to close the alarm notice.
						dialogFragment.setOnStartEndStopClickListener((View view2) -> {
							Notice fakeObject = new Notice(new JsonObject());
							fakeObject.setProperty("type", "alarm");
							mMainNotiEventView.setCloseAndNextInformation(fakeObject, false);
						});
						dialogFragment.show(getSupportFragmentManager(), "RouteDetailAlarmFragment");

					} catch (Exception e) {
						FirebaseCrashlytics.getInstance().recordException(e);
					}
					break;
				}
			});
			
	}

	private void checkNewsInfo() {
		// Rotates headlines in the banner every 5 seconds, only for lang k and users who are not
		// ad-free; otherwise the banner is hidden but the timer keeps rescheduling until onPause.
		// Each turn shows and removes the first cached item. An empty queue or a cache over an
		// hour old triggers a fetch, whose callback calls back in. With 10 items fetched, they
		// show 5 s apart, and the turn after the last one fetches again.
		try {

		
			Button mainMenu = (Button)findViewById(R.id.MainMenuButton);
			LinearLayout bannerTextView = (LinearLayout)findViewById(R.id.banner_news_layout);
			if (!lang.equals("k") || jihachul.mIsAdfreeUser) {

				bannerTextView.setVisibility(View.GONE);

			} else {
				
				// cached news expire one hour after they were fetched
				if (mUpdateTimeMillis != -1) {
					Calendar mCalendar = Calendar.getInstance();
					mCalendar.setTimeInMillis(mUpdateTimeMillis);
					mCalendar.add(Calendar.HOUR, 1);
					if(mCalendar.before(Calendar.getInstance())){
						mUpdateTimeMillis = -1;
					}
				}
				
				// Fetch when no headline is left or the cache has expired. The callback stores the
				// list, stamps the time and, when the list is not empty, calls this method again,
				// so the else branch then shows the first item.
				if (mNewsArray.size() == 0 || mUpdateTimeMillis == -1) {
					MalangAPI.getNews(new RequestCallback<ArrayList<News>>() {

						// Failures are ignored; the queue stays empty, so a later turn fetches
						// again.
						@Override
						public void onException(int errCode, Exception e) {
							
						}

						@Override
						public void onResponse(ArrayList<News> response) {
							mNewsArray = response;
							mUpdateTimeMillis = System.currentTimeMillis();
							// An empty response does not call back, so the banner keeps its last
							// headline until a later turn fetches again.
							if (!mNewsArray.isEmpty()) {
								checkNewsInfo();
							}
						}
					});
				} else {
					if (jihachul.mIsAdfreeUser) {
						bannerTextView.setVisibility(View.GONE);
					} else {

						News new_news = mNewsArray.remove(0);
						TextView title_view = (TextView) findViewById(R.id.banner_news_title_textview);
						title_view.setTag(new_news);
						title_view.setText(new_news.getTitle());
						title_view.setOnClickListener((View v) -> {
							News tag_news = (News) v.getTag();
							Intent webIntent = new Intent(Intent.ACTION_VIEW);
							webIntent.setData(Uri.parse(tag_news.getLink()));
							startActivity(webIntent);
						});
						// The banner copies the menu button's visibility, so it stays hidden while
						// a panel has hidden the menu.
						bannerTextView.setVisibility(mainMenu.getVisibility());
					}
				}
			}

			// Removing first leaves exactly one pending turn, even when this is reached from both
			// the timer and the fetch callback.
			mUpdateHandler.removeCallbacks(mUpdateRunnable);
			mUpdateHandler.postDelayed(mUpdateRunnable, 5000);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

    /**
     * Inflates the station top panel on first use, capped to dialog_size on tablets whose window
     * is at least that wide. The main menu is hidden when no route is shown, and the route panel
     * while this panel is open. Every call then refreshes the line marks and content for the
     * current station.
     */
    public void addTopPanelView(JihachulData station){
        if(stationTopPanelView == null) {
            stationTopPanelView = View.inflate(mContext, R.layout.station_info_panel, null);
            RelativeLayout infoSpace = (RelativeLayout) findViewById(R.id.viewSpace);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if(getString(R.string.screen_type).equals("tablet")){
                int pannelSize = getResources().getDimensionPixelSize(R.dimen.dialog_size);
                if(getWindow().getDecorView().getWidth() >= pannelSize) {
                    lp.width = pannelSize;
                }
            }
            infoSpace.addView(stationTopPanelView, lp);

            LinearLayout topPanelView = (LinearLayout) stationTopPanelView.findViewById(R.id.top_pannel_view);
            topPanelView.setVisibility(View.GONE);
            RealTimeView realTimeView = (RealTimeView)stationTopPanelView.findViewById(R.id.currentRealtimeView);
            // Initial realtime target; setViewPanelTopView then stops and restarts it for the same
            // station.
            realTimeView.setCurrentInfo(Stations.get(stationsIndex), city_lang, this.lang);
            realTimeView.setVisibility(View.GONE);
            Button main_btn = (Button) findViewById(R.id.MainMenuButton);
            if(main_btn.getVisibility() == View.VISIBLE){
                if(routeInfoView == null)
                    hideMainMenu();
            }
            // The route panel is only hidden, not removed; closeStationTopPanelView shows it
            // again.
            if(routeInfoView != null)
                routeInfoView.setVisibility(View.GONE);
        }
        LinearLayout topPanelView = (LinearLayout) stationTopPanelView.findViewById(R.id.top_pannel_view);
        setStationTopPanelLineMark();
        setViewPanelTopView();
    }

    /**
     * Adds the station code to this city's search history unless it is already there, so repeated
     * taps add no duplicates.
     */
    public void addHistory(JihachulData station) {
        SearchDataStore searchDataStore = new SearchDataStore(this, "search.db");
        String city = city_lang;
        if (!searchDataStore.getHasFavorateWithCode(station.getCode(), city)) {
            Favorate favorate = new Favorate();
            favorate.setStation_code(station.getCode());
            favorate.setCityText(city);
            searchDataStore.putFavorateInThisStation(favorate);
        }
    }

    private void setViewPanelTopView(){
        // Fills the top panel for Stations[stationsIndex]: rebuilds info_order, records history,
        // then sets the title, bookmark toggle and line colour and restarts realtime. A failure is
        // recorded and leaves the panel partly filled.
        IdLog.i("RealTimePanel", "setViewPanelTopView");
        try {
            info_order.clear();
            InformationDataBase_Store db = new InformationDataBase_Store(this.getApplicationContext(), city_lang + ".zdb");
            for(JihachulData data : Stations){
                InformationData one_station = db.getStationListForStationCode(data.getCode());
                info_order.add(one_station);
            }
            JihachulData station = Stations.get(stationsIndex);
            addHistory(station);

            TextView stationTitle = (TextView) stationTopPanelView.findViewById(R.id.stationTitleText);
            String name = station.getName();
            String realCode = station.getSubName();
            // For lang other than k, the title is the localized name followed by getName() and the
            // real code, using the None_ string when the code is invalid. For localized L, name N
            // and code 123 it reads L N (123). For k it is the name plus the sub-name in
            // parentheses when there is one.
            if (lang.equals("k") == false) {
                name = station.getName(lang);
                if (StringUtil.isValidString(station.getReal_code()) == false) {
                    // Writes the None_ text back into the station object itself.
                    station.setReal_code(JStringUtil.getString("None_" + lang));
                }
                realCode = station.getName() + " (" + station.getReal_code() + ")";
            } else {
                if (realCode.length() > 0) {
                    realCode = "(" + realCode + ")";
                }
            }
            stationTitle.setText(name + " " + realCode);
            stationTitle.setSelected(true);

            FavorateDataBase db_fav = new FavorateDataBase(getApplicationContext(), "favorate.db");
            LinearLayout ll_parent = (LinearLayout) stationTopPanelView.findViewById(R.id.ll_subway_v2_top_panel_bookmark_parent);
            final ImageView iv_bookmark = (ImageView) stationTopPanelView.findViewById(R.id.iv_subway_v2_top_panel_bookmark);
            // Reads Stations[stationsIndex] at click time, so it follows line-mark switches.
            // Removing also drops the station from the dashboard store.
            ll_parent.setOnClickListener(v -> {
                if (iv_bookmark.isSelected()) {
                    DashboardStationsStore dashboardStationsStore = new DashboardStationsStore(getBaseContext(), city_lang);
                    db_fav.deleteFavoStoreStation(Stations.get(stationsIndex).getCode(), city_lang);
                    dashboardStationsStore.removeData(Stations.get(stationsIndex).getCode());
                    iv_bookmark.setSelected(false);
                } else {
                    db_fav.putFavorateInThisStation(Stations.get(stationsIndex), city_lang);
                    iv_bookmark.setSelected(true);
                }
            });

            // The initial bookmark state comes from the favorites database.
            iv_bookmark.setSelected(db_fav.hasStationFavorite(Stations.get(stationsIndex).getCode(), city_lang));

            LinearLayout topPanelView = (LinearLayout) stationTopPanelView.findViewById(R.id.top_pannel_view);
            topPanelView.setBackgroundColor(JLineMarks.getLineColorResource(city_lang, station));
            topPanelView.setVisibility(View.VISIBLE);

            RealTimeView realTimeView = (RealTimeView) stationTopPanelView.findViewById(R.id.currentRealtimeView);
            // Stopped, retargeted and started again, so the feed always matches the station shown.
            realTimeView.stopRealtime();
            realTimeView.setCurrentInfo(Stations.get(stationsIndex), city_lang, this.lang);
            realTimeView.startRealtime();
            realTimeView.setVisibility(View.VISIBLE);
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setStationTopPanelLineMark() {
        // Shows one line-mark button per station, in order, skipping codes ending in |1 or
        // starting with ITX. Each button's tag holds the index into Stations, which can differ
        // from the button's position: for Stations [A|1, B, C], buttons 0 and 1 show B and C with
        // tags 1 and 2. Clicking an unselected button selects it alone, switches stationsIndex and
        // rebuilds the panel and popup.
        mLineMarkButton[0] = (Button) stationTopPanelView.findViewById(R.id.btn_subway_v2_station_mark_1);
        mLineMarkButton[1] = (Button) stationTopPanelView.findViewById(R.id.btn_subway_v2_station_mark_2);
        mLineMarkButton[2] = (Button) stationTopPanelView.findViewById(R.id.btn_subway_v2_station_mark_3);
        mLineMarkButton[3] = (Button) stationTopPanelView.findViewById(R.id.btn_subway_v2_station_mark_4);
        mLineMarkButton[4] = (Button) stationTopPanelView.findViewById(R.id.btn_subway_v2_station_mark_5);

        mLineMarkButton[0].setSelected(false);
        mLineMarkButton[0].setVisibility(View.GONE);
        mLineMarkButton[1].setSelected(false);
        mLineMarkButton[1].setVisibility(View.GONE);
        mLineMarkButton[2].setSelected(false);
        mLineMarkButton[2].setVisibility(View.GONE);
        mLineMarkButton[3].setSelected(false);
        mLineMarkButton[3].setVisibility(View.GONE);
        mLineMarkButton[4].setSelected(false);
        mLineMarkButton[4].setVisibility(View.GONE);

        mLineMarkButton[stationsIndex].setSelected (true);
        int findex = 0;
        for (int index = 0 ; index < Stations.size(); index++) {
            final JihachulData station = Stations.get(index);

            try {
                // Codes ending in "|1" and ITX lines get no line mark button.
                if (station.getCode().endsWith("|1") || station.getCode().startsWith("ITX")) {
                    continue;
                }

                mLineMarkButton[findex].setBackgroundResource(JLineMarks.getLineMarkResource(city_lang, station));
                mLineMarkButton[findex].setVisibility(View.VISIBLE);

                mLineMarkButton[findex].setOnClickListener(v -> {
                    if (v.isSelected()) {
                        return;
                    }
                    for(int j = 0 ; j < mLineMarkButton.length; j++) {
                        if (v.equals(mLineMarkButton[j])) {
                            mLineMarkButton[j].setSelected(true);
                            // The tag is a String, parsed back into the index.
                            stationsIndex = Integer.valueOf((String) v.getTag());
                            setViewPanelTopView();
                            MakeStationPopup(stationsIndex);
                        } else {
                            mLineMarkButton[j].setSelected(false);
                        }
                    }
                });

                mLineMarkButton[findex].setTag(String.valueOf(index));
                findex++;
            }
            catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Uses the first entry whose area equals the city part of area, then stops. Takes max_version,
     * and takes the footer for lang from every db-type update, the last one winning. In map mode
     * it compares with the local database version: a newer version or the dev-server flag marks an
     * update and opens the download dialog unless getUpdatePopupLater returns 4. A manual check
     * opens the dialog regardless; outside map mode only the intro progress dialog is closed.
     */
    public void parsingUpdate(JSONArray updates, String area, boolean isManualCheck) {

        if (area.contains("_")) {
            // For example seoul_k becomes seoul.
            area = area.substring(0,area.indexOf("_"));
        }
        for (int i = 0; i < updates.size(); i++) {

            JSONObject update = (JSONObject) updates.get(i);
            String updateArea = String.valueOf(update.get("area"));
            if (updateArea.equals(area) == false) {
                continue;
            }
            // Converted through its string form, so either a numeric value or numeric text parses.
            max_version = Long.valueOf(String.valueOf(update.get("max_version")));

            JSONArray updatelist = (JSONArray) update.get("latest_updates");
            for (int j = 0; j < updatelist.size(); j++) {
                JSONObject updateInfo = (JSONObject) updatelist.get(j);
                String type = (String) updateInfo.get("update_type");
                if (type.equals("db")) {
                    switch (lang) {
                        case "j":
                            footer = (String) updateInfo.get("footer_jp");
                            break;
                        case "c":
                            footer = (String) updateInfo.get("footer_zh_cn");
                            break;
                        case "t":
                            footer = (String)updateInfo.get("footer_zh_tw");
                            break;
                        case "k":
                            footer = (String)updateInfo.get("footer_kr");
                            break;
                        case "e":
                        default:
                            footer = (String)updateInfo.get("footer_en");
                            break;
                    }
                }
            }

            if(_mapDownloaded) {
                OriginDatabaseStore originDatabase = new OriginDatabaseStore(getApplicationContext(),
                        area + ".db");
                String old = originDatabase.getOriginDbVersion();
                // A non-numeric local version throws NumberFormatException out of this method.
                long old_v = Long.parseLong(old);
                IdLog.d(TAG, updateArea + " DB version old : " + old_v + ", new : " + max_version + ", Test is "+ jihachul.mIsDevServer);
                if(old_v < max_version || jihachul.mIsDevServer) {
                    newUpdate = true;
                    MainNotiEventView notiEventView = findViewById(R.id.ll_subway_v2_event_noti_popup);
                    notiEventView.setNewUpdateInfo(newUpdate, max_version, footer);
                    if (isManualCheck != true) {
                        if (notiEventView.getVisibility() == View.VISIBLE) {
                            notiEventView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (UpdatePopupUtil.getUpdatePopupLater() != 4 || isManualCheck)
                        setClickUpdateButton(area);
                } else {
                    newUpdate = false;
                }
            } else {
                DialogManager.closeProgressDialog();
            }
            // Cleared so UpdateCheck makes no further request in this instance.
            isUpdateCheck = false;
            break;
        }
    }

    /**
     * Flags today as a holiday in HolidayUtil when an entry for this city, or for all, has a
     * start_time equal to today. start_time is split on - into year, month and day; the month is
     * reduced by 1 because Calendar.MONTH counts from 0, so text month 5 matches Calendar month 4.
     * No entry clears the flag, and a malformed entry ends the loop through the catch.
     */
    private void parsingHolydays(JSONArray holidays) {
        try {

            String area = city_lang;
            area = area.substring(0, area.indexOf("_"));

            for (int i = 0; i < holidays.size(); i++) {

                JSONObject holidayInfo = (JSONObject) holidays.get(i);
                String holidayArea = String.valueOf(holidayInfo.get("area"));
                if (area.equalsIgnoreCase(holidayArea) || "all".equalsIgnoreCase(holidayArea)) {
                    String start_time = (String) holidayInfo.get("start_time");
                    String[] startTimes = start_time.split("-");

                    IdLog.d(TAG, "holyday : " + start_time);
                    Calendar cal = Calendar.getInstance();
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH);
                    int day = cal.get(Calendar.DAY_OF_MONTH);
                    boolean checkYear = false, checkMonth = false, checkDay = false;
                    if (year == Integer.parseInt(startTimes[0])) {
                        checkYear = true;
                    }
                    if (month == Integer.parseInt(startTimes[1])-1) {
                        checkMonth = true;
                    }
                    if (day == Integer.parseInt(startTimes[2])) {
                        checkDay = true;
                    }

                    if(checkYear && checkMonth && checkDay) {
                        HolidayUtil.getInstance().setHoliday(true);
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shows the connecting dialog and requests update info. After 10 seconds it returns if
     * updatesMap is non-null and has an updates key. Otherwise it closes the progress dialog and
     * offers retry, which reruns this method, or cancel.
     */
    public void introUpdateCheck() {
        DialogManager.showProgressDialog(this, null,
                JStringUtil.getString("ConnectServer_" + this.lang));
        requestUpdateInfo();
        Handler delayAlert = new Handler();
        delayAlert.postDelayed(() -> {
            if( (updatesMap != null)  &&
                    (updatesMap == null || updatesMap.containsKey("updates"))) {
                return;
            }
            DialogManager.closeAllProgressDialog();
            DialogManager.showAlertDialogWithOkCancelButton(JihachulActivity.this,
                    JStringUtil.getString("notAlreadyAlert_" + lang),
                    JStringUtil.getString("retry_" + lang),
                    (dialog, which) -> introUpdateCheck(),
                    JStringUtil.getString("cancel_" + lang),
                    (dialog, which) -> dialog.dismiss());
        }, 10000L);
    }

    /**
     * Restarts the realtime view of an open top panel; nothing happens when no panel is open.
     * stopRealtime below is the counterpart.
     */
    public void startRealtime() {
        try {
            if (stationTopPanelView != null) {
                RealTimeView realTimeView = (RealTimeView) stationTopPanelView.findViewById(R.id.currentRealtimeView);
                if (realTimeView != null) {
                    realTimeView.startRealtime();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void stopRealtime() {
        try {
            if (stationTopPanelView != null) {
                RealTimeView realTimeView = (RealTimeView) stationTopPanelView.findViewById(R.id.currentRealtimeView);
                if (realTimeView != null) {
                    realTimeView.stopRealtime();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void route(String departName, String stopoverName, String arriveName,
                       RouteCalc.IdRouteType routeType) {
        // Runs the search for the given names and type. On error it shows a toast, closes the
        // route on the UI thread and closes progress. A fastest search also runs a fewest-transfer
        // search and draws whichever compareFastTimeInfo picks, or the fastest result alone if the
        // second fails. A fewest-transfer search draws its own result. Results are cloned into new
        // lists, and all drawing goes through UiThreadManager.
        RouteCalc calc;

        calc = new RouteCalc(city_lang);
        calc.calculrateRoute(departName, stopoverName, arriveName, routeType,
                (e, data) -> {
                    if (e != null) {
                        ToastUtil.Show(JStringUtil.getString("routeError_" + lang));
                        UiThreadManager.runOnUiThread(() -> ClickToRoutePanelCloseButton(null));
                        e.printStackTrace();
                        DialogManager.closeAllProgressDialog();
                        return;
                    }
                    if (routeType == RouteCalc.IdRouteType.IdRouteTypeFastest) {
                        mFastTimeStationArray = (ArrayList<JihachulData>) data.clone();
                        RouteCalc changeLessCalc = new RouteCalc(city_lang);
                        changeLessCalc.calculrateRoute(departName, stopoverName, arriveName,
                                RouteCalc.IdRouteType.IdRouteTypeChangeLess,
                                (e1, data1) -> {
                                    if (e1 != null || data1 == null) {
                                        UiThreadManager.runOnUiThread(() -> {
                                            makeRouteBitmap(mFastTimeStationArray);
                                            makeRouteBitmapAnimation();
                                        });
                                        return;
                                    }
                                    mLittleTransferStationArray = (ArrayList<JihachulData>) data1.clone();
                                    UiThreadManager.runOnUiThread(() -> {
                                        ArrayList<JihachulData> arrayList = compareFastTimeInfo(mFastTimeStationArray, mLittleTransferStationArray);
                                        makeRouteBitmap(arrayList);
                                        makeRouteBitmapAnimation();
                                    });

                                });
                    } else {
                        mLittleTransferStationArray = (ArrayList<JihachulData>) data.clone();
                        UiThreadManager.runOnUiThread(() -> {
                            makeRouteBitmap(mLittleTransferStationArray);
                            makeRouteBitmapAnimation();
                        });
                    }
                });
    }

    /**
     * Replaces the route balls, with null data leaving none. Intermediate stations get a ball;
     * first and last are skipped because pins mark them, as are the stopover and any entry named
     * like the one before, so a transfer shows one ball. Transfer stations (exchange not 0) get
     * the _r drawable, others _y. Then positions are applied and the panel rebuilt.
     */
    private void makeRouteBitmap(ArrayList<JihachulData> data) {
        if (pinsViews.size() > 0) {
            for(ImageView i : pinsViews) {
                i.setAnimation(null);
                mainView.removeView(i);
            }
            pinsPoints.clear();
            pinsViews.clear();
        }

        if (data != null) {
            stationArray = data;
            for (int index = 1 ; index < stationArray.size() - 1; index++) {
                JihachulData station = stationArray.get(index);
                if (stopoverJihachul == null || station.getName().equals(stopoverJihachul.getName()) == false) {
                    if (station.getName().equals(stationArray.get(index - 1).getName())) {
                        continue;
                    }
                    ImageView iv = new ImageView(this);
                    iv.setScaleType(ImageView.ScaleType.MATRIX);

                    if ((int) station.getNode().get("exchange") != 0) {// 환승역
                        iv.setImageResource(R.drawable.subway_routeballs_r);
                        IdLog.e(TAG, "" + station.getName());
                    } else {
                        iv.setImageResource(R.drawable.subway_routeballs_y);
                        IdLog.d(TAG, "" + station.getName());
                    }
                    // Index 1 keeps each ball just above the map and below the pins.
                    mainView.addView(iv, 1);
                    pinsViews.add(iv);
                    pinsPoints.add(new PointF(station.getPointX(), station.getPointY()));
                }
            }
            setPinsPosition();
            makeRoutePanel(data);
        }
    }

    /**
     * Pulses route balls from half to full alpha over 300 ms, one after another: each end starts
     * the animation on the next ball, wrapping to the first. With 4 balls the order is 0, 1, 2, 3,
     * 0 and so on. Routes with 2 or fewer balls never start.
     */
    private void makeRouteBitmapAnimation() {
        mPinsAlphaAnimationIndex = 0;
        mPinsAlphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        mPinsAlphaAnimation.setDuration(300);
        mPinsAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                UiThreadManager.runOnUiThread(() -> {
                    if (mPinsAlphaAnimation == null || JihachulActivity.this.pinsViews.size() <= 2) {
                        // 핀이 3개 이상일 때만 움직이게 하자.
                        return;
                    }
                    if (JihachulActivity.this.pinsViews.size() > mPinsAlphaAnimationIndex) {
                        JihachulActivity.this.pinsViews.get(mPinsAlphaAnimationIndex++).
                                startAnimation(mPinsAlphaAnimation);
                    } else { // 첫번째부터 다시 시작한다.
                        mPinsAlphaAnimationIndex = 0;
                        JihachulActivity.this.pinsViews.get(mPinsAlphaAnimationIndex++).
                                startAnimation(mPinsAlphaAnimation);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if ((pinsViews.size() > 2) && (mPinsAlphaAnimation != null)) {
            pinsViews.get(mPinsAlphaAnimationIndex++).
                    startAnimation(mPinsAlphaAnimation);
        }
    }

    private void makeRoutePanel(ArrayList<JihachulData> stationList) {
        // Builds the route panel on first use and refreshes its contents on every recalculation.
        // transferCnt starts at 1 and counts line segments: exchange 1 and 3 each add one, and 2
        // adds one only when the next station is on another line. The panel shows transferCnt - 1,
        // so exchanges 0, 1, 0, 2 with the same next line give 2 segments and show 1.
        int transferCnt = 1;

        // Count line changes; exchange type 2 only counts when the next station is on another line
        for (int i = 0; i < stationList.size(); i++) {
            JihachulData jData = stationList.get(i);
            if (jData.getNode() != null) {
                int exChange = (int) jData.getNode().get("exchange");
                switch (exChange) {
                    case 1:
                        transferCnt++;
                        break;

                    case 2:
                        try {
                            // The last station has no next one; that index error is recorded and
                            // nothing is counted.
                            JihachulData nextJihachulData = stationList.get(i + 1);
                            if (!jData.getLine().equals(nextJihachulData.getLine())) {
                                transferCnt++;
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        break;

                    case 3:
                        transferCnt++;
                        break;

                    default:
                        break;
                }
            }
        }

        // Created once; the listeners below hold on to its buttons, so later calls only refresh
        // the lower part.
        if (routeInfoView == null) {
            routeInfoView = View.inflate(mContext, R.layout.layout_route_info_panel, null);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -1);
            RelativeLayout viewSpace = findViewById(R.id.viewSpace);
            if (getString(R.string.screen_type).equals("tablet")) {
                // On wide tablets the panel is capped at dialog_size, as the top panel is.
                int dialogSize = (int) getResources().getDimensionPixelSize(R.dimen.dialog_size);
                if (getWindow().getDecorView().getWidth() >= dialogSize) {
                    params.width = dialogSize;
                }
            }
            viewSpace.addView(routeInfoView, params);
            Button bestTimeButton = routeInfoView.findViewById(R.id.btn_subway_v2_route_best_time);
            final Button bestTransferButton = routeInfoView.findViewById(R.id.btn_subway_v2_route_best_transfer);
            final Button bestRapidButton = routeInfoView.findViewById(R.id.btn_subway_v2_route_detail_and_rapid_info);
            bestTimeButton.setText(JStringUtil.getString("TimeMove_" + lang));
            bestTimeButton.setSelected(true);
            // In detail mode with the rapid tab showing, tapping fastest only closes the rapid
            // recommendation. Otherwise rapid is hidden, the fastest route searched again and the
            // detail fragment closed.
            bestTimeButton.setOnClickListener(view -> {
                if (!view.isSelected()) {
                    bestTimeButton.setSelected(true);
                    bestTransferButton.setSelected(false);
                    bestRapidButton.setSelected(false);

                    if (routeTabType.equals(RouteTabType.routeDetail) && bestRapidButton.getVisibility() == View.VISIBLE) {
                        ClickToRecommandRapidClose(null);
                        return;
                    }
                    bestRapidButton.setVisibility(View.GONE);
                    ClickToFastestTimeButton(null);
                    RouteDetailFragment routeDetailFragment = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");
                    if (routeDetailFragment != null) {
                        routeDetailFragment.onBackPressed();
                    }
                }
            });

            bestTransferButton.setText(JStringUtil.getString("MoveMove_" + lang));
            bestTransferButton.setSelected(false);
            // Switches to the fewest-transfer route the same way and closes the detail fragment.
            bestTransferButton.setOnClickListener(view -> {
                if (!view.isSelected()) {
                    bestTimeButton.setSelected(false);
                    bestTransferButton.setSelected(true);
                    bestRapidButton.setSelected(false);
                    bestRapidButton.setVisibility(View.GONE);
                    ClickToLittleMoveButton(null);
                    RouteDetailFragment routeDetailFragment = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");
                    if (routeDetailFragment != null) {
                        routeDetailFragment.onBackPressed();
                    }
                }
            });

            bestRapidButton.setText(JStringUtil.getString("recommand_rapid_" + lang));
            bestRapidButton.setTextColor(-11264);
            bestRapidButton.setSelected(false);
            bestRapidButton.setVisibility(View.GONE);
            // Acts only in detail mode and only when not already selected; the work is done by the
            // detail fragment.
            bestRapidButton.setOnClickListener(view -> {
                if (routeTabType.equals(RouteTabType.routeDetail) && !view.isSelected()) {
                    bestTimeButton.setSelected(false);
                    bestTransferButton.setSelected(false);
                    bestRapidButton.setSelected(true);
                    ClickToRecommandRapid(null);
                }
            });

            TextView[] titles = {(TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_title_1)
                    , (TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_title_2)
                    , (TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_title_3)
                    , (TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_title_4)
                    , (TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_title_4_1)};

            titles[0].setText(JStringUtil.getString("route_time_" + lang));
            titles[1].setText(JStringUtil.getString("route_station_count_" + lang));
            titles[2].setText(JStringUtil.getString("route_transfer_" + lang));
            titles[3].setText(JStringUtil.getString("route_price_" + lang));
            titles[4].setText(JStringUtil.getString("route_price_cash_" + lang));
            final Button detailButton = routeInfoView.findViewById(R.id.btn_subway_v2_route_detail_button);
            final Button shareButton = routeInfoView.findViewById(R.id.btn_subway_v2_route_share_button);
            detailButton.setText(JStringUtil.getString("HwanMove_" + lang));
            // Enters detail mode, noting which tab was active, opens the detail fragment and shows
            // the back-to-simple row in place of the detail and share buttons.
            detailButton.setOnClickListener(view -> {
                routeTabType = RouteTabType.routeDetail;
                if (bestTimeButton.isSelected()) {
                    routeState = RouteMenu.fastTime;
                } else {
                    routeState = RouteMenu.aLittleTransfer;
                }

                ClickToDetailViewButton(null);

                View goBackView = routeInfoView.findViewById(R.id.fl_subway_v2_route_close_detail);
                View goBackParentView = (View) goBackView.getParent();
                goBackParentView.setVisibility(View.VISIBLE);
                detailButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
            });

            shareButton.setText(JStringUtil.getString("share_" + lang));
            // stopJihachul must be set here. A null dialog from newInstance is answered with an
            // alert using the time_exception_ text.
            shareButton.setOnClickListener(v -> {
                String cityCode = city_lang;
                RouteShareDialog dialog = RouteShareDialog.newInstance(cityCode, lang, stopJihachul.getName(lang), endTrainTime, "main_result_share_pop");
                if (dialog != null) {
                    dialog.show(getSupportFragmentManager(), "RouteShareDialog");
                    FirebaseAnalytics.getInstance(JihachulActivity.this).logEvent("main_result_share", null);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(JihachulActivity.this);
                    builder.setMessage(JStringUtil.getString("time_exception_" + lang));
                    builder.setNegativeButton(JStringUtil.getStringId("ok_" + lang), null);
                    builder.show();
                }
            });

            showShareTooltip(shareButton);

            TextView goBackText = routeInfoView.findViewById(R.id.tv_subway_v2_route_close_detail_text);
            goBackText.setText(JStringUtil.getString("route_simple_mode_" + lang));
            FrameLayout goBackLayout = routeInfoView.findViewById(R.id.fl_subway_v2_route_close_detail);
            // Returns to the simple summary and hides the detail container. If rapid was selected,
            // the fastest tab is restored and the fragment told to close rapid.
            goBackLayout.setOnClickListener(v -> {
                routeTabType = RouteTabType.routeSimple;
                View goBackParentView = (View) v.getParent();
                goBackParentView.setVisibility(View.GONE);
                RouteDetailFragment fragment = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");
                if (fragment != null) {
                    findViewById(R.id.ll_subway_v2_route_detail).setVisibility(View.GONE);
                }

                if (bestRapidButton.isSelected()) {
                    routeState = RouteMenu.fastTime;
                    bestTimeButton.setSelected(true);
                    bestTransferButton.setSelected(false);
                    bestRapidButton.setSelected(false);
                    if (fragment != null) {
                        fragment.setRecommandRapidClose();
                    }
                }

                bestRapidButton.setVisibility(View.GONE);
                detailButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
            });
            final View goBackParentView = (View) goBackLayout.getParent();
            goBackParentView.setVisibility(View.GONE);
            View closeButton = routeInfoView.findViewById(R.id.btn_subway_v2_close);
            // Shows the review prompt, then clears the route and its pins.
            closeButton.setOnClickListener(view -> {
                AppUtil.showReviewPopup(JihachulActivity.this, lang);
                ClickToRoutePanelCloseButton(view);
            });

            // The main menu is hidden while the route panel shows, unless the station panel
            // already handles that.
            if (((Button) findViewById(R.id.MainMenuButton)).getVisibility() == View.VISIBLE && stationTopPanelView == null) {
                hideMainMenu();
            }
        }
        // Toggles this exact start, stopover and stop combination as a favorite route, checking
        // the database again at each click.
        final FavorateDataBase favoDB = new FavorateDataBase(getBaseContext(), "favorate.db");
        LinearLayout favoLayput2 = routeInfoView.findViewById(R.id.ll_subway_v2_route_favorate_parent);
        final ImageView favorateImage = routeInfoView.findViewById(R.id.iv_subway_v2_route_favorate);
        if (favoDB.hasRouteFavorate(startJihachul, stopoverJihachul, stopJihachul, city_lang)) {
            favorateImage.setSelected(true);
        } else {
            favorateImage.setSelected(false);
        }

        favoLayput2.setOnClickListener(v -> {
            if (!favoDB.hasRouteFavorate(startJihachul, stopoverJihachul, stopJihachul, city_lang)) {
                favoDB.putFavorateInThisRoute(startJihachul, stopoverJihachul, stopJihachul, city_lang);
                favorateImage.setSelected(true);
            } else {
                String startStationCode = startJihachul.getCode();
                String stopoverStationCode = stopoverJihachul != null ? stopoverJihachul.getCode() : null;
                String stopStationCode = stopJihachul.getCode();
                favoDB.deleteFavoStoreRoute(startStationCode, stopoverStationCode, stopStationCode, city_lang);
                favorateImage.setSelected(false);
            }
        });

        ImageView stationImage = routeInfoView.findViewById(R.id.iv_subway_v2_route_start_station_image);
        TextView stationNameTextView = routeInfoView.findViewById(R.id.tv_subway_v2_route_start_station_name);
        // Start and end labels come from the first and last entries of the list, with their line
        // marks.
        JihachulData jData = stationList.get(0);
        stationImage.setBackgroundResource(JLineMarks.getLineMarkResourceNormal(city_lang, jData));
        stationNameTextView.setText(jData.getName(lang));
        stationNameTextView.setSelected(true);

        stationImage = routeInfoView.findViewById(R.id.iv_subway_v2_route_end_station_image);
        stationNameTextView = routeInfoView.findViewById(R.id.tv_subway_v2_route_end_station_name);
        jData = stationList.get(stationList.size() - 1);
        stationImage.setBackgroundResource(JLineMarks.getLineMarkResourceNormal(city_lang, jData));
        stationNameTextView.setText(jData.getName(lang));
        stationNameTextView.setSelected(true);

        ImageView reverseImage = routeInfoView.findViewById(R.id.iv_subway_v2_route_reverse);
        // Swaps start and stop, keeps the stopover, and searches again.
        reverseImage.setOnClickListener(view -> {
            JihachulData tempJihachulData = startJihachul;
            startJihachul = stopJihachul;
            stopJihachul = tempJihachulData;

            StartPathCalculate();
            FirebaseAnalytics.getInstance(this).logEvent("route_reverse", null);
        });
        showReverseRouteTooltip(reverseImage);

        TextView[] infos = {(TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_content_1)
                , (TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_content_2)
                , (TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_content_3)
                , (TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_content_4)
                , (TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_content_4_1)};

        infos[0].setText("-");
        infos[1].setText("-");
        // With null, updateTimeInfo computes the times itself from the current clock.
        updateTimeInfo(null);
        if (transferCnt <= 1) {
            infos[2].setText("-");
        } else {
            infos[2].setText(String.valueOf(transferCnt - 1));
        }

        OriginDatabaseStore ODBS = new OriginDatabaseStore(getBaseContext(), city_lang + ".db");
        DecimalFormat formatter = new DecimalFormat("#,###");
        // A fee of 0 or less shows a dash. Otherwise the cash price is the fee plus 100: 1,400
        // shows as 1,400 (1,500).
        int fee = ODBS.getFares(stationList);
        if (fee <= 0) {
            infos[3].setText("-");
            infos[4].setText("");
        } else {
            infos[3].setText(formatter.format(fee));
            fee += 100;
            infos[4].setText("(" + formatter.format(fee) + ")");
        }

        // History key is route:start:stop, or route:start:stopover:stop with a stopover. An
        // existing entry is updated instead of added.
        SearchDataStore searchDB = new SearchDataStore(getBaseContext(), "search.db");
        String stationList2 = "route";
        stationList2 += ":";
        String startCode = startJihachul.getCode();
        stationList2 += startCode;
        stationList2 += ":";

        if (stopoverJihachul == null) {
            String stopCode = stopJihachul.getCode();
            stationList2 += stopCode;
        } else {
            String stopOverCode = stopoverJihachul.getCode();
            stationList2 += stopOverCode;
            stationList2 += ":";
            String stopCode = stopJihachul.getCode();
            stationList2 += stopCode;
        }
        Favorate favorateData = new Favorate();
        favorateData.setStation_code(stationList2);
        favorateData.setCityText(city_lang);
        if (!searchDB.getHasFavorateWithCode(stationList2, city_lang)) {
            searchDB.putFavorateInThisStation(favorateData);
        } else {
            searchDB.updateFavorateInThisStation(favorateData);
        }

        routeInfoView.setVisibility(View.VISIBLE);
        // In detail mode the detail view is reopened after a recalculation; otherwise the progress
        // dialog closes here.
        if (routeTabType.equals(RouteTabType.routeDetail)) {
            ClickToDetailViewButton(null);
        } else {
            DialogManager.closeAllProgressDialog();
        }

        GoogleAnalyticsManager.logEvent(getBaseContext(), "RouteResult", "RouteResult", "Detail"
                , null);
    }

    /**
     * Closes the detail fragment, removes the route panel, resets the map animation and restores
     * the menu when no station panel is open. It then clears endpoints, route and route state;
     * with everything null, setPinsPosition removes every pin and ball.
     */
    private void ClickToRoutePanelCloseButton(View view) {
        RouteDetailFragment routeDetailFragment = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");
        if (routeDetailFragment != null) {
            routeDetailFragment.onBackPressed();
        }

        if (routeInfoView != null) {
            ViewGroup viewGroup = (ViewGroup) routeInfoView.getParent();
            viewGroup.removeView(routeInfoView);
            routeInfoView = null;
            MapImageView.animationOrigin(null);

            if (((Button) findViewById(R.id.MainMenuButton)).getVisibility() == View.GONE && stationTopPanelView == null) {
                showMainMenu();
            }
        }
        startJihachul = null;
        stopJihachul = null;
        stopoverJihachul = null;
        stationArray = null;
        rType = RouteCalc.IdRouteType.IdRouteTypeFastest;
        routeState = RouteMenu.fastTime;
        routeTabType = RouteTabType.routeSimple;
        setPinsPosition();
    }

    /**
     * Switches to the fastest type and searches again with the current endpoints;
     * ClickToLittleMoveButton does the same for fewest transfers.
     */
    private void ClickToFastestTimeButton(View view) {
        GoogleAnalyticsManager.logEvent(getBaseContext(), "RouteResult", "RouteResult", "ShortestTime"
                , null);
        routeState = RouteMenu.fastTime;
        rType = RouteCalc.IdRouteType.IdRouteTypeFastest;
        DialogManager.showProgressDialog(JihachulActivity.this, "", JStringUtil.getString("calculRoute_" + lang));
        ThreadPoolManager.run(pathCalcRunnable);
    }

    private void ClickToLittleMoveButton(View view) {
        GoogleAnalyticsManager.logEvent(getBaseContext(), "RouteResult", "RouteResult", "LeastTransfer"
                , null);
        routeState = RouteMenu.aLittleTransfer;
        rType = RouteCalc.IdRouteType.IdRouteTypeChangeLess;
        DialogManager.showProgressDialog(JihachulActivity.this, "", JStringUtil.getString("calculRoute_" + lang));
        ThreadPoolManager.run(pathCalcRunnable);
    }

    /**
     * Forwards to the detail fragment when it exists; without it nothing happens.
     * ClickToRecommandRapidClose below is the counterpart.
     */
    private void ClickToRecommandRapid(View view) {
        RouteDetailFragment routeDetailFragment = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");
        if (routeDetailFragment != null) {
            routeDetailFragment.setRecommandRapid();
        }
    }

    private void ClickToRecommandRapidClose(View view) {
        RouteDetailFragment routeDetailFragment = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");
        if (routeDetailFragment != null) {
            routeDetailFragment.setRecommandRapidClose();
        }
    }

    /**
     * Opens the detail fragment, or just shows it again if it already exists. A new fragment
     * receives stationArray, the exit badge's tag and rType, plus the time and day set by
     * updateTimeInfo. Its callbacks toggle the rapid tab and redraw the summary times.
     */
    private void ClickToDetailViewButton(View view) {
        RouteDetailFragment routeDetailFragment = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");

        if (routeDetailFragment == null) {
            String imageGravity = null;
            if (exitNumPin != null) {
                imageGravity = (String) exitNumPin.getTag();
            }
            routeDetailFragment = RouteDetailFragment.newInstance(city_lang, lang, stationArray, imageGravity, rType);
            routeDetailFragment.setCurrentTime(hours, minute, second, dayString);
            routeDetailFragment.setRouteDetailRecommandRapidCallback(enable -> UiThreadManager.runOnUiThread(() -> {
                try {
                    if (routeInfoView != null) {
                        final Button bestRapidButton = routeInfoView.findViewById(R.id.btn_subway_v2_route_detail_and_rapid_info);
                        if (enable) {
                            bestRapidButton.setVisibility(View.VISIBLE);
                        } else {
                            bestRapidButton.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }));
            // When the fragment changes the route data, the summary times are redrawn from its
            // list instead of the current clock.
            routeDetailFragment.setRouteDetailDataChanageCallback(resultList -> updateTimeInfo(resultList));
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.ll_subway_v2_route_detail, routeDetailFragment, "RouteDetailFragment");
            transaction.commitAllowingStateLoss();

            findViewById(R.id.ll_subway_v2_route_detail).setVisibility(View.VISIBLE);
            // Progress is shown only when a new fragment is created.
            DialogManager.showProgressDialog(JihachulActivity.this, "", JStringUtil.getString("calculRoute_" + lang));
        } else {
            findViewById(R.id.ll_subway_v2_route_detail).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles results from the side fragments, dispatched on the type extra. GPS opens the popup
     * on a station, ROUTE and SHORTCUT set endpoints from the bundle, and POI sets the destination
     * with an exit badge. The last three also frame the map on the chosen stations and recalculate
     * the route. Only RESULT_OK is handled, and any failure is recorded.
     */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        IdLog.d(TAG, "onFragmentResult");
        if(resultCode == RESULT_OK) {
            try {
                Bundle b = data.getExtras();
                String type = b.getString("type");

                IdLog.d(TAG, type);

                if(type.equalsIgnoreCase("GPS")) {
                    ZModeDataBase_Store stroe = new ZModeDataBase_Store(this, city_lang + ".zdb");
                    // The bundle keys are used as they stand; a missing station object is looked
                    // up from the code extra.
                    JihachulData mGPSJihachulData = (JihachulData)b.get("jihahcul data");
                    if(mGPSJihachulData == null) {
                        mGPSJihachulData = new JihachulData();
                        mGPSJihachulData = stroe.getJihachulForStationCode(b.getString("code"));
                        Stations = stroe.getStationListLikeName(mGPSJihachulData.getName());
                    }
                    else {
                        Stations = stroe.getStationListLikeName(mGPSJihachulData.getName());
                    }

                    // Same filtering as a tap, with i stepped back after each removal so no
                    // element is skipped.
                    for(int i=0;i<Stations.size();i++) {
                        if(Stations.get(i).getCode().contains("|") || Stations.get(i).getCode().contains("ITX")) {
                            Stations.remove(i);
                            i = i-1;
                        }
                    }
                    // Selects the entry whose code matches the chosen station, or the first one if
                    // none matches.
                    stationsIndex = -1;
                    for(int i=0;i<Stations.size();i++) {
                        if(Stations.get(i).getCode().equals(mGPSJihachulData.getCode())) {
                            stationsIndex = i;
                            break;
                        }
                    }
                    if(stationsIndex < 0) {
                        stationsIndex = 0;
                    }
					// Posted so the popup is built after the current frame.
					mainView.post(() -> MakeStationPopup(stationsIndex));
                }
                else if(type.equalsIgnoreCase("ROUTE")) {
                    // ROUTE: every existing pin is removed before new ones are made from the
                    // bundle. Start and stop must both be present.
                    if(startPin != null) {
                        startPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(startPin);
                        startPin = null;
                    }
                    if(stopoverPin != null) {
                        stopoverPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(stopoverPin);
                        stopoverPin = null;
                    }
                    if(stopPin != null) {
                        stopPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(stopPin);
                        stopPin = null;
                    }
                    if(exitNumPin != null) {
                        exitNumPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(exitNumPin);
                        exitNumPin = null;
                    }

                    startJihachul   = (JihachulData)b.get("jihahcul data");
                    stopoverJihachul   = (JihachulData)b.get("jihahcul vdata");
                    stopJihachul   = (JihachulData)b.get("jihahcul edata");

                    // Image coordinates are station points times gop times 2; all framing below
                    // works in these.
                    float x1 = startJihachul.getPointX() * gop * 2f;
                    float x2 = 0f;
                    float x3 = 0f;

                    float y1 = startJihachul.getPointY() * gop * 2f;
                    float y2 = 0f;
                    float y3 = 0f;

                    startPin = new ImageView(this);
                    startPin.setScaleType(ScaleType.MATRIX);
                    startPin.setImageResource(R.drawable.subway_map_pin_start);
                    startPin.setAnimation(MakePinAnimation());
                    mainView.addView(startPin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    if(stopoverJihachul != null) {
                        x2 = stopoverJihachul.getPointX() * gop * 2f;
                        y2 = stopoverJihachul.getPointY() * gop * 2f;
                        stopoverPin = new ImageView(this);
                        stopoverPin.setScaleType(ScaleType.MATRIX);
                        stopoverPin.setImageResource(R.drawable.subway_map_pin_pause);
                        stopoverPin.setAnimation(MakePinAnimation());
                        mainView.addView(stopoverPin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    x3 = stopJihachul.getPointX() * gop * 2f;
                    y3 = stopJihachul.getPointY() * gop * 2f;
                    stopPin = new ImageView(this);
                    stopPin.setScaleType(ScaleType.MATRIX);
                    stopPin.setImageResource(R.drawable.subway_map_pin_stop);
                    stopPin.setAnimation(MakePinAnimation());
                    mainView.addView(stopPin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    float zoomRate = 1f;
                    float[] mMatrixValues = new float[9];

                    float view_width = MapImageView.getWidth();
                    float view_height = MapImageView.getHeight();

                    float xdiff = 0f;
                    float ydiff = 0f;

                    float x_max;
                    float x_min;
                    float y_max;
                    float y_min;

                    // The framing box covers two or three points, but only its centre enters the
                    // calculation: xdiff and ydiff are the centre's offset from half the view.
                    if(b.get("jihahcul vdata") != null) {
                        x_max = Math.max(x1, Math.max(x2,x3));
                        x_min = Math.min(x1, Math.min(x2,x3));
                        y_max = Math.max(y1, Math.max(y2,y3));
                        y_min = Math.min(y1, Math.min(y2,y3));

                        xdiff = Math.abs(x_max+x_min)/2f - view_width/2f;
                        ydiff = Math.abs(y_max+y_min)/2f - view_height/2f;
                    }
                    else {
                        x_max = Math.max(x1, x3);
                        x_min = Math.min(x1, x3);
                        y_max = Math.max(y1, y3);
                        y_min = Math.min(y1, y3);

                        xdiff = Math.abs(x_max+x_min)/2f - view_width/2f;
                        ydiff = Math.abs(y_max+y_min)/2f - view_height/2f;
                    }

                    float xd = 1f;
                    float yd = 1;

                    if(xdiff != 0) {
                        xd = Math.abs(view_width/xdiff);
                    }
                    if(ydiff != 0) {
                        yd = Math.abs(view_height/ydiff);
                    }

                    // Zoom heuristic: xd and yd compare the view size with that offset, their sum
                    // is divided at least once by 2, or by 3 if either exceeds 2, until it is at
                    // most 2, then clamped to 0.5..2. For a 1000x1600 view centred on (1000,
                    // 1600), xd and yd are 2, the sum 4 becomes 2, and the zoom is 2.
                    zoomRate = (xd + yd);
                    float divisor = 2f;
                    if(xd > 2 || yd > 2) {
                        divisor = 3f;
                    }
                    do {
                        zoomRate = zoomRate/divisor;
                    } while(zoomRate > 2);
                    if(zoomRate < 0.5f) zoomRate = 0.5f; //안전장치
                    if(zoomRate > 2f) zoomRate = 2f; //안전장치

                    // The translation is recomputed at the chosen zoom and clamped to 0..(image
                    // size x zoom - view size). In that example it is 1500 and 2400 before
                    // clamping.
                    xdiff = Math.abs(x_max+x_min)/2f*zoomRate - view_width/2f;
                    if(xdiff < 0) xdiff = 0f;
                    if(xdiff > (MapImageView.getDrawable().getIntrinsicWidth() * zoomRate) - view_width ) xdiff = (MapImageView.getDrawable().getIntrinsicWidth() * zoomRate) - view_width;
                    ydiff = Math.abs(y_max+y_min)/2f*zoomRate - view_height/2f;
                    if(ydiff < 0) ydiff = 0f;
                    if(ydiff > (MapImageView.getDrawable().getIntrinsicHeight() * zoomRate) - view_height ) ydiff = (MapImageView.getDrawable().getIntrinsicHeight() * zoomRate) - view_height;
                    mMatrixValues[0] = zoomRate;
                    mMatrixValues[4] = zoomRate;
                    mMatrixValues[2] = -xdiff;
                    mMatrixValues[5] = -ydiff;

                    MapImageView.setContentPos(mMatrixValues);
                    // The map then animates to the framed position.
                    MapImageView.animationOrigin(new PointF(-xdiff, -ydiff));
                    StartPathCalculate();
                }
                else if(type.equalsIgnoreCase("POI")) {
                    // POI: the destination and its exit badge are replaced; start and stopover are
                    // kept.
                    if(stopPin != null) {
                        stopPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(stopPin);
                        stopPin = null;
                    }
                    if(exitNumPin != null) {
                        exitNumPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(exitNumPin);
                        exitNumPin = null;
                    }
                    SubwayExit mSubwayExitData = (SubwayExit)b.get("data");
                    String stationName = b.getString("stationName");
                    String stationCode = b.getString("stationCode");
                    String exitNumber = b.getString("exitNumber");

                    ZModeDataBase_Store stroe = new ZModeDataBase_Store(this, city_lang + ".zdb");
                    // The destination is the station with the code from the bundle.
                    stopJihachul = stroe.getJihachulForStationCode(stationCode);

                    float x1 = 0;
                    float x3 = stopJihachul.getPointX() * gop * 2f;

                    float y1 = 0;
                    float y3 = stopJihachul.getPointY() * gop * 2f;

                    stopPin = new ImageView(this);
                    stopPin.setScaleType(ScaleType.MATRIX);
                    stopPin.setImageResource(R.drawable.subway_map_pin_stop);
                    stopPin.setAnimation(MakePinAnimation());
                    mainView.addView(stopPin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    // The badge's tag keeps the exit number; ClickToDetailViewButton passes it to
                    // the detail fragment.
                    exitNumPin = new ImageView(this);
                    exitNumPin.setScaleType(ScaleType.MATRIX);
                    exitNumPin.setImageResource(JLineMarks.getMapExitNumMarkResource(mContext, lang, exitNumber));
                    exitNumPin.setAnimation(MakePinAnimation());
                    exitNumPin.setTag(exitNumber);
                    mainView.addView(exitNumPin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    // Without a start, the destination stands alone in the framing box.
                    if(startJihachul != null) {
                        x1 = startJihachul.getPointX() * gop * 2f;
                        y1 = startJihachul.getPointY() * gop * 2f;
                    }
                    else {
                        x1 = stopJihachul.getPointX() * gop * 2f;
                        y1 = stopJihachul.getPointY() * gop * 2f;
                    }

                    float x2 = 0f;
                    float y2 = 0f;

                    float zoomRate = 1f;
                    float[] mMatrixValues = new float[9];

                    float view_width = MapImageView.getWidth();
                    float view_height = MapImageView.getHeight();

                    float xdiff = 0f;
                    float ydiff = 0f;

                    float x_max;
                    float x_min;
                    float y_max;
                    float y_min;

                    // A stopover kept from an earlier ROUTE or SHORTCUT is taken into the box.
                    if(stopoverJihachul != null) {
                        x2 = stopoverJihachul.getPointX() * gop * 2f;
                        y2 = stopoverJihachul.getPointY() * gop * 2f;

                        x_max = Math.max(x1, Math.max(x2,x3));
                        x_min = Math.min(x1, Math.min(x2,x3));
                        y_max = Math.max(y1, Math.max(y2,y3));
                        y_min = Math.min(y1, Math.min(y2,y3));

                        xdiff = Math.abs(x_max+x_min)/2f - view_width/2f;
                        ydiff = Math.abs(y_max+y_min)/2f - view_height/2f;
                    }
                    else {
                        x_max = Math.max(x1, x3);
                        x_min = Math.min(x1, x3);
                        y_max = Math.max(y1, y3);
                        y_min = Math.min(y1, y3);

                        xdiff = Math.abs(x_max+x_min)/2f - view_width/2f;
                        ydiff = Math.abs(y_max+y_min)/2f - view_height/2f;
                    }


                    float xd = 1f;
                    float yd = 1;

                    if(xdiff != 0) {
                        xd = Math.abs(view_width/xdiff);
                    }
                    if(ydiff != 0) {
                        yd = Math.abs(view_height/ydiff);
                    }

                    zoomRate = (xd + yd);
                    float divisor = 2f;
                    if(xd > 2 || yd > 2) {
                        divisor = 3f;
                    }
                    do {
                        zoomRate = zoomRate/divisor;
                    } while(zoomRate > 2);
                    if(zoomRate < 0.5f) zoomRate = 0.5f; //안전장치
                    if(zoomRate > 2f) zoomRate = 2f; //안전장치

                    xdiff = Math.abs(x_max+x_min)/2f*zoomRate - view_width/2f;
                    if(xdiff < 0) xdiff = 0f;
                    if(xdiff > (MapImageView.getDrawable().getIntrinsicWidth() * zoomRate) - view_width ) xdiff = (MapImageView.getDrawable().getIntrinsicWidth() * zoomRate) - view_width;
                    ydiff = Math.abs(y_max+y_min)/2f*zoomRate - view_height/2f;
                    if(ydiff < 0) ydiff = 0f;
                    if(ydiff > (MapImageView.getDrawable().getIntrinsicHeight() * zoomRate) - view_height ) ydiff = (MapImageView.getDrawable().getIntrinsicHeight() * zoomRate) - view_height;
                    mMatrixValues[0] = zoomRate;
                    mMatrixValues[4] = zoomRate;
                    mMatrixValues[2] = -xdiff;
                    mMatrixValues[5] = -ydiff;

                    MapImageView.setContentPos(mMatrixValues);
                    // The animation origin here is the destination's image point, not the negated
                    // translation used by ROUTE and SHORTCUT.
                    MapImageView.animationOrigin(new PointF(x3, y3));
                    StartPathCalculate();
                }
                else if(type.equalsIgnoreCase("SHORTCUT")) {
                    // SHORTCUT: any subset of the three stations may be set. Missing points are
                    // copied from present ones, so the framing box shrinks onto what exists.
                    if(startPin != null) {
                        startPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(startPin);
                        startPin = null;
                    }
                    if(stopoverPin != null) {
                        stopoverPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(stopoverPin);
                        stopoverPin = null;
                    }
                    if(stopPin != null) {
                        stopPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(stopPin);
                        stopPin = null;
                    }
                    if(exitNumPin != null) {
                        exitNumPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(exitNumPin);
                        exitNumPin = null;
                    }

                    startJihachul   = (JihachulData)b.get("jihahcul startData");
                    stopoverJihachul   = (JihachulData)b.get("jihahcul stopbyData");
                    stopJihachul   = (JihachulData)b.get("jihahcul arriveData");

                    // With none of the three set, only the old pins are cleared and nothing is
                    // framed or searched.
                    if(startJihachul != null || stopoverJihachul != null || stopJihachul != null) {

                        float x1 = 0f;
                        float x2 = 0f;
                        float x3 = 0f;

                        float y1 = 0f;
                        float y2 = 0f;
                        float y3 = 0f;

                        if(startJihachul != null) {
                            x1 = startJihachul.getPointX() * gop * 2f;
                            y1 = startJihachul.getPointY() * gop * 2f;

                            startPin = new ImageView(this);
                            startPin.setScaleType(ScaleType.MATRIX);
                            startPin.setImageResource(R.drawable.subway_map_pin_start);
                            startPin.setAnimation(MakePinAnimation());
                            mainView.addView(startPin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }

                        if(stopoverJihachul != null) {
                            x2 = stopoverJihachul.getPointX() * gop * 2f;
                            y2 = stopoverJihachul.getPointY() * gop * 2f;
                            stopoverPin = new ImageView(this);
                            stopoverPin.setScaleType(ScaleType.MATRIX);
                            stopoverPin.setImageResource(R.drawable.subway_map_pin_pause);
                            stopoverPin.setAnimation(MakePinAnimation());
                            mainView.addView(stopoverPin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                        if(stopJihachul != null) {
                            x3 = stopJihachul.getPointX() * gop * 2f;
                            y3 = stopJihachul.getPointY() * gop * 2f;
                            stopPin = new ImageView(this);
                            stopPin.setScaleType(ScaleType.MATRIX);
                            stopPin.setImageResource(R.drawable.subway_map_pin_stop);
                            stopPin.setAnimation(MakePinAnimation());
                            mainView.addView(stopPin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }

                        float zoomRate = 1f;
                        float[] mMatrixValues = new float[9];

                        float view_width = MapImageView.getWidth();
                        float view_height = MapImageView.getHeight();

                        float xdiff = 0f;
                        float ydiff = 0f;

                        float x_max;
                        float x_min;
                        float y_max;
                        float y_min;

                        // Only a stopover: all three points coincide, so the view centres on it.
                        if(stopoverJihachul != null && (startJihachul == null && stopJihachul == null)) { // 경유지만 설정됨
                            x1 = x2;
                            x3 = x2;

                            y1 = y2;
                            y3 = y2;

                            x_max = Math.max(x1, Math.max(x2,x3));
                            x_min = Math.min(x1, Math.min(x2,x3));
                            y_max = Math.max(y1, Math.max(y2,y3));
                            y_min = Math.min(y1, Math.min(y2,y3));

                            xdiff = Math.abs(x_max+x_min)/2f - view_width/2f;
                            ydiff = Math.abs(y_max+y_min)/2f - view_height/2f;

                        }
                        else if(stopoverJihachul != null) { // 경유지와 출발 또는 도착 설정됨
                            // Stopover and one endpoint: the missing endpoint takes the stopover's
                            // point.
                            if(startJihachul == null && stopJihachul != null) { //출발 없으 도착만
                                x1 = x2;
                                y1 = y2;
                            }
                            else if(startJihachul != null && stopJihachul == null) { //출발 있으나 도착 없음
                                x3 = x2;
                                y3 = y2;
                            }

                            x_max = Math.max(x1, Math.max(x2,x3));
                            x_min = Math.min(x1, Math.min(x2,x3));
                            y_max = Math.max(y1, Math.max(y2,y3));
                            y_min = Math.min(y1, Math.min(y2,y3));

                            xdiff = Math.abs(x_max+x_min)/2f - view_width/2f;
                            ydiff = Math.abs(y_max+y_min)/2f - view_height/2f;
                        }
                        else { // 경유지 없음
                            // No stopover: a single endpoint stands for both ends of the box.
                            if(startJihachul == null && stopJihachul != null) { //출발 없으 도착만
                                x1 = x3;
                                y1 = y3;
                            }
                            else if(startJihachul != null && stopJihachul == null) { //출발 있으나 도착 없음
                                x3 = x1;
                                y3 = y1;
                            }

                            x_max = Math.max(x1,x3);
                            x_min = Math.min(x1,x3);
                            y_max = Math.max(y1,y3);
                            y_min = Math.min(y1,y3);

                            xdiff = Math.abs(x_max+x_min)/2f - view_width/2f;
                            ydiff = Math.abs(y_max+y_min)/2f - view_height/2f;
                        }

                        float xd = 1f;
                        float yd = 1;

                        if(xdiff != 0) {
                            xd = Math.abs(view_width/xdiff);
                        }
                        if(ydiff != 0) {
                            yd = Math.abs(view_height/ydiff);
                        }
                        zoomRate = (xd + yd);
                        float divisor = 2f;
                        if(xd > 2 || yd > 2) {
                            divisor = 3f;
                        }
                        do {
                            zoomRate = zoomRate/divisor;
                        } while(zoomRate > 2);

                        if(zoomRate < 0.5f) zoomRate = 0.5f; //안전장치
                        if(zoomRate > 2f) zoomRate = 2f; //안전장치

                        xdiff = Math.abs(x_max+x_min)/2f*zoomRate - view_width/2f;
                        if(xdiff < 0) xdiff = 0f;
                        if(xdiff > (MapImageView.getDrawable().getIntrinsicWidth() * zoomRate) - view_width ) xdiff = (MapImageView.getDrawable().getIntrinsicWidth() * zoomRate) - view_width;

                        ydiff = Math.abs(y_max+y_min)/2f*zoomRate - view_height/2f;
                        if(ydiff < 0) ydiff = 0f;
                        if(ydiff > (MapImageView.getDrawable().getIntrinsicHeight() * zoomRate) - view_height ) ydiff = (MapImageView.getDrawable().getIntrinsicHeight() * zoomRate) - view_height;

                        mMatrixValues[0] = zoomRate;
                        mMatrixValues[4] = zoomRate;
                        mMatrixValues[2] = -xdiff;
                        mMatrixValues[5] = -ydiff;

                        MapImageView.setContentPos(mMatrixValues);
                        MapImageView.animationOrigin(new PointF(-xdiff, -ydiff));
                        StartPathCalculate();
                    }
                }
            }
            catch(Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Dismisses any open download dialog before showing a new one, so only one exists under the
     * download tag. The new one cannot be cancelled by back.
     */
    public void setClickUpdateButton(String _city_lang) {
        DialogFragment dataDownLoadFragment;

        dataDownLoadFragment = (DialogFragment)getSupportFragmentManager().findFragmentByTag("download");
        if (dataDownLoadFragment != null)
        {
            try{
                dataDownLoadFragment.getDialog().dismiss();
            }catch(Exception ex) { FirebaseCrashlytics.getInstance().recordException(ex);}
        }

        DialogFragment downloadFragment = DataDownLoadFragment.newInstance(_city_lang, lang, footer, max_version, _mapDownloaded, updatesMap);
        downloadFragment.setCancelable(false);
        downloadFragment.show(getSupportFragmentManager(), "download");
    }

    public void HideUpdateDownloadProgressAndRefresh()
    {

        // Called when the download finishes. It drops the download connection, saves the city with
        // the stored position fields (not the live map matrix), dismisses the dialog and finishes.
        if(downLoadConnec!=null) {
            downLoadConnec = null;
        }

        //값 저장
        SetSavePoint(contentzoom, contentx, contenty, city_lang);

        DialogFragment dataDownLoadFragment;

        dataDownLoadFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("download");
        if (dataDownLoadFragment != null)
        {
            dataDownLoadFragment.getDialog().dismiss();
        }

        // 0 is RESULT_CANCELED, unlike the RESULT_OK used by the normal exit.
        setResult(0);
        this.finish();
    }

    /**
     * Detaches the popup from its parent and nulls it, so MakeStationPopup inflates a fresh one
     * next time.
     */
    private void closeStationPanelView() {
        if(stationPanelView !=null) {
            ((ViewGroup) stationPanelView.getParent()).removeView(stationPanelView);
            stationPanelView = null;
        }
    }

    /**
     * Stops realtime updates before the views go away, restores the main menu or route panel, then
     * detaches the top panel and nulls it.
     */
    private void closeStationTopPanelView() {

        if (stationTopPanelView != null) {
            Button bt;

            stopRealtime();


            View top_pannel_view = stationTopPanelView.findViewById(R.id.top_pannel_view);
            View currentRealtimeView = stationTopPanelView.findViewById(R.id.currentRealtimeView);

            top_pannel_view.setVisibility(View.GONE);
            currentRealtimeView.setVisibility(View.GONE);

            bt = (Button) this.findViewById(R.id.MainMenuButton);

            if (bt.getVisibility() == View.GONE && routeInfoView==null) {
                showMainMenu();
            }

            if (routeInfoView != null)
                routeInfoView.setVisibility(View.VISIBLE);

            ViewGroup parent = (ViewGroup) stationTopPanelView.getParent();

            if (parent != null)
                parent.removeView(stationTopPanelView);

            stationTopPanelView = null;
        }
    }

    /**
     * Uses a hardware layer only if the GL maximum texture size exceeds the map bitmap's width;
     * otherwise a software layer. A hardware texture cannot exceed that size.
     */
    private void CheckHardwareAccelerator() {

        try {

            int maximumTextureSizeSfv =  GetMaxtextureSizeSurfaceView.getMaximumTextureSize();
            IdLog.i(TAG, "gl maximum texture size "+maximumTextureSizeSfv + " map size "+MapImageView.getImageBitmap().getWidth());

            if(maximumTextureSizeSfv > MapImageView.getImageBitmap().getWidth())
            {
                MapImageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                IdLog.i(TAG, "LAYER_TYPE_HARDWARE");
            }
            else
            {
                MapImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                IdLog.i(TAG, "LAYER_TYPE_SOFTWARE");
            }

        }catch (Exception ex) { FirebaseCrashlytics.getInstance().recordException(ex); }
    }

    /**
     * With null, computes the route timetable from the current time; if no train runs now, it
     * falls back to 05:00:00 and shows a toast. It then takes the first train of the first segment
     * and the last train of the last segment as start and end times. The lead time and count are
     * written into the route panel on the UI thread.
     */
    private void updateTimeInfo(ArrayList<HashMap<Object, Object> > recentRouteArray){
        try {

            if(recentRouteArray==null) {
                RouteCalculrate routeCalculrate = new RouteCalculrate(city_lang, lang, stationArray, rType);
                Calendar calendar;
                calendar = Calendar.getInstance();
                hours = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                second = calendar.get(Calendar.SECOND);

                recentRouteArray = routeCalculrate.getRouteArray(hours, minute, second, null);
                if (!routeCalculrate.checkValidRoute(recentRouteArray)) {
                    // no train running now: fall back to the first train of the day
                    hours = 5;
                    minute = 0;
                    second = 0;
                    recentRouteArray = routeCalculrate.getRouteArray(hours, minute, second, null);

                    ToastUtil.Show(JStringUtil.getStringId("since_no_train_is_running_info_based_on_the_first_train_will_be_provided_"+lang));
                }
                dayString = routeCalculrate.getDayString();

            }

            // Each item of recentRouteArray is a segment with a trains list; the first and last
            // entries bound the whole trip.
            ArrayList<HashMap<Object, Object> > trainArray = (ArrayList<HashMap<Object, Object>>) recentRouteArray.get(0).get("trains");
            ArrayList<HashMap<Object, Object> > trainEndArray = (ArrayList<HashMap<Object, Object>>) recentRouteArray.get(recentRouteArray.size()-1).get("trains");
            RouteDetailTrainVO startTrainVO = new RouteDetailTrainVO((HashMap<Object, Object>) trainArray.get(0));
            RouteDetailTrainVO endTrainVO = new RouteDetailTrainVO((HashMap<Object, Object>) trainEndArray.get(trainEndArray.size()-1));
            String startTimeArray[] = startTrainVO.minutes.split(":");
            String endTimeArray[] = endTrainVO.minutes.split(":");
            // A time of 08:15:30 becomes 8*3600 + 15*60 + 30 = 29730 seconds.
            startTrainTime = Integer.valueOf(startTimeArray[0]) * 3600 + Integer.valueOf(startTimeArray[1]) * 60 + Integer.valueOf(startTimeArray[2]);
            endTrainTime = Integer.valueOf(endTimeArray[0]) * 3600 + Integer.valueOf(endTimeArray[1]) * 60 + Integer.valueOf(endTimeArray[2]);
            int trainCount = 0;
            // Each segment contributes its train count minus one, and the total fills the second
            // info field.
            for(int i = 0;i<recentRouteArray.size();i++){
                HashMap<Object, Object> itemMap = recentRouteArray.get(i);
                ArrayList<HashMap<Object, Object> > _trainArray = (ArrayList<HashMap<Object, Object>>) itemMap.get("trains");
                trainCount += _trainArray.size() - 1;
            }
            final int finalTrainCount = trainCount;

            UiThreadManager.runOnUiThread(()->{
                try {
                    // For b = 3900 seconds, 65 minutes: the hour part is 1 and uses the singular
                    // routeAtrixh_ key; the minute part is 5 and uses the plural routeAtrixms_
                    // key. Hours use the plural key only from 2 up, minutes the singular key only
                    // at exactly 1.
                    int b = (endTrainTime - startTrainTime);
                    TextView routeLeadTimeTextView = routeInfoView.findViewById(R.id.tv_subway_v2_route_info_content_1);
                    TextView tv_subway_v2_route_info_content_2 = routeInfoView.findViewById(R.id.tv_subway_v2_route_info_content_2);

                    String diffHourMinuteString = "";
                    if(b/60>=60)
                    {
                        if(b/60/60>1)
                            diffHourMinuteString += String.format(JStringUtil.getString("routeAtrixhs_"+lang), b/60/60)+" ";
                        else
                            diffHourMinuteString += String.format(JStringUtil.getString("routeAtrixh_"+lang), b/60/60)+" ";
                    }
                    if(b/60%60>0)
                    {
                        if(b/60%60==1)
                            diffHourMinuteString += String.format(JStringUtil.getString("routeAtrixm_" + lang), b/60%60)+" ";
                        else
                            diffHourMinuteString += String.format(JStringUtil.getString("routeAtrixms_" + lang), b/60%60)+" ";
                    }

                    routeLeadTimeTextView.setSelected(true);
                    routeLeadTimeTextView.setText(diffHourMinuteString);
                    tv_subway_v2_route_info_content_2.setText(String.valueOf(finalTrainCount));

                }catch(Exception e) { FirebaseCrashlytics.getInstance().recordException(e);}
            });
        }catch(Exception e) { FirebaseCrashlytics.getInstance().recordException(e);}
    }

    /**
     * Times both routes from now and returns the fewest-transfer route when it arrives no later
     * than the fastest: arrivals of 30600 and 30600 choose fewest-transfer, 30600 and 30660 choose
     * fastest. If either route has no valid timetable, the fastest is returned.
     */
    private ArrayList<JihachulData> compareFastTimeInfo(ArrayList<JihachulData> stationArray1,ArrayList<JihachulData> stationArray2){
        RouteCalculrate routeCalculrate = new RouteCalculrate(city_lang, lang, stationArray1, RouteCalc.IdRouteType.IdRouteTypeFastest);
        RouteCalculrate routeCalculrate2 = new RouteCalculrate(city_lang, lang, stationArray2, RouteCalc.IdRouteType.IdRouteTypeChangeLess);
        Calendar calendar;
        calendar = Calendar.getInstance();
        int timehours = calendar.get(Calendar.HOUR_OF_DAY);
        int timeminute = calendar.get(Calendar.MINUTE);
        int timesecond = calendar.get(Calendar.SECOND);
        {
            ArrayList<HashMap<Object, Object> > _recentRouteArray = routeCalculrate.getRouteArray(timehours, timeminute, timesecond, null);
            ArrayList<HashMap<Object, Object> > _recentRouteArray2 = routeCalculrate2.getRouteArray(timehours, timeminute, timesecond, null);
            if (routeCalculrate.checkValidRoute(_recentRouteArray) && routeCalculrate.checkValidRoute(_recentRouteArray2)){
                ArrayList<HashMap<Object, Object> > trainEndArray = (ArrayList<HashMap<Object, Object>>) _recentRouteArray.get(_recentRouteArray.size()-1).get("trains");
                ArrayList<HashMap<Object, Object> > trainEndArray2 = (ArrayList<HashMap<Object, Object>>) _recentRouteArray2.get(_recentRouteArray2.size()-1).get("trains");
                RouteDetailTrainVO endTrainVO = new RouteDetailTrainVO((HashMap<Object, Object>) trainEndArray.get(trainEndArray.size()-1));
                RouteDetailTrainVO endTrainVO2 = new RouteDetailTrainVO((HashMap<Object, Object>) trainEndArray2.get(trainEndArray2.size()-1));
                String endTimeArray[] = endTrainVO.minutes.split(":");
                String endTimeArray2[] = endTrainVO2.minutes.split(":");
                int endTime = Integer.valueOf(endTimeArray[0]) * 3600 + Integer.valueOf(endTimeArray[1]) * 60 + Integer.valueOf(endTimeArray[2]);
                int endTime2 = Integer.valueOf(endTimeArray2[0]) * 3600 + Integer.valueOf(endTimeArray2[1]) * 60 + Integer.valueOf(endTimeArray2[2]);
                if(endTime >= endTime2){
                    return stationArray2;
                }else{
                    return stationArray1;
                }
            }
        }
        return stationArray1;
    }

    /**
     * Shown only while share_tooltip_count is 0. Any touch dismisses it, and dismissal stores 1,
     * so it appears at most once per install data.
     */
    private void showShareTooltip(View sizeView){
        int shareTooltipCount  = PreferenceUtil.getProperty(this, "share_tooltip_count", 0);
        if(null != sizeView)
        {
            if(shareTooltipCount==0){
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.share_tooltip_layout, null);
                TextView contentTextView = view.findViewById(R.id.content_textview);
                contentTextView.setText(JStringUtil.getString("share_your_arrival_time_"+lang));
                final PopupWindow p = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p.setOutsideTouchable(true);
                // 외부 영역 선택히 PopUp 종료
                p.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        p.dismiss();
                        // Returning false lets the touch continue to its target after dismissing.
                        return false;
                    }
                });
                p.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        PreferenceUtil.setProperty(JihachulActivity.this, "share_tooltip_count", 1);
                    }
                });
                p.showAsDropDown(sizeView);
            }
        }
    }

    /**
     * Same one-time pattern as the share tooltip, at full width and stored under
     * reverse_route_tooltip_count.
     */
    private void showReverseRouteTooltip(View sizeView){
        int tooltipCount  = PreferenceUtil.getProperty(this, "reverse_route_tooltip_count", 0);
        if(null != sizeView)
        {
            if(tooltipCount == 0){
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.reverse_route_tooltip_layout, null);
                TextView contentTextView = view.findViewById(R.id.content_textview);
                contentTextView.setText(JStringUtil.getString("check_the_opposite_route_"+lang));
                final PopupWindow p = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p.setOutsideTouchable(true);
                // 외부 영역 선택히 PopUp 종료
                p.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        p.dismiss();
                        return false;
                    }
                });
                p.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        PreferenceUtil.setProperty(JihachulActivity.this, "reverse_route_tooltip_count", 1);
                    }
                });

                p.showAsDropDown(sizeView);
            }
        }
    }

    /**
     * 알림 권한 체크
     */
    private void checkPostNotificationsPermission() {
        // 33 이상
        if (Build.VERSION.SDK_INT >= 33) {
            // Applies from API 33, and only while the permission is not granted. When a rationale
            // should be shown, a non-cancelable dialog offers the app's notification settings.
            // Otherwise the permission is requested directly, and onRequestPermissionsResult
            // handles the answer.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                try {
                    boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS);
                    if (rationale) {

                        MaterialDialog dialog = new MaterialDialog.Builder(this)
                                .title(R.string.ids_target_sdk_33_00001)
                                .positiveText(android.R.string.ok)
                                .onPositive((dialog1, which) -> {
                                    if (rationale) {
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
                                        startActivity(intent);
                                    } else {
                                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1002);
                                    }
                                })
                                .negativeText(android.R.string.cancel)
                                .build();
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1002);
                    }
                } catch (java.lang.IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
