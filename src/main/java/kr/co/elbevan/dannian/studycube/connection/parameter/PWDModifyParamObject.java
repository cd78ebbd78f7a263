/*
 * Password change request with userid, password and auth_num.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class PWDModifyParamObject extends CommonParamterObject {
    public String userid;
    public String password;
    public String auth_num;
}
