/*
 * Shows a searched place and the subway exits near it on a map, and lets the user pick one exit as
 * the destination. newInstance packs the city, language, place and exit list into arguments, and
 * onViewCreated unpacks them and binds the panel views. Once the map is ready, setLandMark adds
 * the place marker and calls setExitsData(0). setExitsData draws every exit pin, drawing the
 * selected one with a distinct image, plus line marks for the exits' stations. It then refreshes
 * the panel through setPanelInfo. Tapping an exit marker calls setExitsData again with the index
 * stored in that marker's snippet. The select text hands the current exit to JihachulActivity and
 * removes the fragment.
 */
package com.ixlalix.jihachul.landmark;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.api.MalangAPI;
import com.ixlalix.jihachul.api.scheme.SubwayExit;
import com.ixlalix.jihachul.api.scheme.TmapPoi;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.jihachul;
import com.ixlalix.jihachul.util.JLineMarks;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.ViewRecycleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 랜드마크 위치 (지도에서 정보조회) + 가까운 지하철 출구 정보 제공.
 */

public class LandmarkFragment extends Fragment implements View.OnClickListener {

    // 오브젝트 TAG
    private final String TAG = "LandmarkFragment";

    //Fragment 전달인자
    private final static String CITY_TEXT = "CITY_TEXT";
    private final static String LANG = "LANG";
    private final static String POI = "Poi";
    private final static String RESPONSE = "Response";

    // CITY_TEXT, LANG
    private String city_Text = null;
    private String lang = null;
    /**
     * Searched place; it supplies the panel name and address and the landmark marker position.
     */
    private TmapPoi mPoi = null;
    /**
     * Exits near the place; an exit's position in this list is the index stored in its marker
     * snippet and in mCurrentExitIndex.
     */
    private ArrayList<SubwayExit> mSubwayExitArray = null;
    private int mCurrentExitIndex = 0;  // 표시할 출구 정보의 인덱스 - setExitsData 메소드를 통해 변경됨.


    // Views
    private TextView mTitleTextView;
    private Button mBackButton;
    private TextView mPanelTitleTextView;
    private TextView mPanelAddressTextView;
    private ImageView mPanelLineMarkImageView;
    private TextView mPanelExitInfoTextView;
    private TextView mPanelContentTextView;
    private TextView mPanelSelectTextView;
    private TextView mPanelHintTextView;

    // Google Map 객체
    private GoogleMap mGoogleMap = null;
    // Exit and line-mark markers of the last setExitsData call, removed before it redraws them.
    private ArrayList<Marker> mExitMarkers = new ArrayList<>();

    public LandmarkFragment() {

    }

