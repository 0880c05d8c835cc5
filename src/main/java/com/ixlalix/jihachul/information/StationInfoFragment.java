/*
 * Builds a station information screen with four categories: fast-transfer positions to other lines
 * at stations sharing this station's name, facility states, a convenience title, and phone
 * numbers. newInstance packs the city, language, station name and station code into the arguments.
 * onViewCreated restores them from saved state or from those arguments, binds the four category
 * titles, loads InformationData by station code, and then fills the categories in a fixed order.
 * The fast-transfer category reads the city's ".zdb" and ".db" stores, and the other categories
 * read the loaded InformationData. Every visible label comes from JStringUtil.getString with a key
 * ending in lang, so all text follows the language passed in.
 */
package com.ixlalix.jihachul.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.util.JLineMarks;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.StringUtil;
import com.ixlalix.jihachul.util.ViewRecycleManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A Fragment created through newInstance and filled entirely in onViewCreated, which needs the
 * layout inflated by onCreateView so that every getView() lookup below succeeds.
 */
public class StationInfoFragment extends Fragment {

    private final String TAG = "StationInfoFragment";
    /**
     * Indices into mCategoryTitle, one per category section; CATEGORY_TYPE_MAX is the array
     * length, 4, so indices 0 to 3 are the valid slots.
     */
    private static final int CATEGORY_TYPE_FAST_TRANSFER = 0;
    private static final int CATEGORY_TYPE_FACILITES = 1;
    private static final int CATEGORY_TYPE_CONVENIENCE = 2;
    private static final int CATEGORY_TYPE_ETC = 3;
    private static final int CATEGORY_TYPE_MAX = 4;

    /**
     * Bound once in onViewCreated from four title ids; each setCategoryType method writes only its
     * own slot, so binding must come before any of those calls.
     */
    private TextView [] mCategoryTitle = new TextView[CATEGORY_TYPE_MAX];

    /**
     * city_Text prefixes the database file names, so a city_Text of "abc" opens "abc.zdb" and
     * "abc.db".
     */
    private String city_Text = null;
    /**
     * Appended to every resource key, so lang "e" turns "Exit_" into "Exit_e"; "e" in either case
     * also switches car and door numbers to EnglishNumbering words.
     */
    private String lang = null;
    private String stationName = null;
    private String stationCode = null;

    /**
     * Set in setCategoryTypeFastTransfer to the same-name station entry whose code equals
     * stationCode; it supplies the start line mark of every fast-transfer row, and it stays unset
     * when no entry matches.
     */
    private JihachulData mCurrentJihachulData;
    /**
     * Loaded in onViewCreated before any category setter runs; the facilities and etc categories
     * read it inside their try blocks, so exceptions from it are printed rather than thrown on.
     */
    private InformationData mInformationData;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so the values
     * arrive through the argument Bundle set in newInstance instead of constructor parameters.
     */
    public StationInfoFragment() { }

    /***
     *
     * @param city_text city name
     * @param lang Language type
     * @param stationName Station name
     * @param stationCode Station code
     * @return StationInfoFragment with arguments
     */
    public static StationInfoFragment newInstance(String city_text, String lang, String stationName, String stationCode) {
        // These four literal keys are repeated in onSaveInstanceState and onViewCreated; renaming
        // one here without the others leaves that value null after creation or after a restore.
        Bundle args = new Bundle();
        args.putString("CITY_TEXT", city_text);
        args.putString("LANG", lang);
        args.putString("Station name", stationName);
        args.putString("Station code", stationCode);
        StationInfoFragment cIF = new StationInfoFragment();
        cIF.setArguments(args);
        return cIF;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // No parent is passed to the inflater, so the root of the layout is not attached here and
        // its layout attributes are not resolved against container.
        return inflater.inflate(R.layout.layout_station_info, null, false);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current field values under the same keys used for arguments, so onViewCreated
        // can restore them from saved state first.
        outState.putString("CITY_TEXT", city_Text);
        outState.putString("LANG", lang);
        outState.putString("Station name", stationName);
        outState.putString("Station code", stationCode);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state is read first, so values saved across re-creation take priority over the
        // original arguments.
        if(savedInstanceState != null) {
            this.city_Text = savedInstanceState.getString("CITY_TEXT");
            this.lang = savedInstanceState.getString("LANG");
            this.stationName = savedInstanceState.getString("Station name");
            this.stationCode = savedInstanceState.getString("Station code");
        }

        // Arguments are used only when city_Text, lang or stationName is still null; stationCode
        // is not part of this test, so it is reloaded only together with the other three.
        if(getArguments() != null && (city_Text == null || lang == null || stationName == null)) {
            this.city_Text = getArguments().getString("CITY_TEXT");
            this.lang = getArguments().getString("LANG");
            this.stationName = getArguments().getString("Station name");
            this.stationCode = getArguments().getString("Station code");
        }

        // The four title views fill the slots in index order: fast transfer 0, facilities 1,
        // convenience 2, etc 3.
        mCategoryTitle[CATEGORY_TYPE_FAST_TRANSFER] = view.findViewById(R.id.tv_subway_v2_station_info_best_transfer_title);
        mCategoryTitle[CATEGORY_TYPE_FACILITES] = view.findViewById(R.id.tv_subway_v2_station_info_facilites_title);
        mCategoryTitle[CATEGORY_TYPE_CONVENIENCE] = view.findViewById(R.id.tv_subway_v2_station_info_convenience_title);
        mCategoryTitle[CATEGORY_TYPE_ETC] = view.findViewById(R.id.tv_subway_v2_station_info_etc_title);

        // Loaded before the setters because setCategoryTypeFacilites and setCategoryTypeEtc read
        // mInformationData; moving this below them makes their getter calls fail inside their try
        // blocks.
        mInformationData = getInformationData(this.stationCode);

        // setCategoryTypeFastTransfer is the only setter that assigns mCurrentJihachulData, and no
        // later setter reads it, so it can stay first.
        setCategoryTypeFastTransfer();
        setCategoryTypeFacilites();
        setCategoryTypeConvenience();
        setCategoryTypeEtc();
    }

