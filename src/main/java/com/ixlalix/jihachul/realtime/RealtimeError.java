package com.ixlalix.jihachul.realtime;

/**
 * 실시간 도착 응답의 error 객체 (Gson 이 채운다; 읽는 곳은 없다).
 */
public class RealtimeError {
    private String code;
    private String message;
}
