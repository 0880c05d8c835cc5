package com.ixlalix.jihachul;

/**
 * Ad unit identifiers, one per ad placement; each comment names the screen it serves.
 */
public class DefineAdUnitId {

    public static final String ADX_APP_ID = "YOUR_ADX_APP_ID";

    // 메인 화면 > 배너 광고
    public static final String MAIN_BANNER_AD_UNIT_ID = "YOUR_MAIN_BANNER_AD_UNIT_ID";

    // 마커 클릭 광고 - 네이티브 광고
    public static final String CLOSE_POPUP_NATIVE_AD_UNIT_ID = "YOUR_CLOSE_POPUP_NATIVE_AD_UNIT_ID";

    // 경로 조회 화면 - 네이티브 광고
    public static final String ROUTE_DETAIL_NATIVE_AD_UNIT_ID = "YOUR_ROUTE_DETAIL_NATIVE_AD_UNIT_ID";
}
