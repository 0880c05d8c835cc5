package com.ixlalix.jihachul.api.callback;

/**
 * In MalangAPI, errorCode 0 with a null exception marks a reply that was refused or unreadable.
 */
public interface RequestCallback<T> {
    /**
     * 성공
     * @param result
     */
    void onResponse(T result);

    /**
     * 실패
     * @param errorCode
     * @param e
     */
    void onException(int errorCode, Exception e);
}
