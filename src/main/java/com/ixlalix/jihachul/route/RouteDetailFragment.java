/*
 * Shows the timetable for one subway route: the station path from the arguments is cut into ride
 * segments, each segment is matched to a concrete train from the city's schedule database, and the
 * result is shown in a RecyclerView adapter. The forward pass (claculrateAndSetTable) chains the
 * segments by adding transfer seconds to each arrival, setLastMins walks backward from the day's
 * last train, and setMidSetTable re-plans around a row the user picks. These passes share and
 * rewrite the routeArray field; they are queued through ThreadPoolManager and post their list
 * refresh back through UiThreadManager. Unless setCurrentTime runs before the first pass, the
 * search starts at hour 0, which is read as 24:00:00. After each refresh, processRecommandRapid
 * builds a copy of the plan around a rapid train and reports through
 * RouteDetailRecommandRapidCallback whether it arrives earlier.
 */
package com.ixlalix.jihachul.route;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.databinding.FragmentRouteDetailBinding;
import com.ixlalix.jihachul.information.Schedule_Data;
import com.ixlalix.jihachul.routealarm.RouteDetailAlarmFragment;
import com.ixlalix.jihachul.routealarm.RouteDetailAlarmVO;
import com.ixlalix.jihachul.transfer.TransferEditedStore;
import com.ixlalix.jihachul.util.DatabaseUtil;
import com.ixlalix.jihachul.util.DialogManager;
import com.ixlalix.jihachul.util.GoogleAnalyticsManager;
import com.ixlalix.jihachul.util.HolidayUtil;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.StringUtil;
import com.ixlalix.jihachul.util.ThreadPoolManager;
import com.ixlalix.jihachul.util.ToastUtil;
import com.ixlalix.jihachul.util.UiThreadManager;
import com.ixlalix.jihachul.util.ViewRecycleManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

/**
 * State lives in fields shared by every pass: routeArray holds the plan being shown, dayString and
 * the hours/minutes/seconds fields define the search, and the forward and last-train passes
 * rebuild routeArray from stationArray before filling it, while setMidSetTable edits the existing
 * plan in place.
 */
public class RouteDetailFragment extends Fragment {

    private static final String TAG = "RouteDetailFragment";

    /**
     * Optional listener told each time the shown segment list is replaced; every call site checks
     * it for null first, so hosts may leave it unset.
     */
    private RouteDetailDataChanageCallback mRouteDetailDataChanageCallback;
    /**
     * Optional listener told whether processRecommandRapid found a faster rapid plan; each call
     * site guards it with a null check.
     */
    private RouteDetailRecommandRapidCallback mRouteDetailRecommandRapidCallback;

    private FragmentRouteDetailBinding viewBinding;

    /**
     * Bundle keys shared by newInstance and onViewCreated; the other argument keys are plain
     * string literals on both sides, so a rename must be made in both methods together.
     */
    private static final String STATION_ARRAY_LIST = "STATION_ARRAY_LIST";
    private static final String ROUTE_TYPE = "ROUTE_TYPE";

    private RouteCalc.IdRouteType routeType;

    /**
     * Built on first use by setRouteDetailListView and replaced wholesale when switching between
     * the normal and rapid tables; processRecommandRapid reads the first segment's schedule from
     * whichever instance is current, so an adapter must exist before that check runs.
     */
    private RouteDetailRecyclerViewAdapter mRouteDetailRecyclerViewAdapter;

    /**
     * Full ordered station path from the arguments. The segment lists cut from it are copies, but
     * updateDistanceRoute writes a 'distance' entry into each element's node map, so those maps
     * change across passes.
     */
    private ArrayList<JihachulData> stationArray;

    /**
     * City key: the text before its first underscore selects the Seoul-only branches of the
     * searches, and the whole value names the '<city_lang>.db' schedule database every query
     * opens.
     */
    private String city_lang = null;
    /**
     * Language suffix appended to every JStringUtil key, for example 'ok_' + lang, and passed to
     * the adapter and dialogs.
     */
    private String lang = null;
    /**
     * Day type used as the schedules day_type: the weekday tab sets '1', the Saturday tab '2', the
     * holiday tab '3'. It stays '1' until setCurrentTime or a tab click changes it, and
     * lastButtonClicked parses it as an integer.
     */
    private String dayString = "1";
    private String exitNum;

    /**
     * Ordered ride segments. Each map holds 'route' (an ArrayList of JihachulData) and 'pressed',
     * may carry the 'midStation' and 'onStation' flags, and after a search holds 'trains', the
     * schedule rows of the chosen train in ascending minutes. A pass can split a segment in two,
     * so the list grows while searches run.
     */
    private ArrayList<HashMap<Object, Object>> routeArray;

    /**
     * Copy of routeArray re-planned around a rapid train by processRecommandRapid; it is cleared
     * whenever no faster rapid plan exists, and setRecommandRapid hands it to a rapid-mode
     * adapter.
     */
    private ArrayList<HashMap<Object, Object>> routeRapidArray;

    /**
     * Lazy cache from station code to display name filled by getStation_codeForName; it stays null
     * until the first successful lookup.
     */
    private Map<String, String> nameMap = null;
    /**
     * Milliseconds by which the rapid plan's final arrival beats the normal plan's, set in
     * processRecommandRapid and passed to the adapter in rapid mode.
     */
    private long mRapidCompareTime;

    /**
     * Packs the inputs into arguments so they survive fragment recreation; onViewCreated unpacks
     * them. The route type is stored as its ordinal and restored through IdRouteType.values(), so
     * reordering that enum changes which constant an existing Bundle maps back to.
     */
    public static RouteDetailFragment newInstance(String city_lang, String lang, ArrayList<JihachulData> stationArray, String exitNum, RouteCalc.IdRouteType routeListTypes) {
        Bundle args = new Bundle();
        args.putString("CITY_TEXT", city_lang);
        args.putString("LANG", lang);
        args.putParcelableArrayList(STATION_ARRAY_LIST, stationArray);
        args.putString("ExitNum", exitNum);
        args.putInt(ROUTE_TYPE, routeListTypes.ordinal());

        RouteDetailFragment fragment = new RouteDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = FragmentRouteDetailBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any failure while unpacking, such as a stored ordinal beyond IdRouteType's range,
        // removes this fragment through a transaction; the label and listener setup below still
        // runs afterward.
        if (getArguments() != null) {
            try {
                city_lang = getArguments().getString("CITY_TEXT");
                lang = getArguments().getString("LANG");
                stationArray = getArguments().getParcelableArrayList(STATION_ARRAY_LIST);
                this.routeType = RouteCalc.IdRouteType.values()[getArguments().getInt(ROUTE_TYPE)];
                // routeArray starts empty here and is filled by reorderRouteArray at the start of
                // the first pass.
                routeArray = new ArrayList<>();
                exitNum = getArguments().getString("ExitNum");
            } catch (Exception e) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(this);
                ft.commit();
            }
        }

        // Tab and button labels are looked up by a fixed prefix plus the lang suffix, such as
        // 'Pyungil_' + lang for the weekday tab.
        viewBinding.tvSubwayV2RouteListItemWeekdays.setText(JStringUtil.getString("Pyungil_" + lang));
        viewBinding.tvSubwayV2RouteListItemSaturday.setText(JStringUtil.getString("Satil_" + lang));
        viewBinding.tvSubwayV2RouteListItemHolidays.setText(JStringUtil.getString("Holyil_" + lang));
        viewBinding.tvSubwayV2RouteListItemLastTime.setText(JStringUtil.getString("lasttake_" + lang));
        viewBinding.tvSubwayV2RouteListItemShare.setText(JStringUtil.getString("share_" + lang));

        // Highlights the tab matching dayString, which setCurrentTime may already have chosen from
        // the clock before the view exists; a value other than '1', '2' or '3' leaves all three
        // tabs unselected.
        if (dayString.equals("1")) {
            viewBinding.tvSubwayV2RouteListItemWeekdays.setSelected(true);
            viewBinding.tvSubwayV2RouteListItemSaturday.setSelected(false);
            viewBinding.tvSubwayV2RouteListItemHolidays.setSelected(false);
        } else if (dayString.equals("2")) {
            viewBinding.tvSubwayV2RouteListItemWeekdays.setSelected(false);
            viewBinding.tvSubwayV2RouteListItemSaturday.setSelected(true);
            viewBinding.tvSubwayV2RouteListItemHolidays.setSelected(false);
        } else if (dayString.equals("3")) {
            viewBinding.tvSubwayV2RouteListItemWeekdays.setSelected(false);
            viewBinding.tvSubwayV2RouteListItemSaturday.setSelected(false);
            viewBinding.tvSubwayV2RouteListItemHolidays.setSelected(true);
        }

        // Each day tab recomputes only when its type differs from the active one, so tapping the
        // highlighted tab starts no database pass.
        viewBinding.tvSubwayV2RouteListItemWeekdays.setOnClickListener(view1 -> {
            if (!dayString.equals("1")) {
                setRouteDetailDayTypeChange("1");
            }
        });

        viewBinding.tvSubwayV2RouteListItemSaturday.setOnClickListener(view1 -> {
            if (!dayString.equals("2")) {
                setRouteDetailDayTypeChange("2");
            }
        });

        viewBinding.tvSubwayV2RouteListItemHolidays.setOnClickListener(view1 -> {
            if (!dayString.equals("3")) {
                setRouteDetailDayTypeChange("3");
            }
        });

        // Shows the plan ending with the last train of the day; see lastButtonClicked.
        viewBinding.tvSubwayV2RouteListItemLastTime.setOnClickListener(view1 -> lastButtonClicked());

        // The share dialog reads the destination name and endTrainTime straight from the hosting
        // JihachulActivity, so this click assumes that activity hosts the fragment. When
        // newInstance returns null, a plain alert with the 'time_exception' text is shown and no
        // analytics event is logged.
        viewBinding.tvSubwayV2RouteListItemShare.setOnClickListener(view1 -> {
            JihachulActivity activity = (JihachulActivity) getActivity();
            RouteShareDialog routeShareDialog = RouteShareDialog.newInstance(city_lang, lang
                    , activity.stopJihachul.getName(lang), activity.endTrainTime, "sub_result_share_pop");

            if (routeShareDialog != null) {
                routeShareDialog.show(getChildFragmentManager(), "RouteShareDialog");
                FirebaseAnalytics.getInstance(getActivity()).logEvent("sub_result_share", null);
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setMessage(JStringUtil.getString("time_exception_" + lang));
                alert.setNegativeButton(JStringUtil.getStringId("ok_" + lang), null).show();
            }
        });

