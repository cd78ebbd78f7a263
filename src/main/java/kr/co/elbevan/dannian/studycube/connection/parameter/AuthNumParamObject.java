/*
 * Request carrying uid and userid beside the shared fields.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class AuthNumParamObject extends CommonParamterObject {
    public String uid;
    public String userid;
}
