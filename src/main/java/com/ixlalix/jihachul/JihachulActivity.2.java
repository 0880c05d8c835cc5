package com.ixlalix.jihachul;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixlalix.jihachul.base.BaseActivity;
import com.ixlalix.jihachul.common.AlertChangeDialog;
import com.ixlalix.jihachul.common.LangLocalChangeDialog;
import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.common.PointVer_Data;
import com.ixlalix.jihachul.common.SavePointAndCityVer;
import com.ixlalix.jihachul.common.ViewTouchImage;
import com.ixlalix.jihachul.dashboards.DashboardUtil;
import com.ixlalix.jihachul.download.DataDownLoadCheckConnection;
import com.ixlalix.jihachul.download.FileHasCheckModule;
import com.ixlalix.jihachul.event.MainNotiEventView;
import com.ixlalix.jihachul.information.InformationData;
import com.ixlalix.jihachul.terms.AppTermsUtils;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.PreferenceUtil;
import com.ixlalix.jihachul.util.StringUtil;
import com.ixlalix.jihachul.util.UiThreadManager;
import com.ixlalix.jihachul.util.UpdatePopupUtil;
import com.ixlalix.jihachul.util.VersionUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class JihachulActivity extends BaseActivity implements View.OnClickListener  {

    private final String TAG = getClass().getSimpleName();

    public enum fragment {
        settings, bookmark, news, search, none
    }

    private RelativeLayout mainView;
    private MainNotiEventView mMainNotiEventView;

    private ViewTouchImage MapImageView;
    public String city_lang;
    public String lang;

    public float contentx = 0.0f;
    public float contenty = 0.0f;
    public float contentzoom = 2.0f;
    private ArrayList<PointF> pinsPoints;

    private ArrayList<ImageView> pinsViews;  // 핀의 문서 포인터
    private View stationPanelView;  // 역 정보 팝업창 문서 포인터

    private ArrayList<JihachulData> Stations;
    private ArrayList<InformationData> info_order;
    private Bitmap bita;
    public HashMap<String, Object> updatesMap;
    private boolean _mapDownloaded = false;
    private boolean land = false;
    /**
     * A single Runnable is reused, so each image change posts the same pin update.
     */
    private Runnable pinRunnable = () -> setPinsPosition();

    private void GetSavePoint(){
        try {
            PointVer_Data data;
            SavePointAndCityVer pointAndCityVer = new SavePointAndCityVer(this,"savepoint.db");
            data = pointAndCityVer.getVerAndPointAndCity();

            FileHasCheckModule checkModule = new FileHasCheckModule();
            // A map counts as present only if a saved city name exists and its data is found on
            // the device. Otherwise the default language and city are used.
            if(StringUtil.isValidString(data.getCitytext()) && checkModule.hasDataHasDrive(data.getCitytext(),this)){
                city_lang = data.getCitytext();
                contentx = data.getContentx();
                contenty = data.getContenty();
                contentzoom = data.getZoomscale();
                _mapDownloaded = true;
                IdLog.d(TAG,"노선도 있음.");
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
     * Stores the zoom, position and city that GetSavePoint reads back on the next start.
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

    private void firstRun(){
        // Tablets follow the user's rotation setting, and phones stay in portrait (either way up).
        if(getString(R.string.screen_type).equals("tablet")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        setContentView(R.layout.layout_intro);
        // The root is padded by the system bar insets so content does not sit under the status or
        // navigation bars.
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
        Button menuButton = findViewById(R.id.MainMenuButton);
        menuButton.setOnClickListener(this);
        // The main menu always starts closed, with its sub-menu hidden.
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

    private void ClickToOpenMainMenu() {
        Button menuButton = findViewById(R.id.MainMenuButton);
        ((LinearLayout)findViewById(R.id.SubMenuLayout)).setVisibility(View.VISIBLE);
        menuButton.setSelected(true);
    }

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
        IdLog.d(TAG,"feedback click");
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@feedback.example"));

        i.putExtra(Intent.EXTRA_SUBJECT, JStringUtil.getString("mailto_"+lang));
        String body = JStringUtil.getString("mailText1_"+lang)+" \n\n\n";
        body += JStringUtil.getString("mailText2_"+lang) + " " + Build.MODEL+"("+Build.DEVICE+")"+"\n";
        body += JStringUtil.getString("mailText3_"+lang) + " Android " + Build.VERSION.RELEASE+"\n";
        body += JStringUtil.getString("mailText4_"+lang) + " " + VersionUtil.getAppVersionName(this)+"\n";
        body += JStringUtil.getString("mailText5_"+lang)+ " ";
        // The city prefix before the first underscore is upper-cased, e.g. "seoul_k" gives
        // "SEOUL". This needs an underscore in city_lang.
        body += city_lang.substring(0, city_lang.indexOf("_")).toUpperCase(Locale.ENGLISH)+" ";

        OriginDatabaseStore originDatabaseStore = new OriginDatabaseStore(this, city_lang + ".db");
        int originVer = originDatabaseStore.getOriginDbVersion();
        // The body ends with the origin DB version, then "." and the update-popup-later value.
        body += originVer;

        body += "."+UpdatePopupUtil.getUpdatePopupLater();

        IdLog.d(TAG,body);
        i.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(i, JStringUtil.getString("mailto_"+lang)));
    }

    public void ClickToRecomAppButton(View v)
    {
        String shareBody = JStringUtil.getString("recomAppText_"+lang);

        // For "k" (any case) the localized text is a format string filled with both store lines.
        // Other languages get the store lines appended.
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
        DialogFragment newFragment = LangLocalChangeDialog.newInstance(city_lang, lang, _mapDownloaded);
        newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogNoBorder);
        // Both settings dialogs share the fragment tag "dialog".
        newFragment.show(getSupportFragmentManager(), "dialog");
    }

    public void ClickToAlertChangeButton(View v) {
        DialogFragment newFragment = AlertChangeDialog.newInstance(city_lang, lang);
        newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogNoBorder);
        newFragment.show(getSupportFragmentManager(), "dialog");
    }

    ////// 인트로 설정창 클릭 이벤트들 ////////////////////////////////////////////////////////////
    public void setIntroTexts()
    {
        TextView textView = findViewById(R.id.setLangLocalText);
        if (textView != null) textView.setText(JStringUtil.getString("language_"+lang));

        textView = findViewById(R.id.langLocal);
        if (textView != null) textView.setText(JStringUtil.getString(lang) + " / " + JStringUtil.getString(city_lang));

        textView = findViewById(R.id.meterText);
        if (textView != null) textView.setText(String.format(JStringUtil.getString("meterText_"+lang), JStringUtil.getString(String.format("%s_%s",DashboardUtil.getInstance().getDistanceUnit(), lang))));

        textView = findViewById(R.id.infoText);
        if (textView != null) textView.setText(JStringUtil.getString("introSettingText_"+lang));
    }

    ///// 데이터 픽스 ///////////////////////////////////////////////////////////////
    private void setLanguage(){
        // Only fills in a default when no city is set yet, so a city chosen or loaded earlier is
        // kept. An unknown default_language falls back to "seoul_e" / "e".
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
        // The map views are built only when the map is set up. Failures while re-laying out are
        // recorded instead of crashing the activity.
        if(_mapDownloaded) {
            try {
                ChangedOrientation(newConfig);
                if (stationPanelView != null) {
                    // The station popup is rebuilt so it fits the new orientation before the map
                    // adjusts.
                    MakeStationPopup(0);
                    MapImageView.setOrientation();
                } else {
                    MapImageView.setOrientation();
                }

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private void ChangedOrientation(Configuration newConfig){
        //// 화면 가로 세로 변환시 처리
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            land = true;
        } else {
            land = false;
        }
        // Only tablets change fullscreen: landscape hides the status bar and portrait shows it.
        // The opposite flag is cleared first so the two are never set together.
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

    private float gop = 1.0f;
    private void Initialize(){
        if(getString(R.string.screen_type).equals("tablet")){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // Edge-to-edge draws behind the system bars, so the insets listener below has to add the
        // padding back.
        EdgeToEdge.enable(this);

        setContentView(R.layout.main_map);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (View v, WindowInsetsCompat insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // lang is everything after the first underscore of city_lang, e.g. "seoul_k" gives "k".
        // city_lang must be set and contain "_" by this point.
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
        // Set only after MapImageView exists, because onConfigurationChanged uses the map view
        // when this is true.
        _mapDownloaded = true;
        UpdateCheck();
        if(DashboardUtil.getInstance().isDashboardStart()){
            ClickToOpenBookmarkFragment(null);
        }
        Configuration config = getResources().getConfiguration();
        // onConfigurationChanged fires only on a change, so the current orientation is applied
        // once here at startup.
        ChangedOrientation(config);

        AppTermsUtils.checkTermsAndConditions(this, null);

    }

    private void checktInappBillingInfo() {
        try{
            if(getBillingClient().getConnectionState() != BillingClient.ConnectionState.CONNECTED){
                // Polls every 100 ms, with no retry limit, until the billing client reports
                // CONNECTED, because queryPurchasesAsync needs a live connection. Any exception
                // stops the polling and is only recorded.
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

                            // Only the first product id of each purchase is checked. If several
                            // purchases carry the same product, the last one in the list wins.
                            for( int i=0; i<list.size(); i++ ) {
                                Purchase p = list.get(i);

                                if( "adfree_30".equals(p.getProducts().get(0)) ){
                                    adfree_30 = p;
                                }
                                if( "adfree_3650".equals(p.getProducts().get(0)) ){
                                    adfree_3650 = p;
                                }
                            }

                            // With neither product owned, the ads set up above stay as they are.
                            if( adfree_3650 == null && adfree_30 == null) {
                                return;
                            }

                            Calendar cal = Calendar.getInstance();
                            Calendar c2 = Calendar.getInstance();

                            // adfree_3650 takes precedence over adfree_30 when both are owned.
                            // Example: a 30-day purchase made on day 0 is valid while the current
                            // time is before day 30.
                            if( adfree_3650 != null ) {
                                c2.setTimeInMillis( adfree_3650.getPurchaseTime() );
                                c2.add(c2.DATE, 3650);
                            }else{
                                c2.setTimeInMillis(adfree_30.getPurchaseTime());
                                c2.add(c2.DATE, 30);
                            }

                            // The ad-free period is still running while the current time is before
                            // the purchase time plus the product's day count.
                            if( cal.before(c2)) {
                                jihachul.mIsAdfreeUser = true;
                                finalAdCloseDialog();
                                finalAdView();
                            } else {
                                // 기간 만료: 소모 처리 하자
                                String purchaseToken = null;
                                // When both products exist, the adfree_30 token is the one
                                // consumed. Consuming an in-app product lets it be bought again.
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
            // A null map means the update information could not be fetched. The result is copied
            // into updatesMap before parsing.
            if( fileMap != null ) {
                updatesMap = new HashMap<>(fileMap);

                if( fileMap.containsKey("updates") ) parsingUpdate(fileMap.get("updates"), city_lang, false);
                if( fileMap.containsKey("holidays") ) parsingHolydays(fileMap.get("holidays"));

            } else {
                IdLog.e(TAG, "업데이트 정보를 가져오지 못 함.");
            }
        });

        // The dev-server flag picks a different request argument from the normal empty one.
        if( jihachul.mIsDevServer )
            connection.requestUpdateCheck("dalTest");
        else
            connection.requestUpdateCheck("");
    }

    /// image view init. 이미지 뷰 설정, 이미지 가져오기, 핀 설정.
    public void initMapImageView(){
        IdLog.d(TAG,"Refresh map");
        initMainMenu();
        ClickToAllCancelButton(null);
        MapImageView.setCity_Text(city_lang);
        MapImageView.setOnGetImageTouchCallBack(new ViewTouchImage.OnGetImageTouchCallBack() {
            @Override
            public void onScrollORZoomingImageView() {
                ClickToCloseMainMenu();
                closeStationTopPanelView();
                closeStationPanelView();
                RemoveFragment();


            }

            @Override
            public void onGetJihachulDataAtSingleTouch(ArrayList<JihachulData> stations) {
                ClickToCloseMainMenu();
                // A touch that found no stations keeps the previous Stations list, but any open
                // fragment is still removed.
                if (stations != null && !stations.isEmpty()) {
                    if( Stations != null ) {
                        Stations.clear();
                    }

                    Stations = new ArrayList<>(stations);
                    for(int j=0; j<Stations.size(); j++){
                        // After a removal, j is stepped back so the element that moved into slot j
                        // is checked too. Codes with "|" or "ITX" are left out of the popup list.
                        if(Stations.get(j).getCode().contains("|") || Stations.get(j).getCode().contains("ITX")){
                            Stations.remove(j);
                            j--;
                        }
                    }
                    MakeStationPopup(0);
                    IdLog.d(TAG, "Stations size : " + Stations.size());
                }

                RemoveFragment();
            }

            @Override
            public void onImageStateChange() {
                // Pin positions follow the image, so they are updated on the UI thread after every
                // image state change.
                UiThreadManager.runOnUiThread(pinRunnable);
            }
        });

        // The previous bitmap is recycled and dropped before a new one is loaded, so only one city
        // image is held.
        ImageRecycle();
        bita = getCitiImage();
        if(bita != null){
            MapImageView.setImageBitmap(bita);
            // Read after setImageBitmap, once the view has the new bitmap.
            gop = MapImageView.getGop();
            // Deferred to the view's message queue so the saved position is applied after the
            // bitmap set above, not in the same pass.
            MapImageView.post(() -> {
                try {
                    // Indices 0 and 4 get the zoom for both axes, and 2 and 5 get the x and y
                    // offsets. This restores the position loaded by GetSavePoint, or the field
                    // defaults (zoom 2.0, offset 0,0).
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
            CheckHardwareAccelerator();
        } else {
            // Without a city bitmap there is nothing to show, so the activity closes.
            finish();
        }

    }

}
