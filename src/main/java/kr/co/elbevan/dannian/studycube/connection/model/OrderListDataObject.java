/*
 * Reply type that adds nothing to result_yne and result_msg.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class OrderListDataObject extends CommonDataObject {
}
