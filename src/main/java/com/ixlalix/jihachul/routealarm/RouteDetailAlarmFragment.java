/*
 * A bottom-sliding dialog that lets the user choose which route items raise an alarm, whether the
 * alert is sound, vibration or both, and how many minutes ahead it fires, and that shows a
 * countdown to that moment. newInstance packs city, language, mode and the alarm data (as a
 * string) into arguments. onCreateView restores them into mAlarmVO, and onViewCreated then wires
 * titles, list, option buttons, countdown and confirm button in an order where later steps read
 * what earlier ones set. In create mode the confirm button saves the choices and starts the alarm
 * service. In edit mode the options are locked, the countdown ticks every second, and confirm
 * stops the service and clears the saved alarm.
 */
package com.ixlalix.jihachul.routealarm;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.fragment.FitHeightDialogFragment;
import com.ixlalix.jihachul.util.DialogManager;
import com.ixlalix.jihachul.util.JLineMarks;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.ViewRecycleManager;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as the click listener for all its own buttons; onClick dispatches on the clicked view's id.
 */
public class RouteDetailAlarmFragment extends FitHeightDialogFragment implements View.OnClickListener {

    // Take in Parameters
    private static final String CITY_TEXT = "CITY_TEXT";
    /**
     * Bundle keys used by newInstance and read back in onCreateView.
     */
    private static final String LANG = "LANG";
    private static final String MODE = "MODE";
    private static final String DATA = "DATA";

    // MODE Type
    public static final String MODE_TYPE_CREATE = "MODE_TYPE_CREATE";
    /**
     * Compared by value with equals; a mode matching neither constant makes each setup method
     * dismiss the dialog.
     */
    public static final String MODE_TYPE_EDIT = "MODE_TYPE_EDIT";

    // Alert Type
    public static final String ALERT_TYPE_SOUND = "SOUND";
    /**
     * Set as view tags on the three alert buttons so onClick can copy the tapped button's value
     * straight into mAlarmVO.
     */
    public static final String ALERT_TYPE_VIBRATOR = "VIBRATOR";
    public static final String ALERT_TYPE_SOUND_AND_VIBRATOR = "SOUND+VIBRATOR";

    // Alert Time
    public static final String ALERT_TIME_TYPE_2_MINUTES = "2";
    /**
     * Lead times in minutes kept as strings; they are parsed with Integer.valueOf and multiplied
     * by 60 * 1000, so "4" becomes 240000 ms before the arrival time.
     */
    public static final String ALERT_TIME_TYPE_4_MINUTES = "4";
    public static final String ALERT_TIME_TYPE_6_MINUTES = "6";

    /**
     * Copied from the arguments in onCreateView; lang is appended to every JStringUtil key to pick
     * the localized text.
     */
    private String city_text;
    private String lang;
    private String mode;

    /**
     * Filled in onViewCreated with the three section headings.
     */
    private TextView[] mTitleTextView = new TextView[3];

    private ListView mAlarmSetupListView;

    /**
     * Each array holds three buttons whose indexes match their tags; onClick keeps exactly one of
     * each array selected.
     */
    private TextView[] mSoundAndVibratorButton = new TextView[3];
    private TextView[] mBeforeTimeButton = new TextView[3];

    /**
     * Shows the hh:mm:ss countdown from getExpireTimeString, refreshed on toggles, option changes
     * and by goTime.
     */
    private TextView mAlarmTimeInfoTextView;
    private TextView mAlarmTimeHintTextView;

    private Button mCancelButton;
    private Button mConfirmButton;

    /**
     * Host callback, invoked with the confirm button after the alarm is started or stopped and the
     * dialog dismissed; may be null.
     */
    private View.OnClickListener mStartAndStopClickListener;

    /**
     * Holds alert type, lead time and route items; starts empty and is filled from the DATA
     * argument in onCreateView.
     */
    private RouteDetailAlarmVO mAlarmVO = new RouteDetailAlarmVO();
    /**
     * Replaced in setupAlarmListView by the VO's list so the adapter, the toggle handler and
     * getExpireTimeString all work on one list.
     */
    private ArrayList<RouteDetailAlramItem> mAlarmArrayList = new ArrayList<>();

