/*
 * Keeps one image blob per city text in a SQLite table and returns it as a byte array. Each public
 * method opens the database with getWritableDatabase and closes it before returning.
 * putDrawableForCityText replaces any row for the key inside one transaction.
 * getDrawableForCityText reads the blob back in pieces and falls back to a plain query when that
 * yields nothing. hasDrawableForCityText and deleteDrawableForCityText test for and remove rows by
 * the same key.
 */
package com.ixlalix.jihachul.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixlalix.jihachul.jihachul;
import com.ixlalix.jihachul.util.IdLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class BackGroundImageStore extends SQLiteOpenHelper {

    private final String TAG = "BackGroundImageStore";

    public BackGroundImageStore(Context context, String name) {
        // Schema version 6. onCreate runs only when the database file is new, and onUpgrade leaves
        // an older table and its rows as they are.
        super(context, name, null, 6);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // If the CREATE fails, the SQLException is only logged and the transaction ends without
        // being marked successful, so nothing is committed.
        db.beginTransaction();

        try{
            String pSql = "CREATE TABLE backGroundImage (citytext VARCHAR, backImage BLOB);";
            execMultipleSQL(db, pSql);
            db.setTransactionSuccessful();
        } catch(SQLException e){
            Log.e("Error", "sql db error");
        }finally{
            Log.e("SQL", "create db Complete");
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public byte[] getDrawableForCityText(String cityText){

        IdLog.d(TAG, "city : "+cityText);

        SQLiteDatabase db = getWritableDatabase();
        byte[] images = null;
        String[] colums = {
                "backImage"
        };

        String[] selectionArgs = {
                cityText
        };

        // Asks first for the blob's length only, so the buffer can be sized before any image bytes
        // are pulled. A length of 0 leaves images null and drops to the plain query below.
        Cursor cursor = db.rawQuery("SELECT length(backImage) FROM backGroundImage WHERE citytext = ?", selectionArgs);
        IdLog.d(TAG, "getDrawableForCityText size : " + cursor.getCount());
        if(cursor.moveToFirst()){
            long len = cursor.getLong(0);
            if(len > 0){
                images = new byte[(int)len];
            }

            // the blob is read in chunks of at most 1,000,000 bytes
            long bytesCopied = 1;
            long maxSize = 1000000L;
            while(len > 0) {
                if (len > maxSize) {
                    maxSize = 1000000L;
                } else {
                    maxSize = len;
                }
                len -= maxSize;
                // SQLite substr counts from 1, which is why bytesCopied starts at 1 and the copy
                // offset is bytesCopied - 1. For a 2,500,000-byte blob the reads start at 1,
                // 1,000,001 and 2,000,001 with lengths 1,000,000, 1,000,000 and 500,000, so no
                // single cursor row carries the whole blob.
                Cursor blobCursor = db.rawQuery("SELECT substr(backImage, " + bytesCopied + ", " + maxSize + ") FROM backGroundImage WHERE citytext = ?", selectionArgs);

                if (blobCursor.moveToNext()) {
                    byte[] buff = blobCursor.getBlob(0);
                    if (buff != null) {
                        System.arraycopy(buff, 0, images, (int) bytesCopied - 1, buff.length);
                    }

                    blobCursor.close();
                    bytesCopied += maxSize;
                }
            }

            // Returns early when the chunked read produced a buffer. It closes the cursor and
            // database here because the cleanup below is skipped.
            if (images != null){
                cursor.close();
                if(db != null){
                    db.close();
                }
                return images;
            }

        }
        cursor.close();

        // Fallback used when no row matched or the length was 0: it reads the whole blob column in
        // one query. The cursor is never moved past its first row, so the loop keeps that row's
        // blob.
        cursor = db.query("backGroundImage", colums, "citytext = ?", selectionArgs, null, null, null);
        IdLog.d(TAG, "getDrawableForCityText size : " + cursor.getCount());
        if(cursor.moveToFirst()){
            for(int i = 0; i < cursor.getCount(); i += 1){

                images = cursor.getBlob(cursor.getColumnIndex("backImage"));
            }

        }

        cursor.close();
        if(db != null){
            db.close();
        }
        IdLog.d(TAG, "get image? "+(images != null));
        return images;
    }

    public boolean hasDrawableForCityText(String cityText){
        SQLiteDatabase db = getWritableDatabase();
        boolean flag = false;
        String[] colums = {
                "citytext"
        };

        String[] selectionArgs = {
                cityText
        };

        Cursor cursor = db.query("backGroundImage", colums, "citytext = ?", selectionArgs, null, null, null);
        // Becomes true as soon as at least one row has the given city text.
        if(cursor.getCount() > 0){
            cursor.moveToFirst();
            for(int i = 0; i < cursor.getCount(); i += 1){
                flag = true;
            }

        }
        cursor.close();
        db.close();
        return flag;
    }

    public void deleteDrawableForCityText(String cityText){
        String pSql = "delete from backGroundImage where citytext = ?;";
        SQLiteDatabase db = getWritableDatabase();
        // On SQLException the delete is rolled back by ending the transaction without marking it
        // successful.
        try{
            db.beginTransaction();
            db.execSQL(pSql, new Object[]{cityText});
            db.setTransactionSuccessful();
        } catch(SQLException e){
            Log.e("Error", "sql db error");
        }finally{
            Log.e("SQL", "delete db Complete");
            db.endTransaction();
        }
        db.close();
    }

    public void putDrawableForCityText(String cityText, File file){
        SQLiteDatabase db = getWritableDatabase();

        try {
            // openFileInput takes only the name, so the file must sit in the app's private files
            // directory. Any failure here or below is logged and swallowed.
            InputStream fi = jihachul.getContext().openFileInput(file.getName());
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            int tempBuffer;
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            while ((tempBuffer = fi.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, tempBuffer);
            }
            byte[] image = byteBuffer.toByteArray();

            ContentValues values = new ContentValues();
            values.clear();
            values.put("citytext", cityText);
            values.put("backImage", image);
            db.beginTransaction();
            try {
                // Delete and insert share one transaction, so a key written here ends with a
                // single row. If insert returns -1 the transaction is not marked successful and
                // the old row survives.
                db.delete("backGroundImage", "citytext = ?", new String[]{cityText});
                long insertId = db.insert("backGroundImage", null, values);

                Log.e("put db", "row id = " + insertId);
                if (insertId != -1) {
                    db.setTransactionSuccessful();
                }
            } finally {
                db.endTransaction();
            }

            fi.close();
        }catch(Exception e){
            Log.d("exception x", "exception insert db > "+e.getLocalizedMessage());
        }

        db.close();
    }

    /**
     * Runs the given string as one statement through execSQL.
     */
    private void execMultipleSQL(SQLiteDatabase db, String sql){
        db.execSQL(sql);
    }

}
