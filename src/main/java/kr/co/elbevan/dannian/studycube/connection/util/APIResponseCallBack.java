/*
 * Callers check which of these three kinds arrived before using it.
 */
package kr.co.elbevan.dannian.studycube.connection.util;

/**
 * API 응답을 받는 콜백. response 는 결과 객체(또는 오류 문자열, Throwable).
 */
public interface APIResponseCallBack {
    void recivedCallBack(Object response);
}
