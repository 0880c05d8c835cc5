/*
 * Binds a route-detail ListView in which each adapter item is one leg of a trip: a map holding
 * "trains" (timed stops), "route" (stations) and optionally "midStation". getCount doubles the
 * item count, so every leg gives two rows. The even row is boarding at the leg's first stop and
 * the odd row is getting off at its last stop; position / 2 picks the leg and position % 2 picks
 * the first or last entry in each lookup helper. getView loads each row's timetable from the city
 * database through getScheduleData, which caches it per row until notifyDataSetChanged. It also
 * attaches Bundles as view tags so the listener given to setEventClickListener can act on alarm,
 * transfer-time edit and time-selection clicks. The day tabs in the top row update dayString
 * through onClick before the same listener is told.
 */
package com.ixlalix.jihachul.route;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.information.Schedule_Data;
import com.ixlalix.jihachul.routealarm.RouteDetailAlarmVO;
import com.ixlalix.jihachul.routealarm.RouteDetailAlramItem;
import com.ixlalix.jihachul.transfer.TransferEditedStore;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JLineMarks;
import com.ixlalix.jihachul.util.JStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Row views are inflated from the layout id passed in and rebound in full on every getView call.
 * Each visibility, listener, tag and selection is therefore set on every pass, so a recycled row
 * never keeps another row's state.
 */
@Deprecated
public class RouteDetailAdapter extends ArrayAdapter<HashMap<Object, Object>> implements View.OnClickListener {
    //region Val
    private Context mContext;
    private ListView parentView;
    /**
     * Layout id inflated for every row; it is also used to inflate a blank replacement row when
     * binding throws.
     */
    private int resource;
    /**
     * When true the list shows a recommended rapid route: row 0 reserves the header space but
     * hides the day tabs, the time cannot be tapped, and the transfer edit button stays hidden.
     */
    private boolean isRecommandRapid;
    /**
     * Milliseconds, shown on row 0 as whole minutes with a floor of one, only when
     * isRecommandRapid is set.
     */
    private long rapidCompareTime;
    /**
     * Selected day tab code: "1" weekdays, "2" Saturday, "3" holidays. onClick rewrites it and
     * getView reads it to mark the selected tab.
     */
    private String dayString;
    /**
     * Prefix for the city database files ("<city_lang>.db" and "<city_lang>.zdb"); also passed to
     * the line-mark, dialog and transfer-store lookups.
     */
    private String city_lang;
    /**
     * Suffix appended to every JStringUtil string key. It also picks the rapid icon variant: e, j,
     * c or t, with k for any other value.
     */
    private String lang;
    /**
     * Exit number shown as an image on the last row only; null or empty hides it.
     */
    private String exitNum;

    /**
     * Receives forwarded clicks from the day tabs, the last-train label, the alarm button, the
     * transfer edit button and the time dialog's selection.
     */
    private View.OnClickListener listener;
    /**
     * Timetable lists keyed by row position, filled lazily by getScheduleData so the database is
     * queried at most once per row between refreshes.
     */
    private HashMap<Integer, ArrayList<Schedule_Data>> mScheduleDataMap;

    /**
     * Keeps the display settings; the list of legs goes to ArrayAdapter, whose count getCount then
     * doubles.
     */
    public RouteDetailAdapter(Context context, ListView parent, boolean isRecommandRapid, long rapidCompareTime, String day, String city_lang, String lang, String exit, int resource, ArrayList<HashMap<Object, Object>> objects) {
        super(context, resource, objects);
        this.mContext = context;
        this.parentView = parent;
        this.isRecommandRapid = isRecommandRapid;
        this.rapidCompareTime = rapidCompareTime;
        this.dayString = day;
        this.city_lang = city_lang;
        this.lang = lang;
        this.exitNum = exit;
        this.resource = resource;
        mScheduleDataMap = new HashMap<>();
    }
    //endregion

    //region Set Ev
    public void setEventClickListener(View.OnClickListener listener) {
        // Must be set before rows are bound for the alarm and edit buttons to respond, because
        // getView hands the current value to those views directly rather than routing through
        // onClick.
        this.listener = listener;
    }

