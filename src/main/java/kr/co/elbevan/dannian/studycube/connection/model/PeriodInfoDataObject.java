/*
 * Reply type with no members beyond the shared result fields.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class PeriodInfoDataObject extends CommonDataObject {
}
