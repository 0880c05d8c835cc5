package com.ixlalix.jihachul.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixlalix.jihachul.jihachul;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavePointAndCityVerTest {

    @Test
    public void savedPointAndCityComeBackAsSaved() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof jihachul);
        SavePointAndCityVer store = new SavePointAndCityVer(context, "savepoint.db");
        assertNull(store.getVerAndPointAndCity());

        PointVer_Data data = new PointVer_Data();
        data.setContentx(-120.5f);
        data.setContenty(42.25f);
        data.setZoomscale(1.75f);
        data.setCitytext("busan");
        store.putVerAndPointAndCity(data);
        data.setCitytext("seoul");
        store.putVerAndPointAndCity(data);

        PointVer_Data back = new SavePointAndCityVer(context, "savepoint.db").getVerAndPointAndCity();
        assertEquals(-120.5f, back.getContentx(), 0f);
        assertEquals(42.25f, back.getContenty(), 0f);
        assertEquals(1.75f, back.getZoomscale(), 0f);
        assertEquals("seoul", back.getCitytext());
    }
}
