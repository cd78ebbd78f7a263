/*
 * Sends the app's requests to two JSON servers and turns their replies into callbacks and popups.
 * Each public CallAPI method checks connectivity, fills a request object through
 * CreateCommonParameter, serializes it with Gson, encrypts it with jsonStringEncode and enqueues
 * it on one of two Retrofit connectors. Each reply arrives as a ConnectObject whose data field is
 * decrypted with jsonStringDecode and parsed into a method-specific type. In most methods that
 * parsed object is then routed by result_yne: "Y" to the caller's callback, "S" to
 * processSessionFinish, anything else to an error popup. The constructor must run before
 * getInstance is used, because it builds both connectors and registers itself as the shared
 * instance. All calls share one loading-popup field, so overlapping requests show a single popup
 * and the first handler to finish hides it.
 */
package kr.co.elbevan.dannian.studycube.connection.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.StartActivity;
import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.common.variable.Constants;
import kr.co.elbevan.dannian.studycube.connection.model.AlramInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.AlramListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.AppInstallDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.AuthResponseObject;
import kr.co.elbevan.dannian.studycube.connection.model.CenterEndSeatDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.CenterMainInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.CenterSeatFeeDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.CenterSeatResvDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.CenterUseTimeDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.CommonDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.ConnectObject;
import kr.co.elbevan.dannian.studycube.connection.model.IsPeriodRemainDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.JoinObject;
import kr.co.elbevan.dannian.studycube.connection.model.LocationTermObject;
import kr.co.elbevan.dannian.studycube.connection.model.LockerEndDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.LockerFeeDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.LockerListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.LockerUsingDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.LoginObject;
import kr.co.elbevan.dannian.studycube.connection.model.MainCenterListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.MemberInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.MessageListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.NoticeNotReadCountDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.OrderCancelDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.OrderCategoryDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.OrderCategoryListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.OrderListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.OrderListDetailDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.OrderPayingDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.OrderReceiptDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.PayingDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.PeriodInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.PeriodUseConditionDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.PeriodUsingDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.PersonalTermObject;
import kr.co.elbevan.dannian.studycube.connection.model.PrinterInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.ProductDetailDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.SeatFeeInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.SeatListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.SeatTypeDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.SeatUseDetailInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.SeatUseInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.ServiceTermObject;
import kr.co.elbevan.dannian.studycube.connection.model.TimePacakgeUsingDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.TimePackageInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.TimePackageRemainDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.UseCenterListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.VersionInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.AlramInfoParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.AlramListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.AppExcuteParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.AppPushAgreeParam;
import kr.co.elbevan.dannian.studycube.connection.parameter.AuthNumParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CenterEndSeatParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CenterInfoParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CenterListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CenterSeatFeeParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CenterSeatResvParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CenterUseTimeParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CommonParamterObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.InstallParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.IsPeriodRemainParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.JoinParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerEndListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerFeeParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerPWChangeParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerTimeExtendParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerUseDetailInfoParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerUseParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LockerUsingListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.LoginParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.MemberInfoModifyParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.MessageListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.OrderBuyParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.OrderCancelParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.OrderCategoryListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.OrderCategoryParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.OrderListDetailParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.OrderListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.OrderReceiptParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.PWDModifyParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.PeriodBuyConditionParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.PeriodBuyingParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.PeriodUsingListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.PopupRequestTestParam;
import kr.co.elbevan.dannian.studycube.connection.parameter.PrinterInfoParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.RequestExitParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.ResvLockCancelParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatChangeListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatChangeParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatFeeInfoParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatReservationParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatResvCancelParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatTimeExtendParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatTypeParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatUseDetailInfoParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SeatUseInfoParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SmartKeyShareParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.SmartkeyOutParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.TimePackageBuyingListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.TimePackageBuyingParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.TimePackageRemainParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.TimePackageUsingListParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.UseCenterListParamObject;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;
import kr.co.elbevan.dannian.studycube.connection.util.AgentAESCipher;
import kr.co.elbevan.dannian.studycube.connection.util.L;
import kr.co.elbevan.dannian.studycube.popup.common.CommonTextPopup;
import kr.co.elbevan.dannian.studycube.popup.common.LoadingPopup;
import kr.co.elbevan.dannian.studycube.services.center.order.OrderPayItem;
import kr.co.elbevan.dannian.studycube.services.main.MainActivity;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Besides the two connectors, an instance holds one piece of changing state: the loading popup.
 * Everything else is fixed when the object is constructed, and the static field exposes the most
 * recently constructed instance to code that has no reference to it.
 */
public class ConnectionService {
    /**
     * Single loading popup shared by all calls on this instance; null means none is held.
     * showLoadingPopup creates one only when this is null, and hideLoadingPopup dismisses it and
     * sets the field back to null. Example: calls A and B both start, and only A's popup is
     * created. A's reply hides it while B is still pending, and B's later hide does nothing.
     */
    private LoadingPopup customProgressDialog = null;
    /**
     * Taken from Utils.getContext() when the object is created, before the constructor body runs.
     * The constructor reads the base URLs through it and showFailPopup starts activities with it,
     * so that context must already exist when ConnectionService is constructed.
     */
    Context mContext = Utils.getContext();

    /**
     * Assigned only at the very end of the constructor and returned by getInstance. It stays null
     * until the first construction completes, and any later construction replaces it.
     */
    private static ConnectionService uniqeInstance;
    /**
     * Retrofit instance for the main server. Its connector mRetrofitConnector carries every call
     * in this class that is not about shop products, orders, receipts or printers.
     */
    Retrofit mRetrofit;

    /**
     * Builds the client for the main server: a one-second connect timeout, 30 seconds to read and
     * 15 to write, OkHttp's retry on connection failure, and two interceptors constructed from
     * StartActivity.mainContext. The method is static and reads that field when it runs, so
     * StartActivity.mainContext must already be set when the constructor calls it.
     */
    private static OkHttpClient generateDefaultOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // These timeouts apply to every main-server call. A host that takes longer than one second
        // to accept the connection fails the call through onFailure, which shows the network popup
        // even when the device itself is online.
        builder.connectTimeout(1, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // OkHttp runs application interceptors in the order they are added. On the way out a
        // request passes the first interceptor before the second, and the reply travels back
        // through them in reverse.
        builder.interceptors().add(new AddCookiesInterceptor(StartActivity.mainContext));
        builder.interceptors().add(new ReceivedCookiesInterceptor(StartActivity.mainContext));
        return builder.build();
    }
    /**
     * Retrofit instance for the order server. It is built on the client without interceptors and
     * backs mOrderRetConnector.
     */
    Retrofit mOderRet;
    // 쿠키 인터셉터 없이 생성
    private static OkHttpClient generateNoCookieOkHttp() {
        // Uses the same timeouts and retry setting as generateDefaultOkHttp but adds no
        // interceptors. Whatever the two interceptors add to requests or pick up from replies
        // therefore never happens for order-server calls.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(1, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return builder.build();
    }

    /**
     * Connector created from mRetrofit. Every method here except the product, order, receipt and
     * printer calls sends through it.
     */
    RetrofitConnector mRetrofitConnector;
    /**
     * Connector created from mOderRet. Only the product, category, order, receipt and printer
     * methods near the end of the class use it, and none of those shows the loading popup.
     */
    RetrofitConnector mOrderRetConnector;
    /**
     * 유니크 인스턴스 게터 함수
     * @return unique instance : 어디서든 간편히 사용하기 위해서 각각 객체생성하여 사용하는것을 방지한다.
     */
    public static ConnectionService getInstance(){
        return uniqeInstance;
    }

    /**
     * 생성자 : 생성된 객체를 유니크 인스턴스로 등록한다.
     */
    public ConnectionService(){
        L.d("TEST","ConnetionServices!");
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30,TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
        httpClient.interceptors().add(new AddCookiesInterceptor(StartActivity.mainContext));
        httpClient.interceptors().add(new ReceivedCookiesInterceptor(StartActivity.mainContext));
        OkHttpClient client = httpClient.build();

        //TODO : 추후 어플리케이션 환경에 맞게 수정 필요
        String url = mContext.getString(R.string.url_test_server_base);
        // Retrofit rejects a base URL that does not end in a slash, so one is appended to the
        // resource value here. Replies are turned into ConnectObject by the Gson converter, and
        // the client comes from generateDefaultOkHttp.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(url+"/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(generateDefaultOkHttp())
                .build();
        // The order server's base URL is passed unchanged, so that resource string must already
        // end in a slash for Retrofit to accept it. This instance uses the client built without
        // interceptors.
        mOderRet = new Retrofit.Builder()
                .baseUrl(mContext.getString(R.string.url_order_server_base))
                .addConverterFactory(GsonConverterFactory.create())
                .client(generateNoCookieOkHttp())
                .build();


        //TODO : 다 설정후 마무리로 Connector를 붙여줌
        mRetrofitConnector = mRetrofit.create(RetrofitConnector.class);
        // Both connectors implement the same RetrofitConnector interface, so any of its methods
        // could be called on either server. Which server a request reaches depends only on which
        // connector a CallAPI method picks.
        mOrderRetConnector = mOderRet.create(RetrofitConnector.class);
        // Registering only after both connectors exist means getInstance never returns an object
        // whose connectors are still null.
        uniqeInstance = this;
    }




    /**
     * 인자로 받은 CommonParamterObject에 모든 API정보에 대해 동일한 값채움
     */
    public CommonParamterObject CreateCommonParameter(CommonParamterObject configObject){
        // Fills the fields shared by all requests on the object it is given and returns that same
        // object. This is why callers can cast the result back to the subtype they passed in. A
        // new timestamp is taken on each call, so every request records the moment it was built,
        // not the moment it was sent.
        Calendar nowCal = Calendar.getInstance(Locale.KOREA);
        // The date pattern comes from a string resource, and the formatter uses the device's
        // default locale and time zone. Locale.KOREA on the Calendar above only changes calendar
        // rules such as the first day of the week, not the time zone, so the time stamp follows
        // the device's zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Utils.getContext().getString(R.string.res_common_date_format_add_sec));
        String nowStr = simpleDateFormat.format(nowCal.getTime());
        // The formatted time is stored as a string, so whatever the resource pattern produces is
        // exactly what the server receives.
        configObject.timeStamp = nowStr;
        //TODO 회원가입시 받는 at값 입력
        configObject.at = "";
        //TODO push수신을 위한 UID값 받은 직후 입력
        configObject.pUid = "";
        //TODO 로그인시 UID값 입력 필요
        configObject.mUid = "";
        // Every object passed through here leaves with the same from value and a fixed version
        // string. The three identifier fields above are also reset to empty strings, overwriting
        // anything the caller set on them beforehand.
        configObject.from = "M";
        configObject.ver = "2.2.2.1";
        return configObject;
    }

    /**
     * Creates and shows the popup only when none is held, so repeated calls while one is open
     * neither stack dialogs nor replace the first. The popup is tied to the context given here,
     * which has to be able to host a dialog window.
     */
    public void showLoadingPopup(Context context) {
        //커스텀 progressDialog가 설정되어 있지 않다면? --> 커스텀 다이어로그 설정
        if(customProgressDialog == null) {
            //로딩스플래시 : 커스텀 다이얼로그를 생성한다.
            customProgressDialog = new LoadingPopup(context,"");
            // Making the window background transparent leaves only the popup's own content drawn
            // over the current screen.
            customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //로딩스플래시를 화면에 표시한다.
            customProgressDialog.show();
        }
    }


