/*
 * Declares every server endpoint in one shape: a form-encoded POST whose single field, data,
 * carries the encoded request, answered by a ConnectObject whose data is then decoded into the
 * matching reply type. Because every signature is identical, the compiler cannot catch a call made
 * on the wrong method; only the path string tells endpoints apart. Retrofit generates the
 * implementation, and each returned Call is sent only when execute or enqueue runs.
 */
package kr.co.elbevan.dannian.studycube.connection.service;

import kr.co.elbevan.dannian.studycube.connection.model.ConnectObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 서버 API 목록. 모든 요청은 AES로 인코딩한 파라미터 JSON을 폼 필드 data로 보내고,
 * 경로는 메소드 이름과 같다.
 */
public interface RetrofitConnector {

    /**
     * The path is used exactly as written and resolved against the base URL; renaming the method
     * leaves the route unchanged.
     */
    @FormUrlEncoded
    @POST("reqeustUseCenterList")
    Call<ConnectObject> reqeustUseCenterList(@Field("data") String data);

    /**
     * A Call runs only once; to resend the same request, use clone() rather than reusing it.
     */
    @FormUrlEncoded
    @POST("requestAppExcute")
    Call<ConnectObject> requestAppExcute(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestAppPushAgree")
    Call<ConnectObject> requestAppPushAgree(@Field("data") String data);

    /**
     * Retrofit form-encodes the data value, so characters such as + and = survive once the server
     * decodes the form.
     */
    @FormUrlEncoded
    @POST("requestAuthNum")
    Call<ConnectObject> requestAuthNum(@Field("data") String data);

    /**
     * Paths have no leading slash, so they append to any path already in the base URL instead of
     * replacing it.
     */
    @FormUrlEncoded
    @POST("requestBuyOrder")
    Call<ConnectObject> requestBuyOrder(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestCategory")
    Call<ConnectObject> requestCategory(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestCenterEndLocker")
    Call<ConnectObject> requestCenterEndLocker(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestCenterEndSeat")
    Call<ConnectObject> requestCenterEndSeat(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestCenterInfo")
    Call<ConnectObject> requestCenterInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestCenterList")
    Call<ConnectObject> requestCenterList(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestCenterOderList")
    Call<ConnectObject> requestCenterOderList(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestCenterSeatFee")
    Call<ConnectObject> requestCenterSeatFee(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestCenterSeatList")
    Call<ConnectObject> requestCenterSeatList(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestCenterUseTime")
    Call<ConnectObject> requestCenterUseTime(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestExit")
    Call<ConnectObject> requestExit(@Field("data") String data);

    /**
     * Retrofit checks a method's annotations the first time it is called, so a malformed new entry
     * fails then rather than at startup, unless validation is eager.
     */
    @FormUrlEncoded
    @POST("requestInstall")
    Call<ConnectObject> requestInstall(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestIsPeriodRemain")
    Call<ConnectObject> requestIsPeriodRemain(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestJoin")
    Call<ConnectObject> requestJoin(@Field("data") String data);

    /**
     * Even a request that holds only the shared fields still goes through the encoded data field.
     */
    @FormUrlEncoded
    @POST("requestLocationTerm")
    Call<ConnectObject> requestLocationTerm(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestLockerFee")
    Call<ConnectObject> requestLockerFee(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestLockerList")
    Call<ConnectObject> requestLockerList(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestLockerPWChange")
    Call<ConnectObject> requestLockerPWChange(@Field("data") String data);

    /**
     * requestLockerResvCancel and requestLockerResvLockCancel are separate routes; merging them
     * would change which server action runs.
     */
    @FormUrlEncoded
    @POST("requestLockerResvCancel")
    Call<ConnectObject> requestLockerResvCancel(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestLockerResvLockCancel")
    Call<ConnectObject> requestLockerResvLockCancel(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestLockerTimeExtend")
    Call<ConnectObject> requestLockerTimeExtend(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestLockerUse")
    Call<ConnectObject> requestLockerUse(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestLockerUseDetailInfo")
    Call<ConnectObject> requestLockerUseDetailInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestLockerUsingList")
    Call<ConnectObject> requestLockerUsingList(@Field("data") String data);

    /**
     * A Set-Cookie on this reply, as on any reply, replaces the whole stored cookie set when
     * ReceivedCookiesInterceptor is on the client.
     */
    @FormUrlEncoded
    @POST("requestLogin")
    Call<ConnectObject> requestLogin(@Field("data") String data);

    /**
     * ReceivedCookiesInterceptor never clears the stored set by itself; old cookies stay until
     * some reply sends Set-Cookie.
     */
    @FormUrlEncoded
    @POST("requestLogout")
    Call<ConnectObject> requestLogout(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestMainNoticeList")
    Call<ConnectObject> requestMainNoticeList(@Field("data") String data);

    /**
     * An HTTP success only means the wrapper arrived; a server-side failure still comes back
     * inside data.
     */
    @FormUrlEncoded
    @POST("requestMemberInfo")
    Call<ConnectObject> requestMemberInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestMemberInfoModify")
    Call<ConnectObject> requestMemberInfoModify(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestMessageList")
    Call<ConnectObject> requestMessageList(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestNoticeInfo")
    Call<ConnectObject> requestNoticeInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestNoticeList")
    Call<ConnectObject> requestNoticeList(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestNoticeNotReadCount")
    Call<ConnectObject> requestNoticeNotReadCount(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestOrderCancel")
    Call<ConnectObject> requestOrderCancel(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestOrderList")
    Call<ConnectObject> requestOrderList(@Field("data") String data);

    /**
     * Letter case in the path is sent as written, as in requestOrderListdetail and
     * requestPrinterinfo.
     */
    @FormUrlEncoded
    @POST("requestOrderListdetail")
    Call<ConnectObject> requestOrderListdetail(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestOrderReceipt")
    Call<ConnectObject> requestOrderReceipt(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestPWDModify")
    Call<ConnectObject> requestPWDModify(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestPeriodBuyCondition")
    Call<ConnectObject> requestPeriodBuyCondition(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestPeriodBuying")
    Call<ConnectObject> requestPeriodBuying(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestPeriodExtent")
    Call<ConnectObject> requestPeriodExtent(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestPeriodUseList")
    Call<ConnectObject> requestPeriodUseList(@Field("data") String data);

    /**
     * The interface holds no state of its own; each call carries everything it needs in data.
     */
    @FormUrlEncoded
    @POST("requestPersonalTerm")
    Call<ConnectObject> requestPersonalTerm(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestPrinterinfo")
    Call<ConnectObject> requestPrinterinfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestProductDetail")
    Call<ConnectObject> requestProductDetail(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestPush")
    Call<ConnectObject> requestPush(@Field("data") String data);

    /**
     * The route is sent in uppercase, exactly as written.
     */
    @FormUrlEncoded
    @POST("requestSMARTKEYEND")
    Call<ConnectObject> requestSMARTKEYEND(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestSeatChange")
    Call<ConnectObject> requestSeatChange(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestSeatFeeInfo")
    Call<ConnectObject> requestSeatFeeInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestSeatReservation")
    Call<ConnectObject> requestSeatReservation(@Field("data") String data);

    /**
     * This is the seat form of the locker cancel pair; the Lock variant below is its own route.
     */
    @FormUrlEncoded
    @POST("requestSeatResvCancel")
    Call<ConnectObject> requestSeatResvCancel(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestSeatResvLockCancel")
    Call<ConnectObject> requestSeatResvLockCancel(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestSeatTimeExtend")
    Call<ConnectObject> requestSeatTimeExtend(@Field("data") String data);

    /**
     * Paging, where used, travels inside data as listPerPage and pageNo; no URL query parameters
     * are declared.
     */
    @FormUrlEncoded
    @POST("requestSeatTypeList")
    Call<ConnectObject> requestSeatTypeList(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestSeatUseDetailInfo")
    Call<ConnectObject> requestSeatUseDetailInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestSeatUseInfo")
    Call<ConnectObject> requestSeatUseInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestServiceTerm")
    Call<ConnectObject> requestServiceTerm(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestSmartKeyShare")
    Call<ConnectObject> requestSmartKeyShare(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestTimePackageBuying")
    Call<ConnectObject> requestTimePackageBuying(@Field("data") String data);

    /**
     * Reading the body into ConnectObject depends on the converter registered on the Retrofit
     * instance.
     */
    @FormUrlEncoded
    @POST("requestTimePackageBuyingList")
    Call<ConnectObject> requestTimePackageBuyingList(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestTimePackageRemain")
    Call<ConnectObject> requestTimePackageRemain(@Field("data") String data);

    @FormUrlEncoded
    @POST("requestTimePackageUsingList")
    Call<ConnectObject> requestTimePackageUsingList(@Field("data") String data);

    /**
     * On Android, enqueue delivers its callbacks on the main thread, while execute blocks and must
     * not run there.
     */
    @FormUrlEncoded
    @POST("requestVersionInfo")
    Call<ConnectObject> requestVersionInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("requsetCenterResrvSeatList")
    Call<ConnectObject> requsetCenterResrvSeatList(@Field("data") String data);
}
