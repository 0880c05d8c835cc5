/*
 * Dialog for one station that lets the user pick a travel direction and toggle real-time display,
 * then saves both through BookmarkManager. City, language, station code and any stored direction
 * arrive as fragment arguments, which onCreateView reads. onViewCreated then loads the station and
 * its neighbours from two city databases and labels each direction with the adjacent station's
 * name. It hides a direction that has no neighbour, restores the checked states and wires the
 * buttons. The check listeners update direction and isRTView, and the save handler reads them. An
 * optional click listener is told when save is pressed.
 */
package com.ixlalix.jihachul.bookmark;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.fragment.FitHeightDialogFragment;
import com.ixlalix.jihachul.route.Neighbors;
import com.ixlalix.jihachul.util.JLineMarks;
import com.ixlalix.jihachul.util.JStringUtil;

import java.util.ArrayList;

public class BookmarkOptiondialog extends FitHeightDialogFragment implements View.OnClickListener {

    private String cityText = null;
    private String lang = null;
    private String stationCode = null;
    /**
     * Mirrors the real-time checkbox. It is seeded from the stored flag in onViewCreated and
     * passed to setRealTimeSetup on save.
     */
    private boolean isRTView = false;
    /**
     * Overwritten from the arguments in onCreateView, so this initial value is replaced. A null
     * argument is resolved in onViewCreated.
     */
    private String direction = BookmarkManager.TYPE_ACCENDING;

    private static final String CITY_TEXT = "CITY_TEXT";
    private static final String LANG = "LANG";
    private static final String STATION_CODE = "STATION_CODE";
    private static final String DIRECTION = "DIRECTION";

    public static final String TAG = "BookmarkOptiondialog";

    public BookmarkOptiondialog() {

    }

