package com.ixlalix.jihachul;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;

@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    /** Every ViewBinding class in databinding/, without the "Binding" suffix. */
    private static final String[] BINDINGS = {
            "ActivityAppTerms", "ActivityAppTerms3rdPart", "ActivityAppTermsDetail", "ActivityAppTermsList",
            "ActivityHappytalk", "ActivityInformation", "ActivityIntro", "ActivityTriggerAd", "AlarmDefault",
            "BookmarkCell", "BookmarkLayout", "BookmarkSection", "BookmarkSettingLayout",
            "CloseAdDialogLayout", "CloseNativeAdDialogLayout", "CloseNativeAdLayout", "CloseNativeAdLayoutEx",
            "CurrentTrainMark", "CustomSpinnerItem", "CustomToast", "DialogAlertChangeDialog",
            "DialogAppTermsPush", "DialogLangLocal", "DialogRouteDetailTime", "DialogRouteDetailTransferEdit",
            "DialogSettingInappBilling", "DownloadSingleDialog", "FragmentEventDetail", "FragmentNews",
            "FragmentRouteDetail", "FragmentRouteDetailAlarm", "FragmentSettingUpdate", "IntroLayout",
            "ItemRouteDetailAlarmList", "ItemRouteDetailList", "ItemRouteDetailTimeDialogList",
            "ItemRouteDetailTimeViewList", "ItemStationTimeInfoList", "LangLocalDialog", "LayoutIntro",
            "LayoutMainNotiEvent", "LayoutRouteDetailNativeAd", "LayoutRouteDetailNativeAdEx",
            "LayoutRouteDetailTime", "LayoutRouteInfoPanel", "LayoutSearchLandmark", "LayoutStationExitInfo",
            "LayoutStationInfo", "LayoutStationInfoBestTransferContent", "LayoutStationTimeInfo",
            "LayoutTriggerAd", "ListDialogLayout", "ListFooter", "MainMap", "RouteCell", "RouteFooterLayout",
            "RouteHeaderLayout", "RouteMidleClickCell", "RouteSectionLayout", "RouteShareDialog", "SearchCell",
            "SearchLandmarkFooterCell", "SearchLayout", "SettingsLayout", "ShareTooltipLayout",
            "StationInfoPanel", "StationPopupPanel", "SubwayV2AlertChangeDialog",
            "SubwayV2EventDetailFragment", "SubwayV2TodayAdView", "SubwayV2TodayFragment",
            "SubwayV2TodayLuckView", "SubwayV2TodayNewsView", "SubwayV2TodayWeatherView", "TimerDialogLayout",
            "TimetableCell", "TimetableLastCell", "TimetableLayout", "TimetableLayoutAtLasttime",
            "TimetableLayoutAtRealtimetable", "TimetableLayoutAtTimetable", "TimetableRealtimeCell",
            "TimetableWidget", "TransferEditDialog", "TransferInfoLayout", "TransferSelectLayout",
            "TransferSelectList", "TransferSelectListCell", "UpdateCell", "UpdateListviewLayout"};

    /**
     * A themed inflater of a fresh FragmentActivity: a {@code <fragment>} tag needs a fragment host,
     * and two layouts holding the same fragment id cannot share one.
     */
    private static LayoutInflater newInflater() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        return activity.getLayoutInflater().cloneInContext(new ContextThemeWrapper(activity,
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar));
    }

    /** bind() throws on a missing view and a cast fails on a view of another type. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        for (String name : BINDINGS) {
            Class<?> binding = Class.forName("com.ixlalix.jihachul.databinding." + name + "Binding");
            try {
                Object b = binding.getMethod("inflate", LayoutInflater.class).invoke(null, newInflater());
                assertNotNull(name, ((ViewBinding) b).getRoot());
            } catch (InvocationTargetException e) {
                throw new AssertionError(name, e.getCause());
            }
        }
    }

    /** RealTimeView looks the same views up inside each of its three direction panels. */
    @Test
    public void realtimePanelsEachHoldTheirViews() {
        LayoutInflater inflater = newInflater();
        View root = inflater.inflate(R.layout.realtime_view_layout, null);
        assertTrue(root.findViewById(R.id.btn_subway_v2_realtime_tab_deccending_2) instanceof Button);
        int[] texts = {R.id.tv_subway_v2_realtime_loading_text, R.id.tv_subway_v2_realtime_server_error,
                R.id.tv_subway_v2_1st_time_label, R.id.tv_subway_v2_2nd_time_label, R.id.tv_subway_v2_3rd_time_label,
                R.id.tv_subway_v2_4th_time_label, R.id.tv_subway_v2_5th_time_label, R.id.tv_subway_v2_5th_rapid_label,
                R.id.iv_subway_v2_1st_station_name, R.id.iv_subway_v2_3rd_station_name, R.id.iv_subway_v2_5th_station_name};
        int[] images = {R.id.iv_subway_v2_realtime_line_long, R.id.iv_subway_v2_1st_dot, R.id.iv_subway_v2_3rd_dot,
                R.id.iv_subway_v2_5th_dot, R.id.iv_subway_v2_1st_time_dot, R.id.iv_subway_v2_2nd_time_dot,
                R.id.iv_subway_v2_3rd_time_dot, R.id.iv_subway_v2_4th_time_dot, R.id.iv_subway_v2_5th_time_dot};
        for (int panelId : new int[] {R.id.ll_subway_v2_realtime_ascending_data_layout,
                R.id.ll_subway_v2_realtime_descending_data_layout, R.id.ll_subway_v2_realtime_descending_2_data_layout}) {
            LinearLayout panel = root.findViewById(panelId);
            assertTrue(panel.findViewById(R.id.ll_subway_v2_realtime_loading) instanceof LinearLayout);
            assertTrue(panel.findViewById(R.id.ll_subway_v2_realtime_error) instanceof LinearLayout);
            assertTrue(panel.findViewById(R.id.btn_subway_v2_realtime_server_error_refresh) instanceof Button);
            for (int id : texts) assertTrue(panel.findViewById(id) instanceof TextView);
            for (int id : images) assertTrue(panel.findViewById(id) instanceof ImageView);
        }
        View tooltip = inflater.inflate(R.layout.reverse_route_tooltip_layout, null);
        assertTrue(tooltip.findViewById(R.id.content_textview) instanceof TextView);
    }
}
