/*
 * Using-list request with od_center_uid and string paging values.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class PeriodUsingListParamObject extends CommonParamterObject {
    public String od_center_uid;
    public String pageNo;
    public String listPerPage;
}