    /**
     * The VO travels as its toString form and is rebuilt with setData, so those two must agree on
     * format; animation and gravity go under plain keys rather than the constants above.
     */
    public static RouteDetailAlarmFragment newInstance(String city_text, String lang, String mode, RouteDetailAlarmVO alarmVO) {
        Bundle arguments = new Bundle();
        arguments.putString(CITY_TEXT, city_text);
        arguments.putString(LANG, lang);
        arguments.putString(MODE, mode);
        arguments.putString(DATA, alarmVO.toString());
        arguments.putInt("ANIMATION", R.style.DialogAnimationInBottom);
        arguments.putInt("GRAVITY", Gravity.LEFT);

        RouteDetailAlarmFragment f = new RouteDetailAlarmFragment();
        f.setArguments(arguments);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_route_detail_alarm, container, false);

        // Arguments are read here, before onViewCreated, because every setup step there depends on
        // lang, mode or mAlarmVO; this assumes creation through newInstance.
        city_text = getArguments().getString(CITY_TEXT);
        lang = getArguments().getString(LANG);
        mode = getArguments().getString(MODE);
        mAlarmVO.setData(getArguments().getString(DATA));

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup Title Textviews
        mTitleTextView[0] = (TextView) view.findViewById(R.id.tv_subway_v2_route_detail_alarm_title_1);
        mTitleTextView[0].setText(JStringUtil.getString("route_detail_alarm_setup_title_" + lang));

        mTitleTextView[1] = (TextView) view.findViewById(R.id.tv_subway_v2_route_detail_alarm_title_2);
        mTitleTextView[1].setText(JStringUtil.getString("route_detail_alarm_sound_and_vib_title_" + lang));

        mTitleTextView[2] = (TextView) view.findViewById(R.id.tv_subway_v2_route_detail_alarm_title_3);
        mTitleTextView[2].setText(JStringUtil.getString("route_detail_alarm_time_title_" + lang));

        // Setup Alarm ListView
        mAlarmSetupListView = (ListView) view.findViewById(R.id.lv_subway_v2_route_detail_alarm_content_1);
        // Outside create mode this posts goTime; the post runs after onViewCreated returns, by
        // which time mAlarmTimeInfoTextView is assigned.
        setupAlarmListView();

        // Setup Buttons
        mSoundAndVibratorButton[0] = (TextView) view.findViewById(R.id.tv_subway_v2_route_detail_alarm_content_2_1);
        // The tag is the alert type string that onClick copies into mAlarmVO when this button is
        // tapped.
        mSoundAndVibratorButton[0].setTag(RouteDetailAlarmFragment.ALERT_TYPE_SOUND);
        mSoundAndVibratorButton[0].setOnClickListener(this);

        mSoundAndVibratorButton[1] = (TextView) view.findViewById(R.id.tv_subway_v2_route_detail_alarm_content_2_2);
        mSoundAndVibratorButton[1].setTag(RouteDetailAlarmFragment.ALERT_TYPE_VIBRATOR);
        mSoundAndVibratorButton[1].setOnClickListener(this);

        mSoundAndVibratorButton[2] = (TextView) view.findViewById(R.id.tv_subway_v2_route_detail_alarm_content_2_3);
        mSoundAndVibratorButton[2].setTag(RouteDetailAlarmFragment.ALERT_TYPE_SOUND_AND_VIBRATOR);
        mSoundAndVibratorButton[2].setOnClickListener(this);
        // Called only after all three buttons exist, since it sets text and selection on every
        // index.
        setupSoundAndVibratorButton();

        mBeforeTimeButton[0] = (TextView) view.findViewById(R.id.tv_subway_v2_route_detail_alarm_content_3_1);
        // The tag is the minute string later parsed to compute the alarm time.
        mBeforeTimeButton[0].setTag(RouteDetailAlarmFragment.ALERT_TIME_TYPE_2_MINUTES);
        mBeforeTimeButton[0].setOnClickListener(this);

