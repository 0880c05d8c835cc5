/*
 * Shows one station and its exits on a Google map. onViewCreated takes the city, language and
 * station name from saved state or, failing that, from the arguments. It loads the matching
 * station entries from the city's .zdb store, drops some by code, and then asks for the map
 * asynchronously. When the map is ready, setStationMark adds one line-mark marker per entry, with
 * a distance snippet when a location is known. It moves the camera and collects exit rows from the
 * city's .db store. setExitsData then pins every collected exit.
 */
package com.ixlalix.jihachul.information;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.dashboards.DashboardUtil;
import com.ixlalix.jihachul.jihachul;
import com.ixlalix.jihachul.util.JLineMarks;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.ViewRecycleManager;

import java.util.ArrayList;
import java.util.HashMap;

public class StationExitInfoFragment extends Fragment  {

    private final String TAG = "StationExitInfoFragment";

    private static boolean result;
    //Fragment 전달인자 종류
    private final static String CITY_TEXT = "CITY_TEXT";
    /**
     * Bundle keys shared by newInstance and onSaveInstanceState, so onViewCreated reads both
     * sources with the same names.
     */
    private final static String LANG = "LANG";
    private final static String STATION_NAME = "Station name";

    // CITY_TEXT, LANG
    private String city_Text = null;
    private String lang = null;
    private String stationName = null;

    // 위치 정보
    private LocationManager locationManager;
    private String provider;
    /**
     * Device position used for distance snippets; while it is null, setStationMark leaves every
     * snippet empty.
     */
    private Location location;

    // 위치 변경 Listener (동작 없음)
    private final LocationListener loclistener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {}

