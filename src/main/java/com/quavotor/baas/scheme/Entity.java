/*
 * Wraps a Gson JsonObject as a record whose members are read and written by name. Its typed
 * getters turn a missing or mistyped member into a default value instead of throwing. Dates are
 * stored as UTC text through one static formatter shared by every instance and subclass. Because
 * the JSON tree is transient, Java serialization writes it out as a JSON string and parses it back
 * with Gson.
 */
package com.quavotor.baas.scheme;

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
	 * The literal 'Z' is only matched as text; the zone is set to UTC below, so times are formatted
	 * and parsed in UTC.
	 */
	public static SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

	static {
		mFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	/**
	 * The JsonObject constructor stores the caller's object by reference, so edits made through
	 * this entity show up in the caller's tree and the other way round.
	 */
	private transient JsonObject mJsonObject;

	public Entity() {
		mJsonObject = new JsonObject();
	}

	public Entity(JsonObject obj) {
		mJsonObject = obj;
	}

	public JsonObject getJsonObject() {
		return mJsonObject;
	}

	public String getProperty(String propName) {
		// A missing member gives null here, and the resulting NullPointerException is caught below
		// like any unreadable value, so the result is an empty string.
		JsonElement element = mJsonObject.get(propName);
		try {
			return element.getAsString();
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * As in getProperty, a missing or unconvertible member returns 0, so a stored 0 and an absent
	 * member look the same to callers.
	 */
	public double getDouble(String propName) {
		JsonElement element = mJsonObject.get(propName);
		try {
			return element.getAsDouble();
		} catch (Exception e) {
			return 0;
		}
	}

	public boolean getBoolean(String propName) {
		JsonElement element = mJsonObject.get(propName);
		try {
			return element.getAsBoolean();
		} catch (Exception e) {
			return false;
		}
	}

	public int getInt(String propName) {
		JsonElement element = mJsonObject.get(propName);
		try {
			return element.getAsInt();
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * A null value removes the member instead of storing JSON null, so has() reports false for it
	 * afterwards.
	 */
	public void setProperty(String propName, String value) {
		if (value == null)
			mJsonObject.remove(propName);
		else
			mJsonObject.addProperty(propName, value);
	}

	public void setProperty(String propName, JsonElement value) {
		mJsonObject.add(propName, value);
	}

	public void setProperty(String propName, int value) {
		mJsonObject.addProperty(propName, value);
	}

	public void setProperty(String propName, boolean value) {
		mJsonObject.addProperty(propName, value);
	}

	public JsonElement get(String memberName) {
		return mJsonObject.get(memberName);
	}

	public JsonObject getAsJsonObject(String key) {
		return mJsonObject.getAsJsonObject(key);
	}

	public JsonArray getAsJsonArray(String key) {
		return mJsonObject.getAsJsonArray(key);
	}

	public boolean has(String key) {
		return mJsonObject.has(key);
	}

	public String getId() {
		return getProperty(KEY_ID);
	}
	
	public void setDate(String key, Date _d) {
		setProperty(key, mFormatter.format(_d));
	}
	
	/**
	 * A missing member makes getProperty return an empty string, which fails to parse, so both
	 * missing and malformed dates come back as the current time.
	 */
	public Date getDate(String key) {
		String d = getProperty(key);
		try {
			return mFormatter.parse(d);
		} catch (Exception e) {
			e.printStackTrace();
			return new Date();
		}
	}
	
	public String getString(String key) {
		return getString(key, Locale.getDefault().getLanguage());
	}
	
	public String getString(String key, String languageCode) {
		String result = "";
		// The member must hold a JSON object; this lookup sits outside the try, so a missing or
		// non-object member throws to the caller.
		JsonObject jObj = get(key).getAsJsonObject();
		try {
			if (TextUtils.isEmpty(languageCode)) {
				result = jObj.get("en").getAsString();
			} else {
				String code = languageCode.toLowerCase();
				// Chinese texts are keyed by region rather than language
				if ("zh".equalsIgnoreCase(code)) {
					// With languageCode "zh", a default country of CN selects key "cn" and any
					// other country selects "tw".
					if ("cn".equalsIgnoreCase(Locale.getDefault().getCountry()))
						code = "cn";
					else
						code = "tw";
				}
				// Falls back to "en"; if that is also absent, the exception is swallowed and the
				// result stays empty.
				if (jObj.has(code))
					result = jObj.get(code).getAsString();
				else
					result = jObj.get("en").getAsString();
			}
		} catch (Exception e) {}
		
		return Html.fromHtml(result).toString();
	}
	
	private void writeObject(ObjectOutputStream oos) throws IOException {
		// Only the JSON text is written, so readObject must read back exactly one String.
		oos.writeObject(mJsonObject.toString());
	}

	private void readObject(ObjectInputStream ois)
			throws ClassNotFoundException, IOException {
		String jsonString = (String) ois.readObject();
		Gson gson = new Gson();
		mJsonObject = gson.fromJson(jsonString, JsonObject.class);
	}
}