    /**
     * A day tab that is already selected is ignored and nothing is forwarded. Otherwise the tab's
     * day code is stored and the click is passed on, so the listener can reload for the new day.
     * Any other view, such as the last-train label, falls to default and is forwarded unchanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_subway_v2_route_list_item_weekdays:
                if (v.isSelected()) {
                    return;
                }
                dayString = "1";
                break;
            case R.id.tv_subway_v2_route_list_item_saturday:
                if (v.isSelected()) {
                    return;
                }
                dayString = "2";
                break;
            case R.id.tv_subway_v2_route_list_item_holidays:
                if (v.isSelected()) {
                    return;
                }
                dayString = "3";
                break;
            default:
                break;
        }

        if(listener != null){
            listener.onClick(v);
        }
    }
    //endregion

    //region Override Methods
    @Override
    public int getCount() {
        // Two rows per leg. For 3 legs there are 6 rows, positions 0 to 5, and rows 4 and 5 are
        // the last leg's boarding and exit rows.
        return super.getCount() * 2;
    }

    @Override
    public HashMap<Object, Object> getItem(int position) {
        // Within this class it is only called with leg indexes such as position / 2, which run to
        // half the row count.
        return super.getItem(position);
    }

    @Override
    public void notifyDataSetChanged() {
        // Drops the cached timetables first, so rows rebuilt by the refresh query the database
        // again, for example after the legs change.
        mScheduleDataMap.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if(convertView == null){
            v = LayoutInflater.from(this.mContext).inflate(this.resource, parent, false);
        }else{
            v = convertView;
        }

        // Every binding step sits under one catch. A failure part way through discards the partly
        // bound view and returns a freshly inflated one instead.
        try {
            // On an odd row a via-station end is drawn with the next leg's first station. For
            // example, row 1 as a via stop uses getRouteItem(2), which is leg 1's route[0].
            boolean isMidStation = getMidStationItem(position);
            JihachulData vo = getRouteItem(isMidStation ? position + 1 : position);

            {
                RelativeLayout topLayout = (RelativeLayout) v.findViewById(R.id.rl_subway_v2_route_list_item_top_layout);
                TextView weekdays = (TextView) v.findViewById(R.id.tv_subway_v2_route_list_item_weekdays);
                TextView saturday = (TextView) v.findViewById(R.id.tv_subway_v2_route_list_item_saturday);
                TextView holidays = (TextView) v.findViewById(R.id.tv_subway_v2_route_list_item_holidays);

                TextView last = (TextView) v.findViewById(R.id.tv_subway_v2_route_list_item_last_time);

                weekdays.setText(JStringUtil.getString("Pyungil_" + this.lang));
                saturday.setText(JStringUtil.getString("Satil_" + this.lang));
                holidays.setText(JStringUtil.getString("Holyil_" + this.lang));
                last.setText(JStringUtil.getString("lasttake_" + this.lang));

                // Rapid mode: INVISIBLE keeps row 0's header height while hiding its contents, and
                // no tab listeners are attached.
                if (this.isRecommandRapid) {
                    if (position == 0) {
                        topLayout.setVisibility(View.INVISIBLE);
                    } else {
                        topLayout.setVisibility(View.GONE);
                    }
                } else {
                    // The tabs and the last-train label route to onClick, which updates dayString
                    // before forwarding to the listener.
                    weekdays.setOnClickListener(this);
                    saturday.setOnClickListener(this);
                    holidays.setOnClickListener(this);
                    last.setOnClickListener(this);

                    if (position == 0) {
                        topLayout.setVisibility(View.VISIBLE);
                    } else {
                        topLayout.setVisibility(View.GONE);
                    }

                    // Only "1", "2" and "3" select a tab; the header itself is shown on row 0
                    // only.
                    if (this.dayString.equals("1")) {
                        weekdays.setSelected(true);
                        saturday.setSelected(false);
                        holidays.setSelected(false);
                    } else if (this.dayString.equals("2")) {
                        weekdays.setSelected(false);
                        saturday.setSelected(true);
                        holidays.setSelected(false);
                    } else if (this.dayString.equals("3")) {
                        weekdays.setSelected(false);
                        saturday.setSelected(false);
                        holidays.setSelected(true);
                    }
                }
            }

            // Served from the per-row cache. An empty list makes the get below throw, and the
            // catch then returns a blank row.
            final ArrayList<Schedule_Data> data_order = getScheduleData(position);

            final TextView time = v.findViewById(R.id.tv_subway_v2_route_list_item_time);
            final ImageView arrow = v.findViewById(R.id.iv_subway_v2_route_list_item_time_arrow);
            final LinearLayout contentLayout = v.findViewById(R.id.ll_subway_v2_route_list_item_content_layout);

            // Selects the timetable entry matching this row's planned stop time, or the first
            // entry when none matches.
            Schedule_Data data = data_order.get(getCurrentSchedulePosition(position, data_order));
            // The row position is stored as a String tag and parsed back with Integer.valueOf in
            // the click handler.
            contentLayout.setTag(String.valueOf(position));
            // Keeps the first five characters, which is the hours and minutes when the stored time
            // is zero-padded, such as 08:15:00 giving 08:15.
            time.setText(data.getMinutes().substring(0, 5));
            if (this.isRecommandRapid == false) {
                arrow.setVisibility(View.VISIBLE);
                // Tapping the time opens a dialog listing this row's timetable with the current
                // entry preselected. The context must be a JihachulActivity, because its fragment
                // manager hosts the dialog.
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteDetailTimeDialog dialog = RouteDetailTimeDialog.newInstance(city_lang, lang);
                        dialog.setCurrentInfo(data_order, getCurrentSchedulePosition(Integer.valueOf((String) contentLayout.getTag()), data_order));
                        dialog.setOnSelectedListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tapped dialog view carries the chosen Schedule_Data as its
                                // tag. That tag is replaced by a Bundle that also holds the row
                                // position, so the listener reads both from the one tag.
                                if (listener != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("position", (String) contentLayout.getTag());
                                    bundle.putParcelable("data", (Schedule_Data) v.getTag());
                                    v.setTag(bundle);

                                    listener.onClick(v);
                                }
                            }
                        });

                        FragmentTransaction transaction = ((JihachulActivity) mContext).getSupportFragmentManager().beginTransaction();
                        transaction.add(dialog, "RouteDetailTimeDialog");
                        // A state-loss commit lets the dialog be added even after the activity has
                        // saved its instance state.
                        transaction.commitAllowingStateLoss();
                    }
                });
            } else {
                // Rapid mode: no arrow, and the null listener clears any handler left by a
                // recycled row, so the time cannot be tapped.
                arrow.setVisibility(View.INVISIBLE);
                contentLayout.setOnClickListener(null);
            }

            ImageView stationMark = (ImageView) v.findViewById(R.id.iv_subway_v2_route_list_item_station_mark);
            int markId = JLineMarks.getLineMarkResourceNormal(this.city_lang, vo);
            stationMark.setBackgroundResource(markId);

            TextView stationName = (TextView) v.findViewById(R.id.tv_subway_v2_route_list_item_station_name);
            stationName.setText(vo.getName(this.lang));

            TextView stations = (TextView) v.findViewById(R.id.tv_subway_v2_route_list_item_stations);
            // Even rows name the leg's next station and the number of stops ridden, which is the
            // train entry count minus one: 5 timed stops give 4.
            if (position % 2 == 0) {
                JihachulData nextVo = getRouteNextItem(position);
                String rawStr = JStringUtil.getString("route_detail_stations_info_" + this.lang);
                stations.setText(String.format(rawStr, nextVo.getName(this.lang), getTrainSize(position) - 1));
                stations.setVisibility(View.VISIBLE);
            } else {
                stations.setVisibility(View.GONE);
            }

            TextView fastTransfer = v.findViewById(R.id.tv_subway_v2_route_list_item_fast_transfer);
            // With several legs, a boarding row shows the best car and door for the transfer at
            // its leg's end. The last leg's boarding row (getCount() - 2) is the exception, since
            // no leg follows it. Exit rows show the door side. With a single leg only row 1 shows
            // text, the final exit side.
            if (getCount() > 2) {
                if (position % 2 ==  0) {
                    if (position == getCount() - 2) {
                        fastTransfer.setVisibility(View.GONE);
                    } else {
                        fastTransfer.setVisibility(View.VISIBLE);
                        fastTransfer.setText(getFastTransferInfo(position + 1));
                    }
                } else {
                    fastTransfer.setVisibility(View.VISIBLE);
                    fastTransfer.setText(getExitDoorInfo(vo));
                }
            } else if (position == 0) {
                fastTransfer.setVisibility(View.GONE);
            } else {
                fastTransfer.setVisibility(View.VISIBLE);
                fastTransfer.setText(getExitDoorInfo(vo));
            }

            ImageView rapidIcon = v.findViewById(R.id.iv_subway_v2_route_list_item_rapid_image);
            TextView duration = (TextView) v.findViewById(R.id.tv_subway_v2_route_list_item_duration_time);
            TextView rapidCompare = (TextView) v.findViewById(R.id.tv_subway_v2_route_list_item_rapid_compare_time);

            // The rapid badge follows the selected timetable entry rather than the planned train;
            // a train code containing "_s" picks the super-rapid image.
            if (JStringUtil.isRapidTrain(data.getStation_code())) {
                if (data.getTrainCode().contains("_s")) {
                    if (this.lang.equals("e")) {
                        rapidIcon.setBackgroundResource(R.drawable.subway_sub_superrapid_e);
                    } else if (this.lang.equals("j")) {
                        rapidIcon.setBackgroundResource(R.drawable.subway_sub_superrapid_j);
                    } else if (this.lang.equals("c")) {
                        rapidIcon.setBackgroundResource(R.drawable.subway_sub_superrapid_c);
                    } else if (this.lang.equals("t")) {
                        rapidIcon.setBackgroundResource(R.drawable.subway_sub_superrapid_t);
                    } else {
                        rapidIcon.setBackgroundResource(R.drawable.subway_sub_superrapid_k);
                    }
                } else {
                    if (this.lang.equals("e")) {
                        rapidIcon.setBackgroundResource(R.drawable.subway_sub_rapid_e);
                    } else if (this.lang.equals("j")) {
                        rapidIcon.setBackgroundResource(R.drawable.subway_sub_rapid_j);
                    } else if (this.lang.equals("c")) {
                        rapidIcon.setBackgroundResource(R.drawable.subway_sub_rapid_c);
                    } else if (this.lang.equals("t")) {
                        rapidIcon.setBackgroundResource(R.drawable.subway_sub_rapid_t);
                    } else {
                        rapidIcon.setBackgroundResource(R.drawable.subway_sub_rapid_k);
                    }
                }
                rapidIcon.setVisibility(View.VISIBLE);
            } else {
                rapidIcon.setVisibility(View.GONE);
            }

            // Ride time is the minute difference between the leg's first and last planned stops,
            // parsed as hours:minutes. For example, 08:15 to 08:42 gives 27*60... more exactly
            // 8*60+42 - (8*60+15) = 27.
            if (position % 2 == 0) {
                duration.setVisibility(View.VISIBLE);
                RouteDetailTrainVO curVO = getTrainItem(position);
                RouteDetailTrainVO nextVO = getTrainItem(position + 1);
                String[] curVOArray = String.valueOf(curVO.minutes).split(":");
                String[] nextVOArray = String.valueOf(nextVO.minutes).split(":");
                int durationInt = Integer.parseInt(nextVOArray[0]) * 60 + Integer.parseInt(nextVOArray[1]) - (Integer.parseInt(curVOArray[0]) * 60 + Integer.parseInt(curVOArray[1]));
                String rawStr = JStringUtil.getString("routeAtrixms_" + this.lang);

                duration.setText(String.format(rawStr, durationInt));
            } else {
                duration.setVisibility(View.GONE);
            }

            if (position == 0 && this.isRecommandRapid) {
                rapidCompare.setVisibility(View.VISIBLE);

                // Converts milliseconds to whole minutes, rounded down and raised to at least 1:
                // 150000 gives 2, and 30000 gives 0, raised to 1.
                long minutes = (this.rapidCompareTime / 1000) / 60;
                if (minutes < 1) {
                    minutes = 1;
                }
                String strTime = String.format(JStringUtil.getString("route_detail_recommand_rapid_compare_time_" + this.lang), minutes);
                rapidCompare.setText(strTime);
            } else {
                rapidCompare.setVisibility(View.GONE);
            }

            Button alarm = (Button) v.findViewById(R.id.btn_subway_v2_route_list_item_alarm);
            // Cleared first because getAlarmArgument may select it, and a recycled button could
            // still show a previous row's selection.
            alarm.setSelected(false);
            alarm.setOnClickListener(this.listener);
            if (position % 2 == 0) {
                alarm.setVisibility(View.GONE);
            } else {
                alarm.setVisibility(View.VISIBLE);
                // The tag carries the alarm data for the whole trip, and building it may set the
                // button selected (see getAlarmArgument).
                alarm.setTag(getAlarmArgument(alarm, position));
            }

            LinearLayout transferLayout = (LinearLayout) v.findViewById(R.id.ll_subway_v2_route_list_item_transfer_layout);
            transferLayout.setVisibility(View.GONE);
            // The transfer section appears on exit rows that have another leg after them, which is
            // every odd row except the last.
            if (position != getCount() - 1) {
                if (position % 2 == 1) {
                    transferLayout.setVisibility(View.VISIBLE);
                }
            }

            ImageView transferIcon = (ImageView) v.findViewById(R.id.iv_subway_v2_route_list_item_transfer_icon);
            TextView timeText = (TextView) v.findViewById(R.id.tv_subway_v2_route_list_item_transfer_time);
            TextView timeEdit = v.findViewById(R.id.tv_subway_v2_route_list_item_transfer_time_edit);
            if (transferLayout.getVisibility() == View.VISIBLE) {
                // A via-station end shows the stop-by icon and a grey label with vo's line and
                // station, with no edit button. A real transfer shows the walking time and an edit
                // button tagged with the station pair and minutes.
                if (isMidStation) {
                    timeEdit.setOnClickListener(null);
                    timeText.setVisibility(View.VISIBLE);
                    timeEdit.setVisibility(View.GONE);
                    transferIcon.setBackgroundResource(R.drawable.subway_route_icon_stopby);
                    timeText.setText(Html.fromHtml("<font color=" + "#888888" + ">" + JStringUtil.getString("selectViaStation_" + this.lang) + "</font> " + vo.getLineName(this.lang) + " " + vo.getName(this.lang)));
                } else {
                    timeEdit.setOnClickListener(this.listener);
                    timeText.setVisibility(View.VISIBLE);

                    if (this.isRecommandRapid) {
                        timeEdit.setVisibility(View.GONE);
                    } else {
                        timeEdit.setVisibility(View.VISIBLE);
                    }
                    transferIcon.setBackgroundResource(R.drawable.subway_route_icon_walk);
                    timeText.setText(getTransferTimeInfo(position));
                    timeEdit.setText(JStringUtil.getString("edit_" + this.lang));
                    timeEdit.setTag(getTrandferTimeEditArgument(position));
                    timeEdit.setBackgroundResource(R.drawable.subway_route_btn_w_gray);
                }
            } else {
                timeEdit.setOnClickListener(null);
                timeText.setVisibility(View.GONE);
                timeEdit.setVisibility(View.GONE);
            }

            ImageView exitImage = (ImageView) v.findViewById(R.id.iv_subway_v2_route_list_item_exit_num);
            // The exit number image appears only on the final row and only when an exit was given.
            if (position == getCount() - 1 && this.exitNum != null && !this.exitNum.isEmpty()) {
                int resId = JLineMarks.getInfoExitNumMarkResource(this.mContext, this.lang, this.exitNum);
                exitImage.setBackgroundResource(resId);
                exitImage.setVisibility(View.VISIBLE);
            } else {
                exitImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            v = LayoutInflater.from(this.mContext).inflate(this.resource, parent, false);
        }

        return v;
    }
    //endregion

    //region Route VO Methods
    private RouteDetailTrainVO getTrainItem(int position) {
        // Takes leg position / 2, then trains[0] for an even row or the last train entry for an
        // odd row. For example, row 3 gives leg 1's last stop.
        int trainPosition = position / 2;
        ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) getItem(trainPosition).get("trains");

        int arrayPosition = position % 2;
        if (arrayPosition != 0) {
            arrayPosition = trains.size() - 1;
        }

        return new RouteDetailTrainVO(trains.get(arrayPosition));
    }

    /**
     * Number of timed stops in the row's leg, used as stops ridden plus one.
     */
    private int getTrainSize(int position) {
        int trainPosition = position / 2;
        return ((ArrayList<HashMap<Object, Object>>) getItem(trainPosition).get("trains")).size();
    }

