/*
 * Keeps the route alarm setup as one JSON object that is saved to and loaded from a single
 * preference entry. The top level holds the route's start and end station codes and times, the
 * alert type, the lead time in minutes as a string, and a list of per-station entries.
 * getAlarmArrayList and setAlarmArrayList convert that list to and from RouteDetailAlramItem
 * objects. Setters change only memory, so callers load, edit, and then call saveData.
 * startAlarmService schedules one alarm clock per enabled entry, firing RouteDetailAlarmReceiver,
 * which reads the same record back and finds the entry by its list position.
 */
package com.ixlalix.jihachul.routealarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixlalix.jihachul.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouteDetailAlarmVO {
    /**
     * The whole state: every getter and setter reads or writes this object, and only saveData and
     * clearData write it to preferences.
     */
    private JSONObject mJSONObject;

    private static final String START_STATION_CODE  = "START_STATION_CODE";
    private static final String END_STATION_CODE    = "END_STATION_CODE";
    private static final String START_STATION_TIME  = "START_STATION_TIME";
    private static final String END_STATION_TIME    = "END_STATION_TIME";
    private static final String ALARM_ALERT_TYPE    = "ALARM_ALERT_TYPE";

    private static final String ALARM_BEFOR_TIME_TYPE = "ALARM_BEFOR_TIME_TYPE";

    private static final String ALARM_DATA_LIST                = "ALARM_DATA_LIST";
    private static final String ALARM_DATA_START_STATION_CODE  = "ALARM_DATA_START_STATION_CODE";
    private static final String ALARM_DATA_START_LINE_NAME     = "ALARM_DATA_START_LINE_NAME";
    private static final String ALARM_DATA_END_STATION_CODE    = "ALARM_DATA_END_STATION_CODE";
    private static final String ALARM_DATA_END_LINE_NAME       = "ALARM_DATA_END_LINE_NAME";
    private static final String ALARM_DATA_START_STATION_TIME  = "ALARM_DATA_START_STATION_TIME";
    private static final String ALARM_DATA_END_STATION_TIME    = "ALARM_DATA_END_STATION_TIME";
    private static final String ALARM_DATA_STATION_NAME_K      = "ALARM_DATA_STATION_NAME_K";
    private static final String ALARM_DATA_STATION_NAME_E      = "ALARM_DATA_STATION_NAME_E";
    private static final String ALARM_DATA_STATION_NAME_J      = "ALARM_DATA_STATION_NAME_J";
    private static final String ALARM_DATA_ENABLE_YN           = "ALARM_DATA_ENABLE_YN";


    public RouteDetailAlarmVO() {
        mJSONObject = new JSONObject();
    }

    public String toString() {
        return mJSONObject.toString();
    }

    /**
     * On a parse failure the previous object is kept and false is returned.
     */
    public boolean setData(String value) {
        try {
            mJSONObject = new JSONObject(value);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores the whole object as text under one fixed key, replacing whatever was stored there
     * before.
     */
    public boolean saveData(Context context) {
        try {
            PreferenceUtil.setProperty(context, "RouteDetailAlarmVO", mJSONObject.toString());
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * An absent or unparsable entry resets to an empty object and returns false, so getters then
     * give null and the alarm list comes back empty.
     */
    public boolean loadData(Context context) {
        String rawData = PreferenceUtil.getProperty(context, "RouteDetailAlarmVO", null);

        try {
            mJSONObject = new JSONObject(rawData);
            return true;
        }
        catch (Exception e) {
            mJSONObject = new JSONObject();
            return false;
        }
    }

    /**
     * Resets both memory and the stored entry but cancels no scheduled alarms. stopAlarmService
     * can only cancel entries it can still read, so it has to run before this.
     */
    public void clearData(Context context) {
        mJSONObject = new JSONObject();
        PreferenceUtil.setProperty(context, "RouteDetailAlarmVO", mJSONObject.toString());
    }

    public String getStartStationCode() {
        // optString with a null fallback returns null when the key is absent; isExistAlarmData
        // relies on that to recognise an empty record.
        return mJSONObject.optString(START_STATION_CODE, null);
    }

    public void setStartStationCode(String value) {
        try {
            // Putting a null value removes the key, so the getter then returns null again.
            mJSONObject.put(START_STATION_CODE, value);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getEndStationCode() {
        return mJSONObject.optString(END_STATION_CODE, null);
    }

    public void setEndStationCode(String value) {
        try {
            mJSONObject.put(END_STATION_CODE, value);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getStartStationTime() {
        return mJSONObject.optString(START_STATION_TIME, null);
    }

    public void setStartStationTime(String value) {
        try {
            mJSONObject.put(START_STATION_TIME, value);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getEndStationTime() {
        return mJSONObject.optString(END_STATION_TIME, null);
    }

    public void setEndStationTime(String value) {
        try {
            mJSONObject.put(END_STATION_TIME, value);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAlertType() {
        return mJSONObject.optString(ALARM_ALERT_TYPE, null);
    }

    public void setAlertType(String value) {
        try {
            mJSONObject.put(ALARM_ALERT_TYPE, value);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lead time is kept as text and parsed with Integer.valueOf wherever it is used, so a
     * non-numeric value makes those time calculations throw.
     */
    public void setBeforeTimeType(String value) {
        try {
            mJSONObject.put(ALARM_BEFOR_TIME_TYPE, value);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getBeforeTimetType() {
        return mJSONObject.optString(ALARM_BEFOR_TIME_TYPE, null);
    }

    /**
     * Builds fresh item objects from the stored array on every call. Changes to the returned list
     * or its items are kept only after setAlarmArrayList and saveData. A missing list, or any
     * element that is not an object, yields an empty list.
     */
    public ArrayList<RouteDetailAlramItem> getAlarmArrayList() {
        try {
            JSONArray jsonArray = mJSONObject.getJSONArray(ALARM_DATA_LIST);
            ArrayList<RouteDetailAlramItem> alarArrayList = new ArrayList<RouteDetailAlramItem>();

            for(int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.getJSONObject(i);

                RouteDetailAlramItem alarmItemVO  = new RouteDetailAlramItem();

                alarmItemVO.startStationCode  = jsonObject.optString(ALARM_DATA_START_STATION_CODE, null);
                alarmItemVO.startLineName     = jsonObject.optString(ALARM_DATA_START_LINE_NAME, null);
                alarmItemVO.endStationCode    = jsonObject.optString(ALARM_DATA_END_STATION_CODE, null);
                alarmItemVO.endLineName       = jsonObject.optString(ALARM_DATA_END_LINE_NAME, null);
                alarmItemVO.startStationTime  = jsonObject.optString(ALARM_DATA_START_STATION_TIME, null);
                alarmItemVO.endStationTime    = jsonObject.optString(ALARM_DATA_END_STATION_TIME, null);
                alarmItemVO.stationNameK      = jsonObject.optString(ALARM_DATA_STATION_NAME_K, null);
                alarmItemVO.stationNameE      = jsonObject.optString(ALARM_DATA_STATION_NAME_E, null);
                alarmItemVO.stationNameJ      = jsonObject.optString(ALARM_DATA_STATION_NAME_J, null);
                // An entry without a flag counts as disabled.
                alarmItemVO.isEnableYN        = jsonObject.optString(ALARM_DATA_ENABLE_YN, "N");

                alarArrayList.add(alarmItemVO);
            }

            return alarArrayList;
        }
        catch (Exception e) {
            return new ArrayList<RouteDetailAlramItem>();
        }
    }

    /**
     * Replaces the whole stored array with the given items in order; list position is what the
     * alarm actions refer to. Null fields are left out of the entry rather than written.
     */
    public void setAlarmArrayList(ArrayList<RouteDetailAlramItem> value) {
        try {
            JSONArray jsonArray = new JSONArray();

            for (RouteDetailAlramItem alarmItemVO : value) {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put(ALARM_DATA_START_STATION_CODE, alarmItemVO.startStationCode);
                jsonObject.put(ALARM_DATA_START_LINE_NAME, alarmItemVO.startLineName);
                jsonObject.put(ALARM_DATA_END_STATION_CODE, alarmItemVO.endStationCode);
                jsonObject.put(ALARM_DATA_END_LINE_NAME, alarmItemVO.endLineName);
                jsonObject.put(ALARM_DATA_START_STATION_TIME, alarmItemVO.startStationTime);
                jsonObject.put(ALARM_DATA_END_STATION_TIME, alarmItemVO.endStationTime);
                jsonObject.put(ALARM_DATA_STATION_NAME_K, alarmItemVO.stationNameK);
                jsonObject.put(ALARM_DATA_STATION_NAME_E, alarmItemVO.stationNameE);
                jsonObject.put(ALARM_DATA_STATION_NAME_J, alarmItemVO.stationNameJ);
                jsonObject.put(ALARM_DATA_ENABLE_YN, alarmItemVO.isEnableYN);

                jsonArray.put(jsonObject);
            }

            mJSONObject.put(ALARM_DATA_LIST, jsonArray);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a stored route exists, matches all four given values exactly, and still has a
     * future alarm. A match with no future alarm clears the stored record as a side effect; a
     * mismatch or an empty record leaves storage alone.
     */
    public boolean isExistAlarmData(Context context, String start_station_code, String end_station_code, String start_station_time, String end_station_time) {
        try {
            if (getStartStationCode() == null || getEndStationCode() == null || getStartStationTime() == null || getEndStationTime() == null)
                return false;
            else if (   getStartStationCode().equals(start_station_code) &&
                        getEndStationCode().equals(end_station_code) &&
                        getStartStationTime().equals(start_station_time) &&
                        getEndStationTime().equals(end_station_time)) {

                if (isEnableAlarmArray())
                    return true;
                else {
                    clearData(context);
                    return false;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Looks for any enabled entry whose alarm time is still ahead. The entry's end time, as
     * hours:minutes:seconds, is applied to today's date and the lead time is subtracted. With
     * "08:30:00" and a lead of "3" the alarm is at 08:27:00 today, and the result is true only if
     * now is earlier. A parse error in any entry ends the scan with false.
     */
    public boolean isEnableAlarmArray() {
        ArrayList<RouteDetailAlramItem> alarmArrayList = getAlarmArrayList();

        if (alarmArrayList != null) {
            try {
                if (alarmArrayList.size() > 0) {
                    ArrayList<RouteDetailAlramItem> mTempArray = getAlarmArrayList();

                    for(RouteDetailAlramItem itemVO : mTempArray) {
                        if (itemVO.isEnableYN.equals("Y")) {
                            String[] myData = itemVO.endStationTime.split("\\:");

                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(myData[0]));
                            calendar.set(Calendar.MINUTE, Integer.valueOf(myData[1]));
                            calendar.set(Calendar.SECOND, Integer.valueOf(myData[2]));

                            int beforeMin             = Integer.valueOf(getBeforeTimetType());
                            long afterTimeMillis      = calendar.getTimeInMillis();
                            long beforeTimeMillis     = afterTimeMillis - (beforeMin*60000);

                            long nowTime = System.currentTimeMillis();

                            if (nowTime < beforeTimeMillis)
                                return true;
                        }
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Schedules an alarm clock for each enabled entry at its end time minus the lead time, on
     * today's date as in isEnableAlarmArray. An entry that fails to parse is skipped and the rest
     * are still scheduled.
     */
    public void startAlarmService(Context context, String city_text, String lang) {
        ArrayList<RouteDetailAlramItem> alarmArrayList = getAlarmArrayList();

        int i = 0;
        for (RouteDetailAlramItem itemVO : alarmArrayList) {
            if (itemVO.isEnableYN.equals("Y")) {
                try {
                    String[] myData = itemVO.endStationTime.split("\\:");

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(myData[0]));
                    calendar.set(Calendar.MINUTE, Integer.valueOf(myData[1]));
                    calendar.set(Calendar.SECOND, Integer.valueOf(myData[2]));

                    int beforeMin          = Integer.valueOf(getBeforeTimetType());
                    // With end time "18:05:30" and a lead of "5", 5 × 60000 ms is subtracted and
                    // the alarm fires at 18:00:30 today.
                    long alarmTimeMillis   = calendar.getTimeInMillis() - (beforeMin*60000);

                    Intent alarmIntent = new Intent(context, RouteDetailAlarmReceiver.class);
                    alarmIntent.putExtra("city_text", city_text);
                    alarmIntent.putExtra("lang", lang);
                    // The counter advances for every entry, enabled or not, so this suffix equals
                    // the entry's list position that the receiver reads back.
                    alarmIntent.setAction("notification_"+String.valueOf(i));

                    // Every entry uses the same request code, but their differing actions keep the
                    // pending intents apart. FLAG_UPDATE_CURRENT refreshes the extras of one
                    // already pending.
                    PendingIntent pIntent = PendingIntent.getBroadcast(context, -1, alarmIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);

                    AlarmManager mAlarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                    // The same pending intent serves as the alarm clock's show intent and as the
                    // operation fired at the trigger time.
                    mAlarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(alarmTimeMillis, pIntent), pIntent);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            i++;
        }
    }

    /**
     * Cancels by rebuilding the same action, component and flags as startAlarmService. Extras play
     * no part in the match. Only items still marked "Y" are cancelled, so this must run before
     * flags change.
     */
    public void stopAlarmService(Context context, String city_text, String lang) {
        ArrayList<RouteDetailAlramItem> alarmArrayList = getAlarmArrayList();

        int i = 0;
        for (RouteDetailAlramItem itemVO : alarmArrayList) {
            if (itemVO.isEnableYN.equals("Y")) {
                try {
                    String[] myData = itemVO.endStationTime.split("\\:");

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(myData[0]));
                    calendar.set(Calendar.MINUTE, Integer.valueOf(myData[1]));
                    calendar.set(Calendar.SECOND, Integer.valueOf(myData[2]));

                    int beforeMin          = Integer.valueOf(getBeforeTimetType());
                    long alarmTimeMillis   = calendar.getTimeInMillis() - (beforeMin*60000);

                    Intent alarmIntent = new Intent(context, RouteDetailAlarmReceiver.class);
                    alarmIntent.putExtra("city_text", city_text);
                    alarmIntent.putExtra("lang", lang);
                    alarmIntent.setAction("notification_"+String.valueOf(i));

                    PendingIntent pIntent = PendingIntent.getBroadcast(context, -1, alarmIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);

                    AlarmManager mAlarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                    // Cancelling a pending intent that has no alarm scheduled has no effect.
                    mAlarmManager.cancel(pIntent);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            i++;
        }
    }
}
