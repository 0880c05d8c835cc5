/*
 * Names the shared preferences file that CToolKit reads and writes, another key, and an endpoint.
 */
package com.prileria.in.sdk.config;

public class NativeAdConfig {
	public static final String CONSTANTS_TN_AD_IN = "CONSTANTS_TN_AD_IN";
	public static final String CONSTANTS_TN_AD_IN_CONNECTION_TYPE = "CONSTANTS_TN_AD_IN_CONNECTION_TYPE";
	public static final String HOST = "http://ad.castad.co.kr/caulyImpress.php?";
}
