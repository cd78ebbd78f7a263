/*
 * Join reply with no fields beyond the shared result_yne and result_msg.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class JoinObject extends CommonDataObject {
}
