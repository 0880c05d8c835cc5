/*
 * Splits a station path into legs and, leg by leg, finds the timetable trains that cover each one,
 * carrying the arrival time of one leg into the start time of the next. The constructor stores the
 * path, city database name and type. getRouteArray first cuts the path at exchange nodes
 * (reorderRouteArray). It then asks searchForTrains, which probes the schedules database through
 * findTrainsForStation, how far one train gets. A leg that a single train cannot finish is
 * trimmed, and the rest is inserted as a new leg. Legs are HashMaps keyed "route", "trains",
 * "pressed", "midStation" and "onStation". checkValidRoute then confirms that every leg received
 * trains.
 */
package com.ixlalix.jihachul.route;

import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.util.DatabaseUtil;
import com.ixlalix.jihachul.util.HolidayUtil;
import com.ixlalix.jihachul.util.IdLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Locale;

public class RouteCalculrate {
    private static final String TAG = "RouteCalculrate";

    private String cityText = null;
    private String lang = null;
    private ArrayList<JihachulData> stationArray = null;
    private RouteCalc.IdRouteType type;
    /**
     * Schedule day_type passed to every query; replaced on each getRouteArray call, either by the
     * caller's value or by setCurrentTime.
     */
    private String dayString = "1";

    /**
     * Returns the day type used by the latest getRouteArray call, or "1" if it has not run yet.
     */
    public String getDayString() {
        return dayString;
    }

    public RouteCalculrate(String cityText, String lang, ArrayList<JihachulData> stationArray, RouteCalc.IdRouteType type) {
        this.cityText = cityText;
        this.lang = lang;
        this.stationArray = stationArray;
        this.type = type;
    }

