/*
 * Shows one in-use seat or locker, the number of uses, and the center's phone number as plain text
 * built in onCreate. Nothing is fetched here. All data arrives as intent extras under the keys
 * Object, num and centerPhoneMap.
 */
package kr.co.elbevan.dannian.studycube.services.SmartTicket;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.connection.model.SeatUseInfoDataObject;

/**
 * 스마트티켓: MainActivity 가 넘긴 이용 중인 좌석(또는 사물함) 하나, 이용 건수, 센터 전화번호.
 */
public class SmartTicketActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_ticket);

        findViewById(R.id.BtnSmartTicketBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        SeatUseInfoDataObject.SeatUseInfoItemDataObject item =
                (SeatUseInfoDataObject.SeatUseInfoItemDataObject) getIntent().getSerializableExtra("Object");
        // Unchecked cast. The map is read below with the item's od_center_uid as the key to find
        // the phone number.
        HashMap<String, String> centerPhoneMap = (HashMap<String, String>) getIntent().getSerializableExtra("centerPhoneMap");

        ((TextView) findViewById(R.id.TVSmartTicketCount)).setText("이용 중 " + getIntent().getIntExtra("num", 0) + "건");
        // A missing num extra shows 이용 중 0건.
        TextView content = (TextView) findViewById(R.id.TVSmartTicketContent);
        if (item == null) {
            content.setText("이용 중인 좌석이나 사물함이 없습니다.");
        } else {
            // 사물함 이용에는 lockerName 이 있고, 좌석 이용에는 없다.
            boolean isLocker = item.lockerName != null;
            // Example: a locker item with lockerName A3 and lockerUseRemainMin 40 prints the
            // center name, then 사물함 A3, then 남은 시간 40분, then the phone. A uid absent from the map
            // prints null there.
            content.setText(item.centerName
                    + (isLocker ? "\n사물함 " + item.lockerName : "\n좌석 " + item.seatName)
                    + "\n남은 시간 " + (isLocker ? item.lockerUseRemainMin : item.seatUseRemainMin) + "분"
                    + "\n센터 전화 " + centerPhoneMap.get(item.od_center_uid));
        }
    }
}
