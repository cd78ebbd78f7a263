/*
 * Locker extension request. All nine fields are strings, pay_time and pay_fee included, so the
 * caller formats amounts and dates.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class LockerTimeExtendParamObject extends CommonParamterObject {
    public String uid;
    public String od_locker_fee_uid;
    public String od_locker_uid;
    public String od_seat_fee_type_cd;
    public String locker_use_sdate;
    public String pay_time;
    public String pay_fee;
    public String pay_type;
    public String od_center_uid;
}
