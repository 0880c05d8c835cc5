/*
 * Listener for close ad events; failures carry an integer error code.
 */
package com.prileria.in.sdk.interfaces;

public interface TNCloseAdListener {

	void onCloseAdReceived();

	void onCloseAdShown();

	void onCloseAdFailedToReceive(int errorCode);
}
