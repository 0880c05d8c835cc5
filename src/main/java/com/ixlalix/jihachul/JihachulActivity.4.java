package com.ixlalix.jihachul;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.ixlalix.jihachul.api.MalangAPI;
import com.ixlalix.jihachul.api.callback.RequestCallback;
import com.ixlalix.jihachul.api.scheme.News;
import com.ixlalix.jihachul.api.scheme.Notice;
import com.ixlalix.jihachul.base.BaseActivity;
import com.ixlalix.jihachul.download.BackGroundImageStore;
import com.ixlalix.jihachul.event.MainNotiEventView;
import com.ixlalix.jihachul.route.RouteDetailFragment;
import com.ixlalix.jihachul.routealarm.RouteDetailAlarmFragment;
import com.ixlalix.jihachul.routealarm.RouteDetailAlarmVO;
import com.ixlalix.jihachul.terms.AppTermsUtils;
import com.ixlalix.jihachul.util.DialogManager;
import com.ixlalix.jihachul.util.GoogleAnalyticsManager;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.ThreadPoolManager;
import java.util.ArrayList;
import java.util.Calendar;

public class JihachulActivity extends BaseActivity implements View.OnClickListener {
	
	private final String TAG = this.getClass().getSimpleName();
	
	public static boolean newUpdate = false;

	/**=====================<DATA 정의>=====================**/
	public String lang;
	public String city_lang;
	public long max_version;
	public String footer;

	public ArrayList<JihachulData> stationArray;
	private ArrayList<JihachulData> Stations;
	public JihachulData stopoverJihachul;
	public JihachulData startJihachul;
	public JihachulData stopJihachul;
	private int stationsIndex = 0;

	private RelativeLayout mainView;
	private ImageView startPin;
	private ImageView exitNumPin;
	private ImageView stopPin;
	private ImageView stopoverPin;
	public View routeInfoView;

	private MainNotiEventView mMainNotiEventView;
	private Handler mUpdateHandler = new Handler(Looper.getMainLooper());
	private Runnable mUpdateRunnable;
	private long mUpdateTimeMillis = -1;
	private ArrayList<News> mNewsArray = new ArrayList<News>();

