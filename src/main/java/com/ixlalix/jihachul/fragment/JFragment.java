/*
 * Base fragment for subway screens. It passes the created view to an Initialize hook, sets the
 * root to a fixed width on tablet builds, recycles the view on destroy, and offers station-code
 * lookups. Each lookup opens the city database named by the CITY_TEXT argument, reads one station
 * record and stores the derived string in its own lazily created map. Repeated calls for the same
 * code then skip the database.
 */
package com.ixlalix.jihachul.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.util.StringUtil;
import com.ixlalix.jihachul.util.ViewRecycleManager;

import java.util.HashMap;
import java.util.Map;

public class JFragment extends Fragment{
	
	/**
	 * getClass() gives the runtime subclass, so the tag carries the concrete fragment's simple
	 * name.
	 */
	private final String TAG = getClass().getSimpleName();
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Initialize runs before super.onViewCreated so subclasses bind their views first; with a
		// null view both are skipped.
		if(view != null){
			Initialize(view);
			super.onViewCreated(view, savedInstanceState);
		}
	}
	
	protected void Initialize(View view){
		
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(getView() != null){
			// Only tablet builds narrow the root view to the dialog_size dimension; phone builds
			// keep the layout's own width.
			if (getString(R.string.screen_type).equals("tablet")) {
				ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
				
				// Layout params can be null when the root has none assigned; in that case the
				// width stays as laid out.
				if(layoutParams != null){
					layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dialog_size);
					getView().setLayoutParams(layoutParams);
					
				}
				
			}
			
			// Feeding the current configuration through onConfigurationChanged lets subclass
			// handling for it also run once at startup.
			onConfigurationChanged(getResources().getConfiguration());
		}
	}
	
	
	@Override
	public void onDestroyView() {
		ViewRecycleManager.recycleView(getView());
		super.onDestroyView();
    }
	/**
	 * Cache of station code to name in the LANG language; only successful lookups are stored.
	 */
	private Map<String, String> nameMap = null;
	
	protected String getStation_codeForName(String sharedStationCode) {
    	
    	if (nameMap != null && nameMap.containsKey(sharedStationCode)) {
    		return nameMap.get(sharedStationCode);
    	}else if(StringUtil.isValidString(sharedStationCode)){
    		// The per-city file name is CITY_TEXT plus ".zdb", and a new store is built on every
    		// cache miss.
    		ZModeDataBase_Store findDB = new ZModeDataBase_Store(getActivity(), getArguments().getString("CITY_TEXT") + ".zdb");
    		
    		JihachulData jihachulData = findDB.getJihachulForStationCode(sharedStationCode);
    		if (jihachulData != null && StringUtil.isValidString(jihachulData.getName(getArguments().getString("LANG")))) {
    			if (nameMap == null) {
    				nameMap = new HashMap<String, String>();
				}
				nameMap.put(sharedStationCode, jihachulData.getName(getArguments().getString("LANG")));
				
				return jihachulData.getName(getArguments().getString("LANG"));
			}
    		
    	}
    	
    	// An empty string is returned for invalid codes, unknown stations or names that fail the
    	// validity check.
    	return "";
    }
	
	/**
	 * Separate cache from nameMap, holding line names in the LANG language keyed by station code.
	 */
	private Map<String, String> lineNamMap = null;
	
	protected String getStation_codeForLine(String sharedStationCode) {
    	
    	if (lineNamMap != null && lineNamMap.containsKey(sharedStationCode)) {
    		return lineNamMap.get(sharedStationCode);
    	}else if(StringUtil.isValidString(sharedStationCode)){
    		ZModeDataBase_Store findDB = new ZModeDataBase_Store(getActivity(), getArguments().getString("CITY_TEXT") + ".zdb");
    		
    		JihachulData jihachulData = findDB.getJihachulForStationCode(sharedStationCode);
    		// A record whose localized line name is invalid is not cached, so that code is looked
    		// up again next time.
    		if (jihachulData != null && StringUtil.isValidString(jihachulData.getLineName(getArguments().getString("LANG")))) {
    			if (lineNamMap == null) {
    				lineNamMap = new HashMap<String, String>();
				}
				lineNamMap.put(sharedStationCode, jihachulData.getLineName(getArguments().getString("LANG")));
				
				return jihachulData.getLineName(getArguments().getString("LANG"));
			}
    		
    	}
    	
    	return "";
    }
	/**
	 * Cache for the line value read with no language argument, kept apart from the localized
	 * line-name cache.
	 */
	private Map<String, String> lineNamMapKr = null;
	
	protected String getStation_codeForLineKr(String sharedStationCode) {
    	
    	if (lineNamMapKr != null && lineNamMapKr.containsKey(sharedStationCode)) {
    		return lineNamMapKr.get(sharedStationCode);
    	}else if(StringUtil.isValidString(sharedStationCode)){
    		ZModeDataBase_Store findDB = new ZModeDataBase_Store(getActivity(), getArguments().getString("CITY_TEXT") + ".zdb");
    		
    		JihachulData jihachulData = findDB.getJihachulForStationCode(sharedStationCode);
    		// Unlike getStation_codeForLine, this check and the stored value use getLine(), which
    		// ignores the LANG argument.
    		if (jihachulData != null && StringUtil.isValidString(jihachulData.getLine())) {
    			if (lineNamMapKr == null) {
    				lineNamMapKr = new HashMap<String, String>();
				}
				lineNamMapKr.put(sharedStationCode, jihachulData.getLine());
				
				return jihachulData.getLine();
			}
    		
    	}
    	return "";
    }
	
	/**
	 * Cache of the shortened line label per station code, filled only when the record has a valid
	 * line.
	 */
	private Map<String, String> mixedMap = null;
	
	/**
	 * Shortens the station's line into a compact label, for example "3 Line" becomes "3" and
	 * "Airport Express" becomes "Airport"; results are cached per code.
	 */
	protected String getStation_codeForMixedLine(String sharedStationCode) {
		
		if (mixedMap != null && mixedMap.containsKey(sharedStationCode)) {
			return mixedMap.get(sharedStationCode);
		} else if (StringUtil.isValidString(sharedStationCode)) {
			String lineName;
			ZModeDataBase_Store findDB = new ZModeDataBase_Store(getActivity(), getArguments().getString("CITY_TEXT") + ".zdb");
			
			JihachulData jihachulData = findDB.getJihachulForStationCode(sharedStationCode);
			if (jihachulData != null && StringUtil.isValidString(jihachulData.getLine())) {
				
				// numbered lines keep only the leading digit, others keep their first word
				if (Character.isDigit(jihachulData.getLine().charAt(0))) {
					lineName = jihachulData.getLine().substring(0, 1);
				} else {
					
					lineName = jihachulData.getLine();
					// The contains check runs on the trimmed text, but the cut uses the first
					// space of the untrimmed line.
					if (lineName.trim().contains(" ")) {
						lineName = lineName.substring(0, lineName.indexOf(" "));
					}
				}
				
				if (mixedMap == null) {
					mixedMap = new HashMap<String, String>();
				}
				mixedMap.put(sharedStationCode, lineName);
				
				return lineName;
			}
			
		}
		// An empty string covers invalid codes, unknown stations and records whose line fails the
		// validity check.
		return "";
	}
	
}
