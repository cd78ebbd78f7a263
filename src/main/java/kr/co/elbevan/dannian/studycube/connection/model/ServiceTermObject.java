/*
 * Reply type with only the inherited result_yne and result_msg.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class ServiceTermObject extends CommonDataObject {
}
