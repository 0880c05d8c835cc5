/*
 * Shows an event detail screen as either a web page loaded from a URL or a static drawable, with
 * an optional title header. newInstance packs the title, URL and drawable id into the arguments,
 * and onViewCreated reads them back, picks the header and content views and wires the close
 * actions to onBackPressed. onBackPressed removes the fragment in its own transaction.
 * onDestroyView hands the view to ViewRecycleManager before the fragment tears down.
 */
package com.ixlalix.jihachul.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.util.ViewRecycleManager;

public class MainEventDetailFragment extends Fragment implements View.OnClickListener {
	/**
	 * These start as null or 0 and are filled in onViewCreated; onSaveInstanceState writes all
	 * three back under the same keys the arguments use.
	 */
	private String mTitle = null;
	private String mUrl = null;
	private int mResourceId = 0;
	
	public static MainEventDetailFragment newInstance(String title, String url, int resourceId) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putInt("resourceId", resourceId);
		MainEventDetailFragment fragment = new MainEventDetailFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with no parent means layout params on the layout's root element are not
		// resolved against container; the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.fragment_event_detail, null, false);
		return view;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("title", mTitle);
		outState.putString("url", mUrl);
		outState.putInt("resourceId", mResourceId);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		if(savedInstanceState != null) {
			mTitle = savedInstanceState.getString("title");
			mUrl = savedInstanceState.getString("url");
			mResourceId = savedInstanceState.getInt("resourceId");
		}
		
		// Arguments are read after saved state, so whenever arguments exist they overwrite the
		// restored values; saved state only takes effect for an instance without arguments.
		if(getArguments() != null) {
			mTitle = getArguments().getString("title");
			mUrl = getArguments().getString("url");
			mResourceId = getArguments().getInt("resourceId");
		}
				
		RelativeLayout viewHeader = (RelativeLayout)view.findViewById(R.id.top_pannel_view);
		TextView tvTitle = (TextView)view.findViewById(R.id.tv_main_title);
		
		// With no title the header is hidden and a tap on its parent, which the cast requires to
		// be a LinearLayout, closes the fragment instead of the close button.
		if(mTitle == null) {
			viewHeader.setVisibility(View.GONE);
			LinearLayout layoutmain = (LinearLayout)viewHeader.getParent();
			layoutmain.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		} else {
			viewHeader.setVisibility(View.VISIBLE);
			tvTitle.setText(mTitle);
			
			View close = view.findViewById(R.id.closeButton);
			close.setOnClickListener(this);
		}
		
		
		ImageView eventImage = (ImageView)view.findViewById(R.id.iv_event_image_detail);
		WebView eventWeb = (WebView)view.findViewById(R.id.wv_event_web_detail);
		
		// A URL takes priority over the drawable id; with neither, both views keep the visibility
		// given by the layout.
		if(mUrl != null) {
			eventImage.setVisibility(View.GONE);
			eventWeb.setVisibility(View.VISIBLE);
			
			eventWeb.setWebChromeClient(new WebChromeClient());
			WebViewClient noticeViewClient = new WebViewClient();
			eventWeb.setWebViewClient(noticeViewClient);
			
			WebSettings mWebSetting = eventWeb.getSettings();
			mWebSetting.setJavaScriptEnabled(true);
			mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
			mWebSetting.setBuiltInZoomControls(false);
			mWebSetting.setSupportMultipleWindows(false);
			mWebSetting.setSupportZoom(false);
			mWebSetting.setBlockNetworkImage(false);
			mWebSetting.setLoadsImagesAutomatically(true);
			mWebSetting.setUseWideViewPort(false);
			// With LOAD_NO_CACHE, every load of the page is fetched from the network rather than
			// the WebView cache.
			mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
			
			eventWeb.loadUrl(mUrl);
			
		} else if(mResourceId != 0) {
			eventImage.setVisibility(View.VISIBLE);
			eventWeb.setVisibility(View.GONE);
			eventImage.setBackgroundResource(mResourceId);
			
		}
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.closeButton: {
				onBackPressed();
				break;
			}
		}
	}
	
	@Override
	public void onDestroyView() {
		// This runs before super so getView() still returns the view being torn down.
		ViewRecycleManager.recycleView(getView());
		super.onDestroyView();
	}
	
	public void onBackPressed() {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.remove(this);
		// Allowing state loss lets the removal run even after onSaveInstanceState, where a plain
		// commit would throw IllegalStateException.
		ft.commitAllowingStateLoss();
	}
}
