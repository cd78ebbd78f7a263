/*
 * Base of every decoded reply; check result_yne before trusting any subclass field.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

/**
 * 모든 응답이 공통으로 갖는 결과 값. result_yne: "Y" 성공, "S" 세션 종료, 그 외 실패(result_msg).
 */
public class CommonDataObject {
    public String result_yne;
    public String result_msg;
}
