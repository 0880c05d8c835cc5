/*
 * Turns a start, optional via and destination station name into an ordered list of station
 * records, each carrying a transfer code. calculrateRoute looks the names up in the city's station
 * store and prepares the shared IdRouteFinder singleton: it resets it and adds zero-cost links
 * among the stations in each group. It then runs one search per leg; with a via station the two
 * legs are trimmed and joined. The raw node maps are cleaned, each node gets an exchange code from
 * its node_type and database checks, and the station list or an Error goes to the callback.
 * Because every search resets and edits that one finder, searches must not interleave.
 */
package com.ixlalix.jihachul.route;

import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.jihachul;
import com.ixlalix.jihachul.util.DatabaseUtil;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.ReverseUtil;
import com.ixlalix.jihachul.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

public class RouteCalc {

    /**
     * Log tag, the runtime simple class name, used by every IdLog call here.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * City key that names the databases. Station lookups use city_lang+".zdb", the link edits
     * before a search use city_lang+".db", and the queries on the built route use the part before
     * the first underscore plus ".db".
     */
    private String city_lang;
    /**
     * Picks the search: only IdRouteTypeFastest selects the plain fastest search, and any other
     * value, null included, takes the fewer-transfers branch.
     */
    public enum IdRouteType {
        //최단 거리
        IdRouteTypeFastest,
        //환승 적은 경로
        IdRouteTypeChangeLess
    }
    /**
     * Receives either an Error with a null list, or a null error with the station list;
     * calculrateRoute calls it once on each of its return paths.
     */
    public interface CalculrateRouteCallback {
        //에러타입 , 결과 역 목록
        void onCalculrate(Error error, ArrayList<JihachulData> jihachulArrayList);
    }

    public RouteCalc(String city_lang) {
        this.city_lang = city_lang;
    }

    /**
     * Runs one fastest search between two station groups. Order matters: setRouteFinder resets the
     * finder, then zero-cost links inside each group are added, then the search runs from the
     * first start to the first destination. The other group members are reached through the added
     * links, so both lists must be non-empty.
     */
    public ArrayList<HashMap<Object, Object>> fastestRouteFromSpotToSpot(ArrayList<JihachulData> starts, ArrayList<JihachulData> dests) {
        IdRouteFinder.getInstance().setRouteFinder(city_lang); //리셋
        clearOnPointExchage(starts);
        clearOnPointExchageEnd(dests);
        return IdRouteFinder.getInstance().fastestRouteFromSpotToSpot(starts.get(0).getCode(), dests.get(0).getCode());
    }
    /**
     * Follows the same reset, link and search order as fastestRouteFromSpotToSpot, but calls the
     * finder's fewer-transfers search.
     */
    public ArrayList<HashMap<Object, Object>> fastestAndChangelessRouteFromSpotToSpot(ArrayList<JihachulData> starts, ArrayList<JihachulData> dests) {
        //환승이 적은 경로탐색
        IdRouteFinder.getInstance().setRouteFinder(city_lang); //리셋
        clearOnPointExchage(starts);
        clearOnPointExchageEnd(dests);
        return IdRouteFinder.getInstance().fastestAndChangelessRouteFromSpotToSpot(starts.get(0).getCode(), dests.get(0).getCode());
    }

