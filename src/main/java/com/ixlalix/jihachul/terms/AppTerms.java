/*
 * Wraps a JSON object of consent records keyed "TOS", "PRIVACY", "LOCATION", "MARKETING" and
 * "NIGHT", each read for a boolean "status"; the marketing and night records are also read for a
 * numeric "created". The typed accessors never throw: a missing key, wrong shape or failed
 * conversion yields false or 0. Generic getters expose any other member directly.
 */
package com.ixlalix.jihachul.terms;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class AppTerms {

    /**
     * Public and mutable; every accessor reads it at call time, so replacing it changes all later
     * results.
     */
    public JsonObject mJsonObject;

    public AppTerms(JsonObject mJsonObject) {
        this.mJsonObject = mJsonObject;
    }

    public String getProperty(String property) {
        JsonElement element = mJsonObject.get(property);
        // A missing member gives null rather than an exception.
        if (element == null) return null;
        else return element.getAsString();
    }

    public JsonElement get(String memberName) {
        return mJsonObject.get(memberName);
    }

    public boolean has(String memberName) {
        return mJsonObject.has(memberName);
    }

    /**
     * Returns true only for a shape like {"TOS":{"status":true}}; with {"TOS":{}}, get returns
     * null, the dereference throws, and the catch leaves false.
     */
    public boolean isTos() {
        boolean tos = false;
        try {
            if(mJsonObject.has("TOS")) {
                JsonObject object = mJsonObject.get("TOS").getAsJsonObject();
                tos = object.get("status").getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tos;
    }

    public boolean isPrivacy() {
        boolean privacy = false;
        try {
            if(mJsonObject.has("PRIVACY")) {
                JsonObject object = mJsonObject.get("PRIVACY").getAsJsonObject();
                privacy = object.get("status").getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return privacy;
    }

    public boolean isLocation() {
        boolean location = false;
        try {
            if(mJsonObject.has("LOCATION")) {
                JsonObject object = mJsonObject.get("LOCATION").getAsJsonObject();
                location = object.get("status").getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    public boolean isMarketing() {
        boolean marketing = false;
        try {
            if(mJsonObject.has("MARKETING")) {
                JsonObject object = mJsonObject.get("MARKETING").getAsJsonObject();
                marketing = object.get("status").getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return marketing;
    }

    /**
     * Returns the marketing record's "created" number, or 0 when the record or field is missing or
     * not numeric.
     */
    public long createdMarketing() {
        long created = 0;
        try {
            if(mJsonObject.has("MARKETING")) {
                JsonObject object = mJsonObject.get("MARKETING").getAsJsonObject();
                created = object.get("created").getAsLong();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return created;
    }

    /**
     * Same pattern as isTos, applied to the "NIGHT" record.
     */
    public boolean isNightPush() {
        boolean marketing = false;
        try {
            if(mJsonObject.has("NIGHT")) {
                JsonObject object = mJsonObject.get("NIGHT").getAsJsonObject();
                marketing = object.get("status").getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return marketing;
    }

    public long createdNightPush() {
        long created = 0;
        try {
            if(mJsonObject.has("NIGHT")) {
                JsonObject object = mJsonObject.get("NIGHT").getAsJsonObject();
                created = object.get("created").getAsLong();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return created;
    }

}
