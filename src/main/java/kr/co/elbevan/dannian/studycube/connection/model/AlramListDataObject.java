/*
 * Alarm list reply; each result_list item has the same four string fields as AlramInfoDataObject.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

import java.util.ArrayList;

public class AlramListDataObject extends CommonDataObject {
    public ArrayList<AlramListItemDataObject> result_list;

    public static class AlramListItemDataObject {
        public String uid;
        public String title;
        public String content;
        public String regDate;
    }
}
