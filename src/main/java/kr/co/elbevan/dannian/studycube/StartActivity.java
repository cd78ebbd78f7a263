/*
 * Runs the launch sequence: it makes sure a push token is stored, asks once for push consent,
 * compares the server's version with the local one, requests runtime permissions, and then routes
 * to login or auto-login. Control moves through chained callbacks rather than one straight call
 * path: onCreate leads to onFirstStart or onStartApp, the consent popup returns through
 * onActivityResult back into onStartApp, the permission dialog returns through
 * onRequestPermissionsResult and mHandler into onStartApp again, and onStartApp ends in
 * onMoveActivity. State is shared through stored preferences (token, push choice, install uid,
 * login flags) and through the static mainContext used inside server callbacks.
 */
package kr.co.elbevan.dannian.studycube;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.common.variable.Constants;
import kr.co.elbevan.dannian.studycube.connection.model.AppInstallDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.LoginObject;
import kr.co.elbevan.dannian.studycube.connection.model.VersionInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.service.ConnectionService;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;
import kr.co.elbevan.dannian.studycube.connection.util.L;
import kr.co.elbevan.dannian.studycube.popup.common.CommonTextPopup;
import kr.co.elbevan.dannian.studycube.popup.common.LoadingPopup;
import kr.co.elbevan.dannian.studycube.services.main.MainActivity;
import kr.co.elbevan.dannian.studycube.services.member.LoginActivity;

public class StartActivity extends AppCompatActivity{

    /**
     * Static reference returned by getInstance; getInstance creates it lazily, and onCreate does
     * not assign it.
     */
    public static StartActivity instance;
    public static synchronized StartActivity getInstance(){
        if( instance == null ){
            instance = new StartActivity();
        }
        return instance;
    }

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Set to the running activity in onCreate; server callbacks and the preference writes in
     * onMoveActivity use it as their context.
     */
    public static Context mainContext;

    public ConnectionService connectionService;

    /**
     * Non-null only while a loading dialog is showing; showLoadingPopup and hideLoadingPopup rely
     * on this null check to keep at most one dialog.
     */
    private LoadingPopup customProgressDialog = null;

    public String myToken;

    Boolean isPhonePermissionState;

