package kr.co.elbevan.dannian.studycube.connection.service;

import android.content.Context;

import com.google.gson.Gson;
import java.util.ArrayList;
import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.connection.model.ConnectObject;
import kr.co.elbevan.dannian.studycube.connection.model.OrderCancelDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.OrderCategoryDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.OrderCategoryListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.OrderListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.OrderListDetailDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.OrderPayingDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.OrderReceiptDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.PrinterInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.ProductDetailDataObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.OrderBuyParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.OrderCancelParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.OrderCategoryListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.OrderCategoryParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.OrderListDetailParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.OrderListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.OrderReceiptParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.PrinterInfoParamObject;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;
import kr.co.elbevan.dannian.studycube.connection.util.L;
import kr.co.elbevan.dannian.studycube.services.center.order.OrderPayItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every CallAPI method follows one pattern: check the network, fill the common fields and then the
 * request-specific ones, send the Gson JSON through jsonStringEncode, and handle the reply
 * asynchronously. The Boolean return only says whether a request was queued. False means nothing
 * was sent and the network popup was shown.
 */
public class ConnectionService {


    /**
     * This must be assigned before any CallAPI method is called, because every request goes
     * through it.
     */
    RetrofitConnector mOrderRetConnector;

    //상품화면구분 조회
    public Boolean CallAPIOrderCategory(final Context context, final String od_center_uid, String extraOne, String extraTwo, final APIResponseCallBack callBack) {

        // The network check comes first, so an offline call builds nothing and never touches
        // mOrderRetConnector.
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");

            return false;
        }

        //공통
        OrderCategoryParamObject requestObj = (OrderCategoryParamObject) CreateCommonParameter(new OrderCategoryParamObject());
        L.d("TEST","CallAPICenterUseTime centerUid : " + od_center_uid + " / SeattypeCD : ");

        //고유
        requestObj.od_center_uid = od_center_uid;
        // Fixed paging asks for page 1 of at most 100 entries, so a 101st category is not
        // returned.
        requestObj.listPerPage = "100";
        requestObj.pageNo = "1";

