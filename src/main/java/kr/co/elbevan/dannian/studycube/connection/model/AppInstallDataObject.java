/*
 * Reply that carries an appUid string alongside the shared result fields.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class AppInstallDataObject extends CommonDataObject {
    public String appUid;
}
