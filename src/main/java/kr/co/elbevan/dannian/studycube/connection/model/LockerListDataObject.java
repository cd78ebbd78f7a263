/*
 * Reply type with no members beyond the inherited result_yne and result_msg.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class LockerListDataObject extends CommonDataObject {
}