        @Override
        public void onProviderDisabled(String provider) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}
    };

     //역 위도 경도
    private double lat;
    /**
     * Coordinates of the entry being drawn, overwritten on each pass of setStationMark's loop, so
     * afterwards they hold the last entry.
     */
    private double longi;

    // jihachul 데이터 리스트
    private ArrayList<JihachulData> jihachul_order = new ArrayList<JihachulData>();
    /**
     * Exit rows gathered from all station entries for setExitsData; each map is read for
     * station_code, exit_number, latitude and longitude.
     */
    private ArrayList<HashMap<Object, Object>> exitNumArray = new ArrayList<>();

    // Google Map 객체
    private GoogleMap mGoogleMap = null;

    public StationExitInfoFragment() {
    }

    /**
     * Puts the three values into the arguments bundle; onViewCreated reads them only when saved
     * state does not supply them.
     */
    public static StationExitInfoFragment newInstance(final String cityText, final String lang, final String stationName) {

        Bundle bundle = new Bundle();
        bundle.putString(CITY_TEXT, cityText);
        bundle.putString(LANG, lang);
        bundle.putString(STATION_NAME, stationName);

        StationExitInfoFragment Fragment = new StationExitInfoFragment();
        Fragment.setArguments(bundle);

        return Fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, layout attributes on the root element of the layout are not applied by
        // the inflater.
        return inflater.inflate(R.layout.layout_station_exit_info, null, false);
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the argument keys, so on recreation onViewCreated uses these values instead
        // of the arguments.
        outState.putString(CITY_TEXT, city_Text);
        outState.putString(LANG, lang);
        outState.putString(STATION_NAME, stationName);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 넘어온 Bundle 풀기
        if (savedInstanceState != null) {
            city_Text = savedInstanceState.getString(CITY_TEXT);
            lang = savedInstanceState.getString(LANG);
            stationName = savedInstanceState.getString(STATION_NAME);
        }

        // Arguments are used only when at least one of the three values is still null after the
        // restore step.
        if (getArguments() != null) {
            //인자가 넘어온경우
            if (city_Text == null || lang == null || stationName == null) {
                //bundle 복구값이 없으면 인자를 사용함
                city_Text = getArguments().getString(CITY_TEXT);
                lang = getArguments().getString(LANG);
                stationName = getArguments().getString(STATION_NAME);
            }
        }

        // 역 정보 생성.
        {
            // 지하철 정보 리스트에서 stationName 으로 검색.
            ZModeDataBase_Store st = new ZModeDataBase_Store(getActivity(), city_Text + ".zdb");
            // Station entries matched by stationName in the city's .zdb store; later steps mark
            // and look up exits for each of them.
            jihachul_order = st.getStationListLikeName(stationName);

            // "|" 가 포함되거나 "ITX" 로 시작하는 정보는 삭제함.
            for (int cnt=0; cnt<jihachul_order.size(); cnt++ ) {
                String code = jihachul_order.get(cnt).getCode();
                if ( code.contains("|")  || code.startsWith("ITX") ) {
                    jihachul_order.remove(cnt);
                    cnt--;
                }
            }
        }



        //MAP API 시작.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapview);
        // Marks are drawn only inside this callback because setStationMark needs mGoogleMap to be
        // set.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap gm) {
                mGoogleMap = gm;

                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

                // 역이름과 주변출구 정보를 지도에 출력함.
                setStationMark();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {

        // The view is recycled before super.onDestroyView.
        ViewRecycleManager.recycleView(getView());
        super.onDestroyView();
    }

    /**
     * 시작 지하철 역 마커 남기기 및 위치 이동
     */
    private void setStationMark() {
        try {
            // Opened once and reused for each entry's exit lookup in the loop below.
            OriginDatabaseStore mStore =  new OriginDatabaseStore(getActivity(), city_Text + ".db");

            int mStationMarkWidth = getResources().getDimensionPixelSize(R.dimen.line_mark_size);
            int mStationMarkHeight = getResources().getDimensionPixelSize(R.dimen.line_mark_size);


            for(JihachulData item : jihachul_order) {
                // 역까지의 거리, 위도 경도에 따라 마커 표시 이동
                String mtext = "";
                lat = item.getLatitude();
                longi = item.getLongitude();

                // 거리 (m) 계산
                if (location != null) {
                    // 주어진 두 location 사이의 거리를 계산.
                    float[] results = new float[3];     // 중간 결과값을 받아 오는 array, 이중 0번지 값이 실제 거리
                    // results[0] receives the straight-line distance in meters; the other slots
                    // hold bearings.
                    android.location.Location.distanceBetween(location.getLatitude(), location.getLongitude(), lat, longi, results);

                    // 거리 단위 결정
                    double distanceInMeter = results[0];
                    String distanceUnit = DashboardUtil.getInstance().getDistanceUnit();

                    // Any unit setting other than "meter" falls through to miles.
                    if ( distanceUnit.equals("meter") ) {
                        // meter 표시
                        if (distanceInMeter > 1000) {
                            // 1km 보다 크면 km 로 변환
                            double distanceKm = distanceInMeter / 1000;
                            // For example, 2500 m gives 2.5 for the kilometer format.
                            mtext = String.format(JStringUtil.getString("AwayMek_" + lang), distanceKm);
                        } else {
                            // 거리 결과가 1km (=1000m) 작으면 시스템이 표시해주는 자리수대로 그냥 표시함.
                            mtext = String.format(JStringUtil.getString("AwayMe_" + lang), distanceInMeter);
                        }
                    } else {
                        // 1km 를 0.6 mile 로 근사하여 계산
                        // mile 표시
                        if (distanceInMeter > 1000) {
                            // 1km 보다 크면 km 단위에서 mile 로 변환
                            double distanceKm = distanceInMeter / 1000;
                            // For example, 2500 m becomes 2.5 km and then 1.5 miles.
                            mtext = String.format(JStringUtil.getString("AwayMile_" + lang), distanceKm * 0.6f);
                        } else {
                            // This uses the same 0.6 factor per kilometer; 800 m gives 800 ×
                            // 0.0006 = 0.48 miles.
                            mtext = String.format(JStringUtil.getString("AwayMile_" + lang), distanceInMeter * 0.0006f);
                        }
                    }
                }

                // 마커 이동 또는 등록. - 시작 지하철 역
                MarkerOptions markerOptions = new MarkerOptions();
                BitmapDescriptor mapIcon = null;
                try {
                    // If the line-mark lookup or descriptor creation throws, the marker is added
                    // with no title and a null icon.
                    int imgId = JLineMarks.getLineMarkResourceNormal(city_Text, item);
                    mapIcon = BitmapDescriptorFactory.fromResource(imgId);
                    markerOptions.title(item.getLineName(lang) + " " + item.getName(lang));
                } catch (Exception ex) {
                    // 이미지를 찾을 수 없는 경우는 이미지를 지정하지 않음.
                    mapIcon = null;
                }

                LatLng lct = new LatLng(lat, longi);

                markerOptions.icon(mapIcon);
                markerOptions.snippet(mtext); // 거리 표시
                markerOptions.position(lct);
                // Centers the icon on the station point instead of pinning its bottom edge there.
                markerOptions.anchor(0.5f, 0.5f);
                mGoogleMap.addMarker(markerOptions);

                // Every entry moves the camera, so the view ends on the last entry at zoom 17.
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lct, 17));

                ArrayList<HashMap<Object, Object>> exitNumArray_tmp  = mStore.getExitNumberToArrayList(item.getCode());
                // Exit rows from all entries are appended into one list before any pin is drawn.
                exitNumArray.addAll( exitNumArray_tmp );
            }

            // Runs after the loop so that exits from every entry are present.
            setExitsData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 지도에 출구 정보 설정.
     *
     * @throws Exception
     */
    private void setExitsData() throws Exception {
        // Nothing is drawn when no entry produced exit rows.
        if( exitNumArray.size() == 0 ) {
            return;
        }
        int pinWidth = getResources().getDimensionPixelSize(R.dimen.exitpin_width);
        int pinHeight = getResources().getDimensionPixelSize(R.dimen.exitpin_height);

        for(HashMap<Object,Object> item : exitNumArray) {
            String station_code = (String)item.get("station_code");
            String exit_number = (String)item.get("exit_number");
            // The casts and unboxing assume the store put Double values under these keys.
            double latitude = (Double)item.get("latitude");
            double longitude = (Double)item.get("longitude");


            // 노멀 이미지
            String drawItemName = "subway_sub_map_exit_pin_" + exit_number + "_normal";
            // Resource names cannot contain '-', so exit "1-1" is looked up as
            // subway_sub_map_exit_pin_1_1_normal.
            int drawId = jihachul.getContext().getResources().getIdentifier(drawItemName.replace("-", "_"), "drawable", jihachul.getContext().getPackageName());
            BitmapDescriptor mapIcon = BitmapDescriptorFactory.fromResource(drawId);

            // 마커 이동 또는 등록. - 출구 정보
            MarkerOptions markerOptions_exitNum = new MarkerOptions();
            markerOptions_exitNum.icon(mapIcon);
            // The snippet joins the station code and exit number with a colon.
            markerOptions_exitNum.snippet( station_code + ":" + exit_number );
            markerOptions_exitNum.position(new LatLng(latitude, longitude));

            mGoogleMap.addMarker(markerOptions_exitNum);
        }

    } // private void setExitsData()


}  // public class StationExitInfoFragment
