/*
 * Reply type that declares no fields of its own beyond the shared result.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class CenterUseTimeDataObject extends CommonDataObject {
}
