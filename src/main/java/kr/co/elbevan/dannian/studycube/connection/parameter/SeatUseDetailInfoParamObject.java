/*
 * Seat detail request carrying one uid string.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class SeatUseDetailInfoParamObject extends CommonParamterObject {
    public String uid;
}
