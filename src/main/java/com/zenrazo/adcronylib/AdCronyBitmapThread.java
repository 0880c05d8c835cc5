/*
 * Loads an ad image on its own thread for either an AdCronyAdView or an AdCronyDialog, with a file
 * cache for each ad id under the app's files directory. Each ad id has a .dat file holding the
 * image URL and the end day as two serialized strings, and a .img file holding the image as PNG.
 * run uses the cached image only when the stored URL matches the requested one; otherwise it
 * downloads the image and rewrites both files, then passes the bitmap (which may be null) and its
 * thread index back to the owner. The first completed load in the process also deletes entries
 * whose end day has passed.
 */
package com.zenrazo.adcronylib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Locale;

class AdCronyBitmapThread extends Thread {
		
	Context m_pContext = null;
	AdCronyDialog m_pAdCronyDialog = null;	
	AdCronyAdView m_pAdCronyAdView = null;
	
	String m_szADID = null;
	String m_szImg_URL = null;
	String m_szEnd_Day = null;
	String m_szFilePath = null;
	
	int m_iThread_Index = 0;	

	/**
	 * Static, so the expiry scan runs once across all instances rather than once per load.
	 */
	static boolean m_bCheck_Delete = false;	
	
	public AdCronyBitmapThread(AdCronyAdView pAdCronyAdView, Context context, String szADID, String Img_URL, String End_Day, int iThread_Index)
	{
		m_pAdCronyAdView = pAdCronyAdView;	
		m_pContext = context;
		m_szADID = szADID;
		m_szImg_URL = Img_URL;		
		m_szEnd_Day = End_Day;
		
		m_iThread_Index = iThread_Index;
		
		// Ends with a slash so file names can be appended directly.
		m_szFilePath = m_pContext.getFilesDir()+"/img_cache/";
		this.start();	
	}

	public AdCronyBitmapThread(AdCronyDialog pAdCronyDialog, Context context, String szADID, String Img_URL, String End_Day, int iThread_Index)
	{
		m_pAdCronyDialog = pAdCronyDialog;
		m_pContext = context;
		m_szADID = szADID;
		m_szImg_URL = Img_URL;
		m_szEnd_Day = End_Day;
		
		m_iThread_Index = iThread_Index;		
		
		m_szFilePath = m_pContext.getFilesDir()+"/img_cache/";
		this.start();	
	}
	

	public void run() {
		// A cache hit needs the .dat URL to equal the requested one and the .img to decode; any
		// miss goes on to the download.
		boolean IsExist = Load_Data_File(m_szADID, m_szImg_URL);
		if( IsExist ) {
			Bitmap bmp = Load_BitmapToFileCache(m_szADID);		
			if( bmp != null ) {
				Load_Complete(bmp);
				return;
			}
		}
		
		AdCronyHttpImageView mcImageView = new AdCronyHttpImageView(m_szImg_URL);
		Bitmap bmp = mcImageView.GetBitmap();
		// Only a downloaded bitmap is cached; a null result still goes to Load_Complete so the
		// owner can take its failure path.
		if( bmp != null ) {
			Save_BitmapToFileCache(bmp, m_szADID);
			Save_Data_File(m_szADID, m_szImg_URL, m_szEnd_Day);
		}
		
		Load_Complete(bmp);
	}
	
	/**
	 * Runs on this worker thread, so the owner must move view work to the UI thread, as
	 * AdCronyAdView does with its Handler.
	 */
	public void Load_Complete(Bitmap bmp)
	{
		if( m_pAdCronyDialog != null ) {
			m_pAdCronyDialog.Bitmap_Load_Complete( bmp, m_iThread_Index );			
		}
		if( m_pAdCronyAdView != null ) {
			m_pAdCronyAdView.Bitmap_Load_Complete( bmp, m_iThread_Index );
		}
		Check_Delete_FileCache();			
	}
	
	public boolean Load_Data_File(String szADID, String Img_URL)
	{
		boolean bExist = false;
		
		String szFileName = szADID + ".dat";
	
		File file = new File(m_szFilePath + szFileName);
		if(file.exists())
		{
			try {
				String InURL;
				FileInputStream fis = new FileInputStream(m_szFilePath + szFileName);
				try {
					ObjectInputStream in = new ObjectInputStream(fis);
					InURL = (String)in.readObject();
					in.close();
				} finally {
					fis.close();
				}
					
				// Exact string match; any read or cast error is logged and counts as a miss.
				if( Img_URL.compareTo(InURL) == 0)
					bExist = true;
			} catch (Exception e) {
				Log.d("AdCronyLib", "AdCronyBitmapThread Load_Data_File exception " + e.getMessage() );
				e.printStackTrace();
			}			
		}
		
		return bExist;
	}
	
