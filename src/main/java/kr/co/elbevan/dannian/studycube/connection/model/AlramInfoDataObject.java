/*
 * Reply for one alarm, with uid, title, content and regDate as strings.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class AlramInfoDataObject extends CommonDataObject {
    public String uid;
    public String title;
    public String content;
    public String regDate;
}
