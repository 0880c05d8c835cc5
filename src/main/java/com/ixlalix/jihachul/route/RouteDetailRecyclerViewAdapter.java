/*
 * Binds a subway route, stored as a list of segment maps, into a RecyclerView in which every
 * segment produces two rows: an even row for where a train is boarded and an odd row for where it
 * is left. Each bind reads the segment's "trains" and "route" lists and queries the timetable,
 * node, transfer-edit and exit-door stores named after the city. From these it fills the time,
 * station, train-type, duration, fast-transfer, exit, alarm and transfer views. Clicks on the time
 * dialog, the alarm button and the transfer edit button all reach the one listener set by
 * setEventClickListener, and each passes a Bundle as the clicked view's tag. Row 0 may also hold a
 * native ad, whose listener is kept in a field between binds.
 */
package com.ixlalix.jihachul.route;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.adxcorp.ads.nativeads.AdxNativeAdFactory;
import com.adxcorp.ads.nativeads.NativeAd;
import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.information.Schedule_Data;
import com.ixlalix.jihachul.jihachul;
import com.ixlalix.jihachul.routealarm.RouteDetailAlarmVO;
import com.ixlalix.jihachul.routealarm.RouteDetailAlramItem;
import com.ixlalix.jihachul.transfer.TransferEditedStore;
import com.ixlalix.jihachul.util.ADxUtil;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JLineMarks;
import com.ixlalix.jihachul.util.JStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Row position p maps to segment p / 2 in mItems, and p % 2 picks the first (0) or last (1) entry
 * of that segment's lists. For example, with three segments there are six rows, and row 5 is the
 * end of segment 2.
 */
