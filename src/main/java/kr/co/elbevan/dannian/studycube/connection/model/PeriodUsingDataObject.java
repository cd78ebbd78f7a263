/*
 * Reply type with just the shared result_yne and result_msg.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class PeriodUsingDataObject extends CommonDataObject {
}
