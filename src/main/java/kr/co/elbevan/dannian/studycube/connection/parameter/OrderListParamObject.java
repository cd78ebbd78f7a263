/*
 * Order list request with order_user_uid and string paging values.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class OrderListParamObject extends CommonParamterObject {
    public String order_user_uid;
    public String pageNo;
    public String listPerPage;
}