public class RouteDetailRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Used for database stores and for casts. The time dialog and the ad code cast it to
     * JihachulActivity and the ad init casts it to Activity, so it must be such an activity.
     */
    private Context mContext;
    /**
     * When true, the time dialog is not offered, the transfer edit button is hidden and row 0
     * shows the comparison time.
     */
    private boolean mIsRecommandRapid;
    /**
     * Read as milliseconds: onBindViewHolder divides it by 1000 and then by 60 to get whole
     * minutes.
     */
    private long mRapidCompareTime;
    /**
     * Prefix of the database file names (".db", ".zdb"), also passed to line-mark lookups, the
     * time dialog and TransferEditedStore.
     */
    private String mCity_lang;
    /**
     * Suffix appended to string keys, as in "edit_" + mLang. It also picks the rapid-train
     * drawable, and any value other than "e", "j", "c" or "t" falls back to the "_k" ones.
     */
    private String mLang;
    /**
     * Exit number shown as an image on the last row only; null or empty hides it.
     */
    private String mExitNum;
    /**
     * Each map holds a "trains" list of HashMaps read through RouteDetailTrainVO, a "route" list
     * of JihachulData and an optional Boolean "midStation". Both lists must be non-empty, since
     * their first and last elements are read without checks.
     */
    private ArrayList<HashMap<Object, Object>> mItems;
    /**
     * The ad listener currently registered with AdxNativeAdFactory, kept so the next bind of row 0
     * can remove it before adding a new one.
     */
    private AdxNativeAdFactory.NativeAdListener mNativeAdListener;
    /**
     * Shared handler for alarm, transfer-edit and time-selection clicks. It may stay null, and
     * then those clicks do nothing.
     */
    private View.OnClickListener mEventListener;

    /**
     * Holds each view of item_route_detail_list. One layout serves every row, and onBindViewHolder
     * shows or hides views per row.
     */
    public static final class ListItemViewHolder extends RecyclerView.ViewHolder {

        final LinearLayout adContainer;
        final TextView timeText;
        final ImageView timeArrow;
        final LinearLayout contentLayout;
        final ImageView ivStationMark;
        final TextView tvStationName;
        final TextView tvStations;
        final TextView tvFastTransfer;
        final ImageView ivRapidImage;
        final TextView tvDurationTime;
        final TextView tvRapidCompareTime;
        final Button btnAlarm;
        final LinearLayout llTransferlayout;
        final ImageView ivTransferIcon;
        final TextView tvTransferTime;
        final TextView tvTransferEdit;
        final ImageView exitNumImage;

        public ListItemViewHolder(View v, int listType) {
            super(v);
            adContainer = v.findViewById(R.id.ll_subway_v2_route_list_item_ad_container);
            timeText = v.findViewById(R.id.tv_subway_v2_route_list_item_time);
            timeArrow = v.findViewById(R.id.iv_subway_v2_route_list_item_time_arrow);
            contentLayout = v.findViewById(R.id.ll_subway_v2_route_list_item_content_layout);
            ivStationMark = v.findViewById(R.id.iv_subway_v2_route_list_item_station_mark);
            tvStationName = v.findViewById(R.id.tv_subway_v2_route_list_item_station_name);
            tvStations = v.findViewById(R.id.tv_subway_v2_route_list_item_stations);
            tvFastTransfer = v.findViewById(R.id.tv_subway_v2_route_list_item_fast_transfer);
            ivRapidImage = v.findViewById(R.id.iv_subway_v2_route_list_item_rapid_image);
            tvDurationTime = v.findViewById(R.id.tv_subway_v2_route_list_item_duration_time);
            tvRapidCompareTime = v.findViewById(R.id.tv_subway_v2_route_list_item_rapid_compare_time);
            btnAlarm = v.findViewById(R.id.btn_subway_v2_route_list_item_alarm);
            llTransferlayout = v.findViewById(R.id.ll_subway_v2_route_list_item_transfer_layout);
            ivTransferIcon = v.findViewById(R.id.iv_subway_v2_route_list_item_transfer_icon);
            tvTransferTime = v.findViewById(R.id.tv_subway_v2_route_list_item_transfer_time);
            tvTransferEdit = v.findViewById(R.id.tv_subway_v2_route_list_item_transfer_time_edit);
            exitNumImage = v.findViewById(R.id.iv_subway_v2_route_list_item_exit_num);
        }
    }

    /**
     * Stores the arguments as given. The list is kept by reference, so later changes to it are
     * seen by the next bind.
     */
    public RouteDetailRecyclerViewAdapter(Context context, boolean isRecommandRapid, long compareTime, String city_lang, String lang, String exitNum, ArrayList<HashMap<Object, Object>> items) {

        mContext = context;
        mIsRecommandRapid = isRecommandRapid;
        mRapidCompareTime = compareTime;
        mCity_lang = city_lang;
        mLang = lang;
        mExitNum = exitNum;
        mItems = items;
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout whatever the viewType. Inflating with attachToRoot false
        // leaves the attaching to the RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_route_detail_list, parent, false);

        return new ListItemViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only returns ListItemViewHolder.
        ListItemViewHolder viewHolder = (ListItemViewHolder) holder;

        // Any exception while binding is printed and swallowed. A failing row then keeps the views
        // set so far, plus whatever the holder still shows from its earlier position.
        try {

            // 시간표 정책에서 사용하기 위해 경유역에 대한 정보를 추출한다.
            boolean isMidStationItem = getMidStationItem(position);
            JihachulData routeItem;
            // An odd row that is a pass-through (mid) station takes its station from row position
            // + 1, which is the next segment's first route entry. Every other row uses its own
            // segment.
            if (!isMidStationItem) {

                routeItem = getRouteItem(position);
            }
            else {

                routeItem = getRouteItem(position + 1);
            }

            // 현재 항목의 시간표 정보 추출
            final ArrayList<Schedule_Data> scheduleData = getScheduleData(position);

            // 현재 선택된 열차 정보를 찾는다.
            final Schedule_Data currentItem = scheduleData.isEmpty() ? null : scheduleData.get(getCurrentSchedulePosition(position, scheduleData));

            // The position is stored as a tag so the click handler reads the row's current
            // position at click time, not a captured one.
            viewHolder.contentLayout.setTag(String.valueOf(position));
            // Shows the first five characters of the selected train's time, so a value starting
            // "08:15" shows "08:15". With no timetable rows the text is cleared.
            viewHolder.timeText.setText(currentItem != null ? currentItem.getMinutes().substring(0, 5) : "");

            // 추천 급행열차와 일반 열차는 다른 처리를 한다.
            if (mIsRecommandRapid == false && currentItem != null) {

                // Normal routes with a known train get a tappable time that opens
                // RouteDetailTimeDialog. A recommended-rapid route or an empty timetable gets
                // neither the arrow nor the click.
                viewHolder.timeArrow.setVisibility(View.VISIBLE);

                viewHolder.contentLayout.setOnClickListener(view -> {

                    RouteDetailTimeDialog routeDetailDialog = RouteDetailTimeDialog.newInstance(mCity_lang, mLang);

                    // 현재 선택한 시간표 정보를 생성한다.
                    int currentPositionIndex = Integer.valueOf((String) viewHolder.contentLayout.getTag());
                    // Looks up the index again from the position tag, so the dialog starts on the
                    // train that matches the segment's stored time.
                    int currentSchedulePosition = getCurrentSchedulePosition(currentPositionIndex, scheduleData);
                    routeDetailDialog.setCurrentInfo(scheduleData, currentSchedulePosition);

                    // The dialog passes a view whose tag is the chosen Schedule_Data. That tag is
                    // rewrapped in a Bundle with the row position under "position" and the
                    // schedule under "data", and the Bundle replaces the tag before mEventListener
                    // gets the view.
                    routeDetailDialog.setOnSelectedListener(view1 -> {

                        // 현재 시간을 선택한 position 정보를 파라미터에 넣는다.
                        if (mEventListener != null) {

                            Bundle b = new Bundle();
                            b.putString("position", (String)viewHolder.contentLayout.getTag());
                            b.putParcelable("data", (Schedule_Data)view1.getTag());

                            view1.setTag(b);
                            mEventListener.onClick(view1);
                        }
                    });

                    // Runs at click time, outside the bind try block, so mContext must be a
                    // JihachulActivity or the click throws.
                    FragmentManager fm = ((JihachulActivity)mContext).getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(routeDetailDialog, "RouteDetailTimeDialog");
                    // commitAllowingStateLoss lets the dialog be added even after the activity's
                    // state has been saved, where commit would throw.
                    ft.commitAllowingStateLoss();
                });
            }
            else {

                viewHolder.timeArrow.setVisibility(View.INVISIBLE);
                viewHolder.contentLayout.setOnClickListener(null);
            }

            // Line mark and name come from the chosen route item, so a mid-station row shows the
            // next segment's first station.
            viewHolder.ivStationMark.setBackgroundResource(JLineMarks.getLineMarkResourceNormal(mCity_lang, routeItem));
            viewHolder.tvStationName.setText(routeItem.getName(mLang));



            // Only boarding rows show the next station and the stop count. The count is the
            // segment's train entry count minus one, so four entries give 3.
            if (position % 2 == 0) {

                // 다음 역 이름과 거치는 역 개수 표시
                final JihachulData nextItem = getRouteNextItem(position);

                // On an even row, getRouteNextItem returns the second route station, or the first
                // if the route holds just one.
                viewHolder.tvStations.setText(String.format(JStringUtil.getString("route_detail_stations_info_" + mLang), nextItem.getName(mLang), (getTrainSize(position) - 1)));
                viewHolder.tvStations.setVisibility(View.VISIBLE);
            }
            else {

                viewHolder.tvStations.setVisibility(View.GONE);
            }

            // 빠른환승, 하차문 정보 표시
            if (getItemCount() > 2) {

                // With more than one segment, a boarding row shows the fast-transfer car and door
                // for the change into the next segment. The last segment's boarding row
                // (getItemCount() - 2) has no next segment, so it shows nothing here. Alighting
                // rows show the exit-door side of their station.
                if (position % 2 == 0) {

                    if (position == getItemCount() - 2) {

                        viewHolder.tvFastTransfer.setVisibility(View.GONE);
                    }
                    else {

                        viewHolder.tvFastTransfer.setVisibility(View.VISIBLE);
                        // position + 1 is the same segment's alighting index, so
                        // getFastTransferInfo pairs this segment's last train with the next
                        // segment's first.
                        viewHolder.tvFastTransfer.setText(getFastTransferInfo(position + 1));
                    }
                }
                else {

                    viewHolder.tvFastTransfer.setVisibility(View.VISIBLE);
                    viewHolder.tvFastTransfer.setText(getExitDoorInfo(routeItem));
                }
            }
            else {

                // A single-segment route has only rows 0 and 1. Row 0 shows nothing here and row 1
                // shows the exit side of the destination.
                if (position == 0) {

                    viewHolder.tvFastTransfer.setVisibility(View.GONE);
                }
                else {

                    viewHolder.tvFastTransfer.setVisibility(View.VISIBLE);
                    viewHolder.tvFastTransfer.setText(getExitDoorInfo(routeItem));
                }
            }

            // The rapid badge depends on the selected train's station code. "_s" in its train code
            // picks the super-rapid drawable, otherwise the rapid one, each in the row's language.
            if (currentItem != null && JStringUtil.isRapidTrain(currentItem.getStation_code())) {

                String trainCode = currentItem.getTrainCode();

                // 급행열차, 일반급행열차 구분
                if (trainCode.contains("_s")) {

                    if (mLang.equals("e")) {

                        viewHolder.ivRapidImage.setBackgroundResource(R.drawable.subway_sub_superrapid_e);
                    }
                    else if (mLang.equals("j")) {

                        viewHolder.ivRapidImage.setBackgroundResource(R.drawable.subway_sub_superrapid_j);
                    }
                    else if (mLang.equals("c")) {

                        viewHolder.ivRapidImage.setBackgroundResource(R.drawable.subway_sub_superrapid_c);
                    }
                    else if (mLang.equals("t")) {

                        viewHolder.ivRapidImage.setBackgroundResource(R.drawable.subway_sub_superrapid_t);
                    }
                    else {

                        // Fallback for any other language code.
                        viewHolder.ivRapidImage.setBackgroundResource(R.drawable.subway_sub_superrapid_k);
                    }
                }
                else {

                    if (mLang.equals("e")) {

                        viewHolder.ivRapidImage.setBackgroundResource(R.drawable.subway_sub_rapid_e);
                    }
                    else if (mLang.equals("j")) {

                        viewHolder.ivRapidImage.setBackgroundResource(R.drawable.subway_sub_rapid_j);
                    }
                    else if (mLang.equals("c")) {

                        viewHolder.ivRapidImage.setBackgroundResource(R.drawable.subway_sub_rapid_c);
                    }
                    else if (mLang.equals("t")) {

                        viewHolder.ivRapidImage.setBackgroundResource(R.drawable.subway_sub_rapid_t);
                    }
                    else {

                        viewHolder.ivRapidImage.setBackgroundResource(R.drawable.subway_sub_rapid_k);
                    }
                }

                viewHolder.ivRapidImage.setVisibility(View.VISIBLE);
            }
            else {

                viewHolder.ivRapidImage.setVisibility(View.GONE);
            }

            // Boarding rows show the ride time as the difference in minutes between the segment's
            // first and last train times.
            if (position % 2 == 0) {

                viewHolder.tvDurationTime.setVisibility(View.VISIBLE);

                // 총 이동시간 표시
                RouteDetailTrainVO startStationData = getTrainItem(position);
                RouteDetailTrainVO endStationData = getTrainItem(position + 1);

                // Times are split on ":" and only the first two parts are used, so "08:15" and
                // "08:15:00" both read as hour 8, minute 15.
                String[] startMinute = String.valueOf(startStationData.minutes).split(":");
                String[] endMinute = String.valueOf(endStationData.minutes).split(":");

                // Example: a start of "08:15" gives 495 and an end of "08:42" gives 522, so 27 is
                // shown.
                int startMinuteValue = Integer.parseInt(startMinute[0]) * 60 + Integer.parseInt(startMinute[1]);
                int endMinuteValue = Integer.parseInt(endMinute[0]) * 60 + Integer.parseInt(endMinute[1]);

                String durationTime = String.format(JStringUtil.getString("routeAtrixms_" + mLang), endMinuteValue - startMinuteValue);
                viewHolder.tvDurationTime.setText(durationTime);
            }
            else {

                viewHolder.tvDurationTime.setVisibility(View.GONE);
            }

            if (position == 0 && mIsRecommandRapid == true) {

                viewHolder.tvRapidCompareTime.setVisibility(View.VISIBLE);
                // Converts milliseconds to whole minutes, rounding down and never going below 1.
                // For example, 90000 gives 1, and 30000 gives 0, which is raised to 1.
                long compareTime = mRapidCompareTime / 1000 / 60;

                if (compareTime < 1) {

                    compareTime = 1;
                }

                viewHolder.tvRapidCompareTime.setText(String.format(JStringUtil.getString("route_detail_recommand_rapid_compare_time_" + mLang), compareTime));
            }
            else {

                viewHolder.tvRapidCompareTime.setVisibility(View.GONE);
            }

            // Reset first because a recycled holder may have been selected for an earlier row.
            // getAlarmArgument may select it again below.
            viewHolder.btnAlarm.setSelected(false);

            // Set even on rows where the button is hidden. The listener used is whatever
            // mEventListener held at bind time.
            viewHolder.btnAlarm.setOnClickListener(mEventListener);

            if (position % 2 == 0) {

                viewHolder.btnAlarm.setVisibility(View.GONE);
            }
            else {

                viewHolder.btnAlarm.setVisibility(View.VISIBLE);
                // The alarm tag carries the whole route's alarm data, not only this row's segment.
                // Building it also selects the button when a saved, enabled alarm matches.
                viewHolder.btnAlarm.setTag(getAlarmArgument(viewHolder.btnAlarm, position));
            }

            // 환승 / 경유역 정보 표시
            viewHolder.llTransferlayout.setVisibility(View.GONE);

            // The transfer strip sits between segments, so only alighting rows other than the very
            // last row show it.
            if (position != getItemCount() - 1 && position % 2 == 1) {

                viewHolder.llTransferlayout.setVisibility(View.VISIBLE);
            }

            if (viewHolder.llTransferlayout.getVisibility() == View.VISIBLE) {

                // A mid-station row shows a stop-by icon and a gray label followed by the line and
                // station name, with no edit button. Html.fromHtml renders the font tag.
                if (isMidStationItem) {

                    viewHolder.tvTransferEdit.setOnClickListener(null);
                    viewHolder.tvTransferTime.setVisibility(View.VISIBLE);
                    viewHolder.tvTransferEdit.setVisibility(View.GONE);

                    viewHolder.ivTransferIcon.setBackgroundResource(R.drawable.subway_route_icon_stopby);

                    String shapedInfoText = "<font color=#888888>" + JStringUtil.getString("selectViaStation_" + mLang) + "</font> " + routeItem.getLineName(mLang) + " " +routeItem.getName(mLang);
                    viewHolder.tvTransferTime.setText(Html.fromHtml(shapedInfoText));
                }
                else {

                    // A real transfer shows the walking minutes and an edit button whose tag holds
                    // the station codes and minutes for editing.
                    viewHolder.tvTransferEdit.setOnClickListener(mEventListener);
                    viewHolder.tvTransferTime.setVisibility(View.VISIBLE);

                    if (mIsRecommandRapid) {
                        viewHolder.tvTransferEdit.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvTransferEdit.setVisibility(View.VISIBLE);
                    }

                    viewHolder.ivTransferIcon.setBackgroundResource(R.drawable.subway_route_icon_walk);
                    viewHolder.tvTransferTime.setText(getTransferTimeInfo(position));

                    viewHolder.tvTransferEdit.setText(JStringUtil.getString("edit_" + mLang));

                    viewHolder.tvTransferEdit.setTag(getTrandferTimeEditArgument(position));

                    viewHolder.tvTransferEdit.setBackgroundResource(R.drawable.subway_route_btn_w_gray);
                }
            }
            else {

                viewHolder.tvTransferEdit.setOnClickListener(null);
                viewHolder.tvTransferTime.setVisibility(View.GONE);
                viewHolder.tvTransferEdit.setVisibility(View.GONE);
            }

            // 출구번호 표시
            if (position == getItemCount() - 1 && mExitNum != null && !mExitNum.isEmpty()) {

                // The drawable comes from JLineMarks using the language and the exit number
                // string.
                viewHolder.exitNumImage.setBackgroundResource(JLineMarks.getInfoExitNumMarkResource(mContext, mLang, mExitNum));
                viewHolder.exitNumImage.setVisibility(View.VISIBLE);
            } else {

                viewHolder.exitNumImage.setVisibility(View.GONE);
            }

            // Hidden by default on every row, so a holder recycled from row 0 does not show the ad
            // elsewhere.
            viewHolder.adContainer.setVisibility(View.GONE);

            // ADx 네이티브 광고 표시
            if (position == 0 && !jihachul.mIsAdfreeUser && jihachul.mIsInitAds) {

                // Drops the listener from an earlier bind so that at most one of this adapter's
                // listeners stays registered.
                if (mNativeAdListener != null) {

                    AdxNativeAdFactory.removeListener(mNativeAdListener);
                    mNativeAdListener = null;
                }

                // If an ad view was already added to this holder, it is shown again without a new
                // request. This is the last step of the bind, so returning skips nothing else.
                if (viewHolder.adContainer.getChildCount() > 0) {

                    viewHolder.adContainer.setVisibility(View.VISIBLE);
                    return;
                }

                mNativeAdListener = new AdxNativeAdFactory.NativeAdListener() {

                    @Override
                    public void onSuccess(String adUnitId, NativeAd nativeAd) {

                        try {

                            // Responses for other ad unit ids are ignored, and the listener stays
                            // registered.
                            if (adUnitId.equals("YOUR_ADX_NATIVE_AD_UNIT_ID")) {

                                AdxNativeAdFactory.removeListener(mNativeAdListener);

                                // The view is added only while the container is still empty, so
                                // repeated successes do not stack ads.
                                View adView = AdxNativeAdFactory.getNativeAdView((JihachulActivity)mContext, "YOUR_ADX_NATIVE_AD_UNIT_ID", viewHolder.adContainer, null);

                                if (viewHolder.adContainer.getChildCount() == 0) {

                                    viewHolder.adContainer.addView(adView);
                                }

                                viewHolder.adContainer.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String adUnitId) {

                        try {

                            // On failure the listener is removed and the container stays hidden. A
                            // later bind of row 0 asks again.
                            if (adUnitId.equals("YOUR_ADX_NATIVE_AD_UNIT_ID")) {

                                AdxNativeAdFactory.removeListener(mNativeAdListener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                // Registered before the load is started, so it is in place when loadAd reports
                // back.
                AdxNativeAdFactory.addListener(mNativeAdListener);

                // The loadAd call for the same unit id checked above is handed to requestADxInit
                // as a callback.
                ADxUtil.requestADxInit(((Activity) mContext)
                        , () -> AdxNativeAdFactory.loadAd("YOUR_ADX_NATIVE_AD_UNIT_ID"));
            }
        }
        catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // Two rows per segment, so 3 segments give 6 rows.
        return (mItems.size() * 2);
    }

    /**
     * Only swaps the reference. The caller must notify the adapter for the RecyclerView to redraw.
     */
    public void setItems(ArrayList<HashMap<Object, Object>> items) {

        mItems = items;
    }

    /**
     * The alarm and edit buttons read this at bind time, and the time dialog reads it at selection
     * time. Rows bound before this call keep the old listener on their buttons.
     */
    public void setEventClickListener(View.OnClickListener listener) {

        mEventListener = listener;
    }

    /**
     * 출/도착역 정보 추출(출발, 도착 정보만 포함)
     */
    private RouteDetailTrainVO getTrainItem(int position) {

        // Even rows read the first train entry and odd rows the last. For example, row 3 reads the
        // last entry of segment 1.
        HashMap<Object, Object> mapData = mItems.get(position / 2);
        ArrayList<HashMap<Object, Object>> arrayList = (ArrayList<HashMap<Object, Object>>) mapData.get("trains");

        position = position % 2 == 0 ? 0 : arrayList.size() - 1;
        HashMap<Object, Object> vo = arrayList.get(position);
        RouteDetailTrainVO itemData = new RouteDetailTrainVO(vo);

        return itemData;
    }

    /**
     * 경로이동역 사이에 출/도착하는 정보 개수 추출
     */
    private int getTrainSize(int position) {

        // Both rows of a segment get the same count.
        HashMap<Object, Object> mapData = mItems.get(position / 2);
        ArrayList<HashMap<Object, Object>> arrayList = (ArrayList<HashMap<Object, Object>>) mapData.get("trains");

        return arrayList.size();
    }


    /**
     * 역정보 추출
     */
    private JihachulData getRouteItem(int position) {

        final HashMap<Object, Object> mapData = mItems.get(position / 2);
        final ArrayList<JihachulData> arrayList = (ArrayList<JihachulData>) mapData.get("route");

        // Same rule as getTrainItem, but over the "route" list of stations.
        position = position % 2 == 0 ? 0 : arrayList.size() - 1;
        JihachulData itemData = arrayList.get(position);

        return itemData;
    }

    /**
     * 총 거쳐가는 역 갯수 반환(자기 자신 포함)
     */
    private int getRouteSize(int position) {

        // Both rows of a segment get the same count, which includes both end stations.
        final HashMap<Object, Object> mapData = mItems.get(position / 2);
        final ArrayList<JihachulData> arrayList = (ArrayList<JihachulData>) mapData.get("route");

        return arrayList.size();
    }

    /**
     * 다음 역 정보
     */
    private JihachulData getRouteNextItem(int position) {

        final HashMap<Object, Object> mapData = mItems.get(position / 2);
        final ArrayList<JihachulData> arrayList = (ArrayList<JihachulData>) mapData.get("route");

        // For row 0 of a route [A, B, C], index is 0 and B is returned. An odd row would give
        // index 2, unless the route has exactly two stations, where index 1 is kept.
        int index = position % 2;
        position = index != arrayList.size() - 1 ? index + 1 : index;
        JihachulData itemData = arrayList.get(position);

        return itemData;
    }

    /**
     * 중간 정차역인지 여부 반환
     */
    private boolean getMidStationItem(int position) {

        // Boarding rows are never mid stations. An odd row reads "midStation", and a missing or
        // non-Boolean value ends in the catch and gives false.
        final HashMap<Object, Object> mapData = mItems.get(position / 2);

        try {

            if (position % 2 == 1) {

                return (Boolean)mapData.get("midStation");
            }
            else if (position % 2 == 0) {

                return false;
            }
        }
        catch (Exception e) {}

        return false;
    }

    /**
     * 시간표 데이터 반환
     */
    public synchronized ArrayList<Schedule_Data> getScheduleData(int position) {

        Log.d("time", "getScheduleData start");

        // A fresh list is built on each call, so the store is queried every time a row is bound.
        ArrayList<Schedule_Data> arrayList = new ArrayList<>();

        HashMap<Object, Object> mapData = mItems.get(position / 2);
        ArrayList<HashMap<Object, Object>> arrayListTrain = (ArrayList<HashMap<Object, Object>>) mapData.get("trains");

        // 출발역 시간표 데이터 취득
        RouteDetailTrainVO startStationData = new RouteDetailTrainVO((HashMap<Object, Object>) arrayListTrain.get(0));
        RouteDetailTrainVO endStationData = new RouteDetailTrainVO((HashMap<Object, Object>) arrayListTrain.get(arrayListTrain.size() - 1));
        // The timetable database file is the city name plus ".db".
        OriginDatabaseStore originDatabaseStore = new OriginDatabaseStore(mContext, mCity_lang + ".db");

        // Even rows get the boarding station's departures and odd rows the alighting station's
        // arrivals. Both use the start train's day_type.
        switch (position % 2) {

            case 0:

                // Covers a code starting with "2" other than "211", with neither end code
                // containing "-", on a route through a station named 성수. Its departures are
                // queried toward "211" instead of the segment's real end.
                if (!"211".equalsIgnoreCase(startStationData.station_code)
                        && startStationData.station_code.startsWith("2")
                        && startStationData.station_code.contains("-") == false
                        && endStationData.station_code.contains("-") == false
                        && getFindStationIntheRoute(position, "성수")) {

                    arrayList.addAll(originDatabaseStore.getScheduleForRouteFirst(startStationData.station_code, "211", String.valueOf(startStationData.day_type), startStationData.direction));
                }
                else if (!"610".equalsIgnoreCase(startStationData.station_code)
                            && startStationData.station_code.startsWith("6")
                            && getFindStationIntheRoute(position, "응암")) {

                    arrayList.addAll(originDatabaseStore.getScheduleForRouteFirst(startStationData.station_code, "610", String.valueOf(startStationData.day_type), startStationData.direction));
                }
                else {

                    // Every other segment is queried between its own first and last train codes,
                    // in the start train's direction.
                    arrayList.addAll(originDatabaseStore.getScheduleForRouteFirst(startStationData.station_code, endStationData.station_code, String.valueOf(startStationData.day_type), startStationData.direction));
                }

                IdLog.d("getScheduleData", String.format("출발시간표 start:%s, end:%s, day:%s, direction:%d", startStationData.station_code, endStationData.station_code, startStationData.day_type, startStationData.direction));
                break;

            case 1:

                // end station 처리 : 성수지선 환승역일 경우 도착 지선으로 정보 출력
                if (startStationData.station_code.startsWith("2") && !startStationData.station_code.contains("-") &&
                       !"211".equalsIgnoreCase(endStationData.station_code) && endStationData.station_code.contains("-") == false &&
                        getFindStationIntheRoute(position, "성수")) {

                    // Mirrors the departure case: under the same line-2 conditions with 성수 on the
                    // route, arrivals are queried from "211" to the end code, unless the end code
                    // is itself "211".
                    arrayList.addAll(originDatabaseStore.getScheduleForRouteEnd("211", endStationData.station_code, String.valueOf(startStationData.day_type), endStationData.direction));
                }
                else if (startStationData.station_code.startsWith("6")
                        && getFindStationIntheRoute(position, "응암")) {

                    // Codes are parsed as integers here, so a non-numeric code starting with "6"
                    // throws NumberFormatException, which reaches onBindViewHolder's catch. From
                    // 616 upward, an end code from 611 to 615 is queried from "610"; every other
                    // end code uses the real start.
                    if (Integer.parseInt(startStationData.station_code) >= 616) { // 응암-역촌 구간에서 열차가 따로 있다. 열차방향은 같으니 여기서 방향 보정을 할 필요가 없다.

                        if (Integer.parseInt(endStationData.station_code) >= 610 &&
                                Integer.parseInt(endStationData.station_code) <= 615) {

                            if ("610".equalsIgnoreCase(endStationData.station_code) == false) {

                                arrayList.addAll(originDatabaseStore.getScheduleForRouteEnd("610", endStationData.station_code, String.valueOf(startStationData.day_type), endStationData.direction));
                            }
                            else {

                                arrayList.addAll(originDatabaseStore.getScheduleForRouteEnd(startStationData.station_code, endStationData.station_code, String.valueOf(startStationData.day_type), endStationData.direction));
                            }
                        }
                        else {

                            arrayList.addAll(originDatabaseStore.getScheduleForRouteEnd(startStationData.station_code, endStationData.station_code, String.valueOf(startStationData.day_type), endStationData.direction));
                        }
                    }
                    else {

                        // Below 616, an end code of "610" has direction 2 set on endStationData
                        // before the query, and the log below prints that value.
                        if ("610".equalsIgnoreCase(endStationData.station_code)) { // 이 방향은 내부순환 방향이다. 즉 도착역의 방향을 2로 보정해줘야 한다.
                            endStationData.direction = 2;
                        }

                        arrayList.addAll(originDatabaseStore.getScheduleForRouteEnd(startStationData.station_code, endStationData.station_code, String.valueOf(startStationData.day_type), endStationData.direction));
                    }
                }
                else {

                    arrayList.addAll(originDatabaseStore.getScheduleForRouteEnd(startStationData.station_code, endStationData.station_code, String.valueOf(startStationData.day_type), endStationData.direction));
                }

                IdLog.d("getScheduleData", String.format("도착시간표 start:%s, end:%s, day:%s, direction:%d", startStationData.station_code, endStationData.station_code, startStationData.day_type, endStationData.direction));

                break;
        }

        Log.d("time", "getScheduleData end");

        return arrayList;
    }

    /**
     * 현재 시간표 인덱스 반환
     */
    public synchronized int getCurrentSchedulePosition(int position, ArrayList<Schedule_Data> scheduleData) {

        Log.d("time", "getCurrentSchedulePosition start");

        try {

            // Even rows match against the segment's first train and odd rows against its last, by
            // both the time string and the station code.
            HashMap<Object, Object> mapData = mItems.get(position / 2);
            ArrayList<HashMap<Object, Object>> arrayListTrain = (ArrayList<HashMap<Object, Object>>) mapData.get("trains");

            // 출발역 시간표 데이터 취득
            RouteDetailTrainVO startStationData = new RouteDetailTrainVO((HashMap<Object, Object>) arrayListTrain.get(0));
            RouteDetailTrainVO endStationData = new RouteDetailTrainVO((HashMap<Object, Object>) arrayListTrain.get(arrayListTrain.size() - 1));

            String minute = "";
            String stationCode = "";

            switch (position % 2) {

                case 0:

                    minute = startStationData.minutes;
                    stationCode = startStationData.station_code;
                    break;

                case 1:

                    minute = endStationData.minutes;
                    stationCode = endStationData.station_code;
                    break;
            }

            // The first exact match wins. Entries with null fields, or that throw, are skipped.
            for (int i = 0; i < scheduleData.size(); i++) {

                try {

                    Schedule_Data scheduleItem = scheduleData.get(i);

                    if (scheduleItem.getMinutes() != null && scheduleItem.getStation_code() != null && scheduleItem.getMinutes().equals(minute) && scheduleItem.getStation_code().equals(stationCode)) {

                        IdLog.d("getScheduleData", "find selectIndex " + i + " minutes " + minute);

                        Log.d("time", "getCurrentSchedulePosition end");

                        return i;
                    }
                }
                catch (Exception e) {

                    e.printStackTrace();
                }
            }

            Log.d("time", "getCurrentSchedulePosition end");
        }
        catch (Exception e) {

            e.printStackTrace();
        }

        // When no entry matches, or on any error, the first entry is assumed. The caller handles
        // an empty list before calling this.
        return 0;
    }

    /**
     * 해당 구간의 경로에 주어진 이름의 역이 있는지 반환하는 함수
     */
    private boolean getFindStationIntheRoute(int position, String station_name) {

        // Compares getName(), called with no language argument, with the given name exactly; the
        // first hit returns true.
        final HashMap<Object, Object> mapData = mItems.get(position / 2);
        final ArrayList<JihachulData> arrayList = (ArrayList<JihachulData>) mapData.get("route");

        for (JihachulData station: arrayList) {

            if (station.getName().equals(station_name)) {

                return true;
            }
        }

        return false;
    }

    /**
     * Builds the alarm Bundle for the whole route. As a side effect it selects v when the saved
     * alarm entry for this row's segment is enabled and matches.
     */
    private Bundle getAlarmArgument(View v, int position) {

        final Bundle b = new Bundle();

        // The route's overall start is the first train of segment 0 and its end is the last train
        // of the last segment. (getItemCount() - 1) / 2 equals mItems.size() - 1, so 6 rows give
        // segment 2.
        final HashMap<Object, Object> startMapData = mItems.get(0);
        final HashMap<Object, Object> endMapData = mItems.get((getItemCount() - 1) / 2);

        final ArrayList<HashMap<Object, Object>> startStationArray = (ArrayList<HashMap<Object, Object>>) startMapData.get("trains");
        final ArrayList<HashMap<Object, Object>> endStationArray = (ArrayList<HashMap<Object, Object>>) endMapData.get("trains");

        final RouteDetailTrainVO startStationData = new RouteDetailTrainVO((HashMap<Object, Object>) startStationArray.get(0));
        final RouteDetailTrainVO endStationData = new RouteDetailTrainVO((HashMap<Object, Object>) endStationArray.get(endStationArray.size() - 1));

        // alarmData holds what loadData reads for mContext, while alarmDataRet is the fresh result
        // returned in the Bundle.
        RouteDetailAlarmVO alarmData = new RouteDetailAlarmVO();
        alarmData.loadData(mContext);

        RouteDetailAlarmVO alarmDataRet = new RouteDetailAlarmVO();
        alarmDataRet.setStartStationCode(startStationData.station_code);
        alarmDataRet.setEndStationCode(endStationData.station_code);
        alarmDataRet.setStartStationTime(startStationData.minutes);
        alarmDataRet.setEndStationTime(endStationData.minutes);

        ArrayList<RouteDetailAlramItem> itemArray = null;

        // Saved per-segment items are used only when a saved alarm exists for these same start and
        // end codes and times.
        if (alarmData.isExistAlarmData(mContext, alarmDataRet.getStartStationCode(), alarmDataRet.getEndStationCode(), alarmDataRet.getStartStationTime(), alarmDataRet.getEndStationTime())) {

            itemArray = alarmData.getAlarmArrayList();
        }

        ArrayList<RouteDetailAlramItem> alarmItemArray = new ArrayList<>();

        // One alarm item is built per segment. endLineName comes from the next segment's first
        // train and stays unset for the last segment.
        for (int i = 0; i < getItemCount() / 2; i++) {

            final HashMap<Object, Object> mapData = mItems.get(i);
            final HashMap<Object, Object> zMapData;

            if (i + 1 < getItemCount() / 2) {

                zMapData = mItems.get(i + 1);
            }
            else {

                zMapData = null;
            }

            final ArrayList<HashMap<Object, Object>> arrayListTrain = (ArrayList<HashMap<Object, Object>>) mapData.get("trains");
            final ArrayList<HashMap<Object, Object>> zArrayListTrain;

            if (zMapData != null) {

                zArrayListTrain = (ArrayList<HashMap<Object, Object>>) zMapData.get("trains");
            }
            else {

                zArrayListTrain = null;
            }

            final RouteDetailTrainVO startTrainData = new RouteDetailTrainVO((HashMap<Object, Object>) arrayListTrain.get(0));
            final RouteDetailTrainVO endTrainData = new RouteDetailTrainVO((HashMap<Object, Object>) arrayListTrain.get(arrayListTrain.size() - 1));
            final RouteDetailTrainVO zStartTrainData;

            if (zArrayListTrain != null) {

                zStartTrainData = new RouteDetailTrainVO((HashMap<Object, Object>) zArrayListTrain.get(0));
            }
            else {

                zStartTrainData = null;
            }

            final ArrayList<JihachulData> arrayList = (ArrayList<JihachulData>) mapData.get("route");
            // Station names come from the segment's last route station, where the rider gets off.
            final JihachulData zItemData = (JihachulData)arrayList.get(arrayList.size() - 1);

            RouteDetailAlramItem item = new RouteDetailAlramItem();
            item.startStationCode = startTrainData.station_code;
            item.startLineName = startTrainData.mixed_line;
            item.endStationCode = endTrainData.station_code;

            if (zStartTrainData != null) {

                item.endLineName = zStartTrainData.mixed_line;
            }

            item.startStationTime = startTrainData.minutes;
            item.endStationTime = endTrainData.minutes;
            item.stationNameK = zItemData.getName();


            item.stationNameE = zItemData.getName_en();
            item.stationNameJ = zItemData.getName_jp();



            // New items start disabled. The saved state only affects the button's selection, not
            // the returned data.
            item.isEnableYN = "N";

            if (itemArray != null) {

                // The saved entry is taken at this row's segment index, so the saved list must be
                // at least that long. Otherwise get throws, and the exception reaches
                // onBindViewHolder's catch.
                RouteDetailAlramItem zItem = itemArray.get(position / 2);

                // Selected only when the saved entry is enabled ("Y") and its start and end codes
                // and times equal the freshly built item.
                if (zItem.isEnableYN.equals("Y") && zItem.startStationCode.equals(item.startStationCode) &&
                        zItem.endStationCode.equals(item.endStationCode) && zItem.startStationTime.equals(item.startStationTime) &&
                        zItem.endStationTime.equals(item.endStationTime)) {

                    v.setSelected(true);
                }
            }

            alarmItemArray.add(item);
        }

        alarmDataRet.setAlarmArrayList(alarmItemArray);
        // The alarm data goes into the Bundle as its toString form, under "AlarmData".
        b.putString("AlarmData", alarmDataRet.toString());

        return b;
    }

    /*
     *  빠른 환승 칸/문 정보 텍스트 반환
     */
    private String getFastTransferInfo(int position) {

        // position / 2 is this segment, and the next map is the one after it, so the caller must
        // not pass a position in the last segment.
        final HashMap<Object, Object> fMapData = mItems.get(position / 2);
        final HashMap<Object, Object> zMapData = mItems.get((position / 2) + 1);

        final ArrayList<HashMap<Object, Object>> fArrayListTrain = (ArrayList<HashMap<Object, Object>>) fMapData.get("trains");
        final ArrayList<HashMap<Object, Object>> zArrayListTrain = (ArrayList<HashMap<Object, Object>>) zMapData.get("trains");

        final RouteDetailTrainVO fTrainData = new RouteDetailTrainVO((HashMap<Object, Object>) fArrayListTrain.get(fArrayListTrain.size() - 1));
        final RouteDetailTrainVO zTrainData = new RouteDetailTrainVO((HashMap<Object, Object>) zArrayListTrain.get(0));

        // Rapid station codes are turned into normal ones before the lookups. The next-station
        // code comes from the next segment's first train.
        String fStationCode = JStringUtil.RapidCodeToNormalCode(fTrainData.station_code);
        String zStationCode = JStringUtil.RapidCodeToNormalCode(zTrainData.station_code);
        String fNextStationCode = JStringUtil.RapidCodeToNormalCode(zTrainData.real_next_station_code);

        int fDirection = fTrainData.direction;
        int zDirection = zTrainData.direction;

        // 예외처리 - 응암내부순환좌뱡향일 경우 direction 보정 처리
        if (fStationCode.equalsIgnoreCase("610") && zStationCode.equalsIgnoreCase("610")) {

            // Both directions become 2 when leaving and boarding at "610".
            fDirection = 2;
            zDirection = 2;
        }

        OriginDatabaseStore store = new OriginDatabaseStore(mContext, mCity_lang + ".db");
        // Car and door start from the node data. When both stores return data, the edited values
        // in result2 overwrite them in result.
        HashMap<Object, Object> result = store.getNodeData(fStationCode, zStationCode, fDirection, zDirection);
        Map<String, Object> result2 = new TransferEditedStore(mContext, mCity_lang).getTransferFatsDoor(fStationCode, zStationCode, fNextStationCode,
                fDirection, zDirection);


        if (result != null && result2 != null) {

            int car = (int)result2.get("car");
            result.put("car",car);

            int door = (int)result2.get("door");
            result.put("door",door);
        }


        // The text is the localized prefix plus a part in parentheses. That part shows car and
        // door when both are positive; otherwise it shows the all-cars-all-doors string, which is
        // also used when there is no node data.
        String fullText = JStringUtil.getString("fast_transfer_info_" + mLang);

        if (result != null) {

            if (result.containsKey("car") == true && result.containsKey("door") == true &&
                    (int) result.get("car") > 0 && (int) result.get("door") > 0) {

                String car;
                String door;

                // English shows numbers through EnglishNumbering; other languages use plain
                // digits.
                if ("e".equalsIgnoreCase(mLang)) {

                    car = JStringUtil.EnglishNumbering((int)result.get("car"));
                    door = JStringUtil.EnglishNumbering((int) result.get("door"));
                }
                else {

                    car = String.valueOf((int) result.get("car"));
                    door = String.valueOf((int) result.get("door"));
                }

                String stringText = String.format(JStringUtil.getString("fastTransferResult_" + mLang), car, door);
                fullText += "(" + stringText + ")";
            }
            else {

                fullText += String.format("(%s)", JStringUtil.getString("allCarAllDoor_" + mLang));
            }
        }
        else {

            fullText += String.format("(%s)", JStringUtil.getString("allCarAllDoor_" + mLang));
        }

        return fullText;
    }

    /**
     * 환승정보 텍스트 반환
     */
    private String getTransferTimeInfo(int position) {

        // Needs a following segment, so only odd rows other than the last call this.
        final HashMap<Object, Object> fMapData = mItems.get(position / 2);
        final HashMap<Object, Object> zMapData = mItems.get((position / 2) + 1);

        final ArrayList<HashMap<Object, Object>> fArrayListTrain = (ArrayList<HashMap<Object, Object>>) fMapData.get("trains");
        final ArrayList<HashMap<Object, Object>> zArrayListTrain = (ArrayList<HashMap<Object, Object>>) zMapData.get("trains");

        final RouteDetailTrainVO fTrainData = new RouteDetailTrainVO((HashMap<Object, Object>) fArrayListTrain.get(fArrayListTrain.size() - 1));
        final RouteDetailTrainVO zTrainData = new RouteDetailTrainVO((HashMap<Object, Object>) zArrayListTrain.get(0));


        final String prev_station_code = JStringUtil.RapidCodeToNormalCode(fTrainData.station_code);
        final String next_station_code = JStringUtil.RapidCodeToNormalCode(zTrainData.station_code);


        // The node of the segment's last route station holds "distance".
        final ArrayList<JihachulData> aListTrain = (ArrayList<JihachulData>) fMapData.get("route");
        JihachulData fnode = (JihachulData)aListTrain.get(aListTrain.size() - 1);

        TransferEditedStore tetStore = new TransferEditedStore(mContext, mCity_lang);
        Map<String, Object> result = tetStore.getTransferTime(prev_station_code, next_station_code);

        if (result != null) {
            // An edited transfer time is written into the node map as six times its value, and the
            // read below takes it from there.
            fnode.getNode().put("distance",  ((int) result.get("distance"))*6);
        }


        int min = 0;

        // A missing or non-int distance leaves min at 0.
        try {
            min = (int) fnode.getNode().get("distance");
        }catch (Exception e){

        }



        // Minutes are distance / 6 with integer division. An edited value of 4 is stored as 24 and
        // shown as 4, while a node value of 17 shows 2.
        return String.format(JStringUtil.getString("route_detail_transfer_time_" + mLang), min / 6).trim();
    }

    /**
     * 출구위치 텍스트 설정
     */
    private String getExitDoorInfo(JihachulData data) {

        // The exit-side text comes from the ".zdb" store, looked up by station code.
        final ZModeDataBase_Store store = new ZModeDataBase_Store(mContext, mCity_lang + ".zdb");
        final String exitNumString = store.getExitDoorString(data.getCode());

        // The result always starts with the localized "Exit_" label and " : ".
        String fullText = JStringUtil.getString("Exit_" + mLang) + " : ";
        String bracketText = "";
        String frontText = "";
        String rearText = "";

        // Fixed values map straight to localized text; anything else goes to the parsing in
        // default.
        switch (exitNumString) {

            case "매번바뀜":
                fullText += JStringUtil.getString("RandomExit_" + mLang);
                break;

            // Both spellings map to the same both-sides text.
            case "양쪽":
            case "왼쪽,오른쪽":
                fullText += JStringUtil.getString("Both_" + mLang);
                break;

            case "오른쪽":
                fullText += JStringUtil.getString("Right_" + mLang);
                break;

            case "왼쪽":
                fullText += JStringUtil.getString("Left_" + mLang);
                break;

            default:
                // Any other value is read as two halves around "/", each optionally starting with
                // "(tag)". For example, "(상행)오른쪽/(하행)왼쪽" gives the UpLine and Right strings, then
                // "/", then the DownLine and Left strings. Without "/", only the first half is shown.
                final String[] split = exitNumString.split("/");

                // 괄호 안의 운행 구분 텍스트(상행, 하행, 완행, 급행 등) 처리
                if (split[0].contains("(")) {

                    // Reads the tag between the leading "(" and the first ")". The half must start
                    // with "(" for this to cut correctly.
                    bracketText = split[0].substring(1, split[0].indexOf(")"));
                }

                // A tag not known to replaceUpLineOrDownLine adds nothing, so only the side text
                // remains.
                fullText += replaceUpLineOrDownLine(bracketText);

                if (split[0].contains("(")) {

                    frontText = split[0].substring(split[0].indexOf(")") + 1);
                }
                else {

                    frontText = split[0];
                }

                fullText += replaceLeftOrRight(frontText);
                if (split.length < 2) {

                    break;
                }
                fullText += "/";

                if (split[1].contains("(")) {

                    bracketText = split[1].substring(1, split[1].indexOf(")"));
                }
                else {

                    // Reset so the first half's tag is not reused for the second half.
                    bracketText = "";
                }

                fullText += replaceUpLineOrDownLine(bracketText);

                if (split[1].contains("(")) {

                    rearText = split[1].substring(split[1].indexOf(")") + 1);
                }
                else {

                    rearText = split[1];
                }

                fullText += replaceLeftOrRight(rearText);
                break;
        }

        return fullText;
    }

    /**
     * Computes the same transfer minutes as getTransferTimeInfo, including the write into the node
     * map. It then packs the normalized codes and the minutes for the edit screen.
     */
    private Bundle getTrandferTimeEditArgument(int position) {

        final Bundle b = new Bundle();

        final HashMap<Object, Object> fMapData = mItems.get(position / 2);
        final HashMap<Object, Object> zMapData = mItems.get((position / 2) + 1);

        final ArrayList<HashMap<Object, Object>> fArrayListTrain = (ArrayList<HashMap<Object, Object>>) fMapData.get("trains");
        final ArrayList<HashMap<Object, Object>> zArrayListTrain = (ArrayList<HashMap<Object, Object>>) zMapData.get("trains");

        final RouteDetailTrainVO fTrainData = new RouteDetailTrainVO((HashMap<Object, Object>) fArrayListTrain.get(fArrayListTrain.size() - 1));
        final RouteDetailTrainVO zTrainData = new RouteDetailTrainVO((HashMap<Object, Object>) zArrayListTrain.get(0));

        final String prev_station_code = JStringUtil.RapidCodeToNormalCode(fTrainData.station_code);
        final String next_station_code = JStringUtil.RapidCodeToNormalCode(zTrainData.station_code);

        final ArrayList<JihachulData> aListTrain = (ArrayList<JihachulData>) fMapData.get("route");
        JihachulData fnode = (JihachulData)aListTrain.get(aListTrain.size() - 1);

        TransferEditedStore tetStore = new TransferEditedStore(mContext, mCity_lang);
        Map<String, Object> result = tetStore.getTransferTime(prev_station_code, next_station_code);

        if (result != null) {
            fnode.getNode().put("distance",  ((int) result.get("distance"))*6);
        }


        int min = 0;

        try {
            min = (int) fnode.getNode().get("distance");
        }catch (Exception e){

        }

        // These are the rapid-normalized codes that were also used for the transfer-time lookup.
        b.putString("prev_station_code", prev_station_code);
        b.putString("next_station_code", next_station_code);
        // "distance" here is already in minutes (the node value / 6).
        b.putInt("distance" ,min/6);

        return b;
    }

    /**
     * 언어별 align text 반환
     */
    private String replaceLeftOrRight(String text) {

        // Unknown side texts return "", leaving nothing after any tag.
        switch (text) {

            case "오른쪽":
                return JStringUtil.getString("Right_" + mLang);

            case "왼쪽":
                return JStringUtil.getString("Left_" + mLang);

            default:
                return "";
        }
    }

    private String replaceUpLineOrDownLine(String text) {

        // Each known tag becomes its localized string in parentheses. An empty or unknown tag
        // returns "", so no parentheses appear.
        switch (text) {

            case "급행":
                return "(" + JStringUtil.getString("Express_" + mLang) + ")";

            case "완행":
                return "(" + JStringUtil.getString("SlowTrain_" + mLang) + ")";

            case "상행":
                return "(" + JStringUtil.getString("UpLine_" + mLang) + ")";

            case "하행":
                return "(" + JStringUtil.getString("DownLine_" + mLang) + ")";

            case "응암방향":
                return "(" + JStringUtil.getString("eungam_" + mLang) + ")";

            case "합정방향":
                return "(" + JStringUtil.getString("hapjung_" + mLang) + ")";

            case "내선신도림종착":
                return "(" + JStringUtil.getString("inSideShindorim_" + mLang) + ")";

            case "외선성수종착":
                return "(" + JStringUtil.getString("outSideSungsu_" + mLang) + ")";

            case "용산행":
                return "(" + JStringUtil.getString("yongsanheng_" + mLang) + ")";

            case "마천->방화":
                return "(" + JStringUtil.getString("maToTheBang_" + mLang) + ")";

            case "구로착발":
                return "(" + JStringUtil.getString("gurobalchak_" + mLang) + ")";

            default:
                return "";
        }
    }

}
