/*
 * Reads station records from a per-city SQLite file through SQLiteOpenHelper and turns each row of
 * the ZJihachul table into a JihachulData object. Stations can be looked up by exact name, by name
 * plus line, by code, by a prefix search over several language columns, by a map-pixel window, or
 * by a latitude/longitude radius. One further method reads exit-door text from the ZInformation
 * table. Every lookup gets its own handle from getSQLiteDatabase and closes it before returning,
 * so no connection is held between calls. The map-point lookup is the only one that answers
 * through the OnGetZModeData callback instead of a return value, and it first divides its input by
 * the shared gop scale.
 */
package com.ixlalix.jihachul.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.util.IdLog;

import java.util.ArrayList;

/**
 * The helper is declared at schema version 6, so when an existing file reports a lower version,
 * the first open runs onUpgrade on it before any query.
 */
public class ZModeDataBase_Store extends SQLiteOpenHelper {
	public final static String TAG = "ZModeDataBase_Store";
	/**
	 * city is stored as passed in; save_name holds the file name produced by CheckDB, which the
	 * fallback open in getSQLiteDatabase uses to find the file on disk.
	 */
	private String city, save_name;
	private Context mContext;
	/**
	 * Divisor that converts an incoming map point to the stored Zpointx/Zpointy scale; with the
	 * default 0.75, a tap at 300 becomes 400.
	 */
	public float gop=0.75f;
	/**
	 * Receiver for getPointForJihachulStation, which calls it without a null check, so
	 * setOnGetZModeData must be called before that method.
	 */
	private OnGetZModeData myCallBack;
	interface OnGetZModeData{
		void onGetZModeDataGetPoint(ArrayList<JihachulData> val);
	}
	public void setOnGetZModeData(OnGetZModeData pCallBack)
    {
		myCallBack = pCallBack;
    }
	public ZModeDataBase_Store(Context context, String city) {
		// The file name is computed by the static CheckDB because the super call must come first,
		// before any field is set; save_name is filled with the same value afterwards.
		super(context, CheckDB(context, city), null, 6);

		Log.d(TAG, "ZModeDataBase_Store");
		this.city = city;
		this.mContext = context;
		save_name = CheckDB(context, city);

		// Opening and closing a writable handle here makes the helper run onCreate or onUpgrade
		// now rather than on the first query. Any failure is swallowed, so construction itself
		// does not throw from this step, and later reads can still fall back to opening the file
		// directly.
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			db.close();
		} catch(Exception e) {       	
		}      
	}

	
	/**
	 * Cuts the name at the first underscore and appends ".zdb", so "abc_2" becomes "abc.zdb". A
	 * name without an underscore is returned unchanged, with no extension added. pCityName must
	 * not be null, because contains is called on it.
	 */
	public static String CheckDB(Context context, String pCityName) {
		String rtnStr = pCityName;
        if(pCityName.contains("_")) {
			rtnStr = pCityName.substring(0, pCityName.indexOf("_"));
			rtnStr += ".zdb";
		}
        return rtnStr;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(TAG, "onCreate");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG, "onUpgrade");

		// For files older than version 6, adds Zname_cn, Zname_tw, Zline_cn and Zline_tw. All four
		// statements share one try, so the first failing ALTER skips the rest; the error is
		// printed and onUpgrade still returns normally, which lets the helper record version 6.
		if(oldVersion < 6) {
            String sql = "ALTER TABLE ZJihachul ADD COlUMN Zname_cn varchar";
            try {
            	db.execSQL(sql);
            	db.execSQL("ALTER TABLE ZJihachul ADD COlUMN Zname_tw varchar");
            	db.execSQL("ALTER TABLE ZJihachul ADD COlUMN Zline_cn varchar");
            	db.execSQL("ALTER TABLE ZJihachul ADD COlUMN Zline_tw varchar");

            } catch(Exception e) {
            	e.printStackTrace();
            }
		}
	}

	/**
	 * Prefers the helper's readable handle. If that throws, it opens the file at the save_name
	 * path read-write directly, and an exception from that second open reaches the caller. Callers
	 * own the returned handle and close it themselves.
	 */
	private SQLiteDatabase getSQLiteDatabase() {
		SQLiteDatabase rtnVal;
		try{
			rtnVal = this.getReadableDatabase();
		}catch(Exception e){
			rtnVal =SQLiteDatabase.openDatabase(mContext.getDatabasePath(save_name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		}

		return rtnVal;
	}
	/**
	 * Affects only later getPointForJihachulStation calls. A value of zero makes the division
	 * there produce infinite or NaN bounds.
	 */
	public void setGop(float gop){
		this.gop = gop;
	}

	/**
	 * Matches Zname by equality, not LIKE, and returns every such row sorted by Zcode. The list is
	 * empty when nothing matches or when the query throws.
	 */
	public ArrayList<JihachulData> getStationListLikeName(String $stationName) {
		SQLiteDatabase mDatabase = getSQLiteDatabase();
		String[] columns = { "Zname", "Zsub_names", "Zname_en", "Zname_jp", "Zname_cn", "Zname_tw", "Zcode", "Zreal_code", "Zline", "Zpointx", "Zpointy", "Zlatitude", "Zlongitude", "Zline_en", "Zline_jp", "Zline_cn", "Zline_tw", "Zstcode", "Zlncode"};
		ArrayList<JihachulData> rtnArr = new ArrayList<>();
		try {
			Cursor cursor = mDatabase.query("ZJihachul", columns, "Zname = ?", new String[]{$stationName}, null, null, "Zcode" + " ASC");
			IdLog.d("ZJihachul", "count " + cursor.getCount());
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				JihachulData jihachulData;
				do {
					jihachulData = new JihachulData();
					jihachulData.setCode(cursor.getString(cursor.getColumnIndexOrThrow("Zcode")));
					jihachulData.setReal_code(cursor.getString(cursor.getColumnIndexOrThrow("Zreal_code")));
					jihachulData.setName(cursor.getString(cursor.getColumnIndexOrThrow("Zname")));
					jihachulData.setName_en(cursor.getString(cursor.getColumnIndexOrThrow("Zname_en")));
					jihachulData.setName_jp(cursor.getString(cursor.getColumnIndexOrThrow("Zname_jp")));
					jihachulData.setName_cn(cursor.getString(cursor.getColumnIndexOrThrow("Zname_cn")));
					jihachulData.setName_tw(cursor.getString(cursor.getColumnIndexOrThrow("Zname_tw")));
					jihachulData.setSubName(cursor.getString(cursor.getColumnIndexOrThrow("Zsub_names")));
					jihachulData.setLine(cursor.getString(cursor.getColumnIndexOrThrow("Zline")));
					jihachulData.setLine_en(cursor.getString(cursor.getColumnIndexOrThrow("Zline_en")));
					jihachulData.setLine_jp(cursor.getString(cursor.getColumnIndexOrThrow("Zline_jp")));
					jihachulData.setLine_cn(cursor.getString(cursor.getColumnIndexOrThrow("Zline_cn")));
					jihachulData.setLine_tw(cursor.getString(cursor.getColumnIndexOrThrow("Zline_tw")));
					jihachulData.setPointX(cursor.getFloat(cursor.getColumnIndexOrThrow("Zpointx")));
					jihachulData.setPointY(cursor.getFloat(cursor.getColumnIndexOrThrow("Zpointy")));
					jihachulData.setLatitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Zlatitude")));
					jihachulData.setLongitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Zlongitude")));
					jihachulData.setStcode(cursor.getString(cursor.getColumnIndexOrThrow("Zstcode")));
					jihachulData.setLncode(cursor.getString(cursor.getColumnIndexOrThrow("Zlncode")));
					rtnArr.add(jihachulData);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			mDatabase.close();
		}

		return rtnArr;
	}


	/**
	 * Returns true only when some row has Zcode equal to the given code with "|1" appended; for
	 * example, "A10" checks for "A10|1". Any query error leaves the result false.
	 */
	public boolean isRapidTrain(String $stationCode){
		SQLiteDatabase mDatabase = getSQLiteDatabase();
		String[] columns = { "Zcode" };

		boolean ret_val = false;
		try {
			Cursor cursor = mDatabase.query("ZJihachul", columns, "Zcode = ?", new String[]{$stationCode + "|1"}, null, null, "Zcode" + " ASC");
			if (cursor.getCount() > 0) {
				ret_val = true;
			}
			cursor.close();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			mDatabase.close();
		}
		return ret_val;
	}

	/**
	 * Scales the point by gop and selects rows inside a 20-unit square with open bounds. With gop
	 * 0.75 and a point (300, 150), the point becomes (400, 200), and rows are kept when Zpointx
	 * lies in (390, 410) and Zpointy lies in (190, 210). The result list reaches the callback even
	 * when it is empty or the query failed.
	 */
	public void getPointForJihachulStation(float x, float y)
    {
		IdLog.d(TAG, "x " + x + ", y " + y);
		SQLiteDatabase mDatabase = getSQLiteDatabase();
        String [] str = new String[4];
		x = x/gop;
		y = y/gop;
		String[] columns = { "Zname", "Zsub_names", "Zname_en", "Zname_jp", "Zname_cn", "Zname_tw", "Zcode", "Zreal_code", "Zline", "Zpointx", "Zpointy", "Zlatitude", "Zlongitude", "Zline_en", "Zline_jp", "Zline_cn", "Zline_tw", "Zstcode", "Zlncode"};

		str[0] = Float.toString(x-10);
		str[1] = Float.toString(x+10);
		str[2] = Float.toString(y-10);
		str[3] = Float.toString(y+10);

		ArrayList<JihachulData> rtnArr = new ArrayList<>();
		try {
			Cursor cursor = mDatabase.query("ZJihachul", columns, "Zpointx > ? and Zpointx < ? and Zpointy > ?  and Zpointy < ?", str, null, null, "Zcode ASC");
			if (cursor.moveToFirst()) {
				JihachulData jihachulData;
				do {
					jihachulData = new JihachulData();
					jihachulData.setCode(cursor.getString(cursor.getColumnIndexOrThrow("Zcode")));
					jihachulData.setReal_code(cursor.getString(cursor.getColumnIndexOrThrow("Zreal_code")));
					jihachulData.setName(cursor.getString(cursor.getColumnIndexOrThrow("Zname")));
					jihachulData.setName_en(cursor.getString(cursor.getColumnIndexOrThrow("Zname_en")));
					jihachulData.setName_jp(cursor.getString(cursor.getColumnIndexOrThrow("Zname_jp")));
					jihachulData.setName_cn(cursor.getString(cursor.getColumnIndexOrThrow("Zname_cn")));
					jihachulData.setName_tw(cursor.getString(cursor.getColumnIndexOrThrow("Zname_tw")));
					jihachulData.setSubName(cursor.getString(cursor.getColumnIndexOrThrow("Zsub_names")));
					jihachulData.setLine(cursor.getString(cursor.getColumnIndexOrThrow("Zline")));
					jihachulData.setLine_en(cursor.getString(cursor.getColumnIndexOrThrow("Zline_en")));
					jihachulData.setLine_jp(cursor.getString(cursor.getColumnIndexOrThrow("Zline_jp")));
					jihachulData.setLine_cn(cursor.getString(cursor.getColumnIndexOrThrow("Zline_cn")));
					jihachulData.setLine_tw(cursor.getString(cursor.getColumnIndexOrThrow("Zline_tw")));
					jihachulData.setPointX(cursor.getFloat(cursor.getColumnIndexOrThrow("Zpointx")));
					jihachulData.setPointY(cursor.getFloat(cursor.getColumnIndexOrThrow("Zpointy")));
					jihachulData.setLatitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Zlatitude")));
					jihachulData.setLongitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Zlongitude")));
					jihachulData.setStcode(cursor.getString(cursor.getColumnIndexOrThrow("Zstcode")));
					jihachulData.setLncode(cursor.getString(cursor.getColumnIndexOrThrow("Zlncode")));
					IdLog.d("ZJihachul", jihachulData.toString());
					rtnArr.add(jihachulData);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(mDatabase != null) mDatabase.close();
		}
		// Called after the handle is closed, on the caller's thread, so the receiver must not
		// expect the database to be open.
		myCallBack.onGetZModeDataGetPoint(rtnArr);
    }
	
	public JihachulData getJihachulForStationName(String $stationName, String $lineName)
    {
		IdLog.i(TAG, "station : " + $stationName + ", line : "+$lineName);
		SQLiteDatabase mDatabase = getSQLiteDatabase();
		JihachulData jihachuldata = null;

		// Removes everything from the first " 급행" onward, so "L 급행" is looked up as line "L". Line
		// names without that text are used unchanged.
		String restr = $lineName;
		String line = $lineName;
		if(restr.contains(" 급행")){
			line = restr.substring(0, restr.indexOf(" 급행"));
		}
		String[] columns = { "Zname", "Zsub_names", "Zname_en", "Zname_jp", "Zname_cn", "Zname_tw", "Zcode", "Zreal_code", "Zline", "Zpointx", "Zpointy", "Zlatitude", "Zlongitude", "Zline_en", "Zline_jp", "Zline_cn", "Zline_tw", "Zstcode", "Zlncode"};
		String whereClause = "Zname = ? and Zline = ?";
		String whereArgs[] = {$stationName, line};

		// Only the first matching row is read, and the result stays null when no row matches. Only
		// IllegalArgumentException, which getColumnIndexOrThrow raises for a missing column, is
		// caught; any other query error propagates after finally closes the handle.
		try {
			Cursor cursor = mDatabase.query("ZJihachul", columns, whereClause, whereArgs, null, null, null);
			if (cursor.moveToFirst()) {
				jihachuldata = new JihachulData();
				jihachuldata.setCode(cursor.getString(cursor.getColumnIndexOrThrow("Zcode")));
				jihachuldata.setReal_code(cursor.getString(cursor.getColumnIndexOrThrow("Zreal_code")));
				jihachuldata.setName(cursor.getString(cursor.getColumnIndexOrThrow("Zname")));
				jihachuldata.setName_en(cursor.getString(cursor.getColumnIndexOrThrow("Zname_en")));
				jihachuldata.setName_jp(cursor.getString(cursor.getColumnIndexOrThrow("Zname_jp")));
				jihachuldata.setName_cn(cursor.getString(cursor.getColumnIndexOrThrow("Zname_cn")));
				jihachuldata.setName_tw(cursor.getString(cursor.getColumnIndexOrThrow("Zname_tw")));
				jihachuldata.setSubName(cursor.getString(cursor.getColumnIndexOrThrow("Zsub_names")));
				jihachuldata.setLine(cursor.getString(cursor.getColumnIndexOrThrow("Zline")));
				jihachuldata.setLine_en(cursor.getString(cursor.getColumnIndexOrThrow("Zline_en")));
				jihachuldata.setLine_jp(cursor.getString(cursor.getColumnIndexOrThrow("Zline_jp")));
				jihachuldata.setLine_cn(cursor.getString(cursor.getColumnIndexOrThrow("Zline_cn")));
				jihachuldata.setLine_tw(cursor.getString(cursor.getColumnIndexOrThrow("Zline_tw")));
				jihachuldata.setPointX(cursor.getFloat(cursor.getColumnIndexOrThrow("Zpointx")));
				jihachuldata.setPointY(cursor.getFloat(cursor.getColumnIndexOrThrow("Zpointy")));
				jihachuldata.setLatitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Zlatitude")));
				jihachuldata.setLongitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Zlongitude")));
				jihachuldata.setStcode(cursor.getString(cursor.getColumnIndexOrThrow("Zstcode")));
				jihachuldata.setLncode(cursor.getString(cursor.getColumnIndexOrThrow("Zlncode")));
			}
			cursor.close();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} finally {
			if(mDatabase != null) {
				mDatabase.close();
			}
		}
		return jihachuldata;
    }
	
	
	
	/**
	 * A null code returns null before any handle is opened. Any other code always gets a non-null
	 * object, which stays unfilled when no row matches or the query fails, so callers have to
	 * check its fields rather than test for null.
	 */
	public JihachulData getJihachulForStationCode(String $stationCode)
    {
        SQLiteDatabase mDatabase;
		if ($stationCode == null)
			return null;
        mDatabase = getSQLiteDatabase();
        JihachulData jihachuldata = new JihachulData();
		String[] columns = { "Zname", "Zsub_names", "Zname_en", "Zname_jp", "Zname_cn", "Zname_tw", "Zcode", "Zreal_code", "Zline", "Zpointx", "Zpointy", "Zlatitude", "Zlongitude", "Zline_en", "Zline_jp", "Zline_cn", "Zline_tw", "Zstcode", "Zlncode"};
		String whereClause = "Zcode = ?";
		String whereArgs[] = {$stationCode};

		try {
			Cursor cursor = mDatabase.query("ZJihachul", columns, whereClause, whereArgs, null, null, null, "1");
			// The move result is ignored; the getCount check then guards the reads, so an empty
			// cursor leaves the object unfilled.
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				jihachuldata.setCode(cursor.getString(cursor.getColumnIndexOrThrow("Zcode")));
				jihachuldata.setReal_code(cursor.getString(cursor.getColumnIndexOrThrow("Zreal_code")));
				jihachuldata.setName(cursor.getString(cursor.getColumnIndexOrThrow("Zname")));
				jihachuldata.setName_en(cursor.getString(cursor.getColumnIndexOrThrow("Zname_en")));
				jihachuldata.setName_jp(cursor.getString(cursor.getColumnIndexOrThrow("Zname_jp")));
				jihachuldata.setName_cn(cursor.getString(cursor.getColumnIndexOrThrow("Zname_cn")));
				jihachuldata.setName_tw(cursor.getString(cursor.getColumnIndexOrThrow("Zname_tw")));
				jihachuldata.setSubName(cursor.getString(cursor.getColumnIndexOrThrow("Zsub_names")));
				jihachuldata.setLine(cursor.getString(cursor.getColumnIndexOrThrow("Zline")));
				jihachuldata.setLine_en(cursor.getString(cursor.getColumnIndexOrThrow("Zline_en")));
				jihachuldata.setLine_jp(cursor.getString(cursor.getColumnIndexOrThrow("Zline_jp")));
				jihachuldata.setLine_cn(cursor.getString(cursor.getColumnIndexOrThrow("Zline_cn")));
				jihachuldata.setLine_tw(cursor.getString(cursor.getColumnIndexOrThrow("Zline_tw")));
				jihachuldata.setPointX(cursor.getFloat(cursor.getColumnIndexOrThrow("Zpointx")));
				jihachuldata.setPointY(cursor.getFloat(cursor.getColumnIndexOrThrow("Zpointy")));
				jihachuldata.setLatitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Zlatitude")));
				jihachuldata.setLongitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Zlongitude")));
				jihachuldata.setStcode(cursor.getString(cursor.getColumnIndexOrThrow("Zstcode")));
				jihachuldata.setLncode(cursor.getString(cursor.getColumnIndexOrThrow("Zlncode")));

			}

			cursor.close();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(mDatabase != null) mDatabase.close();
		}

		return jihachuldata;
    }
	
	
	/**
	 * Clears the caller's list and refills it with rows where any of eight columns starts with the
	 * input. Because the input goes through LIKE, "%" or "_" typed by a user act as wildcards.
	 * Rows whose Zcode ends in "|1", the ones isRapidTrain looks for, are excluded.
	 */
	public void getJihachulForSearchStationName(String $stationName, ArrayList<JihachulData> mArrayList, String order) {
        mArrayList.clear();
        JihachulData jihachulData;
		SQLiteDatabase mDatabase = getSQLiteDatabase();
		String sql = "select * from ZJihachul where (Zname like ? or Zchosung like ? or Zname_en like ? or Zname_jp like ? or Zname_cn like ? or Zname_tw like ? or Zreal_code like ? or Zsub_names like ?)";
		String likeArg = $stationName + "%";
		String[] sqlArgs = {likeArg, likeArg, likeArg, likeArg, likeArg, likeArg, likeArg, likeArg};
		sql += " and Zcode not like \"%|1\"";
        // The order key picks the secondary sort column after Zcode: k, j, e, c or t. Any other
        // key adds no ORDER BY, so row order is left to SQLite, and a null key throws
        // NullPointerException from the string switch.
        switch (order) {
            case "k":
				sql += " order by Zcode ASC, Zname ASC";
                break;
            case "j":
				sql += " order by Zcode ASC, Zname_jp ASC";
                break;
            case "e":
				sql += " order by Zcode ASC, Zname_en ASC";
                break;
            case "c":
				sql += " order by Zcode ASC, Zname_cn ASC";
                break;
            case "t":
				sql += " order by Zcode ASC, Zname_tw ASC";
                break;
        }
		// If an exception occurs partway through, the list keeps the rows added before it.
		try {
			Cursor cursor = mDatabase.rawQuery(sql, sqlArgs);
			IdLog.d(TAG, "역 검색결과 " + cursor.getCount() + "개");
			if (cursor.moveToFirst()) {
				do {
					jihachulData = new JihachulData();
					jihachulData.setCode(cursor.getString(cursor.getColumnIndexOrThrow("Zcode")));
					jihachulData.setReal_code(cursor.getString(cursor.getColumnIndexOrThrow("Zreal_code")));
					jihachulData.setName(cursor.getString(cursor.getColumnIndexOrThrow("Zname")));
					jihachulData.setName_en(cursor.getString(cursor.getColumnIndexOrThrow("Zname_en")));
					jihachulData.setName_jp(cursor.getString(cursor.getColumnIndexOrThrow("Zname_jp")));
					jihachulData.setName_cn(cursor.getString(cursor.getColumnIndexOrThrow("Zname_cn")));
					jihachulData.setName_tw(cursor.getString(cursor.getColumnIndexOrThrow("Zname_tw")));
					jihachulData.setSubName(cursor.getString(cursor.getColumnIndexOrThrow("Zsub_names")));
					jihachulData.setLine(cursor.getString(cursor.getColumnIndexOrThrow("Zline")));
					jihachulData.setLine_en(cursor.getString(cursor.getColumnIndexOrThrow("Zline_en")));
					jihachulData.setLine_jp(cursor.getString(cursor.getColumnIndexOrThrow("Zline_jp")));
					jihachulData.setLine_cn(cursor.getString(cursor.getColumnIndexOrThrow("Zline_cn")));
					jihachulData.setLine_tw(cursor.getString(cursor.getColumnIndexOrThrow("Zline_tw")));
					jihachulData.setPointX(cursor.getFloat(cursor.getColumnIndexOrThrow("Zpointx")));
					jihachulData.setPointY(cursor.getFloat(cursor.getColumnIndexOrThrow("Zpointy")));
					jihachulData.setLatitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Zlatitude")));
					jihachulData.setLongitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Zlongitude")));
					jihachulData.setStcode(cursor.getString(cursor.getColumnIndexOrThrow("Zstcode")));
					jihachulData.setLncode(cursor.getString(cursor.getColumnIndexOrThrow("Zlncode")));
					mArrayList.add(jihachulData);
				} while (cursor.moveToNext());
			} cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
            if(mDatabase != null) {
				mDatabase.close();
            }
		}
    }

	
	/**
	 * Performs the same prefix search as getJihachulForSearchStationName, with the same order keys
	 * and list handling. It additionally drops rows whose Zcode starts with "U" or "Y", so only
	 * the remaining codes are offered for the realtime feature.
	 */
	public void getJihachulDataListForRealtime(String $stationName, ArrayList<JihachulData> mArrayList, String order) {
        mArrayList.clear();
        JihachulData jihachulData;
		SQLiteDatabase mDatabase = getSQLiteDatabase();
		String sql = "select * from ZJihachul where (Zname like ? or Zchosung like ? or Zname_en like ? or Zname_jp like ? or Zname_cn like ? or Zname_tw like ? or Zreal_code like ? or Zsub_names like ?)";
		String likeArg = $stationName + "%";
		String[] sqlArgs = {likeArg, likeArg, likeArg, likeArg, likeArg, likeArg, likeArg, likeArg};
		sql += " and Zcode not like \"%|1\" AND Zcode NOT LIKE \"U%\" AND Zcode NOT LIKE \"Y%\"";
        switch (order) {
            case "k":
				sql += " order by Zcode ASC, Zname ASC";
                break;
            case "j":
				sql += " order by Zcode ASC, Zname_jp ASC";
                break;
            case "e":
				sql += " order by Zcode ASC, Zname_en ASC";
                break;
            case "c":
				sql += " order by Zcode ASC, Zname_cn ASC";
                break;
            case "t":
				sql += " order by Zcode ASC, Zname_tw ASC";
                break;
        }
		try {
			Cursor cursor = mDatabase.rawQuery(sql, sqlArgs);
			IdLog.d(TAG, "실시간 정보 가능 역 검색결과 " + cursor.getCount() + "개");
			if (cursor.moveToFirst()) {
				do {
					jihachulData = new JihachulData();
					jihachulData.setCode(cursor.getString(cursor.getColumnIndexOrThrow("Zcode")));
					jihachulData.setReal_code(cursor.getString(cursor.getColumnIndexOrThrow("Zreal_code")));
					jihachulData.setName(cursor.getString(cursor.getColumnIndexOrThrow("Zname")));
					jihachulData.setName_en(cursor.getString(cursor.getColumnIndexOrThrow("Zname_en")));
					jihachulData.setName_jp(cursor.getString(cursor.getColumnIndexOrThrow("Zname_jp")));
					jihachulData.setName_cn(cursor.getString(cursor.getColumnIndexOrThrow("Zname_cn")));
					jihachulData.setName_tw(cursor.getString(cursor.getColumnIndexOrThrow("Zname_tw")));
					jihachulData.setSubName(cursor.getString(cursor.getColumnIndexOrThrow("Zsub_names")));
					jihachulData.setLine(cursor.getString(cursor.getColumnIndexOrThrow("Zline")));
					jihachulData.setLine_en(cursor.getString(cursor.getColumnIndexOrThrow("Zline_en")));
					jihachulData.setLine_jp(cursor.getString(cursor.getColumnIndexOrThrow("Zline_jp")));
					jihachulData.setLine_cn(cursor.getString(cursor.getColumnIndexOrThrow("Zline_cn")));
					jihachulData.setLine_tw(cursor.getString(cursor.getColumnIndexOrThrow("Zline_tw")));
					jihachulData.setPointX(cursor.getFloat(cursor.getColumnIndexOrThrow("Zpointx")));
					jihachulData.setPointY(cursor.getFloat(cursor.getColumnIndexOrThrow("Zpointy")));
					jihachulData.setLatitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Zlatitude")));
					jihachulData.setLongitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Zlongitude")));
					jihachulData.setStcode(cursor.getString(cursor.getColumnIndexOrThrow("Zstcode")));
					jihachulData.setLncode(cursor.getString(cursor.getColumnIndexOrThrow("Zlncode")));
					mArrayList.add(jihachulData);
				} while (cursor.moveToNext());
			} cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
            if(mDatabase != null) {
				mDatabase.close();
            }
		}
    }

	/**
	 * Radius in metres that each candidate's computed distance dC must stay under.
	 */
	private final static double dis = 1500;
	public ArrayList<JihachulData> getJihachulArrayForGeoCode(double latitude, double longitude){	// 현재위치에서 반경 dis(m) 미터내에 포함되는 역 리스트 불러오기.
		ArrayList<JihachulData> rtnArr = new ArrayList<>();
		SQLiteDatabase mDatabase = getSQLiteDatabase();
		String[] columns = new String[]{ "Zname", "Zsub_names", "Zname_en", "Zname_jp", "Zname_cn", "Zname_tw", "Zcode", "Zreal_code", "Zline", "Zpointx", "Zpointy", "Zlatitude", "Zlongitude", "Zline_en", "Zline_jp", "Zline_cn", "Zline_tw", "Zstcode", "Zlncode"};
		// The SQL range on Zlatitude and Zlongitude only pre-filters candidates into a box around
		// the position; the metre distance computed per row below decides which rows are returned.
		String[] str = new String[]{Double.toString(latitude - 0.013488520868122578), Double.toString(latitude + 0.013488520868122578), Double.toString(longitude - 0.017585977911949158), Double.toString(longitude + 0.017585977911949158)};	// 약 1.5km 반경.
		Cursor cursor = mDatabase.query("ZJihachul", columns, "Zlatitude > ? and Zlatitude < ? and Zlongitude > ?  and Zlongitude < ?", str, null, null, "Zlatitude ASC");

		if (cursor.moveToFirst()) {
			JihachulData jihachulData;
			do {
				jihachulData = new JihachulData();
				jihachulData.setCode(cursor.getString(cursor.getColumnIndexOrThrow("Zcode")));
				jihachulData.setReal_code(cursor.getString(cursor.getColumnIndexOrThrow("Zreal_code")));
				jihachulData.setName(cursor.getString(cursor.getColumnIndexOrThrow("Zname")));
				jihachulData.setName_en(cursor.getString(cursor.getColumnIndexOrThrow("Zname_en")));
				jihachulData.setName_jp(cursor.getString(cursor.getColumnIndexOrThrow("Zname_jp")));
				jihachulData.setName_cn(cursor.getString(cursor.getColumnIndexOrThrow("Zname_cn")));
				jihachulData.setName_tw(cursor.getString(cursor.getColumnIndexOrThrow("Zname_tw")));
				jihachulData.setSubName(cursor.getString(cursor.getColumnIndexOrThrow("Zsub_names")));
				jihachulData.setLine(cursor.getString(cursor.getColumnIndexOrThrow("Zline")));
				jihachulData.setLine_en(cursor.getString(cursor.getColumnIndexOrThrow("Zline_en")));
				jihachulData.setLine_jp(cursor.getString(cursor.getColumnIndexOrThrow("Zline_jp")));
				jihachulData.setLine_cn(cursor.getString(cursor.getColumnIndexOrThrow("Zline_cn")));
				jihachulData.setLine_tw(cursor.getString(cursor.getColumnIndexOrThrow("Zline_tw")));
				jihachulData.setPointX(cursor.getFloat(cursor.getColumnIndexOrThrow("Zpointx")));
				jihachulData.setPointY(cursor.getFloat(cursor.getColumnIndexOrThrow("Zpointy")));
				jihachulData.setLatitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Zlatitude")));
				jihachulData.setLongitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Zlongitude")));
				jihachulData.setStcode(cursor.getString(cursor.getColumnIndexOrThrow("Zstcode")));
				jihachulData.setLncode(cursor.getString(cursor.getColumnIndexOrThrow("Zlncode")));

				// 위도/경도 1도당 마일 수 * 마일당 미터로 거리(m) 환산
				double dX = (latitude - jihachulData.getLatitude()) * 69.1f * 1609.344f;
				double dY = (longitude - jihachulData.getLongitude()) * 53.0 * 1609.344f;
				double dC = Math.sqrt(dX*dX+dY*dY);
	            
				// The test is strict, so a station exactly 1500 m away is left out. The result
				// keeps the Zlatitude ascending order from the query, not the order of distance.
				if(dC < dis) {
					rtnArr.add(jihachulData);
				}
			} while (cursor.moveToNext());
		}

		if(cursor != null){
			cursor.close();
			cursor = null;
		}
		if(mDatabase != null) {
			mDatabase.close();
		}

		return rtnArr;
	}


    /**
     * Returns the whole ZJihachul table sorted by Zname, including the "|1" rows that the search
     * methods exclude. The list is empty on error.
     */
    public ArrayList<JihachulData> getStationAllList() {
		SQLiteDatabase mDatabase = getSQLiteDatabase();
		String[] columns = { "Zname", "Zsub_names", "Zname_en", "Zname_jp", "Zname_cn", "Zname_tw", "Zcode", "Zreal_code", "Zline", "Zpointx", "Zpointy", "Zlatitude", "Zlongitude", "Zline_en", "Zline_jp", "Zline_cn", "Zline_tw", "Zstcode", "Zlncode"};
		ArrayList<JihachulData> rtnArr = new ArrayList<>();
		try {
			Cursor cursor = mDatabase.query("ZJihachul", columns, null, null, null, null, "Zname" + " ASC");
			IdLog.d("ZJihachul", "count " + cursor.getCount());
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				JihachulData jihachulData;
				do {
					jihachulData = new JihachulData();
					jihachulData.setCode(cursor.getString(cursor.getColumnIndexOrThrow("Zcode")));
					jihachulData.setReal_code(cursor.getString(cursor.getColumnIndexOrThrow("Zreal_code")));
					jihachulData.setName(cursor.getString(cursor.getColumnIndexOrThrow("Zname")));
					jihachulData.setName_en(cursor.getString(cursor.getColumnIndexOrThrow("Zname_en")));
					jihachulData.setName_jp(cursor.getString(cursor.getColumnIndexOrThrow("Zname_jp")));
					jihachulData.setName_cn(cursor.getString(cursor.getColumnIndexOrThrow("Zname_cn")));
					jihachulData.setName_tw(cursor.getString(cursor.getColumnIndexOrThrow("Zname_tw")));
					jihachulData.setSubName(cursor.getString(cursor.getColumnIndexOrThrow("Zsub_names")));
					jihachulData.setLine(cursor.getString(cursor.getColumnIndexOrThrow("Zline")));
					jihachulData.setLine_en(cursor.getString(cursor.getColumnIndexOrThrow("Zline_en")));
					jihachulData.setLine_jp(cursor.getString(cursor.getColumnIndexOrThrow("Zline_jp")));
					jihachulData.setLine_cn(cursor.getString(cursor.getColumnIndexOrThrow("Zline_cn")));
					jihachulData.setLine_tw(cursor.getString(cursor.getColumnIndexOrThrow("Zline_tw")));
					jihachulData.setPointX(cursor.getFloat(cursor.getColumnIndexOrThrow("Zpointx")));
					jihachulData.setPointY(cursor.getFloat(cursor.getColumnIndexOrThrow("Zpointy")));
					jihachulData.setLatitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Zlatitude")));
					jihachulData.setLongitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Zlongitude")));
					jihachulData.setStcode(cursor.getString(cursor.getColumnIndexOrThrow("Zstcode")));
					jihachulData.setLncode(cursor.getString(cursor.getColumnIndexOrThrow("Zlncode")));
					rtnArr.add(jihachulData);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			mDatabase.close();
		}

		return rtnArr;
    }

	/**
	 * Drops the "|" suffix before the lookup, so "A10|1" queries Zstation_code "A10". The loop
	 * overwrites rtn_str on every row, so the result is the last row's Zexit_door, or "" when no
	 * row matches. This method has no try, so query errors reach the caller.
	 */
	public String getExitDoorString(String stationCodefull) {
		SQLiteDatabase mDatabase = getSQLiteDatabase();
		Cursor cursor = null;
		String station_code = stationCodefull;
		String rtn_str = "";

		if (station_code.contains("|")) {
			station_code = stationCodefull.substring(0, stationCodefull.indexOf("|"));
		}

		cursor = mDatabase.query("ZInformation", new String[]{"Zexit_door"}, "Zstation_code = ?", new String[]{station_code}, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				rtn_str = cursor.getString(cursor.getColumnIndexOrThrow("Zexit_door"));
				if (!cursor.moveToNext()) {
					break;
				}
			}
		}

		if (cursor != null) {
			cursor.close();
			cursor = null;
		}

		if (mDatabase != null) {
			mDatabase.close();
		}

		return rtn_str;
	}
}
