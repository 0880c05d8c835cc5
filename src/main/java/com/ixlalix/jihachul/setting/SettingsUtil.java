/*
 * Reads and writes two boolean settings, push reception and a test mode, in the private
 * preferences file named "SettingsUtil" through one lazily created shared instance. Each call
 * fetches the preferences afresh from the application context, so no cached value has to be kept
 * in sync.
 */
package com.ixlalix.jihachul.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixlalix.jihachul.jihachul;

public class SettingsUtil {
    
    private static SettingsUtil instance;
    
    private SettingsUtil() { }
    
    /**
     * Singleton instance
     * @return Singleton instance
     */
    public static SettingsUtil getInstance() {
        // Creates the single instance on first use.
        if (instance == null) instance = new SettingsUtil();
        return instance;
    }
    
    /**
     * 푸시 알림 수신 여부 확인
     * @return true면 푸시알림수신, false면 푸시 알림 거부
     */
    public boolean getPushMessage() {
        final Context context = jihachul.getContext();
        final SharedPreferences mPrefs =
                context.getSharedPreferences("SettingsUtil", Context.MODE_PRIVATE);
        // Defaults to true, so push stays on until it is explicitly turned off.
        return mPrefs.getBoolean("PushYN", true);
    }
    
    /**
     * 푸시 알림 수신 여부 설정
     * @param pushYN true면 푸시알림수신, false면 푸시 알림 거부
     */
    public void setPushMessage(boolean pushYN) {
        final Context context = jihachul.getContext();
        final SharedPreferences mPrefs =
                context.getSharedPreferences("SettingsUtil", Context.MODE_PRIVATE);
        
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("PushYN", pushYN);
        // commit writes synchronously and returns whether it succeeded; the log line appears only
        // on success.
        if (editor.commit()) Log.i("SettingsUtil", "PushYN " + pushYN);
    }
    
    public boolean getTestMode() {
        final Context context = jihachul.getContext();
        final SharedPreferences mPrefs =
                context.getSharedPreferences("SettingsUtil", Context.MODE_PRIVATE);
        // Defaults to false when the key has never been written.
        return mPrefs.getBoolean("TestMode", false);
    }
    
    public void setTestMode(boolean testMode) {
        final Context context = jihachul.getContext();
        final SharedPreferences mPrefs =
                context.getSharedPreferences("SettingsUtil", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("TestMode", testMode);
        if (editor.commit()) {
            Log.i("SettingsUtil", "TestMode " + testMode);
        }
    }
    
    
}
