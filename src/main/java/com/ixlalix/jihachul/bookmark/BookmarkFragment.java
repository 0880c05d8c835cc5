/*
 * Shows one city's saved bookmarks (stations, routes and station exits) as a single sectioned
 * list, and lets the user choose departure, stopover and arrival stations from the station rows.
 * onCreate resolves the station codes passed in the arguments into JihachulData from the city's
 * ".zdb" store. Initialize then loads the rows from FavorateDataBase, renumbers them through
 * reOrdering and hands the list to SectionAdapter. The adapter splits positions into sections
 * using counts read from the database. Toggling a role button sets isDataChanged, and
 * onDestroyView then returns the three selections to JihachulActivity as a SHORTCUT result; a
 * plain row tap clears that flag and returns its own result through returnResult instead.
 */
package com.ixlalix.jihachul.bookmark;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.base.BaseFragment;
import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.dashboards.DashboardStationsStore;
import com.ixlalix.jihachul.information.JihachulInfomationActivity;
import com.ixlalix.jihachul.information.Schedule_Data;
import com.ixlalix.jihachul.jihachul;
import com.ixlalix.jihachul.realtime.RealTimeView;
import com.ixlalix.jihachul.util.HolidayUtil;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JLineMarks;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.ToastUtil;
import com.ixlalix.jihachul.util.UiThreadManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class BookmarkFragment extends BaseFragment {

	private final String TAG = getClass().getSimpleName();

	/**
	 * Argument keys, also reused in the Bundle passed to JihachulInfomationActivity from
	 * returnResult.
	 */
	private static final String CITY_TEXT = "CITY_TEXT";
	private static final String LANG = "LANG";
	
	/**
	 * Builds the database file names (city_Text + ".zdb", city_Text + ".db") and is passed to the
	 * favorites and dashboard stores to filter by city.
	 */
	private String city_Text;
	/**
	 * Suffix for every JStringUtil key and for the role-button drawable names, e.g. "bookmark_" +
	 * lang.
	 */
	private String lang;
	
	private ListView favoListView;
	private SectionAdapter favo_adapter;
	/**
	 * The same list object is handed to SectionAdapter as its data, so removing from it here
	 * changes the adapter's rows; LoadBookmarkList replaces it and builds a new adapter.
	 */
	private ArrayList<Favorate> favo_order = new ArrayList<>();

	/**
	 * Current departure, stopover and arrival choices, seeded from the arguments and toggled by
	 * the station-row buttons; any of them may be null when it is sent back in onDestroyView.
	 */
	private JihachulData startData = null;
	private JihachulData stopByData = null;
	private JihachulData arriveData = null;
	
	/**
	 * Set true by the role buttons and reset false by a row tap, so only role changes lead
	 * onDestroyView to send the SHORTCUT result.
	 */
	private boolean isDataChanged = false;
	
	/**
	 * Inflated in onCreateView but attached to the list only in Initialize.
	 */
	private View footerView;
	
	/**
	 * Any of the three codes may be null; onCreate skips the lookup for a null code and leaves
	 * that selection null.
	 */
	public static BookmarkFragment newInstace(String city_text, String _lang, String startCode, String stopbyCode, String arriveCode){
		
		Bundle bn = new Bundle();
		bn.putString(CITY_TEXT, city_text);
		bn.putString(LANG, _lang);
		bn.putString("StartCode", startCode);
		bn.putString("StopbyCode", stopbyCode);
		bn.putString("ArriveCode", arriveCode);
		
		BookmarkFragment bookmark = new BookmarkFragment();
		bookmark.setArguments(bn);
		return bookmark;
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assumes the arguments set by newInstace; without them getArguments() is null and this
		// line throws.
		city_Text = getArguments().getString(CITY_TEXT);
		lang = getArguments().getString(LANG);
		
		// A failure anywhere in the store or the lookups is only printed, leaving any selection
		// not yet assigned as null.
		try {
			ZModeDataBase_Store zmode_store = new ZModeDataBase_Store(
					getActivity(), city_Text + ".zdb");
			
			String start_station_code = getArguments().getString("StartCode");
			String stopby_station_code = getArguments().getString("StopbyCode");
			String arrive_station_code = getArguments().getString("ArriveCode");
			
			if(start_station_code != null){
				startData = zmode_store.getJihachulForStationCode(start_station_code);
			}
			
			if(stopby_station_code != null){
				stopByData = zmode_store.getJihachulForStationCode(stopby_station_code);
			}
			
			if(arrive_station_code != null){
				arriveData = zmode_store.getJihachulForStationCode(arrive_station_code);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		isDataChanged = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {

		// Inflated without a parent, so the fragment machinery attaches it.
		View v = inflater.inflate(R.layout.bookmark_layout, null);
		
		footerView = inflater.inflate(R.layout.list_footer, null);
		
		return v;
	}

	@Override
	protected void Initialize(View Root) {
		
		TextView title = (TextView)Root.findViewById(R.id.bookmarkTitle);
		title.setText(JStringUtil.getString("bookmark_" + lang));
		
		favoListView = (ListView)Root.findViewById(R.id.infoListView);

		((TextView)footerView.findViewById(R.id.clickText)).setText(JStringUtil.getString("footerMsg_" + lang));
		// The footer is added before LoadBookmarkList calls setAdapter; on older Android versions
		// ListView rejects addFooterView after an adapter is set.
		favoListView.addFooterView(footerView);

		// LoadBookmarkList finds its views through getView(), so this needs the view returned by
		// onCreateView to be attached to the fragment already.
		LoadBookmarkList();
		
		super.Initialize(Root);
	}

	@Override
	public void onResume() {
		super.onResume();
		IdLog.i(TAG, "onResume");
		
		if(favo_adapter != null){
			// Passing false lets station rows restart their real-time views as they are rebound.
			favo_adapter.notifyDataSetChanged(false);
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		IdLog.i(TAG, "onPause");
		
		if(favo_adapter != null){
			// Passing true rebinds every visible row with real-time stopped and not restarted
			// while the fragment is paused.
			favo_adapter.notifyDataSetChanged(true);
		}
		
	}

	@Override
	public void onDestroyView() {
		// Only role-button changes send a result; the three selections go out as they stand, nulls
		// included.
		if (isDataChanged) {
			Intent it = new Intent();
			it.putExtra("type", "SHORTCUT");

			it.putExtra("jihahcul startData", startData);
			it.putExtra("jihahcul stopbyData", stopByData);
			it.putExtra("jihahcul arriveData", arriveData);
			((JihachulActivity)getActivity()).onFragmentResult(0, Activity.RESULT_OK, it);
		}

		// Writes the current order codes back to the database once more before the view goes away.
		reOrdering(favo_order);
		
		super.onDestroyView();
	}

	private void LoadBookmarkList() {

		FavorateDataBase favo_store = new FavorateDataBase(getActivity(),
				"favorate.db");

		// Rows come back in database order; SectionAdapter assumes stations first, then routes,
		// then exits, matching its divider counts.
		favo_order = favo_store.getAllFavorateWithCity(city_Text);
		reOrdering(favo_order);

		// With no bookmarks the list is hidden and the localized empty message shown, and no
		// adapter is created.
		if (favo_order.size() == 0) {
			((ListView) getView().findViewById(R.id.infoListView)).setVisibility(View.INVISIBLE);
			((TextView) getView().findViewById(R.id.nothingMsg)).setVisibility(View.VISIBLE);
			((TextView) getView().findViewById(R.id.nothingMsg)).setText(JStringUtil.getStringId("NoneBookMsg_" + lang));
		} else {
			((ListView) getView().findViewById(R.id.infoListView)).setVisibility(View.VISIBLE);
			((TextView) getView().findViewById(R.id.nothingMsg)).setVisibility(View.INVISIBLE);
			favo_adapter = new SectionAdapter(getActivity(), favo_order);
			favoListView.setAdapter(favo_adapter);
		}

	}

	/**
	 * Gives each bookmark an order code in update_time: "1NNN" for stations (type 0), "2NNN" for
	 * routes (types 1 and 2), "3NNN" for everything else, then saves it with orderChangeBookmark.
	 * For types [0,0,1,3] this yields "1001", "1002", "2001", "3001".
	 */
	private void reOrdering(ArrayList<Favorate> favo_order) {

		FavorateDataBase favo_store = new FavorateDataBase(getActivity(),
				"favorate.db");

		// One counter runs across the whole list and is reset to 1 only where a station row is
		// followed by a non-station row, or a route row by a type-3 row, so the numbering restarts
		// per group only when the list is grouped in that order.
		int count = 1;
		for (int i = 0; i < favo_order.size(); i++) {

			if (favo_order.get(i).getType() == 0) {
				// "%03d" pads to three digits, e.g. count 7 gives "1007"; counts above 999 widen
				// the code to five characters.
				favo_order.get(i).update_time = String.format("1%03d", count++);
				favo_store.orderChangeBookmark(favo_order.get(i));
				if (i != favo_order.size() - 1
						&& favo_order.get(i + 1).getType() != 0) {
					count = 1;
				}
			} else if (favo_order.get(i).getType() == 1
					|| favo_order.get(i).getType() == 2) {
				favo_order.get(i).update_time = String.format("2%03d", count++);
				favo_store.orderChangeBookmark(favo_order.get(i));
				if (i != favo_order.size() - 1
						&& favo_order.get(i + 1).getType() == 3) {
					count = 1;
				}
			}else {
				favo_order.get(i).update_time = String.format("3%03d", count++);
				favo_store.orderChangeBookmark(favo_order.get(i));
			}

		}

	}
	
	/**
	 * Opens the city's ".zdb" store on each call and returns the station name in the current
	 * language, or "" when the code is not found.
	 */
	@Override
	public String getStation_codeForName(String stationCode){

		ZModeDataBase_Store zmode_store = new ZModeDataBase_Store(getActivity(), city_Text + ".zdb");
		
		JihachulData data = zmode_store.getJihachulForStationCode(stationCode);
		
		if(data!=null){
			return data.getName(lang);
		}else{
			return "";
		}
	}
	
	/**
	 * Same lookup as getStation_codeForName, but returns the station's line, or "" when the code
	 * is not found.
	 */
	@Override
	public String getStation_codeForLine(String stationCode){

		ZModeDataBase_Store zmode_store = new ZModeDataBase_Store(getActivity(), city_Text + ".zdb");
		
		JihachulData data = zmode_store.getJihachulForStationCode(stationCode);
		
		if(data!=null){
			return data.getLine();
		}else{
			return "";
		}
	}

	private void returnResult(int position) {

		// getItem never returns null: an index outside the list yields a new Favorate, whose type
		// then decides which branch runs.
		Favorate fv = favo_adapter.getItem(position);

		ZModeDataBase_Store zmode_store = new ZModeDataBase_Store(getActivity(), city_Text + ".zdb");

		if (fv != null) {

			Intent it = new Intent();

			// Station bookmark: returns a GPS result with the station's data and raw code, then
			// removes this fragment.
			if (fv.getType() == 0) {
				it.putExtra("type", "GPS");
				it.putExtra("jihahcul data", zmode_store.getJihachulForStationCode(fv.getStation_code()));
				it.putExtra("code", fv.getStation_code());
				((JihachulActivity)getActivity()).onFragmentResult(0, Activity.RESULT_OK, it);
				((JihachulActivity)getActivity()).RemoveFragment();
			}else if (fv.getType() == 1) {
				// Two-stop route: returns start and end station data; type 2 below also adds the
				// stopover as "jihahcul vdata".
				it.putExtra("type", "ROUTE");
				it.putExtra("jihahcul data", zmode_store.getJihachulForStationCode(fv.getStation_code()));
				it.putExtra("jihahcul edata", zmode_store.getJihachulForStationCode(fv.getE_station_code()));
				((JihachulActivity)getActivity()).onFragmentResult(0, Activity.RESULT_OK, it);
				((JihachulActivity)getActivity()).RemoveFragment();
			}else if(fv.getType() == 2){			
				it.putExtra("type", "ROUTE");
				it.putExtra("jihahcul data", zmode_store.getJihachulForStationCode(fv.getStation_code()));
				it.putExtra("jihahcul vdata", zmode_store.getJihachulForStationCode(fv.getV_station_code()));
				it.putExtra("jihahcul edata", zmode_store.getJihachulForStationCode(fv.getE_station_code()));
				((JihachulActivity)getActivity()).onFragmentResult(0, Activity.RESULT_OK, it);
				((JihachulActivity)getActivity()).RemoveFragment();
			}else if (fv.getType() == 3) {

				// Exit bookmarks open the information screen only when Google Play services are
				// available; otherwise a toast is shown and nothing is returned.
				if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS) {

					// Exit codes are colon-separated, and the first field is sent as the "Station
					// name" extra.
					String[] st = fv.getStation_code().split(":");
					
					Bundle bun = new Bundle();
					bun.putString(CITY_TEXT, city_Text);
					bun.putString(LANG, lang);
					bun.putString("Station name", st[0]);
					// Index 2 selects which menu the information screen opens on.
					bun.putInt("menuIndex", 2);

					Intent it2 = new Intent(getActivity(), JihachulInfomationActivity.class);
					it2.putExtras(bun);
					
					startActivityForResult(it2, 0);
					// Must run right after startActivityForResult to replace the default
					// transition with a slide up from the bottom.
					getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);

				} else {
					Toast.makeText(getActivity(),
							"Google play service is nothing.", Toast.LENGTH_LONG)
							.show();
				}
			}
		}
	}

	/**
	 * Deletes one bookmark from the stores its type uses, then updates the list on the UI thread.
	 */
	private void removeBookmarkData(Favorate fv) {
		FavorateDataBase favo_store = new FavorateDataBase(getActivity(),
				"favorate.db");

		DashboardStationsStore dashboardStore = new DashboardStationsStore(getActivity(), city_Text);

		// Station bookmarks also drop their dashboard entry, their saved direction and their
		// real-time flag, so a later re-add starts with defaults.
		if (fv.getType() == 0) {
			
			favo_store.deleteFavoStoreStation(fv.getStation_code(), city_Text);
			dashboardStore.removeData(fv.getStation_code());
			BookmarkManager.setStationSetup(getActivity(),fv.getStation_code(), null);
			BookmarkManager.setRealTimeSetup(getActivity(),fv.getStation_code(), false);
			
		} else if (fv.getType() == 1) {
			
			favo_store.deleteFavoStoreRoute(fv.getStation_code(),
					fv.getE_station_code(), city_Text);
			
		} else if (fv.getType() == 2) {
			
			favo_store.deleteFavoStoreRoute(fv.getStation_code(),
					fv.getV_station_code(), fv.getE_station_code(), city_Text);
			
		} else if (fv.getType() == 3) {
			
			favo_store.deleteFavoStoreExit(fv.getStation_code(), city_Text);
			
		}

		// The list and adapter are changed only on the UI thread, since removeBookmarkData is
		// reached from a posted runnable.
		UiThreadManager.runOnUiThread(new Runnable() {
			public void run() {
				favo_order.remove(fv);
				// false lets real-time resume, after the delete dialog stopped it.
				favo_adapter.notifyDataSetChanged(false);
				// Divider positions come from fresh database counts taken after the delete, so the
				// section boundaries move to match the shorter list.
				favo_adapter.setDividers();
			}
		});
	}
	
	/**
	 * Wipes every saved bookmark and every per-station setup, then reloads, which shows the empty
	 * message.
	 */
	private void removeAllData() {
		
		new FavorateDataBase(getActivity(),"favorate.db").removeAll();
		BookmarkManager.clearStationSetup(getActivity());
		BookmarkManager.clearRealTimeSetup(getActivity());
		LoadBookmarkList();
	}

	/**
	 * Fills a station row's direction label, next-departure text and rapid mark from the timetable
	 * in the city's ".db" store.
	 */
	private void setStationTimeInfo(View convertView, String stationCode, String direction) {
		
		ZModeDataBase_Store zmode_store = new ZModeDataBase_Store(getActivity(), city_Text + ".zdb");
		
		TextView directionView = (TextView) convertView.findViewById(R.id.tv_subway_v2_bookmark_cell_0_direction);	
		TextView timeLabelView = (TextView) convertView.findViewById(R.id.tv_subway_v2_bookmark_cell_0_time_label);
		ImageView rapidMarkView = (ImageView) convertView.findViewById(R.id.iv_subway_v2_bookmark_cell_0_rapid_mark);
		
		//data
		ArrayList<Schedule_Data> remainTimes;

		Calendar calendar = Calendar.getInstance();
		// "3" covers holidays and Sundays, "2" Saturdays and "1" other days, with the day treated
		// as changing at 03:00 rather than midnight.
		String dayType = "";

		if (HolidayUtil.getInstance().isHoliday()) {
			dayType = "3"; // holiday
		} else {
			int day_type = calendar.get(Calendar.DAY_OF_WEEK);

			switch (day_type) {

			case Calendar.SUNDAY:
				// Before 03:00 on Sunday it is still Saturday's service, e.g. 01:30 Sunday gives
				// "2".
				if (calendar.get(Calendar.HOUR_OF_DAY) >= 3) {
					dayType = "3";
				} else {
					dayType = "2";
				}
				break;
			case Calendar.MONDAY:
				// Before 03:00 on Monday it is still Sunday's service, so "3".
				if (calendar.get(Calendar.HOUR_OF_DAY) < 3) {
					dayType = "3";
				} else {
					dayType = "1";
				}
				break;
			case Calendar.SATURDAY:
				// Before 03:00 on Saturday it is still Friday's service, so "1".
				if (calendar.get(Calendar.HOUR_OF_DAY) >= 3) {
					dayType = "2";
				} else {
					dayType = "1";
				}
				break;

			default:
				dayType = "1";
				break;
			}
		}

		int curHour = calendar.get(Calendar.HOUR_OF_DAY);
		int curMinute = calendar.get(Calendar.MINUTE);

		// Matches the day type chosen above: after midnight the time is compared as part of the
		// previous service day, e.g. 01:15 becomes "25:15:00".
		if(curHour < 3){
			curHour += 24;
		}

		// A fixed locale keeps the query string's digits the same whatever the device language.
		String now_time = String.format(Locale.KOREA, "%02d:%02d:00", curHour, curMinute);
		OriginDatabaseStore odb = new OriginDatabaseStore(getActivity(), city_Text + ".db");
		remainTimes = odb.getNextTimeAtNowTimeForDashboard(stationCode, getStation_codeForMixedLine(stationCode), direction, now_time, dayType);

		if (remainTimes.size() == 0) {
			
			// Only before 03:00 is a second query made, using the plain calendar day type. From
			// 03:00 on an empty result shows the "no train" text.
			if(calendar.get(Calendar.HOUR_OF_DAY) < 3){
				
				// Unlike the first query, this day type ignores the 03:00 rule and takes the
				// calendar day as it is.
				String dayType2 = "";
				if (HolidayUtil.getInstance().isHoliday()) {
					dayType2 = "3"; // holiday
					
				}else{
					int day_type = calendar.get(Calendar.DAY_OF_WEEK);
					
					if(day_type == Calendar.SUNDAY){
						dayType2 = "3";
					}else if(day_type == Calendar.SATURDAY){
						dayType2 = "2";
					}else{
						dayType2 = "1";
					}
				}
				
				// Undoes the +24 so this query uses the real clock time, e.g. "01:15:00".
				curHour -= 24;
				String now_time2 = String.format(Locale.KOREA, "%02d:%02d:00", curHour, curMinute);
				remainTimes = odb.getNextTimeAtNowTimeForDashboard(stationCode, getStation_codeForMixedLine(stationCode), direction, now_time2, dayType2);
				// Direction reads "<next station> Bound"; if the retry is also empty, the no-train
				// text is shown.
				directionView.setText(remainTimes.size() > 0
						? getStation_codeForName(remainTimes.get(0).getNext_station_code()) + " " + JStringUtil.getString("Bound_" + lang)
						: JStringUtil.getString("nothingTrain_" + lang));
					
			} else {				
				directionView.setText(JStringUtil.getString("nothingTrain_" + lang));
			}
			

		} else {
			directionView.setText(getStation_codeForName(remainTimes.get(0).getNext_station_code()) + " " +
					JStringUtil.getString("Bound_" + lang));
		}

		if (remainTimes.size() > 0) {
			String endCar = "(" + JStringUtil.getString("endcar_" + lang)
					+ ")";

			// Keeps the time up to its last colon, e.g. "07:32:00" becomes "07:32", and adds the
			// head-sign station's name in parentheses.
			String remainTime = remainTimes
					.get(0)
					.getMinutes()
					.substring(0, remainTimes.get(0).getMinutes().lastIndexOf(":"))
					+ " ("
					+ getStation_codeForName(remainTimes
							.get(0).getHead_sign_code())
					+ ")";

			// When only one departure remains, the end-car label is appended.
			remainTime = remainTimes.size()==1 ? remainTime + endCar : remainTime;
			timeLabelView.setText(remainTime);

			// A "|" in the station code shows the rapid mark, and "_s" in the train code chooses
			// the super-rapid image in the current language's variant.
			if (remainTimes.get(0).getStation_code().contains("|")){
				rapidMarkView.setVisibility(View.VISIBLE);
				
				switch (lang) {
				case "k":
					if (remainTimes.get(0).getTrainCode().contains("_s")){
						rapidMarkView.setBackgroundResource(R.drawable.subway_sub_superrapid_k);
					}else{
						rapidMarkView.setBackgroundResource(R.drawable.subway_sub_rapid_k);
					}
					break;
				case "e":
					if (remainTimes.get(0).getTrainCode().contains("_s")){
						rapidMarkView.setBackgroundResource(R.drawable.subway_sub_superrapid_e);
					}else{
						rapidMarkView.setBackgroundResource(R.drawable.subway_sub_rapid_e);
					}
					break;
				case "c":
					if (remainTimes.get(0).getTrainCode().contains("_s")){
						rapidMarkView.setBackgroundResource(R.drawable.subway_sub_superrapid_c);
					}else{
						rapidMarkView.setBackgroundResource(R.drawable.subway_sub_rapid_c);
					}
					break;
				case "j":
					if (remainTimes.get(0).getTrainCode().contains("_s")){
						rapidMarkView.setBackgroundResource(R.drawable.subway_sub_superrapid_j);
					}else{
						rapidMarkView.setBackgroundResource(R.drawable.subway_sub_rapid_j);
					}
					break;
				case "t":
					if (remainTimes.get(0).getTrainCode().contains("_s")){
						rapidMarkView.setBackgroundResource(R.drawable.subway_sub_superrapid_t);
					}else{
						rapidMarkView.setBackgroundResource(R.drawable.subway_sub_rapid_t);
					}
					break;
				}
			}else{
				rapidMarkView.setVisibility(View.GONE);
			}

		} else {
			timeLabelView.setText("");
			rapidMarkView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Binds the three row kinds from one list: positions below mDivPos2 are stations, positions
	 * below mDivPos3 are routes, and the rest are exits.
	 */
	private class SectionAdapter extends BaseAdapter {

		String[] rtCodes = new String[2];
		boolean[] isRTs = new boolean[2];
		private static final int SECTION_ONE = 1;
		private static final int SECTION_TWO = 2;
		private static final int SECTION_THREE = 3;
		/**
		 * Used as the start of the first section.
		 */
		private static final int SECTION_DIV = 0;

		int[] wayTypes = new int[2];
		private int types = 3;

		private LayoutInflater mInflater;
		private ArrayList<Favorate> mData;


		/**
		 * For 3 stations and 2 routes, mDivPos2 = 3 and mDivPos3 = 5: rows 0-2 bind as stations,
		 * 3-4 as routes, and 5 onward as exits.
		 */
		private int mDivPos1, mDivPos2, mDivPos3;
		/**
		 * When true, rebound station rows leave their real-time view stopped.
		 */
		private boolean mRequestStopRealTime = false;

		public SectionAdapter(Context context, ArrayList<Favorate> data) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mData = data;
			// Starts with real-time allowed.
			mRequestStopRealTime = false;
			// Needs the database to already hold the same rows as data, since the counts come from
			// there and not from the list.
			setDividers();
		}

		private void setDividers() {
			FavorateDataBase favo_store = new FavorateDataBase(getActivity(),
					"favorate.db");
			mDivPos1 = SECTION_DIV;
			mDivPos2 = favo_store.getStationCountFavorateWithCity(city_Text);
			mDivPos3 = mDivPos2 + favo_store.getRouteCountFavorateWithCity(city_Text);
		}

		/**
		 * Stores the flag before rebinding; the plain notifyDataSetChanged() calls in the role
		 * buttons keep whatever value was last set.
		 */
		public void notifyDataSetChanged(boolean stopRequestRT) {
			mRequestStopRealTime = stopRequestRT;
			notifyDataSetChanged();
		}

		public int getCount() {
			return mData.size();
		}

		public Favorate getItem(int position) {
			try {
				return mData.get(position);
			} catch (Exception e) {
				// An empty Favorate is returned instead of an exception, so a stale position still
				// binds or falls into the catch in getView.
				return (new Favorate());
			}
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View result;

			// Rows are recycled, so each branch below resets every visibility it relies on.
			if (convertView == null) {
				result = mInflater.inflate(R.layout.bookmark_cell, parent,false);
			} else {
				result = convertView;
			}

			final JihachulActivity activity = (JihachulActivity) getActivity();
			final ZModeDataBase_Store zmode_store = new ZModeDataBase_Store(
					getActivity(), city_Text + ".zdb");

			Favorate fv = getItem(position);
			result.setTag(fv);
			
			LinearLayout bookmark_cell_0 = (LinearLayout) result.findViewById(R.id.ll_subway_v2_bookmark_cell_0);
			LinearLayout bookmark_cell_1 = (LinearLayout) result.findViewById(R.id.ll_subway_v2_bookmark_cell_1);
			LinearLayout bookmark_cell_2 = (LinearLayout) result.findViewById(R.id.ll_subway_v2_bookmark_cell_2);
			
			View div = (View)result.findViewById(R.id.view_subway_v2_bookmark_list_line_divider);
			// Reset first because a recycled row may have been hidden by the catch block or had
			// its divider removed as a section head.
			div.setVisibility(View.VISIBLE);
			result.setVisibility(View.VISIBLE);
			
			try {

				if (position < mDivPos2) {
					
					if(position == 0){
						// The first station row has no divider above it.
						div.setVisibility(View.GONE);
					}
					
					bookmark_cell_0.setVisibility(View.VISIBLE);
					bookmark_cell_1.setVisibility(View.GONE);
					bookmark_cell_2.setVisibility(View.GONE);
					
					ImageView lineMark = (ImageView)result.findViewById(R.id.iv_subway_v2_bookmark_cell_0_linemark);
	    			TextView station_name = (TextView)result.findViewById(R.id.tv_subway_v2_bookmark_cell_0_station_name);
	    			Button option = (Button)result.findViewById(R.id.btn_subway_v2_bookmark_cell_0_setup);
	    			View line = (View)result.findViewById(R.id.cv_subway_v2_bookmark_cell_0_line);
	    			RealTimeView realTimeView = (RealTimeView)result.findViewById(R.id.cv_subway_v2_bookmark_cell_0_realtime);
	    			
	    			// Stopped on every bind so a recycled row does not keep updating for the
	    			// station it showed before.
	    			realTimeView.stopRealtime();
	    			
	    			// The rapid code is normalized for the lookup that drives the line mark and
	    			// real-time view, while the name lookup uses the raw code.
	    			JihachulData jdata = zmode_store.getJihachulForStationCode(JStringUtil.RapidCodeToNormalCode(fv.getStation_code()));
	    			lineMark.setImageResource(JLineMarks.getLineMarkResourceNormal(activity.city_lang, jdata));
	    			station_name.setText(getStation_codeForName(fv.getStation_code()));
	    			
	    			// Real-time restarts only for stations with it enabled and only when no stop
	    			// has been requested through notifyDataSetChanged(true).
	    			if(BookmarkManager.getRealTimeSetup(getActivity(), fv.getStation_code())){
	    				realTimeView.setCurrentInfo(jdata, activity.city_lang, activity.lang);
	    				IdLog.i(TAG, "getRealTimeSetup " + mRequestStopRealTime);
	    				if(!mRequestStopRealTime){
	    					realTimeView.startRealtime();
	    				}
	    				realTimeView.setVisibility(View.VISIBLE);
	    				line.setVisibility(View.VISIBLE);
	    			}else{
	    				realTimeView.setVisibility(View.GONE);
	    				line.setVisibility(View.GONE);
	    			}

					Button start = (Button)result.findViewById(R.id.btn_subway_v2_bookmark_cell_start);
					Button stopby = (Button)result.findViewById(R.id.btn_subway_v2_bookmark_cell_stopby);
					Button arrive = (Button)result.findViewById(R.id.btn_subway_v2_bookmark_cell_arrive);

					// Picks the drawable by name, e.g. lang "k" looks up "subway_btn_start_k_xml".
					start.setBackgroundResource(jihachul.getContext().getResources().getIdentifier("subway_btn_start_" + lang + "_xml","drawable", jihachul.getContext().getPackageName()));
					stopby.setBackgroundResource(jihachul.getContext().getResources().getIdentifier("subway_btn_stopby_" + lang + "_xml","drawable", jihachul.getContext().getPackageName()));
					arrive.setBackgroundResource(jihachul.getContext().getResources().getIdentifier("subway_btn_arrive_" + lang + "_xml","drawable", jihachul.getContext().getPackageName()));

					// Toggles this station as departure. On selection, any stopover or arrival
					// with the same code is cleared, so a station holds at most one role; the full
					// rebind then refreshes every row's buttons from the shared fields.
					start.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							JihachulData jdata = (JihachulData)v.getTag();

							isDataChanged = true;
							v.setSelected(!v.isSelected());

							if(v.isSelected()){

								startData = jdata;

								if( stopByData != null && startData != null && startData.getCode().equals(stopByData.getCode())){
									stopByData = null;
								}
								if( arriveData != null && startData != null && startData.getCode().equals(arriveData.getCode())){
									arriveData = null;
								}
								ToastUtil.Show(JStringUtil.getString("designated_as_a_departing_staiton_"+lang));
							}else{
								startData = null;
							}

							notifyDataSetChanged();
						}
					});

					// Same toggle for the stopover role, clearing a departure or arrival with the
					// same code.
					stopby.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							JihachulData jdata = (JihachulData)v.getTag();

							isDataChanged = true;
							v.setSelected(!v.isSelected());

							if(v.isSelected()){

								stopByData = jdata;

								if( startData != null && stopByData != null && stopByData.getCode().equals(startData.getCode())){
									startData = null;
								}
								if( arriveData != null && stopByData != null && stopByData.getCode().equals(arriveData.getCode())){
									arriveData = null;
								}
								ToastUtil.Show(JStringUtil.getString("designated_as_a_interval_station_"+lang));
							}else{
								stopByData = null;
							}

							notifyDataSetChanged();
						}
					});

					// Same toggle for the arrival role, clearing a departure or stopover with the
					// same code.
					arrive.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							JihachulData jdata = (JihachulData)v.getTag();

							isDataChanged = true;
							v.setSelected(!v.isSelected());

							if(v.isSelected()){

								arriveData = jdata;

								if( startData != null && arriveData != null && arriveData.getCode().equals(startData.getCode())){
									startData = null;
								}
								if( stopByData != null && arriveData != null && arriveData.getCode().equals(stopByData.getCode())){
									stopByData = null;
								}
								ToastUtil.Show(JStringUtil.getString("designated_as_a_arrival_station_"+lang));
							}else{
								arriveData = null;
							}

							notifyDataSetChanged();
						}
					});

	    			//기본 정보 빼고 나머지는 디비에서 받아오는 거라 여기서 셋팅
					start.setTag(jdata);
					// The listeners read the tag at click time, so setting it after attaching them
					// still gives each click this row's station.
					stopby.setTag(jdata);
					arrive.setTag(jdata);

					// Button states come from the shared selections by station code, not from the
					// view's previous state, so recycled rows show the right roles.
					if(startData != null && startData.getCode().equals(jdata.getCode())){
						start.setSelected(true);
					}else{
						start.setSelected(false);
					}

					if(stopByData != null && stopByData.getCode().equals(jdata.getCode())){
						stopby.setSelected(true);
					}else{
						stopby.setSelected(false);
					}

					if(arriveData != null && arriveData.getCode().equals(jdata.getCode())){
						arrive.setSelected(true);
					}else{
						arrive.setSelected(false);
					}

	    			option.setTag(fv);
	    			option.setVisibility(View.VISIBLE);
	    			
	    			// Opens the direction dialog with the saved direction; on its event the list
	    			// stops real-time, then reloads in a post so the reload runs after the current
	    			// event finishes.
	    			option.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Favorate favo = (Favorate)v.getTag();
							String oldDirection = BookmarkManager.getStationSetup(getActivity(), favo.getStation_code());
							
							BookmarkOptiondialog dialog = BookmarkOptiondialog.newInstance(city_Text, lang, favo.getStation_code(),oldDirection);
							dialog.setClickEventListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View view) {
									if (favo_order != null) {
										favo_adapter.notifyDataSetChanged(true);
									}
									v.post(new Runnable() {
										
										@Override
										public void run() {
											LoadBookmarkList();
										}
									});
								}
							});
							
							dialog.show(getFragmentManager(), "BookmarkOptiondialog");							
						}
					});
	    			
	    			// Uses the saved direction when there is one; otherwise "1" if the station has
	    			// any neighbor for direction "1" in the timetable store, else "2".
	    			String oldDirection = BookmarkManager.getStationSetup(getActivity(), fv.getStation_code());
				
	    			if(oldDirection != null){
	    				setStationTimeInfo(result, fv.getStation_code(), oldDirection);
	    			}else{
						OriginDatabaseStore odb = new OriginDatabaseStore(getActivity(),city_Text + ".db");
						String current_station_code = zmode_store.getJihachulForStationCode(fv.getStation_code()).getCode();
						String direction = odb.getNeighborsStationData(current_station_code, String.valueOf(1)).size() > 0 ? "1" : "2";

						setStationTimeInfo(result, fv.getStation_code(), direction);
	    			}					
	    			
				} else if (  position < mDivPos3) {

					bookmark_cell_0.setVisibility(View.GONE);					
					bookmark_cell_1.setVisibility(View.VISIBLE);
					bookmark_cell_2.setVisibility(View.GONE);
					
					TextView title = (TextView)result.findViewById(R.id.tv_subway_v2_bookmark_cell_1_title);
					
					if(position == mDivPos2){
						div.setVisibility(View.GONE);
						title.setVisibility(View.VISIBLE);
						title.setText(JStringUtil.getString("Routes_"+lang));
					}else{
						title.setVisibility(View.GONE);
					}

					LinearLayout start = (LinearLayout)result.findViewById(R.id.ll_subway_v2_bookmark_cell_1_start);
					LinearLayout vial = (LinearLayout)result.findViewById(R.id.ll_subway_v2_bookmark_cell_1_stop);
					LinearLayout end = (LinearLayout)result.findViewById(R.id.ll_subway_v2_bookmark_cell_1_end);
					
					//start setup
					TextView startT = (TextView)result.findViewById(R.id.tv_subway_v2_bookmark_cell_1_start_title);
					startT.setText(JStringUtil.getString("current_"+lang));
					final ImageView start_lineMark = (ImageView)result.findViewById(R.id.iv_subway_v2_bookmark_cell_1_start_linemark);
					final TextView start_station_name = (TextView)result.findViewById(R.id.tv_subway_v2_bookmark_cell_1_start_station_name);
					start_station_name.setSelected(true);

					//vial setup
					TextView vialT = (TextView)result.findViewById(R.id.tv_subway_v2_bookmark_cell_1_stop_title);
					vialT.setText(JStringUtil.getString("stopover_"+lang));
					final ImageView vial_lineMark = (ImageView)result.findViewById(R.id.iv_subway_v2_bookmark_cell_1_stop_linemark);
					final TextView vial_station_name = (TextView)result.findViewById(R.id.tv_subway_v2_bookmark_cell_1_stop_station_name);
					vial_station_name.setSelected(true);

					//end setup
					final TextView end_title = (TextView)result.findViewById(R.id.tv_subway_v2_bookmark_cell_1_end_title);
					end_title.setText(JStringUtil.getString("destination_"+lang));
					final ImageView end_lineMark = (ImageView)result.findViewById(R.id.iv_subway_v2_bookmark_cell_1_end_linemark);
					final TextView end_station_name = (TextView)result.findViewById(R.id.tv_subway_v2_bookmark_cell_1_end_station_name);
					end_station_name.setSelected(true);

					final Button option = (Button)result.findViewById(R.id.btn_subway_v2_bookmark_cell_1_end_station_reverse);
										
					JihachulData[] jdata;

					// The stopover block is hidden for both route types and shown again only for
					// three-stop routes after they are filled.
					if (fv.getType() == 1) {//경로

						vialT.setVisibility(View.GONE);
						vial.setVisibility(View.GONE);
						
					} else {
						vialT.setVisibility(View.GONE);
						vial.setVisibility(View.GONE);

						jdata = new JihachulData[3];
						jdata[0] = zmode_store.getJihachulForStationCode(JStringUtil.RapidCodeToNormalCode(fv.getStation_code()));
						jdata[1] = zmode_store.getJihachulForStationCode(JStringUtil.RapidCodeToNormalCode(fv.getV_station_code()));
						jdata[2] = zmode_store.getJihachulForStationCode(JStringUtil.RapidCodeToNormalCode(fv.getE_station_code()));

						start_lineMark.setImageResource(JLineMarks.getLineMarkResourceNormal(activity.city_lang, jdata[0]));
						start_station_name.setText(getStation_codeForName(fv.getStation_code()));

						vial_lineMark.setImageResource(JLineMarks.getLineMarkResourceNormal(activity.city_lang, jdata[1]));
						vial_station_name.setText(getStation_codeForName(fv.getV_station_code()));

						end_lineMark.setImageResource(JLineMarks.getLineMarkResourceNormal(activity.city_lang, jdata[2]));
						end_station_name.setText(getStation_codeForName(fv.getE_station_code()));

						vialT.setVisibility(View.VISIBLE);
						vial.setVisibility(View.VISIBLE);
					}

					if (fv.getType() == 1) {
						
						jdata = new JihachulData[2];

						jdata[0] = zmode_store.getJihachulForStationCode(JStringUtil.RapidCodeToNormalCode(fv.getStation_code()));
						jdata[1] = zmode_store.getJihachulForStationCode(JStringUtil.RapidCodeToNormalCode(fv.getE_station_code()));

						start_lineMark.setImageResource(JLineMarks.getLineMarkResourceNormal(activity.city_lang, jdata[0]));
						start_station_name.setText(getStation_codeForName(fv.getStation_code()));

						end_lineMark.setImageResource(JLineMarks.getLineMarkResourceNormal(activity.city_lang, jdata[1]));
						end_station_name.setText(getStation_codeForName(fv.getE_station_code()));
					}

					

					option.setTag(fv);
					
				// Swaps the route in the database, then redraws only this row from the same fv,
				// without reloading the list.
				option.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Favorate fv = (Favorate)v.getTag();
							
							FavorateDataBase favo_store = new FavorateDataBase(getActivity(),"favorate.db");
							favo_store.reverseRouteBookmark(fv);
							
							JihachulData[] jdata;
							
							if (fv.getType() == 1) {
								jdata = new JihachulData[2];

								jdata[0] = zmode_store.getJihachulForStationCode(JStringUtil.RapidCodeToNormalCode(fv.getStation_code()));
								jdata[1] = zmode_store.getJihachulForStationCode(JStringUtil.RapidCodeToNormalCode(fv.getE_station_code()));

								start_lineMark.setImageResource(JLineMarks.getLineMarkResourceNormal(activity.city_lang, jdata[0]));
								start_station_name.setText(getStation_codeForName(fv.getStation_code()));

								end_lineMark.setImageResource(JLineMarks.getLineMarkResourceNormal(activity.city_lang, jdata[1]));
								end_station_name.setText(getStation_codeForName(fv.getE_station_code()));
							}else{
								jdata = new JihachulData[3];
								jdata[0] = zmode_store
										.getJihachulForStationCode(JStringUtil
												.RapidCodeToNormalCode(fv
														.getStation_code()));
								jdata[1] = zmode_store
										.getJihachulForStationCode(JStringUtil
												.RapidCodeToNormalCode(fv
														.getV_station_code()));
								jdata[2] = zmode_store
										.getJihachulForStationCode(JStringUtil
												.RapidCodeToNormalCode(fv
														.getE_station_code()));

								start_lineMark
										.setImageResource(JLineMarks
												.getLineMarkResourceNormal(
														activity.city_lang,
														jdata[0]));
								start_station_name.setText(getStation_codeForName(fv.getStation_code()));

								vial_lineMark
										.setImageResource(JLineMarks
												.getLineMarkResourceNormal(
														activity.city_lang,
														jdata[1]));
								vial_station_name.setText(getStation_codeForName(fv.getV_station_code()));

								end_lineMark
										.setImageResource(JLineMarks
												.getLineMarkResourceNormal(
														activity.city_lang,
														jdata[2]));
								end_station_name.setText(getStation_codeForName(fv.getE_station_code()));

								
							}
							
						}
					});
					
					
				} else {
					
					bookmark_cell_0.setVisibility(View.GONE);
					bookmark_cell_1.setVisibility(View.GONE);
					bookmark_cell_2.setVisibility(View.VISIBLE);
					
					TextView title = (TextView)result.findViewById(R.id.tv_subway_v2_bookmark_cell_2_title);
										
					if(position == mDivPos3){
						div.setVisibility(View.GONE);

						title.setVisibility(View.VISIBLE);
						title.setText(JStringUtil.getString("dBookmarkedExits_" + lang));
					}else{
						title.setVisibility(View.GONE);
					}					

					ImageView lineMark = (ImageView)result.findViewById(R.id.tv_subway_v2_bookmark_cell_2_linemark);
	    			TextView station_name = (TextView)result.findViewById(R.id.tv_subway_v2_bookmark_cell_2_station_name);
	    			
	    			// Exit codes are colon-separated: field 1 is the station code and field 3 the
	    			// exit number inserted into the localized "exitnum_" format.
	    			String[] info = fv.getStation_code().split(":");
	    			
	    			String stationName = getStation_codeForName(info[1])
							+ " "
							+ String.format(
								JStringUtil
			    						.getString("exitnum_" + lang),
			    						info[3]);
	    			String line = getStation_codeForLine(JStringUtil.RapidCodeToNormalCode(info[1]));
					
					// Takes the line as text here, rather than a station record as in the other
					// sections.
					int resId =JLineMarks.getLineMarkResourceNormal(activity.city_lang, line);

					lineMark.setImageResource(resId);
					station_name.setText(stationName);
				}			
				
				result.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						// Cleared so leaving through a row tap does not also send the SHORTCUT
						// result from onDestroyView.
						isDataChanged = false;
						returnResult(position);
						
					}
				});

				// Long press offers deleting this bookmark, cancelling, or deleting all bookmarks.
				result.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {

						AlertDialog.Builder dele_dialog = new AlertDialog.Builder(getActivity());
						dele_dialog.setTitle(JStringUtil.getStringId("bookmark_" + lang));
						dele_dialog.setMessage(JStringUtil.getStringId("BookDelMsg_" + lang));
						dele_dialog.setPositiveButton(
								JStringUtil.getStringId("ok_" + lang),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (favo_order != null) {
											// Real-time is stopped before the delete;
											// removeBookmarkData turns it back on once the row is
											// gone.
											favo_adapter.notifyDataSetChanged(true);
										}
										dialog.dismiss();
										v.post(new Runnable() {

											@Override
											public void run() {
												// The row is read from favo_order by position when
												// the post runs, not when the dialog opened.
												removeBookmarkData(favo_order.get(position));
											}
										});
									}
								});
						dele_dialog.setNegativeButton(
								JStringUtil.getStringId("cancel_" + lang),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						dele_dialog.setNeutralButton(
								JStringUtil.getString("DelAllMsg_" + lang),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (favo_order != null) {
											favo_adapter.notifyDataSetChanged(true);
										}
										dialog.dismiss();
										// Deferred like the single delete, so the list reloads
										// after the dialog has closed.
										v.post(() -> removeAllData());
									}
								});
						dele_dialog.create().show();

						return true;
					}
				});

			} catch (Exception e) {
				// a cell that fails to bind is hidden
				result.setVisibility(View.GONE);
			}

			return result;
		}
	
	}
}
