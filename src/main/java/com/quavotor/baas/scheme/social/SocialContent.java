/*
 * Wraps a JSON social post and exposes its values through getters keyed by the KEY_ constants.
 * Object and list getters convert on the first call and cache the result in a field; setText is
 * the only writer. The getters differ in what they accept. Some guard against absent, null or
 * wrongly typed values and fall back to null, false, 0 or an empty list. Others read the key
 * directly and expect it to be present with the right type.
 */
package com.quavotor.baas.scheme.social;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavotor.baas.scheme.Entity;
import com.quavotor.baas.scheme.dieter.DieterDailyExercise;
import com.quavotor.baas.scheme.dieter.DieterDailyMeal;
import com.quavotor.baas.scheme.location.SubwayExit;
import com.quavotor.baas.scheme.metime.MetimeQuestion;
import com.quavotor.baas.scheme.user.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SocialContent extends Entity {

    public SocialContent( JsonObject jobj ) {
        super( jobj );
    }

    public static final String KEY_AUTHOR = "author";
    public static final String KEY_MEDIAS = "medias";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TEXT = "text";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_NTH = "nth";
    public static final String KEY_HASHTAGS = "hashtags";
    public static final String KEY_IS_FEATURED = "isTopFeatured";
    public static final String KEY_QUESTION = "question";
    public static final String KEY_CATEGORIES = "categories";
    public static final String KEY_MEAL = "meal";
    public static final String KEY_EXERCISE = "exercise";
    public static final String KEY_EXIT_INFO = "exitInfo";

    public static final String KEY_VIEW_COUNT = "viewCount";
    public static final String KEY_LIKE_COUNT = "likeCount";
    public static final String KEY_CREATED = "created";
    public static final String KEY_COMMENT_COUNT = "commentCount";
    public static final String KEY_IS_VALID = "isValid";
    public static final String KEY_IS_ANONYMITY = "isAnonymity";
    public static final String KEY_IS_HIDDEN = "isHidden";
    public static final String KEY_IS_READONLY = "isReadonly";
    public static final String KEY_EXPIRE_AT = "expireAt";
    public static final String KEY_REPORTED_COUNT = "reportedCount";
    public static final String KEY_IS_BLOCKED = "isBlocked";

    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";

    public static final String KEY_AD_LINK = "adLink";

    private User mAuthor;
    /**
     * Caches only a successful conversion. When "author" is absent, JSON null or not an object, it
     * returns null and checks again on each later call, so an author set later can still be picked
     * up.
     */
    public User getAuthor() {
        if( mAuthor == null && has( KEY_AUTHOR ) && get( KEY_AUTHOR ).isJsonNull() == false && get( KEY_AUTHOR ).isJsonObject() ) {
            mAuthor = new User( get( KEY_AUTHOR ).getAsJsonObject() );
        }
        return mAuthor;
    }

    private List<SocialMedia> mSocialMedias;
    /**
     * Gives an empty list for an absent, null or non-array value. The empty list is cached too, so
     * the checks run once and later calls return that same list.
     */
    public List<SocialMedia> getMedias() {
        if( mSocialMedias == null ) {
            mSocialMedias = new ArrayList<>();
            if( has( KEY_MEDIAS ) && get( KEY_MEDIAS ).isJsonNull() == false && get( KEY_MEDIAS ).isJsonArray() ) {
                JsonArray array = get( KEY_MEDIAS ).getAsJsonArray();
                for( JsonElement element : array ) {
                    mSocialMedias.add( new SocialMedia( element.getAsJsonObject() ) );
                }
            }
        }
        return mSocialMedias;
    }

    public String getTitle() {
        return getProperty( KEY_TITLE );
    }

    public String getText() {
        return getProperty( KEY_TEXT );
    }

    /**
     * Writes only the text key; the cached author, question and lists of this object are not
     * rebuilt.
     */
    public void setText( String text ) {
        setProperty( KEY_TEXT, text );
    }

    public String getLanguage() {
        return getProperty( KEY_LANGUAGE );
    }

    /**
     * Reads "nth" with no presence check, so the key must exist and hold a number.
     */
    public int getNthCount() {
        return get( KEY_NTH ).getAsInt();
    }

    private List<String> mHashtags;
    /**
     * Unlike SocialComment.getHashtags, this also accepts JSON null and non-array values and
     * returns an empty list for them; elements must still be strings.
     */
    public List<String> getHashtags() {
        if( mHashtags == null ) {
            mHashtags = new ArrayList<>();
            if( has( KEY_HASHTAGS ) && get( KEY_HASHTAGS ).isJsonNull() == false && get( KEY_HASHTAGS ).isJsonArray() ) {
                JsonArray array = get( KEY_HASHTAGS ).getAsJsonArray();
                for( JsonElement element : array ) {
                    mHashtags.add( element.getAsString() );
                }
            }
        }
        return mHashtags;
    }

    /**
     * False when "isTopFeatured" is absent; when it is present, the stored value must convert to a
     * boolean.
     */
    public boolean isFeatured() {
        if( has( KEY_IS_FEATURED ) ) {
            return get( KEY_IS_FEATURED ).getAsBoolean();
        } else {
            return false;
        }
    }

    private MetimeQuestion mQuestion;
    /**
     * Same caching rule as getAuthor: it returns null, and checks again later, while "question" is
     * absent, null or not an object.
     */
    public MetimeQuestion getQuestion() {
        if( mQuestion == null && has( KEY_QUESTION ) && get( KEY_QUESTION ).isJsonNull() == false && get( KEY_QUESTION ).isJsonObject() ) {
            mQuestion = new MetimeQuestion( get( KEY_QUESTION ).getAsJsonObject() );
        }
        return mQuestion;
    }

    private List<SocialCategory> mCategories;
    /**
     * An absent key gives an empty cached list; a present value must be an array of objects, each
     * wrapped as a SocialCategory.
     */
    public List<SocialCategory> getCategories() {
        if( mCategories == null ) {
            mCategories = new ArrayList<>();
            if( has( KEY_CATEGORIES ) ) {
                JsonArray array = get( KEY_CATEGORIES ).getAsJsonArray();
                for( JsonElement element : array ) {
                    JsonObject jobj = element.getAsJsonObject();
                    mCategories.add( new SocialCategory( jobj ) );
                }
            }
        }
        return mCategories;
    }

    // 식단
    private List<DieterDailyMeal> mMeals;
    /**
     * Each element of the "meal" array becomes a DieterDailyMeal. An absent key gives an empty
     * list, which stays cached, and a present value must be an array of objects.
     */
    public List<DieterDailyMeal> getMeals() {
        if( mMeals == null ) {
            mMeals = new ArrayList<>();
            if( has( KEY_MEAL ) ) {
                JsonArray array = get( KEY_MEAL ).getAsJsonArray();
                for( JsonElement element : array ) {
                    JsonObject jobj = element.getAsJsonObject();
                    mMeals.add( new DieterDailyMeal( jobj ) );
                }
            }
        }
        return mMeals;
    }

    // 운동
    private List<DieterDailyExercise> mExercises;
    /**
     * Same rule as getMeals, over the "exercise" array, with each element wrapped as a
     * DieterDailyExercise.
     */
    public List<DieterDailyExercise> getExercises() {
        if( mExercises == null ) {
            mExercises = new ArrayList<>();
            if( has( KEY_EXERCISE ) ) {
                JsonArray array = get( KEY_EXERCISE ).getAsJsonArray();
                for( JsonElement element : array ) {
                    JsonObject jobj = element.getAsJsonObject();
                    mExercises.add( new DieterDailyExercise( jobj ) );
                }
            }
        }
        return mExercises;
    }

    // 지하철 출구 정보
    private List<SubwayExit> mExitInfos;
    /**
     * The only list getter here that skips non-object elements, and a non-array value, including
     * JSON null, gives an empty list. For example, [{...}, 5, null] keeps just the first entry.
     */
    public List<SubwayExit> getStationInfos() {
        if( mExitInfos == null ) {
            mExitInfos = new ArrayList<>();
            if( has( KEY_EXIT_INFO ) && get( KEY_EXIT_INFO ).isJsonArray() ) {
                JsonArray array = get( KEY_EXIT_INFO ).getAsJsonArray();
                for( JsonElement element : array ) {
                    if( element.isJsonObject() ) {
                        mExitInfos.add( new SubwayExit( element.getAsJsonObject() ) );
                    }
                }
            }
        }
        return mExitInfos;
    }

    /**
     * viewCount, likeCount and commentCount, the reportedCount getter below, and the isValid,
     * isAnonymity and isHidden flags all read their keys with no presence check. Each of those
     * keys must exist and convert to the expected type.
     */
    public int getViewCount() {
        return get( KEY_VIEW_COUNT ).getAsInt();
    }

    public int getLikeCount() {
        return get( KEY_LIKE_COUNT ).getAsInt();
    }

    public Date getCreated() {
        return getDate( KEY_CREATED );
    }

    public int getCommentCount() {
        return get( KEY_COMMENT_COUNT ).getAsInt();
    }

    public boolean isValid() {
        return get( KEY_IS_VALID ).getAsBoolean();
    }

    public boolean isAnonymity() {
        return get( KEY_IS_ANONYMITY ).getAsBoolean();
    }

    public boolean isHidden() {
        return get( KEY_IS_HIDDEN ).getAsBoolean();
    }

    /**
     * False when "isReadonly" is absent or JSON null, the same rule getIsBlocked uses.
     */
    public boolean isReadonly() { return has( KEY_IS_READONLY ) && get( KEY_IS_READONLY ).isJsonNull() == false && get( KEY_IS_READONLY ).getAsBoolean(); }

    public Date getExpireAt() {
        return getDate( KEY_EXPIRE_AT );
    }

    public int getReportedCount() { return get( KEY_REPORTED_COUNT ).getAsInt(); }

    public boolean getIsBlocked() { return has( KEY_IS_BLOCKED ) && get( KEY_IS_BLOCKED ).isJsonNull() == false && get( KEY_IS_BLOCKED ).getAsBoolean(); }

    /**
     * Absent or JSON-null coordinates yield 0, the same value as a real coordinate of 0, so
     * callers cannot tell the two apart.
     */
    public double getLatitude() { return has( KEY_LATITUDE ) && get( KEY_LATITUDE ).isJsonNull() == false ? get( KEY_LATITUDE ).getAsDouble() : 0; }
    public double getLongitude() { return has( KEY_LONGITUDE ) && get( KEY_LONGITUDE ).isJsonNull() == false ? get( KEY_LONGITUDE ).getAsDouble() : 0; }

    public String getAdLink() { return getProperty( KEY_AD_LINK ); }
}
