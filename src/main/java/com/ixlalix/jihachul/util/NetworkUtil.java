/*
 * Reads connection state, network type name, Wi-Fi MAC, mobile operator, local IP address and
 * device id through Android system services and java.net interfaces. The methods are static,
 * independent and keep no state between calls. When a service or a value is missing, or an
 * exception is caught, they fall back to false, "unknown", an empty string or null, depending on
 * the method. Several of them log what they found through IdLog.
 */
package com.ixlalix.jihachul.util;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class NetworkUtil {
    private static final String TAG = "NetworkUtil";

    /**
     * The private constructor stops instantiation, since the class only holds static helpers.
     */
    private NetworkUtil() {
    }

    @RequiresPermission(ACCESS_NETWORK_STATE)
    public static boolean isNetworkConnected(Context context) {
        IdLog.d(TAG, "isNetworkConnected()");

        boolean isConnected;

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing service and a missing active network both count as not connected, so the
        // method returns false before isConnected is ever asked.
        if (connectivityManager == null) {
            IdLog.e(TAG, "[isNetworkConnected] ConnectivityManager is null");
            return false;
        }

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null) {
            IdLog.e(TAG, "[isNetworkConnected] getActiveNetworkInfo is null");
            return false;
        }

        isConnected = activeNetwork.isConnected();
        IdLog.d(TAG, "[isNetworkConnected] ActiveNetworkInfo: " + activeNetwork.toString());

        IdLog.d(TAG, "[isNetworkConnected] ActiveNetworkInfo: connected=" + isConnected);

        return isConnected;
    }

    @RequiresPermission(ACCESS_NETWORK_STATE)
    public static String getNetworkTypeName(Context context) {
        String networkTypeName;

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            IdLog.e(TAG, "[getNetworkTypeName] ConnectivityManager is null");
            return "unknown";
        }

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null) {
            IdLog.e(TAG, "[getNetworkTypeName] getActiveNetworkInfo is null");
            return "unknown";
        }

        // getTypeName gives the system's name for the network type, and a null name is also mapped
        // to "unknown", so this method never returns null.
        networkTypeName = activeNetwork.getTypeName();

        IdLog.d(TAG, "[getNetworkTypeName] networkTypeName: " + networkTypeName);

        return networkTypeName == null ? "unknown" : networkTypeName;
    }

    public static String getMacAddress(Context context) {
        WifiInfo wifiInfo;
        String macAddress;

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
        // Missing connection info and a null MAC value both give an empty string instead of null.
        macAddress = wifiInfo != null && wifiInfo.getMacAddress() != null ? wifiInfo.getMacAddress() : "";
        IdLog.d(TAG, "getMacAddress: " + macAddress);
        return macAddress;
    }

    // 알려진 국내 통신사 코드는 이름으로, 그 외에는 코드 그대로 반환
    @SuppressLint("MissingPermission")
    @Nullable
    public static String getNetworkOperator(Context context) {

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String uuid = tm.getNetworkOperator();

            // A null operator code skips the mapping and is returned as is, which is why the
            // method is marked Nullable; only a thrown exception gives "unknown".
            if (uuid != null) {
                if (uuid.equals("45005")) {
                    return "skt";
                } else if (uuid.equals("45008")) {
                    return "olleh";
                } else if (uuid.equals("45006")) {
                    // Unlike the two branches above, this one reassigns uuid and reaches the
                    // shared return below.
                    uuid = "lgt";
                }
            }

            return uuid;
        } catch (Exception e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    /**
     * Get IP address from first non-localhost interface
     *
     * @param IP_IPv 1=return ipv4,  2=return ipv6
     * @return address or null
     */
    public static String getLocalIpAddress(int IP_IPv) {
        try {
            // Walks every interface and each of its addresses in the order the system lists them,
            // and returns the first non-loopback address of the requested family. With several
            // active interfaces, the result depends on that order.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        // An IP_IPv other than 1 or 2 matches no case, so the loops run to the end
                        // and the method returns null.
                        switch (IP_IPv) {
                            case 1: {
                                // 형변환 시 오류 방지를 위해 instansof 사용
                                if (inetAddress instanceof Inet4Address) {
                                    return inetAddress.getHostAddress().toString();
                                }
                            }
                            break;
                            case 2: {
                                if (inetAddress instanceof Inet6Address) {
                                    return inetAddress.getHostAddress().toString();
                                }

                            }
                            break;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
        }
        // A SocketException while listing interfaces is swallowed and gives the same null as
        // finding no matching address.
        return null;
    }

    /**
     * get Device IMEI
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        // Stays null when the telephony lookup throws, so callers must handle a null result.
        String IMEI = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            IMEI = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return IMEI;
    }
}
