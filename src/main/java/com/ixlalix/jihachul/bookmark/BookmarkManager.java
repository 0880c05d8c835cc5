/*
 * Stores per-station bookmark settings in two preference entries. Each entry is a JSON array of
 * single-key objects that map a station code to a value. "StationSetup" holds a direction type,
 * and "RealTimeSetup" holds "Y" for stations with real-time display. Each setter reads the stored
 * string, rebuilds the array with the entry for the code updated or removed, and writes it back.
 * Each getter scans for the first object containing the code. Every method catches and only prints
 * exceptions, so a malformed stored string makes setters write nothing and getters return their
 * default.
 */
package com.ixlalix.jihachul.bookmark;

import android.content.Context;

import com.ixlalix.jihachul.util.PreferenceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookmarkManager {

    /**
     * These are the direction values stored per station. The options dialog ties "1" to its
     * next-station button and "2" to its previous-station button.
     */
    public static final String TYPE_ACCENDING = "1";
    public static final String TYPE_DECCENDING = "2";

    // 즐겨찿기 설정.
    public static void setStationSetup(Context context, String code, String type) {
        try {
            // A null read means nothing has been stored yet, so this branch starts a fresh array.
            String preferens = PreferenceUtil.getProperty(context, "StationSetup", null);
            if(preferens == null) {
                JSONArray ary = new JSONArray();
                JSONObject obj = new JSONObject();
                // putOpt skips a null value, so a first call with a null type stores an array
                // holding one empty object.
                obj.putOpt(code, type);
                ary.put(obj);
                PreferenceUtil.setProperty(context, "StationSetup", ary.toString());

            }
            else {
                // Rebuilds the list into template. Objects holding the code are rewritten with the
                // new type, or dropped when type is null. All other objects are copied in order.
                // Duplicate objects for the same code are all treated alike.
                JSONArray ary = new JSONArray(preferens);
                JSONArray template = new JSONArray();
                JSONObject findObj = null;
                boolean find = false;
                for(int i = 0 ; i < ary.length() ; i ++) {
                    findObj = ary.getJSONObject(i);
                    // optString with a null fallback returns null when the object lacks the code,
                    // so this works as a presence test.
                    if(findObj.optString(code,null) != null) {
                        if(type !=  null) {
                            // 기존 값을 수정함.
                            findObj.putOpt(code, type);
                            template.put(findObj);
                        }
                        // 기존에 있지만.. 없앰..
                        find = true;
                    }
                    else {
                        template.put(findObj);
                    }

                }
                // 설저 정보 저장..
                PreferenceUtil.setProperty(context, "StationSetup", template.toString());

                // 기존에 없는 신규 데이터임..
                if(find == false && type != null) {
                    // A new code is appended only after the first save, so it costs a second
                    // write. For example, stored [{"A":"1"}] plus setStationSetup(B, "2") ends as
                    // [{"A":"1"},{"B":"2"}].
                    JSONObject obj = new JSONObject();
                    obj.putOpt(code, type);
                    template.put(obj);
                    PreferenceUtil.setProperty(context, "StationSetup", template.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 현재 스테이션 정보 보기..
    public static String  getStationSetup(Context context, String code) {
        try {
            String preferens = PreferenceUtil.getProperty(context, "StationSetup", null);
            if(preferens != null) {
                JSONArray ary = new JSONArray(preferens);
                JSONObject findObj = null;
                for(int i = 0 ; i < ary.length() ; i ++) {
                    findObj = ary.getJSONObject(i);
                    if(findObj.optString(code,null) != null) {
                        // Returns the first match, so later duplicates are ignored.
                        return findObj.optString(code, null);
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when nothing is stored, the code is absent, or parsing fails.
        return null;
    }

    // 즐겨찿기 설정 싹대하기.
    public static void clearStationSetup(Context context) {
        try {
            // Touches only the direction list; real-time flags remain until clearRealTimeSetup.
            PreferenceUtil.setProperty(context, "StationSetup", null);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    // 리얼 타임 설정... 즉 2개다 허용할때만 필요.
    public static boolean setRealTimeSetup(Context context, String code, boolean b) {
        try {
            String preferens = PreferenceUtil.getProperty(context, "RealTimeSetup", null);
            if(preferens == null) {
                // With nothing stored, a false flag writes nothing.
                if(b) {
                    JSONArray ary = new JSONArray();
                    JSONObject obj = new JSONObject();
                    obj.putOpt(code, "Y");
                    ary.put(obj);
                    PreferenceUtil.setProperty(context, "RealTimeSetup", ary.toString());
                }

            }
            else {
                // Same rebuild as setStationSetup: a matching object becomes "Y" when b is true
                // and is dropped when b is false.
                JSONArray ary = new JSONArray(preferens);
                JSONArray template = new JSONArray();
                JSONObject findObj = null;
                boolean find = false;
                for(int i = 0 ; i < ary.length() ; i ++) {
                    findObj = ary.getJSONObject(i);
                    if(findObj.optString(code,null) != null) {
                        if(b == true) {
                            findObj.putOpt(code, "Y");
                            template.put(findObj);
                        }
                        find = true;
                    }
                    else {
                        template.put(findObj);
                    }
                }
                // 설저 정보 저장..
                PreferenceUtil.setProperty(context,  "RealTimeSetup", template.toString());

                // 기존에 없는 신규 데이터임..
                if(find == false && b) {
                    // At most two stations may hold the flag, and the rebuilt list, already saved,
                    // is counted before adding. For example, stored [{"A":"Y"},{"B":"Y"}] with
                    // setRealTimeSetup(C, true) returns false and leaves both entries.
                    if(template.length() >= 2) {
                        //즐겨찿기 2개 이상은 리얼타임 허용 안함.. 초과시 리턴
                        return false;
                    }
                    JSONObject obj = new JSONObject();
                    obj.putOpt(code, "Y");
                    template.put(obj);

                    PreferenceUtil.setProperty(context,  "RealTimeSetup", template.toString());
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // True is returned in every other case, including a caught exception.
        return true;
    }

    // 현재 스테이션 리얼타임 정보 보기..
    public static boolean  getRealTimeSetup(Context context, String code) {
        try {
            String preferens = PreferenceUtil.getProperty(context,  "RealTimeSetup", null);
            if(preferens != null) {
                JSONArray ary = new JSONArray(preferens);
                JSONObject findObj = null;
                for(int i = 0 ; i < ary.length() ; i ++) {
                    findObj = ary.getJSONObject(i);
                    // A missing code falls back to "N", so only an object mapping this code to "Y"
                    // counts.
                    String value = findObj.optString(code,"N");
                    if(value.equals("Y")) {
                        return true;
                    }
                }
                // 없으면 Pass
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    // 리얼타임 설정 싹대하기.
    public static void clearRealTimeSetup(Context context) {
        try {
            // Clears only the real-time flags; direction settings are kept.
            PreferenceUtil.setProperty(context,  "RealTimeSetup", null);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
