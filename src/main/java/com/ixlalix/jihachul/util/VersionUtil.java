package com.ixlalix.jihachul.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * App and Android OS version strings.
 */
public class VersionUtil {

    /**
     * versionName from the manifest, or "" when the package cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * e.g. "14"
     */
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The part before the first ".", e.g. "8" for "8.1.0".
     */
    public static String getOSMajorVersion() {
        String version = getOSVersion();
        int dot = version.indexOf('.');
        return dot < 0 ? version : version.substring(0, dot);
    }
}
