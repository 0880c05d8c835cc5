/*
 * Holds one alarm entry as read from or written to the stored list; isEnableYN carries "Y" or "N"
 * as text.
 */
package com.ixlalix.jihachul.routealarm;

public class RouteDetailAlramItem {
    public String startStationCode;
    public String startLineName;
    public String endStationCode;
    public String endLineName;
    public String startStationTime;
    public String endStationTime;
    public String stationNameK;
    public String stationNameE;
    public String stationNameJ;
    public String isEnableYN;
}
