/*
 * Static client calls for a diet-tracking backend. Most methods build a JSON request from their
 * arguments, usually with the current user's id added. They post it with MalangAPI.postJson to a
 * path under MalangAPI.getBaseUrl() and hand the parsed reply to a caller-supplied callback. Most
 * replies are read as a JSON object whose boolean "result" decides the outcome: true yields model
 * objects wrapped from named fields, false yields onException(0, null), and transport failures
 * pass their own code and exception through. The meal create and update calls upload a photo first
 * and send the meal only from inside the upload callback, and a few replies carry a "user" object
 * that replaces the cached current user. canUpdateInitialInformation makes no request and only
 * inspects the cached user's profile.
 */
package com.quavotor.baas.service;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavotor.baas.MalangAPI;
import com.quavotor.baas.callback.MalangCallback;
import com.quavotor.baas.callback.MalangCallback2;
import com.quavotor.baas.scheme.dieter.DieterDailyBody;
import com.quavotor.baas.scheme.dieter.DieterDailyExercise;
import com.quavotor.baas.scheme.dieter.DieterDailyMeal;
import com.quavotor.baas.scheme.dieter.DieterDailyWater;
import com.quavotor.baas.scheme.dieter.DieterExercise;
import com.quavotor.baas.scheme.dieter.DieterFood;
import com.quavotor.baas.scheme.dieter.DieterStatusMessage;
import com.quavotor.baas.scheme.social.SocialCategory;
import com.quavotor.baas.scheme.social.SocialContent;
import com.quavotor.baas.scheme.social.SocialMedia;
import com.quavotor.baas.scheme.user.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static, so there is no per-instance state. The serializer mGson, the date
 * formatter mFormatter and uploadSocialPhoto are not declared here and come from the SocialService
 * parent.
 */
