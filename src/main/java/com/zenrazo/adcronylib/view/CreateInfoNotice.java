package com.zenrazo.adcronylib.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenrazo.adcronylib.AdCronyHttpImageView;
import com.zenrazo.adcronylib.AdCronyHttpURL;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The task only downloads one bitmap. getInfoNoticeButton builds the button around it.
 */
public class CreateInfoNotice extends AsyncTask<String, String, Bitmap>
{
	protected static final String TAG = InfoNoticeButton.class.getSimpleName();

	private static final String DEFAULT_IMG_URL1 = "https://cdn.example/ads-notice/notice-icon1.png";
	private static final String DEFAULT_IMG_URL2 = "https://cdn.example/ads-notice/notice-icon2.png";
	private static final String DEFAULT_CLICK_LINK = "https://cdn.example/ads-notice/userNotice.html";
	private static final String SEPARATOR = File.separator;
	private static final int ONE_DAY = 1000 * 60 * 60 *24;
	private static String imgCachePath = null;
	
	public static InfoNoticeButton getInfoNoticeButton(final Context context, int wantHeight, AdCronyHttpURL adcronyHttpURL) {
		final InfoNoticeButton infoNoticeButton;
        infoNoticeButton = new InfoNoticeButton(context);
		
		// Set on every call. The cache helpers below read it, so it must be set before they run.
		imgCachePath = context.getFilesDir() + SEPARATOR + "info_notice_img_cache" + SEPARATOR;
		
		String strUrl1       = adcronyHttpURL.GetString("INFO_NOTICE_IMG_FIRST");
		String strUrl2       = adcronyHttpURL.GetString("INFO_NOTICE_IMG_SECOND");
		String clickLink     = adcronyHttpURL.GetString("INFO_NOTICE_IMG_LINK");
		
		// If any of the three values is missing, all three fall back together, so custom images
		// never pair with the default link.
		if (strUrl1 == null || strUrl1.length() == 0 || strUrl2 == null || strUrl2.length() == 0 || clickLink == null || clickLink.length() == 0) {
			strUrl1  = DEFAULT_IMG_URL1;
			strUrl2  = DEFAULT_IMG_URL2;
			clickLink = DEFAULT_CLICK_LINK;
		}
		
		// The cache key is the last path segment without its extension. For ".../notice-icon1.png"
		// it is "notice-icon1", and URLs with the same file name share one file.
		String fileName1 = getFileName(strUrl1);
		String fileName2 = getFileName(strUrl2);
		final String finalClickLink = clickLink;
		
		try {
			Bitmap infoNotice1 = loadBitmapToFileCache(fileName1);
			if (infoNotice1 == null) {
				AsyncTask<String, String, Bitmap> asyncInfoNotice1 = new CreateInfoNotice().execute(strUrl1);
				// get() blocks the calling thread until the download finishes.
				infoNotice1 = asyncInfoNotice1.get();
				saveBitmapToFileCache(infoNotice1, fileName1);
			} else if (checkDataFile(fileName1)) {
				AsyncTask<String, String, Bitmap> asyncInfoNotice1 = new CreateInfoNotice().execute(strUrl1);
				Bitmap downloaded1 = asyncInfoNotice1.get();
				if (downloaded1 != null) {
					infoNotice1 = downloaded1;
					saveBitmapToFileCache(infoNotice1, fileName1);
				}
			}

			// A null download throws here. The catch returns the button with no image and no click
			// listener.
			float imageRatio1 = getRatio(infoNotice1.getHeight(), wantHeight);
			// Example: wantHeight 30 and a 100x60 bitmap give ratio 0.5, so the result is 50x30.
			final int scaleWidth1 = (int)(infoNotice1.getWidth()*imageRatio1);
			final int scaleHeight1 = (int)(infoNotice1.getHeight()*imageRatio1);
			final Bitmap resizedInfoNotice1 = Bitmap.createScaledBitmap(infoNotice1, scaleWidth1, scaleHeight1, true);
			
			Bitmap infoNotice2 = loadBitmapToFileCache(fileName2);
			if (infoNotice2 == null) {
				AsyncTask<String, String, Bitmap> asyncInfoNotice2 = new CreateInfoNotice().execute(strUrl2);
				infoNotice2 = asyncInfoNotice2.get();
				saveBitmapToFileCache(infoNotice2, fileName2);
			} else if (checkDataFile(fileName2)) {
				AsyncTask<String, String, Bitmap> asyncInfoNotice2 = new CreateInfoNotice().execute(strUrl2);
				Bitmap downloaded2 = asyncInfoNotice2.get();
				if (downloaded2 != null) {
					infoNotice2 = downloaded2;
					saveBitmapToFileCache(infoNotice2, fileName2);
				}
			}
			
			float imageRatio2 = getRatio(infoNotice2.getHeight(), wantHeight);
			final int scaleWidth2 = (int)(infoNotice2.getWidth()*imageRatio2);
			final int scaleHeight2 = (int)(infoNotice2.getHeight()*imageRatio2);
			final Bitmap resizedInfoNotice2 = Bitmap.createScaledBitmap(infoNotice2, scaleWidth2, scaleHeight2, true);
			
			infoNoticeButton.setImageBitmap(resizedInfoNotice1);
			RelativeLayout.LayoutParams btnAreaLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			infoNoticeButton.setBackgroundColor(0x00000000);
			infoNoticeButton.setLayoutParams(btnAreaLayoutParams);
			infoNoticeButton.setState(true);
			
			// first click expands the notice image, second click opens the link
			infoNoticeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(infoNoticeButton.isState()) {
						infoNoticeButton.setImageBitmap(resizedInfoNotice2);
						infoNoticeButton.setState(false);
					} else {
						Uri uri = Uri.parse(finalClickLink);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
						
						infoNoticeButton.setImageBitmap(resizedInfoNotice1);
						infoNoticeButton.setState(true);
					}
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Applied even when loading failed.
		infoNoticeButton.setPadding(25, 7, 7, 25);
		
		return infoNoticeButton;
	}
	
	private static float getRatio(int bitmapHeight, float wantHeight) {
		// The float parameter makes this a float division. A height of 0 gives Infinity.
		float ratio = wantHeight/bitmapHeight;
		return ratio;
	}
	
	private static String getFileName(String strUrl) {
		int lastSlashIndex = strUrl.lastIndexOf("/");
		int dotIndex = strUrl.lastIndexOf(".");
		String fileName;
		if (dotIndex <= lastSlashIndex) {
		    fileName = strUrl.substring(lastSlashIndex + 1);
		} else {
			fileName = strUrl.substring(lastSlashIndex + 1, dotIndex);
		}
		return fileName;
	}
	
	/***
	 * @return 캐시된 이미지 파일이 있고 14일이 경과됐을때 true.
	 */
	private static boolean checkDataFile(String fileName) {
		boolean result = false;
		String szFileName = fileName + ".img";
		File file = new File(imgCachePath + szFileName);
		if (file.exists()) {
			try {
				long last = file.lastModified();
				long curr = System.currentTimeMillis();
				// Counts whole days, truncated, so "> 14" needs at least 15 full days.
				long diff = (curr - last) / ONE_DAY;
				if (diff > 14) {
					result = true;
				}
			} catch (Exception e) {
				Log.d("AdCronyLib", "CreateInfoNotice checkDataFile " + e.getMessage());
				e.printStackTrace();
			}
		}
		return result;
	}

	private static void saveBitmapToFileCache(Bitmap bitmap, String fileName) {
		String szFileName = fileName + ".img";
		
		File dir = new File(imgCachePath);
		if (!dir.exists())
			dir.mkdirs();

		File fileCacheItem = new File(imgCachePath + szFileName);
		OutputStream out = null;

		try {
			fileCacheItem.createNewFile();
			out = new FileOutputStream(fileCacheItem);
			// A null bitmap throws here, leaving an empty file behind. That file fails to decode,
			// so the next call downloads again.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			Log.d("AdCronyLib", "CreateInfoNotice saveBitmapToFileCache Exception " + e.getMessage());
			e.printStackTrace();

		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					Log.d("AdCronyLib", "CreateInfoNotice saveBitmapToFileCache IOException " + e.getMessage());
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 파일캐시에서 이미지를 읽는다.
	 *
	 * @param fileName
	 * @return bitmap or null
	 */
	private static Bitmap loadBitmapToFileCache(String fileName) {
		String szFileName = fileName + ".img"; 
		// Returns null when the file is missing or cannot be decoded, which triggers a download.
		return BitmapFactory.decodeFile(imgCachePath + szFileName);
	}
	
	@Override
	protected Bitmap doInBackground(String... params) {
		AdCronyHttpImageView httpView = new AdCronyHttpImageView(params[0]);
        Bitmap bitmap = httpView.GetBitmap();
		return bitmap;
    }
}
