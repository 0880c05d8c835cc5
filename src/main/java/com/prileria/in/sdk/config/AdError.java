/*
 * Integer error codes, kept together as named constants.
 */
package com.prileria.in.sdk.config;

public class AdError {
	public static final int NO_AD = 103;
	public static final int NO_NETWORK = 101;
	public static final int SERVER = 102;
	public static final int EXCEPTION = 500;

}
