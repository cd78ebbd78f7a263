/*
 * Each test builds a fresh AppDriver, which resets the StandInServer's rows, and walks the start
 * flow as a user would, checking string preferences, server rows and the top screen. The helpers
 * read and write preferences through Utils using resource keys. started() presets the token and
 * push consent, so a launch behaves as it does after the first start: no exit-and-restart and no
 * consent popup.
 */
package kr.co.elbevan.dannian.studycube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.google.gson.JsonObject;

import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.connection.service.ConnectionService;
import kr.co.elbevan.dannian.studycube.popup.common.CommonTextPopup;
import kr.co.elbevan.dannian.studycube.services.main.MainActivity;
import kr.co.elbevan.dannian.studycube.services.member.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start flow, through StartActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private static String pref(AppDriver d, int key) {
        return Utils.getPreferenceString(d.app, d.app.getString(key));
    }

    private static void set(AppDriver d, int key, String value) {
        Utils.setPreferenceString(d.app, d.app.getString(key), value);
    }

    /** Token stored and consent answered, as after the first start. */
    private static AppDriver started() {
        AppDriver d = new AppDriver();
        set(d, R.string.key_token, "flow-token");
        set(d, R.string.key_app_push, "Y");
        return d;
    }

    /** The stand-in server's install row. */
    private static JsonObject install(AppDriver d, String uid) {
        // Returns the server's own row object, so a change a test makes to it stays visible when
        // the server writes to it later.
        return d.server.row("installs", "uid", uid);
    }

    @Test
    public void firstLaunchStoresTokenAndRestarts() {
        AppDriver d = new AppDriver();
        d.launch();
        // With no token stored, the app stores one and exits once to restart. The driver
        // relaunches it, and the consent popup ends up on top.
        assertEquals(1, d.exits);
        assertNotNull(pref(d, R.string.key_token));
        d.top(CommonTextPopup.class);
    }

    @Test
    public void confirmStoresYAndRegistersInstall() {
        AppDriver d = new AppDriver();
        d.launch();
        // The popup shown is the push-consent one. Confirming it stores Y locally and on the
        // install row found by the stored install uid.
        assertTrue(d.texts().contains(d.app.getString(R.string.res_push_agree_title)));
        d.click(R.id.BtnCommonPopupConfirm);
        assertEquals("Y", pref(d, R.string.key_app_push));
        assertEquals("Y", install(d, pref(d, R.string.key_app_install_uid)).get("push_yn").getAsString());
        d.top(LoginActivity.class);
    }

    @Test
    public void newerVersionOpensStoreAndCloses() {
        AppDriver d = started();
        d.server.setVersion("2.10.0");    // newer than 2.2.2 part by part, though not as text
        // With 2.10.0 against the app's 2.2.2, the parts compare 2 = 2, then 10 > 2, so the update
        // popup appears.
        d.launch();
        assertTrue(d.texts().contains(d.app.getString(R.string.res_update_title)));
        d.click(R.id.BtnCommonPopupConfirm);
        // The store page is opened through a market: URI, which names no app activity, so the
        // driver keeps it as the last external intent. The app then finishes, leaving the stack
        // empty.
        assertEquals("market://details?id=" + d.app.getPackageName(), d.lastExternalIntent().getDataString());
        assertNull(d.top());
    }

    @Test
    public void refusedPermissionsToastAndGoOn() {
        AppDriver d = new AppDriver();
        // one permission granted already: the others are still asked for
        shadowOf(d.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Every request is denied from here on, yet the flow must still reach login once consent
        // is answered.
        d.grantPermissions = false;
        d.launch();
        // Cancel on the consent popup records N both in the local preference and on the server's
        // install row.
        d.click(R.id.BtnCommonPopupCancel);
        assertEquals("N", pref(d, R.string.key_app_push));
        assertEquals("N", install(d, pref(d, R.string.key_app_install_uid)).get("push_yn").getAsString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("[설정] > [권한]"));
        d.top(LoginActivity.class);
    }

    @Test
    public void launchReportedWhenInstallKnown() {
        AppDriver d = new AppDriver();
        d.launch();
        d.click(R.id.BtnCommonPopupConfirm);
        JsonObject row = install(d, pref(d, R.string.key_app_install_uid));
        // Removing lastRun from the server's row proves that the second launch writes it again.
        assertNotNull(row.remove("lastRun"));
        // This launch finds the install uid already stored and reports the run to the server.
        d.launch();
        assertNotNull(row.get("lastRun"));
    }

    @Test
    public void loginNeedsBothFieldsAndTheRightPassword() {
        AppDriver d = started();
        d.launch();
        // With both fields empty the toast is res_login_empty. A wrong password then keeps
        // LoginActivity on top and shows the server's message.
        d.click(R.id.BtnLogin);
        assertEquals(d.app.getString(R.string.res_login_empty), ShadowToast.getTextOfLatestToast());
        d.type(R.id.ETLoginId, AppDriver.MEMBER_ID);
        d.type(R.id.ETLoginPassword, "wrong");
        d.click(R.id.BtnLogin);
        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", ShadowToast.getTextOfLatestToast());
        d.top(LoginActivity.class);
        d.type(R.id.ETLoginPassword, AppDriver.MEMBER_PW);
        d.click(R.id.BtnLogin);
        d.top(MainActivity.class);
        // A successful login also turns auto-login on for the next launch.
        assertEquals("true", pref(d, R.string.KEY_IS_AUTOLOGIN));
    }

    @Test
    public void autoLoginWithStoredTokensOrBackToLogin() {
        AppDriver d = new AppDriver();
        d.launchSignedIn();
        String atFix = pref(d, R.string.key_autologin_at_fix);
        // Relaunching with stored tokens signs in automatically and replaces key_autologin_at_fix
        // with a new value.
        d.launch();
        d.top(MainActivity.class);
        assertNotEquals(atFix, pref(d, R.string.key_autologin_at_fix));
        set(d, R.string.key_autologin_at_mod, "stale");
        // With a changed key_autologin_at_mod, auto-login fails. The app sets the login flag to
        // false, clears the fix token and shows LoginActivity.
        d.launch();
        d.top(LoginActivity.class);
        assertEquals("false", pref(d, R.string.KEY_IS_LOGIN));
        assertEquals("", pref(d, R.string.key_autologin_at_fix));
    }

    @Test
    public void sessionEndLogsInAgain() {
        AppDriver d = new AppDriver();
        Activity main = d.launchSignedIn();
        // The next call meets an ended session; with auto-login on, the app signs in again and a
        // new MainActivity replaces the old one.
        d.server.endSessions();
        ConnectionService.getInstance().CallAPIMemberInfo(main, response -> { });
        d.settle();
        assertEquals("세션이 종료되어 재로그인합니다.", ShadowToast.getTextOfLatestToast());
        assertNotEquals(main, d.top(MainActivity.class));

        set(d, R.string.KEY_IS_AUTOLOGIN, "false");
        // With auto-login turned off, the same ended session produces the login-required toast
        // instead.
        d.server.endSessions();
        ConnectionService.getInstance().CallAPIMemberInfo(d.top(), response -> { });
        d.settle();
        assertEquals("세션이 종료되어 로그인이 필요합니다.", ShadowToast.getTextOfLatestToast());
    }
}
