/*
 * Reply type whose content is only result_yne and result_msg.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class PayingDataObject extends CommonDataObject {
}
