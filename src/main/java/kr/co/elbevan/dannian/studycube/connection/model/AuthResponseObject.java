/*
 * Reply that adds nothing to the shared result_yne and result_msg.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class AuthResponseObject extends CommonDataObject {
}
