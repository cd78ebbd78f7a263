/*
 * Reply for a single center, with uid, centerName, centerAddr, centerPhone and centerIntro
 * strings.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class CenterMainInfoDataObject extends CommonDataObject {
    public String uid;
    public String centerName;
    public String centerAddr;
    public String centerPhone;
    public String centerIntro;
}
