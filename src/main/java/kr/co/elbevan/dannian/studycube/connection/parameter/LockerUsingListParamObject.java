/*
 * Using-list request with od_center_uid and paging values as strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class LockerUsingListParamObject extends CommonParamterObject {
    public String od_center_uid;
    public String listPerPage;
    public String pageNo;
}
