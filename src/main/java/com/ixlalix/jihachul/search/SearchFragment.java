/*
 * Runs the subway search screen for one city. On open it shows saved history (stations, routes and
 * landmark queries) from the local search store. As the user types, it filters stations by name
 * from the city's .zdb database, and on submit it pages landmark POIs from MalangAPI. Row clicks
 * all land in the adapter's onClick. The start, stop-by and arrive buttons edit the three route
 * endpoints, which go back to JihachulActivity as a "SHORTCUT" result when the view is destroyed.
 * A plain row tap saves history and then returns a "ROUTE" or "GPS" result, reruns a landmark
 * search, or fetches subway exits for a POI and opens LandmarkFragment. searchItem is the one list
 * the adapter shows, rebuilt from the per-kind lists in a fixed order that the adapter's section
 * headers depend on.
 */
package com.ixlalix.jihachul.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.api.MalangAPI;
import com.ixlalix.jihachul.api.callback.RequestCallback;
import com.ixlalix.jihachul.api.scheme.SubwayExit;
import com.ixlalix.jihachul.api.scheme.TmapPoi;
import com.ixlalix.jihachul.base.BaseFragment;
import com.ixlalix.jihachul.bookmark.Favorate;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.jihachul;
import com.ixlalix.jihachul.landmark.LandmarkFragment;
import com.ixlalix.jihachul.util.DialogManager;
import com.ixlalix.jihachul.util.JLineMarks;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.StringUtil;
import com.ixlalix.jihachul.util.ThreadPoolManager;
import com.ixlalix.jihachul.util.ToastUtil;
import com.ixlalix.jihachul.util.UiThreadManager;
import com.ixlalix.jihachul.util.ViewRecycleManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchFragment extends BaseFragment {
	/**
	 * The three route endpoints start from the station codes in the arguments and change only
	 * through the cell buttons. selectedData is the row the delete dialog acts on.
	 */
	private JihachulData startData = null, stopByData = null, arriveData = null, selectedData = null;
	private boolean _showflag = false;
	private String lang;
	private String city_lang;
	private EditText searchText = null;
	private Button searchButton = null;
	private ListView stationInfoListView = null;
	private View stationinfoFooterView = null;

	/**
	 * Created once, on the first list load, and bound to searchItem itself. Every later update
	 * mutates searchItem in place and calls notifyDataSetChanged, so searchItem must never be
	 * replaced by another list object.
	 */
	private SearchResultAdapter search_adapter = null;
	/**
	 * Shown rows in the order stations, routes, landmarks; getView finds each section's first row
	 * by subtracting the later sections' sizes from this list's size.
	 */
	private ArrayList<JihachulData> searchItem = new ArrayList<JihachulData>();
	private ArrayList<JihachulData> searchStation = new ArrayList<JihachulData>();
	private ArrayList<JihachulData> searchPath = new ArrayList<JihachulData>();
	private ArrayList<JihachulData> searchLandmark = new ArrayList<JihachulData>();
	/**
	 * Runs parallel to the POI entries in searchLandmark. The third field of each "poi:name:index"
	 * code is an index into this list, used for the address cell and for the exit search.
	 */
	private ArrayList<TmapPoi> searchLandmarkData = new ArrayList<TmapPoi>();

	/**
	 * Set by any endpoint button and cleared when a row is tapped. onDestroyView sends the
	 * SHORTCUT result only while this is true.
	 */
	private boolean isDataChanged = false;
	/**
	 * Upper bounds on each kind of history entry when the history is loaded.
	 */
	private static final int MAX_HISTORY_STATION = 5,MAX_HISTORY_ROUTE = 5, MAX_HISTORY_LANDMARK = 5;
	private static final int MAX_REQUEST_LANDMARK_COUNT = 5; // Tmap 한번 호출시 Landmark 수
	/**
	 * Paging state for the "more results" footer. Each footer click asks for the next page at the
	 * last start index plus MAX_REQUEST_LANDMARK_COUNT, so the requests go 0, 5, 10 for the same
	 * query.
	 */
	private int mLandmarkStartIndex;
	private String mLandmarkQuery;
	
	/**
	 * Packs the arguments read back in onCreate. Any of the three station codes may be null, which
	 * leaves that endpoint unset.
	 */
	public static SearchFragment newInstance(String CITY_TEXT, String LANG, String StartCode,
			String StopbyCode, String ArriveCode) {
		Bundle bundle = new Bundle();
		bundle.putString("CITY_TEXT", CITY_TEXT);
		bundle.putString("LANG", LANG);
		bundle.putString("StartCode", StartCode);
		bundle.putString("StopbyCode", StopbyCode);
		bundle.putString("ArriveCode", ArriveCode);
		SearchFragment fragment = new SearchFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		city_lang = getArguments().getString("CITY_TEXT");
		lang = getArguments().getString("LANG");		
		
		// Each non-null code is looked up in the city's database named from CITY_TEXT. If a lookup
		// throws, the remaining lookups are skipped and those endpoints stay null.
		try {
			ZModeDataBase_Store LoadStorage = new ZModeDataBase_Store(getActivity(), city_lang+".zdb");
			String _italicsCode;
			_italicsCode = getArguments().getString("StartCode");
			if (_italicsCode != null)
				startData = LoadStorage.getJihachulForStationCode(_italicsCode);
	        else
	        	startData = null;
	        
			_italicsCode = getArguments().getString("StopbyCode");
			if (_italicsCode != null)
				stopByData = LoadStorage.getJihachulForStationCode(_italicsCode);
	        else
	        	stopByData = null;
			_italicsCode = getArguments().getString("ArriveCode");
			if (_italicsCode != null)
				arriveData = LoadStorage.getJihachulForStationCode(_italicsCode);		
	        else
	        	arriveData = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A fresh fragment must send no SHORTCUT result until a button actually changes an
		// endpoint.
		isDataChanged = false;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.search_layout, null);
		return mainView;
	}
	
	@Override
	protected void Initialize(View mainView) {	
        searchText = (EditText) mainView.findViewById(R.id.searchText);
        searchText.setHint(JStringUtil.getString("search_" + lang));
        searchText.setFocusable(true);
		searchText.setFocusableInTouchMode(true);
		searchText.setSelected(true);
		stationInfoListView = (ListView) mainView.findViewById(R.id.stationInfoListView);
		// Any change in scroll state, including the return to idle, hides the keyboard so it does
		// not cover the results.
		stationInfoListView.setOnScrollListener(new AbsListView.OnScrollListener() 
        {                   
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
            } 
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
            {

            }
        });		
		searchText.addTextChangedListener( new TextWatcher()  {  
			@Override  
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {  
				// Before every edit the shown list is emptied, so rows from the old text never
				// stay on screen beside the new query.
				if (searchItem != null && search_adapter != null) {
					searchItem.clear();
					search_adapter.notifyDataSetChanged();
				}			
			} 
			@Override  
			public void onTextChanged(CharSequence arg0,int arg1, int arg2, int arg3) {  

			}  
			@Override  
			public void afterTextChanged(Editable arg0) {  
				try {
					String text = arg0.toString();
					// Non-empty text runs a station name search that fills searchStation, and only
					// those stations are shown. Clearing the box brings back the full history
					// through noneDataLoadDb.
					if (!text.isEmpty()) {
						ZModeDataBase_Store LoadStorage = new ZModeDataBase_Store(getActivity(), city_lang+".zdb");
						LoadStorage.getJihachulForSearchStationName(text, searchStation, city_lang);
						searchItem.clear();
						searchItem.addAll(searchStation);	
						// The adapter may not exist yet if typing starts before the history load
						// finishes, so it is created here in that case.
						if (search_adapter == null) {
							search_adapter = new SearchResultAdapter(getActivity(), R.layout.search_cell, searchItem);
							stationInfoListView.setAdapter(search_adapter);							
						} else {
							search_adapter.notifyDataSetChanged();
						}						
					} else {
						noneDataLoadDb();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}  
		});
		
		// The keyboard's search action starts a fresh landmark search from index 0. Returning
		// false leaves the editor's default handling in place.
		searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	        @Override
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
	            	requestLandmarkInformation(v.getText().toString(), 0);	            	
	            }
	            return false;
	        }
	    });
		
		searchButton = (Button) mainView.findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The keyboard is hidden first so the results and the progress dialog are visible.
				// Then the same first-page landmark search runs as for the keyboard action.
				InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                requestLandmarkInformation(searchText.getText().toString(), 0);
			}
		});
		
		super.Initialize(mainView);
	}	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The progress dialog opened here is closed by the UI-thread step at the end of
		// noneDataLoadDb.
		DialogManager.showProgressDialog(getActivity(), null,  JStringUtil.getString("realtimeLoadingMsg_" + lang));			
		noneDataLoadDb();		
	}

	@Override
	public void onDestroyView() {
		try {
			// The endpoints are reported only if a button changed them. The extra keys are used
			// exactly as spelled here, so any reader must use the same strings.
			if (isDataChanged) {
				Intent result_intent = new Intent();
				result_intent.putExtra("type", "SHORTCUT");
				result_intent.putExtra("jihahcul startData", startData);
				result_intent.putExtra("jihahcul stopbyData", stopByData);
				result_intent.putExtra("jihahcul arriveData", arriveData);
				((JihachulActivity)getActivity()).onFragmentResult(0, android.app.Activity.RESULT_OK, result_intent);
			}
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	        // The view tree is recycled only after the keyboard is dismissed, because hiding the
	        // keyboard needs searchText's window token.
	        ViewRecycleManager.recycleView(this.getView());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// super.onDestroyView still runs when anything above throws, because the try block catches
		// all exceptions.
		super.onDestroyView();
	}
	
	private void noneDataLoadDb() {
		// The history is loaded off the main thread. The lists are cleared and refilled, and the
		// adapter is bound or refreshed, only on the UI thread. That is also where the progress
		// dialog opened by the caller is closed.
		ThreadPoolManager.run(new Runnable() {
			public void run() {
				SearchDataStore storage = new SearchDataStore(getActivity(), "search.db");
				ZModeDataBase_Store LoadStorage = new ZModeDataBase_Store(getActivity(), city_lang+".zdb");
				ArrayList<Favorate> list = new ArrayList<Favorate>();
				final ArrayList<JihachulData> stations = new ArrayList<JihachulData>();
				final ArrayList<JihachulData> paths = new ArrayList<JihachulData>();
				final ArrayList<JihachulData> landmarks = new ArrayList<JihachulData>();
				storage.getAllFavorateWithCity(city_lang, list);
				JihachulData data;
				// Each saved code goes to the first bucket whose test matches and that still has
				// room. A code the database can't resolve to a named entry becomes a bare
				// JihachulData holding only the code, so its row can still be drawn from the code
				// text.
				for (int i = 0; i < list.size(); i++) {
					Favorate temp = list.get(i);							
					data = LoadStorage.getJihachulForStationCode(temp.getStation_code());
					if (paths.size() < MAX_HISTORY_ROUTE && temp.getStation_code().startsWith("route:")) {
						if (data != null && StringUtil.isValidString(data.getName())) {
							paths.add(data);
						} else {
							data = new JihachulData();
							data.setCode(temp.getStation_code());
							paths.add(data);
						}
					} else if (landmarks.size() < MAX_HISTORY_LANDMARK && temp.getStation_code().contains("landmark")) {
						if (data != null && StringUtil.isValidString(data.getName())) {
							landmarks.add(data);
						} else {
							data = new JihachulData();
							data.setCode(temp.getStation_code());
							landmarks.add(data);
						}
					} else if (stations.size() < MAX_HISTORY_STATION) {
						if (!temp.getStation_code().contains("route") && !temp.getStation_code().contains("landmark")) {
							if (data != null && StringUtil.isValidString(data.getName())) {
								stations.add(data);
							} else {
								data = new JihachulData();
								data.setCode(temp.getStation_code());
								stations.add(data);
							}
						}
					}
				}		
				UiThreadManager.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						searchItem.clear();
						searchStation.clear();
						searchPath.clear();
						searchLandmark.clear();
						// The lists are copied into the fields only here, on the UI thread, and
						// recombined as stations, routes, landmarks to match the header arithmetic
						// in getView.
						searchStation.addAll(stations);
						searchPath.addAll(paths);
						searchLandmark.addAll(landmarks);
						searchItem.addAll(searchStation);
						searchItem.addAll(searchPath);
						searchItem.addAll(searchLandmark);
						if (search_adapter == null) {
							search_adapter = new SearchResultAdapter(getActivity(), R.layout.search_cell, searchItem);
							stationInfoListView.setAdapter(search_adapter);							
						} else {
							search_adapter.notifyDataSetChanged();
						}					
						DialogManager.closeAllProgressDialog();
					}
				});	
			}
		});
	}
	
	public void addHistory(JihachulData jihachulData) {
		// POI rows are temporary search results whose index points into searchLandmarkData, so
		// they are never stored as history.
		if (jihachulData.getCode().contains("poi"))
			return;
		SearchDataStore storage = new SearchDataStore(getActivity(), "search.db");
		// A code already saved for this city is left as it is, so no duplicate row appears and the
		// existing entry is not updated.
		if (!storage.getHasFavorateWithCode(jihachulData.getCode(), city_lang)) {
			Favorate temp = new Favorate();
			temp.setStation_code(jihachulData.getCode());
			temp.setCityText(city_lang);
			storage.putFavorateInThisStation(temp);
		}		
	}
	
	public void removeFavoData(JihachulData aData) {
		selectedData = aData;
		// This flag keeps a second long press from opening another dialog while one is showing.
		// Each button, or cancelling the dialog, resets it.
		if (_showflag == false) {
			_showflag = true;
			AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
			b.setTitle(JStringUtil.getString("search_" + lang));
			b.setMessage(JStringUtil.getString("deleteHistory_" + lang));
			// Delete removes only the long-pressed code for this city. Delete all clears every
			// saved entry for the city. Both reload the list from storage afterwards.
			b.setPositiveButton(JStringUtil.getString("DelMsg_" + lang), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Log.d("delete", "delete save search");
					SearchDataStore storage = new SearchDataStore(getActivity(), "search.db");
					storage.deleteFavoStoreStation(selectedData.getCode(), city_lang);
					noneDataLoadDb();			
					dialog.dismiss();
					_showflag = false;
					selectedData = null;
				}
			});
			b.setNeutralButton(JStringUtil.getString("DelAllMsg_" + lang), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Log.d("delete", "delete all save search");
					SearchDataStore storage = new SearchDataStore(getActivity(), "search.db");
					storage.deleteAllFavoStoreStation(city_lang);
					noneDataLoadDb();			
					dialog.dismiss();
					_showflag = false;
					selectedData = null;
				}
			});
			b.setNegativeButton(JStringUtil.getString("cancel_" + lang), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
					_showflag = false;
					selectedData = null;
				}
			});
			b.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					_showflag = false;
					selectedData = null;
				}
			});
			b.show();
		}
	}
	
	private void returnResult(JihachulData jihachulData) {	
		try {						
			ZModeDataBase_Store LoadStorage = new ZModeDataBase_Store(getActivity(), city_lang+".zdb");
			Intent result_intent = new Intent();
			// Route codes have the form "route:start:end" or "route:start:stopby:end". For
			// example, "route:A:B:C" splits into four parts, so B is sent as vdata and C as edata.
			// With "route:A:C" the three parts make C the edata, and no vdata is sent.
			if (jihachulData.getCode().startsWith("route:")) {
				result_intent.putExtra("type", "ROUTE");
				String data[] = jihachulData.getCode().split(":");
				result_intent.putExtra("jihahcul data", LoadStorage.getJihachulForStationCode(data[1]));
				if (data.length >= 4) {
					result_intent.putExtra("jihahcul vdata", LoadStorage.getJihachulForStationCode(data[2]));
					result_intent.putExtra("jihahcul edata", LoadStorage.getJihachulForStationCode(data[3]));
				} else {
					result_intent.putExtra("jihahcul edata", LoadStorage.getJihachulForStationCode(data[2]));
				}
				((JihachulActivity)getActivity()).onFragmentResult(0, android.app.Activity.RESULT_OK, result_intent);	
				((JihachulActivity)getActivity()).RemoveFragment();				
			} else if (jihachulData.getCode().contains("landmark")) {
				String query = jihachulData.getCode().replace("landmark:", "");
				searchText.setText(query);
				// The cursor moves to the end of the restored query so further typing appends to
				// it.
				searchText.setSelection(searchText.length());
				requestLandmarkInformation(query, 0);		
			} else if (jihachulData.getCode().contains("poi")) {
				// For example, "poi:Museum:2" gives index 2, the third entry of searchLandmarkData
				// from the current landmark search.
				String data[] = jihachulData.getCode().split(":");
				int index = Integer.valueOf(data[2]);
				requestSearchSubwayExit(searchLandmarkData.get(index));
				InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(searchText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				result_intent.putExtra("type", "GPS");
				result_intent.putExtra("jihahcul data", jihachulData);
				((JihachulActivity)getActivity()).onFragmentResult(0, android.app.Activity.RESULT_OK, result_intent);	
				((JihachulActivity)getActivity()).RemoveFragment();
			}
			// 결과값 전달 Activity으로 , Fragment 삭제.
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void requestLandmarkInformation(final String query, int start_index) {
		// A null or empty query returns before any dialog is opened, so no progress dialog is left
		// showing.
		if (query == null || query.isEmpty()) {
			return;
		}		
		DialogManager.showProgressDialog(getActivity(), null,  JStringUtil.getString("realtimeLoadingMsg_" + lang));
		mLandmarkStartIndex = start_index;
		MalangAPI.getTmapPoiInformation(query, start_index, MAX_REQUEST_LANDMARK_COUNT, new RequestCallback<List<TmapPoi>>() {
			@Override
			public void onResponse(List<TmapPoi> tmapPoiList) {
				try {
					// A non-empty result saves the query as a "landmark:query" history entry for
					// this city. It is inserted if new and updated otherwise.
					if (tmapPoiList.size() > 0) {
						SearchDataStore storage = new SearchDataStore(getActivity(), "search.db");
						String QueryCode = "landmark:" + query;
						Favorate temp = new Favorate();
						temp.setStation_code(QueryCode);
						temp.setCityText(city_lang);
						if (!storage.getHasFavorateWithCode(QueryCode, city_lang)) {
							storage.putFavorateInThisStation(temp);
						} else {
							storage.updateFavorateInThisStation(temp);
						}
						
						// Only the first page resets the landmark lists and adds the footer, and
						// the footer only if none is attached. Later pages append to what is
						// already there.
						if (start_index == 0) {
							mLandmarkQuery = query;
							searchLandmark.clear();
							searchLandmarkData.clear();		
							if (stationInfoListView != null && stationInfoListView.getFooterViewsCount() == 0) {
								stationinfoFooterView = View.inflate(getActivity(), R.layout.search_landmark_footer_cell, null);
								stationinfoFooterView.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										requestLandmarkInformation(mLandmarkQuery, mLandmarkStartIndex + MAX_REQUEST_LANDMARK_COUNT);
									}
								});
								TextView moreResultsTextView = (TextView)stationinfoFooterView.findViewById(R.id.tv_subway_v2_search_more_results);
								moreResultsTextView.setText(JStringUtil.getString("see_more_results_" + lang));
								stationInfoListView.addFooterView(stationinfoFooterView);
							}
						}					
						for (int i = 0; i < tmapPoiList.size(); i++) {
							TmapPoi tmapPoi = tmapPoiList.get(i);													
							JihachulData data = new JihachulData();
							// The index is the list size before the add, so numbering continues
							// across pages. With five POIs already loaded, the first POI of the
							// second page gets index 5.
							data.setCode("poi:" + tmapPoi.getName() + ":" + searchLandmarkData.size());
							searchLandmark.add(data);		
							searchLandmarkData.add(tmapPoi);
						}										
						// The shown list becomes stations plus landmarks. Route history is left
						// out while landmark results are shown.
						searchItem.clear();					
						searchItem.addAll(searchStation);				
						searchItem.addAll(searchLandmark);		
					} else {
						// Only an empty first page shows the toast. An empty later page just ends
						// paging through the footer check below.
						if (start_index == 0) {
							ToastUtil.Show(JStringUtil.getString("no_additional_result_is_available_" + lang));
						}
					}	
					// Fewer results than the page size means there are no more pages. Three
					// results, for example, remove the footer, while a full page of five keeps it
					// for another request.
					if (tmapPoiList.size() < MAX_REQUEST_LANDMARK_COUNT && stationInfoListView != null && stationInfoListView.getFooterViewsCount() > 0) {
						stationInfoListView.removeFooterView(stationinfoFooterView);
						stationinfoFooterView = null;
					}
					// Only an existing adapter is refreshed here; this method never creates one.
					if (search_adapter != null) 
						search_adapter.notifyDataSetChanged();					
					DialogManager.closeAllProgressDialog();
				} catch (Exception e) {
					e.printStackTrace();
				}					
			}
			@Override
			public void onException(int id, Exception e) {
				try {		
					DialogManager.closeAllProgressDialog();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		
	}
	
	private void requestSearchSubwayExit(TmapPoi tmapPoi) { // 선택 Landmark 의 Tmap 을 이용하여 서버에서 역출구 정보를 가져 온다.
		// The exit search needs Google Play services. If they are unavailable, the platform's
		// error dialog is shown and no request or progress dialog is started.
		int errCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
		if (errCode != ConnectionResult.SUCCESS) {
			GooglePlayServicesUtil.getErrorDialog(errCode, getActivity(), 0).show();
			return;
		} 
		
		DialogManager.showProgressDialog(getActivity(), null,  JStringUtil.getString("realtimeLoadingMsg_" + lang));
		try {			
			// The city is sent as the part of city_lang before the first "_". The POI's front
			// coordinates are parsed from strings, and a value that is not a number throws. That
			// exception reaches the catch below, which closes the dialog.
			MalangAPI.searchSubwayExit(city_lang.split("_")[0], tmapPoi.getName(), Double.valueOf(tmapPoi.getFrontLat()), Double.valueOf(tmapPoi.getFrontLon()), 1.0, 
					new RequestCallback<List<SubwayExit>>() {
						@Override
						public void onResponse(List<SubwayExit> subwayExitList) {
							DialogManager.closeAllProgressDialog();
							if (subwayExitList.size() > 0) {
								ArrayList<SubwayExit> list = new ArrayList<SubwayExit>(subwayExitList);
								// Exits with the highest selected count come first.
								Collections.sort(list, new SelectedCountAscCompare());
								// Only one LandmarkFragment is opened at a time. It replaces the
								// content view under a fixed tag, so repeated responses do not
								// stack copies.
								if (getFragmentManager().findFragmentByTag("LandmarkFragment") == null) {
									FragmentTransaction  transaction = getFragmentManager().beginTransaction();
									transaction.replace(android.R.id.content, LandmarkFragment.newInstance(city_lang, lang, tmapPoi, list), "LandmarkFragment");
									// This commit does not throw if the response arrives after the
									// activity has saved its state, but in that case the
									// transaction may be lost on restore.
									transaction.commitAllowingStateLoss();
								}
							} else {
								ToastUtil.Show(JStringUtil.getString("no_exit_information_is_available_for_selected_area_" + lang));
							}
						}						
						@Override
						public void onException(int id, Exception e) {
							DialogManager.closeAllProgressDialog();
							ToastUtil.Show(JStringUtil.getString("no_exit_information_is_available_for_selected_area_" + lang));
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			DialogManager.closeAllProgressDialog();
		}
	}
	
	/**
	 * Draws each row as one of three layouts (station, route or landmark), chosen from the code's
	 * form. The adapter is also the click and long-click listener for rows and station buttons,
	 * with the view's tag carrying the row's data.
	 */
	public class SearchResultAdapter extends ArrayAdapter<JihachulData> implements View.OnClickListener, android.view.View.OnLongClickListener{
		public SearchResultAdapter(Context context, int textViewResourceId, ArrayList<JihachulData> objects) {
			super(context, textViewResourceId, objects);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Views are recycled, so every visibility and selection state below is set explicitly
			// on each call and never left from an earlier row.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.search_cell, parent, false);
			}
			try {
				v.setVisibility(View.VISIBLE);
				JihachulData jihachulData = getItem(position);
				LinearLayout stationLayout = (LinearLayout)v.findViewById(R.id.ll_subway_v2_bookmark_cell_station);
				LinearLayout routeLayout = (LinearLayout)v.findViewById(R.id.ll_subway_v2_bookmark_cell_route);
				LinearLayout landmarkLayout = (LinearLayout)v.findViewById(R.id.ll_subway_v2_bookmark_cell_landmark);
				View dividerView = v.findViewById(R.id.view_subway_v2_search_list_line_divider);
				TextView stationInfoTextView = (TextView)v.findViewById(R.id.stationInfoText);
				TextView pathInfoTextView = (TextView)v.findViewById(R.id.pathInfoText);
				TextView landmarkInfoTextView = (TextView)v.findViewById(R.id.landmarkInfoText);
				stationInfoTextView.setText(JStringUtil.getString("search_station_" + lang));
				pathInfoTextView.setText(JStringUtil.getString("search_route_" + lang));
				landmarkInfoTextView.setText(JStringUtil.getString("setting_area_" + lang));			
				// All section headers start hidden, with a divider shown. A header replaces the
				// divider only on the first row of its section.
				stationInfoTextView.setVisibility(View.GONE);
				pathInfoTextView.setVisibility(View.GONE);
				landmarkInfoTextView.setVisibility(View.GONE);
				dividerView.setVisibility(View.VISIBLE);
				
				if (jihachulData.getCode().startsWith("route:")) { // 이전 검색 내역이 경로 일때 처리		
					stationLayout.setVisibility(View.GONE);
					routeLayout.setVisibility(View.VISIBLE);
					landmarkLayout.setVisibility(View.GONE);
					if (position == 0) {
						dividerView.setVisibility(View.GONE);
						pathInfoTextView.setVisibility(View.VISIBLE);
					} else {
						// Routes begin right after the stations. For example, with 3 stations, 2
						// routes and 1 landmark, searchItem has 6 rows, and the route header goes
						// on position 6 - 2 - 1 = 3.
						if (position == searchItem.size() - searchPath.size() - searchLandmark.size()) {
							dividerView.setVisibility(View.GONE);
							pathInfoTextView.setVisibility(View.VISIBLE);
						}
					}
					
					TextView tv_subway_v2_bookmark_cell_route_start_title = (TextView)v.findViewById(R.id.tv_subway_v2_bookmark_cell_route_start_title);
					tv_subway_v2_bookmark_cell_route_start_title.setText(JStringUtil.getString("current_" + lang));
					
					ImageView iv_subway_v2_bookmark_cell_route_start_linemark = (ImageView)v.findViewById(R.id.iv_subway_v2_bookmark_cell_route_start_linemark);
					TextView tv_subway_v2_bookmark_cell_route_start_station_name = (TextView)v.findViewById(R.id.tv_subway_v2_bookmark_cell_route_start_station_name);
					
					TextView tv_subway_v2_bookmark_cell_route_stop_title = (TextView)v.findViewById(R.id.tv_subway_v2_bookmark_cell_route_stop_title);
					tv_subway_v2_bookmark_cell_route_stop_title.setText(JStringUtil.getString("stopover_" + lang));
					ImageView iv_subway_v2_bookmark_cell_route_stop_linemark = (ImageView)v.findViewById(R.id.iv_subway_v2_bookmark_cell_route_stop_linemark);
					TextView tv_subway_v2_bookmark_cell_route_stop_station_name = (TextView)v.findViewById(R.id.tv_subway_v2_bookmark_cell_route_stop_station_name);
					
					TextView tv_subway_v2_bookmark_cell_route_end_title = (TextView)v.findViewById(R.id.tv_subway_v2_bookmark_cell_route_end_title);
					tv_subway_v2_bookmark_cell_route_end_title.setText(JStringUtil.getString("destination_" + lang));
					ImageView iv_subway_v2_bookmark_cell_route_end_linemark = (ImageView)v.findViewById(R.id.iv_subway_v2_bookmark_cell_route_end_linemark);
					TextView tv_subway_v2_bookmark_cell_route_end_station_name = (TextView)v.findViewById(R.id.tv_subway_v2_bookmark_cell_route_end_station_name);								
					
					String splitText[] = jihachulData.getCode().split(":");
					
					// The line icon and name for each endpoint come from the station code fields
					// of the route code itself, not from a stored JihachulData.
					iv_subway_v2_bookmark_cell_route_start_linemark.setImageResource(JLineMarks.getLineMarkResourceNormal(city_lang, getStation_codeForLineKr(JStringUtil.RapidCodeToNormalCode(splitText[1]))));					
					tv_subway_v2_bookmark_cell_route_start_station_name.setText(getStation_codeForName(splitText[1]));
					tv_subway_v2_bookmark_cell_route_start_station_name.setSelected(true);
					
					LinearLayout ll_subway_v2_bookmark_cell_route_stop = (LinearLayout)v.findViewById(R.id.ll_subway_v2_bookmark_cell_route_stop);						
					if (splitText.length > 3) { // 중간 정거장까지 있음. (출발지, 경유지, 도착지)					
						tv_subway_v2_bookmark_cell_route_stop_title.setVisibility(View.VISIBLE);
						ll_subway_v2_bookmark_cell_route_stop.setVisibility(View.VISIBLE);
						iv_subway_v2_bookmark_cell_route_stop_linemark.setImageResource(JLineMarks.getLineMarkResourceNormal(city_lang, getStation_codeForLineKr(JStringUtil.RapidCodeToNormalCode(splitText[2]))));				
						tv_subway_v2_bookmark_cell_route_stop_station_name.setText(getStation_codeForName(splitText[2]));
						tv_subway_v2_bookmark_cell_route_stop_station_name.setSelected(true);
					} else { // 중간 정거장 없음. (출발지, 도착지)		
						tv_subway_v2_bookmark_cell_route_stop_title.setVisibility(View.GONE);
						ll_subway_v2_bookmark_cell_route_stop.setVisibility(View.GONE);
					}							
					// The last field is always the destination, for both the three-part and
					// four-part route forms.
					iv_subway_v2_bookmark_cell_route_end_linemark.setImageResource(JLineMarks.getLineMarkResourceNormal(city_lang, getStation_codeForLineKr(JStringUtil.RapidCodeToNormalCode(splitText[splitText.length - 1]))));						
					tv_subway_v2_bookmark_cell_route_end_station_name.setText(getStation_codeForName(splitText[splitText.length - 1]));
					tv_subway_v2_bookmark_cell_route_end_station_name.setSelected(true);
					
				} else if (jihachulData.getCode().contains("landmark") || jihachulData.getCode().contains("poi")) {
					stationLayout.setVisibility(View.GONE);
					routeLayout.setVisibility(View.GONE);
					landmarkLayout.setVisibility(View.VISIBLE);
					if (position == 0) {
						dividerView.setVisibility(View.GONE);
						landmarkInfoTextView.setVisibility(View.VISIBLE);
					} else {
						// Landmarks are the last section. With 6 rows of which 1 is a landmark,
						// the landmark header goes on position 5.
						if (position == searchItem.size() - searchLandmark.size()) {
							dividerView.setVisibility(View.GONE);
							landmarkInfoTextView.setVisibility(View.VISIBLE);
						}
					}				
					TextView tv_subway_v2_bookmark_cell_landmark_name = (TextView)v.findViewById(R.id.tv_subway_v2_bookmark_cell_landmark_name);
					ImageView iv_subway_v2_bookmark_cell_landmark_mark = (ImageView)v.findViewById(R.id.iv_subway_v2_bookmark_cell_landmark_mark);
					TextView tv_subway_v2_bookmark_cell_landmark_address = (TextView)v.findViewById(R.id.tv_subway_v2_bookmark_cell_landmark_address);
					
					String splitText[] = jihachulData.getCode().split(":");
					// A saved query ("landmark:text") shows just its text. A POI row also shows
					// the marker icon and the address looked up by its index.
					if (splitText[0].contains("landmark")) {
						iv_subway_v2_bookmark_cell_landmark_mark.setVisibility(View.GONE);
						tv_subway_v2_bookmark_cell_landmark_address.setVisibility(View.GONE);
						tv_subway_v2_bookmark_cell_landmark_name.setText(splitText[1]);						
					} else {
						iv_subway_v2_bookmark_cell_landmark_mark.setVisibility(View.VISIBLE);
						tv_subway_v2_bookmark_cell_landmark_address.setVisibility(View.VISIBLE);
						tv_subway_v2_bookmark_cell_landmark_name.setText(splitText[1]);	
						int index = Integer.valueOf(splitText[2]);
						tv_subway_v2_bookmark_cell_landmark_address.setText(searchLandmarkData.get(index).getAddress());
					}					
				} else { // 이전 검색 내역이 지하철역 일때 처리	
					stationLayout.setVisibility(View.VISIBLE);
					routeLayout.setVisibility(View.GONE);
					landmarkLayout.setVisibility(View.GONE);
					
					if (position == 0) {
						dividerView.setVisibility(View.GONE);
						stationInfoTextView.setVisibility(View.VISIBLE);
					}
					
					ImageView imageView = (ImageView)v.findViewById(R.id.tv_subway_v2_bookmark_cell_station_linemark);
					TextView stationNameTextView = (TextView)v.findViewById(R.id.tv_subway_v2_bookmark_cell_station_name);
					TextView stationCodeTextView = (TextView)v.findViewById(R.id.tv_subway_v2_bookmark_cell_station_code);
					
					imageView.setImageResource(JLineMarks.getLineMarkResourceNormal(city_lang, jihachulData.getLine()));					
					// A missing real code is replaced with the localized "None" text in the data
					// object itself, so the replacement stays on that object after this call.
					if (!StringUtil.isValidString(jihachulData.getReal_code())) {
						jihachulData.setReal_code(JStringUtil.getString("None_" + lang));
					}
					// When lang is "k", the sub-name is added to the name and the code stands
					// alone. Any other language shows the localized name, with the default name
					// and code beneath it.
					if ("k".equalsIgnoreCase(lang)) {
						if (StringUtil.isValidString(jihachulData.getSubName())) {
							stationNameTextView.setText(jihachulData.getName(lang) + " (" + jihachulData.getSubName() + ")");
						} else {
							stationNameTextView.setText(jihachulData.getName(lang));
						}
						stationCodeTextView.setText("(" + jihachulData.getReal_code() + ")");
					} else {
						stationNameTextView.setText(jihachulData.getName(lang));
						stationCodeTextView.setText(jihachulData.getName() + " (" + jihachulData.getReal_code() + ")");
					}
					stationNameTextView.setSelected(true);
					stationCodeTextView.setSelected(true);		

					Button startbutton = (Button)v.findViewById(R.id.btn_subway_v2_search_cell_start);
					Button stopbybutton = (Button)v.findViewById(R.id.btn_subway_v2_search_cell_stopby);
					Button arrivebutton = (Button)v.findViewById(R.id.btn_subway_v2_search_cell_arrive);
					
					// Button backgrounds are looked up by a name built from lang. getIdentifier
					// returns 0 when no drawable has that name.
					startbutton.setBackgroundResource(jihachul.getContext().getResources().getIdentifier
							("subway_btn_start_"+lang+"_xml" , "drawable", jihachul.getContext().getPackageName()));
					stopbybutton.setBackgroundResource(jihachul.getContext().getResources().getIdentifier
							("subway_btn_stopby_"+lang+"_xml" , "drawable", jihachul.getContext().getPackageName()));
					arrivebutton.setBackgroundResource(jihachul.getContext().getResources().getIdentifier
							("subway_btn_arrive_"+lang+"_xml" , "drawable", jihachul.getContext().getPackageName()));
					
					startbutton.setOnClickListener(this);
					stopbybutton.setOnClickListener(this);
					arrivebutton.setOnClickListener(this);
					// The tag carries the row's station to onClick, which tells the three buttons
					// apart by view id.
					startbutton.setTag(jihachulData);
					stopbybutton.setTag(jihachulData);
					arrivebutton.setTag(jihachulData);
					
					// 이전에 선택한 버튼 유지 설정.
					if (startData != null && startData.getCode().equals(jihachulData.getCode()))
						startbutton.setSelected(true);
					else
						startbutton.setSelected(false);
					
					if (stopByData != null && stopByData.getCode().equals(jihachulData.getCode()))
						stopbybutton.setSelected(true);	
				    else
				    	stopbybutton.setSelected(false);	

					if (arriveData != null && arriveData.getCode().equals(jihachulData.getCode()))
						arrivebutton.setSelected(true);		
				    else
				    	arrivebutton.setSelected(false);
				}	
				// The whole row is tagged too. A tap goes to the default branch of onClick, and a
				// long press opens the delete dialog.
				v.setTag(jihachulData);
				v.setOnClickListener(this);
				v.setOnLongClickListener(this);	
				return v;
			} catch (Exception e) {
				// A row that fails to bind is hidden instead of breaking the list.
				v.setVisibility(View.GONE);
				return v;
			}
		}
		@Override
		public boolean onLongClick(View v) {
			// Any row kind can be long-pressed, including unsaved POI rows. Returning true
			// consumes the event, so no click follows it.
			JihachulData jihachulData = (JihachulData)v.getTag();
			removeFavoData(jihachulData);
			return true;
		}

		@Override
		public void onClick(View v) {		
			JihachulData jihachulData = (JihachulData)v.getTag();
			switch(v.getId())
			{
				case R.id.btn_subway_v2_search_cell_start:
					isDataChanged = true;
					v.setSelected(!v.isSelected());
					if (v.isSelected()) {
						startData = jihachulData;
						if (stopByData != null && startData != null && startData.getCode().equals(stopByData.getCode()))
							stopByData = null;
						if (arriveData != null && startData != null && startData.getCode().equals(arriveData.getCode()))
							arriveData = null;	
						ToastUtil.Show(JStringUtil.getString("designated_as_a_departing_staiton_" + lang));
					} else {
						startData = null;
					}
					// Refreshing the whole list redraws the other rows so their buttons drop any
					// role this press just cleared.
					notifyDataSetChanged();
					break;
				case R.id.btn_subway_v2_search_cell_stopby:
					isDataChanged = true;
					v.setSelected(!v.isSelected());
					if (v.isSelected()) {
						stopByData = jihachulData;	
						if (startData != null && stopByData != null && stopByData.getCode().equals(startData.getCode()))
							startData = null;
						if (arriveData != null && stopByData != null && stopByData.getCode().equals(arriveData.getCode()))
							arriveData = null;	
						ToastUtil.Show(JStringUtil.getString("designated_as_a_interval_station_" + lang));
					} else {
						stopByData = null;
					}
					notifyDataSetChanged();
					break;
				case R.id.btn_subway_v2_search_cell_arrive:
					isDataChanged = true;
					v.setSelected(!v.isSelected());
					if (v.isSelected()) {
						arriveData = jihachulData;
						if (startData != null && arriveData != null && arriveData.getCode().equals(startData.getCode()))
							startData = null;
						if (stopByData != null && arriveData != null && arriveData.getCode().equals(stopByData.getCode()))
							stopByData = null;
						ToastUtil.Show(JStringUtil.getString("designated_as_a_arrival_station_" + lang));
					} else {
						arriveData = null;
					}
					notifyDataSetChanged();
					break;
				default:
					// A row tap hands its result back through returnResult. The flag is cleared
					// first so that onDestroyView, when it runs, does not also send a SHORTCUT
					// result.
					isDataChanged = false;
					addHistory(jihachulData);
					returnResult(jihachulData);
					break;
				}
		}
	}	
	
	private class SelectedCountAscCompare implements Comparator<SubwayExit> {
		/**
		 * Sorts by selected count, higher counts first. Collections.sort is stable, so exits with
		 * equal counts keep the server's order.
		 */
		public int compare(SubwayExit arg0, SubwayExit arg1) {
			if (arg0.getSelectedCount() > arg1.getSelectedCount())
				return -1;
			else if (arg0.getSelectedCount() < arg1.getSelectedCount())
				return 1;
			else
				return 0;
		}
	}
	
}
