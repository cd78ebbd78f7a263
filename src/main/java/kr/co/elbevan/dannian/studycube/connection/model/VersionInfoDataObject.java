/*
 * Version reply that adds a verTitle string to the shared result fields.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class VersionInfoDataObject extends CommonDataObject {
    public String verTitle;
}
