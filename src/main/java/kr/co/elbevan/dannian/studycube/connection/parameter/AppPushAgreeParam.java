/*
 * Request with app_install_uid and a push_yn flag, both strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class AppPushAgreeParam extends CommonParamterObject {
    public String app_install_uid;
    public String push_yn;
}
