package com.ixlalix.jihachul;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ixlalix.jihachul.common.PointVer_Data;
import com.ixlalix.jihachul.common.SavePointAndCityVer;
import com.ixlalix.jihachul.common.ViewTouchImage;
import com.ixlalix.jihachul.download.BackGroundImageStore;
import com.ixlalix.jihachul.route.IdRouteFinder;
import com.ixlalix.jihachul.util.DatabaseUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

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

    /**
     * Installs the whole download of a city as DataDownLoadModule leaves it: the two databases, the nine map
     * images (one-colour PNGs of the size in stubs/server/data/server.txt) in saveImage.db, and the saved
     * point (zoom 2 at the origin) for city_lang, as HideUpdateDownloadProgressAndRefresh saves it.
     */
    public static void installMap(Context context, String cityLang) throws Exception {
        String city = cityLang.substring(0, cityLang.indexOf('_'));
        install(context, city);
        int width = 0, height = 0;
        for (String line : Files.readAllLines(new File("stubs/server/data/server.txt").toPath())) {
            String[] f = line.split("\\s*[:|]\\s*");
            if (f[0].equals("city") && f[1].equals(city)) {
                width = Integer.parseInt(f[2]);
                height = Integer.parseInt(f[3]);
            }
        }
        File png = new File(context.getFilesDir(), city + "_map.png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        BackGroundImageStore store = new BackGroundImageStore(context, "saveImage.db");
        for (String lang : new String[]{"k", "e", "j"}) {
            for (String size : new String[]{"s", "m", "b"}) {
                store.putDrawableForCityText(city + "_" + lang + "_" + size, png);
            }
        }
        PointVer_Data point = new PointVer_Data();
        point.setZoomscale(2f);
        point.setCitytext(cityLang);
        new SavePointAndCityVer(context, "savepoint.db").putVerAndPointAndCity(point);
    }

    /** Taps the main map at a station's map point, then the button of the popup that opens there. */
    public static void tap(Activity activity, float x, float y, int button) {
        ViewTouchImage map = (ViewTouchImage) ((ViewGroup) activity.findViewById(R.id.mainView)).getChildAt(0);
        PointF p = map.getScreenPointForStation(x, y);
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, -p.x, -p.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, -p.x, -p.y, 0));
        pump(() -> activity.findViewById(button) != null && activity.findViewById(button).isShown(), 20);
        activity.findViewById(button).performClick();
    }

    /** Runs the main looper 100 ms at a time, up to rounds times, until done. */
    public static void pump(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
