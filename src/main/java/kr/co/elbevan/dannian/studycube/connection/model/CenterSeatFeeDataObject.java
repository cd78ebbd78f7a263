/*
 * Reply type with no fields beyond the inherited result_yne and result_msg.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class CenterSeatFeeDataObject extends CommonDataObject {
}
