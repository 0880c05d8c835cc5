/*
 * Holds one train stop record, copying each field from a map by its key name.
 */
package com.ixlalix.jihachul.route;

import java.util.HashMap;

public class RouteDetailTrainVO {

    public String next_station_code;
    public String head_sign_code;
    public int day_type;
    public int ignored;
    public String trainCode;
    public String minutes;
    public String station_code;
    public int direction;
    public String real_next_station_code;
    public String hour;
    public String prev_station_code;
    public String mixed_line;

    /**
     * Each key must map to the matching type. A missing or null value for day_type, ignored or
     * direction throws NullPointerException on unboxing, and a value of another type throws
     * ClassCastException. A missing String key just leaves its field null.
     */
    public RouteDetailTrainVO(HashMap<Object, Object> tmpHashMap) {
        next_station_code = (String) tmpHashMap.get("next_station_code");
        head_sign_code = (String) tmpHashMap.get("head_sign_code");
        day_type = (Integer) tmpHashMap.get("day_type");
        ignored = (Integer) tmpHashMap.get("ignored");
        trainCode = (String) tmpHashMap.get("trainCode");
        minutes = (String) tmpHashMap.get("minutes");
        station_code = (String) tmpHashMap.get("station_code");
        direction = (Integer) tmpHashMap.get("direction");
        real_next_station_code = (String) tmpHashMap.get("real_next_station_code");
        hour = (String) tmpHashMap.get("hour");
        prev_station_code = (String) tmpHashMap.get("prev_station_code");
        mixed_line = (String) tmpHashMap.get("mixed_line");
    }
}
