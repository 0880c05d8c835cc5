package com.ixlalix.jihachul.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixlalix.jihachul.TestCity;
import com.ixlalix.jihachul.route.RouteDetailTrainVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DatabaseUtilTest {

    @Test
    public void languageNamesOpenTheCityFilesAndKeepColumnTypes() throws Exception {
        TestCity.install(RuntimeEnvironment.getApplication(), "seoul");
        DatabaseUtil util = DatabaseUtil.getInstance();

        ArrayList<HashMap<Object, Object>> stops = new ArrayList<>();
        util.query("seoul_k.db", "select * from schedules where trainCode = '11001' and day_type = 1 order by minutes", stops);
        assertEquals(4, stops.size());
        RouteDetailTrainVO first = new RouteDetailTrainVO(stops.get(0));
        assertEquals("101", first.station_code);
        assertEquals("05:30:00", first.minutes);
        assertEquals("05", first.hour);
        assertEquals(1, first.day_type);
        assertEquals(1, first.direction);
        assertEquals(0, first.ignored);
        // the terminus has no next station: a NULL column leaves its key out
        assertFalse(stops.get(3).containsKey("next_station_code"));

        ArrayList<HashMap<String, Object>> links = new ArrayList<>();
        util.query("seoul.db", "select * from neighbors where node_type = 1 order by rowid", links);
        assertEquals("103", (String) links.get(0).get("code"));
        assertEquals(18, (int) links.get(0).get("distance"));

        HashMap<String, Object> station = new HashMap<>();
        util.queryOnce("seoul_k.zdb", "select Zname, Zname_en, Zpointx from ZJihachul where Zcode = '202'", station);
        assertEquals("중앙", station.get("Zname"));
        assertEquals("Central", station.get("Zname_en"));
        assertEquals(600f, (Float) station.get("Zpointx"), 0f);

        ArrayList<HashMap<String, Object>> none = new ArrayList<>();
        util.query("busan_k.db", "select * from neighbors", none);
        assertTrue(none.isEmpty());
    }
}
