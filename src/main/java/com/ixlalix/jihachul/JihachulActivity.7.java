package com.ixlalix.jihachul;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixlalix.jihachul.api.scheme.SubwayExit;
import com.ixlalix.jihachul.base.BaseActivity;
import com.ixlalix.jihachul.common.ViewTouchImage;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JLineMarks;
import java.util.ArrayList;

/**
 * Map screen that places start, stopover, stop and exit-number pins and zooms the map to frame
 * them, based on results from other screens.
 */
public class JihachulActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();

    public String lang;
    public String city_lang;

    private Context mContext;
    private ViewTouchImage MapImageView;
    private RelativeLayout mainView;

    private ArrayList<JihachulData> Stations;
    private int stationsIndex = 0;

    private ImageView startPin;
    private ImageView stopoverPin;
    private ImageView stopPin;
    private ImageView exitNumPin;

    /**
     * Scale factor applied, together with a fixed 2, to every stored station point.
     */
    private float gop = 1;

    public JihachulData startJihachul;
    public JihachulData stopoverJihachul;
    public JihachulData stopJihachul;

    /**
     * Acts only on RESULT_OK. The "type" extra selects GPS, ROUTE, POI or SHORTCUT, compared
     * case-insensitively; any other type does nothing. Any exception, including null extras or a
     * null type, is recorded to Crashlytics and swallowed. Pins removed before the failure stay
     * removed.
     */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        IdLog.d(TAG, "onFragmentResult");
        if(resultCode == RESULT_OK) {
            try {
                Bundle b = data.getExtras();
                String type = b.getString("type");

                IdLog.d(TAG, type);

                if(type.equalsIgnoreCase("GPS")) {
                    // The database file is chosen by city_lang and opened on each GPS result.
                    ZModeDataBase_Store stroe = new ZModeDataBase_Store(this, city_lang + ".zdb");
                    // When the station object is not in the extras, it is looked up by the "code"
                    // extra instead.
                    JihachulData mGPSJihachulData = (JihachulData)b.get("jihahcul data");
                    if(mGPSJihachulData == null) {
                        mGPSJihachulData = new JihachulData();
                        mGPSJihachulData = stroe.getJihachulForStationCode(b.getString("code"));
                        Stations = stroe.getStationListLikeName(mGPSJihachulData.getName());
                    }
                    else {
                        Stations = stroe.getStationListLikeName(mGPSJihachulData.getName());
                    }

                    // After a removal, i steps back so the element shifted into slot i is checked
                    // too. Without this, two adjacent matches would leave the second one in place.
                    // Codes containing "|" or "ITX" are dropped from the list.
                    for(int i=0;i<Stations.size();i++) {
                        if(Stations.get(i).getCode().contains("|") || Stations.get(i).getCode().contains("ITX")) {
                            Stations.remove(i);
                            i = i-1;
                        }
                    }
                    // -1 marks "not found". The popup then falls back to the first remaining
                    // station.
                    stationsIndex = -1;
                    for(int i=0;i<Stations.size();i++) {
                        if(Stations.get(i).getCode().equals(mGPSJihachulData.getCode())) {
                            stationsIndex = i;
                            break;
                        }
                    }
                    if(stationsIndex < 0) {
                        stationsIndex = 0;
                    }
					// The lambda reads the stationsIndex field when it runs on the UI thread, not
					// the value it has now.
					mainView.post(() -> MakeStationPopup(stationsIndex));
                }
                else if(type.equalsIgnoreCase("ROUTE")) {
                    // Each pin is nulled after removal so later code can tell whether it is on
                    // screen.
                    if(startPin != null) {
                        startPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(startPin);
                        startPin = null;
                    }
                    if(stopoverPin != null) {
                        stopoverPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(stopoverPin);
                        stopoverPin = null;
                    }
                    if(stopPin != null) {
                        stopPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(stopPin);
                        stopPin = null;
                    }
                    if(exitNumPin != null) {
                        exitNumPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(exitNumPin);
                        exitNumPin = null;
                    }

                    // Start and stop are required here. A null one throws after the old pins are
                    // already gone, and the catch below records it.
                    startJihachul   = (JihachulData)b.get("jihahcul data");
                    stopoverJihachul   = (JihachulData)b.get("jihahcul vdata");
                    stopJihachul   = (JihachulData)b.get("jihahcul edata");

                    // Map position is the stored point times gop times 2. For example, a point of
                    // 100 with gop 1 gives 200.
                    float x1 = startJihachul.getPointX() * gop * 2f;
                    float x2 = 0f;
                    float x3 = 0f;

                    float y1 = startJihachul.getPointY() * gop * 2f;
                    float y2 = 0f;
                    float y3 = 0f;

                    startPin = new ImageView(this);
                    startPin.setScaleType(ScaleType.MATRIX);
                    startPin.setImageResource(R.drawable.subway_map_pin_start);
                    startPin.setAnimation(MakePinAnimation());
                    mainView.addView(startPin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    if(stopoverJihachul != null) {
                        x2 = stopoverJihachul.getPointX() * gop * 2f;
                        y2 = stopoverJihachul.getPointY() * gop * 2f;
                        stopoverPin = new ImageView(this);
                        stopoverPin.setScaleType(ScaleType.MATRIX);
                        stopoverPin.setImageResource(R.drawable.subway_map_pin_pause);
                        stopoverPin.setAnimation(MakePinAnimation());
                        mainView.addView(stopoverPin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    x3 = stopJihachul.getPointX() * gop * 2f;
                    y3 = stopJihachul.getPointY() * gop * 2f;
                    stopPin = new ImageView(this);
                    stopPin.setScaleType(ScaleType.MATRIX);
                    stopPin.setImageResource(R.drawable.subway_map_pin_stop);
                    stopPin.setAnimation(MakePinAnimation());
                    mainView.addView(stopPin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    float zoomRate = 1f;
                    float[] mMatrixValues = new float[9];

                    float view_width = MapImageView.getWidth();
                    float view_height = MapImageView.getHeight();

                    float xdiff = 0f;
                    float ydiff = 0f;

                    float x_max;
                    float x_min;
                    float y_max;
                    float y_min;

                    if(b.get("jihahcul vdata") != null) {
                        x_max = Math.max(x1, Math.max(x2,x3));
                        x_min = Math.min(x1, Math.min(x2,x3));
                        y_max = Math.max(y1, Math.max(y2,y3));
                        y_min = Math.min(y1, Math.min(y2,y3));

                        // Offset of the box midpoint from the view centre, in unscaled map pixels.
                        xdiff = Math.abs(x_max+x_min)/2f - view_width/2f;
                        ydiff = Math.abs(y_max+y_min)/2f - view_height/2f;
                    }
                    else {
                        x_max = Math.max(x1, x3);
                        x_min = Math.min(x1, x3);
                        y_max = Math.max(y1, y3);
                        y_min = Math.min(y1, y3);

                        xdiff = Math.abs(x_max+x_min)/2f - view_width/2f;
                        ydiff = Math.abs(y_max+y_min)/2f - view_height/2f;
                    }

                    float xd = 1f;
                    float yd = 1;

                    // When the midpoint sits exactly on the view centre, the ratio stays 1 instead
                    // of dividing by zero.
                    if(xdiff != 0) {
                        xd = Math.abs(view_width/xdiff);
                    }
                    if(ydiff != 0) {
                        yd = Math.abs(view_height/ydiff);
                    }

                    // Worked example: view 1000x1600, x1=200, x3=600, y midpoint 1000. Then
                    // xdiff=-100, xd=10, ydiff=200, yd=8, so the sum is 18, the divisor is 3 and
                    // the loop gives 6 and then 2. The loop always divides at least once and stops
                    // at or below 2.
                    zoomRate = (xd + yd);
                    float divisor = 2f;
                    if(xd > 2 || yd > 2) {
                        divisor = 3f;
                    }
                    do {
                        zoomRate = zoomRate/divisor;
                    } while(zoomRate > 2);
                    // For finite input the loop already keeps the value at or below 2, so only the
                    // 0.5 floor can change it here.
                    if(zoomRate < 0.5f) zoomRate = 0.5f; //안전장치
                    if(zoomRate > 2f) zoomRate = 2f; //안전장치

                    // The offset is recomputed at the chosen zoom so the scaled midpoint lands at
                    // the view centre. In the example above that is 400*2-500=300 in x and
                    // 1000*2-800=1200 in y. A negative result is raised to 0.
                    xdiff = Math.abs(x_max+x_min)/2f*zoomRate - view_width/2f;
                    if(xdiff < 0) xdiff = 0f;
                    if(-xdiff > (MapImageView.getDrawable().getIntrinsicWidth() * zoomRate) - view_width ) xdiff = -(MapImageView.getDrawable().getIntrinsicWidth() * zoomRate) - view_width;
                    ydiff = Math.abs(y_max+y_min)/2f*zoomRate - view_height/2f;
                    if(ydiff < 0) ydiff = 0f;
                    if(-ydiff > (MapImageView.getDrawable().getIntrinsicHeight() * zoomRate) - view_height ) ydiff = -(MapImageView.getDrawable().getIntrinsicHeight() * zoomRate) - view_height;
                    // Indices follow android.graphics.Matrix value order: 0 is scale X, 4 is scale
                    // Y, 2 is translate X and 5 is translate Y. Translation is the negated offset.
                    mMatrixValues[0] = zoomRate;
                    mMatrixValues[4] = zoomRate;
                    mMatrixValues[2] = -xdiff;
                    mMatrixValues[5] = -ydiff;

                    MapImageView.setContentPos(mMatrixValues);
                    MapImageView.animationOrigin(new PointF(-xdiff, -ydiff));
                    // Runs after all pins are added and the map is positioned.
                    StartPathCalculate();
                }
                else if(type.equalsIgnoreCase("POI")) {
                    // Only the stop and exit pins are replaced. The start and stopover pins and
                    // their data stay, so the exit's station becomes the end of the existing
                    // route.
                    if(stopPin != null) {
                        stopPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(stopPin);
                        stopPin = null;
                    }
                    if(exitNumPin != null) {
                        exitNumPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(exitNumPin);
                        exitNumPin = null;
                    }
                    SubwayExit mSubwayExitData = (SubwayExit)b.get("data");
                    String stationName = b.getString("stationName");
                    String stationCode = b.getString("stationCode");
                    String exitNumber = b.getString("exitNumber");

                    ZModeDataBase_Store stroe = new ZModeDataBase_Store(this, city_lang + ".zdb");
                    // The stop is resolved from stationCode in the city database. A missing
                    // station throws after the stop and exit pins are already removed.
                    stopJihachul = stroe.getJihachulForStationCode(stationCode);

                    float x1 = 0;
                    float x3 = stopJihachul.getPointX() * gop * 2f;

                    float y1 = 0;
                    float y3 = stopJihachul.getPointY() * gop * 2f;

                    stopPin = new ImageView(this);
                    stopPin.setScaleType(ScaleType.MATRIX);
                    stopPin.setImageResource(R.drawable.subway_map_pin_stop);
                    stopPin.setAnimation(MakePinAnimation());
                    mainView.addView(stopPin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    exitNumPin = new ImageView(this);
                    exitNumPin.setScaleType(ScaleType.MATRIX);
                    exitNumPin.setImageResource(JLineMarks.getMapExitNumMarkResource(mContext, lang, exitNumber));
                    exitNumPin.setAnimation(MakePinAnimation());
                    // Keeps the exit number on the view itself alongside its mark image.
                    exitNumPin.setTag(exitNumber);
                    mainView.addView(exitNumPin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    // Without a start, x1 equals the stop, so the box shrinks to that single
                    // point.
                    if(startJihachul != null) {
                        x1 = startJihachul.getPointX() * gop * 2f;
                        y1 = startJihachul.getPointY() * gop * 2f;
                    }
                    else {
                        x1 = stopJihachul.getPointX() * gop * 2f;
                        y1 = stopJihachul.getPointY() * gop * 2f;
                    }

                    float x2 = 0f;
                    float y2 = 0f;

                    float zoomRate = 1f;
                    float[] mMatrixValues = new float[9];

                    float view_width = MapImageView.getWidth();
                    float view_height = MapImageView.getHeight();

                    float xdiff = 0f;
                    float ydiff = 0f;

                    float x_max;
                    float x_min;
                    float y_max;
                    float y_min;

                    // The presence check uses this bundle, but the coordinates come from the
                    // stopoverJihachul field kept from an earlier ROUTE or SHORTCUT. If that field
                    // is null, the exception is caught below.
                    if(b.get("jihahcul vdata") != null) {
                        x2 = stopoverJihachul.getPointX() * gop * 2f;
                        y2 = stopoverJihachul.getPointY() * gop * 2f;

                        x_max = Math.max(x1, Math.max(x2,x3));
                        x_min = Math.min(x1, Math.min(x2,x3));
                        y_max = Math.max(y1, Math.max(y2,y3));
                        y_min = Math.min(y1, Math.min(y2,y3));

                        xdiff = Math.abs(x_max+x_min)/2f - view_width/2f;
                        ydiff = Math.abs(y_max+y_min)/2f - view_height/2f;
                    }
                    else {
                        x_max = Math.max(x1, x3);
                        x_min = Math.min(x1, x3);
                        y_max = Math.max(y1, y3);
                        y_min = Math.min(y1, y3);

                        xdiff = Math.abs(x_max+x_min)/2f - view_width/2f;
                        ydiff = Math.abs(y_max+y_min)/2f - view_height/2f;
                    }


                    float xd = 1f;
                    float yd = 1;

                    if(xdiff != 0) {
                        xd = Math.abs(view_width/xdiff);
                    }
                    if(ydiff != 0) {
                        yd = Math.abs(view_height/ydiff);
                    }

                    zoomRate = (xd + yd);
                    float divisor = 2f;
                    if(xd > 2 || yd > 2) {
                        divisor = 3f;
                    }
                    do {
                        zoomRate = zoomRate/divisor;
                    } while(zoomRate > 2);
                    if(zoomRate < 0.5f) zoomRate = 0.5f; //안전장치
                    if(zoomRate > 2f) zoomRate = 2f; //안전장치

                    xdiff = Math.abs(x_max+x_min)/2f*zoomRate - view_width/2f;
                    if(xdiff < 0) xdiff = 0f;
                    if(-xdiff > (MapImageView.getDrawable().getIntrinsicWidth() * zoomRate) - view_width ) xdiff = -(MapImageView.getDrawable().getIntrinsicWidth() * zoomRate) - view_width;
                    ydiff = Math.abs(y_max+y_min)/2f*zoomRate - view_height/2f;
                    if(ydiff < 0) ydiff = 0f;
                    if(-ydiff > (MapImageView.getDrawable().getIntrinsicHeight() * zoomRate) - view_height ) ydiff = -(MapImageView.getDrawable().getIntrinsicHeight() * zoomRate) - view_height;
                    mMatrixValues[0] = zoomRate;
                    mMatrixValues[4] = zoomRate;
                    mMatrixValues[2] = -xdiff;
                    mMatrixValues[5] = -ydiff;

                    MapImageView.setContentPos(mMatrixValues);
                    // Unlike ROUTE and SHORTCUT, the origin here is the stop point in map
                    // coordinates, not the negated translation.
                    MapImageView.animationOrigin(new PointF(x3, y3));
                    StartPathCalculate();
                }
                else if(type.equalsIgnoreCase("SHORTCUT")) {
                    if(startPin != null) {
                        startPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(startPin);
                        startPin = null;
                    }
                    if(stopoverPin != null) {
                        stopoverPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(stopoverPin);
                        stopoverPin = null;
                    }
                    if(stopPin != null) {
                        stopPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(stopPin);
                        stopPin = null;
                    }
                    if(exitNumPin != null) {
                        exitNumPin.setAnimation(RemovePinAnimation());
                        mainView.removeView(exitNumPin);
                        exitNumPin = null;
                    }

                    // Keys differ from ROUTE, and any of the three may be null. If all three are
                    // null, no pin is placed and the view is not moved, but the old pins have
                    // already been cleared.
                    startJihachul   = (JihachulData)b.get("jihahcul startData");
                    stopoverJihachul   = (JihachulData)b.get("jihahcul stopbyData");
                    stopJihachul   = (JihachulData)b.get("jihahcul arriveData");

                    if(startJihachul != null || stopoverJihachul != null || stopJihachul != null) {

                        float x1 = 0f;
                        float x2 = 0f;
                        float x3 = 0f;

                        float y1 = 0f;
                        float y2 = 0f;
                        float y3 = 0f;

                        if(startJihachul != null) {
                            x1 = startJihachul.getPointX() * gop * 2f;
                            y1 = startJihachul.getPointY() * gop * 2f;

                            startPin = new ImageView(this);
                            startPin.setScaleType(ScaleType.MATRIX);
                            startPin.setImageResource(R.drawable.subway_map_pin_start);
                            startPin.setAnimation(MakePinAnimation());
                            mainView.addView(startPin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }

                        if(stopoverJihachul != null) {
                            x2 = stopoverJihachul.getPointX() * gop * 2f;
                            y2 = stopoverJihachul.getPointY() * gop * 2f;
                            stopoverPin = new ImageView(this);
                            stopoverPin.setScaleType(ScaleType.MATRIX);
                            stopoverPin.setImageResource(R.drawable.subway_map_pin_pause);
                            stopoverPin.setAnimation(MakePinAnimation());
                            mainView.addView(stopoverPin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                        if(stopJihachul != null) {
                            x3 = stopJihachul.getPointX() * gop * 2f;
                            y3 = stopJihachul.getPointY() * gop * 2f;
                            stopPin = new ImageView(this);
                            stopPin.setScaleType(ScaleType.MATRIX);
                            stopPin.setImageResource(R.drawable.subway_map_pin_stop);
                            stopPin.setAnimation(MakePinAnimation());
                            mainView.addView(stopPin, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }

                        float zoomRate = 1f;
                        float[] mMatrixValues = new float[9];

                        float view_width = MapImageView.getWidth();
                        float view_height = MapImageView.getHeight();

                        float xdiff = 0f;
                        float ydiff = 0f;

                        float x_max;
                        float x_min;
                        float y_max;
                        float y_min;

                        // A missing end is copied from a point that is present so the min/max box
                        // covers only placed pins; left at 0, it would stretch the box to the map
                        // origin. With only a stopover, all three collapse onto it.
                        if(stopoverJihachul != null && (startJihachul == null && stopJihachul == null)) { // 경유지만 설정됨
                            x1 = x2;
                            x3 = x2;

                            y1 = y2;
                            y3 = y2;

                            x_max = Math.max(x1, Math.max(x2,x3));
                            x_min = Math.min(x1, Math.min(x2,x3));
                            y_max = Math.max(y1, Math.max(y2,y3));
                            y_min = Math.min(y1, Math.min(y2,y3));

                            xdiff = Math.abs(x_max+x_min)/2f - view_width/2f;
                            ydiff = Math.abs(y_max+y_min)/2f - view_height/2f;

                        }
                        else if(stopoverJihachul != null) { // 경유지와 출발 또는 도착 설정됨
                            // With a stopover and only one end set, the missing end takes the
                            // stopover's position.
                            if(startJihachul == null && stopJihachul != null) { //출발 없으 도착만
                                x1 = x2;
                                y1 = y2;
                            }
                            else if(startJihachul != null && stopJihachul == null) { //출발 있으나 도착 없음
                                x3 = x2;
                                y3 = y2;
                            }

                            x_max = Math.max(x1, Math.max(x2,x3));
                            x_min = Math.min(x1, Math.min(x2,x3));
                            y_max = Math.max(y1, Math.max(y2,y3));
                            y_min = Math.min(y1, Math.min(y2,y3));

                            xdiff = Math.abs(x_max+x_min)/2f - view_width/2f;
                            ydiff = Math.abs(y_max+y_min)/2f - view_height/2f;
                        }
                        else { // 경유지 없음
                            // With no stopover, x2 and y2 stay 0 and are left out of the box.
                            if(startJihachul == null && stopJihachul != null) { //출발 없으 도착만
                                x1 = x3;
                                y1 = y3;
                            }
                            else if(startJihachul != null && stopJihachul == null) { //출발 있으나 도착 없음
                                x3 = x1;
                                y3 = y1;
                            }

                            x_max = Math.max(x1,x3);
                            x_min = Math.min(x1,x3);
                            y_max = Math.max(y1,y3);
                            y_min = Math.min(y1,y3);

                            xdiff = Math.abs(x_max+x_min)/2f - view_width/2f;
                            ydiff = Math.abs(y_max+y_min)/2f - view_height/2f;
                        }

                        float xd = 1f;
                        float yd = 1;

                        if(xdiff != 0) {
                            xd = Math.abs(view_width/xdiff);
                        }
                        if(ydiff != 0) {
                            yd = Math.abs(view_height/ydiff);
                        }
                        zoomRate = (xd + yd);
                        float divisor = 2f;
                        if(xd > 2 || yd > 2) {
                            divisor = 3f;
                        }
                        do {
                            zoomRate = zoomRate/divisor;
                        } while(zoomRate > 2);

                        if(zoomRate < 0.5f) zoomRate = 0.5f; //안전장치
                        if(zoomRate > 2f) zoomRate = 2f; //안전장치

                        xdiff = Math.abs(x_max+x_min)/2f*zoomRate - view_width/2f;
                        if(xdiff < 0) xdiff = 0f;
                        if(-xdiff > (MapImageView.getDrawable().getIntrinsicWidth() * zoomRate) - view_width ) xdiff = -(MapImageView.getDrawable().getIntrinsicWidth() * zoomRate) - view_width;

                        ydiff = Math.abs(y_max+y_min)/2f*zoomRate - view_height/2f;
                        if(ydiff < 0) ydiff = 0f;
                        if(-ydiff > (MapImageView.getDrawable().getIntrinsicHeight() * zoomRate) - view_height ) ydiff = -(MapImageView.getDrawable().getIntrinsicHeight() * zoomRate) - view_height;

                        mMatrixValues[0] = zoomRate;
                        mMatrixValues[4] = zoomRate;
                        mMatrixValues[2] = -xdiff;
                        mMatrixValues[5] = -ydiff;

                        MapImageView.setContentPos(mMatrixValues);
                        MapImageView.animationOrigin(new PointF(-xdiff, -ydiff));
                        StartPathCalculate();
                    }
                }
            }
            catch(Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

}
