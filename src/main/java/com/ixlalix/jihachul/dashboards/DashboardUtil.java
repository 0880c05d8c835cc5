/*
 * Reads and writes dashboard settings through SharedPreferences, using a separate preference file
 * for each section: notice, realtime, stations, routes, exits, alarms, distance unit and launch
 * start. Each file is obtained from the context returned by jihachul.getContext(). Inside the
 * section files the same keys recur: "visible" for a boolean that defaults to true, and "number
 * of" for a count that defaults to 3. Callers reach the settings through a lazily created
 * singleton. Every setter writes synchronously with commit and logs only when the commit succeeds.
 */
package com.ixlalix.jihachul.dashboards;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixlalix.jihachul.jihachul;

public class DashboardUtil {
    /**
     * Sole instance, created on the first getInstance call. The class holds no other state, so
     * each call looks up its preference file by name.
     */
    private static DashboardUtil instance;

    /**
     * These strings are preference file names, not keys. Renaming one points the setting at a new,
     * empty file, so its saved values fall back to their defaults.
     */
    private final String LAUNCH_TO_STARTUP = "dashboard start";
    private final String NOTICE = "notice visible";
    private final String REALTIME = "realtime visible";
    private final String STATIONS = "stations visible";
    private final String ROUTES = "routes visible";
    private final String EXITS = "exits visible";
    private final String ALARMS = "alarms visible";
    private final String DISTANCE_UNIT = "distance unit";

    /**
     * Keys used inside the section files. The same key in different files holds independent
     * values, e.g. "visible" in the stations file and in the routes file.
     */
    private final String VISIBLE = "visible";
    private final String NUMBER_OF = "number of";
    private final String VERSION = "version";

    public static DashboardUtil getInstance(){
        if(instance == null){
            instance = new DashboardUtil();
        }
        return instance;
    }

    private DashboardUtil(){

    }

