/*
 * Request with uid and od_center_uid strings beside the shared fields.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class SmartkeyOutParamObject extends CommonParamterObject {
    public String uid;
    public String od_center_uid;
}
