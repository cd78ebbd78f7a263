package kr.co.elbevan.dannian.studycube.connection.service;

import android.content.Context;

import com.google.gson.Gson;
import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.connection.model.CommonDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.ConnectObject;
import kr.co.elbevan.dannian.studycube.connection.model.IsPeriodRemainDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.PayingDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.SeatUseDetailInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.SeatUseInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.AppPushAgreeParam;
import kr.co.elbevan.dannian.studycube.connection.parameter.IsPeriodRemainParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerTimeExtendParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerUseDetailInfoParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerUsingListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.PopupRequestTestParam;
import kr.co.elbevan.dannian.studycube.connection.parameter.ResvLockCancelParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatResvCancelParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SmartkeyOutParamObject;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;
import kr.co.elbevan.dannian.studycube.connection.util.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * API call methods that build a request parameter, send it through the retrofit connector and
 * route the decoded response to a callback or to the popup and session handlers.
 */
public class ConnectionService {

	/**
	 * HTTP message의 통신을 담당하는 RetrofitConnector를 저장한다.
	 */
	RetrofitConnector mRetrofitConnector;

	/**
	 * Returns false only when there is no network, after showing the failure popup. Otherwise it
	 * returns true as soon as the request is queued, before any reply, so true does not mean the
	 * server accepted it.
	 */
	public Boolean CallAPIRequestFinishAlram(final Context context,
											 String od_center_uid,
											 String uid,
											 final APIResponseCallBack callBack) {
		// 네트워크 상태 확인
		if (!Utils.checkNetworkConnection()) {
			showFailPopup("네트워크 상태를 확인해주세요.");
			return false;
		}
		//Popup Active
		showLoadingPopup(context);

		// The cast works only if CreateCommonParameter returns an instance of the class passed in.
		// The call-specific fields are set on that same object afterwards.
		PopupRequestTestParam mParam = (PopupRequestTestParam) CreateCommonParameter(new PopupRequestTestParam());

		// Parameter에 값 대입
		mParam.uid = uid;
		mParam.od_center_uid = od_center_uid;

		L.d("ConnectionService", new Gson().toJson(mParam));

		// The request body is the parameter serialized to JSON and then passed through
		// jsonStringEncode. The reply's data field goes through jsonStringDecode before Gson
		// parses it, so both sides must use the same encoding.
		mRetrofitConnector.requestPush(jsonStringEncode(new Gson().toJson(mParam))).enqueue(new Callback<ConnectObject>() {
			@Override
			public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
				ConnectObject connect_data = response.body();
				hideLoadingPopup();
				CommonDataObject commonDataObject = new Gson().fromJson(jsonStringDecode(connect_data.data), CommonDataObject.class);

				L.d("ConnectionService", (jsonStringDecode(connect_data.data)));

				// result_yne routes the reply. "Y" goes to the callback, "S" ends the session, and
				// any other value shows result_msg. The callback therefore only ever sees
				// successful replies here.
				if (commonDataObject.result_yne.equals("Y")) {
					callBack.recivedCallBack(commonDataObject);
				} else if (commonDataObject.result_yne.equals("S")) {
					processSessionFinish(context);
				} else {
					showFailPopup(commonDataObject.result_msg);
				}
			}

			@Override
			public void onFailure(Call<ConnectObject> call, Throwable t) {

			}
		});
		return true;
	}

	/**
	 * push_yn is passed through as given. The method does not check it.
	 */
	public Boolean CallAPIAppPushAgree(final Context context,
									   String app_install_uid,
									   String push_yn,
									   final APIResponseCallBack callBack) {
		// 네트워크 상태 확인
		if (!Utils.checkNetworkConnection()) {
			showFailPopup("네트워크 상태를 확인해주세요.");
			return false;
		}

		//Popup Active
		showLoadingPopup(context);

		// API
		AppPushAgreeParam mParam = (AppPushAgreeParam) CreateCommonParameter(new AppPushAgreeParam());

		// Parameter에 값 대입
		mParam.app_install_uid = app_install_uid;
		mParam.push_yn = push_yn;

		L.d("ConnectionService", new Gson().toJson(mParam));

		mRetrofitConnector.requestAppPushAgree(jsonStringEncode(new Gson().toJson(mParam))).enqueue(new Callback<ConnectObject>() {
			@Override
			public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
				ConnectObject data = response.body();
				hideLoadingPopup();

				CommonDataObject commonDataObject = new Gson().fromJson(jsonStringDecode(data.data), CommonDataObject.class);

				L.d("ConnectionService", (jsonStringDecode(data.data)));

				if (commonDataObject.result_yne.equals("Y")) {
					callBack.recivedCallBack(commonDataObject);
				} else if (commonDataObject.result_yne.equals("S")) {
					processSessionFinish(context);
				} else {
					showFailPopup(commonDataObject.result_msg);
				}
			}

			@Override
			public void onFailure(Call<ConnectObject> call, Throwable t) {

			}
		});
		return true;
	}

	/**
	 * No loading popup is shown or hidden here, so this call can run while another popup is on
	 * screen.
	 */
	public Boolean CallAPISeatResvLockCancel(final Context context, String uid, final APIResponseCallBack callBack) {
		if (!Utils.checkNetworkConnection()) {
			showFailPopup("네트워크 상태를 확인해주세요.");
			return false;
		}
		L.d("TEST", "CallAPISeatResvLockCancel Call");

		ResvLockCancelParamObject mParam = (ResvLockCancelParamObject) CreateCommonParameter(new ResvLockCancelParamObject());

		// Parameter에 값 대입
		mParam.uid = uid;

		L.d("TEST : ConnectionService", new Gson().toJson(mParam));

		mRetrofitConnector.requestSeatResvLockCancel(jsonStringEncode(new Gson().toJson(mParam))).enqueue(new Callback<ConnectObject>() {
			@Override
			public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
				ConnectObject data = response.body();

				CommonDataObject commonDataObject = new Gson().fromJson(jsonStringDecode(data.data), CommonDataObject.class);

				L.d("ConnectionService", jsonStringDecode(data.data));

				// Unlike most calls here, the callback also gets replies whose result_yne is none
				// of "Y", "S", "N" or "E". A caller must read result_yne itself rather than assume
				// success.
				if (commonDataObject.result_yne.equals("Y")) {
					callBack.recivedCallBack(commonDataObject);
				} else if (commonDataObject.result_yne.equals("S")) {
					processSessionFinish(context);
				} else if (commonDataObject.result_yne.equals("N") || commonDataObject.result_yne.equals("E")) {
					// Do Nothing
				} else {
					// Replies with unexpected codes reach the callback unchanged. Replies with "N"
					// or "E" are dropped without any popup or callback.
					callBack.recivedCallBack(commonDataObject);
				}
			}

			@Override
			public void onFailure(Call<ConnectObject> call, Throwable t) {

			}
		});
		return true;
	}

	/**
	 * This follows the same routing as CallAPISeatResvLockCancel. Only the endpoint differs.
	 */
	public Boolean CallAPILockerResvLockCancel(final Context context, String uid, final APIResponseCallBack callBack) {
		if (!Utils.checkNetworkConnection()) {
			showFailPopup("네트워크 상태를 확인해주세요.");
			return false;
		}

		ResvLockCancelParamObject mParam = (ResvLockCancelParamObject) CreateCommonParameter(new ResvLockCancelParamObject());

		// Parameter에 값 대입
		mParam.uid = uid;

		L.d("ConnectionService", new Gson().toJson(mParam));

		mRetrofitConnector.requestLockerResvLockCancel(jsonStringEncode(new Gson().toJson(mParam))).enqueue(new Callback<ConnectObject>() {
			@Override
			public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
				ConnectObject data = response.body();

				CommonDataObject commonDataObject = new Gson().fromJson(jsonStringDecode(data.data), CommonDataObject.class);

				L.d("ConnectionService", jsonStringDecode(data.data));

				if (commonDataObject.result_yne.equals("Y")) {
					callBack.recivedCallBack(commonDataObject);
				} else if (commonDataObject.result_yne.equals("S")) {
					processSessionFinish(context);
				} else if (commonDataObject.result_yne.equals("N") || commonDataObject.result_yne.equals("E")) {
					// Do Nothing
				} else {
					// Unexpected codes reach the callback here as well, so it must check
					// result_yne.
					callBack.recivedCallBack(commonDataObject);
				}
			}

			@Override
			public void onFailure(Call<ConnectObject> call, Throwable t) {

			}
		});
		return true;
	}

	/**
	 * listPerPage is sent as a string exactly as given. pageNo is always "1", so only the first
	 * page is ever requested.
	 */
	public Boolean CallAPILockerUsingListforseat(final Context context, String od_center_uid, String listPerPage, final APIResponseCallBack callBack) {
		// 네트워크 상태 확인
		if (!Utils.checkNetworkConnection()) {
			showFailPopup("네트워크 상태를 확인해주세요.");
			return false;
		}
		//Popup Active
		showLoadingPopup(context);

		// API
		LockerUsingListParamObject mParam = (LockerUsingListParamObject) CreateCommonParameter(new LockerUsingListParamObject());

		// Parameter에 값 대입
		mParam.od_center_uid = od_center_uid;
		mParam.listPerPage = listPerPage;
		// This is fixed to the first page. Paging would need the page number passed in.
		mParam.pageNo = "1";

		L.d("ConnectionService", new Gson().toJson(mParam));

		mRetrofitConnector.requestLockerUsingList(jsonStringEncode(new Gson().toJson(mParam))).enqueue(new Callback<ConnectObject>() {
			@Override
			public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
				ConnectObject data = response.body();
				//Popup off
				hideLoadingPopup();
				//data null 체크

				if (data.data == null) {
					showLoadingPopup(context);
					L.d("값체크체크", "값이없어!");
				} else {
					L.d("값체크체크", "값이있어!");
					//Popup off
					hideLoadingPopup();
					// The reply is parsed as SeatUseInfoDataObject even though this is the locker
					// list call.
					SeatUseInfoDataObject commonDataObject = new Gson().fromJson(jsonStringDecode(data.data), SeatUseInfoDataObject.class);

					L.d("ConnectionService", (jsonStringDecode(data.data)));

					if (commonDataObject.result_yne.equals("Y")) {
						callBack.recivedCallBack(commonDataObject);
					} else if (commonDataObject.result_yne.equals("S")) {
						processSessionFinish(context);
					} else {
						showFailPopup(commonDataObject.result_msg);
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
	 * 사물함 사용정보 조회
	 */
	public Boolean CallAPILockerUseDetailInfo(final Context context, String uid,
											  String key,
											  final APIResponseCallBack callBack) {
		// 네트워크 상태 확인
		if (!Utils.checkNetworkConnection()) {
			showFailPopup("네트워크 상태를 확인해주세요.");
			return false;
		}
		//Popup Active
		showLoadingPopup(context);

		// API
		LockerUseDetailInfoParamObject mParam = (LockerUseDetailInfoParamObject) CreateCommonParameter(new LockerUseDetailInfoParamObject());

		// Parameter에 값 대입
		mParam.uid = uid;
		mParam.key = key;

		L.d("ConnectionService", new Gson().toJson(mParam));

		mRetrofitConnector.requestLockerUseDetailInfo(jsonStringEncode(new Gson().toJson(mParam))).enqueue(new Callback<ConnectObject>() {
			@Override
			public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
				ConnectObject data = response.body();
				// Popup Off
				hideLoadingPopup();

				// When data is null, nothing reaches the callback and no popup is shown. The
				// loading popup has already been hidden above.
				if (data.data != null) {
					SeatUseDetailInfoDataObject commonDataObject = new Gson().fromJson(jsonStringDecode(data.data), SeatUseDetailInfoDataObject.class);

					L.e("ConnectionService", ("DetailDataChecker = " + jsonStringDecode(data.data)));

					if (commonDataObject.result_yne.equals("Y")) {
						callBack.recivedCallBack(commonDataObject);
					} else if (commonDataObject.result_yne.equals("S")) {
						processSessionFinish(context);
					} else {
						showFailPopup(commonDataObject.result_msg);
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
	 * This reuses SeatResvCancelParamObject for the locker endpoint. Only uid is set on it.
	 */
	public Boolean CallAPILockerResvCancel(final Context context, String uid, final APIResponseCallBack callBack) {
		// 네트워크 상태 확인
		if (!Utils.checkNetworkConnection()) {
			showFailPopup("네트워크 상태를 확인해주세요.");
			return false;
		}

		//Popup Active
		showLoadingPopup(context);

		// API
		SeatResvCancelParamObject mParam = (SeatResvCancelParamObject) CreateCommonParameter(new SeatResvCancelParamObject());

		// Parameter에 값 대입
		mParam.uid = uid;

		L.d("ConnectionService", new Gson().toJson(mParam));

		mRetrofitConnector.requestLockerResvCancel(jsonStringEncode(new Gson().toJson(mParam))).enqueue(new Callback<ConnectObject>() {
			@Override
			public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
				ConnectObject data = response.body();

				//Popup off
				hideLoadingPopup();

				L.d("ConnectionService", "reservation Cancel response Data Check : " + jsonStringDecode(data.data));
				// When data is null, the caller gets no callback and no message.
				if (data.data != null) {
					CommonDataObject commonDataObject = new Gson().fromJson(jsonStringDecode(data.data), CommonDataObject.class);

					if (commonDataObject.result_yne.equals("Y")) {
						callBack.recivedCallBack(commonDataObject);
					} else if (commonDataObject.result_yne.equals("S")) {
						processSessionFinish(context);
					} else {
						showFailPopup(commonDataObject.result_msg);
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
	 * The argument order is uid then od_center_uid, the reverse of CallAPIRequestFinishAlram.
	 * Swapping them still compiles because both are strings.
	 */
	public Boolean CallAPISMARTKEYEND(final Context context, String uid, String od_center_uid, final APIResponseCallBack callBack) {
		L.d("리얼1", "리얼");
		// 네트워크 상태 확인
		if (!Utils.checkNetworkConnection()) {
			showFailPopup("네트워크 상태를 확인해주세요.");
			return false;
		}
		// Popup Active
		showLoadingPopup(context);
		L.d("리얼2", "리얼2");
		SmartkeyOutParamObject mParam = (SmartkeyOutParamObject) CreateCommonParameter(new SmartkeyOutParamObject());

		// Parameter에 값 대입
		mParam.uid = uid;
		mParam.od_center_uid = od_center_uid;
		L.d("리얼3", "리얼3");
		L.d("ConnectionService1123", new Gson().toJson(mParam));
		L.d("리얼4", "리얼4");
		mRetrofitConnector.requestSMARTKEYEND(jsonStringEncode(new Gson().toJson(mParam))).enqueue(new Callback<ConnectObject>() {
			@Override
			public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
				ConnectObject data = response.body();
				// Popup Off
				hideLoadingPopup();
				L.d("리얼5", "리얼5");
				if (data.data != null) {
					// The reply is parsed as SeatUseDetailInfoDataObject, the same type as the
					// locker detail call, so callers cast to that type.
					SeatUseDetailInfoDataObject commonDataObject = new Gson().fromJson(jsonStringDecode(data.data), SeatUseDetailInfoDataObject.class);

					L.e("ConnectionService", ("DetailDataChecker = " + jsonStringDecode(data.data)));

					if (commonDataObject.result_yne.equals("Y")) {
						callBack.recivedCallBack(commonDataObject);
					} else if (commonDataObject.result_yne.equals("S")) {
						processSessionFinish(context);
					} else {
						showFailPopup(commonDataObject.result_msg);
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
	 * Every value, including pay_fee and pay_time, is passed as a string and copied into the
	 * parameter without conversion or checks.
	 */
	public Boolean CallAPIExtentionLocker(final Context context, String uid, String od_locker_fee_uid, String od_locker_uid, String od_seat_fee_type_cd, String locker_use_sdate,
										  String pay_time, String pay_fee, String pay_type, String od_center_uid, final APIResponseCallBack callBack) {
		// 네트워크 상태 확인
		if (!Utils.checkNetworkConnection()) {
			showFailPopup("네트워크 상태를 확인해주세요.");
			return false;
		}

		//Popup Active
		showLoadingPopup(context);

		// API
		LockerTimeExtendParamObject mParam = (LockerTimeExtendParamObject) CreateCommonParameter(new LockerTimeExtendParamObject());

		// Parameter에 값 대입
		mParam.uid = uid;
		mParam.od_locker_fee_uid = od_locker_fee_uid;
		mParam.od_locker_uid = od_locker_uid;
		mParam.od_seat_fee_type_cd = od_seat_fee_type_cd;
		mParam.locker_use_sdate = locker_use_sdate;
		mParam.pay_time = pay_time;
		mParam.pay_fee = pay_fee;
		mParam.pay_type = pay_type;
		mParam.od_center_uid = od_center_uid;

		L.d("ConnectionService", new Gson().toJson(mParam));

		mRetrofitConnector.requestLockerTimeExtend(jsonStringEncode(new Gson().toJson(mParam))).enqueue(new Callback<ConnectObject>() {
			@Override
			public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
				ConnectObject data = response.body();

				// The reply is parsed as PayingDataObject. The callback receives that type on "Y".
				PayingDataObject commonDataObject = new Gson().fromJson(jsonStringDecode(data.data), PayingDataObject.class);

				L.d("ConnectionService", (jsonStringDecode(data.data)));
				//Popup off
				hideLoadingPopup();
				// The loading popup is hidden only after the reply has been decoded and parsed.
				if (commonDataObject.result_yne.equals("Y")) {
					callBack.recivedCallBack(commonDataObject);
				} else if (commonDataObject.result_yne.equals("S")) {
					processSessionFinish(context);
				} else {
					showFailPopup(commonDataObject.result_msg);
				}
			}

			@Override
			public void onFailure(Call<ConnectObject> call, Throwable t) {

			}
		});
		return true;
	}

	/**
	 * The callback receives either an IsPeriodRemainDataObject on "Y" or the String "not exist
	 * api" when handling fails. Callers must check the type before casting.
	 */
	public Boolean CallAPIIsPeriodRemain(final Context context, String od_center_uid, final APIResponseCallBack callBack) {
		// 네트워크 상태 확인
		if (!Utils.checkNetworkConnection()) {
			showFailPopup("네트워크 상태를 확인해주세요.");
			return false;
		}

		// Popup Active
		showLoadingPopup(context);

		IsPeriodRemainParamObject mParam = (IsPeriodRemainParamObject) CreateCommonParameter(new IsPeriodRemainParamObject());

		// Parameter에 값 대입
		mParam.od_center_uid = od_center_uid;

		L.d("ConnectionService", new Gson().toJson(mParam));

		mRetrofitConnector.requestIsPeriodRemain(jsonStringEncode(new Gson().toJson(mParam))).enqueue(new Callback<ConnectObject>() {
			@Override
			public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
				// Everything from reading the body to calling back is inside this try block. An
				// exception from the callback itself is also caught and reported as "not exist
				// api".
				try {
					ConnectObject data = response.body();

					// If decoding or parsing fails, the catch below sends the fallback string to
					// the callback. The loading popup is not hidden in that case.
					IsPeriodRemainDataObject commonDataObject = new Gson().fromJson(jsonStringDecode(data.data), IsPeriodRemainDataObject.class);

					L.d("ConnectionService", jsonStringDecode(data.data));
					// Popup off
					hideLoadingPopup();
					if (commonDataObject.result_yne.equals("Y")) {
						callBack.recivedCallBack(commonDataObject);
					} else if (commonDataObject.result_yne.equals("S")) {
						processSessionFinish(context);
					} else {
						showFailPopup(commonDataObject.result_msg);
					}
				} catch (Exception e) {
					// 응답을 처리하지 못하면 API가 없는 것으로 알린다
					callBack.recivedCallBack("not exist api");
				}
			}

			@Override
			public void onFailure(Call<ConnectObject> call, Throwable t) {

			}
		});
		return true;
	}

}
