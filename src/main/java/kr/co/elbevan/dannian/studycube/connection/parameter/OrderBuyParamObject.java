/*
 * Order purchase request: buyer, payment and shipping details as strings, plus productList, a list
 * of OrderPayItem objects. It is the only request here that nests a collection, so its parameter
 * JSON holds an array of product entries.
 */
package kr.co.elbevan.dannian.studycube.connection.parameter;

import java.util.ArrayList;

import kr.co.elbevan.dannian.studycube.services.center.order.OrderPayItem;

public class OrderBuyParamObject extends CommonParamterObject {
    public String od_center_uid;
    public String order_user_uid;
    public String order_user;
    public String order_tel;
    public String pay_source_cd;
    public String pay_type_cd;
    public String pay_num;
    public String pay_price;
    public String ship_type;
    public String ship_user;
    public String ship_si;
    public String ship_addr;
    public String ship_addr_detail;
    public String ship_tel;
    public String ship_fee;
    public String sp_ship_direct_uid;
    public ArrayList<OrderPayItem> productList;
}
