/*
 * Plain holder for a saved trip in a city: a type, a start code, a destination code and a code
 * marked 비경유, plus a method to reverse the trip.
 */
package com.ixlalix.jihachul.bookmark;

public class Favorate {

    private  int type;
    private String station_code;       // 출발.
    private String v_station_code;     // 비경유.
    private String e_station_code;       // 도착지


    private String cityText;

    /**
     * Swaps start and destination and leaves v_station_code in place, so calling it twice restores
     * the original order.
     */
    public void reverseData() {
        String temp_s = getStation_code();
        setStation_code(getE_station_code());
        setE_station_code(temp_s);
        // 비경유는 처리 안함.
    }

    /**
     * Package-private with no accessor, so only classes in this package can read or set it.
     */
    String update_time; //갱신일.



    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStation_code() {
        return station_code;
    }

    public void setStation_code(String station_code) {
        this.station_code = station_code;
    }

    public String getV_station_code() {
        return v_station_code;
    }

    public void setV_station_code(String v_station_code) {
        this.v_station_code = v_station_code;
    }

    public String getE_station_code() {
        return e_station_code;
    }

    public void setE_station_code(String e_station_code) {
        this.e_station_code = e_station_code;
    }

    public String getCityText() {
        return cityText;
    }

    public void setCityText(String cityText) {
        this.cityText = cityText;
    }
}
