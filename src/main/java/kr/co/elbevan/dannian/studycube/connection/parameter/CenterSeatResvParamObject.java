/*
 * Request with od_center_uid, od_seat_uid and a searchStartDate string.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class CenterSeatResvParamObject extends CommonParamterObject {
    public String od_center_uid;
    public String od_seat_uid;
    public String searchStartDate;
}
