/*
 * Launcher screen that opens StartActivity and then finishes, so pressing Back from StartActivity
 * leaves the app instead of returning here.
 */
package kr.co.elbevan.dannian.studycube;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 런처 화면: 시작 화면(StartActivity)으로 넘기고 닫는다.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(SplashActivity.this, StartActivity.class));
        finish();
    }
}
