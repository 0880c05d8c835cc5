/*
 * Wraps a JSON object that describes an exercise and reads its values through the accessors
 * inherited from Entity. The three string lists (type, parts, fields) are converted on the first
 * call and kept in their own fields, so later calls return the same list instance and do not see
 * later changes to the JSON. The intensity and criteria getters read "min" and "max" from a nested
 * object and turn any exception into 0.
 */
package com.quavotor.baas.scheme.dieter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavotor.baas.scheme.Entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DieterExercise extends Entity {

    public DieterExercise( JsonObject jobj ) {
        super( jobj );
    }

    public String getName() {
        return getProperty( "name" );
    }

    private List<String> mType;
    /**
     * Copies each element of the "type" array into a new list of strings and caches it; no has()
     * check runs first, so the key must be present and hold an array of strings.
     */
    public List<String> getType() {
        if( mType != null ) {
            return mType;
        }

        List<String> type = new ArrayList<>();
        JsonArray array = get( "type" ).getAsJsonArray();
        for( JsonElement element : array ) {
            type.add( element.getAsString() );
        }
        mType = type;
        return mType;
    }

    private List<String> mParts;
    /**
     * Same copy-and-cache steps as getType, over the "parts" array.
     */
    public List<String> getParts() {
        if( mParts != null ) {
            return mParts;
        }

        List<String> parts = new ArrayList<>();
        JsonArray array = get( "parts" ).getAsJsonArray();
        for( JsonElement element : array ) {
            parts.add( element.getAsString() );
        }
        mParts = parts;
        return mParts;
    }

    private List<String> mFields;
    /**
     * Same copy-and-cache steps as getType, over the "fields" array.
     */
    public List<String> getFields() {
        if( mFields != null ) {
            return mFields;
        }

        List<String> fields = new ArrayList<>();
        JsonArray array = get( "fields" ).getAsJsonArray();
        for( JsonElement element : array ) {
            fields.add( element.getAsString() );
        }
        mFields = fields;
        return mFields;
    }

    /**
     * Any failure, such as a missing "intensity" object or a non-numeric "min", yields 0, so a
     * stored 0 and a missing value look the same to callers.
     */
    public double getMinIntensity() {
        try {
            return getAsJsonObject( "intensity" ).get( "min" ).getAsDouble();
        } catch( Exception e ) {
            return 0;
        }
    }

    public double getMaxIntensity() {
        try {
            return getAsJsonObject( "intensity" ).get( "max" ).getAsDouble();
        } catch( Exception e ) {
            return 0;
        }
    }

    /**
     * Same 0 fallback as the intensity getters, read from the "criteria" object.
     */
    public double getMinCriteria() {
        try {
            return getAsJsonObject( "criteria" ).get( "min" ).getAsDouble();
        } catch( Exception e ) {
            return 0;
        }
    }

    public double getMaxCriteria() {
        try {
            return getAsJsonObject( "criteria" ).get( "max" ).getAsDouble();
        } catch( Exception e ) {
            return 0;
        }
    }

    public Date getCreated() {
        return getDate( "created" );
    }
}
