/*
 * Holds a category list and a map from keys to gift lists. The constructor's arguments replace the
 * field initializers, and both getters return those same references, so changes made by callers
 * show through.
 */
package com.quavotor.baas.scheme.reward;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardShop {
    private List<String> mCategoryList = new ArrayList<>();

    private Map<String, List<RewardGift>> mGiftList = new HashMap<>();

    public RewardShop( List<String> script, Map<String, List<RewardGift>> gift ) {
        mCategoryList = script;
        mGiftList = gift;
    }

    public List<String> getCategoryList() {
        return mCategoryList;
    }

    public Map<String, List<RewardGift>> getGiftList() {
        return mGiftList;
    }
}
