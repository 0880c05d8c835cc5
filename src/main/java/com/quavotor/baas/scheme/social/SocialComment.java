/*
 * Wraps a JSON comment on a piece of social content, with getters over the keys named by the KEY_
 * constants. The author, the media list, the hashtags and the sub-comments are built on first
 * access and cached in fields, so repeated calls return the same objects. Sub-comments are
 * themselves SocialComment instances, which forms a tree that is parsed one level at a time as
 * each getter is called. Counts and the validity flag are read without presence checks, while the
 * media list and the blocked flag accept absent or JSON-null values.
 */
package com.quavotor.baas.scheme.social;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavotor.baas.scheme.Entity;
import com.quavotor.baas.scheme.user.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SocialComment extends Entity {

    public static final String KEY_CONTENT_ID = "contentId";
    public static final String KEY_AUTHOR = "author";
    public static final String KEY_MEDIAS = "medias";
    public static final String KEY_TEXT = "text";
    public static final String KEY_PARENT_COMMENT_ID = "parentCommentId";
    public static final String KEY_HASHTAGS = "hashtags";
    public static final String KEY_CREATED = "created";
    public static final String KEY_LIKE_COUNT = "likeCount";
    public static final String KEY_IS_VALID = "isValid";
    public static final String KEY_SUB_COMMENTS = "subComments";
    public static final String KEY_SUB_COMMENTS_COUNT = "subCommentsCount";
    public static final String KEY_SIBLING_COMMENTS_COUNT = "siblingCommentsCount";
    public static final String KEY_REPORTED_COUNT = "reportedCount";
    public static final String KEY_IS_BLOCKED = "isBlocked";

    public SocialComment( JsonObject jobj ) {
        super( jobj );
    }

    public String getContentId() {
        return getProperty( KEY_CONTENT_ID );
    }

    private User mAuthor;
    /**
     * Built once from the "author" value, which must be present and hold an object, since no
     * presence or null check runs before the conversion.
     */
    public User getAuthor() {
        if( mAuthor == null ) {
            mAuthor = new User( get( KEY_AUTHOR ).getAsJsonObject() );
        }
        return mAuthor;
    }

    private List<SocialMedia> mSocialMedias;
    /**
     * Returns an empty list when "medias" is missing, JSON null or not an array; otherwise every
     * element must be an object. The empty list is cached as well, so the checks run only once.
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

    public String getText() {
        return getProperty( KEY_TEXT );
    }

    private List<String> mHashtags;

    /**
     * An absent "hashtags" key gives an empty list, but a present value must be an array of
     * strings.
     */
    public List<String> getHashtags() {
        if( mHashtags == null ) {
            mHashtags = new ArrayList<>();
            if( has( KEY_HASHTAGS ) ) {
                JsonArray array = get( KEY_HASHTAGS ).getAsJsonArray();
                for( JsonElement element : array ) {
                    mHashtags.add( element.getAsString() );
                }
            }
        }
        return mHashtags;
    }

    public String getParentCommentId() {
        return getProperty( KEY_PARENT_COMMENT_ID );
    }

    public Date getCreated() {
        return getDate( KEY_CREATED );
    }

    public int getLikeCount() {
        return get( KEY_LIKE_COUNT ).getAsInt();
    }

    public boolean isValid() {
        return get( KEY_IS_VALID ).getAsBoolean();
    }

    private List<SocialComment> mSubComments;
    /**
     * Wraps only the direct children; their own sub-comments are parsed later, when getSubComments
     * is called on each child.
     */
    public List<SocialComment> getSubComments() {
        if( mSubComments == null ) {
            mSubComments = new ArrayList<>();
            if( has( KEY_SUB_COMMENTS ) ) {
                JsonArray array = get( KEY_SUB_COMMENTS ).getAsJsonArray();
                for( JsonElement element : array ) {
                    JsonObject jobj = element.getAsJsonObject();
                    mSubComments.add( new SocialComment( jobj ) );
                }
            }
        }
        return mSubComments;
    }

    /**
     * Returns the stored count rather than the size of getSubComments, so the two values can
     * differ.
     */
    public int getSubCommentsCount() {
        return get( KEY_SUB_COMMENTS_COUNT ).getAsInt();
    }

    public int getSiblingCommentsCount() {
        return get( KEY_SIBLING_COMMENTS_COUNT ).getAsInt();
    }

    public int getReportedCount() { return get( KEY_REPORTED_COUNT ).getAsInt(); }

    /**
     * False when the key is absent or JSON null; otherwise the stored boolean.
     */
    public boolean getIsBlocked() { return has( KEY_IS_BLOCKED ) && get( KEY_IS_BLOCKED ).isJsonNull() == false && get( KEY_IS_BLOCKED ).getAsBoolean(); }
}
