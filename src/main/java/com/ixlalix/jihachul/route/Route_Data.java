/*
 * Holds private per-station route fields (names, codes, line, direction, counts, a neighbors map
 * and flags) and declares no methods.
 */
package com.ixlalix.jihachul.route;

import java.util.Map;

public class Route_Data {
    private String station_name;
    private String value_one, head_sign, head_sign_code, station_code, station_Rcode, value_two, minutes, trainCode, line;
    private int count_route, direction;
    private boolean _dataType;
    private Map<Object, Object> neighbors;
    private String hour;
    private boolean pathView;
}
