package com.ixlalix.jihachul.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.TestCity;
import com.ixlalix.jihachul.common.ViewTouchImage;
import com.ixlalix.jihachul.information.JihachulInfomationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.TimeZone;

import localserver.LocalServer;

/** The map screen of the sample city seoul: tapping 중앙 (103 on line 1, 202 on line 2, map point 600,300). */
@RunWith(RobolectricTestRunner.class)
public class StationTapTest {
    private LocalServer server;
    private ActivityController<JihachulActivity> controller;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void startMap() throws Exception {
        server = LocalServer.start();
        System.setProperty("jihachul.server", server.baseUrl());
        TestCity.installMap(RuntimeEnvironment.getApplication(), "seoul_e");
        Robolectric.setupContentProvider(InitializationProvider.class);
        controller = Robolectric.buildActivity(JihachulActivity.class).setup();
        pump(5);
    }

    @After
    public void stop() {
        TimeZone.setDefault(zone);
        server.stop();
        System.clearProperty("jihachul.server");
    }

    private static void pump(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Taps the map where the sample station 중앙 is drawn (a seoul map point is its image pixel). */
    private JihachulActivity tapCentral() throws InterruptedException {
        JihachulActivity activity = controller.get();
        ViewTouchImage map = (ViewTouchImage) ((ViewGroup) activity.findViewById(R.id.mainView)).getChildAt(0);
        float[] pos = map.getContentPos();
        float x = pos[2] + 600 * pos[0], y = pos[5] + 300 * pos[4];
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        pump(10);
        return activity;
    }

    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.stationTitleText)).getText().toString();
    }

    @Test
    public void tappingTransferStationShowsItsNameAndBothLineMarks() throws Exception {
        JihachulActivity activity = tapCentral();
        assertEquals("Central 중앙 (103)", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_subway_v2_station_mark_1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_subway_v2_station_mark_2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_subway_v2_station_mark_3).getVisibility());
    }

    /** A rotation rebuilds the open popup for the line the user chose, not for the first line. */
    @Test
    public void rotationKeepsTheChosenLine() throws Exception {
        JihachulActivity activity = tapCentral();
        activity.findViewById(R.id.btn_subway_v2_station_mark_2).performClick();
        pump(2);
        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(land);
        pump(2);
        assertEquals("Central 중앙 (202)", title(activity));
        assertTrue(activity.findViewById(R.id.btn_subway_v2_station_mark_2).isSelected());
    }

    /**
     * The timetable tab, opened from the popup, lists this hour's weekday departures at 103 in both
     * directions (line 1: every 6 minutes from 05:30 at either end, 2 minutes a stop) and marks the
     * next one. The clock's zone is set so the hour is 10:xx, within service hours.
     */
    @Test
    public void timetableTabShowsTheDeparturesOfTheCurrentHour() throws Exception {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = (10 - utcHour + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 14 ? offset - 24 : offset)));
        JihachulActivity activity = tapCentral();
        activity.findViewById(R.id.timetableButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        JihachulInfomationActivity info = Robolectric.buildActivity(JihachulInfomationActivity.class, intent).setup().get();
        pump(3);
        info.findViewById(R.id.tv_subway_v2_station_time_info_weekdays).performClick();
        pump(3);

        View row = ((ListView) info.findViewById(R.id.lv_subway_v2_station_time_listview)).getChildAt(0);
        assertEquals("10", ((TextView) row.findViewById(R.id.tv_subway_v2_station_time_info_label)).getText().toString());
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        StringBuilder harbour = new StringBuilder(), forest = new StringBuilder();
        String next = null;
        for (int m = 4; m < 60; m += 6) {
            harbour.append(String.format("%02d(Harbour)\n", m));
            if (next == null && m >= minute) next = String.format("%02d(Harbour)", m);
        }
        for (int m = 2; m < 60; m += 6) forest.append(String.format("%02d(Forest)\n", m));
        TextView ascending = row.findViewById(R.id.tv_subway_v2_station_time_info_accending_view);
        assertEquals(harbour.toString(), ascending.getText().toString());
        assertEquals(forest.toString(), ((TextView) row.findViewById(R.id.tv_subway_v2_station_time_info_deccending_view)).getText().toString());
        if (next != null) {
            Spanned text = (Spanned) ascending.getText();
            ForegroundColorSpan mark = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
            assertEquals(next, text.subSequence(text.getSpanStart(mark), text.getSpanEnd(mark)).toString());
        }
    }

    /**
     * The information tab, opened from the popup, reads an exit side with a train but no "/", such as
     * "(상행)왼쪽", and goes on to the crossing row after it.
     */
    @Test
    public void informationTabShowsAnExitSideWithoutASlash() throws Exception {
        SQLiteDatabase zdb = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("seoul.zdb").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        zdb.execSQL("UPDATE ZInformation SET Zexit_door = ? WHERE Zstation_code = ?", new Object[]{"(상행)왼쪽", "103"});
        zdb.close();
        JihachulActivity activity = tapCentral();
        activity.findViewById(R.id.stationInfoButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        JihachulInfomationActivity info = Robolectric.buildActivity(JihachulInfomationActivity.class, intent).setup().get();
        pump(3);
        assertEquals("(Up)Left", ((TextView) info.findViewById(R.id.tv_subway_v2_station_info_facilites_content_01)).getText().toString());
        assertEquals("Not possible", ((TextView) info.findViewById(R.id.tv_subway_v2_station_info_facilites_content_02)).getText().toString());
    }
}
