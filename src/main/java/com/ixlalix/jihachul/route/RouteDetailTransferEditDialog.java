/*
 * Lets the user pick the transfer time in minutes between two stations and records the choice. The
 * arguments carry the two station codes and the current minute. Initialize asks
 * TransfersDataConnection for the most chosen minutes, and the callback turns them into percentage
 * text and fills a spinner of 1 to 30 minutes on the UI thread. Picking a spinner row only updates
 * distance and isEditDistance. The done button then, if the minute changed, writes it to
 * TransferEditedStore and may post it to the survey server through surveyTask, and finally calls
 * the confirm listener.
 */
package com.ixlalix.jihachul.route;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.api.util.ServerOverride;
import com.ixlalix.jihachul.base.BaseDialogFragment;
import com.ixlalix.jihachul.transfer.TransferEditedStore;
import com.ixlalix.jihachul.transfer.TransfersDataConnection;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.UiThreadManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class RouteDetailTransferEditDialog extends BaseDialogFragment implements View.OnClickListener {

	public static final String PREV_STATION = "prev_station_code";
	public static final String NEXT_STATION = "next_station_code";
	public static final String DISTANCE = "distance";

	private String prev_station;
	private String next_station;
	private int distance;

	private HashMap<String, String> userData;

	private CustomAdapter mCustomAdapter;
	private Spinner spinner;

	private Button mDoneButton;

	private String lang;
	private String city_lang;

	private final String TAG = "RouteDetailTransferEditDialog";

	private View.OnClickListener mClickComfirmListener;

	/**
	 * Adds the animation and gravity entries to the caller's own bundle, which then becomes the
	 * fragment arguments.
	 */
	public static RouteDetailTransferEditDialog newInstance(Bundle bundle) {
		bundle.putInt("ANIMATION", R.style.DialogAnimationInBottom);
		bundle.putInt("GRAVITY", Gravity.CENTER);

		RouteDetailTransferEditDialog dialog = new RouteDetailTransferEditDialog();
		dialog.setArguments(bundle);

		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// userData is created only when arguments exist, and the data callback writes into it.
		if (getArguments() != null) {
			prev_station = getArguments().getString(RouteDetailTransferEditDialog.PREV_STATION);
			next_station = getArguments().getString(RouteDetailTransferEditDialog.NEXT_STATION);
			distance = getArguments().getInt(RouteDetailTransferEditDialog.DISTANCE);

			userData = new HashMap<>();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_route_detail_transfer_edit, container, false);


		return view;
	}

	@Override
	protected void Initialize(View view) {

		// lang and city_lang stay null unless the host is JihachulActivity; the title key, the
		// data request and the city number all read them.
		if (getActivity() instanceof JihachulActivity) {
			city_lang = ((JihachulActivity) getActivity()).city_lang;
			lang = ((JihachulActivity) getActivity()).lang;
		}

		mDoneButton = view.findViewById(R.id.doneButton);
		mDoneButton.setOnClickListener(this);

		((TextView) view.findViewById(R.id.titleText)).setText(JStringUtil.getStringId("transferTimeEditTitle_" + lang));

		// The request starts before super.Initialize, and the spinner is filled later, when the
		// callback returns.
		requestTranferTimeInfomation();

		super.Initialize(view);
	}

	@Override
	public void onClick(View v) {

		int vId = v.getId();

		if (vId == R.id.doneButton) {

			// This is set only when the user picks a minute other than the current one, so nothing
			// is stored or sent until then.
			if (isEditDistance) {
				TransferEditedStore transferEditedStore = new TransferEditedStore(getActivity(), city_lang);

				surveyTask mSurveyTask = new surveyTask();

				Map<String, Object> item = transferEditedStore.getTransferTime(prev_station, next_station);

				if (item != null) {
					transferEditedStore.updateTransferTime(prev_station, next_station, distance);

					// An existing entry is always updated but posted again only when the current
					// time is past the moment computed from its "updated" value; a new entry is
					// stored and always posted.
					if (CompareToDate((String) item.get("updated"))) {
						mSurveyTask.execute(DISTANCE);
					}
				} else {
					transferEditedStore.putTransferTime(prev_station, next_station, distance);

					mSurveyTask.execute(DISTANCE);
				}
			}

			// Runs whether or not anything was saved, so the listener also fires when the minute
			// was unchanged.
			if (mClickComfirmListener != null) {
				mClickComfirmListener.onClick(v);
			}
		}

	}

	public void setClickComfirmListener(View.OnClickListener listener) {
		mClickComfirmListener = listener;
	}

	private void requestTranferTimeInfomation() {

		TransfersDataConnection.onCallback mOnCallback = new TransfersDataConnection.onCallback() {

			@Override
			public void Result(Map<String, Object> result) {

				if (result != null) {
					// Each top3 entry holds a distance in minutes and a percentage, both read
					// through String.valueOf so numeric or string JSON values parse alike. For
					// example, distance 5 with percentage 42.5 formats "42.5%" into the language's
					// text and stores it under key "5".
					JSONArray top3 = (JSONArray) result.get("top3");

					for (int i = 0; i < top3.size(); i++) {
						JSONObject tmpObject = (JSONObject) top3.get(i);

						int min = Integer.valueOf(String.valueOf(tmpObject.get("distance")));
						double percentage = Double.valueOf(String.valueOf(tmpObject.get("percentage")));


						String percent = String.format(JStringUtil.getString("userSelectPercent_" + lang), percentage + "%");

						// Only the entry for the current minute updates the percentage label, and
						// a zero share leaves the label as it was.
						if (min == distance) {
							TextView tv = getView().findViewById(R.id.transferTimePercentage);
							if (tv != null && percentage > 0) {
								tv.setText(percent);
							}

						}

						userData.put(min + "", percent);
					}

					UiThreadManager.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mCustomAdapter = new CustomAdapter(getActivity(), R.layout.custom_spinner_item);

							// Rows hold minutes 1 to 30 at indexes 0 to 29, so a distance of 7
							// selects index 6. A distance outside that range leaves index 0.
							// Selecting that row reports minute 1, which differs, so
							// isEditDistance turns true and distance becomes 1.
							int selectedIndex = 0;

							for (int i = 1; i <= 30; i++) {
								HashMap<String, Object> item = new HashMap<>();

								String value = String.format(JStringUtil.getString("transferTimeResult_" + lang), i);

								if (userData.containsKey(i + "")) {
									value += "\n" + userData.get(i + "");
								}

								item.put(DISTANCE, i);
								item.put(CustomAdapter.VALUE, value);
								mCustomAdapter.add(item);

								if (distance == i) {
									selectedIndex = mCustomAdapter.getCount() - 1;
								}
							}
							spinner = getView().findViewById(R.id.spinner1);
							spinner.setAdapter(mCustomAdapter);

							spinner.setSelection(selectedIndex);

							spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
									Adapter tmp = spinner.getAdapter();
									HashMap<String, Object> item = (HashMap<String, Object>) tmp.getItem(position);

									IdLog.d(TAG, "selected item postion : " + item);

									// The selection made when the list is filled repeats the current minute,
									// so it is no edit. Only the field changes here. Storing and posting wait
									// for the done button.
									isEditDistance |= (Integer) item.get(DISTANCE) != distance;
									distance = (Integer) item.get(DISTANCE);
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {

								}
							});
						}
					});
				}
			}
		};

		// The city part is the text before the first underscore of city_lang; without an
		// underscore, substring throws.
		TransfersDataConnection.get(mOnCallback, DISTANCE, city_lang.substring(0, city_lang.indexOf("_")), prev_station, next_station);
	}

	/**
	 * Set to true only by a spinner pick that differs from the minute held at that moment, and it
	 * is never cleared, so returning to the first minute still counts as an edit.
	 */
	private boolean isEditDistance = false;

	/**
	 * Returns the requested type name, or null for an unknown type or a failed post. The server's
	 * reply from surveyDistanceData is discarded.
	 */
	private class surveyTask extends AsyncTask<String, Long, String> {

		@Override
		protected String doInBackground(String... params) {

			String type = params[0];

			// Only DISTANCE posts anything; any other type returns null without network access.
			switch (type) {

				case DISTANCE:
					// A null reply means the post threw, and a body of any content counts as
					// success.
					if (surveyDistanceData() == null) {
						return null;
					}
					break;

				default:
					return null;

			}

			return type;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread and only logs the outcome.
			super.onPostExecute(result);

			if (result != null) {
				IdLog.d(TAG, "survey " + result + " success!");
			} else {
				IdLog.d(TAG, "survey failed...");
			}
		}
	}


	/**
	 * Spinner rows are maps holding the minute under DISTANCE and the display text under VALUE.
	 */
	private class CustomAdapter extends ArrayAdapter<HashMap<String, Object>> {


		public static final String VALUE = "VALUE";

		public CustomAdapter(Context context,
							 int textViewResourceId) {
			super(context, textViewResourceId);

		}

		// Builds the view for each row
		public View getView(int position, View convertView, ViewGroup parent) {
			HashMap<String, Object> tmpHashMap = getItem(position);

			ViewHolder holder = null;

			// Inflate Layout if required

			if (convertView == null) {

				// Always inflates custom_spinner_item, whatever resource id was passed to the
				// constructor.
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_spinner_item, parent, false);

				holder = new ViewHolder();

				holder.valueTextView = (TextView) convertView.findViewById(R.id.valueText);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}


			holder.valueTextView.setText((String) tmpHashMap.get(CustomAdapter.VALUE));

			return convertView;
		}


		@Override
		public View getDropDownView(int position, View convertView,
									ViewGroup parent) {

			// The open drop-down uses the same row view as the closed spinner.
			return getView(position, convertView, parent);
		}

		class ViewHolder {
			TextView valueTextView;
		}
	}

	/**
	 * Posts the chosen minute synchronously, so it must run off the main thread, as surveyTask
	 * does. Each call builds a new client with 60-second timeouts, logging turned off, the
	 * ServerOverride interceptor and no cache. The form sends prev_station as coord_code,
	 * next_station as station_code, distance as minute and the city number as area. Returns the
	 * response body as text, or null if anything throws; an HTTP error status still returns its
	 * body.
	 */
	private String surveyDistanceData() {
		String retorno = null;
		OkHttpClient client;
		OkHttpClient.Builder builder;
		HttpLoggingInterceptor interceptor;

		try {
			interceptor = new HttpLoggingInterceptor();
			interceptor.level(HttpLoggingInterceptor.Level.NONE);
			builder = new OkHttpClient().newBuilder();
			builder.connectTimeout(60, TimeUnit.SECONDS);
			builder.writeTimeout(60, TimeUnit.SECONDS);
			builder.readTimeout(60, TimeUnit.SECONDS);
			builder.addInterceptor(interceptor);
			builder.addInterceptor(new ServerOverride());
			builder.cache(null);
			client = builder.build();

			RequestBody body = new FormBody.Builder()
					.add("coord_code", prev_station)
					.add("station_code", next_station)
					.add("minute", String.valueOf(distance))
					.add("area", getCityToNumber())
					.build();

			Request request = new Request.Builder()
					.url("http://survey.transit-app.example/survey/transfer/distance")
					.post(body)
					.build();

			// FirebasePerfOkHttpClient.execute runs the call like Call.execute while recording it
			// for Firebase Performance Monitoring.
			Response resp = FirebasePerfOkHttpClient.execute(client.newCall(request));
			ResponseBody respb = resp.body();
			retorno = respb.string();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return retorno;
	}

	/**
	 * Splits the stored value on "-" into the year, month and day given to Calendar.set and
	 * compares that moment with the current time. The month number goes in unchanged, and Calendar
	 * months count from 0, so a stored month 3 is read as the fourth month; the time of day is
	 * taken from now. Fewer than three parts or a non-numeric part throws.
	 */
	private boolean CompareToDate(String date) {
		boolean case_bool = false;

		String[] date_token = date.split("-");
		Calendar calendar = Calendar.getInstance();
		calendar.set(Integer.parseInt(date_token[0]), Integer.parseInt(date_token[1]), Integer.parseInt(date_token[2]));

		// getInstance is static, so this is a fresh Calendar at the current time, not a copy of
		// calendar.
		Calendar curCal = calendar.getInstance();
		case_bool = curCal.after(calendar);

		return case_bool;
	}

	/**
	 * Maps the city prefix of city_lang to the survey area number: seoul 1, busan 2, daegu 3,
	 * daejeon 4, gwangju 5, and any other prefix 0.
	 */
	private String getCityToNumber(){
		String city_num = "0";
		String city_str = city_lang.substring(0, city_lang.indexOf("_"));
		switch (city_str) {

			case "seoul":
				city_num = "1";
				break;

			case "busan":
				city_num = "2";
				break;

			case "daegu":
				city_num = "3";
				break;

			case "daejeon":
				city_num = "4";
				break;

			case "gwangju":
				city_num = "5";
				break;
		}

		return city_num;
	}

}
