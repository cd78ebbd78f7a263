/*
 * Shared constants in three groups: request codes passed to startActivityForResult, result codes
 * returned through setResult, and string codes sent to or compared with server values. Values must
 * stay distinct within each group, or two cases could not be told apart.
 */
package kr.co.elbevan.dannian.studycube.common.variable;

/**
 * 앱 전체에서 쓰는 상수 (화면 요청/결과 코드, API 값).
 */
public class Constants {
    // 화면 요청 코드 (startActivityForResult는 하위 16비트만 허용)
    public static final int ACTIVITY_REQUEST_CODE_BACK = 1000;
    public static final int ACTIVITY_REQUEST_CODE_PUSH_AGREE = 1001;
    public static final int ACTIVITY_REQUEST_CODE_UPDATE = 1002;
    /**
     * APPERR continues the request-code run at 1003, so the next free request code is 1004.
     */
    public static final int APPERR = 1003;

    // 화면 결과 코드 (RESULT_CANCELED(0), RESULT_OK(-1)과 겹치지 않게)
    public static final int ACTIVITY_RESULT_CODE_LOGIN_SUCCESS = 2001;
    public static final int ACTIVITY_RESULT_CODE_COMMON_TEXT_POPUP_CONFIRM = 2002;
    public static final int ACTIVITY_RESULT_CODE_COMMON_TEXT_POPUP_CANCEL = 2003;
    public static final int ACTIVITY_RESULT_CODE_MEMBER_MODIFY_COMPLETE = 2004;
    public static final int ACTIVITY_RESULT_CODE_PARENT_SETTING = 2005;
    public static final int ACTIVITY_RESULT_CODE_LOGOUT = 2006;

    // API 값
    public static final String API_VALUE_CENTER_TYPE_STUDY_CAFE = "01";
    public static final String API_VALUE_CENTER_TYOE_READING_ROOM = "02";
    public static final String API_VALUE_ORDER_BY = "regDate";
    /**
     * These codes are compared as strings, so "03" and "3" are different values.
     */
    public static final String API_VALUE_SEAT_TYPE_CODE_TIME_PACKAGE = "03";
    public static final String API_VALUE_SEAT_TYPE_CODE_PERIOD_PACKAGE = "04";

    // 회원 아이콘 (key_is_gender 에 int로 저장)
    public static final int GenIconStateWomen = 2;

    // 이용안내 탭
    public static final int TAB_CODE_USE_GUIDE_SEAT = 0;
}
