/*
 * Adds stored cookies to each outgoing request. It reads the set that ReceivedCookiesInterceptor
 * last saved and copies each entry into its own Cookie header before the request proceeds.
 */
package kr.co.elbevan.dannian.studycube.connection.service;

import android.content.Context;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * ReceivedCookiesInterceptor 가 저장한 쿠키(세션)를 모든 요청에 붙인다.
 */
public class AddCookiesInterceptor implements Interceptor {
    static final String PREF_COOKIES = "PREF_COOKIES";
    private final Context mContext;

    public AddCookiesInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The empty default means no Cookie header is sent before the first Set-Cookie arrives;
        // the returned set is only read and never changed.
        Set<String> cookies = mContext.getSharedPreferences(PREF_COOKIES, Context.MODE_PRIVATE)
                .getStringSet(PREF_COOKIES, new HashSet<String>());
        for (String cookie : cookies) {
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
