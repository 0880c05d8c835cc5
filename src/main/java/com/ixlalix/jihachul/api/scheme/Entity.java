/*
 * Wraps one Gson JsonObject received from the server and gives subclasses typed getters that fall
 * back to "", 0 or false instead of throwing. Setters write back into the same object. Dates are
 * kept as UTC ISO text, and localized text is picked from per-language objects. Java serialization
 * carries the object as a JSON string.
 */
package com.ixlalix.jihachul.api.scheme;

import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Entity implements Serializable {

    public static final String KEY_ID = "_id";

    /**
     * The pattern prints a literal 'Z', so the UTC time zone set in the static block is what makes
     * that suffix true. This formatter is static and shared by every instance.
     */
    public static SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    static {
        mFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Marked transient because writeObject and readObject carry it as a JSON string instead.
     */
    private transient JsonObject mJsonObject;

    public Entity() {
        mJsonObject = new JsonObject();
    }

    public Entity(JsonObject jObj) {
        mJsonObject = jObj;
    }

    public JsonObject getJsonObject() {
        return mJsonObject;
    }

    /**
     * A missing key gives a null element, and JSON null or an object value throws on getAsString;
     * each of these cases returns "".
     */
    public String getProperty(String key) {
        JsonElement e = mJsonObject.get(key);
        try {
            return e.getAsString();
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * A numeric string such as "1.5" converts to 1.5; "abc", a missing key or a non-primitive
     * value gives 0.
     */
    public double getDouble(String key) {
        JsonElement e = mJsonObject.get(key);
        try {
            return e.getAsDouble();
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * The string "true" gives true and "yes" gives false without throwing; a missing or
     * non-primitive value gives false.
     */
    public boolean getBoolean(String key) {
        JsonElement e = mJsonObject.get(key);
        try {
            return e.getAsBoolean();
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * A JSON number 3.7 truncates to 3, but the string "3.7" fails Integer.parseInt and gives 0,
     * as does a missing key.
     */
    public int getInt(String key) {
        JsonElement e = mJsonObject.get(key);
        try {
            return e.getAsInt();
        } catch (Exception ex) {
            return 0;
        }
    }

    public void setProperty(String key, String value) {
        // A null value removes the key, so a later getProperty returns "".
        if (value == null) {
            mJsonObject.remove(key);
            return;
        }

        mJsonObject.addProperty(key, value);
    }

    public void setProperty(String key, JsonElement e) {
        mJsonObject.add(key, e);
    }

    public void setProperty(String key, int value) {
        mJsonObject.addProperty(key, value);
    }

    public void setProperty(String key, boolean value) {
        mJsonObject.addProperty(key, value);
    }

    public JsonElement get(String memberName) {
        return mJsonObject.get(memberName);
    }

    public JsonObject getAsJsonObject(String memberName) {
        return mJsonObject.getAsJsonObject(memberName);
    }

    public JsonArray getAsJsonArray(String memberName) {
        return mJsonObject.getAsJsonArray(memberName);
    }

    public boolean has(String memberName) {
        return mJsonObject.has(memberName);
    }

    public String getId() {
        return getProperty(KEY_ID);
    }

    public void setDate(String key, Date date) {
        setProperty(key, mFormatter.format(date));
    }

    /**
     * A missing or unparsable value prints a stack trace and returns the current time, so callers
     * get a Date either way.
     */
    public Date getDate(String key) {
        String dateStr = getProperty(key);
        try {
            return mFormatter.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new Date();
    }

    public String getString(String key) {
        return getString(key, Locale.getDefault().getLanguage());
    }

    /**
     * The member is expected to be an object keyed by language code. An empty language reads "en",
     * and a language without its own entry, such as "fr", falls back to "en". "zh" maps to "cn"
     * when the default country is CN and to "tw" otherwise. get(key) runs before the try, so a
     * missing or non-object member throws to the caller. A missing "en" only leaves the result
     * empty.
     */
    public String getString(String key, String language) {
        JsonObject jObj = get(key).getAsJsonObject();
        String name = "";

        try {
            if (TextUtils.isEmpty(language)) {
                name = jObj.get("en").getAsString();

            } else {
                String lang = language.toLowerCase();
                if ("zh".equalsIgnoreCase(lang)) {
                    lang = "cn";

                    if (!"cn".equalsIgnoreCase(Locale.getDefault().getCountry())) {
                        lang = "tw";
                    }
                }

                if (jObj.has(lang)) {
                    name = jObj.get(lang).getAsString();

                } else {
                    name = jObj.get("en").getAsString();
                }
            }

        } catch (Exception ex) {
        }

        // Values may contain HTML. Tags are dropped and entities decoded, so "&amp;" becomes "&".
        return Html.fromHtml(name).toString();
    }

    /**
     * Serialization round-trips the data as JSON text, and readObject rebuilds the JsonObject by
     * parsing it.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(mJsonObject.toString());
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        final String json = (String) ois.readObject();
        mJsonObject = new Gson().fromJson(json, JsonObject.class);
    }
}
