package kr.co.elbevan.dannian.studycube.connection.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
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
import kr.co.elbevan.dannian.studycube.connection.model.AppInstallDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.ConnectObject;
import kr.co.elbevan.dannian.studycube.connection.model.LocationTermObject;
import kr.co.elbevan.dannian.studycube.connection.model.LoginObject;
import kr.co.elbevan.dannian.studycube.connection.model.PersonalTermObject;
import kr.co.elbevan.dannian.studycube.connection.model.ServiceTermObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.AppExcuteParamObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.CommonParamterObject;
import kr.co.elbevan.dannian.studycube.connection.parameter.InstallParamObject;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;
import kr.co.elbevan.dannian.studycube.connection.util.AgentAESCipher;
import kr.co.elbevan.dannian.studycube.connection.util.L;
import kr.co.elbevan.dannian.studycube.popup.common.CommonTextPopup;
import kr.co.elbevan.dannian.studycube.popup.common.LoadingPopup;
import kr.co.elbevan.dannian.studycube.services.main.MainActivity;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app's Retrofit connectors. Each constructor call registers the new object as the
 * shared instance. mRetrofitConnector talks to the resource base URL with the cookie interceptors;
 * mOrderRetConnector talks to the order host without them.
 */
public class ConnectionService {
    private LoadingPopup customProgressDialog = null;
    /**
     * This is read from Utils.getContext() when the field is initialized, before the constructor
     * body runs. Popups and string resources in this class use it.
     */
    Context mContext = Utils.getContext();

    private static ConnectionService uniqeInstance;
    Retrofit mRetrofit;

    /**
     * This client backs mRetrofit. Connect timeout is 1 second, and OkHttp may retry a failed
     * connection. The cookie interceptors capture StartActivity.mainContext when this runs, so
     * that context must already be set before a ConnectionService is constructed.
     */
    private static OkHttpClient generateDefaultOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(1, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        builder.interceptors().add(new AddCookiesInterceptor(StartActivity.mainContext));
        builder.interceptors().add(new ReceivedCookiesInterceptor(StartActivity.mainContext));
        return builder.build();
    }
    Retrofit mOderRet;
    // 쿠키 인터셉터 없이 생성
    private static OkHttpClient generateDefaultOkHttp2() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(1, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return builder.build();
    }

