/*
 * Reply type whose only fields are the inherited result_yne and result_msg.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class CenterEndSeatDataObject extends CommonDataObject {
}