    /**
     * The place and the exit list travel as Serializable values in the arguments bundle.
     */
    public static LandmarkFragment newInstance(final String cityText,
                                          final String lang,
                                          final TmapPoi item,
                                          final ArrayList<SubwayExit> subwayExitArray) {

        Bundle bundle = new Bundle();
        bundle.putString(CITY_TEXT, cityText);
        bundle.putString(LANG, lang);
        bundle.putSerializable(POI, item);
        bundle.putSerializable(RESPONSE, subwayExitArray);

        LandmarkFragment Fragment = new LandmarkFragment();
        Fragment.setArguments(bundle);

        return Fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_search_landmark, null, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // city_Text and lang are null on a new instance, so all four values come from the
        // arguments; mPoi and mSubwayExitArray are assigned nowhere else.
        if (getArguments() != null) {
            //인자가 넘어온경우
            if (city_Text == null || lang == null) {
                //값이 없으면 인자를 사용함
                city_Text = getArguments().getString(CITY_TEXT);
                lang = getArguments().getString(LANG);
                mPoi = (TmapPoi) getArguments().getSerializable(POI);
                mSubwayExitArray = (ArrayList<SubwayExit>) getArguments().getSerializable(RESPONSE);
            }
        }

        onConfigurationChanged(getResources().getConfiguration());

        // 상단 제목 표시.
        mTitleTextView = (TextView) view.findViewById(R.id.titleText);
        mTitleTextView.setText(JStringUtil.getString("set_exit_nearest_to_the_destination_" + lang));

        // 이전 버튼
        mBackButton = (Button) view.findViewById(R.id.backButton);
        mBackButton.setOnClickListener(this);

        // 상단 패널
        mPanelTitleTextView = (TextView) view.findViewById(R.id.tv_subway_v2_landmark_info_panel_name);
        // mPoi must have come from the arguments by now, since it is dereferenced here.
        mPanelTitleTextView.setText(mPoi.getName());

        mPanelAddressTextView = (TextView) view.findViewById(R.id.tv_subway_v2_landmark_info_panel_address);
        mPanelAddressTextView.setText(mPoi.getAddress());

        mPanelLineMarkImageView = (ImageView) view.findViewById(R.id.iv_subway_v2_landmark_info_panel_linemark);
        mPanelExitInfoTextView = (TextView) view.findViewById(R.id.tv_subway_v2_landmark_info_panel_exit_name);
        mPanelContentTextView = (TextView) view.findViewById(R.id.tv_subway_v2_landmark_info_panel_content);

        mPanelSelectTextView = (TextView) view.findViewById(R.id.tv_subway_v2_landmark_info_panel_select);
        mPanelSelectTextView.setText(JStringUtil.getString("set_selected_exit_as_the_final_destination_" + lang));
        mPanelSelectTextView.setOnClickListener(this);

        // 지도 이동 안내 문구
        mPanelHintTextView = (TextView) view.findViewById(R.id.tv_subway_v2_landmark_info_panel_hint);
        mPanelHintTextView.setText(JStringUtil.getString("move_the_map_th_touch_the_exit_nearest_to_the_searched_area_" + lang));
        // The hint starts hidden and is revealed by the camera listener below.
        mPanelHintTextView.setVisibility(View.INVISIBLE);


        //MAP API 시작.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapview);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap gm) {
                mGoogleMap = gm;

                // Taps on exit markers change which exit is selected.
                mGoogleMap.setOnMarkerClickListener(markerClickListener);
                mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {

                        // The first camera change shows the hint and the next one sets it GONE;
                        // because GONE is not INVISIBLE, every later change keeps it GONE.
                        if ( mPanelHintTextView.getVisibility() == View.INVISIBLE ) {
                            mPanelHintTextView.setVisibility(View.VISIBLE);
                        } else {
                            mPanelHintTextView.setVisibility(View.GONE);
                        }
                    }
                });

                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                setLandMark();
            }
        });

    } // onViewCreated



    @Override
    public void onClick(View v) {
        // The back button and the select text are the two views registered with this listener.
        switch ( v.getId() ) {
            case R.id.backButton:
                onBackPressed();
                break;

            case R.id.tv_subway_v2_landmark_info_panel_select:
                onExitInfoSelected();
                break;
        }

    } // public void onClick(View v)


    @Override
    public void onDestroyView() {
        ViewRecycleManager.recycleView(getView());
        super.onDestroyView();
    }




    /**
     * 선택한 출구를 목적지로 설정하고 화면을 닫음.
     */
    private void onExitInfoSelected() {

        // Takes the exit last chosen through setExitsData; the list must not be empty here.
        SubwayExit exitInfo = mSubwayExitArray.get(mCurrentExitIndex);
        JsonObject coord = exitInfo.getAsJsonObject("coord");

        // 선택한 출구 정보 전달.
        MalangAPI.viewSubwayExit(mPoi.getName(), Double.valueOf(mPoi.getFrontLat()), Double.valueOf(mPoi.getFrontLon()), exitInfo);

        // 장소 설정 - Intent Extra 로 Serializable 데이터를 전달한다.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("type", "POI");
        resultIntent.putExtra("data", exitInfo);

        // 추가 정보.
        resultIntent.putExtra("stationName", exitInfo.getName());
        // The station code comes from the exit's coord object, the same field used in the marker
        // snippets.
        resultIntent.putExtra("stationCode", coord.get("code").getAsString());
        resultIntent.putExtra("exitNumber", exitInfo.getExitNum());

        ((JihachulActivity) getActivity()).onFragmentResult( 0, Activity.RESULT_OK, resultIntent);

        // 화면에서 제거.
        ((JihachulActivity)getActivity()).RemoveFragment();

        // this fragment back.
        onBackPressed();

    } // private void onExitInfoSelected()

    public void onBackPressed() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();

        tr.remove(LandmarkFragment.this);
        // commitAllowingStateLoss does not throw when the activity has already saved its state,
        // but then the removal is not part of that saved state.
        tr.commitAllowingStateLoss();

    } // public void onBackPressed()

    /**
     * 랜드마크 마커 남기기 및 위치 이동
     */
    private void setLandMark() {
        try {
            // 마커 등록. - 랜드마크
            MarkerOptions markerOptions = new MarkerOptions();
            BitmapDescriptor mapIcon = null;
            try {
                int imgId = R.drawable.subway_sub_map_local;
                mapIcon = BitmapDescriptorFactory.fromResource(imgId);
                markerOptions.title(mPoi.getName());
            } catch (Exception ex) {
                // 이미지를 찾을 수 없는 경우는 이미지를 지정하지 않음.
                mapIcon = null;
            }

            // The latitude and longitude arrive as strings on the place and are parsed to build
            // the marker position.
            LatLng lct = new LatLng(Double.valueOf(mPoi.getFrontLat()), Double.valueOf(mPoi.getFrontLon()));

            markerOptions.icon(mapIcon);
            markerOptions.position(lct);
            markerOptions.snippet(mPoi.getAddress());
            markerOptions.anchor(0.5f, 0.5f);
            Marker marker = mGoogleMap.addMarker(markerOptions);
            // Opens the info window at once, so the name and address show without a tap.
            marker.showInfoWindow();

            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lct, 17));

            // 출구 정보 설정.
            setExitsData(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 지도에 출구 정보 설정.
     *
     * @param exitIndex 선택 상태로 표시할 출구 인덱스
     * @throws Exception
     */
    private void setExitsData(int exitIndex) throws Exception {
        // With no exits nothing is drawn and setPanelInfo is not called.
        if (mSubwayExitArray.size() == 0) {
            return;
        }

        HashMap<String, SubwayExit> hashMap = new HashMap<>();
        mCurrentExitIndex = exitIndex;
        // Old exit and line-mark markers are removed first, so reselecting redraws them instead of
        // stacking them; the landmark marker is not in this list and stays.
        for (Marker m : mExitMarkers) m.remove();
        mExitMarkers.clear();

        for (int i = 0; i < mSubwayExitArray.size(); i++) {
            SubwayExit subwayExit = mSubwayExitArray.get(i);

            JsonArray jsonArray = subwayExit.getAsJsonArray("loc");
            JsonObject coord = subwayExit.getAsJsonObject("coord");
            // jsonArray = [126.98180750511,37.572443184171] 경도, 위도 순서!!

            // 선택/일반 이미지
            String drawItemName = exitIndex == i ?
                    "subway_sub_map_exit_pin_" + subwayExit.getExitNum() + "_select" :
                    "subway_sub_map_exit_pin_" + subwayExit.getExitNum() + "_normal";

            drawItemName = drawItemName.replace("-", "_");
            // - 값이 resource 이름에 사용되면 Id 가 0이 넘어오므로 대체

            // 이미지 파일이 있는지 확인. (이미지 파일을 찾을 수 없는 경우 앱이 종료되므로 미리 확인
            int drawId = jihachul.getContext().getResources().getIdentifier(drawItemName, "drawable", jihachul.getContext().getPackageName());
            // An exit with no matching image gets no marker, and its station is not added for line
            // marks.
            if (drawId != 0) {
                BitmapDescriptor mapIcon = BitmapDescriptorFactory.fromResource(drawId);

                // 마커 이동 또는 등록. - 주변 출구
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.icon(mapIcon);
                // markerClickListener parses the trailing index to reselect this exit; exit 2 at
                // index 1 gives "<code>:2:1".
                markerOptions.snippet(coord.get("code").getAsString() + ":" + subwayExit.getExitNum() + ":" + i);  // 현재 exit 이 몇번째 인덱스인지 추가.
                // loc is ordered [longitude, latitude], so element 1 becomes the latitude.
                markerOptions.position(new LatLng(Double.valueOf(jsonArray.get(1).getAsString()), Double.valueOf(jsonArray.get(0).getAsString())));
                mExitMarkers.add(mGoogleMap.addMarker(markerOptions));

                // 출구 정보가 출력된 역을 추가함.
                hashMap.put(
                        subwayExit.getLine() + ":" + subwayExit.getName(),
                        subwayExit);
            } else {
                // 이미지가 없는 경우 로그
                Log.d("Exception", drawItemName);
            }
        }

        // 출구 정보에 해당되는 지하철역 마크
        Iterator<String> keys = hashMap.keySet().iterator();
        SubwayExit subwayExit;
        while( keys.hasNext() ){
            subwayExit = hashMap.get(keys.next());

            // A new store is opened for each station, and every entry it returns gets its own
            // line-mark marker.
            ArrayList<JihachulData> jihachul_order = new ZModeDataBase_Store(
                    getActivity(), city_Text + ".zdb").getStationListLikeName(subwayExit.getName());

            for (JihachulData item : jihachul_order) {
                MarkerOptions markerOptions = new MarkerOptions();
                BitmapDescriptor mapIcon = null;
                try {
                    int imgId = JLineMarks.getLineMarkResourceNormal(city_Text, item);
                    mapIcon = BitmapDescriptorFactory.fromResource(imgId);
                    markerOptions.title(item.getLineName(lang) + " " + item.getName(lang));
                } catch (Exception ex) {
                    // 이미지를 찾을 수 없는 경우는 이미지를 지정하지 않음.
                    mapIcon = null;
                }

                LatLng lct = new LatLng(item.getLatitude(), item.getLongitude());

                markerOptions.icon(mapIcon);
                markerOptions.position(lct);
                markerOptions.anchor(0.5f, 0.5f);  // 중앙에 위치 시키기
                // Kept with the exit markers so the next redraw removes these as well.
                mExitMarkers.add(mGoogleMap.addMarker(markerOptions));
            }
        }

        // 패널 정보 갱신.
        setPanelInfo();

    } // private void setExitsData


    /**
     * Fills the panel from the exit at mCurrentExitIndex with its localized name plus the station
     * suffix, the formatted exit number and its line's mark. The confirmation text passes through
     * Html.fromHtml, so the format string can carry markup.
     */
    private void setPanelInfo() throws Exception {

        String exitStationName = getStationLocalName(mSubwayExitArray.get(mCurrentExitIndex))
                + JStringUtil.getString("station_" + lang); // "신용산"
        String exitNum = String.format( JStringUtil.getString("exit_number_" + lang) , mSubwayExitArray.get(mCurrentExitIndex).getExitNum()); // "2번 출구"

        // 상단 패널의 정보를 갱신한다.
        mPanelLineMarkImageView.setBackgroundResource( JLineMarks.getLineMarkResourceNormal(city_Text, mSubwayExitArray.get(mCurrentExitIndex).getLine()) );
        mPanelExitInfoTextView.setText(exitStationName
                + " " + exitNum);

        // 하단 선택 버튼 -
        mPanelContentTextView.setText(Html.fromHtml(String.format(JStringUtil.getString("are_you_sure_to_select_value_as_the_fianl_destination_" + lang), exitStationName + " " + exitNum)));

    }

    /**
     * 출구 마커 클릭시 선택 출구 변경
     */
    private GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            try {
                // snippet - 역 코드 + ":" + 출구 번호 + ":" + 출구 인덱스
                String[] snippets = marker.getSnippet().split(":");

                // 오류 검사.
                if (snippets.length > 2) {
                    // 지정한 정보로 출구를 변경.
                    int newSelectIndex = Integer.valueOf(snippets[2]);
                    setExitsData(newSelectIndex);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Returning false keeps the map's default handling of the tap, such as opening the
            // marker's info window.
            return false;
        }
    };

    /**
     * 지하철 이름에 쓰일 언어별 이름
     */
    private String getStationLocalName(SubwayExit subwayExit) {
        try {
            // Any lang other than "k" or "e" gets the Japanese name; an exception, such as a null
            // lang in equals, yields an empty name.
            if(lang.equals("k")){ // 한국어

                return subwayExit.getName();

            } else if(lang.equals("e")){ // 영어

                return subwayExit.getNameEn();

            } else { // 일본어

                return subwayExit.getNameJp();
            }

        } catch (Exception ex) {
            return "";
        }
    }

}