    /**
     * 로딩 팝업 감추기
     */
    public void hideLoadingPopup() {
        // Does nothing when no popup is held. Setting the field back to null is what lets the next
        // showLoadingPopup create a fresh popup instead of reusing a dismissed one.
        if(customProgressDialog != null) {
            //로딩스플래시를 화면에서 제거한다.
            customProgressDialog.dismiss();
            //로딩스플래시의 다이얼로그를 제거한다.
            customProgressDialog = null;
        }
    }
    /**
     * Opens CommonTextPopup as a separate activity rather than a dialog. It carries a fixed notice
     * title, the given message, the html extra set to res_common_n, the cancel extra set to
     * res_common_false and the back request code. The message may be whatever result_msg the
     * server sent, and this method does not check it.
     */
    public void showFailPopup(String strMessage) {
        // The intent is built on mContext rather than on the screen that made the request, so the
        // popup does not depend on which activity is in front when the reply arrives.
        Intent intent = new Intent(mContext, CommonTextPopup.class);
        intent.putExtra(mContext.getString(R.string.res_intent_common_popup_title), mContext.getString(R.string.res_common_notice));
        intent.putExtra(mContext.getString(R.string.res_intent_common_popup_content), strMessage);
        intent.putExtra(mContext.getString(R.string.res_intent_common_popup_html), mContext.getString(R.string.res_common_n));
        intent.putExtra(mContext.getString(R.string.res_intent_common_popup_show_cancel), mContext.getString(R.string.res_common_false));
        intent.putExtra(mContext.getString(R.string.res_intent_request_code), Constants.ACTIVITY_REQUEST_CODE_BACK);
        // Android throws if an activity is started from a context that is not an Activity without
        // FLAG_ACTIVITY_NEW_TASK. mContext comes from Utils.getContext() and need not be an
        // Activity, so the flag is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    //[설정정보]
    //1. 자동로그인 여부 설정 확인
    //2. 자동로그인 설정값이 false면 로그인 메인으로 이동
    //3. 자동로그인 설정값이 true면 자동로그인 처리
    public void processSessionFinish(final Context context){
        // Runs when a reply carries result_yne "S". It reads the auto-login switch, the saved id
        // and the saved at_fix and at_mod values from preferences. The branch below then either
        // sends the user to the start screen or logs in again quietly with those saved values.
        String logon = Utils.getPreferenceString(context, context.getString(R.string.KEY_IS_LOGIN));
        //자동로그인 여부 확인
        String autoLogin = Utils.getPreferenceString(context,context.getString(R.string.KEY_IS_AUTOLOGIN));
        //자동로그인 정보 확인
        String atFix,atMod,strId;
        strId = Utils.getPreferenceString(context, context.getString(R.string.key_autologin_id));
        atFix = Utils.getPreferenceString(context,context.getString(R.string.key_autologin_at_fix));
        atMod = Utils.getPreferenceString(context,context.getString(R.string.key_autologin_at_mod));

        L.d("TEST Session Finish","SessionFinish");
        // Only the exact string "false" takes the start-screen path. Any other stored value,
        // including "true", "False" or some other spelling, goes to the relogin branch. The
        // comparison calls equals on the stored value, so that value must not be null.
        if(autoLogin.equals("false")){
            Toast.makeText(context,"세션이 종료되어 로그인이 필요합니다.", Toast.LENGTH_SHORT).show();
            Intent startIntent = new Intent(context, StartActivity.class);
            // NEW_TASK together with CLEAR_TASK replaces the whole back stack with the start
            // screen, so pressing back cannot return to a screen whose session has ended.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(startIntent);
        }
        else{
            // A short toast is shown first so the user knows why the screen is about to change;
            // the relogin request is then sent with its own loading popup.
            Toast.makeText(context,"세션이 종료되어 재로그인합니다.", Toast.LENGTH_SHORT).show();
            //재로그인 API호출 -> 메인이동
            ConnectionService.getInstance().CallAPILogin(context, strId, "", atFix, atMod, new APIResponseCallBack() {
                @Override
                public void recivedCallBack(Object data) {
                    // The callback receives an Object, and CallAPILogin always supplies a
                    // LoginObject, so this cast matches what that method sends.
                    LoginObject loginObject = (LoginObject)data;
                    // On "Y" the server's new at_fix and at_mod replace the stored pair before the
                    // main screen opens, so the next relogin uses the refreshed values. Any other
                    // result, "S" and "N" included, clears the task into the start screen instead.
                    if(loginObject.result_yne.equals("Y")){
                        //atFix , atMod 갱신
                        Utils.setPreferenceString(context,context.getString(R.string.key_autologin_at_fix), loginObject.at_fix);
                        Utils.setPreferenceString(context,context.getString(R.string.key_autologin_at_mod), loginObject.at_mod);
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, StartActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                }
            });
        }

    }


    /**
     * Encrypts the request JSON through AgentAESCipher.AES_Encode. Each listed checked exception
     * is printed and swallowed, so the method returns null instead of throwing. Callers pass the
     * result straight to a connector method without checking it.
     */
    public String jsonStringEncode(String jsonString){
        String excuteString =null;
        // The try block covers only the cipher call; on success its return value becomes the
        // result, otherwise the variable keeps its initial null.
        try{
            excuteString =  AgentAESCipher.AES_Encode(jsonString);
        }catch (UnsupportedEncodingException e1){
            e1.printStackTrace();
        }catch (NoSuchAlgorithmException e2){
            e2.printStackTrace();
        }catch (NoSuchPaddingException e3){
            e3.printStackTrace();
        }catch (InvalidKeyException e4){
            e4.printStackTrace();
        }catch (InvalidAlgorithmParameterException e5){
            e5.printStackTrace();
        }catch (IllegalBlockSizeException e6){
            e6.printStackTrace();
        }catch (BadPaddingException e7){
            e7.printStackTrace();
        }

        return excuteString;
    }

    /**
     * Reverses jsonStringEncode and handles failure the same way: any listed exception is printed
     * and null is returned. Most reply handlers call it more than once on the same data string,
     * and each call runs the full decryption again.
     */
    public String jsonStringDecode(String jsonString){
        String excuteString =null;
        try{
            excuteString =  AgentAESCipher.AES_Decode(jsonString);
        }catch (UnsupportedEncodingException e1){
            e1.printStackTrace();
        }catch (NoSuchAlgorithmException e2){
            e2.printStackTrace();
        }catch (NoSuchPaddingException e3){
            e3.printStackTrace();
        }catch (InvalidKeyException e4){
            e4.printStackTrace();
        }catch (InvalidAlgorithmParameterException e5){
            e5.printStackTrace();
        }catch (IllegalBlockSizeException e6){
            e6.printStackTrace();
        }catch (BadPaddingException e7){
            e7.printStackTrace();
        }

        return excuteString;
    }

    /**
     * 기기정보 등록
     */
    public Boolean CallAPIInstall(final Context context,String app_install_uid,String push_yn, final APIResponseCallBack callBackListener){
        // Registers the install id together with the push choice. The Boolean result only says
        // whether a request was queued. It is false when there is no network or when either
        // argument is empty, and true once the call is enqueued, whatever the server later
        // answers.
        if(!Utils.checkNetworkConnection()){
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }
        showLoadingPopup(context);

        InstallParamObject paramObject = new InstallParamObject();
        paramObject = (InstallParamObject)CreateCommonParameter(paramObject);
        // This check runs after the loading popup has been shown, so it must hide the popup itself
        // before returning false. In that case no request is sent and the callback is never
        // invoked.
        if(Utils.isStringEmpty(app_install_uid) || Utils.isStringEmpty(push_yn)){
             hideLoadingPopup();
             return false;
        }else{
            paramObject.app_install_uid = app_install_uid;
            paramObject.push_yn = push_yn;

            // device_type is fixed to "02" here and in CallAPIAppExcute, so both requests describe
            // the device with the same code.
            paramObject.device_type = "02";
            Gson gson = new Gson();
            String jsonString = gson.toJson(paramObject);
            L.d("ConnectionService", jsonString);
            // The connector receives the encrypted string, not the JSON. If encryption failed,
            // that string is null and is sent as such.
            Call<ConnectObject> call = mRetrofitConnector.requestInstall(jsonStringEncode(jsonString));
            call.enqueue(new Callback<ConnectObject>() {
                // Retrofit on Android delivers these callbacks on the main thread, which is what
                // lets the handlers below dismiss dialogs and start activities directly.
                @Override
                public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                    ConnectObject connectObject = response.body();
                    // Retrofit's body() is null for non-2xx statuses and for bodies that cannot be
                    // converted. Passing those to onFailure with an IOException that names the
                    // status, for example "HTTP 503" for a 503 reply, gives them the same handling
                    // as a lost connection: popup hidden and network message shown.
                    if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                    AppInstallDataObject installDataObject = new Gson().fromJson(jsonStringDecode(connectObject.data), AppInstallDataObject.class);
                    L.d("ConnectionService",jsonStringDecode(connectObject.data));
                    hideLoadingPopup();
                    // Result codes: "Y" passes the parsed object to the caller, "S" starts
                    // processSessionFinish, and any other code shows the server's result_msg. The
                    // caller's callback runs only on "Y", and since it takes an Object the
                    // receiver has to cast back to AppInstallDataObject.
                    if(installDataObject.result_yne.equals("Y")){
                        callBackListener.recivedCallBack(installDataObject);
                    }else if(installDataObject.result_yne.equals("S")){
                        processSessionFinish(context);
                    }else{
                        showFailPopup(installDataObject.result_msg);
                    }
                }

                @Override
                public void onFailure(Call<ConnectObject> call, Throwable t) {
                    // Called by Retrofit for transport errors and by the handler above for empty
                    // bodies. It hides the loading popup and shows the fixed network message; the
                    // caller's callback is not invoked on this path.
                    hideLoadingPopup();
                    showFailPopup("네트워크 상태를 확인해주세요.");
                }
            });
            return true;
        }

    }

    /**
     * 앱 구동 정보 전송
     */
    public Boolean CallAPIAppExcute(final Context context,final APIResponseCallBack callBackListener){
        // Reports that the app has started. Unlike CallAPIInstall it validates nothing: both
        // identifiers are read from preferences and sent as found, so it returns false only when
        // the network check fails.
        if(!Utils.checkNetworkConnection()){
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }
        showLoadingPopup(context);

        AppExcuteParamObject paramObject = new AppExcuteParamObject();
        paramObject = (AppExcuteParamObject)CreateCommonParameter(paramObject);
            // appUid is filled from the key_app_install_uid preference and app_install_uid from
            // the key_token preference. Changing either preference key therefore changes the
            // other-named field, so check both lines before renaming anything.
            paramObject.appUid = Utils.getPreferenceString(Utils.getContext(), Utils.getContext().getString(R.string.key_app_install_uid));
            paramObject.app_install_uid = Utils.getPreferenceString(Utils.getContext(), Utils.getContext().getString(R.string.key_token));
            paramObject.device_type = "02";
            Gson gson = new Gson();
            String jsonString = gson.toJson(paramObject);
            L.d("ConnectionService", jsonString);
            Call<ConnectObject> call = mRetrofitConnector.requestAppExcute(jsonStringEncode(jsonString));
            call.enqueue(new Callback<ConnectObject>() {
                @Override
                public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                    ConnectObject connectObject = response.body();
                    if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                    // The reply is parsed into AppInstallDataObject, the same type CallAPIInstall
                    // uses, and it goes through the same three-way result routing.
                    AppInstallDataObject installDataObject = new Gson().fromJson(jsonStringDecode(connectObject.data), AppInstallDataObject.class);
                    L.d("ConnectionService",jsonStringDecode(connectObject.data));
                    hideLoadingPopup();
                    if(installDataObject.result_yne.equals("Y")){
                        callBackListener.recivedCallBack(installDataObject);
                    }else if(installDataObject.result_yne.equals("S")){
                        processSessionFinish(context);
                    }else{
                        showFailPopup(installDataObject.result_msg);
                    }
                }

                @Override
                public void onFailure(Call<ConnectObject> call, Throwable t) {
                    hideLoadingPopup();
                    showFailPopup("네트워크 상태를 확인해주세요.");
                }
            });
            return true;

    }


