package kr.co.elbevan.dannian.studycube.connection.service;

import android.content.Context;

import com.google.gson.Gson;
import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.connection.model.CenterSeatFeeDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.CommonDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.ConnectObject;
import kr.co.elbevan.dannian.studycube.connection.model.LockerUsingDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.MessageListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.TimePacakgeUsingDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.VersionInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CenterSeatFeeParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CommonParamterObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerPWChangeParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerUsingListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.MemberInfoModifyParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.MessageListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.PWDModifyParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatResvCancelParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.TimePackageBuyingListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.TimePackageUsingListParamObject;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;
import kr.co.elbevan.dannian.studycube.connection.util.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each CallAPI method follows the same steps. It checks the network, shows the loading popup,
 * fills the common parameters, sends the JSON through jsonStringEncode, then decodes the reply's
 * data and branches on result_yne. "Y" passes the parsed object to the callback, "S" ends the
 * session, and anything else shows result_msg.
 */
public class ConnectionService {
    /**
     * Must be set before any CallAPI method runs. Every method uses it only after the network
     * check passes and the loading popup is already showing.
     */
    RetrofitConnector mRetrofitConnector;

    /**
     * Requests one page of time package purchases for a center. The paging values are passed
     * through unchanged as strings.
     */
    public Boolean CallAPITimePackageBuyingList(final Context context, String listPerPage, String pageNo, String od_center_uid, final APIResponseCallBack callBack){
        // The check runs before the loading popup is shown, so a false return never leaves a
        // loading popup open.
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        TimePackageBuyingListParamObject param = new TimePackageBuyingListParamObject();
        // The specific fields are set after this assignment, so they land on the object that is
        // returned and serialized.
        param = (TimePackageBuyingListParamObject)CreateCommonParameter(param);
        param.listPerPage = listPerPage;
        param.pageNo = pageNo;
        param.od_center_uid = od_center_uid;
        // Always sent as an empty string, because callers have no way to supply it.
        param.od_prepaid_cd = "";

        // The full request is logged here. The password-bearing calls below log only an
        // identifier.
        L.d("ConnectionService request", "TEST : CallAPITimePackageBuyingList : " + new Gson().toJson(param));

        // The request body is the Gson JSON wrapped by jsonStringEncode. Replies are unwrapped
        // with jsonStringDecode before parsing, so both ends must use the same encoding.
        Call<ConnectObject> call = mRetrofitConnector.requestTimePackageBuyingList(jsonStringEncode(new Gson().toJson(param)));
        // The call is asynchronous, so the method returns before any reply arrives. On Android,
        // Retrofit delivers these callbacks on the main thread by default, and the popup calls run
        // there.
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject resultObject = response.body();
                // The loading popup is dismissed before the result is examined. This holds for all
                // three outcomes: callback, session finish or fail popup.
                hideLoadingPopup();
                L.d("ConnectionService response", "TEST : CallAPITimePackageBuyingList : " + jsonStringDecode(resultObject.data));
                // When the decoded data is null, nothing further happens here: no callback and no
                // popup.
                if(resultObject.data != null) {
                    // The buying list reply is parsed with the same model as the using list.
                    TimePacakgeUsingDataObject data = new Gson().fromJson(jsonStringDecode(resultObject.data), TimePacakgeUsingDataObject.class);
                    // The callback fires only for "Y". For "S" the caller is never called back,
                    // and processSessionFinish takes over instead.
                    if (data.result_yne.equals("Y")) {
                        // The listener gets the concrete data object parsed below, so it has to
                        // treat the value as that model type.
                        callBack.recivedCallBack(data);
                    } else if(data.result_yne.equals("S")) {
                        processSessionFinish(context);
                    } else {
                        showFailPopup(data.result_msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

            }
        });

        // True means only that the request was enqueued, not that it succeeded. False is returned
        // only when the network check fails, and then no request is sent.
        return true;
    }