    @Override
    public void onDestroyView() {
        /* 화면에 사용된 view 리소스를 해제 */
        ViewRecycleManager.recycleView(getView());
        // Views are recycled before the superclass call, while getView() still returns this
        // fragment's view.
        super.onDestroyView();
    }

    /***
     * 빠른환승(fast transfer) 카테고리 설정 함수
     */
    private void setCategoryTypeFastTransfer()
    {
            /* 역 이름과 빠른 환승역 설정부분 */
            mCategoryTitle[CATEGORY_TYPE_FAST_TRANSFER].setText(JStringUtil.getString("fast_transfer_info_" + lang));
            // Container that receives one inflated row for each direction result of each transfer
            // target, appended in loop order.
            LinearLayout _parent = getView().findViewById(R.id.ll_subway_v2_station_info_best_transfer_container);

            // Both stores are opened on every call with the city prefix: the ".zdb" store lists
            // the same-name stations and the ".db" store supplies the per-direction car and door
            // data.
            final ZModeDataBase_Store zdbs = new ZModeDataBase_Store(getActivity(), this.city_Text+".zdb");
            final OriginDatabaseStore ods = new OriginDatabaseStore(getActivity(), this.city_Text+".db");

            // 역 이름으로 같은 이름의 역 목록을 조회
            final ArrayList<JihachulData> al = zdbs.getStationListLikeName(stationName);
            // Collects every same-name station entry that is neither a rapid train nor the current
            // station; these are the transfer targets shown below.
            final ArrayList<JihachulData> targetAl = new ArrayList<JihachulData>();
            // Each entry goes to exactly one branch: a rapid-train code is skipped, a code equal
            // to stationCode becomes mCurrentJihachulData, and any other code is added to
            // targetAl. If two entries carry stationCode, the later one wins.
            for(int i=0; i<al.size(); i++)
            {
                /* 급행열차는 빠른 환승 정보에서 제외 */
                JihachulData d = al.get(i);
                // This test comes first, so a rapid-train entry is dropped even when its code
                // equals stationCode and is then never used as the current station.
                if(JStringUtil.isRapidTrain(d.getCode()))
                {
                    continue;
                }
                else if (d.getCode().equals(this.stationCode))
                {
                    this.mCurrentJihachulData = d;
                }
                else
                {
                    targetAl.add(d);
                }
            }

            LinearLayout mBestTransfer = getView().findViewById(R.id.ll_subway_v2_station_info_best_transfer);
            // With no targets the whole best-transfer section is hidden and the loop below appends
            // nothing; otherwise the section is forced visible.
            if(targetAl.size() == 0) {
               mBestTransfer.setVisibility(View.GONE);
            } else {
               mBestTransfer.setVisibility(View.VISIBLE);
            }

           // Each target adds zero to four rows: zero to two from the map1/map2 pair, then zero to
           // two from the map3/map4 pair, always in that order.
           for(final JihachulData d : targetAl)
           {
               /** 1. 현재 위치에서 열차의 진행방향으로 최단거리 검색
                * 같은 방향의 역이면 어더방향에서 검색된 값과 같음 **/
               final HashMap<Object, Object> map1 = ods.getNodeData(this.stationCode, d.getCode(), 1, 1);
               final HashMap<Object, Object> map2 = ods.getNodeData(this.stationCode, d.getCode(), 1, 2);
               /** 2. 현재 위치에서 열차의 진행 반대 방향으로 최단거리 검색
                * 같은 방향의 역이면 어더방향에서 검색된 값과 같음 **/
               final HashMap<Object, Object> map3 = ods.getNodeData(this.stationCode, d.getCode(), 2, 1);
               final HashMap<Object, Object> map4 = ods.getNodeData(this.stationCode, d.getCode(), 2, 2);

               // Four cases for this pair: both present and equal gives one row with a combined
               // end label, both present and different gives two rows, exactly one present gives
               // one row, and both null gives nothing.
               if(map1 != null && map2 != null) { // 양방향으로 같은방향의 역이 설정된 경우
                    // The "car" and "door" values are cast to int, so they must be Integer
                    // instances. Two maps with car 3 and door 2 count as equal, and only one row
                    // is built for both end directions.
                    if((int)map1.get("car") == (int)map2.get("car")
                       && (int)map1.get("door") == (int)map2.get("door"))
                    {
                        // Each row has its own try, so a failure while building one row is printed
                        // and the remaining rows and targets are still processed.
                        try
                        {
                            /** 외부 역방향 같은 결과 **/
                            final View view = View.inflate(getActivity(), R.layout.layout_station_info_best_transfer_content, null);
                            // The row is added to the container before its fields are filled, so
                            // an exception later in this block leaves a partly filled row on
                            // screen.
                            _parent.addView(view);

                            final ImageView _sIcon = view.findViewById(R.id.iv_subway_v2_station_info_start_station_icon);
                            final ImageView _eIcon = view.findViewById(R.id.iv_subway_v2_statioin_info_end_station_icon);
                            final TextView _sStation = view.findViewById(R.id.tv_subway_v2_station_info_start_station_title_name);
                            final TextView _eStation = view.findViewById(R.id.tv_subway_v2_station_info_end_station_title_name);
                            final TextView _station = view.findViewById(R.id.tv_subway_v2_station_info_best_transfer_content);

                            // The start icon shows the current station's line mark and the end
                            // icon shows the target's line mark, for every row in this method.
                            _sIcon.setBackgroundResource(JLineMarks.getLineMarkResource(this.city_Text, this.mCurrentJihachulData));
                            _eIcon.setBackgroundResource(JLineMarks.getLineMarkResource(this.city_Text, d));
                            _sStation.setText(JStringUtil.getString("UpLine_" + lang));
                            // Both end directions share the same car and door here, so one row
                            // carries the combined "UpLine/DownLine" end label.
                            _eStation.setText(JStringUtil.getString("UpLine_" + lang) + "/"
                                  + JStringUtil.getString("DownLine_" + lang));

                            // Only when both car and door are zero or below is the
                            // all-cars-all-doors text shown. For example, car 0 with door 0 gives
                            // "allCarAllDoor_" + lang, while car 3 with door 0 takes the else
                            // branch and shows 3 and 0.
                            if((int)map1.get("car") <= 0
                                && (int)map1.get("door") <= 0)
                            {
                                _station.setText(JStringUtil.getString("allCarAllDoor_" + lang));
                            }
                            else
                            {
                                String carText = null;
                                String doorText = null;

                                // Only lang "e" (in either case) uses EnglishNumbering; any other
                                // lang, including null, uses String.valueOf, so car 4 with door 2
                                // becomes "4" and "2".
                                if ("e".equalsIgnoreCase(lang)) // 영어의 경우 문자로 치환
                                {
                                       carText = JStringUtil.EnglishNumbering((int)map1.get("car"));
                                       doorText = JStringUtil.EnglishNumbering((int)map1.get("door"));
                                }
                                else // 그 외 언어는 숫자로 표시
                                {
                                       carText = String.valueOf((int)map1.get("car"));
                                       doorText = String.valueOf((int)map1.get("door"));
                                }

                                // The localized template receives car text first and door text
                                // second; its placeholders must match that order and count, or
                                // String.format throws and the catch below prints it.
                                final String content = String.format(JStringUtil.getString("fastTransferResult_" + lang),
                                        carText, doorText);

                                _station.setText(content);
                            }
                        }
                        catch (Exception e)
                        {
                                e.printStackTrace();
                        }
                    }
                    else /** 각 방향별 빠른환승 역정보가 다른경우 **/
                    {
                        /** 방향별 검색결과가 다른경우 **/
                        final ImageView _sIcon [] = new ImageView[2];
                        final ImageView _eIcon [] = new ImageView[2];
                        final TextView _sStation [] = new TextView[2];
                        final TextView _eStation [] = new TextView[2];
                        final TextView _station [] = new TextView[2];


                        try
                        {
                            /* 방향별 탈착 외선 */
                            final View view = View.inflate(getActivity(), R.layout.layout_station_info_best_transfer_content, null);
                            _parent.addView(view);

                            _sIcon[0] = view.findViewById(R.id.iv_subway_v2_station_info_start_station_icon);
                            _eIcon[0] = view.findViewById(R.id.iv_subway_v2_statioin_info_end_station_icon);
                            _sStation[0] = view.findViewById(R.id.tv_subway_v2_station_info_start_station_title_name);
                            _eStation [0]= view.findViewById(R.id.tv_subway_v2_station_info_end_station_title_name);
                            _station[0] = view.findViewById(R.id.tv_subway_v2_station_info_best_transfer_content);

                            _sIcon[0].setBackgroundResource(JLineMarks.getLineMarkResource(this.city_Text, this.mCurrentJihachulData));
                            _eIcon[0].setBackgroundResource(JLineMarks.getLineMarkResource(this.city_Text, d));
                            // The map1 row is labelled Up to Up, matching arguments (1, 1).
                            _sStation[0].setText(JStringUtil.getString("UpLine_" + lang));
                            _eStation[0].setText(JStringUtil.getString("UpLine_" + lang));

                            if((int)map1.get("car") <= 0
                                    && (int)map1.get("door") <= 0)
                            {
                                _station[0].setText(JStringUtil.getString("allCarAllDoor_" + lang));
                            }
                            else
                            {
                                 String carText = null;
                                 String doorText = null;

                                 if ("e".equalsIgnoreCase(lang)) // 영어의 경우 문자로 치환
                                 {
                                        carText = JStringUtil.EnglishNumbering((int)map1.get("car"));
                                        doorText = JStringUtil.EnglishNumbering((int)map1.get("door"));
                                 }
                                 else // 그 외 언어는 숫자로 표시
                                 {
                                        carText = String.valueOf((int)map1.get("car"));
                                        doorText = String.valueOf((int)map1.get("door"));
                                 }

                                final String content = String.format(JStringUtil.getString("fastTransferResult_" + lang),
                                         carText, doorText);
                                _station[0].setText(content);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        // Second row for this pair, built from map2 in its own try, so it is still
                        // added when the map1 row fails.
                        try
                        {
                            /* 방향별 탈착 외선 */
                            final View view = View.inflate(getActivity(), R.layout.layout_station_info_best_transfer_content, null);
                            _parent.addView(view);

                            _sIcon[1] = view.findViewById(R.id.iv_subway_v2_station_info_start_station_icon);
                            _eIcon[1] = view.findViewById(R.id.iv_subway_v2_statioin_info_end_station_icon);
                            _sStation[1] = view.findViewById(R.id.tv_subway_v2_station_info_start_station_title_name);
                            _eStation[1] = view.findViewById(R.id.tv_subway_v2_station_info_end_station_title_name);
                            _station[1] = view.findViewById(R.id.tv_subway_v2_station_info_best_transfer_content);

                            _sIcon[1].setBackgroundResource(JLineMarks.getLineMarkResource(this.city_Text, this.mCurrentJihachulData));
                            _eIcon[1].setBackgroundResource(JLineMarks.getLineMarkResource(this.city_Text, d));
                            _sStation[1].setText(JStringUtil.getString("UpLine_" + lang));
                            // The map2 row ends with the DownLine label, matching the fourth
                            // argument 2.
                            _eStation[1].setText(JStringUtil.getString("DownLine_" + lang));

                            if((int)map2.get("car") <= 0
                                    && (int)map2.get("door") <= 0)
                            {
                                _station[1].setText(JStringUtil.getString("allCarAllDoor_" + lang));
                            }
                            else
                            {
                                 String carText = null;
                                 String doorText = null;

                                 if ("e".equalsIgnoreCase(lang)) // 영어의 경우 문자로 치환
                                 {
                                        carText = JStringUtil.EnglishNumbering((int)map2.get("car"));
                                        doorText = JStringUtil.EnglishNumbering((int)map2.get("door"));
                                 }
                                 else // 그 외 언어는 숫자로 표시
                                 {
                                        carText = String.valueOf((int)map2.get("car"));
                                        doorText = String.valueOf((int)map2.get("door"));
                                 }

                                final String content = String.format(JStringUtil.getString("fastTransferResult_" + lang),
                                        carText, doorText);
                                _station[1].setText(content);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                else if(map1 != null || map2 != null) // 반대방향 데이터가 누락된 경우
                {
                    try
                    {
                        final View view = View.inflate(getActivity(), R.layout.layout_station_info_best_transfer_content, null);
                        _parent.addView(view);

                        final ImageView _sIcon = view.findViewById(R.id.iv_subway_v2_station_info_start_station_icon);
                        final ImageView _eIcon = view.findViewById(R.id.iv_subway_v2_statioin_info_end_station_icon);
                        final TextView _sStation = view.findViewById(R.id.tv_subway_v2_station_info_start_station_title_name);
                        final TextView _eStation = view.findViewById(R.id.tv_subway_v2_station_info_end_station_title_name);
                        final TextView _station = view.findViewById(R.id.tv_subway_v2_station_info_best_transfer_content);

                        _sIcon.setBackgroundResource(JLineMarks.getLineMarkResource(this.city_Text, this.mCurrentJihachulData));
                        _eIcon.setBackgroundResource(JLineMarks.getLineMarkResource(this.city_Text, d));

                        // When map1 is null, the else branch uses map2, which this else-if
                        // guarantees is non-null.
                        if(map1 != null)
                        {
                            _sStation.setText(JStringUtil.getString("UpLine_" + lang));
                            _eStation.setText(JStringUtil.getString("UpLine_" + lang));

                            if((int)map1.get("car") <= 0
                                    && (int)map1.get("door") <= 0)
                            {
                                _station.setText(JStringUtil.getString("allCarAllDoor_" + lang));
                            }
                            else
                            {
                                String carText;
                                String doorText;

                                if ("e".equalsIgnoreCase(lang)) // 영어의 경우 문자로 치환
                                {
                                       carText = JStringUtil.EnglishNumbering((int)map1.get("car"));
                                       doorText = JStringUtil.EnglishNumbering((int)map1.get("door"));
                                }
                                else // 그 외 언어는 숫자로 표시
                                {
                                       carText = String.valueOf((int)map1.get("car"));
                                       doorText = String.valueOf((int)map1.get("door"));
                                }

                                final String content = String.format(JStringUtil.getString("fastTransferResult_" + lang),
                                     carText, doorText);
                                _station.setText(content);
                            }
                        }
                        else
                        {
                            _sStation.setText(JStringUtil.getString("UpLine_" + lang));
                            // Up to Down labels, matching map2's arguments (1, 2).
                            _eStation.setText(JStringUtil.getString("DownLine_" + lang));

                            if((int)map2.get("car") <= 0
                                    && (int)map2.get("door") <= 0)
                            {
                                _station.setText(JStringUtil.getString("allCarAllDoor_" + lang));
                            }
                            else
                            {
                                String carText;
                                String doorText;

                                if ("e".equalsIgnoreCase(lang)) // 영어의 경우 문자로 치환
                                {
                                       carText = JStringUtil.EnglishNumbering((int)map2.get("car"));
                                       doorText = JStringUtil.EnglishNumbering((int)map2.get("door"));
                                }
                                else // 그 외 언어는 숫자로 표시
                                {
                                       carText = String.valueOf((int)map2.get("car"));
                                       doorText = String.valueOf((int)map2.get("door"));
                                }

                                final String content = String.format(JStringUtil.getString("fastTransferResult_" + lang),
                                      carText, doorText);
                                _station.setText(content);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                // Mirrors the map1/map2 logic for the opposite direction with map3 and map4. These
                // rows start with the DownLine label and are appended after the first pair's rows
                // for the same target.
                if(map3 != null && map4 != null)
                {
                    // 양방향으로 같은방향의 역이 설정된경우
                    if((int)map3.get("car") == (int)map4.get("car")
                            && (int)map3.get("door") == (int)map4.get("door"))
                    {
                        try
                        {
                            // 외부 역방향 같은 결과
                            final View view = View.inflate(getActivity(), R.layout.layout_station_info_best_transfer_content, null);
                            _parent.addView(view);

                            final ImageView _sIcon = view.findViewById(R.id.iv_subway_v2_station_info_start_station_icon);
                            final ImageView _eIcon = view.findViewById(R.id.iv_subway_v2_statioin_info_end_station_icon);
                            final TextView _sStation = view.findViewById(R.id.tv_subway_v2_station_info_start_station_title_name);
                            final TextView _eStation = view.findViewById(R.id.tv_subway_v2_station_info_end_station_title_name);
                            final TextView _station = view.findViewById(R.id.tv_subway_v2_station_info_best_transfer_content);

                            _sIcon.setBackgroundResource(JLineMarks.getLineMarkResource(this.city_Text, this.mCurrentJihachulData));
                            _eIcon.setBackgroundResource(JLineMarks.getLineMarkResource(this.city_Text, d));
                            // The start label is DownLine here because map3 and map4 both pass 2
                            // as the third argument.
                            _sStation.setText(JStringUtil.getString("DownLine_" + lang));
                            _eStation.setText(JStringUtil.getString("UpLine_" + lang) + "/"
                                    + JStringUtil.getString("DownLine_" + lang));

                            if((int)map3.get("car") <= 0
                                    && (int)map3.get("door") <= 0)
                            {
                                _station.setText(JStringUtil.getString("allCarAllDoor_" + lang));
                            }
                            else
                            {
                                String carText;
                                String doorText;

                                if ("e".equalsIgnoreCase(lang)) // 영어의 경우 문자로 치환
                                {
                                       carText = JStringUtil.EnglishNumbering((int)map3.get("car"));
                                       doorText = JStringUtil.EnglishNumbering((int)map3.get("door"));
                                }
                                else // 그 외 언어는 숫자로 표시
                                {
                                       carText = String.valueOf((int)map3.get("car"));
                                       doorText = String.valueOf((int)map3.get("door"));
                                }

                                final String content = String.format(JStringUtil.getString("fastTransferResult_" + lang),
                                       carText, doorText);
                                _station.setText(content);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else // 각 방향별 빠른환승 역정보가 다른경우
                    {
                        // Slot 0 holds the map3 row and slot 1 the map4 row, as in the first pair.
                        final ImageView _sIcon [] = new ImageView[2];
                        final ImageView _eIcon [] = new ImageView[2];
                        final TextView _sStation [] = new TextView[2];
                        final TextView _eStation [] = new TextView[2];
                        final TextView _station [] = new TextView[2];

                        //방향별 탈착 외선
                        try
                        {
                            final View view = View.inflate(getActivity(), R.layout.layout_station_info_best_transfer_content, null);
                            _parent.addView(view);

                            _sIcon[0] = view.findViewById(R.id.iv_subway_v2_station_info_start_station_icon);
                            _eIcon[0] = view.findViewById(R.id.iv_subway_v2_statioin_info_end_station_icon);
                            _sStation[0] = view.findViewById(R.id.tv_subway_v2_station_info_start_station_title_name);
                            _eStation[0] = view.findViewById(R.id.tv_subway_v2_station_info_end_station_title_name);
                            _station[0] = view.findViewById(R.id.tv_subway_v2_station_info_best_transfer_content);

                            _sIcon[0].setBackgroundResource(JLineMarks.getLineMarkResource(this.city_Text, this.mCurrentJihachulData));
                            _eIcon[0].setBackgroundResource(JLineMarks.getLineMarkResource(this.city_Text, d));
                            _sStation[0].setText(JStringUtil.getString("DownLine_" + lang));
                            // The map3 row is labelled Down to Up, matching arguments (2, 1).
                            _eStation[0].setText(JStringUtil.getString("UpLine_" + lang));

                            if((int)map3.get("car") <= 0
                                    && (int)map3.get("door") <= 0)
                            {
                                _station[0].setText(JStringUtil.getString("allCarAllDoor_" + lang));
                            }
                            else
                            {
                                String carText;
                                String doorText;

                                if ("e".equalsIgnoreCase(lang)) // 영어의 경우 문자로 치환
                                {
                                       carText = JStringUtil.EnglishNumbering((int)map3.get("car"));
                                       doorText = JStringUtil.EnglishNumbering((int)map3.get("door"));
                                }
                                else // 그 외 언어는 숫자로 표시
                                {
                                       carText = String.valueOf((int)map3.get("car"));
                                       doorText = String.valueOf((int)map3.get("door"));
                                }

                                final String content = String.format(JStringUtil.getString("fastTransferResult_" + lang),
                                        carText, doorText);
                                _station[0].setText(content);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        // Built in a separate try from the map3 row, so one row failing does not
                        // prevent the other.
                        try
                        {
                            final View view = View.inflate(getActivity(), R.layout.layout_station_info_best_transfer_content, null);
                            _parent.addView(view);

                            _sIcon[1] = view.findViewById(R.id.iv_subway_v2_station_info_start_station_icon);
                            _eIcon[1] = view.findViewById(R.id.iv_subway_v2_statioin_info_end_station_icon);
                            _sStation[1] = view.findViewById(R.id.tv_subway_v2_station_info_start_station_title_name);
                            _eStation[1] = view.findViewById(R.id.tv_subway_v2_station_info_end_station_title_name);
                            _station[1] = view.findViewById(R.id.tv_subway_v2_station_info_best_transfer_content);

                            _sIcon[1].setBackgroundResource(JLineMarks.getLineMarkResource(this.city_Text, this.mCurrentJihachulData));
                            _eIcon[1].setBackgroundResource(JLineMarks.getLineMarkResource(this.city_Text, d));
                            _sStation[1].setText(JStringUtil.getString("DownLine_" + lang));
                            // Down to Down labels, matching map4's arguments (2, 2).
                            _eStation[1].setText(JStringUtil.getString("DownLine_" + lang));

                            if((int)map4.get("car") <= 0
                                    && (int)map4.get("door") <= 0)
                            {
                                _station[1].setText(JStringUtil.getString("allCarAllDoor_" + lang));
                            }
                            else
                            {
                                String carText;
                                String doorText;

                                if ("e".equalsIgnoreCase(lang)) // 영어의 경우 문자로 치환
                                {
                                       carText = JStringUtil.EnglishNumbering((int)map4.get("car"));
                                       doorText = JStringUtil.EnglishNumbering((int)map4.get("door"));
                                }
                                else // 그 외 언어는 숫자로 표시
                                {
                                       carText = String.valueOf((int)map4.get("car"));
                                       doorText = String.valueOf((int)map4.get("door"));
                                }

                                final String content = String.format(JStringUtil.getString("fastTransferResult_" + lang),
                                        carText, doorText);
                                _station[1].setText(content);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                else if(map3 != null || map4 != null) // 반대방향 데이터가 누락된 경우
                {
                    try
                    {
                        final View view = View.inflate(getActivity(), R.layout.layout_station_info_best_transfer_content, null);
                        _parent.addView(view);

                        final ImageView _sIcon = view.findViewById(R.id.iv_subway_v2_station_info_start_station_icon);
                        final ImageView _eIcon = view.findViewById(R.id.iv_subway_v2_statioin_info_end_station_icon);
                        final TextView _sStation = view.findViewById(R.id.tv_subway_v2_station_info_start_station_title_name);
                        final TextView _eStation = view.findViewById(R.id.tv_subway_v2_station_info_end_station_title_name);
                        final TextView _station = view.findViewById(R.id.tv_subway_v2_station_info_best_transfer_content);

                        _sIcon.setBackgroundResource(JLineMarks.getLineMarkResource(this.city_Text, this.mCurrentJihachulData));
                        _eIcon.setBackgroundResource(JLineMarks.getLineMarkResource(this.city_Text, d));

                        // map3 gives Down to Up labels; otherwise map4, guaranteed non-null by the
                        // else-if, gives Down to Down.
                        if(map3 != null)
                        {
                            _sStation.setText(JStringUtil.getString("DownLine_" + lang));
                            _eStation.setText(JStringUtil.getString("UpLine_" + lang));

                            if((int)map3.get("car") <= 0
                                    && (int)map3.get("door") <= 0)
                            {
                                _station.setText(JStringUtil.getString("allCarAllDoor_" + lang));
                            }
                            else
                            {
                               String carText = null;
                               String doorText = null;

                               if ("e".equalsIgnoreCase(lang)) // 영어의 경우 문자로 치환
                               {
                                       carText = JStringUtil.EnglishNumbering((int)map3.get("car"));
                                       doorText = JStringUtil.EnglishNumbering((int)map3.get("door"));
                               }
                               else // 그 외 언어는 숫자로 표시
                               {
                                       carText = String.valueOf((int)map3.get("car"));
                                       doorText = String.valueOf((int)map3.get("door"));
                               }

                                final String content = String.format(JStringUtil.getString("fastTransferResult_" + lang),
                                       carText, doorText);
                                _station.setText(content);
                            }
                        }
                        else
                        {
                            _sStation.setText(JStringUtil.getString("DownLine_" + lang));
                            _eStation.setText(JStringUtil.getString("DownLine_" + lang));

                            if((int)map4.get("car") <= 0
                                    && (int)map4.get("door") <= 0)
                            {
                                _station.setText(JStringUtil.getString("allCarAllDoor_" + lang));
                            }
                            else
                            {
                                String carText;
                                String doorText;

                                if ("e".equalsIgnoreCase(lang)) /* 영어의 경우 문자로 치환 */
                                {
                                    carText = JStringUtil.EnglishNumbering((int)map4.get("car"));
                                    doorText = JStringUtil.EnglishNumbering((int)map4.get("door"));
                                }
                                else /* 그 외 언어는 숫자로 표시 */
                                {
                                    carText = String.valueOf((int)map4.get("car"));
                                    doorText = String.valueOf((int)map4.get("door"));
                                }

                                final String content = String.format(JStringUtil.getString("fastTransferResult_" + lang),
                                       carText, doorText);
                                _station.setText(content);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
           }
    }

    /***
     * 역시설 설명을 위한 카테고리 설정 함수
     * 정보없음 : Unknow
     * 있음 : Has
     * 없음 : None
     */
    private void setCategoryTypeFacilites()
    {
            {
                // One try covers the whole facilities category, so the first exception stops every
                // later step and leaves the texts already set as they are.
                try
                {
                    mCategoryTitle[CATEGORY_TYPE_FACILITES].setText(JStringUtil.getString("facilites_info_" + lang));
                    // Six fixed slots in this order: exit, cross, restroom, baby, elevator,
                    // accessibility; both arrays share these indices.
                    final TextView [] _facilitesTitleArray = new TextView[6];
                    final TextView [] _facilitesStateArray = new TextView[6];

                    for(int i=0; i<6; i++)
                    {
                        // Ids are looked up by resource name: i = 0 gives
                        // "tv_subway_v2_station_info_facilites_title_01" and i = 5 gives "..._06".
                        // The literal "0" before the number means this naming holds only up to
                        // nine slots.
                        final int resId = this.getResources().getIdentifier("tv_subway_v2_station_info_facilites_title_0" + (i+1),
                                "id", this.getActivity().getPackageName());
                        _facilitesTitleArray[i] = getView().findViewById(resId);
                    }

                    _facilitesTitleArray[0].setText(JStringUtil.getString("Exit_" + lang));
                    _facilitesTitleArray[1].setText(JStringUtil.getString("Cross_" + lang));
                    _facilitesTitleArray[2].setText(JStringUtil.getString("Restroom_" + lang));
                    _facilitesTitleArray[3].setText(JStringUtil.getString("Baby_" + lang));
                    _facilitesTitleArray[4].setText(JStringUtil.getString("Elevator_" + lang));
                    _facilitesTitleArray[5].setText(JStringUtil.getString("DAccess_" + lang));

                    for(int i=0; i<6; i++)
                    {
                        // Same name scheme for the state views,
                        // "tv_subway_v2_station_info_facilites_content_01" through "_06".
                        final int resId = this.getResources().getIdentifier("tv_subway_v2_station_info_facilites_content_0" + (i+1),
                                "id", this.getActivity().getPackageName());
                        _facilitesStateArray[i] = getView().findViewById(resId);
                        // Every state starts with the unknown text, so a slot whose data is
                        // missing or fails the validity check keeps showing it.
                        _facilitesStateArray[i].setText(JStringUtil.getString("Unknow_" + lang));
                    }

                    /* 3.1 정보가 수집되어있는 출입구 위치설정 */
                    if(StringUtil.isValidString(this.mInformationData.getExit_door()))
                    {
                        _facilitesStateArray[0].setText(this.mInformationData.getExit_door(lang));
                    }

                    /* 3.2 정보가 수집되어있는 대각선 위치설정 */
                    if(StringUtil.isValidString(this.mInformationData.getReverse()))
                    {
                        _facilitesStateArray[1].setText(this.mInformationData.getReverse(lang));
                    }

                    /* 3.3 정보가 수집되어있는 화장실 위치설정 */
                    if(StringUtil.isValidString(this.mInformationData.getToilet()))
                    {
                        _facilitesStateArray[2].setText(this.mInformationData.getToilet(lang));
                    }

                    /* 3.4 유아수유실 설정 */
                    _facilitesStateArray[3].setText(JStringUtil.getString((this.mInformationData.isBreastfeeding() ? "Has_" : "None_") + lang));
                    /* 3.5 엘리베이터, 장애인 편의시설 설정 */
                    _facilitesStateArray[4].setText(JStringUtil.getString((this.mInformationData.isElevator() ? "Has_" : "None_") + lang));
                    _facilitesStateArray[5].setText(JStringUtil.getString((this.mInformationData.isDisability() ? "Has_" : "None_") + lang));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
    }

    private void setCategoryTypeConvenience()
    {
           // Only the title is set for this category; no content is filled in here.
           mCategoryTitle[CATEGORY_TYPE_CONVENIENCE].setText(JStringUtil.getString("convenience_info_" + lang));
    }


    private void setCategoryTypeEtc()
    {
            {
                /** 역무원설명 추가정보 카테고리 설정부분 */
                try
                {
                    // One try covers both phone rows, so a failure on the first row also skips the
                    // second.
                    mCategoryTitle[CATEGORY_TYPE_ETC].setText(JStringUtil.getString("more_info_" + lang));
                    // Each row shows a localized label, " : ", then either the stored value or the
                    // unknown text.
                    final TextView _callNumber = getView().findViewById(R.id.tv_subway_v2_station_info_etc_number);
                    final TextView _lostCenterCall = getView().findViewById(R.id.tv_subway_v2_station_info_lost_center_number);

                    // If the call-center value passes the validity check, the row shows label, " :
                    // " and that value; otherwise it shows label, " : " and "Unknow_" + lang.
                    if(StringUtil.isValidString(this.mInformationData.getCall_center()))
                    {
                        _callNumber.setText(JStringUtil.getString("call_the_station_" + lang)
                                + " : " + this.mInformationData.getCall_center());
                    }
                    else
                    {
                        final String NoInfo = JStringUtil.getString("call_the_station_" + lang)
                                + " : " + JStringUtil.getString("Unknow_" + lang);
                        _callNumber.setText(NoInfo);
                    }

                    // The lost-and-found row follows the same rule, with the "LostCenter_" key and
                    // the lost-call value.
                    if(StringUtil.isValidString(this.mInformationData.getLost_call()))
                    {
                        _lostCenterCall.setText(JStringUtil.getString("LostCenter_" + lang)
                                + " : " + this.mInformationData.getLost_call());
                    }
                    else
                    {
                        final String NoInfo = JStringUtil.getString("LostCenter_" + lang)
                                + " : " + JStringUtil.getString("Unknow_" + lang);
                        _lostCenterCall.setText(NoInfo);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
    }

    /**
     * Called once from onViewCreated with the stationCode resolved there; its result is stored in
     * mInformationData for the facilities and etc categories.
     */
    private InformationData getInformationData(String stationCode) {
        // Opens the same city_Text + ".zdb" file that setCategoryTypeFastTransfer reads, through a
        // different store class. If the lookup returns null, the getter calls in the facilities
        // and etc categories throw inside their try blocks and those categories stop there.
        final InformationDataBase_Store informationDbStore = new InformationDataBase_Store(this.getActivity(), city_Text + ".zdb");
        return informationDbStore.getStationListForStationCode(stationCode);
    }
}
