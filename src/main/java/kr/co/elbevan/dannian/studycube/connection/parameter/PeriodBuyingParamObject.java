/*
 * Period purchase request; startdt, pay_time, pay_fee, pay_type, od_seat_fee_uid and uid are all
 * strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class PeriodBuyingParamObject extends CommonParamterObject {
    public String startdt;
    public String od_center_uid;
    public String pay_time;
    public String pay_fee;
    public String pay_type;
    public String od_seat_fee_uid;
    public String uid;
}
