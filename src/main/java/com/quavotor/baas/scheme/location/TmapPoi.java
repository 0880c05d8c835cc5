/*
 * Wraps a JSON point-of-interest record. Name, phone and front coordinates are returned as raw
 * strings, with no numeric parsing, and two display addresses are built by joining component
 * fields.
 */
package com.quavotor.baas.scheme.location;

import com.google.gson.JsonObject;
import com.quavotor.baas.scheme.Entity;

public class TmapPoi extends Entity {

    public TmapPoi( JsonObject jobj ) {
        super( jobj );
    }

    public static final String KEY_NAME = "name";
    public String getName() {
        return getProperty( KEY_NAME );
    }

    public static final String KEY_TEL_NUMBER = "telNo";
    public String getTelNumber() {
        return getProperty( KEY_TEL_NUMBER );
    }

    public static final String KEY_FRONT_LATITUDE = "frontLat";
    public String getFrontLat() {
        return getProperty( KEY_FRONT_LATITUDE );
    }

    public static final String KEY_FRONT_LONGITUDE = "frontLon";
    public String getFrontLon() {
        return getProperty( KEY_FRONT_LONGITUDE );
    }

    /**
     * Joins the four address-name parts and firstNo with single spaces. It then appends
     * "-secondNo" only when secondNo is non-null, non-empty and not "0". For example, firstNo "12"
     * with secondNo "3" ends in "12-3", while secondNo "0" leaves just "12".
     */
    public String getAddress() {
        String ret = getProperty( "upperAddrName" )
                + " " + getProperty( "middleAddrName" )
                + " " + getProperty( "lowerAddrName" )
                + " " + getProperty( "detailAddrName" )
                + " " + getProperty( "firstNo" );
        String secondNo = getProperty( "secondNo" );
        if( secondNo != null && secondNo.isEmpty() == false && secondNo.equals( "0" ) == false ) {
            ret = ret + "-" + secondNo;
        }
        return ret;
    }

    /**
     * Same rule for the road address: roadName and firstBuildNo are joined by a space, and
     * "-secondBuildNo" is added unless it is null, empty or "0".
     */
    public String getStreetName() {
        String ret = getProperty( "roadName" )
                + " " + getProperty( "firstBuildNo" );
        String secondNo = getProperty( "secondBuildNo" );
        if( secondNo != null && secondNo.isEmpty() == false && secondNo.equals( "0" ) == false ) {
            ret = ret + "-" + secondNo;
        }
        return ret;
    }
}
