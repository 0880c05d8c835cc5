package com.ixlalix.jihachul.api.callback;

/**
 * Receives one API call's outcome: onResponse with the result, or onException with an error code.
 */
public interface MalangCallback<T> {
    /**
     * 정상적인 API응답 시 이 규약에 따라 응답결과를 넘깁니다.
     * @param response API호출의 응답 결과를 입력합니다.
     */
    void onResponse(T response);

    /**
     * 예외상황 또는 에러 응답시 이 메소드가 호출됩니다.
     * @param errorCode API호출 결과에 따른 에러코드를 입력합니다.
     * @param e API호출 중 DB 또는 네트워크등에 따른 에러의 경우 java.lang.Exception 상속객체를 입력합니다.
     */
    void onException(int errorCode, Exception e);
}
