/*
 * Seat change list request with use_date, use_end_date, seat_time, od_seat_type_uid,
 * od_seat_type_change_uid, seat_type and pageNo, all strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class SeatChangeListParamObject extends CommonParamterObject {
    public String od_center_uid;
    public String use_date;
    public String use_end_date;
    public String seat_time;
    public String od_seat_type_uid;
    public String od_seat_type_change_uid;
    public String seat_type;
    public String pageNo;
}
