/*
 * Center list reply. Every item field, position values included, arrives as a string and must be
 * parsed before any numeric use.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

import java.util.List;

public class MainCenterListDataObject extends CommonDataObject {
    public List<MainCenterListItemDataObject> result_list;

    public static class MainCenterListItemDataObject {
        public String uid;
        public String centerName;
        /**
         * Holds a type code as a string; the center-type constants in Constants are "01" and "02".
         */
        public String centerType;
        public String centerPhone;
        public String centerHp;
        public String centerSi;
        public String centerAddr;
        public String centerAddrDetail;
        public String statusCd;
        public String centerIntro;
        public String centerIntroHtmlYn;
        public String centerImg2;
        public String centerpos;
        public String centerAddrPos;
    }
}
