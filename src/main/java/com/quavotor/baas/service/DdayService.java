/*
 * Sends d-day requests for the current user to the server and turns the JSON replies into callback
 * results. Every public method builds a JsonObject with the current user's id, posts it with
 * MalangAPI.postJson to a path under the base URL, and handles the reply in an anonymous
 * MalangCallback<String> that parses the body with the shared Gson. Replies carry a boolean
 * "result". Methods that return an object or a looked-up value send a false result to onException
 * with code 0 and a null exception, while removeLog, checkAuthorizeToken and updateFirstMeetDate
 * hand the raw result to onResponse. Transport failures go to the caller's listener with their
 * code and exception unchanged.
 */
package com.quavotor.baas.service;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavotor.baas.MalangAPI;
import com.quavotor.baas.callback.MalangCallback;
import com.quavotor.baas.scheme.dday.DdayAuthorizeToken;
import com.quavotor.baas.scheme.dday.DdayLog;
import com.quavotor.baas.scheme.user.User;

import java.text.SimpleDateFormat;

public class DdayService extends BaseService {
    /**
     * One Gson instance is shared by every method here, both to write request bodies and to read
     * replies.
     */
    protected static Gson mGson = new Gson();
    /**
     * Unlike the formatter in MetimeService, no time zone is set on this one, so it would format
     * in the JVM default zone.
     */
    protected static SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    /**
     * Sends the log's id rather than the object, along with the new date string, text and privacy
     * flag. On success the listener gets a new DdayLog built from the server's "log" object, and
     * the passed-in log is not modified here.
     */
    public static void updateLog(DdayLog log, String dateString, String text, boolean isPrivate, final MalangCallback<DdayLog> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dday/updateLog";

        JsonObject object = new JsonObject();
        // This needs a current user, because getId() is called on it directly; a null user throws
        // here before any request is sent.
        object.addProperty("userId", UserService.getCurrentUser().getId());
        object.addProperty("log", log.getId());
        object.addProperty("dateString", dateString);
        object.addProperty("text", text);
        object.addProperty("isPrivate", isPrivate);

        // The request body is the JsonObject serialized to a string, and the reply body is parsed
        // back into a JsonObject before "result" is checked.
        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                // The reply must be a JSON object with a "result" member, because the parse and
                // the get below assume both.
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                // The "log" member is read only when the result is true. A false result goes to
                // onException with code 0 and a null exception, so listeners must accept a null
                // Exception.
                if(jResponse.get("result").getAsBoolean()) {
                    listener.onResponse(new DdayLog(jResponse.get("log").getAsJsonObject()));
                } else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int code, Exception e) {
                listener.onException(code, e);
            }
        });
    }

    /**
     * Reports the server's result flag as the Boolean, so a refused removal arrives through
     * onResponse(false) and not through onException.
     */
    public static void removeLog(DdayLog log, final MalangCallback<Boolean> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dday/removeLog";

        JsonObject object = new JsonObject();
        object.addProperty("userId", UserService.getCurrentUser().getId());
        object.addProperty("log", log.getId());

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                listener.onResponse(jResponse.get("result").getAsBoolean());
            }

            @Override
            public void onException(int code, Exception e) {
                listener.onException(code, e);
            }
        });
    }

    /**
     * On success this builds a DdayAuthorizeToken from the reply's "token" object. A false result
     * becomes onException(0, null).
     */
    public static void createAuthorizeToken(final MalangCallback<DdayAuthorizeToken> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dday/createAuthorizeToken";

        JsonObject object = new JsonObject();
        object.addProperty("userId", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                if(jResponse.get("result").getAsBoolean()) {
                    listener.onResponse(new DdayAuthorizeToken(jResponse.get("token").getAsJsonObject()));
                } else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int code, Exception e) {
                listener.onException(code, e);
            }
        });
    }

    /**
     * Two flags matter here. "result" says whether the query worked, and only then is "isExist"
     * read and delivered. So onResponse(false) means no token exists, not that the call failed.
     */
    public static void isAuthorizeTokenExist(final MalangCallback<Boolean> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dday/isAuthroizeTokenExist";

        JsonObject object = new JsonObject();
        object.addProperty("userId", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                if(jResponse.get("result").getAsBoolean()) {
                    listener.onResponse(jResponse.get("isExist").getAsBoolean());
                } else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int code, Exception e) {
                listener.onException(code, e);
            }
        });
    }

    /**
     * Posts the token together with the user id and delivers "result" directly, so any false
     * result from the server arrives as onResponse(false).
     */
    public static void checkAuthorizeToken(String token, final MalangCallback<Boolean> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dday/checkAuthorizeToken";

        JsonObject object = new JsonObject();
        object.addProperty("userId", UserService.getCurrentUser().getId());
        object.addProperty("token", token);

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                listener.onResponse(jResponse.get("result").getAsBoolean());
            }

            @Override
            public void onException(int code, Exception e) {
                listener.onException(code, e);
            }
        });
    }

    /**
     * The partner comes back as a User built from the "partner" object. It does not replace
     * UserService's current user.
     */
    public static void getPartnerInfo(final MalangCallback<User> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dday/getPartnerInfo";

        JsonObject object = new JsonObject();
        object.addProperty("userId", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                if(jResponse.get("result").getAsBoolean()) {
                    listener.onResponse(new User(jResponse.get("partner").getAsJsonObject()));
                } else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int code, Exception e) {
                listener.onException(code, e);
            }
        });
    }

    /**
     * Packs the three ints into one string with zero padding of 4, 2 and 2 digits; for example,
     * year 987, month 4 and day 9 become "09870409". The values are not range-checked, and a year
     * above 9999 makes the string longer than 8 characters.
     */
    public static void updateFirstMeetDate(int year, int month, int day, final MalangCallback<Boolean> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dday/updateFirstMeetDate";

        JsonObject object = new JsonObject();
        object.addProperty("userId", UserService.getCurrentUser().getId());
        object.addProperty("date", String.format("%04d%02d%02d", year, month, day));

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                listener.onResponse(jResponse.get("result").getAsBoolean());
            }

            @Override
            public void onException(int code, Exception e) {
                listener.onException(code, e);
            }
        });
    }

    /**
     * Delivers "firstMeetDate" as the raw string from the reply, without parsing it into a date.
     */
    public static void getFirstMeetDate(final MalangCallback<String> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dday/getFirstMeetDate";

        JsonObject object = new JsonObject();
        object.addProperty("userId", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                if(jResponse.get("result").getAsBoolean()) {
                    listener.onResponse(jResponse.get("firstMeetDate").getAsString());
                } else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int code, Exception e) {
                listener.onException(code, e);
            }
        });
    }

    /**
     * On success this delivers a User built from the reply's "user" object. A false result becomes
     * onException(0, null), and the current user is left unchanged.
     */
    public static void getDevorce(final MalangCallback<User> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dday/getDevorce";

        JsonObject object = new JsonObject();
        object.addProperty("userId", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                if(jResponse.get("result").getAsBoolean()) {
                    listener.onResponse(new User(jResponse.get("user").getAsJsonObject()));
                } else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int code, Exception e) {
                listener.onException(code, e);
            }
        });
    }
}
