/*
 * Persists a single PointVer_Data record in a one-table SQLite database whose file name the caller
 * supplies. putVerAndPointAndCity replaces the table's contents with one row, storing the floats
 * as text. getVerAndPointAndCity reads the first row back and parses the floats. Before reading,
 * it checks that the database file exists, so a read never creates the database. Each call opens
 * its own database handle and closes it again.
 */
package com.ixlalix.jihachul.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixlalix.jihachul.util.IdLog;

public class SavePointAndCityVer extends SQLiteOpenHelper {
    private String saveName;
    private Context context;
    private final String TAG = "SavePointAndCityVer";

    public SavePointAndCityVer(Context context, String name) {
        // Uses schema version 6. Because onUpgrade is empty, raising this number leaves an
        // existing table exactly as it was.
        super(context, name, null, 6);
        this.context = context;
        this.saveName = name;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.beginTransaction();
            // Every column is VARCHAR, so the numeric fields are kept as the text produced by
            // String.valueOf.
            sqLiteDatabase.execSQL("CREATE TABLE pointList (" +
                    "contentx VARCHAR, " +
                    "contenty VARCHAR, " +
                    "zoomscale VARCHAR, " +
                    "citytext VARCHAR);");
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            // The error is logged and swallowed. The transaction then ends without being marked
            // successful, so the CREATE does not commit.
            IdLog.e("Error", "sql db error", e);
        } finally {
            sqLiteDatabase.endTransaction();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {

    }

    /**
     * Returns null when the database file does not exist yet. Returns an empty PointVer_Data (zero
     * floats, null city) when the table has no rows. Otherwise it returns the first row.
     * Float.parseFloat throws NumberFormatException if a stored value is not numeric text.
     */
    public PointVer_Data getVerAndPointAndCity() {
        PointVer_Data data = new PointVer_Data();
        if (!databaseExist())
            return null;

        SQLiteDatabase db = getWritableDatabase();
        String[] clumn = new String[4];
        clumn[0] = "contentx";
        clumn[1] = "contenty";
        clumn[2] = "zoomscale";
        clumn[3] = "citytext";

        Cursor cursor = db.query("pointList", clumn, null, null, null, null, null);
        if (cursor.getCount() > 0) {
            //로드
            cursor.moveToFirst();
            data.setContentx(Float.parseFloat(cursor.getString(cursor.getColumnIndexOrThrow("contentx"))));
            data.setContenty(Float.parseFloat(cursor.getString(cursor.getColumnIndexOrThrow("contenty"))));
            data.setZoomscale(Float.parseFloat(cursor.getString(cursor.getColumnIndexOrThrow("zoomscale"))));
            data.setCitytext(cursor.getString(cursor.getColumnIndexOrThrow("citytext")));
            IdLog.d(TAG, data.toString());
        }
        cursor.close();
        db.close();

        return data;
    }

    public void putVerAndPointAndCity(PointVer_Data data) {
        String[] keys = new String[4];
        String[] values = new String[4];

        keys[0] = "contentx";
        keys[1] = "contenty";
        keys[2] = "zoomscale";
        keys[3] = "citytext";

        // Floats become decimal text here, e.g. 1.5f is stored as "1.5", and getVerAndPointAndCity
        // parses it back to 1.5f.
        values[0] = String.valueOf(data.getContentx());
        values[1] = String.valueOf(data.getContenty());
        values[2] = String.valueOf(data.getZoomscale());
        values[3] = data.getCitytext();


        ContentValues setData = new ContentValues();
        for (int i = 0; i < keys.length; i++) {
            setData.put(keys[i], values[i]);
        }

        SQLiteDatabase db = getReadableDatabase();
        try {
            db.beginTransaction();
            try {
                // Deleting before inserting keeps the table to the single row just written, so the
                // reader's moveToFirst sees the latest save. Both statements share one
                // transaction, so a failing insert leaves the previous row in place.
                db.execSQL("delete from pointList");
                db.insert("pointList", null, setData);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            IdLog.i("pointList", "save points");
        } catch (SQLException e) {
            IdLog.e("pointList", "sql db error");
        } finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * Checks for the file on disk instead of opening the database, because opening through this
     * helper would create it.
     */
    public boolean databaseExist() {
        return context.getDatabasePath(saveName).exists();
    }
}
