package com.ixlalix.jihachul.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.TestCity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteCalcTest {
    private Context context;

    @Before
    public void install() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestCity.install(context, "seoul");
    }

    /** Station codes of the route, each followed by "*" where the route changes lines. */
    private List<String> route(String start, String end, RouteCalc.IdRouteType type) {
        List<String> codes = new ArrayList<>();
        new RouteCalc("seoul_k").calculrateRoute(start, null, end, type, (error, stations) -> {
            assertNull(error);
            for (JihachulData station : stations) {
                boolean change = station.getNode() != null && (int) station.getNode().get("exchange") == 1;
                codes.add(station.getCode() + (change ? "*" : ""));
            }
        });
        return codes;
    }

    @Test
    public void fewerTransfersRouteKeepsToOneLine() {
        // slow the ride 중앙 → 항구 and open a short walk 공원 → 항구: the fastest way now leaves line 1
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("seoul.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("update neighbors set distance = ? where code = ? and next_code = ?", new Object[]{60, "103", "104"});
        db.execSQL("insert into neighbors values (?, ?, ?, ?, ?, ?, ?)", new Object[]{"203", "2", "104", "1", 6, 0, 1});
        db.close();

        assertEquals(List.of("102", "103*", "202", "203", "104"), route("시장", "항구", RouteCalc.IdRouteType.IdRouteTypeFastest));
        assertEquals(List.of("102", "103", "104"), route("시장", "항구", RouteCalc.IdRouteType.IdRouteTypeChangeLess));
    }
}
