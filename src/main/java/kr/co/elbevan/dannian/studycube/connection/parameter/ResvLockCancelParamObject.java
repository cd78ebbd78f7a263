/*
 * Cancel request carrying one uid string beside the shared fields.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class ResvLockCancelParamObject extends CommonParamterObject {
    public String uid;
}
