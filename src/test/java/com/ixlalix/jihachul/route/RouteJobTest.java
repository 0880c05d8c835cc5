package com.ixlalix.jihachul.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.TestCity;
import com.ixlalix.jihachul.transfer.TransferEditedStore;
import com.ixlalix.jihachul.util.HolidayUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import localserver.LocalServer;

/**
 * Route search from the station popup on the map, the route panel and the route detail, on the sample
 * city at midday on a holiday (line 1 leaves 숲속 every 10 minutes from 05:30, 2 minutes a stop; line 2
 * every 9 minutes; 3 minutes' walk at 중앙; fare 1400).
 */
@RunWith(RobolectricTestRunner.class)
public class RouteJobTest {
    private final TimeZone zone = TimeZone.getDefault();
    private LocalServer server;
    private JihachulActivity activity;

    @Before
    public void openMap() throws Exception {
        // frames follow the clock, so the endless chase of the route balls cannot keep the looper busy
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        int offset = (12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 24) % 24;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 14 ? offset - 24 : offset)));
        HolidayUtil.getInstance().setHoliday(true);
        server = LocalServer.start();
        System.setProperty("jihachul.server", server.baseUrl());
        Robolectric.setupContentProvider(InitializationProvider.class);
        TestCity.installMap(RuntimeEnvironment.getApplication(), "seoul_e");
        activity = Robolectric.buildActivity(JihachulActivity.class).setup().get();
        TestCity.pump(() -> false, 10);
    }

    @After
    public void close() {
        server.stop();
        System.clearProperty("jihachul.server");
        TimeZone.setDefault(zone);
        HolidayUtil.getInstance().setHoliday(false);
    }

    /** 숲속 (line 1) to 남문 (line 2), set with the popup's buttons: through 중앙 with one transfer and the sample fare. */
    @Test
    public void fastestRouteChangesAtTheTransferStationAndShowsTheFare() {
        route();
        List<String> codes = new ArrayList<>();
        for (JihachulData station : activity.stationArray) {
            codes.add(station.getCode() + (station.getNode() != null && (int) station.getNode().get("exchange") == 1 ? "*" : ""));
        }
        assertEquals(List.of("101", "102", "103*", "202", "203", "204"), codes);
        assertEquals("Forest", text(activity.findViewById(R.id.tv_subway_v2_route_start_station_name)));
        assertEquals("South Gate", text(activity.findViewById(R.id.tv_subway_v2_route_end_station_name)));
        assertEquals("1", text(activity.findViewById(R.id.tv_subway_v2_route_info_content_3)));
        assertEquals("1,400", text(activity.findViewById(R.id.tv_subway_v2_route_info_content_4)));
    }

    /**
     * The detail boards the next train the timetable lists at 숲속; a 15-minute transfer edit is stored,
     * sent as a survey and makes the line 2 train and the arrival later.
     */
    @Test
    public void detailChainsFromTheTimetableAndFromAnEditedTransfer() {
        String next = nextDeparture();
        route();
        String nextAfter = nextDeparture();
        activity.findViewById(R.id.btn_subway_v2_route_detail_button).performClick();
        List<String> before = times();
        assertTrue(before.get(0), before.get(0).equals(next) || before.get(0).equals(nextAfter));

        View edit = transferEdit();
        ((Spinner) edit.findViewById(R.id.spinner1)).setSelection(14);
        TestCity.pump(() -> false, 2);
        edit.findViewById(R.id.doneButton).performClick();
        TestCity.pump(() -> server.surveys.size() > 0, 50);
        assertEquals("15", server.surveys.get(0).get("minute"));
        assertEquals(15, new TransferEditedStore(activity, "seoul_e").getTransferTime("103", "202").get("distance"));
        List<String> after = times();
        assertEquals(before.get(1), after.get(1));
        assertTrue(after.get(2).compareTo(minutesLater(after.get(1), 15)) >= 0);
        assertTrue(after.get(3).compareTo(before.get(3)) > 0);
    }

    /** Done on the transfer edit with nothing chosen stores no edit and sends no survey. */
    @Test
    public void transferEditDoneWithoutChoiceChangesNothing() {
        route();
        activity.findViewById(R.id.btn_subway_v2_route_detail_button).performClick();
        times();
        transferEdit().findViewById(R.id.doneButton).performClick();
        TestCity.pump(() -> server.surveys.size() > 0, 20);
        assertEquals(0, server.surveys.size());
        assertNull(new TransferEditedStore(activity, "seoul_e").getTransferTime("103", "202"));
    }

    /** An arrival exit side with a train but no "/", such as "(하행)오른쪽", is shown on the detail's last row. */
    @Test
    public void detailShowsAnArrivalExitSideWithoutASlash() {
        try (SQLiteDatabase zdb = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("seoul.zdb").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            zdb.execSQL("UPDATE ZInformation SET Zexit_door = ? WHERE Zstation_code = ?", new Object[]{"(하행)오른쪽", "204"});
        }
        route();
        activity.findViewById(R.id.btn_subway_v2_route_detail_button).performClick();
        times();
        RecyclerView list = activity.findViewById(R.id.lv_subway_v2_route_detail_list);
        assertEquals("Doors open : (Down)Right", text(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_subway_v2_route_list_item_fast_transfer)));
    }

    /** Opens the transfer-time edit of the detail's transfer row. */
    private View transferEdit() {
        RecyclerView list = activity.findViewById(R.id.lv_subway_v2_route_detail_list);
        list.getChildAt(1).findViewById(R.id.tv_subway_v2_route_list_item_transfer_time_edit).performClick();
        TestCity.pump(() -> false, 5);
        RouteDetailTransferEditDialog dialog = (RouteDetailTransferEditDialog) activity.getSupportFragmentManager().findFragmentByTag("RouteDetailTransferEditDialog");
        return dialog.getDialog().getWindow().getDecorView();
    }

    private void route() {
        TestCity.tap(activity, 200, 300, R.id.startButton);
        TestCity.tap(activity, 600, 700, R.id.stopButton);
        TestCity.pump(() -> activity.routeInfoView != null && !"-".equals(text(activity.findViewById(R.id.tv_subway_v2_route_info_content_1))), 50);
    }

    /** The detail rows' times (board, alight for each segment) once the list is laid out. */
    private List<String> times() {
        TestCity.pump(() -> false, 20);
        RecyclerView list = activity.findViewById(R.id.lv_subway_v2_route_detail_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<String> times = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            times.add(text(list.getChildAt(i).findViewById(R.id.tv_subway_v2_route_list_item_time)));
        }
        return times;
    }

    /** The next departure from 숲속 towards 항구 on a holiday, as HH:MM. */
    private static String nextDeparture() {
        String now = String.format("%1$tH:%1$tM:%1$tS", Calendar.getInstance());
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("seoul.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor next = db.rawQuery("select min(minutes) from schedules where station_code = ? and direction = ? and day_type = ? and minutes >= ?", new String[]{"101", "1", "3", now})) {
            next.moveToFirst();
            return next.getString(0).substring(0, 5);
        }
    }

    private static String minutesLater(String hhmm, int minutes) {
        int m = Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3)) + minutes;
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