        Gson gson = new Gson();
        L.d("ConnectionService",gson.toJson(requestObj));
        // The log above shows the plain JSON, while the request body is the encoded form.
        Call<ConnectObject> callObject = mOrderRetConnector.requestCategory(jsonStringEncode(gson.toJson(requestObj)));
        callObject.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {

                ConnectObject connectObject = response.body();
                // The data field arrives encoded and must pass through jsonStringDecode before
                // Gson can map it to the result type.
                OrderCategoryDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), OrderCategoryDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                // Only "Y" reaches the callback. "S" ends the session and any other code shows
                // result_msg, so the caller hears nothing back on a failed result.
                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack((responseObject));

                } else if (responseObject.result_yne.equals("S")) {

                    // A session reply hands off to processSessionFinish with the caller's context
                    // and does not call the callback.
                    processSessionFinish(context);
                } else {
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                // Transport failures are only logged here. The callback is not called and no popup
                // is shown.
                L.e("d", "d");
            }
        });

        return true;
    }

    //상품화면구분별 상품 조회
    public Boolean CallAPIOrderList(final Context context, final String od_center_uid, String sp_category_uid, String extraOne, String extraTwo, final APIResponseCallBack callBack) {

        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");

            return false;
        }

        //공통
        OrderCategoryListParamObject requestObj = (OrderCategoryListParamObject) CreateCommonParameter(new OrderCategoryListParamObject());
        L.d("TEST","CallAPICenterUseTime centerUid : " + od_center_uid + " / SeattypeCD : ");

        //고유
        requestObj.od_center_uid = od_center_uid;
        // As with categories, only the first 100 products of the given sp_category_uid are
        // requested.
        requestObj.listPerPage = "100";
        requestObj.pageNo = "1";
        requestObj.sp_category_uid = sp_category_uid;

        Gson gson = new Gson();
        L.d("ConnectionService",gson.toJson(requestObj));
        Call<ConnectObject> callObject = mOrderRetConnector.requestCenterOderList(jsonStringEncode(gson.toJson(requestObj)));
        callObject.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {

                ConnectObject connectObject = response.body();
                OrderCategoryListDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), OrderCategoryListDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack((responseObject));

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                } else {
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                // Transport failures are only logged and the callback is not called.
                L.e("d", "d");
            }
        });

        return true;
    }


    //상품구매
    public Boolean CallAPIBuyOrder(final Context context, final String od_center_uid, final String order_user_uid, final String order_user, final String order_tel, final String pay_num, final String pay_price, final ArrayList<OrderPayItem> productList, final APIResponseCallBack callBack) {

        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");

            return false;
        }

        //공통
        OrderBuyParamObject requestObj = (OrderBuyParamObject) CreateCommonParameter(new OrderBuyParamObject());

        //고유
        requestObj.od_center_uid = od_center_uid;
        requestObj.order_user_uid = order_user_uid;
        requestObj.order_user = order_user;
        requestObj.order_tel = order_tel;
        // The payment and shipping codes are the same for every purchase. The shipping fields go
        // out empty and ship_fee goes out as "0".
        requestObj.pay_source_cd = "01";
        requestObj.pay_type_cd = "02";
        requestObj.pay_num = pay_num;
        requestObj.pay_price = pay_price;
        requestObj.ship_type = "02";
        requestObj.ship_user = "";
        requestObj.ship_si = "";
        requestObj.ship_addr = "";
        requestObj.ship_addr_detail = "";
        requestObj.ship_tel = "";
        requestObj.ship_fee = "0";
        requestObj.sp_ship_direct_uid = "";
        // With Gson's default settings a null list is left out of the JSON, while an empty list is
        // sent as [].
        requestObj.productList = productList;

        Gson gson = new Gson();
        L.d("ConnectionService",gson.toJson(requestObj));
        Call<ConnectObject> callObject = mOrderRetConnector.requestBuyOrder(jsonStringEncode(gson.toJson(requestObj)));
        callObject.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {

                ConnectObject connectObject = response.body();
                OrderPayingDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), OrderPayingDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                // A successful purchase reply reaches the callback as OrderPayingDataObject. "S"
                // and other codes never call it.
                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack((responseObject));

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                } else {
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                // A failed purchase request is only logged, so the caller gets neither a callback
                // nor a popup.
                L.e("d", "d");
            }
        });

        return true;
    }

    //주문조회
    public Boolean CallAPIOrderList2(final Context context, final String order_user_uid, final String pageNo, final String listPerPage, final APIResponseCallBack callBack) {

        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");

            return false;
        }

        //공통
        OrderListParamObject requestObj = (OrderListParamObject) CreateCommonParameter(new OrderListParamObject());

        //고유
        requestObj.order_user_uid = order_user_uid;
        // pageNo and listPerPage come from the caller as strings and are passed through unchecked.
        requestObj.pageNo = pageNo;
        requestObj.listPerPage = listPerPage;

        Gson gson = new Gson();
        L.d("ConnectionService",gson.toJson(requestObj));
        Call<ConnectObject> callObject = mOrderRetConnector.requestOrderList(jsonStringEncode(gson.toJson(requestObj)));
        callObject.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {

                ConnectObject connectObject = response.body();
                OrderListDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), OrderListDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack((responseObject));

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                } else {
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                // Transport failures are only logged and the callback is not called.
                L.e("d", "d");
            }
        });

        return true;
    }

    //주문상세조회
    public Boolean CallAPIOrderListDetail(final Context context, final String uid, final APIResponseCallBack callBack) {

        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");

            return false;
        }

        //공통
        OrderListDetailParamObject requestObj = (OrderListDetailParamObject) CreateCommonParameter(new OrderListDetailParamObject());

        //고유
        requestObj.uid = uid;

        Gson gson = new Gson();
        L.d("ConnectionService",gson.toJson(requestObj));
        Call<ConnectObject> callObject = mOrderRetConnector.requestOrderListdetail(jsonStringEncode(gson.toJson(requestObj)));
        callObject.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {

                ConnectObject connectObject = response.body();
                OrderListDetailDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), OrderListDetailDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack((responseObject));

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                } else {
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                // Transport failures are only logged and the callback is not called.
                L.e("d", "d");
            }
        });

        return true;
    }

    //주문취소
    public Boolean CallAPIOrderCancel(final Context context, final String uid, final APIResponseCallBack callBack) {

        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");

            return false;
        }

        //공통
        OrderCancelParamObject requestObj = (OrderCancelParamObject) CreateCommonParameter(new OrderCancelParamObject());

        //고유
        requestObj.uid = uid;

        Gson gson = new Gson();
        L.d("ConnectionService",gson.toJson(requestObj));
        Call<ConnectObject> callObject = mOrderRetConnector.requestOrderCancel(jsonStringEncode(gson.toJson(requestObj)));
        callObject.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {

                ConnectObject connectObject = response.body();
                OrderCancelDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), OrderCancelDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                // The cancel result reaches the callback only on "Y". Other codes end the session
                // or show result_msg.
                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack((responseObject));

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                } else {
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                // Transport failures are only logged and the callback is not called.
                L.e("d", "d");
            }
        });

        return true;
    }

    //상품세부정보
    public Boolean CallAPIProductDetail(final Context context, final String uid, final APIResponseCallBack callBack) {

        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");

            return false;
        }

        //공통
        OrderCancelParamObject requestObj = (OrderCancelParamObject) CreateCommonParameter(new OrderCancelParamObject());

        //고유
        requestObj.uid = uid;

        Gson gson = new Gson();
        L.d("ConnectionService",gson.toJson(requestObj));
        Call<ConnectObject> callObject = mOrderRetConnector.requestProductDetail(jsonStringEncode(gson.toJson(requestObj)));
        callObject.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {

                ConnectObject connectObject = response.body();

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));

                // The reply is parsed as ProductDetailDataObject even though the request used the
                // cancel parameter type.
                ProductDetailDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), ProductDetailDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack((responseObject));

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                } else {
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                // Transport failures are only logged and the callback is not called.
                L.e("d", "d");
            }
        });

        return true;
    }

    //주문영수증
    public Boolean CallAPIOrderReceipt(final Context context, final String sp_order_uid, final APIResponseCallBack callBack) {

        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");

            return false;
        }

        //공통
        OrderReceiptParamObject requestObj = (OrderReceiptParamObject) CreateCommonParameter(new OrderReceiptParamObject());

        //고유
        requestObj.sp_order_uid = sp_order_uid;

        Gson gson = new Gson();
        L.d("ConnectionService",gson.toJson(requestObj));
        Call<ConnectObject> callObject = mOrderRetConnector.requestOrderReceipt(jsonStringEncode(gson.toJson(requestObj)));
        callObject.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {

                ConnectObject connectObject = response.body();

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));

                OrderReceiptDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), OrderReceiptDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                // Unlike most calls, here "N" and "E" also reach the callback, before the popup is
                // shown, so the caller must check result_yne itself. Any other code is dropped
                // without a callback or popup.
                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack((responseObject));

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                }
                else if (responseObject.result_yne.equals("N")) {
                    // The callback runs before the popup for "N".
                    callBack.recivedCallBack((responseObject));
                    showFailPopup(responseObject.result_msg);
                }
                else if (responseObject.result_yne.equals("E")) {
                    callBack.recivedCallBack((responseObject));
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

                // Here the callback receives a Throwable instead of a data object, so its handler
                // must check the type of what it gets.
                callBack.recivedCallBack(t);
                L.e("d", "d");
            }
        });

        return true;
    }

    //프린터정보
    public Boolean CallAPIPrinterInfo(final Context context, final String uid, final String od_center_uid, final APIResponseCallBack callBack) {

        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");

            return false;
        }

        //공통
        PrinterInfoParamObject requestObj = (PrinterInfoParamObject) CreateCommonParameter(new PrinterInfoParamObject());

        //고유
        requestObj.uid = uid;
        requestObj.od_center_uid = od_center_uid;
        // Printer info also asks for page 1 of at most 100 entries.
        requestObj.listPerPage = "100";
        requestObj.pageNo = "1";

        Gson gson = new Gson();
        L.d("ConnectionService",gson.toJson(requestObj));
        Call<ConnectObject> callObject = mOrderRetConnector.requestPrinterinfo(jsonStringEncode(gson.toJson(requestObj)));
        callObject.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {

                ConnectObject connectObject = response.body();

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));

                PrinterInfoDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), PrinterInfoDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                // The handling matches the receipt call: "N" and "E" reach the callback as well as
                // the popup, and unknown codes are dropped.
                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack((responseObject));

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                }
                else if (responseObject.result_yne.equals("N")) {
                    callBack.recivedCallBack((responseObject));
                    showFailPopup(responseObject.result_msg);
                }
                else if (responseObject.result_yne.equals("E")) {
                    callBack.recivedCallBack((responseObject));
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

                // As with the receipt call, the callback receives the Throwable itself and must
                // tell it apart from a PrinterInfoDataObject.
                callBack.recivedCallBack(t);
                L.e("d", "d");
            }
        });

        return true;
    }
}
