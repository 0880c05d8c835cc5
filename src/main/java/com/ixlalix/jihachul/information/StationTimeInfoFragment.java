/*
 * Shows a station's train timetable as a list with one row per hour, each row listing departures
 * for two directions, plus a final row with the next day's first trains. onViewCreated restores
 * the station from saved state or arguments, opens the city database and picks today's day type.
 * It then fills the direction headers through setTimeTableTitle and builds the hour list through
 * setTimeTableArray. The three day tabs rebuild the list for another day type, and the last-time
 * tab scrolls to the end. TimeTableAdapter reads the fragment's direction lists and also advances
 * the mNowHour and mNowMinutes pairs while rows are bound, so the highlighted next train depends
 * on rows being bound in hour order after each rebuild.
 */
package com.ixlalix.jihachul.information;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.route.Neighbors;
import com.ixlalix.jihachul.util.HolidayUtil;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.StringUtil;
import com.ixlalix.jihachul.util.ViewRecycleManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class StationTimeInfoFragment extends Fragment implements View.OnClickListener{
    private final String TAG = "StationTimeInfoFragment";
    /**
     * Day-type codes passed as the last argument to the schedule queries and compared against
     * mDayString; getTodayString returns one of them.
     */
    private static final String TYPE_WEEKDAYS = "1";
    private static final String TYPE_SATURDAY = "2";
    private static final String TYPE_HOLIDAYS = "3";



    /**
     * The five strings below come from saved state or arguments in onViewCreated; city_Text names
     * the database files (city_Text + ".db" and ".zdb") and lang is appended to every JStringUtil
     * key, e.g. "Pyungil_" + lang.
     */
    private String city_Text;
    private String lang;
    private String mStationName;
    private String mStationCode;
    private String mStationLine;

    private ListView mTimeListView;
    private OriginDatabaseStore mOriginDatabaseStore;

    /**
     * Station row for mStationCode, loaded once in onViewCreated; its station code and line select
     * the timetable, and its head-sign code decides whether the direction sub-labels appear.
     */
    private Schedule_Data mScheduleData;
    /**
     * Row labels for the adapter: two-digit hours from the earliest to the latest scheduled hour,
     * followed by the next-day first-train label as the last entry.
     */
    private ArrayList<String> mTimeTableArray                                           = new ArrayList<>();
    /**
     * Departures for direction 1, and below for direction 2, of the current day type; both are
     * replaced on every setTimeTableArray call and scanned by hour in getView.
     */
    private ArrayList<Schedule_Data> mAccendingScheduleDataArray                         = new ArrayList<>();
    private ArrayList<Schedule_Data> mDeccendingScheduleDataArray                        = new ArrayList<>();


    private String mDayString; //평일, 토요일, 휴일 구분 값
    /**
     * Slot 0 tracks the ascending list and slot 1 the descending list; each pair holds the hour
     * and minute from which the next departure is highlighted, and getView moves a pair forward
     * when an hour has no remaining departure.
     */
    private int[] mNowHour = new int[2];
    private int[] mNowMinutes = new int[2];
    /**
     * Hour value, not list index, of the current hour within the row range; setTimeTableArray
     * subtracts the first hour to get the row to scroll to.
     */
    private int mNowPositions = 0;



    //layout

    private TextView mWeekdaysTextView;
    private TextView mSaturdayTextView;
    private TextView mHolidaysTextView;
    private TextView mLastTimeTextView;
    private TextView mAccendingNameTextView;
    private TextView mAccendingSubNameTextView;
    private TextView mTimeLabelTextView;
    private TextView mDeccendingNameTextView;
    private TextView mDeccendingSubNameTextView;




    /**
     * Stores all five values under the same keys that onSaveInstanceState and onViewCreated read,
     * so the keys must stay identical in all three places.
     */
    public static StationTimeInfoFragment newInstance(String cityText, String lang, String station_name, String station_code, String station_line) {
        Bundle args = new Bundle();
        args.putString("CITY_TEXT", cityText);
        args.putString("LANG", lang);
        args.putString("Station name", station_name);
        args.putString("Station code", station_code);
        args.putString("Station line", station_line);

        StationTimeInfoFragment fragment = new StationTimeInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates with a null root, so the layout's root layout parameters are not resolved against
     * container; the fragment manager attaches the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_station_time_info, null, false);
    }

    /**
     * Saves the current fields so a recreated fragment reads them back before the arguments
     * fallback in onViewCreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CITY_TEXT", city_Text);
        outState.putString("LANG", lang);
        outState.putString("Station name", mStationName);
        outState.putString("Station code", mStationCode);
        outState.putString("Station line", mStationLine);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved state takes priority; arguments are read only when at least one of the five values
        // is still null, and then all five are overwritten together.
        if (savedInstanceState != null) {
            city_Text = savedInstanceState.getString("CITY_TEXT");
            lang = savedInstanceState.getString("LANG");
            mStationName = savedInstanceState.getString("Station name");
            mStationCode = savedInstanceState.getString("Station code");
            mStationLine = savedInstanceState.getString("Station line");
        }

        if (getArguments() != null && (city_Text == null || lang == null || mStationName == null || mStationCode == null || mStationLine == null)) {
            city_Text = getArguments().getString("CITY_TEXT");
            lang = getArguments().getString("LANG");
            mStationName = getArguments().getString("Station name");
            mStationCode = getArguments().getString("Station code");
            mStationLine = getArguments().getString("Station line");
        }
        // Opened before any query; getStationForLineTypes here and the time queries in
        // setTimeTableArray and getView all go through this store.
        mOriginDatabaseStore = new OriginDatabaseStore(getActivity(), city_Text + ".db");
        // Only the initial tab depends on this value; each of the three blocks below selects its
        // tab only when the day type matches, so exactly one tab starts selected.
        mDayString = getTodayString();

        mWeekdaysTextView = view.findViewById(R.id.tv_subway_v2_station_time_info_weekdays);
        mWeekdaysTextView.setOnClickListener(StationTimeInfoFragment.this);
        mWeekdaysTextView.setText(JStringUtil.getString("Pyungil_" + lang));
        if (mDayString.equals(TYPE_WEEKDAYS)) {
            mWeekdaysTextView.setSelected(true);
        } else {
            mWeekdaysTextView.setSelected(false);
        }

        mSaturdayTextView = view.findViewById(R.id.tv_subway_v2_station_time_info_saturday);
        mSaturdayTextView.setOnClickListener(StationTimeInfoFragment.this);
        mSaturdayTextView.setText(JStringUtil.getString("Satil_" + lang));
        if (mDayString.equals(TYPE_SATURDAY)) {
            mSaturdayTextView.setSelected(true);
        } else {
            mSaturdayTextView.setSelected(false);
        }

        mHolidaysTextView = view.findViewById(R.id.tv_subway_v2_station_time_info_holidays);
        mHolidaysTextView.setOnClickListener(StationTimeInfoFragment.this);
        mHolidaysTextView.setText(JStringUtil.getString("Holyil_" + lang));
        if (mDayString.equals(TYPE_HOLIDAYS)) {
            mHolidaysTextView.setSelected(true);
        } else {
            mHolidaysTextView.setSelected(false);
        }

        mLastTimeTextView = view.findViewById(R.id.tv_subway_v2_station_time_info_last_time);
        mLastTimeTextView.setOnClickListener(StationTimeInfoFragment.this);
        mLastTimeTextView.setText(JStringUtil.getString("lasttake_" + lang));

        mAccendingNameTextView = view.findViewById(R.id.tv_subway_v2_station_time_accending_name);
        mAccendingSubNameTextView = view.findViewById(R.id.tv_subway_v2_station_time_accending_sub_name);
        mTimeLabelTextView = view.findViewById(R.id.tv_subway_v2_station_time_label);
        mTimeLabelTextView.setText(JStringUtil.getString("houraf_" + lang));

        mDeccendingNameTextView = view.findViewById(R.id.tv_subway_v2_station_time_deccending_name);
        mDeccendingSubNameTextView = view.findViewById(R.id.tv_subway_v2_station_time_deccending_sub_name);

        mTimeListView = view.findViewById(R.id.lv_subway_v2_station_time_listview);
        // Added before setTimeTableArray sets the adapter; this footer pads the bottom of the list
        // with 220 pixels of empty space.
        TextView haederText = new TextView(getActivity());
        haederText.setHeight(220);
        mTimeListView.addFooterView(haederText);

        // Must be loaded before the two calls below, which both read mScheduleData; if it is null,
        // setTimeTableArray throws inside its own catch before any adapter is set.
        mScheduleData = mOriginDatabaseStore.getStationForLineTypes(mStationCode);
        setTimeTableTitle();
        setTimeTableArray(mDayString);
    }
    /**
     * Each day tab reacts only when it is not already selected, so repeated taps do not rebuild
     * the list; a change selects that tab, clears the other two and rebuilds for its day type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_subway_v2_station_time_info_weekdays:
                if (!v.isSelected()) {
                    mWeekdaysTextView.setSelected(true);
                    mSaturdayTextView.setSelected(false);
                    mHolidaysTextView.setSelected(false);
                    setTimeTableArray(TYPE_WEEKDAYS);
                }
                break;

            case R.id.tv_subway_v2_station_time_info_saturday:
                if (!v.isSelected()) {
                    mWeekdaysTextView.setSelected(false);
                    mSaturdayTextView.setSelected(true);
                    mHolidaysTextView.setSelected(false);
                    setTimeTableArray(TYPE_SATURDAY);
                }
                break;

            case R.id.tv_subway_v2_station_time_info_holidays:
                if (!v.isSelected()) {
                    mWeekdaysTextView.setSelected(false);
                    mSaturdayTextView.setSelected(false);
                    mHolidaysTextView.setSelected(true);
                    setTimeTableArray(TYPE_HOLIDAYS);
                }
                break;

            case R.id.tv_subway_v2_station_time_info_last_time:
                // The last row is the next-day first-train entry appended by setTimeTableArray, so
                // this scrolls to it; with an empty list the position passed is -1.
                if (mTimeListView != null) {
                    mTimeListView.setSelectionFromTop(mTimeTableArray.size() - 1, 0);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Views are released while still attached, before the base class tears the view down.
        ViewRecycleManager.recycleView(getView());
        super.onDestroyView();
    }

    /**
     * Builds the two direction headers from neighbouring stations: direction 1 neighbours feed the
     * ascending header and direction 2 neighbours the descending one, each name looked up in the
     * ".zdb" store in the current language. Duplicates are dropped with contains, names are joined
     * with "/", e.g. A and B give "A/B", and the "Bound_" text is appended.
     */
    private void setTimeTableTitle() {
        // Opens its own OriginDatabaseStore on the same ".db" file as mOriginDatabaseStore, plus
        // the ".zdb" store used for station names.
        OriginDatabaseStore originDatabaseStore = new OriginDatabaseStore(getActivity(), city_Text + ".db");
        ZModeDataBase_Store zModeDataBaseStore = new ZModeDataBase_Store(getActivity(), city_Text + ".zdb");

        // The direction codes "1" and "2" match the direction arguments used for the timetable
        // queries in setTimeTableArray.
        ArrayList<Neighbors> asceningRouteArray = originDatabaseStore.getNeighborsStationData(mStationCode, String.valueOf(1));
        ArrayList<Neighbors> deccendingRouteArray = originDatabaseStore.getNeighborsStationData(mStationCode, String.valueOf(2));

        ArrayList<String> asceningNameArray = new ArrayList<>();
        ArrayList<String> deccendingNameArray = new ArrayList<>();

        String asceningName;
        String deccendingName;

        for (Neighbors data : asceningRouteArray) {
            JihachulData jihachulData = zModeDataBaseStore.getJihachulForStationCode(data.getNext_code());
            if (!asceningNameArray.contains(jihachulData.getName(lang))) {
                asceningNameArray.add(jihachulData.getName(lang));
            }
        }

        for (Neighbors data : deccendingRouteArray) {
            JihachulData jihachulData = zModeDataBaseStore.getJihachulForStationCode(data.getNext_code());
            // For station code 610 only, a direction 2 neighbour whose default-language name
            // equals the literal checked here goes into the ascending header; every other
            // direction 2 neighbour goes to the descending header.
            if (mStationCode.equals("610")) {
                if (jihachulData.getName().equals("새절")) {
                    if (!asceningNameArray.contains(jihachulData.getName(lang))) {
                        asceningNameArray.add(jihachulData.getName(lang));
                    }
                } else {
                    if (!deccendingNameArray.contains(jihachulData.getName(lang))) {
                        deccendingNameArray.add(jihachulData.getName(lang));
                    }
                }
            } else {
                if (!deccendingNameArray.contains(jihachulData.getName(lang))) {
                    deccendingNameArray.add(jihachulData.getName(lang));
                }
            }
        }

        // Both names start empty so a direction with no neighbours yields an empty header instead
        // of only the "Bound_" suffix.
        asceningName = "";
        deccendingName = "";

        // A null first name falls back to this station's own name; null names after the first are
        // skipped, so a separator is never added for a missing name.
        for (int i = 0; i < asceningNameArray.size(); i++) {
            String name = asceningNameArray.get(i);
            if (i == 0) {
                if (name == null) {
                    asceningName = zModeDataBaseStore.getJihachulForStationCode(mStationCode).getName(lang);
                } else {
                    asceningName = name;
                }
            } else {
                if (name != null) {
                    asceningName += "/" + name;
                }
            }
        }

        for (int i = 0; i < deccendingNameArray.size(); i++) {
            String name = deccendingNameArray.get(i);
            if (i == 0) {
                if (name == null) {
                    deccendingName = zModeDataBaseStore.getJihachulForStationCode(mStationCode).getName(lang);
                } else {
                    deccendingName = name;
                }
            } else {
                if (name != null) {
                    deccendingName += "/" + name;
                }
            }
        }
        // English ("e") puts a space between the station names and the bound text; every other
        // language joins them directly.
        if (lang.equals("e")) {
            mAccendingNameTextView.setText(asceningName.isEmpty() ? "" : asceningName + " " + JStringUtil.getString("Bound_" + lang));
            mDeccendingNameTextView.setText(deccendingName.isEmpty() ? "" : deccendingName + " " + JStringUtil.getString("Bound_" + lang));
        } else {
            mAccendingNameTextView.setText(asceningName.isEmpty() ? "" : asceningName + JStringUtil.getString("Bound_" + lang));
            mDeccendingNameTextView.setText(deccendingName.isEmpty() ? "" : deccendingName + JStringUtil.getString("Bound_" + lang));
        }
        mAccendingNameTextView.setSelected(true);
        mDeccendingNameTextView.setSelected(true);

	    // Sub-labels appear only when the station row's head-sign code is 211 and its station code
	    // has no "-"; the same test decides in getView whether a cw_ or ccw_ label is appended to
	    // each destination.
	    if(mScheduleData != null && mScheduleData.getHead_sign_code() != null && mScheduleData.getStation_code() != null &&
		    mScheduleData.getHead_sign_code().contentEquals("211") && !mScheduleData.getStation_code().contains("-")) {
		    mAccendingSubNameTextView.setText("(" + JStringUtil.getString("cw_" + lang) + ")");
		    mDeccendingSubNameTextView.setText("(" + JStringUtil.getString("ccw_" + lang) + ")");
		    mAccendingSubNameTextView.setVisibility(View.VISIBLE);
		    mDeccendingSubNameTextView.setVisibility(View.VISIBLE);
	    } else {
		    mAccendingSubNameTextView.setVisibility(View.GONE);
		    mDeccendingSubNameTextView.setVisibility(View.GONE);
	    }
    }

    /**
     * Rebuilds the hour rows for day_type and scrolls to the current hour. It resets both
     * highlight pairs to the current time, reloads both direction lists, takes the first and last
     * hour of each list, sorts those up to four values and emits every hour between the smallest
     * and largest. Example: ascending 05 to 24 and descending 06 to 25 give rows "05" to "25" plus
     * the next-day row.
     */
    private void setTimeTableArray(String day_type) {
        try {
            Calendar localCalendar = Calendar.getInstance();
            mNowHour[0] = localCalendar.get(Calendar.HOUR_OF_DAY);
            mNowMinutes[0] = localCalendar.get(Calendar.MINUTE);

            // Hours 0 and 1 become 24 and 25 so that just after midnight the current hour sits at
            // the end of the evening range, e.g. 00:40 is treated as hour 24.
            if (mNowHour[0] < 2) {
                mNowHour[0] += 24;
            }
            // The descending pair starts from the same time; the two pairs then advance
            // independently in getView.
            mNowHour[1] = mNowHour[0];
            mNowMinutes[1] = mNowMinutes[0];

            // Stored before the queries so mDayString names the day type now being loaded.
            mDayString = day_type;

            // When either value is null the two lists keep their previous contents, which are
            // empty before the first successful load. Direction "1" fills the ascending list and
            // "2" the descending one.
            if (mScheduleData.getStation_code() != null && mScheduleData.getLine() != null) {
                mAccendingScheduleDataArray = mOriginDatabaseStore.getAllTimeAtOneTime(mScheduleData.getStation_code(), mScheduleData.getLine(), String.valueOf(1), mDayString);
                mDeccendingScheduleDataArray = mOriginDatabaseStore.getAllTimeAtOneTime(mScheduleData.getStation_code(), mScheduleData.getLine(), String.valueOf(2), mDayString);
            }

            ArrayList<Integer> hourArray = new ArrayList<>();

            // Only the first and last entries are read, so the range is right only when each list
            // is ordered by hour; a single entry contributes its hour once.
            if (mAccendingScheduleDataArray.size() > 1) {
                Schedule_Data first = mAccendingScheduleDataArray.get(0);
                Schedule_Data last = mAccendingScheduleDataArray.get(mAccendingScheduleDataArray.size() - 1);
                hourArray.add(Integer.valueOf(first.getHour()));
                hourArray.add(Integer.valueOf(last.getHour()));
            } else if (mAccendingScheduleDataArray.size() > 0) {
                hourArray.add(Integer.valueOf(mAccendingScheduleDataArray.get(0).getHour()));
            }

            if (mDeccendingScheduleDataArray.size() > 1) {
                Schedule_Data first = mDeccendingScheduleDataArray.get(0);
                Schedule_Data last = mDeccendingScheduleDataArray.get(mDeccendingScheduleDataArray.size() - 1);
                hourArray.add(Integer.valueOf(first.getHour()));
                hourArray.add(Integer.valueOf(last.getHour()));
            } else if (mDeccendingScheduleDataArray.size() > 0) {
                hourArray.add(Integer.valueOf(mDeccendingScheduleDataArray.get(0).getHour()));
            }

            if (hourArray.size() > 0) {
                // Sorting the boxed Integers puts the smallest hour at index 0 and the largest at
                // the end; the casts unbox them.
                Object[] tempobjects = hourArray.toArray();
                Arrays.sort(tempobjects);

                if (mTimeTableArray != null) {
                    mTimeTableArray.clear();
                    for (int i = (int) tempobjects[0]; i <= (int) tempobjects[tempobjects.length - 1]; i++) {
                        // mNowPositions is set only when the current hour falls inside the range;
                        // otherwise it keeps the value from an earlier call, starting at 0.
                        if (mNowHour[0] == i) {
                            mNowPositions = i;
                        }
                        // %02d pads hours below 10, e.g. 5 becomes "05", so the labels can equal
                        // the hour strings that getView compares with getHour().
                        mTimeTableArray.add(String.format("%02d", i));
                    }
                }

                // Appended after the hours so it is always the last row; getView recognises this
                // row by comparing against the same JStringUtil text.
                mTimeTableArray.add(JStringUtil.getString("tomorrow_first_" + lang));
                // A new adapter is created on each rebuild, which also starts a fresh station-name
                // cache.
                mTimeListView.setAdapter(new TimeTableAdapter(getActivity(), R.layout.item_station_time_info_list, mTimeTableArray));
                // Converts the hour to a row index by subtracting the first hour: at hour 24 with
                // a range starting at 05 the list scrolls to row 19.
                mTimeListView.setSelectionFromTop(mNowPositions - (int) tempobjects[0], 0);
            } else {
                // No departures in either direction: the list is cleared and shown empty, without
                // the next-day row.
                mTimeTableArray.clear();
                mTimeListView.setAdapter(new TimeTableAdapter(getActivity(), R.layout.item_station_time_info_list, mTimeTableArray));
            }

        } catch (Exception e) {
            // Any exception, including a parse failure from Integer.valueOf on an hour string, is
            // printed and the rest of the rebuild is skipped.
            e.printStackTrace();
        }
    }

    /**
     * Picks today's day type, checking holidays first regardless of the hour. Before 03:00 the
     * previous day's type is used, so Sunday 01:30 gives TYPE_SATURDAY, Monday 01:30 gives
     * TYPE_HOLIDAYS and Saturday 01:30 gives TYPE_WEEKDAYS; Tuesday to Friday give TYPE_WEEKDAYS
     * at any hour.
     */
    private String getTodayString() {
        boolean isHoliday = HolidayUtil.getInstance().isHoliday();
        if (isHoliday) {
            return TYPE_HOLIDAYS;
        }
        Calendar todayCal = Calendar.getInstance();
        int day = todayCal.get(Calendar.DAY_OF_WEEK);
        switch (day) {
            case Calendar.SUNDAY:
                if (todayCal.get(Calendar.HOUR_OF_DAY) < 3) {
                    return TYPE_SATURDAY;
                }
                return TYPE_HOLIDAYS;
            case Calendar.MONDAY:
                if (todayCal.get(Calendar.HOUR_OF_DAY) < 3) {
                    return TYPE_HOLIDAYS;
                }
                return TYPE_WEEKDAYS;
            case Calendar.SATURDAY:
                if (todayCal.get(Calendar.HOUR_OF_DAY) < 3) {
                    return TYPE_WEEKDAYS;
                }
                return TYPE_SATURDAY;
            default:
                return TYPE_WEEKDAYS;
        }
    }




    /**
     * Binds one hour label to a row showing that hour's departures in both directions, or the
     * next-day first trains for the final row. Each direction is built as HTML with font tags for
     * the highlight and line breaks between trains, then '*' and '#' markers are replaced by
     * per-language images.
     */
    private class TimeTableAdapter extends ArrayAdapter<String> {
        private Context context;
        private int resource;
	    /**
	     * Station-name cache keyed by head-sign code, filled lazily by getStationCodeForName and
	     * discarded together with the adapter.
	     */
	    private java.util.Map<String, String> nameMap = null;

        public TimeTableAdapter(Context context, int resource, ArrayList<String> list) {
            super(context, resource, list);
            this.context = context;
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view when one is given; all three text views are overwritten
            // in both branches below, so no content from an earlier row remains.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(resource, parent, false);
            }
            TextView timeTextView;
            TextView accendingTextView;
            TextView deccendingTextView;
            timeTextView = (TextView) view.findViewById(R.id.tv_subway_v2_station_time_info_label);
            accendingTextView = (TextView) view.findViewById(R.id.tv_subway_v2_station_time_info_accending_view);
            deccendingTextView = (TextView) view.findViewById(R.id.tv_subway_v2_station_time_info_deccending_view);

            String timeValue = getItem(position);
            // Starts as the plain hour and is replaced by a highlighted version when either
            // direction highlights a train in this row.
            String timeLabel = timeValue;

            StringBuilder raptidBuilderAcc = new StringBuilder();
            StringBuilder raptidBuilderDecc = new StringBuilder();

            // Every row except the final next-day row lists the departures of its own hour.
            if (!timeValue.equals(JStringUtil.getString("tomorrow_first_" + lang))) {
                boolean complete_status = false;
                boolean complete_timecheck_status = false;
                String appandZero;
                // Collects entries whose hour equals this row's; the loop stops at the first
                // non-matching entry after a match, which assumes one hour's entries are adjacent
                // in the list.
                for (int i = 0; i < mAccendingScheduleDataArray.size(); i++) {
                    Schedule_Data scheduleData = mAccendingScheduleDataArray.get(i);

                    if (scheduleData.getHour().equals(timeValue)) {
	                    String stationName = getStationCodeForName(scheduleData.getHead_sign_code());
	                    if(scheduleData.getHead_sign_code().contentEquals("211") && !scheduleData.getStation_code().contains("-")) {
		                    if(scheduleData.getDirection() == 1) {
			                    stationName += JStringUtil.getString("cw_" + lang);
		                    } else {
			                    stationName += JStringUtil.getString("ccw_" + lang);
		                    }
	                    }
                        // Drops everything from the first "(" onward, e.g. "Name(2)" becomes
                        // "Name".
                        if(stationName.contains("(")) {
                            stationName = stationName.substring(0, stationName.indexOf("("));
                        }
                        // Entries whose station code contains "|1" or "|2" get a marker: " #" when
                        // the train code contains "_s" and " *" otherwise; the marker becomes an
                        // image below.
                        if (scheduleData.getStation_code().contains("|1") || scheduleData.getStation_code().contains("|2")) {
                            if (scheduleData.getTrainCode().contains("_s")) {
                                appandZero = " #";
                            } else {
                                appandZero = " *";
                            }
                        } else {
                            appandZero = "";
                        }
                        // substring(3, 5) takes the minute digits of an HH:MM value, e.g. "14:08"
                        // gives 08. Only the first entry of the current hour at or after the
                        // current minute is highlighted, and complete_status blocks later ones: at
                        // 14:05 with trains at 14:03, 14:08 and 14:15, only 08 is highlighted.
                        if (Integer.valueOf(timeValue) == mNowHour[0] && (Integer.valueOf(scheduleData.getMinutes().substring(3, 5)) >= mNowMinutes[0] && !complete_status)) {
                            timeLabel = "<font color=#ffd400>" + timeValue + "</font>";
                            raptidBuilderAcc.append("<font color=#ffd400>" + scheduleData.getMinutes().substring(3, 5) + "(" + stationName + ")" + "</font>" + appandZero + "<br>");
                            complete_status = true;
                        } else {
                            raptidBuilderAcc.append(scheduleData.getMinutes().substring(3, 5) + "(" + stationName + ")" + appandZero + "<br>");
                        }
                        complete_timecheck_status = true;
                    } else {
                        if (complete_timecheck_status) {
                            break;
                        }
                    }
                }
                // When the current hour had no train left, the pair moves to the next hour at
                // minute 0, so the first train of the next row is highlighted when that row is
                // bound afterwards. Example: at 14:55 with the last ascending train at 14:50, row
                // 14 has no highlight and row 15 highlights its first train.
                if (Integer.valueOf(timeValue) == mNowHour[0] && !complete_status) {
                    mNowHour[0] = mNowHour[0] + 1;
                    mNowMinutes[0] = 0;
                    //시간을 넘기는 처리
                }
                String htmlString = raptidBuilderAcc.toString();
                SpannableString rapidStringAsc = new SpannableString(Html.fromHtml(htmlString));
                // Each '*' becomes a rapid image and each '#' a super-rapid image for lang k, e,
                // j, t or c; for any other lang the character stays as text.
                for (int i = 0; i < rapidStringAsc.length(); i++) {
                    if (rapidStringAsc.toString().substring(i, (i + 1)).equals("*")) {
                        if (lang.equals("k")) {
                            rapidStringAsc.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_k, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("e")) {
                            rapidStringAsc.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_e, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("j")) {
                            rapidStringAsc.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_j, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("t")) {
                            rapidStringAsc.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_t, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("c")) {
                            rapidStringAsc.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_c, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else if (rapidStringAsc.toString().substring(i, (i + 1)).equals("#")) {
                        if (lang.equals("k")) {
                            rapidStringAsc.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_superrapid_k, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("e")) {
                            rapidStringAsc.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_superrapid_e, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("j")) {
                            rapidStringAsc.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_superrapid_j, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("t")) {
                            rapidStringAsc.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_superrapid_t, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("c")) {
                            rapidStringAsc.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_superrapid_c, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                accendingTextView.setText(rapidStringAsc);

                //하행 데이터
                complete_status = false;
                complete_timecheck_status = false;

                // Same scan as above for the descending list, using slot 1 of mNowHour and
                // mNowMinutes so each direction keeps its own highlight.
                for (int i = 0; i < mDeccendingScheduleDataArray.size(); i++) {
                    Schedule_Data scheduleData = mDeccendingScheduleDataArray.get(i);
                    if (scheduleData.getHour().equals(timeValue)) {
	                    String stationName = getStationCodeForName(scheduleData.getHead_sign_code());
	                    if(scheduleData.getHead_sign_code().contentEquals("211") && !scheduleData.getStation_code().contains("-")) {
		                    if(scheduleData.getDirection() == 1) {
			                    stationName += JStringUtil.getString("cw_" + lang);
		                    } else {
			                    stationName += JStringUtil.getString("ccw_" + lang);
		                    }
	                    }

                        if(stationName.contains("(")) {
                            stationName = stationName.substring(0, stationName.indexOf("("));
                        }
                        if (scheduleData.getStation_code().contains("|1") || scheduleData.getStation_code().contains("|2")) {
                            if (scheduleData.getTrainCode().contains("_s")) {
                                appandZero = " #";
                            } else {
                                appandZero = " *";
                            }
                        } else {
                            appandZero = "";
                        }
                        // Either direction can set the highlighted hour label, so a row is marked
                        // as soon as one direction has a train ahead.
                        if (Integer.valueOf(timeValue) == mNowHour[1] && (Integer.valueOf(scheduleData.getMinutes().substring(3, 5)) >= mNowMinutes[1] && !complete_status)) {
                            timeLabel = "<font color=#ffd400>" + timeValue + "</font>";
                            raptidBuilderDecc.append("<font color=#ffd400>" + scheduleData.getMinutes().substring(3, 5) + "(" + stationName + ")" + "</font>" + appandZero + "<br>");
                            complete_status = true;
                        } else {
                            raptidBuilderDecc.append(scheduleData.getMinutes().substring(3, 5) + "(" + stationName + ")" + appandZero + "<br>");
                        }
                        complete_timecheck_status = true;
                    } else {
                        if (complete_timecheck_status) {
                            break;
                        }
                    }
                }
                // Descending counterpart of the hour advance for slot 0 above.
                if (Integer.valueOf(timeValue) == mNowHour[1] && !complete_status) {
                    mNowHour[1] = mNowHour[1] + 1;
                    mNowMinutes[1] = 0;
                }
                htmlString = raptidBuilderDecc.toString();
                SpannableString rapidString = new SpannableString(Html.fromHtml(htmlString));
                for (int i = 0; i < rapidString.length(); i++) {
                    if (rapidString.toString().substring(i, (i + 1)).equals("*")) {
                        if (lang.equals("k")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_k, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("e")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_e, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("j")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_j, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("t")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_t, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("c")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_c, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else if (rapidString.toString().substring(i, (i + 1)).equals("#")) {
                        if (lang.equals("k")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_superrapid_k, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("e")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_superrapid_e, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("j")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_superrapid_j, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("t")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_superrapid_t, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("c")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_superrapid_c, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                deccendingTextView.setText(rapidString);
            } else {
                // Final row: tomorrow's day type comes from HolidayUtil first, then today's
                // weekday: Friday gives TYPE_SATURDAY, Saturday gives TYPE_HOLIDAYS, and Sunday
                // and every other day give TYPE_WEEKDAYS. There is no 03:00 cutoff here, so at
                // Saturday 01:30 this row uses TYPE_HOLIDAYS.
                String dayString;
                boolean isHoliday = HolidayUtil.getInstance().isHolidayTomorrow();

                if (isHoliday) {
                    dayString = TYPE_HOLIDAYS;
                } else {
                    Calendar calendar = Calendar.getInstance();
                    int day = calendar.get(Calendar.DAY_OF_WEEK);
                    switch (day) {
                        case Calendar.SUNDAY:
                            dayString = TYPE_WEEKDAYS;
                            break;
                        case Calendar.FRIDAY:
                            dayString = TYPE_SATURDAY;
                            break;
                        case Calendar.SATURDAY:
                            dayString = TYPE_HOLIDAYS;
                            break;
                        default:
                            dayString = TYPE_WEEKDAYS;
                            break;
                    }
                }

                // First trains per direction for that day type; rows exist only after
                // setTimeTableArray has read mScheduleData without error, so it is non-null here.
                ArrayList<Schedule_Data> ascTime = mOriginDatabaseStore.getFirstTrainTime(mScheduleData.getStation_code(), mScheduleData.getLine(), String.valueOf(1), dayString);
                ArrayList<Schedule_Data> dscTime = mOriginDatabaseStore.getFirstTrainTime(mScheduleData.getStation_code(), mScheduleData.getLine(), String.valueOf(2), dayString);

                for (int i = 0; i < ascTime.size(); i++) {
                    Schedule_Data scheduleData = ascTime.get(i);
	                String stationName = getStationCodeForName(scheduleData.getHead_sign_code());
	                if(scheduleData.getHead_sign_code().contentEquals("211") && !scheduleData.getStation_code().contains("-")) {
		                if(scheduleData.getDirection() == 1) {
			                stationName += JStringUtil.getString("cw_" + lang);
		                } else {
			                stationName += JStringUtil.getString("ccw_" + lang);
		                }
	                }

                    if(stationName.contains("(")) {
                        stationName = stationName.substring(0, stationName.indexOf("("));
                    }
                    String appandZero;
                    // Unlike the hourly rows, first trains get only the " *" marker, without the
                    // "_s" check, and show the full HH:MM from characters 0 to 4, e.g. "05:32".
                    if (scheduleData.getStation_code().contains("|1") || scheduleData.getStation_code().contains("|2")) {
                        appandZero = " *";
                    } else {
                        appandZero = "";
                    }
                    raptidBuilderAcc.append(scheduleData.getMinutes().substring(0, 5) + "(" + stationName + ")" + appandZero + "<br>");
                }
                String htmlString = raptidBuilderAcc.toString();
                SpannableString rapidString = new SpannableString(Html.fromHtml(htmlString));
                // Only '*' is converted here because first-train rows never produce a '#' marker.
                for (int i = 0; i < rapidString.length(); i++) {
                    if (rapidString.toString().substring(i, (i + 1)).equals("*")) {
                        if (lang.equals("k")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_k, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("e")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_e, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("j")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_j, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("t")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_t, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("c")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_c, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                accendingTextView.setText(rapidString);

                for (int i = 0; i < dscTime.size(); i++) {
                    Schedule_Data scheduleData = dscTime.get(i);
	                String stationName = getStationCodeForName(scheduleData.getHead_sign_code());
	                if(scheduleData.getHead_sign_code().contentEquals("211") && !scheduleData.getStation_code().contains("-")) {
		                if(scheduleData.getDirection() == 1) {
			                stationName += JStringUtil.getString("cw_" + lang);
		                } else {
			                stationName += JStringUtil.getString("ccw_" + lang);
		                }
	                }
                    if(stationName.contains("(")) {
                        stationName = stationName.substring(0, stationName.indexOf("("));
                    }
                    String appandZero;
                    if (scheduleData.getStation_code().contains("|1") || scheduleData.getStation_code().contains("|2")) {
                        appandZero = " *";
                    } else {
                        appandZero = "";
                    }
                    raptidBuilderDecc.append(scheduleData.getMinutes().substring(0, 5) + "(" + stationName + ")" + appandZero + "<br>");
                }
                htmlString = raptidBuilderDecc.toString();
                rapidString = new SpannableString(Html.fromHtml(htmlString));
                for (int i = 0; i < rapidString.length(); i++) {
                    if (rapidString.toString().substring(i, (i + 1)).equals("*")) {
                        if (lang.equals("k")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_k, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("e")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_e, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("j")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_j, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("t")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_t, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (lang.equals("c")) {
                            rapidString.setSpan(new ImageSpan(getActivity(), R.drawable.subway_sub_rapid_c, DynamicDrawableSpan.ALIGN_BOTTOM), i, (i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                deccendingTextView.setText(rapidString);
            }
            // Html.fromHtml renders the font tag when a train in this row was highlighted;
            // otherwise it shows the plain hour.
            timeTextView.setText(Html.fromHtml(timeLabel));
            return view;
        }

        /**
         * Returns the current-language name for a head-sign code, or "" when the code is not a
         * valid string or no name is found. Only found names are cached, so failed lookups are
         * repeated on each call. City and language are read from getArguments rather than from the
         * fields restored in onViewCreated.
         */
        private String getStationCodeForName(String stationCode) {
            if (nameMap != null && nameMap.containsKey(stationCode)) {
                return nameMap.get(stationCode);
            }
            if (StringUtil.isValidString(stationCode)) {
                final Context context = getActivity();
                // A new ".zdb" store is opened on each cache miss.
                ZModeDataBase_Store zModeDataBaseStore = new ZModeDataBase_Store(context, getArguments().getString("CITY_TEXT") + ".zdb");
                JihachulData jihachulData = zModeDataBaseStore.getJihachulForStationCode(stationCode);
                if (jihachulData != null && StringUtil.isValidString(jihachulData.getName(getArguments().getString("LANG")))) {
                    if (nameMap == null) {
                        nameMap = new HashMap<>();
                    }
                    nameMap.put(stationCode, jihachulData.getName(getArguments().getString("LANG")));
                    return jihachulData.getName(getArguments().getString("LANG"));
                }
            }
            return "";
        }
    }
}
