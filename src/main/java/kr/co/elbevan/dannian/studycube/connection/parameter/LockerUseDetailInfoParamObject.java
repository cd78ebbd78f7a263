/*
 * Request with uid and key strings beside the shared fields.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class LockerUseDetailInfoParamObject extends CommonParamterObject {
    public String uid;
    public String key;
}