    /**
     * commit returns false when the write fails. In that case only the log line is skipped, and
     * the caller is not told.
     */
    public void setNoticeVisible(boolean isVisible){
        SharedPreferences sharedPreferences = jihachul.getContext().getSharedPreferences(NOTICE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(VISIBLE,isVisible);

        if(editor.commit())
            Log.i("notice","notice visible " + isVisible);
    }

    public boolean isNotice(){
        SharedPreferences sharedPreferences = jihachul.getContext().getSharedPreferences(NOTICE, Context.MODE_PRIVATE);
        // Defaults to true, so the notice counts as visible until false has been stored.
        return sharedPreferences.getBoolean(VISIBLE, true);
    }

    public long getNoticeVersion(){
        SharedPreferences sharedPreferences = jihachul.getContext().getSharedPreferences(NOTICE, Context.MODE_PRIVATE);
        // Returns 0 when no version has been saved yet.
        return sharedPreferences.getLong(VERSION, 0);
    }

    public void setNoticeVersion(long version){
        SharedPreferences sharedPreferences = jihachul.getContext().getSharedPreferences(NOTICE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(VERSION, version);
        if(editor.commit())
            Log.i("notice","notice visible " + version);
    }


    public boolean isRealtimeVisible(){
        SharedPreferences sharedPreferences = getRealtimePreferences();
        return sharedPreferences.getBoolean(VISIBLE, true);
    }

    /**
     * Writes only the visibility flag. The realtime file has no count key.
     */
    public void setRealtimeVisible(boolean isVisible){
        SharedPreferences sharedPreferences = getRealtimePreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(VISIBLE,isVisible);
        if(editor.commit())
            Log.i("notice","realtime visible " + isVisible);
    }


    public void setStationVisible(boolean isVisible){
        SharedPreferences sharedPreferences = getStationPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(VISIBLE,isVisible);
        if(editor.commit())
            Log.i("notice","stations visible " + isVisible);
    }

    public boolean isStationsVisible(){
        SharedPreferences sharedPreferences = getStationPreferences();
        return sharedPreferences.getBoolean(VISIBLE, true);
    }

    public int getNumberOfStations(){
        SharedPreferences sharedPreferences = getStationPreferences();
        // Returns 3 when no count has been stored for the stations section.
        return sharedPreferences.getInt(NUMBER_OF, 3);
    }

    /**
     * Storing a count also forces the section visible. For example, setNumberOfStations(5) after
     * setStationVisible(false) leaves stations visible with a count of 5.
     */
    public void setNumberOfStations(int numberOfStations){
        SharedPreferences sharedPreferences = getStationPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(NUMBER_OF,numberOfStations);
        editor.putBoolean(VISIBLE,true);
        if(editor.commit())
            Log.i("notice","stations visible number of " + numberOfStations);
    }

    public boolean isRoutesVisible(){
        SharedPreferences sharedPreferences = getRoutePreferences();
        return sharedPreferences.getBoolean(VISIBLE, true);
    }

    public void setRoutesVisible(boolean isVisible){
        SharedPreferences sharedPreferences = getRoutePreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(VISIBLE,isVisible);
        if(editor.commit())
            Log.i("notice","stations visible " + isVisible);
    }

    public int getNumberOfRoutes(){
        SharedPreferences sharedPreferences = getRoutePreferences();
        return sharedPreferences.getInt(NUMBER_OF, 3);
    }

    /**
     * Like the stations setter, this also sets the routes section's "visible" flag to true.
     */
    public void setNumberOfRoutes(int numberOfRoutes){
        SharedPreferences sharedPreferences = getRoutePreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(NUMBER_OF,numberOfRoutes);
        editor.putBoolean(VISIBLE,true);
        if(editor.commit())
            Log.i("notice","stations visible number of " + numberOfRoutes);
    }

    public boolean isExitsVisible(){
        SharedPreferences sharedPreferences = getExitPreferences();
        return sharedPreferences.getBoolean(VISIBLE, true);
    }

    public void setExitsVisible(boolean isVisible){
        SharedPreferences sharedPreferences = getExitPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(VISIBLE,isVisible);
        if(editor.commit())
            Log.i("notice","stations visible " + isVisible);
    }

    public int getNumberOfExits(){
        SharedPreferences sharedPreferences = getExitPreferences();
        return sharedPreferences.getInt(NUMBER_OF, 3);
    }

    /**
     * Like the stations setter, this also sets the exits section's "visible" flag to true.
     */
    public void setNumberOfExits(int numberOfExits){
        SharedPreferences sharedPreferences = getExitPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(NUMBER_OF,numberOfExits);
        editor.putBoolean(VISIBLE,true);
        if(editor.commit())
            Log.i("notice","stations visible number of " + numberOfExits);
    }

    /**
     * Alarms have only a visibility flag, read from the alarms file directly rather than through a
     * helper method.
     */
    public boolean isAlarmsVisible(){
        SharedPreferences sharedPreferences = jihachul.getContext().getSharedPreferences(ALARMS, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(VISIBLE, true);
    }

    public void setAlarmsVisible(boolean isVisible){
        SharedPreferences sharedPreferences = jihachul.getContext().getSharedPreferences(ALARMS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(VISIBLE,isVisible);
        if(editor.commit())
            Log.i("notice","stations visible " + isVisible);
    }

    /**
     * Stores the unit under the key "unit" in its own file. Any string is accepted, with no check
     * against known units.
     */
    public void setDistaceUnit(String unit){
        SharedPreferences sharedPreferences = jihachul.getContext().getSharedPreferences(DISTANCE_UNIT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("unit",unit);

        if(editor.commit())
            Log.i("notice","notice visible " + unit);
    }

    public String getDistanceUnit(){
        SharedPreferences sharedPreferences = jihachul.getContext().getSharedPreferences(DISTANCE_UNIT, Context.MODE_PRIVATE);
        // Falls back to "meter" when no unit has been saved.
        return sharedPreferences.getString("unit", "meter");
    }

    public void setLaunchToDashboardStart(boolean isStart){
        SharedPreferences sharedPreferences = jihachul.getContext().getSharedPreferences(LAUNCH_TO_STARTUP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("start",isStart);
        if(editor.commit())
            Log.i("notice","dashboard start : " + isStart);
    }

    /**
     * Returns false until setLaunchToDashboardStart(true) has been committed.
     */
    public boolean isDashboardStart(){
        SharedPreferences sharedPreferences = jihachul.getContext().getSharedPreferences(LAUNCH_TO_STARTUP, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("start", false);
    }

    /**
     * Each helper returns the file for one section. That section's getters and setters all go
     * through the same helper, so reads see what the setters wrote.
     */
    private SharedPreferences getRealtimePreferences() {
        return jihachul.getContext().getSharedPreferences(REALTIME, Context.MODE_PRIVATE);
    }

    private SharedPreferences getStationPreferences() {
        return jihachul.getContext().getSharedPreferences(STATIONS, Context.MODE_PRIVATE);
    }

    private SharedPreferences getRoutePreferences() {
        return jihachul.getContext().getSharedPreferences(ROUTES, Context.MODE_PRIVATE);
    }

    private SharedPreferences getExitPreferences() {
        return jihachul.getContext().getSharedPreferences(EXITS, Context.MODE_PRIVATE);
    }
}
