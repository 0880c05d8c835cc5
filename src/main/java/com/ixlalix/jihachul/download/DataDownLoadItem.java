/*
 * Holds one file to fetch: its URL, its type ("db" or "png" as DataDownLoadModule fills it), its
 * area name and its size as a decimal string.
 */
package com.ixlalix.jihachul.download;

public class DataDownLoadItem
{
	String	  	update_Url;
	String	  	update_Type;
	String	  	update_Name;
	String	  	update_size;
		
	/**
	 * DataDownLoadModule sets both counts to the item's 1-based position: 1 for the db file, and 2
	 * for a png file that follows a db.
	 */
	int	fullCount;
	int	nowCount;
		
	
	public String getUpdateSize() {
		return update_size;
	}
	public void setUpdateSize(String string) {
		update_size = string;
	}
	public int getFullCount() {
		return fullCount;
	}
	public void setFullCount(int i) {
		fullCount = i;
	}
	public int getNowCount() {
		return nowCount;
	}
	public void setNowCount(int i) {
		nowCount = i;
	}
	public String getUpdateURL() {
		return update_Url;
	}
	public void setUpdateURL(String string) {
		update_Url = string;
	}
	public String getUpdateType() {
		return update_Type;
	}
	public void setUpdateType(String string) {
		update_Type = string;
	}
	public String getUpdateName() {
		return update_Name;
	}
	public void setUpdateName(String string) {
		update_Name = string;
	}
	
}
