/*
 * Turns station and line names into the forms the app looks up. CheckToStationName rewrites a few
 * names and cuts off a bracketed suffix. The two Change methods query a .zdb database for the
 * Korean, English and Japanese forms of a name and pick one by the suffix of the language code.
 */
package com.ixlalix.jihachul.realtime;

import com.ixlalix.jihachul.util.DatabaseUtil;

import java.util.HashMap;

public class RealtimeUtil {
    public static String CheckToStationName(String subwayId, String stationName)
    {
        // A switch on a String throws NullPointerException when stationName is null.
        switch (stationName)
        {
            case "서울": stationName += "역"; break;
            case "신촌":
                if(subwayId.startsWith("2")) stationName += "-지하"; break;
            case "양평":
                stationName += "-5"; break;
            case "양평(중앙선)": stationName = "양평-중"; break; //양평(중앙선)은 양평-중 으로 바꾼다
            default:
                break;
        }

        // Runs after the switch, so "양평(중앙선)" has already become "양평-중" and is left alone here. A
        // name such as "서울(1)" matches no case, is cut to "서울" here, and never gets "역" appended.
        if (stationName.contains("(")) {
            stationName = stationName.substring(0, stationName.indexOf("("));
        }

        if ("610".equalsIgnoreCase(subwayId) && "응암".equalsIgnoreCase(stationName)) {
            //610 노선의 응암은 새절로 바꿔서 조회한다.
            stationName = "새절";
        }

        // Checked after the bracket cut, so "응암순환(x)" first becomes "응암순환" and then returns "응암".
        if ( "응암순환".equalsIgnoreCase(stationName) ) {
            //응암순환은 응암으로 바꿔서 조회한다.
            return "응암";
        }

        return stationName;
    }

    public static String ChangeStationNameToOtherLanguage(String language, String station){
        HashMap<String, Object> data = new HashMap<>();
        // 쿼리 문자열 안의 큰따옴표는 두 번 써서 이스케이프한다
        String escaped = station == null ? null : station.replace("\"", "\"\"");
        String query = String.format("select Zname, Zname_en, Zname_jp from ZJihachul where Zname = \"%s\" or Zname_en = \"%s\" or Zname_jp = \"%s\"",
                escaped, escaped, escaped);

        DatabaseUtil.getInstance().queryOnce(language + ".zdb", query, data);

        // The code after the first underscore picks the column: "db_e" gives idx 3 and region "e".
        // With no underscore, indexOf returns -1, idx becomes 0 and the whole string is compared.
        int idx = language.indexOf("_")+1;
        String region = language.substring(idx);

        switch (region){
            case "k":
                return data.get("Zname").toString();
            case "e":
                return data.get("Zname_en").toString();
            case "j":
                return data.get("Zname_jp").toString();
        }

        // Any region other than k, e or j falls back to the Zname column.
        return data.get("Zname").toString();
    }

    public static String ChangeLineNameToOtherLanguage(String language, String line){
        HashMap<String, Object> data = new HashMap<>();
        // 쿼리 문자열 안의 큰따옴표는 두 번 써서 이스케이프한다
        String escaped = line == null ? null : line.replace("\"", "\"\"");
        String query = String.format("select Zline, Zline_en, Zline_jp from ZJihachul where Zline = \"%s\" or Zline_en = \"%s\" or Zline_jp = \"%s\"",
                escaped, escaped, escaped);

        DatabaseUtil.getInstance().queryOnce(language + ".zdb", query, data);

        int idx = language.indexOf("_")+1;
        String region = language.substring(idx);

        // Uses the same selection as the station-name method, applied to the Zline columns.
        switch (region){
            case "k":
                return data.get("Zline").toString();
            case "e":
                return data.get("Zline_en").toString();
            case "j":
                return data.get("Zline_jp").toString();
        }

        return data.get("Zline").toString();
    }
}
