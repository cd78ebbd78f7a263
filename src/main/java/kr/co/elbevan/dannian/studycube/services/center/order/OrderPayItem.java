/*
 * Both fields are Strings, the count included, so Gson writes them as JSON strings under these
 * exact field names.
 */
package kr.co.elbevan.dannian.studycube.services.center.order;

/**
 * 주문할 상품 한 줄 (OrderBuyParamObject.productList 로 Gson 직렬화).
 */
public class OrderPayItem {
    public String sp_product_uid;
    public String product_cnt;
}
