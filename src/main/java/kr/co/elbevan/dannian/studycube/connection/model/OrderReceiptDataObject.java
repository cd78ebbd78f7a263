/*
 * Reply type that declares no fields of its own.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class OrderReceiptDataObject extends CommonDataObject {
}
