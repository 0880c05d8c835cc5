/*
 * Callback that reports with one flag whether an image download succeeded.
 */
package com.prileria.in.sdk.interfaces;

public interface ImageCompleteCallback {

	void downloadComplete(boolean result);
}
