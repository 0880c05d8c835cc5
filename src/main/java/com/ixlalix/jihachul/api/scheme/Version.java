/*
 * Wraps the "version" object returned by getVersion. versionNumber and isForcedUpdate are read
 * with direct Gson calls that throw when missing. Title and message are per-language objects
 * resolved by Entity.getString, either with the device language or with an explicit language code.
 */
package com.ixlalix.jihachul.api.scheme;

import com.google.gson.JsonObject;

public class Version extends Entity {

    public Version(JsonObject obj) {
        super(obj);
    }

    public int getVersionNumber() {
        return get("versionNumber").getAsInt();
    }

    public String getVersionString() {
        return getProperty("versionString");
    }

    public String getLinkType() {
        return getProperty("linkType");
    }

    public String getLinkPath() {
        return getProperty("linkPath");
    }

    public String getMemo() {
        return getProperty("memo");
    }

    public String getTitle() {
        return getString("title");
    }

    public String getTitle(String locale) {
        return getString("title", locale);
    }

    public String getMessage() {
        return getString("message");
    }

    public String getMessage(String locale) { return getString("message", locale);
    }

    public boolean isForceUpdate() {
        return get("isForcedUpdate").getAsBoolean();
    }
}
