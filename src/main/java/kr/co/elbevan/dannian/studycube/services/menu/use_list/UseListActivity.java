/*
 * Builds the usage history as plain text rows appended to LLUseList. Seat usage is requested first
 * with an empty argument. The locker request is issued only from inside the seat callback, so
 * locker rows always follow seat rows, and no locker request is made until the seat reply arrives.
 * Both replies are read as SeatUseInfoDataObject; the locker pass reads the locker fields of the
 * same item type.
 */
package kr.co.elbevan.dannian.studycube.services.menu.use_list;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.connection.model.SeatUseInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.service.ConnectionService;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;

/**
 * 이용 내역: 회원의 좌석 이용, 이어서 사물함 이용 (MainActivity 의 스마트티켓 뱃지와 같은 두 호출).
 */
public class UseListActivity extends AppCompatActivity {

    LinearLayout mLLList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_list);

        findViewById(R.id.BtnUseListBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mLLList = (LinearLayout) findViewById(R.id.LLUseList);

        ConnectionService.getInstance().CallAPISeatUseInfo(this, "", new APIResponseCallBack() {
            @Override
            public void recivedCallBack(Object response) {
                for (SeatUseInfoDataObject.SeatUseInfoItemDataObject item : ((SeatUseInfoDataObject) response).result_list) {
                    // For example, centre "A", seat "12" and 30 remaining minutes produce the row
                    // "A 좌석 12 (남은 시간 30분)".
                    addRow(item.centerName + " 좌석 " + item.seatName + " (남은 시간 " + item.seatUseRemainMin + "분)");
                }
                // 사물함은 좌석 응답 뒤에 불러와 좌석 다음에 보인다.
                ConnectionService.getInstance().CallAPILockerUsingListforseat(UseListActivity.this, "", "100", new APIResponseCallBack() {
                    @Override
                    public void recivedCallBack(Object response) {
                        // The locker reply reuses the seat item type; only centerName, lockerName
                        // and lockerUseRemainMin are read from it here.
                        for (SeatUseInfoDataObject.SeatUseInfoItemDataObject item : ((SeatUseInfoDataObject) response).result_list) {
                            addRow(item.centerName + " 사물함 " + item.lockerName + " (남은 시간 " + item.lockerUseRemainMin + "분)");
                        }
                    }
                });
            }
        });
    }

    /**
     * Rows are appended in the order the calls deliver them, each padded 16 px above and below.
     * Nothing clears the list, so it holds only what this activity instance has added.
     */
    private void addRow(String text) {
        TextView row = new TextView(this);
        row.setPadding(0, 16, 0, 16);
        row.setText(text);
        mLLList.addView(row);
    }
}
