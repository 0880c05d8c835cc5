/*
 * Caches per-city transfer data in one SQLite table, ranks, split by rank_type. Type 0 rows hold a
 * walking distance from one station code to the next, and type 1 rows hold the best car and door
 * for a previous, next and next-next station with two directions. Callers choose between the put
 * methods, which always insert, and the update methods, which change matching rows. The get
 * methods read matching rows back as maps. Every method opens the database, does its work and
 * closes it again, and every query is filtered by the city fixed at construction.
 */
package com.ixlalix.jihachul.transfer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixlalix.jihachul.util.IdLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class TransferEditedStore extends SQLiteOpenHelper {
    String TAG = "TransferEditedStore";
    /**
     * City name used to tag and filter rows; only the part before the first underscore is kept.
     */
    String city = null;
    /**
     * Taken once at construction, so every updated value written through this instance carries
     * that day's date, not the date of the write.
     */
    Calendar c;

    public TransferEditedStore(Context context, String cityname) {
        // Schema version 6; onUpgrade does nothing, so a version change leaves the existing table
        // as it is.
        super(context, "transferInfo.sqlite", null, 6);
        city = cityname;

        // For example, "seoul_line2" becomes "seoul"; a name without an underscore is used whole.
        if (cityname.contains("_")) {
            int i = cityname.indexOf("_");
            city = cityname.substring(0, i);
        }
        c = Calendar.getInstance();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            // A single table holds both row kinds. next_next_station_code has no declared type,
            // and distance is VARCHAR although it is written and read as an int.
            String sqlString1 = "CREATE TABLE ranks (rank_type INTEGER, code VARCHAR, next_code VARCHAR, next_next_station_code, distance VARCHAR, prev_station_code VARCHAR, next_station_code VARCHAR, prev_direction INTEGER, next_direction INTEGER, car INTEGER, door INTEGER, updated DATE, city VARCHAR )";
            db.execSQL(sqlString1);
            db.setTransactionSuccessful();
        } catch (SQLException s) {
            IdLog.e("Error", "sql db error", s);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Year, month and day without zero padding; Calendar.MONTH counts from 0, so March 5 of year Y
     * gives "Y-2-5".
     */
    private String getDateString(){
        return String.format("%s-%s-%s", c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
    }

    /**
     * Inserts a new distance row without checking for an existing one; updateTransferTime changes
     * an existing row instead.
     */
    public void putTransferTime(String code, String code2, int distance) {
        ContentValues values = new ContentValues();
        values.put("rank_type", 0);
        values.put("code", code);
        values.put("next_code", code2);
        values.put("distance", distance);
        values.put("updated", getDateString());
        values.put("city", city);
        // Each call opens the database and closes it in finally.
        SQLiteDatabase sqlite = getWritableDatabase();
        try {
            sqlite.beginTransaction();
            sqlite.insert("ranks", null, values);
            sqlite.setTransactionSuccessful();
            sqlite.endTransaction();
            IdLog.d("putData", "set " + values);
        } catch (SQLException s) {
            s.getStackTrace();
        } finally {
            if (sqlite != null) sqlite.close();
        }
    }

    /**
     * Inserts a fast-door row; the matching update and get methods use the same five station and
     * direction fields as the lookup key.
     */
    public void putTransferFatsDoor(String p_code, String n_code, String n_next_code, int p_direction, int n_direction, int car, int door) {
        ContentValues values = new ContentValues();
        values.put("rank_type", 1);
        values.put("prev_station_code", p_code);
        values.put("next_station_code", n_code);
        values.put("next_next_station_code", n_next_code);
        values.put("prev_direction", p_direction);
        values.put("next_direction", n_direction);
        values.put("car", car);
        values.put("door", door);
        values.put("updated", getDateString());
        values.put("city", city);
        SQLiteDatabase sqlite = getWritableDatabase();
        try {
            sqlite.beginTransaction();
            sqlite.insert("ranks", null, values);
            sqlite.setTransactionSuccessful();
            sqlite.endTransaction();
            IdLog.d(TAG, "putTransferFatsDoor " + values);
        } catch (SQLException s) {
            s.getStackTrace();
        } finally {
            if (sqlite != null) sqlite.close();
        }
    }

    /**
     * Rewrites distance and date on every type 0 row that matches both codes and the city; zero
     * matching rows is not reported.
     */
    public void updateTransferTime(String code1, String code2, int distance) {
        ContentValues values = new ContentValues();
        values.put("distance", distance);
        values.put("updated", getDateString());
        // The rank_type and city terms keep fast-door rows and other cities out of the match.
        String selection = "rank_type = 0 AND code = ? AND " + "next_code = ? AND city = ?";
        String[] selectionArgs = {code1, code2, city};
        SQLiteDatabase sqlite = getWritableDatabase();
        try {
            sqlite.beginTransaction();
            sqlite.update("ranks", values, selection, selectionArgs);
            sqlite.setTransactionSuccessful();
            IdLog.d("updateData", "set " + values);
        } catch (SQLException s) {
            IdLog.e(TAG, "updateTransferTime error", s);
        } finally {
            if (sqlite != null) {
                // Ends the transaction only if it is still open, committing the update when
                // setTransactionSuccessful was reached.
                if (sqlite.inTransaction()) sqlite.endTransaction();
                sqlite.close();
            }
        }
    }

    /**
     * Changes only car, door and date on the fast-door rows that match the five key fields and the
     * city.
     */
    public void updateTransferFatsDoor(String p_code, String n_code, String n_next_code, int p_direction, int n_direction, int car, int door) {
        ContentValues values = new ContentValues();
        values.put("car", car);
        values.put("door", door);
        values.put("updated", getDateString());
        String selection = "rank_type = 1 AND prev_station_code = ? AND next_station_code = ? AND next_next_station_code = ? AND prev_direction = ? AND next_direction = ? AND city = ?";
        // Directions are sent as strings because selection arguments are always text.
        String[] selectionArgs = {p_code, n_code, n_next_code, String.valueOf(p_direction), String.valueOf(n_direction), city};
        SQLiteDatabase sqlite = getWritableDatabase();
        try {
            sqlite.beginTransaction();
            sqlite.update("ranks", values, selection, selectionArgs);
            sqlite.setTransactionSuccessful();
            sqlite.endTransaction();
            IdLog.d("updateData", "set " + values);
        } catch (SQLException s) {
            s.getStackTrace();
        } finally {
            if (sqlite != null) sqlite.close();
        }
    }

    /**
     * Returns the first matching distance row as a map keyed by column name, with distance as an
     * Integer, or null when no row matches.
     */
    public Map<String, Object> getTransferTime(String code1, String code2) {
        String[] columns = {"code", "next_code", "distance", "updated"};
        String selection = "rank_type = 0 AND code = ? AND " + "next_code = ? AND city = ?";
        String[] selectionArgs = {code1, code2, city};
        // Each call opens the database and closes it again in finally.
        SQLiteDatabase sqlite = getWritableDatabase();
        Map<String, Object> temp = null;
        Cursor cursor = null;
        try {
            cursor = sqlite.query("ranks", columns, selection, selectionArgs, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                temp = new HashMap<String, Object>();
                temp.put(columns[0], cursor.getString(cursor.getColumnIndexOrThrow(columns[0])));
                temp.put(columns[1], cursor.getString(cursor.getColumnIndexOrThrow(columns[1])));
                temp.put(columns[2], cursor.getInt(cursor.getColumnIndexOrThrow(columns[2])));
                temp.put(columns[3], cursor.getString(cursor.getColumnIndexOrThrow(columns[3])));
            }
        } catch (SQLException s) {
            s.getStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            if (sqlite != null) sqlite.close();
        }
        return temp;
    }

    /**
     * Returns every type 0 row of this city as a map of code, next_code and distance; an empty
     * list when there are none.
     */
    public ArrayList<HashMap<Object, Object>> getTransferTimeAll() {
        String[] columns = {"code", "next_code", "distance"};
        String selection = "rank_type = 0 AND city = ?";
        String[] selectionArgs = {city};
        SQLiteDatabase sqlite = getWritableDatabase();
        ArrayList<HashMap<Object, Object>> temp = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = sqlite.query("ranks", columns, selection, selectionArgs, null, null, null);
            // moveToFirst must run before the do-while loop reads the first row, and the loop ends
            // when moveToNext finds no further row.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    HashMap<Object, Object> result = new HashMap<Object, Object>();
                    result.put(columns[0], cursor.getString(cursor.getColumnIndexOrThrow(columns[0])));
                    result.put(columns[1], cursor.getString(cursor.getColumnIndexOrThrow(columns[1])));
                    result.put(columns[2], cursor.getInt(cursor.getColumnIndexOrThrow(columns[2])));
                    temp.add(result);
                } while (cursor.moveToNext());
            }
        } catch (SQLException s) {
            s.getStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            if (sqlite != null) sqlite.close();
        }
        IdLog.d(TAG, "getTransferTimeAll size : " + temp.size());
        return temp;
    }

    /**
     * Returns the first matching fast-door row with directions, car and door as Integers, or null
     * when none match.
     */
    public Map<String, Object> getTransferFatsDoor(String p_code, String n_code, String n_next_code, int p_direction, int n_direction ) {
        IdLog.d(TAG, "prevCode : " + p_code + ", nextCode : , nextNextCode : " + n_next_code + ", prevDirec : " + p_direction +", nextDirec : " + n_direction);
        String[] columns = {"prev_station_code", "next_station_code", "next_next_station_code", "prev_direction", "next_direction", "car", "door", "updated"};
        String selection = "rank_type = 1 AND prev_station_code = ? AND next_station_code = ? AND next_next_station_code = ? AND prev_direction = ? AND next_direction = ? AND city = ?";
        // Directions are turned into strings for the selection arguments by concatenating them
        // with "".
        String[] selectionArgs = {p_code, n_code, n_next_code, p_direction + "", n_direction + "", city};
        SQLiteDatabase sqlite = getWritableDatabase();
        Map<String, Object> temp = null;
        Cursor cursor = null;
        try {
            cursor = sqlite.query("ranks", columns, selection, selectionArgs, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                temp = new HashMap<>();
                temp.put(columns[0], cursor.getString(cursor.getColumnIndexOrThrow(columns[0])));
                temp.put(columns[1], cursor.getString(cursor.getColumnIndexOrThrow(columns[1])));
                temp.put(columns[2], cursor.getString(cursor.getColumnIndexOrThrow(columns[2])));
                temp.put(columns[3], cursor.getInt(cursor.getColumnIndexOrThrow(columns[3])));
                temp.put(columns[4], cursor.getInt(cursor.getColumnIndexOrThrow(columns[4])));
                temp.put(columns[5], cursor.getInt(cursor.getColumnIndexOrThrow(columns[5])));
                temp.put(columns[6], cursor.getInt(cursor.getColumnIndexOrThrow(columns[6])));
                temp.put(columns[7], cursor.getString(cursor.getColumnIndexOrThrow(columns[7])));
            }
        } catch (SQLException s) {
            s.getStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            if (sqlite != null) sqlite.close();
        }
        return temp;

    }

    /**
     * Left empty, so existing tables are kept when the version number changes.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
