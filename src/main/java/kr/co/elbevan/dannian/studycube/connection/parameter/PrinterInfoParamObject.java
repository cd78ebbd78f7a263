/*
 * Printer info request with uid, od_center_uid and string paging values.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class PrinterInfoParamObject extends CommonParamterObject {
    public String uid;
    public String od_center_uid;
    public String listPerPage;
    public String pageNo;
}
