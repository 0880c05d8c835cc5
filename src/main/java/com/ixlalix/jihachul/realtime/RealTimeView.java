/*
 * Shows live train arrivals for one station as a panel with one ascending tab and up to two
 * descending tabs, each a column of rows for the stations before the current one. setCurrentInfo
 * loads neighbouring station names from two per-city databases on a pool thread, then on the UI
 * thread labels the tabs and wires tab switching. startRealtime starts a Runnable that reposts
 * itself every 8 seconds; each run asks a remote HTTP endpoint for arrivals and passes the parsed
 * RealtimeSchedule to setRealtimeInformation. That method resets every row, corrects counts and
 * directions for certain lines, splits trains into regular and express lists per direction, and
 * writes each train's text on a row chosen by its arrival code. Failures go to
 * setRealTimeErrorView, which stops polling and may offer a refresh button that restarts it.
 */
package com.ixlalix.jihachul.realtime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.api.callback.RequestCallback;
import com.ixlalix.jihachul.api.util.OkHttpRequest;
import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.route.Neighbors;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.StringUtil;
import com.ixlalix.jihachul.util.ThreadPoolManager;
import com.ixlalix.jihachul.util.UiThreadManager;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Request;

/**
 * A LinearLayout whose single child is the inflated realtime layout. State lives in fields because
 * the pool-thread loader, the UI-thread renderer and the polling Runnable all read and write it.
 */
public class RealTimeView extends LinearLayout {

    /**
     * Index into every three-slot per-tab view array: 0 is the ascending tab's layout, 1 and 2 the
     * two descending tabs' layouts. getDeccendingIndex returns 1 or 2, so its results are used
     * directly as positions in these arrays.
     */
    private static final int TYPE_ASCENDING = 0;
    private static final int TYPE_DESCENDING = 1;
    private static final int TYPE_DESCENDING_2 = 2;
    /**
     * Length of the arrays created with new ...[TYPE_MAX]; it has to match the three tab layouts
     * the index constants address.
     */
    private static final int TYPE_MAX = 3;

    private static final String TAG = "RealTimeView";
    /**
     * Kept so the background task in setCurrentInfo can open the per-city database stores.
     */
    private Context context;
    /**
     * The inflated child view. It also acts as the message queue for realtimeTrain, so the polling
     * loop only runs while this is non-null and the view is alive.
     */
    private View contentsView;
    /**
     * Station being shown, set by setCurrentInfo. The request URL, the per-line corrections, the
     * headsign lookup and the tab split all read it, so any of them that runs before it is set
     * throws and ends in its method's catch block.
     */
    private JihachulData current;
    /**
     * Language suffix appended to every JStringUtil key, e.g. "Bound_" + lang. The value "e" also
     * puts a space between a station name and the bound text.
     */
    private String lang;
    /**
     * City identifier. It names the database files, is passed to the station-name translator, and
     * decides whether a station without usable codes gets the error panes (value contains "seoul")
     * or a hidden panel.
     */
    private String city_lang;
    /**
     * Tab buttons, found in the UI step of setCurrentInfo and null until that step has run.
     */
    private Button tabAccending;
    private Button tabDeccending;
    private Button tabDeccending2;
    /**
     * A single animation instance that is started on every time dot being shown. Each render
     * detaches it from all dots first, so only rows filled by the latest response blink.
     */
    private AlphaAnimation mDotAlphaAnimation;
    /**
     * Content layouts of the three tabs. Each one holds the same row ids, which is why each row
     * can be looked up once per tab with the same id.
     */
    private LinearLayout accendingView;
    private LinearLayout deccendingView;
    private LinearLayout deccendingView2;
    /**
     * Display names of neighbouring stations per direction, with duplicates removed. The pool
     * thread fills them in setCurrentInfo. The UI thread reads them for the tab titles and the
     * third-row label.
     */
    private ArrayList<String> mAccendingNextArray = new ArrayList<>();
    private ArrayList<String> mAccendingPrevArray = new ArrayList<>();
    private ArrayList<String> mDeccendingNextArray = new ArrayList<>();
    private ArrayList<String> mDeccendingPrevArray = new ArrayList<>();

    /**
     * Last accepted record per train code for regular (non-express) trains in each direction. This
     * class only ever puts entries here, so they persist across polls for the life of the view.
     */
    private HashMap<String,RealtimeData> mCurrentAccendingData = new HashMap<>();
    private HashMap<String,RealtimeData> mCurrentDeccendingData = new HashMap<>();

