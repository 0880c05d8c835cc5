package com.ixlalix.jihachul.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.google.android.gms.maps.model.Marker;
import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.TestCity;
import com.ixlalix.jihachul.api.MalangAPI;
import com.ixlalix.jihachul.api.callback.RequestCallback;
import com.ixlalix.jihachul.api.scheme.SubwayExit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/** The search screen opened from the main menu of an installed map, with the local server behind it. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    private LocalServer server;
    private JihachulActivity activity;

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("jihachul.server");
    }

    private static void pump(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private void start() throws Exception {
        server = LocalServer.start();
        System.setProperty("jihachul.server", server.baseUrl());
        Robolectric.setupContentProvider(InitializationProvider.class);
        TestCity.installMap(RuntimeEnvironment.getApplication(), "seoul_e");
        activity = Robolectric.buildActivity(JihachulActivity.class).setup().get();
    }

    /** Taps the menu's search button and types the text; returns the first row that shows (or the list). */
    private ListView search(String text) throws Exception {
        activity.findViewById(R.id.SearchButton).performClick();
        pump(() -> activity.findViewById(R.id.searchText) != null);
        ((EditText) activity.findViewById(R.id.searchText)).setText(text);
        ListView list = activity.findViewById(R.id.stationInfoListView);
        pump(() -> list.getChildCount() > 0);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void namePrefixListsTheMatchingStation() throws Exception {
        start();
        ListView list = search("Mar");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Market", text(list.getChildAt(0), R.id.tv_subway_v2_bookmark_cell_station_name));
    }

    /** A long press asks whether to delete the row and keeps the screen; once that is cancelled, the next long press asks again. */
    @Test
    public void longPressAsksToDeleteAgainAfterTheQuestionIsCancelled() throws Exception {
        start();
        View row = search("Mar").getChildAt(0);
        assertTrue(row.performLongClick());
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        asked.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.performLongClick());
        assertNotSame(asked, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void landmarkExitChosenBecomesTheDestinationAndCountsOnTheServer() throws Exception {
        start();
        // a start first, set from the search screen's start button and applied when it closes
        search("For").getChildAt(0).findViewById(R.id.btn_subway_v2_search_cell_start).performClick();
        activity.onBackPressed();
        pump(() -> activity.startJihachul != null);

        ListView list = search("Library");
        activity.findViewById(R.id.searchButton).performClick();
        pump(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_subway_v2_bookmark_cell_landmark_name).isShown());
        assertEquals("City Library", text(list.getChildAt(0), R.id.tv_subway_v2_bookmark_cell_landmark_name));
        list.getChildAt(0).performClick();
        pump(() -> activity.getSupportFragmentManager().findFragmentByTag("LandmarkFragment") != null
                && ((TextView) activity.findViewById(R.id.tv_subway_v2_landmark_info_panel_exit_name)).length() > 0);
        Fragment landmark = activity.getSupportFragmentManager().findFragmentByTag("LandmarkFragment");
        ViewGroup map = (ViewGroup) landmark.getChildFragmentManager().findFragmentById(R.id.mapview).getView();
        int markers = map.getChildCount();
        for (int i = 0; i < markers; i++) {
            if (String.valueOf(((Marker) map.getChildAt(i).getTag()).getSnippet()).startsWith("103:2:")) {
                map.getChildAt(i).performClick();
                break;
            }
        }
        assertEquals("Central Station Exit 2", text(landmark.getView(), R.id.tv_subway_v2_landmark_info_panel_exit_name));
        assertEquals(markers, map.getChildCount());

        landmark.getView().findViewById(R.id.tv_subway_v2_landmark_info_panel_select).performClick();
        pump(() -> activity.routeInfoView != null);
        assertEquals("103", activity.stopJihachul.getCode());
        assertNotNull(activity.routeInfoView);
        assertNotNull(activity.getWindow().getDecorView().findViewWithTag("2"));

        List<SubwayExit> exits = new ArrayList<>();
        MalangAPI.searchSubwayExit("seoul", "City Library", 37.5512, 126.9705, 1.0, new RequestCallback<List<SubwayExit>>() {
            @Override
            public void onResponse(List<SubwayExit> result) { exits.addAll(result); }
            @Override
            public void onException(int id, Exception e) { }
        });
        pump(() -> !exits.isEmpty());
        for (SubwayExit exit : exits) {
            boolean chosen = exit.getId().equals("seoul:103:2");
            assertEquals(exit.getId(), chosen ? 1 : 0, exit.getSelectedCount());
        }
    }
}
