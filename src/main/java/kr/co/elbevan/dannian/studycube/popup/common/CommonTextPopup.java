/*
 * Reads a title, a body, an HTML flag and a cancel flag from the launching intent, whose extra
 * keys are string resources, and fills the popup layout once in onCreate. Both buttons share this
 * activity as their listener. onClick maps the tap to one of two result codes and then finishes.
 */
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
 * 확인/취소 결과 코드를 돌려주고, 부른 화면이 요청 코드로 어떤 팝업의 답인지 가린다.
 */
public class CommonTextPopup extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_common_text);

        String content = getIntent().getStringExtra(getString(R.string.res_intent_common_popup_content));
        if (content == null) {
            // The empty fallback gives both the HTML branch and the plain branch a non-null
            // string.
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
        // Cancel appears only when the extra equals the res_common_true resource text exactly. A
        // missing extra hides it.
        if (getString(R.string.res_common_true).equals(getIntent().getStringExtra(getString(R.string.res_intent_common_popup_show_cancel)))) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.BtnCommonPopupConfirm) {
            setResult(Constants.ACTIVITY_RESULT_CODE_COMMON_TEXT_POPUP_CONFIRM);
        } else {
            // Any view other than confirm reports cancel, and only the cancel button is wired.
            // Pressing back skips setResult and leaves the activity's default result.
            setResult(Constants.ACTIVITY_RESULT_CODE_COMMON_TEXT_POPUP_CANCEL);
        }
        finish();
    }
}
