/*
 * Center list request; listPerPage and pageNo are ints here, though most list requests send them
 * as strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class CenterListParamObject extends CommonParamterObject {
    public int listPerPage;
    public int pageNo;
    public String searchCenterTypeCd;
    public String orderBy;
    public String orderBySort;
}
