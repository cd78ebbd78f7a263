/*
 * Seat change request with uid and od_seat_uid strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class SeatChangeParamObject extends CommonParamterObject {
    public String uid;
    public String od_seat_uid;
}
