/*
 * Holds the logging switch and tag, plus request endpoints. Each endpoint is built when the class
 * loads, by appending a path and a trailing query separator to one of two base hosts, so callers
 * only need to add the query string.
 */
package com.prileria.in.sdk.config;

public class AdConfig {
	public static final boolean IS_PRINT = true;

	public static final String TAG = "TN_AD_ALL";
	
	public static final String HOST = "http://files.adserver.example/";
		
	public static final String URL_MAIN_JSON = HOST + "c/c_json.php?";
	
	public static final String URL_ANALYTICS = HOST + "c/daily.php?";	

	public static final String URL_EXECUTED_ANALYTICS = HOST + "c/click.php?";
	
	public static final String URL_INSTALL_ANALYTICS = HOST + "c/install.php?";

	public static final String URL_FAILED_LOG = HOST + "c/false.php?";

	/**
	 * This second base host is used only by the new daily and host install endpoints.
	 */
	public static final String HOST_ANALYTICS = "http://adserver.example/";

	public static final String URL_NEW_DAILY = HOST_ANALYTICS + "api/run_chk.php?";

	public static final String URL_NEW_INS = HOST + "c/ins_new_chk.php?";
	
	public static final String URL_INS_RUN = HOST + "c/ins_run_chk.php?";
	
	public static final String URL_NEW_INS_RUN_FAIL = HOST + "c/ins_run_fail_chk.php?";
	
	public static final String URL_HOST_INSTALL = HOST_ANALYTICS + "api/install_chk.php?";
	
}
