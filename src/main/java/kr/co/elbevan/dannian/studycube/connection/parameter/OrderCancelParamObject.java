/*
 * Order cancel request identified by a single uid.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class OrderCancelParamObject extends CommonParamterObject {
    public String uid;
}
