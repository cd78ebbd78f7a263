/*
 * Seat fee request with od_center_uid, od_seat_uid, seat_time, buy_type and seat_type_cd.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class SeatFeeInfoParamObject extends CommonParamterObject {
    public String od_center_uid;
    public String od_seat_uid;
    public String seat_time;
    public String buy_type;
    public String seat_type_cd;
}
