/*
 * Reads the id and password from two fields, checks that both are filled, then sends them through
 * ConnectionService.CallAPILogin and waits for the callback. On a Y result the callback writes the
 * login flags, the id, and the at_fix and at_mod values to preferences, then sets the result and
 * finishes. Any other result keeps the screen open and toasts the server's message.
 */
package kr.co.elbevan.dannian.studycube.services.member;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.common.variable.Constants;
import kr.co.elbevan.dannian.studycube.connection.model.LoginObject;
import kr.co.elbevan.dannian.studycube.connection.service.ConnectionService;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;
import kr.co.elbevan.dannian.studycube.connection.util.L;

/**
 * 아이디/비밀번호 로그인. 성공하면 자동 로그인 정보를 저장하고 LOGIN_SUCCESS 로 닫는다.
 */
public class LoginActivity extends AppCompatActivity {

    EditText mETLoginId;
    EditText mETLoginPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mETLoginId = findViewById(R.id.ETLoginId);
        mETLoginPassword = findViewById(R.id.ETLoginPassword);
        findViewById(R.id.BtnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    void login() {
        // The id is trimmed but the password is not, so spaces typed in the password are sent as
        // part of it. The id is final so the callback can store it once login succeeds.
        final String id = mETLoginId.getText().toString().trim();
        String pw = mETLoginPassword.getText().toString();
        // An id made only of spaces is already trimmed to empty text when it reaches this check.
        if (Utils.isStringEmpty(id) || Utils.isStringEmpty(pw)) {
            Toast.makeText(this, getString(R.string.res_login_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        ConnectionService.getInstance().CallAPILogin(this, id, pw, "", "", new APIResponseCallBack() {
            @Override
            public void recivedCallBack(Object response) {
                LoginObject res = (LoginObject) response;
                L.d("LoginActivity", "login : " + res.result_yne);
                // Only the exact string Y counts as success. A null result_yne takes the failure
                // branch.
                if ("Y".equals(res.result_yne)) {
                    // StartActivity 와 세션 종료 처리가 읽는 자동 로그인 정보
                    Utils.setPreferenceString(LoginActivity.this, getString(R.string.KEY_IS_LOGIN), "true");
                    Utils.setPreferenceString(LoginActivity.this, getString(R.string.KEY_IS_AUTOLOGIN), "true");
                    Utils.setPreferenceString(LoginActivity.this, getString(R.string.key_autologin_id), id);
                    Utils.setPreferenceString(LoginActivity.this, getString(R.string.key_autologin_at_fix), res.at_fix);
                    Utils.setPreferenceString(LoginActivity.this, getString(R.string.key_autologin_at_mod), res.at_mod);
                    // The preferences are written before setResult and finish, so the stored state
                    // is in place by the time this screen reports success.
                    setResult(Constants.ACTIVITY_RESULT_CODE_LOGIN_SUCCESS);
                    finish();
                } else {
                    // On failure the fields keep their text, so the user can correct them and tap
                    // again. Each tap sends a new request.
                    Toast.makeText(LoginActivity.this, res.result_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
