/*
 * Reply type with no fields beyond result_yne and result_msg.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class OrderCancelDataObject extends CommonDataObject {
}
