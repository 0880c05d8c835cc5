package com.ixlalix.jihachul;

import android.content.Context;

import com.ixlalix.jihachul.route.IdRouteFinder;
import com.ixlalix.jihachul.util.DatabaseUtil;

import java.lang.reflect.Field;

import localserver.SampleCity;

/**
 * Puts a sample city into the app's databases folder as a finished download leaves it (<city>.db and
 * <city>.zdb, built by the local server's SampleCity), and starts DatabaseUtil and IdRouteFinder afresh on
 * this test's storage (a static singleton would otherwise keep an earlier test's context).
 */
public class TestCity {

    public static void install(Context context, String city) throws Exception {
        SampleCity.build(city, context.getDatabasePath(city + ".db"), context.getDatabasePath(city + ".zdb"));
        for (Class<?> type : new Class<?>[]{DatabaseUtil.class, IdRouteFinder.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        DatabaseUtil.init(context);
        IdRouteFinder.init(context);
    }
}
