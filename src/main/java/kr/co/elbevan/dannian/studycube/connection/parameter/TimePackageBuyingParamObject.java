/*
 * Time package purchase request; pay_time and pay_fee are strings, set alongside pay_type and
 * od_seat_fee_uid.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class TimePackageBuyingParamObject extends CommonParamterObject {
    public String od_center_uid;
    public String pay_time;
    public String pay_fee;
    public String pay_type;
    public String od_seat_fee_uid;
}
