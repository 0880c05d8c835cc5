/*
 * Stores route alarms in a local SQLite table and tags every row with a city key taken from the
 * constructor, so the queries, updates and deletes touch only the current city's rows. Callers
 * pass and receive alarms as HashMaps keyed by column name. Writes convert values by their runtime
 * type into ContentValues, and reads turn each column back into an Integer, Long, Float or String
 * according to its stored SQLite type. Methods open the database on each call rather than keeping
 * a handle between calls.
 */
package com.ixlalix.jihachul.routealarm;

import android.content.ContentValues;
import android.content.Context;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.util.IdLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class AlarmDatabaseStore extends SQLiteOpenHelper {
    private final String TAG = this.getClass().getSimpleName();
    private final String table = "alarmlist";
    public static final int CHANGE_ID = 0, CHANGE_SNOOZE = 1, CHANGE_TIMER = 2;
    private String city_lang;
    /**
     * Maps a sound name to a raw resource id; "vibration" maps to -1 instead of a resource.
     */
    public static Map<String, Integer> sounds = new HashMap<>();
    static {
        sounds.put("vibration", -1);
        sounds.put("schoolBell", R.raw.schoolbell);
    }

    /**
     * city_lng must not be null. The part before the first underscore becomes the city key, so
     * "abc_x" gives "abc", and a value without an underscore is used whole.
     */
    public AlarmDatabaseStore(Context context, String city_lng) {
        // The file name and schema version 6 are fixed here; a stored version below 6 triggers
        // onUpgrade.
        super(context, "alarmList.sqlite", null, 6);

        if (city_lng.contains("_")) {
            city_lang = city_lng.substring(0, city_lng.indexOf("_"));
        } else {
            city_lang = city_lng;
        }

        IdLog.d(TAG, "now city : " + city_lang);
    }

    /**
     * Creates the alarm table inside a transaction. total_time and alarm_time are declared LONG,
     * the counters INTEGER, and city ties each row to the constructor's city key. Any exception is
     * caught here and not passed on.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.beginTransaction();

            sqLiteDatabase.execSQL("CREATE TABLE " + table
                    + " (title VARCHAR, start_station_code VARCHAR, stop_station_code VARCHAR"
                    + ", start_next_station_name VARCHAR, start_station_name VARCHAR, stop_station_name VARCHAR"
                    + ", start_station_line VARCHAR, stop_station_line VARCHAR"
                    + ", snooze INTEGER, station_count INTEGER, time INTEGER, before_time INTEGER"
                    + ", total_time LONG, alarm_time LONG"
                    + ", sound INTEGER"
                    + ", city VARCHAR);");

            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            IdLog.d(TAG, "create alarmDB");
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVer, int newVer) {
        // Only databases older than version 4 are rebuilt: the table is dropped, every stored
        // alarm is lost, and onCreate makes the table again. Upgrades from version 4 or 5 to 6
        // change nothing.
        if(oldVer < 4) {
            try {
                IdLog.d("upgrade", "upgrage now version: " + oldVer + ", upgrade version: " + newVer);
                sqLiteDatabase.beginTransaction();
                sqLiteDatabase.setVersion(newVer);

                sqLiteDatabase.execSQL("DROP TABLE " + table);

                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                IdLog.d(TAG, "Delete alarmDB");

                // onCreate runs after this transaction has ended, so it opens a transaction of its
                // own.
                onCreate(sqLiteDatabase);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    } //데이터 초기화


    /**
     * Inserts one alarm row. Keys must be Strings that name columns. String, Integer and Long
     * values are copied as they are and Boolean values become 1 or 0, so {"snooze": true} stores
     * snooze 1. Values of any other type, including null, are left out.
     */
    public void putAlarmData(HashMap<Object, Object> alarmData) {
        ContentValues values = new ContentValues();

        for (Object key : alarmData.keySet()) {
            if (alarmData.get(key) instanceof String)
                values.put((String) key, (String) alarmData.get(key));

            if (alarmData.get(key) instanceof Integer)
                values.put((String) key, (Integer) alarmData.get(key));

            if (alarmData.get(key) instanceof Long)
                values.put((String) key, (Long) alarmData.get(key));

            if (alarmData.get(key) instanceof Boolean)
                values.put((String) key, ((Boolean) alarmData.get(key)) ? 1 : 0);

        }

        // city is always set from the constructor, replacing any "city" entry in the map.
        values.put("city", city_lang);

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        try {
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.insert(table, null, values);
            IdLog.d(TAG, city_lang + " set " + values);
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        } catch (SQLException e) {
            e.getStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Updates the current city's rows that match the map's start_station_code and
     * stop_station_code, using every convertible value in the map under the same type rules as
     * putAlarmData. Both codes are cast to String for the where clause, so they must be Strings in
     * the map. city is not added here, so it changes only when the map carries it.
     */
    public void updateAlarmData(HashMap<Object, Object> alarmData) {
        ContentValues values = new ContentValues();

        for (Object key : alarmData.keySet()) {
            if (alarmData.get(key) instanceof String)
                values.put((String) key, (String) alarmData.get(key));

            if (alarmData.get(key) instanceof Integer)
                values.put((String) key, (Integer) alarmData.get(key));

            if (alarmData.get(key) instanceof Long)
                values.put((String) key, (Long) alarmData.get(key));

            if (alarmData.get(key) instanceof Boolean)
                values.put((String) key, ((Boolean) alarmData.get(key)) ? 1 : 0);
        }

        String where = "start_station_code = ? and stop_station_code = ? and city = ?";
        String[] whereArgs = {(String) alarmData.get("start_station_code"), (String) alarmData.get("stop_station_code"), city_lang};

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        // The transaction begins outside the try and ends in finally. An SQLException skips
        // setTransactionSuccessful, so the update is rolled back.
        sqLiteDatabase.beginTransaction();
        try {
            sqLiteDatabase.update(table, values, where, whereArgs);
            IdLog.d(TAG, "update " + values);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
        }

        sqLiteDatabase.close();
    }

    /**
     * Returns false when either station code is missing or the delete throws SQLException.
     * Otherwise returns true, even when no row matched.
     */
    public boolean deleteAlarmData(HashMap<Object, Object> alarmData) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        // The call is rejected when either key is absent.
        if (!alarmData.containsKey("start_station_code") ||
                !alarmData.containsKey("stop_station_code")) {
            return false;
        }

        // Matches rows by both station codes within the current city; every matching row is
        // removed.
        String where = "start_station_code = ? and stop_station_code = ? and city = ?";
        String[] whereArgs = {(String) alarmData.get("start_station_code"), (String) alarmData.get("stop_station_code"), city_lang};

        try {
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.delete(table, where, whereArgs);
            IdLog.d(TAG, "delete complete: " + alarmData);
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            sqLiteDatabase.close();
        }

        return true;
    }

    /**
     * Returns the alarm for a pair of start and stop codes in the current city, or null when none
     * matches or the query fails. When several rows match, ordering by alarm_time DESC makes the
     * row with the latest alarm_time win.
     */
    public HashMap<Object, Object> getAlarmData(String start_code, String stop_code) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();

        HashMap<Object, Object> alarmData = null;

        String[] col = {"start_station_code",  //출발역 코드
                "stop_station_code",           //도착역 코드
                "start_next_station_name",
                "start_station_name",
                "stop_station_name",
                "start_station_line",
                "stop_station_line",
                "total_time",                  //총 소요 시간
                "station_count",               //총 소요 역 개수
                "snooze",                      //알람 스누즈 시 알람 반복 횟수
                "before_time",                 //사전 절전 소요시간(역 수)
                "alarm_time",                  //다음 알람 울려야할 시간
                "time",                        //설정 당시에 울려야되는 시간(변동사항 체크용)
                "sound",                       //알람음
                "title"};                      //알람명

        String where = "start_station_code = ? AND stop_station_code = ? AND city = ?";
        String[] args = {start_code, stop_code, city_lang};

        try {
            Cursor c = sqLiteDatabase.query(table, col, where, args, null, null, "alarm_time DESC");
            // On an empty cursor moveToFirst just returns false, and the count check below guards
            // the reads.
            c.moveToFirst();

            if (c.getCount() > 0) {
                alarmData = new HashMap<>();

                for (int i = 0; i < col.length; i++) {
                    // Columns are read by their stored type. INTEGER gives a Long for total_time
                    // and alarm_time and an Integer for the rest, TEXT gives a String, and REAL
                    // gives a Float. A NULL or BLOB value matches no case, so its key is missing
                    // from the map rather than mapped to null.
                    switch (c.getType(c.getColumnIndex(col[i]))) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            switch (col[i]) {
                                case "total_time":
                                case "alarm_time":
                                    alarmData.put(col[i], c.getLong(c.getColumnIndex(col[i])));
                                    break;
                                default:
                                    alarmData.put(col[i], c.getInt(c.getColumnIndex(col[i])));
                                    break;
                            }
                            break;

                        case Cursor.FIELD_TYPE_STRING:
                            alarmData.put(col[i], c.getString(c.getColumnIndex(col[i])));
                            break;

                        case Cursor.FIELD_TYPE_FLOAT:
                            alarmData.put(col[i], c.getFloat(c.getColumnIndex(col[i])));
                            break;
                    }
                }

                IdLog.d(TAG, alarmData.toString());
            }

            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        sqLiteDatabase.close();
        return alarmData;
    }

    /**
     * Returns one alarm of the current city, the one with the largest total_time, or null when the
     * city has none or the query fails. Values are converted as in getAlarmData.
     */
    public HashMap<Object, Object> getAlarmDataOne() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();

        HashMap<Object, Object> alarmData = null;

        String[] col = {"start_station_code",  //출발역 코드
                "stop_station_code",           //도착역 코드
                "start_next_station_name",
                "start_station_name",
                "stop_station_name",
                "start_station_line",
                "stop_station_line",
                "total_time",                  //총 소요 시간
                "station_count",               //총 소요 역 개수
                "snooze",                      //알람 스누즈 시 알람 반복 횟수
                "before_time",                 //사전 절전 소요시간(역 수)
                "alarm_time",                  //다음 알람 울려야할 시간
                "time",                        //설정 당시에 울려야되는 시간(변동사항 체크용)
                "sound",                       //알람음
                "title"};                      //알람명

        String where = "city = ?";
        String[] args = {city_lang};

        try {
            Cursor c = sqLiteDatabase.query(table, col, where, args, null, null, "total_time DESC");

            IdLog.d(TAG, c.getCount() +"개 "+ city_lang);
            if (c.getCount() > 0) {
                c.moveToFirst();
                alarmData = new HashMap<>();

                for (int i = 0; i < col.length; i++) {
                    switch (c.getType(c.getColumnIndex(col[i]))) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            switch (col[i]) {
                                case "total_time":
                                case "alarm_time":
                                    alarmData.put(col[i], c.getLong(c.getColumnIndex(col[i])));
                                    break;
                                default:
                                    alarmData.put(col[i], c.getInt(c.getColumnIndex(col[i])));
                                    break;
                            }
                            break;

                        case Cursor.FIELD_TYPE_STRING:
                            alarmData.put(col[i], c.getString(c.getColumnIndex(col[i])));
                            break;

                        case Cursor.FIELD_TYPE_FLOAT:
                            alarmData.put(col[i], c.getFloat(c.getColumnIndex(col[i])));
                            break;
                    }
                }

                IdLog.d(TAG, alarmData.toString());
            }

            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sqLiteDatabase.close();

        return alarmData;
    }

    /**
     * Returns all alarms of the current city ordered by total_time descending. It returns null
     * rather than an empty list when there are none, so callers must check for null.
     */
    public ArrayList<HashMap<Object, Object>> getAlarmDataAll() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();

        ArrayList<HashMap<Object, Object>> alarmList = null;

        String[] col = {"start_station_code",  //출발역 코드
                "stop_station_code",           //도착역 코드
                "start_next_station_name",
                "start_station_name",
                "stop_station_name",
                "start_station_line",
                "stop_station_line",
                "total_time",                     //총 소요 시간
                "station_count",               //총 소요 역 개수
                "snooze",                      //알람 스누즈 시 알람 반복 횟수
                "before_time",                 //사전 절전 시작 전 남은 시간
                "alarm_time",                  //다음 알람 울려야할 시간
                "time",                        //설정 당시에 울려야되는 시간(변동사항 체크용)
                "sound",                       //알람음
                "title"};                   //알람명

        String where = "city = ?";
        String[] args = {city_lang};

        try {
            Cursor c = sqLiteDatabase.query(table, col, where, args, null, null, "total_time DESC");

            if (c.getCount() > 0) {
                c.moveToFirst();
                alarmList = new ArrayList<>();

                // The do-while reads the row moveToFirst landed on before moveToNext advances, so
                // the first row is not skipped.
                do {
                    HashMap<Object, Object> alarmData = new HashMap<>();

                    for (int i = 0; i < col.length; i++) {
                        switch (c.getType(c.getColumnIndex(col[i]))) {
                            case Cursor.FIELD_TYPE_INTEGER:
                                switch (col[i]) {
                                    case "total_time":
                                    case "alarm_time":
                                        alarmData.put(col[i], c.getLong(c.getColumnIndex(col[i])));
                                        break;
                                    default:
                                        alarmData.put(col[i], c.getInt(c.getColumnIndex(col[i])));
                                        break;
                                }
                                break;

                            case Cursor.FIELD_TYPE_STRING:
                                alarmData.put(col[i], c.getString(c.getColumnIndex(col[i])));
                                break;

                            case Cursor.FIELD_TYPE_FLOAT:
                                alarmData.put(col[i], c.getFloat(c.getColumnIndex(col[i])));
                                break;
                        }
                    }

                    // This logs the list before the current row is added, so the first pass prints
                    // an empty list.
                    IdLog.d(TAG, alarmList.toString());

                    alarmList.add(alarmData);
                } while (c.moveToNext());
            }

            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        sqLiteDatabase.close();
        return alarmList;
    }

    /**
     * Returns true when the current city has at least one alarm; a failed query also yields false.
     */
    public boolean checkAlarmDB() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        boolean isExist = false;

        String where = "city = ?";
        String[] args = {city_lang};

        try{
            Cursor c = sqLiteDatabase.query(table, null, where, args, null, null, null);

            if(c.getCount() > 0) isExist = true;
            c.close();
            IdLog.d(TAG, "check complete: " + c.getCount());
        }catch (Exception e){
            e.printStackTrace();

        }

        sqLiteDatabase.close();

        return isExist;
    }

    public boolean checkAlarmsLimited() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        boolean isLimited = false;

        String where = "city = ?";
        String[] args = {city_lang};

        try{
            Cursor c = sqLiteDatabase.query(table, null, where, args, null, null, null);
            // Five or more alarms in the current city count as limited, so with 4 rows this stays
            // false and a fifth row makes it true.
            if(c.getCount() >= 5) isLimited = true;
            c.close();
            IdLog.d(TAG, "check complete: " + c.getCount());
        }catch (Exception e){
            IdLog.d(TAG, "fail");
            e.printStackTrace();
        }

        sqLiteDatabase.close();

        return isLimited;
    }


    /**
     * Copies the cursor's current row into ret by reading the cell types of the underlying
     * CursorWindow. It reaches that window by reflection through CursorWrapper's private mCursor
     * field. c must therefore be a windowed cursor already positioned on a row, or the cast or the
     * reads fail.
     */
    private void insertNodeWrapper(Cursor c, HashMap<Object, Object> ret) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        CursorWrapper cursorWrapper = new CursorWrapper(c);
        Field mCursorField = CursorWrapper.class.getDeclaredField("mCursor");
        mCursorField.setAccessible(true);

        AbstractWindowedCursor mCursor = (AbstractWindowedCursor) mCursorField.get(cursorWrapper);

        CursorWindow cursorWindow = mCursor.getWindow();
        int pos = mCursor.getPosition();
        for(int i=0;i<c.getColumnCount();i++){

            // Unlike the query methods, this stores a NULL cell as a key mapped to null and keeps
            // BLOB cells as byte arrays.
            if(cursorWindow.isNull(pos, i))
                ret.put(c.getColumnName(i), null);
            else if(cursorWindow.isLong(pos, i)){

                // As in the query methods, alarm_time and total_time stay Long while the other
                // integer columns are narrowed to Integer.
                switch (c.getColumnName(i)) {
                    case "alarm_time":
                    case "total_time":
                        ret.put(c.getColumnName(i), c.getLong(i));
                        break;
                    default:
                        ret.put(c.getColumnName(i), c.getInt(i));
                        break;
                }
            } else if (cursorWindow.isFloat(pos, i)) {
                ret.put(c.getColumnName(i), c.getFloat(i));
            } else if(cursorWindow.isString(pos, i))
                ret.put(c.getColumnName(i), c.getString(i));
            else if(cursorWindow.isBlob(pos, i))
                ret.put(c.getColumnName(i), c.getBlob(i));
        }
    }
}
