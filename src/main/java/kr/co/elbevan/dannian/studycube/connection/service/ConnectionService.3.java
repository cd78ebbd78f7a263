package kr.co.elbevan.dannian.studycube.connection.service;

import android.content.Context;

import com.google.gson.Gson;
import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.connection.model.AlramInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.CenterEndSeatDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.CenterSeatResvDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.CenterUseTimeDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.ConnectObject;
import kr.co.elbevan.dannian.studycube.connection.model.LockerListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.PayingDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.SeatFeeInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.SeatListDataObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.AlramInfoParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CenterEndSeatParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CenterSeatResvParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CenterUseTimeParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatFeeInfoParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatReservationParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatTimeExtendParamObject;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;
import kr.co.elbevan.dannian.studycube.connection.util.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every CallAPI method follows the same steps. It checks connectivity, shows a loading popup and
 * builds a parameter object on top of the common parameters. It then sends the object encoded, and
 * on reply it decodes the data, hides the popup and branches on result_yne. The Boolean result
 * only tells whether a request was queued, and the outcome arrives later through callBack.
 */
public class ConnectionService {

    /**
     * Every CallAPI method dereferences this right after showing the loading popup, so it must be
     * set before any of them is called.
     */
    RetrofitConnector mRetrofitConnector;

    /**
     * 공지사항 정보 상세 가져오기
     *
     * @param context 표시할 컨텍스트
     * @param callBack  연결 완료 후 결과 데이터를 반환할 Callback 객체
     * @return 요청 전송 여부 (네트워크 미연결 시 false)
     */
    public Boolean CallAPIAlramInfo(final Context context, String uidData, final APIResponseCallBack callBack) {
        // When the network is down the method returns false before the loading popup is shown.
        // There is then nothing to hide, and callBack is never called.
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        /**
         * 로딩 이미지 보이기
         */
        showLoadingPopup(context);

        // The cast holds only if CreateCommonParameter returns an object of the type passed in;
        // any other type throws ClassCastException here. The fields set below are added on top of
        // the common ones.
        AlramInfoParamObject requestParamObject = (AlramInfoParamObject) CreateCommonParameter(new AlramInfoParamObject());
        requestParamObject.uid = uidData;

        // Logged before jsonStringEncode, so the log shows plain JSON.
        L.d("ConnectionService", new Gson().toJson(requestParamObject));

        // The parameter object is turned into JSON and then passed through jsonStringEncode. The
        // reply carries its payload in data, which must go through jsonStringDecode before Gson
        // can parse it, so both ends rely on the matching pair.
        Call<ConnectObject> callServer = mRetrofitConnector.requestNoticeInfo(jsonStringEncode(new Gson().toJson(requestParamObject)));

        // Retrofit on Android delivers enqueue callbacks on the main thread by default, which lets
        // onResponse show and hide popups directly.
        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();


                // Callers of this method receive an AlramInfoDataObject through callBack.
                AlramInfoDataObject resObject = new Gson().fromJson(jsonStringDecode(rObject.data), AlramInfoDataObject.class);


                L.d("ConnectionService", jsonStringDecode(rObject.data));

                /**
                 * 로딩 이미지 숨김처리
                 */
                hideLoadingPopup();

                // The loading popup is hidden before any branch runs, so neither callBack nor the
                // fail popup sits under it. "Y" passes the parsed object to callBack and "S" ends
                // the session through processSessionFinish. Any other value shows result_msg, so
                // only "Y" ever reaches callBack.
                if (resObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(resObject);

                } else if (resObject.result_yne.equals("S")) {
                    /**
                     * 세션 유효성 오류 처리
                     */
                    processSessionFinish(context);
                } else {
                    /**
                     * API실행은 정상적으로 완료 되었으나 처리 결과가 실패로 결과가 반환된 경우 처리
                     */
                    showFailPopup(resObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t)
            {
            }
        });

