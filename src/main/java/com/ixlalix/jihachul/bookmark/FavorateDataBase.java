/*
 * Keeps subway bookmarks (stations, routes with or without a via station, and exits) for several
 * cities in one SQLite table, SaveStation. Callers add rows with the put methods, test them with
 * the has methods, read lists or counts, and remove them with the delete methods. Each stored row
 * carries a text sort key in update_time, which insert builds from getMaxOrderWithCity and
 * orderChangeBookmark can overwrite. Each public method opens the database and closes it before
 * returning. When a query in most of the list, lookup and count readers fails, they call onUpgrade
 * as if from version 2, which adds the v_station_code column.
 */
package com.ixlalix.jihachul.bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.StringUtil;

import java.util.ArrayList;

public class FavorateDataBase extends SQLiteOpenHelper {

	private final String TAG = "FavorateDataBase";
	/**
	 * Every kind of bookmark and every city share this one table. The type column tells them
	 * apart: 0 for a station, 1 for a route, 2 for a route with a via station and 3 for an exit,
	 * as written by the put methods.
	 */
	private final String table = "SaveStation";

	/**
	 * dbName is handed to SQLiteOpenHelper unchanged. Schema version 6 makes onUpgrade run for any
	 * file created with a lower version, though it only changes files below 3.
	 */
	public FavorateDataBase(Context context, String dbName) {
		super(context, dbName, null, 6);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.beginTransaction();
			// city is declared VARCHAR, so the number from makeCityNumber is stored as text, and
			// every query binds it back as text. Code columns a bookmark does not use hold the
			// string "0" rather than NULL, so the equality clauses in has and delete can match
			// them.
			StringBuilder sb = new StringBuilder("CREATE TABLE ");
			sb.append(table);
			sb.append(" (");
			sb.append("station_code").append(" VARCHAR, "); // 시작 역 코드
			sb.append("v_station_code").append(" VARCHAR, "); // 경유 역 코드
			sb.append("e_station_code").append(" VARCHAR, "); // 도착 역 코드
			sb.append("type").append(" int, ");
			sb.append("city").append(" VARCHAR, ");
			sb.append("update_time").append(" VARCHAR"); // 북마크 정렬 기준
			sb.append(");");
			db.execSQL(sb.toString());
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (android.database.SQLException ex) {
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// This also runs from the catch blocks of the readers with 2 and 3, so it must cope with a
		// table that already has the column. In that case the ALTER throws and the outer catch
		// only logs the error.
		try {
			Log.d("upgrade", "upgrage now version: " + oldVersion + ", upgrade version: " + newVersion);
			// Only databases older than version 3 need work, because onCreate already includes
			// v_station_code; no step runs for old versions 3 to 5. Rows that existed before the
			// ALTER get a NULL v_station_code, which is then set to the "0" placeholder used by has
			// and delete.
			if (oldVersion < 3) {
				db.beginTransaction();
				db.setVersion(newVersion);
				StringBuilder sb = new StringBuilder();
				sb.append("ALTER TABLE ");
				sb.append(table);
				sb.append(" ADD COLUMN v_station_code VARCHAR;");
				db.execSQL(sb.toString());
				db.execSQL("UPDATE " + table + " SET v_station_code = '0' WHERE v_station_code IS NULL;");
				db.setTransactionSuccessful();
				db.endTransaction();
			}
		} catch (Exception e) {
			Log.d("upgrade error", "upgrage error: " + e.getMessage());
		}
	}

	/**
	 * Returns true when the city has at least one type 0 row. Only the row count is used, so the
	 * column list does not change the result. A failed query prints the error and gives false.
	 */
	public boolean hasStationsFavorate(final String city) {
		SQLiteDatabase db = getWritableDatabase();
		String[] columns = { "station_code", "city", "update_time", "type" };
		String[] selectionArgs = { String.valueOf(makeCityNumber(city)), "0" };
		Cursor cursor = null;
		boolean hasResult = false;
		try {
			cursor = db.query(table, columns, "city = ? and type = ?", selectionArgs, null, null, null);
			if (cursor.getCount() > 0) {
				hasResult = true;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
		return hasResult;
	}
	
	/**
	 * Works the same way as hasStationsFavorate, but for type 3 exit rows.
	 */
	public boolean hasExitFavorate(final String city){
		SQLiteDatabase db = getWritableDatabase();
		String[] columns = { "station_code", "city", "update_time", "type" };
		String[] selectionArgs = { String.valueOf(makeCityNumber(city)), "3" };
		Cursor cursor = null;
		boolean hasResult = false;
		try {
			cursor = db.query(table, columns, "city = ? AND type = ?", selectionArgs, null, null, null);
			if (cursor.getCount() > 0) {
				hasResult = true;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
		return hasResult;
	}

	/**
	 * Counts routes of type 1 and type 2 together. The ordering does not affect the count.
	 */
	public boolean hasRoutesFavorate(final String city) {
		SQLiteDatabase db = getWritableDatabase();
		String[] columns = { "station_code", "city", "update_time", "type" };
		String[] selectionArgs = { String.valueOf(makeCityNumber(city)), "1", "2" };
		Cursor cursor = null;
		boolean hasResult = false;
		try {
			cursor = db.query(table, columns, "city = ? and (type = ? or type = ?)", selectionArgs, null, null, "type asc");
			if (cursor.getCount() > 0) {
				hasResult = true;

			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
		return hasResult;
	}

	/**
	 * Passes "0" for the via and end codes to match the row that putFavorateInThisStation writes.
	 */
	public boolean hasStationFavorite(final String station, final String city) {
		return has(station, "0", "0", city, 0);
	}

	public boolean hasRouteFavorate(final JihachulData station, final JihachulData eStation, final String city) {
		return has(station.getCode(), "0", eStation.getCode(), city, 1);
	}

	/**
	 * With no via station, this checks the type 1 form, which is how putFavorateInThisRoute stores
	 * a route whose via station is null.
	 */
	public boolean hasRouteFavorate(final JihachulData station, final JihachulData vStation, final JihachulData eStation, final String city) {
		if (vStation != null) {
			return has(station.getCode(), vStation.getCode(), eStation.getCode(), city, 2);
		} else {
			return has(station.getCode(), "0", eStation.getCode(), city, 1);
		}
	}
	
	/**
	 * The exit label is matched against station_code, where putFavorateInThisExitNumber stores it.
	 */
	public boolean hasExit(final String exitNumber, final String city){
		return has(exitNumber, "0", "0", city, 3);
	}

	/**
	 * Reads through getReadableDatabase and closes the database before returning. A query failure
	 * prints the error and gives false.
	 */
	private boolean has(final String station, final String vStation, final String eStation, final String city, final int type) {
		SQLiteDatabase db = getReadableDatabase();
		String[] columns = { "station_code", "e_station_code", "v_station_code", "city", "type" };
		// 정방향 또는 역방향 경로 모두 일치로 본다
		String[] selectionArgs = { station, vStation, eStation, eStation, vStation, station, String.valueOf(makeCityNumber(city)), String.valueOf(type) };
		Cursor cursor = null;
		boolean hasResult = false;
		try {
			db.beginTransaction();
			cursor = db.query(table, columns, "((station_code = ? and v_station_code = ? and e_station_code = ?) or (e_station_code = ? and v_station_code = ? and station_code = ?)) and city = ? and type = ?", selectionArgs, null, null,
					"type asc");
			if (db.inTransaction()) {
				if (cursor.getCount() > 0) {
					hasResult = true;
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.endTransaction();
		db.close();
		Log.d("SaveStation", "has " + hasResult + " success");
		return hasResult;
	}

	/**
	 * Returns at most row station bookmarks for the city in sort-key order. The result is null,
	 * not an empty list, when there are none. row is passed to the query as the LIMIT text.
	 */
	public ArrayList<Favorate> getStationsFavorateWithCity(final String city, final int row) {
		SQLiteDatabase db = getWritableDatabase();
		String[] columns = { "station_code", "v_station_code", "city", "update_time", "type", "update_time" };
		String[] selectionArgs = { String.valueOf(makeCityNumber(city)), "0" };
		Cursor cursor = null;
		String limit = String.valueOf(row);
		ArrayList<Favorate> results = null;
		try {
			cursor = db.query(table, columns, "city = ? and type = ?", selectionArgs, null, null, "update_time ASC", limit);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				results = new ArrayList<Favorate>();
				do {
					Favorate favorate = new Favorate();
					favorate.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
					favorate.setV_station_code(cursor.getString(cursor.getColumnIndexOrThrow("v_station_code")));
					favorate.setCityText(cursor.getString(cursor.getColumnIndexOrThrow("city")));
					favorate.update_time = cursor.getString(cursor.getColumnIndexOrThrow("update_time"));
					favorate.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
					favorate.update_time = cursor.getString(cursor.getColumnIndex("update_time"));
					results.add(favorate);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			// A failed query is treated as the old schema that lacks v_station_code, so onUpgrade
			// is run from 2 to 3 to add it. This call still returns whatever it built before the
			// failure.
			onUpgrade(getWritableDatabase(), 2, 3);
		}
		db.close();
		return results;
	}

	/**
	 * Types 1 and 2 take keys from one shared counter, so plain routes and via routes are ordered
	 * together by creation. This method also returns null when no routes match.
	 */
	public ArrayList<Favorate> getRoutesFavorateWithCity(final String city, final int row) {
		SQLiteDatabase db = getWritableDatabase();
		String[] columns = { "station_code", "city", "update_time", "type", "e_station_code", "v_station_code", "update_time" };
		String[] selectionArgs = { String.valueOf(makeCityNumber(city)), "1", "2" };
		Cursor cursor = null;
		String limit = String.valueOf(row);
		ArrayList<Favorate> results = null;
		try {
			cursor = db.query(table, columns, "city = ? and (type = ? or type = ?)", selectionArgs, null, null, "update_time ASC", limit);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				results = new ArrayList<Favorate>();
				do {
					Favorate favorate = new Favorate();
					favorate.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
					favorate.setCityText(cursor.getString(cursor.getColumnIndexOrThrow("city")));
					favorate.update_time = cursor.getString(cursor.getColumnIndexOrThrow("update_time"));
					favorate.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
					favorate.setV_station_code(cursor.getString(cursor.getColumnIndexOrThrow("v_station_code")));
					favorate.setE_station_code(cursor.getString(cursor.getColumnIndexOrThrow("e_station_code")));
					favorate.update_time = cursor.getString(cursor.getColumnIndex("update_time"));
					results.add(favorate);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			onUpgrade(getWritableDatabase(), 2, 3);
		}
		db.close();
		return results;
	}

	/**
	 * Checks for one exit label in the city. A failure runs the column upgrade and leaves the
	 * result false.
	 */
	public boolean getHasThisFavoriteExitNumber(final String city, final String exitNumber) {
		SQLiteDatabase db = getWritableDatabase();
		String[] columns = { "station_code" };
		String[] selectionArgs = { exitNumber , String.valueOf(makeCityNumber(city)), "3" };
		Cursor cursor = null;
		boolean hasResult = false;
		try {
			db.beginTransaction();
			cursor = db.query(table, columns, "station_code = ? and city = ? and type = ?", selectionArgs, null, null, null);
			db.setTransactionSuccessful();
			if (cursor.getCount() > 0) {
				hasResult = true;
			}
			cursor.close();
		} catch (Exception e) {
			onUpgrade(getWritableDatabase(), 2, 3);
		}
		db.endTransaction();
		db.close();
		return hasResult;
	}
	
	/**
	 * Returns the city's exit bookmarks, at most row of them, in sort-key order, or null when none
	 * match.
	 */
	public ArrayList<Favorate> getExitsFavorateWithCity(final String city, final int row){
		SQLiteDatabase db = getWritableDatabase();
		String[] columns = { "station_code", "city", "update_time", "type", "update_time" };
		String[] selectionArgs = { String.valueOf(makeCityNumber(city)), "3" };
		Cursor cursor = null;
		String limit = String.valueOf(row);
		ArrayList<Favorate> results = null;
		try {
			cursor = db.query(table, columns, "city = ? and type = ?", selectionArgs, null, null, "update_time ASC", limit);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				results = new ArrayList<Favorate>();
				do {
					Favorate favorate = new Favorate();
					favorate.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
					favorate.setCityText(cursor.getString(cursor.getColumnIndexOrThrow("city")));
					favorate.update_time = cursor.getString(cursor.getColumnIndexOrThrow("update_time"));
					favorate.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
					favorate.update_time = cursor.getString(cursor.getColumnIndex("update_time"));
					results.add(favorate);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			onUpgrade(getWritableDatabase(), 2, 3);
		}
		db.close();
		return results;
	}

	/**
	 * 북마크 전체 보기
	 */
	public ArrayList<Favorate> getAllFavorateWithCity(String city) {
		// Returns every bookmark of the city in sort-key order, so station keys (1xxx) come before
		// route keys (2xxx) and exit keys (3xxx). The list is empty rather than null when nothing
		// matches.
		SQLiteDatabase db = getWritableDatabase();
		String[] columns = { "station_code", "v_station_code", "e_station_code", "city", "update_time", "type" };
		String[] selectionArgs = { String.valueOf(makeCityNumber(city)) };
		Cursor cursor;
		ArrayList<Favorate> result = new ArrayList<Favorate>();
		try {
			cursor = db.query(table, columns, "city = ?", selectionArgs, null, null, "update_time ASC");
			if (cursor.moveToFirst()) {
				do {
					Favorate favorate = new Favorate();
					favorate.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
					favorate.setV_station_code(cursor.getString(cursor.getColumnIndexOrThrow("v_station_code")));
					// Codes that StringUtil.isValidString rejects are replaced with "0". The
					// returned object then carries the same placeholder that delete and
					// orderChangeBookmark compare against.
					if (StringUtil.isValidString(favorate.getV_station_code()) == false) {
						favorate.setV_station_code("0");
					}
					favorate.setE_station_code(cursor.getString(cursor.getColumnIndexOrThrow("e_station_code")));
					if (StringUtil.isValidString(favorate.getE_station_code()) == false) {
						favorate.setE_station_code("0");
					}
					favorate.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
					favorate.setCityText(cursor.getString(cursor.getColumnIndexOrThrow("city")));
					favorate.update_time = cursor.getString(cursor.getColumnIndexOrThrow("update_time"));
					result.add(favorate);
					Log.d(TAG, "type: " + favorate.getType() + ", code: " + favorate.getStation_code() + ", v_code: " + favorate.getV_station_code() + ", e_code: " + favorate.getE_station_code() + ", order: " + favorate.update_time);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			onUpgrade(getWritableDatabase(), 2, 3);
		}
		db.close();
		return result;
	}

	/**
	 * Finds the first bookmark of the city with these start and end codes, of any type or via
	 * code, lowest type first. If none matches, a newly constructed Favorate is returned, never
	 * null. v_station_code is not read into it.
	 */
	public Favorate getFavorateWithCity(final String city, final String station, final String eStation) {
		SQLiteDatabase db = getWritableDatabase();
		String[] columns = { "station_code", "city", "update_time", "type", "e_station_code" };
		String[] selectionArgs = { station, eStation, String.valueOf(makeCityNumber(city)) };
		Cursor cursor = null;
		Favorate favorate = new Favorate();
		try {
			cursor = db.query(table, columns, "station_code = ? and e_station_code = ? and city = ?", selectionArgs, null, null, "type asc");
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				favorate.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
				favorate.setE_station_code(cursor.getString(cursor.getColumnIndexOrThrow("e_station_code")));
				favorate.setCityText(cursor.getString(cursor.getColumnIndexOrThrow("city")));
				favorate.update_time = cursor.getString(cursor.getColumnIndexOrThrow("update_time"));
				favorate.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
			}
			cursor.close();
		} catch (Exception e) {
			onUpgrade(getWritableDatabase(), 2, 3);
		}
		db.close();
		return favorate;
	}

	public Favorate getFavorateWithCity(final String city, final JihachulData station, final JihachulData vStation, final JihachulData eStation) {
		SQLiteDatabase db = getWritableDatabase();
		String[] columns = { "station_code", "city", "update_time", "type", "e_station_code", "v_station_code" };
		String[] selectionArgs = null;
		// A null vStation is looked up as "0", the type 1 form. Type is not part of the filter, so
		// "type asc" lets the lowest-typed match fill the result.
		selectionArgs = new String[] { station.getCode(), vStation != null ? vStation.getCode() : "0", eStation.getCode(), String.valueOf(makeCityNumber(city)) };
		Cursor cursor = null;
		Favorate favorate = new Favorate();
		try {
			cursor = db.query(table, columns, "station_code = ? and v_station_code = ? and e_station_code = ? and city = ?", selectionArgs, null, null, "type asc");
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				favorate.setStation_code(cursor.getString(cursor.getColumnIndexOrThrow("station_code")));
				favorate.setV_station_code(cursor.getString(cursor.getColumnIndexOrThrow("v_station_code")));
				favorate.setE_station_code(cursor.getString(cursor.getColumnIndexOrThrow("e_station_code")));
				favorate.setCityText(cursor.getString(cursor.getColumnIndexOrThrow("city")));
				favorate.update_time = cursor.getString(cursor.getColumnIndexOrThrow("update_time"));
				favorate.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
			}
			cursor.close();
		} catch (Exception e) {
			onUpgrade(getWritableDatabase(), 2, 3);
		}
		db.close();
		return favorate;
	}

	/**
	 * A null station is ignored. A station is stored as type 0 with "0" for the via and end codes.
	 */
	public void putFavorateInThisStation(final JihachulData station, final String city) {
		if (station == null)
			return;
		insert(station.getCode(), "0", "0", 0, city);
	}

	public void putFavorateInThisRoute(final JihachulData station, final JihachulData eStation, final String city) {
		if (station == null || eStation == null)
			return;
		insert(station.getCode(), "0", eStation.getCode(), 1, city);
	}

	/**
	 * Without a via station, this stores the same type 1 row as the three-argument overload.
	 */
	public void putFavorateInThisRoute(final JihachulData station, final JihachulData vStation, final JihachulData eStation, final String city) {
		if (station == null || eStation == null)
			return;
		if (vStation != null) {
			insert(station.getCode(), vStation.getCode(), eStation.getCode(), 2, city);
		} else {
			insert(station.getCode(), "0", eStation.getCode(), 1, city);
		}
	}

	/**
	 * The exit label goes into station_code with "0" in both other code columns. No input is
	 * checked before the insert.
	 */
	public void putFavorateInThisExitNumber(final String character, final String city){
		insert(character, "0", "0", 3, city);
	}
	
	/**
	 * update_time is a text sort key, not a time. It is one group digit followed by the group's
	 * highest number in the city plus one, padded to three digits. Stations use 1, routes of type 1
	 * and 2 share one counter under 2, and exits use 3. For example, a city whose highest station
	 * key is "1002" gets "1003" for the next one. The column has text affinity, so ASC ordering compares strings and
	 * puts stations before routes before exits.
	 */
	private void insert(String station, String vStation, String eStation, int type, String city) {
		String updateTime;
		int count;
		// Types 1 and 2 both read the highest key across both types, so a plain route and a via
		// route in one city never share a key. For example, routes keyed "2001" and "2004" give
		// "2005" to the next route of either type.
		switch (type) {
		case 3: // by exit
			// The key is the highest number in the group plus one, so a delete does not make the
			// next insert repeat a key. Past 999 the number widens: a highest number of 999 gives
			// "31000", which sorts between "3100" and "3101".
			updateTime = String.format("3%03d", getMaxOrderWithCity(city, "type = 3") + 1);
			break;
		case 2: // by via route
			count = getMaxOrderWithCity(city, "type = 1 or type = 2");
			updateTime = String.format("2%03d", count + 1);
			break;
		case 1: // by route
			count = getMaxOrderWithCity(city, "type = 1 or type = 2");
			updateTime = String.format("2%03d", count + 1);
			break;
		case 0: // by station
			count = getMaxOrderWithCity(city, "type = 0");
			updateTime = String.format("1%03d", count + 1);
			break;
		// Any other type gets an empty key, which compares below every numbered key and so sorts
		// first under ASC.
		default:
			updateTime = "";
			break;
		}
		ContentValues values = new ContentValues();
		values.put("station_code", station);
		values.put("v_station_code", vStation);
		values.put("e_station_code", eStation);
		values.put("type", type);
		values.put("city", makeCityNumber(city));
		values.put("update_time", updateTime);
		// The key is computed first because getMaxOrderWithCity opens and closes the database on
		// its own. The database is then opened again for the insert.
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.beginTransaction();
			db.insert(table, null, values);
			db.setTransactionSuccessful();
			if (db.inTransaction()) {
				Log.d("SaveStation", "insert success");
			}
			db.endTransaction();
			Log.d("bookmark", values.toString());
		} catch (android.database.SQLException ex) {
			ex.printStackTrace();
		}
		db.close();
	}

	/**
	 * Deletes only the row whose via and end columns hold "0", the form putFavorateInThisStation
	 * writes.
	 */
	public void deleteFavoStoreStation(final String station, final String city) {
		delete(station, "0", "0", city, 0);
	}

	public void deleteFavoStoreRoute(final String station, final String eStation, final String city) {
		delete(station, "0", eStation, city, 1);
	}

	/**
	 * A via code that StringUtil.isValidString rejects is treated as no via station, so the type 1
	 * row is deleted.
	 */
	public void deleteFavoStoreRoute(final String station, final String vStation, final String eStation, String city) {
		if (StringUtil.isValidString(vStation)) {
			delete(station, vStation, eStation, city, 2);
		} else {
			delete(station, "0", eStation, city, 1);
		}
	}
	
	public void deleteFavoStoreExit(final String character, final String city){
		delete(character, "0", "0", city, 3);
	}

	/**
	 * Rows are matched on all five fields, so rows with the same codes but another type or city
	 * are kept. The city name is converted with makeCityNumber here.
	 */
	private void delete(String station, String vStation, String eStation, String city, int type) {
		SQLiteDatabase db = getWritableDatabase();
		String clause = "station_code = ? and v_station_code = ? and e_station_code = ? and city = ? and type = ?";
		String[] selectionArgs = { station, vStation, eStation, String.valueOf(makeCityNumber(city)), String.valueOf(type) };
		try {
			db.beginTransaction();
			db.delete(table, clause, selectionArgs);
			db.setTransactionSuccessful();
			IdLog.d("SaveStation", "delete success");
		} catch (SQLException e) {
			IdLog.e("Error", "sql db error", e);
		} finally {
			// Placed in finally so the transaction ends even when the delete throws. Because it
			// was not marked successful in that case, the delete is rolled back.
			db.endTransaction();
		}
		db.close();
	}

	public void reverseRouteBookmark(Favorate favorate) {
		favorate.reverseData();
		ContentValues values = new ContentValues();
		values.put("station_code", favorate.getStation_code());
		values.put("e_station_code", favorate.getE_station_code());
		// The where arguments take the Favorate's end code as station_code and its start code as
		// e_station_code. After reverseData, the row matched is therefore the one whose stored
		// start and end are the swap of the object's current codes.
		String[] args = { favorate.getE_station_code(), favorate.getV_station_code(), favorate.getStation_code() };
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			// Only station_code and e_station_code are written. v_station_code, city, type and
			// update_time stay as stored, and city and type are not part of the match.
			db.update(table, values, "station_code = ? and v_station_code = ? and e_station_code = ?", args);
			db.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			db.endTransaction();
		}
		db.close();
	}

	/**
	 * Rows are matched on all three codes, the city number and the type, so only this bookmark
	 * receives the sort key.
	 */
	public void orderChangeBookmark(Favorate favorate) {
		ContentValues values = new ContentValues();
		values.put("update_time", favorate.update_time);
		String clause = "station_code = ? and v_station_code = ? and e_station_code = ? and city = ? and type = ?";
		// getCityText holds the city column as the readers read it, which is the stored number as
		// text. It is therefore bound as-is, not passed through makeCityNumber.
		String[] args = { favorate.getStation_code(), favorate.getV_station_code(), favorate.getE_station_code(), favorate.getCityText(), String.valueOf(favorate.getType()) };
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		try {
			db.update(table, values, clause, args);
			db.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			db.endTransaction();
		}
		db.close();
	}

	/**
	 * 도시의 역 즐겨찾기 개수를 가지고 온다.
	 * 
	 * @return 역 즐겨찾기 개수
	 */
	public int getStationCountFavorateWithCity(String city) {
		// Returns 0 if the query fails.
		SQLiteDatabase db = getWritableDatabase();
		String[] columns = { "city", "type" };
		String[] selectionArgs = { String.valueOf(makeCityNumber(city)) };
		Cursor cursor;
		int longCount = 0;
		String clause = "city = ? and type = 0";
		try {
			cursor = db.query(table, columns, clause, selectionArgs, null, null, null);
			if (cursor.getCount() > 0) {
				longCount = cursor.getCount();
			}
			cursor.close();
		} catch (Exception e) {
			onUpgrade(getWritableDatabase(), 2, 3);
		}
		db.close();
		return longCount;
	}

	/**
	 * 도시의 경로 즐겨찾기 개수를 가지고 온다.
	 * 
	 * @return 경로 즐겨찾기 개수
	 */
	public int getRouteCountFavorateWithCity(String city) {
		// Routes of types 1 and 2 are counted together. Returns 0 on failure.
		SQLiteDatabase db = getWritableDatabase();
		String[] columns = { "city", "type" };
		String[] selectionArgs = { String.valueOf(makeCityNumber(city)) };
		Cursor cursor;
		int longCount = 0;
		String clause = "city = ? and (type = 1 or type = 2)";
		try {
			cursor = db.query(table, columns, clause, selectionArgs, null, null, null);
			if (cursor.getCount() > 0) {
				longCount = cursor.getCount();
			}
			cursor.close();
		} catch (Exception e) {
			onUpgrade(getWritableDatabase(), 2, 3);
		}
		db.close();
		return longCount;
	}
	
	/**
	 * Returns the highest numeric part of update_time among the city's rows that match typeClause.
	 * substr(update_time, 2) drops the group digit, so "2004" yields 4 and "31000" yields 1000.
	 * typeClause is placed into the SQL text, while the city is bound. A failed query returns 0.
	 */
	private int getMaxOrderWithCity(String city, String typeClause) {
		SQLiteDatabase db = getWritableDatabase();
		String[] selectionArgs = { String.valueOf(makeCityNumber(city)) };
		int max = 0;
		try {
			Cursor cursor = db.rawQuery("SELECT MAX(CAST(substr(update_time, 2) AS INTEGER)) FROM " + table + " WHERE city = ? and (" + typeClause + ")", selectionArgs);
			if (cursor.moveToFirst()) {
				max = cursor.getInt(0);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
		return max;
	}

	/**
	 * Counts the city's type 3 exit bookmarks by the number of rows the cursor holds. It returns 0
	 * on failure, after running the column upgrade.
	 */
	public int getExitCountFavorateWithCity(String city) {
		SQLiteDatabase db = getWritableDatabase();
		String[] columns = { "city", "type" };
		String[] selectionArgs = { String.valueOf(makeCityNumber(city)) };
		Cursor cursor;
		int longCount = 0;
		String clause = "city = ? and type = 3";
		try {
			cursor = db.query(table, columns, clause, selectionArgs, null, null, null);
			if (cursor.getCount() > 0) {
				longCount = cursor.getCount();
			}
			cursor.close();
		} catch (Exception e) {
			onUpgrade(getWritableDatabase(), 2, 3);
		}
		db.close();
		return longCount;
	}

	/**
	 * Drops the table for all cities and rebuilds it through onCreate. The begin and end inside
	 * onCreate nest within this transaction.
	 */
	public void removeAll() {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		db.execSQL("drop table SaveStation");
		onCreate(db);
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}

	/**
	 * Maps a city string to its stored number by testing substrings in the listed order, so the
	 * first name found wins. For example, "daegu" gives 2. Text containing none of the names maps
	 * to 0, and a null city throws NullPointerException.
	 */
	private int makeCityNumber(String city) {
		if(city.contains("busan")){
			return 1;
		} else if(city.contains("daegu")) {
			return 2;
		} else if(city.contains("daejeon")) {
			return 3;
		} else if(city.contains("gwangju")) {
			return 4;
		}
		return 0;
	}

}
