/*
 * Runs once at process start, before any activity or service, and gives Utils the context that
 * later code reads.
 */
package kr.co.elbevan.dannian.studycube;

import android.app.Application;

import kr.co.elbevan.dannian.studycube.common.util.Utils;

/**
 * Utils 에 앱 Context를 넘겨 ConnectionService가 생성될 때 쓸 수 있게 한다.
 */
public class GlobalApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.setContext(this);
    }
}