	public void ClickStartStation(View view) {

		GoogleAnalyticsManager.logEvent(getBaseContext(), "Actionbox", "Home", "Arrival", null);

		JihachulData data = Stations.get(stationsIndex);
		closeStationTopPanelView();
		closeStationPanelView();
		// Tapping the current start station again clears the start and recalculates, which removes
		// any route on screen.
		if(startJihachul != null) {
			if(startJihachul.getName().equals(data.getName())) {
				startPin.setAnimation(RemovePinAnimation());
				mainView.removeView(startPin);
				startPin = null;
				startJihachul = null;
				StartPathCalculate();

				showMainMenu();
				return;
			}
		}
		// A station holds only one role, so it is taken off the destination or the stopover before
		// becoming the start. The exit pin belongs to the destination and is removed with it.
		if(stopJihachul != null) {
			if(stopJihachul.getName().equals(data.getName())) {
				stopPin.setAnimation(RemovePinAnimation());
				mainView.removeView(stopPin);
				stopPin = null;
				stopJihachul = null;

				showMainMenu();

				if(exitNumPin != null) {
					exitNumPin.setAnimation(RemovePinAnimation());
					mainView.removeView(exitNumPin);
					exitNumPin = null;
				}
			}
		}
		if(stopoverJihachul != null) {
			if(stopoverJihachul.getName().equals(data.getName())) {
				stopoverPin.setAnimation(RemovePinAnimation());
				mainView.removeView(stopoverPin);
				stopoverPin = null;
				stopoverJihachul = null;
			}
		}
		startJihachul = data;
		// An existing pin is animated to the new station rather than recreated.
		if(startPin == null) {
			startPin = new ImageView(getApplicationContext());
			startPin.setScaleType(ImageView.ScaleType.MATRIX);
			startPin.setImageResource(R.drawable.subway_map_pin_start);
			startPin.setScaleType(ImageView.ScaleType.MATRIX);
			startPin.setAnimation(MakePinAnimation());
			mainView.addView(startPin , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT));
				
		}else {
			ChangePinPositionAnimation(startPin, data);
		}
		setPinsPosition();
		StartPathCalculate();
	}
	public void ClickStopStation(View view) {

		GoogleAnalyticsManager.logEvent(getBaseContext(), "Actionbox", "Home", "Departure", null);

		JihachulData data = Stations.get(stationsIndex);
		closeStationTopPanelView();
		closeStationPanelView();
		// Any change of destination drops the exit pin, even when a different station is chosen.
		if(stopJihachul != null) {
			
			if(exitNumPin != null) {
				exitNumPin.setAnimation(RemovePinAnimation());
				mainView.removeView(exitNumPin);
				exitNumPin = null;
			}
			
			if(stopJihachul.getName().equals(data.getName())) {
				stopPin.setAnimation(RemovePinAnimation());
				mainView.removeView(stopPin);
				stopPin = null;
				stopJihachul = null;
				StartPathCalculate();
				showMainMenu();
				return;
			}
		}
		if(startJihachul != null) {
			if(startJihachul.getName().equals(data.getName())) {
				startPin.setAnimation(RemovePinAnimation());
				mainView.removeView(startPin);
				startPin = null;
				startJihachul = null;
				showMainMenu();
			}
		}
		if(stopoverJihachul != null) {
			if(stopoverJihachul.getName().equals(data.getName())) {
				stopoverPin.setAnimation(RemovePinAnimation());
				mainView.removeView(stopoverPin);
				stopoverPin = null;
				stopoverJihachul = null;
			}
		}
		stopJihachul = data;
		if(stopPin == null) {
			stopPin = new ImageView(getApplicationContext());
			stopPin.setScaleType(ImageView.ScaleType.MATRIX);
			stopPin.setImageResource(R.drawable.subway_map_pin_stop);
			stopPin.setScaleType(ImageView.ScaleType.MATRIX);
			stopPin.setAnimation(MakePinAnimation());
			mainView.addView(stopPin , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT));
				
		}else {
			ChangePinPositionAnimation(stopPin, data);
		}
		setPinsPosition();
		StartPathCalculate();
	}
	public void ClickStopoverStation(View view) {

		GoogleAnalyticsManager.logEvent(getBaseContext(), "Actionbox", "Home", "StopBy", null);

		JihachulData data = Stations.get(stationsIndex);
		closeStationTopPanelView();
		closeStationPanelView();
		// Tapping the current stopover again clears it and recalculates. Unlike start and
		// destination, this leaves the main menu as it is.
		if(stopoverJihachul != null) {
			if(stopoverJihachul.getName().equals(data.getName())) {
				stopoverPin.setAnimation(RemovePinAnimation());
				mainView.removeView(stopoverPin);
				stopoverPin = null;
				stopoverJihachul = null;
				StartPathCalculate();
				return;
			}
		}
		if(startJihachul != null) {
			if(startJihachul.getName().equals(data.getName())) {
				startPin.setAnimation(RemovePinAnimation());
				mainView.removeView(startPin);
				startPin = null;
				startJihachul = null;
			}
		}
		if(stopJihachul != null) {
			if(stopJihachul.getName().equals(data.getName())) {
				stopPin.setAnimation(RemovePinAnimation());
				mainView.removeView(stopPin);
				stopPin = null;
				stopJihachul = null;
				if(exitNumPin != null) {
					exitNumPin.setAnimation(RemovePinAnimation());
				 	mainView.removeView(exitNumPin);
					exitNumPin = null;
				}
			}
		}
		stopoverJihachul = data;
		if(stopoverPin == null) {
			stopoverPin = new ImageView(getApplicationContext());
			stopoverPin.setScaleType(ImageView.ScaleType.MATRIX);
			stopoverPin.setImageResource(R.drawable.subway_map_pin_pause);
			stopoverPin.setScaleType(ImageView.ScaleType.MATRIX);
			stopoverPin.setAnimation(MakePinAnimation());
			mainView.addView(stopoverPin , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT));
		}else {
			ChangePinPositionAnimation(stopoverPin, data);
		}
		StartPathCalculate();
		setPinsPosition();
	}

	private void StartPathCalculate() {
		IdLog.d(TAG , "StartPathCalculate");
		// Any open route detail is closed first, so it never shows a route for the old pins.
		RouteDetailFragment searchroute = (RouteDetailFragment) getSupportFragmentManager().findFragmentByTag("RouteDetailFragment");
		if (searchroute != null) {
			searchroute.onBackPressed();
		}
		boolean canceled = true;	
		// A route needs both a start and a destination. If either is missing, the route overlay
		// and the station path are cleared.
		if(startJihachul!= null && stopJihachul != null) {
			canceled = false;
		}
		
		if(canceled) {
			if(routeInfoView != null) {
				((ViewGroup)routeInfoView.getParent()).removeView(routeInfoView);
				routeInfoView = null;
			}
		
			stationArray = null;
			setPinsPosition();
		}else {
			// The progress dialog goes up before the calculation runs on the thread pool.
			DialogManager.showProgressDialog(JihachulActivity.this, "", JStringUtil.getString("calculRoute_" + lang));
			ThreadPoolManager.run(pathCalcRunnable);


		}


	}
	private Bitmap getCitiImage() {
		try {
			int memheap = memCheck();
			byte[] draw = null;
			BackGroundImageStore save = new BackGroundImageStore(getApplicationContext(), "saveImage.db");

			
			// The image size tier follows the heap limit in MB: 128 or more uses "_b", 48 to 127
			// uses "_m", and below 48 uses "_s". Each tier falls back to the "_e_" variant of the
			// same city, so city_lang "abc_k" tries "abc_k_b" and then "abc_e_b".
			if (memheap >= 128) {
				IdLog.d(TAG, "HeapSize " +memheap +" Big");
				draw = save.getDrawableForCityText(city_lang + "_b");
					if(draw == null)
					{
						String name = city_lang.split("_")[0] +"_e_b";
						draw =save.getDrawableForCityText(name);
					}
			} else if (memheap >= 48) {
				IdLog.d(TAG, "HeapSize " +memheap +" Middle");
				draw = save.getDrawableForCityText(city_lang + "_m");
					if(draw == null)
					{

						String name = city_lang.split("_")[0] +"_e_m";
						draw =save.getDrawableForCityText(name);
					}
			} else {
				IdLog.d(TAG, "HeapSize " +memheap +" Small");
				draw = save.getDrawableForCityText(city_lang + "_s");
					if(draw == null)
					{
						String name = city_lang.split("_")[0] +"_e_s";
						draw =save.getDrawableForCityText(name);
					}
			} 
			
			// If the chosen tier found nothing, the small image is tried last. If that is also
			// missing, the decode below fails and the catch makes the method return null.
			if(draw == null || ( draw != null && draw.length <= 0 ) ) {
				IdLog.d(TAG, "HeapSize " +memheap +" Small");
				draw = save.getDrawableForCityText(city_lang + "_s");
				if(draw == null)
				{
					String name = city_lang.split("_")[0] +"_e_s";
					draw =save.getDrawableForCityText(name);
				}
			}
			
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 takes 2 bytes per pixel instead of 4 for ARGB_8888. This halves the map
			// bitmap's memory but drops alpha.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			
			return BitmapFactory.decodeByteArray(draw, 0, draw.length, options);	
			
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		
		return null;

	}
	
	public void ClickToUpdateDownload( View view) {
		
		// The city code is the part of city_lang before the first underscore. If there is no
		// underscore, indexOf returns -1 and substring throws.
		String city = city_lang.substring(0, city_lang.indexOf("_"));
		setClickUpdateButton(city);
		
		// The notice card calls this with null, and then the terms check is skipped. Posting
		// defers the check until the click has been handled.
		if(view != null){
			view.post(() -> AppTermsUtils.checkTermsAndConditions(this, null));
		}
		
	}
	
	public void ClickToDownloadButtonInDashboard(View v) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		// Opens this app's own store page through the market scheme.
		marketIntent.setData(Uri.parse("market://details?id=" + getApplicationInfo().packageName));
		startActivity(marketIntent);
	}
	
	public  int memCheck()
	{

		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo minfo = new ActivityManager.MemoryInfo();
		
		activityManager.getMemoryInfo(minfo);
		IdLog.i("memory", " minfo.availMem " + minfo.availMem);
		IdLog.i("memory", " minfo.lowMemory " + minfo.lowMemory);
		IdLog.i("memory", " minfo.totalMem " + minfo.totalMem);
		IdLog.i("memory", "avalimem = " + Runtime.getRuntime().availableProcessors());
		IdLog.i("memory", " minfo.threshold " + minfo.threshold);

		Log.d(TAG , "TOTAL MEMORY : "+ Runtime.getRuntime().totalMemory()/(1024*1024) +"MB");
		Log.d(TAG , "MAX MEMORY : "+ Runtime.getRuntime().maxMemory()/(1024*1024) +"MB");
		Log.d(TAG , "FREE MEMORY : "+ Runtime.getRuntime().freeMemory()/(1024*1024) +"MB");
		Log.d(TAG , "ALLOCATION MEMORY : "+ (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/(1024*1024) +"MB");

		
		// Heap limit in whole MB, truncated: a limit of 268435456 bytes gives 256.
		return  (int)(Runtime.getRuntime().maxMemory()/(1024*1024)) ;
	}

	private void hideMainMenu() {
		Button mainMenu = (Button)findViewById(R.id.MainMenuButton);
		mainMenu.setSelected(false);
		mainMenu.setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.SubMenuLayout)).setVisibility(View.GONE);
		((LinearLayout)findViewById(R.id.banner_news_layout)).setVisibility(View.GONE);
		mMainNotiEventView.setVisibility(View.GONE);
	}
	
	private void showMainMenu() {
		Button mainMenu = (Button)findViewById(R.id.MainMenuButton);
		mainMenu.setSelected(false);
		mainMenu.setVisibility(View.VISIBLE);
		((LinearLayout)findViewById(R.id.SubMenuLayout)).setVisibility(View.GONE);
		
		// The banner comes back only if a headline has already been set.
		if (!((TextView) findViewById(R.id.banner_news_title_textview)).getText().toString().isEmpty()) {
			((LinearLayout)findViewById(R.id.banner_news_layout)).setVisibility(View.VISIBLE);
		}
		
			mMainNotiEventView.setLocalInfo(city_lang, lang);
			mMainNotiEventView.setNewUpdateInfo(newUpdate, max_version, footer);
			mMainNotiEventView.setVisibility(View.VISIBLE);
			mMainNotiEventView.setContentClickListener((View view) ->{
				switch (view.getId()) {
				case R.id.iv_subway_v2_event_noti_close_update:
				case R.id.iv_subway_v2_event_noti_close_noti:
				case R.id.iv_subway_v2_event_noti_close_promotion:
					Notice noti = (Notice) view.getTag();
					mMainNotiEventView.setCloseAndNextInformation((noti), false);
					return;

				case R.id.iv_subway_v2_event_noti_close_alarm:
					RouteDetailAlarmVO vo = new RouteDetailAlarmVO();
					vo.loadData(getBaseContext());
					// When alarms are enabled, closing the alarm notice asks for confirmation
					// first. Cancelling leaves the notice open.
					if(vo.isEnableAlarmArray()){
						DialogManager.showAlertDialogWithOkCancelButton(this, JStringUtil.getString("main_noti_alarm_warning_msg_1_" + lang),
								(dialog, which)->{
									Notice alarm = (Notice) view.getTag();
									mMainNotiEventView.setCloseAndNextInformation((alarm), false);
								}, null);
					}else{
						Notice alarm = (Notice) view.getTag();
						mMainNotiEventView.setCloseAndNextInformation((alarm), false);
					}
					return;

				case R.id.iv_subway_v2_event_noti_text_promotion:
				case R.id.iv_subway_v2_event_noti_image_promotion:
					Notice moveNoti = (Notice) view.getTag();
					mMainNotiEventView.setCloseAndNextInformation((moveNoti), true);
					String linkURL = moveNoti.getLinkUrl();
					if(linkURL != null){
						if(!linkURL.startsWith("http://") && !linkURL.startsWith("https://")){
							linkURL = "http://" + linkURL;
						}
						try{
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL)));
							overridePendingTransition(0, 0);
						}catch(Exception ex){
							FirebaseCrashlytics.getInstance().recordException(ex);
						}
					}
					return;
					
				case R.id.iv_subway_v2_event_noti_image_update:
				case R.id.iv_subway_v2_event_noti_text_update:
					ClickToUpdateDownload(null);
					return;

				case R.id.iv_subway_v2_event_noti_text_alarm:
				case R.id.iv_subway_v2_event_noti_image_alarm:
					try {
						RouteDetailAlarmVO alarmVO = new RouteDetailAlarmVO();
						alarmVO.loadData(getBaseContext());

						RouteDetailAlarmFragment dialogFragment = RouteDetailAlarmFragment.newInstance(city_lang, lang, "MODE_TYPE_EDIT", alarmVO);
						dialogFragment.setOnStartEndStopClickListener((View view2) -> {
							// A placeholder notice of type "alarm" stands for the alarm notice,
							// which is closed once the alarm screen reports a start, end or stop
							// click.
							Notice fakeObject = new Notice(new JsonObject());
							fakeObject.setProperty("type", "alarm");
							mMainNotiEventView.setCloseAndNextInformation(fakeObject, false);
						});
						dialogFragment.show(getSupportFragmentManager(), "RouteDetailAlarmFragment");

					} catch (Exception e) {
						FirebaseCrashlytics.getInstance().recordException(e);
					}
					break;
				}
			});
			
	}

	private void checkNewsInfo() {
		try {

		
			Button mainMenu = (Button)findViewById(R.id.MainMenuButton);
			LinearLayout bannerTextView = (LinearLayout)findViewById(R.id.banner_news_layout);
			// Headlines are shown only for language "k" and never for ad-free users. Both cases
			// still reschedule below.
			if (!lang.equals("k") || jihachul.mIsAdfreeUser) {

				bannerTextView.setVisibility(View.GONE);

			} else {
				
				// cached news expire one hour after they were fetched
				if (mUpdateTimeMillis != -1) {
					Calendar mCalendar = Calendar.getInstance();
					mCalendar.setTimeInMillis(mUpdateTimeMillis);
					mCalendar.add(Calendar.HOUR, 1);
					if(mCalendar.before(Calendar.getInstance())){
						mUpdateTimeMillis = -1;
					}
				}
				
				// Fetch when no headline is left or the cache has expired. The callback stores the
				// list, stamps the time and calls this method again, so the else branch then shows
				// the first item.
				if (mNewsArray.size() == 0 || mUpdateTimeMillis == -1) {
					MalangAPI.getNews(new RequestCallback<ArrayList<News>>() {

						@Override
						public void onException(int errCode, Exception e) {
							
						}

						@Override
						public void onResponse(ArrayList<News> response) {
							mNewsArray = response;
							mUpdateTimeMillis = System.currentTimeMillis();
							checkNewsInfo();
						}
					});
				} else {
					if (jihachul.mIsAdfreeUser) {
						bannerTextView.setVisibility(View.GONE);
					} else {

						// Each pass takes one headline off the list, so the banner rotates through
						// the list and a new fetch happens once it is empty.
						News new_news = mNewsArray.remove(0);
						TextView title_view = (TextView) findViewById(R.id.banner_news_title_textview);
						title_view.setTag(new_news);
						title_view.setText(new_news.getTitle());
						title_view.setOnClickListener((View v) -> {
							News tag_news = (News) v.getTag();
							Intent webIntent = new Intent(Intent.ACTION_VIEW);
							webIntent.setData(Uri.parse(tag_news.getLink()));
							startActivity(webIntent);
						});
						// The banner copies the main menu's visibility, so it stays hidden while
						// the menu is hidden.
						bannerTextView.setVisibility(mainMenu.getVisibility());
					}
				}
			}

			// Removing before posting keeps a single pending refresh, so repeated calls do not
			// stack timers. The banner is revisited every 5 seconds.
			mUpdateHandler.removeCallbacks(mUpdateRunnable);
			mUpdateHandler.postDelayed(mUpdateRunnable, 5000);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