	public void Save_Data_File(String szADID, String Img_URL, String EndDay)
	{
		String szFileName = szADID + ".dat";
	
		File file = new File(m_szFilePath);
		if(!file.exists())
			file.mkdirs();
		
		try {
			FileOutputStream fos = new FileOutputStream(m_szFilePath + szFileName);
			try {
				// The order matters: Check_Delete_FileCache skips the first object and reads the
				// second as the end day.
				ObjectOutputStream out = new ObjectOutputStream(fos);
				out.writeObject(Img_URL);
				out.writeObject(EndDay);
				out.flush();
				out.close();
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			Log.d("AdCronyLib", "AdCronyBitmapThread Save_Data_File exception " + e.getMessage() );
			e.printStackTrace();
		}
	}
		
	public void Save_BitmapToFileCache(Bitmap bitmap, String szADID) 
	{	  
	    String szFileName = szADID + ".img";

		File file = new File(m_szFilePath);
		if(!file.exists())
			file.mkdirs();
		
		File fileCacheItem = new File(m_szFilePath + szFileName);		
		OutputStream out = null;
	  
		try {
			fileCacheItem.createNewFile();
			out = new FileOutputStream(fileCacheItem);
	  
			// PNG is lossless, so the quality value of 100 has no effect on it.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); 
		} catch (Exception e) {
			Log.d("AdCronyLib", "AdCronyBitmapThread Save_BitmapToFileCache1 exception " + e.getMessage() );
			e.printStackTrace();
		} finally  {
			if( out != null ) {
				try {  
					out.flush();  
					out.close();  
			    } catch (IOException e) {  
			    	Log.d("AdCronyLib", "AdCronyBitmapThread Save_BitmapToFileCache2 exception " + e.getMessage() );  
			    	e.printStackTrace();  
			    }	  
			}
		}
	}

	public Bitmap Load_BitmapToFileCache(String szADID)
	{
		String szFileName = szADID + ".img";
		return BitmapFactory.decodeFile(m_szFilePath + szFileName);
	}
	
	public void Delete_BitmapToFileCache(String szADID)
	{
		String szFileName = szADID + ".img";

		try {
			File file = new File(m_szFilePath);		
			// If the directory is missing, listFiles gives null and the catch below logs the
			// resulting error.
			File[] flist = file.listFiles();		
			for(int i = 0; i < flist.length; i++) {    
				String fname = flist[i].getName();	
				if(fname.equals(szFileName)) {
					flist[i].delete();
				}
			}
		} catch (Exception e) {
			Log.d("AdCronyLib", "AdCronyBitmapThread Delete_BitmapToFileCache exception " + e.getMessage() );
			e.printStackTrace();
		}
	}
	
	public void Check_Delete_FileCache()
	{
		if( m_bCheck_Delete == true )
			return;

		m_bCheck_Delete = true;

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Zero-padded year, month and day digits, so a plain string comparison orders dates when
		// end days use the same form.
		String now_date = String.format(Locale.US, "%d%02d%02d", year, month, day);
		try {
		
			File file = new File(m_szFilePath);	
			File[] flist = file.listFiles();					
			for(int i = 0; i < flist.length; i++) {    
				String fname = flist[i].getName();	
				int index = fname.indexOf(".dat");  //.dat 있는지 검사
				// The ad id is the text before ".dat"; index > 0 requires a non-empty id.
				if( index > 0 ) {
					String InEndDay = null;
					try {
						FileInputStream fis = new FileInputStream(m_szFilePath + fname);
						try {
							ObjectInputStream in = new ObjectInputStream(fis);
							in.readObject();
							InEndDay = (String)in.readObject();
							in.close();
						} finally {
							fis.close();
						}
					} catch (Exception e) {
						Log.d("AdCronyLib", "AdCronyBitmapThread Check_Delete_FileCache exception " + e.getMessage() );
						e.printStackTrace();
					}
					// An unreadable .dat is kept; an end day strictly before today deletes the
					// .dat and its .img, while one ending today survives.
					if( InEndDay != null && InEndDay.compareTo(now_date) < 0) {
						String szADID = fname.substring(0,index);
						flist[i].delete();
						Delete_BitmapToFileCache(szADID);
					}
				}
			}		
		} catch (Exception e) {
			Log.d("AdCronyLib", "AdCronyBitmapThread Check_Delete_FileCache exception " + e.getMessage() );
			e.printStackTrace();
		}
	}
}