    /**
     * Returns the legs in travel order; a leg for which no train was found gets no "trains" key. A
     * null dayString makes the day type come from the current clock and holiday state.
     */
    public ArrayList<HashMap<Object, Object>> getRouteArray(int hh, int mm, int ss, String dayString) {

        // Builds fresh leg maps from stationArray on every call, so repeated calls do not share
        // leg state.
        ArrayList<HashMap<Object, Object>> routeArray = reorderRouteArray();//first added start node

        if (dayString == null)
            setCurrentTime();
        else
            this.dayString = dayString;

        int dayDiff = 0;
        // Hours before 3 are shifted by 24, e.g. 01:05:00 becomes "25:05:00", so the string
        // compares after evening times such as "23:50:00" in the queries.
        if (hh < 3)
            dayDiff = 24;
        String startTimeString = String.format(Locale.KOREA, "%02d:%02d:%02d", hh + dayDiff, mm, ss);


        // The size is re-read on every pass, so a remainder leg inserted at i + 1 is visited next,
        // starting from the startTimeString this leg produced.
        for (int i = 0; i < routeArray.size(); i++) {
            HashMap<Object, Object> map = routeArray.get(i);
            ArrayList<JihachulData> routes = (ArrayList<JihachulData>) map.get("route");

            // An empty result means no end station was reachable; the leg then keeps no "trains"
            // and startTimeString is left unchanged.
            HashMap<Object, Object> trainData = searchForTrains(map, startTimeString, this.dayString);

            if (trainData.size() > 0) {
                ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) trainData.get("trains");
                int lastIndex = (int) trainData.get("index");

                map.put("trains", trains);

                // lastIndex is the farthest station one train reached. Example: a 6-station leg
                // reached only to index 3 keeps stations 0..3, and the new leg gets 3..5, so the
                // cut station sits in both legs.
                if (lastIndex < routes.size() - 1) {
                    ArrayList<JihachulData> dataArray = new ArrayList<JihachulData>(routes.subList(lastIndex, routes.size()));
                    HashMap<Object, Object> newMap = new HashMap<Object, Object>();

                    // The midStation flag moves to the remainder leg, because that leg now ends
                    // where the original leg ended.
                    if (map.containsKey("midStation") && (boolean) map.get("midStation")) {
                        map.remove("midStation");
                        newMap.put("midStation", true);
                    }

                    // Marks a leg cut short by the timetable; this selects the node_type rule for
                    // the transfer distance below.
                    map.put("onStation", true);

                    newMap.put("route", dataArray);  // key에 해당하는 값을 Map에 저장한다.
                    newMap.put("pressed", true);

                    routeArray.add(routeArray.indexOf(map) + 1, newMap);

                    map.remove("route");
                    map.put("route", new ArrayList<JihachulData>(routes.subList(0, lastIndex + 1)));
                }

                // For the final leg, no transfer time is needed; every other leg sets the next
                // start from its arrival plus a transfer allowance.
                if (!map.equals(routeArray.get(routeArray.size() - 1))) {
                    //자신의 route트레인을 타고 들어가 시작시간을 기준으로 역간소요시간을 구할 수 있다.
                    routes = (ArrayList<JihachulData>) map.get("route");
                    // Arrival time at the leg's last station, taken from the last row of the
                    // train's stop list.
                    String time = (String) trains.get(trains.size() - 1).get("minutes");

                    int distance = 0;
                    // If the last node is null, lacks "distance" or holds a non-Integer, the
                    // exception is swallowed and distance stays 0.
                    try {
                        distance = (int) routes.get(routes.size() - 1).getNode().get("distance");
                    } catch (Exception e) {
                    }

                    // For midStation or onStation legs, only a last node with node_type 1 supplies
                    // its distance; anything else gives -1, which subtracts 10 seconds below.
                    if ((map.containsKey("midStation") && (boolean) map.get("midStation") || map.containsKey("onStation") && (boolean) map.get("onStation"))) {
                        JihachulData lastData = routes.get(routes.size() - 1);
                        if (lastData.getNode() != null && (int) lastData.getNode().get("node_type") == 1) {
                            distance = (int) lastData.getNode().get("distance");
                            IdLog.d("RouteCalculrate", "distance : " + distance);
                        } else {
                            distance = -1;
                        }
                    }

                    if (map.containsKey("midStation") && (boolean) map.get("midStation")) {
                        // 환승 전 역: spot link의 거리를 사용한다.
                        HashMap<Object, Object> linksData = (HashMap<Object, Object>) IdRouteFinder.getInstance().getSpotLinks();
                        JihachulData lastData = routes.get(routes.size() - 1);

                        // Spot links form a two-level map looked up with the same node code at
                        // both levels; when both levels hold an entry, its distance overrides the
                        // value chosen above.
                        if (linksData.get(lastData.getNode().get("code")) != null && ((HashMap<Object, Object>) linksData.get(lastData.getNode().get("code"))).get(lastData.getNode().get("code")) != null) {
                            distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linksData.get(lastData.getNode().get("code"))).get(lastData.getNode().get("code"))).get("distance");
                        }
                    } else {
                        // 환승 후 역: spot link의 거리를 사용한다.
                        HashMap<Object, Object> linksData = (HashMap<Object, Object>) IdRouteFinder.getInstance().getSpotLinks();
                        JihachulData lastData = routes.get(routes.size() - 1);

                        IdLog.d(TAG, "lastData.node : " + lastData.getNode());
                        // Unlike the midStation branch, a null last node is guarded here, so the
                        // spot-link lookup is skipped and distance keeps its earlier value.
                        if (lastData.getNode() != null) {
                            if (linksData.get(lastData.getNode().get("code")) != null && ((HashMap<Object, Object>) linksData.get(lastData.getNode().get("code"))).get(lastData.getNode().get("code")) != null) {
                                distance = (int) ((HashMap<Object, Object>) ((HashMap<Object, Object>) linksData.get(lastData.getNode().get("code"))).get(lastData.getNode().get("code"))).get("distance");
                            }

                            // A last node with exchange 3 clears the onStation flag on this leg.
                            if (lastData.getNode().containsKey("exchange") && (int) lastData.getNode().get("exchange") == 3 && map.containsKey("onStation")) {
                                map.remove("onStation");
                            }
                        }
                    }

                    // Distance is scaled by 10 and added as seconds, e.g. arrival "08:15:30" with
                    // distance 12 gives "08:17:30".
                    startTimeString = addingTimeinterval(time, distance * 10);
                } else {
                    startTimeString = (String) trains.get(trains.size() - 1).get("minutes");
                }
            }
        }

        return routeArray;
    }

    /**
     * Returns true only when every leg holds a non-empty "trains" list; an empty routeArray
     * returns true.
     */
    public boolean checkValidRoute(ArrayList<HashMap<Object, Object>> routeArray) {
        IdLog.d("RouteCalculrate", "checkValidRoute " + routeArray.size());
        for (HashMap<Object, Object> map : routeArray) {
            if (map.containsKey("trains") == false) {
                IdLog.d("RouteCalculrate", "checkValidRoute not have trains");
                return false;
            }

            ArrayList<HashMap<Object, Object>> trains = (ArrayList<HashMap<Object, Object>>) map.get("trains");
            if (trains.size() == 0) {
                IdLog.d("RouteCalculrate", "checkValidRoute no trains");
                return false;
            }

        }
        return true;
    }

    /**
     * Cuts stationArray into legs at nodes whose exchange is 1 or 2, then adds the remaining
     * stations as the final leg. Exchange 1, or exchange 2 across different lines, ends a leg
     * including that station, and the next leg starts after it. Exchange 2 on the same line ends
     * the leg before that station and marks it midStation; the next leg starts at the station
     * itself. Every non-null node must carry an Integer "exchange".
     */
    private ArrayList<HashMap<Object, Object>> reorderRouteArray() {

        ArrayList<HashMap<Object, Object>> returnArray = new ArrayList<HashMap<Object, Object>>();

        int fromIndex = 0;
        int toIndex = 0;
        for (toIndex = 0; toIndex < stationArray.size(); toIndex++) {
            JihachulData data = stationArray.get(toIndex);
            if (data.getNode() != null) {
                String currentline = (String) data.getNode().get("line");
                String nextline = (String) data.getNode().get("next_line");

                if ((int) data.getNode().get("exchange") == 1) {
                    HashMap<Object, Object> map = new HashMap<Object, Object>();
                    map.put("route", new ArrayList<JihachulData>(stationArray.subList(fromIndex, toIndex + 1)));
                    map.put("pressed", true);
                    returnArray.add(map);

                    // When the exchange is the last station, fromIndex stays on it, so the final
                    // leg holds just that station.
                    if (stationArray.size() > toIndex + 1) {
                        fromIndex = toIndex + 1;
                    } else {
                        fromIndex = toIndex;
                    }
                }

                if ((int) data.getNode().get("exchange") == 2) {

                    HashMap<Object, Object> map = new HashMap<Object, Object>();
                    if (currentline.equals(nextline)) {
                        // Excludes the exchange station, e.g. fromIndex 0 with the exchange at 4
                        // keeps stations 0..3, and fromIndex becomes 4 at the end of this block.
                        map.put("route", new ArrayList<JihachulData>(stationArray.subList(fromIndex, toIndex)));
                        map.put("pressed", true);
                        map.put("midStation", true);
                        returnArray.add(map);
                    } else {
                        map.put("route", new ArrayList<JihachulData>(stationArray.subList(fromIndex, toIndex + 1)));
                        map.put("pressed", true);
                        returnArray.add(map);

                        if (stationArray.size() > toIndex + 1) {
                            fromIndex = toIndex + 1;
                            continue;
                        }
                    }
                    fromIndex = toIndex;
                }
            }
        }

        // The final leg is always added, so the result has at least one leg; stationArray must be
        // non-empty for the r.get(0) below.
        HashMap<Object, Object> map = new HashMap<Object, Object>();
        map.put("route", new ArrayList<JihachulData>(stationArray.subList(fromIndex, stationArray.size())));
        map.put("pressed", true);
        returnArray.add(map);

        // The first station of a leg is dropped when its node's line and next_line differ,
        // ignoring case.
        for (HashMap<Object, Object> mapitem : returnArray) {
            ArrayList<JihachulData> r = (ArrayList<JihachulData>) mapitem.get("route");
            JihachulData startData = r.get(0);
            if (startData.getNode() != null) {
                String currentline = (String) startData.getNode().get("line");
                String nextline = (String) startData.getNode().get("next_line");
                if (currentline.equalsIgnoreCase(nextline) == false) {
                    r.remove(startData);
                    mapitem.remove("route");
                    mapitem.put("route", r);
                }
            }
        }
        return returnArray;
    }

    /**
     * Returns {"trains": stop rows, "index": farthest station index reached} or an empty map when
     * nothing is found. The general search tries end stations from the last one backward and keeps
     * the first hit, which is the farthest reachable station.
     */
    private HashMap<Object, Object> searchForTrains(HashMap<Object, Object> map, String startTime, String dayIndex) {
        HashMap<Object, Object> returnMap = new HashMap<Object, Object>();

        ArrayList<JihachulData> stationList = (ArrayList<JihachulData>) map.get("route");
        JihachulData startData = (JihachulData) stationList.get(0);
        // cityText must contain "_"; the part before it names the city.
        if ("seoul".equalsIgnoreCase(cityText.substring(0, cityText.indexOf("_")))) {
            // 분기역(211, 610)을 지나는 경로는 분기역 전후로 나눠서 열차를 찾는다.
            JihachulData hasMiddleData = hasMiddleData(stationList);
            if (hasMiddleData != null) {
                String next_code = hasMiddleData.getCode();
                if (hasMiddleData.getNode() != null && hasMiddleData.getNode().containsKey("next_code")) {
                    next_code = (String) hasMiddleData.getNode().get("next_code");
                }
                // hasMiddleData only returns stations from index 1 on, so a predecessor always
                // exists here; its node must be non-null.
                String back_code = (String) ((JihachulData) stationList.get(stationList.indexOf(hasMiddleData) - 1)).getNode().get("code");

                // Only these code pairs trigger the split search around the branch station; any
                // other combination falls through to the general search.
                if (next_code.equalsIgnoreCase("210") && back_code.equalsIgnoreCase("212")
                        || next_code.equalsIgnoreCase("212") && back_code.equalsIgnoreCase("210")
                        || next_code.equalsIgnoreCase("611") && back_code.equalsIgnoreCase("616")) {

                    boolean isBreak = false;
                    int index = stationList.indexOf(hasMiddleData);
                    // Tries end stations from the branch station back toward the start. A hit
                    // exactly at the branch station starts a second search from there to the later
                    // stations.
                    while (index >= 0) {
                        String start_code = startData.getCode();
                        String end_code = null;
                        if (stationList.get(index).getNode() != null) {
                            end_code = (String) stationList.get(index).getNode().get("code");
                        } else {
                            end_code = stationList.get(index).getCode();
                        }
                        ArrayList<HashMap<Object, Object>> trainArray = findTrainsForStation(start_code, end_code, startTime, dayIndex);

                        if (trainArray != null && trainArray.size() > 0) {
                            if (index == stationList.indexOf(hasMiddleData)) {
                                String timeInterval = (String) trainArray.get(trainArray.size() - 1).get("minutes");
                                // Starting one second earlier, e.g. arrival "09:10:00" gives
                                // "09:09:59", lets a train leaving the branch station at exactly
                                // 09:10:00 pass the minutes >= condition.
                                String time = addingTimeinterval(timeInterval, -1);

                                int middleIndex = index;
                                int k = stationList.size() - 1;
                                while (k >= middleIndex) {
                                    String code = null;
                                    if (stationList.get(k).getNode() != null) {
                                        code = (String) stationList.get(k).getNode().get("code");
                                    } else {
                                        code = stationList.get(k).getCode();
                                    }
                                    // For midStation legs, the last station is searched under its
                                    // node's next_code.
                                    if (map.containsKey("midStation") && (boolean) map.get("midStation") && k == stationList.size() - 1) {
                                        code = (String) stationList.get(k).getNode().get("next_code");
                                    }
                                    ArrayList<HashMap<Object, Object>> trainArray2 = findTrainsForStation(end_code, code, time, dayIndex);
                                    if (trainArray2 != null && trainArray2.size() > 0) {
                                        // The first row of the onward train is its stop at the
                                        // branch station, which trainArray already ends with, so
                                        // it is dropped before the two lists are joined.
                                        trainArray2.remove(0);
                                        trainArray.addAll(trainArray2);
                                        isBreak = true;
                                        returnMap.put("trains", trainArray);
                                        returnMap.put("index", k);
                                        break;
                                    }
                                    k--;
                                }

                                if (isBreak) {
                                    break;
                                } else {
                                    // No onward train was found, so the result reaches only the
                                    // branch station.
                                    returnMap.put("trains", trainArray);
                                    returnMap.put("index", index);
                                    break;
                                }
                            } else {
                                returnMap.put("trains", trainArray);
                                returnMap.put("index", index);
                                break;
                            }
                        }
                        index--;
                    }
                    // Returned even when empty, so the general search below is skipped for these
                    // branch legs.
                    return returnMap;
                }
            }
        }

        ListIterator<JihachulData> endListIter = stationList.listIterator(stationList.size());
        while (endListIter.hasPrevious()) {
            JihachulData endData = endListIter.previous();

            String start_code = null;
            String end_code = null;

            if (startData.getNode() != null) {
                start_code = (String) startData.getNode().get("code");
            } else {
                start_code = startData.getCode();
            }
            if (endData.getNode() != null) {
                end_code = (String) endData.getNode().get("code");
            } else {
                end_code = endData.getCode();
            }
            // As in the branch search, a midStation leg's last station is queried by its
            // next_code.
            if (map.containsKey("midStation") && (boolean) map.get("midStation") && stationList.indexOf(endData) == stationList.size() - 1) {
                end_code = (String) endData.getNode().get("next_code");
            }

            ArrayList<HashMap<Object, Object>> trainArray = findTrainsForStation(start_code, end_code, startTime, dayIndex);

            if (trainArray != null && trainArray.size() > 0) {
                returnMap.put("trains", trainArray);
                returnMap.put("index", stationList.indexOf(endData));
                break;
            }

            // The start station itself is the last candidate tried; after it the loop stops with
            // an empty result.
            if (stationList.indexOf(endData) == 0) {
                break;
            }
        }

        return returnMap;
    }

    /**
     * Runs two queries. The first self-joins schedules on trainCode, day_type and mixed_line. It
     * picks the train that leaves the start code, or its "|1" and "|2" variants, at or after
     * startTime and reaches the end code later, choosing the earliest arrival. The second lists
     * that train's rows from departure to arrival in time order. Returns null when either query
     * finds nothing.
     */
    private ArrayList<HashMap<Object, Object>> findTrainsForStation(String start_code, String end_code, String startTime, String dayIndex) {

        String queryString = null;
        // Seoul start codes beginning with "1", except when either code is "1175", also get an
        // upper bound on the departure time.
        if ("seoul".equalsIgnoreCase(cityText.substring(0, cityText.indexOf("_")))
                && start_code.startsWith("1") && !start_code.equalsIgnoreCase("1175") && !end_code.equalsIgnoreCase("1175"))
        {

            int startHour = Integer.parseInt((startTime.split(":"))[0]);

            // 출발 시각의 상한: 5시 전이면 (6 - 시) 시간 뒤, 아니면 1시간 뒤
            String timeTo = startTime;
            // Examples: "04:20:00" gives "06:20:00" (6 - 4 = 2 hours later); "10:20:00" gives
            // "11:20:00". Shifted hours like 25 are not below 5, so they get one hour.
            if(startHour < 5){
                int number = (6 - startHour) * 60 * 60;
                timeTo = addingTimeinterval(startTime, number);
            } else {
                timeTo = addingTimeinterval(startTime, 60 * 60);
            }

            queryString = String.format("select b.station_code as bStationCode,b.head_sign_code,b.minutes as bMinutes,b.trainCode,a.station_code as aStationCode,a.head_sign_code,a.minutes as aMinutes,a.direction,a.day_type,a.trainCode,a.mixed_line as mixed_line from schedules a INNER JOIN schedules b ON (a.trainCode = b.trainCode) and (a.day_type = b.day_type) and (a.mixed_line = b.mixed_line) where (a.station_code IN(\"%s\",\"%s|1\",\"%s|2\") and aMinutes < bMinutes ) and ((b.station_code IN(\"%s\",\"%s|1\",\"%s|2\")) and a.minutes >= \"%s\"  and a.minutes <= \"%s\"  ) and b.day_type = %s order by b.minutes asc limit 1",
                    start_code, start_code, start_code, end_code, end_code, end_code, startTime, timeTo, dayIndex);
        } else {
            queryString = String.format("select b.station_code as bStationCode,b.head_sign_code,b.minutes as bMinutes,b.trainCode,a.station_code as aStationCode,a.head_sign_code,a.minutes as aMinutes,a.direction,a.day_type,a.trainCode,a.mixed_line as mixed_line from schedules a INNER JOIN schedules b ON (a.trainCode = b.trainCode) and (a.day_type = b.day_type) and (a.mixed_line = b.mixed_line) where (a.station_code IN(\"%s\",\"%s|1\",\"%s|2\") and aMinutes < bMinutes ) and ((b.station_code IN(\"%s\",\"%s|1\",\"%s|2\")) and a.minutes >= \"%s\" ) and b.day_type = %s order by b.minutes asc limit 1",
                    start_code, start_code, start_code, end_code, end_code, end_code, startTime, dayIndex);
        }
        IdLog.d(TAG, "queryString : " + queryString);
        ArrayList<HashMap<Object, Object>> searchResult = new ArrayList<>();
        // Rows are appended into searchResult; the database file is cityText plus ".db".
        DatabaseUtil.getInstance().query(cityText + ".db", queryString, searchResult);
        IdLog.d(TAG, "mixDateString " + startTime + " count " + searchResult.size());

        if (searchResult.size() > 0) {
            HashMap<Object, Object> data = (HashMap<Object, Object>) searchResult.get(0);
            // Filters that train by time range only, so every stop between departure and arrival,
            // both ends included, is returned.
            String queryStringSpec = String.format("select * from schedules where minutes >= \"%s\" and minutes <= \"%s\" and day_type = %s and trainCode = \"%s\" and mixed_line = \"%s\" order by minutes asc", data.get("aMinutes"), data.get("bMinutes"), dayIndex, data.get("trainCode"), data.get("mixed_line"));
            ArrayList<HashMap<Object, Object>> searchResultSpec = new ArrayList<>();
            DatabaseUtil.getInstance().query(cityText + ".db",queryStringSpec,searchResultSpec);
            if (searchResultSpec.size() > 0)
                return searchResultSpec;
        }
        return null;
    }

    /**
     * Holidays use "3". Otherwise Sunday is "3", Saturday "2" and all other days "1". Before 3
     * o'clock, Sunday, Monday and Saturday take the previous day's type ("2", "3" and "1"),
     * matching the 24-hour shift applied to early times.
     */
    private void setCurrentTime(){
        Calendar currentDate = Calendar.getInstance();
        if(HolidayUtil.getInstance().isHoliday()){
            dayString = "3";
        }else{
            switch (currentDate.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    dayString = "3";
                    if(currentDate.get(Calendar.HOUR_OF_DAY) < 3){
                        dayString = "2";
                    }
                    break;
                case Calendar.MONDAY:
                    dayString = "1";
                    if (currentDate.get(Calendar.HOUR_OF_DAY) < 3) {
                        dayString = "3";
                    }
                    break;
                case Calendar.SATURDAY:
                    dayString = "2";
                    if(currentDate.get(Calendar.HOUR_OF_DAY) < 3){
                        dayString = "1";
                    }
                    break;
                default:
                    dayString = "1";
            }
        }
    }

    /**
     * Converts "HH:MM:SS" to seconds, adds the offset and formats back without wrapping the hour,
     * e.g. "23:59:30" plus 60 gives "24:00:30".
     */
    private String addingTimeinterval(String time, int seconds) {
        int top = Integer.parseInt(time.split(":")[0]) * 60 * 60;
        int bot = Integer.parseInt(time.split(":")[1]) * 60;
        int sd = Integer.parseInt(time.split(":")[2]);

        long result = top + bot + sd + seconds;
        int temp = (int) result / 60;

        return String.format("%02d:%02d:%02d", (temp / 60) , (temp % 60), (int) result % 60);
    }

    /**
     * Returns the first station from index 1 on whose own code, not its node code, is "211" or
     * "610"; otherwise null.
     */
    private JihachulData hasMiddleData(ArrayList<JihachulData> stationList) {
        for (int i = 1; i < stationList.size(); i++) {
            JihachulData data = stationList.get(i);

            if (data.getCode().equalsIgnoreCase("211") || data.getCode().equalsIgnoreCase("610")) {
                return data;
            }
        }
        return null;
    }
}
