/*
 * Receives a request's response as a string from CToolKit's request helpers.
 */
package com.prileria.in.sdk.interfaces;

public interface NetworkCallback {
	void getResult(String result);
}
