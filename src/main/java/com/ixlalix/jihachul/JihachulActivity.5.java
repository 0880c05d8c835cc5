package com.ixlalix.jihachul;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixlalix.jihachul.base.BaseActivity;
import com.ixlalix.jihachul.bookmark.Favorate;
import com.ixlalix.jihachul.bookmark.FavorateDataBase;
import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.dashboards.DashboardStationsStore;
import com.ixlalix.jihachul.event.MainNotiEventView;
import com.ixlalix.jihachul.information.InformationData;
import com.ixlalix.jihachul.information.InformationDataBase_Store;
import com.ixlalix.jihachul.realtime.RealTimeView;
import com.ixlalix.jihachul.route.RouteCalc;
import com.ixlalix.jihachul.search.SearchDataStore;
import com.ixlalix.jihachul.util.DialogManager;
import com.ixlalix.jihachul.util.HolidayUtil;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JLineMarks;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.StringUtil;
import com.ixlalix.jihachul.util.ToastUtil;
import com.ixlalix.jihachul.util.UiThreadManager;
import com.ixlalix.jihachul.util.UpdatePopupUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class JihachulActivity extends BaseActivity implements View.OnClickListener{


    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;

    /**
     * This flag is static, so it is shared by every instance of this activity.
     */
    public static boolean newUpdate = false;
    public View routeInfoView;
    private int stationsIndex = 0;
    private View stationTopPanelView;

    private RelativeLayout mainView;
    private ArrayList<ImageView> pinsViews;
    private ArrayList<PointF> pinsPoints;

    private ArrayList<JihachulData> Stations;
    public ArrayList<JihachulData> stationArray;
    public ArrayList<JihachulData> mFastTimeStationArray, mLittleTransferStationArray;
    public JihachulData stopoverJihachul;

    private ArrayList<InformationData> info_order;
    public String city_lang;
    public String lang;
    public String footer;
    public long max_version;
    public HashMap<String, Object> updatesMap;
    private boolean _mapDownloaded = false;
    private boolean isUpdateCheck = true;

    public void addTopPanelView(JihachulData station){
        // The panel is inflated once. Later calls reuse it and only refresh the line marks and
        // contents.
        if(stationTopPanelView == null) {
            stationTopPanelView = View.inflate(mContext, R.layout.station_info_panel, null);
            RelativeLayout infoSpace = (RelativeLayout) findViewById(R.id.viewSpace);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if(getString(R.string.screen_type).equals("tablet")){
                int pannelSize = getResources().getDimensionPixelSize(R.dimen.dialog_size);
                // On tablets the panel is narrowed to dialog_size, but only when the window is at
                // least that wide.
                if(getWindow().getDecorView().getWidth() >= pannelSize) {
                    lp.width = pannelSize;
                }
            }
            infoSpace.addView(stationTopPanelView, lp);

            LinearLayout topPanelView = (LinearLayout) stationTopPanelView.findViewById(R.id.top_pannel_view);
            topPanelView.setVisibility(View.GONE);
            RealTimeView realTimeView = (RealTimeView)stationTopPanelView.findViewById(R.id.currentRealtimeView);
            realTimeView.setCurrentInfo(Stations.get(stationsIndex), city_lang, this.lang);
            realTimeView.setVisibility(View.GONE);
            Button main_btn = (Button) findViewById(R.id.MainMenuButton);
            // The main menu is hidden only when no route info is showing.
            if(main_btn.getVisibility() == View.VISIBLE){
                if(routeInfoView == null)
                    hideMainMenu();
            }
            if(routeInfoView != null)
                routeInfoView.setVisibility(View.GONE);
        }
        LinearLayout topPanelView = (LinearLayout) stationTopPanelView.findViewById(R.id.top_pannel_view);
        setStationTopPanelLineMark();
        setViewPanelTopView();
    }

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

    /**
     * One slot per line mark; at most five line marks can be shown.
     */
    private Button[] mLineMarkButton = new Button[5];

    private void setViewPanelTopView(){
        IdLog.i("RealTimePanel", "setViewPanelTopView");
        try {
            // info_order is rebuilt on every refresh with one entry per station, in Stations
            // order.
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
            // In every language except "k", the title is the localized name followed by the Korean
            // name and real code in parentheses. A missing real code is replaced by the localized
            // "None" text, and that value is written back into the station.
            if (lang.equals("k") == false) {
                name = station.getName(lang);
                if (StringUtil.isValidString(station.getReal_code()) == false) {
                    station.setReal_code(JStringUtil.getString("None_" + lang));
                }
                realCode = station.getName() + " (" + station.getReal_code() + ")";
            } else {
                // For "k", an empty sub name leaves the title as the name followed by a trailing
                // space.
                if (realCode.length() > 0) {
                    realCode = "(" + realCode + ")";
                }
            }
            stationTitle.setText(name + " " + realCode);
            stationTitle.setSelected(true);

            FavorateDataBase db_fav = new FavorateDataBase(getApplicationContext(), "favorate.db");
            LinearLayout ll_parent = (LinearLayout) stationTopPanelView.findViewById(R.id.ll_subway_v2_top_panel_bookmark_parent);
            final ImageView iv_bookmark = (ImageView) stationTopPanelView.findViewById(R.id.iv_subway_v2_top_panel_bookmark);
            // The click reads the currently selected station rather than the one captured here, so
            // it follows later line changes. Removing a bookmark also removes the station from the
            // dashboard store; adding one does not touch it.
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

            iv_bookmark.setSelected(db_fav.hasStationFavorite(Stations.get(stationsIndex).getCode(), city_lang));

            LinearLayout topPanelView = (LinearLayout) stationTopPanelView.findViewById(R.id.top_pannel_view);
            topPanelView.setBackgroundColor(JLineMarks.getLineColorResource(city_lang, station));
            topPanelView.setVisibility(View.VISIBLE);

            RealTimeView realTimeView = (RealTimeView) stationTopPanelView.findViewById(R.id.currentRealtimeView);
            // Realtime for the previous station is stopped before the new station is set, then
            // restarted.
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

        // stationsIndex indexes Stations but is used here as a button slot, so it must be below
        // five or this line throws.
        mLineMarkButton[stationsIndex].setSelected (true);
        int findex = 0;
        for (int index = 0 ; index < Stations.size(); index++) {
            final JihachulData station = Stations.get(index);

            try {
                // Codes ending in "|1" and ITX lines get no line mark button.
                if (station.getCode().endsWith("|1") || station.getCode().startsWith("ITX")) {
                    continue;
                }

                // Only five buttons exist. A sixth shown station indexes past the array, and the
                // exception is recorded for that station while the loop goes on.
                mLineMarkButton[findex].setBackgroundResource(JLineMarks.getLineMarkResource(city_lang, station));
                mLineMarkButton[findex].setVisibility(View.VISIBLE);

                mLineMarkButton[findex].setOnClickListener(v -> {
                    // Tapping the line that is already selected does nothing, so realtime is not
                    // restarted for the same station.
                    if (v.isSelected()) {
                        return;
                    }
                    for(int j = 0 ; j < mLineMarkButton.length; j++) {
                        if (v.equals(mLineMarkButton[j])) {
                            mLineMarkButton[j].setSelected(true);
                            // stationsIndex has to be set before setViewPanelTopView, because that
                            // method reads Stations.get(stationsIndex) throughout.
                            stationsIndex = Integer.valueOf((String) v.getTag());
                            setViewPanelTopView();
                            MakeStationPopup(stationsIndex);
                        } else {
                            mLineMarkButton[j].setSelected(false);
                        }
                    }
                });

                // The tag stores the index into Stations, not the button slot. Skipped stations
                // make the two differ, so the click handler reads the tag back to find the
                // station.
                mLineMarkButton[findex].setTag(String.valueOf(index));
                findex++;
            }
            catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    public void parsingUpdate(JSONArray updates, String area, boolean isManualCheck) {

        // Only the part before the first underscore is matched, e.g. "ab_cd" becomes "ab".
        if (area.contains("_")) {
            area = area.substring(0,area.indexOf("_"));
        }
        for (int i = 0; i < updates.size(); i++) {

            JSONObject update = (JSONObject) updates.get(i);
            String updateArea = String.valueOf(update.get("area"));
            // Only the first entry whose area matches is used; the break below ends the scan.
            if (updateArea.equals(area) == false) {
                continue;
            }
            // The value passes through a string so it parses whether the JSON holds a number or a
            // string.
            max_version = Long.valueOf(String.valueOf(update.get("max_version")));

            JSONArray updatelist = (JSONArray) update.get("latest_updates");
            for (int j = 0; j < updatelist.size(); j++) {
                JSONObject updateInfo = (JSONObject) updatelist.get(j);
                String type = (String) updateInfo.get("update_type");
                // If several "db" entries exist, the last one sets the footer. If none exist,
                // footer keeps its previous value. Unknown language codes fall back to the English
                // footer.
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
                // A non-numeric stored version throws NumberFormatException, which is not caught
                // in this method.
                long old_v = Long.parseLong(old);
                IdLog.d(TAG, updateArea + " DB version old : " + old_v + ", new : " + max_version + ", Test is "+ jihachul.mIsDevServer);
                // On the dev server the update flag is always raised, whatever the versions.
                if(old_v < max_version || jihachul.mIsDevServer) {
                    newUpdate = true;
                    MainNotiEventView notiEventView = findViewById(R.id.ll_subway_v2_event_noti_popup);
                    notiEventView.setNewUpdateInfo(newUpdate, max_version, footer);
                    if (isManualCheck != true) {
                        if (notiEventView.getVisibility() == View.VISIBLE) {
                            notiEventView.setVisibility(View.VISIBLE);
                        }
                    }
                    // A manual check always wires the update button; otherwise it is wired unless
                    // the later-popup value equals 4.
                    if (UpdatePopupUtil.getUpdatePopupLater() != 4 || isManualCheck)
                        setClickUpdateButton(area);
                } else {
                    newUpdate = false;
                }
            } else {
                DialogManager.closeProgressDialog();
            }
            // isUpdateCheck is cleared only when an entry for this area was found.
            isUpdateCheck = false;
            break;
        }
    }

    private void parsingHolydays(JSONArray holidays) {
        try {

            String area = city_lang;
            // If city_lang has no underscore, indexOf returns -1 and substring throws. The
            // exception is recorded and no holiday is set.
            area = area.substring(0, area.indexOf("_"));

            for (int i = 0; i < holidays.size(); i++) {

                JSONObject holidayInfo = (JSONObject) holidays.get(i);
                String holidayArea = String.valueOf(holidayInfo.get("area"));
                // Entries marked "all" apply to every area.
                if (area.equalsIgnoreCase(holidayArea) || "all".equalsIgnoreCase(holidayArea)) {
                    String start_time = (String) holidayInfo.get("start_time");
                    // start_time is expected as year-month-day separated by hyphens. A missing
                    // part throws and is recorded.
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
                    // Calendar.MONTH counts from zero, so a month field of 3 matches
                    // Calendar.MONTH 2.
                    if (month == Integer.parseInt(startTimes[1])-1) {
                        checkMonth = true;
                    }
                    if (day == Integer.parseInt(startTimes[2])) {
                        checkDay = true;
                    }

                    // This only ever sets the holiday flag; nothing here clears it.
                    if(checkYear && checkMonth && checkDay) {
                        HolidayUtil.getInstance().setHoliday(true);
                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void introUpdateCheck() {
        DialogManager.showProgressDialog(this, null,
                JStringUtil.getString("ConnectServer_" + this.lang));
        requestUpdateInfo();
        // A Handler built without a Looper binds to the calling thread, so this method must run on
        // a thread that has one.
        Handler delayAlert = new Handler();
        delayAlert.postDelayed(() -> {
            // This reduces to updatesMap being non-null and holding "updates". Any other state
            // after ten seconds closes all progress dialogs and offers a retry.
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

    private void route(String departName, String arriveName, String stopoverName,
                       RouteCalc.IdRouteType routeType) {
        RouteCalc calc;

        calc = new RouteCalc(city_lang);
        calc.calculrateRoute(departName, arriveName, stopoverName, routeType,
                (e, data) -> {
                    // On error the route panel and all progress dialogs are closed after the error
                    // toast.
                    if (e != null) {
                        ToastUtil.Show(JStringUtil.getString("routeError_" + lang));
                        ClickToRoutePanelCloseButton(null);
                        e.printStackTrace();
                        DialogManager.closeAllProgressDialog();
                        return;
                    }
                    // A fastest-route request also runs a change-less calculation. Both lists are
                    // kept and compared on the UI thread. If the second calculation fails or
                    // returns null, the fastest route is drawn alone.
                    if (routeType == RouteCalc.IdRouteType.IdRouteTypeFastest) {
                        // ArrayList.clone copies only the list, so the station objects stay shared
                        // with the calculator's result.
                        mFastTimeStationArray = (ArrayList<JihachulData>) data.clone();
                        RouteCalc changeLessCalc = new RouteCalc(city_lang);
                        changeLessCalc.calculrateRoute(departName, arriveName, stopoverName,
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

    private void makeRouteBitmap(ArrayList<JihachulData> data) {
        // Pins from an earlier route are removed before drawing. With null data the old pins are
        // still cleared and nothing else happens.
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
            // The first and last stations get no pin. The stopover is skipped by name. A station
            // whose name equals the previous one is skipped, so a transfer listed twice gets one
            // pin.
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
                    // Inserting at child index 1 keeps each pin directly above the first child of
                    // mainView and below the rest.
                    mainView.addView(iv, 1);
                    pinsViews.add(iv);
                    // pinsViews and pinsPoints are parallel lists; entry i of each describes the
                    // same pin.
                    pinsPoints.add(new PointF(station.getPointX(), station.getPointY()));
                }
            }
            setPinsPosition();
            makeRoutePanel(data);
        }
    }

    private AlphaAnimation mPinsAlphaAnimation = null;
    private int mPinsAlphaAnimationIndex = 0;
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
                    // Each pulse, when it ends, starts the same animation on the next pin. Past
                    // the last pin it wraps to index 0, giving an endless chase. Setting
                    // mPinsAlphaAnimation to null ends the chain at the next callback.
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
        // The chase starts only with three or more pins; the end callback checks the same limit.
        if ((pinsViews.size() > 2) && (mPinsAlphaAnimation != null)) {
            pinsViews.get(mPinsAlphaAnimationIndex++).
                    startAnimation(mPinsAlphaAnimation);
        }
    }
}
