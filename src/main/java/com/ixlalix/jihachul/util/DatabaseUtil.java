package com.ixlalix.jihachul.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 도시 DB 에 SQL 을 그대로 실행해 행마다 HashMap(컬럼 이름 → INTEGER 는 Integer, TEXT 는 String, REAL 은 Float,
 * NULL 은 키 없음)을 돌려준다. "seoul_k.db" / "seoul_k.zdb" 는 CheckDB 처럼 seoul.db / seoul.zdb 를 연다.
 * 호출마다 읽기 전용으로 열고 닫으므로 여러 스레드에서 동시에 불러도 된다. 오류는 로그만 남기고 결과를 바꾸지 않는다.
 */
public class DatabaseUtil {
    private static final String TAG = "DatabaseUtil";
    private static volatile DatabaseUtil instance;
    private final Context context;

    private DatabaseUtil(Context context) {
        this.context = context;
    }

    /** init 전에는 null */
    public static DatabaseUtil getInstance() {
        return instance;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DatabaseUtil(context.getApplicationContext());
        }
    }

    /** 모든 행을 커서 순서대로 rows 뒤에 붙인다. */
    public <K> void query(String dbName, String sql, List<HashMap<K, Object>> rows) {
        ArrayList<HashMap<K, Object>> found = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = open(dbName);
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                HashMap<K, Object> row = new HashMap<>();
                copyRow(cursor, (Map<String, Object>) (Map) row);
                found.add(row);
            }
            rows.addAll(found);
        } catch (Exception e) {
            IdLog.e(TAG, "query " + dbName + " : " + sql, e);
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
    }

    /** 첫 행만 row 에 넣는다. 행이 없으면 row 는 그대로. */
    public void queryOnce(String dbName, String sql, Map<String, Object> row) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = open(dbName);
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                Map<String, Object> first = new HashMap<>();
                copyRow(cursor, first);
                row.putAll(first);
            }
        } catch (Exception e) {
            IdLog.e(TAG, "queryOnce " + dbName + " : " + sql, e);
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
    }

    private SQLiteDatabase open(String dbName) {
        String fileName = dbName.endsWith(".zdb") ? ZModeDataBase_Store.CheckDB(context, dbName) : OriginDatabaseStore.CheckDB(context, dbName);
        return SQLiteDatabase.openDatabase(context.getDatabasePath(fileName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    private static void copyRow(Cursor cursor, Map<String, Object> row) {
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_INTEGER: row.put(cursor.getColumnName(i), cursor.getInt(i)); break;
                case Cursor.FIELD_TYPE_FLOAT: row.put(cursor.getColumnName(i), cursor.getFloat(i)); break;
                case Cursor.FIELD_TYPE_STRING: row.put(cursor.getColumnName(i), cursor.getString(i)); break;
                case Cursor.FIELD_TYPE_BLOB: row.put(cursor.getColumnName(i), cursor.getBlob(i)); break;
            }
        }
    }
}