    /**
     * Request code passed to both permission request calls in onStartApp and matched in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST = 9001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_start);

        mainContext = this;
        // Firebase must be initialized before the messaging instance is used on the next line.
        FirebaseApp.initializeApp(mainContext);
        FirebaseMessaging.getInstance().subscribeToTopic("news");

        connectionService = new ConnectionService();

        // Both values come back null when never saved; a null push choice is what marks the first
        // run.
        String appPermission = Utils.getPreferenceString(this, getString(R.string.key_app_push));
        String token = Utils.getPreferenceString(this, getString(R.string.key_token));
        // With a token already stored, the flow continues in this launch; the consent popup
        // appears only until a push choice has been saved.
        if(token != null){
            hideLoadingPopup();
            if(appPermission == null){
                //앱 최초 실행 체크(어플리케이션 푸쉬 전송 동의여부 체크)
                onFirstStart();
            }else{
                onStartApp();
            }
        }else{
            // No stored token yet: if Firebase already has one, it is saved and the whole process
            // is restarted, so the next launch takes the branch above.
            if (FirebaseInstanceId.getInstance().getToken() != null) {
                String newToken = FirebaseInstanceId.getInstance().getToken();
                Utils.setPreferenceString(this, getString(R.string.key_token), newToken);
                // finishAffinity clears this task's activities, a fresh StartActivity is started,
                // and System.exit ends the current process.
                finishAffinity();
                startActivity(new Intent(StartActivity.this, StartActivity.class));
                System.exit(0);
            }else{
                // If Firebase has no token yet, this launch only shows the loading dialog and a
                // toast; this method starts nothing further.
                showLoadingPopup(mainContext);
                Toast.makeText(mainContext,"처음 실행시 필요한 작업들을 준비중입니다\n잠시만 기다려 주세요", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Routes results from the screens this activity starts: login, the push consent popup and the
     * update popup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checked before the request code, so a login-success result from any launched screen
        // opens MainActivity.
        if( resultCode == Constants.ACTIVITY_RESULT_CODE_LOGIN_SUCCESS ){
            Intent intent = new Intent(StartActivity.this, MainActivity.class);
            startActivityForResult(intent, 0);
        }else if(requestCode == Constants.ACTIVITY_REQUEST_CODE_PUSH_AGREE && resultCode == Constants.ACTIVITY_RESULT_CODE_COMMON_TEXT_POPUP_CONFIRM){

            // Consent confirmed: stores "Y", reports the install with the token and choice, saves
            // the server-issued app uid, then continues with the version check.
            final String token = Utils.getPreferenceString(this, getString(R.string.key_token));
            Utils.setPreferenceString(this, getString(R.string.key_app_push), "Y");
            ConnectionService.getInstance().CallAPIInstall(StartActivity.this, token, "Y", new APIResponseCallBack() {
                @Override
                public void recivedCallBack(Object response) {
                    final AppInstallDataObject res = (AppInstallDataObject) response;

                    Utils.setPreferenceString(Utils.getContext(), getString(R.string.key_app_install_uid), res.appUid);
                    onStartApp();
                }
            });
        }
        else if(requestCode == Constants.ACTIVITY_REQUEST_CODE_PUSH_AGREE && resultCode == Constants.ACTIVITY_RESULT_CODE_COMMON_TEXT_POPUP_CANCEL){

            // Consent declined follows the same steps with "N"; both choices lead on to onStartApp
            // only once the server answers.
            final String token = Utils.getPreferenceString(this, getString(R.string.key_token));
            Utils.setPreferenceString(this, getString(R.string.key_app_push), "N");
            ConnectionService.getInstance().CallAPIInstall(StartActivity.this, token, "N", new APIResponseCallBack() {
                @Override
                public void recivedCallBack(Object response) {
                    final AppInstallDataObject res = (AppInstallDataObject) response;

                    Utils.setPreferenceString(Utils.getContext(), getString(R.string.key_app_install_uid), res.appUid);
                    onStartApp();
                }
            });
        }
        else if(requestCode == Constants.ACTIVITY_REQUEST_CODE_UPDATE){
            // The update popup has no cancel button, so any other result for this request opens
            // the app's store page by package name and closes this screen.
            final Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
            marketLaunch.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(marketLaunch);
            finish();
        }
    }

    /**
     * Only PERMISSIONS_REQUEST is handled; other request codes fall through and are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case PERMISSIONS_REQUEST: {

                // Starts false for an empty result array, as from a cancelled dialog, so at least
                // one result must be present and every one granted.
                boolean granted = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    granted = granted && grantResult == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    // On a full grant, onStartApp runs again after 100 ms via mHandler; it
                    // re-checks the version and, with permissions now granted, reaches
                    // onMoveActivity.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable(){
                        public void run(){
                            mHandler.sendEmptyMessage(0);
                        }
                    }, 100);

                } else {
                    // On any denial the app still proceeds to login routing, without the
                    // permissions.
                    Toast.makeText(this, "사용상에 불편함이 있으실 수 있습니다.\n" +
                            "[설정] > [권한]에서 별도로 허가 또는 거부 하실 수 있습니다.\n" +
                            "사용자님의 편의를 위해 권한을 허용해주시면 감사하겠습니다.",
                            Toast.LENGTH_LONG).show();
                    onMoveActivity();
                }
                return;
            }
        }
    }

    /**
     * Any message runs onStartApp; the handler binds to the thread that creates the activity, so
     * the call lands on the main thread.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onStartApp();
        }
    };

    /**
     * Shows the push consent popup with a cancel button; its answer arrives in onActivityResult
     * under ACTIVITY_REQUEST_CODE_PUSH_AGREE.
     */
    public void onFirstStart(){
        hideLoadingPopup();

        String appPermission = Utils.getPreferenceString(this, getString(R.string.key_app_push));
        // Re-read here so that a stored choice skips the popup even when this method is called
        // directly.
        if(appPermission == null){
            Intent intent = new Intent(StartActivity.this, CommonTextPopup.class);
            intent.putExtra(getString(R.string.res_intent_common_popup_title), getString(R.string.res_push_agree_title));
            intent.putExtra(getString(R.string.res_intent_common_popup_content), getString(R.string.res_push_agree_content));
            intent.putExtra(getString(R.string.res_intent_common_popup_html), getString(R.string.res_common_n));
            intent.putExtra(getString(R.string.res_intent_common_popup_show_cancel), getString(R.string.res_common_true));
            intent.putExtra(getString(R.string.res_intent_request_code), Constants.ACTIVITY_REQUEST_CODE_PUSH_AGREE);
            startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CODE_PUSH_AGREE);// 콜백을 받는다.
        }
    }

    public void onStartApp(){
        // Asks the server for its current version; every later step runs inside this callback, so
        // nothing proceeds until the server answers.
        ConnectionService.getInstance().CallAPIVersionInfo(StartActivity.mainContext,  new APIResponseCallBack() {
            @Override
            public void recivedCallBack(Object response) {
                VersionInfoDataObject res = (VersionInfoDataObject) response;
                {
                    final String serverVer = res.verTitle;
                    L.e("서버버전", serverVer);
                    L.e("내부 버전", BuildConfig.VERSION_NAME);
                    // Server and local versions are compared part by part as numbers, so "2.10"
                    // is newer than "2.9".
                    if(compareVersion(serverVer, BuildConfig.VERSION_NAME) > 0){
                        // A newer server version shows a popup without a cancel button; its result
                        // reaches the ACTIVITY_REQUEST_CODE_UPDATE branch, which opens the store.
                        final Intent intent = new Intent(StartActivity.this, CommonTextPopup.class);
                        intent.putExtra(getString(R.string.res_intent_common_popup_title), getString(R.string.res_update_title));
                        intent.putExtra(getString(R.string.res_intent_common_popup_content), getString(R.string.res_update_content));
                        intent.putExtra(getString(R.string.res_intent_common_popup_html), getString(R.string.res_common_n));
                        intent.putExtra(getString(R.string.res_intent_common_popup_show_cancel), getString(R.string.res_common_false));
                        intent.putExtra(getString(R.string.res_intent_request_code), Constants.ACTIVITY_REQUEST_CODE_UPDATE);
                        startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CODE_UPDATE);// 콜백을 받는다.
                    }else{
                        // Local version equal or newer: the six runtime permissions are checked,
                        // and any one missing triggers a request for all six together.
                        L.d("TEST", "ONSTARTAPP");

                        //버전이 최신인 경우
                        if (ActivityCompat.checkSelfPermission(StartActivity.this, Manifest.permission.READ_PHONE_NUMBERS)
                                != PackageManager.PERMISSION_GRANTED ||
                                ActivityCompat.checkSelfPermission(StartActivity.this, Manifest.permission.READ_PHONE_STATE)
                                        != PackageManager.PERMISSION_GRANTED ||
                                ActivityCompat.checkSelfPermission(StartActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED ||
                                ActivityCompat.checkSelfPermission(StartActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED ||
                                ActivityCompat.checkSelfPermission(StartActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                        != PackageManager.PERMISSION_GRANTED ||
                                ActivityCompat.checkSelfPermission(StartActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                        != PackageManager.PERMISSION_GRANTED){

                            // The answer to this request comes back through
                            // onRequestPermissionsResult, which either re-enters onStartApp or
                            // goes to onMoveActivity.
                            isPhonePermissionState = true;
                            // On API 23 and later the activity's own requestPermissions is used;
                            // older versions go through ActivityCompat, and both deliver to
                            // onRequestPermissionsResult with PERMISSIONS_REQUEST.
                            if (Build.VERSION.SDK_INT >= 23) {
                                requestPermissions(new String[]{
                                                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                                        PERMISSIONS_REQUEST);
                            } else {
                                ActivityCompat.requestPermissions(StartActivity.this, new String[]
                                                {Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                                        PERMISSIONS_REQUEST);
                            }

                        } else {

                            // Every checked permission is already granted.
                            String token = Utils.getPreferenceString(StartActivity.this, getString(R.string.key_token));
                            String appUid = Utils.getPreferenceString(StartActivity.this, getString(R.string.key_app_install_uid));

                            L.d("TEST" , "PUSH : " + Utils.getPreferenceString(StartActivity.this, getString(R.string.key_app_push)) + " && token : " + token + " && appUid : " + appUid);

                            // The execution report is sent only when an install uid was saved
                            // after the consent step; its callback just refreshes the stored uid.
                            if(appUid != null){
                                ConnectionService.getInstance().CallAPIAppExcute(StartActivity.this, new APIResponseCallBack() {
                                    @Override
                                    public void recivedCallBack(Object response) {
                                        AppInstallDataObject res = (AppInstallDataObject) response;

                                        Utils.setPreferenceString(Utils.getContext(), getString(R.string.key_app_install_uid), res.appUid);
                                    }
                                });
                            }
                            // Runs right away, without waiting for the execution report to return.
                            onMoveActivity();
                        }
                    }
                }
            }
        });
    }

    /**
     * 버전 문자열을 점으로 나눠 앞에서부터 숫자로 비교한다. 숫자가 아닌 부분과 없는 부분은 0으로 본다.
     */
    private static int compareVersion(String version, String other) {
        // Example: "2.3" against "2.2.2" gives 2 vs 2 at index 0, then 3 vs 2 at index 1, so a
        // positive value returns at once.
        String[] a = version.split("\\."), b = other.split("\\.");
        // The shorter array is padded with 0, so "2.2" and "2.2.0" compare equal and return 0.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A part must be 1 to 18 digits to be parsed, which keeps Long.parseLong within long
            // range; parts such as "2b", "-1" or an empty part count as 0.
            int diff = Long.compare(i < a.length && a[i].matches("\\d{1,18}") ? Long.parseLong(a[i]) : 0,
                    i < b.length && b[i].matches("\\d{1,18}") ? Long.parseLong(b[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        // Zero means no part differs; onStartApp then treats the local version as current.
        return 0;
    }

    public void onMoveActivity(){
        L.i("TAG", "login : " + Utils.getPreferenceString(StartActivity.this, getString(R.string.KEY_IS_LOGIN)) + " autoLogin : " + Utils.getPreferenceString(StartActivity.this, getString(R.string.KEY_IS_AUTOLOGIN)) +
                " id : " + Utils.getPreferenceString(StartActivity.this, getString(R.string.key_autologin_id)));

        // A missing login flag goes to the login screen, and so do login and auto-login flags both
        // "false", which the failed auto-login branch below writes; any other stored state
        // attempts auto-login.
        if(Utils.getPreferenceString(StartActivity.this, getString(R.string.KEY_IS_LOGIN)) == null){

            //최초 로그인 처리

            Intent intent = new Intent(StartActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivityForResult(intent, 0);
        }else if(Utils.getPreferenceString(StartActivity.this, getString(R.string.KEY_IS_LOGIN)).equals("false")
                && Utils.getPreferenceString(StartActivity.this, getString(R.string.KEY_IS_AUTOLOGIN)).equals("false")){
            //로그인 정보가 없으므로 로그인 화면으로

            Intent intent = new Intent(StartActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivityForResult(intent, 0);
        }else{
            //자동 로그인 처리
            String _id = Utils.getPreferenceString(StartActivity.this, getString(R.string.key_autologin_id));
            // Auto-login sends the stored id with an empty password and the two stored values; the
            // server decides whether they are valid.
            String _pw = "";
            String _atFix = Utils.getPreferenceString(StartActivity.this, getString(R.string.key_autologin_at_fix));
            String _atMod = Utils.getPreferenceString(StartActivity.this, getString(R.string.key_autologin_at_mod));

            // Success is recognised only by result_yne equal to "Y".
            ConnectionService.getInstance().CallAPILogin(StartActivity.this, _id,_pw,_atFix,_atMod, new APIResponseCallBack() {
                @Override
                public void recivedCallBack(Object response) {
                    LoginObject res = (LoginObject) response;
                    if(res.result_yne.equals("Y")){


                        // On success the two values returned by the server replace the stored ones
                        // before MainActivity opens.
                        Utils.setPreferenceString(mainContext, getString(R.string.key_autologin_at_fix), res.at_fix);
                        Utils.setPreferenceString(mainContext, getString(R.string.key_autologin_at_mod), res.at_mod);

                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivityForResult(intent, 0);
                    }else{
                        //자동 로그인 정보가 유효하지 않음 미로그인 상태로 표시
                        Utils.setPreferenceString(mainContext, getString(R.string.KEY_IS_LOGIN), "false");
                        Utils.setPreferenceString(mainContext, getString(R.string.KEY_IS_AUTOLOGIN), "false");
                        Utils.setPreferenceString(mainContext, getString(R.string.key_autologin_id), "");
                        Utils.setPreferenceString(mainContext, getString(R.string.key_autologin_at_fix), "");
                        Utils.setPreferenceString(mainContext, getString(R.string.key_autologin_at_mod), "");

                        // Stored login data was cleared and both flags set to "false" above, so
                        // later launches take the direct login branch instead of retrying.
                        Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivityForResult(intent, 0);
                    }
                }
            });
        }
    }

    /**
     * Shows a notice popup with the message and no cancel button; it is started without a result
     * request, so no answer reaches onActivityResult.
     */
    public void showFailPopup(String msg){
        Intent intent = new Intent(StartActivity.this, CommonTextPopup.class);
        intent.putExtra(getString(R.string.res_intent_common_popup_title), getString(R.string.res_common_notice));
        intent.putExtra(getString(R.string.res_intent_common_popup_content), msg);
        intent.putExtra(getString(R.string.res_intent_common_popup_html), getString(R.string.res_common_n));
        intent.putExtra(getString(R.string.res_intent_common_popup_show_cancel), getString(R.string.res_common_false));
        intent.putExtra(getString(R.string.res_intent_request_code), Constants.APPERR);
        startActivity(intent);
    }

    /**
     * Creates a dialog only when none is tracked, so repeated calls do not stack dialogs.
     */
    public void showLoadingPopup(Context context) {
        if(customProgressDialog == null) {
            customProgressDialog = new LoadingPopup(context, "");
            // A transparent window background leaves only the dialog's own content visible.
            customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customProgressDialog.show();
        }
    }

    /**
     * The reference is cleared after dismissing so a later showLoadingPopup can create a new
     * dialog; nothing happens when no dialog is showing.
     */
    public void hideLoadingPopup() {
        if(customProgressDialog != null) {
            customProgressDialog.dismiss();
            customProgressDialog = null;
        }
    }

}
