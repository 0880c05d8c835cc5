/*
 * Wraps a notice object. Text goes through Entity.getString, so it must be a per-language object
 * and comes back HTML-stripped. Image URL, type, link URL and limitCnt are plain strings
 * defaulting to "", so limitCnt is returned as text.
 */
package com.ixlalix.jihachul.api.scheme;

import com.google.gson.JsonObject;

public class Notice extends Entity {

    public static final String KEY_TEXT = "text";
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_TYPE = "type";
    public static final String KEY_LINK_URL = "linkUrl";
    public static final String KEY_LIMIT_CNT = "limitCnt";

    public Notice(JsonObject entity) {
        super(entity);
    }

    public String getImageUrl() {
        return getProperty(KEY_IMAGE_URL);
    }

    public String getText() {
        return getString(KEY_TEXT);
    }

    public String getType() {
        return getProperty(KEY_TYPE);
    }

    public String getLinkUrl() {
        return getProperty(KEY_LINK_URL);
    }

    public String getLimitCnt() {
        return getProperty(KEY_LIMIT_CNT);
    }
}
