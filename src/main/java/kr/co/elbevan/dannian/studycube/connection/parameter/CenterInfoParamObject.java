/*
 * Request that adds one uid string to the shared request fields.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class CenterInfoParamObject extends CommonParamterObject {
    public String uid;
}
