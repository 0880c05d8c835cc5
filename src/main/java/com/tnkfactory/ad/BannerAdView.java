/*
 * Banner ad view that hands loading, sizing and state queries to the l object obtained from
 * a.a(this) for its placement id. The view forwards lifecycle signals to that object: detaching,
 * visibility changes and window focus changes call into it, and measurement takes its size from
 * it. The public loadRequested flag ties load() to those signals, because the ad.f() call on
 * becoming visible or focused happens only after load() has run. Every accessor checks for a null
 * ad and returns a neutral value instead.
 */
package com.tnkfactory.ad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.tnkfactory.ad.pub.R;
import com.tnkfactory.ad.pub.a.a;
import com.tnkfactory.ad.pub.a.l;

public class BannerAdView extends RelativeLayout implements AdItem {
    /**
     * Same value that isEmpty compares the ad's state field against.
     */
    public static final int STATE_NONE = 0;
    public final l ad;

    /**
     * Set by load(). setVisibility and both focus handlers call ad.f() only while it is true,
     * whereas ad.e() on hiding or losing focus does not check it.
     */
    public boolean loadRequested = false;
    public ViewTreeObserver.OnWindowFocusChangeListener focusListener = null;

    /**
     * Programmatic constructor: unlike the XML one, it registers no window focus listener, so
     * these views rely on the onWindowFocusChanged override alone.
     */
    public BannerAdView(Context context, String placementId) {
        super(context);
        
        this.ad = a.a(this).a(placementId);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Reads placement_id from the layout attributes. The TypedArray is recycled right after,
        // as Android requires, so it must not be read past this point. A missing attribute gives
        // null as the placement id.
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AdView, 0, 0);
        String placement_id = arr.getString(R.styleable.AdView_placement_id);
        arr.recycle();

        this.ad = a.a(this).a(placement_id);

        // For XML-built views, both this listener and the onWindowFocusChanged override react to
        // focus, so the same branch runs twice per change.
        addFocusListener();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (this.ad != null) {
            // On detach, ad.b() is called and the focus listener is unregistered, so the listener
            // no longer fires for this view's tree observer.
            this.ad.b();
            if (focusListener != null) {
                getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
            }
        }
    }

    @Override
    public final void onMeasure(int w, int h) {
        super.onMeasure(w, h);

        if (this.ad == null) {
            return;
        }

        // ad.a receives the raw MeasureSpec values and returns width then height, which replace
        // the size RelativeLayout just measured. With a null ad, the earlier return keeps that
        // layout size.
        int[] sizes = ad.a(w, h);
        setMeasuredDimension(sizes[0], sizes[1]);
    }

    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);
        // Becoming visible calls ad.f() only once load() has run; any other visibility (INVISIBLE
        // or GONE) calls ad.e() unconditionally.
        if (v == View.VISIBLE) {
            if (this.ad != null && loadRequested) {
                this.ad.f();
            }
        } else {
            if (this.ad != null) {
                this.ad.e();
            }
        }
    }

    public boolean isInvalidated() {
        // A view without an ad counts as invalidated and as empty (below), but not as loaded.
        return this.ad != null ? ad.d() : true;
    }

    public boolean isLoaded() {
        // state 2: ad loaded
        return this.ad != null ? ad.d == 2 : false;
    }

    public boolean isEmpty() {
        // state 0: nothing loaded
        return this.ad != null ? ad.d == 0 : true;
    }

    public String getPlacementId() {
        return this.ad != null ? ad.a : null;
    }

    public String getTransactionId() {
        return this.ad != null ? ad.c() : null;
    }

    public void setValue(String key, Object value) {
        if (this.ad != null) {
            this.ad.c.put(key, value);
        }
    }

    public Object getValue(String key) {
        return this.ad != null ? this.ad.c.get(key) : null;
    }

    public void setListener(AdListener listener) {
        if (this.ad != null) {
            // Assignment replaces any earlier listener, so only one listener is kept.
            this.ad.b = listener;
        }
    }

    public void load() {
        if (this.ad != null) {
            // The flag is set before ad.a, so later visibility or focus changes may call ad.f().
            loadRequested = true;
            ad.a(getContext(), true);
        }
    }

    public final void addFocusListener() {
        getViewTreeObserver()
                .addOnWindowFocusChangeListener(
                        focusListener =
                                new ViewTreeObserver.OnWindowFocusChangeListener() {
                                    @Override
                                    public final void onWindowFocusChanged(boolean focus) {
                                        BannerAdView view = BannerAdView.this;

                                        if (view.ad == null) {
                                            return;
                                        }

                                        if (!focus) {
                                            view.ad.e();
                                        } else {
                                            if (view.getVisibility() == View.VISIBLE && view.loadRequested) {
                                                view.ad.f();
                                            }
                                        }
                                    }
                                });
    }

    /**
     * Repeats the logic of the listener from addFocusListener: losing focus calls ad.e(); gaining
     * it calls ad.f() only when the view is visible and load() has run.
     */
    public void onWindowFocusChanged(boolean cause) {
        super.onWindowFocusChanged(cause);

        if (this.ad == null) {
            return;
        }

        if (!cause) {
            ad.e();
        } else {
            if (getVisibility() == View.VISIBLE && loadRequested) {
                ad.f();
            }
        }
    }

    /**
     * The AdItem display methods have empty bodies here, so calling them has no effect on this
     * view.
     */
    @Override
    public void close() {}

    @Override
    public void show(Context context) {}

    @Override
    public void show() {}
}
