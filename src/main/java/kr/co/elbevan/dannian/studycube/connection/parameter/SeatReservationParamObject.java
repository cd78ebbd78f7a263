/*
 * Seat reservation request; dates, pay_time, pay_fee, prepaid_amount and fee identifiers are all
 * strings that the caller formats.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class SeatReservationParamObject extends CommonParamterObject {
    public String od_center_uid;
    public String od_seat_uid;
    public String seat_use_sdate;
    public String pay_time;
    public String pay_fee;
    public String pay_type;
    public String od_seat_fee_uid;
    public String prepaid_amount;
    public String od_seat_fee_type_cd;
    public String seat_use_edate;
}
