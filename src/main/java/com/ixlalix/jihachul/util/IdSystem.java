package com.ixlalix.jihachul.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 미디어 폼 시스템과 관련된 기능들을 제공하기 위하여 사용되는 클래스.<br/>
 * IdSystem 클래스는 시스템과 관련된 모든 기능들을 제공하는 유틸리티 클래스이다.
 */

public final class IdSystem {

    private static final String TAG = "IdSystem";

    private static final String PREF_NAME = "IdSystem";

    private IdSystem() {

    }

    /**
     * 현재 Android OS Version을 반환시켜주는 메서드
     *
     * @return Android OS Version.
     */

    public static String getOSVersion() {

        String osVerStr = VersionUtil.getOSVersion();

        IdLog.d(TAG, "getOSVersion: " + osVerStr);

        return osVerStr;
    }

    /**
     * 현재 Android OS의 주버젼을 반환한다.
     *
     * @return Android OS의 주버젼.
     */

    public static String getOSMajorVersion() {
        return VersionUtil.getOSMajorVersion();
    }

    /**
     * 현재 단말의 MAC 주소를 반환시켜주는 메서드.<br/>
     * MAC 주소를 얻기 위해 5번의 시도를 하나, 결국 얻지 못함면 빈 문자열을 반환한다.
     *
     * @param context App의 Context.
     * @return MAC 주소.
     */

    public static String getMacAddressWithRetry(Context context) {

        // Up to 5 tries, 100 ms apart. This blocks the calling thread for about 500 ms when no
        // address is found.
        int retry = 0;
        boolean forceEnableWifi = false;
        String macAddress = "";

        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);

        try {
            while (retry++ < 5) {

                macAddress = getMacAddress(context);

                if (TextUtils.isEmpty(macAddress)) {

                    // WiFi is turned on only if it was off, and the finally block turns it off
                    // again only in that case.
                    if (!wifi.isWifiEnabled()) {

                        wifi.setWifiEnabled(true);
                        forceEnableWifi = true;
                    }

                    // An interrupt is ignored and the loop keeps retrying.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {

                    }
                } else {

                    break;
                }
            }
        } finally {

            if (forceEnableWifi) {

                wifi.setWifiEnabled(false);
            }
        }

        // A null result is returned as "", so callers only test for empty.
        if (TextUtils.isEmpty(macAddress)) {

            return "";
        }

        return macAddress;
    }

    /**
     * 단말의 MAC 주소를 얻기 위해 사용되는 메소드.
     *
     * @param context App의 Context.
     * @return MAC 주소.
     */

    public static String getMacAddress(Context context) {

        String macAddress = PreferenceUtil.getProperty(context, PREF_NAME, "MAC_ADDRESS");

        // A stored non-null value is returned without querying the device. A fresh value is stored
        // only when it is non-empty.
        if (macAddress == null) {

            macAddress = NetworkUtil.getMacAddress(context);
            if (!TextUtils.isEmpty(macAddress)) {

                PreferenceUtil.setProperty(context, PREF_NAME, macAddress);
            }
        }

        IdLog.d(TAG, "getMacAddress: " + macAddress);

        return macAddress;
    }

    /**
     * 현재 단말의 Android ID를 반환시켜주는 메서드.
     *
     * @param context App의 Context.
     * @return Android ID.
     */

    public static String getAndroidId(Context context) {

        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        IdLog.d(TAG, "getAndroidId: " + androidId);

        return androidId;
    }

    /**
     * 본 앱에서 기기를 구분하기 위해 생성한 key를 얻기 위해 사용되는 메소드.
     *
     * @param context App의 Context.
     * @return 생성된 key.
     */

    public static String getDeviceKey(Context context) {

        String macAddress = getMacAddressWithRetry(context);

        IdLog.d(TAG, "macAddress: " + macAddress);

        // No key is made without a MAC address. A missing Android ID only shortens the hashed
        // input.
        if (TextUtils.isEmpty(macAddress)) {

            IdLog.e(TAG, "Failed to get Mac Address in getDeviceKey");
            return "";
        }

        String androidId = IdSystem.getAndroidId(context);

        IdLog.d(TAG, "androidId: " + androidId);

        if (androidId == null) {

            androidId = "";
        }

        // Joined with no separator before hashing.
        final String jointId = macAddress + androidId;

        try {

            final MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            final byte[] shaDigest = messageDigest.digest(jointId.getBytes("UTF-8"));
            // Signum 1 keeps the value non-negative. toString(16) drops leading zeros, so a digest
            // starting with 0x0a gives 39 characters instead of 40.
            final BigInteger bigIntDigest = new BigInteger(1, shaDigest);
            final String StringDigest = bigIntDigest.toString(16).toLowerCase();

            IdLog.d(TAG, "getDeviceKey: " + StringDigest);

            return StringDigest;
        } catch (final Exception e) {

            IdLog.e(TAG, "Failed to generate device key", e);
            return "";
        }
    }

    /**
     * UUID를 생성하기 위해 사용되는 메소드.
     *
     * @param context App의 Context.
     * @return 생성된 UUID.
     */

    public static String generateUUID(Context context) {

        String uuid = PreferenceUtil.getProperty(context, PREF_NAME, "UUID");

        // Generated once. Later calls return the stored value whenever it is non-null.
        if (uuid == null) {

            uuid = UUID.randomUUID().toString();

            PreferenceUtil.setProperty(context, PREF_NAME, uuid);
        }

        IdLog.d(TAG, "generateUUID: " + uuid);

        return uuid;
    }

    /**
     * App이 foreground 상태인지 아닌지를 반환시키는 메서드.
     *
     * @param context App의 Context.
     * @return foreground이면 true, 아니면 false를 반환시킨다.
     */

    public static boolean isAppForeground(Context context) {

        boolean isForeground = AppUtil.isAppForeground(context);

        IdLog.d(TAG, "isAppForeground: " + isForeground);

        return isForeground;
    }
}
