/*
 * Keeps station-code / next-station-code pairs in a SQLite table, each row tagged with a city key.
 * This lets several cities share one file while each instance sees only its own city's rows.
 * Callers add pairs with putData, test for one with isData, delete with removeData, read them all
 * with getDataList, and use fullData to tell when the city already holds two rows. Each data
 * method opens the database, works inside a transaction, and closes the handle before returning.
 */
package com.ixlalix.jihachul.dashboards;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DashboardRealtimeStore extends SQLiteOpenHelper{
    private static final String TABLE_NAME = "realtime";
    /**
     * City key bound into every insert and every WHERE clause. Rows stored under another city's
     * key never appear through this instance.
     */
    private String cityText;

    public DashboardRealtimeStore(Context context, String city) {
        // The database file is named after the table (realtime.sqlite), with schema version 6 and
        // an onUpgrade that does nothing.
        super(context, TABLE_NAME + ".sqlite", null, 6);
        // Keeps the text before the first underscore, e.g. "abc_1" gives "abc". With no
        // underscore, indexOf returns -1 and substring throws StringIndexOutOfBoundsException. A
        // null argument throws NullPointerException.
        this.cityText = city.substring(0, city.indexOf("_"));
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.beginTransaction();
        try {
            sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME + " (" +
                    "station_code VARCHAR, " +
                    "next_station_code VARCHAR, " +
                    "city VARCHAR" +
                    ");");
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.e("Error", "sql db error", e);
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {

    }

    /**
     * Appends a row without checking for duplicates, so calling twice with the same pair stores
     * two rows. Callers can test with isData first.
     */
    public void putData(String station_code, String next_station_code){
        ContentValues values = new ContentValues();
        values.put("station_code", station_code);
        values.put("next_station_code", next_station_code);
        values.put("city", cityText);

        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            // insert signals failure by returning -1 rather than throwing, so that case never
            // reaches the catch block below.
            db.insert(TABLE_NAME, null, values);
            db.setTransactionSuccessful();
            db.endTransaction();
            Log.d("putData", "set " + values);
        } catch (SQLException e) {
            e.getStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Returns this city's pairs in whatever order the query yields, since no ORDER BY is given.
     * The list is empty when the city has none.
     */
    public ArrayList<DashBoardRealtimeData> getDataList(){
        ArrayList<DashBoardRealtimeData> dataList = new ArrayList<>();

        SQLiteDatabase db = getWritableDatabase();

        String[] columns = new String[2];

        columns[0] = "station_code";
        columns[1] = "next_station_code";

        final String selection =
                "city = ?" ;
        final String [] selectionArgs = new String[1];

        selectionArgs[0] = cityText;

        try {
            db.beginTransaction();

            Cursor cursor = db.query(TABLE_NAME,columns, selection, selectionArgs,
                    null, null, null);

            // The getCount check keeps the do-while body from reading a cursor that has no rows.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DashBoardRealtimeData data = new DashBoardRealtimeData();
                    data.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
                    data.setNext_station_code(cursor.getString(cursor.getColumnIndexOrThrow("next_station_code")));
                    dataList.add(data);
                } while (cursor.moveToNext());
            }
            cursor.close();

            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (SQLException e) {
            e.getStackTrace();
        } finally {
            db.close();
        }
        return dataList;
    }


    /**
     * Returns true when at least one row matches the pair for this city. Duplicate rows still give
     * a single true.
     */
    public boolean isData(String station_code, String next_station_code){
        SQLiteDatabase db = getWritableDatabase();

        String[] columns = new String[2];

        columns[0] = "station_code";
        columns[1] = "next_station_code";

        final String selection =
                "station_code = ?  AND  next_station_code = ?  AND  city = ?" ;
        final String [] selectionArgs = new String[3];

        selectionArgs[0] = station_code;
        selectionArgs[1] = next_station_code;
        selectionArgs[2] = cityText;

        boolean isData = false;
        try {
            db.beginTransaction();

            Cursor cursor = db.query(TABLE_NAME,columns, selection, selectionArgs,
                    null, null, null);
            if(cursor.getCount() > 0 ) {
                isData = true;
            }
            cursor.close();

            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (SQLException e) {
            e.getStackTrace();
        } finally {
            db.close();
        }
        return isData;
    }

    /**
     * Deletes every row matching the pair for this city, including duplicates left by repeated
     * putData calls.
     */
    public void removeData(String station_code, String next_station_code){
        SQLiteDatabase db = getWritableDatabase();

        final String selection =
                "station_code = ?  AND  next_station_code = ?  AND  city = ?" ;
        final String [] selectionArgs = new String[3];

        selectionArgs[0] = station_code;
        selectionArgs[1] = next_station_code;
        selectionArgs[2] = cityText;

        try {
            db.beginTransaction();
            db.delete(TABLE_NAME, selection, selectionArgs);
            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (SQLException e) {
            e.getStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Counts all of this city's rows, so duplicates count toward the threshold.
     */
    public boolean fullData(){
        SQLiteDatabase db = getWritableDatabase();

        String[] columns = new String[2];

        columns[0] = "station_code";
        columns[1] = "next_station_code";

        final String selection =
                "city = ?" ;
        final String [] selectionArgs = new String[1];

        selectionArgs[0] = cityText;

        boolean isData = false;
        try {
            db.beginTransaction();

            Cursor cursor = db.query(TABLE_NAME,columns, selection, selectionArgs,
                    null, null, null);
            // The threshold is two rows: one stored pair returns false, while two or three return
            // true.
            if(cursor.getCount() >= 2 ) {
                isData = true;
            }
            cursor.close();

            db.setTransactionSuccessful();
            db.endTransaction();
        } catch (SQLException e) {
            e.getStackTrace();
        } finally {
            db.close();
        }
        return isData;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the store that created it.
     * getDataList builds one per row.
     */
    public class DashBoardRealtimeData{
        private String station_code;
        private String next_station_code;

        public String getStation_code() {
            return station_code;
        }

        public void setStation_code(String station_code) {
            this.station_code = station_code;
        }

        public String getNext_station_code() {
            return next_station_code;
        }

        public void setNext_station_code(String next_station_code) {
            this.next_station_code = next_station_code;
        }

    }
}
