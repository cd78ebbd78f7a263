/*
 * Reply type that declares only what CommonDataObject provides.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class SeatListDataObject extends CommonDataObject {
}
