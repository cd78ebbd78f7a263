/*
 * Seat fee request with od_center_uid, seat_type_cd, seat_fee_type_cd and buy_type, all strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class CenterSeatFeeParamObject extends CommonParamterObject {
    public String od_center_uid;
    public String seat_type_cd;
    public String seat_fee_type_cd;
    public String buy_type;
}
