/*
 * Fetches one center's details from the server, using the center uid in the launching intent, and
 * writes the name, address, phone and introduction into four TextViews. The views are looked up
 * before the request starts because the callback writes into these fields whenever the response
 * arrives.
 */
package kr.co.elbevan.dannian.studycube.services.center.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.connection.model.CenterMainInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.service.ConnectionService;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;
import kr.co.elbevan.dannian.studycube.connection.util.L;

/**
 * 센터 정보 화면: 이름, 주소, 전화번호, 소개.
 */
public class CenterMainActivity extends AppCompatActivity {

    /**
     * Kept as fields so the anonymous callback can still reach them after onCreate returns.
     */
    TextView mTVName, mTVAddr, mTVPhone, mTVIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_main);

        findViewById(R.id.BtnCenterMainBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTVName = (TextView) findViewById(R.id.TVCenterMainName);
        mTVAddr = (TextView) findViewById(R.id.TVCenterMainAddr);
        mTVPhone = (TextView) findViewById(R.id.TVCenterMainPhone);
        mTVIntro = (TextView) findViewById(R.id.TVCenterMainIntro);

        String centerUid = getIntent().getStringExtra(getString(R.string.res_intent_center_uid));
        // The center type extra is only logged; nothing else on this screen reads it.
        L.d("CenterMainActivity", centerUid + " / " + getIntent().getStringExtra(getString(R.string.res_intent_center_type)));

        // Each onCreate, including one after a configuration change, sends a new request.
        ConnectionService.getInstance().CallAPICenterInfo(this, centerUid, new APIResponseCallBack() {
            @Override
            public void recivedCallBack(Object response) {
                CenterMainInfoDataObject info = (CenterMainInfoDataObject) response;
                mTVName.setText(info.centerName);
                mTVAddr.setText(info.centerAddr);
                mTVPhone.setText(info.centerPhone);
                mTVIntro.setText(info.centerIntro);
            }
        });
    }
}
