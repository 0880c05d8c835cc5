/*
 * Keeps the update-popup choice (ALWAYS to DO_NOT) and a millisecond timestamp derived from it in
 * the UpdatePopupSetting preferences. setUpdatePopupLater writes both values, and
 * getUpdatePopupLater and getTime read them back. For each country it also records the last update
 * date in its own preferences file, falling back to the date held in that country's original
 * database version. The notice getters read from files named "notice" plus the id before the first
 * underscore, and the text after the underscore picks the language.
 */
package com.ixlalix.jihachul.util;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.jihachul;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class UpdatePopupUtil {

    private static final String UPDATE_POPUP_SETTING = "UpdatePopupSetting";
    private static final String POPUP_TIMING = "popup timing";
    private static final String POPUP_TIMER = "popup timer";
    private static final String LAST_UPDATE = "last_update_";

    public static final int ALWAYS = 0;
    public static final int ONCE_A_DAY = 1;
    public static final int ONCE_A_WEEK = 2;
    public static final int ONCE_A_MONTH = 3;
    public static final int DO_NOT = 4;

    public static String[] month = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    /**
     * 팝업 설정 값 불러오기
     *
     * @return
     */
    public static int getUpdatePopupLater() {

        Context context = jihachul.getContext();

        SharedPreferences sf = context.getSharedPreferences(UPDATE_POPUP_SETTING, MODE_PRIVATE);

        // Defaults to ALWAYS when nothing has been saved yet.
        return sf.getInt(POPUP_TIMING, ALWAYS);
    }

    /**
     * 팝업 설정값 저장
     *
     * @param i
     */

    public static void setUpdatePopupLater(int i) {

        Context context = jihachul.getContext();

        SharedPreferences sf = context.getSharedPreferences(UPDATE_POPUP_SETTING, MODE_PRIVATE);

        SharedPreferences.Editor editor = sf.edit();

        editor.putInt(POPUP_TIMING, i);

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        long hour, date1, month = 0;

        // Works out the hours left until hour 23, the days until day-of-week 7 and the days until
        // day-of-month 31, counted from now. The switch then reuses month to hold the final
        // timestamp.
        hour = calendar.getMaximum(Calendar.HOUR_OF_DAY) - calendar.get(Calendar.HOUR_OF_DAY);
        date1 = calendar.getMaximum(Calendar.DAY_OF_WEEK) - calendar.get(Calendar.DAY_OF_WEEK);
        month = calendar.getMaximum(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH);

        switch (i) {
            case ALWAYS:
                month = 0;
                break;
            case ONCE_A_DAY:
                // Adds whole hours to the current instant: at 15:40, hour is 23 - 15 = 8, so the
                // timer lands at 23:40 the same day.
                month = date.getTime() + (hour * 60 * 60 * 1000);
                break;
            case ONCE_A_WEEK:
                // On a Tuesday, DAY_OF_WEEK is 3, so date1 = 7 - 3 = 4 days are added to now.
                month = date.getTime() + (date1 * 24 * 60 * 60 * 1000);
                break;

            case ONCE_A_MONTH:
                // month still holds the day count here: on the 10th it is 31 - 10 = 21, so the
                // timer is now plus 21 days. getMaximum gives 31 whatever the current month's
                // length.
                month = date.getTime() + (month * 24 * 60 * 60 * 1000);
                break;
            case DO_NOT:
            default:
                // ALWAYS, DO_NOT and any unknown value all store 0 as the timer.
                month = 0;
                break;
        }
        editor.putLong(POPUP_TIMER, new Date(month).getTime());

        if (editor.commit()) {
            Log.i("popup", "update popup later ok");
        }
    }

    /**
     * 저장된 팝업 타이머 시간 얻기
     *
     * @return time
     */
    public static long getTime() {

        Context context = jihachul.getContext();

        SharedPreferences sf = context.getSharedPreferences(UPDATE_POPUP_SETTING, MODE_PRIVATE);

        // Days left are computed only for the log, and TimeUnit.convert truncates, so 36 hours
        // left logs 1. The caller gets the raw stored timestamp, or 0 if none is stored.
        long time = TimeUnit.DAYS.convert(sf.getLong(POPUP_TIMER, 0) - System.currentTimeMillis(), TimeUnit.MILLISECONDS);

        Log.d("time", time + "일");

        return sf.getLong(POPUP_TIMER, 0);
    }

    public static void setLastUpdateDate(String country) {
        Calendar calendar = Calendar.getInstance();

        Context context = jihachul.getContext();

        SharedPreferences sp = context.getSharedPreferences(LAST_UPDATE + country, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        editor.putInt("year", calendar.get(Calendar.YEAR));
        // The month is stored 1-based by adding 1 to Calendar.MONTH, which matches the month
        // digits parsed from the database version in getLastUpdateDate.
        editor.putInt("month", calendar.get(Calendar.MONTH) + 1);
        editor.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));

        if (editor.commit()) {
            IdLog.d(LAST_UPDATE + country, calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + " " + calendar.get(Calendar.DATE));
        }
    }

    public static int[] getLastUpdateDate(String country) {

        Context context = jihachul.getContext();

        int[] arr = new int[3];

        SharedPreferences sp = context.getSharedPreferences(LAST_UPDATE + country, Context.MODE_PRIVATE);

        OriginDatabaseStore originDatabaseStore = new OriginDatabaseStore(context, country + ".db");

        String lastUpdateDate = originDatabaseStore.getOriginDbVersion();

        // Each default is parsed from the version string: characters 0-3 give the year, 4-5 the
        // month and 6-7 the day. The parse runs even when a saved value exists, so the version
        // needs at least eight leading digits.
        arr[0] = sp.getInt("year", Integer.parseInt(lastUpdateDate.substring(0, 4)));
        arr[1] = sp.getInt("month", Integer.parseInt(lastUpdateDate.substring(4, 6)));
        arr[2] = sp.getInt("day", Integer.parseInt(lastUpdateDate.substring(6, 8)));

        return arr;
    }

    public static int getNoticeAlarm_type(String s) {

        // Only the part before the first underscore names the preferences file, so "7_k" and "7"
        // both read "notice7".
        if (s.contains("_")) {
            s = s.substring(0, s.indexOf("_"));
        }

        Context context = jihachul.getContext();

        SharedPreferences sharedPreferences = context.getSharedPreferences("notice" + s, MODE_PRIVATE);

        // alarm_type is stored as a long and narrowed to int, and -1 is returned when nothing was
        // saved.
        return (int) sharedPreferences.getLong("alarm_type", -1);
    }

    public static String getNoticeDateString(String s) {

        if (s.contains("_")) {
            s = s.substring(0, s.indexOf("_"));
        }

        Context context = jihachul.getContext();

        SharedPreferences sp = context.getSharedPreferences("notice" + s, MODE_PRIVATE);

        return sp.getString("created_date", "");
    }

    public static String getNoticeTitle(String s) {

        // The text after the first underscore picks the language, so "7_e" reads title_en from
        // "notice7". Without an underscore, indexOf gives -1, s1 becomes the whole string, and
        // unless that string is e, j or k the result is null.
        String s1 = s.substring(s.indexOf("_") + 1);

        if (s.contains("_")) {
            s = s.substring(0, s.indexOf("_"));
        }

        Context context = jihachul.getContext();

        SharedPreferences sp = context.getSharedPreferences("notice" + s, MODE_PRIVATE);

        switch (s1) {
            case "e":
                return sp.getString("title_en", null);
            case "j":
                return sp.getString("title_jp", null);
            case "k":
                return sp.getString("title_kr", null);
            default:
                return null;
        }
    }

    public static String getNoticeBody(String s) {

        // Splits the key the same way as getNoticeTitle, but reads body_en, body_jp or body_kr.
        String s1 = s.substring(s.indexOf("_") + 1);

        if (s.contains("_")) {
            s = s.substring(0, s.indexOf("_"));
        }

        Context context = jihachul.getContext();

        SharedPreferences sp = context.getSharedPreferences("notice" + s, MODE_PRIVATE);

        switch (s1) {
            case "e":
                return sp.getString("body_en", null);
            case "j":
                return sp.getString("body_jp", null);
            case "k":
                return sp.getString("body_kr", null);
            default:
                return null;
        }
    }

}