    /**
     * Same even/odd rule as getTrainItem, applied to the leg's route stations: route[0] for even
     * rows, the last station for odd rows.
     */
    private JihachulData getRouteItem(int position) {
        int trainPosition = position / 2;
        ArrayList<JihachulData> route = ((ArrayList<JihachulData>) getItem(trainPosition).get("route"));

        int arrayPosition = position % 2;
        if (arrayPosition != 0) {
            arrayPosition = route.size() - 1;
        }

        return route.get(arrayPosition);
    }

    /**
     * Station count of the row's leg.
     */
    private int getRouteSize(int position) {
        int trainPosition = position / 2;
        return ((ArrayList<JihachulData>) getItem(trainPosition).get("route")).size();
    }

    /**
     * getView calls it only for even rows, where it returns route[1], the station after boarding,
     * or route[0] when the leg has a single station.
     */
    private JihachulData getRouteNextItem(int position) {
        int trainPosition = position / 2;
        ArrayList<JihachulData> route = ((ArrayList<JihachulData>) getItem(trainPosition).get("route"));

        int arrayPosition = position % 2;
        if (arrayPosition != route.size() - 1) {
            arrayPosition = arrayPosition + 1;
        }

        return route.get(arrayPosition);
    }

    /**
     * Only odd rows can be via stops. A missing "midStation" key makes the unboxing cast throw,
     * and the empty catch turns that into false; even rows also return false.
     */
    private boolean getMidStationItem(int position) {
        int trainPosition = position / 2;
        HashMap<Object, Object> route = getItem(trainPosition);

        try {
            int arrayPosition = position % 2;
            if (arrayPosition == 1) {
                return (boolean) route.get("midStation");
            }
        } catch (Exception e) {
        }
        return false;
    }
    //endregion

