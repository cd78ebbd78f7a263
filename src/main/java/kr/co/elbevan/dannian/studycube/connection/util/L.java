/*
 * Each method forwards to the matching android.util.Log level with the same tag. The tag itself
 * gets no null handling.
 */
package kr.co.elbevan.dannian.studycube.connection.util;

import android.util.Log;

/**
 * 로그 출력. 메시지가 null 이어도 죽지 않게 "null" 로 남긴다.
 */
public class L {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
