package com.ixlalix.jihachul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import localserver.LocalServer;


@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private LocalServer server;

    @Before
    public void startServer() {
        server = LocalServer.start();
        System.setProperty("jihachul.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("jihachul.server");
    }

    /** The launcher opens the main screen, which shows the first-run intro in the device language. */
    @Test
    @Config(qualifiers = "ko")
    public void launcherOpensFirstRunIntroInDeviceLanguage() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(IntroActivity.class, launch).setup();
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(JihachulActivity.class.getName(), next.getComponent().getClassName());

        JihachulActivity main = Robolectric.buildActivity(JihachulActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.startButton));
        TextView info = main.findViewById(R.id.infoText);
        assertEquals(app.getString(app.getResources().getIdentifier("introSettingText_k", "string", app.getPackageName())),
                info.getText().toString());
        TextView langLocal = main.findViewById(R.id.langLocal);
        assertEquals(app.getString(app.getResources().getIdentifier("k", "string", app.getPackageName())) + " / "
                + app.getString(app.getResources().getIdentifier("seoul_k", "string", app.getPackageName())),
                langLocal.getText().toString());
    }

    /** The launcher tapped again during the intro's 500 ms pause opens the main screen once. */
    @Test
    public void launcherTappedAgainDuringTheIntroOpensTheMainScreenOnce() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(IntroActivity.class, launch).setup().newIntent(launch);
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
