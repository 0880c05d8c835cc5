package com.ixlalix.jihachul.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.startup.InitializationProvider;

import com.ixlalix.jihachul.IntroActivity;
import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.terms.AppTermsActivity;
import com.ixlalix.jihachul.terms.AppTermsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class FirstRunDownloadTest {

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T follow(Application app, Class<T> type, Intent[] started) {
        started[0] = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Korean device: intro → English/Seoul → start → terms agreed and posted → download from the server → restart into the Seoul map. */
    @Test
    @Config(qualifiers = "ko")
    public void firstRunDownloadsSeoulAndOpensItsMap() throws Exception {
        LocalServer server = LocalServer.start();
        System.setProperty("jihachul.server", server.baseUrl());
        try {
            Robolectric.setupContentProvider(InitializationProvider.class);
            Application app = RuntimeEnvironment.getApplication();
            IntroActivity intro = Robolectric.buildActivity(IntroActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Intent[] mainIntent = new Intent[1];
            JihachulActivity main = follow(app, JihachulActivity.class, mainIntent);
            until(() -> main.findViewById(R.id.startButton) != null);

            main.findViewById(R.id.langLocalSettingButton).performClick();
            until(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
            Dialog dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
            dialog.findViewById(R.id.language_english).performClick();
            dialog.findViewById(R.id.local_seoul).performClick();
            dialog.findViewById(R.id.doneButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("seoul_e", main.city_lang);

            shadowOf(app).clearNextStartedActivities(); // the notification permission request
            main.findViewById(R.id.startButton).performClick();
            Intent[] termsIntent = new Intent[1];
            until(() -> main.getSupportFragmentManager().findFragmentByTag("download") != null);
            until(() -> shadowOf(app).peekNextStartedActivity() != null);
            AppTermsActivity terms = follow(app, AppTermsActivity.class, termsIntent);
            terms.findViewById(R.id.serviceCheckBox).performClick();
            terms.findViewById(R.id.privacyCheckBox).performClick();
            terms.findViewById(R.id.confirmTextView).performClick();
            assertTrue(terms.isFinishing());
            shadowOf(main).receiveResult(termsIntent[0], shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());

            DialogFragment download = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("download");
            assertEquals(app.getString(R.string.cautionT_e),
                    ((TextView) download.getDialog().findViewById(R.id.updateSubject)).getText().toString());
            download.getDialog().findViewById(R.id.downloadButton).performClick();
            until(main::isFinishing);
            shadowOf(intro).receiveResult(mainIntent[0], shadowOf(main).getResultCode(), null);

            JihachulActivity map = follow(app, JihachulActivity.class, mainIntent);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertNotNull(map.findViewById(R.id.MainMenuButton));
            assertEquals("seoul_e", map.city_lang);

            String tos = new String(new URL(server.baseUrl() + "/api/v2/tos/" + AppTermsUtils.getTempUserId(app) + "/")
                    .openStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(tos, tos.contains("\"TOS\":{\"status\":true") && tos.contains("\"PRIVACY\":{\"status\":true"));
        } finally {
            System.clearProperty("jihachul.server");
            server.stop();
        }
    }

    /** With the server gone the download fails; the next download dialog's X then closes at once, asking nothing. */
    @Test
    public void closeAfterFailedDownloadAsksNothing() throws Exception {
        LocalServer server = LocalServer.start();
        System.setProperty("jihachul.server", server.baseUrl());
        try {
            Robolectric.setupContentProvider(InitializationProvider.class);
            JihachulActivity main = Robolectric.buildActivity(JihachulActivity.class).setup().get();
            until(() -> main.updatesMap != null);
            server.stop();
            main.findViewById(R.id.startButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("download")).getDialog().findViewById(R.id.downloadButton).performClick();
            until(() -> main.getSupportFragmentManager().findFragmentByTag("download") == null);

            main.findViewById(R.id.startButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("download")).getDialog().findViewById(R.id.closeButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(main.getSupportFragmentManager().findFragmentByTag("download"));
        } finally {
            System.clearProperty("jihachul.server");
        }
    }
}
