/*
 * Resizes the dialog window of a JDialogFragment-based dialog once the activity exists. Tablet
 * builds get a fixed dimension width with content height; other builds fill the screen with no
 * margins and use the DialogAnimationInBottom window animation.
 */
package com.ixlalix.jihachul.fragment;

import android.os.Bundle;
import android.view.WindowManager;

import com.ixlalix.jihachul.R;

public class ActivityDialogFragment extends JDialogFragment{
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The parent's own window layout runs inside this call, so the attributes set below come
		// later and replace its width, height and margins.
		super.onActivityCreated(savedInstanceState);
		onConfigurationChanged(getResources().getConfiguration());
		
		setDialogForm();
	}
	
	private void setDialogForm() {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(getDialog().getWindow().getAttributes());
		
		if (getString(R.string.screen_type).equals("tablet")) {
			params.width = getResources().getDimensionPixelSize(R.dimen.dialog_size);
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}else{
			
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;

			params.horizontalMargin = 0.0f;
			params.verticalMargin = 0.0f;
			
			params.windowAnimations = R.style.DialogAnimationInBottom;
		}
		
		getDialog().getWindow().setAttributes(params);
	};
	
}
