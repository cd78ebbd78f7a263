/*
 * Shows the seat guide or the locker guide text in one TextView, switched by two tab buttons.
 * onCreate wires both buttons to one listener and opens the tab named by the intent's tab code.
 * showTab is the only place that changes the text and the button states.
 */
package kr.co.elbevan.dannian.studycube.services.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.common.variable.Constants;

/**
 * 이용가이드: 좌석 / 사물함 탭. 받은 탭 코드의 탭을 먼저 보여준다.
 */
public class UseGuideActivity extends AppCompatActivity {

    Button mBtnSeat, mBtnLocker;
    TextView mTVContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_guide);

        findViewById(R.id.BtnUseGuideBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBtnSeat = (Button) findViewById(R.id.BtnUseGuideSeat);
        mBtnLocker = (Button) findViewById(R.id.BtnUseGuideLocker);
        mTVContent = (TextView) findViewById(R.id.TVUseGuideContent);

        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener tells the tabs apart by comparing the clicked view with mBtnSeat,
                // so any other view selects the locker tab.
                showTab(v == mBtnSeat);
            }
        };
        mBtnSeat.setOnClickListener(tabListener);
        mBtnLocker.setOnClickListener(tabListener);

        // A missing tab code defaults to seat. Any code other than TAB_CODE_USE_GUIDE_SEAT opens
        // the locker tab.
        int tabCode = getIntent().getIntExtra(getString(R.string.res_intent_use_guide_tab_code), Constants.TAB_CODE_USE_GUIDE_SEAT);
        showTab(tabCode == Constants.TAB_CODE_USE_GUIDE_SEAT);
    }

    private void showTab(boolean isSeat) {
        // 보고 있는 탭의 버튼은 눌리지 않게 둔다.
        mBtnSeat.setEnabled(!isSeat);
        mBtnLocker.setEnabled(isSeat);
        // Both texts come from string resources, so the guide wording is changed there.
        mTVContent.setText(isSeat ? R.string.res_use_guide_seat_content : R.string.res_use_guide_locker_content);
    }
}
