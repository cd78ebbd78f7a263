/*
 * Reply type carrying just the shared result fields.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class SeatUseDetailInfoDataObject extends CommonDataObject {
}