        mBeforeTimeButton[1] = (TextView) view.findViewById(R.id.tv_subway_v2_route_detail_alarm_content_3_2);
        mBeforeTimeButton[1].setTag(RouteDetailAlarmFragment.ALERT_TIME_TYPE_4_MINUTES);
        mBeforeTimeButton[1].setOnClickListener(this);

        mBeforeTimeButton[2] = (TextView) view.findViewById(R.id.tv_subway_v2_route_detail_alarm_content_3_3);
        mBeforeTimeButton[2].setTag(RouteDetailAlarmFragment.ALERT_TIME_TYPE_6_MINUTES);
        mBeforeTimeButton[2].setOnClickListener(this);
        // In create mode this sets the lead time to "2" in mAlarmVO; the countdown below subtracts
        // it.
        setupBeforeTimeButton();

        // Setup Alarm Time Info
        mAlarmTimeInfoTextView = (TextView) view.findViewById(R.id.tv_subway_v2_route_detail_alarm_time);
        // First countdown value; with no enabled item it reads "00:00:00".
        mAlarmTimeInfoTextView.setText(getExpireTimeString());

        mAlarmTimeHintTextView = (TextView) view.findViewById(R.id.tv_subway_v2_route_detail_alarm_time_hint);
        mAlarmTimeHintTextView.setText(JStringUtil.getString("route_detail_alarm_time_hint_" + lang));

        // Setup Cancel Button
        mCancelButton = (Button) view.findViewById(R.id.btn_subway_v2_route_detail_alarm_cancel);
        mCancelButton.setText(JStringUtil.getString("route_detail_alarm_cancel_" + lang));
        // Cancel dismisses without saving or notifying the host.
        mCancelButton.setOnClickListener(this);

        // Setup Confirm Button
        mConfirmButton = (Button) view.findViewById(R.id.btn_subway_v2_route_detail_alarm_start_and_stop);
        mConfirmButton.setOnClickListener(this);
        // Sets the label to start or stop depending on mode.
        setupConfirmButton();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btn_subway_v2_route_detail_alarm_start_and_stop:
                // Passes the clicked view on so the host listener receives the same view.
                onClickAlarmStartAndStop(v);
                break;

            case R.id.btn_subway_v2_route_detail_alarm_cancel:
                dismissAllowingStateLoss();
                break;

            case R.id.tv_subway_v2_route_detail_alarm_content_2_1:
            case R.id.tv_subway_v2_route_detail_alarm_content_2_2:
            case R.id.tv_subway_v2_route_detail_alarm_content_2_3:
                // Views compare by identity here, so only the tapped button is selected and its
                // tag becomes the alert type; the others are cleared.
                for (TextView view : mSoundAndVibratorButton) {
                    if (view.equals(v)) {
                        view.setSelected(true);
                        mAlarmVO.setAlertType((String) v.getTag());
                    } else {
                        view.setSelected(false);
                    }
                }
                break;

