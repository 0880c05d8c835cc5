package com.ixlalix.jihachul.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.startup.InitializationProvider;

import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.TestCity;
import com.ixlalix.jihachul.common.CloseNativeAdDialog;
import com.ixlalix.jihachul.common.OriginDatabaseStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndExitTest {
    private LocalServer server;

    @Before
    public void startServer() {
        server = LocalServer.start();
        System.setProperty("jihachul.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("jihachul.server");
        server.stop();
    }

    /** Idles the main looper until the condition holds (network and pool work arrive on other threads). */
    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = found.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The installed map is older than the server's max_version: the strip and the dialog offer the update, the download stores the new version. */
    @Test
    public void newerServerVersionOpensDownloadAndStoresIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestCity.installMap(app, "seoul_e");
        String serverVersion = new OriginDatabaseStore(app, "seoul.db").getOriginDbVersion();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("seoul.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("update version set version = ?", new Object[]{Long.parseLong(serverVersion) - 1000});
        db.close();

        Robolectric.setupContentProvider(InitializationProvider.class);
        JihachulActivity main = Robolectric.buildActivity(JihachulActivity.class).setup().get();
        DialogFragment download = waitFor(() -> (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("download"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_subway_v2_event_noti_popup_main_update).getVisibility());

        download.getDialog().findViewById(R.id.downloadButton).performClick();
        waitFor(main::isFinishing);
        assertEquals(serverVersion, new OriginDatabaseStore(app, "seoul.db").getOriginDbVersion());
    }

    /** Back on a map with no panel open shows the native-ad exit dialog; its exit button ends the app. */
    @Test
    public void backOnBareMapShowsExitDialogWhoseExitEndsTheApp() throws Exception {
        TestCity.installMap(RuntimeEnvironment.getApplication(), "seoul_e");
        Robolectric.setupContentProvider(InitializationProvider.class);
        JihachulActivity main = Robolectric.buildActivity(JihachulActivity.class).setup().get();
        ViewGroup ads = main.findViewById(R.id.adViewContainer);
        waitFor(() -> ads.getChildCount() > 0);

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof CloseNativeAdDialog && exit.isShowing());
        exit.findViewById(R.id.positiveButton).performClick();
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
    }
}
