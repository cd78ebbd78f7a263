/*
 * Locker fee request with od_center_uid, od_locker_uid, locker_time, buy_type and seat_type_cd
 * strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class LockerFeeParamObject extends CommonParamterObject {
    public String od_center_uid;
    public String od_locker_uid;
    public String locker_time;
    public String buy_type;
    public String seat_type_cd;
}
