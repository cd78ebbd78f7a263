package kr.co.elbevan.dannian.studycube.connection.service;

import android.content.Context;
import android.content.Intent;

import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.common.variable.Constants;
import kr.co.elbevan.dannian.studycube.connection.model.AlramListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.AuthResponseObject;
import kr.co.elbevan.dannian.studycube.connection.model.CenterMainInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.CommonDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.ConnectObject;
import kr.co.elbevan.dannian.studycube.connection.model.JoinObject;
import kr.co.elbevan.dannian.studycube.connection.model.LoginObject;
import kr.co.elbevan.dannian.studycube.connection.model.MainCenterListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.MemberInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.AlramListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.AuthNumParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CenterInfoParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CenterListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CommonParamterObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.JoinParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LoginParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.MemberInfoModifyParamObject;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;
import kr.co.elbevan.dannian.studycube.connection.util.L;
import kr.co.elbevan.dannian.studycube.popup.common.CommonTextPopup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps each server call: it checks the network, serializes a parameter object with Gson, encodes
 * it, enqueues it through mRetrofitConnector, and routes the decoded reply by result_yne. A true
 * return only means the request was queued; the result arrives later through the callback.
 */
public class ConnectionService {

    /**
     * Taken once when the object is created, and used for resource strings and for starting the
     * empty-input popup, instead of the context passed to each call.
     */
    Context mContext = Utils.getContext();

    RetrofitConnector mRetrofitConnector;

