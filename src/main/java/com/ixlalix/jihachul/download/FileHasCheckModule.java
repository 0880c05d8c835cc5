/*
 * Decides whether a city's data is fully installed. It needs nine stored background images
 * (languages k, e and j, each with s, m and b), both the .zdb and .db database files, and an
 * origin version above a fixed number.
 */
package com.ixlalix.jihachul.download;

import android.content.Context;

import com.ixlalix.jihachul.common.OriginDatabaseStore;

public class FileHasCheckModule {
	public boolean hasDataHasDrive(String city_lang, Context context) 
	{
		boolean result=false;
		
		if (city_lang == null) {
			return false;
		}

		//서울_k,한국어,서울관련 파일들 			
		String city = city_lang.substring(0, city_lang.indexOf("_"));
		
		// Example: "abc_k" gives city "abc" and checks keys abc_k_s through abc_j_b.
		int FileCount=0;
		BackGroundImageStore store = new BackGroundImageStore(context, "saveImage.db");
		if (store.hasDrawableForCityText(city + "_k_s"))	FileCount++;
		if (store.hasDrawableForCityText(city + "_k_m"))	FileCount++;
		if (store.hasDrawableForCityText(city + "_k_b"))	FileCount++;
		if (store.hasDrawableForCityText(city + "_e_s"))	FileCount++;
		if (store.hasDrawableForCityText(city + "_e_m"))	FileCount++;
		if (store.hasDrawableForCityText(city + "_e_b"))	FileCount++;
		if (store.hasDrawableForCityText(city + "_j_s"))	FileCount++;
		if (store.hasDrawableForCityText(city + "_j_m"))	FileCount++;
		if (store.hasDrawableForCityText(city + "_j_b"))	FileCount++;
		
		if (context.getDatabasePath(city + ".zdb").exists())	FileCount++;
		if (context.getDatabasePath(city + ".db").exists())		FileCount++;

		// All eleven checks must pass; the stored version string is compared as a long, so it must
		// parse as one.
		if (FileCount == 11 && 
			Long.parseLong(new OriginDatabaseStore(context, city + ".db").getOriginDbVersion()) > Long.parseLong("20110829001") ) { 	
			result = true;
		}
		
		return result;
	}
}
