/*
 * A WebView for showing terms text whose touches are not taken over by a scrolling parent, so the
 * text scrolls inside its own frame.
 */
package com.ixlalix.jihachul.terms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class AppTermsWebView extends WebView {
    public AppTermsWebView(Context context) {
        super(context);
    }

    public AppTermsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppTermsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Deprecated
    public AppTermsWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    public AppTermsWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Asked again on every touch event, so the parent cannot intercept any part of the
        // gesture.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