    RetrofitConnector mRetrofitConnector;
    RetrofitConnector mOrderRetConnector;
    /**
     * 유니크 인스턴스 게터 함수
     * @return unique instance : 어디서든 간편히 사용하기 위해서 각각 객체생성하여 사용하는것을 방지한다.
     */
    public static ConnectionService getInstance(){
        // This returns whichever instance was constructed last. It is null until a
        // ConnectionService has been constructed.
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
        // Retrofit rejects a base URL that does not end in "/", so one is appended. A resource
        // value that already ends in "/" yields "//".
        mRetrofit = new Retrofit.Builder()
                .baseUrl(url+"/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(generateDefaultOkHttp())
                .build();
        mOderRet = new Retrofit.Builder()
                .baseUrl("http://order.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(generateDefaultOkHttp2())
                .build();


        //TODO : 다 설정후 마무리로 Connector를 붙여줌
        mRetrofitConnector = mRetrofit.create(RetrofitConnector.class);
        mOrderRetConnector = mOderRet.create(RetrofitConnector.class);
        // The shared instance is assigned only after both connectors exist, so getInstance() does
        // not hand out this object before its connectors are set.
        uniqeInstance = this;
    }




    /**
     * 인자로 받은 CommonParamterObject에 모든 API정보에 대해 동일한 값채움
     */
    public CommonParamterObject CreateCommonParameter(CommonParamterObject configObject){
        // This fills the shared fields in place and returns the same object. That is why callers
        // can cast the result back to the subtype they passed in, e.g. InstallParamObject. at,
        // pUid and mUid are always sent as empty strings from here, and from is always "M".
        Calendar nowCal = Calendar.getInstance(Locale.KOREA);
        // The pattern comes from a string resource. SimpleDateFormat without a locale uses the
        // device default locale and time zone. Locale.KOREA on the Calendar does not change its
        // time zone, so the timestamp is device-local time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Utils.getContext().getString(R.string.res_common_date_format_add_sec));
        String nowStr = simpleDateFormat.format(nowCal.getTime());
        configObject.timeStamp = nowStr;
        //TODO 회원가입시 받는 at값 입력
        configObject.at = "";
        //TODO push수신을 위한 UID값 받은 직후 입력
        configObject.pUid = "";
        //TODO 로그인시 UID값 입력 필요
        configObject.mUid = "";
        configObject.from = "M";
        configObject.ver = "2.2.2.1";
        return configObject;
    }

    /**
     * Only one loading dialog exists at a time. If one is already showing, this call does nothing.
     * A single hideLoadingPopup() then removes it for every caller that asked for it.
     */
    public void showLoadingPopup(Context context) {
        //커스텀 progressDialog가 설정되어 있지 않다면? --> 커스텀 다이어로그 설정
        if(customProgressDialog == null) {
            //로딩스플래시 : 커스텀 다이얼로그를 생성한다.
            customProgressDialog = new LoadingPopup(context,"");
            // A transparent window background leaves only the dialog's own layout visible.
            customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //로딩스플래시를 화면에 표시한다.
            customProgressDialog.show();
        }
    }


    /**
     * 로딩 팝업 감추기
     */
    public void hideLoadingPopup() {
        // The null check makes repeated hides harmless. Resetting to null lets the next
        // showLoadingPopup() create a fresh dialog.
        if(customProgressDialog != null) {
            //로딩스플래시를 화면에서 제거한다.
            customProgressDialog.dismiss();
            //로딩스플래시의 다이얼로그를 제거한다.
            customProgressDialog = null;
        }
    }
    public void showFailPopup(String strMessage) {
        // The popup is configured entirely through extras whose keys are string resources: a
        // notice title, the given message, non-HTML content, no cancel button, and the back
        // request code.
        Intent intent = new Intent(mContext, CommonTextPopup.class);
        intent.putExtra(mContext.getString(R.string.res_intent_common_popup_title), mContext.getString(R.string.res_common_notice));
        intent.putExtra(mContext.getString(R.string.res_intent_common_popup_content), strMessage);
        intent.putExtra(mContext.getString(R.string.res_intent_common_popup_html), mContext.getString(R.string.res_common_n));
        intent.putExtra(mContext.getString(R.string.res_intent_common_popup_show_cancel), mContext.getString(R.string.res_common_false));
        intent.putExtra(mContext.getString(R.string.res_intent_request_code), Constants.ACTIVITY_REQUEST_CODE_BACK);
        mContext.startActivity(intent);
    }

    //[설정정보]
    //1. 자동로그인 여부 설정 확인
    //2. 자동로그인 설정값이 false면 로그인 메인으로 이동
    //3. 자동로그인 설정값이 true면 자동로그인 처리
    public void processSessionFinish(final Context context){
        String logon = Utils.getPreferenceString(context, context.getString(R.string.KEY_IS_LOGIN));
        //자동로그인 여부 확인
        String autoLogin = Utils.getPreferenceString(context,context.getString(R.string.KEY_IS_AUTOLOGIN));
        //자동로그인 정보 확인
        String atFix,atMod,strId;
        strId = Utils.getPreferenceString(context, context.getString(R.string.key_autologin_id));
        atFix = Utils.getPreferenceString(context,context.getString(R.string.key_autologin_at_fix));
        atMod = Utils.getPreferenceString(context,context.getString(R.string.key_autologin_at_mod));

        L.d("TEST Session Finish","SessionFinish");
        // Only the exact value "false" goes to the login screen. Any other stored value, including
        // an empty one, takes the automatic re-login branch.
        if(autoLogin.equals("false")){
            Toast.makeText(context,"세션이 종료되어 로그인이 필요합니다.", Toast.LENGTH_SHORT).show();
            Intent startIntent = new Intent(context, StartActivity.class);
            // NEW_TASK with CLEAR_TASK drops the existing back stack, so the user cannot return to
            // screens from the expired session. NEW_TASK is also what allows starting an activity
            // from a non-Activity context.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(startIntent);
        }
        else{
            Toast.makeText(context,"세션이 종료되어 재로그인합니다.", Toast.LENGTH_SHORT).show();
            //재로그인 API호출 -> 메인이동
            ConnectionService.getInstance().CallAPILogin(context, strId, "", atFix, atMod, new APIResponseCallBack() {
                @Override
                public void recivedCallBack(Object data) {
                    LoginObject loginObject = (LoginObject)data;
                    // On "Y", the returned at_fix/at_mod replace the stored ones before moving to
                    // MainActivity, so the next session expiry logs in with the new values. Any
                    // other result clears the stack and returns to StartActivity.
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
     * This returns null if AES_Encode throws any of the listed exceptions; the exception is only
     * printed. Callers pass the result straight into the request.
     */
    public String jsonStringEncode(String jsonString){
        String excuteString =null;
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
     * This returns null if AES_Decode throws any of the listed exceptions. Gson.fromJson on a null
     * string returns null.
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
        // Connectivity is checked before the loading popup appears, so nothing is shown but the
        // failure popup when offline. A return of true only means the request was enqueued; the
        // server's answer arrives later on the callback.
        if(!Utils.checkNetworkConnection()){
            Boolean result = false;
            showFailPopup("네트워크 상태를 확인해주세요.");
            return result;
        }
        showLoadingPopup(context);

        InstallParamObject paramObject = new InstallParamObject();
        paramObject = (InstallParamObject)CreateCommonParameter(paramObject);
        // Both values are required. If either is empty, no request is sent and false is returned.
        if(Utils.isStringEmpty(app_install_uid) || Utils.isStringEmpty(push_yn)){
             return false;
        }else{
            paramObject.app_install_uid = app_install_uid;
            paramObject.push_yn = push_yn;

            paramObject.device_type = "02";
            Gson gson = new Gson();
            String jsonString = gson.toJson(paramObject);
            L.d("ConnectionService", jsonString);
            // The request body is the parameter object serialized to JSON and then AES-encoded.
            Call<ConnectObject> call = mRetrofitConnector.requestInstall(jsonStringEncode(jsonString));
            call.enqueue(new Callback<ConnectObject>() {
                @Override
                public void onResponse(Call<ConnectObject> call, Response<ConnectObject> response) {
                    ConnectObject connectObject = response.body();
                    // The response's data field is itself AES-encoded JSON. It is decoded before
                    // Gson parses it into the result type.
                    AppInstallDataObject installDataObject = new Gson().fromJson(jsonStringDecode(connectObject.data), AppInstallDataObject.class);
                    L.d("ConnectionService",jsonStringDecode(connectObject.data));
                    // The loading popup is removed before dispatching, so the callback or the
                    // session handling can open screens without the loading dialog on top.
                    hideLoadingPopup();
                    // The same result_yne dispatch is used by every API call here. "Y" hands the
                    // parsed object to the callback, "S" treats the session as expired, and
                    // anything else shows the server's result_msg. The callback runs only on "Y".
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
                }
            });
            return true;
        }

    }

    /**
     * 앱 구동 정보 전송
     */
    public Boolean CallAPIAppExcute(final Context context,final APIResponseCallBack callBackListener){
        if(!Utils.checkNetworkConnection()){
            Boolean result = false;
            showFailPopup("네트워크 상태를 확인해주세요.");
            return result;
        }
        showLoadingPopup(context);

        AppExcuteParamObject paramObject = new AppExcuteParamObject();
        paramObject = (AppExcuteParamObject)CreateCommonParameter(paramObject);
            // Both values are read from preferences through Utils.getContext(), not from the
            // context argument.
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
                }
            });
            return true;

    }


    /**
     * Term requests send only the common parameters, with no call-specific fields.
     */
    public Boolean CallAPIServiceTerm(final Context context,
                                  final APIResponseCallBack callBackListener){
        if(!Utils.checkNetworkConnection()){
            Boolean result = false;
            showFailPopup("네트워크 상태를 확인해주세요.");
            return result;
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
                ServiceTermObject loginDataObject = new Gson().fromJson(jsonStringDecode(connectObject.data), ServiceTermObject.class);
                L.d("ConnectionService",jsonStringDecode(connectObject.data));
                hideLoadingPopup();
                if(loginDataObject.result_yne.equals("Y")){
                    callBackListener.recivedCallBack(loginDataObject);
                }else if(loginDataObject.result_yne.equals("S")){
                    processSessionFinish(context);
                }else{
                    showFailPopup(loginDataObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
            }
        });
        return true;
    }
    public Boolean CallAPIPersonalTerm(final Context context,
                                   final APIResponseCallBack callBackListener){
        if(!Utils.checkNetworkConnection()){
            Boolean result = false;
            showFailPopup("네트워크 상태를 확인해주세요.");
            return result;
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
                PersonalTermObject loginDataObject = new Gson().fromJson(jsonStringDecode(connectObject.data), PersonalTermObject.class);
                L.d("ConnectionService",jsonStringDecode(connectObject.data));
                hideLoadingPopup();
                if(loginDataObject.result_yne.equals("Y")){
                    callBackListener.recivedCallBack(loginDataObject);
                }else if(loginDataObject.result_yne.equals("S")){
                    processSessionFinish(context);
                }else{
                    showFailPopup(loginDataObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
            }
        });
        return true;
    }
    public Boolean CallAPILocationTerm(final Context context,
                                   final APIResponseCallBack callBackListener){
        if(!Utils.checkNetworkConnection()){
            Boolean result = false;
            showFailPopup("네트워크 상태를 확인해주세요.");
            return result;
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
                LocationTermObject loginDataObject = new Gson().fromJson(jsonStringDecode(connectObject.data), LocationTermObject.class);
                L.d("ConnectionService",jsonStringDecode(connectObject.data));
                hideLoadingPopup();
                if(loginDataObject.result_yne.equals("Y")){
                    callBackListener.recivedCallBack(loginDataObject);
                }else if(loginDataObject.result_yne.equals("S")){
                    processSessionFinish(context);
                }else{
                    showFailPopup(loginDataObject.result_msg);
                }
            }

            @Override
            public void onFailure(Call<ConnectObject> call, Throwable t) {
            }
        });
        return true;
    }
}
