/*
 * Outer reply wrapper; data must be decoded before it is parsed into a result type.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

/**
 * Retrofit 응답 본문. data는 결과 객체의 JSON을 AES로 인코딩한 문자열이다.
 */
public class ConnectObject {
    public String data;
}
