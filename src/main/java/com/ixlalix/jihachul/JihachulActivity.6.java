package com.ixlalix.jihachul;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentTransaction;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixlalix.jihachul.base.BaseActivity;
import com.ixlalix.jihachul.bookmark.Favorate;
import com.ixlalix.jihachul.bookmark.FavorateDataBase;
import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.common.ViewTouchImage;
import com.ixlalix.jihachul.route.RouteCalc;
import com.ixlalix.jihachul.route.RouteDetailFragment;
import com.ixlalix.jihachul.route.RouteShareDialog;
import com.ixlalix.jihachul.search.SearchDataStore;
import com.ixlalix.jihachul.util.AppUtil;
import com.ixlalix.jihachul.util.DialogManager;
import com.ixlalix.jihachul.util.GoogleAnalyticsManager;
import com.ixlalix.jihachul.util.JLineMarks;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.ThreadPoolManager;
import com.ixlalix.jihachul.util.UiThreadManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class JihachulActivity extends BaseActivity implements View.OnClickListener {
    public String city_lang;
    private ViewTouchImage MapImageView;
    private Context mContext;
    public String lang;
    private ImageView exitNumPin;
    public JihachulData startJihachul;
    public JihachulData stopJihachul;
    public JihachulData stopoverJihachul;
    private RouteMenu routeState = RouteMenu.fastTime;
    public ArrayList<JihachulData> stationArray;
    public View routeInfoView;
    private View stationTopPanelView;
    private RouteTabType routeTabType = RouteTabType.routeSimple;
    private FragmentTransaction transaction = null;
    private int hours;
    private int minute;
    private int second;
    private String dayString;
    public int endTrainTime;
    private RouteCalc.IdRouteType rType = RouteCalc.IdRouteType.IdRouteTypeFastest;

    private enum RouteMenu {
        fastTime,
        aLittleTransfer,
        rapid,
    }

    private enum RouteTabType {
        routeSimple,
        routeDetail,
    }

    private void makeRoutePanel(ArrayList<JihachulData> stationList) {
        // Starts at 1, so the panel shows transferCnt - 1. With no counted exchanges it shows "-".
        // For example, two counted exchanges give transferCnt 3, which shows "2".
        int transferCnt = 1;

        // Count line changes; exchange type 2 only counts when the next station is on another line
        for (int i = 0; i < stationList.size(); i++) {
            JihachulData jData = stationList.get(i);
            if (jData.getNode() != null) {
                int exChange = (int) jData.getNode().get("exchange");
                switch (exChange) {
                    case 1:
                        transferCnt++;
                        break;

                    case 2:
                        try {
                            // On the last station, i + 1 is past the end and get throws. The
                            // exception is recorded in Crashlytics and that station adds no
                            // transfer.
                            JihachulData nextJihachulData = stationList.get(i + 1);
                            if (!jData.getLine().equals(nextJihachulData.getLine())) {
                                transferCnt++;
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        break;

                    case 3:
                        transferCnt++;
                        break;

                    default:
                        break;
                }
            }
        }

        // The panel is built only once, and routeInfoView being null marks it as not shown. Later
        // calls reuse the buttons and listeners set up here and only refresh the favourite state,
        // endpoints, info values and search entry below. ClickToRoutePanelCloseButton clears it so
        // the next call rebuilds it.
        if (routeInfoView == null) {
            routeInfoView = View.inflate(mContext, R.layout.layout_route_info_panel, null);
            // -1 is MATCH_PARENT for both width and height.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -1);
            RelativeLayout viewSpace = findViewById(R.id.viewSpace);
            // On tablets the panel width is capped at dialog_size, but only when the window is at
            // least that wide. Narrower windows keep the full width.
            if (getString(R.string.screen_type).equals("tablet")) {
                int dialogSize = (int) getResources().getDimensionPixelSize(R.dimen.dialog_size);
                if (getWindow().getDecorView().getWidth() >= dialogSize) {
                    params.width = dialogSize;
                }
            }
            viewSpace.addView(routeInfoView, params);
            Button bestTimeButton = routeInfoView.findViewById(R.id.btn_subway_v2_route_best_time);
            final Button bestTransferButton = routeInfoView.findViewById(R.id.btn_subway_v2_route_best_transfer);
            final Button bestRapidButton = routeInfoView.findViewById(R.id.btn_subway_v2_route_detail_and_rapid_info);
            bestTimeButton.setText(JStringUtil.getString("TimeMove_" + lang));
            bestTimeButton.setSelected(true);
            bestTimeButton.setOnClickListener(view -> {
                if (!view.isSelected()) {
                    bestTimeButton.setSelected(true);
                    bestTransferButton.setSelected(false);
                    bestRapidButton.setSelected(false);

                    // In detail mode with the rapid button showing, this only closes the rapid
                    // view and returns early. No recalculation runs and the detail fragment stays
                    // open.
                    if (routeTabType.equals(RouteTabType.routeDetail) && bestRapidButton.getVisibility() == View.VISIBLE) {
                        ClickToRecommandRapidClose(null);
                        return;
                    }
                    bestRapidButton.setVisibility(View.GONE);
                    ClickToFastestTimeButton(null);
                    // After a new calculation is started, any open detail fragment is dismissed
                    // through its own back handling.
                    RouteDetailFragment routeDetailFragment = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");
                    if (routeDetailFragment != null) {
                        routeDetailFragment.onBackPressed();
                    }
                }
            });

            bestTransferButton.setText(JStringUtil.getString("MoveMove_" + lang));
            bestTransferButton.setSelected(false);
            bestTransferButton.setOnClickListener(view -> {
                if (!view.isSelected()) {
                    bestTimeButton.setSelected(false);
                    bestTransferButton.setSelected(true);
                    bestRapidButton.setSelected(false);
                    bestRapidButton.setVisibility(View.GONE);
                    ClickToLittleMoveButton(null);
                    RouteDetailFragment routeDetailFragment = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");
                    if (routeDetailFragment != null) {
                        routeDetailFragment.onBackPressed();
                    }
                }
            });

            bestRapidButton.setText(JStringUtil.getString("recommand_rapid_" + lang));
            bestRapidButton.setTextColor(-11264);
            bestRapidButton.setSelected(false);
            bestRapidButton.setVisibility(View.GONE);
            bestRapidButton.setOnClickListener(view -> {
                // The rapid tab reacts only in detail mode and only when it is not already
                // selected.
                if (routeTabType.equals(RouteTabType.routeDetail) && !view.isSelected()) {
                    bestTimeButton.setSelected(false);
                    bestTransferButton.setSelected(false);
                    bestRapidButton.setSelected(true);
                    ClickToRecommandRapid(null);
                }
            });

            TextView[] titles = {(TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_title_1)
                    , (TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_title_2)
                    , (TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_title_3)
                    , (TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_title_4)
                    , (TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_title_4_1)};

            titles[0].setText(JStringUtil.getString("route_time_" + lang));
            titles[1].setText(JStringUtil.getString("route_station_count_" + lang));
            titles[2].setText(JStringUtil.getString("route_transfer_" + lang));
            titles[3].setText(JStringUtil.getString("route_price_" + lang));
            titles[4].setText(JStringUtil.getString("route_price_cash_" + lang));
            final Button detailButton = routeInfoView.findViewById(R.id.btn_subway_v2_route_detail_button);
            final Button shareButton = routeInfoView.findViewById(R.id.btn_subway_v2_route_share_button);
            detailButton.setText(JStringUtil.getString("HwanMove_" + lang));
            detailButton.setOnClickListener(view -> {
                // Entering detail mode records the selected tab in routeState. Anything other than
                // the fastest tab is recorded as aLittleTransfer.
                routeTabType = RouteTabType.routeDetail;
                if (bestTimeButton.isSelected()) {
                    routeState = RouteMenu.fastTime;
                } else {
                    routeState = RouteMenu.aLittleTransfer;
                }

                ClickToDetailViewButton(null);

                View goBackView = routeInfoView.findViewById(R.id.fl_subway_v2_route_close_detail);
                View goBackParentView = (View) goBackView.getParent();
                goBackParentView.setVisibility(View.VISIBLE);
                detailButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
            });

            shareButton.setText(JStringUtil.getString("share_" + lang));
            shareButton.setOnClickListener(v -> {
                String cityCode = city_lang;
                RouteShareDialog dialog = RouteShareDialog.newInstance(cityCode, lang, stopJihachul.getName(lang), endTrainTime, "main_result_share_pop");
                // newInstance can return null. In that case an alert with the "time_exception_"
                // text is shown instead of the share dialog.
                if (dialog != null) {
                    dialog.show(getSupportFragmentManager(), "RouteShareDialog");
                    FirebaseAnalytics.getInstance(JihachulActivity.this).logEvent("main_result_share", null);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(JihachulActivity.this);
                    builder.setMessage(JStringUtil.getString("time_exception_" + lang));
                    builder.setNegativeButton(JStringUtil.getStringId("ok_" + lang), null);
                    builder.show();
                }
            });

            showShareTooltip(shareButton);

            TextView goBackText = routeInfoView.findViewById(R.id.tv_subway_v2_route_close_detail_text);
            goBackText.setText(JStringUtil.getString("route_simple_mode_" + lang));
            FrameLayout goBackLayout = routeInfoView.findViewById(R.id.fl_subway_v2_route_close_detail);
            goBackLayout.setOnClickListener(v -> {
                routeTabType = RouteTabType.routeSimple;
                View goBackParentView = (View) v.getParent();
                goBackParentView.setVisibility(View.GONE);
                RouteDetailFragment fragment = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");
                if (fragment != null) {
                    findViewById(R.id.ll_subway_v2_route_detail).setVisibility(View.GONE);
                }

                // Leaving detail mode while rapid is selected switches the selection back to the
                // fastest tab and closes the rapid view in the fragment. No new calculation runs.
                if (bestRapidButton.isSelected()) {
                    routeState = RouteMenu.fastTime;
                    bestTimeButton.setSelected(true);
                    bestTransferButton.setSelected(false);
                    bestRapidButton.setSelected(false);
                    if (fragment != null) {
                        fragment.setRecommandRapidClose();
                    }
                }

                bestRapidButton.setVisibility(View.GONE);
                detailButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
            });
            final View goBackParentView = (View) goBackLayout.getParent();
            goBackParentView.setVisibility(View.GONE);
            View closeButton = routeInfoView.findViewById(R.id.btn_subway_v2_close);
            closeButton.setOnClickListener(view -> {
                AppUtil.showReviewPopup(JihachulActivity.this, lang);
                ClickToRoutePanelCloseButton(view);
            });

            // The main menu is hidden only when it is visible and no station top panel is open.
            // ClickToRoutePanelCloseButton applies the mirror condition to show it again.
            if (((Button) findViewById(R.id.MainMenuButton)).getVisibility() == View.VISIBLE && stationTopPanelView == null) {
                hideMainMenu();
            }
        }
        // This listener is replaced on every call. It reads the start, stopover and stop fields at
        // click time, so it follows the current route. The stopover may be null when the route has
        // none.
        final FavorateDataBase favoDB = new FavorateDataBase(getBaseContext(), "favorate.db");
        LinearLayout favoLayput2 = routeInfoView.findViewById(R.id.ll_subway_v2_route_favorate_parent);
        final ImageView favorateImage = routeInfoView.findViewById(R.id.iv_subway_v2_route_favorate);
        if (favoDB.hasRouteFavorate(startJihachul, stopoverJihachul, stopJihachul, city_lang)) {
            favorateImage.setSelected(true);
        } else {
            favorateImage.setSelected(false);
        }

        favoLayput2.setOnClickListener(v -> {
            if (!favoDB.hasRouteFavorate(startJihachul, stopoverJihachul, stopJihachul, city_lang)) {
                favoDB.putFavorateInThisRoute(startJihachul, stopoverJihachul, stopJihachul, city_lang);
                favorateImage.setSelected(true);
            } else {
                String startStationCode = startJihachul.getCode();
                // A route without a stopover is deleted with a null stopover code.
                String stopoverStationCode = stopoverJihachul != null ? stopoverJihachul.getCode() : null;
                String stopStationCode = stopJihachul.getCode();
                favoDB.deleteFavoStoreRoute(startStationCode, stopoverStationCode, stopStationCode, city_lang);
                favorateImage.setSelected(false);
            }
        });

        ImageView stationImage = routeInfoView.findViewById(R.id.iv_subway_v2_route_start_station_image);
        TextView stationNameTextView = routeInfoView.findViewById(R.id.tv_subway_v2_route_start_station_name);
        // stationList must not be empty. Its first and last entries are shown as the route
        // endpoints, and an empty list throws here.
        JihachulData jData = stationList.get(0);
        stationImage.setBackgroundResource(JLineMarks.getLineMarkResourceNormal(city_lang, jData));
        stationNameTextView.setText(jData.getName(lang));
        stationNameTextView.setSelected(true);

        stationImage = routeInfoView.findViewById(R.id.iv_subway_v2_route_end_station_image);
        stationNameTextView = routeInfoView.findViewById(R.id.tv_subway_v2_route_end_station_name);
        jData = stationList.get(stationList.size() - 1);
        stationImage.setBackgroundResource(JLineMarks.getLineMarkResourceNormal(city_lang, jData));
        stationNameTextView.setText(jData.getName(lang));
        stationNameTextView.setSelected(true);

        ImageView reverseImage = routeInfoView.findViewById(R.id.iv_subway_v2_route_reverse);
        reverseImage.setOnClickListener(view -> {
            // Only start and stop are swapped. Any stopover stays in place, and the route is then
            // recalculated.
            JihachulData tempJihachulData = startJihachul;
            startJihachul = stopJihachul;
            stopJihachul = tempJihachulData;

            StartPathCalculate();
            FirebaseAnalytics.getInstance(this).logEvent("route_reverse", null);
        });
        showReverseRouteTooltip(reverseImage);

        TextView[] infos = {(TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_content_1)
                , (TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_content_2)
                , (TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_content_3)
                , (TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_content_4)
                , (TextView) routeInfoView.findViewById(R.id.tv_subway_v2_route_info_content_4_1)};

        infos[0].setText("-");
        infos[1].setText("-");
        updateTimeInfo(null);
        if (transferCnt <= 1) {
            infos[2].setText("-");
        } else {
            infos[2].setText(String.valueOf(transferCnt - 1));
        }

        OriginDatabaseStore ODBS = new OriginDatabaseStore(getBaseContext(), city_lang + ".db");
        DecimalFormat formatter = new DecimalFormat("#,###");
        int fee = ODBS.getFares(stationList);
        // A fare of zero or less is shown as "-" with the cash fare left blank.
        if (fee <= 0) {
            infos[3].setText("-");
            infos[4].setText("");
        } else {
            infos[3].setText(formatter.format(fee));
            // The cash fare is shown as the listed fare plus 100. For example, 1250 is shown as
            // "1,250" followed by "(1,350)", since "#,###" groups thousands.
            fee += 100;
            infos[4].setText("(" + formatter.format(fee) + ")");
        }

        SearchDataStore searchDB = new SearchDataStore(getBaseContext(), "search.db");
        // The search key is "route:start:stop", or "route:start:stopover:stop" when there is a
        // stopover. It is inserted if absent, otherwise updated.
        String stationList2 = "route";
        stationList2 += ":";
        String startCode = startJihachul.getCode();
        stationList2 += startCode;
        stationList2 += ":";

        if (stopoverJihachul == null) {
            String stopCode = stopJihachul.getCode();
            stationList2 += stopCode;
        } else {
            String stopOverCode = stopoverJihachul.getCode();
            stationList2 += stopOverCode;
            stationList2 += ":";
            String stopCode = stopJihachul.getCode();
            stationList2 += stopCode;
        }
        Favorate favorateData = new Favorate();
        favorateData.setStation_code(stationList2);
        favorateData.setCityText(city_lang);
        if (!searchDB.getHasFavorateWithCode(stationList2, city_lang)) {
            searchDB.putFavorateInThisStation(favorateData);
        } else {
            searchDB.updateFavorateInThisStation(favorateData);
        }

        routeInfoView.setVisibility(View.VISIBLE);
        // When the user was in detail mode, the detail view is restored instead of closing
        // progress dialogs here. ClickToDetailViewButton only shows the container again if the
        // fragment already exists.
        if (routeTabType.equals(RouteTabType.routeDetail)) {
            ClickToDetailViewButton(null);
        } else {
            DialogManager.closeAllProgressDialog();
        }

        GoogleAnalyticsManager.logEvent(getBaseContext(), "RouteResult", "RouteResult", "Detail"
                , null);
    }

    /**
     * Closes the route panel and returns the screen to its initial route state. The detail
     * fragment is dismissed before the panel view is removed.
     */
    private void ClickToRoutePanelCloseButton(View view) {
        RouteDetailFragment routeDetailFragment = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");
        if (routeDetailFragment != null) {
            routeDetailFragment.onBackPressed();
        }

        if (routeInfoView != null) {
            ViewGroup viewGroup = (ViewGroup) routeInfoView.getParent();
            // getParent is cast and used without a null check, so routeInfoView must still be
            // attached here.
            viewGroup.removeView(routeInfoView);
            routeInfoView = null;
            MapImageView.animationOrigin(null);

            if (((Button) findViewById(R.id.MainMenuButton)).getVisibility() == View.GONE && stationTopPanelView == null) {
                showMainMenu();
            }
        }
        // These resets match the field initial values, so the next route starts with the fastest
        // tab in simple mode.
        startJihachul = null;
        stopJihachul = null;
        stopoverJihachul = null;
        stationArray = null;
        rType = RouteCalc.IdRouteType.IdRouteTypeFastest;
        routeState = RouteMenu.fastTime;
        routeTabType = RouteTabType.routeSimple;
        setPinsPosition();
    }

    /**
     * routeState and rType are set before the shared pathCalcRunnable is queued. A progress dialog
     * stays up while it runs.
     */
    private void ClickToFastestTimeButton(View view) {
        GoogleAnalyticsManager.logEvent(getBaseContext(), "RouteResult", "RouteResult", "ShortestTime"
                , null);
        routeState = RouteMenu.fastTime;
        rType = RouteCalc.IdRouteType.IdRouteTypeFastest;
        DialogManager.showProgressDialog(JihachulActivity.this, "", JStringUtil.getString("calculRoute_" + lang));
        ThreadPoolManager.run(pathCalcRunnable);
    }

    /**
     * Same flow as the fastest route, but with the fewer-transfers route type.
     */
    private void ClickToLittleMoveButton(View view) {
        GoogleAnalyticsManager.logEvent(getBaseContext(), "RouteResult", "RouteResult", "LeastTransfer"
                , null);
        routeState = RouteMenu.aLittleTransfer;
        rType = RouteCalc.IdRouteType.IdRouteTypeChangeLess;
        DialogManager.showProgressDialog(JihachulActivity.this, "", JStringUtil.getString("calculRoute_" + lang));
        ThreadPoolManager.run(pathCalcRunnable);
    }

    private void ClickToRecommandRapid(View view) {
        RouteDetailFragment routeDetailFragment = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");
        if (routeDetailFragment != null) {
            routeDetailFragment.setRecommandRapid();
        }
    }

    private void ClickToRecommandRapidClose(View view) {
        RouteDetailFragment routeDetailFragment = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");
        if (routeDetailFragment != null) {
            routeDetailFragment.setRecommandRapidClose();
        }
    }

    /**
     * The detail fragment is created only if none is attached. It gets stationArray and rType as
     * they are at this moment. An existing fragment is only made visible again.
     */
    private void ClickToDetailViewButton(View view) {
        RouteDetailFragment routeDetailFragment = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");

        if (routeDetailFragment == null) {
            String imageGravity = null;
            // The exit pin tag, if the pin exists, is passed to the fragment as the image gravity.
            // Otherwise null is passed.
            if (exitNumPin != null) {
                imageGravity = (String) exitNumPin.getTag();
            }
            routeDetailFragment = RouteDetailFragment.newInstance(city_lang, lang, stationArray, imageGravity, rType);
            routeDetailFragment.setCurrentTime(hours, minute, second, dayString);
            // The callback is posted to the UI thread before touching views. The panel may have
            // been closed by the time it runs, hence the null check.
            routeDetailFragment.setRouteDetailRecommandRapidCallback(enable -> UiThreadManager.runOnUiThread(() -> {
                try {
                    if (routeInfoView != null) {
                        final Button bestRapidButton = routeInfoView.findViewById(R.id.btn_subway_v2_route_detail_and_rapid_info);
                        if (enable) {
                            bestRapidButton.setVisibility(View.VISIBLE);
                        } else {
                            bestRapidButton.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }));
            // Data changes from the fragment refresh the time info in the panel.
            routeDetailFragment.setRouteDetailDataChanageCallback(resultList -> updateTimeInfo(resultList));
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.ll_subway_v2_route_detail, routeDetailFragment, "RouteDetailFragment");
            // commitAllowingStateLoss lets the replace go through even after the activity state is
            // saved. The transaction may then be lost if the activity is restored.
            transaction.commitAllowingStateLoss();

            findViewById(R.id.ll_subway_v2_route_detail).setVisibility(View.VISIBLE);
            // A progress dialog is shown only when a new fragment is created, not when an existing
            // one is revealed.
            DialogManager.showProgressDialog(JihachulActivity.this, "", JStringUtil.getString("calculRoute_" + lang));
        } else {
            findViewById(R.id.ll_subway_v2_route_detail).setVisibility(View.VISIBLE);
        }
    }
}