    //region Schedule Methods
    public synchronized ArrayList<Schedule_Data> getScheduleData(int position) {
        Log.d("time", "getScheduleData start");

        ArrayList<Schedule_Data> scheduleArrayList = mScheduleDataMap.get(position);
        if (scheduleArrayList == null) {
            scheduleArrayList = new ArrayList<>();

            ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) getItem(position / 2).get("trains");
            RouteDetailTrainVO startTrain = new RouteDetailTrainVO(trains.get(0));
            RouteDetailTrainVO endTrain = new RouteDetailTrainVO(trains.get(trains.size() - 1));

            OriginDatabaseStore originDb = new OriginDatabaseStore(mContext, this.city_lang + ".db");
            switch (position % 2) {
                case 0: {
                    // Line "2" boarding not at "211", with no "-" in either code, on a route
                    // passing "성수": departures are queried toward "211" instead of toward the
                    // leg's end.
                    if (!"211".equalsIgnoreCase(startTrain.station_code) && startTrain.station_code.startsWith("2") && !startTrain.station_code.contains("-") && !endTrain.station_code.contains("-") && getFindStationIntheRoute(position, "성수")) {
                        String tmpStart = startTrain.station_code;
                        scheduleArrayList.addAll(originDb.getScheduleForRouteFirst(tmpStart, "211", String.valueOf(startTrain.day_type), startTrain.direction));
                    } else if (!"610".equalsIgnoreCase(startTrain.station_code) && startTrain.station_code.startsWith("6") && getFindStationIntheRoute(position, "응암")) {
                        String tmpStart = startTrain.station_code;
                        scheduleArrayList.addAll(originDb.getScheduleForRouteFirst(tmpStart, "610", String.valueOf(startTrain.day_type), startTrain.direction));
                    } else {
                        scheduleArrayList.addAll(originDb.getScheduleForRouteFirst(startTrain.station_code, endTrain.station_code, String.valueOf(startTrain.day_type), startTrain.direction));
                    }
                    IdLog.d("getScheduleData", String.format("출발시간표 start:%s, end:%s, day:%s, direction:%d", startTrain.station_code, endTrain.station_code, startTrain.day_type, startTrain.direction));
                    break;
                }
                case 1: {
                    // Line "2" exit on a route passing "성수", not ending at "211", with no "-" in
                    // either code: arrivals are queried from "211" to the real end.
                    if (startTrain.station_code.startsWith("2") && !startTrain.station_code.contains("-") && !"211".equalsIgnoreCase(endTrain.station_code) && !endTrain.station_code.contains("-") && getFindStationIntheRoute(position, "성수")) {
                        String tmpEnd = endTrain.station_code;
                        scheduleArrayList.addAll(originDb.getScheduleForRouteEnd("211", tmpEnd, String.valueOf(startTrain.day_type), endTrain.direction));
                    } else if (startTrain.station_code.startsWith("6") && getFindStationIntheRoute(position, "응암")) {
                        // Integer.parseInt needs numeric codes here. A non-numeric code throws,
                        // and getView's catch then returns a blank row.
                        if (Integer.parseInt(startTrain.station_code) >= 616) {
                            // A start of 616 or higher with an end in 610 to 615: an end at 610
                            // keeps the real start, and any other end is queried from 610. For
                            // example, 620 to 612 queries 610 to 612.
                            if (Integer.parseInt(endTrain.station_code) >= 610 && Integer.parseInt(endTrain.station_code) <= 615) {
                                String tmpEnd = endTrain.station_code;
                                if ("610".equalsIgnoreCase(endTrain.station_code)) {
                                    scheduleArrayList.addAll(originDb.getScheduleForRouteEnd(startTrain.station_code, tmpEnd, String.valueOf(startTrain.day_type), endTrain.direction));
                                } else {
                                    tmpEnd = "610";
                                    scheduleArrayList.addAll(originDb.getScheduleForRouteEnd(tmpEnd, endTrain.station_code, String.valueOf(startTrain.day_type), endTrain.direction));
                                }
                            } else {
                                scheduleArrayList.addAll(originDb.getScheduleForRouteEnd(startTrain.station_code, endTrain.station_code, String.valueOf(startTrain.day_type), endTrain.direction));
                            }
                        } else {
                            // A start below 616: an end at 610 is queried with direction 2. The
                            // change applies only to this locally built endTrain.
                            String tmpEnd = endTrain.station_code;
                            if ("610".equalsIgnoreCase(endTrain.station_code)) {
                                endTrain.direction = 2;
                            }
                            scheduleArrayList.addAll(originDb.getScheduleForRouteEnd(startTrain.station_code, tmpEnd, String.valueOf(startTrain.day_type), endTrain.direction));
                        }
                    } else {
                        scheduleArrayList.addAll(originDb.getScheduleForRouteEnd(startTrain.station_code, endTrain.station_code, String.valueOf(startTrain.day_type), endTrain.direction));
                    }
                    IdLog.d("getScheduleData", String.format("도착시간표 start:%s, end:%s, day:%s, direction:%d", startTrain.station_code, endTrain.station_code, startTrain.day_type, endTrain.direction));
                    break;
                }
                default:
                    break;
            }

            // Stored even when empty, so a row with no timetable is not queried again until
            // notifyDataSetChanged clears the cache.
            mScheduleDataMap.put(position, scheduleArrayList);
        }

