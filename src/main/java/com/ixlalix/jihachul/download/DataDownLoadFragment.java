/*
 * Shows a centered dialog that offers one city's data download, starts it through
 * DataDownLoadModule and draws progress as a shrinking pie mask over two SVG icons. newInstance
 * packs every input into the arguments. Initialize reads them back, fills the texts in one of two
 * modes chosen by the downloaded flag, and builds a fully covering mask. onActivityCreated wires
 * both buttons to onClick. The running module is kept in the static
 * JihachulActivity.downLoadConnec, which onClick, cancelDownload and the failure callback read and
 * clear, so a close tap can ask before stopping a transfer. The callbacks check getView or
 * getActivity before touching the UI because they can arrive after the dialog is gone.
 */
package com.ixlalix.jihachul.download;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.base.BaseDialogFragment;
import com.ixlalix.jihachul.util.DialogManager;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.SVGUtil;
import com.ixlalix.jihachul.util.StringUtil;
import com.ixlalix.jihachul.util.UpdatePopupUtil;

import java.util.HashMap;
import java.util.Locale;

public class DataDownLoadFragment extends BaseDialogFragment implements View.OnClickListener {
	/**
	 * Serialized map taken from the arguments; downLoadNow passes it to DataDownLoadModule, which
	 * reads its "updates" array.
	 */
	HashMap<String, Object> updatesMap=null;

	private static final String FOOTER = "FOOTER";
	private static final String DOWNLOADED = "DOWNLOADED";
	private static final String MAX_VERSION = "MAX_VERSION";
	private static final String UPDATE_MAP = "UPDATE_MAP";	
	private String selectCity=null;
	private String lang=null;
	/**
	 * Filled from the arguments in Initialize; its decimal digits at indexes 4 to 7 supply the
	 * month and day shown in the subject line.
	 */
	private long max_version=0;

