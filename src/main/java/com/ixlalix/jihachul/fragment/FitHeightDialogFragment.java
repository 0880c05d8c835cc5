/*
 * Shows a dialog with no title area in the DialogNoBorder style, then, once the host activity
 * exists, makes its window take the full available height while keeping its other window
 * attributes.
 */
package com.ixlalix.jihachul.fragment;

import android.os.Bundle;
import android.view.WindowManager;

import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.base.BaseDialogFragment;

public class FitHeightDialogFragment extends BaseDialogFragment
{
	
	public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogNoBorder);
    }
  
  
  @Override
public void onActivityCreated(Bundle savedInstanceState) 
  {
      super.onActivityCreated(savedInstanceState);
      //dialog of the display to ever change in the height.
      final int MATCH_PARENT = -1;
      WindowManager.LayoutParams layoutParams;
      layoutParams = new WindowManager.LayoutParams();
      layoutParams.copyFrom( getDialog().getWindow().getAttributes() );
      layoutParams.height = MATCH_PARENT;
      getDialog().getWindow().setAttributes(layoutParams);
  }
}
