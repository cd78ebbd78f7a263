/*
 * Install request with app_install_uid, push_yn and device_type strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class InstallParamObject extends CommonParamterObject {
    public String app_install_uid;
    public String push_yn;
    public String device_type;
}
