package com.ixlalix.jihachul.util;

import android.text.TextUtils;

import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * JSON data를 핸들링하고 JSON의 String/map형태로 변환 시키는 클래스.
 */

public final class JSONUtil {

    private static final String TAG = "JSONUtil";

    private JSONUtil() {

    }

    /**
     * JSON 데이터를 map 형태로 변환시키기 위해 사용되는 메서드.
     *
     * @param jsonStr JSON Data.
     * @return JSON의 map 형태.
     */

    public static Map<String, Object> jsonStringToMap(String jsonStr) {

        IdLog.d(TAG, "jsonStringToMap: " + jsonStr);

        Map<String, Object> objectHashMap = null;

        // Null or empty input returns null, not an empty map.
        if (TextUtils.isEmpty(jsonStr)) {

            return objectHashMap;
        }

        final JSONParser jsonParser = new JSONParser();

        try {

            // A top-level array such as "[1,2]" fails this cast with ClassCastException, which is
            // not caught. A ParseException returns null.
            objectHashMap = (JSONObject) jsonParser.parse(jsonStr);
        } catch (final ParseException e) {

            IdLog.e(TAG, "ParseException", e);
        }

        return objectHashMap;
    }
}
