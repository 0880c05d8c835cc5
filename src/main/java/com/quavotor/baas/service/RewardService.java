package com.quavotor.baas.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavotor.baas.MalangAPI;
import com.quavotor.baas.callback.MalangCallback;
import com.quavotor.baas.callback.MalangCallback2;
import com.quavotor.baas.scheme.reward.RewardAdItem;
import com.quavotor.baas.scheme.reward.RewardCoupon;
import com.quavotor.baas.scheme.reward.RewardEvent;
import com.quavotor.baas.scheme.reward.RewardGift;
import com.quavotor.baas.scheme.reward.RewardNotice;
import com.quavotor.baas.scheme.reward.RewardPointHistory;
import com.quavotor.baas.scheme.reward.RewardShop;
import com.quavotor.baas.scheme.user.User;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardService {
    private static Context mContext;
    /**
     * One shared Gson instance does both jobs in every method: it serializes each request
     * JsonObject to a string and parses each response body back into a JsonObject.
     */
    private static Gson mGson = new Gson();
    /**
     * Sent as "unitId" by participateAd and completeAd, so init should run before either of them.
     * Each later init call overwrites it for all callers, because the field is static.
     */
    private static String mUnitId = "";

    public static final String AD_TARGETING_SEX_MALE = "M";
    public static final String AD_TARGETING_SEX_FEMALE = "F";

    /**
     * @param unitId 리워드 광고 Unit Id
     */
    public static void init(Context context, String unitId) {
        // Both fields are static, so this call sets the context and unit id process-wide rather
        // than per caller.
        mContext = context;
        mUnitId = unitId;
    }


    /**
     * Posts the user id, the carrier and a fixed osType. When the result is true it passes the
     * whole parsed reply object on, so the caller must pull the ad list out of it.
     */
    public static void getAdItemList(String carrier, MalangCallback<JsonObject> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/reward/getAdList";
        User user = UserService.getCurrentUser();

        JsonObject data = new JsonObject();
        // This is the only request here that allows a missing user; an empty id is sent instead.
        // The other user-bound methods call getCurrentUser().getId() directly, so a logged-in user
        // is a precondition for them.
        data.addProperty("id", (user == null ? "" : user.getId()));
        data.addProperty("carrier", carrier);
        data.addProperty("osType", "Android");

        // The callback parameter named context holds the raw response body string, not an Android
        // Context.
        MalangAPI.postJson(url, mGson.toJson(data), new MalangCallback<String>() {
            @Override
            public void onResponse(String context) {
                JsonObject ret = mGson.fromJson(context, JsonObject.class);
                // A false result becomes code 0 with a null exception. Transport failures, handled
                // in the onException branch, forward their own code and exception instead.
                if(ret.get("result").getAsBoolean()) {
                    listener.onResponse(ret);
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
     * Requires a logged-in user and a prior init. It sends the user, unit, ad and device
     * identifiers, and on success delivers only the "landingUrl" string from the reply.
     */
    public static void participateAd(RewardAdItem ad, String ifa, String imei, MalangCallback<String> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/reward/participateAd";

        JsonObject data = new JsonObject();
        data.addProperty("userId", UserService.getCurrentUser().getId());
        data.addProperty("unitId", mUnitId);
        data.addProperty("adId", ad.getId());
        data.addProperty("ifa", ifa);
        data.addProperty("imei", imei);
        data.addProperty("osType", "Android");

        MalangAPI.postJson(url, mGson.toJson(data), new MalangCallback<String>() {
            @Override
            public void onResponse(String context) {
                JsonObject ret = mGson.fromJson(context, JsonObject.class);
                if(ret.get("result").getAsBoolean()) {
                    // The reply must contain a string "landingUrl" whenever result is true, or
                    // getAsString fails inside this callback.
                    listener.onResponse(ret.get("landingUrl").getAsString());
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
     * Sends the same identifiers as participateAd except the user id. The server's boolean reaches
     * onResponse as is, so a false completion arrives as a normal response, not as onException.
     */
    public static void completeAd(RewardAdItem ad, String ifa, String imei, MalangCallback<Boolean> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/reward/completeAd";

        JsonObject data = new JsonObject();
        data.addProperty("unitId", mUnitId);
        data.addProperty("adId", ad.getId());
        data.addProperty("ifa", ifa);
        data.addProperty("imei", imei);
        data.addProperty("osType", "Android");

        MalangAPI.postJson(url, mGson.toJson(data), new MalangCallback<String>() {
            @Override
            public void onResponse(String context) {
                JsonObject ret = mGson.fromJson(context, JsonObject.class);
                listener.onResponse(ret.get("result").getAsBoolean());
            }

            @Override
            public void onException(int code, Exception e) {
                listener.onException(code, e);
            }
        });
    }

    /**
     * The amount goes out as a JSON number. The server's boolean is passed straight to onResponse,
     * so a refused refund arrives as false rather than as an exception.
     */
    public static void requestRefund(String bank, String number, String name, int amount, MalangCallback<Boolean> listener){
        String url = MalangAPI.getBaseUrl() + "/api/v2/reward/requestRefund";

        JsonObject data = new JsonObject();
        data.addProperty("id", UserService.getCurrentUser().getId());
        data.addProperty("bankName", bank);
        data.addProperty("bankNumber", number);
        data.addProperty("name", name);
        data.addProperty("amount", amount);

        MalangAPI.postJson(url, mGson.toJson(data), new MalangCallback<String>() {
            @Override
            public void onResponse(String context) {
                JsonObject ret = mGson.fromJson(context, JsonObject.class);
                listener.onResponse(ret.get("result").getAsBoolean());
            }

            @Override
            public void onException(int code, Exception e) {
                listener.onException(code, e);
            }
        });
    }


    /**
     * Maps each element of the "histories" array to a RewardPointHistory, keeping server order. An
     * empty array yields an empty list rather than an error.
     */
    public static void getPointHistory(MalangCallback<List<RewardPointHistory>> listener){
        String url = MalangAPI.getBaseUrl() + "/api/v2/reward/getPointHistory";

        JsonObject data = new JsonObject();
        data.addProperty("id", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(data), new MalangCallback<String>() {
            @Override
            public void onResponse(String context) {
                JsonObject ret = mGson.fromJson(context, JsonObject.class);
                if(ret.get("result").getAsBoolean()) {
                    List<RewardPointHistory> items = new ArrayList<>();
                    for(JsonElement i : ret.getAsJsonArray("histories")) {
                        items.add(new RewardPointHistory(i.getAsJsonObject()));
                    }
                    listener.onResponse(items);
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
     * Posts only the user id and delivers the integer "amount" field on success. Despite the name,
     * it reads a value and does not file a refund.
     */
    public static void requestRefundAmount(MalangCallback<Integer> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/reward/getRefundAmount";

        JsonObject data = new JsonObject();
        data.addProperty("id", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(data), new MalangCallback<String>() {
            @Override
            public void onResponse(String context) {
                JsonObject ret = mGson.fromJson(context, JsonObject.class);
                if(ret.get("result").getAsBoolean()) {
                    listener.onResponse(ret.get("amount").getAsInt());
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
     * Uses GET with no user id. It builds a RewardShop from an ordered category-name list and a
     * map from each category name to its gifts.
     */
    public static void getGiftList(MalangCallback<RewardShop> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/reward/getGiftList";
        MalangAPI.get(url, new MalangCallback<String>() {
            @Override
            public void onResponse(String context) {
                JsonObject ret = mGson.fromJson(context, JsonObject.class);
                if(ret.get("result").getAsBoolean()) {
                    List<String> categories = new ArrayList<>();
                    Map<String, List<RewardGift>> gifts =  new HashMap<>();

                    // Each category name goes into both the ordered list and the map, with an
                    // empty list as the value. A repeated name appears twice in the list, but the
                    // second put replaces the first, so the map holds one entry for it. That entry
                    // still collects all gifts, because gifts are added only after this loop.
                    for(JsonElement e : ret.getAsJsonArray("categories")) {
                        categories.add(e.getAsJsonObject().get("name").getAsString());
                        gifts.put(e.getAsJsonObject().get("name").getAsString(), new ArrayList<RewardGift>());
                    }
                    for(JsonElement e : ret.getAsJsonArray("gifts")) {
                        RewardGift gift = new RewardGift(e.getAsJsonObject());
                        // Gifts whose category is not listed are dropped. With categories [A, B],
                        // a gift in category C lands in neither list, while two gifts in A end up
                        // together under A in reply order.
                        if(gifts.containsKey(gift.getCategoryName())) {
                            gifts.get(gift.getCategoryName()).add(gift);
                        }
                    }
                    listener.onResponse(new RewardShop(categories, gifts));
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
     * Delivers the logged-in user's coupons in the order of the reply's "coupons" array.
     */
    public static void getCouponList(MalangCallback<List<RewardCoupon>> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/reward/getCouponList";

        JsonObject data = new JsonObject();
        data.addProperty("userId", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(data), new MalangCallback<String>() {
            @Override
            public void onResponse(String context) {
                JsonObject ret = mGson.fromJson(context, JsonObject.class);
                if(ret.get("result").getAsBoolean()) {
                    List<RewardCoupon> coupons = new ArrayList<>();
                    for(JsonElement e : ret.getAsJsonArray("coupons")) {
                        coupons.add(new RewardCoupon(e.getAsJsonObject()));
                    }
                    listener.onResponse(coupons);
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
     * On success the reply's "coupon" object is wrapped as the RewardCoupon that was just bought.
     * A false result gives code 0, as in the other list methods.
     */
    public static void purchaseGift(RewardGift gift, MalangCallback<RewardCoupon> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/reward/purchaseGift";

        JsonObject data = new JsonObject();
        data.addProperty("userId", UserService.getCurrentUser().getId());
        data.addProperty("giftId", gift.getId());

        MalangAPI.postJson(url, mGson.toJson(data), new MalangCallback<String>() {
            @Override
            public void onResponse(String context) {
                JsonObject ret = mGson.fromJson(context, JsonObject.class);
                if(ret.get("result").getAsBoolean()) {
                    listener.onResponse(new RewardCoupon(ret.getAsJsonObject("coupon")));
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

    public static void receivePresent(String couponName, MalangCallback<Boolean> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/reward/receivePresent";

        JsonObject data = new JsonObject();
        data.addProperty("userId", UserService.getCurrentUser().getId());
        data.addProperty("eventName", couponName);
        // If reading the ad id throws, the exception is swallowed and the request is still sent,
        // just without an "adId" field.
        try {
            data.addProperty("adId", MalangAPI.getAdId());
        }catch (Exception e){}

        MalangAPI.postJson(url, mGson.toJson(data), new MalangCallback<String>() {
            @Override
            public void onResponse(String context) {
                JsonObject ret = mGson.fromJson(context, JsonObject.class);
                // A false result is delivered as onResponse(false). The webview handler later maps
                // that to onException(500).
                listener.onResponse(ret.get("result").getAsBoolean());
            }

            @Override
            public void onException(int code, Exception e) {
                listener.onException(code, e);
            }
        });
    }

    /**
     * 이벤트 목록을 가져옵니다.
     */
    public static void getEventList(MalangCallback<List<RewardEvent>> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/reward/getEventList";
        MalangAPI.get(url, new MalangCallback<String>() {
            @Override
            public void onResponse(String context) {
                JsonObject ret = mGson.fromJson(context, JsonObject.class);
                if(ret.get("result").getAsBoolean()) {
                    List<RewardEvent> events = new ArrayList<>();
                    for(JsonElement e : ret.getAsJsonArray("events")) {
                        events.add(new RewardEvent(e.getAsJsonObject()));
                    }
                    listener.onResponse(events);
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
     * Reads six fixed keys from the reply. Each key must be present, though it may be JSON null.
     * The delivered map holds only the keys whose value was an object, so callers must allow any
     * of them to be absent from the map.
     */
    public static void getRewardNotice(MalangCallback<Map<String, RewardNotice>> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/reward/getNotice";
        MalangAPI.get(url, new MalangCallback<String>() {
            @Override
            public void onResponse(String context) {
                JsonObject ret = mGson.fromJson(context, JsonObject.class);
                // The map is created before the result check but handed to the listener only in
                // the success branch.
                Map<String, RewardNotice> notices = new HashMap<>();
                if(ret.get("result").getAsBoolean()) {
                    if(!ret.get("alarm").isJsonNull()){
                        notices.put("alarm", new RewardNotice(ret.getAsJsonObject("alarm")));
                    }
                    if(!ret.get("notice").isJsonNull()){
                        notices.put("notice", new RewardNotice(ret.getAsJsonObject("notice")));
                    }
                    if(!ret.get("update").isJsonNull()){
                        notices.put("update", new RewardNotice(ret.getAsJsonObject("update")));
                    }
                    if(!ret.get("event").isJsonNull()){
                        notices.put("event", new RewardNotice(ret.getAsJsonObject("event")));
                    }
                    if(!ret.get("reward").isJsonNull()){
                        notices.put("reward", new RewardNotice(ret.getAsJsonObject("reward")));
                    }
                    if(!ret.get("styleBanner").isJsonNull()){
                        notices.put("styleBanner", new RewardNotice(ret.getAsJsonObject("styleBanner")));
                    }
                    listener.onResponse(notices);
                }else{
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int code, Exception e) {
                listener.onException(code, e);
            }
        });
    }

    public static void registerRewardWebviewHandler(final Activity activity, WebView webView, final MalangCallback<Integer> couponListener) {
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.startsWith("reward://")){
                    String request = url.substring("reward://".length());
                    String[] arr = request.split("/");
                    // Each branch reads arr[1], so a well-formed link needs a second path segment
                    // after the action name.
                    if(arr != null && arr.length > 0){
                        // The share action URL-decodes the text and replaces {{code}} with the
                        // user's email. It then sends it as plain text to the first resolved share
                        // activity whose class name contains "kakao.talk".
                        if(arr[0].equals("kakao")){
                            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // The text starts out undecoded. It is replaced only if decoding
                            // succeeds, so on UnsupportedEncodingException the raw segment is
                            // shared as is.
                            String text = arr[1];
                            // Lists every activity that accepts an ACTION_SEND of type text/plain.
                            // The loop below searches this list for the target app.
                            List<ResolveInfo> resInfos = view.getContext().getPackageManager().queryIntentActivities(intent, 0);
                            User user = UserService.getCurrentUser();

                            if(user != null){
                                try {
                                    text = URLDecoder.decode(arr[1], "UTF8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                String code = user.getEmail();
                                text = text.replace("{{code}}", code);

                                for (ResolveInfo info : resInfos) {
                                    if (info.activityInfo.name.contains("kakao.talk")) {
                                        ActivityInfo activityInfo = info.activityInfo;
                                        // Setting the component makes the intent explicit, so the
                                        // chosen app opens directly without a chooser.
                                        intent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.putExtra(Intent.EXTRA_TEXT, text);
                                        intent.setType("text/plain");
                                        view.getContext().startActivity(intent);
                                        // The first matching activity wins and returns at once.
                                        // Any later matches in resInfos are ignored.
                                        return true;
                                    }
                                }
                                // Reached only when no resolved activity matched. It is reported
                                // as a normal response with code 401, not as an exception.
                                couponListener.onResponse(401);
                            }else{
                                // user is not logged in
                                couponListener.onException(-300, new Exception());
                            }
                        } else if (arr[0].equals("coupon")) {
                            // Redemption needs a logged-in user. It then relies on receivePresent
                            // and translates its result into the status codes couponListener
                            // expects.
                            if(UserService.getCurrentUser() != null){
                                RewardService.receivePresent(arr[1], new MalangCallback<Boolean>() {
                                    @Override
                                    public void onResponse(Boolean response) {
                                        if(response){
                                            // A true result from the server is reported as 200. A
                                            // false result is turned into an exception with code
                                            // 500 and no Exception object.
                                            couponListener.onResponse(200);
                                        }else{
                                            couponListener.onException(500, null);
                                        }
                                    }

                                    @Override
                                    public void onException(int code, Exception e) {
                                        // 403 and 409 are reported as responses, not errors
                                        if(code == 403 || code == 409){
                                            // These two server codes reach couponListener through
                                            // onResponse, so the page's caller handles them as
                                            // outcomes rather than failures.
                                            couponListener.onResponse(code);
                                        }else{
                                            couponListener.onException(code, e);
                                        }
                                    }
                                });
                            }else{
                                // -300 is the same "no current user" code the share branch uses.
                                couponListener.onException(-300, new Exception());
                            }
                        } else if (arr[0].equals("event")){
                            // Decodes the second segment into a URL and opens it with ACTION_VIEW
                            // from the given activity. Failures in decoding, parsing or starting
                            // the activity, including a missing segment, are printed and dropped,
                            // and couponListener is not called.
                            try {
                                String uri = URLDecoder.decode(arr[1], "UTF8");
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(uri));
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return true;
                }
                // Other URLs get the default WebViewClient behaviour.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Keyed only by a device id, so no logged-in user is needed. It delivers two integers through
     * MalangCallback2: the "point" value first, then "attendBalloonType".
     */
    public static void saveDevicePoint(String deviceId, MalangCallback2<Integer, Integer> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/reward/saveDevicePoint";

        JsonObject data = new JsonObject();
        data.addProperty("deviceId", deviceId);

        MalangAPI.postJson(url, mGson.toJson(data), new MalangCallback<String>() {
            @Override
            public void onResponse(String context) {
                JsonObject ret = mGson.fromJson(context, JsonObject.class);
                if(ret.get("result").getAsBoolean()) {
                    int point = ret.get("point").getAsInt();
                    int balloonType = ret.get("attendBalloonType").getAsInt();
                    listener.onResponse(point, balloonType);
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
     * Moves points saved under a device id to the logged-in user. On success it delivers the "inc"
     * integer from the reply.
     */
    public static void transferDevicePoint(String deviceId, MalangCallback<Integer> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/reward/transferDevicePoint";

        JsonObject data = new JsonObject();
        data.addProperty("deviceId", deviceId);
        data.addProperty("userId", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(data), new MalangCallback<String>() {
            @Override
            public void onResponse(String context) {
                JsonObject ret = mGson.fromJson(context, JsonObject.class);
                if(ret.get("result").getAsBoolean()) {
                    // The current user is replaced with the server's returned record before the
                    // listener runs. That way the listener already sees the updated user when it
                    // fires.
                    UserService.setCurrentUser(new User(ret.get("user").getAsJsonObject()));
                    listener.onResponse(ret.get("inc").getAsInt());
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
     * Uses GET with no user and delivers the integer "total" from the reply.
     */
    public static void getTotalDonationAmount(MalangCallback<Integer> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/reward/getTotalDonationAmount";
        MalangAPI.get(url, new MalangCallback<String>() {
            @Override
            public void onResponse(String context) {
                JsonObject ret = mGson.fromJson(context, JsonObject.class);
                if(ret.get("result").getAsBoolean()) {
                    listener.onResponse(ret.get("total").getAsInt());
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
     * isDonation is unboxed by the if, so it must not be null. A donation sends only the user id
     * and type. A refund adds bank details under "bankName", "accountNumber" and "username", which
     * are different keys from those requestRefund uses.
     */
    public static void createDonationRequest(Boolean isDonation, String bankName, String number, String name, MalangCallback<Boolean> listener){
        String url = MalangAPI.getBaseUrl() + "/api/v2/reward/createDonationRequest";

        JsonObject data = new JsonObject();
        data.addProperty("userId", UserService.getCurrentUser().getId());
        if(isDonation){
            data.addProperty("type", "donation");
        }else{
            data.addProperty("type", "refund");
            data.addProperty("bankName", bankName);
            data.addProperty("accountNumber", number);
            data.addProperty("username", name);
        }

        MalangAPI.postJson(url, mGson.toJson(data), new MalangCallback<String>() {
            @Override
            public void onResponse(String context) {
                JsonObject ret = mGson.fromJson(context, JsonObject.class);
                if(ret.get("result").getAsBoolean()) {
                    // As in transferDevicePoint, the stored user is refreshed before the listener
                    // fires. The boolean passed on is always true here, since this branch runs
                    // only when result is true.
                    UserService.setCurrentUser(new User(ret.get("user").getAsJsonObject()));
                    listener.onResponse(ret.get("result").getAsBoolean());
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
