/*
 * Stores favorite stations in a local SQLite table, one row per station code and city, with the
 * time the row was last saved or touched. The city is always cut to its first five characters
 * before it is written or used in a WHERE clause, so every public method needs a city of at least
 * five characters, and cities that share that prefix are treated as one. Each public read or write
 * method opens the writable database through the helper, wraps writes in a transaction and closes
 * the database before returning. getHasFavorateWithCode both checks for a row and, on a hit,
 * refreshes its update_time, which getAllFavorateWithCity uses to order results newest first.
 */
package com.ixlalix.jihachul.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixlalix.jihachul.bookmark.Favorate;
import com.ixlalix.jihachul.util.IdLog;

import java.util.ArrayList;

public class SearchDataStore extends SQLiteOpenHelper {

	private final String TAG = "SearchDataStore";
	private final String table = "SaveStation";
	String save_name;

	public SearchDataStore(Context context, String save_name) {
		// Schema version 6: SQLiteOpenHelper runs onCreate when the database file is new and
		// onUpgrade when the stored version is lower than 6.
		super(context, save_name, null, 6);
		this.save_name = save_name;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.beginTransaction();

		try {
			// No primary key or unique constraint, so the table itself does not stop the same
			// station and city from being stored twice; update_time holds
			// System.currentTimeMillis() values.
			db.execSQL("CREATE TABLE SaveStation ("
					+ "station_code VARCHAR, city VARCHAR, update_time LONG);");

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.e("Error", "sql db error");
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Only databases created at version 1 are dropped and rebuilt, which loses their saved
		// rows; stores at versions 2 to 5 keep the table unchanged.
		if (oldVersion < 2) {
			try {
				db.beginTransaction();
				db.execSQL("DROP TABLE SaveStation");
				db.setTransactionSuccessful();
				db.endTransaction();

				onCreate(db);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 즐겨찾기에 등록한 역 삭제
	public void deleteFavoStoreStation(String station_code, String city) {

		SQLiteDatabase shuffleMapDB = getWritableDatabase();
		String where = "station_code = ? and city = ?";
		// Matching uses the first five characters of city, so a city shorter than five characters
		// throws StringIndexOutOfBoundsException before any delete runs.
		String[] param = new String[]{station_code, city.substring(0, 5)};

		try {
			shuffleMapDB.beginTransaction();
			shuffleMapDB.delete("SaveStation", where, param);
			shuffleMapDB.setTransactionSuccessful();
			shuffleMapDB.endTransaction();
		} catch (SQLException e) {
			Log.e("Error", "sql db error");
		} finally {
			if (shuffleMapDB.inTransaction()) {
				shuffleMapDB.endTransaction();
			}
			shuffleMapDB.close();
		}
	}

	// 한 도시의 즐겨찾기 전체 삭제
	public void deleteAllFavoStoreStation(String city) {

		SQLiteDatabase shuffleMapDB = getWritableDatabase();
		String where = "city = ?";
		String[] param = new String[]{city.substring(0, 5)};

		try {
			shuffleMapDB.beginTransaction();
			shuffleMapDB.delete("SaveStation", where, param);
			shuffleMapDB.setTransactionSuccessful();
			shuffleMapDB.endTransaction();
		} catch (SQLException e) {
			Log.e("Error", "sql db error");
		} finally {
			shuffleMapDB.close();
		}
	}

	public boolean getHasFavorateWithCode(String station_code, String city) {

		Cursor cursor = null;
		boolean hasFavoInThisStation = false;
		SQLiteDatabase shuffleMapDB = getWritableDatabase();

		try {
			String[] columns = new String[]{"station_code", "city", "update_time"};
			String where = "station_code = ? and city = ?";
			String[] param = new String[]{station_code, city.substring(0, 5)};

			cursor = shuffleMapDB.query("SaveStation", columns, where, param, null, null, null);

			// On a hit the row's update_time is refreshed through updateFavorateInThisStation,
			// which opens and closes the database itself; the full city is passed on because that
			// method does its own five-character cut.
			if (cursor.moveToFirst()) {
				//이미 즐겨찾기에 등록되어있으면 갱신 시각 업데이트
				Favorate info = new Favorate();
				info.setStation_code(station_code);
				info.setCityText(city);
				updateFavorateInThisStation(info);
				hasFavoInThisStation = true;
			}
			cursor.close();
			cursor = null;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (shuffleMapDB != null) {
				shuffleMapDB.close();
			}
		}

		return hasFavoInThisStation;
	}

	public void getAllFavorateWithCity(String city, ArrayList<Favorate> mSaveByIDStationList) {

		// The caller's list is cleared first and refilled with at most 100 entries, newest
		// update_time first; each Favorate carries only the station code, and no matching rows
		// leaves the list empty.
		mSaveByIDStationList.clear();
		SQLiteDatabase shuffleMapDB = getWritableDatabase();
		Cursor cursor;
		String[] columns = new String[]{"station_code"};
		String where = "city = ?";
		String[] param = new String[]{city.substring(0, 5)};

		try {
			cursor = shuffleMapDB.query("SaveStation",
					columns, where, param, null, null,
					"update_time DESC", "100");
			if (cursor.moveToFirst()) {
				do {
					Favorate info = new Favorate();
					info.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
					mSaveByIDStationList.add(info);
				} while (cursor.moveToNext());
			}
			cursor.close();
			cursor = null;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} finally {
			if (shuffleMapDB != null) {
				shuffleMapDB.close();
			}
		}
	}

	public void putFavorateInThisStation(Favorate info) {

		SQLiteDatabase shuffleMapDB = getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("station_code", info.getStation_code());
		values.put("city", info.getCityText().substring(0, 5));
		// Always inserts a fresh row stamped with the current time; it does not look for an
		// existing row with the same code and city.
		values.put("update_time", System.currentTimeMillis());

		try {
			shuffleMapDB.beginTransaction();
			shuffleMapDB.insert("SaveStation", null, values);
			shuffleMapDB.setTransactionSuccessful();
			shuffleMapDB.endTransaction();
		} catch (SQLException e) {
			Log.e(TAG, "putFavorateInThisStation");
		} finally {
			if (shuffleMapDB != null) {
				shuffleMapDB.close();
			}
			IdLog.d(TAG, "putFavorateInThisStation " + info.getStation_code());
		}
	}

	public void updateFavorateInThisStation(Favorate info) {

		SQLiteDatabase shuffleMapDB = getWritableDatabase();
		ContentValues values = new ContentValues();
		String where = "station_code = ? and city = ?";
		String[] param = new String[]{info.getStation_code(), info.getCityText().substring(0, 5)};
		// Only update_time changes; every row matching the code and five-character city prefix
		// gets the same new timestamp, and zero matches is not an error.
		values.put("update_time", System.currentTimeMillis());

		try {
			shuffleMapDB.beginTransaction();
			shuffleMapDB.update("SaveStation", values, where, param);
			shuffleMapDB.setTransactionSuccessful();
			shuffleMapDB.endTransaction();
		} catch (SQLException e) {
			Log.e(TAG, "updateFavorateInThisStation");
		} finally {
			if (shuffleMapDB.inTransaction()) {
				shuffleMapDB.endTransaction();
			}
			if (shuffleMapDB != null) {
				shuffleMapDB.close();
			}
			IdLog.d(TAG, "updateFavorateInThisStation " + info.getStation_code());
		}
	}
}
