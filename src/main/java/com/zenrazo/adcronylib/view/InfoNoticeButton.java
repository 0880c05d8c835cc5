package com.zenrazo.adcronylib.view;

import android.content.Context;
import android.widget.ImageButton;

public class InfoNoticeButton extends ImageButton {

	/**
	 * True while the first image is shown. It is false until setState is called.
	 */
	private boolean state;
	
	public InfoNoticeButton(Context context) {
		super(context);
	}
	
	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}
}
