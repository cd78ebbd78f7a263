/*
 * Category list request with od_center_uid, string paging values and sp_category_uid.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class OrderCategoryListParamObject extends CommonParamterObject {
    public String od_center_uid;
    public String listPerPage;
    public String pageNo;
    public String sp_category_uid;
}
