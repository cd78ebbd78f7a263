/*
 * Locker use request; payment time, fee and the start date are all strings that the caller
 * formats.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class LockerUseParamObject extends CommonParamterObject {
    public String od_center_uid;
    public String od_locker_uid;
    public String od_locker_fee_uid;
    public String pay_time;
    public String pay_type;
    public String pay_fee;
    public String locker_use_sdate;
}
