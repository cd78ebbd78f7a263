/*
 * Join request with userid, password, auth_num, app_install_uid, user_jnum, user_sex and
 * user_name, all strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class JoinParamObject extends CommonParamterObject {
    public String userid;
    public String password;
    public String auth_num;
    public String app_install_uid;
    public String user_jnum;
    public String user_sex;
    public String user_name;
}
