/*
 * Reply type with nothing but the inherited result fields.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class LocationTermObject extends CommonDataObject {
}
