/*
 * Request carrying a single od_center_uid beside the shared fields.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class LockerEndListParamObject extends CommonParamterObject {
    public String od_center_uid;
}
