/*
 * Buying-list request with string paging values, od_center_uid and od_prepaid_cd.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class TimePackageBuyingListParamObject extends CommonParamterObject {
    public String listPerPage;
    public String pageNo;
    public String od_center_uid;
    public String od_prepaid_cd;
}
