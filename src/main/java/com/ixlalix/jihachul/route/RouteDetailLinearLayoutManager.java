package com.ixlalix.jihachul.route;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalix.jihachul.util.IdLog;

/**
 * 경로 상세 목록의 LinearLayoutManager. 목록(routeArray)은 풀 스레드에서 다시 채워지므로,
 * 배치 도중 크기가 바뀌어 생기는 IndexOutOfBoundsException 은 로그만 남기고 다음 배치를 기다린다.
 */
public class RouteDetailLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "RouteDetailLinearLayoutManager";

    public RouteDetailLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            IdLog.e(TAG, "onLayoutChildren", e);
        }
    }
}
