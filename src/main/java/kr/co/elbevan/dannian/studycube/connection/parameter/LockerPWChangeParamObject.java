/*
 * Request with uid and od_key strings beside the shared fields.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class LockerPWChangeParamObject extends CommonParamterObject {
    public String uid;
    public String od_key;
}
