package com.ixlalix.jihachul.route;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 경로 상세 목록의 LinearLayoutManager.
 */
public class RouteDetailLinearLayoutManager extends LinearLayoutManager {

    public RouteDetailLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
