/*
 * Request with od_center_uid, od_seat_type_uid and use_date, all strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class CenterEndSeatParamObject extends CommonParamterObject {
    public String od_center_uid;
    public String od_seat_type_uid;
    public String use_date;
}
