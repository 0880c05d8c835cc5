/*
 * Keeps version strings for notices in a one-row SQLite table and reads them back. The first open
 * of a new database file runs onCreate, which builds the table and seeds row id 1 inside a
 * transaction. getNoticeVersion and getBuildVersion each open the database, query one column of
 * row 1, close the database again and return the stored string, falling back to "0".
 */
package com.ixlalix.jihachul.dashboards;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class NoticeData_Database_Store extends SQLiteOpenHelper {
    private static final String TABLE = "notice";

    public NoticeData_Database_Store(Context context) {
        // Version 6 is checked against the version stored in the file: a file at a lower version
        // goes to onUpgrade, and a missing file goes to onCreate.
        super(context, "notice.sqlite", null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            // The CREATE and the seed insert share this transaction, so if either throws,
            // setTransactionSuccessful is skipped and endTransaction rolls both back.
            sqLiteDatabase.beginTransaction();
            String sql = "CREATE TABLE "+TABLE+"(id int primary key not null, notice_version varchar, build_version varchar, notice_type int, title_ko varchar, body_ko text, title_en vahchar, body_en text, title_ja varchar, body_ja text);";

            sqLiteDatabase.execSQL(sql);
            // The seed row sets only id and the two version columns, so type, titles and bodies
            // stay null. A fresh database therefore reads as notice "0" and build "1".
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", 1);
            contentValues.put("notice_version", "0");
            contentValues.put("build_version", "1");

            sqLiteDatabase.insert(TABLE, null, contentValues);
            sqLiteDatabase.setTransactionSuccessful();
            Log.d("create", "notice created.");
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public String getNoticeVersion() {
        SQLiteDatabase db = getWritableDatabase();
        // Returned as is when row 1 is absent or any step of the query throws.
        String noticeVersion = "0";
        String[] cols = {"notice_version"};
        String whereArgs = "id = ?";
        String[] whereVals = {"1"};
        Cursor cursor;
        try {
            cursor = db.query(TABLE, cols, whereArgs, whereVals, null, null, null);

            if (cursor.getCount() > 0) {
                // A new cursor sits before its first row, so moveToFirst must run before
                // getString.
                cursor.moveToFirst();
                noticeVersion = cursor.getString(cursor.getColumnIndexOrThrow("notice_version"));
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();

        return noticeVersion;
    }

    public String getBuildVersion() {
        SQLiteDatabase db = getWritableDatabase();
        // On a fresh database the seeded "1" is read instead. "0" comes back when row 1 is
        // missing, the read throws, or "0" was stored.
        String buildVersion = "0";
        String[] cols = {"build_version"};
        String whereArgs = "id = ?";
        String[] whereVals = {"1"};
        Cursor cursor;
        try {
            cursor = db.query(TABLE, cols, whereArgs, whereVals, null, null, null);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                buildVersion = cursor.getString(cursor.getColumnIndexOrThrow("build_version"));
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();

        return buildVersion;
    }
}
