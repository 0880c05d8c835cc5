package com.ixlalix.jihachul.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 로깅으로 모든 로깅을 담당하는 클래스.
 */

public final class IdLog {

    /**
     * DEBUG 로그.
     */
    public static final int DEBUG = Log.DEBUG;
    /**
     * INFO 로그.
     */
    public static final int INFO = Log.INFO;
    /**
     * ERROR 로그.
     */
    public static final int ERROR = Log.ERROR;
    /**
     * WARNING 로그.
     */
    public static final int WARN = Log.WARN;
    /**
     * VERBOSE 로그.
     */
    public static final int VERBOSE = Log.VERBOSE;
    /**
     * Assert 로그.
     */
    public static final int ASSERT = Log.ASSERT;

    /**
     * Defaults to ERROR, so v, d, i and w print nothing to logcat until the level is lowered.
     * Listeners still get every message.
     */
    private static int loggingLevel = ERROR;

    private IdLog() {

    }

    /**
     * 동적으로 로그 레벨로 콜백을 받는 인터페이스.
     * 별도의 스레드로부터 호출 된다.
     */
    public interface WmLoggingEventListener {

        /**
         * 로그를 받았다는 것을 전달하기 위한 메소드.
         *
         * @param level 로그 레벨
         * @param tag 로그 태그
         * @param msg 로그 메시지
         * @param tr 로그 스택 추적 throwable 스택 트레이스는 무시할 수 있음
         */
        public void onLog(int level, String tag, String msg, Throwable tr);
    }


    /**
     * 현재 로깅 레벨을 반환된다.
     *
     * @return 로깅 레벨.
     */
    public static int getLoggingLevel() {
        return loggingLevel;
    }

    /**
     * 정적으로(static) 로깅 레벨을 설정한다.
     *
     * @param loggingLevel 설정할 로그레벨.
     * @throws IllegalArgumentException 잘못된 로깅 레벨.
     */
    public static void setLoggingLevel(int loggingLevel) {
        // The allowed range is Log.VERBOSE (2) through Log.ASSERT (7).
        if (loggingLevel < VERBOSE || loggingLevel > ASSERT) {
            throw new IllegalArgumentException("Level: " + loggingLevel);
        }
        IdLog.loggingLevel = loggingLevel;
    }

    /**
     * 현재 로깅레벨을 확인한다.
     *
     * @param level 로깅레벨.
     * @return 현재 로깅 레벨 이상이면 true, 아니면 false를 반환한다.
     */

    private static boolean isLoggable(int level) {

        // Higher numbers are more severe, so a message is printed when its level is at or above
        // the set level.
        return level >= loggingLevel;
    }

    /**
     * Verbose 로그를 출력해준다.
     *
     * @param tag Log tag.
     * @param msg Log msg.
     */

    public static void v(String tag, String msg) {

        if (isLoggable(VERBOSE)) {

            Log.v(tag, msg);
        }

        // Passes 2, the value of Log.VERBOSE.
        notifyLogginEvent(2, tag, msg, null);
    }

    /**
     * Verbose 로그를 출력해준다.
     *
     * @param tag Log tag.
     * @param msg Log msg.
     * @param tr log 스택 추적 throwable에서 스택 트레이스를 무시할 수 있다.
     */
    public static void v(String tag, String msg, Throwable tr) {

        if (isLoggable(VERBOSE)) {
            Log.v(tag, msg, tr);
        }

        notifyLogginEvent(VERBOSE, tag, msg, tr);
    }

    /**
     * Debug 로그를 출력해준다.
     *
     * @param tag Log tag.
     * @param msg Log msg.
     */
    public static void d(String tag, String msg) {

        if (isLoggable(DEBUG)) {

            Log.d(tag, msg);
        }

        notifyLogginEvent(DEBUG, tag, msg, null);
    }

    /**
     * Debug 로그를 출력해준다.
     *
     * @param tag Log tag.
     * @param msg Log msg.
     * @param tr log 스택 추적 throwable에서 스택 트레이스를 무시할 수 있다.
     */
    public static void d(String tag, String msg, Throwable tr) {

        if (isLoggable(DEBUG)) {

            Log.d(tag, msg, tr);
        }

        notifyLogginEvent(DEBUG, tag, msg, tr);
    }

