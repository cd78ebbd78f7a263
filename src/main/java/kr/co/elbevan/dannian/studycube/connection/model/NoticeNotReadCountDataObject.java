/*
 * Unread-count reply; cnt is a String, so parse it before using it as a number.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class NoticeNotReadCountDataObject extends CommonDataObject {
    public String cnt;
}
