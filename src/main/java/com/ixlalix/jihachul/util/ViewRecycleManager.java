package com.ixlalix.jihachul.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Releases the drawables and click listeners of a view tree that is being torn down. Bitmaps are
 * not recycled, since they may be shared with views still on screen.
 */
public class ViewRecycleManager {

    /**
     * null is accepted: callers pass getView() from onDestroyView, where a fragment may have no view.
     */
    public static void recycleView(View view) {
        if (view == null) {
            return;
        }

        Drawable background = view.getBackground();
        if (background != null) {
            background.setCallback(null);
            view.setBackground(null);
        }

        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleView(group.getChildAt(i));
            }
        }

        // An AdapterView throws on setOnClickListener, even with null.
        if (!(view instanceof AdapterView)) {
            view.setOnClickListener(null);
        }
    }
}
