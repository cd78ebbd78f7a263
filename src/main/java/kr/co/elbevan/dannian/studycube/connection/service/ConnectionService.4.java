package kr.co.elbevan.dannian.studycube.connection.service;

import android.content.Context;

import com.google.gson.Gson;
import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.common.variable.Constants;
import kr.co.elbevan.dannian.studycube.connection.model.ConnectObject;
import kr.co.elbevan.dannian.studycube.connection.model.LockerEndDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.LockerFeeDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.PayingDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.SeatUseDetailInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.SeatUseInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.TimePackageInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.TimePackageRemainDataObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CenterSeatFeeParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerEndListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerFeeParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerUseParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.PeriodBuyingParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatUseDetailInfoParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatUseInfoParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.TimePackageBuyingParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.TimePackageRemainParamObject;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;
import kr.co.elbevan.dannian.studycube.connection.util.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every CallAPI method runs the same steps. It checks the network, shows the loading popup, builds
 * the parameter object and sends it encoded. It then decodes the reply's data and branches on
 * result_yne: "Y" passes the parsed object to the callback, "S" goes to processSessionFinish, and
 * any other value shows result_msg in the fail popup.
 */
public class ConnectionService {


    /**
     * Every CallAPI method dereferences this once the network check passes, so it has to be
     * assigned before the first call.
     */
    RetrofitConnector mRetrofitConnector;
    /**
     * Returns false only when the network check fails; in that case no loading popup is shown and
     * no request is sent. True means the request was enqueued, not that it succeeded. The outcome
     * arrives later in onResponse.
     */
    public Boolean CallAPICenterEndLocker(final Context mContext, String od_center_uid, final APIResponseCallBack callBack){
        // Checked before the loading popup is shown, so an offline call returns without leaving a
        // popup on screen.
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(mContext);
        LockerEndListParamObject paramObject = new LockerEndListParamObject();
        // The specific fields below are set on the object this call returns, so they end up on
        // whichever instance CreateCommonParameter hands back. The cast throws ClassCastException
        // if it returns a different parameter type.
        paramObject = (LockerEndListParamObject) CreateCommonParameter(paramObject);
        paramObject.od_center_uid = od_center_uid;
        // Logs the request JSON before encoding, so the log shows the parameters in readable form.
        L.d("ConnectionService",new Gson().toJson(paramObject));


        // The body is the Gson JSON passed through jsonStringEncode. The reply's data field goes
        // through jsonStringDecode before Gson parses it, so the two helpers have to stay paired.
        Call<ConnectObject> call = mRetrofitConnector.requestCenterEndLocker(jsonStringEncode(new Gson().toJson(paramObject)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {



                ConnectObject connectObject = response.body();
                // This handler parses data without a null check and closes the loading popup only
                // after decoding and parsing.
                LockerEndDataObject lockerEndObject = new Gson().fromJson(jsonStringDecode(connectObject.data),LockerEndDataObject.class);


                // jsonStringDecode runs a second time on the same data, only for logging.
                L.d("ConnectionService",jsonStringDecode(connectObject.data));
                hideLoadingPopup();
                // result_yne is dereferenced before any comparison, so every reply must carry it.
                // "Y" means success, "S" means the session is over, and anything else is shown as
                // a failure.
                if(lockerEndObject.result_yne.equals("Y")){
                    callBack.recivedCallBack(lockerEndObject);
                }
                else if(lockerEndObject.result_yne.equals("S")){
                    processSessionFinish(mContext);
                }
                else{
                    showFailPopup(lockerEndObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
            }
        });
        return true;

    }

    /**
     * All arguments are strings copied unchanged into LockerFeeParamObject; nothing here parses or
     * validates them.
     */
    public Boolean CallAPILockerFee(final Context mContext, String od_center_uid,String od_locker_uid, String locker_time,String buy_type,String seat_type_cd, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(mContext);

        LockerFeeParamObject paramObject = new LockerFeeParamObject();
        paramObject = (LockerFeeParamObject) CreateCommonParameter(paramObject);
        paramObject.od_center_uid = od_center_uid;
        paramObject.od_locker_uid = od_locker_uid;
        paramObject.locker_time = locker_time;
        paramObject.buy_type = buy_type;
        paramObject.seat_type_cd = seat_type_cd;
        L.d("ConnectionService",new Gson().toJson(paramObject));


        Call<ConnectObject> call = mRetrofitConnector.requestLockerFee(jsonStringEncode(new Gson().toJson(paramObject)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {



                ConnectObject connectObject = response.body();
                LockerFeeDataObject lockerFeeObject = new Gson().fromJson(jsonStringDecode(connectObject.data),LockerFeeDataObject.class);


                L.d("ConnectionService",jsonStringDecode(connectObject.data));
                hideLoadingPopup();
                if(lockerFeeObject.result_yne.equals("Y")){
                    callBack.recivedCallBack(lockerFeeObject);
                }
                else if(lockerFeeObject.result_yne.equals("S")){
                    processSessionFinish(mContext);
                }
                else{
                    showFailPopup(lockerFeeObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
            }
        });
        return true;
    }

    /**
     * pay_fee, pay_time and locker_use_sdate are passed on as the caller's strings with no
     * conversion. The reply is read as PayingDataObject, like the other purchase calls.
     */
    public Boolean CallAPILockerUse(final Context mContext, String od_center_uid,String od_locker_uid, String locker_use_sdate,String pay_fee,String pay_type,String od_locker_fee_uid, String pay_time, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(mContext);

        LockerUseParamObject paramObject = new LockerUseParamObject();
        paramObject = (LockerUseParamObject) CreateCommonParameter(paramObject);
        paramObject.od_center_uid = od_center_uid;
        paramObject.od_locker_uid = od_locker_uid;
        paramObject.od_locker_fee_uid = od_locker_fee_uid;
        paramObject.pay_time = pay_time;
        paramObject.pay_type = pay_type;
        paramObject.pay_fee = pay_fee;
        paramObject.locker_use_sdate = locker_use_sdate;
        L.d("ConnectionService",new Gson().toJson(paramObject));


        Call<ConnectObject> call = mRetrofitConnector.requestLockerUse(jsonStringEncode(new Gson().toJson(paramObject)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                // The locker purchase shares PayingDataObject with the period and time-package
                // purchases, so callers receive the same type for every payment.
                PayingDataObject payingdataData = new Gson().fromJson(jsonStringDecode(connectObject.data), PayingDataObject.class);


                L.d("ConnectionService",jsonStringDecode(connectObject.data));
                hideLoadingPopup();
                if(payingdataData.result_yne.equals("Y")){
                    callBack.recivedCallBack(payingdataData);

                }else if(payingdataData.result_yne.equals("S")){
                    processSessionFinish(mContext);
                }
                else{
                    showFailPopup(payingdataData.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
            }
        });
        return true;
    }

    public Boolean CallAPITimePackageRemain(final Context mContext, String od_center_uid, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(mContext);
        TimePackageRemainParamObject paramObject = new TimePackageRemainParamObject();
        paramObject = (TimePackageRemainParamObject) CreateCommonParameter(paramObject);
        paramObject.od_center_uid = od_center_uid;
        // Only page 1 with at most 100 entries is requested; entries past that are not fetched by
        // this call.
        paramObject.listPerPage = "100";
        paramObject.pageNo = "1";
        L.d("ConnectionService request","TEST : CallAPITimePackageRemain : "+new Gson().toJson(paramObject));


        Call<ConnectObject> call = mRetrofitConnector.requestTimePackageRemain(jsonStringEncode(new Gson().toJson(paramObject)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {



                ConnectObject connectObject = response.body();
                // A null data ends this handler without calling back. Here hideLoadingPopup sits
                // inside the check, so it runs only when data is present.
                if(connectObject.data != null){
                    TimePackageRemainDataObject timeRemainObject = new Gson().fromJson(jsonStringDecode(connectObject.data), TimePackageRemainDataObject.class);
                    L.d("ConnectionService response","TEST : CallAPITimePackageRemain : "+jsonStringDecode(connectObject.data));
                    hideLoadingPopup();
                    if(timeRemainObject.result_yne.equals("Y")){
                        callBack.recivedCallBack(timeRemainObject);
                    }else if(timeRemainObject.result_yne.equals("S")){
                        processSessionFinish(mContext);
                    }
                    else{
                        showFailPopup(timeRemainObject.result_msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
            }
        });
        return true;
    }
    public Boolean CallAPITimePackageInfo(final Context mContext, String od_center_uid, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(mContext);


        // Time-package info is read through the seat-fee endpoint, using CenterSeatFeeParamObject
        // with the seat type fixed below.
        CenterSeatFeeParamObject paramObject = new CenterSeatFeeParamObject();
        paramObject = (CenterSeatFeeParamObject) CreateCommonParameter(paramObject);
        paramObject.od_center_uid = od_center_uid;
        // The seat type comes from Constants rather than from the caller, so this method only ever
        // asks for the time-package fees.
        paramObject.seat_type_cd = Constants.API_VALUE_SEAT_TYPE_CODE_TIME_PACKAGE;
        paramObject.seat_fee_type_cd = "01";
        L.d("ConnectionService",new Gson().toJson(paramObject));


        Call<ConnectObject> call = mRetrofitConnector.requestCenterSeatFee(jsonStringEncode(new Gson().toJson(paramObject)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {

                ConnectObject connectObject = response.body();
                // hideLoadingPopup runs before the null check here, so the popup closes even when
                // data is null and no branch runs.
                hideLoadingPopup();
                if(connectObject.data != null){
                    TimePackageInfoDataObject timePackageInfoObject = new Gson().fromJson(jsonStringDecode(connectObject.data), TimePackageInfoDataObject.class);
                    L.d("ConnectionService","Timepack"+jsonStringDecode(connectObject.data));

                    if(timePackageInfoObject.result_yne.equals("Y")){
                        callBack.recivedCallBack(timePackageInfoObject);
                    }
                    else if(timePackageInfoObject.result_yne.equals("S")){
                        processSessionFinish(mContext);
                    }
                    else{
                        showFailPopup(timePackageInfoObject.result_msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
            }
        });
        return true;
    }

    /**
     * The arguments are copied unchanged into PeriodBuyingParamObject; startdt is passed as the
     * caller's string.
     */
    public Boolean CallAPIPeriodBuying(final Context mContext, String pay_time, String pay_fee, String pay_type,String od_seat_fee_uid,String od_center_uid,String startdt, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(mContext);

        PeriodBuyingParamObject paramObject = new PeriodBuyingParamObject();
        paramObject = (PeriodBuyingParamObject) CreateCommonParameter(paramObject);
        paramObject.startdt = startdt;
        paramObject.od_center_uid = od_center_uid;
        paramObject.pay_time = pay_time;
        paramObject.pay_fee = pay_fee;
        paramObject.pay_type = pay_type;
        paramObject.od_seat_fee_uid = od_seat_fee_uid;
        L.d("TEST : ConnectionService2131",new Gson().toJson(paramObject));


        Call<ConnectObject> call = mRetrofitConnector.requestPeriodBuying(jsonStringEncode(new Gson().toJson(paramObject)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                hideLoadingPopup();
                if(connectObject.data != null) {
                    // The data is decoded once for parsing and again for the log line below.
                    PayingDataObject payingDataObject = new Gson().fromJson(jsonStringDecode(connectObject.data), PayingDataObject.class);
                    L.d("TEST ConnectionService2131", "PeriodBuy : " + jsonStringDecode(connectObject.data));

                    if (payingDataObject.result_yne.equals("Y")) {
                        callBack.recivedCallBack(payingDataObject);
                    } else if (payingDataObject.result_yne.equals("S")) {
                        processSessionFinish(mContext);
                    } else {
                        showFailPopup(payingDataObject.result_msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
            }
        });
        return true;
    }

    /**
     * Same as CallAPIPeriodBuying, except that it also sends uid and posts to requestPeriodExtent.
     * The reply is read as PayingDataObject in both.
     */
    public Boolean CallAPIPeriodExtent(final Context mContext, String uid, String pay_time, String pay_fee, String pay_type,String od_seat_fee_uid,String od_center_uid,String startdt, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(mContext);

        PeriodBuyingParamObject paramObject = new PeriodBuyingParamObject();
        paramObject = (PeriodBuyingParamObject) CreateCommonParameter(paramObject);
        paramObject.startdt = startdt;
        // uid is the only parameter this request has beyond the buying request.
        paramObject.uid = uid;
        paramObject.od_center_uid = od_center_uid;
        paramObject.pay_time = pay_time;
        paramObject.pay_fee = pay_fee;
        paramObject.pay_type = pay_type;
        paramObject.od_seat_fee_uid = od_seat_fee_uid;
        L.d("TEST : devtester",new Gson().toJson(paramObject));


        Call<ConnectObject> call = mRetrofitConnector.requestPeriodExtent(jsonStringEncode(new Gson().toJson(paramObject)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                hideLoadingPopup();
                if(connectObject.data != null) {
                    PayingDataObject payingDataObject = new Gson().fromJson(jsonStringDecode(connectObject.data), PayingDataObject.class);
                    L.d("TEST devtester", "PeriodExtent : " + jsonStringDecode(connectObject.data));

                    if (payingDataObject.result_yne.equals("Y")) {
                        callBack.recivedCallBack(payingDataObject);
                    } else if (payingDataObject.result_yne.equals("S")) {
                        processSessionFinish(mContext);
                    } else {
                        showFailPopup(payingDataObject.result_msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
            }
        });
        return true;
    }

    /**
     * Unlike the period purchase, no start date is sent; the remaining fields match
     * CallAPIPeriodBuying.
     */
    public Boolean CallAPITimePackageBuying(final Context mContext, String pay_time, String pay_fee, String pay_type,String od_seat_fee_uid,String od_center_uid, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(mContext);
        TimePackageBuyingParamObject paramObject = new TimePackageBuyingParamObject();
        paramObject = (TimePackageBuyingParamObject) CreateCommonParameter(paramObject);
        paramObject.od_center_uid = od_center_uid;
        paramObject.pay_time = pay_time;
        paramObject.pay_fee = pay_fee;
        paramObject.pay_type = pay_type;
        paramObject.od_seat_fee_uid = od_seat_fee_uid;
        L.d("ConnectionService",new Gson().toJson(paramObject));


        Call<ConnectObject> call = mRetrofitConnector.requestTimePackageBuying(jsonStringEncode(new Gson().toJson(paramObject)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                hideLoadingPopup();
                if(connectObject.data != null) {
                    PayingDataObject payingDataObject = new Gson().fromJson(jsonStringDecode(connectObject.data), PayingDataObject.class);
                    L.d("TEST : ConnectionService", "Timepack buy : " + jsonStringDecode(connectObject.data));

                    if (payingDataObject.result_yne.equals("Y")) {
                        callBack.recivedCallBack(payingDataObject);
                    } else if (payingDataObject.result_yne.equals("S")) {
                        processSessionFinish(mContext);
                    } else {
                        showFailPopup(payingDataObject.result_msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
            }
        });
        return true;
    }

    public Boolean CallAPISeatUseInfo(final Context mContext, String od_center_uid, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(mContext);
        SeatUseInfoParamObject paramObject = new SeatUseInfoParamObject();
        paramObject = (SeatUseInfoParamObject) CreateCommonParameter(paramObject);
        paramObject.od_center_uid = od_center_uid;
        // Asks for page 1 with up to 1000 entries in a single request.
        paramObject.listPerPage = "1000";
        paramObject.pageNo = "1";
        L.d("ConnectionService",new Gson().toJson(paramObject));


        Call<ConnectObject> call = mRetrofitConnector.requestSeatUseInfo(jsonStringEncode(new Gson().toJson(paramObject)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {



                ConnectObject connectObject = response.body();
                hideLoadingPopup();
                if(connectObject.data != null){
                    SeatUseInfoDataObject seatUseInfoDataInfo = new Gson().fromJson(jsonStringDecode(connectObject.data),SeatUseInfoDataObject.class);
                    L.d("ConnectionService", jsonStringDecode(connectObject.data));
                    //result_yne이 Y일때
                    if(seatUseInfoDataInfo.result_yne.equals("Y")){
                        callBack.recivedCallBack(seatUseInfoDataInfo);
                    }
                    else if(seatUseInfoDataInfo.result_yne.equals("S")){
                        processSessionFinish(mContext);
                    }
                    //result_yne이 Y가 아닐때
                    else{
                        showFailPopup(seatUseInfoDataInfo.result_msg);

                    }
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
            }
        });
        return true;
    }

    /**
     * Only uid is set here; unlike the other calls, no center uid is sent.
     */
    public Boolean CallAPISeatUseDetailInfo(final Context mContext, String uid, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(mContext);
        SeatUseDetailInfoParamObject paramObject = new SeatUseDetailInfoParamObject();
        paramObject = (SeatUseDetailInfoParamObject) CreateCommonParameter(paramObject);
        paramObject.uid = uid;
        L.d("ConnectionService",new Gson().toJson(paramObject));


        Call<ConnectObject> call = mRetrofitConnector.requestSeatUseDetailInfo(jsonStringEncode(new Gson().toJson(paramObject)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {


                ConnectObject connectObject = response.body();
                hideLoadingPopup();
                if(connectObject.data != null){
                    SeatUseDetailInfoDataObject seatUseDetailInfoDataObject = new Gson().fromJson(jsonStringDecode(connectObject.data),SeatUseDetailInfoDataObject.class);
                    // Logged through L.e, while the other handlers log their replies through L.d.
                    L.e("ConnectionService", "DetailDataChecker = " + jsonStringDecode(connectObject.data));

                    if(seatUseDetailInfoDataObject.result_yne.equals("Y")){
                        callBack.recivedCallBack(seatUseDetailInfoDataObject);
                    }else if(seatUseDetailInfoDataObject.result_yne.equals("S")){
                        processSessionFinish(mContext);
                    }
                    else{
                        showFailPopup(seatUseDetailInfoDataObject.result_msg);

                    }
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

            }
        });
        return true;
    }
}
