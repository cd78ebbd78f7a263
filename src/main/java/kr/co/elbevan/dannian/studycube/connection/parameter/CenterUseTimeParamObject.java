/*
 * Use-time request with od_center_uid, od_seat_type_uid, seat_type_cd and buy_type, all strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class CenterUseTimeParamObject extends CommonParamterObject {
    public String od_center_uid;
    public String od_seat_type_uid;
    public String seat_type_cd;
    public String buy_type;
}
