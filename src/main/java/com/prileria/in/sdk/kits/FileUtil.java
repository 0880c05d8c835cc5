/*
 * Maps a URL to a file in the JVM temp directory, named after the URL's last path segment.
 */
package com.prileria.in.sdk.kits;

import java.io.File;

public class FileUtil {

	public static File getCacheFile(String fileUrl){
		File cacheFile = null;
		try {
			String fileName = getFileName(fileUrl);
			
			cacheFile = new File(System.getProperty("java.io.tmpdir"), fileName);
		} catch (Exception e) {
		}
		
		return cacheFile;
	}
	
	public static String getFileName(String url){
		
		// With no slash, -1 + 1 keeps the whole string; "a/b.png" yields "b.png".
		int startIndex = url.lastIndexOf("/");
		
		return url.substring(startIndex+1);
	}
}
