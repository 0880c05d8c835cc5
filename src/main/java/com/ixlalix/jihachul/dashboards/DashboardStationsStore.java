/*
 * Stores station-code / direction pairs in a SQLite table in its own file, each row tagged with a
 * city key. putData appends a row, and isData tests for a pair. The two removeData overloads
 * delete either by pair or by station code alone. getDataList reads up to a caller-given number of
 * rows, and fullData reports whether the city already has three. Each data method opens the
 * database, works inside a transaction, and closes the handle before returning.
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

public class DashboardStationsStore extends SQLiteOpenHelper{
    private static final String TABLE_NAME = "stations";
    /**
     * City key used in every insert and every WHERE clause, taken from the constructor argument up
     * to its first underscore.
     */
    private String cityText;

    public DashboardStationsStore(Context context, String city) {
        // Opens stations.sqlite at schema version 6. Because onUpgrade is empty, bumping the
        // version changes nothing in an existing file.
        super(context, TABLE_NAME + ".sqlite", null, 6);
        // For example, "abc_1" yields "abc". An argument without an underscore makes substring
        // throw StringIndexOutOfBoundsException, since indexOf returns -1.
        this.cityText = city.substring(0, city.indexOf("_"));
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.beginTransaction();
        try {
            sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME + " (" +
                    "station_code VARCHAR, " +
                    "direction VARCHAR, " +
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
     * Appends without a duplicate check, so the same pair added twice yields two rows. isData
     * still reports such a pair once, and the pair overload of removeData deletes both rows
     * together.
     */
    public void putData(String station_code, String direction){
        ContentValues values = new ContentValues();
        values.put("station_code", station_code);
        values.put("direction", direction);
        values.put("city", cityText);

        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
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
     * Returns at most numberOfStation rows for this city, in the order SQLite produces them, since
     * no ORDER BY is given.
     */
    public ArrayList<DashboardStationsData> getDataList(int numberOfStation){
        ArrayList<DashboardStationsData> dataList = new ArrayList<DashboardStationsData>();

        SQLiteDatabase db = getWritableDatabase();

        String[] columns = new String[2];
        columns[0] = "station_code";
        columns[1] = "direction";

        final String selection =
                "city = ?" ;
        final String [] selectionArgs = new String[1];

        selectionArgs[0] = cityText;

        try {
            db.beginTransaction();

            Cursor cursor = db.query(TABLE_NAME,columns, selection, selectionArgs,
                    null, null, null, "" + numberOfStation);
            // moveToFirst returns false when there are no rows, so the loop is skipped and the
            // list stays empty.
            if (cursor.moveToFirst()) {
                do {
                    DashboardStationsData data = new DashboardStationsData();
                    data.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
                    data.setDirection(cursor.getString(cursor.getColumnIndexOrThrow("direction")));
                    Log.d("stations", data.toString());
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
     * Returns true when at least one row for this city has both the given code and the given
     * direction.
     */
    public boolean isData(String station_code, String direction){
        SQLiteDatabase db = getWritableDatabase();

        String[] columns = new String[2];
        columns[0] = "station_code";
        columns[1] = "direction";

        final String selection =
                "station_code = ?  AND  direction = ?  AND  city = ?" ;
        final String [] selectionArgs = new String[3];

        selectionArgs[0] = station_code;
        selectionArgs[1] = direction;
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
     * Deletes every row for this city with this code and direction, leaving other directions of
     * the same station untouched.
     */
    public void removeData(String station_code, String direction){
        SQLiteDatabase db = getWritableDatabase();

        final String selection =
                "station_code = ?  AND  direction = ?  AND  city = ?" ;
        final String [] selectionArgs = new String[3];

        selectionArgs[0] = station_code;
        selectionArgs[1] = direction;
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
     * Deletes the station's rows for this city whatever their direction. For example, after
     * storing ("A","up") and ("A","down"), removeData("A") clears both.
     */
    public void removeData(String stationCode){
        SQLiteDatabase db = getWritableDatabase();

        final String selection =
                "station_code = ?  AND  city = ?" ;
        final String [] selectionArgs = new String[2];

        selectionArgs[0] = stationCode;
        selectionArgs[1] = cityText;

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
     * Returns true once the city holds three or more rows, with duplicates included in the count.
     * Two rows give false and three give true. DashboardRealtimeStore's fullData uses two instead.
     */
    public boolean fullData(){
        SQLiteDatabase db = getWritableDatabase();

        String[] columns = new String[2];
        columns[0] = "station_code";
        columns[1] = "direction";

        final String selection =
                "city = ?" ;
        final String [] selectionArgs = new String[1];

        selectionArgs[0] = cityText;

        boolean isData = false;
        try {
            db.beginTransaction();

            Cursor cursor = db.query(TABLE_NAME,columns, selection, selectionArgs,
                    null, null, null);
            if(cursor.getCount() >= 3 ) {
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
     * Non-static inner class, so each instance keeps a reference to the store that built it in
     * getDataList.
     */
    public class DashboardStationsData{
        private String station_code;
        private String direction;

        /**
         * getDataList logs each row through this method.
         */
        @Override
        public String toString() {
            return "DashBoardStationsData [station_code=" + getStation_code()
                    + ", direction=" +getDirection() + "]";
        }

        public String getStation_code() {
            return station_code;
        }

        public void setStation_code(String station_code) {
            this.station_code = station_code;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }
    }
}
