/*
 * Receipt request carrying one sp_order_uid string beside the shared fields.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class OrderReceiptParamObject extends CommonParamterObject {
    public String sp_order_uid;
}
