/*
 * Requests the message list once in onCreate and appends one TextView per message, showing title,
 * date and body, to a LinearLayout. Rows have no click handling. Everything shown comes from that
 * single request.
 */
package kr.co.elbevan.dannian.studycube.services.menu.alram;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.connection.model.MessageListDataObject;
import kr.co.elbevan.dannian.studycube.connection.service.ConnectionService;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;

/**
 * 메시지 목록: 제목, 날짜, 내용.
 */
public class MessageAlramListActivity extends AppCompatActivity {

    LinearLayout mLLList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_alram_list);

        findViewById(R.id.BtnMessageListBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mLLList = (LinearLayout) findViewById(R.id.LLMessageList);

        // The two string arguments go to CallAPIMessageList as given. Nothing here asks for more,
        // so only what this one response holds is ever listed.
        ConnectionService.getInstance().CallAPIMessageList(this, "100", "1", new APIResponseCallBack() {
            @Override
            public void recivedCallBack(Object response) {
                // Rows follow the order of result_list. Nothing clears the layout, so one request
                // per activity instance gives one copy of each message.
                for (MessageListDataObject.MessageListItemDataObject item : ((MessageListDataObject) response).result_list) {
                    TextView row = new TextView(MessageAlramListActivity.this);
                    // Padding values are raw pixels.
                    row.setPadding(0, 16, 0, 16);
                    row.setText(item.title + "  " + item.regDate + "\n" + item.content);
                    mLLList.addView(row);
                }
            }
        });
    }
}
