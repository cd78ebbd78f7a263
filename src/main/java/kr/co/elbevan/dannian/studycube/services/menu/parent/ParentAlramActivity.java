/*
 * Edits the guardian's mobile number. The field is prefilled from the key_parent_mobile
 * preference. Save trims the input and stops with a toast if nothing is left; otherwise it sends
 * the number to CallAPIParentSettingModify with the user id taken from the launching intent and
 * the flag "Y". Only when that call answers are the preference updated, the PARENT_SETTING result
 * set and the screen closed, so the stored number always matches what was last sent successfully.
 */
package kr.co.elbevan.dannian.studycube.services.menu.parent;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.common.variable.Constants;
import kr.co.elbevan.dannian.studycube.connection.service.ConnectionService;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;

/**
 * 보호자 알림: 보호자 번호를 저장한다. 저장되면 PARENT_SETTING 으로 돌아간다.
 */
public class ParentAlramActivity extends AppCompatActivity {

    EditText mETMobile;
    String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_alram);

        findViewById(R.id.BtnParentAlramBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Comes from the intent extra named by res_intent_user_id. It is null when the caller did
        // not set that extra, and it is passed to the server as is.
        mUserId = getIntent().getStringExtra(getString(R.string.res_intent_user_id));
        mETMobile = (EditText) findViewById(R.id.ETParentAlramMobile);
        // MainActivity 가 회원정보를 받을 때 저장해 둔 번호
        mETMobile.setText(Utils.getPreferenceString(this, getString(R.string.key_parent_mobile)));

        findViewById(R.id.BtnParentAlramSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed before the empty check, so a field holding only spaces counts as empty
                // and gets the toast. The value is final so the callback stores exactly the string
                // that was sent.
                final String mobile = mETMobile.getText().toString().trim();
                if (Utils.isStringEmpty(mobile)) {
                    Toast.makeText(ParentAlramActivity.this, "보호자 번호를 입력해주세요.", Toast.LENGTH_SHORT).show();
                    return;
                }
                ConnectionService.getInstance().CallAPIParentSettingModify(ParentAlramActivity.this, mUserId, mobile, "Y", new APIResponseCallBack() {
                    @Override
                    public void recivedCallBack(Object response) {
                        Utils.setPreferenceString(ParentAlramActivity.this, getString(R.string.key_parent_mobile), mobile);
                        setResult(Constants.ACTIVITY_RESULT_CODE_PARENT_SETTING);
                        finish();
                    }
                });
            }
        });
    }
}