            case R.id.tv_subway_v2_route_detail_alarm_content_3_1:
            case R.id.tv_subway_v2_route_detail_alarm_content_3_2:
            case R.id.tv_subway_v2_route_detail_alarm_content_3_3:
                for (TextView view : mBeforeTimeButton) {
                    if (view.equals(v)) {
                        view.setSelected(true);
                        // The new lead time goes into mAlarmVO before the countdown is recomputed;
                        // switching from "2" to "6" moves the shown time 4 minutes earlier.
                        mAlarmVO.setBeforeTimeType((String) v.getTag());

                        mAlarmTimeInfoTextView.setText(getExpireTimeString());
                    } else {
                        view.setSelected(false);
                    }
                }
                break;
        }
    }

    public void onBackPressed() {
        // Removes this fragment through a fragment transaction; commitAllowingStateLoss lets it
        // run even after state has been saved.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Stops the goTime loop before the view goes away; any exception is swallowed so
        // super.onDestroyView always runs.
        try {
            // getView() still returns the view here, before super clears it.
            getView().removeCallbacks(goTime);
            // Hands the whole view tree to ViewRecycleManager once the countdown is detached.
            ViewRecycleManager.recycleView(getView());
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Closes any progress dialogs still open through DialogManager before the fragment is
        // destroyed.
        DialogManager.closeAllProgressDialog();
        super.onDestroy();
    }

    /**
     * The host sets this to learn when an alarm was started or stopped; passing null turns the
     * callback off.
     */
    public void setOnStartEndStopClickListener(View.OnClickListener listener) {
        mStartAndStopClickListener = listener;
    }

    /**
     * Create mode checks that at least one item is enabled and none is already too late. It then
     * asks before replacing a saved alarm that has not fired yet. Edit mode stops the service and
     * then clears the saved alarm.
     */
    private void onClickAlarmStartAndStop(View v) {
        try {
            if (MODE_TYPE_CREATE.equals(mode)) {
                boolean check_1 = false; // true : 선택된 알람 항목이 있음
                boolean check_2 = true; // true : 알람 시작 가능, false : 알람 시간이 이미 지난 항목이 있음

                // check_1 becomes true if any item is enabled; check_2 turns false if any enabled
                // item's alarm moment is already past. Example: end time "08:30:00" with lead "4"
                // gives 08:26:00 today, so at 08:27 the start is refused.
                for (RouteDetailAlramItem item : mAlarmArrayList) {
                    // An enabled item whose time fails to parse still counts as selected; its
                    // exception is printed and its time check is skipped.
                    if (item.isEnableYN.equals("Y")) { check_1 = true;
                        try {
                            // 알람 받아올 역 정보의 마지막 역 시간 정보
                            String[] stationTimeInfo = item.endStationTime.split("\\:");

                            Calendar alarmTime = Calendar.getInstance();
                            // Calendar.getInstance places the time on today's date; a lenient
                            // Calendar rolls an hour of 24 or more into the next day, so
                            // "25:10:00" becomes 01:10 tomorrow.
                            alarmTime.set(Calendar.HOUR_OF_DAY, Integer.valueOf(stationTimeInfo[0]));
                            alarmTime.set(Calendar.MINUTE, Integer.valueOf(stationTimeInfo[1]));
                            alarmTime.set(Calendar.SECOND, Integer.valueOf(stationTimeInfo[2]));

                            // 현재 시간과 알람 받아올 열차 도착 시간을 비교
                            if (System.currentTimeMillis() > alarmTime.getTimeInMillis() - Integer.valueOf(mAlarmVO.getBeforeTimetType()) * 60 * 1000) {
                                // 현재 시간이 알람 시간을 지났다면, 알람을 시작할 수 없다.
                                check_2 = false;
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // With nothing selected, a warning is shown and the dialog stays open.
                if (!check_1) {
                    DialogManager.showAlertDialogWithOkButton(getActivity(), JStringUtil.getString("route_detail_alarm_warning_msg_" + lang), null);
                    return;
                } else {
                    if (!check_2) {
                        // An already-late item blocks starting; the dialog stays open so the user
                        // can change the selection or lead time.
                        DialogManager.showAlertDialogWithOkButton(getActivity(), JStringUtil.getString("route_detail_alarm_warning_msg_3_" + lang), null);
                        return;
                    } else {
                        // Loads the previously saved alarm into a separate VO so it can be checked
                        // without touching mAlarmVO.
                        RouteDetailAlarmVO temp = new RouteDetailAlarmVO();
                        temp.loadData(getActivity());

                        // check_1 is reused here with a new meaning; the loop stops at the first
                        // saved item whose alarm is still in the future.
                        check_1 = false; // true : 저장된 알람 중 아직 울리지 않은 알람이 있음
                        for (RouteDetailAlramItem item : temp.getAlarmArrayList()) {
                            if (item.isEnableYN.equals("Y")) {
                                try {
                                    // 알람 받아올 역 정보의 마지막 역 시간 정보
                                    String[] stationTimeInfo = item.endStationTime.split("\\:");

                                    Calendar alarmTime = Calendar.getInstance();
                                    alarmTime.set(Calendar.HOUR_OF_DAY, Integer.valueOf(stationTimeInfo[0]));
                                    alarmTime.set(Calendar.MINUTE, Integer.valueOf(stationTimeInfo[1]));
                                    alarmTime.set(Calendar.SECOND, Integer.valueOf(stationTimeInfo[2]));

                                    // 현재 시간과 알람 받아올 열차 도착 시간을 비교
                                    if (System.currentTimeMillis() < alarmTime.getTimeInMillis() - Integer.valueOf(temp.getBeforeTimetType()) * 60 * 1000) {
                                        // 현재 시간이 알람 시간보다 이전이면 진행중인 알람이 있다.
                                        check_1 = true;
                                        break;
                                    }
                                } catch(Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // A pending saved alarm makes the user confirm the replacement; the
                        // positive button does its own save, dismiss and callback, so this branch
                        // returns at once. Cancel has no listener, so the old alarm stays and this
                        // dialog remains open.
                        if (temp.getAlarmArrayList().size() > 0 && check_1) {
                            DialogManager.showAlertDialogWithOkCancelButton(getActivity(), JStringUtil.getString("route_detail_alarm_warning_msg_2_" + lang), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The old service is stopped through the saved VO before
                                    // storage is overwritten with the new selection.
                                    temp.stopAlarmService(getActivity(), city_text, lang);
                                    // The list toggled on screen is set on mAlarmVO before saving,
                                    // then the service starts from the saved state.
                                    mAlarmVO.setAlarmArrayList(mAlarmArrayList);
                                    mAlarmVO.saveData(getActivity());
                                    mAlarmVO.startAlarmService(getActivity(), city_text, lang);
                                    dismissAllowingStateLoss();

                                    if (mStartAndStopClickListener != null) {
                                        mStartAndStopClickListener.onClick(v);
                                    }
                                }
                            }, null);

                            return;
                        } else {
                            // No pending saved alarm, so save and start directly, then fall
                            // through to dismiss and notify.
                            mAlarmVO.setAlarmArrayList(mAlarmArrayList);
                            mAlarmVO.saveData(getActivity());
                            mAlarmVO.startAlarmService(getActivity(), city_text, lang);
                        }
                    }
                }
            } else if (MODE_TYPE_EDIT.equals(mode)) {
                // Edit mode stops the service using the loaded data, then clears the stored alarm.
                mAlarmVO.stopAlarmService(getActivity(), city_text, lang);
                mAlarmVO.clearData(getActivity());
            }

            // Reached after a direct create, after edit, or when mode matches neither constant.
            dismissAllowingStateLoss();

            if (mStartAndStopClickListener != null) {
                mStartAndStopClickListener.onClick(v);
            }
        } catch (Exception e) {
            // Any exception is printed; the dialog then stays open and the host is not notified.
            e.printStackTrace();
        }
    }

    private void setupAlarmListView() {
        // The adapter, the item click handler and getExpireTimeString all share this list, so a
        // toggle shows in both the rows and the countdown.
        mAlarmArrayList = mAlarmVO.getAlarmArrayList();

        mAlarmSetupListView.setAdapter(new AlarmSetupAdapter(getActivity(), R.layout.item_route_detail_alarm_list, mAlarmArrayList));

        // Only create mode lets rows be toggled; in other modes the list is read-only.
        if (MODE_TYPE_CREATE.equals(mode)) {
            mAlarmSetupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The item comes from the row's tag set in AlarmSetupAdapter.getView, not from
                    // the list by index.
                    RouteDetailAlramItem item = (RouteDetailAlramItem) view.getTag();

                    if (item.isEnableYN.equals("Y")) {
                        item.isEnableYN = "N";
                    } else {
                        item.isEnableYN = "Y";
                    }

                    // Writes the toggled item back at the same index, keeping the order
                    // getExpireTimeString relies on to find the last enabled item.
                    mAlarmArrayList.remove(i);
                    mAlarmArrayList.add(i, item);
                    // The last enabled item may have changed, so the countdown is recomputed
                    // before the rows redraw.
                    mAlarmTimeInfoTextView.setText(getExpireTimeString());
                    ((AlarmSetupAdapter) mAlarmSetupListView.getAdapter()).notifyDataSetChanged();
                }
            });
        } else {
            // Outside create mode, starts the once-a-second countdown loop.
            getView().post(goTime);
        }
    }

    private void setupSoundAndVibratorButton() {
        try {
            // Texts are set in every mode before the mode decides the selection.
            mSoundAndVibratorButton[0].setText(JStringUtil.getString("route_detail_alarm_sound_" + lang));
            mSoundAndVibratorButton[1].setText(JStringUtil.getString("route_detail_alarm_vib_" + lang));
            mSoundAndVibratorButton[2].setText(JStringUtil.getString("route_detail_alarm_sound_vib_" + lang));

            if (MODE_TYPE_CREATE.equals(mode)) {
                // Create mode defaults to sound only and writes that into mAlarmVO so a save
                // without a tap still has an alert type.
                mAlarmVO.setAlertType(RouteDetailAlarmFragment.ALERT_TYPE_SOUND);

                mSoundAndVibratorButton[0].setSelected(true);
                mSoundAndVibratorButton[1].setSelected(false);
                mSoundAndVibratorButton[2].setSelected(false);
            } else if (MODE_TYPE_EDIT.equals(mode)) {
                // Edit mode locks the buttons and only shows the saved choice.
                mSoundAndVibratorButton[0].setEnabled(false);
                mSoundAndVibratorButton[1].setEnabled(false);
                mSoundAndVibratorButton[2].setEnabled(false);

                if (RouteDetailAlarmFragment.ALERT_TYPE_SOUND.equals(mAlarmVO.getAlertType())) {
                    mSoundAndVibratorButton[0].setSelected(true);
                    mSoundAndVibratorButton[1].setSelected(false);
                    mSoundAndVibratorButton[2].setSelected(false);
                } else if (RouteDetailAlarmFragment.ALERT_TYPE_VIBRATOR.equals(mAlarmVO.getAlertType())) {
                    mSoundAndVibratorButton[0].setSelected(false);
                    mSoundAndVibratorButton[1].setSelected(true);
                    mSoundAndVibratorButton[2].setSelected(false);
                } else if (RouteDetailAlarmFragment.ALERT_TYPE_SOUND_AND_VIBRATOR.equals(mAlarmVO.getAlertType())) {
                    mSoundAndVibratorButton[0].setSelected(false);
                    mSoundAndVibratorButton[1].setSelected(false);
                    mSoundAndVibratorButton[2].setSelected(true);
                } else {
                    // An unknown saved alert type falls back to sound and is written back into
                    // mAlarmVO.
                    mAlarmVO.setAlertType(RouteDetailAlarmFragment.ALERT_TYPE_SOUND);

                    mSoundAndVibratorButton[0].setSelected(true);
                    mSoundAndVibratorButton[1].setSelected(false);
                    mSoundAndVibratorButton[2].setSelected(false);
                }
            } else {
                // Any other mode closes the dialog.
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupBeforeTimeButton() {
        try {
            // The localized pattern must take one integer placeholder; it is filled with 2, 4 and
            // 6 to match the button tags.
            mBeforeTimeButton[0].setText(String.format(JStringUtil.getString("route_detail_alarm_time_" + lang), 2));
            mBeforeTimeButton[1].setText(String.format(JStringUtil.getString("route_detail_alarm_time_" + lang), 4));
            mBeforeTimeButton[2].setText(String.format(JStringUtil.getString("route_detail_alarm_time_" + lang), 6));

            if (MODE_TYPE_CREATE.equals(mode)) {
                // Create mode defaults to 2 minutes, which getExpireTimeString and the start
                // checks then subtract.
                mAlarmVO.setBeforeTimeType(
                        RouteDetailAlarmFragment.ALERT_TIME_TYPE_2_MINUTES);

                mBeforeTimeButton[0].setSelected(true);
                mBeforeTimeButton[1].setSelected(false);
                mBeforeTimeButton[2].setSelected(false);

            } else if (MODE_TYPE_EDIT.equals(mode)) {
                // Edit mode locks the lead-time buttons and mirrors the saved value.
                mBeforeTimeButton[0].setEnabled(false);
                mBeforeTimeButton[1].setEnabled(false);
                mBeforeTimeButton[2].setEnabled(false);

                if (RouteDetailAlarmFragment.ALERT_TIME_TYPE_2_MINUTES.equals(mAlarmVO.getBeforeTimetType())) {
                    mBeforeTimeButton[0].setSelected(true);
                    mBeforeTimeButton[1].setSelected(false);
                    mBeforeTimeButton[2].setSelected(false);

                } else if (RouteDetailAlarmFragment.ALERT_TIME_TYPE_4_MINUTES.equals(mAlarmVO.getBeforeTimetType())) {
                    mBeforeTimeButton[0].setSelected(false);
                    mBeforeTimeButton[1].setSelected(true);
                    mBeforeTimeButton[2].setSelected(false);

                } else if (RouteDetailAlarmFragment.ALERT_TIME_TYPE_6_MINUTES.equals(mAlarmVO.getBeforeTimetType())) {
                    mBeforeTimeButton[0].setSelected(false);
                    mBeforeTimeButton[1].setSelected(false);
                    mBeforeTimeButton[2].setSelected(true);

                } else {
                    // An unrecognized saved lead time falls back to 2 minutes and is written back,
                    // so later Integer.valueOf calls get a valid number.
                    mAlarmVO.setBeforeTimeType(
                            RouteDetailAlarmFragment.ALERT_TIME_TYPE_2_MINUTES);

                    mBeforeTimeButton[0].setSelected(true);
                    mBeforeTimeButton[1].setSelected(false);
                    mBeforeTimeButton[2].setSelected(false);
                }
            } else {
                // Any other mode closes the dialog.
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupConfirmButton() {
        try {
            if (MODE_TYPE_CREATE.equals(mode)) {
                // The same button starts the alarm in create mode and stops it in edit mode;
                // onClickAlarmStartAndStop branches the same way.
                mConfirmButton.setText(JStringUtil.getString("route_detail_alarm_start_" + lang));
            } else if (MODE_TYPE_EDIT.equals(mode)) {
                mConfirmButton.setText(JStringUtil.getString("route_detail_alarm_stop_" + lang));
            } else {
                // Any other mode closes the dialog.
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts down from now to the last enabled item's end time minus the lead time and returns it
     * as hh:mm:ss. It returns "00:00:00" when no item is enabled, the moment has passed, or
     * parsing fails. The end time's seconds are ignored.
     */
    private String getExpireTimeString() {

        try {
            ArrayList<RouteDetailAlramItem> list = new ArrayList<>();

            for (RouteDetailAlramItem item : mAlarmArrayList) {
                if (item.isEnableYN.equals("Y")) {
                    list.add(item);
                }
            }

            if (list.size() > 0) {
                // Uses only the last enabled item in list order, taken as the final arrival.
                String[] timeInfo = list.get(list.size() - 1).endStationTime.split("\\:");

                int hour = Integer.valueOf(timeInfo[0]);
                int minute = Integer.valueOf(timeInfo[1]);

                Calendar targetTime = Calendar.getInstance();

                // Hours of 24 or more mean after midnight, so they are folded back to the 0–23
                // range for the difference below.
                if (hour > 23) {
                    hour -= 24;
                }

                // minute now holds the gap from the current clock time to the end time in minutes,
                // ignoring seconds. Example: now 23:50, end "24:20:00" gives 0*60+20 − (23*60+50)
                // = −1410.
                minute = hour * 60 + minute - (targetTime.get(Calendar.HOUR_OF_DAY) * 60 + targetTime.get(Calendar.MINUTE));
                // Before midnight, an end time of hour 24 or above is still ahead, on the next day.
                if (minute < 0 && Integer.valueOf(timeInfo[0]) > 23) {
                    // Continuing the example, −1410 + 1440 = 30 minutes ahead.
                    minute += 24 * 60;
                }
                // Java division and remainder truncate toward zero, so hour and minute share the
                // same sign; a past end such as −61 minutes splits into −1 and −1 and still lands
                // on the right time.
                hour = minute / 60;
                minute = minute % 60;

                targetTime.add(Calendar.HOUR_OF_DAY, hour);
                targetTime.add(Calendar.MINUTE, minute);
                // Seconds are zeroed so the target sits on a whole minute; with now 23:50:15 and a
                // 30-minute gap the target is 00:20:00.
                targetTime.set(Calendar.SECOND, 0);

                long curTimeInMills = System.currentTimeMillis();
                // Subtracting the lead time gives the alarm moment; with "2" the example becomes
                // 00:18:00, a countdown of "00:27:45".
                long alarmTimeInMills = targetTime.getTimeInMillis() - (Integer.valueOf(mAlarmVO.getBeforeTimetType()) * 60 * 1000);

                if (alarmTimeInMills < curTimeInMills) {
                    return "00:00:00";
                } else {
                    long gapTime = alarmTimeInMills - curTimeInMills;
                    gapTime = gapTime / 1000;

                    // gapTime is in seconds here; hours are not capped at 23, so long gaps still
                    // format correctly.
                    int h = (int) (gapTime / 3600);
                    int m = (int) (gapTime % 3600 / 60);
                    int s = (int) (gapTime % 3600 % 60);

                    return String.format("%02d:%02d:%02d", h, m, s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "00:00:00";
    }

    /**
     * Refreshes the countdown and reposts itself on the fragment's view every 1000 ms. It stops
     * when onDestroyView removes it, or when getView() returns null and the swallowed exception
     * ends the chain.
     */
    private Runnable goTime = new Runnable() {
        @Override
        public void run() {
            try {
                mAlarmTimeInfoTextView.setText(getExpireTimeString());
                getView().postDelayed(this, 1000);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Builds one row per shared list item, reusing a recycled view when one is given and inflating
     * the row layout otherwise.
     */
    private class AlarmSetupAdapter extends ArrayAdapter<RouteDetailAlramItem> {
        private Context mContext;
        private int resource;

        public AlarmSetupAdapter(Context context, int resource, ArrayList<RouteDetailAlramItem> list) {
            super(context, resource, list);
            mContext = context;
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(resource, parent, false);
            }

            try {
                TextView typeTextView = (TextView) convertView.findViewById(R.id.tv_subway_v2_route_detail_alarm_type);
                ImageView startStationImageView = (ImageView) convertView.findViewById(R.id.iv_subway_v2_route_detail_alarm_start_station);
                ImageView transferStationImageView = (ImageView) convertView.findViewById(R.id.iv_subway_v2_route_detail_alarm_end_station);
                TextView stationTextView = (TextView) convertView.findViewById(R.id.tv_subway_v2_route_detail_alarm_station_name);

                RouteDetailAlramItem item = getItem(position);

                // The type label's selected state mirrors the item's enable flag, so a toggle plus
                // notifyDataSetChanged redraws it.
                if (item.isEnableYN.equals("Y")) {
                    typeTextView.setSelected(true);
                } else {
                    typeTextView.setSelected(false);
                }

                // A non-null endLineName marks a transfer row showing both line marks. Otherwise
                // the start mark is hidden and the start line's mark appears in the second slot.
                if (item.endLineName != null) {
                    typeTextView.setText(JStringUtil.getString("route_detail_alarm_transfer_" + lang));
                    startStationImageView.setBackgroundResource(
                            JLineMarks.getLineMarkResourceNormal(city_text, item.startLineName));
                    startStationImageView.setVisibility(View.VISIBLE);
                    transferStationImageView.setBackgroundResource(
                            JLineMarks.getLineMarkResourceNormal(city_text, item.endLineName));
                    transferStationImageView.setVisibility(View.VISIBLE);
                } else {
                    typeTextView.setText(JStringUtil.getString("route_detail_alarm_destline_" + lang));
                    startStationImageView.setBackgroundResource(
                            JLineMarks.getLineMarkResourceNormal(city_text, item.startLineName));
                    startStationImageView.setVisibility(View.GONE);
                    transferStationImageView.setBackgroundResource(
                            JLineMarks.getLineMarkResourceNormal(city_text, item.startLineName));
                    transferStationImageView.setVisibility(View.VISIBLE);
                }

                // lang "e" shows stationNameE, "j" shows stationNameJ, and any other value shows
                // stationNameK.
                if (lang.equals("e")) {
                    stationTextView.setText(item.stationNameE);
                } else if (lang.equals("j")) {
                    stationTextView.setText(item.stationNameJ);
                } else {
                    stationTextView.setText(item.stationNameK);
                }

                // The tag lets the item click handler get this row's item back from the clicked
                // view.
                convertView.setTag(item);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }
}
