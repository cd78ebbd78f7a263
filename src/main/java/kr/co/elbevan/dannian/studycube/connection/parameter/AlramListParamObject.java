/*
 * Alarm list request; listPerPage and pageNo travel as strings, with od_center_uid.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class AlramListParamObject extends CommonParamterObject {
    public String listPerPage;
    public String pageNo;
    public String od_center_uid;
}
