/*
 * Wraps backend HTTP endpoints as static methods, and builds thumbnail URLs. Each request method
 * builds a URL from MalangAPI.getBaseUrl() and sends a GET, JSON POST or multipart POST through
 * MalangAPI. It parses the reply with the shared mGson into a JsonObject and reports to the
 * caller's MalangCallback or MalangCallback2. Most handlers use the boolean "result" field as the
 * success flag: true calls onResponse with a value taken from the body, and false calls
 * onException(0, null). Transport failures pass through with their own code and exception. Two
 * update calls also replace the user held by UserService when the reply carries a "data" object,
 * and the getThumbLink pair builds URLs locally without any request.
 */
package com.quavotor.baas.service;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavotor.baas.MalangAPI;
import com.quavotor.baas.callback.MalangCallback;
import com.quavotor.baas.callback.MalangCallback2;
import com.quavotor.baas.scheme.couplerecipe.CouplerecipeMatch;
import com.quavotor.baas.scheme.couplerecipe.CouplerecipeMuffineItem;
import com.quavotor.baas.scheme.couplerecipe.CouplerecipeOldItem;
import com.quavotor.baas.scheme.couplerecipe.CouplerecipeProductItem;
import com.quavotor.baas.scheme.couplerecipe.CouplerecipeStoreHistoryItem;
import com.quavotor.baas.scheme.user.User;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoupleRecipeService extends BaseService {
	/**
	 * Base of every URL built by both getThumbLink overloads; the query string is appended after
	 * "/?".
	 */
	public final static String KEY_THUMBNAIL_ENDPOINT="http://thumbs.cdn-host.example";
	/**
	 * Value for uploadFile's target argument, which becomes the last path segment, giving
	 * "/upload/profile".
	 */
	public final static String TYPE_FILE_TARGET_PROFILE = "profile";

	/** 이미지 등록 */
	public static void uploadFile(final String filePath, final String target,
			final MalangCallback<String> listener) 
	{
		// The target is concatenated as is, so it must already be a valid path segment.
		String url = MalangAPI.getBaseUrl() + "/upload/"+target;

		// Left empty, so the multipart request carries only the file part.
		Map<String,String> formParams = new HashMap<>();
		
		Map<String,File> attachments = new HashMap<>();
		// The file is sent under the part name "file", and it is not checked for existence here.
		attachments.put("file", new File(filePath));
		
		MalangAPI.postMultipart(url, formParams, attachments, new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jsonData = mGson.fromJson(response,JsonObject.class);

				// Success here depends on a non-null "filename" field rather than on "result". If
				// the field is missing or JSON null, the listener gets onException(0, null), with
				// no exception object.
				if(jsonData.has("filename") && !jsonData.get("filename").isJsonNull()){
					listener.onResponse(jsonData.get("filename").getAsString());
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				// Transport errors keep the code and exception reported by MalangAPI, so a caller
				// can tell them from the code 0 used for a rejected reply.
				listener.onException(code, e);
			}
		});
	}

	/**
	 * Sends the phone number in a JSON body. On success it passes the string in the reply's "data"
	 * field to the listener unchanged.
	 */
	public static void createOTP(final String phone, final MalangCallback<String> listener){
		String url = MalangAPI.getBaseUrl()+"/api/v2/user/createOTP";

		JsonObject obj = new JsonObject();
		obj.addProperty("phone", phone);

		MalangAPI.postJson(url,mGson.toJson(obj), new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jsonData = mGson.fromJson(response,JsonObject.class);

				// The reply is expected to contain a boolean "result" field, and every handler
				// below reads it the same way.
				if(jsonData.get("result").getAsBoolean()){
					listener.onResponse(jsonData.get("data").getAsString());
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}

	public static void removeOTP(final String phone, final MalangCallback<Boolean> listener){
		// The phone number is a path segment, and the POST body is an empty JSON object.
		String url = MalangAPI.getBaseUrl()+"/api/v2/user/removeOTP/"+phone;

		JsonObject obj = new JsonObject();

		MalangAPI.postJson(url,mGson.toJson(obj), new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jsonData = mGson.fromJson(response,JsonObject.class);

				if(jsonData.get("result").getAsBoolean()){
					// This branch runs only when "result" is true, so the value delivered is
					// always true.
					listener.onResponse(jsonData.get("result").getAsBoolean());
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}

	/**
	 * Sends the five profile values plus the verification code as one JSON body and resolves true
	 * when the server accepts them.
	 */
	public static void updateSecureUserinfo(final String nickname, final String cellPhone, final String gender, final String birthday, final String code, final MalangCallback<Boolean> listener){
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/updateSecureUserinfo";

		JsonObject obj = new JsonObject();
		obj.addProperty("nickname", nickname);
		obj.addProperty("cellPhone", cellPhone);
		obj.addProperty("gender", gender);
		obj.addProperty("birthday", birthday);
		obj.addProperty("code", code);

		MalangAPI.postJson(url,mGson.toJson(obj), new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jsonData = mGson.fromJson(response,JsonObject.class);

				// getAsJsonObject returns null when "data" is absent, so the cached user is
				// replaced only when a data object comes back. This check runs before "result" is
				// examined, so the user can be replaced even when the listener then receives
				// onException.
				if(jsonData.getAsJsonObject("data")!=null){
					UserService.setCurrentUser(new User(jsonData.getAsJsonObject("data")));
				}
				if(jsonData.get("result").getAsBoolean()){
					listener.onResponse(jsonData.get("result").getAsBoolean());
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}


	/**
	 * Sends the flag as a JSON boolean and refreshes the current user from "data" in the same way
	 * as updateSecureUserinfo.
	 */
	public static void updateSuspendStatus(final boolean suspend_status, final MalangCallback<Boolean> listener){
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/updateSuspendStatus";

		JsonObject obj = new JsonObject();
		obj.addProperty("suspend_status", suspend_status);

		MalangAPI.postJson(url,mGson.toJson(obj), new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jsonData = mGson.fromJson(response,JsonObject.class);

				if(jsonData.getAsJsonObject("data")!=null){
					UserService.setCurrentUser(new User(jsonData.getAsJsonObject("data")));
				}
				if(jsonData.get("result").getAsBoolean()){
					listener.onResponse(jsonData.get("result").getAsBoolean());
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}

	public static void checkAccountWithCode(final String accounttype, final String cellPhone, final String code, final MalangCallback<Boolean> listener){
		// The three arguments become path segments in the order type, phone, code, concatenated
		// without encoding.
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/checkAccountTypeWithCode/"+accounttype+"/"+cellPhone+"/"+code;

		MalangAPI.get(url,new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jsonData = mGson.fromJson(response,JsonObject.class);
				if(jsonData.get("result").getAsBoolean()){
					listener.onResponse(jsonData.get("result").getAsBoolean());
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}


	/**
	 * Posts phone, code and new password together in one body and resolves true on success.
	 */
	public static void updatePasswordWidhCode(final String phone, final String code, final String password, final MalangCallback<Boolean> listener){
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/updatePasswordWidhCode";

		JsonObject obj = new JsonObject();
		obj.addProperty("phone", phone);
		obj.addProperty("code", code);
		obj.addProperty("password", password);

		MalangAPI.postJson(url,mGson.toJson(obj), new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jsonData = mGson.fromJson(response,JsonObject.class);

				if(jsonData.get("result").getAsBoolean()){
					listener.onResponse(jsonData.get("result").getAsBoolean());
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}
	/**
	 * Reads "data" as an int. A non-numeric value makes getAsInt throw inside this handler instead
	 * of reaching onException.
	 */
	public static void getMuffinInfo(final MalangCallback<Integer> listener){
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/getMuffinInfo";

		MalangAPI.get(url,new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jsonData = mGson.fromJson(response,JsonObject.class);
				if(jsonData.get("result").getAsBoolean()){
					listener.onResponse(jsonData.get("data").getAsInt());
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}
	/**
	 * The two values come from the top-level "email" and "type" fields, not from a "data" object,
	 * and go to onResponse in that order.
	 */
	public static void getAccountWithCode(final String type, final String code, final MalangCallback2<String,String> listener){
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/getAccountWithCode/"+type+"/"+code;

		MalangAPI.get(url,new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jsonData = mGson.fromJson(response,JsonObject.class);
				if(jsonData.get("result").getAsBoolean()){
					listener.onResponse(jsonData.get("email").getAsString(),jsonData.get("type").getAsString());
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}

	/**
	 * Delivers two values: the parsed match list and the count of likes for today.
	 */
	public static void getTodayPartnerList(final MalangCallback2<List<CouplerecipeMatch>,Integer> listener){
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/getTodayPartnerList";

		MalangAPI.get(url,new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jobj = mGson.fromJson(response,JsonObject.class);
				List<CouplerecipeMatch> list = new ArrayList<>();
				if(jobj.get("result").getAsBoolean()){
					// Parse errors are caught and printed, so the listener still receives the
					// matches parsed before the failure. For example, if "matches" is absent, get
					// returns null and the loop throws at once, so the list is empty but
					// onResponse still fires.
					try{
						JsonArray jarray = jobj.get("matches").getAsJsonArray();
						for(JsonElement elem : jarray){
							list.add(new CouplerecipeMatch(elem.getAsJsonObject()));
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					// Defaults to 0 when "todayLikedCnt" is missing or JSON null.
					int todayLikedCnt = 0;
					if(jobj.has("todayLikedCnt")&&!jobj.get("todayLikedCnt").isJsonNull()){
						todayLikedCnt = jobj.get("todayLikedCnt").getAsInt();
					}
					listener.onResponse(list,todayLikedCnt);
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}

	/**
	 * Same parsing as getTodayPartnerList, but reads the array from "data" and returns no count.
	 */
	public static void getMatchedList(final MalangCallback<List<CouplerecipeMatch>> listener){
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/getMatchedList";

		MalangAPI.get(url,new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jobj = mGson.fromJson(response,JsonObject.class);
				List<CouplerecipeMatch> list = new ArrayList<>();
				if(jobj.get("result").getAsBoolean()){
					try{
						JsonArray jarray = jobj.get("data").getAsJsonArray();
						for(JsonElement elem : jarray){
							list.add(new CouplerecipeMatch(elem.getAsJsonObject()));
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					listener.onResponse(list);
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}

	/**
	 * Posts match_id in the body and resolves true when the server reports success.
	 */
	public static void openTodayPartner(String match_id, final MalangCallback<Boolean> listener){
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/openTodayPartner";

		JsonObject obj = new JsonObject();
		obj.addProperty("match_id", match_id);

		MalangAPI.postJson(url,mGson.toJson(obj), new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jobj = mGson.fromJson(response,JsonObject.class);
				if(jobj.get("result").getAsBoolean()){
					listener.onResponse(jobj.get("result").getAsBoolean());
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}
	/**
	 * Built the same way as openTodayPartner, against a different endpoint.
	 */
	public static void likeTodayPartner(String match_id, final MalangCallback<Boolean> listener){
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/likeTodayPartner";

		JsonObject obj = new JsonObject();
		obj.addProperty("match_id", match_id);

		MalangAPI.postJson(url,mGson.toJson(obj), new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jobj = mGson.fromJson(response,JsonObject.class);
				if(jobj.get("result").getAsBoolean()){
					listener.onResponse(jobj.get("result").getAsBoolean());
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}
	/**
	 * Returns the items keyed by their pid rather than as a list.
	 */
	public static void getItemList(final MalangCallback<HashMap<String,CouplerecipeMuffineItem>> listener){
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/getItemList";

		MalangAPI.get(url,new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jobj = mGson.fromJson(response,JsonObject.class);
				HashMap<String,CouplerecipeMuffineItem> items = new HashMap<>();
				if(jobj.get("result").getAsBoolean()){
					try{
						JsonArray jarray = jobj.get("data").getAsJsonArray();
						for(JsonElement elem : jarray){
							CouplerecipeMuffineItem item = new CouplerecipeMuffineItem(elem.getAsJsonObject());
							// When two items share a pid, the later one in the array replaces the
							// earlier one in the map.
							items.put(item.getPid(),item);
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					listener.onResponse(items);
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}

	/**
	 * match_id is optional, and dateString falls back to the current day.
	 */
	public static void purchaseItem(String pid, String match_id, String dateString ,final MalangCallback<Boolean> listener){
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/purchaseItem";

		JsonObject obj = new JsonObject();
		obj.addProperty("pid", pid);
		// TextUtils.isEmpty is true for both null and "", so either value leaves match_id out of
		// the body.
		if(!TextUtils.isEmpty(match_id)) obj.addProperty("match_id", match_id);
		if(!TextUtils.isEmpty(dateString)) obj.addProperty("dateString", dateString);
		else{
			// The default date uses the device's default time zone and is written as year, month
			// and day digits with no separators (8 characters).
			SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
			obj.addProperty("dateString", sf.format(new Date()));
		}
		MalangAPI.postJson(url,mGson.toJson(obj), new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jobj = mGson.fromJson(response,JsonObject.class);
				if(jobj.get("result").getAsBoolean()){
					listener.onResponse(jobj.get("result").getAsBoolean());
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}
	public static void getPurchaseList(int skip,int limit, final MalangCallback<List<CouplerecipeStoreHistoryItem>> listener){
		// skip and limit page through the history. For example, skip=20 and limit=10 request the
		// third page of ten.
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/getPurchaseList?skip="+skip+"&limit="+limit;

		MalangAPI.get(url,new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jobj = mGson.fromJson(response,JsonObject.class);
				List<CouplerecipeStoreHistoryItem> list = new ArrayList<>();
				if(jobj.get("result").getAsBoolean()){
					try{
						JsonArray jarray = jobj.get("data").getAsJsonArray();
						for(JsonElement elem : jarray){
							list.add(new CouplerecipeStoreHistoryItem(elem.getAsJsonObject()));
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					listener.onResponse(list);
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}
	/**
	 * Parses "data" into CouplerecipeOldItem objects, tolerating parse errors as the other list
	 * calls do.
	 */
	public static void getPreviousItemList(final MalangCallback<List<CouplerecipeOldItem>> listener){
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/getPreviousItemList";

		MalangAPI.get(url,new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jobj = mGson.fromJson(response,JsonObject.class);
				List<CouplerecipeOldItem> list = new ArrayList<>();
				if(jobj.get("result").getAsBoolean()){
					try{
						JsonArray jarray = jobj.get("data").getAsJsonArray();
						for(JsonElement elem : jarray){
							list.add(new CouplerecipeOldItem(elem.getAsJsonObject()));
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					listener.onResponse(list);
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}
	public static void getProductList(final MalangCallback<List<CouplerecipeProductItem>> listener){
		// The platform query value is fixed, so only that platform's products are requested.
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/getProductList?platform=google";

		MalangAPI.get(url,new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jobj = mGson.fromJson(response,JsonObject.class);
				List<CouplerecipeProductItem> list = new ArrayList<>();
				if(jobj.get("result").getAsBoolean()){
					try{
						JsonArray jarray = jobj.get("data").getAsJsonArray();
						for(JsonElement elem : jarray){
							list.add(new CouplerecipeProductItem(elem.getAsJsonObject()));
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					listener.onResponse(list);
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}

	/**
	 * Fetches a single match by id and wraps the "data" object of the reply in a
	 * CouplerecipeMatch.
	 */
	public static void getMatchInfo(String match_id, final MalangCallback<CouplerecipeMatch> listener){
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/getMatchInfo/"+match_id;

		MalangAPI.get(url,new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jobj = mGson.fromJson(response,JsonObject.class);
				if(jobj.get("result").getAsBoolean()){
					listener.onResponse(new CouplerecipeMatch(jobj.getAsJsonObject("data")));
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}

	/**
	 * Forwards a store purchase receipt with its product id and package name, tagged with the
	 * fixed platform "google", and resolves true on success.
	 */
	public static void purchaseProduct(String receipt, String product_id, String package_name, final MalangCallback<Boolean> listener){
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/purchaseProduct";
		JsonObject obj = new JsonObject();
		obj.addProperty("platform","google");
		obj.addProperty("receipt",receipt);
		obj.addProperty("product_id",product_id);
		obj.addProperty("package_name",package_name);

		MalangAPI.postJson(url,mGson.toJson(obj), new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jobj = mGson.fromJson(response,JsonObject.class);
				if(jobj.get("result").getAsBoolean()){
					listener.onResponse(jobj.get("result").getAsBoolean());
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}

	public static void checkReceiveMuffine(String gift_id, final MalangCallback<Boolean> listener){
		// gift_id is appended to the query string without encoding.
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/checkReceiveMuffine?gift_id="+gift_id;

		MalangAPI.get(url,new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {
				JsonObject jobj = mGson.fromJson(response,JsonObject.class);
				if(jobj.get("result").getAsBoolean()){
					// Reports a literal true instead of re-reading "result".
					listener.onResponse(true);
				}else{
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int code, Exception e) {
				listener.onException(code, e);
			}
		});
	}

	/**
	 * Sends the request with no listener parameter. Both callback methods are empty, so the caller
	 * never learns whether the call succeeded or failed.
	 */
	public static void receiveMuffine(String gift_id){
		String url = MalangAPI.getBaseUrl()+"/api/v2/couplerecipe/receiveMuffine";

		JsonObject obj = new JsonObject();
		obj.addProperty("gift_id",gift_id);

		MalangAPI.postJson(url,mGson.toJson(obj), new MalangCallback<String>() {
			@Override
			public void onResponse(String response) {}

			@Override
			public void onException(int code, Exception e) {}
		});
	}


	/**
	 * A null url is returned as null without building a link. Otherwise, every occurrence of the
	 * file-host prefix is replaced with the storage-bucket address before the url is embedded
	 * unencoded. Width or height of 0 or less gives an empty value; for example, (200, 0, u)
	 * yields "mode=adapt&w=200&h=&url=u".
	 */
	public static String getThumbLink(int width, int height, String url){
		String defPrefix = "http://files.cdn-host.example";
		if(null != url){
			if(0 <= url.indexOf(defPrefix)){
				url = url.replace(defPrefix, "http://s3-ap-northeast-1.amazonaws.com/sample-backend");
			}

			return  KEY_THUMBNAIL_ENDPOINT + "/?"+
					"mode=" + THUMBLINK_SCALETYPE_ADAPT +
					"&w="+ (width >0 ? width : "") +
					"&h="+ (height>0 ? height : "") +
					"&url="+url;
		}
		return url;
	}
	/**
	 * Same as the three-argument overload, but the caller supplies the mode value, usually one of
	 * the THUMBLINK_SCALETYPE constants.
	 */
	public static String getThumbLink(int width, int height, String scaleType, String url){
		String defPrefix = "http://files.cdn-host.example";
		if(null != url){
			if(0 <= url.indexOf(defPrefix)){
				url = url.replace(defPrefix, "http://s3-ap-northeast-1.amazonaws.com/sample-backend");
			}
			return  KEY_THUMBNAIL_ENDPOINT + "/?"+
					 "mode=" + scaleType +
					"&w="+ (width >0 ? width : "") +
					"&h="+ (height>0 ? height : "") +
					"&url="+url;
		}
		return url;
	}
	/**
	 * Values for the thumbnail "mode" parameter; ADAPT is the mode the three-argument getThumbLink
	 * always uses.
	 */
	public static final String THUMBLINK_SCALETYPE_ADAPT = "adapt";
	public static final String THUMBLINK_SCALETYPE_CROP = "crop";


}