        // true means only that the call was queued, not that the server accepted it.
        return true;
    }

    /**
     * 좌석 가격 정보 가져오기 
     *
     * @param context 표시할 컨텍스트
     * @param callBack  연결 완료 후 결과 데이터를 반환할 Callback 객체
     * @return 요청 전송 여부 (네트워크 미연결 시 false)
     */
    public Boolean CallAPISeatFee(final Context context, String centerUid, String seatUid, String seatTime, String buy_type, String seat_type_cd,final APIResponseCallBack callBack) {
        // Same network check as the other methods: false is returned with no loading popup and no
        // callback.
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        /**
         * 로딩 이미지 보이기
         */
        showLoadingPopup(context);

        SeatFeeInfoParamObject requestParamObject = (SeatFeeInfoParamObject) CreateCommonParameter(new SeatFeeInfoParamObject());
        requestParamObject.od_center_uid = centerUid;
        requestParamObject.od_seat_uid = seatUid;
        requestParamObject.seat_time = seatTime;
        requestParamObject.buy_type = buy_type;
        // The five values are copied as given with no null or empty check here. Gson leaves null
        // fields out of the JSON by default, so a null argument drops its key from the request.
        requestParamObject.seat_type_cd = seat_type_cd;

        L.d("ConnectionService", "TEST seat_time checker:" + new Gson().toJson(requestParamObject));

        Call<ConnectObject> callServer = mRetrofitConnector.requestSeatFeeInfo(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();


                // Callers of this method receive a SeatFeeInfoDataObject through callBack.
                SeatFeeInfoDataObject resObject = new Gson().fromJson(jsonStringDecode(rObject.data), SeatFeeInfoDataObject.class);


                L.d("ConnectionService", jsonStringDecode(rObject.data));

                /**
                 * 로딩 이미지 숨김처리
                 */
                hideLoadingPopup();

                if (resObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(resObject);

                } else if (resObject.result_yne.equals("S")) {
                    /**
                     * 세션 유효성 오류 처리
                     */
                    processSessionFinish(context);
                } else {
                    /**
                     * API실행은 정상적으로 완료 되었으나 처리 결과가 실패로 결과가 반환된 경우 처리
                     */
                    showFailPopup(resObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t)
            {
            }
        });

        return true;
    }

    /**
     * 센터 사용시간 정보 가져오기
     *
     * @param context 표시할 컨텍스트
     * @param callBack  연결 완료 후 결과 데이터를 반환할 Callback 객체
     * @return 요청 전송 여부 (네트워크 미연결 시 false)
     */
    public Boolean CallAPICenterUseTime(final Context context, String centerUid, String seatTypeUid, String seatTypeCD, String buy_type, final APIResponseCallBack callBack) {
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        /**
         * 로딩 이미지 보이기
         */
        showLoadingPopup(context);

        CenterUseTimeParamObject requestParamObject = (CenterUseTimeParamObject) CreateCommonParameter(new CenterUseTimeParamObject());
        // Logged before the fields below are set, so only the raw arguments appear in this line.
        L.d("TEST","CallAPICenterUseTime centerUid : "+centerUid+ " / SeattypeCD : " + seatTypeCD + " / seatTypeUid : "+seatTypeUid);
        requestParamObject.od_center_uid = centerUid;
        requestParamObject.od_seat_type_uid = seatTypeUid;
        requestParamObject.seat_type_cd = seatTypeCD;
        // buy_type and seat_type_cd are sent as passed, with the same names as in the seat fee
        // request.
        requestParamObject.buy_type = buy_type;
        L.d("ConnectionService", new Gson().toJson(requestParamObject));

        Call<ConnectObject> callServer = mRetrofitConnector.requestCenterUseTime(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();


                // Callers of this method receive a CenterUseTimeDataObject through callBack.
                CenterUseTimeDataObject resObject = new Gson().fromJson(jsonStringDecode(rObject.data), CenterUseTimeDataObject.class);


                L.d("ConnectionService TEST", "Show this CenterUseTime : " + jsonStringDecode(rObject.data));

                /**
                 * 로딩 이미지 숨김처리
                 */
                hideLoadingPopup();

                if (resObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(resObject);

                } else if (resObject.result_yne.equals("S")) {
                    /**
                     * 세션 유효성 오류 처리
                     */
                    processSessionFinish(context);
                } else {
                    /**
                     * API실행은 정상적으로 완료 되었으나 처리 결과가 실패로 결과가 반환된 경우 처리
                     */
                    showFailPopup(resObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t)
            {
            }
        });

        return true;
    }

    /**
     * 센터 좌석 목록 가져오기
     *
     * @param context 표시할 컨텍스트
     * @param callBack  연결 완료 후 결과 데이터를 반환할 Callback 객체
     * @return 요청 전송 여부 (네트워크 미연결 시 false)
     */
    public Boolean CallAPICenterSeatList(final Context context, String centerUid, String start_time, String end_time, String useTime, String seattypeUid, final APIResponseCallBack callBack) {
        if (!Utils.checkNetworkConnection())
        {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        /**
         * 로딩 이미지 보이기
         */
        showLoadingPopup(context);

        SeatListParamObject requestParamObject = (SeatListParamObject) CreateCommonParameter(new SeatListParamObject());
        requestParamObject.od_center_uid = centerUid;
        // start_time and end_time are sent as use_date and use_end_date, and useTime is sent as
        // seat_time.
        requestParamObject.use_date = start_time;
        requestParamObject.use_end_date = end_time;
        requestParamObject.seat_time = useTime;
        requestParamObject.od_seat_type_uid = seattypeUid;
        // seat_type is fixed to "01" on every seat list request; callers cannot choose it.
        requestParamObject.seat_type = "01";

        L.d("ConnectionService67855", new Gson().toJson(requestParamObject));

        Call<ConnectObject> callServer = mRetrofitConnector.requestCenterSeatList(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();


                // Callers of this method receive a SeatListDataObject through callBack.
                SeatListDataObject resObject = new Gson().fromJson(jsonStringDecode(rObject.data), SeatListDataObject.class);


                L.d("ConnectionService67855", jsonStringDecode(rObject.data));

                /**
                 * 로딩 이미지 숨김처리
                 */
                hideLoadingPopup();

                if (resObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(resObject);

                } else if (resObject.result_yne.equals("S")) {
                    /**
                     * 세션 유효성 오류 처리
                     */
                    processSessionFinish(context);
                } else {
                    /**
                     * API실행은 정상적으로 완료 되었으나 처리 결과가 실패로 결과가 반환된 경우 처리
                     */
                    showFailPopup(resObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t)
            {
            }
        });

        return true;
    }

    /**
     * 센터 좌석 종료 정보 가져오기
     *
     * @param context 표시할 컨텍스트
     * @param callBack  연결 완료 후 결과 데이터를 반환할 Callback 객체
     * @return 요청 전송 여부 (네트워크 미연결 시 false)
     */
    public Boolean CallAPICenterEndSeat(final Context context, String centerUid, String seatTypeUid, String useDate, final APIResponseCallBack callBack) {
        if (!Utils.checkNetworkConnection())
        {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        /**
         * 로딩 이미지 보이기
         */
        showLoadingPopup(context);


        CenterEndSeatParamObject requestParamObject = (CenterEndSeatParamObject) CreateCommonParameter(new CenterEndSeatParamObject());
        requestParamObject.od_center_uid = centerUid;
        requestParamObject.od_seat_type_uid = seatTypeUid;
        requestParamObject.use_date = useDate;

        // Unlike the other methods, this request is not logged before it is sent.
        Call<ConnectObject> callServer = mRetrofitConnector.requestCenterEndSeat(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();


                // Callers of this method receive a CenterEndSeatDataObject through callBack.
                CenterEndSeatDataObject resObject = new Gson().fromJson(jsonStringDecode(rObject.data), CenterEndSeatDataObject.class);


                L.d("TEST ConnectionService 33", jsonStringDecode(rObject.data));

                /**
                 * 로딩 이미지 숨김처리
                 */
                hideLoadingPopup();

                if (resObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(resObject);

                } else if (resObject.result_yne.equals("S")) {
                    /**
                     * 세션 유효성 오류 처리
                     */
                    processSessionFinish(context);
                } else {
                    /**
                     * API실행은 정상적으로 완료 되었으나 처리 결과가 실패로 결과가 반환된 경우 처리
                     */
                    showFailPopup(resObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t)
            {
            }
        });

        return true;
    }

    /**
     * 예약현황 정보 가져오기
     *
     * @param context 표시할 컨텍스트
     * @param callBack  연결 완료 후 결과 데이터를 반환할 Callback 객체
     * @return 요청 전송 여부 (네트워크 미연결 시 false)
     */
    public Boolean CallAPICenterResvList(final Context context, String centerUid, String od_seat_uid, String searchStartDate, final APIResponseCallBack callBack) {
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        /**
         * 로딩 이미지 보이기
         */
        showLoadingPopup(context);


        CenterSeatResvParamObject requestParamObject = (CenterSeatResvParamObject) CreateCommonParameter(new CenterSeatResvParamObject());
        requestParamObject.od_center_uid = centerUid;
        requestParamObject.od_seat_uid = od_seat_uid;
        // searchStartDate keeps its camel-case key in the JSON because Gson uses field names as
        // they stand.
        requestParamObject.searchStartDate = searchStartDate;

        L.d("TEST ConnectionService 22", new Gson().toJson(requestParamObject));

        Call<ConnectObject> callServer = mRetrofitConnector.requsetCenterResrvSeatList(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();


                // Callers of this method receive a CenterSeatResvDataObject through callBack.
                CenterSeatResvDataObject resObject = new Gson().fromJson(jsonStringDecode(rObject.data), CenterSeatResvDataObject.class);


                L.d("TEST ConnectionService33", jsonStringDecode(rObject.data));

                /**
                 * 로딩 이미지 숨김처리
                 */
                hideLoadingPopup();

                if (resObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(resObject);

                } else if (resObject.result_yne.equals("S")) {
                    /**
                     * 세션 유효성 오류 처리
                     */
                    processSessionFinish(context);
                } else {
                    /**
                     * API실행은 정상적으로 완료 되었으나 처리 결과가 실패로 결과가 반환된 경우 처리
                     */
                    showFailPopup(resObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t)
            {
            }
        });

        return true;
    }

    /**
     * 좌석 예약 하기
     *
     * @param context 표시할 컨텍스트
     * @param callBack  연결 완료 후 결과 데이터를 반환할 Callback 객체
     * @return 요청 전송 여부 (네트워크 미연결 시 false)
     */
    public Boolean CallAPIReservationSeat(final Context context, String selectedCenterUID, String seatUID, String startDate, String selectedSeatTime, String selectedSeatPrice, String payType, String seatFeeUID, int nCurrentPrepaid, String seat_fee_type_cd, String end_date, final APIResponseCallBack callBack) {
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        /**
         * 로딩 이미지 보이기
         */
        showLoadingPopup(context);

        SeatReservationParamObject requestParamObject = (SeatReservationParamObject) CreateCommonParameter(new SeatReservationParamObject());

        // Only the center uid is logged here; the full request is logged once all fields are
        // filled.
        L.d("TEST", "centerUid"+selectedCenterUID);
        requestParamObject.od_center_uid = selectedCenterUID;
        requestParamObject.od_seat_uid = seatUID;
        requestParamObject.seat_use_sdate = startDate;
        requestParamObject.pay_time = selectedSeatTime;
        // pay_time and pay_fee take the selected time and price strings unchanged.
        requestParamObject.pay_fee = selectedSeatPrice;

        requestParamObject.pay_type = payType;
        requestParamObject.od_seat_fee_uid = seatFeeUID;
        // The int becomes a decimal string: 5000 becomes "5000", 0 becomes "0", and a negative
        // keeps its sign, so -300 becomes "-300".
        requestParamObject.prepaid_amount = ""+nCurrentPrepaid;
        requestParamObject.od_seat_fee_type_cd = seat_fee_type_cd;

        // 종료일은 값이 있을 때만 설정
        requestParamObject.seat_use_edate = "";
        // The field is preset to "" so its key is always in the JSON even without an end date,
        // since Gson drops null fields by default. Whatever isStringEmptyCheck treats as empty
        // leaves the value at "".
        if (!Utils.isStringEmptyCheck(end_date)) {
            requestParamObject.seat_use_edate = end_date;
        }

        L.d("ConnectionService", "Request Parameter for Reserv : " +new Gson().toJson(requestParamObject));

        Call<ConnectObject> callServer = mRetrofitConnector.requestSeatReservation(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();


                // Reservation and extension replies both parse into PayingDataObject, so callers
                // handle the same result type for either.
                PayingDataObject resObject = new Gson().fromJson(jsonStringDecode(rObject.data), PayingDataObject.class);


                L.d("ConnectionService", jsonStringDecode(rObject.data));

                /**
                 * 로딩 이미지 숨김처리
                 */
                hideLoadingPopup();

                if (resObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(resObject);

                } else if (resObject.result_yne.equals("S")) {
                    /**
                     * 세션 유효성 오류 처리
                     */
                    processSessionFinish(context);
                } else {
                    /**
                     * API실행은 정상적으로 완료 되었으나 처리 결과가 실패로 결과가 반환된 경우 처리
                     */
                    showFailPopup(resObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t)
            {
            }
        });

        return true;
    }

    /**
     * 좌석 연장 하기
     *
     * @param context 표시할 컨텍스트
     * @param callBack  연결 완료 후 결과 데이터를 반환할 Callback 객체
     * @return 요청 전송 여부 (네트워크 미연결 시 false)
     */
    public Boolean CallAPIExtentionSeat(final Context context, String centerUID, String seatUID, String uid, String startDate, String selectedSeatTime, String selectedSeatPrice, String payType, String seatFeeUID, int nCurrentPrepaid, String seatFeeCD, final APIResponseCallBack callBack) {
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        /**
         * 로딩 이미지 보이기
         */
        showLoadingPopup(context);

        // The extension request has no end date field; it sends uid along with center, seat, start
        // date, time and fee.
        SeatTimeExtendParamObject requestParamObject = (SeatTimeExtendParamObject) CreateCommonParameter(new SeatTimeExtendParamObject());
        requestParamObject.od_center_uid = centerUID;
        requestParamObject.od_seat_uid = seatUID;

        requestParamObject.uid = uid;
        requestParamObject.seat_use_sdate = startDate;
        requestParamObject.pay_time = selectedSeatTime;
        requestParamObject.pay_fee = selectedSeatPrice;

        requestParamObject.pay_type = payType;
        requestParamObject.od_seat_fee_uid = seatFeeUID;
        // Same conversion as in reservation: 1200 becomes "1200".
        requestParamObject.prepaid_amount = ""+nCurrentPrepaid;

        // The fee type code goes out under the same key as in reservation, od_seat_fee_type_cd.
        requestParamObject.od_seat_fee_type_cd = seatFeeCD;

        L.d("ConnectionService", new Gson().toJson(requestParamObject));

        Call<ConnectObject> callServer = mRetrofitConnector.requestSeatTimeExtend(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();


                // Callers of this method receive a PayingDataObject through callBack.
                PayingDataObject resObject = new Gson().fromJson(jsonStringDecode(rObject.data), PayingDataObject.class);


                L.d("ConnectionService", jsonStringDecode(rObject.data));

                /**
                 * 로딩 이미지 숨김처리
                 */
                hideLoadingPopup();

                if (resObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(resObject);

                } else if (resObject.result_yne.equals("S")) {
                    /**
                     * 세션 유효성 오류 처리
                     */
                    processSessionFinish(context);
                } else {
                    /**
                     * API실행은 정상적으로 완료 되었으나 처리 결과가 실패로 결과가 반환된 경우 처리
                     */
                    showFailPopup(resObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t)
            {
            }
        });

        return true;
    }

    /**
     * 사물함 목록 보기
     *
     * @param context 표시할 컨텍스트
     * @param callBack  연결 완료 후 결과 데이터를 반환할 Callback 객체
     * @return 요청 전송 여부 (네트워크 미연결 시 false)
     */
    public Boolean CallAPILockerList(final Context context, String centerUid, String start_time, String end_time, String useTime, String seattypeUid, final APIResponseCallBack callBack) {
        if (!Utils.checkNetworkConnection())
        {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        /**
         * 로딩 이미지 보이기
         */
        showLoadingPopup(context);

        LockerListParamObject requestParamObject = (LockerListParamObject) CreateCommonParameter(new LockerListParamObject());
        requestParamObject.od_center_uid = centerUid;
        requestParamObject.use_date = start_time;
        requestParamObject.use_end_date = end_time;
        // useTime is sent as locker_time here, not seat_time, and no seat_type is set, unlike the
        // seat list request.
        requestParamObject.locker_time = useTime;
        requestParamObject.od_seat_type_uid = seattypeUid;

        L.d("ConnectionService", new Gson().toJson(requestParamObject));

        Call<ConnectObject> callServer = mRetrofitConnector.requestLockerList(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();


                // Callers of this method receive a LockerListDataObject through callBack.
                LockerListDataObject resObject = new Gson().fromJson(jsonStringDecode(rObject.data), LockerListDataObject.class);


                L.d("ConnectionService", jsonStringDecode(rObject.data));

                /**
                 * 로딩 이미지 숨김처리
                 */
                hideLoadingPopup();

                if (resObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(resObject);

                } else if (resObject.result_yne.equals("S")) {
                    /**
                     * 세션 유효성 오류 처리
                     */
                    processSessionFinish(context);
                } else {
                    /**
                     * API실행은 정상적으로 완료 되었으나 처리 결과가 실패로 결과가 반환된 경우 처리
                     */
                    showFailPopup(resObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t)
            {
            }
        });

        return true;
    }

}