        Log.d("time", "getScheduleData end");
        return scheduleArrayList;
    }

    /**
     * Returns the index of the first entry whose time and station code equal the row's planned
     * stop, taken from the leg's first train for even rows and its last train for odd ones. No
     * match, or any exception, yields 0. getView and the time dialog both rely on this index.
     */
    public synchronized int getCurrentSchedulePosition(int position, ArrayList<Schedule_Data> scheduleArrayList) {
        Log.d("time", "getCurrentSchedulePosition start");

        try {
            ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) getItem(position / 2).get("trains");
            RouteDetailTrainVO startTrain = new RouteDetailTrainVO(trains.get(0));
            RouteDetailTrainVO endTrain = new RouteDetailTrainVO(trains.get(trains.size() - 1));

            int selectIndex = 0;
            String minutes = "";
            String stationCode = "";
            switch (position % 2) {
                case 0: {
                    minutes = startTrain.minutes;
                    stationCode = startTrain.station_code;
                    break;
                }
                case 1: {
                    minutes = endTrain.minutes;
                    stationCode = endTrain.station_code;
                    break;
                }
                default:
                    break;
            }

            for (int i = 0; i < scheduleArrayList.size(); i ++) {
                try {
                    Schedule_Data data = scheduleArrayList.get(i);
                    if (data.getMinutes() != null && data.getStation_code() != null && data.getMinutes().equals(minutes) && data.getStation_code().equals(stationCode)) {
                        IdLog.d("getScheduleData", "find selectIndex " + i + " minutes " + minutes);
                        selectIndex = i;
                        Log.d("time", "getCurrentSchedulePosition end");
                        return selectIndex;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Log.d("time", "getCurrentSchedulePosition end");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Checks whether any station in the row's leg matches the argument; the argument is compared
     * with getName(), for example "성수".
     */
    private boolean getFindStationIntheRoute(int position, String code) {
        ArrayList<JihachulData> route = ((ArrayList<JihachulData>) getItem(position / 2).get("route"));
        for (JihachulData data : route) {
            if (data.getName().equals(code)) {
                return true;
            }
        }

        return false;
    }
    //endregion

    //region Cus Methods
    private Bundle getAlarmArgument(View v, int position) {
        Bundle bundle = new Bundle();

        HashMap<Object, Object> firstVO = getItem(0);
        // (getCount() - 1) / 2 is the last leg index: 6 rows give leg 2.
        HashMap<Object, Object> lastVO = getItem((getCount() - 1) / 2);

        ArrayList<HashMap<Object, Object>> firstTrains = (ArrayList<HashMap<Object, Object>>) firstVO.get("trains");
        ArrayList<HashMap<Object, Object>> lastTrains = (ArrayList<HashMap<Object, Object>>) lastVO.get("trains");

        RouteDetailTrainVO startTrainData = new RouteDetailTrainVO(firstTrains.get(0));
        RouteDetailTrainVO endTrainData = new RouteDetailTrainVO(lastTrains.get(lastTrains.size() - 1));

        RouteDetailAlarmVO originAlarmDb = new RouteDetailAlarmVO();
        originAlarmDb.loadData(this.mContext);

        RouteDetailAlarmVO selectedAlarm = new RouteDetailAlarmVO();
        selectedAlarm.setStartStationCode(startTrainData.station_code);
        selectedAlarm.setEndStationCode(endTrainData.station_code);
        selectedAlarm.setStartStationTime(startTrainData.minutes);
        selectedAlarm.setEndStationTime(endTrainData.minutes);

        ArrayList<RouteDetailAlramItem> selectedAlarmArray = null;
        if (originAlarmDb.isExistAlarmData(this.mContext, selectedAlarm.getStartStationCode(), selectedAlarm.getEndStationCode(), selectedAlarm.getStartStationTime(), selectedAlarm.getEndStationTime())) {
            selectedAlarmArray = originAlarmDb.getAlarmArrayList();
        }

        ArrayList<RouteDetailAlramItem> list = new ArrayList<>();
        // getCount() / 2 is the number of legs; the last leg has no next leg.
        for (int i = 0; i < getCount() / 2; i ++) {
            HashMap<Object, Object> curTrainVO = getItem(i);
            HashMap<Object, Object> nextTrainVO = null;
            if (i + 1 < getCount() / 2) {
                nextTrainVO = getItem(i + 1);
            }

            ArrayList<HashMap<Object, Object>> curTrains = (ArrayList<HashMap<Object, Object>>) curTrainVO.get("trains");
            ArrayList<HashMap<Object, Object>> nextTrains = null;

            if (nextTrainVO != null) {
                nextTrains = (ArrayList<HashMap<Object, Object>>) nextTrainVO.get("trains");
            }

            RouteDetailTrainVO curStartTrainData = new RouteDetailTrainVO(curTrains.get(0));
            RouteDetailTrainVO curEndTrainData = new RouteDetailTrainVO(curTrains.get(curTrains.size() - 1));

            RouteDetailTrainVO nextStartTrainData = null;
            if (nextTrains != null) {
                nextStartTrainData = new RouteDetailTrainVO(nextTrains.get(0));
            }

            ArrayList<JihachulData> curRoutes = (ArrayList<JihachulData>) curTrainVO.get("route");
            JihachulData curStation = curRoutes.get(curRoutes.size() - 1);

            RouteDetailAlramItem item = new RouteDetailAlramItem();
            item.startStationCode = curStartTrainData.station_code;
            item.startLineName = curStartTrainData.mixed_line;

            item.endStationCode = curEndTrainData.station_code;
            // The line at a leg's end is taken from the next leg's first train, so the final leg's
            // endLineName stays unset.
            if (nextStartTrainData != null) {
                item.endLineName = nextStartTrainData.mixed_line;
            }

            item.startStationTime = curStartTrainData.minutes;
            item.endStationTime = curEndTrainData.minutes;

            // The names come from the leg's last route station, which is where the alarm for that
            // leg fires its stop.
            item.stationNameK = curStation.getName();
            item.stationNameE = curStation.getName_en();
            item.stationNameJ = curStation.getName_jp();

            // Every built item starts disabled; only the button's selected state reflects stored
            // alarms.
            item.isEnableYN = "N";

            if (selectedAlarmArray != null) {
                RouteDetailAlramItem selectedAlarm2 = selectedAlarmArray.get(position / 2);
                if (selectedAlarm2.isEnableYN.equals("Y")) {
                    if (selectedAlarm2.startStationCode.equals(item.startStationCode) && selectedAlarm2.endStationCode.equals(item.endStationCode) && selectedAlarm2.startStationTime.equals(item.startStationTime) && selectedAlarm2.endStationTime.equals(item.endStationTime)) {
                        v.setSelected(true);
                    }
                }
            }

            list.add(item);
        }
        selectedAlarm.setAlarmArrayList(list);
        bundle.putString("AlarmData", selectedAlarm.toString());

        return bundle;
    }

    /**
     * position / 2 is the leg before the transfer. getView passes the odd value 2k+1, which gives
     * legs k and k+1. Codes from leg k's last train and leg k+1's first train are converted with
     * RapidCodeToNormalCode. The node row for that pair supplies car and door, and user-edited
     * values replace them when both rows exist.
     */
    private String getFastTransferInfo(int position) {
        int index = position / 2;
        HashMap<Object, Object> prevVO = getItem(index);
        HashMap<Object, Object> nextVO = getItem(index + 1);

        ArrayList<HashMap<Object, Object>> prevTrains = (ArrayList<HashMap<Object, Object>>) prevVO.get("trains");
        ArrayList<HashMap<Object, Object>> nextTrains = (ArrayList<HashMap<Object, Object>>) nextVO.get("trains");

        RouteDetailTrainVO prevTrainData = new RouteDetailTrainVO(prevTrains.get(prevTrains.size() - 1));
        RouteDetailTrainVO nextTrainData = new RouteDetailTrainVO(nextTrains.get(0));

        String prevCode = JStringUtil.RapidCodeToNormalCode(prevTrainData.station_code);
        String nextCode = JStringUtil.RapidCodeToNormalCode(nextTrainData.station_code);
        String transferCode = JStringUtil.RapidCodeToNormalCode(nextTrainData.real_next_station_code);

        int prevDirection = prevTrainData.direction;
        int nextDirection = nextTrainData.direction;

        // When both sides are "610", both directions are forced to 2 for the node and edit
        // lookups.
        if (prevCode.equalsIgnoreCase("610") && nextCode.equalsIgnoreCase("610")) {
            prevDirection = 2;
            nextDirection = 2;
        }

        OriginDatabaseStore originDb = new OriginDatabaseStore(this.mContext, this.city_lang + ".db");

        HashMap<Object, Object> info = originDb.getNodeData(prevCode, nextCode, prevDirection, nextDirection);

        TransferEditedStore transferEdit = new TransferEditedStore(mContext, city_lang);
        Map<String, Object> dbInfo = transferEdit.getTransferFatsDoor(prevCode, nextCode, transferCode, prevDirection, nextDirection);

        // Edited car and door apply only when the node row also exists; without a node row the
        // all-doors text is shown regardless of edits.
        if (info != null && dbInfo != null) {
            Integer car = (Integer) dbInfo.get("car");
            info.put("car", (int) car);

            Integer door = (Integer) dbInfo.get("door");
            info.put("door", (int) door);
        }

        String rawString = JStringUtil.getString("fast_transfer_info_" + this.lang);
        // Missing data, a missing car or door key, or a value of zero or less all add the
        // all-cars-all-doors text. Otherwise car and door fill the result format, spelled out by
        // EnglishNumbering when lang is "e".
        if (info == null) {
            rawString += String.format("(%s)", JStringUtil.getString("allCarAllDoor_" + this.lang));
        } else if (!info.containsKey("car") || !info.containsKey("door") || (int) info.get("car") <= 0 || (int) info.get("door") <= 0) {
            rawString += String.format("(%s)", JStringUtil.getString("allCarAllDoor_" + this.lang));
        } else {
            int car = (int) info.get("car");
            int door = (int) info.get("door");

            String car_s;
            String door_s;
            if ("e".equalsIgnoreCase(this.lang)) {
                car_s = JStringUtil.EnglishNumbering((int) info.get("car"));
                door_s = JStringUtil.EnglishNumbering((int) info.get("door"));
            } else {
                car_s = String.valueOf(car);
                door_s = String.valueOf(door);
            }

            rawString += "(" + String.format(JStringUtil.getString("fastTransferResult_" + this.lang), car_s, door_s) + ")";
        }

        return rawString;
    }

    /**
     * Walking time for the transfer after leg position / 2, held on the node of the leg's last
     * route station. An edited time for the normalized station pair overwrites that node value, so
     * later binds and getTrandferTimeEditArgument see it too. For example, an edit of 4 stores 24
     * and shows 4, and a stored 25 shows 4 by integer division.
     */
    private String getTransferTimeInfo(int position) {
        int index = position / 2;
        HashMap<Object, Object> prevVO = getItem(index);
        HashMap<Object, Object> nextVO = getItem(index + 1);

        ArrayList<HashMap<Object, Object>> prevTrains = (ArrayList<HashMap<Object, Object>>) prevVO.get("trains");
        ArrayList<HashMap<Object, Object>> nextTrains = (ArrayList<HashMap<Object, Object>>) nextVO.get("trains");

        RouteDetailTrainVO prevTrainData = new RouteDetailTrainVO(prevTrains.get(prevTrains.size() - 1));
        RouteDetailTrainVO nextTrainData = new RouteDetailTrainVO(nextTrains.get(0));

        String preStation = JStringUtil.RapidCodeToNormalCode(prevTrainData.station_code);
        String nextStation = JStringUtil.RapidCodeToNormalCode(nextTrainData.station_code);

        ArrayList<JihachulData> trainVO = (ArrayList<JihachulData>) getItem(index).get("route");
        JihachulData staion = trainVO.get(trainVO.size() - 1);

        TransferEditedStore transferEdit = new TransferEditedStore(this.mContext, this.city_lang);
        Map<String, Object> data = transferEdit.getTransferTime(preStation, nextStation);

        // the node stores the distance scaled by 6; the edited value is in minutes
        if (data != null) {
            staion.getNode().put("distance", (Integer) data.get("distance") * 6);
        }
        // A node without "distance" throws on unboxing here, and getView's catch then returns a
        // blank row.
        int distance = (int) staion.getNode().get("distance");

        String timeStr = String.format(JStringUtil.getString("route_detail_transfer_time_" + this.lang), distance / 6);
        return timeStr.trim();
    }

    /**
     * Reads the door-side text for the station code from the city's .zdb store and localizes it. A
     * null text throws at the switch, and getView's catch then returns a blank row.
     */
    private String getExitDoorInfo(JihachulData data) {
        ZModeDataBase_Store store = new ZModeDataBase_Store(this.mContext, this.city_lang + ".zdb");
        String transferInfo = store.getExitDoorString(data.getCode());

        String result2 = "";
        String result1 = JStringUtil.getString("Exit_" + this.lang) + " : ";

        // Fixed values map to both, left, right or changing sides. Any other value is read as "A/B",
        // where each half is an optional "(qualifier)" at the very start followed by a side. For
        // example, "(상행)왼쪽/(하행)오른쪽" gives "Exit : (UpLine)Left/(DownLine)Right". Text without "/"
        // gives the first half only.
        switch (transferInfo) {
            case "양쪽":
            case "왼쪽,오른쪽":
                result2 = JStringUtil.getString("Both_" + this.lang);
                break;
            case "왼쪽":
                result2 = JStringUtil.getString("Left_" + this.lang);
                break;
            case "오른쪽":
                result2 = JStringUtil.getString("Right_" + this.lang);
                break;
            case "매번바뀜":
                result2 = JStringUtil.getString("RandomExit_" + this.lang);
                break;
            default:
                String[] array = transferInfo.split("/");

                String result3PLineInfo = "";
                // A qualifier is read from index 1 up to the first ")", so it expects "(" to open
                // the half. Qualifiers and sides the helpers do not know become empty strings.
                if (array[0].contains("(")) {
                    result3PLineInfo = array[0].substring(1, array[0].indexOf(")"));
                }
                String result3PLine = replaceUpLineOrDownLine(result3PLineInfo);

                String result3LRInfo = array[0];
                if (array[0].contains("(")) {
                    result3LRInfo = array[0].substring(array[0].indexOf(")") + 1);
                }
                String result3LR = replaceLeftOrRight(result3LRInfo);
                String result3 = result1 + result3PLine + result3LR;
                if (array.length < 2) {
                    return result3;
                }
                result3 += "/";

                String result53PLineInfo = "";
                if (array[1].contains("(")) {
                    result53PLineInfo = array[1].substring(1, array[1].indexOf(")"));
                }
                String result5PLine = replaceUpLineOrDownLine(result53PLineInfo);

                String result5LRInfo = array[1];
                if (array[1].contains("(")) {
                    result5LRInfo = array[1].substring(array[1].indexOf(")") + 1);
                }
                String result5LR = replaceLeftOrRight(result5LRInfo);
                String result5 = result3 + result5PLine + result5LR;

                return result5;
        }

        return result1 + result2;
    }

    /**
     * Same pair lookup and node update as getTransferTimeInfo, returned as a Bundle for the edit
     * button's tag. It holds the normalized codes under "prev_station_code" and
     * "next_station_code", and "distance" already divided by 6 into minutes.
     */
    private Bundle getTrandferTimeEditArgument(int position) {
        Bundle bundle = new Bundle();

        int index = position / 2;
        HashMap<Object, Object> prevVO = getItem(index);
        HashMap<Object, Object> nextVO = getItem(index + 1);

        ArrayList<HashMap<Object, Object>> prevTrains = (ArrayList<HashMap<Object, Object>>) prevVO.get("trains");
        ArrayList<HashMap<Object, Object>> nextTrains = (ArrayList<HashMap<Object, Object>>) nextVO.get("trains");

        RouteDetailTrainVO prevTrainData = new RouteDetailTrainVO(prevTrains.get(prevTrains.size() - 1));
        RouteDetailTrainVO nextTrainData = new RouteDetailTrainVO(nextTrains.get(0));

        String preStation = JStringUtil.RapidCodeToNormalCode(prevTrainData.station_code);
        String nextStation = JStringUtil.RapidCodeToNormalCode(nextTrainData.station_code);

        ArrayList<JihachulData> trainVO = (ArrayList<JihachulData>) getItem(index).get("route");
        JihachulData staion = trainVO.get(trainVO.size() - 1);

        TransferEditedStore transferEdit = new TransferEditedStore(this.mContext, this.city_lang);
        Map<String, Object> data = transferEdit.getTransferTime(preStation, nextStation);

        if (data != null) {
            staion.getNode().put("distance", (Integer) data.get("distance") * 6);
        }

        int distance = (int) staion.getNode().get("distance");

        bundle.putString("prev_station_code", preStation);
        bundle.putString("next_station_code", nextStation);
        bundle.putInt("distance", distance / 6);

        return bundle;
    }

    /**
     * Maps the two Korean side words to the Left_ and Right_ strings for lang; anything else,
     * including an empty string, gives "".
     */
    private String replaceLeftOrRight(String info) {
        String result3LR = "";
        switch (info) {
            case "왼쪽":
                result3LR = JStringUtil.getString("Left_" + this.lang);
                break;
            case "오른쪽":
                result3LR = JStringUtil.getString("Right_" + this.lang);
                break;
            default:
                break;
        }
        return result3LR;
    }

    /**
     * Maps each known direction or service qualifier to its localized string wrapped in
     * parentheses. Unknown or empty qualifiers give "", so nothing is added before the side.
     */
    private String replaceUpLineOrDownLine(String info) {
        String result3PLine = "";
        switch (info) {
            case "하행":
                result3PLine = JStringUtil.getString("DownLine_" + this.lang);
                result3PLine = "(" + result3PLine + ")";
                break;
            case "상행":
                result3PLine = JStringUtil.getString("UpLine_" + this.lang);
                result3PLine = "(" + result3PLine + ")";
                break;
            case "급행":
                result3PLine = JStringUtil.getString("Express_" + this.lang);
                result3PLine = "(" + result3PLine + ")";
                break;
            case "완행":
                result3PLine = JStringUtil.getString("SlowTrain_" + this.lang);
                result3PLine = "(" + result3PLine + ")";
                break;
            case "외선성수종착":
                result3PLine = JStringUtil.getString("outSideSungsu_" + this.lang);
                result3PLine = "(" + result3PLine + ")";
                break;
            case "내선신도림종착":
                result3PLine = JStringUtil.getString("inSideShindorim_" + this.lang);
                result3PLine = "(" + result3PLine + ")";
                break;
            case "응암방향":
                result3PLine = JStringUtil.getString("eungam_" + this.lang);
                result3PLine = "(" + result3PLine + ")";
                break;
            case "합정방향":
                result3PLine = JStringUtil.getString("hapjung_" + this.lang);
                result3PLine = "(" + result3PLine + ")";
                break;
            case "구로착발":
                result3PLine = JStringUtil.getString("gurobalchak_" + this.lang);
                result3PLine = "(" + result3PLine + ")";
                break;
            case "용산행":
                result3PLine = JStringUtil.getString("yongsanheng_" + this.lang);
                result3PLine = "(" + result3PLine + ")";
                break;
            case "마천->방화":
                result3PLine = JStringUtil.getString("maToTheBang_" + this.lang);
                result3PLine = "(" + result3PLine + ")";
                break;
            default:
                result3PLine = "";
                break;
        }
        return result3PLine;
    }
    //endregion
}
