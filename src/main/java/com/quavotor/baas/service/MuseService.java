/*
 * Sends requests to three muse user-list endpoints and turns each reply into User objects passed
 * to the caller's callback. Each method follows the same path: build a JSON body, post it with
 * MalangAPI.postJson, parse the reply string into a JsonObject, check its boolean "result" field,
 * then wrap each element of a named array in a User, keeping the array's order. A false "result"
 * is reported as onException with code 0 and a null exception, and errors from postJson are passed
 * on unchanged. No state is kept between calls, so the methods can be called in any order.
 */
package com.quavotor.baas.service;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavotor.baas.MalangAPI;
import com.quavotor.baas.callback.MalangCallback;
import com.quavotor.baas.callback.MalangCallback2;
import com.quavotor.baas.scheme.user.User;

import java.util.ArrayList;
import java.util.List;

public class MuseService extends SocialService {
    /**
     * A value for the type argument of getMuseRankingList, sent as the request's "type" field.
     */
    public static final String RANKING_TYPE_LIKE = "like";

    /**
     * Optional filters are only added when set: a null afterUser omits afterAt, an empty or null
     * sort omits sort, and a false followOnly omits subscribe. Gender is checked only for null, so
     * an empty gender is still sent; for example sort "" and gender "" give a body with
     * "gender":"" but no "sort".
     */
    public static void getMuseTopUserList(User afterUser, String sort, String gender, boolean followOnly, MalangCallback<List<User>> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/muse/getTopUserList";

        JsonObject params = new JsonObject();

        // userId is included only when a current user exists, so the request still goes out
        // without it.
        if (UserService.getCurrentUser() != null) params.addProperty("userId", UserService.getCurrentUser().getId());

        // The cursor is read from afterUser's "recentContentUpdateAt" property, not from a field
        // of the User itself.
        if (afterUser != null) params.addProperty("afterAt", afterUser.getProperty("recentContentUpdateAt"));
        if (!TextUtils.isEmpty(sort)) params.addProperty("sort", sort);
        if (gender != null) params.addProperty("gender", gender);
        // Sent as the string "true", never as a JSON boolean.
        if (followOnly) params.addProperty("subscribe", "true");

        MalangAPI.postJson(url, mGson.toJson(params), new MalangCallback<String>() {
            @Override
            public void onResponse(String response) {
                JsonObject result = mGson.fromJson(response, JsonObject.class);

                if (result.get("result").getAsBoolean()) {
                    List<User> users = new ArrayList<>();
                    for (JsonElement user : result.getAsJsonArray("users")) {
                        users.add(new User(user.getAsJsonObject()));
                    }

                    listener.onResponse(users);
                } else {
                    // Code 0 with a null exception lets callers tell a rejected request from a
                    // transport error.
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int error, Exception e) {
                listener.onException(error, e);
            }
        });
    }

    /**
     * Returns two lists through one callback: users from "topFeatured" first, then users from
     * "featured".
     */
    public static void getMuseFeaturedUserList(MalangCallback2<List<User>, List<User>> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/muse/getFeaturedUserList";

        JsonObject params = new JsonObject();

        if (UserService.getCurrentUser() != null) params.addProperty("userId", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(params), new MalangCallback<String>() {
            @Override
            public void onResponse(String response) {
                JsonObject result = mGson.fromJson(response, JsonObject.class);

                if (result.get("result").getAsBoolean()) {
                    List<User> topUsers = new ArrayList<>();
                    for (JsonElement user : result.getAsJsonArray("topFeatured")) {
                        topUsers.add(new User(user.getAsJsonObject()));
                    }

                    List<User> users = new ArrayList<>();
                    for (JsonElement user : result.getAsJsonArray("featured")) {
                        users.add(new User(user.getAsJsonObject()));
                    }

                    listener.onResponse(topUsers, users);
                } else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int error, Exception e) {
                listener.onException(error, e);
            }
        });
    }

    /**
     * Sends only the type, with no userId or paging fields.
     */
    public static void getMuseRankingList(String type, MalangCallback<List<User>> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/muse/getRankingList";

        JsonObject params = new JsonObject();
        params.addProperty("type", type);

        MalangAPI.postJson(url, mGson.toJson(params), new MalangCallback<String>() {
            @Override
            public void onResponse(String response) {
                JsonObject result = mGson.fromJson(response, JsonObject.class);

                if (result.get("result").getAsBoolean()) {
                    List<User> users = new ArrayList<>();
                    for (JsonElement user : result.getAsJsonArray("users")) {
                        users.add(new User(user.getAsJsonObject()));
                    }

                    listener.onResponse(users);
                } else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int error, Exception e) {
                listener.onException(error, e);
            }
        });
    }
}
