/*
 * Request with uid and key_share_cd strings.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class SmartKeyShareParamObject extends CommonParamterObject {
    public String uid;
    public String key_share_cd;
}