    /**
     * direction may be null when nothing is stored. The three integer keys ask for a left-side,
     * full-height dialog with a left entry animation.
     */
    public static BookmarkOptiondialog newInstance(String city, String language, String code, String direction) {
        Bundle args = new Bundle();
        args.putString(CITY_TEXT, city);
        args.putString(LANG, language);
        args.putString(STATION_CODE, code);
        args.putString(DIRECTION, direction);
        args.putInt("ANIMATION", R.style.DialogAnimationInLeft);
        args.putInt("GRAVITY", Gravity.LEFT);
        args.putInt("HEIGHT", WindowManager.LayoutParams.MATCH_PARENT);

        BookmarkOptiondialog fragment = new BookmarkOptiondialog();
        fragment.setArguments(args);

        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read here because onViewCreated runs after this method and uses every
        // one of these fields.
        View v = inflater.inflate(R.layout.bookmark_setting_layout, container);
        cityText = getArguments().getString(CITY_TEXT);
        lang = getArguments().getString(LANG);
        stationCode = getArguments().getString(STATION_CODE);
        direction = getArguments().getString(DIRECTION);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Station names and line marks come from xstore, while neighbour links come from the
        // city's ".db" file.
        ZModeDataBase_Store xstore = new ZModeDataBase_Store(getActivity(), cityText);
        OriginDatabaseStore store = new OriginDatabaseStore(getActivity(), cityText + ".db");
        TextView titleText = (TextView) view.findViewById(R.id.bookmarkTitle);

        titleText.setText(JStringUtil.getString("bookmart_setting_title_" + lang));

        JihachulData ata = xstore.getJihachulForStationCode(stationCode);

        // Neighbour type "1" feeds the next-station button, which stands for TYPE_ACCENDING. Type
        // "2" feeds the previous-station button, which stands for TYPE_DECCENDING. Only the first
        // neighbour in each list is shown.
        ArrayList<Neighbors> naver_list = store.getNeighborsStationData(ata.getCode(), String.valueOf(1));
        ArrayList<Neighbors> essim_list = store.getNeighborsStationData(ata.getCode(), String.valueOf(2));

        if (naver_list.size() > 0) {
            JihachulData nextStation = xstore.getJihachulForStationCode(naver_list.get(0).getNext_code());
            TextView next = (TextView) view.findViewById(R.id.line_next_text);
            next.setText(nextStation.getName(lang));
        } else {
            RadioButton rb_next = (RadioButton) view.findViewById(R.id.line_next);
            rb_next.setVisibility(View.GONE);

            // With no next station, an unset direction defaults to the previous side, so the
            // visible button ends up checked.
            if(direction == null) {
                direction = BookmarkManager.TYPE_DECCENDING;
            }
        }

        if (essim_list.size() > 0) {
            JihachulData nextStation = xstore.getJihachulForStationCode(essim_list.get(0).getNext_code());
            TextView next = (TextView) view.findViewById(R.id.line_prev_text);
            next.setText(nextStation.getName(lang));
        }else {
            RadioButton rb_prev = (RadioButton) view.findViewById(R.id.line_prev);
            rb_prev.setVisibility(View.GONE);

            // Only applies while direction is still null. If both lists are empty, the descending
            // default set above stands.
            if(direction == null) {
                direction = BookmarkManager.TYPE_ACCENDING;
            }
        }

        ImageView iconView1 = (ImageView) view.findViewById(R.id.sectionIcon1);
        TextView sec_text = (TextView) view.findViewById(R.id.bookmarkText);

        iconView1.setImageResource(JLineMarks.getLineMarkResourceNormal(cityText, ata));
        sec_text.setText(ata.getName(lang));

        // Mutual exclusion is done by hand: checking one button unchecks the other and records its
        // direction.
        final RadioButton rb_prev = (RadioButton) view.findViewById(R.id.line_prev);
        final RadioButton rb_next = (RadioButton) view.findViewById(R.id.line_next);

        rb_prev.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked) {
                            direction = BookmarkManager.TYPE_DECCENDING;
                            rb_next.setChecked(false);
                        }
                    }
                }
        );

        rb_next.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked) {
                            direction = BookmarkManager.TYPE_ACCENDING;
                            rb_prev.setChecked(false);
                        }
                    }
                }
        );

        // The listeners are attached before the initial setChecked calls below, so any change
        // those calls make runs them and seeds direction and isRTView. Otherwise isRTView could
        // stay false, and save would clear a stored real-time flag.
        CheckBox re_time = (CheckBox) view.findViewById(R.id.realtime_check);
        re_time.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isRTView = isChecked;
                    }
                }
        );

        // 현재 정보로 설정
        if(direction == null) {
            // Both sides have neighbours and nothing was stored, so the next-station side is the
            // default.
            direction = BookmarkManager.TYPE_ACCENDING;
        }

        // For example, a stored "2" checks the previous-station button, and its listener unchecks
        // the next-station one.
        if(direction.equals(BookmarkManager.TYPE_DECCENDING)) {
            rb_prev.setChecked(true);
        }
        else {
            rb_next.setChecked(true);
        }

        re_time.setChecked(BookmarkManager.getRealTimeSetup(getActivity(), stationCode));

        TextView re_text = (TextView)view.findViewById(R.id.realtime_title);
        TextView re_textc = (TextView)view.findViewById(R.id.realtime_title_comment);

        re_text.setText(JStringUtil.getString("bookmark_setting_rt_" + lang));
        re_textc.setText(JStringUtil.getString("bookmark_setting_rt_msg_" + lang));

        ((Button) view.findViewById(R.id.closeButton)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissAllowingStateLoss();
                    }
                }
        );

        final Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setText(JStringUtil.getString("cancel_" + lang));
        cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissAllowingStateLoss();
                    }
                }
        );

        final Button save = (Button) view.findViewById(R.id.save);
        save.setText(JStringUtil.getString("save_" + lang));
        save.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 여기서 즐겨찿기 정보 저장..
                        BookmarkManager.setStationSetup(getActivity(), stationCode, direction);
                        // direction is non-null here, so the station entry is kept or updated,
                        // never removed. The real-time call then adds or drops the flag. It
                        // returns false only when a third station would exceed the limit.
                        if(!BookmarkManager.setRealTimeSetup(getActivity(), stationCode, isRTView)) {
                            //2개 이상은 허용 안됨.
                            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            // This dialog stays open behind the alert and closes when OK is
                            // pressed.
                            builder.setMessage(JStringUtil.getStringId("bookmark_setting_limit_msg_"+lang));
                            builder.setPositiveButton(JStringUtil.getStringId("ok_"+lang),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                            dismissAllowingStateLoss();
                                        }
                                    });
                            builder.create().show();
                        }
                        else {
                            dismissAllowingStateLoss();
                        }
                        // Runs right after the save calls, whether or not the limit alert is
                        // showing.
                        if (listener != null) {
                            listener.onClick(save);
                        }
                    }
                }
        );
    }


    /**
     * Optional callback set through setClickEventListener. While it is null, clicks are not
     * forwarded.
     */
    private View.OnClickListener listener;

    public void setClickEventListener(View.OnClickListener list) {
        listener = list;
    }

    @Override
    public void onClick(View view) {
        if(listener != null) {
            listener.onClick(view);
        }
    }
}
