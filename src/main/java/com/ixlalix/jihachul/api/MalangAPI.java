/*
 * Static wrappers for the backend's HTTP endpoints, with results delivered through a
 * RequestCallback rather than returned. Each method builds a URL or a Gson JSON body and hands it
 * to OkHttpRequest.get or postJson with an anonymous RequestCallback<String>. That callback parses
 * the reply into a JsonObject and checks its boolean "result" member. It then wraps the payload in
 * an Entity subclass before calling the caller's listener. Transport errors are forwarded with
 * their code and exception. A server reply with "result" false is reported as onException(0,
 * null). The only shared state is the constant base and city URLs.
 */
package com.ixlalix.jihachul.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlalix.jihachul.api.callback.RequestCallback;
import com.ixlalix.jihachul.api.scheme.News;
import com.ixlalix.jihachul.api.scheme.SubwayExit;
import com.ixlalix.jihachul.api.scheme.TmapPoi;
import com.ixlalix.jihachul.api.scheme.Version;
import com.ixlalix.jihachul.api.util.OkHttpRequest;
import com.ixlalix.jihachul.terms.AppTerms;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

public class MalangAPI {

	/**
	 * Prefix for every endpoint here except getWeather, which takes a complete URL from the
	 * caller, and getNews, which uses its own absolute URL.
	 */
	private static final String BASE_URL = "https://transit-api.example";

	/**
	 * Complete request URLs meant to be passed as getWeather's cityUrl argument; the five
	 * constants differ only in the cityName query value.
	 */
	public static final String CITY_SEOUL = "http://weather-service.example/api/v1/etc/getWeatherInfo?cityName=Seoul&country=kr";
	public static final String CITY_BUSAN = "http://weather-service.example/api/v1/etc/getWeatherInfo?cityName=Busan&country=kr";
	public static final String CITY_DAEGU = "http://weather-service.example/api/v1/etc/getWeatherInfo?cityName=Daegu&country=kr";
	public static final String CITY_GWANGJU = "http://weather-service.example/api/v1/etc/getWeatherInfo?cityName=Gwangju&country=kr";
	public static final String CITY_DAEJEON = "http://weather-service.example/api/v1/etc/getWeatherInfo?cityName=Daejeon&country=kr";

