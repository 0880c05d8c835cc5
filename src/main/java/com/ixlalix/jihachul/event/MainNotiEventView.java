/*
 * Builds a stack of pop-up banners (alarm, update, notice, promotion) and chooses which to show in
 * that priority order, each step tried only when the one before is not shown. Calling
 * setVisibility with VISIBLE hides the content frames and runs processNotice, which fills and tags
 * the chosen banner's views with a Notice and then slides the content in with an animation that
 * reveals the frames at its end. Clicks on tagged views go through onClick to the listener from
 * setContentClickListener. setCloseAndNextInformation records a dismissal and re-runs the
 * selection. isContentEnableCheck decides eligibility from preference-stored close records and a
 * promotion counter kept between calls.
 */
package com.ixlalix.jihachul.event;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.api.scheme.Notice;
import com.ixlalix.jihachul.jihachul;
import com.ixlalix.jihachul.routealarm.RouteDetailAlarmVO;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.PreferenceUtil;
import com.ixlalix.jihachul.util.UpdatePopupUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.Map;

public class MainNotiEventView extends LinearLayout implements View.OnClickListener {
	/**
	 * These type strings double as the PreferenceUtil keys under which a dismissed notice is
	 * stored and later read back by isContentEnableCheck.
	 */
	public static final String KEY_ALARM = "alarm";
	public static final String KEY_UPDATE = "update";
	public static final String KEY_NOTICE = "notice";
	public static final String KEY_AD_GIFT = "styleBanner";
	public static final String KEY_PROMOTION = "event";
	
	private static final int VIEW_INDEX_ALARM = 0;
	private static final int VIEW_INDEX_UPDATE = 1;
	private static final int VIEW_INDEX_NOTICE = 2;
	private static final int VIEW_INDEX_PROMOTION = 3;
	/**
	 * The arrays have five slots but initView fills only indices 0 to 3, so slot 4 stays null and
	 * loops over mContentLayout skip null entries.
	 */
	private static final int VIEW_INDEX_MAX = 5;
	
	private View contentsView = null;
	private Map<String, Notice> response;
	private View.OnClickListener listener;
	
	private String updateFooter;
	private long updateVersion;
	private String city_lang = "seoul_k";
	private String lang = "k";
	private boolean newUpdate = false;
	/**
	 * Counter used only by isContentEnableCheck: a promotion passes on every second check, and any
	 * passing alarm, update or notice check resets it to 0.
	 */
	private int promotionDelayCount = 0;
	
	private LinearLayout mMainLayout[] = new LinearLayout[VIEW_INDEX_MAX];
	private FrameLayout mContentLayout[] = new FrameLayout[VIEW_INDEX_MAX];
	private ImageView mMainImageContent[] = new ImageView[VIEW_INDEX_MAX];
	private TextView mMainTextContent[] = new TextView[VIEW_INDEX_MAX];
	private ImageView mMainClose[] = new ImageView[VIEW_INDEX_MAX];
	
	public MainNotiEventView(Context context) {
		super(context);
		initView(context);
	}
	
