/*
 * Reservation cancel request carrying one uid string beside the shared fields.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class SeatResvCancelParamObject extends CommonParamterObject {
    public String uid;
}
