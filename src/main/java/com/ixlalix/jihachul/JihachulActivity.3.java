package com.ixlalix.jihachul;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixlalix.jihachul.base.BaseActivity;
import com.ixlalix.jihachul.common.ViewTouchImage;
import com.ixlalix.jihachul.information.JihachulInfomationActivity;
import com.ixlalix.jihachul.util.GoogleAnalyticsManager;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.StringUtil;
import com.ixlalix.jihachul.util.UiThreadManager;
import java.util.ArrayList;

public class JihachulActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = getClass().getSimpleName();

	private View stationPanelView;
	private Context mContext;
	private ViewTouchImage MapImageView;
	private ArrayList<JihachulData> Stations;
	public ArrayList<JihachulData> stationArray;
	public JihachulData startJihachul;
	public JihachulData stopoverJihachul;
	public JihachulData stopJihachul;
	public String city_lang, lang;
	private ImageView startPin, stopoverPin, stopPin;
	private ImageView exitNumPin;
	private int stationsIndex = 0;
	private RelativeLayout mainView;
	private ArrayList<ImageView> pinsViews;
	private ArrayList<PointF> pinsPoints;
	private boolean isTransparentPin = false;

	/**
	 * 역이름 선택시 팝업창을 만들어 주는 함수
	 *
	 * @param index 역 인덱스
	 */
	private void MakeStationPopup(final int index) {
		if (Stations == null || Stations.size() == 0) return;
		try {
			UiThreadManager.runOnUiThread(() -> {
				// This is the index the click handlers below use to look up the station.
				stationsIndex = index;
				final JihachulData station = Stations.get(index);
				TextView textView;
				// The panel is inflated and added to viewSpace only once. The button labels are
				// set only then, so later calls keep the labels chosen for the first station.
				if (stationPanelView == null) {
					ViewGroup.LayoutParams params;
					stationPanelView = View.inflate(mContext, R.layout.station_popup_panel, null);
					// It stays invisible until it has a position, so it does not show at 0,0
					// first.
					stationPanelView.setVisibility(View.INVISIBLE);
					params = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					((ViewGroup) findViewById(R.id.viewSpace)).addView(stationPanelView, params);
					((TextView) stationPanelView.findViewById(R.id.exitInfoButtonText))
							.setText(JStringUtil.getString("Around_" + lang));
					((TextView) stationPanelView.findViewById(R.id.stationInfoButtonText))
							.setText(JStringUtil.getString("stationInformation_" + lang));
					((TextView) stationPanelView.findViewById(R.id.timetableButtonText))
							.setText(JStringUtil.getString("Time_" + lang));
					textView = stationPanelView.findViewById(R.id.startButtonText);
					if (startJihachul != null && startJihachul.getCode().equals(station.getCode())) {
						textView.setText(JStringUtil.getString("current_" + lang));
					} else {
						textView.setText(JStringUtil.getString("Start_" + lang));
					}
					textView = stationPanelView.findViewById(R.id.stopoverButtonText);
					// Stopover is matched by name; start and destination are matched by code.
					if (stopoverJihachul != null && stopoverJihachul.getName().equals(station.getName())) {
						textView.setText(JStringUtil.getString("stopover_" + lang));
					} else {
						textView.setText(JStringUtil.getString("stop_" + lang));
					}
					textView = stationPanelView.findViewById(R.id.stopButtonText);
					if (stopJihachul != null && stopJihachul.getCode().equals(station.getCode())) {
						textView.setText(JStringUtil.getString("destination_" + lang));
					} else {
						textView.setText(JStringUtil.getString("End_" + lang));
					}
				}
				RelativeLayout startBtn = stationPanelView.findViewById(R.id.startButton);
				RelativeLayout stopoverBtn = stationPanelView.findViewById(R.id.stopoverButton);
				RelativeLayout destBtn = stationPanelView.findViewById(R.id.stopButton);
				startBtn.setBackgroundResource(R.drawable.station_popup_button_04_selector);
				stopoverBtn.setBackgroundResource(R.drawable.station_popup_button_05_selector);
				destBtn.setBackgroundResource(R.drawable.station_popup_button_06_selector);
				Point point = SettingPointForPopupPanel(MapImageView.getScreenPointForStation(station.getPointX(),
						station.getPointY()));
				if (stationPanelView.getVisibility() != View.VISIBLE)
					stationPanelView.setVisibility(View.VISIBLE);
				stationPanelView.setX(point.x);
				stationPanelView.setY(point.y);
				addTopPanelView(station);
			});
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	/**
	 * 현재 마커의 위치에 따라 팝업창의 위치를 조절하는 함수
	 *
	 * @param pointF 마커의 스크린상 좌표
	 */
	private Point SettingPointForPopupPanel(PointF pointF) {
		// Returns null when no screen point is given.
		if (pointF == null) return null;
		Point pointRef = new Point();
		int panelWidth = getResources().getDimensionPixelSize(R.dimen.station_top_panel_width);
		int panelHeight = getResources().getDimensionPixelSize(R.dimen.station_top_panel_height);
		int topHeight = getResources().getDimensionPixelSize(R.dimen.station_info_top_panel_height);
		float _screenWidth = MapImageView.getWidth();
		float _screenHeight = MapImageView.getHeight();
		float density = getResources().getDisplayMetrics().scaledDensity;
		int arrowWidth = getResources().getDimensionPixelSize(R.dimen.station_popup_arrow_width);
		int arrowHeight = getResources().getDimensionPixelSize(R.dimen.station_popup_arrow_height);

		final ImageView topArrow = stationPanelView.findViewById(R.id.pannelArrowTop);
		final ImageView bottomArrow = stationPanelView.findViewById(R.id.pannelArrowBottom);
		int halfWidth = getResources().getDimensionPixelSize(R.dimen.station_popup_arrow_width) / 2;
		boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		int marginPx = (int) (density * 10);
		float x = -pointF.x;
		float y = -pointF.y;
		float panelX;
		float arrowX;
		// Landscape, or a screen wider than the popup, lets the panel slide sideways with the
		// marker; otherwise it stays centred and only the arrow moves. Screen x is -pointF.x,
		// because getScreenPointForStation results are negated everywhere in this class.
		if (isLandscape || getResources().getDimensionPixelSize(R.dimen.station_popup_size) < _screenWidth) {//가로모드 또는 화면이 팝업보다 넓을 때
			float pointX = -pointF.x / _screenWidth * 100;
			// Near the left edge the panel is pinned at the margin and the map is shifted by del
			// so the marker stays under the arrow.
			if ((x < halfWidth * 1.5F + marginPx * 2)) {//가로모드 왼쪽 가장자리
				IdLog.i(TAG, "가로모드 왼쪽 가장자리");
				panelX = marginPx;
				arrowX = marginPx;
				float del = -pointF.x - (marginPx * 2 + halfWidth);
				MapImageView.setMoveXpoint(del);
			} else if (-pointF.x > _screenWidth - marginPx * 2 - halfWidth * 1.5F) {//가로모드 오른쪽 가장자리
				IdLog.i(TAG, "가로모드 오른쪽 가장자리");
				panelX = _screenWidth - panelWidth - marginPx;
				arrowX = panelWidth - arrowWidth - marginPx;
				float del = marginPx * 2 + halfWidth - (_screenWidth - x);
				MapImageView.setMoveXpoint(del);

			} else {//가로모드 가운데
				IdLog.i(TAG, "가로모드 일반");
				// The arrow sits at the same fraction across the panel as the marker sits across
				// the screen. Example: width 1000, marker at 250 gives pointX 25; with a 400 px
				// panel, panelX = 250 - 100 = 150 and the arrow centre lands at 150 + 100 = 250.
				panelX = x - panelWidth * pointX / 100;
				arrowX = panelWidth * pointX / 100 - halfWidth;
			}
		} else {
			panelX = _screenWidth / 2 - panelWidth / 2;
			float edgeWidth = panelX + halfWidth * 1.5F;
			// In portrait the panel stays centred, so the edge zone is measured from the panel's
			// left side instead of the screen edge.
			if (x < edgeWidth) {//세로모드 왼쪽 가장자리
				IdLog.i(TAG, "세로모드 왼쪽 가장자리");
				arrowX = panelX;
				float del = -pointF.x - (panelX * 2 + halfWidth);
				MapImageView.setMoveXpoint(del);
			} else if (-pointF.x > _screenWidth - edgeWidth) {//세로모드 오른쪽 가장자리
				IdLog.i(TAG, "세로모드 오른쪽 가장자리");
				arrowX = panelWidth - arrowWidth - panelX;
				float del = panelX * 2 + halfWidth - (_screenWidth - x);
				MapImageView.setMoveXpoint(del);
			} else {//세로모드 가운데
				IdLog.i(TAG, "세로모드 일반");
				arrowX = x - halfWidth - panelX;
			}
		}
		topArrow.setX(arrowX);
		bottomArrow.setX(arrowX);
		float panelY;
		IdLog.i(TAG, "팝업 수직 위치 y " + y);
		IdLog.i(TAG, "팝업 수직 위치 topHeight " + topHeight);
		IdLog.i(TAG, "팝업 수직 위치 _screenHeight " + _screenHeight);
		// A marker in the upper two thirds of the view gets the panel below it with the top arrow;
		// otherwise the panel goes above it with the bottom arrow.
		if ((_screenHeight / 1.5) > y) {
			panelY = y;
			if (topArrow.getVisibility() == View.INVISIBLE) {
				topArrow.setVisibility(View.VISIBLE);
			}

			if (bottomArrow.getVisibility() == View.VISIBLE)
				bottomArrow.setVisibility(View.INVISIBLE);

			// A marker hidden under the top panel pushes the popup below topHeight plus the margin
			// and moves the map to match.
			if (y <= topHeight) {
				panelY =  topHeight+ marginPx;
				float del = -pointF.y - panelY;
				MapImageView.setMoveYpoint(del);
			} else if ((isLandscape && y >= _screenHeight - marginPx
					- (panelHeight - arrowHeight))) {
				panelY = _screenHeight - (panelHeight - arrowHeight) - marginPx;
				float del = -pointF.y - panelY;
				MapImageView.setMoveYpoint(del);
			}
		} else {
			panelY = y - panelHeight;
			if (topArrow.getVisibility() == View.VISIBLE) {
				topArrow.setVisibility(View.INVISIBLE);
			}
			if (bottomArrow.getVisibility() == View.INVISIBLE) {
				bottomArrow.setVisibility(View.VISIBLE);
			}
			if (y >= _screenHeight) {
				float bottomY = _screenHeight - marginPx;
				panelY = bottomY - panelHeight;
				float del = -pointF.y - bottomY;
				MapImageView.setMoveYpoint(del);
			} else if ((isLandscape && y <= topHeight + panelHeight - arrowHeight)) {
				// This reduces to topHeight + marginPx - arrowHeight.
				panelY = topHeight + marginPx + panelHeight - arrowHeight - panelHeight;
				float del = -pointF.y - (panelHeight + panelY);
				MapImageView.setMoveYpoint(del);
			}
		}
		pointRef.x = (int) panelX;
		pointRef.y = (int) panelY;
		return pointRef;
	}

	/**
	 * 프래그먼트를 닫는 함수
	 *
	 * @param view 해당 버튼 view
	 */
	public void ClickToCloseFragment(View view) {
		RemoveFragment();
	}

	/**
	 * 전체 취소 버튼 클릭시 호출되는 함수
	 *
	 * @param view 해당 버튼 view
	 */
	public void ClickToAllCancelButton(View view) {
		// Both station panels are closed before the route panel, then the main menu is shown
		// again.
		closeStationTopPanelView();
		closeStationPanelView();
		ClickToRoutePanelCloseButton(null);
		showMainMenu();
	}

	/**
	 * 주변정보버튼 클릭시 호출되는 함수
	 * 
	 * @param view 해당 버튼 view
	 */
	public void ClickToOpenExitInfoActivity(View view) {
		GoogleAnalyticsManager.logEvent(getBaseContext(), "Actionbox", "Home", "ExitInfo", null);
		if (Stations == null || Stations.isEmpty()) return;
		String name = Stations.get(stationsIndex).getName();
		if (!StringUtil.isValidString(name)) return;
		Bundle bundle = new Bundle();
		bundle.putString("CITY_TEXT", city_lang);
		bundle.putString("LANG", lang);
		bundle.putString("Station name", name);
		bundle.putInt("Station index", stationsIndex);
		// menuIndex is the only value that differs between the three entry handlers: 0 timetable,
		// 1 facility info, 2 surroundings.
		bundle.putInt("menuIndex", 2);
		Intent intent = new Intent(this, JihachulInfomationActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		// Passing 0, 0 turns off the transition animation.
		overridePendingTransition(0, 0);
	}
	
	/**
	 * 역정보 시간표버튼 클릭시 호출되는 함수
	 * 
	 * @param view 해당 버튼 view
	 */

	public void ClickToOpenTimeTableActivity(View view) {
		GoogleAnalyticsManager.logEvent(getBaseContext(), "Actionbox", "Home", "ExitInfo", null);
		if (Stations == null || Stations.isEmpty()) return;
		String name = Stations.get(stationsIndex).getName();
		if (!StringUtil.isValidString(name)) return;
		Bundle bundle = new Bundle();
		bundle.putString("CITY_TEXT", city_lang);
		bundle.putString("LANG", lang);
		bundle.putString("Station name", name);
		bundle.putInt("Station index", stationsIndex);
		bundle.putInt("menuIndex", 0);
		Intent intent = new Intent(this, JihachulInfomationActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}

	/**
	 * 역정보 시설정보버튼 클릭시 호출되는 함수
	 * 
	 * @param view 해당 버튼 view
	 */
	public void ClickToOpenInformationActivity(View view) {
		GoogleAnalyticsManager.logEvent(getBaseContext(), "Actionbox", "Home", "StationInfo", null);
		if (Stations == null || Stations.isEmpty()) return;
		String name = Stations.get(stationsIndex).getName();
		if (!StringUtil.isValidString(name)) return;
		Bundle bundle = new Bundle();
		bundle.putString("CITY_TEXT", city_lang);
		bundle.putString("LANG", lang);
		bundle.putString("Station name", name);
		bundle.putInt("Station index", stationsIndex);
		bundle.putInt("menuIndex", 1);
		Intent intent = new Intent(this, JihachulInfomationActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}



	/**
	 * 경로핀 위치설정함수
	 */
	private void setPinsPosition() {
		int routeBallWidth = getResources().getDimensionPixelSize(R.dimen.routeball_size);
		int routeBallHeight = getResources().getDimensionPixelSize(R.dimen.routeball_size);
		if (stationArray != null) {
			// pinsViews and pinsPoints are parallel lists; entry i of one belongs to entry i of
			// the other.
			for (int i = 0; i < pinsViews.size(); i++) {
				PointF pointF = pinsPoints.get(i);
				PointF p = MapImageView.getScreenPointForStation(pointF.x, pointF.y);
				pinsViews.get(i).setX(-p.x - routeBallWidth / 2);
				pinsViews.get(i).setY(-p.y - routeBallHeight / 2);
				// Route balls shrink in proportion when the map scale is at or below scaledDensity
				// - 1. Example: scaledDensity 3 gives a threshold of 2, so scale 1 draws them at
				// half size.
				float density = getResources().getDisplayMetrics().scaledDensity - 1;
				if (MapImageView.getScale() <= density) {
					pinsViews.get(i).setScaleX(MapImageView.getScale() / density);
					pinsViews.get(i).setScaleY(MapImageView.getScale() / density);
				} else {
					pinsViews.get(i).setScaleX(1);
					pinsViews.get(i).setScaleY(1);
				}
				if(isTransparentPin){
					pinsViews.get(i).setVisibility(View.GONE);
				}else{
					pinsViews.get(i).setVisibility(View.VISIBLE);
				}
			}
		} else {
			for (ImageView v : pinsViews) {
				v.setAnimation(RemovePinAnimation());
				mainView.removeView(v);
			}
			pinsViews.clear();
			pinsPoints.clear();
		}
		int pinWidth = getResources().getDimensionPixelSize(R.dimen.pin_width);
		int pinHeight = getResources().getDimensionPixelSize(R.dimen.pin_height);
		int pinOffset = getResources().getDimensionPixelSize(R.dimen.pin_offset) / 2;
		if (startJihachul != null) {
			PointF pointF = MapImageView.getScreenPointForStation(startJihachul.getPointX(), startJihachul.getPointY());
			// Pins are centred horizontally with their bottom on the station, lowered by half of
			// pin_offset.
			float x = -pointF.x - pinWidth / 2;
			float y = -pointF.y - pinHeight + pinOffset;
			startPin.setX(x);
			startPin.setY(y);
			if(isTransparentPin){
				startPin.setVisibility(View.GONE);
			}else{
				startPin.setVisibility(View.VISIBLE);
			}
		} else {
			if(startPin!=null) {
				startPin.setAnimation(RemovePinAnimation());
				mainView.removeView(startPin);
				// The field is nulled after removal so a later call does not remove the same view
				// again.
				startPin = null;
			}
		}
		if (stopoverJihachul != null) {
			PointF pointF = MapImageView.getScreenPointForStation(stopoverJihachul.getPointX(), stopoverJihachul.getPointY());
			float x = -pointF.x - pinWidth / 2;
			float y = -pointF.y - pinHeight + pinOffset;
			stopoverPin.setX(x);
			stopoverPin.setY(y);
			if(isTransparentPin){
				stopoverPin.setVisibility(View.GONE);
			}else{
				stopoverPin.setVisibility(View.VISIBLE);
			}
		} else {
			if(stopoverPin!=null) {
				stopoverPin.setAnimation(RemovePinAnimation());
				mainView.removeView(stopoverPin);
				stopoverPin = null;
			}
		}
		if (stopJihachul != null) {
			PointF pointF = MapImageView.getScreenPointForStation(stopJihachul.getPointX(), stopJihachul.getPointY());
			float x = -pointF.x - pinWidth / 2;
			float y = -pointF.y - pinHeight + pinOffset;
			stopPin.setX(x);
			stopPin.setY(y);
			if(exitNumPin != null){
				// The exit-number pin is centred over the destination pin and placed just above
				// it. This uses measured sizes, which are 0 before layout.
				int exitMarginWidth = (exitNumPin.getWidth() - stopPin.getWidth()) / 2;
				exitNumPin.setX(x - exitMarginWidth);
				exitNumPin.setY(y - exitNumPin.getHeight());
			}
			if(isTransparentPin){
				stopPin.setVisibility(View.GONE);
			}else{
				stopPin.setVisibility(View.VISIBLE);
			}
		} else {
			if(stopPin!=null) {
				stopPin.setAnimation(RemovePinAnimation());
				mainView.removeView(stopPin);
				stopPin = null;
			}
			if(exitNumPin != null){
				exitNumPin.setAnimation(RemovePinAnimation());
				mainView.removeView(exitNumPin);
				exitNumPin = null;
			}
		}
	}

	/**
	 * 마커가 나올때 애니메이션
	 *
	 * @return AlphaAnimation 애니메이션 값
	 */
	private AlphaAnimation MakePinAnimation() {
		return (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.abc_fade_in);
	}

	/**
	 * 경로핀이 사라질때 애니메이션
	 *
	 * @return AlphaAnimation 애니메이션 값
	 */
	private AlphaAnimation RemovePinAnimation() {
		return (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.abc_fade_out);
	}

	/**
	 * 핀을 해당 역의 스크린상 위치로 이동시키는 애니메이션
	 *
	 * @param pinView 마커에 사용된 ImageView
	 * @param station 선택한 역정보
	 */
	private void ChangePinPositionAnimation(ImageView pinView, JihachulData station) {
		float width = getResources().getDimensionPixelSize(R.dimen.pin_width);
		float height = getResources().getDimensionPixelSize(R.dimen.pin_height);
		float offset = getResources().getDimensionPixelSize(R.dimen.pin_offset) / 2;
		PointF p = MapImageView.getScreenPointForStation(station.getPointX(), station.getPointY());
		// Uses the same anchor as setPinsPosition but animates the move.
		pinView.animate().x(-p.x - width / 2).y(-p.y - height + offset);
	}
}
