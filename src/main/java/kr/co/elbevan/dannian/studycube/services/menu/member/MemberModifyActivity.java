/*
 * Lets a signed-in member edit their profile. onCreate sets the gender radio from the stored
 * preference, then fetches the member info to fill the read-only id and guardian number and the
 * editable name. save() sends the edited fields back to the server. mMemberInfo is the state these
 * steps share: it stays null until the info reply arrives, and save() does nothing before then.
 * The gender icon is never sent to the server; it is written to preferences only inside the modify
 * callback, together with the result code and finish().
 */
package kr.co.elbevan.dannian.studycube.services.menu.member;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.common.variable.Constants;
import kr.co.elbevan.dannian.studycube.connection.model.MemberInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.service.ConnectionService;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;
import kr.co.elbevan.dannian.studycube.connection.util.L;

/**
 * 회원정보 수정: 이름, 비밀번호, 프로필 아이콘(남/여). 저장되면 MEMBER_MODIFY_COMPLETE 로 돌아간다.
 */
public class MemberModifyActivity extends AppCompatActivity {

    TextView mTVUserId, mTVParentMobile;
    EditText mETName, mETPassword;
    RadioButton mRBWoman;

    /**
     * Null until CallAPIMemberInfo answers. save() uses it as its guard and reads userid and
     * pmobileNo from it.
     */
    MemberInfoDataObject mMemberInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_modify);

        findViewById(R.id.BtnMemberModifyBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTVUserId = (TextView) findViewById(R.id.TVMemberModifyUserId);
        mTVParentMobile = (TextView) findViewById(R.id.TVMemberModifyParentMobile);
        mETName = (EditText) findViewById(R.id.ETMemberModifyName);
        mETPassword = (EditText) findViewById(R.id.ETMemberModifyPassword);
        mRBWoman = (RadioButton) findViewById(R.id.RBMemberModifyWoman);

        // Any stored value other than GenIconStateWomen checks the man button, so exactly one of
        // the two buttons starts checked.
        if (Utils.getPreferenceInt(this, getString(R.string.key_is_gender)) == Constants.GenIconStateWomen) {
            mRBWoman.setChecked(true);
        } else {
            ((RadioButton) findViewById(R.id.RBMemberModifyMan)).setChecked(true);
        }

        // The reply fills the screen asynchronously. Until it arrives, the fields are empty and
        // Save returns without doing anything.
        ConnectionService.getInstance().CallAPIMemberInfo(this, new APIResponseCallBack() {
            @Override
            public void recivedCallBack(Object response) {
                mMemberInfo = (MemberInfoDataObject) response;
                mTVUserId.setText(mMemberInfo.userid);
                mTVParentMobile.setText(mMemberInfo.pmobileNo);
                mETName.setText(mMemberInfo.user_name);
            }
        });

        findViewById(R.id.BtnMemberModifySave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    private void save() {
        // 회원정보를 받기 전에는 저장하지 않는다.
        if (mMemberInfo == null) {
            return;
        }
        // 비워 둔 이름이나 비밀번호는 서버가 바꾸지 않는다.
        String name = mETName.getText().toString().trim();
        String password = mETPassword.getText().toString();
        // 남자 아이콘은 1
        final int genderIcon = mRBWoman.isChecked() ? Constants.GenIconStateWomen : 1;
        // The flag follows the fetched number: a blank pmobileNo sends "N", any non-empty one
        // sends "Y". The number itself is sent back unchanged, because this screen does not let
        // the user edit it.
        String pmobileYn = Utils.isStringEmpty(mMemberInfo.pmobileNo) ? "N" : "Y";
        L.d("MemberModifyActivity", mMemberInfo.userid);

        // The arguments go in this order: user id, password, an empty string, name, guardian
        // number, guardian flag. The password is sent untrimmed, while the name is trimmed.
        ConnectionService.getInstance().CallAPIMemberInfoModify(this, mMemberInfo.userid, password, "", name,
                mMemberInfo.pmobileNo, pmobileYn, new APIResponseCallBack() {
                    @Override
                    public void recivedCallBack(Object response) {
                        // genderIcon is final so the anonymous callback can capture it. The
                        // preference changes only after the server answers, and setResult must
                        // come before finish() so the code reaches the caller.
                        Utils.setPreferenceInt(MemberModifyActivity.this, getString(R.string.key_is_gender), genderIcon);
                        setResult(Constants.ACTIVITY_RESULT_CODE_MEMBER_MODIFY_COMPLETE);
                        finish();
                    }
                });
    }
}
