/*
 * Static helpers shared across the app. The preference helpers all use one private file named
 * pref, and their getters return null or 0 for missing keys. getContext and checkNetworkConnection
 * work only after setContext has run.
 */
package kr.co.elbevan.dannian.studycube.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 공용 유틸: 앱 Context, 설정값(SharedPreferences), 문자열 검사, 네트워크 확인.
 */
public class Utils {
    private static final String PREF_NAME = "pref";
    private static Context sContext;

    /** Application.onCreate 에서 한 번 설정한다. ConnectionService 생성 전에 있어야 한다. */
    public static void setContext(Context context) {
        // Stores the application context rather than the caller's, so this static field never
        // holds an Activity.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** 저장된 값이 없으면 null */
    public static String getPreferenceString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void setPreferenceString(Context context, String key, String value) {
        // commit writes synchronously, so the value is on disk when this method returns.
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static int getPreferenceInt(Context context, String key) {
        // A stored 0 and a missing key both return 0.
        return getPreferences(context).getInt(key, 0);
    }

    public static void setPreferenceInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    /** null 이나 "" 이면 true */
    public static boolean isStringEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** null, 공백뿐인 문자열, "null" 이면 true */
    public static boolean isStringEmptyCheck(String str) {
        // For example, "   " gives true, while "NULL" gives false because equals is
        // case-sensitive.
        return str == null || str.trim().length() == 0 || str.equals("null");
    }

    public static boolean checkNetworkConnection() {
        // If sContext is still null, this line throws NullPointerException.
        ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
