package com.ixlalix.jihachul.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 앱 공통 설정값을 하나의 SharedPreferences 파일에 읽고 쓴다.
 * jihachul.getCommonConfig/setCommonConfig 도 같은 파일을 쓴다.
 */
public class PreferenceUtil {
    public static final String PREF_FILE = "jihachul_common";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public static String getProperty(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setProperty(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getProperty(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setProperty(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