	public MainNotiEventView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public MainNotiEventView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	public MainNotiEventView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}
	
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with attachToRoot false and then added explicitly, so contentsView is the
		// single child whose visibility and animation this class controls.
		contentsView = inflater.inflate(R.layout.layout_main_noti_event, this, false);
		addView(contentsView);
		
		mMainLayout[VIEW_INDEX_ALARM] = (LinearLayout)contentsView.findViewById(R.id.ll_subway_v2_event_noti_popup_main_alarm);
		mContentLayout[VIEW_INDEX_ALARM] = (FrameLayout)contentsView.findViewById(R.id.fl_subway_v2_event_noti_content_layout_alarm);
		mMainImageContent[VIEW_INDEX_ALARM] = (ImageView)contentsView.findViewById(R.id.iv_subway_v2_event_noti_image_alarm);
		mMainTextContent[VIEW_INDEX_ALARM] = (TextView)contentsView.findViewById(R.id.iv_subway_v2_event_noti_text_alarm);
		mMainClose[VIEW_INDEX_ALARM] = (ImageView)contentsView.findViewById(R.id.iv_subway_v2_event_noti_close_alarm);
		// Each banner group starts hidden; only processNotice makes one visible.
		mMainLayout[VIEW_INDEX_ALARM].setVisibility(View.GONE);
		
		mMainLayout[VIEW_INDEX_UPDATE] = (LinearLayout)contentsView.findViewById(R.id.ll_subway_v2_event_noti_popup_main_update);
		mContentLayout[VIEW_INDEX_UPDATE] = (FrameLayout)contentsView.findViewById(R.id.fl_subway_v2_event_noti_content_layout_update);
		mMainImageContent[VIEW_INDEX_UPDATE] = (ImageView)contentsView.findViewById(R.id.iv_subway_v2_event_noti_image_update);
		mMainTextContent[VIEW_INDEX_UPDATE] = (TextView)contentsView.findViewById(R.id.iv_subway_v2_event_noti_text_update);
		mMainClose[VIEW_INDEX_UPDATE] = (ImageView)contentsView.findViewById(R.id.iv_subway_v2_event_noti_close_update);
		mMainLayout[VIEW_INDEX_UPDATE].setVisibility(View.GONE);			

		mMainLayout[VIEW_INDEX_NOTICE] = (LinearLayout)contentsView.findViewById(R.id.ll_subway_v2_event_noti_popup_main_noti);
		mContentLayout[VIEW_INDEX_NOTICE] = (FrameLayout)contentsView.findViewById(R.id.fl_subway_v2_event_noti_content_layout_noti);
		mMainImageContent[VIEW_INDEX_NOTICE] = (ImageView)contentsView.findViewById(R.id.iv_subway_v2_event_noti_image_noti);
		mMainTextContent[VIEW_INDEX_NOTICE] = (TextView)contentsView.findViewById(R.id.iv_subway_v2_event_noti_text_noti);
		mMainClose[VIEW_INDEX_NOTICE] = (ImageView)contentsView.findViewById(R.id.iv_subway_v2_event_noti_close_noti);
		mMainLayout[VIEW_INDEX_NOTICE].setVisibility(View.GONE);				

		mMainLayout[VIEW_INDEX_PROMOTION] = (LinearLayout)contentsView.findViewById(R.id.ll_subway_v2_event_noti_popup_main_promotion);
		mContentLayout[VIEW_INDEX_PROMOTION] = (FrameLayout)contentsView.findViewById(R.id.fl_subway_v2_event_noti_content_layout_promotion);
		mMainImageContent[VIEW_INDEX_PROMOTION] = (ImageView)contentsView.findViewById(R.id.iv_subway_v2_event_noti_image_promotion);
		mMainTextContent[VIEW_INDEX_PROMOTION] = (TextView)contentsView.findViewById(R.id.iv_subway_v2_event_noti_text_promotion);
		mMainClose[VIEW_INDEX_PROMOTION] = (ImageView)contentsView.findViewById(R.id.iv_subway_v2_event_noti_close_promotion);
		mMainLayout[VIEW_INDEX_PROMOTION].setVisibility(View.GONE);				

	}
	
	@Override
	public void setVisibility(int visibility) {
		// Every call hides all content frames and the inner view first; the frames reappear only
		// when the slide-in animation ends, and only a VISIBLE call re-runs the selection.
		for(FrameLayout content : mContentLayout) {
			if(content != null)
				content.setVisibility(View.GONE);
		}
		contentsView.setVisibility(View.GONE);
		
		if(visibility == View.VISIBLE) {
			// Any exception from the selection, such as a short update version, is printed and
			// swallowed, so super.setVisibility still runs.
			try {
				processNotice(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.setVisibility(visibility);
	}
	
	@Override
	public void onClick(View view) {
		try {
			Notice notice = (Notice)view.getTag();
			
			// The listener receives the clicked image, text or close view; its tag holds the
			// Notice set in processNotice, from which the receiver can read the type.
			if(listener != null)
				listener.onClick(view);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setLocalInfo(String city_lang, String lang) {
		this.lang = lang;
		this.city_lang = city_lang;
	}
	
	public void setNewUpdateInfo(boolean newUpdate, long version, String footer) {
		// A version of 0 forces newUpdate to false, so the update banner is never chosen; any
		// other version is later cut to characters 4 to 7 for the displayed month and day.
		if(version == 0) {
			this.newUpdate = false;
			this.updateVersion = version;
			this.updateFooter = footer;
			
		} else {
			this.newUpdate = newUpdate;
			this.updateVersion = version;
			this.updateFooter = footer;
		}
	}
	
	public void setContentClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}
	
	public void setCloseAndNextInformation(Notice notice, boolean expired) {
		// Dismissing an alarm stops the alarm service and clears its stored data rather than
		// recording a close time.
		if(MainNotiEventView.KEY_ALARM.equalsIgnoreCase(notice.getType())) {
			RouteDetailAlarmVO vo = new RouteDetailAlarmVO();
			vo.loadData(getContext());
			vo.stopAlarmService(getContext(), city_lang, lang);
			vo.clearData(getContext());
			
		} else {
			// For other types the close time and optional expiry flag are saved under the notice's
			// type, which isContentEnableCheck reads to hide the same id for the rest of the
			// calendar day, or, once marked expired, a promotion permanently.
			if(expired) {
				notice.setProperty("isExpired", "Y");
			}
			notice.setProperty("close_time", String.valueOf(System.currentTimeMillis()));
			PreferenceUtil.setProperty(getContext(), notice.getType(), notice.getJsonObject().toString());
		}
		
		// Re-running the selection lets the next eligible banner appear in place of the dismissed
		// one.
		setVisibility(View.VISIBLE);
	}
		
	public Notice getResponse(String key) {
		// This returns whatever map processNotice last stored, including null.
		if (MainNotiEventView.this.response != null)
			return MainNotiEventView.this.response.get(key);

		return null;
	}
	
	private void processNotice(Map<String, Notice> response) throws Exception {
		this.response = response;
		// Kept invisible while banners are filled so nothing shows before the animation starts and
		// makes it visible.
		this.contentsView.setVisibility(View.INVISIBLE);
		if (response == null) {
			// A synthesized notice with type alarm and id "0" gives the click handlers and
			// setCloseAndNextInformation a type to branch on.
			Notice notice = new Notice(new JsonObject());
			notice.setProperty("type", KEY_ALARM);
			notice.setProperty("id", "0");
			
			RouteDetailAlarmVO vo = new RouteDetailAlarmVO();
			vo.loadData(getContext());
			
			mMainImageContent[VIEW_INDEX_ALARM].setImageResource(R.drawable.subway_popup_image_down);
			mMainTextContent[VIEW_INDEX_ALARM].setText(JStringUtil.getString("main_noti_alarm_warning_msg_2_" + lang));
			
			// An enabled stored alarm always wins; the update banner is considered only when no
			// alarm is enabled.
			if (vo.isEnableAlarmArray() == true) {
				mMainImageContent[VIEW_INDEX_ALARM].setTag(notice);
				mMainTextContent[VIEW_INDEX_ALARM].setTag(notice);
				mMainImageContent[VIEW_INDEX_ALARM].setOnClickListener(this);
				mMainTextContent[VIEW_INDEX_ALARM].setOnClickListener(this);
				
				mMainClose[VIEW_INDEX_ALARM].setTag(notice);
				mMainClose[VIEW_INDEX_ALARM].setOnClickListener(this);
				mMainLayout[VIEW_INDEX_ALARM].setVisibility(View.VISIBLE);
				
			} else {
				mMainLayout[VIEW_INDEX_ALARM].setVisibility(View.GONE);

				// The default update notice uses id "0", so once dismissed it matches the cached
				// id and stays hidden until the next calendar day.
				notice = new Notice(new JsonObject());
				notice.setProperty("type", KEY_UPDATE);
				notice.setProperty("id", "0");
				
				if (this.newUpdate == true && isContentEnableCheck(KEY_UPDATE, notice) == true) {
					mMainImageContent[VIEW_INDEX_UPDATE].setImageResource(R.drawable.subway_popup_image_update);
					// Here the default string is set as plain text, so its newlines show as line
					// breaks; in the response branch it goes through Html.fromHtml.
					mMainTextContent[VIEW_INDEX_UPDATE].setText(getDefaultUpdateString());
					
					mMainImageContent[VIEW_INDEX_UPDATE].setTag(notice);
					mMainTextContent[VIEW_INDEX_UPDATE].setTag(notice);
					mMainImageContent[VIEW_INDEX_UPDATE].setOnClickListener(this);
					mMainTextContent[VIEW_INDEX_UPDATE].setOnClickListener(this);
					
					mMainClose[VIEW_INDEX_UPDATE].setTag(notice);
					mMainClose[VIEW_INDEX_UPDATE].setOnClickListener(this);
					mMainLayout[VIEW_INDEX_UPDATE].setVisibility(View.VISIBLE);
				} else {
					mMainLayout[VIEW_INDEX_UPDATE].setVisibility(View.GONE);
				}
				
			}
			
		} else {
			/* 단축알람 */
			Notice notice = this.response.get(KEY_ALARM);
			// The alarm data is loaded whether or not the response carries an alarm notice,
			// because the enabled check below uses it either way.
			RouteDetailAlarmVO vo = new RouteDetailAlarmVO();
			vo.loadData(getContext());
			
			if (notice != null) {
				// The notice's image URL is loaded asynchronously, with the bundled drawable
				// supplied through the application's display options.
				ImageLoader.getInstance().displayImage(
						notice.getImageUrl(),
						mMainImageContent[VIEW_INDEX_ALARM],
						((jihachul)getContext().getApplicationContext()).getDisplayImageOptions(R.drawable.subway_popup_image_down));
				
				mMainTextContent[VIEW_INDEX_ALARM].setText(Html.fromHtml(getContentText(notice, lang)));
			} else {
				notice = new Notice(new JsonObject());
				notice.setProperty("type", KEY_ALARM);
				notice.setProperty("id", "0");
				mMainImageContent[VIEW_INDEX_ALARM].setImageResource(R.drawable.subway_popup_image_down);
				mMainTextContent[VIEW_INDEX_ALARM].setText(JStringUtil.getString("main_noti_alarm_warning_msg_2_" + lang));
			}
			
			
			if (vo.isEnableAlarmArray() == true) {
				mMainImageContent[VIEW_INDEX_ALARM].setTag(notice);
				mMainTextContent[VIEW_INDEX_ALARM].setTag(notice);
				mMainImageContent[VIEW_INDEX_ALARM].setOnClickListener(this);
				mMainTextContent[VIEW_INDEX_ALARM].setOnClickListener(this);
				
				mMainClose[VIEW_INDEX_ALARM].setTag(notice);
				mMainClose[VIEW_INDEX_ALARM].setOnClickListener(this);
				mMainLayout[VIEW_INDEX_ALARM].setVisibility(View.VISIBLE);
				
			} else {
				/* hide alarm content */
				mMainLayout[VIEW_INDEX_ALARM].setVisibility(View.GONE);
				
				notice = this.response.get(KEY_UPDATE);
				// Here notice may be null; isContentEnableCheck returns false for a null notice
				// only when a cached update exists, otherwise a default update notice is built
				// below.
				if (this.newUpdate == true && isContentEnableCheck(KEY_UPDATE, notice) == true) {
					if (notice != null) {
						ImageLoader.getInstance().displayImage(
								notice.getImageUrl(),
								mMainImageContent[VIEW_INDEX_UPDATE],
								((jihachul)getContext().getApplicationContext()).getDisplayImageOptions(R.drawable.subway_popup_image_update));
						
						mMainTextContent[VIEW_INDEX_UPDATE].setText(Html.fromHtml(getUpdateString(getContentText(notice, lang))));
					} else {
						notice = new Notice(new JsonObject());
						notice.setProperty("type", KEY_UPDATE);
						notice.setProperty("id", "0");
						mMainImageContent[VIEW_INDEX_UPDATE].setImageResource(R.drawable.subway_popup_image_update);						
						mMainTextContent[VIEW_INDEX_UPDATE].setText(Html.fromHtml(getDefaultUpdateString()));
					}
					
					mMainImageContent[VIEW_INDEX_UPDATE].setTag(notice);
					mMainTextContent[VIEW_INDEX_UPDATE].setTag(notice);
					mMainImageContent[VIEW_INDEX_UPDATE].setOnClickListener(this);
					mMainTextContent[VIEW_INDEX_UPDATE].setOnClickListener(this);
					
					mMainClose[VIEW_INDEX_UPDATE].setTag(notice);
					mMainClose[VIEW_INDEX_UPDATE].setOnClickListener(this);
					mMainLayout[VIEW_INDEX_UPDATE].setVisibility(View.VISIBLE);
				} else {
					mMainLayout[VIEW_INDEX_UPDATE].setVisibility(View.GONE);
					
					notice = this.response.get(KEY_NOTICE);
					// A notice banner needs both a response entry and a passing check; otherwise
					// the promotion is tried next.
					if (notice != null && isContentEnableCheck(KEY_NOTICE, notice) == true) {
						ImageLoader.getInstance().displayImage(
								notice.getImageUrl(),
								mMainImageContent[VIEW_INDEX_NOTICE],
								((jihachul)getContext().getApplicationContext()).getDisplayImageOptions(R.drawable.subway_popup_image_notice));
						
						mMainTextContent[VIEW_INDEX_NOTICE].setText(Html.fromHtml(getContentText(notice, lang)));
						mMainImageContent[VIEW_INDEX_NOTICE].setTag(notice);
						mMainTextContent[VIEW_INDEX_NOTICE].setTag(notice);
						mMainImageContent[VIEW_INDEX_NOTICE].setOnClickListener(this);
						mMainTextContent[VIEW_INDEX_NOTICE].setOnClickListener(this);
						
						mMainClose[VIEW_INDEX_NOTICE].setTag(notice);
						mMainClose[VIEW_INDEX_NOTICE].setOnClickListener(this);
						mMainLayout[VIEW_INDEX_NOTICE].setVisibility(View.VISIBLE);
					} else {
						mMainLayout[VIEW_INDEX_NOTICE].setVisibility(View.GONE);
						
						notice = this.response.get(KEY_PROMOTION);
						// Because of the promotion counter, the first passing check in a run
						// returns false, so a promotion appears at most on every second selection
						// pass.
						if (notice != null && isContentEnableCheck(KEY_PROMOTION, notice) == true) {
							ImageLoader.getInstance().displayImage(
									notice.getImageUrl(),
									mMainImageContent[VIEW_INDEX_PROMOTION],
									((jihachul)getContext().getApplicationContext()).getDisplayImageOptions(R.drawable.subway_popup_image_event));
							
							mMainTextContent[VIEW_INDEX_PROMOTION].setText(Html.fromHtml(getContentText(notice, lang)));
							mMainImageContent[VIEW_INDEX_PROMOTION].setTag(notice);
							mMainTextContent[VIEW_INDEX_PROMOTION].setTag(notice);
							mMainImageContent[VIEW_INDEX_PROMOTION].setOnClickListener(this);
							mMainTextContent[VIEW_INDEX_PROMOTION].setOnClickListener(this);
							
							mMainClose[VIEW_INDEX_PROMOTION].setTag(notice);
							mMainClose[VIEW_INDEX_PROMOTION].setOnClickListener(this);
							mMainLayout[VIEW_INDEX_PROMOTION].setVisibility(View.VISIBLE);
						} else {
							mMainLayout[VIEW_INDEX_PROMOTION].setVisibility(View.GONE);
						}
					}
				}
			}
		}
		
        // Slides the content from one full height of itself below its place up to its resting
        // position.
        TranslateAnimation animation = new TranslateAnimation(
        		Animation.RELATIVE_TO_SELF, 0.0f, 
        		Animation.RELATIVE_TO_SELF, 0.0f, 
        		Animation.RELATIVE_TO_SELF, 1.0f, 
        		Animation.RELATIVE_TO_SELF, 0.0f);
        
        // fillAfter keeps the final position after the 500 ms run ends.
        animation.setFillAfter(true);
        animation.setDuration(500);

        animation.setAnimationListener(new Animation.AnimationListener() {
        	@Override
        	public void onAnimationStart(Animation animation) {
        		MainNotiEventView.this.contentsView.setVisibility(View.VISIBLE);
        	}
        	
        	@Override
        	public void onAnimationRepeat(Animation animation) {
        	}
        	
        	@Override
        	public void onAnimationEnd(Animation animation) {
        		// The content frames hidden by setVisibility are shown only once the slide
        		// finishes.
        		for(FrameLayout content : mContentLayout) {
        			if(content != null)
        				content.setVisibility(View.VISIBLE);
        		}
        	}
        });
        this.contentsView.startAnimation(animation);
	}
	
	private String getContentText(Notice notice, String lang) {
		// The "text" lookup sits outside the try, so an absent or non-object text field throws to
		// the caller instead of yielding an empty string.
		JsonObject object = notice.get("text").getAsJsonObject();
		try {
			String tmpLang = "ko";
			
			// The short code maps to a JSON key: "e" to en, "j" to ja, anything else to ko. For
			// example, lang "j" with only ko present falls back to the ko value, and a missing ko
			// returns "".
			if (lang.equalsIgnoreCase("e")) {
				tmpLang = "en";
			} else if (lang.equalsIgnoreCase("j")){
				tmpLang = "ja";
			}
			
			if(object.has(tmpLang) == true) {	
				return object.get(tmpLang).getAsString();
			} else {
				return object.get("ko").getAsString();
			}

		} catch (Exception e) {
			return "";
		}
	}
	/**
	 * Alarm always passes. Update and notice fail when the cached entry under the same key has the
	 * same id and its close_time falls on the same calendar day. Both the year and the day of the
	 * year are compared. Update also fails when the
	 * later count equals 4. Promotion also fails when a stored isExpired of "Y" exists for the
	 * same id. Any exception is printed and the result is true.
	 */
	private boolean isContentEnableCheck(String key, Notice newNotice) {
		String info = null;
		JsonObject jsonObj = null;
		Notice cacheNotice = null;
		
		try {
			/* 알람은 무조건 표출 */
			if (key.equalsIgnoreCase(KEY_ALARM)){
				// An alarm check only resets the promotion counter and passes.
				this.promotionDelayCount = 0;
				
			} else if (key.equalsIgnoreCase(KEY_UPDATE)
					|| key.equalsIgnoreCase(KEY_NOTICE)){
				// The cached entry is the JSON that setCloseAndNextInformation saved under this
				// key.
				info = PreferenceUtil.getProperty(getContext(), key, null);
				if (info != null) {
					jsonObj = new Gson().fromJson(info, JsonObject.class);
					cacheNotice = new Notice(jsonObj);
					String val = cacheNotice.getProperty("close_time");
					
					// With a cached entry, a null new notice is always rejected; with no cached
					// entry it can still pass.
					if (newNotice == null) {
						return false;
					} else if (cacheNotice != null) {
						/* update/notice popup 하루에 한번만 표출 */
						if (cacheNotice.getId().equals(newNotice.getId())) {
							if (val != null) {
								Calendar lastCal = Calendar.getInstance();
								// A close_time that is not a number throws here, and the catch
								// below turns that into a pass.
								lastCal.setTimeInMillis(Long.valueOf(val));
								Calendar currentCal = Calendar.getInstance();
								
								if (lastCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)
										&& lastCal.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR)) {
									return false;
								}
							}
						}
					}
				}
				
				/* update popup 다음에 하기 횟수 제한 */
				if (MainNotiEventView.KEY_UPDATE.equalsIgnoreCase(key)
						&& UpdatePopupUtil.getUpdatePopupLater() == 4) {
					return false;
				}
				// A passing update or notice check also resets the promotion counter.
				this.promotionDelayCount = 0;
				
			} else if (key.equalsIgnoreCase(KEY_PROMOTION)) {
				info = PreferenceUtil.getProperty(getContext(), key, null);
				if (info != null) {
					jsonObj = new Gson().fromJson(info, JsonObject.class);
					cacheNotice = new Notice(jsonObj);
					String val = cacheNotice.getProperty("close_time");
					String isExpired = cacheNotice.getProperty("isExpired");
					
					if (newNotice == null) {
						return false;
					} else if (cacheNotice != null) {
						/* promotion popup 하루에 한번만 표출 */
						if (cacheNotice.getId().equals(newNotice.getId())) {
							// The expiry flag is only consulted when a non-empty close_time is
							// also stored; setCloseAndNextInformation always writes both together.
							if (val != null && !val.isEmpty()) {
								if (isExpired != null && !isExpired.isEmpty() && isExpired.equals("Y")) {
									return false;
								}
								
								Calendar lastCal = Calendar.getInstance();
								lastCal.setTimeInMillis(Long.valueOf(val));
								Calendar currentCal = Calendar.getInstance();
								
								if (lastCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)
										&& lastCal.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR)) {
									return false;
								}
							}
						}
					}
				}
				
				// Trace: with the counter at 0 the check sets it to 1 and fails; the next
				// promotion check finds 1, resets it to 0 and passes.
				if (promotionDelayCount < 1) {
					promotionDelayCount++;
					return false;
				}
				promotionDelayCount = 0;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		return true;
	}
		
	private String getDefaultUpdateString() {
		// The version's decimal digits at positions 4 to 7 become month and day: for 1111223344
		// that is "2233", so month "22" and day "33". A version with fewer than 8 digits throws,
		// and nothing here catches it.
		String val = String.valueOf(this.updateVersion).substring(4, 8);
		String month = val.substring(0, 2);
		String day = val.substring(2);

		if (lang.equals("k")) {
			val = month + "\uc6d4 " + day + "\uc77c";
		} else if (lang.equals("e")) {
			// For English the month number picks a name from UpdatePopupUtil.month, so month "01"
			// uses index 0.
			val = day + " " + UpdatePopupUtil.month[Integer.parseInt(month) - 1];
		} else {
			val = month + "\u6708" + day + "\u65e5";
		}

		val += "\n";
		// The localized title is looked up by appending the lang code, and the result ends with a
		// newline.
		val += JStringUtil.getString("updateTitle_" + lang);
		val += "\n";
		
		return val;
	}
	
	private String getUpdateString(String data) {
		String val = data;
		try {
			// Same date prefix as getDefaultUpdateString, but a short version or failed lookup is
			// caught and data is returned unchanged, for example when updateVersion is 0.
			String date = String.valueOf(this.updateVersion).substring(4, 8);
			String month = date.substring(0, 2);
			String day = date.substring(2);
			String prefix;

			if (lang.equals("k")) {
				prefix = month + "\uc6d4 " + day + "\uc77c";
			} else if (lang.equals("e")) {
				prefix = day + " " + UpdatePopupUtil.month[Integer.parseInt(month) - 1];
			} else {
				prefix = month + "\u6708" + day + "\u65e5";
			}

			val = prefix + "\n" + data + "\n";
		} catch (Exception e) {
		}
		
		return val;
	}
}
