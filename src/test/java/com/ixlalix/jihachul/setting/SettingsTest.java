package com.ixlalix.jihachul.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.startup.InitializationProvider;

import com.android.billingclient.api.PaidForTest;
import com.android.billingclient.api.Purchase;
import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.TestCity;
import com.ixlalix.jihachul.jihachul;
import com.ixlalix.jihachul.terms.AppTermsActivity;
import com.ixlalix.jihachul.terms.AppTermsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/** Settings, the ad-free purchase, the terms consent and news, from the main menu of an installed map. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final long DAY = 24 * 3600 * 1000L;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        System.setProperty("jihachul.server", server.baseUrl());
        Robolectric.setupContentProvider(InitializationProvider.class);
        TestCity.installMap(RuntimeEnvironment.getApplication(), "seoul_e");
    }

    @After
    public void tearDown() {
        System.clearProperty("jihachul.server");
        System.clearProperty("localserver.versionNumber");
        jihachul.mIsAdfreeUser = false;
        server.stop();
    }

    private static void pump(BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 50 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static JihachulActivity openSettings(JihachulActivity main) throws InterruptedException {
        main.findViewById(R.id.MainMenuButton).performClick();
        main.findViewById(R.id.SettingsButton).performClick();
        pump(() -> main.findViewById(R.id.tv_setting_app_version_content) != null);
        return main;
    }

    private static int banners(JihachulActivity main) {
        return ((ViewGroup) main.findViewById(R.id.adViewContainer)).getChildCount();
    }

    @Test
    public void settingsShowsServersNewerVersionAndItsIconOpensTheStore() throws Exception {
        System.setProperty("localserver.versionNumber", "104");
        JihachulActivity main = openSettings(Robolectric.buildActivity(JihachulActivity.class).setup().get());
        TextView version = main.findViewById(R.id.tv_setting_app_version_content);
        pump(() -> version.getText().toString().startsWith("New"));
        assertEquals("New Version 10.3", version.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.iv_setting_app_version_icon).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.ixlalix.jihachul", store.getDataString());
    }

    @Test
    public void unpaidPurchaseLeavesAdsOn() throws Exception {
        JihachulActivity main = openSettings(Robolectric.buildActivity(JihachulActivity.class).setup().get());
        pump(() -> banners(main) == 1);
        main.findViewById(R.id.tv_setting_in_app_billing).performClick();
        pump(() -> main.getSupportFragmentManager().findFragmentByTag("SettingsInAppBillingDialog") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("SettingsInAppBillingDialog");
        dialog.getDialog().findViewById(R.id.tv_subway_v2_adfree_item_unlimited).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(jihachul.mIsAdfreeUser);
        assertEquals(1, banners(main));
    }

    /** A paid answer turns the ads off on resume; an item past its 30 days does not, and is consumed. */
    @Test
    public void paidAnswerTurnsAdsOffUntilItsPeriodEnds() throws Exception {
        ActivityController<JihachulActivity> controller = Robolectric.buildActivity(JihachulActivity.class).create();
        JihachulActivity main = controller.get();
        PaidForTest.own(main.getBillingClient(), new Purchase("adfree_30", System.currentTimeMillis() - 31 * DAY, "old", true));
        controller.start().resume().visible();
        pump(() -> banners(main) == 1);
        assertFalse(jihachul.mIsAdfreeUser);

        PaidForTest.own(main.getBillingClient(), new Purchase("adfree_30", System.currentTimeMillis() - 29 * DAY, "new", true));
        controller.pause().resume();
        pump(() -> jihachul.mIsAdfreeUser);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(jihachul.mIsAdfreeUser);
        assertEquals(0, banners(main));
    }

    @Test
    public void termsAnswersOfTheFirstRunReachTheServer() throws Exception {
        JihachulActivity main = Robolectric.buildActivity(JihachulActivity.class).setup().get();
        Intent[] terms = new Intent[1];
        pump(() -> (terms[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && terms[0].getComponent() != null);
        Activity consent = Robolectric.buildActivity(AppTermsActivity.class, terms[0]).setup().get();
        for (int id : new int[]{R.id.serviceCheckBox, R.id.privacyCheckBox, R.id.marketingCheckBox, R.id.confirmTextView}) {
            consent.findViewById(id).performClick();
        }
        shadowOf(main).receiveResult(terms[0], shadowOf(consent).getResultCode(), shadowOf(consent).getResultIntent());
        URL kept = new URL(server.baseUrl() + "/api/v2/tos/" + AppTermsUtils.getTempUserId(main) + "/");
        String[] answer = new String[1];
        pump(() -> {
            try {
                return (answer[0] = new String(kept.openStream().readAllBytes())).contains("\"MARKETING\":{\"status\":true");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(answer[0], answer[0].contains("\"TOS\":{\"status\":true") && answer[0].contains("\"PRIVACY\":{\"status\":true")
                && answer[0].contains("\"MARKETING\":{\"status\":true") && answer[0].contains("\"NIGHT\":{\"status\":false"));
    }

    /** Back steps through the open news page's history only; a news page closed earlier leaves back to the screen shown. */
    @Test
    public void backGoesThroughNewsHistoryThenClosesTheScreenShown() throws Exception {
        JihachulActivity main = Robolectric.buildActivity(JihachulActivity.class).setup().get();
        main.findViewById(R.id.MainMenuButton).performClick();
        main.findViewById(R.id.NewsButton).performClick();
        pump(() -> main.findViewById(R.id.main_webview) != null);
        WebView web = main.findViewById(R.id.main_webview);
        shadowOf(web).pushEntryToHistory("https://example.com/news");
        shadowOf(web).pushEntryToHistory("https://example.com/news/1");
        main.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).pushEntryToHistory("https://example.com/news/2");
        main.findViewById(R.id.closeButton).performClick();

        openSettings(main).onBackPressed();
        pump(() -> main.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(main.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }
}
