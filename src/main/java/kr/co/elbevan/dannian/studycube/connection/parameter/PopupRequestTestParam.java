/*
 * Request carrying uid and od_center_uid strings beside the shared fields.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class PopupRequestTestParam extends CommonParamterObject {
    public String uid;
    public String od_center_uid;
}
