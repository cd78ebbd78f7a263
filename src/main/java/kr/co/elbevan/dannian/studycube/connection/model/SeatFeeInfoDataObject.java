/*
 * Reply type with nothing beyond the inherited result fields.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class SeatFeeInfoDataObject extends CommonDataObject {
}
