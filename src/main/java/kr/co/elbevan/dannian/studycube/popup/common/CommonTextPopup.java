package kr.co.elbevan.dannian.studycube.popup.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.common.variable.Constants;

/**
 * 제목, 내용, 확인(필요하면 취소) 버튼만 있는 공용 팝업 화면.
 * 푸시 동의 팝업은 확인/취소 결과 코드를 돌려주고, 업데이트 팝업의 확인은 RESULT_OK 를 돌려준다
 * (StartActivity 의 업데이트 분기로 가도록). 그 밖의 팝업은 그냥 닫힌다.
 */
public class CommonTextPopup extends AppCompatActivity implements View.OnClickListener {

    int mRequestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_common_text);

        mRequestCode = getIntent().getIntExtra(getString(R.string.res_intent_request_code), 0);
        String content = getIntent().getStringExtra(getString(R.string.res_intent_common_popup_content));
        if (content == null) {
            content = "";
        }

        ((TextView) findViewById(R.id.TVCommonPopupTitle)).setText(getIntent().getStringExtra(getString(R.string.res_intent_common_popup_title)));
        TextView contentView = findViewById(R.id.TVCommonPopupContent);
        if ("Y".equals(getIntent().getStringExtra(getString(R.string.res_intent_common_popup_html)))) {
            contentView.setText(Html.fromHtml(content));
        } else {
            contentView.setText(content);
        }

        Button confirm = findViewById(R.id.BtnCommonPopupConfirm);
        Button cancel = findViewById(R.id.BtnCommonPopupCancel);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        if (getString(R.string.res_common_true).equals(getIntent().getStringExtra(getString(R.string.res_intent_common_popup_show_cancel)))) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mRequestCode == Constants.ACTIVITY_REQUEST_CODE_PUSH_AGREE) {
            if (v.getId() == R.id.BtnCommonPopupConfirm) {
                setResult(Constants.ACTIVITY_RESULT_CODE_COMMON_TEXT_POPUP_CONFIRM);
            } else {
                setResult(Constants.ACTIVITY_RESULT_CODE_COMMON_TEXT_POPUP_CANCEL);
            }
        } else if (mRequestCode == Constants.ACTIVITY_REQUEST_CODE_UPDATE) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
