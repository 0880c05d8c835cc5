/*
 * Fetches current weather for one of a few Korean cities and reduces it to a temperature plus a
 * coarse weather category. getWeatherByCity first fills the static code table, then picks a
 * request URL by matching the city text, and hands it to MalangAPI.getWeather. The asynchronous
 * callback parses the JSON reply, looks the condition id up in the table and reports through
 * OnWeatherListener. The table is the only shared state, and it is filled again on each call,
 * which rewrites the same entries with the same values.
 */
package com.ixlalix.jihachul.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.ixlalix.jihachul.api.MalangAPI;
import com.ixlalix.jihachul.api.callback.RequestCallback;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class WeatherManager {

    /**
     * Maps a numeric weather condition id from the reply to the ordinal of an EnumWeather
     * constant; init fills it and the response callback reads it, so a code absent here reaches
     * the listener as -1.
     */
    private static Map<Integer, Integer> mMapResourceId = new HashMap<>();

    /**
     * Constant order matters: the table and the listener carry ordinal() values, so inserting or
     * reordering constants changes the numbers callers receive, e.g. RAIN is 3 and SNOW is 4.
     */
    public enum EnumWeather {
        SUNNY, CLEAR, CLOUD, RAIN, SNOW, FOG, WINDY,
    }
    ;

    /**
     * Entries are grouped by the hundreds of the condition id. Repeated calls only overwrite keys
     * with identical values, so calling this before every request keeps the table complete.
     */
    private static void init(Context context) {
        {
            mMapResourceId.put(200, EnumWeather.RAIN.ordinal()); // "Thunderstorm with light rain"
            mMapResourceId.put(201, EnumWeather.RAIN.ordinal()); // "Thunderstorm with rain"
            mMapResourceId.put(202, EnumWeather.RAIN.ordinal()); // "Thunderstorm with heavy rain"
            mMapResourceId.put(210, EnumWeather.RAIN.ordinal());
            mMapResourceId.put(211, EnumWeather.RAIN.ordinal());
            mMapResourceId.put(212, EnumWeather.RAIN.ordinal());
            mMapResourceId.put(221, EnumWeather.RAIN.ordinal());
            mMapResourceId.put(230, EnumWeather.RAIN.ordinal()); // "Thunderstorm with light drizzle"
            mMapResourceId.put(231, EnumWeather.RAIN.ordinal()); // "Thunderstorm with drizzle"
            mMapResourceId.put(232, EnumWeather.RAIN.ordinal()); // "Thunderstorm with heavy drizzle"
        }

        {
            mMapResourceId.put(300, EnumWeather.RAIN.ordinal()); // "light intensity drizzle"
            mMapResourceId.put(301, EnumWeather.RAIN.ordinal()); // "drizzle"
            mMapResourceId.put(302, EnumWeather.RAIN.ordinal()); // "heavy intensity drizzle"
            mMapResourceId.put(310, EnumWeather.RAIN.ordinal()); // "light intensity drizzle rain"
            mMapResourceId.put(311, EnumWeather.RAIN.ordinal());  // "drizzle rain"
            mMapResourceId.put(312, EnumWeather.RAIN.ordinal());  // "heavy intensity drizzle rain"
            mMapResourceId.put(313, EnumWeather.RAIN.ordinal());  // "shower rain and drizzle"
            mMapResourceId.put(314, EnumWeather.RAIN.ordinal());  // "heavy shower rain and drizzle"
            mMapResourceId.put(321, EnumWeather.RAIN.ordinal());  // "shower drizzle"
        }

        {
            mMapResourceId.put(500, EnumWeather.RAIN.ordinal());  // "light rain"
            mMapResourceId.put(501, EnumWeather.RAIN.ordinal());  // "moderate rain"
            mMapResourceId.put(502, EnumWeather.RAIN.ordinal());  // "heavy intensity rain"
            mMapResourceId.put(503, EnumWeather.RAIN.ordinal());  // "very heavy rain"
            mMapResourceId.put(504, EnumWeather.RAIN.ordinal());  // "extreme rain"
            mMapResourceId.put(520, EnumWeather.RAIN.ordinal());  // "light intensity shower rain"
            mMapResourceId.put(521, EnumWeather.RAIN.ordinal());  // "shower rain"
            mMapResourceId.put(522, EnumWeather.RAIN.ordinal());  // "heavy intensity shower rain"
            mMapResourceId.put(531, EnumWeather.RAIN.ordinal());  // "ragged shower rain"
            // Freezing rain sits in the rain block but is classed as SNOW, so 511 reports ordinal
            // 4, not 3.
            mMapResourceId.put(511, EnumWeather.SNOW.ordinal());  // "freezing rain"
        }

        {
            mMapResourceId.put(600, EnumWeather.SNOW.ordinal()); // "light snow"
            mMapResourceId.put(601, EnumWeather.SNOW.ordinal()); // "Snow"
            mMapResourceId.put(602, EnumWeather.SNOW.ordinal()); // "Heavy snow"
            mMapResourceId.put(611, EnumWeather.SNOW.ordinal()); // "Sleet"
            mMapResourceId.put(612, EnumWeather.SNOW.ordinal()); // "Light shower sleet"
            mMapResourceId.put(615, EnumWeather.SNOW.ordinal()); // "Light rain and snow"
            mMapResourceId.put(616, EnumWeather.SNOW.ordinal()); // "Rain and snow"
            mMapResourceId.put(620, EnumWeather.SNOW.ordinal()); // "Light shower snow"
            mMapResourceId.put(621, EnumWeather.SNOW.ordinal()); // "Shower snow"
            mMapResourceId.put(622, EnumWeather.SNOW.ordinal()); // "Heavy shower snow"
        }

        {
            mMapResourceId.put(701, EnumWeather.FOG.ordinal()); // "mist"
            mMapResourceId.put(711, EnumWeather.FOG.ordinal()); // "Smoke"
            mMapResourceId.put(721, EnumWeather.FOG.ordinal()); // "Haze"
            mMapResourceId.put(731, EnumWeather.FOG.ordinal()); // "sand/ dust whirls"
            mMapResourceId.put(741, EnumWeather.FOG.ordinal()); // "fog"
            mMapResourceId.put(751, EnumWeather.FOG.ordinal()); // "sand"
            mMapResourceId.put(761, EnumWeather.FOG.ordinal()); // "dust"
            mMapResourceId.put(762, EnumWeather.FOG.ordinal()); // "volcanic ash"
            mMapResourceId.put(771, EnumWeather.FOG.ordinal()); // "squalls"
        }

        {
            // Clear sky and light cloud (800 to 802) count as SUNNY; only 803 and 804 become
            // CLOUD.
            mMapResourceId.put(800, EnumWeather.SUNNY.ordinal()); // "Sky is Clear"
            mMapResourceId.put(801, EnumWeather.SUNNY.ordinal()); // "few clouds"
            mMapResourceId.put(802, EnumWeather.SUNNY.ordinal()); // "scattered clouds"
            mMapResourceId.put(803, EnumWeather.CLOUD.ordinal()); // "broken clouds"
            mMapResourceId.put(804, EnumWeather.CLOUD.ordinal()); // "overcast clouds"
        }

        {
            // This block is mixed: 903 maps to SNOW, 904 maps to SUNNY, and 781 from the 700 range
            // joins the WINDY group instead of FOG.
            mMapResourceId.put(903, EnumWeather.SNOW.ordinal()); // "Cold"
            mMapResourceId.put(904, EnumWeather.SUNNY.ordinal()); // "Hot"
            mMapResourceId.put(781, EnumWeather.WINDY.ordinal()); // "Tornado"
            mMapResourceId.put(900, EnumWeather.WINDY.ordinal()); // "Tornado"
            mMapResourceId.put(901, EnumWeather.WINDY.ordinal()); // "Tropical Storm"
            mMapResourceId.put(902, EnumWeather.WINDY.ordinal()); // "Hurricane"
            mMapResourceId.put(905, EnumWeather.WINDY.ordinal()); // "Windy"
            mMapResourceId.put(906, EnumWeather.WINDY.ordinal()); // "Hail"
        }

        {
            mMapResourceId.put(951, EnumWeather.WINDY.ordinal()); // "calm", "windy"
            mMapResourceId.put(952, EnumWeather.WINDY.ordinal()); // "light breeze","windy"
            mMapResourceId.put(953, EnumWeather.WINDY.ordinal()); // "gentle breeze","windy"
            mMapResourceId.put(954, EnumWeather.WINDY.ordinal()); // "moderate breeze", "windy"
            mMapResourceId.put(955, EnumWeather.WINDY.ordinal()); // "fresh breeze","windy"
            mMapResourceId.put(956, EnumWeather.WINDY.ordinal()); // "strong breeze", "windy"
            mMapResourceId.put(957, EnumWeather.WINDY.ordinal()); // "high wind, near gale", "windy"
            mMapResourceId.put(958, EnumWeather.WINDY.ordinal()); // "gale", "windy"
            mMapResourceId.put(959, EnumWeather.WINDY.ordinal()); // "severe gale", "windy"
            mMapResourceId.put(960, EnumWeather.WINDY.ordinal()); // "storm", "windy"
            mMapResourceId.put(961, EnumWeather.WINDY.ordinal()); // "violent storm", "windy"
            mMapResourceId.put(962, EnumWeather.WINDY.ordinal()); // "hurricane", "windy"
        }
    }

    /**
     * onSuccess receives the original city text, the temperature as an int and an EnumWeather
     * ordinal (or -1), not the raw condition id; onFailure carries no detail about the cause.
     */
    public interface OnWeatherListener {
        public void onSuccess(String city, int temperature, int id);

        public void onFailure();
    }

    /**
     * Returns without waiting; the result arrives later through weatherListener from MalangAPI's
     * callback. A null city_text throws NullPointerException at the first contains check, before
     * any request is made.
     */
    public static void getWeatherByCity(final Context context, final String city_text, final OnWeatherListener weatherListener) {

        init(context);

        // Default request used when no known city matches, so unrecognized text quietly returns
        // Seoul weather.
        String url = "http://api.weather-service.example/api/v1/etc/getWeatherInfo?cityName=Seoul&country=kr";

        // Matching is a case-sensitive substring search in this order, so "Seoul" with a capital S
        // misses every branch and falls back to the default, and text containing two names takes
        // the first one listed.
        if (city_text.contains("seoul")) {
            url = "http://api.weather-service.example/api/v1/etc/getWeatherInfo?cityName=Seoul&country=kr";
        } else if (city_text.contains("busan")) {
            url = "http://api.weather-service.example/api/v1/etc/getWeatherInfo?cityName=Busan&country=kr";
        } else if (city_text.contains("daegu")) {
            url = "http://api.weather-service.example/api/v1/etc/getWeatherInfo?cityName=Daegu&country=kr";
        } else if (city_text.contains("daejeon")) {
            url = "http://api.weather-service.example/api/v1/etc/getWeatherInfo?cityName=Daejeon&country=kr";
        } else if (city_text.contains("gwangju")) {
            url = "http://api.weather-service.example/api/v1/etc/getWeatherInfo?cityName=Gwangju&country=kr";
        }


        MalangAPI.getWeather(url, new RequestCallback<String>() {
            @Override
            public void onResponse(String result) {

                try {

                    JsonReader reader = new JsonReader(new StringReader(result));
                    // Lenient mode lets Gson accept relaxed JSON syntax in the reply instead of
                    // failing on it.
                    reader.setLenient(true);

                    JsonObject responseApi = new Gson().fromJson(reader, JsonObject.class);
                    // Expected shape: weatherInfo holds a weather array whose first element has an
                    // integer id, and a main object with temp. A missing key or an empty array
                    // throws here and is routed to onFailure below.
                    JsonObject json = responseApi.getAsJsonObject("weatherInfo");

                    JsonArray weatherArray = json.getAsJsonArray("weather");
                    JsonObject weatherObj = weatherArray.get(0).getAsJsonObject();
                    int weatherId = weatherObj.get("id").getAsInt();

                    // -1 marks an id with no table entry; e.g. 999 stays -1, while 803 becomes
                    // CLOUD's ordinal 2.
                    int resourceId = -1;
                    if (mMapResourceId.containsKey(weatherId)) {
                        resourceId = mMapResourceId.get(weatherId);
                    }

                    JsonObject mainObj = json.getAsJsonObject("main");
                    // getAsInt drops any fraction, so a reply of 21.7 is reported as 21.
                    int temp = mainObj.get("temp").getAsInt();

                    // onSuccess runs inside the try block, so an exception thrown by the listener
                    // is also caught and followed by onFailure.
                    weatherListener.onSuccess(city_text, temp, resourceId);


                } catch (Exception ex) {
                    ex.printStackTrace();
                    weatherListener.onFailure();
                }
            }

            @Override
            public void onException(int code, Exception ex) {
                // Request-level errors end the same way as parse failures; code and ex are not
                // passed on to the listener.
                weatherListener.onFailure();
            }
        });
    }
}
