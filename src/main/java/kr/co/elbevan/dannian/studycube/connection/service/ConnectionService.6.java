package kr.co.elbevan.dannian.studycube.connection.service;

import android.content.Context;

import com.google.gson.Gson;
import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.common.variable.Constants;
import kr.co.elbevan.dannian.studycube.connection.model.CommonDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.ConnectObject;
import kr.co.elbevan.dannian.studycube.connection.model.NoticeNotReadCountDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.PeriodInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.PeriodUseConditionDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.PeriodUsingDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.SeatListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.SeatTypeDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.UseCenterListDataObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CenterSeatFeeParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CommonParamterObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.PeriodBuyConditionParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.PeriodUsingListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.RequestExitParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatChangeListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatChangeParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatTypeParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SmartKeyShareParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.UseCenterListParamObject;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;
import kr.co.elbevan.dannian.studycube.connection.util.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends API requests through the retrofit connector and routes each response
 * to a callback, a session finish or a fail popup.
 */
public class ConnectionService {
            /**
             * Must be assigned before any CallAPI method runs, since every request is built
             * through it.
             */
            RetrofitConnector mRetrofitConnector;

            ////////////////////////
            // 기간권 구매 가능 여부
            ////////////////////////
            public Boolean CallAPIPeriodBuyCondition(final Context context, final String od_center_uid, final APIResponseCallBack callBack) {
                // The network check comes before showLoadingPopup, so a false return leaves no
                // loading popup to hide. Only the fail popup is shown.
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }
                // Every response branch below hides this popup, so it must be shown before the
                // request is queued.
                showLoadingPopup(context);

                // The cast requires CreateCommonParameter to hand back an object of the class
                // passed in. It fills the shared fields, and the method-specific fields are set
                // afterwards.
                PeriodBuyConditionParamObject object = (PeriodBuyConditionParamObject) CreateCommonParameter(new PeriodBuyConditionParamObject());
                object.od_center_uid = od_center_uid;
                L.d("TEST ConnectionService Per", new Gson().toJson(object));

