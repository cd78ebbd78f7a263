/*
 * Reply type that adds no fields to the shared result.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class LockerFeeDataObject extends CommonDataObject {
}
