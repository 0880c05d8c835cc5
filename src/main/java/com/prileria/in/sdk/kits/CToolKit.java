/*
 * Static helpers shared by the SDK. Settings are read and written in one private preferences file
 * named by NativeAdConfig. The request helpers build a query string from device and package
 * details and hand it, with a base URL, to NetworkKit on a new thread, and the reply reaches the
 * given NetworkCallback. The device id that goes into each query is the package's first install
 * time joined to the build serial.
 */
package com.prileria.in.sdk.kits;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.prileria.in.sdk.config.NativeAdConfig;
import com.prileria.in.sdk.interfaces.NetworkCallback;

import java.net.URLEncoder;
import java.util.List;

public class CToolKit {

	/**
	 * Returns "" when the key is absent, so callers cannot tell a missing value from an empty one.
	 */
	public static String getConfigString(Context context, String key) {
		SharedPreferences _prefs = context.getSharedPreferences(NativeAdConfig.CONSTANTS_TN_AD_IN, Context.MODE_PRIVATE);
		return _prefs.getString(key, "");
	}

	public static int getWidth(Context context) {
		int screenSize = context.getResources().getConfiguration().orientation;
		WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = window.getDefaultDisplay().getWidth();
		
		// in landscape only 60% of the screen width is used
		if (screenSize == Configuration.ORIENTATION_LANDSCAPE) {		
			// Example: a width of 1920 loses (int)(0.4 * 1920) = 768 and becomes 1152; the cast
			// truncates toward zero.
			width -= (int) (0.4*width);
			return width;
		}
		return width;

	}

	/**
	 * Inflates a compiled XML layout packaged under assets, with no parent. It returns null if any
	 * step throws, and the finally block closes the parser in every case.
	 */
	public static View xml2View(Context context, String file) {

		View view = null;
		XmlResourceParser parser = null;
		try {
			AssetManager assets = context.getResources().getAssets();
			file = "assets/" + file;
			
			parser = assets.openXmlResourceParser(file);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			view = inflater.inflate(parser, null, false);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (parser != null) {
				parser.close();
			}
		}
		return view;
	}

	public static boolean getConfigBoolean(Context context, String key) {
		SharedPreferences _prefs = context.getSharedPreferences(NativeAdConfig.CONSTANTS_TN_AD_IN, Context.MODE_PRIVATE);
		return _prefs.getBoolean(key, false);
	}

	public static Integer getConfigInt(Context context, String key) {
		SharedPreferences _prefs = context.getSharedPreferences(NativeAdConfig.CONSTANTS_TN_AD_IN, Context.MODE_PRIVATE);
		// The value comes back boxed, and 0 is returned when the key is absent.
		return _prefs.getInt(key, 0);
	}