    /**
     * Requests one page of time package usage for a center. The paging values are passed through
     * unchanged as strings. On "Y" the callback receives a TimePacakgeUsingDataObject.
     */
    public Boolean CallAPITimePackageUsingList(final Context context, String listPerPage, String pageNo, String od_center_uid, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);
        TimePackageUsingListParamObject param = new TimePackageUsingListParamObject();
        param = (TimePackageUsingListParamObject)CreateCommonParameter(param);
        param.listPerPage = listPerPage;
        param.pageNo = pageNo;
        param.od_center_uid = od_center_uid;
        // Always sent as an empty string, matching the buying list request.
        param.od_prepaid_cd = "";


        L.d("ConnectionService", new Gson().toJson(param));

        Call<ConnectObject> call = mRetrofitConnector.requestTimePackageUsingList(jsonStringEncode(new Gson().toJson(param)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject resultObject = response.body();
                hideLoadingPopup();
                L.d("ConnectionService", jsonStringDecode(resultObject.data));
                if(resultObject.data != null) {
                    TimePacakgeUsingDataObject data = new Gson().fromJson(jsonStringDecode(resultObject.data), TimePacakgeUsingDataObject.class);
                    if (data.result_yne.equals("Y")) {
                        callBack.recivedCallBack(data);
                    } else if(data.result_yne.equals("S")) {
                        processSessionFinish(context);
                    } else {
                        showFailPopup(data.result_msg);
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
     * Requests lockers in use at a center. On "Y" the callback receives a LockerUsingDataObject.
     */
    public  Boolean CallAPILockerUsingList(final Context context, String od_center_uid, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);
        LockerUsingListParamObject param = new LockerUsingListParamObject();
        param = (LockerUsingListParamObject)CreateCommonParameter(param);
        param.od_center_uid = od_center_uid;
        // Fixed at 100 entries on page 1, so one call returns at most the first 100 lockers.
        param.listPerPage = "100";
        param.pageNo = "1";
        L.d("ConnectionService", new Gson().toJson(param));

        Call<ConnectObject> call = mRetrofitConnector.requestLockerUsingList(jsonStringEncode(new Gson().toJson(param)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject resultObject = response.body();
                hideLoadingPopup();
                L.d("ConnectionService", jsonStringDecode(resultObject.data));
                if(resultObject.data != null) {
                    LockerUsingDataObject data = new Gson().fromJson(jsonStringDecode(resultObject.data), LockerUsingDataObject.class);
                    if (data.result_yne.equals("Y")) {
                        callBack.recivedCallBack(data);
                    } else if(data.result_yne.equals("S")) {
                        processSessionFinish(context);
                    } else {
                        showFailPopup(data.result_msg);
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
     * Changes a locker's od_key for the given uid. On "Y" the callback receives a
     * CommonDataObject.
     */
    public  Boolean CallAPILockerPWChange(final Context context, String uid, String od_key, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        LockerPWChangeParamObject param = new LockerPWChangeParamObject();
        param = (LockerPWChangeParamObject)CreateCommonParameter(param);
        param.uid = uid;
        param.od_key = od_key;
        // the request holds the locker password, so only the uid is logged
        L.d("ConnectionService", "CallAPILockerPWChange uid : " + uid);

        Call<ConnectObject> call = mRetrofitConnector.requestLockerPWChange(jsonStringEncode(new Gson().toJson(param)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject resultObject = response.body();
                hideLoadingPopup();
                L.d("ConnectionService", jsonStringDecode(resultObject.data));
                if(resultObject.data != null) {
                    CommonDataObject data = new Gson().fromJson(jsonStringDecode(resultObject.data), CommonDataObject.class);
                    if (data.result_yne.equals("Y")) {
                        callBack.recivedCallBack(data);
                    } else if(data.result_yne.equals("S")) {
                        processSessionFinish(context);
                    } else {
                        showFailPopup(data.result_msg);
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
     * Cancels the seat reservation identified by uid. On "Y" the callback receives a
     * CommonDataObject.
     */
    public Boolean CallAPISeatResvCancel(final Context context, String uid, final APIResponseCallBack callBack) {
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        SeatResvCancelParamObject param = new SeatResvCancelParamObject();
        param = (SeatResvCancelParamObject)CreateCommonParameter(param);
        param.uid = uid;
        L.d("ConnectionService", new Gson().toJson(param));

        Call<ConnectObject> call = mRetrofitConnector.requestSeatResvCancel(jsonStringEncode(new Gson().toJson(param)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject resultObject = response.body();
                hideLoadingPopup();
                L.d("ConnectionService", "reservation Cancel response Data Check : " + jsonStringDecode(resultObject.data));
                if(resultObject.data != null) {
                    CommonDataObject data = new Gson().fromJson(jsonStringDecode(resultObject.data), CommonDataObject.class);
                    if (data.result_yne.equals("Y")) {
                        callBack.recivedCallBack(data);
                    } else if(data.result_yne.equals("S")) {
                        processSessionFinish(context);
                    } else {
                        showFailPopup(data.result_msg);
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
     * Updates the parent mobile number and its yes/no flag for userid. On "Y" the callback
     * receives a CommonDataObject.
     */
    public Boolean CallAPIParentSettingModify(final Context context, String userid, String pmobile_no, String pmobile_yn, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }
        showLoadingPopup(context);
        // This request reuses the member info modify request and model.
        MemberInfoModifyParamObject param = new MemberInfoModifyParamObject();
        param = (MemberInfoModifyParamObject)CreateCommonParameter(param);
        param.userid = userid;
        // Password, user_name and auth_num are sent empty, so only userid and the two parent
        // mobile fields carry caller values.
        param.password = "";
        param.user_name = "";
        param.auth_num = "";
        param.pmobile_no = pmobile_no;
        param.pmobile_yn = pmobile_yn;
        L.d("ConnectionService", new Gson().toJson(param));

        Call<ConnectObject> call = mRetrofitConnector.requestMemberInfoModify(jsonStringEncode(new Gson().toJson(param)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject resultObject = response.body();
                hideLoadingPopup();
                // Unlike the list calls, this reply is parsed without checking whether data is
                // null first.
                CommonDataObject data = new Gson().fromJson(jsonStringDecode(resultObject.data), CommonDataObject.class);
                L.d("ConnectionService", jsonStringDecode(resultObject.data));
                if(data.result_yne.equals("Y")) {
                    callBack.recivedCallBack(data);
                } else if(data.result_yne.equals("S")) {
                    processSessionFinish(context);
                } else {
                    showFailPopup(data.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

            }
        });

        return true;
    }

    /**
     * Requests one page of messages. listPerPage and pageNo are sent as given, as strings. On "Y"
     * the callback receives a MessageListDataObject.
     */
    public Boolean  CallAPIMessageList(final Context context, String listPerPage, String pageNo, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }
        showLoadingPopup(context);

        MessageListParamObject param = new MessageListParamObject();
        param = (MessageListParamObject)CreateCommonParameter(param);
        param.listPerPage = listPerPage;
        param.pageNo = pageNo;
        L.d("ConnectionService", new Gson().toJson(param));

        Call<ConnectObject> call = mRetrofitConnector.requestMessageList(jsonStringEncode(new Gson().toJson(param)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject resultObject = response.body();
                hideLoadingPopup();
                MessageListDataObject data = new Gson().fromJson(jsonStringDecode(resultObject.data), MessageListDataObject.class);
                L.d("ConnectionService", jsonStringDecode(resultObject.data));
                if(data.result_yne.equals("Y")) {
                    callBack.recivedCallBack(data);
                } else if(data.result_yne.equals("S")) {
                    processSessionFinish(context);
                } else {
                    showFailPopup(data.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

            }
        });

        return true;
    }
    /**
     * Requests version information. On "Y" the callback receives a VersionInfoDataObject.
     */
    public Boolean CallAPIVersionInfo(final Context context, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }
        showLoadingPopup(context);

        // CreateCommonParameter already returns this type, so no cast is needed here, unlike the
        // subclasses above.
        CommonParamterObject param = new CommonParamterObject<>();
        param = CreateCommonParameter(param);
        // A fixed type value; it is the only field set here beyond the common ones.
        param.type = "21";
        L.d("CallAPIVersionInfo : ConnectionService", new Gson().toJson(param));

        Call<ConnectObject> call = mRetrofitConnector.requestVersionInfo(jsonStringEncode(new Gson().toJson(param)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject resultObject = response.body();
                hideLoadingPopup();
                VersionInfoDataObject data = new Gson().fromJson(jsonStringDecode(resultObject.data), VersionInfoDataObject.class);
                L.d("ConnectionService", jsonStringDecode(resultObject.data));
                if(data.result_yne.equals("Y")) {
                    callBack.recivedCallBack(data);
                } else if(data.result_yne.equals("S")) {
                    processSessionFinish(context);
                } else {
                    showFailPopup(data.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

            }
        });

        return true;
    }


    /**
     * Sends a new password together with auth_num for userid. On "Y" the callback receives a
     * CommonDataObject.
     */
    public  Boolean CallAPIPWDModify(final Context context, String userid, String password, String auth_num, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }
        showLoadingPopup(context);

        PWDModifyParamObject param = new PWDModifyParamObject();
        param = (PWDModifyParamObject)CreateCommonParameter(param);
        param.userid = userid;
        param.password = password;
        param.auth_num = auth_num;
        // the request holds the password and auth number, so only the user id is logged
        L.d("ConnectionService", "CallAPIPWDModify userid : " + userid);

        Call<ConnectObject> call = mRetrofitConnector.requestPWDModify(jsonStringEncode(new Gson().toJson(param)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject resultObject = response.body();
                hideLoadingPopup();
                CommonDataObject data = new Gson().fromJson(jsonStringDecode(resultObject.data), CommonDataObject.class);
                L.d("ConnectionService", jsonStringDecode(resultObject.data));
                if(data.result_yne.equals("Y")) {
                    callBack.recivedCallBack(data);
                } else if(data.result_yne.equals("S")) {
                    processSessionFinish(context);
                } else {
                    showFailPopup(data.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

            }
        });

        return true;
    }

    /**
     * Requests seat fees for a center and buy_type. On "Y" the callback receives a
     * CenterSeatFeeDataObject.
     */
    public  Boolean CallAPICenterSeatFee(final Context context, String od_center_uid, String buy_type, String seat_type_cd, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);
        CenterSeatFeeParamObject param = new CenterSeatFeeParamObject();
        param = (CenterSeatFeeParamObject)CreateCommonParameter(param);
        param.od_center_uid = od_center_uid;
        param.seat_type_cd = "";
        // Always sent as an empty string.
        param.seat_fee_type_cd = "";
        param.buy_type = buy_type;

        L.d("TEST ConnectionService", new Gson().toJson(param));

        Call<ConnectObject> call = mRetrofitConnector.requestCenterSeatFee(jsonStringEncode(new Gson().toJson(param)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject resultObject = response.body();
                hideLoadingPopup();
                CenterSeatFeeDataObject data = new Gson().fromJson(jsonStringDecode(resultObject.data), CenterSeatFeeDataObject.class);
                L.d("TEST : ConnectionService", "CenterSeatFee Response : " + jsonStringDecode(resultObject.data));
                jsonStringDecode(resultObject.data);
                if(data.result_yne.equals("Y")) {
                    callBack.recivedCallBack(data);
                } else if(data.result_yne.equals("S")) {
                    processSessionFinish(context);
                } else {
                    showFailPopup(data.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

            }
        });
        return true;
    }
}
