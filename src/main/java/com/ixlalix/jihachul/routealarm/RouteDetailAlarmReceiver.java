/*
 * Turns each alarm broadcast scheduled by RouteDetailAlarmVO.startAlarmService into a drop-off
 * notification. The number after "notification_" in the action selects an entry in the stored
 * alarm list. That entry is marked disabled and saved before anything is shown, so a failure later
 * in the method still leaves it off. The stored alert type picks the channel and the sound and
 * vibration settings. Once no entry is still enabled, the whole stored alarm record is cleared.
 */
package com.ixlalix.jihachul.routealarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.util.JStringUtil;

import java.util.ArrayList;

public class RouteDetailAlarmReceiver extends BroadcastReceiver {
    private static final String ALERT_TYPE_SOUND = "SOUND";
    private static final String ALERT_TYPE_VIBRATOR = "VIBRATOR";
    private static final String ALERT_TYPE_SOUND_AND_VIBRATOR = "SOUND+VIBRATOR";

    /**
     * Vibration timings in milliseconds, alternating off and on and starting with a zero delay:
     * three bursts of 100 ms pulses with 200 ms gaps, separated by 500 ms pauses. The same array
     * is used for the channel and for the builder.
     */
    private long[] pattern = {
            0,
            100, 200, 100, 200, 100, 200, 100, 200, 100, 200, 100, 200, 100, 200, 100, 200, 100, 200, 100,
            500,
            100, 200, 100, 200, 100, 200, 100, 200, 100, 200, 100, 200, 100, 200, 100, 200, 100, 200, 100,
            500,
            100, 200, 100, 200, 100, 200, 100, 200, 100, 200, 100, 200, 100, 200, 100, 200, 100, 200, 100, 200,
            100
    };

    private Context mContext;
    private String  city_Text;
    private String  lang;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            mContext   = context;

            city_Text  = intent.getStringExtra("city_text");
            lang  = intent.getStringExtra("lang");

            String action  = intent.getAction();

            // Only actions of the form notification_<index> are handled; any other action ends the
            // call without effect.
            if (action.contains("notification_")) {
                // Splitting "notification_3" on the underscore gives ["notification", "3"], so
                // index 3 addresses the fourth stored entry, the same position startAlarmService
                // counted when it built the action.
                String[] myAction = action.split("\\_");
                String index_name = myAction[1];

                CharSequence contentTitle = mContext.getString(R.string.app_name);
                long when                 = System.currentTimeMillis();

                Bitmap largeIcon  = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_stat_onesignal_default);
                String message    = null;

                // A non-numeric suffix or an index past the end of the list throws, and the catch
                // at the bottom ends the call with no notification.
                int index = Integer.valueOf(index_name);

                RouteDetailAlarmVO alarmVO = new RouteDetailAlarmVO();
                alarmVO.loadData(context);
                ArrayList<RouteDetailAlramItem> alarmItemArrayList = alarmVO.getAlarmArrayList();

                // The fired entry is switched off and put back at the same position, so the list
                // order, and with it the indices in any still pending actions, stays unchanged.
                RouteDetailAlramItem alarmItem = alarmItemArrayList.get(index);
                alarmItem.isEnableYN = "N";
                alarmItemArrayList.remove(index);
                alarmItemArrayList.add(index, alarmItem);

                alarmVO.setAlarmArrayList(alarmItemArrayList);
                // Saving writes the whole record, including the other top-level fields that
                // loadData read, so only this entry's flag changes.
                alarmVO.saveData(context);

                // "e" and "j" pick their own station name and format string, and any other code
                // falls back to the Korean variants. The format receives the lead time in minutes,
                // parsed from its stored string.
                if (lang.equals("e"))
                    message = alarmItem.stationNameE+" "+ String.format(JStringUtil.getString("Arrivals_e"), Integer.valueOf(alarmVO.getBeforeTimetType()));
                else if (lang.equals("j"))
                    message = alarmItem.stationNameJ+" "+ String.format(JStringUtil.getString("Arrivals_j"), Integer.valueOf(alarmVO.getBeforeTimetType()));
                else
                    message = alarmItem.stationNameK+" "+ String.format(JStringUtil.getString("Arrivals_k"), Integer.valueOf(alarmVO.getBeforeTimetType()));

