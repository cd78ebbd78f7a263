/*
 * Member edit request; all eight fields, including pmobile_no and the pmobile_yn flag, are
 * strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class MemberInfoModifyParamObject extends CommonParamterObject {
    public String userid;
    public String password;
    public String user_name;
    public String auth_num;
    public String pmobile_no;
    public String pmobile_yn;
    public String user_sex;
    public String user_jnum;
}
