/*
 * Turns the update map into at most two download items for one area and fetches them one at a
 * time, each in a new AsyncTask. downLoadOnceEvent resets every counter and starts the first task.
 * Each successful task increments startCount and starts the next, until allCount is reached; it
 * then saves max_version and the update date for the area and calls onDownLoadFinish. Progress
 * goes through OnCallback as finished file sizes plus the current file's byte count, against
 * SizeOfFull. A failed or cancelled task reports onDownLoadFailed only while it is still
 * asynJobevent.
 */
package com.ixlalix.jihachul.download;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.UpdatePopupUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class DataDownLoadModule 
{
	private final String TAG = "DataDownLoadModule";
	
	interface OnCallback
	{
		void onDownLoadStart();			// 다운로드 시작 
		/**
		 * value1 is bytes done across all files so far; value2 is the total of all file sizes.
		 */
		void onDownLoadNow(int value1, int value2);
		void onDownLoadFinish();		// 다운로드 완료 
		void onDownLoadFailed();
	}
	
	OnCallback myCallBack;
	Context mContext;
		
	/**
	 * SizeOfFull is the sum of all queued file sizes; SizeOfComplete is the sum for files already
	 * finished.
	 */
	public 	  int	SizeOfFull=0;
	public 	  int	SizeOfComplete = 0;
	
	public DataDownLoadModule(Context context)
	{
		mContext = context;
	}
		
	public void setOnCallback(OnCallback inCallback)
	{
		myCallBack=inCallback;
	}
		
	//싱글태그 업데이트 
	ArrayList<DataDownLoadItem>    Update_Strings=new ArrayList<DataDownLoadItem>();
	/**
	 * The current task; onPostExecute and onCancelled compare it with this, so a replaced task
	 * reports nothing.
	 */
	public DoComplecatedJobEvent   asynJobevent;
	int	 allCount=0;
	int	 startCount=0;
	String selectCity;
	String max_version;

	public void downLoadOnceEvent(String selectCity, HashMap<String, Object> hashMap) 
	{
		this.selectCity = selectCity;
		Update_Strings.clear();
		allCount = 0;
		startCount = 0;
		SizeOfFull = 0;
		SizeOfComplete = 0;
		if (hashMap.containsKey("updates")) {
			JSONArray updates = (JSONArray)hashMap.get("updates");
			boolean isDbIn = false;
			boolean isDrIn = false;
			for (int i = 0; i < updates.size(); i++) {
				JSONObject object = (JSONObject)updates.get(i);
				String area = String.valueOf(object.get("area"));
				JSONArray latest_updates = (JSONArray)object.get("latest_updates");
				// Only the first area equal to selectCity, ignoring case, is used; the break below
				// ends the outer loop there.
				if ((area.equalsIgnoreCase(selectCity))) {
					max_version=String.valueOf(object.get("max_version"));
					
					JSONObject db_update = null;
					JSONObject dr_update = null;
					// If several entries share a type, the last one is kept.
					for (int j = 0; j < latest_updates.size(); j++) {
						JSONObject update = (JSONObject)latest_updates.get(j);
						String update_type = (String) update.get("update_type");
						if (update_type.equals("db")) {	//DB 업데이트 필요 
							IdLog.d(TAG, "DB");
							isDbIn = true;
							db_update = update;
						}
						if (update_type.equals("png")) { 	//png 업데이트 필요 
							IdLog.d(TAG, "PNG");
							isDrIn = true;
							dr_update = update;
						}
					}

					// The db file is queued before the png. Example: db 300 and png 700 bytes give
					// SizeOfFull 1000 and allCount 2.
					if (isDbIn) {
						allCount++;

						DataDownLoadItem d=new DataDownLoadItem();
						d.setUpdateName(area);
						d.setUpdateType((String) db_update.get("update_type"));
						d.setUpdateSize(String.valueOf((long)db_update.get("file_size")));
						SizeOfFull+=((Long)db_update.get("file_size")).intValue();
						d.setUpdateURL((String) db_update.get("url"));
						d.setFullCount(1);
						d.setNowCount(1);
						Update_Strings.add(d);
					}

					if (isDrIn) {
						allCount++;

						DataDownLoadItem d=new DataDownLoadItem();
						d.setUpdateName(area);
						d.setUpdateType((String) dr_update.get("update_type"));
						d.setUpdateSize(String.valueOf((long)dr_update.get("file_size")));
						SizeOfFull+=((Long)dr_update.get("file_size")).intValue();
						d.setUpdateURL((String) dr_update.get("url"));
						d.setFullCount(isDbIn ? 2 : 1);
						d.setNowCount(isDbIn ? 2 : 1);
						Update_Strings.add(d);
					}
					break;
				}
			}
		}

		if (allCount > 0) {		// 다운로드가 필요할 경우에만 작동. 

			// A task left from an earlier call is cancelled before a new chain starts.
			if (asynJobevent != null) {
				asynJobevent.cancel(true);
			}

			asynJobevent = new DoComplecatedJobEvent();		//다운로드 시작. 
			asynJobevent.execute("start");
		}
	}
		
	
	public void stopDownLoading()
	{
		if (asynJobevent != null) {
			asynJobevent.cancel(true);	
		}
	}
	
	private class DoComplecatedJobEvent extends AsyncTask<String, Integer, Boolean>
	{   
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			
			myCallBack.onDownLoadStart();
			
		}

				
		@Override
		protected Boolean doInBackground(String... params) 
		{
			 try 
			 {   
				 //업데이트 대상 추출
				 DataDownLoadItem Item=Update_Strings.get(startCount);
				 
				 // Each task downloads only the item at startCount.
				 DataDownLoadConnection downloader=new DataDownLoadConnection();
				 downloader.setOnGetDownLoadDataCallBack(new DataDownLoadConnection.OnGetDownLoadDataCallBack() {
				
					@Override
				 	public void onGetDownLoadDataCallBack(int value1) 
					{
						// This is the raw byte count within the current file; onProgressUpdate
						// adds the sizes of earlier files.
						publishProgress(value1);
					}
			
					@Override
					public void onGetDownLoadDataCallBackComplete(int nowposition) 
					{
						DataDownLoadItem Item1 = Update_Strings.get(startCount);
						// Example: once the 300-byte db finishes, SizeOfComplete is 300, so png
						// progress 200 is reported as 500 of 1000.
						SizeOfComplete += Integer.parseInt(Item1.getUpdateSize());
					}

					@Override
					public void onGetDownLoadDataCallBackFailed() 
					{
						// Cancelling makes AsyncTask run onCancelled once on the main thread, which
						// reports onDownLoadFailed and drops the task reference.
						cancel(true);
					}
				});
						
				 downloader.DownloadFromUrl(mContext, Item.getUpdateURL(), Item.getUpdateName(), Item.getUpdateType());		
			 }
			 catch (Exception e)
			 { 		
				 // Any exception becomes a false result, which onPostExecute reports as a failure.
				 return false;
			}
			return true;
		}
		
		
		@Override
		protected void onProgressUpdate(Integer... values) 
		{
			 myCallBack.onDownLoadNow(values[0]+SizeOfComplete,SizeOfFull);
	     }
	     
		
		@Override
		protected void onPostExecute(Boolean result) 
		{			
			// A failure is reported only for a false result from the current task; a cancelled
			// task with a true result just returns.
			if (isCancelled() == true || result == false) {
				IdLog.d(TAG, "Cancel!!!");
				if (result == false && asynJobevent == this) {
					myCallBack.onDownLoadFailed();
					asynJobevent = null;
				}
				return;
			}

			IdLog.d(TAG, "Ok!!!");
			super.onPreExecute();

			startCount++;

			// After the last item, the version is stored in the database file named after the
			// area.
			if (startCount == allCount) {
				IdLog.d(TAG, "Complete!!!");

				DataDownLoadItem Item = Update_Strings.get(startCount-1);						
				OriginDatabaseStore db = new OriginDatabaseStore(mContext, Item.getUpdateName() + ".db");
				db.putOriginDbVersion(max_version, Item.getUpdateName());
				
				UpdatePopupUtil.setLastUpdateDate(Item.getUpdateName());
				IdLog.d(TAG, Item.getUpdateName() + " " + Item.getUpdateURL());
				myCallBack.onDownLoadFinish();
				
				asynJobevent = null;
			} else {
				IdLog.d(TAG, "Continue!!!");
				asynJobevent = null;
				// The next file needs a fresh AsyncTask because an instance can execute only once.
				asynJobevent = new DoComplecatedJobEvent();
				asynJobevent.execute("start");
			}
		}
		
		@Override
		protected void onCancelled() 
		{
			Log.d(TAG, "onCancelled()");
			cancel(true);
			super.onCancelled();
			// The same guard as in onPostExecute, so only the current task reports the failure.
			if (asynJobevent == this) {
				myCallBack.onDownLoadFailed();
				asynJobevent = null;
			}
		}
	}	
}
