/*
 * Seat type request with string paging values, od_center_uid and seat_type_cd.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class SeatTypeParamObject extends CommonParamterObject {
    public String listPerPage;
    public String pageNo;
    public String od_center_uid;
    public String seat_type_cd;
}
