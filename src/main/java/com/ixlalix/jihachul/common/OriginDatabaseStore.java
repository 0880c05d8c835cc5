/*
 * Answers read lookups against a prebuilt SQLite file of transit data for one city: train
 * schedules, neighbor links between station codes, transfer time and door ranks, transfer nodes,
 * fares, exits and a version row. Each public method opens its own connection through
 * getSQLiteDatabaseRead or getSQLiteDatabaseWrite, runs one or two queries, copies rows into
 * Schedule_Data, Neighbors or maps, and closes the connection before returning normally, so
 * callers hold no cursor or connection between calls. Schedule queries treat a station code and
 * its "|1" and "|2" suffixed forms as the same stop. The constructor maps a sub-line file name to
 * its parent file, and the fare surcharge logic keys off the city name kept from the name passed
 * in.
 */
package com.ixlalix.jihachul.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.information.Schedule_Data;
import com.ixlalix.jihachul.route.Neighbors;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JStringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OriginDatabaseStore extends SQLiteOpenHelper {
    private final String TAG = "OriginDatabaseStore";
    /**
     * Used only by the fallback open paths, which resolve save_name under this context's database
     * directory.
     */
    private Context myContext;
    /**
     * Everything before the first '.' of the name as passed in, not of the CheckDB result:
     * "abc_def.db" gives "abc_def" while the file opened is "abc.db". getFares checks its prefix
     * to decide whether surcharges apply.
     */
    private String myCity_name;
    /**
     * Same file name handed to the super constructor, kept so the fallback open targets the same
     * file the helper uses.
     */
    private String save_name;

    public OriginDatabaseStore(Context context, String city_name) {
        // The helper opens the CheckDB-mapped file with schema version 6. Because onCreate and
        // onUpgrade do nothing, the tables queried below must already exist in that file.
        super(context, CheckDB(context, city_name), null, 6);
        this.myContext = context;
        // The name must contain a '.', otherwise indexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        myCity_name = city_name.substring(0, city_name.indexOf("."));
        save_name = CheckDB(context, city_name);
    }

    /**
     * Maps a sub-line file name to the file of its parent city by keeping the text before the
     * first '_' and appending ".db": "abc_def.db" becomes "abc.db" and "a_b_c.db" becomes "a.db".
     * A name with no '_' is returned unchanged, so several names can share one file. It is static
     * so it can run inside the super(...) call, before any field exists.
     */
    public static String CheckDB(Context context, String db_name) {
        String db=null;
        if(db_name.contains("_")){ //대표 도시의 하위 노선 컨트롤
            String temp[] = db_name.split("_");
            db = temp[0]+".db";
        }else{
            db = db_name;
        }
        return db;
    }

    /**
     * Creates no tables; if the file is absent the helper ends up with an empty database and the
     * queries below fail for want of their tables.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    /**
     * Performs no migration: a file with an older stored version is only stamped with version 6 by
     * the helper, its tables left as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * If the helper cannot open the file, the fallback opens save_name from the app database
     * directory directly in read-write mode. A failure there propagates to the caller.
     */
    private SQLiteDatabase getSQLiteDatabaseRead() {
        SQLiteDatabase db;
        try {
            db = this.getReadableDatabase();
        } catch (Exception e) {
            db = SQLiteDatabase.openDatabase(myContext.getDatabasePath(save_name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }

        return db;
    }

    /**
     * Same shape as getSQLiteDatabaseRead, but tries the helper's writable database first; the
     * fallback opens the file read-write directly and lets its own failure reach the caller.
     */
    private SQLiteDatabase getSQLiteDatabaseWrite() {
        SQLiteDatabase db;
        try {
            db = this.getWritableDatabase();
        } catch (Exception e) {
            db = SQLiteDatabase.openDatabase(myContext.getDatabasePath(save_name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        }

        return db;
    }

    /**
     * Reads the version string from the row with rowid 1 of the version table. Any failure,
     * including a missing or empty table, is logged and yields "000000000"; the area column is
     * read only for the log line.
     */
    public String getOriginDbVersion() {
        String db_version = "000000000";

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Opened through the write path although the query is a plain read; the connection is
            // closed on both the success and the failure path below.
            db = getSQLiteDatabaseWrite();
            String table = "version";
            String[] columns = {"area", "version"};
            String selection = "rowid = ?";
            String[] selectionArgs = {"1"};
            String groupBy = null;
            String having = null;
            String orderBy = null;

            cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);

            // The return value is not checked: with no row at rowid 1 the following getString
            // throws, and the catch block turns that into the default version.
            cursor.moveToFirst();

            String area = cursor.getString(cursor.getColumnIndexOrThrow("area"));
            db_version = cursor.getString(cursor.getColumnIndexOrThrow("version"));

            Log.d(TAG, "DB version." + db_version + " " + area);

            cursor.close();
            db.close();

        } catch (Exception e) {
            Log.e("exception", "db error", e);
            if (cursor != null) cursor.close();
            if (db != null && db.isOpen()) db.close();
            // Reset in case the failure happened after db_version had been assigned, for example
            // when closing the cursor or connection throws.
            db_version = "000000000";
        }
        return db_version;
    }

    /**
     * Overwrites the version column of every row whose area equals the given area, inside a
     * transaction. Nothing is inserted, so an area with no existing row leaves the table
     * unchanged; SQLException is printed and swallowed, and the connection is closed in finally.
     */
    public void putOriginDbVersion(String db_version, String area) {
        SQLiteDatabase db = getSQLiteDatabaseWrite();
        String table = "version";
        ContentValues values = new ContentValues();
        values.put("version", db_version);

        String whereClause = "area = ?";
        String[] whereArgs = {area};

        if (db != null) {
            try {
                Log.d("ok", "db version insert start");
                db.beginTransaction();
                // The count of changed rows is ignored, so zero matches is not reported to the
                // caller.
                db.update(table, values, whereClause, whereArgs);

                db.setTransactionSuccessful();
                db.endTransaction();

            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (db != null)
                    db.close();
                Log.d("ok", "db version insert ok");
            }
        }

    }

    /**
     * Looks up the schedule rows of one station grouped by mixed_line and returns a single
     * Schedule_Data. The loop writes every group into the same object, so the result holds the
     * values of the last group the cursor returns; with no rows it is a fresh, unset
     * Schedule_Data. Only IllegalArgumentException from a missing column is caught.
     */
    public Schedule_Data getStationForLineTypes(String station_code) {

        SQLiteDatabase db = getSQLiteDatabaseRead();

        String table = "schedules";
        String columns[] = {"station_code", "mixed_line", "head_sign_code", "hour", "minutes", "direction", "day_type", "trainCode", "next_station_code"};
        String selection = "station_code = ?";
        String[] selectionArgs = {station_code};
        // Grouping yields one row per mixed_line; the other, non-aggregated columns of that row
        // come from some row in the group as SQLite picks it, so hour, minutes and trainCode are
        // not tied to a particular departure.
        String groupBy = "mixed_line";
        String having = null;
        String orderBy = null;
        Schedule_Data returnData = new Schedule_Data();

        try {
            Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);

            if (cursor.moveToFirst()) {
                do {
                    returnData.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
                    returnData.setLine(cursor.getString(cursor.getColumnIndexOrThrow("mixed_line")));
                    returnData.setHead_sign_code(cursor.getString(cursor.getColumnIndexOrThrow("head_sign_code")));
                    returnData.setHour(cursor.getString(cursor.getColumnIndexOrThrow("hour")));
                    returnData.setMinutes(cursor.getString(cursor.getColumnIndexOrThrow("minutes")));
                    returnData.setDirection(cursor.getInt(cursor.getColumnIndexOrThrow("direction")));
                    returnData.setDay_type(cursor.getInt(cursor.getColumnIndexOrThrow("day_type")));
                    returnData.setTrainCode(cursor.getString(cursor.getColumnIndexOrThrow("trainCode")));
                    returnData.setNext_station_code(cursor.getString(cursor.getColumnIndexOrThrow("next_station_code")));
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        } finally {
            // Closed in finally so the connection is released even when a column lookup throws.
            db.close();
        }

        return returnData;
    }

    /**
     * Returns the first schedule row for the station in the given direction, carrying its next and
     * previous station codes. line_type is bound as a string and compared with the direction
     * column. With no match the returned object is left unset.
     */
    public Schedule_Data getStationForDirection(String station_code, int line_type) {

        SQLiteDatabase db = getSQLiteDatabaseRead();

        String table = "schedules";
        String columns[] = {"station_code", "next_station_code", "prev_station_code", "direction"};
        String selection = "station_code = ? and direction = ?";
        String[] selectionArgs = {station_code, String.valueOf(line_type)};
        String groupBy = null;
        String having = null;
        // SQLite sorts NULL lowest, so descending order puts rows that have a next_station_code
        // ahead of rows without one, largest code first; prev_station_code breaks ties the same
        // way.
        String orderBy = "next_station_code desc, prev_station_code desc";
        Schedule_Data returnData = new Schedule_Data();

        try {
            Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);

            if (cursor.moveToFirst()) {
                returnData.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
                returnData.setNext_station_code(cursor.getString(cursor.getColumnIndexOrThrow("next_station_code")));
                returnData.setPrev_station_code(cursor.getString(cursor.getColumnIndexOrThrow("prev_station_code")));
                returnData.setDirection(cursor.getInt(cursor.getColumnIndexOrThrow("direction")));

                IdLog.d(TAG, "getStationForDirection "+station_code +", " + line_type + "[next : "+returnData.getNext_station_code()+ ", prev : " +returnData.getPrev_station_code() +"]");
            }

            cursor.close();
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        } finally {
            db.close();
        }

        return returnData;
    }

    /**
     * List form of getStationForDirection: every distinct combination of station_code,
     * next_station_code, prev_station_code and direction for the station and direction, in the
     * same descending order.
     */
    public ArrayList<Schedule_Data> getStationForDirections(String station_code, int line_type) {

        SQLiteDatabase db = getSQLiteDatabaseRead();

        // line_type is an int, so it is written into the SQL text as digits, while station_code
        // stays a bound argument.
        String selection = "station_code = ? and direction = " + line_type;
        String orderBy = "next_station_code desc, prev_station_code desc";
        ArrayList<Schedule_Data> returnData = new ArrayList<>();

        try {
            // DISTINCT collapses the many timetable rows that share the same neighbor pair into
            // one entry each; for example forty departures with identical next and previous codes
            // yield a single Schedule_Data.
            Cursor cursor = db.rawQuery(
                    "select DISTINCT station_code, next_station_code, prev_station_code, direction from schedules where " + selection + " order by " + orderBy,
                    new String[]{String.valueOf(station_code)}
            );


            if (cursor.moveToFirst()) {
                do {
                    Schedule_Data data = new Schedule_Data();
                    data.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
                    data.setNext_station_code(cursor.getString(cursor.getColumnIndexOrThrow("next_station_code")));
                    data.setPrev_station_code(cursor.getString(cursor.getColumnIndexOrThrow("prev_station_code")));
                    data.setDirection(cursor.getInt(cursor.getColumnIndexOrThrow("direction")));

                    IdLog.d(TAG, "getStationForDirection " + station_code + ", " + line_type +
                            "[next : " + data.getNext_station_code() + ", prev : " + data.getPrev_station_code() + "]");

                    returnData.add(data);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        } finally {
            db.close();
        }

        return returnData;
    }

    /**
     * Finds the earliest non-ignored departure at or after oneTime for one station, line,
     * direction and day type, with every filter bound as a string. Returns an unset Schedule_Data
     * when nothing matches, for example after the last departure of the day.
     */
    public Schedule_Data getNextTimeAtNowTime(String station_code, String type, String direction, String oneTime, String day_type) {
        Schedule_Data returnData = new Schedule_Data();
        SQLiteDatabase db = getSQLiteDatabaseRead();

        // The station filter accepts the plain code and its "|1" and "|2" forms, so for "X" rows
        // stored as "X", "X|1" or "X|2" all qualify. minutes is compared with and sorted against
        // the bound oneTime by SQLite's ordering, so oneTime must be written in the same form as
        // the stored values; limit "1" keeps only the earliest.
        Cursor cursor = db.query("schedules",
                new String[]{"station_code", "mixed_line", "head_sign_code", "hour", "minutes", "direction", "day_type", "trainCode"},

                " (station_code = ? or station_code = ? or station_code = ?) and mixed_line = ? and direction = ? and day_type = ? and minutes >= ? and (ignored = 0)",

                new String[]{station_code, station_code + "|1", station_code + "|2", type, direction, day_type, oneTime},

                null, null, "minutes asc", "1");

        // The move result is not used; the count check below decides whether any column is read.
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            returnData.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
            returnData.setLine(cursor.getString(cursor.getColumnIndexOrThrow("mixed_line")));
            returnData.setHead_sign_code(cursor.getString(cursor.getColumnIndexOrThrow("head_sign_code")));
            returnData.setHour(cursor.getString(cursor.getColumnIndexOrThrow("hour")));
            returnData.setMinutes(cursor.getString(cursor.getColumnIndexOrThrow("minutes")));
            returnData.setDirection(cursor.getInt(cursor.getColumnIndexOrThrow("direction")));
            returnData.setDay_type(cursor.getInt(cursor.getColumnIndexOrThrow("day_type")));
            returnData.setTrainCode(cursor.getString(cursor.getColumnIndexOrThrow("trainCode")));
        }

        cursor.close();

        db.close();

        return returnData;
    }

    /**
     * Dashboard variant of getNextTimeAtNowTime: up to four upcoming departures in ascending
     * minutes order, each also carrying next and previous station codes. An empty list means no
     * remaining departure matches.
     */
    public ArrayList<Schedule_Data> getNextTimeAtNowTimeForDashboard(String station_code, String type, String direction, String oneTime, String day_type) {

        SQLiteDatabase db = getSQLiteDatabaseRead();

        String table = "schedules";
        String columns[] = {"station_code", "mixed_line", "head_sign_code", "hour", "minutes", "direction", "day_type", "trainCode", "next_station_code", "prev_station_code"};
        String selection = " (station_code = ? or station_code = ? or station_code = ?) and mixed_line = ? and direction = ? and day_type = ? and minutes >= ? and (ignored = 0)";
        String[] selectionArgs = {station_code, station_code + "|1", station_code + "|2", type, direction, day_type, oneTime};
        String groupBy = null;
        String having = null;
        String orderBy = "minutes ASC";
        String limit = "4";

        Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);

        ArrayList<Schedule_Data> returnData = new ArrayList<Schedule_Data>();

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Schedule_Data data = new Schedule_Data();
                data.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
                data.setLine(cursor.getString(cursor.getColumnIndexOrThrow("mixed_line")));
                data.setHead_sign_code(cursor.getString(cursor.getColumnIndexOrThrow("head_sign_code")));
                data.setHour(cursor.getString(cursor.getColumnIndexOrThrow("hour")));
                data.setMinutes(cursor.getString(cursor.getColumnIndexOrThrow("minutes")));
                data.setDirection(cursor.getInt(cursor.getColumnIndexOrThrow("direction")));
                data.setDay_type(cursor.getInt(cursor.getColumnIndexOrThrow("day_type")));
                data.setTrainCode(cursor.getString(cursor.getColumnIndexOrThrow("trainCode")));
                // Both neighbor columns are in the requested projection, so getColumnIndex finds
                // them here just as getColumnIndexOrThrow would.
                data.setNext_station_code(cursor.getString(cursor.getColumnIndex("next_station_code")));
                data.setPrev_station_code(cursor.getString(cursor.getColumnIndex("prev_station_code")));

                returnData.add(data);
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();

        return returnData;
    }

    /**
     * Returns, for each head_sign_code, the earliest non-ignored departure before "12:00:00" at
     * the station or its suffixed forms on the given line, direction and day type, ordered
     * earliest first.
     */
    public ArrayList<Schedule_Data> getFirstTrainTime(String station_code, String type, String lineType, String day_type) {
        SQLiteDatabase db = getSQLiteDatabaseRead();

        String table = "schedules";
        // With a single min() in the select list, SQLite takes the bare columns such as hour and
        // trainCode from the row holding the minimum, so each returned row describes one real
        // departure. The alias keeps the column name "minutes", which the reads below and the
        // ORDER BY rely on.
        String[] columns = {"station_code", "mixed_line", "head_sign_code", "hour", "min(minutes) as minutes", "direction", "day_type", "trainCode"};
        String selection = " (station_code = ? or station_code = ? or station_code = ?) and mixed_line = ? and direction = ? and day_type = ? and minutes < ? and ignored = 0";
        // The fixed "12:00:00" bound splits the day: only departures that compare below it are
        // candidates. Example: a head sign with rows 05:31:00, 05:48:00 and 13:10:00 yields one
        // row at 05:31:00.
        String[] selectionArgs = {station_code, station_code + "|1", station_code + "|2", type, lineType, day_type, "12:00:00"};
        String groupBy = "head_sign_code";
        String having = null;
        String orderBy = "minutes ASC";

        Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);

        ArrayList<Schedule_Data> returnData = new ArrayList<Schedule_Data>();

        if (cursor.moveToFirst()) {
            do {
                Schedule_Data data = new Schedule_Data();
                data.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
                data.setLine(cursor.getString(cursor.getColumnIndexOrThrow("mixed_line")));
                data.setHead_sign_code(cursor.getString(cursor.getColumnIndexOrThrow("head_sign_code")));
                data.setHour(cursor.getString(cursor.getColumnIndexOrThrow("hour")));
                data.setMinutes(cursor.getString(cursor.getColumnIndexOrThrow("minutes")));
                data.setDirection(cursor.getInt(cursor.getColumnIndexOrThrow("direction")));
                data.setDay_type(cursor.getInt(cursor.getColumnIndexOrThrow("day_type")));
                data.setTrainCode(cursor.getString(cursor.getColumnIndexOrThrow("trainCode")));

                returnData.add(data);
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();

        return returnData;
    }


    /**
     * Mirror of getFirstTrainTime: for each head_sign_code, the latest non-ignored departure after
     * "12:00:00", ordered latest first.
     */
    public ArrayList<Schedule_Data> getLastTrainTime(String station_code, String type, String lineType, String day_type) {
        SQLiteDatabase db = getSQLiteDatabaseRead();

        String table = "schedules";
        // max() picks the latest time per head sign and, as with min(), the other columns come
        // from that same row; rows at 23:40:00 and 23:58:00 under one head sign give 23:58:00.
        String[] columns = {"station_code", "mixed_line", "head_sign_code", "hour", "max(minutes) as minutes", "direction", "day_type", "trainCode"};
        String selection = " (station_code = ? or station_code = ? or station_code = ?) and mixed_line = ? and direction = ? and day_type = ? and minutes > ? and (ignored = 0)";
        String[] selectionArgs = {station_code, station_code + "|1", station_code + "|2", type, lineType, day_type, "12:00:00"};
        String groupBy = "head_sign_code";
        String having = null;
        String orderBy = "minutes DESC";

        Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);

        ArrayList<Schedule_Data> returnData = new ArrayList<Schedule_Data>();

        if (cursor.moveToFirst()) {
            do {
                Schedule_Data data = new Schedule_Data();
                data.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
                data.setLine(cursor.getString(cursor.getColumnIndexOrThrow("mixed_line")));
                data.setHead_sign_code(cursor.getString(cursor.getColumnIndexOrThrow("head_sign_code")));
                data.setHour(cursor.getString(cursor.getColumnIndexOrThrow("hour")));
                data.setMinutes(cursor.getString(cursor.getColumnIndexOrThrow("minutes")));
                data.setDirection(cursor.getInt(cursor.getColumnIndexOrThrow("direction")));
                data.setDay_type(cursor.getInt(cursor.getColumnIndexOrThrow("day_type")));
                data.setTrainCode(cursor.getString(cursor.getColumnIndexOrThrow("trainCode")));

                returnData.add(data);
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();

        return returnData;
    }

    /**
     * Steps back along one train: among rows with prevData's trainCode, day type and line, takes
     * the one with the largest minutes below prevData's minutes, which is the stop just before it
     * on that run. Returns an unset object when prevData is the train's first row.
     */
    public Schedule_Data getNextTimeAtPrevTime(Schedule_Data prevData) {
        Schedule_Data returnData = new Schedule_Data();
        SQLiteDatabase db = getSQLiteDatabaseRead();

        // Unlike the station queries, this one filters neither by station nor by the ignored flag,
        // so any stop of the train can be returned.
        Cursor cursor = db.query("schedules",
                new String[]{"station_code", "mixed_line", "head_sign_code", "hour", "minutes", "direction", "day_type", "trainCode"},
                "trainCode = ? and day_type = ? and mixed_line = ? and minutes < ?",
                new String[]{prevData.getTrainCode(), Integer.toString(prevData.getDay_type()), prevData.getLine(), prevData.getMinutes()},
                null, null, "minutes desc", "1");

        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            returnData.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
            returnData.setLine(cursor.getString(cursor.getColumnIndexOrThrow("mixed_line")));
            returnData.setHead_sign_code(cursor.getString(cursor.getColumnIndexOrThrow("head_sign_code")));
            returnData.setHour(cursor.getString(cursor.getColumnIndexOrThrow("hour")));
            returnData.setMinutes(cursor.getString(cursor.getColumnIndexOrThrow("minutes")));
            returnData.setDirection(cursor.getInt(cursor.getColumnIndexOrThrow("direction")));
            returnData.setDay_type(cursor.getInt(cursor.getColumnIndexOrThrow("day_type")));
            returnData.setTrainCode(cursor.getString(cursor.getColumnIndexOrThrow("trainCode")));
        }

        cursor.close();

        db.close();

        return returnData;
    }

    /**
     * Steps forward along one train: the row with the smallest minutes above nextData's minutes
     * for the same trainCode, day type and line. An unset object is returned when nextData is the
     * last row of that run.
     */
    public Schedule_Data getNextTimeAtNextTime(Schedule_Data nextData) {
        Schedule_Data returnData = new Schedule_Data();
        SQLiteDatabase db = getSQLiteDatabaseRead();

        Cursor cursor = db.query("schedules",
                new String[]{"station_code", "mixed_line", "head_sign_code", "hour", "minutes", "direction", "day_type", "trainCode"},
                "trainCode = ? and day_type = ? and mixed_line = ? and minutes > ?",
                new String[]{nextData.getTrainCode(), Integer.toString(nextData.getDay_type()), nextData.getLine(), nextData.getMinutes()},
                null, null, "minutes asc", "1");

        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            returnData.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
            returnData.setLine(cursor.getString(cursor.getColumnIndexOrThrow("mixed_line")));
            returnData.setHead_sign_code(cursor.getString(cursor.getColumnIndexOrThrow("head_sign_code")));
            returnData.setHour(cursor.getString(cursor.getColumnIndexOrThrow("hour")));
            returnData.setMinutes(cursor.getString(cursor.getColumnIndexOrThrow("minutes")));
            returnData.setDirection(cursor.getInt(cursor.getColumnIndexOrThrow("direction")));
            returnData.setDay_type(cursor.getInt(cursor.getColumnIndexOrThrow("day_type")));
            returnData.setTrainCode(cursor.getString(cursor.getColumnIndexOrThrow("trainCode")));
        }

        cursor.close();

        db.close();

        return returnData;
    }

    /**
     * Returns every non-ignored departure of the station and its "|1" and "|2" forms for one line,
     * direction and day type, ordered by minutes ascending with no time bound; an empty list when
     * none match.
     */
    public ArrayList<Schedule_Data> getAllTimeAtOneTime(String station_code, String type, String direction, String day_type) {
        SQLiteDatabase db = getSQLiteDatabaseRead();

        ArrayList<Schedule_Data> returnData = new ArrayList<Schedule_Data>();
        Cursor cursor = db.query("schedules",
                new String[]{"station_code", "mixed_line", "head_sign_code", "hour", "minutes", "direction", "day_type", "trainCode"},
                " (station_code = ? or station_code = ? or station_code = ?) and mixed_line = ? and direction = ? and day_type = ? and (ignored = 0)",
                new String[]{station_code, station_code + "|1", station_code + "|2", type, direction, day_type},
                null, null, "minutes asc", null);
        if (cursor.moveToFirst()) {
            do {
                Schedule_Data data = new Schedule_Data();
                data.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
                data.setLine(cursor.getString(cursor.getColumnIndexOrThrow("mixed_line")));
                data.setHead_sign_code(cursor.getString(cursor.getColumnIndexOrThrow("head_sign_code")));
                data.setHour(cursor.getString(cursor.getColumnIndexOrThrow("hour")));
                data.setMinutes(cursor.getString(cursor.getColumnIndexOrThrow("minutes")));
                data.setDirection(cursor.getInt(cursor.getColumnIndexOrThrow("direction")));
                data.setDay_type(cursor.getInt(cursor.getColumnIndexOrThrow("day_type")));
                data.setTrainCode(cursor.getString(cursor.getColumnIndexOrThrow("trainCode")));

                returnData.add(data);

            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();

        return returnData;
    }

    /**
     * Reads rank_type 0 rows of the ranks table for a from/to code pair, highest percentage first,
     * as one map per row keyed by column name.
     */
    public ArrayList<Map<String, Object>> getTransferTimeRanks(String prev_code, String next_code) {
        SQLiteDatabase db = getSQLiteDatabaseRead();

        String columns[] = {"code", "next_code", "distance", "percentage"};

        String selection = "code = ? AND next_code = ? AND rank_type = 0";
        String[] selectionArgs = {prev_code, next_code};
        String orderBy = "percentage DESC";

        ArrayList<Map<String, Object>> returnData = new ArrayList<Map<String, Object>>();

        Cursor cursor = db.query("ranks", columns, selection, selectionArgs, null, null, orderBy, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                Map<String, Object> row = new HashMap<String, Object>();
                // Each value is stored by its SQLite storage type: text as String, integer
                // narrowed to int by getInt, real as Float. A NULL or BLOB value matches no
                // branch, so that key is simply absent from the map and callers must allow for a
                // missing key.
                for (int i = 0; i < 4; i++) {
                    if (cursor.getType(cursor.getColumnIndexOrThrow(columns[i])) == Cursor.FIELD_TYPE_STRING) {
                        row.put(columns[i], cursor.getString(cursor.getColumnIndexOrThrow(columns[i])));
                    } else if (cursor.getType(cursor.getColumnIndexOrThrow(columns[i])) == Cursor.FIELD_TYPE_INTEGER) {
                        row.put(columns[i], cursor.getInt(cursor.getColumnIndexOrThrow(columns[i])));
                    } else if (cursor.getType(cursor.getColumnIndexOrThrow(columns[i])) == Cursor.FIELD_TYPE_FLOAT) {
                        row.put(columns[i], cursor.getFloat(cursor.getColumnIndexOrThrow(columns[i])));
                    }
                }

                returnData.add(row);
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();

        return returnData;
    }

    /**
     * Reads rank_type 1 rows, which carry car and door columns, for a station pair and both
     * directions, highest percentage first, converting each row to a map the same way
     * getTransferTimeRanks does.
     */
    public ArrayList<Map<String, Object>> getTransferDoorRanks(String prev_code, String next_code, int prev_direction, int next_direction) {
        SQLiteDatabase db = getSQLiteDatabaseRead();

        String columns[] = {"prev_station_code", "next_station_code", "prev_direction", "next_direction", "car", "door", "percentage"};

        String selection = "prev_station_code = ? AND next_station_code = ? AND prev_direction = ? AND next_direction = ? AND rank_type = 1";
        // The int directions are turned into strings by concatenation because selection arguments
        // are bound as strings.
        String[] selectionArgs = {prev_code, next_code, "" + prev_direction, "" + next_direction};
        String orderBy = "percentage DESC";

        ArrayList<Map<String, Object>> returnData = new ArrayList<Map<String, Object>>();

        Cursor cursor = db.query("ranks", columns, selection, selectionArgs, null, null, orderBy, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                Map<String, Object> row = new HashMap<String, Object>();
                for (int i = 0; i < 7; i++) {
                    if (cursor.getType(cursor.getColumnIndexOrThrow(columns[i])) == Cursor.FIELD_TYPE_STRING) {
                        row.put(columns[i], cursor.getString(cursor.getColumnIndexOrThrow(columns[i])));
                    } else if (cursor.getType(cursor.getColumnIndexOrThrow(columns[i])) == Cursor.FIELD_TYPE_INTEGER) {
                        row.put(columns[i], cursor.getInt(cursor.getColumnIndexOrThrow(columns[i])));
                    } else if (cursor.getType(cursor.getColumnIndexOrThrow(columns[i])) == Cursor.FIELD_TYPE_FLOAT) {
                        row.put(columns[i], cursor.getFloat(cursor.getColumnIndexOrThrow(columns[i])));
                    }
                }

                returnData.add(row);
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();

        return returnData;
    }

    /**
     * Returns the neighbors row linking code to next_code. When several rows match, each is
     * written into the same object in rowid order, so the last overwrites the rest; with none the
     * result is a fresh, unset Neighbors.
     */
    public Neighbors getNeighborsData(String code, String next_code) {
        SQLiteDatabase db = getSQLiteDatabaseRead();

        String columns[] = {"code", "line", "next_code", "next_line", "distance", "direction", "node_type"};

        String selection = "code = ? and next_code = ?";
        String[] selectionArgs = {code, next_code};
        String orderBy = "rowid asc";

        Neighbors returnData = new Neighbors();

        Cursor cursor = db.query("neighbors", columns, selection, selectionArgs, null, null, orderBy, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                returnData.setCode(cursor.getString(cursor.getColumnIndexOrThrow(columns[0])));
                returnData.setLine(cursor.getString(cursor.getColumnIndexOrThrow(columns[1])));
                returnData.setNext_code(cursor.getString(cursor.getColumnIndexOrThrow(columns[2])));
                returnData.setNext_line(cursor.getString(cursor.getColumnIndexOrThrow(columns[3])));
                returnData.setDistance(cursor.getInt(cursor.getColumnIndexOrThrow(columns[4])));
                returnData.setDirection(cursor.getInt(cursor.getColumnIndexOrThrow(columns[5])));
                returnData.setNode_type(cursor.getInt(cursor.getColumnIndexOrThrow(columns[6])));
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();

        return returnData;
    }

    /**
     * Reports whether the link from code to next_code has a non-zero node_type. As in
     * getNeighborsData the last matching row by rowid decides; no matching row leaves node_type at
     * 0 and returns false.
     */
    public boolean checkForNeighborsTransfer(String code, String next_code) {
        SQLiteDatabase db = getSQLiteDatabaseRead();

        String table = "neighbors";
        String columns[] = {"code", "line", "next_code", "next_line", "distance", "direction", "node_type"};
        String selection = "code = ? and next_code = ?";
        String[] selectionArgs = {code, next_code};
        String groupBy = null;
        String having = null;
        String orderBy = "rowid asc";

        Cursor cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, null);

        int node_type = 0;

        if (cursor.moveToFirst()) {
            do {
                node_type = cursor.getInt(cursor.getColumnIndexOrThrow("node_type"));
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();

        return node_type != 0;
    }

    /**
     * Returns the direction stored for the link from code to next_code after both codes pass
     * through JStringUtil.RapidCodeToNormalCode, or 0 when no link exists. The limit of 1 means
     * only the first row by rowid is read, so the loop body runs at most once.
     */
    public int checkForDirection(String code, String next_code) {

        IdLog.d(TAG, code + ", " + next_code);
        SQLiteDatabase db = getSQLiteDatabaseRead();

        Cursor cursor = db.query("neighbors",
                new String[]{"direction"},
                "code = ? and next_code = ?",
                new String[]{JStringUtil.RapidCodeToNormalCode(code), JStringUtil.RapidCodeToNormalCode(next_code)},
                null, null,
                "rowid asc", "1");

        int direction = 0;

        if (cursor.moveToFirst()) {
            do {
                direction = cursor.getInt(cursor.getColumnIndexOrThrow("direction"));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return direction;
    }

    /**
     * Returns every neighbors row leaving code, in rowid order, one Neighbors object per row.
     */
    public ArrayList<Neighbors> getNeighborsStationData(String code, String next_code) {
        SQLiteDatabase db = getSQLiteDatabaseRead();

        String columns[] = {"code", "line", "next_code", "next_line", "distance", "direction", "node_type"};

        // The second argument, despite its name, is compared with the direction column, so it
        // filters links by direction rather than by destination.
        String selection = "code = ? and direction = ?";
        String[] selectionArgs = {code, next_code};
        String orderBy = "rowid asc";

        ArrayList<Neighbors> returnData = new ArrayList<Neighbors>();

        Cursor cursor = db.query("neighbors", columns, selection, selectionArgs, null, null, orderBy, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                Neighbors data = new Neighbors();
                data.setCode(cursor.getString(cursor.getColumnIndexOrThrow(columns[0])));
                data.setLine(cursor.getString(cursor.getColumnIndexOrThrow(columns[1])));
                data.setNext_code(cursor.getString(cursor.getColumnIndexOrThrow(columns[2])));
                data.setNext_line(cursor.getString(cursor.getColumnIndexOrThrow(columns[3])));
                data.setDistance(cursor.getInt(cursor.getColumnIndexOrThrow(columns[4])));
                data.setDirection(cursor.getInt(cursor.getColumnIndexOrThrow(columns[5])));
                data.setNode_type(cursor.getInt(cursor.getColumnIndexOrThrow(columns[6])));

                returnData.add(data);
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();

        return returnData;
    }

    /**
     * Counterpart of getNeighborsStationData for links arriving at a station: the first argument
     * is matched against next_code and the second against direction, so each returned row names a
     * station whose link leads into code.
     */
    public ArrayList<Neighbors> getNeighborsPrevStationData(String code, String next_code) {
        SQLiteDatabase db = getSQLiteDatabaseRead();

        String columns[] = {"code", "line", "next_code", "next_line", "distance", "direction", "node_type"};

        String selection = "next_code = ? and direction = ?";
        String[] selectionArgs = {code, next_code};
        String orderBy = "rowid asc";

        ArrayList<Neighbors> returnData = new ArrayList<Neighbors>();

        Cursor cursor = db.query("neighbors", columns, selection, selectionArgs, null, null, orderBy, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                Neighbors data = new Neighbors();
                data.setCode(cursor.getString(cursor.getColumnIndexOrThrow(columns[0])));
                data.setLine(cursor.getString(cursor.getColumnIndexOrThrow(columns[1])));
                data.setNext_code(cursor.getString(cursor.getColumnIndexOrThrow(columns[2])));
                data.setNext_line(cursor.getString(cursor.getColumnIndexOrThrow(columns[3])));
                data.setDistance(cursor.getInt(cursor.getColumnIndexOrThrow(columns[4])));
                data.setDirection(cursor.getInt(cursor.getColumnIndexOrThrow(columns[5])));
                data.setNode_type(cursor.getInt(cursor.getColumnIndexOrThrow(columns[6])));

                returnData.add(data);
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();

        return returnData;
    }

    /**
     * Lists departures from code on trains that later reach nextCode on the same day type and
     * line, earliest departure first. The rows returned are the departure-side rows, so their
     * minutes are the times at code.
     */
    public ArrayList<Schedule_Data> getScheduleForRouteFirst(String code, String nextCode, String day_type, int direction) {
        SQLiteDatabase db = getSQLiteDatabaseRead();
        ArrayList<Schedule_Data> returnData = new ArrayList<Schedule_Data>();

        // 연결역으로 환승하는 시간표를 찾을 때는 본 노선의 코드만을 이용해야 함.
        if (code.contains("|")) code = code.substring(0, code.indexOf("|"));
        if (nextCode.contains("|")) nextCode = nextCode.substring(0, nextCode.indexOf("|"));

        // The self-join pairs two rows of the same train run by trainCode, day_type and
        // mixed_line; b.minutes > a.minutes keeps only pairs where the train reaches nextCode
        // after leaving code. Each side matches the base code plus its "|1" and "|2" forms, so
        // "K01|2" cut to "K01" above now matches "K01", "K01|1" and "K01|2". direction is written
        // in as digits and applies only to the departure row.
        Cursor cursor = db.rawQuery(
                "SELECT a.station_code, a.mixed_line, a.head_sign_code, a.hour, a.minutes, a.direction, a.day_type, a.trainCode FROM schedules a " +
                        "INNER JOIN schedules b ON (a.trainCode = b.trainCode) and (a.day_type = b.day_type) and (a.mixed_line = b.mixed_line) " +
                        "WHERE ((a.station_code = ? or a.station_code = ? or a.station_code = ?)) " +
                        "and ((b.station_code = ? or b.station_code = ? or b.station_code = ?) and b.minutes > a.minutes ) " +
                        "and a.direction = " + direction + " and a.day_type = ? " +
                        "ORDER BY a.minutes ASC",
                new String[]{code, code + "|1", code + "|2", nextCode, nextCode + "|1", nextCode + "|2", String.valueOf(day_type)});

        if (cursor.moveToFirst()) {
            do {
                Schedule_Data data = new Schedule_Data();

                data.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
                data.setLine(cursor.getString(cursor.getColumnIndexOrThrow("mixed_line")));
                data.setHead_sign_code(cursor.getString(cursor.getColumnIndexOrThrow("head_sign_code")));
                data.setHour(cursor.getString(cursor.getColumnIndexOrThrow("hour")));
                data.setMinutes(cursor.getString(cursor.getColumnIndexOrThrow("minutes")));
                data.setDirection(cursor.getInt(cursor.getColumnIndexOrThrow("direction")));
                data.setDay_type(cursor.getInt(cursor.getColumnIndexOrThrow("day_type")));
                data.setTrainCode(cursor.getString(cursor.getColumnIndexOrThrow("trainCode")));

                returnData.add(data);
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();

        return returnData;
    }

    /**
     * Same join as getScheduleForRouteFirst, but returns the arrival-side rows at nextCode sorted
     * by arrival time, so the minutes here are when each train reaches nextCode.
     */
    public ArrayList<Schedule_Data> getScheduleForRouteEnd(String code, String nextCode, String day_type, int direction) {
        SQLiteDatabase db = getSQLiteDatabaseRead();
        ArrayList<Schedule_Data> returnData = new ArrayList<Schedule_Data>();

        // Suffixes are cut so that the three-way matches below cover every form of both codes.
        if (code.contains("|")) code = code.substring(0, code.indexOf("|"));
        if (nextCode.contains("|")) nextCode = nextCode.substring(0, nextCode.indexOf("|"));

        returnData.clear();

        Cursor cursor = db.rawQuery(
                "select b.station_code, b.mixed_line, b.head_sign_code, b.hour, b.minutes, b.direction, b.day_type, b.trainCode from schedules a " +
                        "INNER JOIN schedules b ON (a.trainCode = b.trainCode) and (a.day_type = b.day_type) and (a.mixed_line = b.mixed_line) " +
                        "where ((a.station_code = ? or a.station_code = ? or a.station_code = ?)) " +
                        "and ((b.station_code = ? or b.station_code = ? or b.station_code = ?) and b.minutes > a.minutes ) " +
                        "and a.direction = " + direction + " and a.day_type = ? " +
                        "order by b.minutes asc",
                new String[]{code, code + "|1", code + "|2", nextCode, nextCode + "|1", nextCode + "|2", String.valueOf(day_type)});


        if (cursor.moveToFirst()) {
            do {
                Schedule_Data data = new Schedule_Data();

                data.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
                data.setLine(cursor.getString(cursor.getColumnIndexOrThrow("mixed_line")));
                data.setHead_sign_code(cursor.getString(cursor.getColumnIndexOrThrow("head_sign_code")));
                data.setHour(cursor.getString(cursor.getColumnIndexOrThrow("hour")));
                data.setMinutes(cursor.getString(cursor.getColumnIndexOrThrow("minutes")));
                data.setDirection(cursor.getInt(cursor.getColumnIndexOrThrow("direction")));
                data.setDay_type(cursor.getInt(cursor.getColumnIndexOrThrow("day_type")));
                data.setTrainCode(cursor.getString(cursor.getColumnIndexOrThrow("trainCode")));

                returnData.add(data);
            } while (cursor.moveToNext());
        }

        cursor.close();

        db.close();

        return returnData;
    }

    /**
     * Looks up the nodes row for a station pair and both directions and returns its columns as a
     * map, or null when no row matches or the query throws, so callers must test for null.
     */
    public HashMap<Object, Object> getNodeData(String prev_code, String next_code, int prev_direction, int next_direction) {
        SQLiteDatabase db = getSQLiteDatabaseRead();

        IdLog.d(TAG, "getNodeData prevCode : " + prev_code + ", nextCode : " + next_code
                + ", prevDirec : " + prev_direction + ", nextDirec : " + next_direction);
        String columns[] = {"prev_station_code", "next_station_code", "next_next_station_code", "prev_direction", "next_direction", "car", "door"};

        String selection = "prev_station_code = ? AND next_station_code = ? AND prev_direction = ? AND next_direction = ?";
        String[] selectionArgs = {prev_code, next_code, "" + prev_direction, "" + next_direction};
        String orderBy = null;
        String groupBy = null;
        String having = null;
        String limit = null;

        Map<Object, Object> returnData = null;

        Cursor cursor;
        try{
            cursor = db.query("nodes", columns, selection, selectionArgs, groupBy, having, orderBy, limit);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                returnData = new HashMap<Object, Object>();
                // Only the first matching row is read. Text values go in as String and integers as
                // int; any other storage type, including NULL, leaves the key absent.
                for (int i = 0; i < 7; i++) {
                    if (cursor.getType(cursor.getColumnIndexOrThrow(columns[i])) == Cursor.FIELD_TYPE_STRING) {
                        returnData.put(columns[i], cursor.getString(cursor.getColumnIndexOrThrow(columns[i])));
                    } else if (cursor.getType(cursor.getColumnIndexOrThrow(columns[i])) == Cursor.FIELD_TYPE_INTEGER) {
                        returnData.put(columns[i], cursor.getInt(cursor.getColumnIndexOrThrow(columns[i])));
                    }
                }
            }
            cursor.close();

        }catch(Exception e){
            e.printStackTrace();
        }



        db.close();

        // returnData is declared as Map but is only ever assigned a HashMap or null, so the cast
        // matches what was stored.
        return (HashMap<Object, Object>) returnData;
    }

    /**
     * Copies every column of the cursor's current row into targetHashMap, choosing the Java type
     * from the CursorWindow cell type. The cursor must already sit on a row, and reflection
     * failures surface as the declared exceptions.
     */
    private void insertNodeWrapper(Cursor cursor, HashMap<Object, Object> targetHashMap) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        CursorWrapper source_cursor = new CursorWrapper(cursor);

        // CursorWrapper keeps the cursor it wraps in the private field mCursor; wrapping and then
        // reading that field back returns the same cursor, cast to AbstractWindowedCursor to reach
        // its window. A cursor of another kind fails the cast with ClassCastException.
        Field mCursor_field = CursorWrapper.class.getDeclaredField("mCursor");
        mCursor_field.setAccessible(true);

        AbstractWindowedCursor mCursor = (AbstractWindowedCursor) mCursor_field.get(source_cursor);

        CursorWindow window = mCursor.getWindow();
        int position = mCursor.getPosition();

        // A NULL cell is stored as a null value so the key still exists, unlike in the rank and
        // node readers; integer cells are narrowed to int by getInt, and BLOB cells are copied as
        // byte arrays.
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            if (window.isNull(position, i)) {
                targetHashMap.put(cursor.getColumnName(i), null);
            } else if (window.isLong(position, i)) {
                targetHashMap.put(cursor.getColumnName(i), cursor.getInt(i));
            } else if (window.isFloat(position, i)) {
                targetHashMap.put(cursor.getColumnName(i), cursor.getFloat(i));
            } else if (window.isString(position, i)) {
                targetHashMap.put(cursor.getColumnName(i), cursor.getString(i));
            } else if (window.isBlob(position, i)) {
                targetHashMap.put(cursor.getColumnName(i), cursor.getBlob(i));
            }
        }
    }

    /**
     * Same copy as the HashMap overload, for maps keyed by String; the two differ only in the
     * target map type.
     */
    private void insertNodeWrapper(Cursor cursor, Map<String, Object> targetHashMap) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        CursorWrapper source_cursor = new CursorWrapper(cursor);

        Field mCursor_field = CursorWrapper.class.getDeclaredField("mCursor");
        mCursor_field.setAccessible(true);

        AbstractWindowedCursor mCursor = (AbstractWindowedCursor) mCursor_field.get(source_cursor);

        CursorWindow window = mCursor.getWindow();
        int position = mCursor.getPosition();

        for (int i = 0; i < cursor.getColumnCount(); i++) {
            if (window.isNull(position, i)) {
                targetHashMap.put(cursor.getColumnName(i), null);
            } else if (window.isLong(position, i)) {
                targetHashMap.put(cursor.getColumnName(i), cursor.getInt(i));
            } else if (window.isFloat(position, i)) {
                targetHashMap.put(cursor.getColumnName(i), cursor.getFloat(i));
            } else if (window.isString(position, i)) {
                targetHashMap.put(cursor.getColumnName(i), cursor.getString(i));
            } else if (window.isBlob(position, i)) {
                targetHashMap.put(cursor.getColumnName(i), cursor.getBlob(i));
            }
        }
    }

    /**
     * Computes a fare for a route given as an ordered station list: a base price read from the
     * fares matrix for the first and last station, plus a surcharge for certain "SB" codes when
     * the city name starts with "seoul". The list must not be empty, since list.get(list.size() -
     * 1) runs before any error handling.
     */
    public int getFares(ArrayList<JihachulData> list) {
        SQLiteDatabase db = getSQLiteDatabaseRead();

        String lastStationCode = list.get(list.size() - 1).getCode();
        String firstStationCode = list.get(0).getCode();
        // 역 코드는 컬럼 이름으로 쓰이므로 백틱을 이스케이프함
        String sql = "SELECT `station_code`, `" + String.valueOf(lastStationCode).replace("`", "``") + "` FROM fares where station_code = ?";

        // Base price used when the fares row is missing or any query step throws; a row that
        // exists but holds 0 triggers the reverse lookup below instead.
        int price = 1050;
        try {
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(firstStationCode)});

            // fares has one row per origin station and one column per destination station, so the
            // base price is the cell at row firstStationCode, column lastStationCode.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                price = cursor.getInt(cursor.getColumnIndex(lastStationCode));
            }
            cursor.close();

            // A zero cell is retried with origin and destination swapped, reading row
            // lastStationCode, column firstStationCode; if the A-to-B cell holds 0 but B-to-A
            // holds 1350, price becomes 1350.
            if (price == 0) {
                sql = "SELECT `station_code`, `" + String.valueOf(firstStationCode).replace("`", "``") + "` FROM fares where station_code = ?";
                Cursor tmpCursor = db.rawQuery(sql, new String[]{String.valueOf(lastStationCode)});

                if (tmpCursor.getCount() > 0) {
                    tmpCursor.moveToFirst();
                    price = tmpCursor.getInt(tmpCursor.getColumnIndex(firstStationCode));
                } else {
                    price = 1050;
                }

                tmpCursor.close();
            }
        } catch (Exception e) {
            Log.d("fares", "no fare.", e);
            // Any exception, such as a station code that is not a column of fares, lands here and
            // restores 1050; the connection is closed in finally either way.
            price = 1050;
        } finally {
            db.close();
        }

        // Each flag records whether the route touches a code from the matching list below; they
        // can only be set for seoul-prefixed city names.
        boolean incl_gyeongui =false, incl_jungja =false, incl_sinbundang =false;

        List<String> gyeongNamStationCodes = Arrays.asList("SB16", "SB15", "SB14", "SB06");
        List<String> jungjaStationCodes = Arrays.asList("SB06", "SB05", "SB04", "SB03", "SB02", "SB01");
        List<String> sinbundangStationCodes = Arrays.asList("SB01", "SB13", "SB07", "SB08", "SB09", "SB10", "SB11", "SB12");

        // Codes are tested with contains("SB"), so suffixed forms like "SB04|1" pass this test but
        // then fail the exact list lookups and set no flag.
        if(myCity_name.startsWith("seoul")){ // 경로가 신분당선 구간을 포함하는지
            for(JihachulData item: list){
                if(item.getCode().contains("SB")){
                    // SB06 and SB01 each appear in two lists, so they are skipped entirely; a
                    // route counts as entering a section only through a code that belongs to one
                    // list alone.
                    if(item.getCode().equals("SB06") || item.getCode().equals("SB01")){
                        Log.d("fares", "신분당선 : 강남 or 정자 중첩구간");
                    }else{
                        if(gyeongNamStationCodes.contains(item.getCode())) incl_gyeongui = true;
                        if(jungjaStationCodes.contains(item.getCode())) incl_jungja = true;
                        if(sinbundangStationCodes.contains(item.getCode())) incl_sinbundang = true;
                    }
                }
            }
        }

        // Surcharges are chosen by the first matching combination: all three flags add 2200,
        // gyeongui with jungja 1700, jungja with sinbundang 1500, gyeongui alone 700, and jungja
        // or sinbundang alone 1000. gyeongui with sinbundang but not jungja falls to the gyeongui
        // branch and adds 700. Example: a route through SB15 and SB04 with a base of 1050 sets
        // gyeongui and jungja and returns 2750.
        if(incl_gyeongui && incl_jungja && incl_sinbundang){
            price += 1500 +700;
        }else if(incl_gyeongui && incl_jungja){
            price += 1000 +700;
        }else if(incl_jungja && incl_sinbundang){
            price += 700 + 800;
        }else if(incl_gyeongui){
            price += 700;
        }else if(incl_jungja || incl_sinbundang){
            price += 1000;
        }

        return price;
    }

    /**
     * Returns the exits of one station ordered by exit_number, each as a map with station_code and
     * exit_number as strings and latitude and longitude as doubles. An empty list means no exits
     * or a failed query.
     */
    public ArrayList<HashMap<Object, Object>> getExitNumberToArrayList(String station_code) {
        ArrayList<HashMap<Object, Object>> exitItemList = new ArrayList<HashMap<Object, Object>>();

        SQLiteDatabase db = getSQLiteDatabaseRead();

        try {
            String columns[] = {"station_code", "exit_number", "latitude", "longitude"};

            String selection = "station_code = ?";
            String[] selectionArgs = {station_code};
            String orderBy = "exit_number asc";

            Cursor cursor = db.query("exits", columns, selection, selectionArgs, null, null, orderBy, null);

            if (cursor.moveToFirst()) {
                do {
                    HashMap<Object, Object> item = new HashMap<Object, Object>();
                    item.put(columns[0], cursor.getString(cursor.getColumnIndexOrThrow(columns[0])));
                    item.put(columns[1], cursor.getString(cursor.getColumnIndexOrThrow(columns[1])));
                    item.put(columns[2], cursor.getDouble(cursor.getColumnIndexOrThrow(columns[2])));
                    item.put(columns[3], cursor.getDouble(cursor.getColumnIndexOrThrow(columns[3])));

                    exitItemList.add(item);
                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            // Errors are logged and the list gathered so far is returned, so a failure part way
            // through yields a partial list.
            Log.e("OriginDataBase", "getExitNumberToArrayList error", e);
        } finally {
            if (db != null)
                db.close();
        }

        return exitItemList;
    }

}
