/*
 * Base dialog fragment that picks its theme and window size from the screen_type string resource,
 * then wires the optional close, back and done buttons it finds by id in a subclass layout.
 * onCreate chooses the style, and onViewCreated passes the view to the Initialize hook.
 * onActivityCreated then sizes the window from the arguments Bundle and sets up the buttons.
 * Subclasses also get a cached lookup from station code to name, backed by a per-city database
 * file.
 */
package com.ixlalix.jihachul.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.util.BackgroundUtil;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.StringUtil;
import com.ixlalix.jihachul.util.ViewRecycleManager;

import java.util.HashMap;
import java.util.Map;

public class JDialogFragment extends DialogFragment{
	
	private final String TAG = "JDialogFragment";
	
	/**
	 * Keys of the arguments Bundle; setDialogForm copies the ANIMATION and GRAVITY ints into the
	 * window attributes when they are present.
	 */
	public static final String ANIMATION = "ANIMATION";
	public static final String GRAVITY = "GRAVITY";
	public static final String HEIGHT = "HEIGHT";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IdLog.i(TAG, "다이얼로그 tag : " + getTag());
		
		// Only the exact value "tablet" selects the framework light dialog theme; any other value
		// falls through to the borderless phone style.
		if (getString(R.string.screen_type).equals("tablet")) {
			setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog);
			IdLog.i(TAG, "Tablet 스타일 적용");
			
		} else {
			setStyle(STYLE_NO_TITLE, R.style.DialogNoBorder);
			IdLog.i(TAG, "Phone 스타일 적용");
			
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Initialize runs before super.onViewCreated so subclass setup is in place first; with a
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
		// Every button setter dereferences getView(), so the whole setup is skipped for a dialog
		// without a content view.
		if(getView() != null){
			onConfigurationChanged(getResources().getConfiguration());
			setDialogForm();
			setCloseButton();
			setBackButton();
			setDoneButton();
		}
	}
	
	/**
	 * The close button is optional: layouts without the closeButton id get null here and nothing
	 * is wired.
	 */
	private void setCloseButton(){
		Button buttonClose = (Button)getView().findViewById(R.id.closeButton);
		
		if(buttonClose != null){
			
			buttonClose.setBackgroundResource(R.drawable.subway_sub_icon_cancel);
			buttonClose.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Dismissing needs a live dialog; without one the click only does nothing.
					if(getDialog() != null){
						getDialog().dismiss();
						IdLog.i(TAG, "닫기버튼 누름");
					}
					
				}
			});
			
			IdLog.i(TAG, "닫기 버튼 설정 완료");
		}
	}
	
	/**
	 * The back button behaves like close, dismissing the dialog, but gets a two-state background
	 * sized by route_normal_icon_size.
	 */
	private void setBackButton(){
		Button buttonBack = (Button)getView().findViewById(R.id.backButton);
		
		if(buttonBack != null){
			BackgroundUtil.setButtonBackground(buttonBack, R.raw.back01, R.raw.back02
					, getResources().getDimensionPixelSize(R.dimen.route_normal_icon_size));
			
			buttonBack.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(getDialog() != null){
						getDialog().dismiss();
						IdLog.i(TAG, "뒤로버튼 누름");
					}
				}
			});
			
			IdLog.i(TAG, "뒤로가기 버튼 설정 완료");
		}
	}
	
	private void setDoneButton(){
		// The done button only gets its check icon here; no click listener is set on it.
		Button buttonDone = (Button)getView().findViewById(R.id.doneButton);
		
		if(buttonDone != null){
			buttonDone.setBackgroundResource(R.drawable.subway_sub_icon_check);
			IdLog.i(TAG, "완료 버튼 설정 완료");
		}
		
	}
	
	private void setDialogForm(){
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// Starting from a copy of the current attributes keeps every field not changed below.
		params.copyFrom(getDialog().getWindow().getAttributes());
		
		if (getString(R.string.screen_type).equals("tablet")) {
			
			int dialog_width = getActivity().getResources().getDimensionPixelSize(R.dimen.dialog_size);
			int screen_width = getActivity().getWindow().getDecorView().getWidth();
			
			// With dialog_size 600px, an 800px decor view yields a 600px window; a 500px one keeps
			// the copied width.
			if(screen_width >= dialog_width){
				
				params.width = dialog_width;
				
			}
		}else{
			params.width = getActivity().getWindow().getDecorView().getWidth();
		}
		
		params.horizontalMargin = 0.0f;
		params.verticalMargin = 0.0f;
		
		// Arguments must be set before this runs, since containsKey is called on getArguments()
		// directly.
		if(getArguments().containsKey(ANIMATION)){
			params.windowAnimations = getArguments().getInt(ANIMATION);
		}
		
		if(getArguments().containsKey(GRAVITY)){
			params.gravity = getArguments().getInt(GRAVITY);
		}
		
		getDialog().getWindow().setAttributes(params);
		IdLog.i(TAG, "다이얼로그 모양 변형");
	}
	
	@Override
	public void onDestroyView() {
		// The view tree is handed to the recycler before the superclass releases the view.
		ViewRecycleManager.recycleView(getView());
		super.onDestroyView();
	}
	
	/**
	 * Per-instance cache of station code to display name, created on the first successful lookup;
	 * failed lookups are not stored, so they hit the database again on each call.
	 */
	private Map<String, String> nameMap = null;
	protected String getStation_codeForName(String sharedStationCode) {
    	
    	if (nameMap != null && nameMap.containsKey(sharedStationCode)) {
    		return nameMap.get(sharedStationCode);
    	}else if(StringUtil.isValidString(sharedStationCode)){
    		// The database file is named from the CITY_TEXT argument plus ".zdb", for example
    		// "Seoul" opens "Seoul.zdb", and a new store object is built on every cache miss.
    		ZModeDataBase_Store findDB = new ZModeDataBase_Store(getActivity(), getArguments().getString("CITY_TEXT") + ".zdb");
    		
    		JihachulData jihachulData = findDB.getJihachulForStationCode(sharedStationCode);
    		// The name is read in the language given by the LANG argument; a missing record or an
    		// invalid name falls through to the empty result.
    		if (jihachulData != null && StringUtil.isValidString(jihachulData.getName(getArguments().getString("LANG")))) {
    			if (nameMap == null) {
    				nameMap = new HashMap<String, String>();
				}
				nameMap.put(sharedStationCode, jihachulData.getName(getArguments().getString("LANG")));
				
				return jihachulData.getName(getArguments().getString("LANG"));
			}
    		
    	}
    	
    	// An empty string covers invalid codes, unknown stations and stations without a usable
    	// name.
    	return "";
    }

	
}
