package com.ixlalix.jihachul.routealarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.TestCity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import localserver.LocalServer;

/**
 * The arrival alarm on the sample city (숲속 → 남문, change at 중앙), set from the route detail's alarm
 * button at local midday so that trains run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RouteDetailAlarmTest {
    private final TimeZone zone = TimeZone.getDefault();
    private LocalServer server;
    private JihachulActivity main;
    private ShadowAlarmManager alarms;

    @Before
    public void routeDetail() throws Exception {
        // the route balls pulse without end: frames must wait for the clock
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - hour)));
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        server = LocalServer.start();
        System.setProperty("jihachul.server", server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Robolectric.setupContentProvider(InitializationProvider.class);
        TestCity.installMap(app, "seoul_e");
        main = Robolectric.buildActivity(JihachulActivity.class).setup().get();
        TestCity.pump(() -> false, 5);
        TestCity.tap(main, 200, 300, R.id.startButton);
        TestCity.tap(main, 600, 700, R.id.stopButton);
        TestCity.pump(() -> main.findViewById(R.id.btn_subway_v2_route_detail_button) != null, 50);
        main.findViewById(R.id.btn_subway_v2_route_detail_button).performClick();
        TestCity.pump(() -> list() != null && list().getAdapter() != null && list().getAdapter().getItemCount() == 4, 50);
    }

    @After
    public void close() {
        server.stop();
        System.clearProperty("jihachul.server");
        TimeZone.setDefault(zone);
    }

    /**
     * Create mode with the destination chosen and 4 minutes' lead sets one alarm clock at the arrival
     * shown less 4 minutes; the button then opens the saved alarm in edit mode, whose stop cancels it.
     */
    @Test
    public void alarmIsSetBeforeTheArrivalAndStopCancelsIt() {
        RouteDetailAlarmFragment create = openAlarm();
        View dialog = create.getView();
        choose(dialog, 1);
        dialog.findViewById(R.id.tv_subway_v2_route_detail_alarm_content_3_2).performClick();
        dialog.findViewById(R.id.btn_subway_v2_route_detail_alarm_start_and_stop).performClick();
        TestCity.pump(() -> false, 3);

        List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
        assertEquals(1, set.size());
        String arrival = ((TextView) destination().findViewById(R.id.tv_subway_v2_route_list_item_time)).getText().toString();
        assertEquals(arrival, new SimpleDateFormat("HH:mm").format(new Date(set.get(0).getTriggerAtMs() + 4 * 60000)));
        assertEquals(set.get(0).getTriggerAtMs(), set.get(0).getAlarmClockInfo().getTriggerTime());

        RouteDetailAlarmFragment edit = openAlarm();
        Button stop = edit.getView().findViewById(R.id.btn_subway_v2_route_detail_alarm_start_and_stop);
        assertEquals(main.getString(R.string.route_detail_alarm_stop_e), stop.getText().toString());
        stop.performClick();
        TestCity.pump(() -> false, 3);
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    /**
     * Both stops chosen: the first alarm to fire posts the notification on the alarm channel; the main
     * screen's notice then shows the alarm still pending and opens it in edit mode, whose stop cancels the rest.
     */
    @Test
    public void firedAlarmNotifiesAndTheMainNoticeStopsTheRest() {
        View dialog = openAlarm().getView();
        choose(dialog, 0);
        choose(dialog, 1);
        dialog.findViewById(R.id.btn_subway_v2_route_detail_alarm_start_and_stop).performClick();
        TestCity.pump(() -> false, 3);
        assertEquals(2, alarms.getScheduledAlarms().size());

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        TestCity.pump(() -> false, 3);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getNotification(11223);
        assertEquals("com.ixlalix.jihachul.alarm", posted.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel(posted.getChannelId()).getImportance());
        assertEquals("Central " + String.format(main.getString(R.string.Arrivals_e), 2),
                posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, alarms.getScheduledAlarms().size());

        main.routeInfoView.findViewById(R.id.btn_subway_v2_close).performClick();
        TestCity.pump(() -> false, 10);
        View notice = main.findViewById(R.id.iv_subway_v2_event_noti_text_alarm);
        assertTrue(main.findViewById(R.id.ll_subway_v2_event_noti_popup_main_alarm).isShown());
        notice.performClick();
        TestCity.pump(() -> alarmFragment() != null && alarmFragment().getView() != null, 20);
        Button stop = alarmFragment().getView().findViewById(R.id.btn_subway_v2_route_detail_alarm_start_and_stop);
        assertEquals(main.getString(R.string.route_detail_alarm_stop_e), stop.getText().toString());
        stop.performClick();
        TestCity.pump(() -> false, 3);
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    /** Vibration only: the notification goes to a channel that vibrates and plays no sound. */
    @Test
    public void vibrationOnlyAlarmNotifiesOnASilentVibratingChannel() {
        View dialog = openAlarm().getView();
        choose(dialog, 1);
        dialog.findViewById(R.id.tv_subway_v2_route_detail_alarm_content_2_2).performClick();
        dialog.findViewById(R.id.btn_subway_v2_route_detail_alarm_start_and_stop).performClick();
        TestCity.pump(() -> false, 3);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        TestCity.pump(() -> false, 3);

        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = notifications.getNotificationChannel(shadowOf(notifications).getNotification(11223).getChannelId());
        assertTrue(channel.shouldVibrate());
        assertNull(channel.getSound());
    }

    /** An alarm pending on this route, then one set on the reversed route: OK on "Replace it?" leaves only the new one. */
    @Test
    public void replacingThePendingAlarmCancelsIt() {
        View first = openAlarm().getView();
        choose(first, 0);
        first.findViewById(R.id.btn_subway_v2_route_detail_alarm_start_and_stop).performClick();
        TestCity.pump(() -> false, 3);
        main.routeInfoView.findViewById(R.id.iv_subway_v2_route_reverse).performClick();
        TestCity.pump(() -> "204".equals(main.stationArray.get(0).getCode()) && list() == null, 50);
        main.routeInfoView.findViewById(R.id.btn_subway_v2_route_detail_button).performClick();
        TestCity.pump(() -> list() != null && list().getAdapter() != null && list().getAdapter().getItemCount() == 4, 50);

        View second = openAlarm().getView();
        choose(second, 1);
        second.findViewById(R.id.btn_subway_v2_route_detail_alarm_start_and_stop).performClick();
        TestCity.pump(() -> false, 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestCity.pump(() -> false, 3);
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    private RouteDetailAlarmFragment openAlarm() {
        destination().findViewById(R.id.btn_subway_v2_route_list_item_alarm).performClick();
        TestCity.pump(() -> alarmFragment() != null && alarmFragment().getView() != null, 20);
        return alarmFragment();
    }

    /** The alarm dialog: the detail adds it to its own fragments, the main screen's notice to the activity's. */
    private RouteDetailAlarmFragment alarmFragment() {
        Fragment detail = main.getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");
        Fragment alarm = detail == null ? null : detail.getChildFragmentManager().findFragmentByTag("RouteDetailAlarmFragment");
        return (RouteDetailAlarmFragment) (alarm != null ? alarm : main.getSupportFragmentManager().findFragmentByTag("RouteDetailAlarmFragment"));
    }

    /** Taps a segment's row in the alarm dialog's list. */
    private void choose(View dialog, int segment) {
        ListView items = dialog.findViewById(R.id.lv_subway_v2_route_detail_alarm_content_1);
        TestCity.pump(() -> items.getChildCount() > segment, 10);
        items.performItemClick(items.getChildAt(segment), segment, segment);
    }

    /** The detail's last row: the train's arrival at the destination, with its alarm button. */
    private View destination() {
        list().scrollToPosition(3);
        TestCity.pump(() -> list().findViewHolderForAdapterPosition(3) != null, 10);
        return list().findViewHolderForAdapterPosition(3).itemView;
    }

    private RecyclerView list() {
        return main.findViewById(R.id.lv_subway_v2_route_detail_list);
    }
}
