/*
 * Loads the notice list once in onCreate and adds one TextView row per item to a LinearLayout.
 * Each row's click calls showAlram with that item's uid. showAlram fetches the single notice and
 * overwrites the one detail TextView, so whichever response arrives last stays on screen.
 */
package kr.co.elbevan.dannian.studycube.services.menu.alram;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.connection.model.AlramInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.AlramListDataObject;
import kr.co.elbevan.dannian.studycube.connection.service.ConnectionService;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;

/**
 * 공지사항 목록. 한 줄을 누르면 그 공지를 불러와(서버가 읽음으로 센다) 아래에 보여준다.
 */
public class AlramListActivity extends AppCompatActivity {

    LinearLayout mLLList;
    TextView mTVDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alram_list);

        findViewById(R.id.BtnAlramListBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mLLList = (LinearLayout) findViewById(R.id.LLAlramList);
        mTVDetail = (TextView) findViewById(R.id.TVAlramDetail);

        ConnectionService.getInstance().CallAPIAlramList(this, new APIResponseCallBack() {
            @Override
            public void recivedCallBack(Object response) {
                // Rows are appended and never cleared, so one list request per activity instance
                // gives one copy of each notice.
                for (final AlramListDataObject.AlramListItemDataObject item : ((AlramListDataObject) response).result_list) {
                    TextView row = new TextView(AlramListActivity.this);
                    // setPadding takes raw pixels, 16 above and 16 below, so rows look thinner on
                    // denser screens.
                    row.setPadding(0, 16, 0, 16);
                    row.setText(item.title + "  " + item.regDate);
                    // item is final in the loop, so each row's listener keeps its own uid.
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAlram(item.uid);
                        }
                    });
                    mLLList.addView(row);
                }
            }
        });
    }

    private void showAlram(String uid) {
        // Every tap sends a new request, even for a notice already shown.
        ConnectionService.getInstance().CallAPIAlramInfo(this, uid, new APIResponseCallBack() {
            @Override
            public void recivedCallBack(Object response) {
                AlramInfoDataObject info = (AlramInfoDataObject) response;
                mTVDetail.setText(info.title + "\n" + info.regDate + "\n\n" + info.content);
            }
        });
    }
}
