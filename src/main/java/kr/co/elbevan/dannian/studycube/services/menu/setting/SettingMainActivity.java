/*
 * Settings menu with three actions. Back simply closes the screen. Tapping the version text opens
 * VersionInfoActivity as a plain start, with no result expected. Logout goes through the server,
 * and the LOGOUT result code is set only inside its callback, so the caller sees a logout only
 * once the server has answered.
 */
package kr.co.elbevan.dannian.studycube.services.menu.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.common.variable.Constants;
import kr.co.elbevan.dannian.studycube.connection.service.ConnectionService;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;

/**
 * 설정: 버전 정보 화면, 로그아웃. 로그아웃되면 LOGOUT 으로 돌아간다(MainActivity 가 저장된 로그인을 지운다).
 */
public class SettingMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_main);

        findViewById(R.id.BtnSettingMainBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.TVSettingMainVersion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingMainActivity.this, VersionInfoActivity.class));
            }
        });
        findViewById(R.id.BtnSettingMainLogout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setResult has to run before finish() for the code to reach the caller's
                // onActivityResult, which is why both sit in the callback in this order.
                ConnectionService.getInstance().CallAPILogout(SettingMainActivity.this, new APIResponseCallBack() {
                    @Override
                    public void recivedCallBack(Object response) {
                        setResult(Constants.ACTIVITY_RESULT_CODE_LOGOUT);
                        finish();
                    }
                });
            }
        });
    }
}
