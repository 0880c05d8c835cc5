/*
 * Wraps one POI from the "pois" array. Coordinates are returned as strings, and address strings
 * are assembled from fields that each default to "".
 */
package com.ixlalix.jihachul.api.scheme;

import com.google.gson.JsonObject;

public class TmapPoi extends Entity {

    public static final String KEY_NAME = "name";
    public static final String KEY_TEL_NUMBER = "telNo";
    public static final String KEY_FRONT_LATITUDE = "frontLat";
    public static final String KEY_FRONT_LONGITUDE = "frontLon";

    public TmapPoi(JsonObject entity) {
        super(entity);
    }

    public String getName() {
        return getProperty(KEY_NAME);
    }

    public String getTelNumber() {
        return getProperty(KEY_TEL_NUMBER);
    }

    public String getFrontLat() {
        return getProperty(KEY_FRONT_LATITUDE);
    }

    public String getFrontLon() {
        return getProperty(KEY_FRONT_LONGITUDE);
    }

    public String getAddress() {
        // Parts are joined with single spaces, so an empty part leaves a double space. Upper "A",
        // middle "B", lower "C", empty detail, firstNo "12" and secondNo "3" give "A B C  12-3".
        String addr = getProperty("upperAddrName") + " " + getProperty("middleAddrName") + " " + getProperty("lowerAddrName") + " " + getProperty("detailAddrName") + " " + getProperty("firstNo");
        String second = getProperty("secondNo");
        // A secondNo of "" or "0" adds no suffix; "0" means no sub-number here.
        if (second != null && !second.isEmpty() && !second.equals("0")) {
            addr += "-" + second;
        }
        return addr;
    }

    public String getStreetName() {
        String addr = getProperty("roadName") + " " + getProperty("firstBuildNo");
        String second = getProperty("secondBuildNo");
        // Same rule as the lot address: roadName "R", firstBuildNo "5" and secondBuildNo "0" give
        // "R 5".
        if (second != null && !second.isEmpty() && !second.equals("0")) {
            addr += "-" + second;
        }

        return addr;
    }
}
