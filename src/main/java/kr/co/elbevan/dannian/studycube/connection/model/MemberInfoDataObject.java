/*
 * Member reply with userid, user_name and pmobileNo as strings.
 */
package kr.co.elbevan.dannian.studycube.connection.model;

public class MemberInfoDataObject extends CommonDataObject {
    public String userid;
    public String user_name;
    public String pmobileNo;
}
