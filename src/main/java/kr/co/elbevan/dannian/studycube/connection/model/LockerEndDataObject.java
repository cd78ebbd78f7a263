/*
 * Reply type whose only fields are result_yne and result_msg.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class LockerEndDataObject extends CommonDataObject {
}