	public static void setConfigString(Context context, String key, String value) {

		SharedPreferences.Editor editor = context.getSharedPreferences(NativeAdConfig.CONSTANTS_TN_AD_IN, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes synchronously and blocks the caller until the write finishes; the other
		// two setters below do the same.
		editor.commit();
	}

	public static void setConfigInt(Context context, String key, int value) {

		SharedPreferences.Editor editor = context.getSharedPreferences(NativeAdConfig.CONSTANTS_TN_AD_IN, Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void setConfigBoolean(Context context, String key, boolean value) {

		SharedPreferences.Editor editor = context.getSharedPreferences(NativeAdConfig.CONSTANTS_TN_AD_IN, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static String getTimeId(Context context) {
		try {

			// firstInstallTime is in milliseconds since the epoch. If the package cannot be found,
			// the method falls back to the fixed "00000".
			return String.valueOf(context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime);

		} catch (PackageManager.NameNotFoundException e) {
		}

		return "00000";
	}

	public static String getUUID(Context context) {

		String uuid = "no_uuid";

		try {

			// The pieces are joined with no separator: install time, then serial, then a fixed
			// suffix. "no_uuid" remains only if this line throws.
			uuid = getTimeId(context) + Build.SERIAL + "1234567890";
		} catch (Exception e) {
		}

		return uuid;
	}

	public static void startActivity(final Context context, Class<?> clazz) {

		try {

			Intent intent = new Intent(context, clazz);
			// NEW_TASK is needed so a non-Activity context can start an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

		} catch (Exception exception) {
			exception.printStackTrace();

		}

	}

	public static boolean isJsonValid(String jsonString) {

		// An empty string is rejected before parsing, and a null argument throws
		// NullPointerException here.
		if (jsonString.equalsIgnoreCase(""))
			return false;
		try {
			new JsonParser().parse(jsonString);
			return true;

		} catch (JsonParseException jsonParseException) {
			return false;
		}

	}

	public static boolean isNexus() {
		if (Build.MANUFACTURER.contains("nexus")) {
			return true;
		}
		return false;
	}

	public static void openBrowserWithDefault(Context context, String uri) {

		try {

			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// Pinning the first matching activity avoids a chooser. If nothing matches,
			// startActivity throws, and the empty catch swallows the error.
			List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(i, 0);
			if (!list.isEmpty()) {
				i.setClassName(list.get(0).activityInfo.packageName, list.get(0).activityInfo.name);
			}
			context.startActivity(i);

		} catch (Exception e) {

		}

	}

	public static float getRawSize(Context context, int unit, float value) {
		// Example: 10 in dip units at a density of 2.0 gives 20 pixels.
		return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());

	}

	public static void requestAd(Context context, int adType, String url, NetworkCallback listener) {

		// AsyncTask.execute queues the task on AsyncTask's shared serial executor, so requests run
		// one after another.
		AsyncTask.execute(new AdRequestTask(context, adType, url, listener));
	

	}

	@SuppressLint("NewApi")
	public static void requestNativeAd(final Context context, int adType, final String url, String sCode, final NetworkCallback listener) {
		// adType 1 maps to nativead and 2 to ext_interstitial; any other value, including 3, stays
		// banner.
		String adForm = "banner";

		if (adType == 1) {
			adForm = "nativead";

		} else if (adType == 2) {

			adForm = "ext_interstitial";
		}

		try {

			// android version, userAgent , ad_form
			String version = android.os.Build.VERSION.RELEASE;
			String agent = "";

			// agent
			if (android.os.Build.VERSION.SDK_INT > 16) {
				agent = WebSettings.getDefaultUserAgent(context);

			} else {

				WebView wv = new WebView(context);

				WebSettings ws = wv.getSettings();

				agent = ws.getUserAgentString();

			}

			String onlyUUSD = getUUID(context);
			final String locationUrl;

			// Only adType 3 adds banner_ads_count=3; both branches otherwise build the same query,
			// with the user agent URL-encoded.
			if (adType == 3) {
				locationUrl = "api_version=1.0.0&ad_form=" + adForm
						+ "&scode=" + sCode + "&scode_type=gid" + "&platform=Android" + "&version=" + version + "&sdk_type=s2s&sdk_version=3.2.1" + "&content_type=json"
						+ "&user_agent=" + URLEncoder.encode(agent) + "&package=" + context.getPackageName() + "&uuid=" + onlyUUSD + "&banner_ads_count=3&update_version=1.0.4";
			} else {
				locationUrl = "api_version=1.0.0&ad_form=" + adForm
						+ "&scode=" + sCode + "&scode_type=gid" + "&platform=Android" + "&version=" + version + "&sdk_type=s2s&sdk_version=3.2.1" + "&content_type=json"
						+ "&user_agent=" + URLEncoder.encode(agent) + "&package=" + context.getPackageName() + "&uuid=" + onlyUUSD + "&update_version=1.0.4";
			}
			
			
			LogKit.i(url + locationUrl);

			// The base URL and query go in separately. If anything above throws, the empty catch
			// means the listener is never called.
			NetworkKit socketConnector = new NetworkKit(false, url, locationUrl, listener);

			Thread thread = new Thread(socketConnector);
			thread.start();

		} catch (Exception e) {
		}

	}

	public static void requestAnalytics(Context context, String url, String locationUrl, NetworkCallback listener) {

		String onlyUUSD = getUUID(context);

		// Example: package "com.x" and link "abc" give "package=com.x&link_url=abc&uuid=<id>".
		locationUrl = "package=" + context.getPackageName() + "&link_url=" + locationUrl + "&uuid=" + onlyUUSD;
		LogKit.i(url + locationUrl);
		NetworkKit socketConnector = new NetworkKit(false, url, locationUrl, listener);

		Thread thread = new Thread(socketConnector);
		thread.start();

	}
	
	public static boolean isAppIsInBackground(Context context) {
	    // The flag starts as true and stays true on any exception, including an empty task list on
	    // older API levels. Above API 20 the check is a substring match on the top activity's
	    // string form; below that it compares package names exactly.
	    boolean isInBackground = true;

		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

	        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
	        if(Build.VERSION.SDK_INT > 20) {
	            if (runningTasks.size()>0 && runningTasks.get(0).topActivity.toString().contains(context.getPackageName())) {
	                isInBackground = false;
	            }
	        } else if (runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
	            isInBackground = false;
	        }
	    
	    } catch (Exception e) {
		}
		
		return isInBackground;
	}
}
