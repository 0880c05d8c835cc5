/*
 * Wraps one element of the "exits" array. The exit number is a top-level string with an ""
 * default. The name and line getters read from a nested "coord" object with direct Gson calls,
 * which throw if "coord" or the field is missing. getSelectedCount throws the same way.
 */
package com.ixlalix.jihachul.api.scheme;

import com.google.gson.JsonObject;

public class SubwayExit extends Entity {

    public SubwayExit(JsonObject entity) {
        super(entity);
    }

    public String getExitNum() {
        return getProperty("exitNum");
    }

    public String getName() {
        final JsonObject obj = getAsJsonObject("coord");
        return obj.get("name").getAsString();
    }

    public String getNameEn() {
        final JsonObject obj = getAsJsonObject("coord");
        return obj.get("name_en").getAsString();
    }

    public String getNameJp() {
        final JsonObject obj = getAsJsonObject("coord");
        return obj.get("name_jp").getAsString();
    }

    public String getLine() {
        final JsonObject obj = getAsJsonObject("coord");
        return obj.get("line").getAsString();
    }

    public String getLineEn() {
        final JsonObject obj = getAsJsonObject("coord");
        return obj.get("line_en").getAsString();
    }

    public String getLineJp() {
        final JsonObject obj = getAsJsonObject("coord");
        return obj.get("line_jp").getAsString();
    }

    public int getSelectedCount() {
        return get("selectedCount").getAsInt();
    }
}