    /**
     * Runs in three phases: look up the stations, build a list of node maps (two joined legs when
     * a via name is given), then turn each node into a JihachulData with an exchange code. A name
     * that finds no station, an empty route or an unresolved code ends with an Error.
     */
    public void calculrateRoute(String startName, String mediumName, String endName, IdRouteType idRouteType, CalculrateRouteCallback callback) {
        ArrayList<HashMap<Object, Object>> routeResult = null;
        ArrayList<JihachulData> startGroup = new ArrayList<>();
        ArrayList<JihachulData> midGroup = new ArrayList<>();
        ArrayList<JihachulData> endGroup = new ArrayList<>();

        // One store is opened and reused for the name lookups here and the code lookups in the
        // conversion loop.
        ZModeDataBase_Store zModeDataBase_store = new ZModeDataBase_Store(jihachul.getContext(),city_lang+".zdb");
        startGroup = zModeDataBase_store.getStationListLikeName(startName);

        endGroup = zModeDataBase_store.getStationListLikeName(endName);
        // The via group is checked later, inside each branch, because it is looked up only when
        // mediumName is valid.
        if (startGroup.size() == 0 || endGroup.size() == 0) {
            callback.onCalculrate(new Error("not found Station"), null);
            return;
        }

        if (IdRouteType.IdRouteTypeFastest == idRouteType) {
            if (StringUtil.isValidString(mediumName)) {

                midGroup = zModeDataBase_store.getStationListLikeName(mediumName);
                if (midGroup.size() == 0) {
                    callback.onCalculrate(new Error("not found Station"), null);
                    return;
                }
                // The via group is the destination of the first leg and the start of the second,
                // so its members get zero-cost links in both searches.
                ArrayList<HashMap<Object, Object>> first = fastestRouteFromSpotToSpot(startGroup, midGroup);
                ArrayList<HashMap<Object, Object>> second = fastestRouteFromSpotToSpot(midGroup, endGroup);

                //현장 소재 역도 result 에 추가한다.
                if (midGroup.size() > 1) {
                    //여러개의 등록된 현장소재역중 최단거리 검색이라면 2구간 모두 거리가 0이여야한다.  한곳이라도 0이면 안된다.
                    boolean isDistanceZero = clearDistance(first);
                    // isDistanceZero ends true if either leg had zero-distance nodes trimmed from
                    // its ends. When the first leg already gave true, the second is still trimmed
                    // but its result is not needed.
                    if (isDistanceZero) {
                        clearDistance(second);
                    } else {
                        isDistanceZero = clearDistance(second);
                    }

                    //한곳이라도 0이면 없던것으로 ...
                    if (isDistanceZero == false) {
                        // Neither leg was trimmed, so the legs are joined as they are. The second
                        // leg's first node gets node_type 4, which the conversion loop turns into
                        // exchange 2 for the via transfer.
                        routeResult = new ArrayList<>(first);
                        //환승처리 (환승시 디테일내용에서 환승적용위해)
                        HashMap<Object, Object> secondNode = second.get(0);
                        secondNode.remove("node_type");
                        secondNode.put("node_type", 4);

                        routeResult.addAll(second);
                    } else {
                        //mediumName 역이 2중역으로 설정된 경우
                        //2구간 모두 0이다. 1구간의 종착역과 2구간의 시작역을 연결한다.
                        ArrayList<HashMap<Object, Object>> findItems = new ArrayList<>();
                        // Trimming cut the legs apart, so this looks for a direct neighbors row
                        // from where the first leg ends (its last next_code) to the code the
                        // second leg starts at.
                        String sql = String.format("SELECT * FROM neighbors where code = \"%s\" and next_code = \"%s\"", (String) first.get(first.size()-1).get("next_code"), (String) second.get(0).get("code"));

                        String cityname = city_lang;
                        // city_lang must contain an underscore, and the database name is the part
                        // before the first one: "seoul_x" gives "seoul". With no underscore,
                        // indexOf returns -1 and substring throws.
                        cityname = cityname.substring(0, cityname.indexOf("_"));
                        DatabaseUtil.getInstance().query(cityname+".db", sql, findItems);

                        if (findItems.size() > 0) {
                            routeResult = new ArrayList<>(first);
                            //환승처리 (환승시 디테일내용에서 환승적용위해)
                            HashMap<Object, Object> secondNode = findItems.get(0);
                            secondNode.remove("node_type");
                            secondNode.put("node_type", 4);

                            // The found row becomes the first node of the second leg, so it
                            // carries the via mark and bridges the gap between the legs.
                            second.add(0, secondNode);
                            routeResult.addAll(second);
                        } else {
                            //못찾았다면 그냥 둘다 합친다.
                            routeResult = new ArrayList<>(first);
                            //환승처리 (환승시 디테일내용에서 환승적용위해)
                            HashMap<Object, Object> secondNode = second.get(0);
                            secondNode.remove("node_type");
                            secondNode.put("node_type", 4);

                            routeResult.addAll(second);
                        }
                    }
                } else {
                    //경유역이 1건이여도 일단 넣어준다.
                    clearDistance(first);
                    clearDistance(second);

                    // With a single via station both legs are trimmed, and they are joined the
                    // same way whatever was cut.
                    routeResult = new ArrayList<>(first);
                    //환승처리 (환승시 디테일내용에서 환승적용위해)
                    HashMap<Object, Object> secondNode =  second.get(0);
                    secondNode.remove("node_type");
                    secondNode.put("node_type",4);
                    routeResult.addAll(second);
                }
            } else {
                //위아래로 나눠서 거리 검색
                routeResult = fastestRouteFromSpotToSpot(startGroup, endGroup);
                // Without a via station only the end trimming is applied, and its boolean is
                // ignored.
                clearDistance(routeResult);
            }
        } else {
            // Mirrors the fastest branch step by step; only the two leg searches differ.
            if (StringUtil.isValidString(mediumName)) {

                midGroup = zModeDataBase_store.getStationListLikeName(mediumName);
                if (midGroup.size() == 0) {
                    callback.onCalculrate(new Error("not found Station"), null);
                    return;
                }
                ArrayList<HashMap<Object, Object>> first = fastestAndChangelessRouteFromSpotToSpot(startGroup, midGroup);
                ArrayList<HashMap<Object, Object>> second = fastestAndChangelessRouteFromSpotToSpot(midGroup, endGroup);

                //현장 소재 역도 result 에 추가한다.
                if (midGroup.size() > 1) {
                    //여러개의 등록된 현장소재역중 최단거리 검색이라면 2구간 모두 거리가 0이여야한다.  한곳이라도 0이면 안된다.
                    boolean isDistanceZero = clearDistance(first);
                    if (isDistanceZero) {
                        clearDistance(second);
                    } else {
                        isDistanceZero = clearDistance(second);
                    }

                    //한곳이라도 0이면 없던것으로 ...
                    if (isDistanceZero == false) {
                        routeResult = new ArrayList<>(first);
                        //환승처리 (환승시 디테일내용에서 환승적용위해)
                        HashMap<Object, Object> secondNode = second.get(0);
                        secondNode.remove("node_type");
                        secondNode.put("node_type", 4);
                        routeResult.addAll(second);
                    } else {
                        //mediumName 역이 2중역으로 설정된 경우
                        //2구간 모두 0이다. 1구간의 종착역과 2구간의 시작역을 연결한다.
                        ArrayList<HashMap<Object, Object>> findItems = new ArrayList<>();

                        String sql = String.format("SELECT * FROM neighbors where code = \"%s\" and next_code = \"%s\"", (String) first.get(first.size()-1).get("next_code"), (String) second.get(0).get("code"));
                        String cityname = city_lang;
                        cityname = cityname.substring(0, cityname.indexOf("_"));
                        DatabaseUtil.getInstance().query(cityname+".db", sql, findItems);

                        if (findItems.size() > 0) {
                            routeResult = new ArrayList<>(first);
                            //환승처리 (환승시 디테일내용에서 환승적용위해)
                            HashMap<Object, Object> secondNode = findItems.get(0);
                            secondNode.remove("node_type");
                            secondNode.put("node_type", 4);

                            second.add(0, secondNode);
                            routeResult.addAll(second);
                        } else {
                            //못찾았다면 그냥 둘다 합친다.
                            routeResult = new ArrayList<>(first);
                            //환승처리 (환승시 디테일내용에서 환승적용위해)
                            HashMap<Object, Object> secondNode = second.get(0);
                            secondNode.remove("node_type");
                            secondNode.put("node_type", 4);
                            routeResult.addAll(second);
                        }
                    }
                } else {
                    //경유역이 1건이여도 일단 넣어준다.
                    clearDistance(first);
                    clearDistance(second);

                    routeResult = new ArrayList<>(first);
                    //환승처리 (환승시 디테일내용에서 환승적용위해)
                    HashMap<Object, Object> secondNode =  second.get(0);
                    secondNode.remove("node_type");
                    secondNode.put("node_type",4);
                    routeResult.addAll(second);
                }
            } else {
                //위아래로 나눠서 거리 검색
                routeResult = fastestAndChangelessRouteFromSpotToSpot(startGroup, endGroup);
                clearDistance(routeResult);
            }
        }

        // An empty list, whether straight from the search or left after trimming, means no route.
        if (routeResult == null || routeResult.size() == 0) {
            callback.onCalculrate(new Error("not found route"), null);
            return;
        }

        // Runs before conversion, so the dropped nodes never reach the exchange rules or the
        // previous-node lookups below.
        removeDistaneZeroExchangeNode(routeResult);

        ArrayList<JihachulData> desArray = new ArrayList<>();
        for (int index = 0; routeResult.size() > index; index ++) {

            Map<Object,Object> item = routeResult.get(index);
            // Each node is resolved by its own code. If the store returns a record with no valid
            // code, the whole request fails and the stations already built are dropped.
            JihachulData findData = zModeDataBase_store.getJihachulForStationCode((String) item.get("code"));
            if (StringUtil.isValidString(findData.getCode())) {
                // 환승 타입 설정
                int exchangeType = (int) item.get("node_type");
                // node_type values above 1, including the via mark 4, start as 0, while 0 and 1
                // keep their value. For example, 4 gives 0 here and becomes 2 at the check below.
                if (exchangeType > 1) {
                    exchangeType = 0;
                } else {
                    exchangeType = (int) item.get("node_type");
                }

                //현장 소재 처리시 처음위치에 노드타입 1번 넣는것 방지
                if (desArray.size() == 0 && exchangeType == 1) {
                    // A transfer node with nothing before it in the output is skipped, so the list
                    // never opens with exchange 1 and the next node becomes the first station.
                    continue;
                }

                // 종착역은 exchangeType 0
                if ((routeResult.size() - 1) == index && exchangeType == 1) {
                    // A transfer on the final node is cleared, since the route ends there.
                    exchangeType = 0;
                }

                // Reads node_type from the map rather than from exchangeType, because exchangeType
                // was already set to 0 for node_type 4.
                if ((int) item.get("node_type") == 4) {
                    //경유 환승처리
                    exchangeType = 2;
                }

                //이전 가져와서 같은 라인이고
                //교차체크 DB확인 ... 가산디지털단지발 신.. 가산디지털단지발 원.. -> 가산디지털단지발가산디지털 환승처리
                int pre_index = index - 1;
                // The rules from here can overwrite every value set above, including the via value
                // 2.
                if (pre_index >= 0) {
                    //이전정보 확인하기
                    Map<Object,Object> preItem = routeResult.get(pre_index);
                    // Applies only when this node and the one before both run along a single line
                    // (line equals next_line). Values are compared as strings, so non-String types
                    // still match.
                    if ( ((item.get("line")+"").equalsIgnoreCase(item.get("next_line")+""))
                            && ((preItem.get("line")+"").equalsIgnoreCase(preItem.get("next_line")+"")) ) {

                        //구간 확인
                        ArrayList<HashMap<Object, Object>> findItems = new ArrayList<>();
                        // Looks for a nodes row joining the previous node's next_code to this
                        // node's code with both directions. The directions are cast to int, so
                        // they must be stored as Integer.
                        String sql = String.format("SELECT * FROM nodes where prev_station_code = \"%s\" and next_station_code = \"%s\" and prev_direction = %d and next_direction = %d", (String) preItem.get("next_code"), (String) item.get("code"), (int) preItem.get("direction") , (int) item.get("direction"));
                        String cityname = city_lang;
                        cityname = cityname.substring(0, cityname.indexOf("_"));
                        DatabaseUtil.getInstance().query(cityname+".db", sql, findItems);
                        IdLog.d(TAG, cityname+ " 간선? " + sql + "  :  " + findItems);
                        if (findItems.size() >= 1) {
                            // 특별하게 처리하기 간선이여도 환승처리되야하는부분 (서울지하철)
                            if ("seoul".equalsIgnoreCase(cityname) && "2".equalsIgnoreCase((String)item.get("line"))) {
                                //2호선 신정발 신림행 ,  관악산발 신림행   , 성수 -> 신도림
                                IdLog.d(TAG, "2호선");
                                if (((item.get("next_code") + "").contains("-")) || ((preItem.get("code") + "").contains("-")) ) {
                                    exchangeType = 3; //환승처리
                                }
                            } else if ( "seoul".equalsIgnoreCase(cityname) && ("615".equalsIgnoreCase((String)preItem.get("code")) && "610".equalsIgnoreCase((String)preItem.get("next_code")))
                                    && ("610".equalsIgnoreCase((String)item.get("code")) && "611".equalsIgnoreCase((String)item.get("next_code"))) ) {
                                //6번 처리
                                OriginDatabaseStore originDatabaseStore = new OriginDatabaseStore(jihachul.getContext(), cityname+".db");
                                // Passes this node's code as both arguments. When a row comes
                                // back, its distance replaces the node's distance before exchange
                                // 3 is set.
                                Neighbors findResultFromNeighbors = originDatabaseStore.getNeighborsData((String)item.get("code"),(String)item.get("code"));
                                if (findResultFromNeighbors.getCode() != null) {
                                    IdLog.d(TAG, "응암에서 갈아타");
                                    item.put("distance", findResultFromNeighbors.getDistance()); //거리보정
                                    exchangeType = 3; //환승처리
                                }
                            } else if ( "seoul".equalsIgnoreCase(cityname) && "6".equalsIgnoreCase(item.get("line") + "") ) {
                                //응암발 제외
                                IdLog.d(TAG, "응암 간선 처리");
                            } else {
                                exchangeType = 3;
                            }


                        } else {

                            // 상일1호선 분당행 동천발 풍류발 2환승
                            // 1호선 4호선 상일동 -> 오산 분당으로
                            try {
                                // The catch takes the NumberFormatException from a non-numeric
                                // code, or any other exception from these lookups, so such routes
                                // simply keep their current exchange value.
                                Map<Object,Object>  startData = (Map<Object, Object>) routeResult.get(0);
                                Map<Object,Object>  endData = (Map<Object, Object>) routeResult.get(routeResult.size()-1);

                                if (String.valueOf(startData.get("line")).equals("4") &&
                                        String.valueOf(endData.get("line")).equals("4")) {

                                    int startDataCode =  Integer.valueOf(String.valueOf(startData.get("code")));
                                    int endDataCode =  Integer.valueOf(String.valueOf(endData.get("code")));

                                    if (startDataCode < 409 && endDataCode >= 433) {
                                        if (  433 == Integer.valueOf(String.valueOf(item.get("code")))) {
                                            exchangeType = 2; //출구환승처리
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                IdLog.d(TAG, "jihachul name : " + findData.getName() + ", code : " + findData.getCode() + ", exchange : " + exchangeType);
                // The node map itself is changed: it gains the exchange key and is then attached
                // to the station record.
                item.put("exchange", exchangeType);
                findData.setNode(item);
                desArray.add(findData);
            } else {
                callback.onCalculrate(new Error("not found Station"), null);
                return;
            }
        }

        //종착정류장 추가 (마지막 정류장과 이름이 같으면 추가하지 않음)
        JihachulData findData = zModeDataBase_store.getJihachulForStationCode(routeResult.get(routeResult.size()-1).get("next_code") + "");
        // The last node describes a link, so its next_code is the final station. That station is
        // appended only when its name differs from the last station already in the list.
        if (!desArray.get(desArray.size()-1).getName().equalsIgnoreCase(findData.getName())) {
            desArray.add(findData);
        }

        callback.onCalculrate(null, desArray);

    }

    /**
     * Gives each ordered pair of different codes in the group a zero-cost link, so moving between
     * start stations costs nothing. A neighbors row found for a pair loses its distance key, gets
     * distanceZero true and penalty 0, and is added to the finder. For codes A and B, the pass at
     * A queries A to B and the pass at B queries B to A. A group of one adds nothing.
     */
    private void clearOnPointExchage(ArrayList<JihachulData> starts) {
        IdLog.d(TAG, "clearOnPointExchage size : " + starts.size());

        for (JihachulData startItem : starts) {
            for (JihachulData reverseItem : ReverseUtil.reversed(starts)) {
                if (startItem.getCode().equalsIgnoreCase(reverseItem.getCode())) {

                } else {
                    IdLog.d(TAG, "clearOnPointExchage startItem " + startItem.getCode() + ", reverseItem " + reverseItem.getCode());
                    ArrayList<HashMap<Object, Object>> finditems = new ArrayList<>();
                    String sql = String.format("select * from neighbors where code = \"%s\"  and next_code = \"%s\""
                            , startItem.getCode(), reverseItem.getCode());
                    // Uses the full city_lang as the database name, unlike the route queries in
                    // calculrateRoute, which use only the part before the underscore.
                    DatabaseUtil.getInstance().query(city_lang+".db", sql, finditems);
                    IdLog.d(TAG, "clearOnPointExchage finditems : "  + finditems);
                    if (finditems.size() > 0 ) {
                        //자기자신은 빼고 시작역끼리 연결되는 구간의 거리를 0 으로 처리
                        HashMap<Object, Object> item = finditems.get(0);
                        // The missing distance key and the distanceZero flag are what
                        // clearDistance trims on and what removeDistaneZeroExchangeNode skips.
                        item.remove("distance"); //거리 삭제
                        item.put("distanceZero", true); //거리 0 고정
                        item.put("penalty", 0); //환승 삭제
                        IdRouteFinder.getInstance().addLink(item);
                    }
                }
            }
        }
    }
    /**
     * Adds the same zero-cost links among the destination stations. Then, for each destination, it
     * drops the transfer penalty on links from other lines into that station's line.
     */
    private void clearOnPointExchageEnd(ArrayList<JihachulData> dests) {
        //목적지에 대한 강제 페널티 제로처리
        IdLog.d(TAG, "clearOnPointExchageEnd size : " + dests.size());

        for (JihachulData endItem : dests) {
            for (JihachulData reverseItem : ReverseUtil.reversed(dests)) {
                if (endItem.getCode().equalsIgnoreCase(reverseItem.getCode())) {

                } else {
                    IdLog.d(TAG, "clearOnPointExchageEnd startItem " + endItem.getCode() + ", reverseItem " + reverseItem.getCode());
                    ArrayList<HashMap<Object, Object>> finditems = new ArrayList<>();
                    String sql = String.format("select * from neighbors where code = \"%s\" and next_code = \"%s\""
                            , endItem.getCode(), reverseItem.getCode());
                    DatabaseUtil.getInstance().query(city_lang+".db", sql, finditems);
                    IdLog.d(TAG, "clearOnPointExchageEnd finditems : "  + sql + " " + finditems);
                    if (finditems.size() > 0) {
                        //자기자신은 빼고 도착역끼리 연결되는 구간의 거리를 0 으로 처리
                        HashMap<Object, Object> item = finditems.get(0);
                        item.remove("distance"); //거리 삭제
                        item.put("distanceZero", true); //거리 0 고정
                        item.put("penalty", 0); //환승 삭제
                        IdRouteFinder.getInstance().addLink(item);
                    }
                }
            }

            //목적지 노선으로 들어오는 다른 노선의 환승 패널티 0 처리
            String startLine =  endItem.getLine();
            // A line that begins with a digit is cut to its first character, so "10" becomes "1";
            // other lines are used whole. An empty line string makes charAt throw.
            startLine = Character.isDigit(endItem.getLine().charAt(0)) ? endItem.getLine().substring(0,1) : endItem.getLine();

            ArrayList<HashMap<Object, Object>> finditems = new ArrayList<>();
            //환승 없던것으로
            String sql = String.format("select * from neighbors where next_line = \"%s\" and line != next_line", startLine);
            // Rows whose next_line matches and whose line differs are the transfer links into that
            // line.
            DatabaseUtil.getInstance().query(city_lang+".db", sql, finditems);

            //환승패널티 제로처리
            for (HashMap<Object,Object> temp :  finditems) {
                // The penalty is set on the link map the finder returns for the row, and rows the
                // finder has no link for are passed over.
                Map<Object, Object> link = IdRouteFinder.getInstance().getLink(temp);
                if (link == null) {
                    // TODO: 이슈적으로 끝나는역의 하선, 상선이 존재하지않는 경우
                } else {
                    link.put("penalty", 0); // 환승 패널티 삭제
                }
            }
        }
    }

    /**
     * Removes every node with distance 0 and node_type 1, iterating over a copy so the removals do
     * not disturb the loop. Nodes lacking either key, such as links whose distance was removed,
     * stay. Both values must be Integers for the casts.
     */
    private void removeDistaneZeroExchangeNode(ArrayList<HashMap<Object, Object>> routeResult) {
        // 같은역에서 같은 노선에 대해서 거리가 0인 환승 노드 삭제
        ArrayList<HashMap<Object, Object>> temp = new ArrayList<>(routeResult);
        for (HashMap<Object,Object> reverseItem : ReverseUtil.reversed(temp)) {

            if (reverseItem.containsKey("distance") && reverseItem.containsKey("node_type")) {
                if (((int)reverseItem.get("distance")) == 0 && ((int)reverseItem.get("node_type")) == 1)  {
                    IdLog.d(TAG, "removeDistaneZeroExchangeNode " + reverseItem);
                    routeResult.remove(reverseItem);
                }
            }
        }
    }

    // distance가 0이고 맨 앞이나 맨 뒤에 존재하면 제거한다
    private boolean clearDistance(ArrayList<HashMap<Object, Object>> routeResult) {
        // Removes the run of distanceZero nodes at the front, then the run at the back, changing
        // the list in place, and reports whether anything was removed. For example, [Z, Z, A, B,
        // Z] becomes [A, B] and returns true, while [A, Z, B] stays as is and returns false. A
        // list of only such nodes is emptied by the first loop.
        boolean isDistanceZero = false;
        ListIterator<HashMap<Object,Object>> iterator = routeResult.listIterator(0);
        // 첫 패턴
        while (iterator.hasNext()){
            HashMap<Object,Object> tmp =iterator.next();
            if (tmp.containsKey("distanceZero") && (boolean)tmp.get("distanceZero") == true) {
                iterator.remove();
                isDistanceZero = true;
            } else  {
                break; //다음 새로운역이면 중지
            }
        }

        // 역 패턴
        iterator = routeResult.listIterator(routeResult.size());
        while (iterator.hasPrevious()){
            HashMap<Object,Object> tmp =iterator.previous();
            if (tmp.containsKey("distanceZero") && (boolean)tmp.get("distanceZero") == true) {
                iterator.remove();
                isDistanceZero = true;
            } else  {
                break; //다음 새로운역이면 중지
            }
        }

        return isDistanceZero;
    }

}
