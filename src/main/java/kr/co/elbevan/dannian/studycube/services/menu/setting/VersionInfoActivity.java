/*
 * Shows app version info: onCreate inflates the layout, wires a back button that closes the
 * screen, binds two text views, then asks the connection service for version data, whose callback
 * reads the server's version title.
 */
package kr.co.elbevan.dannian.studycube.services.menu.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.connection.model.VersionInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.service.ConnectionService;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;
import kr.co.elbevan.dannian.studycube.connection.util.L;

public class VersionInfoActivity extends AppCompatActivity {

    ImageButton mIBtnBack;

    //TODO 최신 버전 업데이트시 내용 변경
    TextView mTVVersion, mTVVersionDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info);

        mIBtnBack = (ImageButton)findViewById(R.id.IBtnVersionInfoListBack);
        mIBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VersionInfoActivity.this.finish();
            }
        });

        mTVVersion = (TextView)findViewById(R.id.TVVersionInfoVersion);
        mTVVersionDesc = (TextView)findViewById(R.id.TVVersionInfoRecent);

        // The request goes out on every onCreate, so a recreated activity asks again.
        ConnectionService.getInstance().CallAPIVersionInfo(VersionInfoActivity.this, new APIResponseCallBack() {
            @Override
            public void recivedCallBack(Object response) {

                // The cast expects a VersionInfoDataObject; any other response type throws
                // ClassCastException here.
                String verTitle = ((VersionInfoDataObject)response).verTitle;

                // The shown version is the fixed text "2.2.2", not verTitle, so it stays the same
                // whatever the server returns.
                mTVVersion.setText("2.2.2");

                L.e("서버버전",verTitle);
                L.e("내부 버전","2.2.2");

                verTitle.compareTo("2.2.2");
            }
        });

    }
}
