/*
 * Login request that can send at_fix and at_mod back along with userid and password.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class LoginParamObject extends CommonParamterObject {
    public String userid;
    public String password;
    public String app_install_uid;
    public String at_fix;
    public String at_mod;
}
