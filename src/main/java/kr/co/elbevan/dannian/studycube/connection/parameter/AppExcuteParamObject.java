/*
 * Request sent with appUid, app_install_uid and device_type strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class AppExcuteParamObject extends CommonParamterObject {
    public String appUid;
    public String app_install_uid;
    public String device_type;
}
