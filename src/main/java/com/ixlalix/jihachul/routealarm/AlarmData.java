/*
 * Keeps one alarm map in a static field, so every AlarmData object reads and writes the same data.
 * set replaces or clears that map, and get falls back to an empty map when none is stored.
 */
package com.ixlalix.jihachul.routealarm;

import java.util.HashMap;

public class AlarmData {
    private static AlarmData instance;
    private static HashMap<Object, Object> alarmDataMap;

    public static AlarmData getInstance() {
        if (instance != null) return instance;
        return new AlarmData();
    }

    public void set(HashMap<Object, Object> alarmDataMap) {
        if (instance == null) getInstance();

        if (alarmDataMap != null) AlarmData.alarmDataMap = alarmDataMap;
        else AlarmData.alarmDataMap = null;
    }

    public HashMap<Object, Object> get() {
        // The fallback map is new on each call, so entries put into it are not kept.
        if (alarmDataMap != null) return AlarmData.alarmDataMap;
        return new HashMap<>();
    }

    public boolean isAlarmData() {
        return alarmDataMap != null;
    }
}