    /**
     * Fetches the service terms using only the common fields. The three terms methods differ only
     * in endpoint and in the type the reply is parsed into: ServiceTermObject, PersonalTermObject
     * or LocationTermObject.
     */
    public Boolean CallAPIServiceTerm(final Context context,
                                  final APIResponseCallBack callBackListener){
        if(!Utils.checkNetworkConnection()){
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }
        showLoadingPopup(context);

        CommonParamterObject paramObject = new CommonParamterObject();
        paramObject = CreateCommonParameter(paramObject);
        Gson gson = new Gson();
        String jsonString = gson.toJson(paramObject);
        L.d("ConnectionService", jsonString);
        Call<ConnectObject> call = mRetrofitConnector.requestServiceTerm(jsonStringEncode(jsonString));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                // hideLoadingPopup runs only after the data has been decrypted and parsed, so the
                // popup stays visible through that work and is removed just before the result is
                // routed.
                ServiceTermObject dataObject = new Gson().fromJson(jsonStringDecode(connectObject.data), ServiceTermObject.class);
                L.d("ConnectionService",jsonStringDecode(connectObject.data));
                hideLoadingPopup();
                if(dataObject.result_yne.equals("Y")){
                    callBackListener.recivedCallBack(dataObject);
                }else if(dataObject.result_yne.equals("S")){
                    processSessionFinish(context);
                }else{
                    showFailPopup(dataObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });
        return true;
    }
    /**
     * Personal-information terms, built and handled exactly like CallAPIServiceTerm apart from the
     * endpoint and the PersonalTermObject reply type.
     */
    public Boolean CallAPIPersonalTerm(final Context context,
                                   final APIResponseCallBack callBackListener){
        if(!Utils.checkNetworkConnection()){
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }
        showLoadingPopup(context);

        CommonParamterObject paramObject = new CommonParamterObject();
        paramObject = CreateCommonParameter(paramObject);
        Gson gson = new Gson();
        String jsonString = gson.toJson(paramObject);
        L.d("ConnectionService", jsonString);
        Call<ConnectObject> call = mRetrofitConnector.requestPersonalTerm(jsonStringEncode(jsonString));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                // An "S" reply here still goes to processSessionFinish, so even a terms screen can
                // send the user to relogin or to the start screen.
                PersonalTermObject dataObject = new Gson().fromJson(jsonStringDecode(connectObject.data), PersonalTermObject.class);
                L.d("ConnectionService",jsonStringDecode(connectObject.data));
                hideLoadingPopup();
                if(dataObject.result_yne.equals("Y")){
                    callBackListener.recivedCallBack(dataObject);
                }else if(dataObject.result_yne.equals("S")){
                    processSessionFinish(context);
                }else{
                    showFailPopup(dataObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });
        return true;
    }
    /**
     * Location terms, the third of the parallel terms methods, using requestLocationTerm and a
     * LocationTermObject reply.
     */
    public Boolean CallAPILocationTerm(final Context context,
                                   final APIResponseCallBack callBackListener){
        if(!Utils.checkNetworkConnection()){
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }
        showLoadingPopup(context);

        CommonParamterObject paramObject = new CommonParamterObject();
        paramObject = CreateCommonParameter(paramObject);
        Gson gson = new Gson();
        String jsonString = gson.toJson(paramObject);
        L.d("ConnectionService", jsonString);
        Call<ConnectObject> call = mRetrofitConnector.requestLocationTerm(jsonStringEncode(jsonString));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                // As with the other terms methods, the caller's callback runs only on "Y"; network
                // errors and empty bodies produce only the network popup.
                LocationTermObject dataObject = new Gson().fromJson(jsonStringDecode(connectObject.data), LocationTermObject.class);
                L.d("ConnectionService",jsonStringDecode(connectObject.data));
                hideLoadingPopup();
                if(dataObject.result_yne.equals("Y")){
                    callBackListener.recivedCallBack(dataObject);
                }else if(dataObject.result_yne.equals("S")){
                    processSessionFinish(context);
                }else{
                    showFailPopup(dataObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });
        return true;
    }




