/*
 * Used-center list reply; each item holds only uid and centerName, both strings.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

import java.util.ArrayList;

public class UseCenterListDataObject extends CommonDataObject {
    public ArrayList<UseCenterListItemDataObject> result_list;

    public static class UseCenterListItemDataObject {
        public String uid;
        public String centerName;
    }
}
