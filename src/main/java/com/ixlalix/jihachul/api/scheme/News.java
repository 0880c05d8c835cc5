/*
 * Wraps one element of the news "articles" array; title and link are plain strings that default to
 * "".
 */
package com.ixlalix.jihachul.api.scheme;

import com.google.gson.JsonObject;

public class News extends Entity {

    public News(JsonObject jObj) {
        super(jObj);
    }

    public String getTitle() {
        return getProperty("title");
    }

    public String getLink() {
        return getProperty("link");
    }

}
