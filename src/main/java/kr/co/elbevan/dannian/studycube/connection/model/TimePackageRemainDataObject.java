/*
 * Reply type with nothing beyond the shared result fields.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class TimePackageRemainDataObject extends CommonDataObject {
}
