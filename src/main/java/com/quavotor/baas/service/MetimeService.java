/*
 * Wraps the Metime and social endpoints. Each request method builds a JsonObject, posts it with
 * MalangAPI.postJson, and converts the parsed reply into feed, comment or flag objects for the
 * caller's listener. The shared Gson writes every request and reads every reply, and the shared
 * UTC formatter turns Date arguments into the "datetime" or "startdate" strings. Some replies
 * carry a "user" object, which replaces UserService's current user before the listener runs. A
 * false "result" is delivered either as onException with code 0 or, for the plain boolean calls,
 * as onResponse(false), and createShareURL builds a string without sending any request.
 */
package com.quavotor.baas.service;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavotor.baas.MalangAPI;
import com.quavotor.baas.callback.MalangCallback;
import com.quavotor.baas.callback.MalangCallback4;
import com.quavotor.baas.callback.MalangCallback5;
import com.quavotor.baas.scheme.metime.MetimeFeedDetail;
import com.quavotor.baas.scheme.metime.MetimeMainFeed;
import com.quavotor.baas.scheme.metime.MetimeTimelineCalendarInfo;
import com.quavotor.baas.scheme.metime.MetimeTimelineFeed;
import com.quavotor.baas.scheme.metime.MetimeTimelineFeedDetail;
import com.quavotor.baas.scheme.metime.MetimeTodayFeed;
import com.quavotor.baas.scheme.social.SocialComment;
import com.quavotor.baas.scheme.social.SocialContent;
import com.quavotor.baas.scheme.social.SocialLikeComment;
import com.quavotor.baas.scheme.user.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MetimeService extends BaseService {
    /**
     * Shared by every method, both to serialize request bodies and to parse replies.
     */
    protected static Gson mGson = new Gson();
    /**
     * 'Z' is quoted, so it is written as a literal letter. The fields are formatted in the
     * formatter's own time zone, which is set to UTC below.
     */
    protected static SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    static {
        mFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Posts the answer to the given question under the current user as "author", where the other
     * calls use "userId". The listener gets the refreshed today feed from the reply, not the
     * created content itself.
     */
    public static void createSocialContent(String questionId, final String text, final String language, final boolean isPrivate, final MalangCallback<MetimeTodayFeed> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/metime/createContent";

        JsonObject object = new JsonObject();
        object.addProperty("author", UserService.getCurrentUser().getId());
        object.addProperty("questionId", questionId);
        object.addProperty("text", text);
        object.addProperty("language", language);
        object.addProperty("isPrivate", isPrivate);

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                if(jResponse.get("result").getAsBoolean()) {
                    // The user is optional in the reply. When it is present, it replaces the
                    // current user before the listener is called, so UserService already reflects
                    // the change while the caller handles the feed.
                    if(jResponse.has("user")) {
                        UserService.setCurrentUser(new User(jResponse.get("user").getAsJsonObject()));
                    }
                    listener.onResponse(new MetimeTodayFeed(jResponse.get("todayFeed").getAsJsonObject()));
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
     * Identifies the content by its id and sends isHidden, where createSocialContent sends
     * isPrivate. Success handling is the same: the current user is refreshed if the reply includes
     * one, and the today feed is returned.
     */
    public static void updateSocialContent(SocialContent content, final String text, final String language, final boolean isHidden, final MalangCallback<MetimeTodayFeed> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/metime/updateContent";

        JsonObject object = new JsonObject();
        object.addProperty("userId", UserService.getCurrentUser().getId());
        object.addProperty("contentId", content.getId());
        object.addProperty("text", text);
        object.addProperty("language", language);
        object.addProperty("isHidden", isHidden);

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                if(jResponse.get("result").getAsBoolean()) {
                    if(jResponse.has("user")) {
                        UserService.setCurrentUser(new User(jResponse.get("user").getAsJsonObject()));
                    }
                    listener.onResponse(new MetimeTodayFeed(jResponse.get("todayFeed").getAsJsonObject()));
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
     * Sends no user id. Because the date is formatted in UTC, a caller ahead of UTC sends an
     * earlier clock time; for example, 00:30 at UTC+9 is sent as 15:30 on the previous day.
     */
    public static void getTodayFeed(Date date, String country, String language, final MalangCallback<MetimeTodayFeed> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/metime/getTodayFeed";

        JsonObject object = new JsonObject();
        object.addProperty("datetime", mFormatter.format(date));
        object.addProperty("country", country);
        object.addProperty("language", language);

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                if(jResponse.get("result").getAsBoolean()) {
                    if(jResponse.has("user")) {
                        UserService.setCurrentUser(new User(jResponse.get("user").getAsJsonObject()));
                    }
                    listener.onResponse(new MetimeTodayFeed(jResponse.get("todayFeed").getAsJsonObject()));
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
     * Adds sort and page to the today-feed fields and sends page as given, with no check for zero
     * or negative values. The reply's "mainFeed" object becomes the result.
     */
    public static void getMainFeed(Date date, String country, String language, String sort, int page, final MalangCallback<MetimeMainFeed> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/metime/getMainFeed";

        JsonObject object = new JsonObject();
        object.addProperty("datetime", mFormatter.format(date));
        object.addProperty("country", country);
        object.addProperty("language", language);
        object.addProperty("sort", sort);
        object.addProperty("page", page);

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                if(jResponse.get("result").getAsBoolean()) {
                    listener.onResponse(new MetimeMainFeed(jResponse.get("mainFeed").getAsJsonObject()));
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
     * Uses the five-variant listener, whose onException takes an extra middle argument. A false
     * result sends null there, while a transport failure sends the request body, serialized again
     * from the captured object.
     */
    public static void getTimelineFeed(Date startdate, int page, final MalangCallback5<MetimeTimelineFeed> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/metime/getTimelineFeed";

        JsonObject object = new JsonObject();
        object.addProperty("startdate", mFormatter.format(startdate));
        object.addProperty("page", page);

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                if(jResponse.get("result").getAsBoolean()) {
                    listener.onResponse(new MetimeTimelineFeed(jResponse.get("timelineFeed").getAsJsonObject()));
                } else {
                    listener.onException(0, null, null);
                }
            }

            @Override
            public void onException(int code, Exception e) {
                // The object is captured by the anonymous callback, so it must stay effectively
                // final. Nothing modifies it after posting, so this string matches the body that
                // was sent.
                listener.onException(code, mGson.toJson(object), e);
            }
        });
    }

    /**
     * Sends an empty object "{}", with no user id or date. The reply's "timelineCalendarInfo"
     * object becomes the result.
     */
    public static void getTimelineCalendarInfo(final MalangCallback<MetimeTimelineCalendarInfo> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/metime/getTimelineCalendarInfo";

        JsonObject object = new JsonObject();

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                if(jResponse.get("result").getAsBoolean()) {
                    listener.onResponse(new MetimeTimelineCalendarInfo(jResponse.get("timelineCalendarInfo").getAsJsonObject()));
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
     * Looks up one piece of content by id and builds a MetimeFeedDetail from the reply's
     * "feedDetail" object.
     */
    public static void getFeedDetail(String contentId, final MalangCallback<MetimeFeedDetail> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/metime/getFeedDetail";

        JsonObject object = new JsonObject();
        object.addProperty("contentId", contentId);

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                if(jResponse.get("result").getAsBoolean()) {
                    listener.onResponse(new MetimeFeedDetail(jResponse.get("feedDetail").getAsJsonObject()));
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
     * Reads the same "feedDetail" key as getFeedDetail, but posts to a different path and builds a
     * MetimeTimelineFeedDetail from it.
     */
    public static void getTimelineFeedDetail(String contentId, final MalangCallback<MetimeTimelineFeedDetail> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/metime/getTimelineFeedDetail";

        JsonObject object = new JsonObject();
        object.addProperty("contentId", contentId);

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                if (jResponse.get("result").getAsBoolean()) {
                    listener.onResponse(new MetimeTimelineFeedDetail(jResponse.get("feedDetail").getAsJsonObject()));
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
     * Sends offset and limit unchanged. On success the four-value listener receives the comments,
     * the total comment count, the total media count and the optional like comment, in that order.
     */
    public static void getSocialCommentList(SocialContent content, int offset, int limit, final MalangCallback4<List<SocialComment>, Integer, Integer, SocialLikeComment> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/social/getCommentList";

        JsonObject object = new JsonObject();
        // Unlike the other calls, the user id is optional here: with no current user, the request
        // goes out without "userId" instead of throwing.
        if(UserService.getCurrentUser() != null)
            object.addProperty("userId", UserService.getCurrentUser().getId());
        object.addProperty("contentId", content.getId());
        object.addProperty("offset", offset);
        object.addProperty("limit", limit);

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                if(jResponse.get("result").getAsBoolean()) {
                    List<SocialComment> commentList = new ArrayList<>();

                    JsonArray commentListOrigin = jResponse.getAsJsonArray("commentList");
                    // Comments are added in array order, so the list keeps the server's order. An
                    // empty array gives an empty list, not null.
                    for(JsonElement e : commentListOrigin) {
                        commentList.add(new SocialComment(e.getAsJsonObject()));
                    }

                    int totalCommentCount = jResponse.get("totalCommentCount").getAsInt();
                    int totalMediaCount = jResponse.get("totalMediaCount").getAsInt();
                    SocialLikeComment likeComment = null;

                    // A JSON null likeComment leaves likeComment as null, so listeners must handle
                    // the case where there is no like comment.
                    if(!jResponse.get("likeComment").isJsonNull()) {
                        likeComment = new SocialLikeComment(jResponse.getAsJsonObject("likeComment"));
                    }

                    listener.onResponse(commentList, totalCommentCount, totalMediaCount, likeComment);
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
     * Sends no user id. deviceInfo is attached as a nested JSON element rather than a string, so
     * its fields sit inside the request body. The listener receives the raw result flag.
     */
    public static void createFeedback(String email, String text, JsonObject deviceInfo, final MalangCallback<Boolean> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/metime/createFeedback";

        JsonObject object = new JsonObject();
        object.addProperty("email", email);
        object.addProperty("text", text);
        object.add("deviceInfo", deviceInfo);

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
     * Sends an explicit isPrivate value rather than a bare toggle request. A returned user is
     * stored only when result is true, and the result is delivered through onResponse either way.
     */
    public static void togglePrivacy(boolean isPrivate, final MalangCallback<Boolean> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/metime/togglePrivacy";

        JsonObject object = new JsonObject();
        object.addProperty("isPrivate", isPrivate);

        MalangAPI.postJson(url, mGson.toJson(object), new MalangCallback<String>() {
            @Override
            public void onResponse(String responseBody) {
                JsonObject jResponse = mGson.fromJson(responseBody, JsonObject.class);
                if(jResponse.get("result").getAsBoolean() && jResponse.has("user")) {
                    UserService.setCurrentUser(new User(jResponse.get("user").getAsJsonObject()));
                }
                listener.onResponse(jResponse.get("result").getAsBoolean());
            }

            @Override
            public void onException(int code, Exception e) {
                listener.onException(code, e);
            }
        });
    }

    /**
     * Sends only the id of the user to block and reports the server's result as the Boolean. The
     * current user is not refreshed here.
     */
    public static void blockUser(String blockUserId, final MalangCallback<Boolean> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/metime/blockUser";

        JsonObject object = new JsonObject();
        object.addProperty("blockUserId", blockUserId);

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
     * Builds the link locally without any request, appending the content id as-is after
     * "contentId=" on the base URL. No current user is read here.
     */
    public static String createShareURL(SocialContent content) {
        String url = MalangAPI.getBaseUrl() + "/shared/metime?contentId=" + content.getId();
        return url;
    }
}