	/**
	 * 티맵 검색에서 장소 리스트 가져오기
	 * @param searchKeyword - 검색 키워드
	 * @param offset - 페이징 오프셋
	 * @param limit - 페이징 리밋
	 * @param listener - 콜백함수
	 */
	public static void getTmapPoiInformation(String searchKeyword, int offset, int limit, final RequestCallback<List<TmapPoi>> listener) {
		// Encodes the keyword for the query string, so "a b" becomes "a+b" and non-ASCII text
		// becomes percent escapes; if encoding throws, the keyword is sent as given.
		try {
			searchKeyword = URLEncoder.encode(searchKeyword, "UTF-8");
		} catch (Exception e) {
		}

		// Locale.ENGLISH keeps %d output in ASCII digits whatever the device locale; keyword
		// "a+b", offset 20 and limit 10 give "...searchKeyword=a+b&offset=20&limit=10".
		OkHttpRequest.get(BASE_URL + String.format(Locale.ENGLISH, "/api/v2/tmap/getTmapPoiInformation?searchKeyword=%s&offset=%d&limit=%d", searchKeyword, offset, limit), new RequestCallback<String>() {
			@Override
			public void onResponse(String result) {
				JsonObject jObj = new Gson().fromJson(result, JsonObject.class);
				// A false "result" is passed on as code 0 with a null exception, so listeners
				// cannot tell it apart by exception type.
				if (jObj.get("result").getAsBoolean()) {
					ArrayList<TmapPoi> pois = new ArrayList<TmapPoi>();
					// Each element of the "pois" array becomes one TmapPoi wrapping that element's
					// object, in array order.
					for (JsonElement entity : jObj.getAsJsonArray("pois")) {
						TmapPoi poi = new TmapPoi(entity.getAsJsonObject());
						pois.add(poi);
					}
					listener.onResponse(pois);
				} else {
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int errorCode, Exception e) {
				listener.onException(errorCode, e);
			}
		});
	}


	/**
	 * 지하철 역 선택했을 때 해당 역의 출구 리스트를 요청
	 * @param stationName - 역 이름
	 * @param latitude - 역의 위도
	 * @param longitude - 역의 경도
	 * @param radius - 검색 범위
	 * @param listener - 콜백 함수
	 */
	public static void searchSubwayExit(String deviceId, String stationName, double latitude, double longitude, double radius, final RequestCallback<List<SubwayExit>> listener) {
		// The deviceId argument is sent under the "area" key, and radius is sent as "maxDistance";
		// latitude and longitude go out as JSON numbers.
		JsonObject post = new JsonObject();
		post.addProperty("area", deviceId);
		post.addProperty("name", stationName);
		post.addProperty("latitude", latitude);
		post.addProperty("longitude", longitude);
		post.addProperty("maxDistance", radius);
		String body = new Gson().toJson(post);

		OkHttpRequest.postJson(BASE_URL + "/api/v2/subway/searchSubwayExit", body, new RequestCallback<String>() {
			@Override
			public void onResponse(String result) {
				JsonObject jObj = new Gson().fromJson(result, JsonObject.class);
				if (jObj.get("result").getAsBoolean()) {
					List<SubwayExit> _list = new ArrayList<>();
					// Each element of "exits" becomes a SubwayExit in server order; an empty array
					// yields an empty list through onResponse, not an error.
					for (JsonElement entity : jObj.getAsJsonArray("exits")) {
						SubwayExit subwayExit = new SubwayExit(entity.getAsJsonObject());
						_list.add(subwayExit);
					}

					listener.onResponse(_list);
				} else {
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int errorCode, Exception e) {
				listener.onException(errorCode, e);
			}
		});
	}

	/**
	 * The outcome is ignored: both callbacks are empty and the method takes no listener. The exit
	 * is identified by its "_id" member through Entity.getId, which gives "" when that member is
	 * absent.
	 */
	public static void viewSubwayExit(String area, double latitude, double longitude, SubwayExit subwayExit) {
		JsonObject post = new JsonObject();
		post.addProperty("name", area);
		post.addProperty("latitude", latitude);
		post.addProperty("longitude", longitude);
		post.addProperty("exitId", subwayExit.getId());
		String body = new Gson().toJson(post);

		OkHttpRequest.postJson(BASE_URL + "/api/v2/subway/viewSubwayExit", body, new RequestCallback<String>() {
			@Override
			public void onResponse(String result) {
			}

			@Override
			public void onException(int errorCode, Exception e) {
			}
		});

	}

	/**
	 * Unlike the other methods, a false "result" is delivered through onResponse(false) rather
	 * than onException. Only transport failures reach onException.
	 */
	public static void verifyPurchase(String productId, String packageName, String purchase, RequestCallback<Boolean> listener) {
		JsonObject post = new JsonObject();
		post.addProperty("platform", "google");
		post.addProperty("productId", productId);
		post.addProperty("packageName", packageName);
		post.addProperty("receipt", purchase);

		String body = new Gson().toJson(post);
		OkHttpRequest.postJson(BASE_URL + "/api/v2/common/verifyPurchase", body, new RequestCallback<String>() {
			@Override
			public void onResponse(String result) {
				JsonObject jObj = new Gson().fromJson(result, JsonObject.class);
				listener.onResponse(jObj.get("result").getAsBoolean());
			}

			@Override
			public void onException(int errorCode, Exception e) {
				listener.onException(errorCode, e);
			}
		});
	}

    /**
     * 최신 버전 가져오기
     * @param market - 마켓 구분
     * @param listener - 결과 콜백
     */
	public static void getVersion(String market,
								  final RequestCallback<Version> listener) {
		// The market value is appended to the query as given, and "os" is always "android".
		OkHttpRequest.get(BASE_URL + "/api/v2/common/getVersion?os=android&market=" + market, new RequestCallback<String>() {
			@Override
			public void onResponse(String result) {
				JsonObject jObj = new Gson().fromJson(result, JsonObject.class);
				if (jObj.get("result").getAsBoolean()) {
					// The listener gets a Version wrapping the nested "version" object.
					listener.onResponse(new Version(jObj.get("version").getAsJsonObject()));
				} else {
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int errorCode, Exception e) {
				listener.onException(errorCode, e);
			}
		});
	}

	/**
	 * 날씨 정보 가져오기
	 * @param cityUrl - 도시 URL(서울, 부산 등)
	 * @param listener - 가져오기 콜백
	 */
	public static void getWeather(String cityUrl, final RequestCallback<String> listener) {
		// Builds the okhttp Request directly from the caller's URL, bypassing BASE_URL. The raw
		// body string is passed through unparsed.
		OkHttpRequest.get(new Request.Builder().get().url(cityUrl).build(), new RequestCallback<String>() {
			@Override
			public void onResponse(String result) {
				listener.onResponse(result);
			}

			@Override
			public void onException(int errorCode, Exception e) {
				listener.onException(errorCode, e);
			}
		});
	}

	public static void getNews(
            final RequestCallback<ArrayList<News>> listener) {
		OkHttpRequest.get("https://news-service.example/api/v2/etc/getNews", new RequestCallback<String>() {
			@Override
			public void onResponse(String result) {
                // The whole parse is inside the try, so a malformed body or missing keys become
                // onException(0, null) instead of throwing out of the callback. An exception
                // thrown by the listener's own onResponse is caught too, so that listener can then
                // also receive onException.
                try {
                    JsonObject jObj = new Gson().fromJson(result, JsonObject.class);
                    ArrayList<News> list = new ArrayList<>();

                    if (jObj.get("result").getAsBoolean()) {
                        // Each object in "articles" becomes a News in array order.
                        final JsonArray array = jObj.get("articles").getAsJsonArray();
                        for (int i = 0; i < array.size(); i++) {
                            final JsonObject obj = array.get(i).getAsJsonObject();
                            list.add(new News(obj));
                        }

                        listener.onResponse(list);

                    } else {
                        listener.onException(0, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onException(0, null);
                }
			}

			@Override
			public void onException(int errorCode, Exception e) {
				listener.onException(errorCode, e);
			}
		});
	}

	/**
	 * app tos 정보를 가져옴
	 *
	 * @param deviceId
	 * @param listener
	 */
	public static void getAppTermsInfo(final Context context, String deviceId, final RequestCallback<AppTerms> listener) {
		// Succeeds only when "result" is true and a "tos" object is present. Every other outcome,
		// including a parse exception, falls through to the single onException(0, null) below.
		OkHttpRequest.get(BASE_URL + "/api/v2/tos/" + deviceId + "/", new RequestCallback<String>() {
			@Override
			public void onResponse(String result) {
				try {
					JsonObject jObj = new Gson().fromJson(result, JsonObject.class);
					if (jObj.get("result").getAsBoolean()) {
						if (jObj.has("tos")) {
							listener.onResponse(new AppTerms(jObj.get("tos").getAsJsonObject()));
							// Without this return, execution would fall through and call
							// onException right after onResponse.
							return;
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				listener.onException(0, null);
			}

			@Override
			public void onException(int errorCode, Exception e) {
				listener.onException(errorCode, e);
			}
		});
	}

	/**
	 * 타사 이용 정보 동의만 가져옴
	 *
	 * @param deviceId
	 * @param listener
	 */
	public static void getThirdPartAppTermsInfo(final Context context, String deviceId, final RequestCallback<Boolean> listener) {
		// Uses the same per-device endpoint as getAppTermsInfo but reads only
		// tos.OFFERWALL.status. {"result":true,"tos":{"OFFERWALL":{"status":true}}} gives
		// onResponse(true). A false result or a missing "tos" or "OFFERWALL" gives
		// onResponse(false). Only exceptions, such as OFFERWALL lacking "status", become
		// onException(0, null).
		OkHttpRequest.get(BASE_URL + "/api/v2/tos/" + deviceId + "/", new RequestCallback<String>() {
			@Override
			public void onResponse(String result) {
				try {
					JsonObject jObj = new Gson().fromJson(result, JsonObject.class);
					if (jObj.get("result").getAsBoolean()) {
						if (jObj.has("tos") && jObj.get("tos").getAsJsonObject().has("OFFERWALL")) {
							listener.onResponse(jObj.get("tos").getAsJsonObject().get("OFFERWALL").getAsJsonObject().get("status").getAsBoolean());
							return;
						}
					}
					listener.onResponse(false);
					return;

				} catch (Exception e) {
					e.printStackTrace();
					listener.onException(0, null);
				}
			}

			@Override
			public void onException(int errorCode, Exception e) {
				listener.onException(errorCode, e);
			}
		});
	}

	/**
	 * app tos 정보를 설정
	 *
	 * @param deviceId
	 * @param listener
	 */
	public static void setAppTermsInfo(final Context context, String deviceId, boolean tos, boolean privacy, boolean location, boolean marketing, boolean night, final RequestCallback<AppTerms> listener) {
		// Posts the five consent flags under upper-case keys to the same per-device path the
		// getters read. The reply is handled like getAppTermsInfo. Here the listener may be null,
		// and every call on it is guarded.
		String url = BASE_URL + "/api/v2/tos/" + deviceId + "/";

		JsonObject post = new JsonObject();
		post.addProperty("TOS", tos);
		post.addProperty("PRIVACY", privacy);
		post.addProperty("LOCATION", location);
		post.addProperty("MARKETING", marketing);
		post.addProperty("NIGHT", night);
		String body = new Gson().toJson(post);

		OkHttpRequest.postJson(url, body, new RequestCallback<String>() {
			@Override
			public void onResponse(String result) {
				try {
					JsonObject jObj = new Gson().fromJson(result, JsonObject.class);
					if (jObj.get("result").getAsBoolean()) {
						if (jObj.has("tos")) {
							if (listener != null)
								listener.onResponse(new AppTerms(jObj.get("tos").getAsJsonObject()));
							return;
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				if (listener != null)
					listener.onException(0, null);
			}

			@Override
			public void onException(int errorCode, Exception e) {
				if (listener != null)
					listener.onException(errorCode, e);
			}
		});
	}

	/**
	 * 타사 이용 정보 동의만 값을 설정
	 *
	 * @param deviceId
	 * @param listener
	 */
	public static void setThirdPartAppTermsInfo(final Context context, String deviceId, final RequestCallback<Boolean> listener) {
		// Posts only OFFERWALL set to true, then reads the reply like getThirdPartAppTermsInfo. A
		// missing status gives false, and a null listener is allowed.
		String url = BASE_URL + "/api/v2/tos/" + deviceId + "/";

		JsonObject post = new JsonObject();
		post.addProperty("OFFERWALL", true);
		String body = new Gson().toJson(post);

		OkHttpRequest.postJson(url, body, new RequestCallback<String>() {
			@Override
			public void onResponse(String result) {
				try {
					JsonObject jObj = new Gson().fromJson(result, JsonObject.class);
					if (jObj.get("result").getAsBoolean()) {
						if (jObj.has("tos") && jObj.get("tos").getAsJsonObject().has("OFFERWALL")) {
							if (listener != null) {
								listener.onResponse(jObj.get("tos").getAsJsonObject().get("OFFERWALL").getAsJsonObject().get("status").getAsBoolean());
							}
							return;
						}
					}

					if (listener != null) {
						listener.onResponse(false);
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (listener != null) {
						listener.onException(0, null);
					}
				}
			}

			@Override
			public void onException(int errorCode, Exception e) {
				if (listener != null) {
					listener.onException(errorCode, e);
				}
			}
		});
	}

}
