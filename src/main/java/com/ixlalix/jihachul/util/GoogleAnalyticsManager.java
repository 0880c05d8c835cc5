/*
 * Sends each event to Firebase Analytics twice. The first send uses the given name with a bundle
 * holding the category and, when they are non-empty, Parameter1 and Parameter2. The second joins
 * the category, the name and the non-empty parameters with underscores into one event name and
 * sends it with no parameters. Each send sits in its own try block, so a failure in the first does
 * not stop the second.
 */
package com.ixlalix.jihachul.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

public class GoogleAnalyticsManager {
    public static void logEvent(Context context , String name ,
                            String categoryOrClass ,String param1 , String param2)
    {

        try
        {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);

            Bundle contentViewParam = new Bundle();

            // The category is always added, even when it is null or empty.
            contentViewParam.putString("Category", categoryOrClass);

            if (!TextUtils.isEmpty(param1)) {
                contentViewParam.putString("Parameter1", param1);
            }
            if (!TextUtils.isEmpty(param2)) {
                contentViewParam.putString("Parameter2", param2);
            }

            firebaseAnalytics.logEvent(name, contentViewParam);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Also log the event under a single name joined from all parts
        try
        {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);

            // For category Main, name Open, param1 Map and an empty param2, this yields
            // Main_Open_Map.
            String legacyName = categoryOrClass + "_" + name ;


            if (!TextUtils.isEmpty(param1)) {
                legacyName += "_"+param1 ;
            }
            if (!TextUtils.isEmpty(param2)) {
                legacyName += "_"+param2 ;
            }

            firebaseAnalytics.logEvent(legacyName, null);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
