package com.ixlalix.jihachul;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixlalix.jihachul.base.BaseActivity;
import com.ixlalix.jihachul.common.ViewTouchImage;
import com.ixlalix.jihachul.download.DataDownLoadFragment;
import com.ixlalix.jihachul.download.DataDownLoadModule;
import com.ixlalix.jihachul.route.RouteCalc;
import com.ixlalix.jihachul.route.RouteCalculrate;
import com.ixlalix.jihachul.route.RouteDetailTrainVO;
import com.ixlalix.jihachul.util.GetMaxtextureSizeSurfaceView;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.PreferenceUtil;
import com.ixlalix.jihachul.util.ToastUtil;
import com.ixlalix.jihachul.util.UiThreadManager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class JihachulActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();

    /**
     * This is static, so it is shared by every instance of this activity. It is cleared only in
     * HideUpdateDownloadProgressAndRefresh.
     */
    public static DataDownLoadModule downLoadConnec;

    private ViewTouchImage MapImageView;

    public long max_version;

    private View stationPanelView;
    private View stationTopPanelView;
    public View routeInfoView;

    public ArrayList<JihachulData> stationArray;
    public String lang;
    public String footer;
    public String city_lang;

    public HashMap<String, Object> updatesMap;
    public float contentx = 0.0f;
    public float contenty = 0.0f;
    public float contentzoom = 2.0f;

    private boolean _mapDownloaded = false;

    public void setClickUpdateButton(String _city_lang) {
        DialogFragment dataDownLoadFragment;

        // Any dialog already shown under the "download" tag is dismissed first, so only one is on
        // screen. Its getDialog() may fail, so errors are recorded rather than thrown.
        dataDownLoadFragment = (DialogFragment)getSupportFragmentManager().findFragmentByTag("download");
        if (dataDownLoadFragment != null)
        {
            try{
                dataDownLoadFragment.getDialog().dismiss();
            }catch(Exception ex) { FirebaseCrashlytics.getInstance().recordException(ex);}
        }

        DialogFragment downloadFragment = DataDownLoadFragment.newInstance(_city_lang, lang, footer, max_version, _mapDownloaded, updatesMap);
        // The dialog is not cancelable, so it stays up until the activity dismisses it in
        // HideUpdateDownloadProgressAndRefresh.
        downloadFragment.setCancelable(false);
        downloadFragment.show(getSupportFragmentManager(), "download");
    }

    public void HideUpdateDownloadProgressAndRefresh()
    {

        // The order here matters. The shared static module is released, the map position and zoom
        // are saved, the download dialog is closed, and then the activity finishes with result 0.
        if(downLoadConnec!=null) {
            downLoadConnec = null;
        }

        //값 저장
        SetSavePoint(contentzoom, contentx, contenty, city_lang);

        DialogFragment dataDownLoadFragment;

        dataDownLoadFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("download");
        if (dataDownLoadFragment != null)
        {
            dataDownLoadFragment.getDialog().dismiss();
        }

        setResult(0);
        this.finish();
    }


    /**
     * Seconds since midnight of the last arrival, set by updateTimeInfo.
     */
    public int endTrainTime;

    /**
     * Seconds since midnight of the first departure, set by updateTimeInfo.
     */
    public int startTrainTime;

    private int hours;
    private int minute;
    private int second;

    private String dayString;

    /**
     * This route type is used by updateTimeInfo when it plans a route itself.
     */
    private RouteCalc.IdRouteType rType = RouteCalc.IdRouteType.IdRouteTypeFastest;

    private void closeStationPanelView() {
        if(stationPanelView !=null) {
            ((ViewGroup) stationPanelView.getParent()).removeView(stationPanelView);
            stationPanelView = null;
        }
    }

    private void closeStationTopPanelView() {

        if (stationTopPanelView != null) {
            Button bt;

            // Realtime updates are stopped before the panel views are hidden and detached.
            stopRealtime();


            View top_pannel_view = stationTopPanelView.findViewById(R.id.top_pannel_view);
            View currentRealtimeView = stationTopPanelView.findViewById(R.id.currentRealtimeView);

            top_pannel_view.setVisibility(View.GONE);
            currentRealtimeView.setVisibility(View.GONE);

            bt = (Button) this.findViewById(R.id.MainMenuButton);

            // The main menu comes back only when it is hidden and no route info panel exists.
            // Otherwise the route info panel is shown again.
            if (bt.getVisibility() == View.GONE && routeInfoView==null) {
                showMainMenu();
            }

            if (routeInfoView != null)
                routeInfoView.setVisibility(View.VISIBLE);

            ViewGroup parent = (ViewGroup) stationTopPanelView.getParent();

            // The panel may already be detached, so removal is skipped when it has no parent.
            if (parent != null)
                parent.removeView(stationTopPanelView);

            stationTopPanelView = null;
        }
    }


    private void CheckHardwareAccelerator() {

        try {

            int maximumTextureSizeSfv =  GetMaxtextureSizeSurfaceView.getMaximumTextureSize();
            IdLog.i(TAG, "gl maximum texture size "+maximumTextureSizeSfv + " map size "+MapImageView.getImageBitmap().getWidth());

            // Hardware layers are used only when the GL texture limit is strictly larger than the
            // map bitmap width. An equal width falls back to software. Only the width is compared.
            // If anything throws, such as a missing bitmap, the exception is recorded and the
            // layer type is left unchanged.
            if(maximumTextureSizeSfv > MapImageView.getImageBitmap().getWidth())
            {
                MapImageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                IdLog.i(TAG, "LAYER_TYPE_HARDWARE");
            }
            else
            {
                MapImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                IdLog.i(TAG, "LAYER_TYPE_SOFTWARE");
            }

        }catch (Exception ex) { FirebaseCrashlytics.getInstance().recordException(ex); }
    }


    private void updateTimeInfo(ArrayList<HashMap<Object, Object> > recentRouteArray){
        try {

            // A null array means the route is planned here from the current time. A non-null array
            // is used as given, and hours, minute, second and dayString are left unchanged.
            if(recentRouteArray==null) {
                RouteCalculrate routeCalculrate = new RouteCalculrate(city_lang, lang, stationArray, rType);
                Calendar calendar;
                calendar = Calendar.getInstance();
                hours = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                second = calendar.get(Calendar.SECOND);

                recentRouteArray = routeCalculrate.getRouteArray(hours, minute, second, null);
                if (!routeCalculrate.checkValidRoute(recentRouteArray)) {
                    // no train running now: fall back to the first train of the day
                    hours = 5;
                    minute = 0;
                    second = 0;
                    recentRouteArray = routeCalculrate.getRouteArray(hours, minute, second, null);

                    ToastUtil.Show(JStringUtil.getStringId("since_no_train_is_running_info_based_on_the_first_train_will_be_provided_"+lang));
                }
                dayString = routeCalculrate.getDayString();

            }

            // The start time is taken from the first train of the first leg and the end time from
            // the last train of the last leg, so the span covers the whole trip.
            ArrayList<HashMap<Object, Object> > trainArray = (ArrayList<HashMap<Object, Object>>) recentRouteArray.get(0).get("trains");
            ArrayList<HashMap<Object, Object> > trainEndArray = (ArrayList<HashMap<Object, Object>>) recentRouteArray.get(recentRouteArray.size()-1).get("trains");
            RouteDetailTrainVO startTrainVO = new RouteDetailTrainVO((HashMap<Object, Object>) trainArray.get(0));
            RouteDetailTrainVO endTrainVO = new RouteDetailTrainVO((HashMap<Object, Object>) trainEndArray.get(trainEndArray.size()-1));
            String startTimeArray[] = startTrainVO.minutes.split(":");
            String endTimeArray[] = endTrainVO.minutes.split(":");
            // The minutes field is split as H:M:S into seconds of the day. For example, "05:32:10"
            // becomes 5*3600 + 32*60 + 10 = 19930.
            startTrainTime = Integer.valueOf(startTimeArray[0]) * 3600 + Integer.valueOf(startTimeArray[1]) * 60 + Integer.valueOf(startTimeArray[2]);
            endTrainTime = Integer.valueOf(endTimeArray[0]) * 3600 + Integer.valueOf(endTimeArray[1]) * 60 + Integer.valueOf(endTimeArray[2]);
            int trainCount = 0;
            for(int i = 0;i<recentRouteArray.size();i++){
                HashMap<Object, Object> itemMap = recentRouteArray.get(i);
                ArrayList<HashMap<Object, Object> > _trainArray = (ArrayList<HashMap<Object, Object>>) itemMap.get("trains");
                // Each leg adds its train list size minus one. For example, legs with 5 and 3
                // entries give a total of 4 + 2 = 6.
                trainCount += _trainArray.size() - 1;
            }
            // A final copy is needed because the lambda below runs later on the UI thread.
            final int finalTrainCount = trainCount;

            UiThreadManager.runOnUiThread(()->{
                try {
                    // b is the trip length in seconds, and leftover seconds are dropped. For
                    // example, b = 5400 is 90 minutes, which shows the singular hour text for 1
                    // and the plural minute text for 30. If b is under 60 or negative, the text
                    // ends up empty.
                    int b = (endTrainTime - startTrainTime);
                    TextView routeLeadTimeTextView = routeInfoView.findViewById(R.id.tv_subway_v2_route_info_content_1);
                    TextView tv_subway_v2_route_info_content_2 = routeInfoView.findViewById(R.id.tv_subway_v2_route_info_content_2);

                    String diffHourMinuteString = "";
                    if(b/60>=60)
                    {
                        // The plural hour key is used only above one hour. Exactly one hour uses
                        // the singular key.
                        if(b/60/60>1)
                            diffHourMinuteString += String.format(JStringUtil.getString("routeAtrixhs_"+lang), b/60/60)+" ";
                        else
                            diffHourMinuteString += String.format(JStringUtil.getString("routeAtrixh_"+lang), b/60/60)+" ";
                    }
                    if(b/60%60>0)
                    {
                        if(b/60%60==1)
                            diffHourMinuteString += String.format(JStringUtil.getString("routeAtrixm_" + lang), b/60%60)+" ";
                        else
                            diffHourMinuteString += String.format(JStringUtil.getString("routeAtrixms_" + lang), b/60%60)+" ";
                    }

                    // Selecting the TextView lets a marquee ellipsize scroll, if the layout sets
                    // one.
                    routeLeadTimeTextView.setSelected(true);
                    routeLeadTimeTextView.setText(diffHourMinuteString);
                    tv_subway_v2_route_info_content_2.setText(String.valueOf(finalTrainCount));

                }catch(Exception e) { FirebaseCrashlytics.getInstance().recordException(e);}
            });
        }catch(Exception e) { FirebaseCrashlytics.getInstance().recordException(e);}
    }
    private ArrayList<JihachulData> compareFastTimeInfo(ArrayList<JihachulData> stationArray1,ArrayList<JihachulData> stationArray2){
        RouteCalculrate routeCalculrate = new RouteCalculrate(city_lang, lang, stationArray1, RouteCalc.IdRouteType.IdRouteTypeFastest);
        RouteCalculrate routeCalculrate2 = new RouteCalculrate(city_lang, lang, stationArray2, RouteCalc.IdRouteType.IdRouteTypeChangeLess);
        Calendar calendar;
        // Compares the fastest route with the fewest-transfer route, both planned from the current
        // clock time. It returns the array whose last train arrives earlier. A tie goes to
        // stationArray2, the fewer-transfer one. If either plan fails checkValidRoute, it falls
        // back to stationArray1.
        calendar = Calendar.getInstance();
        int timehours = calendar.get(Calendar.HOUR_OF_DAY);
        int timeminute = calendar.get(Calendar.MINUTE);
        int timesecond = calendar.get(Calendar.SECOND);
        {
            ArrayList<HashMap<Object, Object> > _recentRouteArray = routeCalculrate.getRouteArray(timehours, timeminute, timesecond, null);
            ArrayList<HashMap<Object, Object> > _recentRouteArray2 = routeCalculrate2.getRouteArray(timehours, timeminute, timesecond, null);
            if (routeCalculrate.checkValidRoute(_recentRouteArray) && routeCalculrate.checkValidRoute(_recentRouteArray2)){
                ArrayList<HashMap<Object, Object> > trainEndArray = (ArrayList<HashMap<Object, Object>>) _recentRouteArray.get(_recentRouteArray.size()-1).get("trains");
                ArrayList<HashMap<Object, Object> > trainEndArray2 = (ArrayList<HashMap<Object, Object>>) _recentRouteArray2.get(_recentRouteArray2.size()-1).get("trains");
                RouteDetailTrainVO endTrainVO = new RouteDetailTrainVO((HashMap<Object, Object>) trainEndArray.get(trainEndArray.size()-1));
                RouteDetailTrainVO endTrainVO2 = new RouteDetailTrainVO((HashMap<Object, Object>) trainEndArray2.get(trainEndArray2.size()-1));
                String endTimeArray[] = endTrainVO.minutes.split(":");
                String endTimeArray2[] = endTrainVO2.minutes.split(":");
                int endTime = Integer.valueOf(endTimeArray[0]) * 3600 + Integer.valueOf(endTimeArray[1]) * 60 + Integer.valueOf(endTimeArray[2]);
                int endTime2 = Integer.valueOf(endTimeArray2[0]) * 3600 + Integer.valueOf(endTimeArray2[1]) * 60 + Integer.valueOf(endTimeArray2[2]);
                if(endTime >= endTime2){
                    return stationArray2;
                }else{
                    return stationArray1;
                }
            }
        }
        return stationArray1;
    }
    private void showShareTooltip(View sizeView){
        // The preference is read even when sizeView is null. The tooltip shows only while the
        // stored count is 0.
        int shareTooltipCount  = PreferenceUtil.getProperty(this, "share_tooltip_count", 0);
        if(null != sizeView)
        {
            if(shareTooltipCount==0){
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.share_tooltip_layout, null);
                TextView contentTextView = view.findViewById(R.id.content_textview);
                contentTextView.setText(JStringUtil.getString("share_your_arrival_time_"+lang));
                final PopupWindow p = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p.setOutsideTouchable(true);
                // 외부 영역 선택히 PopUp 종료
                p.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        p.dismiss();
                        return false;
                    }
                });
                // The count is set to 1 only on dismiss, so the tooltip shows once per install
                // after it has been closed.
                p.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        PreferenceUtil.setProperty(JihachulActivity.this, "share_tooltip_count", 1);
                    }
                });
                p.showAsDropDown(sizeView);
            }
        }
    }
    private void showReverseRouteTooltip(View sizeView){
        int tooltipCount  = PreferenceUtil.getProperty(this, "reverse_route_tooltip_count", 0);
        if(null != sizeView)
        {
            if(tooltipCount == 0){
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.reverse_route_tooltip_layout, null);
                TextView contentTextView = view.findViewById(R.id.content_textview);
                contentTextView.setText(JStringUtil.getString("check_the_opposite_route_"+lang));
                // This tooltip spans the full width, unlike the share tooltip, which wraps its
                // content.
                final PopupWindow p = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p.setOutsideTouchable(true);
                // 외부 영역 선택히 PopUp 종료
                p.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        p.dismiss();
                        return false;
                    }
                });
                p.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        PreferenceUtil.setProperty(JihachulActivity.this, "reverse_route_tooltip_count", 1);
                    }
                });

                p.showAsDropDown(sizeView);
            }
        }
    }
    public enum fragment {
        settings, bookmark, news, search, none
    }
    private enum RouteTabType {
        routeSimple, routeDetail
    }
    private enum RouteMenu {
        fastTime, aLittleTransfer, rapid
    }

    /**
     * 알림 권한 체크
     */
    private void checkPostNotificationsPermission() {
        // 33 이상
        if (Build.VERSION.SDK_INT >= 33) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip
            // the check.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                try {
                    boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS);
                    // When a rationale is due, OK opens the app's notification settings instead of
                    // asking again. Otherwise the system prompt is shown directly.
                    if (rationale) {

                        MaterialDialog dialog = new MaterialDialog.Builder(this)
                                .title(R.string.ids_target_sdk_33_00001)
                                .positiveText(android.R.string.ok)
                                .onPositive((dialog1, which) -> {
                                    if (rationale) {
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, getPackageName());
                                        startActivity(intent);
                                    } else {
                                        // Request code 1002 identifies this request in the
                                        // permission result callback.
                                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1002);
                                    }
                                })
                                .negativeText(android.R.string.cancel)
                                .build();
                        // The dialog cannot be dismissed by back or outside touch, so the user
                        // must choose OK or Cancel.
                        dialog.setCancelable(false);
                        dialog.show();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1002);
                    }
                } catch (java.lang.IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