                // The request body is the parameter object as JSON, passed through
                // jsonStringEncode. The matching jsonStringDecode is applied to the response data
                // before Gson parses it.
                Call<ConnectObject> res = mRetrofitConnector.requestPeriodBuyCondition(jsonStringEncode(new Gson().toJson(object)));
                // enqueue returns at once. The true return value below only means the request was
                // queued, and any result reaches the caller through callBack.
                res.enqueue(new Callback<ConnectObject>() {
                    // Retrofit on Android delivers this callback on the main thread, so the popup
                    // calls and callBack run there.
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        ConnectObject object = response.body();
                        // The loading popup is hidden before branching, so it is already gone when
                        // the callback, the session finish or the fail popup runs.
                        hideLoadingPopup();

                        L.e("TEST", "object : " + object);
                        // The envelope field data holds an encoded string, not nested JSON, so it
                        // has to be decoded before parsing into the result type.
                        PeriodUseConditionDataObject dataObject = new Gson().fromJson(jsonStringDecode(object.data), PeriodUseConditionDataObject.class);
                        L.e("TEST : ConnectionService", "Per buy condition Response : " + jsonStringDecode(object.data));
                        // result_yne picks the outcome. "Y" passes the parsed object to callBack,
                        // "S" ends the session, and any other value shows result_msg. The
                        // comparison is case-sensitive.
                        if(dataObject.result_yne.equals("Y")) {
                            callBack.recivedCallBack(dataObject);
                        }else if(dataObject.result_yne.equals("S")) {
                            processSessionFinish(context);
                        }else {
                            showFailPopup(dataObject.result_msg);
                        }
                    }

                    // A transport failure only logs here. callBack is not invoked and no popup is
                    // shown.
                    @Override
                    public void onFailure(Call<ConnectObject> call, Throwable t) {
                        L.e("TEST", "Faile : call : " + call + " throw : " + t);

                        L.d("TEST", "Hoh?");
                    }
                });
                return true;
            }

            ////////////////////////
            // 센터 기간권 정보
            ////////////////////////
            public Boolean CallAPICenterPeriodSeatFee(final Context context, final String od_center_uid, final APIResponseCallBack callBack) {
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }
                showLoadingPopup(context);

                CenterSeatFeeParamObject object = (CenterSeatFeeParamObject) CreateCommonParameter(new CenterSeatFeeParamObject());
                object.od_center_uid = od_center_uid;
                // Only the seat type code comes from Constants. The fee type "02" and buy type
                // "01" are fixed for every call of this method.
                object.seat_type_cd = Constants.API_VALUE_SEAT_TYPE_CODE_PERIOD_PACKAGE;
                object.seat_fee_type_cd = "02";
                object.buy_type = "01";
                L.d("TEST ConnectionService", new Gson().toJson(object));

                Call<ConnectObject> res = mRetrofitConnector.requestCenterSeatFee(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    // This handler uses the same result_yne routing as the period buy condition
                    // call, with PeriodInfoDataObject as the parsed type.
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        ConnectObject object = response.body();
                        hideLoadingPopup();

                        PeriodInfoDataObject dataObject = new Gson().fromJson(jsonStringDecode(object.data), PeriodInfoDataObject.class);
                        L.d("TEST : ConnectionService", "CenterSeatFee Response : " + jsonStringDecode(object.data));
                        if(dataObject.result_yne.equals("Y")) {
                            callBack.recivedCallBack(dataObject);
                        }else if(dataObject.result_yne.equals("S")) {
                            processSessionFinish(context);
                        }else {
                            showFailPopup(dataObject.result_msg);
                        }
                    }

                    // On transport failure nothing runs, so callBack is not called.
                    @Override
                    public void onFailure(Call<ConnectObject> call, Throwable t) {
                    }
                });
                return true;
            }

            /////////////////////////////
            // 사용자 기간권 사용내역
            ////////////////////////////
            public Boolean CallAPIPeriodUseList(final Context context, final String od_center_uid, final APIResponseCallBack callBack) {
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }
                showLoadingPopup(context);

                PeriodUsingListParamObject object = (PeriodUsingListParamObject) CreateCommonParameter(new PeriodUsingListParamObject());
                object.od_center_uid = od_center_uid;
                // The request is fixed to the first page with 100 entries per page, so at most 100
                // usage records come back. A longer history has no way to fetch page 2 through
                // this method.
                object.pageNo = "1";
                object.listPerPage = "100";
                L.d("TEST ConnectionService", new Gson().toJson(object));

                Call<ConnectObject> res = mRetrofitConnector.requestPeriodUseList(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        ConnectObject object = response.body();
                        hideLoadingPopup();

                        // The whole decoded list is handed to callBack in one
                        // PeriodUsingDataObject.
                        PeriodUsingDataObject dataObject = new Gson().fromJson(jsonStringDecode(object.data), PeriodUsingDataObject.class);
                        L.d("TEST : ConnectionService", "UserPeriodUse Response : " + jsonStringDecode(object.data));
                        if(dataObject.result_yne.equals("Y")) {
                            callBack.recivedCallBack(dataObject);
                        }else if(dataObject.result_yne.equals("S")) {
                            processSessionFinish(context);
                        }else {
                            showFailPopup(dataObject.result_msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ConnectObject> call, Throwable t) {
                    }
                });
                return true;
            }

            /////////////////////////////
            //자리변경
            ////////////////////////////
            public Boolean CallAPISeatChange(final Context context, final String uid, final String od_seat_uid, final APIResponseCallBack callBack) {
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }
                showLoadingPopup(context);

                SeatChangeParamObject object = (SeatChangeParamObject) CreateCommonParameter(new SeatChangeParamObject());
                object.uid = uid;
                // uid and od_seat_uid are sent as given, with no check for null or empty values on
                // this side.
                object.od_seat_uid = od_seat_uid;

                L.d("ConnectionService", new Gson().toJson(object));

                Call<ConnectObject> res = mRetrofitConnector.requestSeatChange(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        ConnectObject object = response.body();
                        hideLoadingPopup();

                        CommonDataObject dataObject = new Gson().fromJson(jsonStringDecode(object.data), CommonDataObject.class);
                        L.d("ConnectionService", jsonStringDecode(object.data));
                        if(dataObject.result_yne.equals("Y")) {
                            callBack.recivedCallBack(dataObject);
                        }else if(dataObject.result_yne.equals("S")) {
                            processSessionFinish(context);
                        }else {
                            showFailPopup(dataObject.result_msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ConnectObject> call, Throwable t) {
                    }
                });
                return true;
            }

            //////////////////////////////
            //스마트 키 공유
            //////////////////////////////
            public Boolean CallAPISmartKeyShare(final Context context, final String uid, final String key_share_cd, final APIResponseCallBack callBack) {
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }
                showLoadingPopup(context);

                SmartKeyShareParamObject object = (SmartKeyShareParamObject) CreateCommonParameter(new SmartKeyShareParamObject());
                object.uid = uid;
                object.key_share_cd = key_share_cd;

                L.d("ConnectionService", new Gson().toJson(object));

                Call<ConnectObject> res = mRetrofitConnector.requestSmartKeyShare(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        ConnectObject object = response.body();
                        hideLoadingPopup();

                        // CommonDataObject carries only the shared result fields, the same as for
                        // seat change and exit requests.
                        CommonDataObject dataObject = new Gson().fromJson(jsonStringDecode(object.data), CommonDataObject.class);
                        L.d("ConnectionService", jsonStringDecode(object.data));
                        if(dataObject.result_yne.equals("Y")) {
                            callBack.recivedCallBack(dataObject);
                        }else if(dataObject.result_yne.equals("S")) {
                            processSessionFinish(context);
                        }else {
                            showFailPopup(dataObject.result_msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ConnectObject> call, Throwable t) {
                    }
                });
                return true;
            }

            //////////////////////////////
            //사용자 이석신청
            /////////////////////////////
            public Boolean CallAPIRequestExit(final Context context, final String uid, final APIResponseCallBack callBack) {
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }
                showLoadingPopup(context);

                RequestExitParamObject object = (RequestExitParamObject) CreateCommonParameter(new RequestExitParamObject());
                object.uid = uid;

                L.d("ConnectionService", new Gson().toJson(object));

                Call<ConnectObject> res = mRetrofitConnector.requestExit(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        ConnectObject object = response.body();
                        hideLoadingPopup();

                        CommonDataObject dataObject = new Gson().fromJson(jsonStringDecode(object.data), CommonDataObject.class);
                        L.d("ConnectionService", jsonStringDecode(object.data));
                        if(dataObject.result_yne.equals("Y")) {
                            callBack.recivedCallBack(dataObject);
                        }else if(dataObject.result_yne.equals("S")) {
                            processSessionFinish(context);
                        }else {
                            showFailPopup(dataObject.result_msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ConnectObject> call, Throwable t) {
                    }
                });
                return true;
            }

            ///////////////////////////////
            //읽지 않은 공지 수 (로딩 팝업 없음)
            //////////////////////////////
            public Boolean CallAPINoticeNotReadCount(final Context context, final APIResponseCallBack callBack) {
                // The network failure popup still shows here, even though this call shows no
                // loading popup.
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }

                // No fields beyond the common parameters are needed, so the base parameter class
                // is used directly.
                CommonParamterObject object = (CommonParamterObject) CreateCommonParameter(new CommonParamterObject());

                L.d("ConnectionService", new Gson().toJson(object));

                Call<ConnectObject> res = mRetrofitConnector.requestNoticeNotReadCount(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        // No hideLoadingPopup here, because none was shown for this request.
                        // Adding a loading popup to this method means adding the hide call in this
                        // handler too.
                        ConnectObject object = response.body();

                        // A session-expired answer ("S") still triggers processSessionFinish, even
                        // though this call runs without a visible loading state.
                        NoticeNotReadCountDataObject dataObject = new Gson().fromJson(jsonStringDecode(object.data), NoticeNotReadCountDataObject.class);
                        L.d("ConnectionService", jsonStringDecode(object.data));
                        if(dataObject.result_yne.equals("Y")) {
                            callBack.recivedCallBack(dataObject);
                        }else if(dataObject.result_yne.equals("S")) {
                            processSessionFinish(context);
                        }else {
                            showFailPopup(dataObject.result_msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ConnectObject> call, Throwable t) {
                    }
                });
                return true;
            }

            //////////////////////////
            //좌석타입 목록
            /////////////////////////
            public Boolean CallAPISeatTypeList(final Context context, final String od_center_uid, String seat_type_cd, String listPerPage, String pageNo, final APIResponseCallBack callBack) {
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }
                showLoadingPopup(context);

                SeatTypeParamObject object = (SeatTypeParamObject) CreateCommonParameter(new SeatTypeParamObject());
                // Paging values are strings supplied by the caller. For example, pageNo "2" with
                // listPerPage "20" asks for the second page of 20 entries.
                object.listPerPage = listPerPage;
                object.pageNo = pageNo;
                object.od_center_uid = od_center_uid;
                // seat_type_cd filters the list by type. The value is forwarded as given.
                object.seat_type_cd = seat_type_cd;
                L.d("ConnectionService", new Gson().toJson(object));

                Call<ConnectObject> res = mRetrofitConnector.requestSeatTypeList(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        ConnectObject object = response.body();
                        hideLoadingPopup();

                        SeatTypeDataObject dataObject = new Gson().fromJson(jsonStringDecode(object.data), SeatTypeDataObject.class);
                        L.d("ConnectionService", jsonStringDecode(object.data));
                        if(dataObject.result_yne.equals("Y")) {
                            callBack.recivedCallBack(dataObject);
                        }else if(dataObject.result_yne.equals("S")) {
                            processSessionFinish(context);
                        }else {
                            showFailPopup(dataObject.result_msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ConnectObject> call, Throwable t) {
                    }
                });
                return true;
            }

            /////////////////////////
            // 자리변경 가능 자리 리스트
            ////////////////////////
            public Boolean CallAPICenterSeatChagneList(final Context context, final String od_center_uid, final String use_date, final String use_end_date, final String seat_time, final String od_seat_type_uid, String pageNo, final APIResponseCallBack callBack) {
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }
                showLoadingPopup(context);

                SeatChangeListParamObject object = (SeatChangeListParamObject) CreateCommonParameter(new SeatChangeListParamObject());

                object.od_center_uid = od_center_uid;
                object.use_date = use_date;
                object.use_end_date = use_end_date;
                object.seat_time = seat_time;
                object.od_seat_type_uid = od_seat_type_uid;
                // Both type fields are filled with the caller's od_seat_type_uid, so the candidate
                // list is requested for that one seat type.
                object.od_seat_type_change_uid = od_seat_type_uid;
                // seat_type is always "01" for this list, and pageNo is accepted but never copied
                // into the request.
                object.seat_type = "01";
                L.d("ConnectionService67855", new Gson().toJson(object));

                // The seat list endpoint serves the change-candidate request here, parsed into
                // SeatListDataObject.
                Call<ConnectObject> res = mRetrofitConnector.requestCenterSeatList(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        ConnectObject object = response.body();
                        hideLoadingPopup();

                        SeatListDataObject dataObject = new Gson().fromJson(jsonStringDecode(object.data), SeatListDataObject.class);
                        L.d("ConnectionService67855", jsonStringDecode(object.data));
                        if(dataObject.result_yne.equals("Y")) {
                            callBack.recivedCallBack(dataObject);
                        }else if(dataObject.result_yne.equals("S")) {
                            processSessionFinish(context);
                        }else {
                            showFailPopup(dataObject.result_msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ConnectObject> call, Throwable t) {
                    }
                });
                return true;
            }


            /////////////////////////////
            //사용자가 이용한 센터 리스트 조회 (로딩 팝업 없음)
            ////////////////////////////
            public Boolean CallAPIUseCenterList(final Context context, int listPerPage, int pageNo, final APIResponseCallBack callBack) {
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }

                UseCenterListParamObject object = (UseCenterListParamObject) CreateCommonParameter(new UseCenterListParamObject());
                // These are int fields, so Gson writes them as JSON numbers, not quoted strings.
                // For example, 10 and 1 become "listPerPage":10 and "pageNo":1.
                object.listPerPage = listPerPage;
                object.pageNo = pageNo;
                L.d("ConnectionService", new Gson().toJson(object));

                Call<ConnectObject> res = mRetrofitConnector.reqeustUseCenterList(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        // No hideLoadingPopup here, matching the missing showLoadingPopup in this
                        // method.
                        ConnectObject object = response.body();

                        UseCenterListDataObject dataObject = new Gson().fromJson(jsonStringDecode(object.data), UseCenterListDataObject.class);
                        L.d("TEST : ConnectionService : alert : ", jsonStringDecode(object.data));
                        if(dataObject.result_yne.equals("Y")) {
                            callBack.recivedCallBack(dataObject);
                        }else if(dataObject.result_yne.equals("S")) {
                            processSessionFinish(context);
                        }else {
                            showFailPopup(dataObject.result_msg);
                        }
                    }

                    // On transport failure callBack is not called, so a caller waiting on the
                    // center list gets no answer.
                    @Override
                    public void onFailure(Call<ConnectObject> call, Throwable t) {
                    }
                });
                return true;
            }
}
