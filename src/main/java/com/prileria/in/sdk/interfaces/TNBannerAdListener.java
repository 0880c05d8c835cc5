/*
 * Listener for the banner ad lifecycle; failures carry an integer code.
 */
package com.prileria.in.sdk.interfaces;

public interface TNBannerAdListener {

	void onBannerAdReceived();

	void onBannerAdShown();

	void onBannerAdClicked();

	void onBannerAdFailedToReceive(int errorCode);
}
