/*
 * Message list reply; result_list items carry uid, title, content and regDate, the same shape as
 * alarm items.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

import java.util.ArrayList;

public class MessageListDataObject extends CommonDataObject {
    public ArrayList<MessageListItemDataObject> result_list;

    public static class MessageListItemDataObject {
        public String uid;
        public String title;
        public String content;
        public String regDate;
    }
}