                String alertType = alarmVO.getAlertType();
                // Each alert type gets its own channel id because a channel's sound and vibration
                // are fixed once the channel is created. An unrecognised type uses the plain sound
                // channel.
                String alarmChannelId = "com.ixlalix.jihachul.alarm";
                if (alertType.equals(ALERT_TYPE_VIBRATOR))
                    alarmChannelId = "com.ixlalix.jihachul.alarm.vibrator";
                else if (alertType.equals(ALERT_TYPE_SOUND_AND_VIBRATOR))
                    alarmChannelId = "com.ixlalix.jihachul.alarm.sound_vibrator";
                Uri schoolbell = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + mContext.getPackageName() + "/" + R.raw.schoolbell);

                // Oreo 이상
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(alarmChannelId, "[하차알림]", NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableLights(false);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.setShowBadge(false);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    if (alertType.equals(ALERT_TYPE_VIBRATOR) || alertType.equals(ALERT_TYPE_SOUND_AND_VIBRATOR)) {
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(pattern);
                    }
                    // Vibrator-only channels get no sound. Every other type, including
                    // unrecognised ones, plays the bundled sound with alarm usage.
                    if (alertType.equals(ALERT_TYPE_VIBRATOR))
                        notificationChannel.setSound(null, null);
                    else
                        notificationChannel.setSound(schoolbell,
                                new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
                    NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                Intent activityIntent    = new Intent(mContext, JihachulActivity.class);
                activityIntent.putExtras(intent);
                activityIntent.putExtra("type" , "ALARM RECIEVER");
                // Request code -1 with FLAG_UPDATE_CURRENT means each alarm refreshes the extras
                // of the one existing pending intent for this activity intent.
                PendingIntent contentIntent = PendingIntent.getActivity(mContext, -1, activityIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, alarmChannelId);

                builder.setAutoCancel(true)
                        .setLargeIcon(largeIcon)
                        .setSmallIcon(R.drawable.ic_stat_icon)
                        .setTicker(message)
                        .setContentTitle(contentTitle)
                        .setContentText(message)
                        .setWhen(when)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(contentIntent);

                // Builder sound and vibration only take effect below Android O; on newer versions
                // the channel set up above governs them. An unknown type falls back to sound only,
                // as on the channel.
                if (alarmVO.getAlertType().equals(ALERT_TYPE_SOUND)) {
                    builder.setSound(schoolbell, AudioManager.STREAM_ALARM);
                }
                else if (alarmVO.getAlertType().equals(ALERT_TYPE_VIBRATOR)) {
                    builder.setVibrate(pattern);
                }
                else if (alarmVO.getAlertType().equals(ALERT_TYPE_SOUND_AND_VIBRATOR)) {
                    builder.setSound(schoolbell, AudioManager.STREAM_ALARM);
                    builder.setVibrate(pattern);
                }
                else {
                    builder.setSound(schoolbell, AudioManager.STREAM_ALARM);
                }

                Notification notification = builder.build();

                NotificationManager notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                // A fixed id makes a later alarm replace a notification still shown from an
                // earlier one instead of stacking.
                notificationManager.notify(11223, notification);

                // The fired entry is already "N" here. If nothing else is enabled, the record is
                // wiped, and isExistAlarmData then finds no route.
                boolean isEnable = false;
                for(RouteDetailAlramItem itemVO : alarmItemArrayList)
                    if (itemVO.isEnableYN.equals("Y"))
                        isEnable = true;

                if (!isEnable)
                    alarmVO.clearData(context);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
