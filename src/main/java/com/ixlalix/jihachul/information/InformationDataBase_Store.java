/*
 * Reads one station's facility row from a bundled SQLite file and returns it as an
 * InformationData. The constructor maps the given file name through CheckDB and hands it to
 * SQLiteOpenHelper. Each lookup opens the database through getSQLiteDatabase, queries ZInformation
 * by station code and copies the first row. It then closes both cursor and database, so every call
 * opens it again. onCreate and onUpgrade are empty, so the tables must already exist in the file.
 */
package com.ixlalix.jihachul.information;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class InformationDataBase_Store extends SQLiteOpenHelper
{

    // このアプリで使用するDBのバージョン番号
    private static final int CUREents_DB_VERSION = 6;
    private String save_name;

    public InformationDataBase_Store(Context context,String sqlite_name)
    {
        // The helper and save_name both use the CheckDB-mapped name; because onUpgrade is empty,
        // raising the version passed here changes no schema.
        super(context, CheckDB(context,sqlite_name), null, CUREents_DB_VERSION);

        // Database path of the same mapped name given to super, kept for the direct-open fallback.
        save_name = context.getDatabasePath(CheckDB(context,sqlite_name)).getPath();
    }

    public static String CheckDB(Context context,String sqlite_name)
    {	
    	String result = "";
    	
    	// A name containing "_" loses its last six characters and gains ".zdb", so "data_ko.db"
    	// becomes "data.zdb"; other names pass through unchanged.
    	if(sqlite_name.contains("_"))
   		{
    	  result = sqlite_name.substring(0, sqlite_name.length()-6)+".zdb";
   		}else
   		{
      		result = sqlite_name;
   		}
    	return result;
    }

    private SQLiteDatabase getSQLiteDatabase()
    {
        SQLiteDatabase database;
        
        try
        {
            // If the helper cannot open the file, the same path is opened directly in read-write
            // mode; a failure there is not caught.
            database =  getReadableDatabase();
        } catch (Exception e)
        {
            e.printStackTrace();
            database = SQLiteDatabase.openDatabase(save_name, null, SQLiteDatabase.OPEN_READWRITE);
        }
        
        return database;
    }

  public InformationData getStationListForStationCode( String station_code) 
  {
       
       SQLiteDatabase db = getSQLiteDatabase();
       Cursor cursor = null;
       InformationData  item = null;
       
       // 駅コードで駅情報テーブルから取得
       String table_name = "ZInformation";
       String[] columns = {"Zstation_code","Ztoilet","Zexit_door","Zreverse","Zbreastfeeding","Zdisability","Zelevator","Zlost_center","Zlost_call","Zcall_center"};
       String where = "Zstation_code = ?";
       String[] where_args = new String[]{station_code};
       String group_by = null;
       String having = null;
       String order_by = null;

     try 
     {
         cursor = db.query(table_name, columns, where, where_args, group_by, having, order_by);

         // Only the first matching row is used; with no match the method returns null.
         if (cursor.moveToFirst())
         {
        	 // The item exists before the column lookups, so a missing column, which throws
        	 // IllegalArgumentException and is logged below, leaves the returned item with unset
        	 // fields.
        	 item = new InformationData();
        	 // 各カラムの列を取得
        	 int index_of_Zstation_code = cursor.getColumnIndexOrThrow("Zstation_code");
        	 int index_of_Ztoilet = cursor.getColumnIndexOrThrow("Ztoilet");
        	 int index_of_Zexit_door = cursor.getColumnIndexOrThrow("Zexit_door");
        	 int index_of_Zreverse = cursor.getColumnIndexOrThrow("Zreverse");
        	 int index_of_Zbreastfeeding = cursor.getColumnIndexOrThrow("Zbreastfeeding");
        	 int index_of_Zdisability = cursor.getColumnIndexOrThrow("Zdisability");
        	 int index_of_Zelevator = cursor.getColumnIndexOrThrow("Zelevator");
        	 int index_of_Zlost_center = cursor.getColumnIndexOrThrow("Zlost_center");
        	 int index_of_Zlost_call = cursor.getColumnIndexOrThrow("Zlost_call");
        	 int index_of_Zcall_center = cursor.getColumnIndexOrThrow("Zcall_center");
        	 
        	 
        	 item.setStation_code(cursor.getString(index_of_Zstation_code));
        	 item.setToilet(cursor.getString(index_of_Ztoilet));
        	 item.setExit_door(cursor.getString(index_of_Zexit_door));
        	 item.setReverse(cursor.getString(index_of_Zreverse));
        	 // Flag columns are stored as integers; any value above zero counts as true.
        	 item.setBreastfeeding(cursor.getInt(index_of_Zbreastfeeding)>0 );
        	 item.setDisability(cursor.getInt(index_of_Zdisability)>0);
        	 item.setElevator(cursor.getInt(index_of_Zelevator)>0);
        	 item.setCall_center(cursor.getString(index_of_Zcall_center));
        	 item.setLost_center(cursor.getString(index_of_Zlost_center));
        	 item.setLost_call(cursor.getString(index_of_Zlost_call));
         }
     } catch (IllegalArgumentException e)
     {
         e.printStackTrace();
     } finally
     {
         if (cursor != null)
         {
             cursor.close();
         }
         if (db != null)
         {
             // Closing here detaches the returned item from the database, and the next lookup
             // opens it again.
             db .close();
         }
     }
     
     return item;
  }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

}
