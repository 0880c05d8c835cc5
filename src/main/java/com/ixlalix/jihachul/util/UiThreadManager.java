package com.ixlalix.jihachul.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 메인 쓰레드에서 작업을 실행한다: 이미 메인 쓰레드면 바로, 아니면 메인 루퍼에 순서대로 보낸다.
 */
public class UiThreadManager {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
