/*
 * Reply type that only inherits the shared result fields.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class OrderCategoryDataObject extends CommonDataObject {
}