    // 인증 번호 발송 호출
    public Boolean CallAPIAuthNum(final Context context,
                                  String uid,
                                  String userid,
                                  final APIResponseCallBack callBack) {
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        // One Gson instance serves both for the request here, while the reply handler creates its
        // own inside the callback.
        Gson gson = new Gson();

        // The common fields are filled first, and uid and userid are assigned only after the
        // emptiness check below, so the object contains neither value until that check has passed.
        AuthNumParamObject authNumParamObject = (AuthNumParamObject) CreateCommonParameter(new AuthNumParamObject());
        L.d("ConnectionService", gson.toJson(authNumParamObject));

        // 필수 입력값이 없는 경우
        if (Utils.isStringEmpty(uid) == true && Utils.isStringEmpty(userid) == true) {
            // Stops only when both uid and userid are empty. uid "" with userid "abc" goes ahead,
            // and both empty stops here. This branch builds the same CommonTextPopup intent as
            // showFailPopup but with its own prompt, then hides the popup already shown and
            // returns false.
            Intent intent = new Intent(mContext, CommonTextPopup.class);
            intent.putExtra(mContext.getString(R.string.res_intent_common_popup_title), mContext.getString(R.string.res_common_notice));
            intent.putExtra(mContext.getString(R.string.res_intent_common_popup_content), "입력된 번호가 없습니다. 번호를 입력해주세요.");
            intent.putExtra(mContext.getString(R.string.res_intent_common_popup_html), mContext.getString(R.string.res_common_n));
            intent.putExtra(mContext.getString(R.string.res_intent_common_popup_show_cancel), mContext.getString(R.string.res_common_false));
            intent.putExtra(mContext.getString(R.string.res_intent_request_code), Constants.ACTIVITY_REQUEST_CODE_BACK);
            // 인텐트 넘기기
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            hideLoadingPopup();
            return false;
        }

        // Both values are sent as given; which of them the server uses is not decided here.
        authNumParamObject.uid = uid;
        authNumParamObject.userid = userid;

        // API 콜
        mRetrofitConnector.requestAuthNum(jsonStringEncode(gson.toJson(authNumParamObject))).enqueue(new Callback<ConnectObject>() {
            // The reply is parsed as AuthResponseObject, and only "Y" hands it to the caller; a
            // refusal shows result_msg in the fail popup.
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

                Gson gson = new Gson();

                AuthResponseObject dataObject = gson.fromJson(jsonStringDecode(connectObject.data), AuthResponseObject.class);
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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }


    // 회원가입 호출
    public boolean CallAPIJoin(final Context context, String userid, String password, String auth_num, String user_name, String user_jnum, String user_sex, final APIResponseCallBack callBack) {
        // Sends the sign-up form with no local validation; the server's result code alone decides
        // the outcome, and only "Y" reaches the callback. The returned boolean is primitive here,
        // while most other calls return Boolean.
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        Gson gson = new Gson();

        JoinParamObject joinParamObject = (JoinParamObject) CreateCommonParameter(new JoinParamObject());

        joinParamObject.userid = userid;
        joinParamObject.password = password;
        joinParamObject.auth_num = auth_num;
        // The install identifier comes from the key_token preference, as in CallAPILogin and
        // CallAPIAppExcute, so sign-up sends whatever value that preference holds at this moment,
        // possibly none.
        joinParamObject.app_install_uid = Utils.getPreferenceString(Utils.getContext(), Utils.getContext().getString(R.string.key_token));
        joinParamObject.user_jnum = user_jnum;
        joinParamObject.user_sex = user_sex;
        joinParamObject.user_name = user_name;

        L.d("ConnectionService", gson.toJson(joinParamObject));

        // The encrypted request is built inline and enqueued at once; the JSON is produced twice
        // in this method, and only the second copy is encrypted and sent.
        mRetrofitConnector.requestJoin(jsonStringEncode(gson.toJson(joinParamObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

                Gson gson = new Gson();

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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }


    // 로그인 호출
    public boolean CallAPILogin(final Context context, String userid, String password, String at_fix, String at_mod, final APIResponseCallBack callBack) {
        // Sends either a user id and password or the saved at_fix/at_mod pair, plus
        // app_install_uid from the key_token preference. Unlike most calls it does not branch on
        // result_yne. Every parsed reply, success or not, goes to the callback, so the caller must
        // read result_yne itself, as processSessionFinish does.
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        Gson gson = new Gson();

        LoginParamObject loginParamObject = (LoginParamObject) CreateCommonParameter(new LoginParamObject());

        loginParamObject.userid = userid;
        loginParamObject.password = password;
        // Each login therefore carries the current token preference, so a login made before that
        // preference is stored sends an empty or missing value.
        loginParamObject.app_install_uid = Utils.getPreferenceString(Utils.getContext(), Utils.getContext().getString(R.string.key_token));
        loginParamObject.at_fix = at_fix;
        loginParamObject.at_mod = at_mod;

        L.d("ConnectionService", gson.toJson(loginParamObject));

        mRetrofitConnector.requestLogin(jsonStringEncode(gson.toJson(loginParamObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

                Gson gson = new Gson();

                LoginObject dataObject = gson.fromJson(jsonStringDecode(connectObject.data), LoginObject.class);
                L.d("ConnectionService", jsonStringDecode(connectObject.data));

                hideLoadingPopup();

                // No "S" or failure branch: a reply of "N" reaches the callback just like "Y", and
                // no fail popup is shown for it. Only transport errors and empty bodies produce
                // the network message.
                callBack.recivedCallBack(dataObject);
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }


    // 로그아웃 호출
    public boolean CallAPILogout(final Context context, final APIResponseCallBack callBack) {
        // Ends the session using only the common fields. The reply has two branches: "Y" goes to
        // the callback and everything else, "S" included, goes to the fail popup. An expired
        // session during logout therefore never starts processSessionFinish.
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        Gson gson = new Gson();

        CommonParamterObject commonParamterObject = CreateCommonParameter(new CommonParamterObject());
        L.d("ConnectionService", gson.toJson(commonParamterObject));

        mRetrofitConnector.requestLogout(jsonStringEncode(gson.toJson(commonParamterObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

                Gson gson = new Gson();

                CommonDataObject dataObject = gson.fromJson(jsonStringDecode(connectObject.data), CommonDataObject.class);
                L.d("ConnectionService", jsonStringDecode(connectObject.data));

                hideLoadingPopup();

                // A successful logout only notifies the caller; clearing stored preferences or
                // moving screens is left to the callback.
                if (dataObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(dataObject);
                } else {
                    // 페일 팝업 발생
                    showFailPopup(dataObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }


    // 회원정보 호출
    public boolean CallAPIMemberInfo(final Context context, final APIResponseCallBack callBack) {
        // Fetches the member profile without the loading popup, so neither the reply handler nor
        // onFailure touches the popup. If another call's popup is open, it stays up until that
        // call finishes.
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        Gson gson = new Gson();

        CommonParamterObject commonParamterObject = CreateCommonParameter(new CommonParamterObject());

        L.d("devuser", gson.toJson(commonParamterObject));

        mRetrofitConnector.requestMemberInfo(jsonStringEncode(gson.toJson(commonParamterObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

                Gson gson = new Gson();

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

            // With no popup to hide, a failure here only shows the network message, and the
            // caller's callback is not invoked.
            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });


        return true;
    }


    // 회원정보수정 호출
    public boolean CallAPIMemberInfoModify(final Context context, String userid, String password, String auth_num, String user_name, String pmobile_no, String pmobile_yn,
                                           final APIResponseCallBack callBack) {
        // Sends profile changes, including the parent phone number and its flag. The password and
        // auth_num travel in the same encrypted request. CallAPIParentSettingModify reaches the
        // same endpoint with the personal fields blanked.
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        Gson gson = new Gson();

        MemberInfoModifyParamObject memberInfoModifyParamObject = (MemberInfoModifyParamObject) CreateCommonParameter(new MemberInfoModifyParamObject());

        // All six caller values are copied into the request unchanged; empty strings are sent as
        // empty strings, not dropped.
        memberInfoModifyParamObject.userid = userid;
        memberInfoModifyParamObject.password = password;
        memberInfoModifyParamObject.user_name = user_name;
        memberInfoModifyParamObject.auth_num = auth_num;
        memberInfoModifyParamObject.pmobile_no = pmobile_no;
        memberInfoModifyParamObject.pmobile_yn = pmobile_yn;
        // 성별과 생년월일은 이 호출로 바꾸지 않으므로 보내지 않는다 (서버에 있는 값이 그대로 남는다)

        L.d("ConnectionService", gson.toJson(memberInfoModifyParamObject));

        mRetrofitConnector.requestMemberInfoModify(jsonStringEncode(gson.toJson(memberInfoModifyParamObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

                Gson gson = new Gson();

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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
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
        // Loads one page of centers, listPerPage entries from page pageNo; both are ints and are
        // sent as JSON numbers, not strings. No loading popup is shown. centerType is not sent: it
        // only picks the sort direction, and searchCenterTypeCd is always empty.
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        Gson gson = new Gson();

        CenterListParamObject centerListParamObject = (CenterListParamObject) CreateCommonParameter(new CenterListParamObject());

        // These numeric paging fields contrast with the string paging used by the notice, message
        // and order list methods, so the two styles are not interchangeable.
        centerListParamObject.listPerPage = listPerPage;
        centerListParamObject.pageNo = pageNo;

        centerListParamObject.searchCenterTypeCd = "";
        centerListParamObject.orderBy = orderBy;
        centerListParamObject.orderBySort = "DESC";
        // Example: centerType equal to Constants.API_VALUE_CENTER_TYPE_STUDY_CAFE requests the
        // list in ASC order, and any other value keeps DESC. equals is called on centerType, so it
        // must not be null.
        if (centerType.equals(Constants.API_VALUE_CENTER_TYPE_STUDY_CAFE)) centerListParamObject.orderBySort = "ASC";


        L.d("ConnectionService", gson.toJson(centerListParamObject));

        // API 콜
        mRetrofitConnector.requestCenterList(jsonStringEncode(gson.toJson(centerListParamObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

                Gson gson = new Gson();

                MainCenterListDataObject dataObject = gson.fromJson(jsonStringDecode(connectObject.data), MainCenterListDataObject.class);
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
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }

    // 센터 정보 호출
    public Boolean CallAPICenterInfo(final Context context, String uid, final APIResponseCallBack callBack) {
        // Fetches one center's main info by uid. The loading popup covers the whole round trip and
        // is hidden after parsing, just before the result is routed.
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        Gson gson = new Gson();

        CenterInfoParamObject centerInfoParamObject = (CenterInfoParamObject) CreateCommonParameter(new CenterInfoParamObject());
        centerInfoParamObject.uid = uid;

        L.d("ConnectionService", gson.toJson(centerInfoParamObject));

        mRetrofitConnector.requestCenterInfo(jsonStringEncode(gson.toJson(centerInfoParamObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

                Gson gson = new Gson();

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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }

    // 메인 공지 호출
    public Boolean CallAPIMainAlramList(final Context context, final APIResponseCallBack callBack) {
        // Fetches the first 100 notices for the main screen without a loading popup. The request
        // is identical to CallAPIAlramList's (page "1", 100 per page, empty center uid), but it
        // goes to requestMainNoticeList instead of requestNoticeList.
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        Gson gson = new Gson();

        AlramListParamObject alramListParamObject = (AlramListParamObject) CreateCommonParameter(new AlramListParamObject());
        // Paging values are strings here, unlike the ints in CallAPICenterList. No later page is
        // ever requested, so notices past the first 100 stay out of reach through this method.
        alramListParamObject.listPerPage = "100";
        alramListParamObject.pageNo = "1";
        alramListParamObject.od_center_uid = "";

        L.d("ConnectionService", gson.toJson(alramListParamObject));

        mRetrofitConnector.requestMainNoticeList(jsonStringEncode(gson.toJson(alramListParamObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

                Gson gson = new Gson();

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
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }

    // 공지 목록 호출
    public Boolean CallAPIAlramList(final Context context, final APIResponseCallBack callBack) {
        // Same request as CallAPIMainAlramList but sent to requestNoticeList and wrapped in the
        // loading popup, which is hidden after the reply is parsed or on failure.
        if (Utils.checkNetworkConnection() == false) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        Gson gson = new Gson();

        AlramListParamObject alramListParamObject = (AlramListParamObject) CreateCommonParameter(new AlramListParamObject());
        alramListParamObject.listPerPage = "100";
        alramListParamObject.pageNo = "1";
        alramListParamObject.od_center_uid = "";

        L.d("ConnectionService", gson.toJson(alramListParamObject));

        mRetrofitConnector.requestNoticeList(jsonStringEncode(gson.toJson(alramListParamObject))).enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

                Gson gson = new Gson();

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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }



    /**
     * 공지사항 정보 상세 가져오기
     *
     * @param context 표시할 컨텍스트
     * @param callBack  연결 완료 후 결과 데이터를 반환할 Callback 객체
     * @return 요청 전송 여부 (네트워크 미연결 시 false)
     */
    public Boolean CallAPIAlramInfo(final Context context, String uidData, final APIResponseCallBack callBack) {
        // Fetches one notice in detail. The popup is shown only after the network check, so the
        // early return leaves nothing to hide.
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        /**
         * 로딩 이미지 보이기
         */
        showLoadingPopup(context);

        AlramInfoParamObject requestParamObject = (AlramInfoParamObject) CreateCommonParameter(new AlramInfoParamObject());
        // The caller's uidData goes into the request's uid field, and the reply is parsed as
        // AlramInfoDataObject.
        requestParamObject.uid = uidData;

        L.d("ConnectionService", new Gson().toJson(requestParamObject));

        Call<ConnectObject> callServer = mRetrofitConnector.requestNoticeInfo(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();
                if (rObject == null || rObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }


                AlramInfoDataObject resObject = new Gson().fromJson(jsonStringDecode(rObject.data), AlramInfoDataObject.class);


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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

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
        // Asks for the price of one seat for a stated time. centerUid and seatUid map to
        // od_center_uid and od_seat_uid, and seatTime, buy_type and seat_type_cd are passed
        // through as strings unchanged. The reply is a SeatFeeInfoDataObject.
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        /**
         * 로딩 이미지 보이기
         */
        showLoadingPopup(context);

        // Every field is copied as given, so an empty or null argument is sent as is and left to
        // the server to judge.
        SeatFeeInfoParamObject requestParamObject = (SeatFeeInfoParamObject) CreateCommonParameter(new SeatFeeInfoParamObject());
        requestParamObject.od_center_uid = centerUid;
        requestParamObject.od_seat_uid = seatUid;
        requestParamObject.seat_time = seatTime;
        requestParamObject.buy_type = buy_type;
        requestParamObject.seat_type_cd = seat_type_cd;

        L.d("ConnectionService", "TEST seat_time checker:" + new Gson().toJson(requestParamObject));

        Call<ConnectObject> callServer = mRetrofitConnector.requestSeatFeeInfo(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();
                if (rObject == null || rObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }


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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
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
        // Fetches the usable time options for a seat type at a center. centerUid, seatTypeUid,
        // seatTypeCD and buy_type fill four request fields one to one, and the reply is a
        // CenterUseTimeDataObject.
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        /**
         * 로딩 이미지 보이기
         */
        showLoadingPopup(context);

        // The request object exists before the four fields are assigned, so nothing reads them
        // until the assignments below are finished.
        CenterUseTimeParamObject requestParamObject = (CenterUseTimeParamObject) CreateCommonParameter(new CenterUseTimeParamObject());
        L.d("TEST","CallAPICenterUseTime centerUid : "+centerUid+ " / SeattypeCD : " + seatTypeCD + " / seatTypeUid : "+seatTypeUid);
        requestParamObject.od_center_uid = centerUid;
        requestParamObject.od_seat_type_uid = seatTypeUid;
        requestParamObject.seat_type_cd = seatTypeCD;
        requestParamObject.buy_type = buy_type;
        L.d("ConnectionService", new Gson().toJson(requestParamObject));

        Call<ConnectObject> callServer = mRetrofitConnector.requestCenterUseTime(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();
                if (rObject == null || rObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }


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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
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
        // Lists seats for a time window. start_time and end_time become use_date and use_end_date,
        // useTime becomes seat_time, and seattypeUid becomes od_seat_type_uid.
        // CallAPICenterSeatChagneList uses the same endpoint with a change uid and a page number
        // added.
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
        requestParamObject.use_date = start_time;
        requestParamObject.use_end_date = end_time;
        requestParamObject.seat_time = useTime;
        requestParamObject.od_seat_type_uid = seattypeUid;
        // seat_type is pinned to "01" and cannot be chosen by the caller; both seat-list methods
        // send this same value.
        requestParamObject.seat_type = "01";

        L.d("ConnectionService67855", new Gson().toJson(requestParamObject));

        Call<ConnectObject> callServer = mRetrofitConnector.requestCenterSeatList(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();
                if (rObject == null || rObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }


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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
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
        // Fetches seat end information for a seat type on a date. The three caller values fill
        // od_center_uid, od_seat_type_uid and use_date, and the reply is a
        // CenterEndSeatDataObject.
        if (!Utils.checkNetworkConnection())
        {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        /**
         * 로딩 이미지 보이기
         */
        showLoadingPopup(context);


        // No other field is set beyond the common ones and these three.
        CenterEndSeatParamObject requestParamObject = (CenterEndSeatParamObject) CreateCommonParameter(new CenterEndSeatParamObject());
        requestParamObject.od_center_uid = centerUid;
        requestParamObject.od_seat_type_uid = seatTypeUid;
        requestParamObject.use_date = useDate;

        Call<ConnectObject> callServer = mRetrofitConnector.requestCenterEndSeat(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();
                if (rObject == null || rObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }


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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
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
        // Lists reservations on one seat starting from searchStartDate. The reply is a
        // CenterSeatResvDataObject, and as usual only "Y" reaches the callback.
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        /**
         * 로딩 이미지 보이기
         */
        showLoadingPopup(context);


        // searchStartDate is passed through unformatted, so the caller must supply it in whatever
        // format the server expects.
        CenterSeatResvParamObject requestParamObject = (CenterSeatResvParamObject) CreateCommonParameter(new CenterSeatResvParamObject());
        requestParamObject.od_center_uid = centerUid;
        requestParamObject.od_seat_uid = od_seat_uid;
        requestParamObject.searchStartDate = searchStartDate;

        L.d("TEST ConnectionService 22", new Gson().toJson(requestParamObject));

        Call<ConnectObject> callServer = mRetrofitConnector.requsetCenterResrvSeatList(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();
                if (rObject == null || rObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }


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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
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
        // Books a seat and returns the payment reply as PayingDataObject. Eleven caller values
        // feed SeatReservationParamObject, which is mostly direct copies under server-side field
        // names such as seat_use_sdate, pay_time and pay_fee.
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        /**
         * 로딩 이미지 보이기
         */
        showLoadingPopup(context);

        SeatReservationParamObject requestParamObject = (SeatReservationParamObject) CreateCommonParameter(new SeatReservationParamObject());

        L.d("TEST", "centerUid"+selectedCenterUID);
        requestParamObject.od_center_uid = selectedCenterUID;
        requestParamObject.od_seat_uid = seatUID;
        requestParamObject.seat_use_sdate = startDate;
        requestParamObject.pay_time = selectedSeatTime;
        requestParamObject.pay_fee = selectedSeatPrice;

        requestParamObject.pay_type = payType;
        requestParamObject.od_seat_fee_uid = seatFeeUID;
        // The int prepaid amount becomes a string by concatenation: 1500 is sent as "1500" and 0
        // as "0", with no formatting or currency handling.
        requestParamObject.prepaid_amount = ""+nCurrentPrepaid;
        requestParamObject.od_seat_fee_type_cd = seat_fee_type_cd;

        // 종료일은 값이 있을 때만 설정
        requestParamObject.seat_use_edate = "";
        // Setting the field to an empty string first means the key is always present in the JSON.
        // Gson leaves out null fields by default, so without that a missing end date would remove
        // the key instead of sending an empty value.
        if (!Utils.isStringEmptyCheck(end_date)) {
            requestParamObject.seat_use_edate = end_date;
        }

        L.d("ConnectionService", "Request Parameter for Reserv : " +new Gson().toJson(requestParamObject));

        Call<ConnectObject> callServer = mRetrofitConnector.requestSeatReservation(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();
                if (rObject == null || rObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }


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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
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
        // Extends an existing seat use identified by uid. It takes the same payment fields as
        // CallAPIReservationSeat, but with no end date and with seatFeeCD as the fee type code,
        // and the reply is also a PayingDataObject.
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        /**
         * 로딩 이미지 보이기
         */
        showLoadingPopup(context);

        SeatTimeExtendParamObject requestParamObject = (SeatTimeExtendParamObject) CreateCommonParameter(new SeatTimeExtendParamObject());
        requestParamObject.od_center_uid = centerUID;
        requestParamObject.od_seat_uid = seatUID;

        // uid names the use being extended, which is what separates this request from a fresh
        // reservation.
        requestParamObject.uid = uid;
        requestParamObject.seat_use_sdate = startDate;
        requestParamObject.pay_time = selectedSeatTime;
        requestParamObject.pay_fee = selectedSeatPrice;

        requestParamObject.pay_type = payType;
        requestParamObject.od_seat_fee_uid = seatFeeUID;
        requestParamObject.prepaid_amount = ""+nCurrentPrepaid;

        requestParamObject.od_seat_fee_type_cd = seatFeeCD;

        L.d("ConnectionService", new Gson().toJson(requestParamObject));

        Call<ConnectObject> callServer = mRetrofitConnector.requestSeatTimeExtend(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();
                if (rObject == null || rObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }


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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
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
        // Lists lockers for a time window. It mirrors CallAPICenterSeatList, except that useTime
        // becomes locker_time and no seat_type is set. The reply is a LockerListDataObject.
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
        // The locker request puts the duration in locker_time where the seat request uses
        // seat_time; the other window fields keep the seat names.
        requestParamObject.locker_time = useTime;
        requestParamObject.od_seat_type_uid = seattypeUid;

        L.d("ConnectionService", new Gson().toJson(requestParamObject));

        Call<ConnectObject> callServer = mRetrofitConnector.requestLockerList(jsonStringEncode(new Gson().toJson(requestParamObject)));

        callServer.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject rObject = response.body();
                if (rObject == null || rObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }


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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }



    /**
     * Fetches the center's locker end information from od_center_uid alone. The popup appears
     * after the network check and is hidden after the reply is parsed, and the reply type is
     * LockerEndDataObject.
     */
    public Boolean CallAPICenterEndLocker(final Context context, String od_center_uid, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(context);
        LockerEndListParamObject paramObject = new LockerEndListParamObject();
        paramObject = (LockerEndListParamObject) CreateCommonParameter(paramObject);
        paramObject.od_center_uid = od_center_uid;
        L.d("ConnectionService",new Gson().toJson(paramObject));


        Call<ConnectObject> call = mRetrofitConnector.requestCenterEndLocker(jsonStringEncode(new Gson().toJson(paramObject)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {



                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                // The loading popup closes only after decoding and parsing.
                LockerEndDataObject lockerEndObject = new Gson().fromJson(jsonStringDecode(connectObject.data),LockerEndDataObject.class);


                L.d("ConnectionService",jsonStringDecode(connectObject.data));
                hideLoadingPopup();
                if(lockerEndObject.result_yne.equals("Y")){
                    callBack.recivedCallBack(lockerEndObject);
                }
                else if(lockerEndObject.result_yne.equals("S")){
                    processSessionFinish(context);
                }
                else{
                    showFailPopup(lockerEndObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });
        return true;

    }

    /**
     * Prices a locker for a span of time. The five argument names match the request field names
     * one to one, and the reply is a LockerFeeDataObject routed in the usual three ways.
     */
    public Boolean CallAPILockerFee(final Context context, String od_center_uid,String od_locker_uid, String locker_time,String buy_type,String seat_type_cd, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(context);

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
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                LockerFeeDataObject lockerFeeObject = new Gson().fromJson(jsonStringDecode(connectObject.data),LockerFeeDataObject.class);


                L.d("ConnectionService",jsonStringDecode(connectObject.data));
                hideLoadingPopup();
                if(lockerFeeObject.result_yne.equals("Y")){
                    callBack.recivedCallBack(lockerFeeObject);
                }
                else if(lockerFeeObject.result_yne.equals("S")){
                    processSessionFinish(context);
                }
                else{
                    showFailPopup(lockerFeeObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });
        return true;
    }

    /**
     * Starts a paid locker use and returns the payment reply as PayingDataObject, like a seat
     * reservation. pay_fee and pay_time arrive as strings and are sent unchanged, with no end-date
     * field here.
     */
    public Boolean CallAPILockerUse(final Context context, String od_center_uid,String od_locker_uid, String locker_use_sdate,String pay_fee,String pay_type,String od_locker_fee_uid, String pay_time, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(context);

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
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                PayingDataObject payingDataObject = new Gson().fromJson(jsonStringDecode(connectObject.data), PayingDataObject.class);


                L.d("ConnectionService",jsonStringDecode(connectObject.data));
                hideLoadingPopup();
                if(payingDataObject.result_yne.equals("Y")){
                    callBack.recivedCallBack(payingDataObject);

                }else if(payingDataObject.result_yne.equals("S")){
                    processSessionFinish(context);
                }
                else{
                    showFailPopup(payingDataObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });
        return true;
    }

    /**
     * Lists the user's remaining time packages at one center, asking for page "1" with up to 100
     * entries. The reply is a TimePackageRemainDataObject.
     */
    public Boolean CallAPITimePackageRemain(final Context context, String od_center_uid, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(context);
        TimePackageRemainParamObject paramObject = new TimePackageRemainParamObject();
        paramObject = (TimePackageRemainParamObject) CreateCommonParameter(paramObject);
        paramObject.od_center_uid = od_center_uid;
        // Fixed paging means at most the first 100 entries are ever returned through this method.
        paramObject.listPerPage = "100";
        paramObject.pageNo = "1";
        L.d("ConnectionService request","TEST : CallAPITimePackageRemain : "+new Gson().toJson(paramObject));


        Call<ConnectObject> call = mRetrofitConnector.requestTimePackageRemain(jsonStringEncode(new Gson().toJson(paramObject)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {



                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                if(connectObject.data != null){
                    TimePackageRemainDataObject timeRemainObject = new Gson().fromJson(jsonStringDecode(connectObject.data), TimePackageRemainDataObject.class);
                    L.d("ConnectionService response","TEST : CallAPITimePackageRemain : "+jsonStringDecode(connectObject.data));
                    hideLoadingPopup();
                    if(timeRemainObject.result_yne.equals("Y")){
                        callBack.recivedCallBack(timeRemainObject);
                    }else if(timeRemainObject.result_yne.equals("S")){
                        processSessionFinish(context);
                    }
                    else{
                        showFailPopup(timeRemainObject.result_msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });
        return true;
    }
    /**
     * Reads time-package prices through the shared requestCenterSeatFee endpoint. seat_type_cd is
     * fixed to the time-package constant and seat_fee_type_cd to "01", and the reply is parsed as
     * TimePackageInfoDataObject. CallAPICenterSeatFee and CallAPICenterPeriodSeatFee use the same
     * endpoint with other codes and reply types.
     */
    public Boolean CallAPITimePackageInfo(final Context context, String od_center_uid, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(context);


        CenterSeatFeeParamObject paramObject = new CenterSeatFeeParamObject();
        paramObject = (CenterSeatFeeParamObject) CreateCommonParameter(paramObject);
        paramObject.od_center_uid = od_center_uid;
        // The caller cannot change these two codes; only od_center_uid varies between calls.
        paramObject.seat_type_cd = Constants.API_VALUE_SEAT_TYPE_CODE_TIME_PACKAGE;
        paramObject.seat_fee_type_cd = "01";
        L.d("ConnectionService",new Gson().toJson(paramObject));


        Call<ConnectObject> call = mRetrofitConnector.requestCenterSeatFee(jsonStringEncode(new Gson().toJson(paramObject)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {

                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                // Here the popup is hidden before decoding and parsing, unlike
                // CallAPICenterEndLocker, so it is already gone while the reply is decrypted.
                hideLoadingPopup();
                if(connectObject.data != null){
                    TimePackageInfoDataObject timePackageInfoObject = new Gson().fromJson(jsonStringDecode(connectObject.data), TimePackageInfoDataObject.class);
                    L.d("ConnectionService","Timepack"+jsonStringDecode(connectObject.data));

                    if(timePackageInfoObject.result_yne.equals("Y")){
                        callBack.recivedCallBack(timePackageInfoObject);
                    }
                    else if(timePackageInfoObject.result_yne.equals("S")){
                        processSessionFinish(context);
                    }
                    else{
                        showFailPopup(timePackageInfoObject.result_msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });
        return true;
    }

    /**
     * Buys a period pass starting at startdt. It shares PeriodBuyingParamObject with
     * CallAPIPeriodExtent, which also sets the uid of the use being extended and calls a different
     * endpoint. Both return a PayingDataObject.
     */
    public Boolean CallAPIPeriodBuying(final Context context, String pay_time, String pay_fee, String pay_type,String od_seat_fee_uid,String od_center_uid,String startdt, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(context);

        PeriodBuyingParamObject paramObject = new PeriodBuyingParamObject();
        paramObject = (PeriodBuyingParamObject) CreateCommonParameter(paramObject);
        // Six caller strings are copied as given, and uid is not set here, which marks the
        // difference from the extension request.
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
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                hideLoadingPopup();
                if(connectObject.data != null) {
                    PayingDataObject payingDataObject = new Gson().fromJson(jsonStringDecode(connectObject.data), PayingDataObject.class);
                    L.d("TEST ConnectionService2131", "PeriodBuy : " + jsonStringDecode(connectObject.data));

                    if (payingDataObject.result_yne.equals("Y")) {
                        callBack.recivedCallBack(payingDataObject);
                    } else if (payingDataObject.result_yne.equals("S")) {
                        processSessionFinish(context);
                    } else {
                        showFailPopup(payingDataObject.result_msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });
        return true;
    }

    /**
     * Extends an existing period pass identified by uid. It otherwise sends the same six fields as
     * CallAPIPeriodBuying, but to requestPeriodExtent.
     */
    public Boolean CallAPIPeriodExtent(final Context context, String uid, String pay_time, String pay_fee, String pay_type,String od_seat_fee_uid,String od_center_uid,String startdt, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(context);

        PeriodBuyingParamObject paramObject = new PeriodBuyingParamObject();
        paramObject = (PeriodBuyingParamObject) CreateCommonParameter(paramObject);
        paramObject.startdt = startdt;
        // uid ties the payment to an existing pass and is the only field that differs from a new
        // purchase.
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
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                hideLoadingPopup();
                if(connectObject.data != null) {
                    PayingDataObject payingDataObject = new Gson().fromJson(jsonStringDecode(connectObject.data), PayingDataObject.class);
                    L.d("TEST devtester", "PeriodExtent : " + jsonStringDecode(connectObject.data));

                    if (payingDataObject.result_yne.equals("Y")) {
                        callBack.recivedCallBack(payingDataObject);
                    } else if (payingDataObject.result_yne.equals("S")) {
                        processSessionFinish(context);
                    } else {
                        showFailPopup(payingDataObject.result_msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });
        return true;
    }

    /**
     * Buys a time package. Five caller strings fill TimePackageBuyingParamObject, no start date is
     * involved, and the reply is a PayingDataObject that reaches the callback only on "Y".
     */
    public Boolean CallAPITimePackageBuying(final Context context, String pay_time, String pay_fee, String pay_type,String od_seat_fee_uid,String od_center_uid, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(context);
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
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                hideLoadingPopup();
                if(connectObject.data != null) {
                    PayingDataObject payingDataObject = new Gson().fromJson(jsonStringDecode(connectObject.data), PayingDataObject.class);
                    L.d("TEST : ConnectionService", "Timepack buy : " + jsonStringDecode(connectObject.data));

                    if (payingDataObject.result_yne.equals("Y")) {
                        callBack.recivedCallBack(payingDataObject);
                    } else if (payingDataObject.result_yne.equals("S")) {
                        processSessionFinish(context);
                    } else {
                        showFailPopup(payingDataObject.result_msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });
        return true;
    }

    /**
     * Lists the user's seat uses at one center on page "1", with the reply parsed as
     * SeatUseInfoDataObject.
     */
    public Boolean CallAPISeatUseInfo(final Context context, String od_center_uid, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(context);
        SeatUseInfoParamObject paramObject = new SeatUseInfoParamObject();
        paramObject = (SeatUseInfoParamObject) CreateCommonParameter(paramObject);
        paramObject.od_center_uid = od_center_uid;
        // This asks for up to 1000 entries, ten times the page size the other fixed-paging methods
        // here request.
        paramObject.listPerPage = "1000";
        paramObject.pageNo = "1";
        L.d("ConnectionService",new Gson().toJson(paramObject));


        Call<ConnectObject> call = mRetrofitConnector.requestSeatUseInfo(jsonStringEncode(new Gson().toJson(paramObject)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {



                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                hideLoadingPopup();
                if(connectObject.data != null){
                    SeatUseInfoDataObject seatUseInfoDataObject = new Gson().fromJson(jsonStringDecode(connectObject.data),SeatUseInfoDataObject.class);
                    L.d("ConnectionService", jsonStringDecode(connectObject.data));
                    //result_yne이 Y일때
                    if(seatUseInfoDataObject.result_yne.equals("Y")){
                        callBack.recivedCallBack(seatUseInfoDataObject);
                    }
                    else if(seatUseInfoDataObject.result_yne.equals("S")){
                        processSessionFinish(context);
                    }
                    //result_yne이 Y가 아닐때
                    else{
                        showFailPopup(seatUseInfoDataObject.result_msg);

                    }
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });
        return true;
    }

    /**
     * Fetches one seat use by uid. CallAPILockerUseDetailInfo and CallAPISMARTKEYEND parse their
     * replies into the same SeatUseDetailInfoDataObject, so all three callers receive one shared
     * type.
     */
    public Boolean CallAPISeatUseDetailInfo(final Context context, String uid, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.");
            return false;
        }
        showLoadingPopup(context);
        SeatUseDetailInfoParamObject paramObject = new SeatUseDetailInfoParamObject();
        paramObject = (SeatUseDetailInfoParamObject) CreateCommonParameter(paramObject);
        paramObject.uid = uid;
        L.d("ConnectionService",new Gson().toJson(paramObject));


        Call<ConnectObject> call = mRetrofitConnector.requestSeatUseDetailInfo(jsonStringEncode(new Gson().toJson(paramObject)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {


                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                hideLoadingPopup();
                if(connectObject.data != null){
                    SeatUseDetailInfoDataObject seatUseDetailInfoDataObject = new Gson().fromJson(jsonStringDecode(connectObject.data),SeatUseDetailInfoDataObject.class);
                    L.e("ConnectionService", "DetailDataChecker = " + jsonStringDecode(connectObject.data));

                    if(seatUseDetailInfoDataObject.result_yne.equals("Y")){
                        callBack.recivedCallBack(seatUseDetailInfoDataObject);
                    }else if(seatUseDetailInfoDataObject.result_yne.equals("S")){
                        processSessionFinish(context);
                    }
                    else{
                        showFailPopup(seatUseDetailInfoDataObject.result_msg);

                    }
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });
        return true;
    }


    /**
     * Lists purchased time packages with string paging chosen by the caller. The reply is parsed
     * into TimePacakgeUsingDataObject, the same type CallAPITimePackageUsingList uses, although
     * the two methods call different endpoints.
     */
    public Boolean CallAPITimePackageBuyingList(final Context context, String listPerPage, String pageNo, String od_center_uid, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }

        showLoadingPopup(context);

        TimePackageBuyingListParamObject param = new TimePackageBuyingListParamObject();
        param = (TimePackageBuyingListParamObject)CreateCommonParameter(param);
        param.listPerPage = listPerPage;
        param.pageNo = pageNo;
        param.od_center_uid = od_center_uid;
        // od_prepaid_cd is sent empty here and in the using-list request, so neither filters by
        // that code.
        param.od_prepaid_cd = "";

        L.d("ConnectionService request", "TEST : CallAPITimePackageBuyingList : " + new Gson().toJson(param));

        Call<ConnectObject> call = mRetrofitConnector.requestTimePackageBuyingList(jsonStringEncode(new Gson().toJson(param)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject resultObject = response.body();
                if (resultObject == null || resultObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                hideLoadingPopup();
                L.d("ConnectionService response", "TEST : CallAPITimePackageBuyingList : " + jsonStringDecode(resultObject.data));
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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }

    /**
     * Lists time-package usage with caller paging and an empty od_prepaid_cd. Apart from the
     * endpoint, request and handling match CallAPITimePackageBuyingList.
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
        param.od_prepaid_cd = "";


        L.d("ConnectionService", new Gson().toJson(param));

        Call<ConnectObject> call = mRetrofitConnector.requestTimePackageUsingList(jsonStringEncode(new Gson().toJson(param)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject resultObject = response.body();
                if (resultObject == null || resultObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }

    /**
     * Lists the user's lockers in use at one center, page "1" of up to 100, and parses the reply
     * as LockerUsingDataObject. CallAPILockerUsingListforseat calls the same endpoint with a
     * caller-chosen page size and a different reply type.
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
        param.listPerPage = "100";
        param.pageNo = "1";
        L.d("ConnectionService", new Gson().toJson(param));

        Call<ConnectObject> call = mRetrofitConnector.requestLockerUsingList(jsonStringEncode(new Gson().toJson(param)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject resultObject = response.body();
                if (resultObject == null || resultObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }

    /**
     * Sends a new locker key, od_key, for the locker use uid. The reply is a CommonDataObject, and
     * its result_yne alone decides whether the callback runs.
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
                if (resultObject == null || resultObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;

    }

    /**
     * Cancels a seat reservation by uid. The reply is a plain CommonDataObject, and a refusal
     * shows the server's message instead of calling back.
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
                if (resultObject == null || resultObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }

    /**
     * Updates the parent phone number and its flag by reusing the member-modify endpoint.
     * Password, user_name and auth_num are set to empty strings rather than left out, and the
     * reply is handled exactly as in CallAPIMemberInfoModify.
     */
    public Boolean CallAPIParentSettingModify(final Context context, String userid, String pmobile_no, String pmobile_yn, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }
        showLoadingPopup(context);
        MemberInfoModifyParamObject param = new MemberInfoModifyParamObject();
        param = (MemberInfoModifyParamObject)CreateCommonParameter(param);
        param.userid = userid;
        // Because these are empty strings rather than nulls, Gson writes all three keys into the
        // request.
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
                if (resultObject == null || resultObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }

    /**
     * Lists messages with caller-supplied string paging. The reply is a MessageListDataObject, and
     * the popup is hidden as soon as a non-empty reply arrives.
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
                if (resultObject == null || resultObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }
    /**
     * Asks for version information using a bare common request with its type field set. The reply
     * is a VersionInfoDataObject, and "S" still goes to session handling here.
     */
    public Boolean CallAPIVersionInfo(final Context context, final APIResponseCallBack callBack){
        if(!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");
            return false;
        }
        showLoadingPopup(context);

        // The diamond shows CommonParamterObject is generic; the other places here use it as a raw
        // type, which Java also accepts.
        CommonParamterObject param = new CommonParamterObject<>();
        param = CreateCommonParameter(param);
        // type is set after CreateCommonParameter, which does not touch this field, so the value
        // survives into the request.
        param.type = "21";
        L.d("CallAPIVersionInfo : ConnectionService", new Gson().toJson(param));

        Call<ConnectObject> call = mRetrofitConnector.requestVersionInfo(jsonStringEncode(new Gson().toJson(param)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject resultObject = response.body();
                if (resultObject == null || resultObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }


    /**
     * Changes the password for userid using an auth number. Only "Y" reaches the callback, and any
     * other code shows result_msg.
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
                if (resultObject == null || resultObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });

        return true;
    }

    /**
     * Queries the shared seat-fee endpoint with a caller-chosen seat type and buy type and with
     * seat_fee_type_cd left empty. The time-package and period methods fix those codes instead,
     * and this one parses into CenterSeatFeeDataObject.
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
        param.seat_type_cd = seat_type_cd;
        // An empty seat_fee_type_cd is what separates this request from the time-package ("01")
        // and period ("02") versions of the same endpoint.
        param.seat_fee_type_cd = "";
        param.buy_type = buy_type;

        L.d("TEST ConnectionService", new Gson().toJson(param));

        Call<ConnectObject> call = mRetrofitConnector.requestCenterSeatFee(jsonStringEncode(new Gson().toJson(param)));
        call.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                ConnectObject resultObject = response.body();
                if (resultObject == null || resultObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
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
                hideLoadingPopup();
                showFailPopup("네트워크 상태를 확인해주세요.");
            }
        });
        return true;
    }


            ////////////////////////
            // 기간권 구매 가능 여부
            ////////////////////////
            public Boolean CallAPIPeriodBuyCondition(final Context context, final String od_center_uid, final APIResponseCallBack callBack) {
                // Checks whether a period pass can be bought at od_center_uid. The reply is a
                // PeriodUseConditionDataObject, and only "Y" goes to the callback.
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }
                showLoadingPopup(context);

                PeriodBuyConditionParamObject object = (PeriodBuyConditionParamObject) CreateCommonParameter(new PeriodBuyConditionParamObject());
                object.od_center_uid = od_center_uid;
                L.d("TEST ConnectionService Per", new Gson().toJson(object));

                Call<ConnectObject> res = mRetrofitConnector.requestPeriodBuyCondition(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        ConnectObject object = response.body();
                        if (object == null || object.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                        hideLoadingPopup();

                        L.e("TEST", "object : " + object);
                        PeriodUseConditionDataObject dataObject = new Gson().fromJson(jsonStringDecode(object.data), PeriodUseConditionDataObject.class);
                        L.e("TEST : ConnectionService", "Per buy condition Response : " + jsonStringDecode(object.data));
                        if(dataObject.result_yne.equals("Y")) {
                            callBack.recivedCallBack(dataObject);
                        }else if(dataObject.result_yne.equals("S")) {
                            processSessionFinish(context);
                        }else {
                            showFailPopup(dataObject.result_msg);
                        }
                    }

                    // A transport failure closes the loading popup and shows the network popup;
                    // callBack is not invoked.
                    @Override
                    public void onFailure(Call<ConnectObject> call, Throwable t) {
                        hideLoadingPopup();
                        showFailPopup("네트워크 상태를 확인해주세요.");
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
                // Reads period-pass prices from the seat-fee endpoint using the period-package
                // seat type constant, seat_fee_type_cd "02" and buy_type "01". The reply is parsed
                // as PeriodInfoDataObject.
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }
                showLoadingPopup(context);

                CenterSeatFeeParamObject object = (CenterSeatFeeParamObject) CreateCommonParameter(new CenterSeatFeeParamObject());
                object.od_center_uid = od_center_uid;
                // All three codes are fixed, so od_center_uid is the only input that changes the
                // request.
                object.seat_type_cd = Constants.API_VALUE_SEAT_TYPE_CODE_PERIOD_PACKAGE;
                object.seat_fee_type_cd = "02";
                object.buy_type = "01";
                L.d("TEST ConnectionService", new Gson().toJson(object));

                Call<ConnectObject> res = mRetrofitConnector.requestCenterSeatFee(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        ConnectObject object = response.body();
                        if (object == null || object.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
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

                    // On transport failure callBack is not called; the network popup shows instead.
                    @Override
                    public void onFailure(Call<ConnectObject> call, Throwable t) {
                        hideLoadingPopup();
                        showFailPopup("네트워크 상태를 확인해주세요.");
                    }
                });
                return true;
            }

            /////////////////////////////
            // 사용자 기간권 사용내역
            ////////////////////////////
            public Boolean CallAPIPeriodUseList(final Context context, final String od_center_uid, final APIResponseCallBack callBack) {
                // Lists the user's period-pass history at one center, asking for page "1" with up
                // to 100 entries, and parses the reply as PeriodUsingDataObject.
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }
                showLoadingPopup(context);

                PeriodUsingListParamObject object = (PeriodUsingListParamObject) CreateCommonParameter(new PeriodUsingListParamObject());
                object.od_center_uid = od_center_uid;
                object.pageNo = "1";
                object.listPerPage = "100";
                L.d("TEST ConnectionService", new Gson().toJson(object));

                Call<ConnectObject> res = mRetrofitConnector.requestPeriodUseList(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        ConnectObject object = response.body();
                        if (object == null || object.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                        hideLoadingPopup();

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
                        hideLoadingPopup();
                        showFailPopup("네트워크 상태를 확인해주세요.");
                    }
                });
                return true;
            }

            /////////////////////////////
            //자리변경
            ////////////////////////////
            public Boolean CallAPISeatChange(final Context context, final String uid, final String od_seat_uid, final APIResponseCallBack callBack) {
                // Moves an existing use (uid) to another seat (od_seat_uid). A plain
                // CommonDataObject reply decides the outcome, and only "Y" reaches the callback.
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }
                showLoadingPopup(context);

                SeatChangeParamObject object = (SeatChangeParamObject) CreateCommonParameter(new SeatChangeParamObject());
                object.uid = uid;
                object.od_seat_uid = od_seat_uid;

                L.d("ConnectionService", new Gson().toJson(object));

                Call<ConnectObject> res = mRetrofitConnector.requestSeatChange(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        ConnectObject object = response.body();
                        if (object == null || object.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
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
                        hideLoadingPopup();
                        showFailPopup("네트워크 상태를 확인해주세요.");
                    }
                });
                return true;
            }

            //////////////////////////////
            //스마트 키 공유
            //////////////////////////////
            public Boolean CallAPISmartKeyShare(final Context context, final String uid, final String key_share_cd, final APIResponseCallBack callBack) {
                // Shares a smart key for the use uid with the share code key_share_cd. The reply
                // is a CommonDataObject routed in the usual three ways.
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
                        if (object == null || object.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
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
                        hideLoadingPopup();
                        showFailPopup("네트워크 상태를 확인해주세요.");
                    }
                });
                return true;
            }

            //////////////////////////////
            //사용자 이석신청
            /////////////////////////////
            public Boolean CallAPIRequestExit(final Context context, final String uid, final APIResponseCallBack callBack) {
                // Sends an exit request for the use uid. The popup covers the round trip, and the
                // CommonDataObject reply goes to the callback only on "Y".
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
                        if (object == null || object.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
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
                        hideLoadingPopup();
                        showFailPopup("네트워크 상태를 확인해주세요.");
                    }
                });
                return true;
            }

            ///////////////////////////////
            //읽지 않은 공지 수 (로딩 팝업 없음)
            //////////////////////////////
            public Boolean CallAPINoticeNotReadCount(final Context context, final APIResponseCallBack callBack) {
                // Counts unread notices. No popup is shown, so a failure here only opens the
                // network message and leaves any popup from another call untouched.
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }

                CommonParamterObject object = CreateCommonParameter(new CommonParamterObject());

                L.d("ConnectionService", new Gson().toJson(object));

                Call<ConnectObject> res = mRetrofitConnector.requestNoticeNotReadCount(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        ConnectObject object = response.body();
                        if (object == null || object.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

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
                        showFailPopup("네트워크 상태를 확인해주세요.");
                    }
                });
                return true;
            }

            //////////////////////////
            //좌석타입 목록
            /////////////////////////
            public Boolean CallAPISeatTypeList(final Context context, final String od_center_uid, String seat_type_cd, String listPerPage, String pageNo, final APIResponseCallBack callBack) {
                // Lists seat types at a center, filtered by seat_type_cd, with caller-supplied
                // string paging. The reply is a SeatTypeDataObject.
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }
                showLoadingPopup(context);

                SeatTypeParamObject object = (SeatTypeParamObject) CreateCommonParameter(new SeatTypeParamObject());
                object.listPerPage = listPerPage;
                object.pageNo = pageNo;
                object.od_center_uid = od_center_uid;
                object.seat_type_cd = seat_type_cd;
                L.d("ConnectionService", new Gson().toJson(object));

                Call<ConnectObject> res = mRetrofitConnector.requestSeatTypeList(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        ConnectObject object = response.body();
                        if (object == null || object.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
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
                        hideLoadingPopup();
                        showFailPopup("네트워크 상태를 확인해주세요.");
                    }
                });
                return true;
            }

            /////////////////////////
            // 자리변경 가능 자리 리스트
            ////////////////////////
            public Boolean CallAPICenterSeatChagneList(final Context context, final String od_center_uid, final String use_date, final String use_end_date, final String seat_time, final String od_seat_type_uid, String pageNo, final APIResponseCallBack callBack) {
                // Lists seats available for a seat change, reusing requestCenterSeatList and
                // SeatListDataObject from CallAPICenterSeatList. The caller also picks the page
                // number, which the plain seat list leaves unset.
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
                // The same seat type uid fills both od_seat_type_uid and od_seat_type_change_uid,
                // so callers cannot send two different types through this method.
                object.od_seat_type_change_uid = od_seat_type_uid;
                // seat_type is always "01" for this list.
                object.seat_type = "01";
                object.pageNo = pageNo;
                L.d("ConnectionService67855", new Gson().toJson(object));

                Call<ConnectObject> res = mRetrofitConnector.requestCenterSeatList(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        ConnectObject object = response.body();
                        if (object == null || object.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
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
                        hideLoadingPopup();
                        showFailPopup("네트워크 상태를 확인해주세요.");
                    }
                });
                return true;
            }


            /////////////////////////////
            //사용자가 이용한 센터 리스트 조회 (로딩 팝업 없음)
            ////////////////////////////
            public Boolean CallAPIUseCenterList(final Context context, int listPerPage, int pageNo, final APIResponseCallBack callBack) {
                // Pages through centers the user has used, with int paging like CallAPICenterList
                // and no loading popup. The reply is a UseCenterListDataObject.
                if (Utils.checkNetworkConnection() == false) {
                    showFailPopup("네트워크 상태를 확인해주세요.");
                    return false;
                }

                UseCenterListParamObject object = (UseCenterListParamObject) CreateCommonParameter(new UseCenterListParamObject());
                // Both paging values go into the request as numbers, unlike the string paging of
                // most list methods here.
                object.listPerPage = listPerPage;
                object.pageNo = pageNo;
                L.d("ConnectionService", new Gson().toJson(object));

                Call<ConnectObject> res = mRetrofitConnector.reqeustUseCenterList(jsonStringEncode(new Gson().toJson(object)));
                res.enqueue(new Callback<ConnectObject>() {
                    @Override
                    public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                        ConnectObject object = response.body();
                        if (object == null || object.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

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

                    // On transport failure callBack is not called; the network popup shows instead.
                    @Override
                    public void onFailure(Call<ConnectObject> call, Throwable t) {
                        showFailPopup("네트워크 상태를 확인해주세요.");
                    }
                });
                return true;
            }



	/**
	 * Sends od_center_uid and uid to the requestPush endpoint inside a PopupRequestTestParam. The
	 * reply is a CommonDataObject routed in the usual three ways, with the popup hidden before
	 * parsing.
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

		// The cast works because CreateCommonParameter returns the same PopupRequestTestParam it
		// was given.
		PopupRequestTestParam mParam = (PopupRequestTestParam) CreateCommonParameter(new PopupRequestTestParam());

		// Parameter에 값 대입
		mParam.uid = uid;
		mParam.od_center_uid = od_center_uid;

		L.d("ConnectionService", new Gson().toJson(mParam));

		mRetrofitConnector.requestPush(jsonStringEncode(new Gson().toJson(mParam))).enqueue(new Callback<ConnectObject>() {
			@Override
			public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
				ConnectObject connect_data = response.body();
				if (connect_data == null || connect_data.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
				hideLoadingPopup();
				CommonDataObject commonDataObject = new Gson().fromJson(jsonStringDecode(connect_data.data), CommonDataObject.class);

				L.d("ConnectionService", (jsonStringDecode(connect_data.data)));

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
				hideLoadingPopup();
				showFailPopup("네트워크 상태를 확인해주세요.");
			}
		});
		return true;
	}

	/**
	 * Updates push consent for an install id. It sends the same two values as CallAPIInstall, but
	 * through requestAppPushAgree and without that method's empty-argument check.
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
				if (data == null || data.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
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
				hideLoadingPopup();
				showFailPopup("네트워크 상태를 확인해주세요.");
			}
		});
		return true;
	}

	/**
	 * Cancels a seat reservation lock for uid without a loading popup. Its routing differs from
	 * most calls: "Y" and any code other than "S", "N" or "E" go to the callback, "S" goes to
	 * processSessionFinish, and "N" or "E" end with neither callback nor popup.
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
				if (data == null || data.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

				CommonDataObject commonDataObject = new Gson().fromJson(jsonStringDecode(data.data), CommonDataObject.class);

				L.d("ConnectionService", jsonStringDecode(data.data));

				// Failure codes are not shown to the user here, so a refused cancel is invisible
				// to both user and caller.
				if (commonDataObject.result_yne.equals("Y")) {
					callBack.recivedCallBack(commonDataObject);
				} else if (commonDataObject.result_yne.equals("S")) {
					processSessionFinish(context);
				} else if (commonDataObject.result_yne.equals("N") || commonDataObject.result_yne.equals("E")) {
					// Do Nothing
				} else {
					// Example: a reply with result_yne "X" lands here and reaches the callback
					// just like "Y". A caller that needs to tell them apart must check result_yne
					// itself.
					callBack.recivedCallBack(commonDataObject);
				}
			}

			@Override
			public void onFailure(Call<ConnectObject> call, Throwable t) {
				showFailPopup("네트워크 상태를 확인해주세요.");
			}
		});
		return true;
	}

	/**
	 * Locker version of CallAPISeatResvLockCancel: the same parameter type, the same silent "N"
	 * and "E" handling and no popup, but a different endpoint.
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
				if (data == null || data.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

				CommonDataObject commonDataObject = new Gson().fromJson(jsonStringDecode(data.data), CommonDataObject.class);

				L.d("ConnectionService", jsonStringDecode(data.data));

				if (commonDataObject.result_yne.equals("Y")) {
					callBack.recivedCallBack(commonDataObject);
				} else if (commonDataObject.result_yne.equals("S")) {
					processSessionFinish(context);
				} else if (commonDataObject.result_yne.equals("N") || commonDataObject.result_yne.equals("E")) {
					// Do Nothing
				} else {
					callBack.recivedCallBack(commonDataObject);
				}
			}

			@Override
			public void onFailure(Call<ConnectObject> call, Throwable t) {
				showFailPopup("네트워크 상태를 확인해주세요.");
			}
		});
		return true;
	}

	/**
	 * Lists lockers in use at a center with a caller-chosen page size on page "1". The reply from
	 * the same endpoint as CallAPILockerUsingList is parsed here as SeatUseInfoDataObject instead.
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
		// listPerPage is a string passed through unchanged, so the caller controls how many
		// entries come back.
		mParam.listPerPage = listPerPage;
		mParam.pageNo = "1";

		L.d("ConnectionService", new Gson().toJson(mParam));

		mRetrofitConnector.requestLockerUsingList(jsonStringEncode(new Gson().toJson(mParam))).enqueue(new Callback<ConnectObject>() {
			@Override
			public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
				ConnectObject data = response.body();
				if (data == null || data.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
				//Popup off
				hideLoadingPopup();
				//data null 체크

				if (data.data == null) {
					hideLoadingPopup();
					L.d("값체크체크", "값이없어!");
				} else {
					L.d("값체크체크", "값이있어!");
					//Popup off
					hideLoadingPopup();
					// Callers of this method receive a SeatUseInfoDataObject, while callers of
					// CallAPILockerUsingList receive a LockerUsingDataObject from the same
					// endpoint, so the casts in their callbacks differ.
					SeatUseInfoDataObject dataObject = new Gson().fromJson(jsonStringDecode(data.data), SeatUseInfoDataObject.class);

					L.d("ConnectionService", (jsonStringDecode(data.data)));

					if (dataObject.result_yne.equals("Y")) {
						callBack.recivedCallBack(dataObject);
					} else if (dataObject.result_yne.equals("S")) {
						processSessionFinish(context);
					} else {
						showFailPopup(dataObject.result_msg);
					}
				}
			}

			@Override
			public void onFailure(Call<ConnectObject> call, Throwable t) {
				hideLoadingPopup();
				showFailPopup("네트워크 상태를 확인해주세요.");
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
			// Looks up one locker use by uid plus key. The reply is parsed into
			// SeatUseDetailInfoDataObject, the type the seat use detail also uses.
			showFailPopup("네트워크 상태를 확인해주세요.");
			return false;
		}
		//Popup Active
		showLoadingPopup(context);

		// API
		LockerUseDetailInfoParamObject mParam = (LockerUseDetailInfoParamObject) CreateCommonParameter(new LockerUseDetailInfoParamObject());

		// Parameter에 값 대입
		mParam.uid = uid;
		// key is copied into the request as given; no other locker field is set.
		mParam.key = key;

		L.d("ConnectionService", new Gson().toJson(mParam));

		mRetrofitConnector.requestLockerUseDetailInfo(jsonStringEncode(new Gson().toJson(mParam))).enqueue(new Callback<ConnectObject>() {
			@Override
			public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
				ConnectObject data = response.body();
				if (data == null || data.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
				// Popup Off
				hideLoadingPopup();

				if (data.data != null) {
					SeatUseDetailInfoDataObject dataObject = new Gson().fromJson(jsonStringDecode(data.data), SeatUseDetailInfoDataObject.class);

					L.e("ConnectionService", ("DetailDataChecker = " + jsonStringDecode(data.data)));

					if (dataObject.result_yne.equals("Y")) {
						callBack.recivedCallBack(dataObject);
					} else if (dataObject.result_yne.equals("S")) {
						processSessionFinish(context);
					} else {
						showFailPopup(dataObject.result_msg);
					}
				}
			}

			@Override
			public void onFailure(Call<ConnectObject> call, Throwable t) {
				hideLoadingPopup();
				showFailPopup("네트워크 상태를 확인해주세요.");
			}
		});
		return true;
	}

	/**
	 * Cancels a locker reservation by uid, reusing SeatResvCancelParamObject on the locker
	 * endpoint, so both cancel methods send the same request shape.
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
				if (data == null || data.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

				//Popup off
				hideLoadingPopup();

				L.d("ConnectionService", "reservation Cancel response Data Check : " + jsonStringDecode(data.data));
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
				hideLoadingPopup();
				showFailPopup("네트워크 상태를 확인해주세요.");
			}
		});
		return true;
	}

	/**
	 * Ends a smart-key use for uid at od_center_uid and reads the reply as
	 * SeatUseDetailInfoDataObject. The popup is shown only after the network check, so the early
	 * return leaves none open.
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
		// Only uid and od_center_uid are added to the common fields before sending.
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
				if (data == null || data.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
				// Popup Off
				hideLoadingPopup();
				L.d("리얼5", "리얼5");
				if (data.data != null) {
					SeatUseDetailInfoDataObject dataObject = new Gson().fromJson(jsonStringDecode(data.data), SeatUseDetailInfoDataObject.class);

					L.e("ConnectionService", ("DetailDataChecker = " + jsonStringDecode(data.data)));

					if (dataObject.result_yne.equals("Y")) {
						callBack.recivedCallBack(dataObject);
					} else if (dataObject.result_yne.equals("S")) {
						processSessionFinish(context);
					} else {
						showFailPopup(dataObject.result_msg);
					}
				}
			}

			@Override
			public void onFailure(Call<ConnectObject> call, Throwable t) {
				hideLoadingPopup();
				showFailPopup("네트워크 상태를 확인해주세요.");
			}
		});
		return true;
	}

	/**
	 * Extends a locker use. Nine caller strings fill LockerTimeExtendParamObject one to one, and
	 * the reply is a PayingDataObject. The popup is hidden after parsing, just before the result
	 * is routed.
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
				if (data == null || data.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

				PayingDataObject dataObject = new Gson().fromJson(jsonStringDecode(data.data), PayingDataObject.class);

				L.d("ConnectionService", (jsonStringDecode(data.data)));
				//Popup off
				hideLoadingPopup();
				if (dataObject.result_yne.equals("Y")) {
					callBack.recivedCallBack(dataObject);
				} else if (dataObject.result_yne.equals("S")) {
					processSessionFinish(context);
				} else {
					showFailPopup(dataObject.result_msg);
				}
			}

			@Override
			public void onFailure(Call<ConnectObject> call, Throwable t) {
				hideLoadingPopup();
				showFailPopup("네트워크 상태를 확인해주세요.");
			}
		});
		return true;
	}

	/**
	 * Checks whether period time remains at a center. It is the only method here that wraps its
	 * reply handling in try/catch, so a broken reply reaches the caller instead of ending the
	 * handler with an exception.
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
				// The try covers decryption, parsing, routing and the callback itself. If
				// jsonStringDecode returns null, Gson returns null, reading result_yne throws and
				// control reaches the catch. An exception thrown by the caller's callback on "Y"
				// also lands there, and the callback then runs a second time with the string.
				try {
					ConnectObject data = response.body();
					if (data == null || data.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

					// If decoding or parsing fails, the catch below hides the loading popup and
					// sends the fallback string to the callback.
					IsPeriodRemainDataObject dataObject = new Gson().fromJson(jsonStringDecode(data.data), IsPeriodRemainDataObject.class);

					L.d("ConnectionService", jsonStringDecode(data.data));
					// Popup off
					hideLoadingPopup();
					if (dataObject.result_yne.equals("Y")) {
						callBack.recivedCallBack(dataObject);
					} else if (dataObject.result_yne.equals("S")) {
						processSessionFinish(context);
					} else {
						showFailPopup(dataObject.result_msg);
					}
				} catch (Exception e) {
					// 응답을 처리하지 못하면 API가 없는 것으로 알린다
					hideLoadingPopup();
					// Callers therefore receive either an IsPeriodRemainDataObject or this String
					// through the same callback, and must check the type before casting.
					callBack.recivedCallBack("not exist api");
				}
			}

			@Override
			public void onFailure(Call<ConnectObject> call, Throwable t) {
				hideLoadingPopup();
				showFailPopup("네트워크 상태를 확인해주세요.");
			}
		});
		return true;
	}




    //상품화면구분 조회
    public Boolean CallAPIOrderCategory(final Context context, final String od_center_uid, String extraOne, String extraTwo, final APIResponseCallBack callBack) {

        // Lists product categories for a center, page "1" of up to 100, from the order server
        // through mOrderRetConnector. Like every order-server method here it shows no loading
        // popup and never calls hideLoadingPopup.
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");

            return false;
        }

        //공통
        OrderCategoryParamObject requestObj = (OrderCategoryParamObject) CreateCommonParameter(new OrderCategoryParamObject());
        L.d("TEST","CallAPICenterUseTime centerUid : " + od_center_uid + " / SeattypeCD : ");

        //고유
        requestObj.od_center_uid = od_center_uid;
        requestObj.listPerPage = "100";
        requestObj.pageNo = "1";

        Gson gson = new Gson();
        L.d("ConnectionService",gson.toJson(requestObj));
        // This request goes to the order server, whose client has none of the main client's
        // interceptors.
        Call<ConnectObject> callObject = mOrderRetConnector.requestCategory(jsonStringEncode(gson.toJson(requestObj)));
        callObject.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {

                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                OrderCategoryDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), OrderCategoryDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(responseObject);

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                } else {
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                showFailPopup("네트워크 상태를 확인해주세요.");
                L.e("d", "d");
            }
        });

        return true;
    }

    //상품화면구분별 상품 조회
    public Boolean CallAPIOrderList(final Context context, final String od_center_uid, String sp_category_uid, String extraOne, String extraTwo, final APIResponseCallBack callBack) {

        // Lists the products in category sp_category_uid at a center, page "1" of up to 100, from
        // the order server. The reply is an OrderCategoryListDataObject.
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");

            return false;
        }

        //공통
        OrderCategoryListParamObject requestObj = (OrderCategoryListParamObject) CreateCommonParameter(new OrderCategoryListParamObject());
        L.d("TEST","CallAPICenterUseTime centerUid : " + od_center_uid + " / SeattypeCD : ");

        //고유
        requestObj.od_center_uid = od_center_uid;
        requestObj.listPerPage = "100";
        requestObj.pageNo = "1";
        requestObj.sp_category_uid = sp_category_uid;

        Gson gson = new Gson();
        L.d("ConnectionService",gson.toJson(requestObj));
        // The endpoint and connector differ from the category request, but reply handling is the
        // same, including "S" sending the user through processSessionFinish.
        Call<ConnectObject> callObject = mOrderRetConnector.requestCenterOderList(jsonStringEncode(gson.toJson(requestObj)));
        callObject.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {

                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                OrderCategoryListDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), OrderCategoryListDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(responseObject);

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                } else {
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                showFailPopup("네트워크 상태를 확인해주세요.");
                L.e("d", "d");
            }
        });

        return true;
    }


    //상품구매
    public Boolean CallAPIBuyOrder(final Context context, final String od_center_uid, final String order_user_uid, final String order_user, final String order_tel, final String pay_num, final String pay_price, final ArrayList<OrderPayItem> productList, final APIResponseCallBack callBack) {

        // Places a product order. Payment source, payment type and shipping type are fixed, every
        // shipping address field is blank and ship_fee is "0". Only the payer details, pay number,
        // price and item list come from the caller.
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
        // These fixed codes mean the method can express only one payment and shipping combination;
        // choosing another needs a code change here.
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
        // Gson serializes the list when toJson runs below, before enqueue. Changes the caller
        // makes to productList after this method returns therefore do not alter the request.
        requestObj.productList = productList;

        Gson gson = new Gson();
        L.d("ConnectionService",gson.toJson(requestObj));
        // The reply is an OrderPayingDataObject; only "Y" reaches the caller, and refusals show
        // result_msg.
        Call<ConnectObject> callObject = mOrderRetConnector.requestBuyOrder(jsonStringEncode(gson.toJson(requestObj)));
        callObject.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {

                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                OrderPayingDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), OrderPayingDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(responseObject);

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                } else {
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                showFailPopup("네트워크 상태를 확인해주세요.");
                L.e("d", "d");
            }
        });

        return true;
    }

    //주문조회
    public Boolean CallAPIOrderList2(final Context context, final String order_user_uid, final String pageNo, final String listPerPage, final APIResponseCallBack callBack) {

        // Lists the orders of order_user_uid with caller-chosen string paging, from the order
        // server. The reply is an OrderListDataObject.
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");

            return false;
        }

        //공통
        OrderListParamObject requestObj = (OrderListParamObject) CreateCommonParameter(new OrderListParamObject());

        //고유
        requestObj.order_user_uid = order_user_uid;
        requestObj.pageNo = pageNo;
        requestObj.listPerPage = listPerPage;

        Gson gson = new Gson();
        L.d("ConnectionService",gson.toJson(requestObj));
        // Unlike CallAPIOrderList, this request identifies the buyer rather than a center or
        // category.
        Call<ConnectObject> callObject = mOrderRetConnector.requestOrderList(jsonStringEncode(gson.toJson(requestObj)));
        callObject.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {

                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                OrderListDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), OrderListDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(responseObject);

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                } else {
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                showFailPopup("네트워크 상태를 확인해주세요.");
                L.e("d", "d");
            }
        });

        return true;
    }

    //주문상세조회
    public Boolean CallAPIOrderListDetail(final Context context, final String uid, final APIResponseCallBack callBack) {

        // Fetches one order's details by uid from the order server and parses the reply as
        // OrderListDetailDataObject.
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
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                OrderListDetailDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), OrderListDetailDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(responseObject);

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                } else {
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                showFailPopup("네트워크 상태를 확인해주세요.");
                L.e("d", "d");
            }
        });

        return true;
    }

    //주문취소
    public Boolean CallAPIOrderCancel(final Context context, final String uid, final APIResponseCallBack callBack) {

        // Cancels an order by uid on the order server. The reply is an OrderCancelDataObject, and
        // the callback runs only on "Y".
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
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                OrderCancelDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), OrderCancelDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(responseObject);

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                } else {
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                showFailPopup("네트워크 상태를 확인해주세요.");
                L.e("d", "d");
            }
        });

        return true;
    }

    //상품세부정보
    public Boolean CallAPIProductDetail(final Context context, final String uid, final APIResponseCallBack callBack) {

        // Fetches one product's details, using OrderCancelParamObject only to carry uid. Apart
        // from the endpoint and the ProductDetailDataObject reply, it matches CallAPIOrderCancel.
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
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));

                ProductDetailDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), ProductDetailDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(responseObject);

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                } else {
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
                showFailPopup("네트워크 상태를 확인해주세요.");
                L.e("d", "d");
            }
        });

        return true;
    }

    //주문영수증
    public Boolean CallAPIOrderReceipt(final Context context, final String sp_order_uid, final APIResponseCallBack callBack) {

        // Fetches a receipt for sp_order_uid. The callback receives the parsed object on "Y", "N"
        // and "E", and on any failure it receives the Throwable, including the IOException made
        // for an empty body. "S" goes to processSessionFinish, and any other code does nothing.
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
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));

                OrderReceiptDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), OrderReceiptDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(responseObject);

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                }
                else if (responseObject.result_yne.equals("N")) {
                    // For "N" and "E" the callback runs before the fail popup starts, so the
                    // caller gets the refused reply and the user still sees result_msg.
                    callBack.recivedCallBack(responseObject);
                    showFailPopup(responseObject.result_msg);
                }
                else if (responseObject.result_yne.equals("E")) {
                    callBack.recivedCallBack(responseObject);
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

                // No popup here: the caller gets the Throwable and decides what to show. Example:
                // an HTTP 500 reply has a null body, so this runs with IOException("HTTP 500").
                callBack.recivedCallBack(t);
                L.e("d", "d");
            }
        });

        return true;
    }

    //프린터정보
    public Boolean CallAPIPrinterInfo(final Context context, final String uid, final String od_center_uid, final APIResponseCallBack callBack) {

        // Fetches printer info for a center, page "1" of up to 100, from the order server. Its
        // callback works like CallAPIOrderReceipt's: parsed objects on "Y", "N" and "E", and the
        // Throwable on failure.
        if (!Utils.checkNetworkConnection()) {
            showFailPopup("네트워크 상태를 확인해주세요.");

            return false;
        }

        //공통
        PrinterInfoParamObject requestObj = (PrinterInfoParamObject) CreateCommonParameter(new PrinterInfoParamObject());

        //고유
        requestObj.uid = uid;
        requestObj.od_center_uid = od_center_uid;
        requestObj.listPerPage = "100";
        requestObj.pageNo = "1";

        Gson gson = new Gson();
        L.d("ConnectionService",gson.toJson(requestObj));
        Call<ConnectObject> callObject = mOrderRetConnector.requestPrinterinfo(jsonStringEncode(gson.toJson(requestObj)));
        callObject.enqueue(new Callback<ConnectObject>() {
            @Override
            public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {

                ConnectObject connectObject = response.body();
                if (connectObject == null || connectObject.data == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));

                PrinterInfoDataObject responseObject = new Gson().fromJson(jsonStringDecode(connectObject.data), PrinterInfoDataObject.class);

                L.d("ConnectionService TEST","Show this CenterUseTime : " + jsonStringDecode(connectObject.data));


                if (responseObject.result_yne.equals("Y")) {
                    callBack.recivedCallBack(responseObject);

                } else if (responseObject.result_yne.equals("S")) {

                    processSessionFinish(context);
                }
                else if (responseObject.result_yne.equals("N")) {
                    // As in the receipt method, the callback sees the refused reply first and the
                    // fail popup follows.
                    callBack.recivedCallBack(responseObject);
                    showFailPopup(responseObject.result_msg);
                }
                else if (responseObject.result_yne.equals("E")) {
                    callBack.recivedCallBack(responseObject);
                    showFailPopup(responseObject.result_msg);
                }


            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {

                // The caller's callback must accept a Throwable as well as PrinterInfoDataObject,
                // because both arrive through the same Object parameter.
                callBack.recivedCallBack(t);
                L.e("d", "d");
            }
        });

        return true;
    }
}
