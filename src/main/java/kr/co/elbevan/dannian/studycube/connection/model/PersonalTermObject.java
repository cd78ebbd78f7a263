/*
 * Reply type carrying only the inherited result fields.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class PersonalTermObject extends CommonDataObject {
}