	/**
	 * Every value goes into the argument Bundle rather than into fields, so it is still there when
	 * Android recreates the fragment; ANIMATION and GRAVITY carry the bottom slide-in style and
	 * centered placement.
	 */
	public static DataDownLoadFragment newInstance(String citytext, String lang,String Footer,long max_version,boolean isDownloaded,HashMap<String, Object>  hash_updates) {
		Bundle b = new Bundle();
		b.putString("CITY_TEXT", citytext);
		b.putString("LANG", lang);
		b.putString(FOOTER, Footer);
		b.putLong(MAX_VERSION, max_version);
		b.putBoolean(DOWNLOADED, isDownloaded);
		b.putSerializable(UPDATE_MAP, hash_updates);
		b.putInt("ANIMATION", R.style.DialogAnimationInBottom);
		b.putInt("GRAVITY", Gravity.CENTER);
		DataDownLoadFragment dial = new DataDownLoadFragment();
		dial.setArguments(b);
		return dial;
	}
	

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.download_single_dialog, container);
	}


	@Override
	protected void Initialize(final View view)
	{
		// Both progress texts stay hidden until onDownLoadStart makes them visible.
		TextView  txt_progress1 =(TextView)view.findViewById(R.id.progressText);
		txt_progress1.setVisibility(View.GONE);

		TextView  txt_progress2 =(TextView)view.findViewById(R.id.progressText2);
		txt_progress2.setVisibility(View.GONE);


		selectCity = getArguments().getString("CITY_TEXT");
		lang = getArguments().getString("LANG");
		
		String footer = getArguments().getString(FOOTER);
		max_version=getArguments().getLong(MAX_VERSION);
		final boolean isDownloaded = getArguments().getBoolean(DOWNLOADED);
		updatesMap = (HashMap<String, Object>)getArguments().getSerializable(UPDATE_MAP);
		
		// When true, the update wording is shown with a dated subject; when false, the caution
		// wording is shown with an empty title and an empty footer.
		if (isDownloaded == true) {
			TextView textTitle = (TextView)view.findViewById(R.id.titleText);
			textTitle.setText(JStringUtil.getString("updateTitle_" + lang));
			TextView textNotice = (TextView)view.findViewById(R.id.updateMsg);
			textNotice.setText(JStringUtil.getString("updateMsg_" + lang));

			try {
				// Example: if the version's digits at indexes 4 to 7 are 0615, month is "06" and
				// day is "15". That gives "06월 15일" for lang k, or "15 " plus
				// UpdatePopupUtil.month[5] for e; any other lang uses the Japanese pattern.
				String dateString = String.valueOf(max_version).substring(4, 8);
				String month = dateString.substring(0, 2);
				String day = dateString.substring(2);
				String date = "";
				if (lang.equals("k")) {
					date = String.format(Locale.KOREAN, "%s월 %s일", month, day);
				} else if (lang.equals("e")) {
					date = String.format(Locale.ENGLISH, "%s %s", day, UpdatePopupUtil.month[Integer.parseInt(month) - 1]);
				} else {
					date = String.format(Locale.JAPANESE, "%s月%s日", month, day);
				}
				String subject = JStringUtil.getString("updateTitle_" + lang) + "(" + date + ")";
				TextView textUpdateSubject = (TextView)view.findViewById(R.id.updateSubject);
				textUpdateSubject.setText(subject);

				TextView textNoticeF = (TextView)view.findViewById(R.id.updateNotice);
				textNoticeF.setText(footer);
			} catch (Exception e) {
				String subject = JStringUtil.getString("updateTitle_" + lang);
				TextView textUpdateSubject = (TextView)view.findViewById(R.id.updateSubject);
				textUpdateSubject.setText(subject);

				TextView textNoticeF = (TextView)view.findViewById(R.id.updateNotice);
				textNoticeF.setText(footer);
			}
		} else {
			TextView textTitle = (TextView)view.findViewById(R.id.titleText);
			textTitle.setText("");

			TextView textNotice = (TextView)view.findViewById(R.id.updateMsg);
			textNotice.setText(JStringUtil.getString("updateCaution_" + lang));
			
			TextView textUpdateSubject = (TextView)view.findViewById(R.id.updateSubject);
			textUpdateSubject.setText(JStringUtil.getString("cautionT_" + lang));
			
			TextView textNoticeF = (TextView)view.findViewById(R.id.updateNotice);
			textNoticeF.setText("");
		}

		// The footer text set in either branch above is hidden regardless.
		TextView nopt=(TextView)view.findViewById(R.id.updateNotice);
		nopt.setVisibility(View.GONE);

		int imgSize = getResources().getDimensionPixelSize(R.dimen.download_big_size);

		ImageView imgSvg1 = (ImageView)view.findViewById(R.id.downloadProgressForeground);	
		imgSvg1.setImageBitmap(SVGUtil.getImageFromSVG(R.raw.download_big1, imgSize));

		ImageView imgSvg2 = (ImageView)view.findViewById(R.id.downloadProgressBackgound);	
		imgSvg2.setImageBitmap(SVGUtil.getImageFromSVG(R.raw.download_big2, imgSize));

		// The mask starts fully covering: a circle of radius imgSize centered in an imgSize square
		// fills the whole bitmap, so the icon below shows only as progress shrinks the mask.
		Bitmap imgBg = Bitmap.createBitmap(imgSize, imgSize, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#313944"));
		Canvas canvas = new Canvas(imgBg);
		canvas.drawCircle(imgSize / 2, imgSize / 2, imgSize, paint);

		ImageView imgMask = (ImageView)view.findViewById(R.id.downloadProgressMask);	
		imgMask.setImageBitmap(imgBg);

		// Base initialization runs only after all views have been filled.
		super.Initialize(view);
	}

	
	
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Listeners are attached here because getView returns the inflated layout only after
		// onCreateView.
		Button closeButton = (Button)getView().findViewById(R.id.closeButton);
		closeButton.setOnClickListener(this);
		
		View downloadButton = getView().findViewById(R.id.downloadButton);
		downloadButton.setOnClickListener(this);
	}

	
	
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.closeButton:
			// A non-null static connection means a download was started, so the user must confirm
			// before it is stopped; otherwise the dialog closes at once.
			if (JihachulActivity.downLoadConnec != null) {
				DialogManager.showAlertDialogWithOkCancelButton(getActivity(), 
						JStringUtil.getString("downloadingCancel_" + lang), 
						JStringUtil.getString("ok_" + lang),
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						cancelDownload();
					}
				},
				JStringUtil.getString("cancel_" + lang),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
			} else {
				cancelDownload();
			}
			break;

		case R.id.downloadButton:
			// An exception while starting is only printed, and the dialog stays open.
			try {
				downLoadNow();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}


	private void cancelDownload() {
		// Stops the running task and clears the shared reference, so later close taps dismiss
		// without a prompt.
		if (JihachulActivity.downLoadConnec != null) {
			try {
				JihachulActivity.downLoadConnec.stopDownLoading();
				JihachulActivity.downLoadConnec=null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// getDialog can be null when the fragment is not shown as a dialog, so dismiss is called
		// only when one exists.
		if (getDialog() != null) {
			getDialog().dismiss();
		}
	}

  

	private void downLoadNow() throws Exception
	{
		// The host is cast to JihachulActivity because onDownLoadFinish uses its fields and
		// methods.
		final JihachulActivity activity = (JihachulActivity)getActivity();
		DataDownLoadModule dataDownLoad = new DataDownLoadModule(getActivity());
		dataDownLoad.setOnCallback(
				new DataDownLoadModule.OnCallback() {

					@Override
					public void onDownLoadStart() 
					{
						if (getView() == null) {
							return;
						}

						TextView  txt_progress1 =(TextView)getView().findViewById(R.id.progressText);
						txt_progress1.setVisibility(View.VISIBLE);


						TextView  txt_progress2 =(TextView)getView().findViewById(R.id.progressText2);
						txt_progress2.setVisibility(View.VISIBLE);

						// Hiding the download button keeps it from starting a second module while
						// this one runs.
						ImageView notation =(ImageView)getView().findViewById(R.id.downloadButton);
						notation.setVisibility(View.GONE);

						ProgressBar progress =(ProgressBar)getView().findViewById(R.id.downloadingProgress);
						progress.setVisibility(View.VISIBLE);
					}

					@Override
					public void onDownLoadNow(int nowSizeOfBytes,int fullSizeOfBytes) 
					{
						// Example: 500 of 1000 bytes gives 50. Anything from 99.8 up snaps to 100,
						// so the mask is fully gone at the end.
						float percent_f = (float)nowSizeOfBytes / (float)fullSizeOfBytes * 100;
						if (percent_f >= 99.8f)
							percent_f = 100.0f;

						if (getView() == null) {
							return;
						}

						TextView txt_progress =(TextView)getView().findViewById(R.id.progressText);
						// The value is truncated for display, so 49.9 shows as 49.
						int percent = (int) percent_f;
						txt_progress.setText(String.valueOf(percent));

						int size = getResources().getDimensionPixelSize(R.dimen.download_big_size);
						Bitmap image = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
						Paint paint = new Paint();
						paint.setAntiAlias(true);
						paint.setColor(Color.parseColor("#313944"));
						Canvas canvas = new Canvas(image);
						// The sweep is percent×3.6−360 degrees from the top. At 0% it is −360, a
						// full disc; at 25% it is −270, leaving a 90° clockwise wedge uncovered;
						// at 100% it is 0, so nothing is drawn.
						canvas.drawArc(new RectF(0, 0, size, size), -90, percent_f*360/100-360, true, paint);

						ImageView mask = (ImageView)getView().findViewById(R.id.downloadProgressMask);	
						mask.setImageBitmap(image);
					}

					@Override
					public void onDownLoadFinish() 
					{
						// When JihachulActivity.flag is none, the dialog stays and only the mask
						// is hidden; otherwise the activity removes its fragment.
						if (JihachulActivity.flag == JihachulActivity.fragment.none)	{
							if (getView() != null) {
								ImageView imageView=(ImageView)getView().findViewById(R.id.downloadProgressMask);
								imageView.setVisibility(View.GONE);
							}
						}
						else	{
							activity.RemoveFragment();
						}
						
						JihachulActivity.newUpdate = false;
						// The city and language selected on the activity become current only when
						// both are valid strings; the activity then hides progress and refreshes.
						if (StringUtil.isValidString(activity.selectCity) && StringUtil.isValidString(activity.selectLang)) {
							activity.city_lang = activity.selectCity + "_" + activity.selectLang;
							activity.lang = activity.selectLang;
						}
						activity.HideUpdateDownloadProgressAndRefresh();
				        
						System.gc();
					}

					@Override
					public void onDownLoadFailed() 
					{
						// Clearing the static connection first means a later close tap dismisses
						// without asking to cancel.
						JihachulActivity.downLoadConnec = null;
						if (getActivity() == null)
							return;
						
						// The dialog is dismissed and an error alert is shown on the activity;
						// newUpdate is then set back to true.
						dismiss();
						DialogManager.showAlertDialogWithOkButton(getActivity(),
								getActivity().getResources().getString(R.string.downLoadErrorTitle),
								getActivity().getResources().getString(R.string.downLoadErrorMsg),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}
								);

						JihachulActivity.newUpdate = true;
						System.gc();
					}
				}
				);

		// When the map has no update for selectCity, the module starts no task and no callback
		// fires.
		dataDownLoad.downLoadOnceEvent(selectCity, updatesMap);	
		// Stored after starting so onClick and cancelDownload can reach the same module.
		JihachulActivity.downLoadConnec=dataDownLoad;
	}

}
