/*
 * Reply type with no fields besides result_yne and result_msg.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class SeatTypeDataObject extends CommonDataObject {
}
