package com.ixlalix.jihachul.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.TestCity;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.util.HolidayUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.Supplier;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class BookmarkFragmentTest {
    private final TimeZone zone = TimeZone.getDefault();
    private LocalServer server;

    @After
    public void restore() {
        server.stop();
        System.clearProperty("jihachul.server");
        TimeZone.setDefault(zone);
        HolidayUtil.getInstance().setHoliday(false);
    }

    /**
     * A station and a route bookmarked as the app stores them are listed from the main menu's bookmark
     * button; the station shows its next departure, and tapping the route computes it on the map.
     */
    @Test
    public void bookmarksAreListedAndTheRouteRowComputesTheRoute() throws Exception {
        server = LocalServer.start();
        System.setProperty("jihachul.server", server.baseUrl());
        // midday on a holiday: line 1 leaves 숲속 towards 항구 at 05:30 and every 10 minutes
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))));
        HolidayUtil.getInstance().setHoliday(true);
        Context context = RuntimeEnvironment.getApplication();
        TestCity.installMap(context, "seoul_e");
        ZModeDataBase_Store zdb = new ZModeDataBase_Store(context, "seoul_e.zdb");
        FavorateDataBase favorites = new FavorateDataBase(context, "favorate.db");
        favorites.putFavorateInThisStation(zdb.getJihachulForStationCode("101"), "seoul_e");
        favorites.putFavorateInThisRoute(zdb.getJihachulForStationCode("102"), null, zdb.getJihachulForStationCode("204"), "seoul_e");

        Robolectric.setupContentProvider(InitializationProvider.class);
        JihachulActivity activity = Robolectric.buildActivity(JihachulActivity.class).setup().get();
        String before = nextDeparture();
        activity.findViewById(R.id.BookmarkListButton).performClick();
        ListView list = waitFor(() -> activity.findViewById(R.id.infoListView));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View station = list.getChildAt(0);
        assertEquals("Forest", text(station, R.id.tv_subway_v2_bookmark_cell_0_station_name));
        String label = text(station, R.id.tv_subway_v2_bookmark_cell_0_time_label);
        assertTrue(label, label.equals(before + " (Harbour)") || label.equals(nextDeparture() + " (Harbour)"));
        View route = list.getChildAt(1);
        assertEquals("Market", text(route, R.id.tv_subway_v2_bookmark_cell_1_start_station_name));
        assertEquals("South Gate", text(route, R.id.tv_subway_v2_bookmark_cell_1_end_station_name));

        route.performClick();
        TextView end = waitFor(() -> activity.findViewById(R.id.tv_subway_v2_route_end_station_name));
        assertEquals("Market", ((TextView) activity.findViewById(R.id.tv_subway_v2_route_start_station_name)).getText().toString());
        assertEquals("South Gate", end.getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_subway_v2_route_info_content_2)).getText().toString());
    }

    /**
     * Opening the bookmark list renumbers it in the order shown: two routes from one start station keep
     * their own places around a route between them.
     */
    @Test
    public void routesFromOneStartKeepTheirOrderWhenTheListIsRenumbered() throws Exception {
        server = LocalServer.start();
        System.setProperty("jihachul.server", server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        TestCity.installMap(context, "seoul_e");
        ZModeDataBase_Store zdb = new ZModeDataBase_Store(context, "seoul_e.zdb");
        FavorateDataBase favorites = new FavorateDataBase(context, "favorate.db");
        favorites.putFavorateInThisRoute(zdb.getJihachulForStationCode("102"), null, zdb.getJihachulForStationCode("204"), "seoul_e");
        favorites.putFavorateInThisRoute(zdb.getJihachulForStationCode("101"), null, zdb.getJihachulForStationCode("204"), "seoul_e");
        favorites.putFavorateInThisRoute(zdb.getJihachulForStationCode("102"), null, zdb.getJihachulForStationCode("201"), "seoul_e");

        Robolectric.setupContentProvider(InitializationProvider.class);
        JihachulActivity activity = Robolectric.buildActivity(JihachulActivity.class).setup().get();
        activity.findViewById(R.id.BookmarkListButton).performClick();
        waitFor(() -> activity.findViewById(R.id.infoListView));

        StringBuilder order = new StringBuilder();
        for (Favorate route : favorites.getAllFavorateWithCity("seoul_e")) {
            order.append(route.getStation_code()).append('>').append(route.getE_station_code()).append(' ');
        }
        assertEquals("102>204 101>204 102>201 ", order.toString());
    }

    /** Now rounded up to the next ten minutes, as "HH:mm". */
    private static String nextDeparture() {
        Calendar now = Calendar.getInstance();
        int minutes = (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + 9) / 10 * 10;
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T> T waitFor(Supplier<T> view) throws InterruptedException {
        for (int i = 0; i < 100 && view.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return view.get();
    }
}
