package com.ixlalix.jihachul.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixlalix.jihachul.TestCity;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TransfersDataConnectionTest {

    private JSONArray top3(String prev, String next) throws InterruptedException {
        AtomicReference<Map<String, Object>> answer = new AtomicReference<>();
        TransfersDataConnection.get(result -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            answer.set(result);
        }, "distance", "seoul", prev, next);
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return (JSONArray) answer.get().get("top3");
    }

    @Test
    public void answersTheThreeMostChosenTransferTimes() throws Exception {
        TestCity.install(RuntimeEnvironment.getApplication(), "seoul");

        JSONArray top3 = top3("103", "202");
        assertEquals(3, top3.size());
        JSONObject first = (JSONObject) top3.get(0);
        assertEquals("3", String.valueOf(first.get("distance")));
        assertEquals(48.5, Double.valueOf(String.valueOf(first.get("percentage"))), 0.001);
        assertEquals("2", String.valueOf(((JSONObject) top3.get(2)).get("distance")));

        assertEquals(0, top3("101", "102").size());
    }
}
