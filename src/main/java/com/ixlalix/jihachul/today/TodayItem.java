/*
 * Tags each row of the today list with a view type that TodayAdapter uses to choose the layout,
 * holder and bind method.
 */
package com.ixlalix.jihachul.today;

public class TodayItem {

    /**
     * 날씨 WEATHER
     */
    public static final int TYPE_WEATHER = 0;

    /**
     * 운세 LUCK
     */
    public static final int TYPE_LUCK = 1;

    /**
     * 뉴스 NEWS
     */
    public static final int TYPE_NEWS = 2;

    /**
     * 배너 광고 AD_BANNER
     */
    public static final int TYPE_AD_BANNER = 3;

    /**
     * 더미 DUMMY
     */
    public static final int TYPE_DUMMY = 4;

    /**
     * Fixed at construction; there is no setter.
     */
    private int viewType;

    public TodayItem(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
