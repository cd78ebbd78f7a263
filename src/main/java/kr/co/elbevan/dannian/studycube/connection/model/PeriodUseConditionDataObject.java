/*
 * Reply type that only inherits result_yne and result_msg.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class PeriodUseConditionDataObject extends CommonDataObject {
}
