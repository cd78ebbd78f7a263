/*
 * Reply type whose only content is the shared result_yne and result_msg.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class CenterSeatResvDataObject extends CommonDataObject {
}
