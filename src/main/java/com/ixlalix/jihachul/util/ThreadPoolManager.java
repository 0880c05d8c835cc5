/*
 * Runs tasks in the background on one static ThreadPoolExecutor created when the class loads. Each
 * task is wrapped so its exceptions are printed instead of escaping to the worker thread.
 */
package com.ixlalix.jihachul.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 스레드 풀 매니저 클래스
 */
public final class ThreadPoolManager {

    private static final String TAG = "ThreadPoolManager";

    private static final int CORE_POOL_SIZE = 5;    // 기본으로 유지되는 스레드 개수
    private static final int MAX_POOL_SIZE = CORE_POOL_SIZE * 2;    // 최대 스레드 개수
    private static final ThreadPoolExecutor threadPool;

    static {
        // The LinkedBlockingQueue is unbounded, so tasks beyond the five core threads wait in the
        // queue. The executor therefore never starts the extra threads up to MAX_POOL_SIZE, and
        // the zero keep-alive would only apply to those threads.
        threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }

    private ThreadPoolManager() {
    }

    /**
     * Queue에 작업 입력
     *
     * @param runnable 작업
     */
    public static void run(final Runnable runnable) {
        IdLog.v(TAG, "run: " + runnable);
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