public class DieterService extends SocialService {
    /**
     * Sends a social post whose related objects travel as identifiers only: categories as their
     * category strings, and media, daily exercises and daily meals as their ids. categoryList is
     * iterated without a null check, so it must be non-null. The media, exercise and meal lists
     * may be null or empty; in that case their keys are left out of the request entirely.
     */
    public static void createSocialContent(List<SocialMedia> mediaList, List<DieterDailyExercise> dailyExerciseList, List<DieterDailyMeal> dailyMealList, List<SocialCategory> categoryList, String text, boolean isAnonymity, Date afterAt, final MalangCallback<SocialContent> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/social/createContent";

        final JsonObject content = new JsonObject();
        List<String> socialCategories = new ArrayList<>();
        for(SocialCategory category : categoryList) {
            socialCategories.add(category.getCategory());
        }

        // The author is taken from UserService's current user at call time, not from a parameter,
        // so a user must already be set in UserService.
        content.addProperty("author", UserService.getCurrentUser().getId());
        content.addProperty("text", text);
        content.addProperty("isAnonymity", isAnonymity);
        // Categories are always written, so an empty categoryList is sent as an empty JSON array
        // rather than being omitted like the other lists.
        content.add("categories", mGson.toJsonTree(socialCategories));

        // Null and empty lists are treated alike: both skip the key, so the server never receives
        // an empty "medias" array from this method.
        if( mediaList != null && mediaList.size() > 0 ) {
            List<String> medias = new ArrayList<>();
            for(SocialMedia media : mediaList) {
                medias.add(media.getId());
            }
            content.add("medias", mGson.toJsonTree(medias));
        }
        if( dailyExerciseList != null && dailyExerciseList.size() > 0 ) {
            List<String> exercises = new ArrayList<>();
            for(DieterDailyExercise exercise : dailyExerciseList) {
                exercises.add(exercise.getId());
            }
            // The keys "exercise" and "meal" are singular but each holds an array of ids, e.g. two
            // entries give ["idA","idB"].
            content.add("exercise", mGson.toJsonTree(exercises));
        }
        if( dailyMealList != null && dailyMealList.size() > 0 ) {
            List<String> meals = new ArrayList<>();
            for(DieterDailyMeal meal : dailyMealList) {
                meals.add(meal.getId());
            }
            content.add("meal", mGson.toJsonTree(meals));
        }
        if( afterAt != null ) {
            // The optional time is rendered through the inherited mFormatter, so its string layout
            // is whatever that formatter defines; a null afterAt leaves the key out.
            content.addProperty("afterAt", mFormatter.format(afterAt));
        }

        // Unlike the meal and exercise calls, the content object is posted as the top-level body,
        // with the author id inside it rather than a separate "userId".
        MalangAPI.postJson(url, mGson.toJson(content), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                // A reply whose "result" is false is reported as error code 0 with a null
                // exception, which lets callers tell it apart from transport failures that carry a
                // real code.
                if( res.get("result").getAsBoolean() ) {
                    listener.onResponse(new SocialContent(res.get("content").getAsJsonObject()));
                }
                else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Every nutrient value is sent exactly as passed, with no range checks, under the current
     * user's id. On success the created record is read back from the "food" field of the reply.
     */
    public static void createFood(String name, double calorie, double weight, double carbohydrate, double protein, double fat, double sugars, double natrium, final MalangCallback<DieterFood> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/createFood";

        JsonObject param = new JsonObject();
        param.addProperty("userId", UserService.getCurrentUser().getId());
        param.addProperty("name", name);
        param.addProperty("calorie", calorie);
        param.addProperty("weight", weight);
        param.addProperty("carbohydrate", carbohydrate);
        param.addProperty("protein", protein);
        param.addProperty("fat", fat);
        param.addProperty("sugars", sugars);
        param.addProperty("natrium", natrium);

        MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                if( res.get("result").getAsBoolean() ) {
                    listener.onResponse(new DieterFood(res.get("food").getAsJsonObject()));
                }
                else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Pages through food search results: offset and limit are forwarded untouched. The "foods"
     * array is mapped into DieterFood objects in reply order, so an empty array yields an empty
     * list through onResponse rather than an error.
     */
    public static void searchFood(String query, int offset, int limit, final MalangCallback<List<DieterFood>> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/searchFood";

        JsonObject param = new JsonObject();
        param.addProperty("userId", UserService.getCurrentUser().getId());
        param.addProperty("query", query);
        param.addProperty("offset", offset);
        param.addProperty("limit", limit);

        MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                if( res.get("result").getAsBoolean() ) {
                    List<DieterFood> foods = new ArrayList<>();
                    for(JsonElement food : res.getAsJsonArray("foods")) {
                        foods.add(new DieterFood(food.getAsJsonObject()));
                    }
                    listener.onResponse(foods);
                }
                else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Fetches one month of meal and water entries in a single request. Both lists reach the caller
     * together through MalangCallback2's two-argument onResponse, so neither arrives without the
     * other.
     */
    public static void getFoodDiaryList(int year, int month, final MalangCallback2<List<DieterDailyMeal>, List<DieterDailyWater>> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/getFoodDiaryList";

        JsonObject param = new JsonObject();
        param.addProperty("userId", UserService.getCurrentUser().getId());
        // The month key is the year padded to four digits followed by the month padded to two. For
        // example, month 3 becomes "03" after the year. Locale.ENGLISH keeps the digits ASCII
        // whatever the device locale is.
        param.addProperty("targetDate", String.format(Locale.ENGLISH, "%04d%02d", year, month));

        MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                if( res.get("result").getAsBoolean() ) {
                    List<DieterDailyMeal> dailyMeals = new ArrayList<>();
                    for(JsonElement dailyMeal : res.getAsJsonArray("dailyMeals")) {
                        dailyMeals.add(new DieterDailyMeal(dailyMeal.getAsJsonObject()));
                    }

                    List<DieterDailyWater> dailyWaters = new ArrayList<>();
                    for(JsonElement dailyWater : res.getAsJsonArray("dailyWaters")) {
                        dailyWaters.add(new DieterDailyWater(dailyWater.getAsJsonObject()));
                    }

                    // Meals come first and water entries second, matching the MalangCallback2 type
                    // order declared in the signature.
                    listener.onResponse(dailyMeals, dailyWaters);
                }
                else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Creates a meal entry for one day. The nutrient totals are computed on the client by summing
     * the given foods, not taken from parameters. myCalorie is sent as "satiety" and eatenCalorie
     * as "intake". foods is iterated without a null check and must be non-null; an empty list
     * gives all-zero totals and an empty "foods" array.
     */
    public static void createDailyMeal(int year, int month, int day, int type, String text, double myCalorie, double eatenCalorie, List<DieterFood> foods, String mediaPath, final MalangCallback<DieterDailyMeal> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/createDailyMeal";

        // Declared final because the upload callback below captures it and adds the "media" key
        // after the photo upload finishes, which is after this method has already returned.
        final JsonObject meal =  new JsonObject();
        JsonArray foodArr = new JsonArray();

        double calorie = 0.0d;
        double carbohydrate = 0.0d;
        double protein = 0.0d;
        double fat = 0.0d;
        double sugars = 0.0d;
        double natrium = 0.0d;
        // Each food adds its six nutrient values to the running totals and its full JSON to
        // foodArr. For example, foods with calories 120 and 80 produce a "calorie" of 200
        // alongside both food objects.
        for(DieterFood food : foods) {
            calorie += food.getCalorie();
            carbohydrate += food.getCarbohydrate();
            protein += food.getProtein();
            fat += food.getFat();
            sugars += food.getSugars();
            natrium += food.getNatrium();
            foodArr.add(food.getJsonObject());
        }

        meal.add("foods", foodArr);
        // Day-level key, padded as four, two and two digits. For example, month 3 and day 7 end in
        // "0307".
        meal.addProperty("dateString", String.format(Locale.ENGLISH, "%04d%02d%02d", year, month, day));
        meal.addProperty("type", type);
        meal.addProperty("text", text);
        meal.addProperty("satiety", myCalorie);
        meal.addProperty("intake", eatenCalorie);
        meal.addProperty("calorie", calorie);
        meal.addProperty("carbohydrate", carbohydrate);
        meal.addProperty("protein", protein);
        meal.addProperty("fat", fat);
        meal.addProperty("sugars", sugars);
        meal.addProperty("natrium", natrium);

        // TextUtils.isEmpty is true for both null and "", so either value skips the upload and
        // posts the meal without a "media" key.
        if( !TextUtils.isEmpty(mediaPath) ) {
            // The two requests are chained, not parallel: the meal is posted only after the upload
            // reports success, so it can carry the new media id. If the upload fails, its error
            // goes straight to the listener and the meal is never sent.
            uploadSocialPhoto("DAILY_MEAL", mediaPath, new MalangCallback<SocialMedia>() {
                @Override
                public void onResponse(SocialMedia response) {
                    meal.addProperty("media", response.getId());

                    // The outer request is built inside the callback, so the user id is read when
                    // the upload completes rather than when the method was called.
                    JsonObject param = new JsonObject();
                    param.addProperty("userId", UserService.getCurrentUser().getId());
                    param.add("meal", meal);

                    MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
                        @Override
                        public void onResponse(String s) {
                            JsonObject res = mGson.fromJson(s, JsonObject.class);
                            // Success and failure handling match the no-photo branch below: the
                            // saved entry is wrapped from "dailyMeal", and a false result becomes
                            // onException(0, null).
                            if( res.get("result").getAsBoolean() ) {
                                listener.onResponse(new DieterDailyMeal(res.get("dailyMeal").getAsJsonObject()));
                            }
                            else {
                                listener.onException(0, null);
                            }
                        }

                        @Override
                        public void onException(int errorCode, Exception e) {
                            listener.onException(errorCode, e);
                        }
                    });
                }

                @Override
                public void onException(int errorCode, Exception e) {
                    listener.onException(errorCode, e);
                }
            });
        }
        else {
            // The path without a photo posts the same wrapper directly: "userId" at the top and
            // the meal object nested under "meal".
            JsonObject param = new JsonObject();
            param.addProperty("userId", UserService.getCurrentUser().getId());
            param.add("meal", meal);

            MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
                @Override
                public void onResponse(String s) {
                    JsonObject res = mGson.fromJson(s, JsonObject.class);
                    if( res.get("result").getAsBoolean() ) {
                        listener.onResponse(new DieterDailyMeal(res.get("dailyMeal").getAsJsonObject()));
                    }
                    else {
                        listener.onException(0, null);
                    }
                }

                @Override
                public void onException(int errorCode, Exception e) {
                    listener.onException(errorCode, e);
                }
            });
        }
    }

    /**
     * Rebuilds the whole meal from the arguments, using the same totals and fields as
     * createDailyMeal. The existing dailyMeal supplies only its id, sent as "mealId", so none of
     * its other fields are merged into the request.
     */
    public static void updateDailyMeal(DieterDailyMeal dailyMeal, int year, int month, int day, int type, String text, double myCalorie, double eatenCalorie, List<DieterFood> foods, String mediaPath, final MalangCallback<DieterDailyMeal> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/updateDailyMeal";

        final JsonObject meal =  new JsonObject();
        JsonArray foodArr = new JsonArray();

        double calorie = 0.0d;
        double carbohydrate = 0.0d;
        double protein = 0.0d;
        double fat = 0.0d;
        double sugars = 0.0d;
        double natrium = 0.0d;
        // The totals are recomputed from scratch here, so removing a food from the list lowers the
        // sent calorie and nutrient values rather than leaving them at their old sums.
        for(DieterFood food : foods) {
            calorie += food.getCalorie();
            carbohydrate += food.getCarbohydrate();
            protein += food.getProtein();
            fat += food.getFat();
            sugars += food.getSugars();
            natrium += food.getNatrium();
            foodArr.add(food.getJsonObject());
        }

        meal.add("foods", foodArr);
        meal.addProperty("dateString", String.format(Locale.ENGLISH, "%04d%02d%02d", year, month, day));
        meal.addProperty("type", type);
        meal.addProperty("text", text);
        meal.addProperty("satiety", myCalorie);
        meal.addProperty("intake", eatenCalorie);
        meal.addProperty("calorie", calorie);
        meal.addProperty("carbohydrate", carbohydrate);
        meal.addProperty("protein", protein);
        meal.addProperty("fat", fat);
        meal.addProperty("sugars", sugars);
        meal.addProperty("natrium", natrium);

        // The optional photo follows the same rule as in createDailyMeal. Without a path, the
        // rebuilt meal is sent with no "media" key at all.
        if( !TextUtils.isEmpty(mediaPath) ) {
            uploadSocialPhoto("DAILY_MEAL", mediaPath, new MalangCallback<SocialMedia>() {
                @Override
                public void onResponse(SocialMedia response) {
                    meal.addProperty("media", response.getId());

                    JsonObject param = new JsonObject();
                    param.addProperty("userId", UserService.getCurrentUser().getId());
                    // "mealId" sits beside "meal" in the outer object, not inside it, so the
                    // nested meal shape stays identical to the one the create call sends.
                    param.addProperty("mealId", dailyMeal.getId());
                    param.add("meal", meal);

                    MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
                        @Override
                        public void onResponse(String s) {
                            JsonObject res = mGson.fromJson(s, JsonObject.class);
                            if( res.get("result").getAsBoolean() ) {
                                listener.onResponse(new DieterDailyMeal(res.get("dailyMeal").getAsJsonObject()));
                            }
                            else {
                                listener.onException(0, null);
                            }
                        }

                        @Override
                        public void onException(int errorCode, Exception e) {
                            listener.onException(errorCode, e);
                        }
                    });
                }

                @Override
                public void onException(int errorCode, Exception e) {
                    listener.onException(errorCode, e);
                }
            });
        }
        else {
            JsonObject param = new JsonObject();
            param.addProperty("userId", UserService.getCurrentUser().getId());
            param.addProperty("mealId", dailyMeal.getId());
            param.add("meal", meal);

            MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
                @Override
                public void onResponse(String s) {
                    JsonObject res = mGson.fromJson(s, JsonObject.class);
                    if( res.get("result").getAsBoolean() ) {
                        listener.onResponse(new DieterDailyMeal(res.get("dailyMeal").getAsJsonObject()));
                    }
                    else {
                        listener.onException(0, null);
                    }
                }

                @Override
                public void onException(int errorCode, Exception e) {
                    listener.onException(errorCode, e);
                }
            });
        }
    }

    /**
     * Deletes one meal entry, identified by its id, for the current user.
     */
    public static void removeDailyMeal(DieterDailyMeal dailyMeal, final MalangCallback<Boolean> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/removeDailyMeal";

        JsonObject param = new JsonObject();
        param.addProperty("mealId", dailyMeal.getId());
        param.addProperty("userId", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                // The result flag is handed straight to onResponse, so a refused deletion arrives
                // as onResponse(false) instead of onException, unlike most calls in this class.
                listener.onResponse(res.get("result").getAsBoolean());
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Sends a water amount for one day, keyed by the same padded date string the meal calls use.
     * The stored record is read back from "dailyWater" on success.
     */
    public static void setDailyWater(int year, int month, int day, double amount, final MalangCallback<DieterDailyWater> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/setDailyWater";

        JsonObject param = new JsonObject();
        param.addProperty("dateString", String.format(Locale.ENGLISH, "%04d%02d%02d", year, month, day));
        param.addProperty("amount", amount);
        param.addProperty("userId", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                if( res.get("result").getAsBoolean() ) {
                    listener.onResponse(new DieterDailyWater(res.get("dailyWater").getAsJsonObject()));
                }
                else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Pages through body records. limit caps the page size, and a null last requests the first
     * page. Otherwise, last's "created" property is sent as "afterAt" so the next page continues
     * from that record.
     */
    public static void getDailyBodyList(DieterDailyBody last, int limit, final MalangCallback<List<DieterDailyBody>> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/getDailyBodyList";

        JsonObject param = new JsonObject();
        param.addProperty("limit", limit);
        param.addProperty("userId", UserService.getCurrentUser().getId());
        if( last != null ) {
            param.addProperty("afterAt", last.getProperty("created"));
        }

        MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                if( res.get("result").getAsBoolean() ) {
                    List<DieterDailyBody> dailyBodies = new ArrayList<>();
                    // Records are wrapped in reply order. An empty "dailyBodies" array gives an
                    // empty list, which lets a pager detect the end.
                    for(JsonElement dailyBody : res.getAsJsonArray("dailyBodies")) {
                        dailyBodies.add(new DieterDailyBody(dailyBody.getAsJsonObject()));
                    }

                    listener.onResponse(dailyBodies);
                }
                else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Records a weight and height for the current user. The reply may also carry an updated user
     * profile.
     */
    public static void setDailyBody(double weight, double height, final MalangCallback<DieterDailyBody> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/setDailyBody";

        JsonObject param = new JsonObject();
        param.addProperty("weight", weight);
        param.addProperty("height", height);
        param.addProperty("userId", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                if( res.get("result").getAsBoolean() ) {
                    // The cached user is replaced before the listener runs, so code in onResponse
                    // that reads UserService.getCurrentUser() already sees the updated weight and
                    // height. When "user" is absent, the cache is left as it was.
                    if( res.has("user") ) {
                        UserService.setCurrentUser(new User(res.get("user").getAsJsonObject()));
                    }
                    listener.onResponse(new DieterDailyBody(res.get("dailyBody").getAsJsonObject()));
                }
                else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Uses the same cursor scheme as getDailyBodyList: the "created" property of the last status
     * message seen becomes "afterAt", and null starts from the first page.
     */
    public static void getStatusMessageList(DieterStatusMessage last, int limit, final MalangCallback<List<DieterStatusMessage>> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/getStatusMessageList";

        JsonObject param = new JsonObject();
        param.addProperty("limit", limit);
        param.addProperty("userId", UserService.getCurrentUser().getId());
        if( last != null ) {
            param.addProperty("afterAt", last.getProperty("created"));
        }

        MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                if( res.get("result").getAsBoolean() ) {
                    List<DieterStatusMessage> statusMessages = new ArrayList<>();
                    for(JsonElement statusMessage : res.getAsJsonArray("statusMessages")) {
                        statusMessages.add(new DieterStatusMessage(statusMessage.getAsJsonObject()));
                    }

                    listener.onResponse(statusMessages);
                }
                else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Posts a new status message. On success, the reply yields a list of status messages, read
     * from "statusMessages", rather than only the one just created. A "user" object in the reply
     * refreshes the cached user first.
     */
    public static void setStatusMessage(String statusMessage, MalangCallback<List<DieterStatusMessage>> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/setStatusMessage";

        JsonObject param = new JsonObject();
        param.addProperty("statusMessage", statusMessage);
        param.addProperty("userId", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                if( res.get("result").getAsBoolean() ) {
                    // The user is refreshed before the list is built and delivered, so the
                    // listener observes the new profile state.
                    if( res.has("user") ) {
                        UserService.setCurrentUser(new User(res.get("user").getAsJsonObject()));
                    }

                    List<DieterStatusMessage> statusMessages = new ArrayList<>();
                    for(JsonElement element : res.getAsJsonArray("statusMessages")) {
                        statusMessages.add(new DieterStatusMessage(element.getAsJsonObject()));
                    }

                    listener.onResponse(statusMessages);
                }
                else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Deletes one status message by its id and reports the server's boolean result.
     */
    public static void removeStatusMessage(DieterStatusMessage statusMessage, MalangCallback<Boolean> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/removeStatusMessage";

        JsonObject param = new JsonObject();
        param.addProperty("statusMessageId", statusMessage.getId());
        param.addProperty("userId", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                // The "user" check runs before "result" is read, so a profile sent back with a
                // false result still replaces the cached user. The listener then receives that
                // false through onResponse.
                if( res.has("user") ) {
                    UserService.setCurrentUser(new User(res.get("user").getAsJsonObject()));
                }

                listener.onResponse(res.get("result").getAsBoolean());
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Searches the exercise catalogue with optional filters. Each null or empty filter is left
     * out, so passing none sends an empty object {}. The part filter goes under the plural key
     * "parts". This request carries no user id.
     */
    public static void getExerciseList(String name, String type, String part, final MalangCallback<List<DieterExercise>> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/getExerciseList";

        JsonObject param = new JsonObject();
        if( !TextUtils.isEmpty(name) ) {
            param.addProperty("name", name);
        }
        if( !TextUtils.isEmpty(type) ) {
            param.addProperty("type", type);
        }
        if( !TextUtils.isEmpty(part) ) {
            // Only one string is sent under "parts"; no list is built here.
            param.addProperty("parts", part);
        }

        MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                if( res.get("result").getAsBoolean() ) {
                    List<DieterExercise> exerciseList = new ArrayList<>();
                    for(JsonElement exercise : res.getAsJsonArray("exercises")) {
                        exerciseList.add(new DieterExercise(exercise.getAsJsonObject()));
                    }

                    listener.onResponse(exerciseList);
                }
                else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Posts to the same endpoint as getExerciseList, but the body holds only the user id and no
     * filters. That body is the only difference between the two calls.
     */
    public static void getRecentExerciseList(final MalangCallback<List<DieterExercise>> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/getExerciseList";

        JsonObject param = new JsonObject();
        param.addProperty("userId", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                if( res.get("result").getAsBoolean() ) {
                    List<DieterExercise> exerciseList = new ArrayList<>();
                    for(JsonElement exercise : res.getAsJsonArray("exercises")) {
                        exerciseList.add(new DieterExercise(exercise.getAsJsonObject()));
                    }

                    listener.onResponse(exerciseList);
                }
                else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Fetches one month of logged exercise entries. It uses the same "targetDate" year-and-month
     * key as getFoodDiaryList and reads the "dailyExercises" array.
     */
    public static void getDailyExerciseList(int year, int month, final MalangCallback<List<DieterDailyExercise>> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/getDailyExerciseList";

        JsonObject param = new JsonObject();
        param.addProperty("userId", UserService.getCurrentUser().getId());
        param.addProperty("targetDate", String.format(Locale.ENGLISH, "%04d%02d", year, month));

        MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                if( res.get("result").getAsBoolean() ) {
                    List<DieterDailyExercise> exerciseList = new ArrayList<>();
                    for(JsonElement exercise : res.getAsJsonArray("dailyExercises")) {
                        exerciseList.add(new DieterDailyExercise(exercise.getAsJsonObject()));
                    }

                    listener.onResponse(exerciseList);
                }
                else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Logs an exercise for one day. The boxed Double parameters let callers omit measurements:
     * each null distance, count, set count, weight or minute simply leaves its key out. For
     * example, a run might send only distance and minute.
     */
    public static void createDailyExercise(int year, int month, int day, DieterExercise exercise, Double distance, Double cnt, Double setCnt, Double weight, Double minute, Double calorie, final MalangCallback<DieterDailyExercise> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/createDailyExercise";

        JsonObject param = new JsonObject();
        if( distance != null ) {
            param.addProperty("distance", distance);
        }
        if( cnt != null ) {
            param.addProperty("cnt", cnt);
        }
        if( setCnt != null ) {
            param.addProperty("setCnt", setCnt);
        }
        if( weight != null ) {
            param.addProperty("weight", weight);
        }
        if( minute != null ) {
            param.addProperty("minute", minute);
        }
        // calorie, the catalogue exercise id and the date are written on every call, whichever
        // measurements are present.
        param.addProperty("calorie", calorie);
        param.addProperty("exercise", exercise.getId());
        param.addProperty("dateString", String.format(Locale.ENGLISH, "%04d%02d%02d", year, month, day));

        // The object built so far is kept as exercise1 and nested under "exercise" in a new outer
        // object that holds the user id. As a result, "exercise" appears at two levels: inside, it
        // is the catalogue exercise id string; outside, it is the whole entry.
        JsonObject exercise1 = param;
        param = new JsonObject();
        param.addProperty("userId", UserService.getCurrentUser().getId());
        param.add("exercise", exercise1);

        MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                if( res.get("result").getAsBoolean() ) {
                    listener.onResponse(new DieterDailyExercise(res.get("dailyExercise").getAsJsonObject()));
                }
                else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Rebuilds the entry from the arguments exactly as createDailyExercise does. The existing
     * dailyExercise contributes only its id, so measurements passed as null are left out rather
     * than copied from the old entry.
     */
    public static void updateDailyExercise(DieterDailyExercise dailyExercise, int year, int month, int day, DieterExercise exercise, Double distance, Double cnt, Double setCnt, Double weight, Double minute, Double calorie, final MalangCallback<DieterDailyExercise> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/updateDailyExercise";

        JsonObject param = new JsonObject();
        if( distance != null ) {
            param.addProperty("distance", distance);
        }
        if( cnt != null ) {
            param.addProperty("cnt", cnt);
        }
        if( setCnt != null ) {
            param.addProperty("setCnt", setCnt);
        }
        if( weight != null ) {
            param.addProperty("weight", weight);
        }
        if( minute != null ) {
            param.addProperty("minute", minute);
        }
        param.addProperty("calorie", calorie);
        param.addProperty("exercise", exercise.getId());
        param.addProperty("dateString", String.format(Locale.ENGLISH, "%04d%02d%02d", year, month, day));

        JsonObject exercise1 = param;
        param = new JsonObject();
        param.addProperty("userId", UserService.getCurrentUser().getId());
        // "exerciseId" names the logged daily entry being changed, while the nested "exercise" key
        // inside the entry names the catalogue exercise.
        param.addProperty("exerciseId", dailyExercise.getId());
        param.add("exercise", exercise1);

        MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                if( res.get("result").getAsBoolean() ) {
                    listener.onResponse(new DieterDailyExercise(res.get("dailyExercise").getAsJsonObject()));
                }
                else {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Deletes a logged entry. The daily entry id is sent under "exerciseId", the same key
     * updateDailyExercise uses, and a false result arrives as onResponse(false).
     */
    public static void removeDailyExercise(DieterDailyExercise dailyExercise, final MalangCallback<Boolean> listener) {
        String url = MalangAPI.getBaseUrl() + "/api/v2/dieter/removeDailyExercise";

        JsonObject param = new JsonObject();
        param.addProperty("exerciseId", dailyExercise.getId());
        param.addProperty("userId", UserService.getCurrentUser().getId());

        MalangAPI.postJson(url, mGson.toJson(param), new MalangCallback<String>() {
            @Override
            public void onResponse(String s) {
                JsonObject res = mGson.fromJson(s, JsonObject.class);
                listener.onResponse(res.get("result").getAsBoolean());
            }

            @Override
            public void onException(int errorCode, Exception e) {
                listener.onException(errorCode, e);
            }
        });
    }

    /**
     * Checks locally, with no request, whether the cached user has every initial profile field
     * filled in. The checks run in a fixed order and the first missing field returns false. For
     * example, a user with all fields set except a height of 0 fails at the height check.
     */
    public static boolean canUpdateInitialInformation() {
        User user = UserService.getCurrentUser();

        // TextUtils.isEmpty treats null and "" alike, so either form of a missing email fails
        // here.
        if (TextUtils.isEmpty(user.getEmail())) {
            return false;
        }

        // 닉네임 설정
        if (TextUtils.isEmpty(user.getNickName())) {
            return false;
        }

        // 성별 설정
        if (TextUtils.isEmpty(user.getGender())) {
            return false;
        }

        // 나이
        if (user.getBirthday() == 0) {
            // Birthday fails only when it is exactly 0, so unlike the size checks below, any
            // nonzero value passes.
            return false;
        }

        // 지역
        if (TextUtils.isEmpty(user.getArea())) {
            return false;
        }

        // 신장
        if (user.getHeight() <= 0) {
            // Height, current weight and goal weight must be strictly positive: 0 and negative
            // values both fail.
            return false;
        }

        // 현재 몸무게
        if (user.getWeight() <= 0) {
            return false;
        }

        // 목표 몸무게
        if (user.getGoalWeight() <= 0) {
            return false;
        }

        // 식단 스타일 설정
        if (TextUtils.isEmpty(user.getDietMode())) {
            return false;
        }

        // 중점식단
        if (!user.has("dietFocusDateStart")) {
            // The diet focus period is checked only by key presence through has, so a present key
            // passes whatever value it holds. Both the start key and the end key are required.
            return false;
        }

        if (!user.has("dietFocusDateEnd")) {
            return false;
        }

        // 운동빈도
        if (user.getExcerciseLevel() < 0) {
            // Exercise level fails only below zero, so 0 counts as a valid level. By contrast, a
            // meal amount of 0 fails the next check.
            return false;
        }

        // 식사량
        if (user.getMealAmount() <= 0) {
            return false;
        }

        // Reached only when every check above has passed.
        return true;
    }
}