        // The first timetable pass is queued through ThreadPoolManager; it posts its own list
        // refresh and dialog closing back through UiThreadManager when done.
        ThreadPoolManager.run(() -> newSetTable());
    }

    /**
     * Removes this fragment directly; commitAllowingStateLoss lets the removal proceed even when
     * the host has already saved its state.
     */
    public void onBackPressed() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // View resources are released before super.onDestroyView().
        ViewRecycleManager.recycleView(getView());

        super.onDestroyView();
    }

    public void setRouteDetailDataChanageCallback(RouteDetailDataChanageCallback callback) {
        mRouteDetailDataChanageCallback = callback;
    }

    public void setRouteDetailRecommandRapidCallback(RouteDetailRecommandRapidCallback callback) {
        mRouteDetailRecommandRapidCallback = callback;
    }

    /**
     * Switches the list to the rapid plan built by processRecommandRapid. A fresh adapter in rapid
     * mode receives routeRapidArray and mRapidCompareTime, and only the alarm button is routed, so
     * rapid rows cannot start a transfer or time edit. Returns false when building the adapter
     * throws, leaving the top layout hidden.
     */
    public boolean setRecommandRapid() {
        GoogleAnalyticsManager.logEvent(getActivity(), "RouteResult", "RouteResult", "Recommand", null);

        // The top layout with the day tabs, last-train and share buttons is hidden while the rapid
        // plan is shown and restored by setRecommandRapidClose or setRouteDetailListView.
        viewBinding.rlSubwayV2RouteListItemTopLayout.setVisibility(View.GONE);

        try {
            mRouteDetailRecyclerViewAdapter = new RouteDetailRecyclerViewAdapter(getActivity(), true, mRapidCompareTime, city_lang, lang, exitNum, routeRapidArray);

            mRouteDetailRecyclerViewAdapter.setEventClickListener(v -> {
                switch (v.getId()) {
                    case R.id.btn_subway_v2_route_list_item_alarm:
                        //alarm button clicked
                        alarmButtonClicked(v);
                        break;
                }
            });

            // A plain LinearLayoutManager is used in rapid mode, while the normal table uses
            // RouteDetailLinearLayoutManager.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            viewBinding.lvSubwayV2RouteDetailList.setLayoutManager(mLayoutManager);
            viewBinding.lvSubwayV2RouteDetailList.setAdapter(mRouteDetailRecyclerViewAdapter);

            // Hosts learn which segment list is now shown; the list passed is the live field, not
            // a copy.
            if (mRouteDetailDataChanageCallback != null) {
                mRouteDetailDataChanageCallback.onDataChange(routeRapidArray);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * Reverts to the normal plan in routeArray with a new adapter whose rapid flag is false and
     * compare time 0, restores the top layout and all three click routes, then reports routeArray
     * to the data-change listener. Returns false if setup throws.
     */
    public boolean setRecommandRapidClose() {
        viewBinding.rlSubwayV2RouteListItemTopLayout.setVisibility(View.VISIBLE);

        try {
            mRouteDetailRecyclerViewAdapter = new RouteDetailRecyclerViewAdapter(getActivity(), false, 0, city_lang, lang, exitNum, routeArray);

            mRouteDetailRecyclerViewAdapter.setEventClickListener(v -> {
                switch (v.getId()) {
                    case R.id.btn_subway_v2_route_list_item_alarm:
                        //alarm button clicked
                        alarmButtonClicked(v);
                        break;
                    case R.id.tv_subway_v2_route_list_item_transfer_time_edit:
                        transferEditButtonClicked(v);
                        break;
                    case R.id.lv_subway_v2_route_detail_time_view_list:
                        timeEditButtonClicked(v);
                        break;
                }
            });

            // The normal table uses the custom RouteDetailLinearLayoutManager, the same one
            // setRouteDetailListView installs.
            RouteDetailLinearLayoutManager mLayoutManager = new RouteDetailLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            viewBinding.lvSubwayV2RouteDetailList.setLayoutManager(mLayoutManager);
            viewBinding.lvSubwayV2RouteDetailList.setAdapter(mRouteDetailRecyclerViewAdapter);

            if (mRouteDetailDataChanageCallback != null) {
                mRouteDetailDataChanageCallback.onDataChange(routeArray);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * Sets the search start time and day type for the next pass. With a null daySelected the clock
     * decides: a holiday from HolidayUtil gives '3', otherwise the weekday does, and before 03:00
     * the previous day's type is kept, matching claculrateAndSetTable, which reads hours below 3
     * as 24 to 26. Example: Saturday 01:30 (not a holiday) gives '1' and hours 1, later searched
     * as '25:30:00'.
     */
    public void setCurrentTime(int hours, int minutes, int seconds, String daySelected) {
        if (daySelected == null) {
            Calendar cal = Calendar.getInstance();
            this.hours = cal.get(Calendar.HOUR_OF_DAY);
            this.minutes = cal.get(Calendar.MINUTE);
            this.seconds = cal.get(Calendar.SECOND);

            if (HolidayUtil.getInstance().isHoliday()) {
                dayString = "3";
            } else {
                int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
                switch (dayOfWeek) {
                    // Monday before 03:00 keeps Sunday's holiday type '3'.
                    case Calendar.MONDAY: {
                        dayString = "1";
                        if (cal.get(Calendar.HOUR_OF_DAY) < 3) {
                            dayString = "3";
                        }
                    }
                    break;

                    // Saturday before 03:00 keeps Friday's weekday type '1'.
                    case Calendar.SATURDAY: {
                        dayString = "2";
                        if (cal.get(Calendar.HOUR_OF_DAY) < 3) {
                            dayString = "1";
                        }
                    }
                    break;

                    // Sunday before 03:00 keeps Saturday's type '2'.
                    case Calendar.SUNDAY: {
                        dayString = "3";
                        if (cal.get(Calendar.HOUR_OF_DAY) < 3) {
                            dayString = "2";
                        }
                    }
                    break;

                    // Tuesday to Friday map to '1' at any hour, which is also the type of the
                    // evening before, so no early-morning special case is needed.
                    default: {
                        dayString = "1";
                    }
                    break;
                }
            }
        } else {
            // With an explicit day the given numbers are taken as they are; hours below 3 are
            // still shifted by the pass that reads them.
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;

            dayString = daySelected;
        }
    }

    /**
     * Wraps the forward pass so any exception closes the progress dialog and shows the
     * 'informationNothing' toast rather than escaping the ThreadPoolManager task.
     */
    private void newSetTable() {
        try {
            claculrateAndSetTable();
        } catch (Exception e) {
            e.printStackTrace();
            DialogManager.closeProgressDialog();

            ToastUtil.Show(JStringUtil.getStringId("informationNothing_" + lang));
        }
    }

    /**
     * Looks for a rapid train that beats the current plan. routeArray's maps are cloned shallowly,
     * so setMidSetTable can put and remove keys on the copies without touching the shown plan,
     * while the lists inside stay shared. The first segment's schedule and start position come
     * from the current adapter, so this runs after setRouteDetailListView has installed one.
     */
    private void processRecommandRapid() {
        // While routeArray is empty nothing happens and no callback fires; this is the case after
        // a failed pass cleared the plan.
        if (routeArray.size() > 0) {
            routeRapidArray = new ArrayList<>();
            for (HashMap<Object, Object> obj : routeArray) {
                routeRapidArray.add((HashMap<Object, Object>) obj.clone());
            }

            // Row 0 of the adapter corresponds to the first segment; the scan below starts at the
            // position the adapter reports for that schedule list.
            ArrayList<Schedule_Data> scheduleData = mRouteDetailRecyclerViewAdapter.getScheduleData(0);
            int currentPos = mRouteDetailRecyclerViewAdapter.getCurrentSchedulePosition(0, scheduleData);
            // Only the first rapid row from the current position is tried, and the break below
            // ends the scan. If no rapid row follows, the rapid route is emptied and the callback
            // gets false.
            boolean rapidFound = false;
            for (int i = currentPos; i < scheduleData.size(); i++) {
                Schedule_Data data = scheduleData.get(i);
                if (JStringUtil.isRapidTrain(data.getStation_code())) {
                    rapidFound = true;
                    // A rapid row found right at the starting position yields no recommendation,
                    // and the rapid copy is emptied.
                    if (i == currentPos) {
                        routeRapidArray.clear();

                        if (mRouteDetailRecommandRapidCallback != null) {
                            mRouteDetailRecommandRapidCallback.onRecommandRapid(false);
                        }
                    } else {
                        try {
                            // Re-plans the copy from the rapid row's departure; position 0 decodes
                            // to segment 0, forward side, inside setMidSetTable, and isRapidTable
                            // true keeps that method from touching the UI.
                            setMidSetTable(routeRapidArray, true, data, 0);

                            // Both plans are compared by the last row of their final segment's
                            // trains, the arrival at the destination.
                            ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) routeArray.get(routeArray.size() - 1).get("trains");
                            ArrayList<HashMap<Object, Object>> trainsOfRapid = (ArrayList<HashMap<Object, Object>>) routeRapidArray.get(routeRapidArray.size() - 1).get("trains");

                            RouteDetailTrainVO lastTrain = new RouteDetailTrainVO(trains.get(trains.size() - 1));
                            RouteDetailTrainVO lastTrainOfRapid = new RouteDetailTrainVO(trainsOfRapid.get(trainsOfRapid.size() - 1));

                            // Compares the final arrivals by stripping colons, so '08:45:30'
                            // becomes 84530 and '08:40:00' becomes 84000; this ordering holds
                            // because every field is two digits, hours of 24 or more included.
                            // Only a later normal arrival counts as a gain.
                            if (Integer.valueOf(lastTrain.minutes.replaceAll("\\:", "")) > Integer.valueOf(lastTrainOfRapid.minutes.replaceAll("\\:", ""))) {
                                String[] strings = lastTrain.minutes.split("\\:");

                                // Each time is set onto the current Calendar date; hours of 24 or
                                // more roll into the next day on both sides alike, so the
                                // difference stays correct.
                                Calendar calNormalTrainEndMinuteTime = Calendar.getInstance();
                                calNormalTrainEndMinuteTime.set(Calendar.HOUR_OF_DAY, Integer.valueOf(strings[0]));
                                calNormalTrainEndMinuteTime.set(Calendar.MINUTE, Integer.valueOf(strings[1]));
                                calNormalTrainEndMinuteTime.set(Calendar.SECOND, Integer.valueOf(strings[2]));

                                strings = lastTrainOfRapid.minutes.split("\\:");

                                Calendar calRapidTrainEndMinuteTime = Calendar.getInstance();
                                calRapidTrainEndMinuteTime.set(Calendar.HOUR_OF_DAY, Integer.valueOf(strings[0]));
                                calRapidTrainEndMinuteTime.set(Calendar.MINUTE, Integer.valueOf(strings[1]));
                                calRapidTrainEndMinuteTime.set(Calendar.SECOND, Integer.valueOf(strings[2]));

                                // The gain in milliseconds: normal '08:45:30' minus rapid
                                // '08:40:00' gives 330000.
                                mRapidCompareTime = calNormalTrainEndMinuteTime.getTimeInMillis() - calRapidTrainEndMinuteTime.getTimeInMillis();

                                if (mRouteDetailRecommandRapidCallback != null) {
                                    mRouteDetailRecommandRapidCallback.onRecommandRapid(true);
                                }
                            } else {
                                // A rapid plan that does not arrive strictly earlier is discarded
                                // and reported as no recommendation.
                                routeRapidArray.clear();

                                if (mRouteDetailRecommandRapidCallback != null) {
                                    mRouteDetailRecommandRapidCallback.onRecommandRapid(false);
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while re-planning, such as reading trains from a segment
                            // that got none, discards the rapid copy and reports no
                            // recommendation.
                            e.printStackTrace();

                            routeRapidArray.clear();

                            if (mRouteDetailRecommandRapidCallback != null) {
                                mRouteDetailRecommandRapidCallback.onRecommandRapid(false);
                            }
                        }
                    }

                    break;
                }
            }

            // No rapid row after the starting position means there is nothing to recommend.
            if (!rapidFound) {
                routeRapidArray.clear();

                if (mRouteDetailRecommandRapidCallback != null) {
                    mRouteDetailRecommandRapidCallback.onRecommandRapid(false);
                }
            }
        }
    }

    /**
     * Shows routeArray: the first call builds the adapter with its three click routes and the
     * custom layout manager, later calls swap the items and refresh. The rapid check is queued
     * afterwards, so every shown plan is evaluated again for a rapid alternative.
     */
    private void setRouteDetailListView() {
        viewBinding.rlSubwayV2RouteListItemTopLayout.setVisibility(View.VISIBLE);

        // On reuse only the items change; the adapter keeps the mode and exit number it was
        // created with.
        if (mRouteDetailRecyclerViewAdapter != null) {
            mRouteDetailRecyclerViewAdapter.setItems(routeArray);
            viewBinding.lvSubwayV2RouteDetailList.getAdapter().notifyDataSetChanged();

            if (mRouteDetailDataChanageCallback != null) {
                mRouteDetailDataChanageCallback.onDataChange(routeArray);
            }
        } else {
            // First display: the adapter is created in normal mode with compare time 0.
            mRouteDetailRecyclerViewAdapter = new RouteDetailRecyclerViewAdapter(getActivity(), false, 0, city_lang, lang, exitNum, routeArray);

            mRouteDetailRecyclerViewAdapter.setEventClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_subway_v2_route_list_item_alarm:
                            //alarm button clicked
                            alarmButtonClicked(v);
                            break;
                        case R.id.tv_subway_v2_route_list_item_transfer_time_edit:
                            transferEditButtonClicked(v);
                            break;
                        case R.id.lv_subway_v2_route_detail_time_view_list:
                            timeEditButtonClicked(v);
                            break;
                    }
                }
            });

            RouteDetailLinearLayoutManager mLayoutManager = new RouteDetailLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            viewBinding.lvSubwayV2RouteDetailList.setLayoutManager(mLayoutManager);
            viewBinding.lvSubwayV2RouteDetailList.setAdapter(mRouteDetailRecyclerViewAdapter);
        }

        // Queued after the adapter exists because processRecommandRapid reads schedule data from
        // it.
        ThreadPoolManager.run(() -> processRecommandRapid());
    }

    /**
     * Stores the new day type, moves the tab highlight, then reruns the full forward pass with a
     * progress dialog up; the start time fields are kept, so the same time is searched against
     * another day_type.
     */
    private void setRouteDetailDayTypeChange(String dayString) {
        this.dayString = dayString;
        if (dayString.equals("1")) {
            viewBinding.tvSubwayV2RouteListItemWeekdays.setSelected(true);
            viewBinding.tvSubwayV2RouteListItemSaturday.setSelected(false);
            viewBinding.tvSubwayV2RouteListItemHolidays.setSelected(false);
        } else if (this.dayString.equals("2")) {
            viewBinding.tvSubwayV2RouteListItemWeekdays.setSelected(false);
            viewBinding.tvSubwayV2RouteListItemSaturday.setSelected(true);
            viewBinding.tvSubwayV2RouteListItemHolidays.setSelected(false);
        } else if (this.dayString.equals("3")) {
            viewBinding.tvSubwayV2RouteListItemWeekdays.setSelected(false);
            viewBinding.tvSubwayV2RouteListItemSaturday.setSelected(false);
            viewBinding.tvSubwayV2RouteListItemHolidays.setSelected(true);
        }

        // The progress dialog opened here is closed by the pass itself, either in its posted
        // refresh or in newSetTable's error path.
        DialogManager.showProgressDialog(getActivity(), "", JStringUtil.getString("calculRoute_" + lang));

        ThreadPoolManager.run(new Runnable() {
            @Override
            public void run() {
                newSetTable();
            }
        });
    }

    /**
     * Rebuilds routeArray from stationArray by cutting the path at transfer points. Each station's
     * edited transfer distance is refreshed on the way, and whatever remains after the last cut
     * forms the final segment. A first station whose line differs from its next_line is then
     * dropped from its segment.
     */
    private void reorderRouteArray() {
        IdLog.d(TAG, "stationArray size : " + stationArray.size());
        int currJidx = 0;
        int chastIdx = 0;

        // Every call starts from an empty plan, discarding trains and flags from earlier passes.
        routeArray.clear();
        for (int i = 0; i < stationArray.size(); i++) {
            JihachulData jv = stationArray.get(i);

            if (jv.getNode() != null) {
                // Edited transfer times are applied before the cut so the distances later read
                // from segment ends are current.
                updateDistanceRoute(jv);

                String line = (String) jv.getNode().get("line");
                String nextLine = (String) jv.getNode().get("next_line");

                // Exchange 1 closes the segment including this station. Example: path A B C D E
                // with exchange 1 at C gives [A B C] here, chastIdx moves to D, and the final
                // segment becomes [D E].
                if ((Integer) jv.getNode().get("exchange") == 1) {
                    HashMap<Object, Object> map = new HashMap<>();
                    map.put("route", new ArrayList<>(stationArray.subList(chastIdx, currJidx + 1)));
                    map.put("pressed", true);
                    routeArray.add(map);

                    // At the last station chastIdx stays on it, so the trailing segment holds just
                    // that station instead of starting past the end.
                    if (stationArray.size() > currJidx + 1) {
                        chastIdx = currJidx + 1;
                    } else {
                        chastIdx = currJidx;
                    }
                }

                // Exchange 2 behaves like exchange 1 when the station changes line; on the same
                // line it marks a break without a line change.
                if ((Integer) jv.getNode().get("exchange") == 2) {
                    HashMap<Object, Object> map = new HashMap<>();

                    if (!line.equals(nextLine)) {
                        map.put("route", new ArrayList<>(stationArray.subList(chastIdx, currJidx + 1)));
                        map.put("pressed", true);
                        routeArray.add(map);

                        if (stationArray.size() > currJidx + 1) {
                            chastIdx = currJidx + 1;
                        } else {
                            chastIdx = currJidx;
                        }
                    } else {
                        // Same-line case: with exchange 2 at C and C's line equal to next_line,
                        // the segment is [A B] marked midStation and the next one begins at C, so
                        // C is not cut off.
                        map.put("route", new ArrayList<>(stationArray.subList(chastIdx, currJidx)));
                        map.put("pressed", true);
                        map.put("midStation", true);
                        routeArray.add(map);

                        chastIdx = currJidx;
                    }
                }
            }

            currJidx++;
        }

        // The remainder from the last cut to the end becomes the final segment, even when it
        // repeats the station that closed the previous one.
        HashMap<Object, Object> map = new HashMap<>();
        map.put("route", new ArrayList<>(stationArray.subList(chastIdx, stationArray.size())));
        map.put("pressed", true);
        routeArray.add(map);

        IdLog.d(TAG, "routeArray size : " + routeArray.size());

        // A segment whose first station has a line different from its next_line drops that
        // station; the same list object, already shortened, is put back under 'route'.
        for (HashMap<Object, Object> route : routeArray) {
            ArrayList<JihachulData> tmpRouteArray = (ArrayList<JihachulData>) route.get("route");

            if (tmpRouteArray.get(0).getNode() != null) {
                String line = (String) tmpRouteArray.get(0).getNode().get("line");
                String nextLine = (String) tmpRouteArray.get(0).getNode().get("next_line");

                if (!line.equalsIgnoreCase(nextLine)) {
                    tmpRouteArray.remove(tmpRouteArray.get(0));

                    route.remove("route");
                    route.put("route", tmpRouteArray);
                }
            }
        }
    }

    /**
     * Looks up a user-edited transfer time from this station's code to its next_code and, when one
     * exists, stores distance times 6 in the node. The passes multiply that by 10 and add it as
     * seconds, so a stored 3 becomes 18 here and 180 seconds in the search time. Without an edited
     * entry the node keeps whatever distance it already had.
     */
    private void updateDistanceRoute(JihachulData jv) {
        // A new store is opened for every station visited by reorderRouteArray.
        TransferEditedStore tfStore = new TransferEditedStore(getActivity(), city_lang);
        if (jv.getNode() != null) {
            Map<String, Object> distStore = tfStore.getTransferTime((String) jv.getNode().get("code"),
                    (String) jv.getNode().get("next_code"));

            if (distStore != null) {
                int distance = (int) distStore.get("distance");
                int realDistance = distance * 6;

                jv.getNode().put("distance", realDistance);
            }
        }
    }

    /**
     * Checks the shown plan; see the overload below.
     */
    private boolean checkValidRoute() {
        return checkValidRoute(routeArray);
    }

    /**
     * A plan is valid when every segment carries a non-empty 'trains' list; an empty list passes
     * because the loop never runs.
     */
    private boolean checkValidRoute(ArrayList<HashMap<Object, Object>> routeArray) {
        IdLog.d(TAG, "checkValidRoute " + routeArray.size());
        for (HashMap<Object, Object> node : routeArray) {
            if (!node.containsKey("trains")) {
                IdLog.d(TAG, "checkValidRoute not have trains");

                return false;
            }

            ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) node.get("trains");
            if (trains.size() == 0) {
                IdLog.d(TAG, "checkValidRoute no trains");

                return false;
            }
        }

        return true;
    }

    /**
     * Search start time from setCurrentTime. claculrateAndSetTable writes hours back after
     * shifting values below 3 by 24, so 1 becomes 25 and stays 25 on the next pass.
     */
    private int hours = 0;
    private int minutes = 0;
    private int seconds = 0;

    /**
     * Forward pass: rebuild the segments, then for each in order find the train leaving at or
     * after the running search time, store its rows under 'trains', and move the search time to
     * that train's last arrival plus the transfer. When a train covers only part of a segment, the
     * segment is split where the train stops and the remainder is inserted right after it, so the
     * loop visits it next with the later time.
     */
    private void claculrateAndSetTable() throws Exception {
        int hours = this.hours;

        // Hours below 3 count as 24 to 26 so early-morning searches stay on the previous service
        // day's schedule, in line with setCurrentTime's day choice.
        if (hours < 3) hours += 24;
        this.hours = hours;
        // The zero-padded HH:MM:SS form matters because the queries compare the minutes column as
        // text, where '09:05:00' sorts before '10:00:00' only with padding.
        String nowTimeScheduleSearchString = String.format(Locale.KOREA, "%02d:%02d:%02d", this.hours, this.minutes, this.seconds);
        String nowTimeNowSearchString = nowTimeScheduleSearchString;

        reorderRouteArray();

        for (int sinkIdx = 0; sinkIdx < routeArray.size(); sinkIdx++) {

            HashMap<Object, Object> node = routeArray.get(sinkIdx);
            ArrayList<JihachulData> routes = (ArrayList<JihachulData>) node.get("route");

            // An empty result map leaves the segment without 'trains', which checkValidRoute
            // rejects after the loop.
            HashMap<Object, Object> train = searchForTrains(node, nowTimeScheduleSearchString, dayString);
            if (train.size() > 0) {
                ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) train.get("trains");
                int index = (int) train.get("index");

                IdLog.d(TAG, "trains : " + trains.size() + ", index : " + index + ", nowTimeSearchString : " + nowTimeNowSearchString);
                // The search time is not advanced when no train is found, so the next segment is
                // searched from the same time.
                node.put("trains", trains);

                // Split example: route [A B C D] with the train reaching index 1 (B) keeps [A B]
                // in this segment and inserts [B C D] right after, so B appears in both.
                // 'onStation' marks the head as ending at the split station, and a 'midStation'
                // flag moves to the tail.
                if (index < routes.size() - 1) {
                    int jfistIdx = index;
                    int jlastIdx = routes.size();
                    ArrayList<JihachulData> exist = new ArrayList<>(routes.subList(jfistIdx, jlastIdx));
                    HashMap<Object, Object> insertItem = new HashMap<>();

                    if (node.containsKey("midStation")) {
                        if ((Boolean) node.get("midStation")) {
                            node.remove("midStation");
                            insertItem.put("midStation", true);
                        }
                    }

                    node.put("onStation", true);
                    insertItem.put("route", exist);
                    insertItem.put("pressed", true);
                    routeArray.add(routeArray.indexOf(node) + 1, insertItem);

                    node.remove("route");
                    node.put("route", new ArrayList<>(routes.subList(0, jfistIdx + 1)));
                }

                // Maps are compared by content, so this asks whether the segment is the final one;
                // the final segment's arrival becomes the search time without a transfer added.
                if (!node.equals(routeArray.get(routeArray.size() - 1))) {
                    routes = (ArrayList<JihachulData>) node.get("route");

                    JihachulData nonJiha;
                    int distance = 0;
                    // A station without a 'distance' entry leaves the transfer at 0, since the
                    // failed lookup or cast is swallowed here.
                    try {
                        nonJiha = routes.get(routes.size() - 1);
                        distance = (int) nonJiha.getNode().get("distance");
                    } catch (Exception e) {
                    }

                    // The last row of the chosen train is its arrival at the segment's end.
                    String timeTring = (String) trains.get(trains.size() - 1).get("minutes");

                    // When the segment ends at a split or mid-line break, only a station with
                    // node_type 1 keeps its distance; any other gets -1, which becomes -10 seconds
                    // after scaling.
                    if ((node.containsKey("midStation") && (Boolean) node.get("midStation")) ||
                            (node.containsKey("onStation") && (Boolean) node.get("onStation"))) {
                        JihachulData jv = routes.get(routes.size() - 1);
                        if (jv.getNode() != null && (Integer) jv.getNode().get("node_type") == 1) {
                            distance = (int) jv.getNode().get("distance");
                            IdLog.d(TAG, "distance 1 : " + distance);
                        } else {
                            distance = -1;
                        }
                    }

                    // A spot-link entry stored under the station's own code, nested under that
                    // same code, overrides the distance, but only while the station's line equals
                    // its next_line.
                    if ((node.containsKey("midStation") && (Boolean) node.get("midStation"))) {
                        HashMap<String, Object> linkLine = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                        JihachulData jv = routes.get(routes.size() - 1);
                        if (linkLine.get(jv.getNode().get("code")) != null &&
                                ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code")) != null
                                && jv.getNode().get("line").equals(jv.getNode().get("next_line"))) {
                            distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code"))).get("distance");
                            IdLog.d(TAG, "distance 2 : " + distance);
                        }
                    } else {
                        HashMap<String, Object> linkLine = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                        JihachulData jv = routes.get(routes.size() - 1);
                        IdLog.d(TAG, "lastData.node : " + jv.getNode());
                        if (jv.getNode() != null) {
                            if (linkLine.get(jv.getNode().get("code")) != null &&
                                    ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code")) != null
                                    && jv.getNode().get("line").equals(jv.getNode().get("next_line"))) {
                                distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code"))).get("distance");
                                IdLog.d(TAG, "distance 3 : " + distance);
                            }

                            // A closing station with exchange 3 drops the segment's onStation
                            // flag.
                            if(jv.getNode().containsKey("exchange"))
                            {
                                if((Integer)jv.getNode().get("exchange") == 3 && node.containsKey("onStation"))
                                {
                                    node.remove("onStation");
                                }
                            }
                        }
                    }

                    // Transfer distance counts in 10-second steps: a node distance of 18 adds 180
                    // seconds, so an arrival of '08:10:00' makes the next search start at
                    // '08:13:00'.
                    if (sinkIdx != routeArray.size() - 1) {
                        distance = distance * 10;
                    }

                    nowTimeScheduleSearchString = addingTimeinterval(timeTring, distance);
                } else {
                    // The final segment's arrival is kept as the search time, though no later
                    // segment reads it.
                    nowTimeScheduleSearchString = (String) trains.get(trains.size() - 1).get("minutes");
                }
            }
        }

        // An incomplete plan is emptied; confirming the dialog reruns the pass through the
        // three-argument overload. The refresh posted below still runs, so the empty list shows in
        // the meantime.
        if (checkValidRoute() == false) {
            routeArray.clear();
            DialogManager.showAlertDialogWithOkButton(getActivity(), JStringUtil.getString("NoneData_" + lang), JStringUtil.getString("NoneTrainData_" + lang), JStringUtil.getString("ok_" + lang), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    DialogManager.showProgressDialog(getActivity(), "", JStringUtil.getString("calculRoute_" + lang));

                    // retry from 18:00:00
                    ThreadPoolManager.run(() -> {
                        try {
                            claculrateAndSetTable(18, 0, 0);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });
                }
            });
        }

        // List refresh and dialog closing are posted through UiThreadManager because this pass is
        // run from ThreadPoolManager tasks.
        UiThreadManager.runOnUiThread(() -> {
            setRouteDetailListView();
            DialogManager.closeAllProgressDialog();
        });
    }

    /**
     * Same forward pass as the no-argument version, but it starts from the given time without
     * touching the hours fields, and its failure dialog only dismisses, so a failed retry does not
     * offer another. A station lacking 'distance' throws here and reaches the caller's catch.
     */
    private void claculrateAndSetTable(int inputHours, int inputMinutes, int inputSeconds) throws Exception {
        if (inputHours < 3) inputHours += 24;
        String nowTimeScheduleSearchString = String.format(Locale.KOREA, "%02d:%02d:%02d", inputHours, inputMinutes, inputSeconds);
        String nowTimeNowSearchString = nowTimeScheduleSearchString;

        reorderRouteArray();

        for (int sinkIdx = 0; sinkIdx < routeArray.size(); sinkIdx++) {

            HashMap<Object, Object> node = routeArray.get(sinkIdx);
            ArrayList<JihachulData> routes = (ArrayList<JihachulData>) node.get("route");

            HashMap<Object, Object> train = searchForTrains(node, nowTimeScheduleSearchString, dayString);
            if (train.size() > 0) {
                ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) train.get("trains");
                int index = (int) train.get("index");

                IdLog.d(TAG, "trains : " + trains.size() + ", index : " + index + ", nowTimeSearchString : " + nowTimeNowSearchString);
                node.put("trains", trains);

                if (index < routes.size() - 1) {
                    int jfistIdx = index;
                    int jlastIdx = routes.size();
                    ArrayList<JihachulData> exist = new ArrayList<>(routes.subList(jfistIdx, jlastIdx));
                    HashMap<Object, Object> insertItem = new HashMap<>();

                    if (node.containsKey("midStation")) {
                        if ((Boolean) node.get("midStation")) {
                            node.remove("midStation");
                            insertItem.put("midStation", true);
                        }
                    }

                    node.put("onStation", true);
                    insertItem.put("route", exist);
                    insertItem.put("pressed", true);
                    routeArray.add(routeArray.indexOf(node) + 1, insertItem);

                    node.remove("route");
                    node.put("route", new ArrayList<>(routes.subList(0, jfistIdx + 1)));
                }

                if (!node.equals(routeArray.get(routeArray.size() - 1))) {
                    routes = (ArrayList<JihachulData>) node.get("route");

                    JihachulData nonJiha = routes.get(routes.size() - 1);
                    // No try block guards this read, unlike the no-argument pass.
                    int distance = (int) nonJiha.getNode().get("distance");

                    String timeTring = (String) trains.get(trains.size() - 1).get("minutes");

                    if ((node.containsKey("midStation") && (Boolean) node.get("midStation")) ||
                            (node.containsKey("onStation") && (Boolean) node.get("onStation"))) {
                        JihachulData jv = routes.get(routes.size() - 1);
                        if (jv.getNode() != null && (Integer) jv.getNode().get("node_type") == 1) {
                            distance = (int) jv.getNode().get("distance");
                            IdLog.d(TAG, "distance : " + distance);
                        } else {
                            distance = -1;
                        }
                    }

                    if ((node.containsKey("midStation") && (Boolean) node.get("midStation"))) {
                        HashMap<String, Object> linkLine = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                        JihachulData jv = routes.get(routes.size() - 1);
                        if (linkLine.get(jv.getNode().get("code")) != null &&
                                ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code")) != null
                                && jv.getNode().get("line").equals(jv.getNode().get("next_line"))) {
                            distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code"))).get("distance");
                        }
                    } else {
                        HashMap<String, Object> linkLine = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                        JihachulData jv = routes.get(routes.size() - 1);
                        IdLog.d(TAG, "lastData.node : " + jv.getNode());
                        if (jv.getNode() != null) {
                            if (linkLine.get(jv.getNode().get("code")) != null &&
                                    ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code")) != null
                                    && jv.getNode().get("line").equals(jv.getNode().get("next_line"))) {
                                distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code"))).get("distance");
                            }

                            if(jv.getNode().containsKey("exchange"))
                            {
                                if((Integer)jv.getNode().get("exchange") == 3 && node.containsKey("onStation"))
                                {
                                    node.remove("onStation");
                                }
                            }

                        }
                    }

                    if (sinkIdx != routeArray.size() - 1) {
                        distance = distance * 10;
                    }

                    nowTimeScheduleSearchString = addingTimeinterval(timeTring, distance);
                } else {
                    nowTimeScheduleSearchString = (String) trains.get(trains.size() - 1).get("minutes");
                }
            }
        }

        // An incomplete plan is emptied and reported; the refresh below then shows the empty list.
        if (checkValidRoute() == false) {
            routeArray.clear();
            DialogManager.showAlertDialogWithOkButton(getActivity(), JStringUtil.getString("NoneData_" + lang), JStringUtil.getString("NoneTrainData_" + lang), JStringUtil.getString("ok_" + lang), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        UiThreadManager.runOnUiThread(() -> {
            setRouteDetailListView();
            DialogManager.closeAllProgressDialog();
        });
    }

    /**
     * Backward pass for the last-train view: starting from the given time, each segment from last
     * to first gets the latest train arriving by the running time, and that time then moves to the
     * train's first departure minus the transfer at the segment before. A segment reached only
     * partway is split and its head is searched again with the earlier time. lastButtonClicked
     * queues this through ThreadPoolManager.
     */
    public void setLastMins(String startTimeScheduleSearchString) {
        // Starts from a freshly cut plan, so any forward results and manual edits are discarded.
        reorderRouteArray();

        int cnt = routeArray.size();

        for (int sinkIdx = cnt - 1; sinkIdx >= 0; sinkIdx--) {

            HashMap<Object, Object> node = routeArray.get(sinkIdx);
            ArrayList<JihachulData> routes = (ArrayList<JihachulData>) node.get("route");

            // An empty result leaves the segment without 'trains' and the running time unchanged.
            HashMap<Object, Object> train = searchForTrainsReverse(node, startTimeScheduleSearchString, dayString);
            if (train.size() > 0) {
                ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) train.get("trains");
                int index = (int) train.get("index");

                IdLog.d(TAG, "reverse trains " + trains.size() + " index " + index);

                node.put("trains", trains);

                // Split example: route [A B C D] reachable only from index 2 (C) keeps [A B C] and
                // inserts [C D] after it with the same trains. sinkIdx++ makes the distance lookup
                // below read the head itself, and the loop's decrement then revisits the head so
                // it gets its own earlier train.
                if (index > 0) {
                    ArrayList<JihachulData> exist = new ArrayList<>(routes.subList(index, routes.size()));
                    HashMap<Object, Object> insertItem = new HashMap<>();

                    if (node.containsKey("midStation")) {
                        if ((Boolean) node.get("midStation")) {
                            node.remove("midStation");
                            insertItem.put("midStation", true);
                        }
                    }

                    node.put("onStation", true);
                    insertItem.put("route", exist);
                    insertItem.put("pressed", true);
                    insertItem.put("trains", trains);
                    routeArray.add(routeArray.indexOf(node) + 1, insertItem);
                    node.remove("route");
                    node.put("route", new ArrayList<>(routes.subList(0, index + 1)));

                    sinkIdx++;
                }

                // At the first segment without a split there is no earlier transfer, so the time
                // is just the train's first departure.
                if (node.equals(routeArray.get(0)) && index <= 0) {
                    startTimeScheduleSearchString = (String) trains.get(0).get("minutes");
                } else {
                    String timeTring = (String) trains.get(0).get("minutes");
                    int distance = 0;

                    // Otherwise the transfer belongs to the map just before sinkIdx: the previous
                    // segment, or after a split the head that ends at the split station.
                    HashMap<Object, Object> lastMap = routeArray.get(sinkIdx - 1);
                    ArrayList<JihachulData> lastRoutes = (ArrayList<JihachulData>) routeArray.get(sinkIdx - 1).get("route");

                    // Every segment end reached here must carry a 'distance' entry; a missing one
                    // throws out of this method.
                    distance = (int) lastRoutes.get(lastRoutes.size() - 1).getNode().get("distance");

                    if ((lastMap.containsKey("midStation") && (Boolean) lastMap.get("midStation")) ||
                            (lastMap.containsKey("onStation") && (Boolean) lastMap.get("onStation"))) {
                        JihachulData jv = lastRoutes.get(lastRoutes.size() - 1);
                        if (jv.getNode() != null) {
                            if ((Integer) jv.getNode().get("node_type") == 1) {
                                distance = (int) jv.getNode().get("distance");
                            } else {
                                distance = -1;
                            }
                        } else {
                            distance = -1;
                        }
                    }

                    if ((lastMap.containsKey("midStation") && (Boolean) lastMap.get("midStation"))) {
                        HashMap<String, Object> linkLine = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                        JihachulData jv = lastRoutes.get(lastRoutes.size() - 1);
                        if (linkLine.get(jv.getNode().get("code")) != null &&
                                ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code")) != null
                                && jv.getNode().get("line").equals(jv.getNode().get("next_line"))) {
                            distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code"))).get("distance");
                        }
                    } else {
                        HashMap<String, Object> linkLine = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                        JihachulData jv = lastRoutes.get(lastRoutes.size() - 1);
                        IdLog.d(TAG, "lastData.getNode() : " + jv.getNode());
                        if (jv.getNode() != null) {
                            if (linkLine.get(jv.getNode().get("code")) != null &&
                                    ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code")) != null
                                    && jv.getNode().get("line").equals(jv.getNode().get("next_line"))) {
                                distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code"))).get("distance");
                            }

                            if(jv.getNode().containsKey("exchange")) {
                                if((Integer)jv.getNode().get("exchange") == 3 && node.containsKey("onStation")) {
                                    node.remove("onStation");
                                }
                            }
                        }
                    }

                    // Subtracting: a first departure of '23:40:00' with distance 18 gives
                    // '23:37:00' as the latest arrival allowed for the earlier segment.
                    distance = distance * 10;

                    startTimeScheduleSearchString = addingTimeinterval(timeTring, -distance);
                }
            }
        }

        // On an incomplete plan the list is cleared and the dialog's OK falls back to a normal
        // forward pass from the stored start time.
        if (checkValidRoute() == false) {
            routeArray.clear();
            // no data
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setTitle(JStringUtil.getString("NoneData_" + lang));
            alert.setMessage(JStringUtil.getString("NoneTrainData_" + lang));
            alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();

                    DialogManager.showProgressDialog(getActivity(), "", JStringUtil.getString("calculRoute_" + lang));

                    ThreadPoolManager.run(() -> newSetTable());
                }
            });
            DialogManager.showAlertDialog(alert);
        }

        UiThreadManager.runOnUiThread(() -> {
            setRouteDetailListView();
            DialogManager.closeAllProgressDialog();
        });
    }

    /**
     * Re-plans inputRouteArray around a schedule row the user picked, or around a rapid row for
     * processRecommandRapid. The picked train is matched by exact time and rapid flag first, then
     * by any train; later segments are re-searched forward and earlier ones backward when the
     * transfer no longer fits. isRapidTable true suppresses all UI work so the rapid copy is built
     * without dialogs. Failing plans clear inputRouteArray.
     */
    private void setMidSetTable(ArrayList<HashMap<Object, Object>> inputRouteArray, boolean isRapidTable, Schedule_Data data, int inputPosition) throws Exception {
        // Both start as the picked row's time: the first becomes the backward chain's running
        // time, the second the forward chain's.
        String nowStartTimeScheduleSearchString = data.getMinutes();
        String rapidStartTimeScheduleSearchString = data.getMinutes();

        // inputPosition packs segment and side: sinkIdx is inputPosition / 2, and an even value
        // means the picked row is a departure to plan forward from, an odd one an arrival to plan
        // backward to. Position 5 means segment 2, backward side.
        int sinkIdx = inputPosition / 2;
        int sinkDimensions = inputPosition % 2;

        if (sinkDimensions == 0) {
            HashMap<Object, Object> node = inputRouteArray.get(sinkIdx);
            ArrayList<JihachulData> routeArray1 = (ArrayList<JihachulData>) node.get("route");
            // The old train is removed before searching so a failed search leaves the segment
            // without 'trains'.
            node.remove("trains");

            // Exact-departure match at the picked time, preferring a train whose rapid flag
            // matches the picked row's station code.
            HashMap<Object, Object> train = searchForTrain(node, rapidStartTimeScheduleSearchString, dayString, JStringUtil.isRapidTrain(data.getStation_code()));
            if (train.size() > 0) {
                ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) train.get("trains");
                int index = (int) train.get("index");

                IdLog.d(TAG, "trains " + trains.size() + " index " + index);
                node.put("trains", trains);

                if (index < routeArray1.size() - 1) {
                    int jfistIdx = index;
                    int jlastIdx = routeArray1.size();
                    ArrayList<JihachulData> exist = new ArrayList<>(routeArray1.subList(jfistIdx, jlastIdx));
                    HashMap<Object, Object> insertItem = new HashMap<>();

                    if (node.containsKey("midStation")) {
                        if ((Boolean) node.get("midStation")) {
                            node.remove("midStation");
                            insertItem.put("midStation", true);
                        }
                    }

                    // Unlike the forward pass, an existing onStation flag is copied to the tail,
                    // so a segment split again keeps the mark on both parts.
                    if (node.containsKey("onStation")) {
                        if ((Boolean) node.get("onStation")) {
                            insertItem.put("onStation", true);
                        }
                    }

                    // The head now ends at the split station and takes its transfer from that
                    // station.
                    node.put("onStation", true);
                    insertItem.put("route", exist);
                    insertItem.put("pressed", true);
                    inputRouteArray.add(inputRouteArray.indexOf(node) + 1, insertItem);
                    node.remove("route");
                    node.put("route", new ArrayList<>(routeArray1.subList(0, jfistIdx + 1)));
                }

                // For a picked segment that is not last, the forward chain continues from its last
                // arrival plus the transfer.
                if (!node.equals(inputRouteArray.get(inputRouteArray.size() - 1))) {
                    routeArray1 = (ArrayList<JihachulData>) node.get("route");

                    JihachulData nonJiha;
                    int distance = 0;
                    nonJiha = routeArray1.get(routeArray1.size() - 1);
                    distance = (int) nonJiha.getNode().get("distance");

                    String timeTring = (String) trains.get(trains.size() - 1).get("minutes");

                    if ((node.containsKey("midStation") && (Boolean) node.get("midStation")) ||
                            (node.containsKey("onStation") && (Boolean) node.get("onStation"))) {
                        JihachulData jv = routeArray1.get(routeArray1.size() - 1);
                        if (jv.getNode() != null) {
                            if ((Integer) jv.getNode().get("node_type") == 1) {
                                distance = (int) jv.getNode().get("distance");
                            } else {
                                distance = -1;
                            }
                        }
                    }

                    if ((node.containsKey("midStation") && (Boolean) node.get("midStation"))) {
                        HashMap<String, Object> linkLine = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                        JihachulData jv = routeArray1.get(routeArray1.size() - 1);
                        if (linkLine.get(jv.getNode().get("code")) != null &&
                                ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code")) != null
                                && jv.getNode().get("line").equals(jv.getNode().get("next_line"))) {
                            distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code"))).get("distance");
                        }
                    } else {
                        HashMap<String, Object> linkLine = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                        JihachulData jv = routeArray1.get(routeArray1.size() - 1);
                        IdLog.d(TAG, "lastData.getNode() : " + jv.getNode());
                        if (jv.getNode() != null) {
                            if (linkLine.get(jv.getNode().get("code")) != null &&
                                    ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code")) != null
                                    && jv.getNode().get("line").equals(jv.getNode().get("next_line"))) {
                                distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code"))).get("distance");
                            }

                            if(jv.getNode().containsKey("exchange")) {
                                if((Integer)jv.getNode().get("exchange") == 3 && node.containsKey("onStation")) {
                                    node.remove("onStation");
                                }
                            }
                        }
                    }

                    // Same 10-second scaling as the forward pass.
                    distance = distance * 10;

                    rapidStartTimeScheduleSearchString = addingTimeinterval(timeTring, distance);
                } else {
                    rapidStartTimeScheduleSearchString = (String) trains.get(trains.size() - 1).get("minutes");
                }

            } else {
                // no train of the requested kind; fall back to any train
                HashMap<Object, Object> trainAll = searchForTrains(node, rapidStartTimeScheduleSearchString, dayString);
                // The fallback takes the first train leaving at or after the picked time, whatever
                // its kind.
                if (trainAll.size() > 0) {
                    ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) trainAll.get("trains");
                    int index = (int) trainAll.get("index");

                    IdLog.d(TAG, "trains " + trains.size() + " index " + index);
                    node.put("trains", trains);

                    if (index < routeArray1.size() - 1) {
                        IdLog.d(TAG, "item insert");

                        int jfistIdx = index;
                        int jlastIdx = routeArray1.size();
                        ArrayList<JihachulData> exist = new ArrayList<>(routeArray1.subList(jfistIdx, jlastIdx));
                        HashMap<Object, Object> insertItem = new HashMap<>();

                        if (node.containsKey("midStation")) {
                            if ((Boolean) node.get("midStation")) {
                                node.remove("midStation");
                                insertItem.put("midStation", true);
                            }
                        }

                        node.put("onStation", true);
                        insertItem.put("route", exist);
                        insertItem.put("pressed", true);
                        inputRouteArray.add(inputRouteArray.indexOf(node) + 1, insertItem);
                        node.remove("route");
                        node.put("route", new ArrayList<>(routeArray1.subList(0, jfistIdx + 1)));
                    }

                    if (!node.equals(inputRouteArray.get(inputRouteArray.size() - 1))) {
                        routeArray1 = (ArrayList<JihachulData>) node.get("route");

                        JihachulData nonJiha;
                        int distance = 0;
                        nonJiha = routeArray1.get(routeArray1.size() - 1);
                        distance = (int) nonJiha.getNode().get("distance");

                        String timeTring = (String) trains.get(trains.size() - 1).get("minutes");

                        if ((node.containsKey("midStation") && (Boolean) node.get("midStation")) ||
                                (node.containsKey("onStation") && (Boolean) node.get("onStation"))) {
                            JihachulData jv = routeArray1.get(routeArray1.size() - 1);
                            if (jv.getNode() != null) {
                                if ((Integer) jv.getNode().get("node_type") == 1) {
                                    distance = (int) jv.getNode().get("distance");
                                } else {
                                    distance = -1;
                                }
                            }
                        }

                        if ((node.containsKey("midStation") && (Boolean) node.get("midStation"))) {
                            HashMap<String, Object> linkLine = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                            JihachulData jv = routeArray1.get(routeArray1.size() - 1);
                            if (linkLine.get(jv.getNode().get("code")) != null &&
                                    ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code")) != null
                                    && jv.getNode().get("line").equals(jv.getNode().get("next_line"))) {
                                distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code"))).get("distance");
                            }
                        } else {
                            HashMap<String, Object> linkLine = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                            JihachulData jv = routeArray1.get(routeArray1.size() - 1);
                            IdLog.d(TAG, "lastData.getNode() : " + jv.getNode());
                            if (jv.getNode() != null) {
                                if (linkLine.get(jv.getNode().get("code")) != null &&
                                        ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code")) != null
                                        && jv.getNode().get("line").equals(jv.getNode().get("next_line"))) {
                                    distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code"))).get("distance");
                                }

                                if(jv.getNode().containsKey("exchange")) {
                                    if((Integer)jv.getNode().get("exchange") == 3 && node.containsKey("onStation")) {
                                        node.remove("onStation");
                                    }
                                }
                            }
                        }

                        distance = distance * 10;

                        rapidStartTimeScheduleSearchString = addingTimeinterval(timeTring, distance);
                    } else {
                        rapidStartTimeScheduleSearchString = (String) trains.get(trains.size() - 1).get("minutes");
                    }
                }
            }

            // Every later segment is re-searched forward from the running time; a split inserts
            // the tail at i + 1, which this loop reaches next.
            for (int i = sinkIdx + 1; i < inputRouteArray.size(); i++) {
                HashMap<Object, Object> nodeMid = inputRouteArray.get(i);
                ArrayList<JihachulData> routeArray2 = (ArrayList<JihachulData>) nodeMid.get("route");

                HashMap<Object, Object> trainMid = searchForTrains(nodeMid, rapidStartTimeScheduleSearchString, dayString);
                // The stale train is removed even when the search fails, so a segment left without
                // a train is caught by checkValidRoute.
                nodeMid.remove("trains");
                if (trainMid.size() > 0) {
                    ArrayList<HashMap<Object, Object>> trainsMid = (ArrayList<HashMap<Object, Object>>) trainMid.get("trains");
                    int indexMid = (int) trainMid.get("index");

                    IdLog.d(TAG, "trains " + trainsMid.size() + " index " + indexMid);
                    nodeMid.put("trains", trainsMid);

                    if (indexMid < routeArray2.size() - 1) {
                        int jfistIdx = indexMid;
                        int jlastIdx = routeArray2.size();
                        ArrayList<JihachulData> exist = new ArrayList<>(routeArray2.subList(jfistIdx, jlastIdx));
                        HashMap<Object, Object> insertItem = new HashMap<>();

                        if (nodeMid.containsKey("midStation")) {
                            if ((Boolean) nodeMid.get("midStation")) {
                                nodeMid.remove("midStation");
                                insertItem.put("midStation", true);
                            }
                        }

                        nodeMid.put("onStation", true);
                        insertItem.put("route", exist);
                        insertItem.put("pressed", true);
                        inputRouteArray.add(inputRouteArray.indexOf(nodeMid) + 1, insertItem);
                        nodeMid.remove("route");
                        nodeMid.put("route", new ArrayList<>(routeArray2.subList(0, jfistIdx + 1)));
                    }

                    if (!nodeMid.equals(inputRouteArray.get(inputRouteArray.size() - 1))) {
                        routeArray2 = (ArrayList<JihachulData>) nodeMid.get("route");

                        JihachulData nonJiha;
                        int distance = 0;
                        nonJiha = routeArray2.get(routeArray2.size() - 1);
                        distance = (int) nonJiha.getNode().get("distance");

                        String timeTring = (String) trainsMid.get(trainsMid.size() - 1).get("minutes");

                        if ((nodeMid.containsKey("midStation") && (Boolean) nodeMid.get("midStation")) ||
                                (nodeMid.containsKey("onStation") && (Boolean) nodeMid.get("onStation"))) {
                            JihachulData jv = routeArray2.get(routeArray2.size() - 1);
                            if (jv.getNode() != null) {
                                if ((Integer) jv.getNode().get("node_type") == 1) {
                                    distance = (int) jv.getNode().get("distance");
                                } else {
                                    distance = -1;
                                }
                            }
                        }

                        if ((nodeMid.containsKey("midStation") && (Boolean) nodeMid.get("midStation"))) {
                            HashMap<String, Object> linkLine = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                            JihachulData jv = routeArray2.get(routeArray2.size() - 1);
                            if (linkLine.get(jv.getNode().get("code")) != null &&
                                    ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code")) != null
                                    && jv.getNode().get("line").equals(jv.getNode().get("next_line"))) {
                                distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code"))).get("distance");
                            }
                        } else {
                            HashMap<String, Object> linkLine = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                            JihachulData jv = routeArray2.get(routeArray2.size() - 1);
                            IdLog.d(TAG, "lastData.getNode() : " + jv.getNode());
                            if (jv.getNode() != null) {
                                if (linkLine.get(jv.getNode().get("code")) != null &&
                                        ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code")) != null
                                        && jv.getNode().get("line").equals(jv.getNode().get("next_line"))) {
                                    distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code"))).get("distance");
                                }

                                if(jv.getNode().containsKey("exchange")) {
                                    if((Integer)jv.getNode().get("exchange") == 3 && nodeMid.containsKey("onStation")) {
                                        nodeMid.remove("onStation");
                                    }
                                }
                            }
                        }

                        distance = distance * 10;

                        rapidStartTimeScheduleSearchString = addingTimeinterval(timeTring, distance);
                    } else {
                        rapidStartTimeScheduleSearchString = (String) trainsMid.get(trainsMid.size() - 1).get("minutes");
                    }
                }
            }

            // For a picked segment after the first, checks whether the previous segment's current
            // last arrival still fits: the latest allowed arrival is the picked departure minus
            // the transfer at that segment's end.
            if (sinkIdx != 0) {
                HashMap<Object, Object> nodeMid = inputRouteArray.get(sinkIdx - 1);
                ArrayList<HashMap<Object, Object>> trainsMid = (ArrayList<HashMap<Object, Object>>) nodeMid.get("trains");
                String timeTring = (String) trainsMid.get(trainsMid.size() - 1).get("minutes");

                ArrayList<JihachulData> routeArray2 = (ArrayList<JihachulData>) nodeMid.get("route");

                // The previous segment's end station must carry a 'distance' entry; a missing one
                // throws out of this method.
                int distance = (int) routeArray2.get(routeArray2.size() - 1).getNode().get("distance");

                if (nodeMid.containsKey("midStation")) {
                    if ((Boolean) nodeMid.get("midStation")) {
                        // A midStation neighbour contributes -1 unless the spot-link override
                        // below supplies a distance.
                        distance = -1;
                    }
                }

                HashMap<String, Object> linkLine = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                JihachulData jv = routeArray2.get(routeArray2.size() - 1);

                // Same spot-link override as the other passes, written as one conditional.
                distance = linkLine.get(jv.getNode().get("code")) != null &&
                        ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code")) != null
                        && jv.getNode().get("line").equals(jv.getNode().get("next_line"))
                        ? (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code"))).get("distance")
                        : distance
                ;

                distance = distance * 10;

                // Example: picked departure '08:12:00' with distance 3 gives 30 seconds, so
                // '08:11:30'.
                String beforeTimeStringMid = addingTimeinterval(nowStartTimeScheduleSearchString, -distance);

                // beforeDate is true when the first time is not earlier than the second, seconds
                // ignored: a previous arrival of '08:12:00' against '08:11:30' compares 492 with
                // 491 and re-plans backward, while '08:10:00' gives 490 and keeps the earlier
                // segments. Because seconds are dropped, '08:11:10' also re-plans.
                if (beforeDate(timeTring, beforeTimeStringMid)) {
                    // Walks back from the segment before the picked one with latest-arrival
                    // searches, carrying the running time to each earlier segment.
                    for (int i = sinkIdx - 1; i >= 0; i--) {
                        HashMap<Object, Object> node2 = inputRouteArray.get(i);
                        ArrayList<JihachulData> routeArray3 = (ArrayList<JihachulData>) node2.get("route");

                        // The search runs before the old train is removed, but a failed search
                        // still leaves the segment without one.
                        HashMap<Object, Object> train2 = searchForTrainsReverse(node2, beforeTimeStringMid, dayString);
                        node2.remove("trains");
                        if (train2.size() > 0) {
                            ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) train2.get("trains");
                            int index = (int) train2.get("index");

                            IdLog.d(TAG, "reverse trains " + trains.size() + " index " + index);

                            node2.put("trains", trains);

                            if (index > 0) {
                                ArrayList<JihachulData> exist = new ArrayList<>(routeArray3.subList(index, routeArray3.size()));
                                HashMap<Object, Object> insertItem = new HashMap<>();

                                if (node2.containsKey("midStation")) {
                                    if ((Boolean) node2.get("midStation")) {
                                        node2.remove("midStation");
                                        insertItem.put("midStation", true);
                                    }
                                }

                                node2.put("onStation", true);
                                insertItem.put("route", exist);
                                insertItem.put("pressed", true);
                                inputRouteArray.add(inputRouteArray.indexOf(node2) + 1, insertItem);
                                node2.remove("route");
                                insertItem.put("trains", trains);
                                node2.put("route", new ArrayList<>(routeArray3.subList(0, index + 1)));

                                // After a split, i++ makes the lookup below read the head, and the
                                // loop's decrement then revisits the head so it gets its own
                                // earlier train.
                                i++;
                            }

                            // The first segment without a split ends the chain with its own first
                            // departure.
                            if (node2.equals(inputRouteArray.get(0)) && index <= 0) {
                                beforeTimeStringMid = (String) trains.get(0).get("minutes");
                            } else {
                                String timeTring2 = (String) trains.get(0).get("minutes");
                                int distance2 = 0;

                                HashMap<Object, Object> lastMap = inputRouteArray.get(i - 1);
                                ArrayList<JihachulData> lastRoutes2 = (ArrayList<JihachulData>) inputRouteArray.get(i - 1).get("route");

                                distance2 = (int) lastRoutes2.get(lastRoutes2.size() - 1).getNode().get("distance");

                                if ((lastMap.containsKey("midStation") && (Boolean) lastMap.get("midStation")) ||
                                        (lastMap.containsKey("onStation") && (Boolean) lastMap.get("onStation"))) {
                                    JihachulData jv2 = lastRoutes2.get(lastRoutes2.size() - 1);
                                    if (jv2.getNode() != null) {
                                        if ((Integer) jv2.getNode().get("node_type") == 1) {
                                            distance2 = (int) jv2.getNode().get("distance");
                                        } else {
                                            distance2 = -1;
                                        }
                                    }
                                }

                                if ((lastMap.containsKey("midStation") && (Boolean) lastMap.get("midStation"))) {
                                    HashMap<String, Object> linkLine2 = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                                    JihachulData jv2 = lastRoutes2.get(lastRoutes2.size() - 1);
                                    if (linkLine2.get(jv2.getNode().get("code")) != null &&
                                            ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code")) != null
                                            && jv2.getNode().get("line").equals(jv2.getNode().get("next_line"))) {
                                        distance2 = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code"))).get("distance");
                                    }
                                } else {
                                    HashMap<String, Object> linkLine2 = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                                    JihachulData jv2 = lastRoutes2.get(lastRoutes2.size() - 1);
                                    IdLog.d(TAG, "lastData.getNode() : " + jv2.getNode());
                                    if (jv2.getNode() != null) {
                                        if (linkLine2.get(jv2.getNode().get("code")) != null &&
                                                ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code")) != null
                                                && jv2.getNode().get("line").equals(jv2.getNode().get("next_line"))) {
                                            distance2 = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code"))).get("distance");
                                        }

                                        if(jv2.getNode().containsKey("exchange")) {
                                            if((Integer)jv2.getNode().get("exchange") == 3 && node2.containsKey("onStation")) {
                                                node2.remove("onStation");
                                            }
                                        }
                                    }
                                }

                                beforeTimeStringMid = addingTimeinterval(timeTring2, -(distance2 * 10));
                            }
                        }
                    }
                }
            }

            // The passed list is checked and, on failure, cleared.
            if (checkValidRoute(inputRouteArray) == false) {
                inputRouteArray.clear();

                // The rapid copy fails silently; for the user's own table an alert offers a fresh
                // forward pass and the emptied list is shown.
                if (!isRapidTable) {
                    UiThreadManager.runOnUiThread(() -> {
                        // no data
                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setTitle(JStringUtil.getString("NoneData_" + lang));
                        alert.setMessage(JStringUtil.getString("NoneTrainData_" + lang));
                        alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                                DialogManager.showProgressDialog(getActivity(), "", JStringUtil.getString("calculRoute_" + lang));

                                ThreadPoolManager.run(() -> newSetTable());
                            }
                        });
                        alert.show();

                        setRouteDetailListView();
                        DialogManager.closeAllProgressDialog();
                    });
                }
            } else {
                // On success only the user's table triggers a refresh; the rapid copy waits for
                // setRecommandRapid.
                if (!isRapidTable) {
                    UiThreadManager.runOnUiThread(() -> {
                        setRouteDetailListView();
                        DialogManager.closeAllProgressDialog();
                    });
                }
            }
        } else {
            // Backward side: the picked row is an arrival at this segment's end, so the train
            // arriving exactly then is chosen first, then any train arriving by then.
            HashMap<Object, Object> node = inputRouteArray.get(sinkIdx);
            ArrayList<JihachulData> routeArray1 = (ArrayList<JihachulData>) node.get("route");
            node.remove("trains");

            HashMap<Object, Object> train = null;

            // The picked row's station code decides whether a rapid or an ordinary train is
            // wanted.
            if (JStringUtil.isRapidTrain(data.getStation_code())) {
                train = searchForTrainReverse(node, nowStartTimeScheduleSearchString, dayString, true);
            } else {
                train = searchForTrainReverse(node, nowStartTimeScheduleSearchString, dayString, false);
            }

            String timeTring;
            // Records whether this segment was split (0 or 1); a split inserts one extra map right
            // after the node, which shifts where the backward walk and the forward check start.
            int extendIdx = 0;

            if (train.size() > 0) {
                ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) train.get("trains");
                int index = (int) train.get("index");

                IdLog.d(TAG, "reverse trains " + trains.size() + " index " + index);

                node.put("trains", trains);

                if (index > 0) {
                    ArrayList<JihachulData> exist = new ArrayList<>(routeArray1.subList(index, routeArray1.size()));
                    HashMap<Object, Object> insertItem = new HashMap<>();

                    if (node.containsKey("midStation")) {
                        if ((Boolean) node.get("midStation")) {
                            node.remove("midStation");
                            insertItem.put("midStation", true);
                        }
                    }

                    if (node.containsKey("onStation")) {
                        if ((Boolean) node.get("onStation")) {
                            insertItem.put("onStation", true);
                        }
                    }

                    node.put("onStation", true);
                    insertItem.put("route", exist);
                    insertItem.put("pressed", true);
                    inputRouteArray.add(inputRouteArray.indexOf(node) + 1, insertItem);
                    node.remove("route");
                    insertItem.put("trains", trains);
                    node.put("route", new ArrayList<>(routeArray1.subList(0, index + 1)));

                    // Only this split is counted; splits in the backward walk adjust their own
                    // loop index instead.
                    extendIdx++;
                }

                // The first segment without a split needs no earlier transfer; its first departure
                // becomes the running time.
                if (node.equals(inputRouteArray.get(0)) && index <= 0) {
                    nowStartTimeScheduleSearchString = (String) trains.get(0).get("minutes");
                } else {
                    timeTring = (String) trains.get(0).get("minutes");
                    int distance = 0;

                    int idx = 0;

                    // After a split the transfer to subtract is at the head's own end station;
                    // otherwise it is at the previous segment's end.
                    if (extendIdx == 1) {
                        idx = inputRouteArray.indexOf(node);
                    } else {
                        idx = inputRouteArray.indexOf(node) - 1;
                    }

                    HashMap<Object, Object> lastMap = inputRouteArray.get(idx);
                    ArrayList<JihachulData> lastRoutes2 = (ArrayList<JihachulData>) inputRouteArray.get(idx).get("route");

                    distance = (int) lastRoutes2.get(lastRoutes2.size() - 1).getNode().get("distance");

                    if ((lastMap.containsKey("midStation") && (Boolean) lastMap.get("midStation")) ||
                            (lastMap.containsKey("onStation") && (Boolean) lastMap.get("onStation"))) {
                        JihachulData jv2 = lastRoutes2.get(lastRoutes2.size() - 1);
                        if (jv2.getNode() != null) {
                            if ((Integer) jv2.getNode().get("node_type") == 1) {
                                distance = (int) jv2.getNode().get("distance");
                            } else {
                                distance = -1;
                            }
                        }
                    }

                    if ((lastMap.containsKey("midStation") && (Boolean) lastMap.get("midStation"))) {
                        HashMap<String, Object> linkLine2 = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                        JihachulData jv2 = lastRoutes2.get(lastRoutes2.size() - 1);
                        if (linkLine2.get(jv2.getNode().get("code")) != null &&
                                ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code")) != null
                                && jv2.getNode().get("line").equals(jv2.getNode().get("next_line"))) {
                            distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code"))).get("distance");
                        }
                    } else {
                        HashMap<String, Object> linkLine2 = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                        JihachulData jv2 = lastRoutes2.get(lastRoutes2.size() - 1);
                        IdLog.d(TAG, "lastData.getNode() : " + jv2.getNode());
                        if (jv2.getNode() != null) {
                            if (linkLine2.get(jv2.getNode().get("code")) != null &&
                                    ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code")) != null
                                    && jv2.getNode().get("line").equals(jv2.getNode().get("next_line"))) {
                                distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code"))).get("distance");
                            }

                            if(jv2.getNode().containsKey("exchange")) {
                                if((Integer)jv2.getNode().get("exchange") == 3 && node.containsKey("onStation")) {
                                    node.remove("onStation");
                                }
                            }
                        }
                    }

                    distance = distance * 10;

                    nowStartTimeScheduleSearchString = addingTimeinterval(timeTring, -distance);
                }
            } else {
                // no train of the requested kind; fall back to any train
                HashMap<Object, Object> trainAll = searchForTrainsReverse(node, nowStartTimeScheduleSearchString, dayString);
                // The fallback takes the latest train arriving by the picked time, whatever its
                // kind.
                if (trainAll.size() > 0) {
                    ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) trainAll.get("trains");
                    int index = (int) trainAll.get("index");

                    IdLog.d(TAG, "reverse trains " + trains.size() + " index " + index);

                    node.put("trains", trains);

                    if (index > 0) {
                        ArrayList<JihachulData> exist = new ArrayList<>(routeArray1.subList(index, routeArray1.size()));
                        HashMap<Object, Object> insertItem = new HashMap<>();

                        if (node.containsKey("midStation")) {
                            if ((Boolean) node.get("midStation")) {
                                node.remove("midStation");
                                insertItem.put("midStation", true);
                            }
                        }

                        if (node.containsKey("onStation")) {
                            if ((Boolean) node.get("onStation")) {
                                insertItem.put("onStation", true);
                            }
                        }

                        node.put("onStation", true);
                        insertItem.put("route", exist);
                        insertItem.put("pressed", true);
                        insertItem.put("trains", trains);
                        inputRouteArray.add(inputRouteArray.indexOf(node) + 1, insertItem);
                        node.remove("route");
                        node.put("route", new ArrayList<>(routeArray1.subList(0, index + 1)));

                        extendIdx++;
                    }

                    if (node.equals(inputRouteArray.get(0)) && index <= 0) {
                        nowStartTimeScheduleSearchString = (String) trains.get(0).get("minutes");
                    } else {
                        timeTring = (String) trains.get(0).get("minutes");
                        int distance = 0;

                        int idx = 0;

                        if (extendIdx == 1) {
                            idx = inputRouteArray.indexOf(node);
                        } else {
                            idx = inputRouteArray.indexOf(node) - 1;
                        }

                        HashMap<Object, Object> lastMap = inputRouteArray.get(idx);
                        ArrayList<JihachulData> lastRoutes2 = (ArrayList<JihachulData>) inputRouteArray.get(idx).get("route");

                        distance = (int) lastRoutes2.get(lastRoutes2.size() - 1).getNode().get("distance");

                        if ((lastMap.containsKey("midStation") && (Boolean) lastMap.get("midStation")) ||
                                (lastMap.containsKey("onStation") && (Boolean) lastMap.get("onStation"))) {
                            JihachulData jv2 = lastRoutes2.get(lastRoutes2.size() - 1);
                            if (jv2.getNode() != null) {
                                if ((Integer) jv2.getNode().get("node_type") == 1) {
                                    distance = (int) jv2.getNode().get("distance");
                                } else {
                                    distance = -1;
                                }
                            }
                        }

                        if ((lastMap.containsKey("midStation") && (Boolean) lastMap.get("midStation"))) {
                            HashMap<String, Object> linkLine2 = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                            JihachulData jv2 = lastRoutes2.get(lastRoutes2.size() - 1);
                            if (linkLine2.get(jv2.getNode().get("code")) != null &&
                                    ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code")) != null
                                    && jv2.getNode().get("line").equals(jv2.getNode().get("next_line"))) {
                                distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code"))).get("distance");
                            }
                        } else {
                            HashMap<String, Object> linkLine2 = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                            JihachulData jv2 = lastRoutes2.get(lastRoutes2.size() - 1);
                            IdLog.d(TAG, "lastData.getNode() : " + jv2.getNode());
                            if (jv2.getNode() != null) {
                                if (linkLine2.get(jv2.getNode().get("code")) != null &&
                                        ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code")) != null
                                        && jv2.getNode().get("line").equals(jv2.getNode().get("next_line"))) {
                                    distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code"))).get("distance");
                                }

                                if(jv2.getNode().containsKey("exchange")) {
                                    if((Integer)jv2.getNode().get("exchange") == 3 && node.containsKey("onStation")) {
                                        node.remove("onStation");
                                    }
                                }
                            }
                        }

                        distance = distance * 10;

                        nowStartTimeScheduleSearchString = addingTimeinterval(timeTring, -distance);
                    }
                }
            }

            // The backward walk starts at the head after a split, since only the tail holds the
            // picked train, or otherwise at the previous segment.
            int startIdx = sinkIdx - 1;

            if (extendIdx == 1) {
                startIdx = sinkIdx;
            }

            // Each earlier segment gets the latest train arriving by the running time; when one is
            // split, i++ makes the next step revisit the head.
            for (int i = startIdx; i >= 0; i--) {
                HashMap<Object, Object> nodeMid = inputRouteArray.get(i);
                ArrayList<JihachulData> routeArray2 = (ArrayList<JihachulData>) nodeMid.get("route");

                // The old train is removed first so a failed search leaves the segment without
                // one.
                nodeMid.remove("trains");
                HashMap<Object, Object> trainMid = searchForTrainsReverse(nodeMid, nowStartTimeScheduleSearchString, dayString);
                if (trainMid.size() > 0) {
                    ArrayList<HashMap<Object, Object>> trainsMid = (ArrayList<HashMap<Object, Object>>) trainMid.get("trains");
                    int indexMid = (int) trainMid.get("index");

                    IdLog.d(TAG, "reverse trains " + trainsMid.size() + " index " + indexMid);

                    nodeMid.put("trains", trainsMid);

                    if (indexMid > 0) {
                        ArrayList<JihachulData> exist = new ArrayList<>(routeArray2.subList(indexMid, routeArray2.size()));
                        HashMap<Object, Object> insertItem = new HashMap<>();

                        if (nodeMid.containsKey("midStation")) {
                            if ((Boolean) nodeMid.get("midStation")) {
                                nodeMid.remove("midStation");
                                insertItem.put("midStation", true);
                            }
                        }

                        nodeMid.put("onStation", true);
                        insertItem.put("route", exist);
                        insertItem.put("pressed", true);
                        inputRouteArray.add(inputRouteArray.indexOf(nodeMid) + 1, insertItem);
                        nodeMid.remove("route");
                        insertItem.put("trains", trainsMid);
                        nodeMid.put("route", new ArrayList<>(routeArray2.subList(0, indexMid + 1)));

                        i++;
                    }

                    if (nodeMid.equals(inputRouteArray.get(0)) && indexMid <= 0) {
                        nowStartTimeScheduleSearchString = (String) trainsMid.get(0).get("minutes");
                    } else {
                        String timeTring2 = (String) trainsMid.get(0).get("minutes");
                        int distance2 = 0;

                        // i - 1 is the head after a split or otherwise the segment before; at
                        // index 0 without a split the first-segment branch above applies instead.
                        int idx2 = i - 1;

                        HashMap<Object, Object> lastMap2 = inputRouteArray.get(idx2);
                        ArrayList<JihachulData> lastRoutes3 = (ArrayList<JihachulData>) inputRouteArray.get(idx2).get("route");

                        distance2 = (int) lastRoutes3.get(lastRoutes3.size() - 1).getNode().get("distance");

                        if ((lastMap2.containsKey("midStation") && (Boolean) lastMap2.get("midStation")) ||
                                (lastMap2.containsKey("onStation") && (Boolean) lastMap2.get("onStation"))) {
                            JihachulData jv2 = lastRoutes3.get(lastRoutes3.size() - 1);
                            if (jv2.getNode() != null) {
                                if ((Integer) jv2.getNode().get("node_type") == 1) {
                                    distance2 = (int) jv2.getNode().get("distance");
                                } else {
                                    distance2 = -1;
                                }
                            }
                        }

                        if ((lastMap2.containsKey("midStation") && (Boolean) lastMap2.get("midStation"))) {
                            HashMap<String, Object> linkLine2 = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                            JihachulData jv2 = lastRoutes3.get(lastRoutes3.size() - 1);
                            if (linkLine2.get(jv2.getNode().get("code")) != null &&
                                    ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code")) != null
                                    && jv2.getNode().get("line").equals(jv2.getNode().get("next_line"))) {
                                distance2 = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code"))).get("distance");
                            }
                        } else {
                            HashMap<String, Object> linkLine2 = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                            JihachulData jv2 = lastRoutes3.get(lastRoutes3.size() - 1);
                            IdLog.d(TAG, "lastData.getNode() : " + jv2.getNode());
                            if (jv2.getNode() != null) {
                                if (linkLine2.get(jv2.getNode().get("code")) != null &&
                                        ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code")) != null
                                        && jv2.getNode().get("line").equals(jv2.getNode().get("next_line"))) {
                                    distance2 = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code"))).get("distance");
                                }

                                if(jv2.getNode().containsKey("exchange")) {
                                    if((Integer)jv2.getNode().get("exchange") == 3 && nodeMid.containsKey("onStation")) {
                                        nodeMid.remove("onStation");
                                    }
                                }
                            }
                        }

                        distance2 = distance2 * 10;

                        nowStartTimeScheduleSearchString = addingTimeinterval(timeTring2, -distance2);
                    }
                }
            }

            // The first segment after the picked one sits one slot further when the picked segment
            // was split, since its tail occupies sinkIdx + 1.
            int startIdx2 = sinkIdx + 1;

            if (extendIdx == 1) {
                startIdx2 = sinkIdx + 2;
            }

            // Checks whether the following segment's current first departure is still reachable;
            // the picked time still sits in rapidStartTimeScheduleSearchString, since this branch
            // never advances it.
            if (startIdx2 < inputRouteArray.size()) {
                HashMap<Object, Object> mapMid = inputRouteArray.get(startIdx2);
                ArrayList<HashMap<Object, Object>> trainsMidMid = (ArrayList<HashMap<Object, Object>>) mapMid.get("trains");
                String timeTring2 = (String) trainsMidMid.get(0).get("minutes");

                int nextIdx = startIdx2 - 1;

                ArrayList<JihachulData> routeArray2 = (ArrayList<JihachulData>) inputRouteArray.get(nextIdx).get("route");

                // The transfer is taken from the end station of the map just before the following
                // segment, the picked segment or its tail.
                int distance = (int) routeArray2.get(routeArray2.size() - 1).getNode().get("distance");

                if (mapMid.containsKey("midStation")) {
                    if ((Boolean) mapMid.get("midStation")) {
                        distance = -1;
                    }
                }

                HashMap<String, Object> linkLine = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                JihachulData jv = routeArray2.get(routeArray2.size() - 1);

                distance = linkLine.get(jv.getNode().get("code")) != null &&
                        ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code")) != null
                        && jv.getNode().get("line").equals(jv.getNode().get("next_line"))
                        ? (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine.get(jv.getNode().get("code"))).get(jv.getNode().get("code"))).get("distance")
                        : distance
                ;

                distance = distance * 10;

                // Earliest allowed departure: the picked arrival plus the transfer. Example:
                // arrival '08:20:00' with distance 4 gives '08:20:40'.
                String beforeTimeStringMid = addingTimeinterval(rapidStartTimeScheduleSearchString, distance);

                // A following departure earlier than that bound, seconds ignored, re-plans every
                // later segment forward from the bound. With bound '08:20:40', '08:19:00' compares
                // 499 with 500 and re-plans, while '08:20:30' compares 500 with 500 and keeps the
                // plan.
                if (!beforeDate(timeTring2, beforeTimeStringMid)) {
                    // The loop starts at startIdx2, so an inserted tail keeps the chosen train and
                    // is not searched again.
                    for (int i = startIdx2; i < inputRouteArray.size(); i++) {
                        HashMap<Object, Object> nodeMid = inputRouteArray.get(i);
                        ArrayList<JihachulData> routeArray3 = (ArrayList<JihachulData>) nodeMid.get("route");

                        // Whether or not the picked row is rapid, later segments are searched for
                        // any train leaving at or after the bound.
                        if (JStringUtil.isRapidTrain(data.getStation_code())) {
                            HashMap<Object, Object> train2 = searchForTrains(nodeMid, beforeTimeStringMid, dayString);
                            nodeMid.remove("trains");
                            if (train2.size() > 0) {
                                ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) train2.get("trains");
                                int index = (int) train2.get("index");

                                IdLog.d(TAG, "trains " + trains.size() + " index " + index);

                                nodeMid.put("trains", trains);

                                if (index < routeArray3.size() - 1) {
                                    int jfistIdx = index;
                                    int jlastIdx = routeArray3.size();
                                    ArrayList<JihachulData> exist = new ArrayList<>(routeArray3.subList(jfistIdx, jlastIdx));
                                    HashMap<Object, Object> insertItem = new HashMap<>();

                                    if (nodeMid.containsKey("midStation")) {
                                        if ((Boolean) nodeMid.get("midStation")) {
                                            nodeMid.remove("midStation");
                                            insertItem.put("midStation", true);
                                        }
                                    }

                                    nodeMid.put("onStation", true);
                                    insertItem.put("route", exist);
                                    insertItem.put("pressed", true);
                                    inputRouteArray.add(inputRouteArray.indexOf(nodeMid) + 1, insertItem);
                                    nodeMid.remove("route");
                                    nodeMid.put("route", new ArrayList<>(routeArray3.subList(0, jfistIdx + 1)));
                                }

                                if (!nodeMid.equals(inputRouteArray.get(inputRouteArray.size() - 1))) {
                                    routeArray3 = (ArrayList<JihachulData>) nodeMid.get("route");

                                    JihachulData nonJiha;
                                    int distance2 = 0;
                                    nonJiha = routeArray3.get(routeArray3.size() - 1);
                                    distance2 = (int) nonJiha.getNode().get("distance");

                                    String timeTring3 = (String) trains.get(trains.size() - 1).get("minutes");

                                    if ((nodeMid.containsKey("midStation") && (Boolean) nodeMid.get("midStation")) ||
                                            (nodeMid.containsKey("onStation") && (Boolean) nodeMid.get("onStation"))) {
                                        JihachulData jv2 = routeArray3.get(routeArray3.size() - 1);
                                        if (jv2.getNode() != null) {
                                            if ((Integer) jv2.getNode().get("node_type") == 1) {
                                                distance2 = (int) jv2.getNode().get("distance");
                                            } else {
                                                distance2 = -1;
                                            }
                                        }
                                    }

                                    if ((nodeMid.containsKey("midStation") && (Boolean) nodeMid.get("midStation"))) {
                                        HashMap<String, Object> linkLine2 = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                                        JihachulData jv2 = routeArray3.get(routeArray3.size() - 1);
                                        if (linkLine2.get(jv2.getNode().get("code")) != null &&
                                                ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code")) != null
                                                && jv2.getNode().get("line").equals(jv2.getNode().get("next_line"))) {
                                            distance2 = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code"))).get("distance");
                                        }
                                    } else {
                                        HashMap<String, Object> linkLine2 = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                                        JihachulData jv2 = routeArray3.get(routeArray3.size() - 1);
                                        IdLog.d(TAG, "lastData.getNode() : " + jv2.getNode());
                                        if (jv2.getNode() != null) {
                                            if (linkLine2.get(jv2.getNode().get("code")) != null &&
                                                    ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code")) != null
                                                    && jv2.getNode().get("line").equals(jv2.getNode().get("next_line"))) {
                                                distance2 = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code"))).get("distance");
                                            }

                                            if(jv2.getNode().containsKey("exchange")) {
                                                if((Integer)jv2.getNode().get("exchange") == 3 && nodeMid.containsKey("onStation")) {
                                                    nodeMid.remove("onStation");
                                                }
                                            }
                                        }
                                    }

                                    distance2 = distance2 * 10;

                                    beforeTimeStringMid = addingTimeinterval(timeTring3, distance2);
                                } else {
                                    beforeTimeStringMid = (String) trains.get(trains.size() - 1).get("minutes");
                                }
                            }
                        } else {
                            HashMap<Object, Object> train2 = searchForTrains(nodeMid, beforeTimeStringMid, dayString);
                            nodeMid.remove("trains");
                            if (train2.size() > 0) {
                                ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) train2.get("trains");
                                int index = (int) train2.get("index");

                                IdLog.d(TAG, "trains " + trains.size() + " index " + index);

                                nodeMid.put("trains", trains);

                                if (index < routeArray3.size() - 1) {
                                    int jfistIdx = index;
                                    int jlastIdx = routeArray3.size();
                                    ArrayList<JihachulData> exist = new ArrayList<>(routeArray3.subList(jfistIdx, jlastIdx));
                                    HashMap<Object, Object> insertItem = new HashMap<>();

                                    if (nodeMid.containsKey("midStation")) {
                                        if ((Boolean) nodeMid.get("midStation")) {
                                            nodeMid.remove("midStation");
                                            insertItem.put("midStation", true);
                                        }
                                    }

                                    nodeMid.put("onStation", true);
                                    insertItem.put("route", exist);
                                    insertItem.put("pressed", true);
                                    inputRouteArray.add(inputRouteArray.indexOf(nodeMid) + 1, insertItem);
                                    nodeMid.remove("route");
                                    nodeMid.put("route", new ArrayList<>(routeArray3.subList(0, jfistIdx + 1)));
                                }

                                if (!nodeMid.equals(inputRouteArray.get(inputRouteArray.size() - 1))) {
                                    routeArray3 = (ArrayList<JihachulData>) nodeMid.get("route");

                                    JihachulData nonJiha;
                                    int distance2 = 0;
                                    nonJiha = routeArray3.get(routeArray3.size() - 1);
                                    distance2 = (int) nonJiha.getNode().get("distance");

                                    String timeTring3 = (String) trains.get(trains.size() - 1).get("minutes");

                                    if ((nodeMid.containsKey("midStation") && (Boolean) nodeMid.get("midStation")) ||
                                            (nodeMid.containsKey("onStation") && (Boolean) nodeMid.get("onStation"))) {
                                        JihachulData jv2 = routeArray3.get(routeArray3.size() - 1);
                                        if (jv2.getNode() != null) {
                                            if ((Integer) jv2.getNode().get("node_type") == 1) {
                                                distance2 = (int) jv2.getNode().get("distance");
                                            } else {
                                                distance2 = -1;
                                            }
                                        }
                                    }

                                    if ((nodeMid.containsKey("midStation") && (Boolean) nodeMid.get("midStation"))) {
                                        HashMap<String, Object> linkLine2 = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                                        JihachulData jv2 = routeArray3.get(routeArray3.size() - 1);
                                        if (linkLine2.get(jv2.getNode().get("code")) != null &&
                                                ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code")) != null
                                                && jv2.getNode().get("line").equals(jv2.getNode().get("next_line"))) {
                                            distance2 = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code"))).get("distance");
                                        }
                                    } else {
                                        HashMap<String, Object> linkLine2 = (HashMap) IdRouteFinder.getInstance().getSpotLinks();
                                        JihachulData jv2 = routeArray3.get(routeArray3.size() - 1);
                                        IdLog.d(TAG, "lastData.getNode() : " + jv2.getNode());
                                        if (jv2.getNode() != null) {
                                            if (linkLine2.get(jv2.getNode().get("code")) != null &&
                                                    ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code")) != null
                                                    && jv2.getNode().get("line").equals(jv2.getNode().get("next_line"))) {
                                                distance2 = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linkLine2.get(jv2.getNode().get("code"))).get(jv2.getNode().get("code"))).get("distance");
                                            }

                                            if(jv2.getNode().containsKey("exchange")) {
                                                if((Integer)jv2.getNode().get("exchange") == 3 && nodeMid.containsKey("onStation")) {
                                                    nodeMid.remove("onStation");
                                                }
                                            }
                                        }
                                    }

                                    distance2 = distance2 * 10;

                                    beforeTimeStringMid = addingTimeinterval(timeTring3, distance2);
                                } else {
                                    beforeTimeStringMid = (String) trains.get(trains.size() - 1).get("minutes");
                                }
                            }
                        }
                    }
                }
            }

            if (checkValidRoute(inputRouteArray) == false) {
                inputRouteArray.clear();

                // As on the forward side, only the user's own table shows an alert and a refresh.
                if (!isRapidTable) {
                    UiThreadManager.runOnUiThread(() -> {
                        // no data
                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setTitle(JStringUtil.getString("NoneData_" + lang));
                        alert.setMessage(JStringUtil.getString("NoneTrainData_" + lang));
                        alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                                DialogManager.showProgressDialog(getActivity(), "", JStringUtil.getString("calculRoute_" + lang));

                                ThreadPoolManager.run(() -> newSetTable());
                            }
                        });
                        alert.show();

                        setRouteDetailListView();
                        DialogManager.closeAllProgressDialog();
                    });
                }
            } else {
                if (!isRapidTable) {
                    UiThreadManager.runOnUiThread(() -> {
                        setRouteDetailListView();
                        DialogManager.closeAllProgressDialog();
                    });
                }
            }
        }
    }

    /**
     * Finds the last train of the day for the final segment's end station and plans backward from
     * it. Any exception, for example from an empty routeArray where the index -1 lookup throws, is
     * only printed.
     */
    private void lastButtonClicked() {
        GoogleAnalyticsManager.logEvent(getActivity(), "RouteResult", "RouteResult", "LastTrain", null);

        try {
            // The final segment's last schedule row gives the end station and the travel
            // direction.
            ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) routeArray.get(routeArray.size() - 1).get("trains");
            IdLog.d(TAG, "last node" + routeArray.get(routeArray.size() - 1));

            HashMap<Object, Object> train = trains.get(trains.size() - 1);

            // Rapid station codes are mapped to their normal form so the query matches that
            // station's own schedule rows.
            String startTime = JStringUtil.RapidCodeToNormalCode((String) train.get("station_code"));
            int direction = (int) train.get("direction");
            String sday = dayString;

            // The day type is inserted as a number, so dayString must parse as an integer.
            String queryString = String.format("SELECT * FROM schedules where station_code = \"%s\" and direction = %d and day_type = %d order by minutes asc", startTime, direction, Integer.valueOf(sday));
            IdLog.d(TAG, "queryString + " + queryString);

            ArrayList<HashMap<Object, Object>> schedules = new ArrayList<>();
            DatabaseUtil.getInstance().query(city_lang + ".db", queryString, schedules);

            // With ascending text order on zero-padded times, the final row holds the latest time
            // at that station, so '24:55:00' comes after '23:50:00'.
            if (schedules.size() > 0) {
                HashMap<Object, Object> last = schedules.get(schedules.size() - 1);
                DialogManager.showProgressDialog(getActivity(), "", JStringUtil.getString("calculRoute_" + lang));
                // The backward pass is queued through ThreadPoolManager; its own refresh closes
                // the progress dialog.
                ThreadPoolManager.run(() -> setLastMins((String) last.get("minutes")));
            } else {
                // No schedule rows for that station, direction and day type leave the current plan
                // unchanged and only show an alert.
                UiThreadManager.runOnUiThread(() -> {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle(JStringUtil.getString("NoneData_" + lang));
                    alert.setMessage(JStringUtil.getString("NoneTrainData_" + lang));
                    alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    alert.show();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the alarm screen for a row. On API 31 and later an app without exact-alarm permission
     * gets a dialog offering the system settings screen and the alarm screen does not open.
     * Otherwise a saved alarm with the same start and end stations and times opens in edit mode;
     * anything else opens in create mode with the row's data.
     */
    private void alarmButtonClicked(View v) {
        if (Build.VERSION.SDK_INT >= 31) {
            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            if (alarmManager.canScheduleExactAlarms() == false) {
                MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                        .title(R.string.ids_target_sdk_33_00002)
                        .positiveText(android.R.string.ok)
                        .onPositive((dialog, which) -> {
                            Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + getActivity().getPackageName()));
                            startActivity(intent);
                        })
                        .negativeText(android.R.string.cancel)
                        .build();
                // The dialog cannot be dismissed by back or an outside tap; the user picks OK or
                // cancel.
                materialDialog.setCancelable(false);
                materialDialog.show();

                return;
            }
        }

        // The row's Bundle tag carries the alarm data as a string under 'AlarmData'; a row without
        // a tag does nothing.
        Bundle bundle = (Bundle) v.getTag();
        if (bundle != null) {
            try {
                String alarmDataString = bundle.getString("AlarmData");
                RouteDetailAlarmVO alarmData = new RouteDetailAlarmVO();
                // Loads the saved alarm so it can be compared with the row and passed on in edit
                // mode.
                alarmData.loadData(getActivity());

                RouteDetailAlarmVO newAlarmData = new RouteDetailAlarmVO();
                newAlarmData.setData(alarmDataString);

                RouteDetailAlarmFragment alarmFragment = null;
                if (alarmData.isExistAlarmData(getActivity(), newAlarmData.getStartStationCode(), newAlarmData.getEndStationCode(),
                        newAlarmData.getStartStationTime(), newAlarmData.getEndStationTime())) {
                    alarmFragment = RouteDetailAlarmFragment.newInstance(city_lang, lang, "MODE_TYPE_EDIT", alarmData);
                } else {
                    alarmFragment = RouteDetailAlarmFragment.newInstance(city_lang, lang, "MODE_TYPE_CREATE", newAlarmData);
                }

                // After the alarm screen reports a start or end stop click, the whole list is
                // redrawn.
                alarmFragment.setOnStartEndStopClickListener(view1 -> {
                    if (viewBinding.lvSubwayV2RouteDetailList != null)
                        viewBinding.lvSubwayV2RouteDetailList.getAdapter().notifyDataSetChanged();
                });

                // Added through the child fragment manager without a container, and committed
                // allowing state loss so a click after the host saved its state does not throw.
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.add(alarmFragment, "RouteDetailAlarmFragment");
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the transfer-time editor from the row's Bundle tag. On confirm the route finder is
     * reloaded for the city and the forward pass reruns, which reads edited transfer times again
     * through updateDistanceRoute.
     */
    private void transferEditButtonClicked(View v) {
        final RouteDetailTransferEditDialog dialogFragment = RouteDetailTransferEditDialog.newInstance((Bundle) v.getTag());
        dialogFragment.setClickComfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.showProgressDialog(getActivity(), "", JStringUtil.getString("calculRoute_" + lang));

                ThreadPoolManager.run(new Runnable() {
                    @Override
                    public void run() {
                        // The route finder is reset before the pass so the spot links read during
                        // distance lookups come from a fresh load.
                        IdRouteFinder.getInstance().setRouteFinder(city_lang);
                        newSetTable();
                    }
                });

                dialogFragment.dismiss();
            }
        });

        // Uses the parent fragment manager, unlike the alarm screen, which is added to this
        // fragment's children.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(dialogFragment, "RouteDetailTransferEditDialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Re-plans the normal table around a row the user picked. The tag Bundle carries 'position', a
     * decimal string that setMidSetTable decodes into segment and side, and the picked
     * Schedule_Data.
     */
    private void timeEditButtonClicked(final View v) {
        DialogManager.showProgressDialog(getActivity(), "", JStringUtil.getString("calculRoute_" + lang));

        ThreadPoolManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    Bundle args = (Bundle) v.getTag();
                    String position = args.getString("position");
                    Schedule_Data data = (Schedule_Data) args.getParcelable("data");

                    // A position that is not a number throws here and lands in the catch below.
                    setMidSetTable(routeArray, false, data, Integer.valueOf(position));
                } catch (Exception e) {
                    // Any failure clears the plan on the UI side and shows an alert whose OK runs
                    // a fresh forward pass.
                    UiThreadManager.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            routeArray.clear();
                            // no data
                            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                            alert.setTitle(JStringUtil.getString("NoneData_" + lang));
                            alert.setMessage(JStringUtil.getString("NoneTrainData_" + lang));
                            alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();

                                    DialogManager.showProgressDialog(getActivity(), "", JStringUtil.getString("calculRoute_" + lang));

                                    ThreadPoolManager.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            newSetTable();
                                        }
                                    });
                                }
                            });
                            alert.show();

                            setRouteDetailListView();
                            DialogManager.closeAllProgressDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns true when fromDate is at or after toDate, comparing only hours and minutes read from
     * positions 0-1 and 3-4; seconds are ignored, so '08:11:59' against '08:11:00' is true.
     */
    private boolean beforeDate(String fromDate, String toDate) {
        int intFromHour = Integer.parseInt(fromDate.subSequence(0, 2).toString());
        int intFromMinute = Integer.parseInt(fromDate.subSequence(3, 5).toString());

        int intToHour = Integer.parseInt(toDate.subSequence(0, 2).toString());
        int intToMinute = Integer.parseInt(toDate.subSequence(3, 5).toString());

        // Minutes since midnight; hours of 24 and above compare correctly as plain numbers.
        if (intFromHour * 60 + intFromMinute < intToHour * 60 + intToMinute) {
            return false;
        }

        return true;
    }

    /**
     * Adds interval seconds, which may be negative, to an 'HH:MM:SS' string and formats the total
     * back with two-digit fields. Hours are not wrapped at 24: '23:58:00' plus 180 gives
     * '24:01:00', matching the hour shift in claculrateAndSetTable.
     */
    private String addingTimeinterval(String dateString, int interval) {
        String[] strings = dateString.split(":");

        // Total seconds from the three fields; all three must be present or the split indexing
        // throws.
        int orgTime = Integer.parseInt(strings[1]) * 60;
        orgTime += Integer.parseInt(strings[0]) * 60 * 60;
        orgTime += Integer.parseInt(strings[2]);
        orgTime += interval;

        // Splits the total back: 86460 seconds is 1441 whole minutes, giving 24 hours, 1 minute
        // and 0 seconds.
        int minutes = orgTime / 60;
        String orgTimeString = String.format("%02d:%02d:%02d", Integer.valueOf(minutes / 60), Integer.valueOf(minutes % 60), Integer.valueOf(orgTime % 60));

        return orgTimeString;
    }

    /**
     * Returns the first station after index 0 whose code is one of the two listed codes, or null.
     * Starting at index 1 lets callers read the station before the match at indexOf(match) - 1.
     */
    private JihachulData hasMiddleData(ArrayList<JihachulData> jihachuls){
        JihachulData jv = null;
        for(int i = 1; i < jihachuls.size(); i++){
            JihachulData element = jihachuls.get(i);
            if(element.getCode().equalsIgnoreCase("211") || element.getCode().equalsIgnoreCase("610")){
                jv = element;
                break;
            }
        }

        return jv;
    }

    /**
     * Finds the train that leaves station1 at or after time and reaches station2 soonest, then
     * returns all of its schedule rows from that departure to that arrival in ascending time; null
     * when none exist. Codes match bare or with a '|1' or '|2' suffix, and both rows must share
     * trainCode, day_type and mixed_line.
     */
    private ArrayList<HashMap<Object, Object>> findTrainsForStation(String station1, String station2, String time, String daystr) {
        String queryString = "";
        // Seoul routes from codes starting with '1', unless either end is the listed code, limit
        // departures to a window after time.
        if ("seoul".equalsIgnoreCase((city_lang.substring(0, city_lang.indexOf("_")))) && station1.startsWith("1") && !station1.equalsIgnoreCase("1175") && !station2.equalsIgnoreCase("1175")) {
            String[] timeStrings = time.split(":");
            int sinkIdx = Integer.parseInt(timeStrings[0]);
            // Window length in hours is 6 - hour before 05:00 and 1 otherwise: '04:10:00' looks up
            // to '06:10:00', and '08:00:00' or a shifted '25:00:00' only one hour ahead.
            int distance = 5;
            int max = 0;
            if (sinkIdx < distance) {
                max = 6 - sinkIdx;
            }

            int targetTime = max != 0 ? 60 * 60 * max : 60 * 60;
            String maxTime = addingTimeinterval(time, targetTime);

            // Earliest arrival at station2 wins through the ascending order on b.minutes with
            // limit 1.
            queryString = String.format("select b.station_code as bStationCode,b.head_sign_code,b.minutes as bMinutes,b.trainCode,a.station_code as aStationCode,a.head_sign_code,a.minutes as aMinutes,a.direction,a.day_type,a.trainCode,a.mixed_line as mixed_line from schedules a " +
                            "INNER JOIN schedules b ON (a.trainCode = b.trainCode) and (a.day_type = b.day_type) and (a.mixed_line = b.mixed_line) " +
                            "where (a.station_code IN(\"%s\",\"%s|1\",\"%s|2\") and aMinutes < bMinutes ) and " +
                            "((b.station_code IN(\"%s\",\"%s|1\",\"%s|2\")) and a.minutes >= \"%s\"  and a.minutes <= \"%s\"  ) and " +
                            "b.day_type = %s " +
                            "order by b.minutes asc limit 1"
                    , station1, station1, station1
                    , station2, station2, station2
                    , time, maxTime
                    , daystr);
        } else {
            // Outside that case departures have no upper bound.
            queryString = String.format("select b.station_code as bStationCode,b.head_sign_code,b.minutes as bMinutes,b.trainCode,a.station_code as aStationCode,a.head_sign_code,a.minutes as aMinutes,a.direction,a.day_type,a.trainCode,a.mixed_line as mixed_line from schedules a " +
                            "INNER JOIN schedules b ON (a.trainCode = b.trainCode) and (a.day_type = b.day_type) and (a.mixed_line = b.mixed_line) " +
                            "where (a.station_code IN(\"%s\",\"%s|1\",\"%s|2\") and aMinutes < bMinutes ) and " +
                            "((b.station_code IN(\"%s\",\"%s|1\",\"%s|2\")) and a.minutes >= \"%s\" ) and " +
                            "b.day_type = %s " +
                            "order by b.minutes asc limit 1"
                    , station1, station1, station1
                    , station2, station2, station2
                    , time
                    , daystr);
        }

        IdLog.d(TAG, "queryString : " + queryString);

        ArrayList<HashMap<Object, Object>> trains = new ArrayList<>();
        // The result list is filled by DatabaseUtil; an empty list means no train matched.
        DatabaseUtil.getInstance().query(city_lang + ".db", queryString, trains);

        IdLog.d(TAG, "mixDateString " + time + " count " + trains.size());
        if (trains.size() > 0) {
            HashMap<Object, Object> a_train = trains.get(0);
            // Second query: every stop of the chosen train between its departure and arrival, so
            // the intermediate stations fill the list in time order.
            String mixDateString = String.format("select * from schedules where minutes >= \"%s\" and minutes <= \"%s\" and day_type = %s and trainCode = \"%s\" and mixed_line = \"%s\" order by minutes asc"
                    , a_train.get("aMinutes"), a_train.get("bMinutes")
                    , daystr
                    , a_train.get("trainCode")
                    , a_train.get("mixed_line"));

            ArrayList<HashMap<Object, Object>> schedules = new ArrayList<>();
            DatabaseUtil.getInstance().query(city_lang + ".db", mixDateString, schedules);

            if (schedules.size() > 0) {
                return schedules;
            }
        }

        // Also reached when the train was found but no stop rows came back.
        return null;
    }

    /**
     * Exact-departure variant for a picked row: trains leaving station1 exactly at time, earliest
     * arrival first, at most two. With two candidates the first whose departure code has the
     * wanted rapid flag is used, and if neither matches the result is null, which makes the
     * callers fall back to any train.
     */
    private ArrayList<HashMap<Object, Object>> findTrainForStation(String station1, String station2, String time, String daystr, boolean isRapid) {
        String queryString = String.format("select b.station_code as bStationCode,b.head_sign_code,b.minutes as bMinutes,b.trainCode,a.station_code as aStationCode,a.head_sign_code,a.minutes as aMinutes,a.direction,a.day_type,a.trainCode,a.mixed_line as mixed_line from schedules a " +
                        "INNER JOIN schedules b ON (a.trainCode = b.trainCode) and (a.day_type = b.day_type) and (a.mixed_line = b.mixed_line) " +
                        "where (a.station_code IN(\"%s\",\"%s|1\",\"%s|2\") and aMinutes < bMinutes ) and " +
                        "((b.station_code IN(\"%s\",\"%s|1\",\"%s|2\")) and a.minutes = \"%s\" ) and " +
                        "b.day_type = %s " +
                        "order by b.minutes asc limit 2"
                , station1, station1, station1
                , station2, station2, station2
                , time
                , daystr);

        IdLog.d(TAG, "queryString : " + queryString);

        ArrayList<HashMap<Object, Object>> trains = new ArrayList<>();
        DatabaseUtil.getInstance().query(city_lang + ".db", queryString, trains);

        IdLog.d(TAG, "mixDateString " + time + " count " + trains.size());
        // Two candidates are told apart by the rapid flag of their departure station code.
        if (trains.size() > 1) {
            for (HashMap<Object, Object> a_train : trains) {
                if (JStringUtil.isRapidTrain((String) a_train.get("aStationCode")) == isRapid) {
                    String mixDateString = String.format("select * from schedules where minutes >= \"%s\" and minutes <= \"%s\" and day_type = %s and trainCode = \"%s\" and mixed_line = \"%s\" order by minutes asc"
                            , a_train.get("aMinutes"), a_train.get("bMinutes")
                            , daystr
                            , a_train.get("trainCode")
                            , a_train.get("mixed_line"));

                    ArrayList<HashMap<Object, Object>> schedules = new ArrayList<>();
                    DatabaseUtil.getInstance().query(city_lang + ".db", mixDateString, schedules);

                    if (schedules.size() > 0) {
                        return schedules;
                    }
                }
            }
        } else if (trains.size() == 1) {
            // A single candidate is used whatever its rapid flag.
            HashMap<Object, Object> a_train = trains.get(0);
            String mixDateString = String.format("select * from schedules where minutes >= \"%s\" and minutes <= \"%s\" and day_type = %s and trainCode = \"%s\" and mixed_line = \"%s\" order by minutes asc"
                    , a_train.get("aMinutes"), a_train.get("bMinutes")
                    , daystr
                    , a_train.get("trainCode")
                    , a_train.get("mixed_line"));

            ArrayList<HashMap<Object, Object>> schedules = new ArrayList<>();
            DatabaseUtil.getInstance().query(city_lang + ".db", mixDateString, schedules);

            if (schedules.size() > 0) {
                return schedules;
            }
        }

        return null;
    }

    /**
     * Mirror of findTrainsForStation: the train that reaches station2 at or before time and leaves
     * station1 latest, returned as its stop rows in ascending time; null when none exist.
     */
    private ArrayList<HashMap<Object, Object>> findTrainsForStationReverse(String station1, String station2, String time, String daystr) {
        String queryString = "";
        if ("seoul".equalsIgnoreCase((city_lang.substring(0, city_lang.indexOf("_")))) && station1.startsWith("1") && !station1.equalsIgnoreCase("1175") && !station2.equalsIgnoreCase("1175")) {
            String[] timeStrings = time.split(":");
            int sinkIdx = Integer.parseInt(timeStrings[0]);
            int distance = 5;
            int max = 0;
            // The backward Seoul window is 5 - hour hours before 05:00 and 1 otherwise: '03:00:00'
            // looks back to '01:00:00'.
            if (sinkIdx < distance) {
                max = distance - sinkIdx;
            }

            int targetTime = max != 0 ? 60 * 60 * max : 60 * 60;
            String maxTime = addingTimeinterval(time, -targetTime);

            // Latest departure from station1 wins through the descending order on a.minutes with
            // limit 1.
            queryString = String.format("select b.station_code as bStationCode,b.head_sign_code,b.minutes as bMinutes,b.trainCode,a.station_code as aStationCode,a.head_sign_code,a.minutes as aMinutes,a.direction,a.day_type,a.trainCode,a.mixed_line as mixed_line from schedules a " +
                            "INNER JOIN schedules b ON (a.trainCode = b.trainCode) and (a.day_type = b.day_type) and (a.mixed_line = b.mixed_line) " +
                            "where (a.station_code IN(\"%s\",\"%s|1\",\"%s|2\") and aMinutes < bMinutes ) and " +
                            "((b.station_code IN(\"%s\",\"%s|1\",\"%s|2\")) and b.minutes <= \"%s\" and b.minutes >= \"%s\" ) and " +
                            "b.day_type = %s " +
                            "order by a.minutes desc limit 1"
                    , station1, station1, station1
                    , station2, station2, station2
                    , time, maxTime
                    , daystr);
        } else {
            queryString = String.format("select b.station_code as bStationCode,b.head_sign_code,b.minutes as bMinutes,b.trainCode,a.station_code as aStationCode,a.head_sign_code,a.minutes as aMinutes,a.direction,a.day_type,a.trainCode,a.mixed_line as mixed_line from schedules a " +
                            "INNER JOIN schedules b ON (a.trainCode = b.trainCode) and (a.day_type = b.day_type) and (a.mixed_line = b.mixed_line) " +
                            "where (a.station_code IN(\"%s\",\"%s|1\",\"%s|2\") and aMinutes < bMinutes ) and " +
                            "((b.station_code IN(\"%s\",\"%s|1\",\"%s|2\")) and b.minutes <= \"%s\" ) and " +
                            "b.day_type = %s " +
                            "order by a.minutes desc limit 1"
                    , station1, station1, station1
                    , station2, station2, station2
                    , time
                    , daystr);
        }

        IdLog.d(TAG, "queryString : " + queryString);

        ArrayList<HashMap<Object, Object>> trains = new ArrayList<>();

        DatabaseUtil.getInstance().query(city_lang + ".db", queryString, trains);

        IdLog.d(TAG, "mixDateString " + time + " count " + trains.size());
        // The stop rows are fetched in ascending time, so callers read the first row as the
        // departure and the last as the arrival.
        if (trains.size() > 0) {
            HashMap<Object, Object> a_train = trains.get(0);
            String mixDateString = String.format("select * from schedules where minutes >= \"%s\" and minutes <= \"%s\" and day_type = %s and trainCode = \"%s\" and mixed_line = \"%s\" order by minutes asc"
                    , a_train.get("aMinutes"), a_train.get("bMinutes")
                    , daystr
                    , a_train.get("trainCode")
                    , a_train.get("mixed_line"));

            ArrayList<HashMap<Object, Object>> schedules = new ArrayList<>();
            DatabaseUtil.getInstance().query(city_lang + ".db", mixDateString, schedules);

            IdLog.d(TAG, "mixDateString " + time + " findSchedules " + schedules.size());

            if (schedules.size() > 0) {
                return schedules;
            }
        }

        return null;
    }

    /**
     * Exact-arrival variant: trains reaching station2 exactly at time, latest departure first, at
     * most two, chosen by rapid flag as in findTrainForStation.
     */
    private ArrayList<HashMap<Object, Object>> findTrainForStationReverse(String station1, String station2, String time, String daystr, boolean isRapid) {
        String queryString = String.format("select b.station_code as bStationCode,b.head_sign_code,b.minutes as bMinutes,b.trainCode,a.station_code as aStationCode,a.head_sign_code,a.minutes as aMinutes,a.direction,a.day_type,a.trainCode,a.mixed_line as mixed_line from schedules a " +
                        "INNER JOIN schedules b ON (a.trainCode = b.trainCode) and (a.day_type = b.day_type) and (a.mixed_line = b.mixed_line) " +
                        "where (a.station_code IN(\"%s\",\"%s|1\",\"%s|2\") and aMinutes < bMinutes ) and " +
                        "((b.station_code IN(\"%s\",\"%s|1\",\"%s|2\")) and b.minutes = \"%s\" ) and " +
                        "b.day_type = %s " +
                        "order by a.minutes desc limit 2"
                , station1, station1, station1
                , station2, station2, station2
                , time
                , daystr);

        IdLog.d(TAG, "queryString : " + queryString);

        ArrayList<HashMap<Object, Object>> trains = new ArrayList<>();
        DatabaseUtil.getInstance().query(city_lang + ".db", queryString, trains);

        IdLog.d(TAG, "mixDateString " + time + " count " + trains.size());
        // Two candidates are told apart by the rapid flag of their departure station code; no
        // match gives null.
        if (trains.size() > 1) {
            for (HashMap<Object, Object> a_train : trains) {
                if (JStringUtil.isRapidTrain((String) a_train.get("aStationCode")) == isRapid) {
                    String mixDateString = String.format("select * from schedules where minutes >= \"%s\" and minutes <= \"%s\" and day_type = %s and trainCode = \"%s\" and mixed_line = \"%s\" order by minutes asc"
                            , a_train.get("aMinutes"), a_train.get("bMinutes")
                            , daystr
                            , a_train.get("trainCode")
                            , a_train.get("mixed_line"));

                    ArrayList<HashMap<Object, Object>> schedules = new ArrayList<>();
                    DatabaseUtil.getInstance().query(city_lang + ".db", mixDateString, schedules);

                    IdLog.d(TAG, "mixDateString " + time + " findSchedules " + schedules.size());

                    if (schedules.size() > 0) {
                        return schedules;
                    }
                }
            }
        } else if (trains.size() == 1) {
            HashMap<Object, Object> a_train = trains.get(0);
            String mixDateString = String.format("select * from schedules where minutes >= \"%s\" and minutes <= \"%s\" and day_type = %s and trainCode = \"%s\" and mixed_line = \"%s\" order by minutes asc"
                    , a_train.get("aMinutes"), a_train.get("bMinutes")
                    , daystr
                    , a_train.get("trainCode")
                    , a_train.get("mixed_line"));

            ArrayList<HashMap<Object, Object>> schedules = new ArrayList<>();
            DatabaseUtil.getInstance().query(city_lang + ".db", mixDateString, schedules);

            IdLog.d(TAG, "mixDateString " + time + " findSchedules " + schedules.size());

            if (schedules.size() > 0) {
                return schedules;
            }
        }

        return null;
    }

    /**
     * Finds a train for one segment from its first station. It asks for first-to-last, then first
     * to each earlier station, and keeps the first hit, so 'index' is the farthest station the
     * train reaches. Returns an empty map when no pair has a train.
     */
    private HashMap<Object, Object> searchForTrains(HashMap<Object, Object> node, String minutes, String dayType) {
        HashMap<Object, Object> train = new HashMap<>();
        ArrayList<JihachulData> subRouteArray = (ArrayList<JihachulData>) node.get("route");
        JihachulData jv = subRouteArray.get(0);
        boolean finded = false;

        // Seoul only: a segment holding one of the listed codes next to one of the listed
        // neighbour pairs is searched in two legs joined at that station.
        if ("seoul".equalsIgnoreCase((city_lang.substring(0, city_lang.indexOf("_"))))) {
            JihachulData midJiha = hasMiddleData(subRouteArray);
            if (midJiha != null) {
                String middleNodeCode = midJiha.getCode();
                if (midJiha.getNode() != null) {
                    if (midJiha.getNode().containsKey("next_code")) {
                        middleNodeCode = (String) midJiha.getNode().get("next_code");
                    }
                }

                String middleNodePreviousCode = (String) subRouteArray.get(subRouteArray.indexOf(midJiha) - 1).getNode().get("code");
                if ((middleNodeCode.equalsIgnoreCase("210") && middleNodePreviousCode.equalsIgnoreCase("212")) ||
                        (middleNodeCode.equalsIgnoreCase("212") && middleNodePreviousCode.equalsIgnoreCase("210")) ||
                        (middleNodeCode.equalsIgnoreCase("611") && middleNodePreviousCode.equalsIgnoreCase("616"))) {
                    // First leg: from the segment's start to the joint station, or to earlier
                    // stations when none reaches it.
                    for (int i = subRouteArray.indexOf(midJiha); i >= 0; i--) {
                        String from = jv.getCode();
                        String to = subRouteArray.get(i).getNode() != null ? (String) subRouteArray.get(i).getNode().get("code") : subRouteArray.get(i).getCode();
                        ArrayList<HashMap<Object, Object>> trains = findTrainsForStation(from, to, minutes, dayType);
                        if (trains != null && trains.size() > 0) {
                            // Second leg starts one second before the first leg's arrival at the
                            // joint; its first row, the joint itself, is dropped before appending
                            // so it is not listed twice. Arrival '08:20:00' searches from
                            // '08:19:59'.
                            if (i == subRouteArray.indexOf(midJiha)) {
                                String newMinutes = (String) trains.get(trains.size() - 1).get("minutes");
                                newMinutes = addingTimeinterval(newMinutes, -1);

                                for (int v = subRouteArray.size() - 1; v >= subRouteArray.indexOf(midJiha); v--) {
                                    String nextTo = subRouteArray.get(v).getNode() != null ? (String) subRouteArray.get(v).getNode().get("code") : subRouteArray.get(v).getCode();
                                    if (node.containsKey("midStation")) {
                                        if ((Boolean) node.get("midStation")) {
                                            if (v == subRouteArray.size() - 1) {
                                                nextTo = (String) subRouteArray.get(v).getNode().get("next_code");
                                            }
                                        }
                                    }

                                    // The second leg targets the last station first and then
                                    // earlier ones, so 'index' is again the farthest station
                                    // reached.
                                    ArrayList<HashMap<Object, Object>> newTrains = findTrainsForStation(to, nextTo, newMinutes, dayType);
                                    if (newTrains != null && newTrains.size() > 0) {
                                        newTrains.remove(0);
                                        trains.addAll(newTrains);

                                        train.put("trains", trains);
                                        train.put("index", v);

                                        finded = true;
                                        break;
                                    }
                                }

                                // If no second leg is found, the result stops at the joint
                                // station.
                                if (!finded) {
                                    train.put("trains", trains);
                                    train.put("index", i);

                                    finded = true;
                                }
                            } else {
                                train.put("trains", trains);
                                train.put("index", i);

                                finded = true;
                            }

                            break;
                        }
                    }

                    // Returns here even when nothing was found, so the ordinary scan below does
                    // not run for these segments.
                    return train;
                }
            }
        }

        // Scans targets from the last station backward, keeping the departure station fixed.
        ListIterator<JihachulData> listIterator = subRouteArray.listIterator(subRouteArray.size());
        while (listIterator.hasPrevious()) {
            JihachulData lastData = listIterator.previous();
            String from = jv.getNode() != null ? (String) jv.getNode().get("code") : jv.getCode();
            String to = lastData.getNode() != null ? (String) lastData.getNode().get("code") : lastData.getCode();
            // A midStation segment targets the last station's next_code instead of its own code.
            if (node.containsKey("midStation")) {
                if ((Boolean) node.get("midStation")) {
                    if (subRouteArray.indexOf(lastData) == subRouteArray.size() - 1) {
                        to = (String) lastData.getNode().get("next_code");
                    }
                }
            }

            ArrayList<HashMap<Object, Object>> trains = findTrainsForStation(from, to, minutes, dayType);
            if (trains != null && trains.size() > 0) {
                train.put("trains", trains);
                train.put("index", subRouteArray.indexOf(lastData));

                finded = true;

                break;
            }

            // Stops after the first station itself has been tried as the target.
            if (subRouteArray.indexOf(lastData) == 0) {
                break;
            }
        }

        return train;
    }

    /**
     * Same scan as searchForTrains but with exact-departure lookups filtered by isRapid; only the
     * first leg of a Seoul two-leg search is filtered.
     */
    private HashMap<Object, Object> searchForTrain(HashMap<Object, Object> node, String minutes, String dayType, boolean isRapid) {
        HashMap<Object, Object> train = new HashMap<>();
        ArrayList<JihachulData> subRouteArray = (ArrayList<JihachulData>) node.get("route");
        JihachulData jv = subRouteArray.get(0);
        boolean finded = false;

        if ("seoul".equalsIgnoreCase((city_lang.substring(0, city_lang.indexOf("_"))))) {
            JihachulData midJiha = hasMiddleData(subRouteArray);
            if (midJiha != null) {
                String middleNodeCode = midJiha.getCode();
                if (midJiha.getNode() != null) {
                    if (midJiha.getNode().containsKey("next_code")) {
                        middleNodeCode = (String) midJiha.getNode().get("next_code");
                    }
                }

                String middleNodePreviousCode = (String) subRouteArray.get(subRouteArray.indexOf(midJiha) - 1).getNode().get("code");
                if ((middleNodeCode.equalsIgnoreCase("210") && middleNodePreviousCode.equalsIgnoreCase("212")) ||
                        (middleNodeCode.equalsIgnoreCase("212") && middleNodePreviousCode.equalsIgnoreCase("210")) ||
                        (middleNodeCode.equalsIgnoreCase("611") && middleNodePreviousCode.equalsIgnoreCase("616"))) {
                    for (int i = subRouteArray.indexOf(midJiha); i >= 0; i--) {
                        String from = jv.getCode();
                        String to = subRouteArray.get(i).getNode() != null ? (String) subRouteArray.get(i).getNode().get("code") : subRouteArray.get(i).getCode();
                        ArrayList<HashMap<Object, Object>> trains = findTrainForStation(from, to, minutes, dayType, isRapid);
                        if (trains != null && trains.size() > 0) {
                            if (i == subRouteArray.indexOf(midJiha)) {
                                String newMinutes = (String) trains.get(trains.size() - 1).get("minutes");
                                newMinutes = addingTimeinterval(newMinutes, -1);

                                for (int v = subRouteArray.size() - 1; v >= subRouteArray.indexOf(midJiha); v--) {
                                    String nextTo = subRouteArray.get(v).getNode() != null ? (String) subRouteArray.get(v).getNode().get("code") : subRouteArray.get(v).getCode();
                                    if (node.containsKey("midStation")) {
                                        if ((Boolean) node.get("midStation")) {
                                            if (v == subRouteArray.size() - 1) {
                                                nextTo = (String) subRouteArray.get(v).getNode().get("next_code");
                                            }
                                        }
                                    }

                                    // The second leg uses the any-train lookup, so it may join a
                                    // train of another kind.
                                    ArrayList<HashMap<Object, Object>> newTrains = findTrainsForStation(to, nextTo, newMinutes, dayType);
                                    if (newTrains != null && newTrains.size() > 0) {
                                        newTrains.remove(0);
                                        trains.addAll(newTrains);

                                        train.put("trains", trains);
                                        train.put("index", v);

                                        finded = true;
                                        break;
                                    }
                                }

                                if (!finded) {
                                    train.put("trains", trains);
                                    train.put("index", i);

                                    finded = true;
                                }
                            } else {
                                train.put("trains", trains);
                                train.put("index", i);

                                finded = true;
                            }

                            break;
                        }
                    }

                    return train;
                }
            }
        }

        ListIterator<JihachulData> listIterator = subRouteArray.listIterator(subRouteArray.size());
        while (listIterator.hasPrevious()) {
            JihachulData lastData = listIterator.previous();
            String from = jv.getNode() != null ? (String) jv.getNode().get("code") : jv.getCode();
            String to = lastData.getNode() != null ? (String) lastData.getNode().get("code") : lastData.getCode();
            if (node.containsKey("midStation")) {
                if ((Boolean) node.get("midStation")) {
                    if (subRouteArray.indexOf(lastData) == subRouteArray.size() - 1) {
                        to = (String) lastData.getNode().get("next_code");
                    }
                }
            }

            ArrayList<HashMap<Object, Object>> trains = findTrainForStation(from, to, minutes, dayType, isRapid);
            if (trains != null && trains.size() > 0) {
                train.put("trains", trains);
                train.put("index", subRouteArray.indexOf(lastData));

                finded = true;

                break;
            }

            if (subRouteArray.indexOf(lastData) == 0) {
                break;
            }
        }

        return train;
    }

    /**
     * Finds a train for one segment by its last station. It asks for first-to-last, then each
     * later station to the last, and keeps the first hit, so 'index' is the earliest station from
     * which a train arrives by the given time. Returns an empty map when nothing matches.
     */
    private HashMap<Object, Object> searchForTrainsReverse(HashMap<Object, Object> node, String minutes, String dayType) {
        HashMap<Object, Object> train = new HashMap<>();
        ArrayList<JihachulData> subRouteArray = (ArrayList<JihachulData>) node.get("route");
        JihachulData jv = subRouteArray.get(subRouteArray.size() - 1);
        boolean finded = false;

        if ("seoul".equalsIgnoreCase((city_lang.substring(0, city_lang.indexOf("_"))))) {
            JihachulData midJiha = hasMiddleData(subRouteArray);
            if (midJiha != null) {
                String middleNodeCode = midJiha.getCode();
                if (midJiha.getNode() != null) {
                    if (midJiha.getNode().containsKey("next_code")) {
                        middleNodeCode = (String) midJiha.getNode().get("next_code");
                    }
                }

                String middleNodePreviousCode = (String) subRouteArray.get(subRouteArray.indexOf(midJiha) - 1).getNode().get("code");
                if ((middleNodeCode.equalsIgnoreCase("210") && middleNodePreviousCode.equalsIgnoreCase("212")) ||
                        (middleNodeCode.equalsIgnoreCase("212") && middleNodePreviousCode.equalsIgnoreCase("210")) ||
                        (middleNodeCode.equalsIgnoreCase("611") && middleNodePreviousCode.equalsIgnoreCase("616"))) {
                    // Seoul two-leg case, walking forward from the joint station.
                    for (int i = subRouteArray.indexOf(midJiha); i < subRouteArray.size(); i++) {
                        String to = subRouteArray.get(i).getNode() != null ? (String) subRouteArray.get(i).getNode().get("code") : subRouteArray.get(i).getCode();
                        String from = jv.getCode();
                        if (node.containsKey("midStation")) {
                            if ((Boolean) node.get("midStation")) {
                                from = (String) subRouteArray.get(i).getNode().get("next_code");
                            }
                        }

                        // The joint's leg to the end is searched first; the earlier leg must then
                        // arrive by one second after that leg's first departure.
                        ArrayList<HashMap<Object, Object>> trains = findTrainsForStationReverse(to, from, minutes, dayType);
                        if (trains != null && trains.size() > 0) {
                            if (i == subRouteArray.indexOf(midJiha)) {
                                String newMinutes = (String) trains.get(0).get("minutes");
                                // Example: a later leg leaving the joint at '08:20:00' lets the
                                // earlier leg arrive by '08:20:01'.
                                newMinutes = addingTimeinterval(newMinutes, 1);

                                for (int u = 0; u < subRouteArray.indexOf(midJiha); u++) {
                                    from = subRouteArray.get(u).getNode() != null ? (String) subRouteArray.get(u).getNode().get("code") : subRouteArray.get(u).getCode();

                                    ArrayList<HashMap<Object, Object>> newTrains = findTrainsForStationReverse(from, to, newMinutes, dayType);
                                    if (newTrains != null && newTrains.size() > 0) {
                                        // The joint's duplicate row is removed from the later leg
                                        // before the earlier leg's rows are placed in front.
                                        trains.remove(0);
                                        newTrains.addAll(trains);

                                        train.put("trains", newTrains);
                                        train.put("index", u);

                                        finded = true;
                                        break;
                                    }
                                }

                                if (!finded) {
                                    train.put("trains", trains);
                                    train.put("index", i);

                                    finded = true;
                                }
                            } else {
                                train.put("trains", trains);
                                train.put("index", i);

                                finded = true;
                            }

                            break;
                        }
                    }

                    return train;
                }
            }
        }

        // Scans origins from the first station forward, keeping the target fixed at the last
        // station.
        ListIterator<JihachulData> listIterator = subRouteArray.listIterator(0);
        while (listIterator.hasNext()) {
            JihachulData lastData = listIterator.next();
            String from = lastData.getNode() != null ? (String) lastData.getNode().get("code") : lastData.getCode();
            String to = jv.getNode() != null ? (String) jv.getNode().get("code") : jv.getCode();
            if (node.containsKey("midStation")) {
                if ((Boolean) node.get("midStation")) {
                    if (subRouteArray.indexOf(jv) == subRouteArray.size() - 1) {
                        to = (String) jv.getNode().get("next_code");
                    }
                }
            }

            // Arguments are origin then target, so a hit means a train leaves this station and
            // reaches the segment's end by the time.
            ArrayList<HashMap<Object, Object>> trains = findTrainsForStationReverse(from, to, minutes, dayType);
            if (trains != null && trains.size() > 0) {
                train.put("trains", trains);
                train.put("index", subRouteArray.indexOf(lastData));

                finded = true;

                break;
            }

            // Stops once the last station itself has been tried as the origin.
            if (subRouteArray.get(subRouteArray.size() - 1).equals(lastData)) {
                break;
            }
        }
        return train;
    }

    /**
     * Same scan as searchForTrainsReverse but with exact-arrival lookups filtered by isRapid; the
     * earlier leg of a Seoul two-leg search uses the any-train lookup.
     */
    private HashMap<Object, Object> searchForTrainReverse(HashMap<Object, Object> node, String minutes, String dayType, boolean isRapid) {
        HashMap<Object, Object> train = new HashMap<>();
        ArrayList<JihachulData> subRouteArray = (ArrayList<JihachulData>) node.get("route");
        JihachulData jv = subRouteArray.get(subRouteArray.size() - 1);
        boolean finded = false;

        if ("seoul".equalsIgnoreCase((city_lang.substring(0, city_lang.indexOf("_"))))) {
            JihachulData midJiha = hasMiddleData(subRouteArray);
            if (midJiha != null) {
                String middleNodeCode = midJiha.getCode();
                if (midJiha.getNode() != null) {
                    if (midJiha.getNode().containsKey("next_code")) {
                        middleNodeCode = (String) midJiha.getNode().get("next_code");
                    }
                }

                String middleNodePreviousCode = (String) subRouteArray.get(subRouteArray.indexOf(midJiha) - 1).getNode().get("code");
                if ((middleNodeCode.equalsIgnoreCase("210") && middleNodePreviousCode.equalsIgnoreCase("212")) ||
                        (middleNodeCode.equalsIgnoreCase("212") && middleNodePreviousCode.equalsIgnoreCase("210")) ||
                        (middleNodeCode.equalsIgnoreCase("611") && middleNodePreviousCode.equalsIgnoreCase("616"))) {
                    for (int i = subRouteArray.indexOf(midJiha); i < subRouteArray.size(); i++) {
                        String to = subRouteArray.get(i).getNode() != null ? (String) subRouteArray.get(i).getNode().get("code") : subRouteArray.get(i).getCode();
                        String from = jv.getCode();
                        if (node.containsKey("midStation")) {
                            if ((Boolean) node.get("midStation")) {
                                from = (String) subRouteArray.get(i).getNode().get("next_code");
                            }
                        }

                        // Only the leg ending at the segment's last station is filtered by the
                        // rapid flag.
                        ArrayList<HashMap<Object, Object>> trains = findTrainForStationReverse(to, from, minutes, dayType, isRapid);
                        if (trains != null && trains.size() > 0) {
                            if (i == subRouteArray.indexOf(midJiha)) {
                                String newMinutes = (String) trains.get(0).get("minutes");
                                newMinutes = addingTimeinterval(newMinutes, 1);

                                for (int u = 0; u < subRouteArray.indexOf(midJiha); u++) {
                                    from = subRouteArray.get(u).getNode() != null ? (String) subRouteArray.get(u).getNode().get("code") : subRouteArray.get(u).getCode();

                                    ArrayList<HashMap<Object, Object>> newTrains = findTrainsForStationReverse(from, to, newMinutes, dayType);
                                    if (newTrains != null && newTrains.size() > 0) {
                                        trains.remove(0);
                                        newTrains.addAll(trains);

                                        train.put("trains", newTrains);
                                        train.put("index", u);

                                        finded = true;
                                        break;
                                    }
                                }

                                if (!finded) {
                                    train.put("trains", trains);
                                    train.put("index", i);

                                    finded = true;
                                }
                            } else {
                                train.put("trains", trains);
                                train.put("index", i);

                                finded = true;
                            }

                            break;
                        }
                    }

                    return train;
                }
            }
        }

        ListIterator<JihachulData> listIterator = subRouteArray.listIterator(0);
        while (listIterator.hasNext()) {
            JihachulData lastData = listIterator.next();
            String from = lastData.getNode() != null ? (String) lastData.getNode().get("code") : lastData.getCode();
            String to = jv.getNode() != null ? (String) jv.getNode().get("code") : jv.getCode();
            if (node.containsKey("midStation")) {
                if ((Boolean) node.get("midStation")) {
                    if (subRouteArray.indexOf(jv) == subRouteArray.size() - 1) {
                        to = (String) jv.getNode().get("next_code");
                    }
                }
            }

            ArrayList<HashMap<Object, Object>> trains = findTrainForStationReverse(from, to, minutes, dayType, isRapid);
            if (trains != null && trains.size() > 0) {
                train.put("trains", trains);
                train.put("index", subRouteArray.indexOf(lastData));

                finded = true;

                break;
            }

            if (subRouteArray.get(subRouteArray.size() - 1).equals(lastData)) {
                break;
            }
        }

        return train;
    }

    /**
     * Returns the display name for a station code in the argument language: first from nameMap,
     * otherwise from the '<city>.zdb' store, caching a non-empty name. Invalid codes and failed
     * lookups return an empty string and are not cached, so they reach the store again next time.
     */
    protected String getStation_codeForName(String station_code) {
        if (nameMap != null && nameMap.containsKey(station_code)) {
            return nameMap.get(station_code);
        } else if (StringUtil.isValidString(station_code)) {
            JihachulData jihachul;
            // The store is opened per lookup and named from the argument city text, the same value
            // as city_lang.
            ZModeDataBase_Store mDatabase = new ZModeDataBase_Store(getActivity(), getArguments().getString("CITY_TEXT") + ".zdb");
            jihachul = mDatabase.getJihachulForStationCode(station_code);

            if (jihachul != null && StringUtil.isValidString(jihachul.getName(getArguments().getString("LANG")))) {
                if (nameMap == null) {
                    nameMap = new HashMap<>();
                }

                // Only non-empty names are cached, so one failed lookup does not hide a later
                // success.
                nameMap.put(station_code, jihachul.getName(getArguments().getString("LANG")));

                return jihachul.getName(getArguments().getString("LANG"));
            }
        }

        return "";
    }

    /**
     * Receives the segment list now shown, either routeArray or routeRapidArray, as the live
     * field.
     */
    public interface RouteDetailDataChanageCallback {
        void onDataChange(ArrayList<HashMap<Object, Object>> routeArray);
    }

    /**
     * Receives true when processRecommandRapid built a rapid plan with an earlier final arrival
     * and false otherwise; it is called on whichever thread runs that check, which
     * setRouteDetailListView queues through ThreadPoolManager.
     */
    public interface RouteDetailRecommandRapidCallback {
        void onRecommandRapid(boolean isRapidRecommand);
    }
}