    /**
     * All four constructors store the context and call initView. Its null checks make a repeated
     * call harmless.
     */
    public RealTimeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RealTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RealTimeView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * The four-argument LinearLayout constructor, which exists from API level 21.
     */
    public RealTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        this.initView();
    }

    /**
     * Cancels any pending realtimeTrain post, so the 8-second loop stops when the view leaves the
     * window. Unlike stopRealtime, it checks contentsView for null before using it.
     */
    @Override
    protected void onDetachedFromWindow() {
        IdLog.i(TAG,"onDetachedFromWindow");
        if(contentsView != null) {
            contentsView.removeCallbacks(realtimeTrain);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Inflates realtime_view_layout with attachToRoot set to false and then adds it explicitly, so
     * contentsView is this layout's only child. The guards keep a second call from inflating again
     * or replacing the shared animation.
     */
    private void initView(){
        try {
            if (this.contentsView == null) {
                LayoutInflater inflater = (LayoutInflater) this.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                contentsView = inflater.inflate(R.layout.realtime_view_layout, this, false);
                this.addView(contentsView);
            }

            if(mDotAlphaAnimation == null) {
                // Alpha goes from 0 to 1 over 500 ms and repeats without end. This is the blink
                // used on time dots of rows that currently show a train.
                mDotAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                mDotAlphaAnimation.setRepeatCount(Animation.INFINITE);
                mDotAlphaAnimation.setRepeatMode(Animation.INFINITE);

                int duration = 500;
                mDotAlphaAnimation.setDuration(duration);
            }
        } catch (Exception e) {
            // On failure contentsView may stay null. startRealtime and stopRealtime then throw
            // inside their own try blocks and do nothing, and realtimeTrain skips its body.
            e.printStackTrace();
        }
    }

    /**
     * Binds the view to a station. A ThreadPoolManager thread rebuilds the four neighbour-name
     * lists, then posts a UI-thread step that titles and wires the tabs. Rendering needs the tab
     * layouts found in that UI step; a response that arrives before the step has run makes
     * setRealtimeInformation throw and show the error view.
     */
    public void setCurrentInfo(JihachulData data, String city, String setLang) {
        lang = setLang;
        city_lang = city;
        current = data;
        // toString is called on the station before the try block, so a null station throws
        // straight to the caller.
        IdLog.i(TAG,current.toString());

        // This catch only covers submitting the task. The Runnable later runs on another thread,
        // outside this try.
        try {
            ThreadPoolManager.run(new Runnable() {
                @Override
                public void run() {
                    // New store objects are created on every call, named after the city. For
                    // example, city_lang "seoul" opens "seoul.db" and "seoul.zdb".
                    final String db_name = city_lang + ".db";
                    OriginDatabaseStore originDatabaseStore = new OriginDatabaseStore(context, db_name);
                    final String zmode_db_name = city_lang + ".zdb";
                    ZModeDataBase_Store zModeDataBase_store = new ZModeDataBase_Store(context, zmode_db_name);
                    // Argument "1" feeds the ascending lists and "2" the descending ones. Results
                    // of the Next queries are resolved to names through getNext_code, results of
                    // the Prev queries through getCode.
                    ArrayList<Neighbors> accendingNext_data = originDatabaseStore.getNeighborsStationData(current.getCode(), String.valueOf(1));
                    ArrayList<Neighbors> deccendingNext_data = originDatabaseStore.getNeighborsStationData(current.getCode(), String.valueOf(2));
                    ArrayList<Neighbors> accendingPrev_data = originDatabaseStore.getNeighborsPrevStationData(current.getCode(), String.valueOf(1));
                    ArrayList<Neighbors> deccendingPrev_data = originDatabaseStore.getNeighborsPrevStationData(current.getCode(), String.valueOf(2));

                    // Clearing first keeps a second setCurrentInfo call from mixing in the earlier
                    // station's names. The UI thread reads these lists only in the step this task
                    // posts after all four are rebuilt.
                    mAccendingNextArray.clear();
                    mAccendingPrevArray.clear();
                    mDeccendingNextArray.clear();
                    mDeccendingPrevArray.clear();

                    JihachulData jihachul ;
                    // Each neighbour code is looked up in the .zdb store. A name is added only
                    // once, because several neighbour rows can resolve to the same station name.
                    for (Neighbors neighbors : accendingNext_data) {
                        jihachul = zModeDataBase_store.getJihachulForStationCode(neighbors.getNext_code());
                        String station_name = jihachul.getName(lang);
                        if (!mAccendingNextArray.contains(station_name)
                                && jihachul.getName(lang) != null) {
                            mAccendingNextArray.add(station_name);
                        }
                    }

                    // Previous neighbours in the ascending direction, also dropping any station
                    // isVaildStation rejects. Up to the first two of them become the ascending
                    // third-row label.
                    for (Neighbors neighbors : accendingPrev_data) {
                        jihachul = zModeDataBase_store.getJihachulForStationCode(neighbors.getCode());
                        String station_name = jihachul.getName(lang);
                        if (!mAccendingPrevArray.contains(station_name)
                                && jihachul.getName(lang) != null
                                && isVaildStation(jihachul)) {
                            mAccendingPrevArray.add(station_name);
                        }
                    }

                    // Descending next names. The first two become the descending tab titles, and
                    // having a second one is what makes the second descending tab appear.
                    for (Neighbors neighbors : deccendingNext_data) {
                        jihachul = zModeDataBase_store.getJihachulForStationCode(neighbors.getNext_code());
                        String station_name = jihachul.getName(lang);
                        if (!mDeccendingNextArray.contains(station_name)
                                && jihachul.getName(lang) != null
                                && isVaildStation(jihachul)) {
                            mDeccendingNextArray.add(station_name);
                        }
                    }

                    // Descending previous names. Only the first one is shown, on row three of the
                    // descending tabs.
                    for (Neighbors neighbors : deccendingPrev_data) {
                        jihachul = zModeDataBase_store.getJihachulForStationCode(neighbors.getCode());
                        String station_name = jihachul.getName(lang);
                        if (!mDeccendingPrevArray.contains(station_name)
                                && jihachul.getName(lang) != null
                                && isVaildStation(jihachul)) {
                            mDeccendingPrevArray.add(station_name);
                        }
                    }

                    // View work is posted back to the UI thread after all lists are finished, so
                    // the tab titles below never see a half-filled list.
                    UiThreadManager.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The views are looked up here rather than in initView. The tab and
                            // layout fields therefore stay null until the first setCurrentInfo
                            // reaches this step.
                            tabAccending = (Button) contentsView.findViewById(R.id.btn_subway_v2_realtime_tab_accending);
                            tabDeccending = (Button) contentsView.findViewById(R.id.btn_subway_v2_realtime_tab_deccending);
                            tabDeccending2 = (Button) contentsView.findViewById(R.id.btn_subway_v2_realtime_tab_deccending_2);
                            // The second descending tab starts hidden and is shown only when two
                            // descending next names exist.
                            tabAccending.setVisibility(View.VISIBLE);
                            tabDeccending.setVisibility(View.VISIBLE);
                            tabDeccending2.setVisibility(View.GONE);
                            // A null transformation method turns off any all-caps styling the
                            // buttons may have, so station names keep their letter case.
                            tabAccending.setTransformationMethod(null);
                            tabDeccending.setTransformationMethod(null);
                            tabDeccending2.setTransformationMethod(null);
                            accendingView = (LinearLayout) contentsView.findViewById(R.id.ll_subway_v2_realtime_ascending_data_layout);
                            deccendingView = (LinearLayout) contentsView.findViewById(R.id.ll_subway_v2_realtime_descending_data_layout);
                            deccendingView2 = (LinearLayout) contentsView.findViewById(R.id.ll_subway_v2_realtime_descending_2_data_layout);
                            // The loading panes are shown on all three tabs until a usable
                            // response hides them in setRealtimeInformation.
                            setLoadingView(View.VISIBLE);
                            // English titles need a space between the station name and the bound
                            // text. Other languages join the two pieces directly.
                            String add_str = "";
                            if (lang.equals("e")) {
                                add_str = " ";
                            }

                            // With no ascending next name, the tab is titled with the current
                            // station's own name instead.
                            if (mAccendingNextArray.size() == 0) {
                                tabAccending.setText(current.getName(lang) + add_str + JStringUtil.getString("Bound_" + lang));
                                tabAccending.setVisibility(VISIBLE);
                            } else {
                                tabAccending.setText(mAccendingNextArray.get(0) + add_str + JStringUtil.getString("Bound_" + lang));
                                tabAccending.setVisibility(VISIBLE);
                            }

                            // Zero descending names gives one tab titled with the current station;
                            // one name gives one tab. Two or more names give two tabs titled with
                            // the first two names; any further names are not used.
                            if (mDeccendingNextArray.size() == 0) {
                                tabDeccending.setText(current.getName(lang) + add_str + JStringUtil.getString("Bound_" + lang));
                                tabDeccending.setVisibility(VISIBLE);
                                tabDeccending2.setVisibility(View.GONE);
                            } else if (mDeccendingNextArray.size() == 1) {
                                tabDeccending.setText(mDeccendingNextArray.get(0) + add_str + JStringUtil.getString("Bound_" + lang));
                                tabDeccending.setVisibility(VISIBLE);
                                tabDeccending2.setVisibility(View.GONE);
                            } else {
                                tabDeccending.setText(mDeccendingNextArray.get(0) + add_str + JStringUtil.getString("Bound_" + lang));
                                tabDeccending2.setText(mDeccendingNextArray.get(1) + add_str + JStringUtil.getString("Bound_" + lang));
                                tabDeccending.setVisibility(VISIBLE);
                                tabDeccending2.setVisibility(VISIBLE);
                            }
                            // The ascending tab starts selected. The click handlers use isSelected
                            // to ignore a tap on the tab that is already active.
                            tabAccending.setSelected(true);
                            tabDeccending.setSelected(false);
                            tabDeccending2.setSelected(false);
                            // Listeners are cleared first. With missing codes the tabs stay inert;
                            // with valid codes each call installs a fresh set.
                            tabAccending.setOnClickListener(null);
                            tabDeccending.setOnClickListener(null);
                            tabDeccending2.setOnClickListener(null);

                            // Live data needs both a station id and a line id, because
                            // requestRealtimeData puts both into the request URL.
                            if(current.getStcode() != null && current.getLncode() != null && StringUtil.isValidString(current.getStcode()) && StringUtil.isValidString(current.getLncode())) {
                                contentsView.setVisibility(View.VISIBLE);

                                // Each handler selects its own tab, shows only its own data
                                // layout, and deselects the other two tabs. A click on the tab
                                // that is already selected changes nothing.
                                tabAccending.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!v.isSelected()) {
                                            v.setSelected(true);
                                            accendingView.setVisibility(VISIBLE);
                                            deccendingView.setVisibility(GONE);
                                            deccendingView2.setVisibility(GONE);
                                            tabDeccending.setSelected(false);
                                            tabDeccending2.setSelected(false);
                                        }

                                    }
                                });

                                tabDeccending.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!v.isSelected()) {
                                            v.setSelected(true);
                                            accendingView.setVisibility(GONE);
                                            deccendingView.setVisibility(VISIBLE);
                                            deccendingView2.setVisibility(GONE);
                                            tabAccending.setSelected(false);
                                            tabDeccending2.setSelected(false);
                                        }

                                    }
                                });

                                tabDeccending2.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!v.isSelected()) {
                                            v.setSelected(true);
                                            accendingView.setVisibility(GONE);
                                            deccendingView.setVisibility(GONE);
                                            deccendingView2.setVisibility(VISIBLE);
                                            tabAccending.setSelected(false);
                                            tabDeccending.setSelected(false);
                                        }

                                    }
                                });
                            } else {
                                // Without usable codes, a city whose identifier contains "seoul"
                                // shows the explanatory error panes; any other city hides the
                                // whole panel.
                                if(city_lang.contains("seoul")) {
                                    setRealTimeErrorView();
                                } else {
                                    contentsView.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            });

        }catch (Exception e){
            // Reached only if submitting the task fails. current is already assigned at this
            // point, so the error view can choose its message.
            setRealTimeErrorView();
        }
    }

    /**
     * Removes any pending realtimeTrain before posting it again, so repeated calls leave exactly
     * one polling chain. The first request goes out on the next UI loop pass, not after 8 seconds.
     * Exceptions, such as a null contentsView after a failed inflate, are ignored.
     */
    public void startRealtime() {
        stopRealtime();
        try {
            if (this.contentsView.post(realtimeTrain)) {
                IdLog.i(TAG, "post(realtimeTrain)");
            }
        } catch (Exception e) {
        }
    }

    /**
     * removeCallbacks drops every queued copy of realtimeTrain, so one call ends the loop.
     * startRealtime calls it first, and so does setRealTimeErrorView. A request already in flight
     * can still deliver its response afterwards.
     */
    public void stopRealtime() {
        try {
            if (this.contentsView.removeCallbacks(realtimeTrain)) {
                IdLog.i(TAG, "removeCallbacks(realtimeTrain)");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Body of the polling loop: send one request, then queue this Runnable again 8000 ms later on
     * contentsView. The next run is queued as soon as requestRealtimeData returns, whether or not
     * a response has arrived. While the process is in the background, no request is sent but the
     * loop keeps rescheduling.
     */
    private Runnable realtimeTrain = new Runnable() {
        @Override
        public void run() {
            try {
                if (contentsView != null) {
                    requestRealtimeData();
                    contentsView.postDelayed(realtimeTrain, 8000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sets the loading pane on all three tabs to the given visibility constant and fills in its
     * localized message. It uses the tab layout fields, so before setCurrentInfo's UI step it
     * throws a NullPointerException, which the empty catch swallows.
     */
    private void setLoadingView(int state){
        try{
            IdLog.i(TAG,"setLoadingView : " + state);
            //set loading data
            LinearLayout loading_data_accending = (LinearLayout) accendingView.findViewById(R.id.ll_subway_v2_realtime_loading);
            LinearLayout loading_data_deccending = (LinearLayout) deccendingView.findViewById(R.id.ll_subway_v2_realtime_loading);
            LinearLayout loading_data_deccending2 = (LinearLayout) deccendingView2.findViewById(R.id.ll_subway_v2_realtime_loading);
            loading_data_accending.setVisibility(state);
            loading_data_deccending.setVisibility(state);
            loading_data_deccending2.setVisibility(state);
            TextView accending_loading_msg = (TextView) accendingView.findViewById(R.id.tv_subway_v2_realtime_loading_text);
            TextView deccending_loading_msg = (TextView) deccendingView.findViewById(R.id.tv_subway_v2_realtime_loading_text);
            TextView deccending2_loading_msg = (TextView) deccendingView2.findViewById(R.id.tv_subway_v2_realtime_loading_text);
            accending_loading_msg.setText(JStringUtil.getStringId("realtimeLoadingMsg_"+lang));
            deccending_loading_msg.setText(JStringUtil.getStringId("realtimeLoadingMsg_"+lang));
            deccending2_loading_msg.setText(JStringUtil.getStringId("realtimeLoadingMsg_"+lang));
        }catch (Exception e){
        }
    }

    /**
     * Renders one response in phases. It resets every row on all tabs, corrects counts and
     * directions for certain lines, splits trains into regular and express lists per direction,
     * and labels the fixed rows. It then places up to two regular trains per direction on rows
     * picked by arrival code. A missing result list or any exception, such as a non-numeric count
     * or a train name without "행", shows the error view, which also stops polling.
     */
    private void setRealtimeInformation(RealtimeSchedule realtimeSchedule){
        if(contentsView != null) {

            try {
                IdLog.i(TAG, "setRealtimeInformation");
                if(realtimeSchedule != null && realtimeSchedule.getResultList() != null) {
                    // A usable response replaces the loading panes. The blocks that follow look up
                    // each row once per tab and reset it, so only what this response sets stays
                    // visible.
                    setLoadingView(GONE);
                    //set error layout
                    LinearLayout[] real_time_lyaout_error = {
                            (LinearLayout) accendingView.findViewById(R.id.ll_subway_v2_realtime_error),
                            (LinearLayout) deccendingView.findViewById(R.id.ll_subway_v2_realtime_error),
                            (LinearLayout) deccendingView2.findViewById(R.id.ll_subway_v2_realtime_error)};

                    // The error panes are hidden here, so a good response after a refresh clears
                    // the previous error display.
                    real_time_lyaout_error[TYPE_ASCENDING].setVisibility(GONE);
                    real_time_lyaout_error[TYPE_DESCENDING].setVisibility(GONE);
                    real_time_lyaout_error[TYPE_DESCENDING_2].setVisibility(GONE);

                    //set line 2nd view 1st line
                    ImageView[] line1st_layout = {
                            (ImageView) accendingView.findViewById(R.id.iv_subway_v2_realtime_line_long),
                            (ImageView) deccendingView.findViewById(R.id.iv_subway_v2_realtime_line_long),
                            (ImageView) deccendingView2.findViewById(R.id.iv_subway_v2_realtime_line_long)};
                    // The long connector on row one appears only when a train more than two
                    // stations away is drawn; the reset hides it on every tab.
                    line1st_layout[TYPE_ASCENDING].setVisibility(GONE);
                    line1st_layout[TYPE_DESCENDING].setVisibility(GONE);
                    line1st_layout[TYPE_DESCENDING_2].setVisibility(GONE);

                    //set dot view 1st line
                    ImageView[] dot1st_layout = {
                            (ImageView) accendingView.findViewById(R.id.iv_subway_v2_1st_dot),
                            (ImageView) deccendingView.findViewById(R.id.iv_subway_v2_1st_dot),
                            (ImageView) deccendingView2.findViewById(R.id.iv_subway_v2_1st_dot)};
                    // Row one's station dot is visible by default. Layouts that draw a far train
                    // set it to INVISIBLE so the connector takes its place.
                    dot1st_layout[TYPE_ASCENDING].setVisibility(VISIBLE);
                    dot1st_layout[TYPE_DESCENDING].setVisibility(VISIBLE);
                    dot1st_layout[TYPE_DESCENDING_2].setVisibility(VISIBLE);

                    //set time view 1st line
                    TextView[] time1st_layout = {
                            (TextView) accendingView.findViewById(R.id.tv_subway_v2_1st_time_label),
                            (TextView) deccendingView.findViewById(R.id.tv_subway_v2_1st_time_label),
                            (TextView) deccendingView2.findViewById(R.id.tv_subway_v2_1st_time_label)};
                    // Every time label is marked selected once per render and never unselected.
                    // Each label starts INVISIBLE and becomes VISIBLE only when a train is placed
                    // on its row.
                    time1st_layout[TYPE_ASCENDING].setSelected(true);
                    time1st_layout[TYPE_DESCENDING].setSelected(true);
                    time1st_layout[TYPE_DESCENDING_2].setSelected(true);
                    time1st_layout[TYPE_ASCENDING].setVisibility(INVISIBLE);
                    time1st_layout[TYPE_DESCENDING].setVisibility(INVISIBLE);
                    time1st_layout[TYPE_DESCENDING_2].setVisibility(INVISIBLE);

                    //set time dot view 1st line
                    ImageView[] time1st_dot_layout = {
                            (ImageView) accendingView.findViewById(R.id.iv_subway_v2_1st_time_dot),
                            (ImageView) deccendingView.findViewById(R.id.iv_subway_v2_1st_time_dot),
                            (ImageView) deccendingView2.findViewById(R.id.iv_subway_v2_1st_time_dot)};

                    // The animation is detached before the dot is hidden, so a dot from the
                    // previous response stops blinking. startAnimation reattaches the shared
                    // animation only on rows used this time.
                    time1st_dot_layout[TYPE_ASCENDING].setAnimation(null);
                    time1st_dot_layout[TYPE_DESCENDING].setAnimation(null);
                    time1st_dot_layout[TYPE_DESCENDING_2].setAnimation(null);
                    time1st_dot_layout[TYPE_ASCENDING].setVisibility(GONE);
                    time1st_dot_layout[TYPE_DESCENDING].setVisibility(GONE);
                    time1st_dot_layout[TYPE_DESCENDING_2].setVisibility(GONE);

                    //set station name 1st line
                    TextView[] stationname1st_layout = {
                            (TextView) accendingView.findViewById(R.id.iv_subway_v2_1st_station_name),
                            (TextView) deccendingView.findViewById(R.id.iv_subway_v2_1st_station_name),
                            (TextView) deccendingView2.findViewById(R.id.iv_subway_v2_1st_station_name)};
                    // The row-one station name stays invisible unless a near-train layout shows
                    // it.
                    stationname1st_layout[TYPE_ASCENDING].setVisibility(INVISIBLE);
                    stationname1st_layout[TYPE_DESCENDING].setVisibility(INVISIBLE);
                    stationname1st_layout[TYPE_DESCENDING_2].setVisibility(INVISIBLE);

                    //set time view 2nd line
                    TextView[] time2nd_layout = {
                            (TextView) accendingView.findViewById(R.id.tv_subway_v2_2nd_time_label),
                            (TextView) deccendingView.findViewById(R.id.tv_subway_v2_2nd_time_label),
                            (TextView) deccendingView2.findViewById(R.id.tv_subway_v2_2nd_time_label)};
                    // Row two receives trains with arrival code "4".
                    time2nd_layout[TYPE_ASCENDING].setSelected(true);
                    time2nd_layout[TYPE_DESCENDING].setSelected(true);
                    time2nd_layout[TYPE_DESCENDING_2].setSelected(true);
                    time2nd_layout[TYPE_ASCENDING].setVisibility(INVISIBLE);
                    time2nd_layout[TYPE_DESCENDING].setVisibility(INVISIBLE);
                    time2nd_layout[TYPE_DESCENDING_2].setVisibility(INVISIBLE);

                    //set time dot view 2nd line
                    ImageView[] time2nd_dot_layout = {
                            (ImageView) accendingView.findViewById(R.id.iv_subway_v2_2nd_time_dot),
                            (ImageView) deccendingView.findViewById(R.id.iv_subway_v2_2nd_time_dot),
                            (ImageView) deccendingView2.findViewById(R.id.iv_subway_v2_2nd_time_dot)};
                    time2nd_dot_layout[TYPE_ASCENDING].setAnimation(null);
                    time2nd_dot_layout[TYPE_DESCENDING].setAnimation(null);
                    time2nd_dot_layout[TYPE_DESCENDING_2].setAnimation(null);
                    time2nd_dot_layout[TYPE_ASCENDING].setVisibility(GONE);
                    time2nd_dot_layout[TYPE_DESCENDING].setVisibility(GONE);
                    time2nd_dot_layout[TYPE_DESCENDING_2].setVisibility(GONE);

                    //set station dot view 3rd line
                    ImageView[] dot3rd_layout = {
                            (ImageView) accendingView.findViewById(R.id.iv_subway_v2_3rd_dot),
                            (ImageView) deccendingView.findViewById(R.id.iv_subway_v2_3rd_dot),
                            (ImageView) deccendingView2.findViewById(R.id.iv_subway_v2_3rd_dot)};

                    //set time view 3rd line
                    TextView[] time3rd_layout = {
                            (TextView) accendingView.findViewById(R.id.tv_subway_v2_3rd_time_label),
                            (TextView) deccendingView.findViewById(R.id.tv_subway_v2_3rd_time_label),
                            (TextView) deccendingView2.findViewById(R.id.tv_subway_v2_3rd_time_label)};
                    // Row three receives trains with arrival code "5"; its station name comes from
                    // the previous-station lists.
                    time3rd_layout[TYPE_ASCENDING].setSelected(true);
                    time3rd_layout[TYPE_DESCENDING].setSelected(true);
                    time3rd_layout[TYPE_DESCENDING_2].setSelected(true);
                    time3rd_layout[TYPE_ASCENDING].setVisibility(INVISIBLE);
                    time3rd_layout[TYPE_DESCENDING].setVisibility(INVISIBLE);
                    time3rd_layout[TYPE_DESCENDING_2].setVisibility(INVISIBLE);

                    //set time dot view 3rd line
                    ImageView[] time3rd_dot_layout = {
                            (ImageView) accendingView.findViewById(R.id.iv_subway_v2_3rd_time_dot),
                            (ImageView) deccendingView.findViewById(R.id.iv_subway_v2_3rd_time_dot),
                            (ImageView) deccendingView2.findViewById(R.id.iv_subway_v2_3rd_time_dot)};

                    time3rd_dot_layout[TYPE_ASCENDING].setAnimation(null);
                    time3rd_dot_layout[TYPE_DESCENDING].setAnimation(null);
                    time3rd_dot_layout[TYPE_DESCENDING_2].setAnimation(null);

                    time3rd_dot_layout[TYPE_ASCENDING].setVisibility(GONE);
                    time3rd_dot_layout[TYPE_DESCENDING].setVisibility(GONE);
                    time3rd_dot_layout[TYPE_DESCENDING_2].setVisibility(GONE);

                    //set station name 3rd line
                    TextView[] name3rd_layout = {
                            (TextView) accendingView.findViewById(R.id.iv_subway_v2_3rd_station_name),
                            (TextView) deccendingView.findViewById(R.id.iv_subway_v2_3rd_station_name),
                            (TextView) deccendingView2.findViewById(R.id.iv_subway_v2_3rd_station_name)};
                    // Hidden here and shown again below whenever the matching previous-station
                    // list is non-empty.
                    name3rd_layout[TYPE_ASCENDING].setVisibility(INVISIBLE);
                    name3rd_layout[TYPE_DESCENDING].setVisibility(INVISIBLE);
                    name3rd_layout[TYPE_DESCENDING_2].setVisibility(INVISIBLE);

                    //set station time view 4th line
                    TextView[] time4th_layout = {
                            (TextView) accendingView.findViewById(R.id.tv_subway_v2_4th_time_label),
                            (TextView) deccendingView.findViewById(R.id.tv_subway_v2_4th_time_label),
                            (TextView) deccendingView2.findViewById(R.id.tv_subway_v2_4th_time_label)};
                    // Row four receives trains with arrival codes "0" and "3".
                    time4th_layout[TYPE_ASCENDING].setSelected(true);
                    time4th_layout[TYPE_DESCENDING].setSelected(true);
                    time4th_layout[TYPE_DESCENDING_2].setSelected(true);
                    time4th_layout[TYPE_ASCENDING].setVisibility(INVISIBLE);
                    time4th_layout[TYPE_DESCENDING].setVisibility(INVISIBLE);
                    time4th_layout[TYPE_DESCENDING_2].setVisibility(INVISIBLE);

                    //set time dot view 4th line
                    ImageView[] time4th_dot_layout = new ImageView[TYPE_MAX];
                    // Filled slot by slot with TYPE_MAX length; the contents are the same as the
                    // literal arrays above.
                    time4th_dot_layout[TYPE_ASCENDING] = (ImageView) accendingView.findViewById(R.id.iv_subway_v2_4th_time_dot);
                    time4th_dot_layout[TYPE_DESCENDING] = (ImageView) deccendingView.findViewById(R.id.iv_subway_v2_4th_time_dot);
                    time4th_dot_layout[TYPE_DESCENDING_2] = (ImageView) deccendingView2.findViewById(R.id.iv_subway_v2_4th_time_dot);
                    time4th_dot_layout[TYPE_ASCENDING].setAnimation(null);
                    time4th_dot_layout[TYPE_DESCENDING].setAnimation(null);
                    time4th_dot_layout[TYPE_DESCENDING_2].setAnimation(null);
                    time4th_dot_layout[TYPE_ASCENDING].setVisibility(GONE);
                    time4th_dot_layout[TYPE_DESCENDING].setVisibility(GONE);
                    time4th_dot_layout[TYPE_DESCENDING_2].setVisibility(GONE);

                    //set current station view 5th line
                    ImageView[] dot5th_layout = new ImageView[TYPE_MAX];
                    dot5th_layout[TYPE_ASCENDING] = (ImageView) accendingView.findViewById(R.id.iv_subway_v2_5th_dot);
                    dot5th_layout[TYPE_DESCENDING] = (ImageView) deccendingView.findViewById(R.id.iv_subway_v2_5th_dot);
                    dot5th_layout[TYPE_DESCENDING_2] = (ImageView) deccendingView2.findViewById(R.id.iv_subway_v2_5th_dot);

                    //set current station time view 5th line
                    TextView[] time5th_layout = new TextView[TYPE_MAX];
                    // Row five receives trains with arrival codes "1" and "2".
                    time5th_layout[TYPE_ASCENDING] = (TextView) accendingView.findViewById(R.id.tv_subway_v2_5th_time_label);
                    time5th_layout[TYPE_DESCENDING] = (TextView) deccendingView.findViewById(R.id.tv_subway_v2_5th_time_label);
                    time5th_layout[TYPE_DESCENDING_2] = (TextView) deccendingView2.findViewById(R.id.tv_subway_v2_5th_time_label);
                    time5th_layout[TYPE_ASCENDING].setSelected(true);
                    time5th_layout[TYPE_DESCENDING].setSelected(true);
                    time5th_layout[TYPE_DESCENDING_2].setSelected(true);
                    time5th_layout[TYPE_ASCENDING].setVisibility(INVISIBLE);
                    time5th_layout[TYPE_DESCENDING].setVisibility(INVISIBLE);
                    time5th_layout[TYPE_DESCENDING_2].setVisibility(INVISIBLE);

                    //set current station time dot view 5th line
                    ImageView[] time5th_dot_layout = new ImageView[TYPE_MAX];
                    time5th_dot_layout[TYPE_ASCENDING] = (ImageView) accendingView.findViewById(R.id.iv_subway_v2_5th_time_dot);
                    time5th_dot_layout[TYPE_DESCENDING] = (ImageView) deccendingView.findViewById(R.id.iv_subway_v2_5th_time_dot);
                    time5th_dot_layout[TYPE_DESCENDING_2] = (ImageView) deccendingView2.findViewById(R.id.iv_subway_v2_5th_time_dot);
                    time5th_dot_layout[TYPE_ASCENDING].setAnimation(null);
                    time5th_dot_layout[TYPE_DESCENDING].setAnimation(null);
                    time5th_dot_layout[TYPE_DESCENDING_2].setAnimation(null);
                    time5th_dot_layout[TYPE_ASCENDING].setVisibility(GONE);
                    time5th_dot_layout[TYPE_DESCENDING].setVisibility(GONE);
                    time5th_dot_layout[TYPE_DESCENDING_2].setVisibility(GONE);

                    //set current station name view 5th line
                    TextView[] name5th_layout = new TextView[TYPE_MAX];
                    // Row five shows the current station's name on every tab.
                    name5th_layout[TYPE_ASCENDING] = (TextView) accendingView.findViewById(R.id.iv_subway_v2_5th_station_name);
                    name5th_layout[TYPE_DESCENDING] = (TextView) deccendingView.findViewById(R.id.iv_subway_v2_5th_station_name);
                    name5th_layout[TYPE_DESCENDING_2] = (TextView) deccendingView2.findViewById(R.id.iv_subway_v2_5th_station_name);
                    name5th_layout[TYPE_ASCENDING].setVisibility(INVISIBLE);
                    name5th_layout[TYPE_DESCENDING].setVisibility(INVISIBLE);
                    name5th_layout[TYPE_DESCENDING_2].setVisibility(INVISIBLE);

                    //set rapid label view 5th line
                    TextView[] rapid5th_layout = new TextView[TYPE_MAX];
                    // Express label slot. setRapidInformation fills it, because express trains
                    // never reach the regular rows.
                    rapid5th_layout[TYPE_ASCENDING] = (TextView) accendingView.findViewById(R.id.tv_subway_v2_5th_rapid_label);
                    rapid5th_layout[TYPE_DESCENDING] = (TextView) deccendingView.findViewById(R.id.tv_subway_v2_5th_rapid_label);
                    rapid5th_layout[TYPE_DESCENDING_2] = (TextView) deccendingView2.findViewById(R.id.tv_subway_v2_5th_rapid_label);
                    rapid5th_layout[TYPE_ASCENDING].setVisibility(INVISIBLE);
                    rapid5th_layout[TYPE_DESCENDING].setVisibility(INVISIBLE);
                    rapid5th_layout[TYPE_DESCENDING_2].setVisibility(INVISIBLE);


                    //set realtime database accending deccending

                    ArrayList<RealtimeData> accending = new ArrayList<>();
                    ArrayList<RealtimeData> rapid_accending = new ArrayList<>();

                    ArrayList<RealtimeData> deccending = new ArrayList<>();
                    ArrayList<RealtimeData> rapid_deccending = new ArrayList<>();

                    //check realtime data and fill data
                    for (RealtimeData data : realtimeSchedule.getResultList()) {

                        IdLog.d(TAG,data.toString());
                        // Remaining-station count. A non-numeric value throws
                        // NumberFormatException, which ends the render in the error view.
                        int curr_count = Integer.parseInt(data.getCurstatnsn());
                        if ("6호선".equals(current.getLine())) {
                            // On "6호선" at station code "610", records with arrival code "99" get a
                            // new count that depends on the train line. Train line "0" subtracts 6
                            // (9 becomes 3). Train line "1" uses 6 minus the count (2 becomes 4).
                            // The result is written back, so every later getCurstatnsn read sees
                            // it.
                            if (data.getArvlCd().equals("99") && "610".equals(current.getCode())) {
                                switch (data.getTrainLine()) {
                                    case "0":
                                        curr_count -= 6;
                                        break;
                                    case "1":
                                        curr_count = 6 - curr_count;
                                        break;
                                }
                                data.setCurstatnsn(String.valueOf(curr_count));
                            }
                        } else if ("2호선".equals(current.getLine())) {
                            // 2호선은 순환선이라 남은 역 수를 43개 역 기준으로 다시 계산
                            IdLog.i(TAG,"2호선 데이타 보정전 : "+curr_count);
                            // Count becomes 42 minus getbStatnSn plus getStatnSn plus 1 for "내선",
                            // with the two operands swapped for the other direction. It is reduced
                            // by 43 once when it reaches 43. Example: getbStatnSn 10 and
                            // getStatnSn 5 give 38; 3 and 40 give 80, then 37. Trains headed to
                            // the names listed in each branch keep the reported count.
                            if(data.getUpdnLine().equals("내선")) {
                                if(data.getbStatnNm().equals("성수지선행") || data.getbStatnNm().equals("까치산행")) {
                                }
                                else {
                                    curr_count = (42 - Integer.valueOf(data.getbStatnSn()) + Integer.valueOf(data.getStatnSn())) + 1;
                                    if(curr_count >= 43) {
                                        curr_count -= 43;
                                    }
                                }
                            } else {
                                if(data.getbStatnNm().equals("신설동행") || data.getbStatnNm().equals("신도림지선행")) {

                                }
                                else {
                                    curr_count = (42 - Integer.valueOf(data.getStatnSn()) + Integer.valueOf(data.getbStatnSn())) + 1;
                                    if(curr_count >= 43) {
                                        curr_count -= 43;
                                    }
                                }
                            }
                            // The count is written back even when no branch changed it, so the
                            // stored string is the parsed number re-rendered; for example "07"
                            // becomes "7".
                            data.setCurstatnsn(String.valueOf(curr_count));
                            IdLog.i(TAG,"2호선 데이타 보정후 : "+data.getCurstatnsn());
                        } else if ("9호선".equals(current.getLine())) {
                            if(data.getUpdnLine().equals("상행")) {
                                data.setUpdnLine("하행");
                            }
                            else {
                                data.setUpdnLine("상행");
                            }
                        } else if ("공항철도".equals(current.getLine())) {
                            if(data.getUpdnLine().equals("상행")) {
                                data.setUpdnLine("하행");
                            }
                            else {
                                data.setUpdnLine("상행");
                            }
                        }

                        // "상행" and "내선" records form the ascending group; every other label goes
                        // to the descending group. Names containing "급행" go to the express lists
                        // and skip the per-train cache.
                        if(data.getUpdnLine().equals("상행") || data.getUpdnLine().equals("내선")) {
                            if (data.getTrainLineNm().contains("급행")) {
                                rapid_accending.add(data);
                            } else {
                                // First record for a train code is stored and drawn. A later
                                // record replaces it unless its arrival code is "2" or "3"; in
                                // that case the stored earlier record is drawn instead. Example: a
                                // train seen with code "4" and then reported with "3" is still
                                // drawn from its code-"4" record.
                                if(mCurrentAccendingData.get(data.getTrainCd()) == null) {
                                    mCurrentAccendingData.put(data.getTrainCd(), data);
                                    accending.add(data);
                                } else {
                                    if(!data.getArvlCd().equals("2") && !data.getArvlCd().equals("3")) {
                                        mCurrentAccendingData.put(data.getTrainCd(), data);
                                        accending.add(data);
                                    } else {
                                        accending.add(mCurrentAccendingData.get(data.getTrainCd()));
                                    }
                                }
                            }
                        }
                        else {
                            if (data.getTrainLineNm().contains("급행")) {
                                rapid_deccending.add(data);
                            } else {
                                // Same per-train caching as for ascending trains, but in the
                                // descending map.
                                if(mCurrentDeccendingData.get(data.getTrainCd()) == null) {
                                    mCurrentDeccendingData.put(data.getTrainCd(), data);
                                    deccending.add(data);
                                } else {
                                    if(!data.getArvlCd().equals("2") && !data.getArvlCd().equals("3")) {
                                        mCurrentDeccendingData.put(data.getTrainCd(), data);
                                        deccending.add(data);
                                    } else {
                                        deccending.add(mCurrentDeccendingData.get(data.getTrainCd()));
                                    }
                                }
                            }
                        }
                    }

                    //fill prev next station name
                    if (mAccendingPrevArray.size() > 0) {
                        if (mAccendingPrevArray.size() > 1) {
                            name3rd_layout[TYPE_ASCENDING].setText(mAccendingPrevArray.get(0) + "/" + mAccendingPrevArray.get(1));
                        } else {
                            name3rd_layout[TYPE_ASCENDING].setText(mAccendingPrevArray.get(0));
                        }
                        name3rd_layout[TYPE_ASCENDING].setVisibility(VISIBLE);
                    } else {
                        name3rd_layout[TYPE_ASCENDING].setVisibility(INVISIBLE);
                    }

                    // Both descending tabs use the first previous-station name. The second tab
                    // gets it only when it exists, that is, when there are two descending next
                    // names.
                    if (mDeccendingPrevArray.size() > 0) {
                        name3rd_layout[TYPE_DESCENDING].setText(mDeccendingPrevArray.get(0));
                        name3rd_layout[TYPE_DESCENDING].setVisibility(VISIBLE);

                        if (mDeccendingNextArray.size() > 1) {
                            name3rd_layout[TYPE_DESCENDING_2].setText(mDeccendingPrevArray.get(0));
                            name3rd_layout[TYPE_DESCENDING_2].setVisibility(VISIBLE);
                        }
                    } else {
                        name3rd_layout[TYPE_DESCENDING].setVisibility(INVISIBLE);
                        name3rd_layout[TYPE_DESCENDING_2].setVisibility(INVISIBLE);
                    }

                    //5th setting
                    name5th_layout[TYPE_ASCENDING].setText(current.getName(lang));
                    // Set on all three tabs, including a second descending tab that may be hidden.
                    name5th_layout[TYPE_DESCENDING].setText(current.getName(lang));
                    name5th_layout[TYPE_DESCENDING_2].setText(current.getName(lang));
                    name5th_layout[TYPE_ASCENDING].setVisibility(VISIBLE);
                    name5th_layout[TYPE_DESCENDING].setVisibility(VISIBLE);
                    name5th_layout[TYPE_DESCENDING_2].setVisibility(VISIBLE);

                    //set rapid information
                    setRapidInformation(rapid_accending, rapid_deccending);

                    //realtime data accending setting
                    if (accending.size() > 0) {

                        // Reduces the first two trains so that at most one far train (count above
                        // 2) stays. If both are far, the larger count goes: counts 5 and 3 keep 3.
                        // If only one is far, it goes when the other has count 2, or count 1 with
                        // arrival code "4". Otherwise both stay, e.g. counts 7 and 0, and the
                        // mixed layout below draws them.
                        if (accending.size() > 1) {
                            //narrow type
                            int curr_station_count1 = Integer.parseInt(accending.get(0).getCurstatnsn());
                            int curr_station_count2 = Integer.parseInt(accending.get(1).getCurstatnsn());
                            if (curr_station_count1 > 2 || curr_station_count2 > 2) {
                                if (curr_station_count1 > 2 && curr_station_count2 > 2) {
                                    if (curr_station_count1 > curr_station_count2) {
                                        accending.remove(0);
                                    } else {
                                        accending.remove(1);
                                    }
                                } else if (curr_station_count1 == 2) {
                                    accending.remove(1);
                                } else if (curr_station_count2 == 2) {
                                    accending.remove(0);
                                } else if(curr_station_count1 == 1 && accending.get(0).getArvlCd().equals("4")) {
                                    accending.remove(1);
                                } else if(curr_station_count2 == 1 && accending.get(1).getArvlCd().equals("4")) {
                                    accending.remove(0);
                                }
                            }
                        }
                        // Two trains remain either because both are within two stations, or
                        // because exactly one is far and the other has count at most 1 (a count of
                        // 2 would have removed the far one).
                        if (accending.size() > 1) {

                            IdLog.i(TAG, "상행 시간 정보 2개");
                            //narrow type
                            int curr_station_count1 = Integer.parseInt(accending.get(0).getCurstatnsn());
                            int curr_station_count2 = Integer.parseInt(accending.get(1).getCurstatnsn());
                            if (curr_station_count1 <= 2 && curr_station_count2 <= 2) {
                                IdLog.i(TAG, "상행 시간 정보 근거리 2대");
                                // Near layout: row one shows its station dot and name instead of
                                // the long connector.
                                line1st_layout[TYPE_ASCENDING].setVisibility(GONE);
                                dot1st_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                stationname1st_layout[TYPE_ASCENDING].setVisibility(VISIBLE);
                                String[] time_text = {"", ""};
                                // Each of the first two trains goes on a row by arrival code. "0"
                                // and "3" go to row four, "1" and "2" to row five, "4" to row two
                                // and "5" to row three. "99" goes to row one with the count, and
                                // so does any other code whose count is 2; anything else is not
                                // drawn. If both trains map to the same row, the second one's text
                                // replaces the first.
                                for (int j = 0; j < 2; j++) {
                                    String headsign_string = getHeadsignString(accending.get(j));
                                    if (accending.get(j).getArvlCd().equals("0")) {
                                        time_text[j] = JStringUtil.getString("currentStationApproach_" + lang) + headsign_string;
                                        time4th_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time4th_layout[TYPE_ASCENDING].setText(time_text[j]);
                                        time4th_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time4th_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);

                                    } else if (accending.get(j).getArvlCd().equals("1")) {
                                        time_text[j] = JStringUtil.getString("currentStationDestination_" + lang) + headsign_string;
                                        time5th_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time5th_layout[TYPE_ASCENDING].setText(time_text[j]);
                                        time5th_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time5th_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                    } else if (accending.get(j).getArvlCd().equals("2")) {
                                        time_text[j] = JStringUtil.getString("currentStationDestination_" + lang) + headsign_string;
                                        time5th_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time5th_layout[TYPE_ASCENDING].setText(time_text[j]);
                                        time5th_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time5th_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                    } else if (accending.get(j).getArvlCd().equals("3")) {
                                        time_text[j] = JStringUtil.getString("prevStationDepart_" + lang) + headsign_string;
                                        time4th_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time4th_layout[TYPE_ASCENDING].setText(time_text[j]);
                                        time4th_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time4th_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                    } else if (accending.get(j).getArvlCd().equals("4")) {
                                        time_text[j] = JStringUtil.getString("prevStationApproach_" + lang) + headsign_string;
                                        time2nd_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time2nd_layout[TYPE_ASCENDING].setText(time_text[j]);
                                        time2nd_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time2nd_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                    } else if (accending.get(j).getArvlCd().equals("5")) {
                                        time_text[j] = JStringUtil.getString("prevStationDestination_" + lang) + headsign_string;
                                        time3rd_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time3rd_layout[TYPE_ASCENDING].setText(time_text[j]);
                                        time3rd_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time3rd_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                    } else if (accending.get(j).getArvlCd().equals("99")) {
                                        // prevStationCount_ is a format string that takes the
                                        // count as an int; the headsign in parentheses is appended
                                        // after it.
                                        time_text[j] = String.format(JStringUtil.getString("prevStationCount_" + lang), Integer.parseInt(accending.get(j).getCurstatnsn())) + headsign_string;
                                        time1st_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time1st_layout[TYPE_ASCENDING].setText(time_text[j]);
                                        time1st_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time1st_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                    } else if (Integer.parseInt(accending.get(j).getCurstatnsn()) == 2) {
                                        time_text[j] = String.format(JStringUtil.getString("prevStationCount_" + lang), Integer.parseInt(accending.get(j).getCurstatnsn())) + headsign_string;
                                        time1st_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time1st_layout[TYPE_ASCENDING].setText(time_text[j]);
                                        time1st_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time1st_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                    }
                                }
                            } else {

                                //근거리/장거리 1대 혼합(첫번째 열차처리)
                                IdLog.i(TAG, "상행 시간 정보 장거리 1대 근거리 1대");
                                // Mixed layout: the long connector replaces row one's dot and
                                // name. The far train goes on row one and the near train on the
                                // row for its arrival code.
                                line1st_layout[TYPE_ASCENDING].setVisibility(VISIBLE);
                                dot1st_layout[TYPE_ASCENDING].setVisibility(INVISIBLE);
                                stationname1st_layout[TYPE_ASCENDING].setVisibility(INVISIBLE);
                                String[] time_text = {"", ""};
                                // Both count texts are prepared up front, but only the far train's
                                // entry is used; the near train's entry is overwritten below.
                                time_text[0] = String.format(JStringUtil.getString("prevStationCount_" + lang), curr_station_count1);
                                time_text[1] = String.format(JStringUtil.getString("prevStationCount_" + lang), curr_station_count2);
                                int[] sort = new int[2];
                                // The far train is chosen by whether the first count exceeds 2.
                                // Counts (5, 1) give sort {0, 1}; counts (0, 4) give {1, 0}.
                                if (curr_station_count1 > 2) {
                                    sort[0] = 0;
                                    sort[1] = 1;
                                } else {
                                    sort[0] = 1;
                                    sort[1] = 0;
                                }

                                String headsign_string = getHeadsignString(accending.get(sort[0]));
                                time1st_layout[TYPE_ASCENDING].setText(time_text[sort[0]] + headsign_string);

                                time1st_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                time1st_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                time1st_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);

                                //sort[0]:장거리, sort[1]:근거리
                                headsign_string = getHeadsignString(accending.get(sort[1]));
                                // The near train here has count 0 or 1, so only codes "0" to "5"
                                // are matched. A near train with any other code is not drawn.
                                if (accending.get(sort[1]).getArvlCd().equals("0")) {
                                    time_text[sort[1]] = JStringUtil.getString("currentStationApproach_" + lang) + headsign_string;
                                    time4th_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                    time4th_layout[TYPE_ASCENDING].setText(time_text[sort[1]]);
                                    time4th_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                    time4th_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                } else if (accending.get(sort[1]).getArvlCd().equals("1")) {
                                    time_text[sort[1]] = JStringUtil.getString("currentStationDestination_" + lang) + headsign_string;
                                    time5th_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                    time5th_layout[TYPE_ASCENDING].setText(time_text[sort[1]]);
                                    time5th_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                    time5th_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                } else if (accending.get(sort[1]).getArvlCd().equals("2")) {
                                    time_text[sort[1]] = JStringUtil.getString("currentStationDestination_" + lang) + headsign_string;
                                    time5th_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                    time5th_layout[TYPE_ASCENDING].setText(time_text[sort[1]]);
                                    time5th_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                    time5th_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                } else if (accending.get(sort[1]).getArvlCd().equals("3")) {
                                    time_text[sort[1]] = JStringUtil.getString("prevStationDepart_" + lang) + headsign_string;
                                    time4th_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                    time4th_layout[TYPE_ASCENDING].setText(time_text[sort[1]]);
                                    time4th_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                    time4th_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                } else if (accending.get(sort[1]).getArvlCd().equals("4")) {
                                    time_text[sort[1]] = JStringUtil.getString("prevStationApproach_" + lang) + headsign_string;
                                    time2nd_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                    time2nd_layout[TYPE_ASCENDING].setText(time_text[sort[1]]);
                                    time2nd_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                    time2nd_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                } else if (accending.get(sort[1]).getArvlCd().equals("5")) {
                                    time_text[sort[1]] = JStringUtil.getString("prevStationDestination_" + lang) + headsign_string;
                                    time3rd_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                    time3rd_layout[TYPE_ASCENDING].setText(time_text[sort[1]]);
                                    time3rd_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                    time3rd_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                }
                            }
                        } else {
                            // Reached with exactly one regular ascending train, either because
                            // only one arrived or because the reduction removed the other.
                            IdLog.i(TAG, "상행 시간 정보 1개");
                            if (accending.size() > 0) {
                                int curr_count = Integer.parseInt(accending.get(0).getCurstatnsn());
                                // A count above 2 uses the far layout, with the count on row one.
                                // Otherwise the same arrival-code mapping as for two near trains
                                // applies.
                                if (curr_count > 2) {
                                    //장거리
                                    IdLog.i(TAG, "상행 시간 정보 장거리 1대");
                                    line1st_layout[TYPE_ASCENDING].setVisibility(VISIBLE);
                                    dot1st_layout[TYPE_ASCENDING].setVisibility(INVISIBLE);
                                    stationname1st_layout[TYPE_ASCENDING].setVisibility(INVISIBLE);

                                    String headsign_string = getHeadsignString(accending.get(0));
                                    String str_time = String.format(JStringUtil.getString("prevStationCount_" + lang), curr_count) + headsign_string;
                                    time1st_layout[TYPE_ASCENDING].setText(str_time);
                                    time1st_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                    time1st_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                    time1st_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                } else {
                                    //근거리,
                                    IdLog.i(TAG, "상행 시간 정보 근거리 1대");
                                    line1st_layout[TYPE_ASCENDING].setVisibility(GONE);
                                    dot1st_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                    stationname1st_layout[TYPE_ASCENDING].setVisibility(VISIBLE);

                                    String headsign_string = getHeadsignString(accending.get(0));
                                    String str_time = "";
                                    // Same code-to-row mapping as the two-near-train loop, applied
                                    // to the only train.
                                    if (accending.get(0).getArvlCd().equals("0")) {
                                        str_time = JStringUtil.getString("currentStationApproach_" + lang) + headsign_string;
                                        time4th_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time4th_layout[TYPE_ASCENDING].setText(str_time);
                                        time4th_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time4th_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                    } else if (accending.get(0).getArvlCd().equals("1")) {
                                        str_time = JStringUtil.getString("currentStationDestination_" + lang) + headsign_string;
                                        time5th_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time5th_layout[TYPE_ASCENDING].setText(str_time);
                                        time5th_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time5th_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                    } else if (accending.get(0).getArvlCd().equals("2")) {
                                        str_time = JStringUtil.getString("currentStationDestination_" + lang) + headsign_string;
                                        time5th_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time5th_layout[TYPE_ASCENDING].setText(str_time);
                                        time5th_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time5th_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                    } else if (accending.get(0).getArvlCd().equals("3")) {
                                        str_time = JStringUtil.getString("prevStationDepart_" + lang) + headsign_string;
                                        time4th_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time4th_layout[TYPE_ASCENDING].setText(str_time);
                                        time4th_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time4th_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                    } else if (accending.get(0).getArvlCd().equals("4")) {
                                        str_time = JStringUtil.getString("prevStationApproach_" + lang) + headsign_string;
                                        time2nd_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time2nd_layout[TYPE_ASCENDING].setText(str_time);
                                        time2nd_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time2nd_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                    } else if (accending.get(0).getArvlCd().equals("5")) {
                                        str_time = JStringUtil.getString("prevStationDestination_" + lang) + headsign_string;
                                        time3rd_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time3rd_layout[TYPE_ASCENDING].setText(str_time);
                                        time3rd_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time3rd_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                    } else if (accending.get(0).getArvlCd().equals("99")) {
                                        str_time = String.format(JStringUtil.getString("prevStationCount_" + lang), curr_count) + headsign_string;
                                        time1st_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time1st_layout[TYPE_ASCENDING].setText(str_time);
                                        time1st_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time1st_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                    } else if (Integer.parseInt(accending.get(0).getCurstatnsn()) == 2) {
                                        // Any other arrival code is drawn on row one only when the
                                        // count is exactly 2; otherwise nothing is placed for this
                                        // train.
                                        str_time = String.format(JStringUtil.getString("prevStationCount_" + lang), Integer.parseInt(accending.get(0).getCurstatnsn())) + headsign_string;
                                        time1st_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time1st_layout[TYPE_ASCENDING].setText(str_time);
                                        time1st_dot_layout[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                                        time1st_dot_layout[TYPE_ASCENDING].startAnimation(mDotAlphaAnimation);
                                    }
                                }
                            }

                        }
                    }

                    //realtime data deccending setting
                    if (deccending.size() > 0) {
                        // Same reduction as on the ascending side. It runs on the first two
                        // descending trains before they are split over the descending tabs, so a
                        // train headed to one tab can remove a train headed to the other.
                        if (deccending.size() > 1) {
                            //narrow type
                            int curr_station_count1 = Integer.parseInt(deccending.get(0).getCurstatnsn());
                            int curr_station_count2 = Integer.parseInt(deccending.get(1).getCurstatnsn());
                            if (curr_station_count1 > 2 || curr_station_count2 > 2) {
                                if (curr_station_count1 > 2 && curr_station_count2 > 2) {
                                    if (curr_station_count1 > curr_station_count2) {
                                        deccending.remove(0);
                                    } else {
                                        deccending.remove(1);
                                    }
                                } else if (curr_station_count1 == 2) {
                                    deccending.remove(1);
                                } else if (curr_station_count2 == 2) {
                                    deccending.remove(0);
                                } else if(curr_station_count1 == 1 && deccending.get(0).getArvlCd().equals("4")) {
                                    deccending.remove(1);
                                } else if(curr_station_count2 == 1 && deccending.get(1).getArvlCd().equals("4")) {
                                    deccending.remove(0);
                                }
                            }
                        }

                        if (deccending.size() > 1) {
                            IdLog.i(TAG, "하행 시간 정보 2개");
                            //narrow type
                            int curr_station_count1 = Integer.parseInt(deccending.get(0).getCurstatnsn());
                            int curr_station_count2 = Integer.parseInt(deccending.get(1).getCurstatnsn());
                            // Both trains are within two stations: each is drawn with the near
                            // layout on the tab chosen for it.
                            if (curr_station_count1 <= 2 && curr_station_count2 <= 2) {
                                IdLog.i(TAG, "하행 시간 정보 근거리 2대");
                                String[] time_text = {"", ""};
                                for (int j = 0; j < 2; j++) {
                                    String headsign_string = getHeadsignString(deccending.get(j));
                                    // The tab comes from the train's destination, and that tab's
                                    // row one switches to the near style: dot and name shown,
                                    // connector hidden.
                                    int index = getDeccendingIndex(deccending.get(j));
                                    line1st_layout[index].setVisibility(GONE);
                                    dot1st_layout[index].setVisibility(View.VISIBLE);
                                    stationname1st_layout[index].setVisibility(VISIBLE);
                                    if (deccending.get(j).getArvlCd().equals("0")) {
                                        time_text[j] = JStringUtil.getString("currentStationApproach_" + lang) + headsign_string;
                                        time4th_layout[index].setVisibility(View.VISIBLE);
                                        time4th_layout[index].setText(time_text[j]);
                                        time4th_dot_layout[index].setVisibility(View.VISIBLE);
                                        time4th_dot_layout[index].startAnimation(mDotAlphaAnimation);

                                    } else if (deccending.get(j).getArvlCd().equals("1")) {
                                        time_text[j] = JStringUtil.getString("currentStationDestination_" + lang) + headsign_string;
                                        time5th_layout[index].setVisibility(View.VISIBLE);
                                        time5th_layout[index].setText(time_text[j]);
                                        time5th_dot_layout[index].setVisibility(View.VISIBLE);
                                        time5th_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                    } else if (deccending.get(j).getArvlCd().equals("2")) {
                                        time_text[j] = JStringUtil.getString("currentStationDestination_" + lang) + headsign_string;
                                        time5th_layout[index].setVisibility(View.VISIBLE);
                                        time5th_layout[index].setText(time_text[j]);
                                        time5th_dot_layout[index].setVisibility(View.VISIBLE);
                                        time5th_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                    } else if (deccending.get(j).getArvlCd().equals("3")) {
                                        time_text[j] = JStringUtil.getString("prevStationDepart_" + lang) + headsign_string;
                                        time4th_layout[index].setVisibility(View.VISIBLE);
                                        time4th_layout[index].setText(time_text[j]);
                                        time4th_dot_layout[index].setVisibility(View.VISIBLE);
                                        time4th_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                    } else if (deccending.get(j).getArvlCd().equals("4")) {
                                        time_text[j] = JStringUtil.getString("prevStationApproach_" + lang) + headsign_string;
                                        time2nd_layout[index].setVisibility(View.VISIBLE);
                                        time2nd_layout[index].setText(time_text[j]);
                                        time2nd_dot_layout[index].setVisibility(View.VISIBLE);
                                        time2nd_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                    } else if (deccending.get(j).getArvlCd().equals("5")) {
                                        time_text[j] = JStringUtil.getString("prevStationDestination_" + lang) + headsign_string;
                                        time3rd_layout[index].setVisibility(View.VISIBLE);
                                        time3rd_layout[index].setText(time_text[j]);
                                        time3rd_dot_layout[index].setVisibility(View.VISIBLE);
                                        time3rd_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                    } else if (deccending.get(j).getArvlCd().equals("99")) {
                                        time_text[j] = String.format(JStringUtil.getString("prevStationCount_" + lang), Integer.parseInt(deccending.get(j).getCurstatnsn())) + headsign_string;
                                        time1st_layout[index].setVisibility(View.VISIBLE);
                                        time1st_layout[index].setText(time_text[j]);
                                        time1st_dot_layout[index].setVisibility(View.VISIBLE);
                                        time1st_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                    } else if (Integer.parseInt(deccending.get(j).getCurstatnsn()) == 2) {
                                        time_text[j] = String.format(JStringUtil.getString("prevStationCount_" + lang), Integer.parseInt(deccending.get(j).getCurstatnsn())) + headsign_string;
                                        time1st_layout[index].setVisibility(View.VISIBLE);
                                        time1st_layout[index].setText(time_text[j]);
                                        time1st_dot_layout[index].setVisibility(View.VISIBLE);
                                        time1st_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                    }
                                }
                            } else {
                                //근거리/장거리 1대 혼합(첫번째 열차처리)
                                IdLog.i(TAG, "하행 시간 정보 장거리 1대 근거리 1대");
                                String[] time_text = {"", ""};
                                // As on the ascending side, both count texts are prepared and only
                                // the far train's is kept.
                                time_text[0] = String.format(JStringUtil.getString("prevStationCount_" + lang), curr_station_count1);
                                time_text[1] = String.format(JStringUtil.getString("prevStationCount_" + lang), curr_station_count2);
                                int[] sort = new int[2];
                                if (curr_station_count1 > 2) {
                                    sort[0] = 0;
                                    sort[1] = 1;
                                } else {
                                    sort[0] = 1;
                                    sort[1] = 0;
                                }

                                String headsign_string = getHeadsignString(deccending.get(sort[0]));
                                // The far train is drawn on its own tab's row one. The near train
                                // is then routed separately, and row one of its tab is also set to
                                // the connector style.
                                int index = getDeccendingIndex(deccending.get(sort[0]));
                                line1st_layout[index].setVisibility(VISIBLE);
                                dot1st_layout[index].setVisibility(INVISIBLE);
                                stationname1st_layout[index].setVisibility(INVISIBLE);
                                time1st_layout[index].setText(time_text[sort[0]] + headsign_string);
                                time1st_layout[index].setVisibility(View.VISIBLE);
                                time1st_dot_layout[index].setVisibility(View.VISIBLE);
                                time1st_dot_layout[index].startAnimation(mDotAlphaAnimation);

                                //sort[0]:장거리, sort[1]:근거리
                                headsign_string = getHeadsignString(deccending.get(sort[1]));
                                index = getDeccendingIndex(deccending.get(sort[1]));
                                line1st_layout[index].setVisibility(VISIBLE);
                                dot1st_layout[index].setVisibility(INVISIBLE);
                                stationname1st_layout[index].setVisibility(INVISIBLE);
                                // Codes "0" to "5" only, as in the ascending mixed layout; the
                                // near count here is 0 or 1.
                                if (deccending.get(sort[1]).getArvlCd().equals("0")) {
                                    time_text[sort[1]] = JStringUtil.getString("currentStationApproach_" + lang) + headsign_string;
                                    time4th_layout[index].setVisibility(View.VISIBLE);
                                    time4th_layout[index].setText(time_text[sort[1]]);
                                    time4th_dot_layout[index].setVisibility(View.VISIBLE);
                                    time4th_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                } else if (deccending.get(sort[1]).getArvlCd().equals("1")) {
                                    time_text[sort[1]] = JStringUtil.getString("currentStationDestination_" + lang) + headsign_string;
                                    time5th_layout[index].setVisibility(View.VISIBLE);
                                    time5th_layout[index].setText(time_text[sort[1]]);
                                    time5th_dot_layout[index].setVisibility(View.VISIBLE);
                                    time5th_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                } else if (deccending.get(sort[1]).getArvlCd().equals("2")) {
                                    time_text[sort[1]] = JStringUtil.getString("currentStationDestination_" + lang) + headsign_string;
                                    time5th_layout[index].setVisibility(View.VISIBLE);
                                    time5th_layout[index].setText(time_text[sort[1]]);
                                    time5th_dot_layout[index].setVisibility(View.VISIBLE);
                                    time5th_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                } else if (deccending.get(sort[1]).getArvlCd().equals("3")) {
                                    time_text[sort[1]] = JStringUtil.getString("prevStationDepart_" + lang) + headsign_string;
                                    time4th_layout[index].setVisibility(View.VISIBLE);
                                    time4th_layout[index].setText(time_text[sort[1]]);
                                    time4th_dot_layout[index].setVisibility(View.VISIBLE);
                                    time4th_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                } else if (deccending.get(sort[1]).getArvlCd().equals("4")) {
                                    time_text[sort[1]] = JStringUtil.getString("prevStationApproach_" + lang) + headsign_string;
                                    time2nd_layout[index].setVisibility(View.VISIBLE);
                                    time2nd_layout[index].setText(time_text[sort[1]]);
                                    time2nd_dot_layout[index].setVisibility(View.VISIBLE);
                                    time2nd_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                } else if (deccending.get(sort[1]).getArvlCd().equals("5")) {
                                    time_text[sort[1]] = JStringUtil.getString("prevStationDestination_" + lang) + headsign_string;
                                    time3rd_layout[index].setVisibility(View.VISIBLE);
                                    time3rd_layout[index].setText(time_text[sort[1]]);
                                    time3rd_dot_layout[index].setVisibility(View.VISIBLE);
                                    time3rd_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                }
                            }
                        } else {
                            // Reached with exactly one regular descending train after the
                            // reduction.
                            IdLog.i(TAG, "하행 시간 정보 1개");
                            int index;
                            if (deccending.size() > 0) {
                                int curr_count = Integer.parseInt(deccending.get(0).getCurstatnsn());
                                // A count above 2 draws on row one of the chosen tab with the
                                // connector; otherwise the near layout and arrival-code mapping
                                // are used on that tab.
                                if (curr_count > 2) {
                                    //장거리
                                    IdLog.i(TAG, "하행 시간 정보 장거리 1대");
                                    index = getDeccendingIndex(deccending.get(0));
                                    line1st_layout[index].setVisibility(VISIBLE);
                                    dot1st_layout[index].setVisibility(INVISIBLE);
                                    stationname1st_layout[index].setVisibility(INVISIBLE);
                                    String headsign_string = getHeadsignString(deccending.get(0));
                                    String str_time = String.format(JStringUtil.getString("prevStationCount_" + lang), curr_count) + headsign_string;
                                    time1st_layout[index].setText(str_time);
                                    time1st_layout[index].setVisibility(View.VISIBLE);
                                    time1st_dot_layout[index].setVisibility(View.VISIBLE);
                                    time1st_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                } else {
                                    //근거리
                                    IdLog.i(TAG, "하행 시간 정보 근거리 1대");
                                    index = getDeccendingIndex(deccending.get(0));
                                    line1st_layout[index].setVisibility(GONE);
                                    dot1st_layout[index].setVisibility(View.VISIBLE);
                                    stationname1st_layout[index].setVisibility(View.VISIBLE);
                                    String headsign_string = getHeadsignString(deccending.get(0));
                                    String str_time = "";
                                    // Same code-to-row mapping as above, written to the tab chosen
                                    // for this train.
                                    if (deccending.get(0).getArvlCd().equals("0")) {
                                        str_time = JStringUtil.getString("currentStationApproach_" + lang) + headsign_string;
                                        time4th_layout[index].setVisibility(View.VISIBLE);
                                        time4th_layout[index].setText(str_time);
                                        time4th_dot_layout[index].setVisibility(View.VISIBLE);
                                        time4th_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                    } else if (deccending.get(0).getArvlCd().equals("1")) {
                                        str_time = JStringUtil.getString("currentStationDestination_" + lang) + headsign_string;
                                        time5th_layout[index].setVisibility(View.VISIBLE);
                                        time5th_layout[index].setText(str_time);
                                        time5th_dot_layout[index].setVisibility(View.VISIBLE);
                                        time5th_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                    } else if (deccending.get(0).getArvlCd().equals("2")) {
                                        str_time = JStringUtil.getString("currentStationDestination_" + lang) + headsign_string;
                                        time5th_layout[index].setVisibility(View.VISIBLE);
                                        time5th_layout[index].setText(str_time);
                                        time5th_dot_layout[index].setVisibility(View.VISIBLE);
                                        time5th_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                    } else if (deccending.get(0).getArvlCd().equals("3")) {
                                        str_time = JStringUtil.getString("prevStationDepart_" + lang) + headsign_string;
                                        time4th_layout[index].setVisibility(View.VISIBLE);
                                        time4th_layout[index].setText(str_time);
                                        time4th_dot_layout[index].setVisibility(View.VISIBLE);
                                        time4th_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                    } else if (deccending.get(0).getArvlCd().equals("4")) {
                                        str_time = JStringUtil.getString("prevStationApproach_" + lang) + headsign_string;
                                        time2nd_layout[index].setVisibility(View.VISIBLE);
                                        time2nd_layout[index].setText(str_time);
                                        time2nd_dot_layout[index].setVisibility(View.VISIBLE);
                                        time2nd_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                    } else if (deccending.get(0).getArvlCd().equals("5")) {
                                        str_time = JStringUtil.getString("prevStationDestination_" + lang) + headsign_string;
                                        time3rd_layout[index].setVisibility(View.VISIBLE);
                                        time3rd_layout[index].setText(str_time);
                                        time3rd_dot_layout[index].setVisibility(View.VISIBLE);
                                        time3rd_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                    } else if (deccending.get(0).getArvlCd().equals("99")) {
                                        str_time = String.format(JStringUtil.getString("prevStationCount_" + lang), curr_count) + headsign_string;
                                        time1st_layout[index].setVisibility(View.VISIBLE);
                                        time1st_layout[index].setText(str_time);
                                        time1st_dot_layout[index].setVisibility(View.VISIBLE);
                                        time1st_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                    } else if (Integer.parseInt(deccending.get(0).getCurstatnsn()) == 2) {
                                        str_time = String.format(JStringUtil.getString("prevStationCount_" + lang), Integer.parseInt(deccending.get(0).getCurstatnsn())) + headsign_string;
                                        time1st_layout[index].setVisibility(View.VISIBLE);
                                        time1st_layout[index].setText(str_time);
                                        time1st_dot_layout[index].setVisibility(View.VISIBLE);
                                        time1st_dot_layout[index].startAnimation(mDotAlphaAnimation);
                                    }
                                }
                            }

                        }
                    }
                } else {
                    setRealTimeErrorView();
                }

            } catch (Exception e) {

                setRealTimeErrorView();

            }


        }

    }

    /**
     * Stops polling and shows the error pane on all three tabs. Layouts are looked up from
     * contentsView rather than the tab fields, so this works even before setCurrentInfo's UI step
     * has run. Stations whose code starts with "I", or that lack a valid station or line id, get
     * the realtimeNotMsg_ text and no refresh button. Others get a different message plus refresh
     * buttons. Exceptions, including a null current, are swallowed.
     */
    private void setRealTimeErrorView(){
        try{

            if(contentsView != null) {
                stopRealtime();
                // Plain local arrays sized for the three tabs and filled by TYPE_* index below.
                Button[] error_btn = {null, null, null};
                TextView[] error_title = {null, null, null};
                LinearLayout[] error_data = new LinearLayout[3];
                LinearLayout accending = (LinearLayout) contentsView.findViewById(R.id.ll_subway_v2_realtime_ascending_data_layout);
                LinearLayout deccending = (LinearLayout) contentsView.findViewById(R.id.ll_subway_v2_realtime_descending_data_layout);
                LinearLayout deccending2 = (LinearLayout) contentsView.findViewById(R.id.ll_subway_v2_realtime_descending_2_data_layout);
                error_data[TYPE_ASCENDING] = (LinearLayout) accending.findViewById(R.id.ll_subway_v2_realtime_error);
                error_data[TYPE_DESCENDING] = (LinearLayout) deccending.findViewById(R.id.ll_subway_v2_realtime_error);
                error_data[TYPE_DESCENDING_2] = (LinearLayout) deccending2.findViewById(R.id.ll_subway_v2_realtime_error);
                error_data[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                error_data[TYPE_DESCENDING].setVisibility(View.VISIBLE);
                error_data[TYPE_DESCENDING_2].setVisibility(View.VISIBLE);
                error_title[TYPE_ASCENDING] = (TextView) accending.findViewById(R.id.tv_subway_v2_realtime_server_error);
                error_title[TYPE_DESCENDING] = (TextView) deccending.findViewById(R.id.tv_subway_v2_realtime_server_error);
                error_title[TYPE_DESCENDING_2] = (TextView) deccending2.findViewById(R.id.tv_subway_v2_realtime_server_error);
                error_btn[TYPE_ASCENDING] = (Button) accending.findViewById(R.id.btn_subway_v2_realtime_server_error_refresh);
                error_btn[TYPE_DESCENDING] = (Button) deccending.findViewById(R.id.btn_subway_v2_realtime_server_error_refresh);
                error_btn[TYPE_DESCENDING_2] = (Button) deccending2.findViewById(R.id.btn_subway_v2_realtime_server_error_refresh);
                // These cases cannot be helped by retrying, so no refresh is offered.
                if(current.getCode().startsWith("I") || current.getStcode() == null || current.getLncode() == null || !StringUtil.isValidString(current.getStcode()) || !StringUtil.isValidString(current.getLncode())) {
                    error_title[TYPE_ASCENDING].setText(JStringUtil.getStringId("realtimeNotMsg_" + lang));
                    error_title[TYPE_DESCENDING].setText(JStringUtil.getStringId("realtimeNotMsg_" + lang));
                    error_title[TYPE_DESCENDING_2].setText(JStringUtil.getStringId("realtimeNotMsg_" + lang));
                    error_btn[TYPE_ASCENDING].setVisibility(View.GONE);
                    error_btn[TYPE_DESCENDING].setVisibility(View.GONE);
                    error_btn[TYPE_DESCENDING_2].setVisibility(View.GONE);
                } else {
                    error_title[TYPE_ASCENDING].setText(JStringUtil.getStringId("currently_we_do_not_provide_real_tile_info_for_this_station_" + lang));
                    error_title[TYPE_DESCENDING].setText(JStringUtil.getStringId("currently_we_do_not_provide_real_tile_info_for_this_station_" + lang));
                    error_title[TYPE_DESCENDING_2].setText(JStringUtil.getStringId("currently_we_do_not_provide_real_tile_info_for_this_station_" + lang));
                    error_btn[TYPE_ASCENDING].setVisibility(View.VISIBLE);
                    error_btn[TYPE_DESCENDING].setVisibility(View.VISIBLE);
                    error_btn[TYPE_DESCENDING_2].setVisibility(View.VISIBLE);
                    // A refresh shows the loading panes and restarts the loop, which sends a
                    // request right away. The error pane stays until a usable response hides it.
                    error_btn[TYPE_ASCENDING].setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setLoadingView(VISIBLE);
                            startRealtime();
                        }
                    });

                    error_btn[TYPE_DESCENDING].setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setLoadingView(VISIBLE);
                            startRealtime();
                        }
                    });

                    error_btn[TYPE_DESCENDING_2].setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setLoadingView(VISIBLE);
                            startRealtime();
                        }
                    });
                }

            }

        } catch (Exception e){
        }
    }

    /**
     * Sends one arrival request for the current station, but only while the process lifecycle is
     * STARTED or RESUMED, i.e. while some activity is in the foreground. The station id and line
     * id are appended to the query string as they are. A parsed schedule goes to
     * setRealtimeInformation. A null parse result, or an exception reported by OkHttpRequest,
     * shows the error view and so stops polling.
     */
    private void requestRealtimeData(){
        IdLog.i(TAG,"requestRealtimeData");
        if(contentsView != null) {
            // ProcessLifecycleOwner reports the state of the whole app, not of this view.
            Lifecycle.State state = ProcessLifecycleOwner.get().getLifecycle().getCurrentState();
            if(state.equals(Lifecycle.State.RESUMED) || state.equals(Lifecycle.State.STARTED)) {
                String url = new StringBuilder().append("http://m.bus.go.kr/mBus/subway/getArvlByInfo.bms?statnId=").append(current.getStcode()).append("&subwayId=").append(current.getLncode()).toString();
                Request request = new Request.Builder().get().url(url).build();
                OkHttpRequest.get(request, new RequestCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Gson maps the JSON onto RealtimeSchedule. Malformed JSON throws and
                            // is only printed here, so polling continues and the next run tries
                            // again.
                            RealtimeSchedule realtime = new Gson().fromJson(response, RealtimeSchedule.class);
                            if (realtime != null) {
                                setRealtimeInformation(realtime);
                            } else {
                                setRealTimeErrorView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onException(int responseCode, Exception e) {
                        setRealTimeErrorView();
                    }
                });
            }
        }
    }

    //set rapid information
    private void setRapidInformation(ArrayList<RealtimeData> rapid_accending, ArrayList<RealtimeData> rapid_deccending){
        // Fills the express label on row five. For ascending, only the first express train is
        // shown, as its count text plus headsign. For descending, up to two are shown, each on the
        // tab getDeccendingIndex picks, prefixed with the Express_ text and a colon. The label
        // array is built outside the try, so missing tab layouts throw to setRealtimeInformation,
        // which shows the error view.
        TextView[] rapid_layout = {
                (TextView) accendingView.findViewById(R.id.tv_subway_v2_5th_rapid_label),
                (TextView) deccendingView.findViewById(R.id.tv_subway_v2_5th_rapid_label),
                (TextView) deccendingView2.findViewById(R.id.tv_subway_v2_5th_rapid_label)};
        try {
            if (rapid_accending.size() > 0) {
                int index = TYPE_ASCENDING;
                // The ascending express text ignores the arrival code and has no Express_ prefix;
                // it is always the formatted count.
                int count = Integer.parseInt(rapid_accending.get(0).getCurstatnsn());
                String time = String.format(JStringUtil.getString("prevStationCount_" + lang), count);

                String headsign_string = getHeadsignString(rapid_accending.get(0));
                rapid_layout[index].setText(time + headsign_string);
                rapid_layout[index].setSelected(true);
                rapid_layout[index].setVisibility(VISIBLE);
            }

            if (rapid_deccending.size() > 0) {
                // With two or more express trains, the second is written before the first. If both
                // land on the same tab, the first train's text is the one left; trains after the
                // second are ignored.
                if (rapid_deccending.size() > 1) {
                    int count = Integer.parseInt(rapid_deccending.get(1).getCurstatnsn());
                    String time = String.format(JStringUtil.getString("prevStationCount_" + lang), count);

                    int index = getDeccendingIndex(rapid_deccending.get(1));
                    String headsign_string = getHeadsignString(rapid_deccending.get(1));
                    // Arrival code picks the text. Code "2" has no case here, so it and any other
                    // unmatched code whose count is not 2 keep the bare count text set above,
                    // without a headsign.
                    if (rapid_deccending.get(1).getArvlCd().equals("0")) {
                        time = JStringUtil.getString("currentStationApproach_" + lang) + headsign_string;
                    } else if (rapid_deccending.get(1).getArvlCd().equals("1")) {
                        time = JStringUtil.getString("currentStationDestination_" + lang) + headsign_string;
                    } else if (rapid_deccending.get(1).getArvlCd().equals("3")) {
                        time = JStringUtil.getString("prevStationDepart_" + lang) + headsign_string;
                    } else if (rapid_deccending.get(1).getArvlCd().equals("4")) {
                        time = JStringUtil.getString("prevStationApproach_" + lang) + headsign_string;
                    } else if (rapid_deccending.get(1).getArvlCd().equals("5")) {
                        time = JStringUtil.getString("prevStationDestination_" + lang) + headsign_string;
                    } else if (rapid_deccending.get(1).getArvlCd().equals("99")) {
                        time = String.format(JStringUtil.getString("prevStationCount_" + lang), count) + headsign_string;
                    } else if (count == 2) {
                        time = String.format(JStringUtil.getString("prevStationCount_" + lang), count) + headsign_string;
                    }

                    rapid_layout[index].setText(JStringUtil.getString("Express_"+lang)+":"+time);
                    rapid_layout[index].setSelected(true);
                    rapid_layout[index].setVisibility(VISIBLE);

                    // The first express train is handled the same way, after the second, so it
                    // wins on a shared tab.
                    count = Integer.parseInt(rapid_deccending.get(0).getCurstatnsn());
                    time = String.format(JStringUtil.getString("prevStationCount_" + lang), count);
                    index = getDeccendingIndex(rapid_deccending.get(0));
                    headsign_string = getHeadsignString(rapid_deccending.get(0));
                    if (rapid_deccending.get(0).getArvlCd().equals("0")) {
                        time = JStringUtil.getString("currentStationApproach_" + lang) + headsign_string;
                    } else if (rapid_deccending.get(0).getArvlCd().equals("1")) {
                        time = JStringUtil.getString("currentStationDestination_" + lang) + headsign_string;
                    } else if (rapid_deccending.get(0).getArvlCd().equals("3")) {
                        time = JStringUtil.getString("prevStationDepart_" + lang) + headsign_string;
                    } else if (rapid_deccending.get(0).getArvlCd().equals("4")) {
                        time = JStringUtil.getString("prevStationApproach_" + lang) + headsign_string;
                    } else if (rapid_deccending.get(0).getArvlCd().equals("5")) {
                        time = JStringUtil.getString("prevStationDestination_" + lang) + headsign_string;
                    } else if (rapid_deccending.get(0).getArvlCd().equals("99")) {
                        time = String.format(JStringUtil.getString("prevStationCount_" + lang), count) + headsign_string;
                    } else if (count == 2) {
                        time = String.format(JStringUtil.getString("prevStationCount_" + lang), count) + headsign_string;
                    }

                    rapid_layout[index].setText(JStringUtil.getString("Express_"+lang)+":"+time);
                    rapid_layout[index].setSelected(true);
                    rapid_layout[index].setVisibility(VISIBLE);
                } else {
                    // A single descending express train uses the same arrival-code choice, written
                    // to its own tab.
                    int count = Integer.parseInt(rapid_deccending.get(0).getCurstatnsn());
                    String time = String.format(JStringUtil.getString("prevStationCount_" + lang), count);
                    int index = getDeccendingIndex(rapid_deccending.get(0));
                    String headsign_string = getHeadsignString(rapid_deccending.get(0));
                    if (rapid_deccending.get(0).getArvlCd().equals("0")) {
                        time = JStringUtil.getString("currentStationApproach_" + lang) + headsign_string;
                    } else if (rapid_deccending.get(0).getArvlCd().equals("1")) {
                        time = JStringUtil.getString("currentStationDestination_" + lang) + headsign_string;
                    } else if (rapid_deccending.get(0).getArvlCd().equals("3")) {
                        time = JStringUtil.getString("prevStationDepart_" + lang) + headsign_string;
                    } else if (rapid_deccending.get(0).getArvlCd().equals("4")) {
                        time = JStringUtil.getString("prevStationApproach_" + lang) + headsign_string;
                    } else if (rapid_deccending.get(0).getArvlCd().equals("5")) {
                        time = JStringUtil.getString("prevStationDestination_" + lang) + headsign_string;
                    } else if (rapid_deccending.get(0).getArvlCd().equals("99")) {
                        time = String.format(JStringUtil.getString("prevStationCount_" + lang), count) + headsign_string;
                    } else if (count == 2) {
                        time = String.format(JStringUtil.getString("prevStationCount_" + lang), count) + headsign_string;
                    }

                    rapid_layout[index].setText(JStringUtil.getString("Express_" + lang) + ":" + time);
                    rapid_layout[index].setSelected(true);
                    rapid_layout[index].setVisibility(VISIBLE);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rejects exactly one station, code "211-1" on "2호선"; every other station passes.
     * setCurrentInfo uses it to leave that station out of the ascending previous list and both
     * descending lists.
     */
    private boolean isVaildStation(JihachulData data){
        boolean isValid = true;

        if("2호선".equals(data.getLine())) {
            if (data.getCode().equals("211-1")) {
                isValid = false;
            }
        }

        return isValid;
    }

    //fill headsign string
    private String getHeadsignString(RealtimeData data){
        // Builds the parenthesised destination suffix. It takes the train name up to its first "행"
        // ("X행" gives "X"), maps it through RealtimeUtil for the current station, translates it
        // for city_lang, and places it in the terminal_ template.
        String temp = data.getTrainLineNm();
        // A name without "행" makes indexOf return -1, so substring throws. setRealtimeInformation
        // turns that into the error view; setRapidInformation only prints it.
        temp = temp.substring(0, temp.indexOf("행"));
        String check_station = RealtimeUtil.CheckToStationName(current.getCode(), temp);
        try {
            // If translation fails, the mapped name from the previous step is kept, so the suffix
            // still shows something.
            check_station = RealtimeUtil.ChangeStationNameToOtherLanguage(city_lang, check_station);
        }catch (Exception e){
            e.printStackTrace();
        }

        String headsign_string = "(" + String.format(JStringUtil.getString("terminal_" + lang), check_station) + ")";
        return headsign_string;
    }

    //stations whose descending trains are split over two tabs by destination
    private int getDeccendingIndex(RealtimeData data){
        // Returns TYPE_DESCENDING unless the current station's line and getReal_code match one of
        // the listed cases. Each case compares the destination text before the first "행". Trains
        // sent to TYPE_DESCENDING_2 are only visible when setCurrentInfo found two descending next
        // names and showed the second tab.
        String temp = data.getTrainLineNm();
        temp = temp.substring(0, temp.indexOf("행"));
        int index = TYPE_DESCENDING;

        // At "141", every destination except "인천", "동인천" and "부평" goes to the second tab. At
        // "P144" every destination except "광명" does, and at "P157" every destination except "서동탄".
        if ("1호선".equals(current.getLine())) {
            if ("141".equals(current.getReal_code())) {
                if (!temp.equals("인천") && !temp.equals("동인천")
                        && !temp.equals("부평")) {
                    index = TYPE_DESCENDING_2;
                }
            } else if ("P144".equals(current.getReal_code())) {
                if (!temp.equals("광명")) {
                    index = TYPE_DESCENDING_2;
                }
            } else if ("P157".equals(current.getReal_code())) {
                if (!temp.equals("서동탄")) {
                    index = TYPE_DESCENDING_2;
                }
            }
        }
        else if ("5호선".equals(current.getLine())) {
            // Here the rule is reversed: only the named destination goes to the second tab.
            if ("548".equals(current.getReal_code())) {
                if (temp.equals("상일동")) {
                    index = TYPE_DESCENDING_2;
                }
            }
        } else if ("경의.중앙선".equals(current.getLine())) {
            // At "K315", only "서울역" or "서울" go to the second tab; at "P314", every destination
            // except "서울" does.
            if ("K315".equals(current.getReal_code())) {
                if (temp.equals("서울역") || temp.equals("서울")) {
                    index = TYPE_DESCENDING_2;
                }
            } else if ("P314".equals(current.getReal_code())) {
                if (!temp.equals("서울")) {
                    index = TYPE_DESCENDING_2;
                }
            }
        }

        return index;
    }
}