    /**
     * Information 로그를 출력해준다.
     *
     * @param tag Log tag.
     * @param msg Log msg.
     */
    public static void i(String tag, String msg) {

        if (isLoggable(INFO)) {

            Log.i(tag, msg);
        }

        notifyLogginEvent(INFO, tag, msg, null);
    }


    /**
     * Information 로그를 출력해준다.
     *
     * @param tag Log tag.
     * @param msg Log msg.
     * @param tr log 스택 추적 throwable에서 스택 트레이스를 무시할 수 있다.
     */
    public static void i(String tag, String msg, Throwable tr) {

        if (isLoggable(INFO)) {

            Log.i(tag, msg, tr);
        }

        notifyLogginEvent(INFO, tag, msg, tr);
    }

    /**
     * warning 로그를 출력해준다.
     *
     * @param tag Log tag.
     * @param msg Log msg.
     */
    public static void w(String tag, String msg) {

        if (isLoggable(WARN)) {

            Log.w(tag, msg);
        }

        notifyLogginEvent(WARN, tag, msg, null);
    }

    /**
     * warning 로그를 출력해준다.
     *
     * @param tag Log tag.
     * @param msg Log msg.
     * @param tr log 스택 추적 throwable에서 스택 트레이스를 무시할 수 있다.
     */
    public static void w(String tag, String msg, Throwable tr) {

        if (isLoggable(WARN)) {

            Log.w(tag, msg, tr);
        }

        notifyLogginEvent(WARN, tag, msg, tr);
    }

    /**
     * error 로그를 출력해준다.
     *
     * @param tag Log tag.
     * @param msg Log msg.
     */
    public static void e(String tag, String msg) {

        if (isLoggable(ERROR)) {

            Log.e(tag, msg);
        }

        notifyLogginEvent(ERROR, tag, msg, null);
    }

    /**
     * error 로그를 출력해준다.
     *
     * @param tag Log tag.
     * @param msg Log msg.
     * @param tr log 스택 추적 throwable에서 스택 트레이스를 무시할 수 있다.
     */
    public static void e(String tag, String msg, Throwable tr) {

        if (isLoggable(ERROR)) {

            Log.e(tag, msg, tr);
        }

        notifyLogginEvent(ERROR, tag, msg, tr);
    }

    /**
     * Called for every message, filtered or not, and each call starts a new thread. Listeners
     * therefore run off the caller's thread and may see messages out of order.
     */
    private static void notifyLogginEvent(final int loggingLevel, final String tag, final String msg,
                                          final Throwable tr) {
        new Thread() {

            @Override
            public void run() {
                //동기화 처리
                synchronized (loggingEventListenerList) {
                    // The list lock is held while listeners run. A listener that adds or removes
                    // listeners inside onLog changes the list during iteration and gets a
                    // ConcurrentModificationException.
                    for (WmLoggingEventListener listener : loggingEventListenerList) {

                        listener.onLog(loggingLevel, tag, msg, tr);
                    }
                }
            }
        }.start();
    }

    private static List<WmLoggingEventListener> loggingEventListenerList = new ArrayList<>();

    /**
     * 로깅 이벤트를 받을 리스너를 등록한다.
     *
     * @param listener(WmLoggingEventListener) 로깅이벤트를 처리하는 리스너.
     */
    public static void addLoggingEventListener(WmLoggingEventListener listener) {
        //동기화 처리
        synchronized (loggingEventListenerList) {
            // Duplicates are kept: a listener added twice gets each event twice, and remove takes
            // out one copy.
            loggingEventListenerList.add(listener);
        }
    }

    /**
     * 로깅 이벤트를 처리하는 리스너를 제거한다.
     *
     * @param listener(WmLoggingEventListener) 로깅이벤트를 처리하는 리스너.
     */
    public static void removeLoggingEventListener(WmLoggingEventListener listener) {

        //동기화 처리
        synchronized (loggingEventListenerList) {
            loggingEventListenerList.remove(listener);
        }
    }
}
