/*
 * Lets the request run, then saves the name=value part of every Set-Cookie header so that
 * AddCookiesInterceptor can send it on later requests.
 */
package kr.co.elbevan.dannian.studycube.connection.service;

import android.content.Context;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 응답의 Set-Cookie 를 저장해 두고 AddCookiesInterceptor 가 다음 요청에 보낸다.
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    private final Context mContext;

    public ReceivedCookiesInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> headers = response.headers("Set-Cookie");
        // A reply without Set-Cookie leaves the stored set untouched.
        if (!headers.isEmpty()) {
            HashSet<String> cookies = new HashSet<>();
            for (String header : headers) {
                // Keeps only the text before the first semicolon, so "sid=abc; Path=/; HttpOnly"
                // becomes "sid=abc".
                cookies.add(header.split(";")[0]);
            }
            // Replaces the whole stored set, so a cookie missing from this reply is dropped.
            mContext.getSharedPreferences(AddCookiesInterceptor.PREF_COOKIES, Context.MODE_PRIVATE).edit()
                    .putStringSet(AddCookiesInterceptor.PREF_COOKIES, cookies).commit();
        }
        return response;
    }
}
