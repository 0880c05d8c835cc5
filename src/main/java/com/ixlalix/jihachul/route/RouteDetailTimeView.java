/*
 * Shows a vertical list of departure times as a picker and reports the time the user settles on.
 * After construction inflates the layout, setCurrentInfo must be called to bind the schedule list,
 * pad it, position it and attach the scroll and touch handlers. When scrolling stops, the list
 * snaps to a whole row. Unless scrolling resumes within 800 ms, mSelectedEvent then reads the row
 * below the top visible one and hands it to the listener set through setOnSelectedListener.
 * TimeAdapter draws each row, leaving the end rows blank and adding a rapid or super-rapid badge
 * in the current language.
 */
package com.ixlalix.jihachul.route;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.information.Schedule_Data;
import com.ixlalix.jihachul.util.JStringUtil;

import java.util.ArrayList;

public class RouteDetailTimeView extends LinearLayout {

	private Context context;
	private View contentsView;

	private String lang;
	private String city_lang;

	private ListView mListView;

	private View.OnClickListener mSelectedListener;

	private ArrayList<Schedule_Data> scheduleDataArrayList;

	/**
	 * Outer list that holds this view; a touch on the inner list stops it from intercepting, so
	 * the inner list can scroll.
	 */
	private ListView parentListView;

	public RouteDetailTimeView(Context context) {
		super(context);
		init(context);
	}

	public RouteDetailTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RouteDetailTimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public RouteDetailTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		contentsView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.layout_route_detail_time, this, false);

		this.addView(contentsView);

		mListView = contentsView.findViewById(R.id.lv_subway_v2_route_detail_time_view_list);
	}

	/**
	 * The given list is kept and padded in place, so the caller's list grows by two rows when
	 * padding happens, and an empty list throws at get(0). pos indexes the padded list and becomes
	 * the top visible row.
	 */
	public void setCurrentInfo(ListView lv, ArrayList<Schedule_Data> scheduleDataArrayList, int pos, String city_lang, String lang) {
		parentListView = lv;

		this.lang = lang;
		this.city_lang = city_lang;

		this.scheduleDataArrayList = scheduleDataArrayList;

		Schedule_Data firstItem = this.scheduleDataArrayList.get(0);
		Schedule_Data lastItem = this.scheduleDataArrayList.get(this.scheduleDataArrayList.size() - 1);

		// Pad both ends with empty rows so the first and last real entries can reach the middle slot
		if (firstItem.getStation_code() != null && lastItem.getStation_code() != null) {
			this.scheduleDataArrayList.add(0, new Schedule_Data());
			this.scheduleDataArrayList.add(new Schedule_Data());
		}

		TimeAdapter adapter = new TimeAdapter(context, R.layout.item_route_detail_time_view_list, scheduleDataArrayList);

		mListView.setAdapter(adapter);
		
		mListView.setSelection(pos);
		
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				Log.d("test", "onScrollStateChanged " + scrollState);

				// 0 is AbsListView.SCROLL_STATE_IDLE. Re-selecting the first visible row snaps a
				// partly scrolled row to the top. The removeCallbacks branch cancels the delayed
				// report whenever scrolling starts again, so only a pause of 800 ms reports a
				// time.
				if (scrollState == 0) {
					mListView.setSelection(mListView.getFirstVisiblePosition());
					mListView.postDelayed(mSelectedEvent, 800);
				} else {
					mListView.removeCallbacks(mSelectedEvent);
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
		});

		mListView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Asking the outer list not to intercept keeps the gesture with this list;
				// returning false leaves normal scrolling to the list itself.
				if (parentListView != null) {
					parentListView.requestDisallowInterceptTouchEvent(true);
				}
				return false;
			}
		});
	}
	
	/**
	 * Reports the row one below the top visible row; for example, with index 4 at the top, the
	 * item at index 5 is sent. The data travels in the list's tag, so the listener receives the
	 * list and reads getTag. An index past the end or any other exception is only printed.
	 */
	private Runnable mSelectedEvent = new Runnable() {
		@Override
		public void run() {
			try {
				if (mSelectedListener != null) {
					int selected = mListView.getFirstVisiblePosition();

					Schedule_Data mData = (Schedule_Data) mListView.getItemAtPosition(selected + 1);
					mListView.setTag(mData);
					mSelectedListener.onClick(mListView);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	public void setOnSelectedListener(View.OnClickListener onSelected) {
		mSelectedListener = onSelected;
	}
	
	/**
	 * Binds one time per row into the row layout passed in, reusing convertView when given.
	 */
	private class TimeAdapter extends ArrayAdapter<Schedule_Data> {
		private Context context;
		private int resource;

		public TimeAdapter(Context context, int resource, ArrayList<Schedule_Data> arr) {
			super(context, resource, arr);
			this.context = context;
			this.resource = resource;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			
			if (view == null) {
				view = LayoutInflater.from(context).inflate(resource, parent, false);
			}
			
			try {
				
				TextView txt_time = view.findViewById(R.id.tv_subway_v2_route_detail_time_picker);
				ImageView rapid = view.findViewById(R.id.iv_subway_v2_route_detail_time_rapid_image);

				// The first and last positions are drawn blank whatever their data, which matches
				// the padding rows; returning early skips the text and badge binding.
				if (position == 0 || position == getCount() - 1) {
					txt_time.setVisibility(View.INVISIBLE);
					rapid.setVisibility(View.INVISIBLE);
					
					return view;
				}
				
				Schedule_Data tmpSchedule = getItem(position);

				// A recycled view may come from a blank end row, so text visibility is restored
				// here.
				txt_time.setVisibility(View.VISIBLE);
				// Shows the first five characters of minutes; a shorter string throws, the
				// exception is printed, and the row keeps whatever the recycled view showed.
				txt_time.setText(tmpSchedule.getMinutes().substring(0, 5));

				if (JStringUtil.isRapidTrain(tmpSchedule.getStation_code())) {

					// A train code containing "_s" gets the super-rapid badge, others the rapid
					// one. In both, lang "e", "j", "c" or "t" picks that variant, and any other
					// value falls back to the "_k" drawable.
					if (tmpSchedule.getTrainCode().contains("_s")) {
						
						if(lang.equals("e")) {
							rapid.setBackgroundResource(R.drawable.subway_sub_superrapid_e);
						}else if(lang.equals("j")) {
							rapid.setBackgroundResource(R.drawable.subway_sub_superrapid_j);
						}else if(lang.equals("c")) {
							rapid.setBackgroundResource(R.drawable.subway_sub_superrapid_c);
						}else if(lang.equals("t")) {
							rapid.setBackgroundResource(R.drawable.subway_sub_superrapid_t);
						}else {
							rapid.setBackgroundResource(R.drawable.subway_sub_superrapid_k);
						}
					} else {
						
						if(lang.equals("e")) {
							rapid.setBackgroundResource(R.drawable.subway_sub_rapid_e);
						}else if(lang.equals("j")) {
							rapid.setBackgroundResource(R.drawable.subway_sub_rapid_j);
						}else if(lang.equals("c")) {
							rapid.setBackgroundResource(R.drawable.subway_sub_rapid_c);
						}else if(lang.equals("t")) {
							rapid.setBackgroundResource(R.drawable.subway_sub_rapid_t);
						}else {
							rapid.setBackgroundResource(R.drawable.subway_sub_rapid_k);
						}
					}
					
					rapid.setVisibility(View.VISIBLE);
				} else {
					// GONE rather than INVISIBLE, so rows for ordinary trains free the badge's
					// space.
					rapid.setVisibility(View.GONE);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return view;
		}

	}
}
