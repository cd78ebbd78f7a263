/*
 * Order detail request carrying a single uid string.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class OrderListDetailParamObject extends CommonParamterObject {
    public String uid;
}
