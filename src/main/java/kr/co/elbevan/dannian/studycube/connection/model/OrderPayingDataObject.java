/*
 * Reply type with only the inherited result fields.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class OrderPayingDataObject extends CommonDataObject {
}
