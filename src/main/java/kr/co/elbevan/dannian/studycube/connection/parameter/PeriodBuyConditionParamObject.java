/*
 * Request that sends just od_center_uid with the shared fields.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

public class PeriodBuyConditionParamObject extends CommonParamterObject {
    public String od_center_uid;
}
