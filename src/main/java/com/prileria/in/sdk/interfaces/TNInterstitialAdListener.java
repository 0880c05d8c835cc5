/*
 * Listener for interstitial ad events, including the close event; failures carry an integer code.
 */
package com.prileria.in.sdk.interfaces;

public interface TNInterstitialAdListener {

	void onInterstitialAdReceived();

	void onInterstitialAdShown();

	void onInterstitialAdClicked();

	void onInterstitialAdFailedToReceive(int errorCode);

	void onInterstitialAdClosed();
}
