/*
 * Looks up Android string resources by name through the context from jihachul.getContext(). It
 * also reads train codes, where a "|1" or "|2" suffix marks a rapid train, and formats English
 * ordinal suffixes.
 */
package com.ixlalix.jihachul.util;

import android.content.Context;
import android.graphics.Typeface;

import com.ixlalix.jihachul.jihachul;

import java.util.Locale;

public class JStringUtil {
    private static final String TAG = "JStrings";

    private static Typeface typeface;

    /**
     * getIdentifier turns the name into an id and gives 0 for an unknown name, so
     * context.getString then throws and the catch returns an empty string after logging.
     */
    public static String getString(String string) {
        Context context = jihachul.getContext();

        String temp;
        try {
            int id = context.getResources().getIdentifier(string, "string", context.getPackageName());
            temp = context.getString(id);
        } catch (Exception e) {
            IdLog.d(TAG, "[!!!!!] getString " + string);
            temp = "";
        }
        return temp;
    }

    /**
     * Get string id
     *
     * @param string string name
     * @return string id from strings.xml
     */
    public static int getStringId(String string) {
        Context context = jihachul.getContext();

        int id = context.getResources().getIdentifier(string, "string", context.getPackageName());
        // getIdentifier returns 0 when no resource has this name, so the id of app_name is looked
        // up and returned in its place.
        if (id == 0) {
            IdLog.d(TAG, "[!!!!!] getStringId " + string);
            // 값이 없는 경우 어플명으로 조회하기위해
            id = context.getResources().getIdentifier("app_name", "string", context.getPackageName());
        }
        return id;
    }

    public static String RapidCodeToNormalCode(String rapidCode) {
        if (rapidCode.endsWith("|1") || rapidCode.endsWith("|2")) {
            IdLog.d(TAG, "RapidCodeToNormalCode(" + rapidCode + ")");
            // Cuts the code at its first '|', so "1234|1" becomes "1234"; a code with any other
            // ending is returned unchanged.
            return rapidCode.substring(0, rapidCode.indexOf("|"));
        } else {
            return rapidCode;
        }
    }

    public static boolean isRapidTrain(String trainCode) {
        if (trainCode.endsWith("|1") || trainCode.endsWith("|2")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only 1, 2 and 3 get their own suffixes; every other value gets "th", so 21 gives "21th" and
     * 0 gives "0th".
     */
    public static String EnglishNumbering(int number) {
        switch (number) {
            case 1:
                return String.format(Locale.ENGLISH, "%dst", number);
            case 2:
                return String.format(Locale.ENGLISH, "%dnd", number);
            case 3:
                return String.format(Locale.ENGLISH, "%drd", number);
            default:
                return String.format(Locale.ENGLISH, "%dth", number);
        }
    }
}
