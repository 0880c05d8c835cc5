/*
 * Returns the text of a string resource id: an empty string for id 0, and the fixed text "Not
 * Defined String" when no resource exists for the id.
 */
package com.ixlalix.jihachul.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

/**
 * 리소스 관련 유틸리티 클래스
 */
public final class ResourceUtil {
    private static final String TAG = "ResourceUtil";

    public static String getString(@NonNull Context context, int resId) {

        if (resId != 0) {
            try {
                return context.getString(resId);
            } catch (Resources.NotFoundException e) {
                IdLog.e(TAG, e.toString(), e);
                return "Not Defined String";
            }
        }

        return "";
    }

}
