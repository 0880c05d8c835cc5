/*
 * Wraps OneSignal setup and tag calls behind an init flag, and keeps three on/off switches (push,
 * sound, vibration) stored as "Y"/"N" properties through MalangAPI. init must run first: until
 * then every setter and tag method does nothing, so neither OneSignal nor the stored property
 * changes. The is... getters always read the stored value, defaulting to enabled. During init the
 * stored switches are applied to OneSignal again.
 */
package com.quavotor.baas.service;

import android.content.Context;

import com.quavotor.baas.MalangAPI;
import com.onesignal.OneSignal;

public class PushService extends BaseService {

    /**
     * Property keys for the three switches; each stored value is "Y" or "N".
     */
    private static final String KEY_ENABLE_PUSH = "KeyEnablePush";
    private static final String KEY_ENABLE_PUSH_SOUND = "KeyEnablePushSound";
    private static final String KEY_ENABLE_PUSH_VIBRATION = "KeyEnablePushVibration";

    public static final String TAG_REWARD_POINT = "rewardPoint";

    public static final String TAG_USER_ID = "userId";
    public static final String TAG_USER_GENDER = "gender";
    public static final String TAG_USER_BIRTH_YEAR = "birthYear";
    public static final String TAG_USER_EMAIL = "email";

    /**
     * Set to true only in init and never reset in this class; it guards every OneSignal call
     * below.
     */
    private static boolean mIsInit = false;

    public static void init(Context context, OneSignal.NotificationOpenedHandler listener) {
        OneSignal.startInit(context)
                .setNotificationOpenedHandler(listener)
                .init();

        // Must be set before the three setters below run, or they would skip the OneSignal calls
        // and the saved switches would not be applied.
        mIsInit = true;

        // Reapplies the stored switches; on first run each getter returns the "Y" default, so
        // push, sound and vibration all start enabled.
        setEnablePush(isEnablePush());
        setEnablePushSound(isEnablePushSound());
        setEnablePushVibration(isEnablePushVibration());
    }

    public static void setInFocusDisplaying(OneSignal.OSInFocusDisplayOption option) {
        if (mIsInit) {
            OneSignal.setInFocusDisplaying(option);
        }
    }

    public static void setEnablePush(boolean enable) {
        if (mIsInit) {
            // The push switch reaches OneSignal only as the tag "EnablePush" with "Y" or "N".
            OneSignal.sendTag("EnablePush", enable ? "Y" : "N");
            MalangAPI.setProperty(MalangAPI.getContext(), KEY_ENABLE_PUSH, enable ? "Y" : "N");
        }
    }

    public static boolean isEnablePush() {
        String enablePush = MalangAPI.getProperty(MalangAPI.getContext(), KEY_ENABLE_PUSH, "Y");
        // Only an exact "Y" counts as enabled; any other stored value, such as "y" or "N", returns
        // false.
        return enablePush.equals("Y") ? true : false;
    }

    public static void setEnablePushSound(boolean enable) {
        if (mIsInit) {
            OneSignal.enableSound(enable);
            MalangAPI.setProperty(MalangAPI.getContext(), KEY_ENABLE_PUSH_SOUND, enable ? "Y" : "N");
        }
    }

    public static boolean isEnablePushSound() {
        String enablePush = MalangAPI.getProperty(MalangAPI.getContext(), KEY_ENABLE_PUSH_SOUND, "Y");
        return enablePush.equals("Y") ? true : false;
    }

    public static void setEnablePushVibration(boolean enable) {
        if (mIsInit) {
            OneSignal.enableVibrate(enable);
            MalangAPI.setProperty(MalangAPI.getContext(), KEY_ENABLE_PUSH_VIBRATION, enable ? "Y" : "N");
        }
    }

    public static boolean isEnablePushVibration() {
        String enablePush = MalangAPI.getProperty(MalangAPI.getContext(), KEY_ENABLE_PUSH_VIBRATION, "Y");
        return enablePush.equals("Y") ? true : false;
    }

    /**
     * Before init the handler is never called.
     */
    public static void getTags(OneSignal.GetTagsHandler handler) {
        if (mIsInit) {
            OneSignal.getTags(handler);
        }
    }

    public static void sendTag(String key, String value) {
        if (mIsInit) {
            OneSignal.sendTag(key, value);
        }
    }

    /**
     * The JSON string goes to OneSignal as given, with no checking here.
     */
    public static void sendTags(String jsonString) {
        if (mIsInit) {
            OneSignal.sendTags(jsonString);
        }
    }

    public static void deleteTag(String key) {
        if (mIsInit) {
            OneSignal.deleteTag(key);
        }
    }

    public static void deleteTags(String jsonArrayString) {
        if (mIsInit) {
            OneSignal.deleteTags(jsonArrayString);
        }
    }
}