    // 인증 번호 발송 호출
    public Boolean CallAPIAuthNum(final Context context,
                                  String uid,
                                  String userid,
                                  final APIResponseCallBack callBack) {
        // Every call follows the same rule: without a connection it shows the popup and returns
        // false before anything is sent and before any loading popup is shown.
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        com.google.gson.Gson gson = new com.google.gson.Gson();

        // The cast requires CreateCommonParameter to hand back an object of the same type as the
        // one passed in; if it does not, a ClassCastException is thrown here.
        AuthNumParamObject authNumParamObject = (AuthNumParamObject) CreateCommonParameter(new AuthNumParamObject());
        // This JSON is logged before uid and userid are assigned below, so those two fields do not
        // appear in this log line.
        L.d("ConnectionService", gson.toJson(authNumParamObject));

        // 필수 입력값이 없는 경우
        if (Utils.isStringEmpty(uid) == true && Utils.isStringEmpty(userid) == true) {
            Intent intent = new Intent(mContext, CommonTextPopup.class);
            intent.putExtra(mContext.getString(R.string.res_intent_common_popup_title), mContext.getString(R.string.res_common_notice));
            intent.putExtra(mContext.getString(R.string.res_intent_common_popup_content), "입력된 번호가 없습니다. 번호를 입력해주세요.");
            intent.putExtra(mContext.getString(R.string.res_intent_common_popup_html), mContext.getString(R.string.res_common_n));
            // The popup is started with startActivity, not startActivityForResult, so the request
            // code below travels only as an extra and no result comes back here.
            intent.putExtra(mContext.getString(R.string.res_intent_common_popup_show_cancel), mContext.getString(R.string.res_common_false));
            intent.putExtra(mContext.getString(R.string.res_intent_request_code), Constants.ACTIVITY_REQUEST_CODE_BACK);
            // 인텐트 넘기기
            mContext.startActivity(intent);
            return false;
        }

        authNumParamObject.uid = uid;
        authNumParamObject.userid = userid;

        // API 콜
        mRetrofitConnector.requestAuthNum(jsonStringEncode(gson.toJson(authNumParamObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();

                com.google.gson.Gson gson = new com.google.gson.Gson();

                AuthResponseObject dataObject = gson.fromJson(jsonStringDecode(connectObject.data), AuthResponseObject.class);
                L.d("ConnectionService", jsonStringDecode(connectObject.data));

                hideLoadingPopup();

                // result_yne drives dispatch: "Y" passes the parsed object to the callback, "S"
                // ends the session, and any other value shows result_msg. The callback is not
                // called in the last two cases.
                if (dataObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(dataObject);
                } else if (dataObject.result_yne.equals("S")) {
                    //  세션이 만료되었음.
                    processSessionFinish(context);

                } else {
                    // 페일 팝업 발생
                    showFailPopup(dataObject.result_msg);

                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
            }
        });

        return true;
    }


    // 회원가입 호출
    public boolean CallAPIJoin(final Context context, String userid, String password, String auth_num, String user_name, String user_jnum, String user_sex, final APIResponseCallBack callBack) {
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        com.google.gson.Gson gson = new com.google.gson.Gson();

        JoinParamObject joinParamObject = (JoinParamObject) CreateCommonParameter(new JoinParamObject());

        joinParamObject.userid = userid;
        joinParamObject.password = password;
        joinParamObject.auth_num = auth_num;
        // app_install_uid is the value stored in preferences under key_token, read at call time.
        joinParamObject.app_install_uid = Utils.getPreferenceString(Utils.getContext(), Utils.getContext().getString(R.string.key_token));
        joinParamObject.user_jnum = user_jnum;
        joinParamObject.user_sex = user_sex;
        joinParamObject.user_name = user_name;

        L.d("ConnectionService", gson.toJson(joinParamObject));

        mRetrofitConnector.requestJoin(jsonStringEncode(gson.toJson(joinParamObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();

                com.google.gson.Gson gson = new com.google.gson.Gson();

                JoinObject dataObject = gson.fromJson(jsonStringDecode(connectObject.data), JoinObject.class);
                L.d("ConnectionService", jsonStringDecode(connectObject.data));

                hideLoadingPopup();

                if (dataObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(dataObject);
                } else if (dataObject.result_yne.equals("S")) {
                    //  세션이 만료되었음.
                    processSessionFinish(context);
                } else {
                    // 페일 팝업 발생
                    showFailPopup(dataObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

            }
        });

        return true;
    }


    // 로그인 호출
    public boolean CallAPILogin(final Context context, String userid, String password, String at_fix, String at_mod, final APIResponseCallBack callBack) {
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        com.google.gson.Gson gson = new com.google.gson.Gson();

        LoginParamObject loginParamObject = (LoginParamObject) CreateCommonParameter(new LoginParamObject());

        loginParamObject.userid = userid;
        loginParamObject.password = password;
        loginParamObject.app_install_uid = Utils.getPreferenceString(Utils.getContext(), Utils.getContext().getString(R.string.key_token));
        loginParamObject.at_fix = at_fix;
        loginParamObject.at_mod = at_mod;

        L.d("ConnectionService", gson.toJson(loginParamObject));

        // Unlike the other calls, login does not check result_yne here. The callback always
        // receives the parsed object, so the caller must read result_yne itself, including the
        // session-expired case.
        mRetrofitConnector.requestLogin(jsonStringEncode(gson.toJson(loginParamObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();

                com.google.gson.Gson gson = new com.google.gson.Gson();

                LoginObject dataObject = gson.fromJson(jsonStringDecode(connectObject.data), LoginObject.class);
                L.d("ConnectionService", jsonStringDecode(connectObject.data));

                // Calls that show the loading popup hide it in onResponse before the callback
                // runs, so the callback sees the popup already closed.
                hideLoadingPopup();

                callBack.recivedCallBack(dataObject);
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
            }
        });

        return true;
    }


    // 로그아웃 호출
    public boolean CallAPILogout(final Context context, final APIResponseCallBack callBack) {
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        com.google.gson.Gson gson = new com.google.gson.Gson();

        CommonParamterObject commonParamterObject = (CommonParamterObject) CreateCommonParameter(new CommonParamterObject());
        L.d("ConnectionService", gson.toJson(commonParamterObject));

        // Logout has no "S" branch: an expired-session reply is treated like any other failure and
        // shows result_msg.
        mRetrofitConnector.requestLogout(jsonStringEncode(gson.toJson(commonParamterObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();

                com.google.gson.Gson gson = new com.google.gson.Gson();

                CommonDataObject dataObject = gson.fromJson(jsonStringDecode(connectObject.data), CommonDataObject.class);
                L.d("ConnectionService", jsonStringDecode(connectObject.data));

                hideLoadingPopup();

                if (dataObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(dataObject);
                } else {
                    // 페일 팝업 발생
                    showFailPopup(dataObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

            }
        });

        return true;
    }


    // 회원정보 호출
    public boolean CallAPIMemberInfo(final Context context, final APIResponseCallBack callBack) {
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        com.google.gson.Gson gson = new com.google.gson.Gson();

        CommonParamterObject commonParamterObject = (CommonParamterObject) CreateCommonParameter(new CommonParamterObject());

        // Request and reply for this call are logged under the "devuser" tag instead of
        // "ConnectionService".
        L.d("devuser", gson.toJson(commonParamterObject));

        mRetrofitConnector.requestMemberInfo(jsonStringEncode(gson.toJson(commonParamterObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();

                com.google.gson.Gson gson = new com.google.gson.Gson();

                MemberInfoDataObject dataObject = gson.fromJson(jsonStringDecode(connectObject.data), MemberInfoDataObject.class);
                L.d("devuser", jsonStringDecode(connectObject.data));

                if (dataObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(dataObject);
                } else if (dataObject.result_yne.equals("S")) {
                    //  세션이 만료되었음.
                    processSessionFinish(context);

                } else {
                    // 페일 팝업 발생
                    showFailPopup(dataObject.result_msg);

                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

            }
        });


        return true;
    }


    // 회원정보수정 호출
    public boolean CallAPIMemberInfoModify(final Context context, String userid, String password, String auth_num, String user_name, String pmobile_no, String pmobile_yn,
                                           final APIResponseCallBack callBack) {
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        com.google.gson.Gson gson = new com.google.gson.Gson();

        MemberInfoModifyParamObject memberInfoModifyParamObject = (MemberInfoModifyParamObject) CreateCommonParameter(new MemberInfoModifyParamObject());

        memberInfoModifyParamObject.userid = userid;
        memberInfoModifyParamObject.password = password;
        memberInfoModifyParamObject.user_name = user_name;
        memberInfoModifyParamObject.auth_num = auth_num;
        memberInfoModifyParamObject.pmobile_no = pmobile_no;
        memberInfoModifyParamObject.pmobile_yn = pmobile_yn;
        memberInfoModifyParamObject.user_sex = Constants.API_VALUE_GENDER_MAN;
        memberInfoModifyParamObject.user_jnum = "19841022";

        L.d("ConnectionService", gson.toJson(memberInfoModifyParamObject));

        mRetrofitConnector.requestMemberInfoModify(jsonStringEncode(gson.toJson(memberInfoModifyParamObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();

                com.google.gson.Gson gson = new com.google.gson.Gson();

                CommonDataObject dataObject = gson.fromJson(jsonStringDecode(connectObject.data), CommonDataObject.class);
                L.d("ConnectionService", jsonStringDecode(connectObject.data));

                hideLoadingPopup();

                if (dataObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(dataObject);
                } else if (dataObject.result_yne.equals("S")) {
                    //  세션이 만료되었음.
                    processSessionFinish(context);

                } else {
                    // 페일 팝업 발생
                    showFailPopup(dataObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
            }
        });

        return true;
    }

    // 독서실 목록 호출
    public Boolean CallAPICenterList(final Context context,
                                   int listPerPage,
                                   int pageNo,
                                   String centerType,
                                   String orderBy,
                                   final APIResponseCallBack callBack) {
        // centerType must not be null, because equals is called on it below.
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        com.google.gson.Gson gson = new com.google.gson.Gson();

        CenterListParamObject centerListParamObject = (CenterListParamObject) CreateCommonParameter(new CenterListParamObject());

        centerListParamObject.listPerPage = listPerPage;
        centerListParamObject.pageNo = pageNo;

        // The center type filter is always sent empty; centerType only chooses the sort direction.
        centerListParamObject.searchCenterTypeCd = "";
        centerListParamObject.orderBy = orderBy;
        // Sort is descending unless centerType equals API_VALUE_CENTER_TYPE_STUDY_CAFE, which
        // sends ascending. For example, a study cafe list with orderBy set sends orderBySort
        // "ASC", and every other type sends "DESC".
        centerListParamObject.orderBySort = "DESC";
        if (centerType.equals(Constants.API_VALUE_CENTER_TYPE_STUDY_CAFE)) centerListParamObject.orderBySort = "ASC";


        L.d("ConnectionService", gson.toJson(centerListParamObject));

        // API 콜
        mRetrofitConnector.requestCenterList(jsonStringEncode(gson.toJson(centerListParamObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();

                com.google.gson.Gson gson = new com.google.gson.Gson();

                MainCenterListDataObject dataObject = gson.fromJson(jsonStringDecode(connectObject.data), MainCenterListDataObject.class);
                // The reply for this call is logged at error level, unlike the other calls.
                L.e("ConnectionService", jsonStringDecode(connectObject.data));

                if (dataObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(dataObject);
                } else if (dataObject.result_yne.equals("S")) {
                    //  세션이 만료되었음.
                    processSessionFinish(context);

                } else {
                    // 페일 팝업 발생
                    showFailPopup(dataObject.result_msg);

                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
            }
        });

        return true;
    }

    // 센터 정보 호출
    public Boolean CallAPICenterInfo(final Context context, String uid, final APIResponseCallBack callBack) {
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        com.google.gson.Gson gson = new com.google.gson.Gson();

        CenterInfoParamObject centerInfoParamObject = (CenterInfoParamObject) CreateCommonParameter(new CenterInfoParamObject());
        centerInfoParamObject.uid = uid;

        L.d("ConnectionService", gson.toJson(centerInfoParamObject));

        mRetrofitConnector.requestCenterInfo(jsonStringEncode(gson.toJson(centerInfoParamObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();

                com.google.gson.Gson gson = new com.google.gson.Gson();

                CenterMainInfoDataObject dataObject = gson.fromJson(jsonStringDecode(connectObject.data), CenterMainInfoDataObject.class);
                L.d("ConnectionService", jsonStringDecode(connectObject.data));

                hideLoadingPopup();

                if (dataObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(dataObject);
                } else if (dataObject.result_yne.equals("S")) {
                    //  세션이 만료되었음.
                    processSessionFinish(context);

                } else {
                    // 페일 팝업 발생
                    showFailPopup(dataObject.result_msg);

                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

            }
        });

        return true;
    }

    // 메인 공지 호출
    public Boolean CallAPIMainAlramList(final Context context, final APIResponseCallBack callBack) {
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        com.google.gson.Gson gson = new com.google.gson.Gson();

        AlramListParamObject alramListParamObject = (AlramListParamObject) CreateCommonParameter(new AlramListParamObject());
        // One request for page 1 with up to 100 entries; no later pages are fetched here. The
        // values are sent as strings, not numbers, and an empty od_center_uid does not limit the
        // list to one center.
        alramListParamObject.listPerPage = "100";
        alramListParamObject.pageNo = "1";
        alramListParamObject.od_center_uid = "";

        L.d("ConnectionService", gson.toJson(alramListParamObject));

        mRetrofitConnector.requestMainNoticeList(jsonStringEncode(gson.toJson(alramListParamObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();

                com.google.gson.Gson gson = new com.google.gson.Gson();

                AlramListDataObject dataObject = gson.fromJson(jsonStringDecode(connectObject.data), AlramListDataObject.class);
                L.d("ConnectionService", jsonStringDecode(connectObject.data));

                if (dataObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(dataObject);
                } else if (dataObject.result_yne.equals("S")) {
                    //  세션이 만료되었음.
                    processSessionFinish(context);

                } else {
                    // 페일 팝업 발생
                    showFailPopup(dataObject.result_msg);

                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

            }
        });

        return true;
    }

    // 공지 목록 호출
    public Boolean CallAPIAlramList(final Context context, final APIResponseCallBack callBack) {
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        com.google.gson.Gson gson = new com.google.gson.Gson();

        AlramListParamObject alramListParamObject = (AlramListParamObject) CreateCommonParameter(new AlramListParamObject());
        alramListParamObject.listPerPage = "100";
        alramListParamObject.pageNo = "1";
        alramListParamObject.od_center_uid = "";

        L.d("ConnectionService", gson.toJson(alramListParamObject));

        mRetrofitConnector.requestNoticeList(jsonStringEncode(gson.toJson(alramListParamObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();

                com.google.gson.Gson gson = new com.google.gson.Gson();

                AlramListDataObject dataObject = gson.fromJson(jsonStringDecode(connectObject.data), AlramListDataObject.class);
                L.d("ConnectionService", jsonStringDecode(connectObject.data));

                hideLoadingPopup();

                if (dataObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(dataObject);
                } else if (dataObject.result_yne.equals("S")) {
                    //  세션이 만료되었음.
                    processSessionFinish(context);

                } else {
                    // 페일 팝업 발생
                    showFailPopup(dataObject.result_msg);

                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

            }
        });

        return true;
    }

}
