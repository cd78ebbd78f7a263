/*
 * Drives each ConnectionService call against the server that AppDriver provides, and checks both
 * what reaches the callback and what the server stores. Accepted calls go through call(), which
 * asserts the method returned true and then pumps the main looper until the callback fills a
 * one-slot array. Refused calls go through refused(), which expects the callback never to run and
 * reads the message from the CommonTextPopup intent the service starts. Tests chain calls in a
 * fixed order because later calls depend on state that earlier ones leave on the server, such as a
 * login session, a seat use uid or a bought pass.
 */
package kr.co.elbevan.dannian.studycube.connection.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import kr.co.elbevan.dannian.studycube.AppDriver;
import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.StartActivity;
import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.common.variable.Constants;
import kr.co.elbevan.dannian.studycube.connection.model.AlramInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.AlramListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.AppInstallDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.CenterMainInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.LoginObject;
import kr.co.elbevan.dannian.studycube.connection.model.MainCenterListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.MemberInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.MessageListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.NoticeNotReadCountDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.SeatUseInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.SeatUseInfoDataObject.SeatUseInfoItemDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.UseCenterListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.VersionInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;
import kr.co.elbevan.dannian.studycube.popup.common.CommonTextPopup;
import kr.co.elbevan.dannian.studycube.services.center.order.OrderPayItem;
import kr.co.elbevan.dannian.studycube.services.main.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.StandInServer;

/** The ConnectionService calls, each through the stand-in server (seed: stubs/server/seed.json). */
@RunWith(RobolectricTestRunner.class)
public class ConnectionServiceTest {
    /**
     * Compared with centerName in the C1 center info reply and in the first use-list row after a
     * seat at C1 is booked.
     */
    private static final String CENTER_NAME = "하늘숲 스터디카페 강남점";   // seed center C1
    /**
     * Used for string resources, for preferences, and for shadowOf(mApp).getNextStartedActivity(),
     * the queue that started() drains.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Lets tests read the auth number the server issued, inspect stored rows and end sessions
     * directly, without going through the service.
     */
    private StandInServer mServer;
    private Activity mActivity;
    /**
     * A new instance per test; its connector fields are replaced directly in the failure test.
     */
    private ConnectionService mService;

    @Before
    public void setUp() {
        // Building an AppDriver is what yields the server; only the server is kept, because these
        // tests call the service directly rather than through screens.
        mServer = new AppDriver().server;
        // A bare, fully set-up Activity that serves as the context passed to every call.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before the service is constructed, so that anything reading this static during the
        // test sees this test's activity and not one left over from an earlier test.
        StartActivity.mainContext = mActivity;
        mService = new ConnectionService();
    }

    @Test
    public void memberJoinsEditsChangesPasswordAndLogsOut() {
        // An empty number is rejected before any request is made: the method returns false, the
        // callback is never used, and a popup intent carries the message instead.
        assertFalse(mService.CallAPIAuthNum(mActivity, "", "", response -> fail("callback ran")));
        assertEquals("입력된 번호가 없습니다. 번호를 입력해주세요.", started().getStringExtra(mApp.getString(R.string.res_intent_common_popup_content)));
        // getLatestDialog must be non-null here, and whatever dialog it is must not be left
        // showing after the early rejection.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Requesting a code makes the server record one for new01; authNum reads it back so that
        // the join below can pass the code check.
        call(cb -> mService.CallAPIAuthNum(mActivity, "", "new01", cb));
        String authNum = mServer.authNum("new01");
        // The wrong code "x" is refused with a popup and no callback, while the same join with the
        // issued code succeeds on the next line.
        assertEquals("인증번호가 일치하지 않습니다.", refused(cb -> mService.CallAPIJoin(mActivity, "new01", "pw1", "x", "박새로", "19990101", "F", cb)));
        call(cb -> mService.CallAPIJoin(mActivity, "new01", "pw1", authNum, "박새로", "19990101", "F", cb));
        // A wrong password comes back through the normal callback with result_yne N, not as a
        // popup the way the refused calls do.
        assertEquals("N", login("new01", "bad").result_yne);
        assertEquals("Y", login("new01", "pw1").result_yne);
        // Empty strings and a null are passed for the fields that are not being edited; only the
        // name is meant to change, and it is read back below.
        call(cb -> mService.CallAPIMemberInfoModify(mActivity, "new01", "", "", "박새롬", null, "", cb));
        call(cb -> mService.CallAPIParentSettingModify(mActivity, "new01", "010-2222-3333", "Y", cb));
        // Member info is fetched for the current session, so it reflects both the name edit and
        // the parent number set just before.
        MemberInfoDataObject info = call(cb -> mService.CallAPIMemberInfo(mActivity, cb));
        assertEquals("박새롬", info.user_name);
        assertEquals("010-2222-3333", info.pmobileNo);
        // the edit leaves the gender and birth date given at joining
        assertEquals("F", mServer.row("members", "userid", "new01").get("user_sex").getAsString());
        assertEquals("19990101", mServer.row("members", "userid", "new01").get("user_jnum").getAsString());
        // The password goes from pw1 to pw2; logging out and then logging in with pw2 shows the
        // new password was stored on the server, not just held in the session.
        call(cb -> mService.CallAPIPWDModify(mActivity, "new01", "pw2", "", cb));
        call(cb -> mService.CallAPILogout(mActivity, cb));
        assertEquals("Y", login("new01", "pw2").result_yne);
    }

    @Test
    public void appCentersAndNotices() {
        // An empty third argument is rejected before sending: false is returned, the callback is
        // never used, and no dialog is left showing.
        assertFalse(mService.CallAPIInstall(mActivity, "token-1", "", response -> fail("callback ran")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppInstallDataObject install = call(cb -> mService.CallAPIInstall(mActivity, "token-1", "Y", cb));
        // CallAPIAppExcute takes no uid or token argument, so both are stored in preferences here,
        // and the same uid is expected back.
        pref(R.string.key_app_install_uid, install.appUid);
        pref(R.string.key_token, "token-1");
        assertEquals(install.appUid, ((AppInstallDataObject) call(cb -> mService.CallAPIAppExcute(mActivity, cb))).appUid);
        call(cb -> mService.CallAPIAppPushAgree(mActivity, "token-1", "N", cb));
        // The seed's version title, the same text that ScreensTest finds on the version screen.
        assertEquals("2.2.2", ((VersionInfoDataObject) call(cb -> mService.CallAPIVersionInfo(mActivity, cb))).verTitle);
        call(cb -> mService.CallAPIServiceTerm(mActivity, cb));
        call(cb -> mService.CallAPIPersonalTerm(mActivity, cb));
        call(cb -> mService.CallAPILocationTerm(mActivity, cb));
        // Five per page, page 2: of the seed's seven centers this leaves the sixth and seventh, so
        // the list has 2 rows, and the second is the status "02" center.
        MainCenterListDataObject page2 = call(cb -> mService.CallAPICenterList(mActivity, 5, 2, Constants.API_VALUE_CENTER_TYPE_STUDY_CAFE, Constants.API_VALUE_ORDER_BY, cb));
        assertEquals(2, page2.result_list.size());
        assertEquals("02", page2.result_list.get(1).statusCd);
        assertEquals(CENTER_NAME, ((CenterMainInfoDataObject) call(cb -> mService.CallAPICenterInfo(mActivity, "C1", cb))).centerName);
        // The reply is ignored; the call matters for the session it opens, which the member-scoped
        // calls below need.
        login("study01", "cube1234");
        // study01 has no seat or locker in use yet, so the use list is empty.
        assertTrue(((UseCenterListDataObject) call(cb -> mService.CallAPIUseCenterList(mActivity, 100, 1, cb))).result_list.isEmpty());
        // The main list returns 2 notices and the full list returns 4.
        assertEquals(2, ((AlramListDataObject) call(cb -> mService.CallAPIMainAlramList(mActivity, cb))).result_list.size());
        assertEquals(4, ((AlramListDataObject) call(cb -> mService.CallAPIAlramList(mActivity, cb))).result_list.size());
        // The unread count goes from 3 to 2 once N1 is opened, which shows that fetching a
        // notice's info marks it as read on the server.
        assertEquals("3", unread());
        assertEquals("봄맞이 신규 회원 이벤트", ((AlramInfoDataObject) call(cb -> mService.CallAPIAlramInfo(mActivity, "N1", cb))).title);
        assertEquals("2", unread());
        assertEquals(2, ((MessageListDataObject) call(cb -> mService.CallAPIMessageList(mActivity, "100", "1", cb))).result_list.size());
    }

    @Test
    public void seatReservedExtendedChangedAndEnded() {
        login("study01", "cube1234");
        // These lookups only have to reach their callbacks; their contents are not checked.
        call(cb -> mService.CallAPISeatTypeList(mActivity, "C1", "01", "100", "1", cb));
        call(cb -> mService.CallAPICenterUseTime(mActivity, "C1", "ST1", "01", "01", cb));
        call(cb -> mService.CallAPICenterSeatList(mActivity, "C1", "", "", "120", "ST1", cb));
        call(cb -> mService.CallAPISeatFee(mActivity, "C1", "S1", "120", "01", "01", cb));
        call(cb -> mService.CallAPISeatResvLockCancel(mActivity, "S1", cb));
        // Books S1 at C1 for 120 minutes with fee F1 and 0 prepaid minutes.
        reserve("S1", "F1", 0);
        // Booking the same seat a second time is refused with a popup.
        assertEquals("이미 사용 중인 좌석입니다.", refused(cb -> mService.CallAPIReservationSeat(mActivity, "C1", "S1", "", "120", "3000", "01", "F1", 0, "01", "", cb)));
        // Kept so that its uid can be reused for the extend, change, detail, share and exit calls
        // below.
        SeatUseInfoItemDataObject use = seats().get(0);
        assertEquals("01", use.seatUseCd);
        assertEquals("120", use.seatUseRemainMin);
        assertEquals(CENTER_NAME, ((UseCenterListDataObject) call(cb -> mService.CallAPIUseCenterList(mActivity, 100, 1, cb))).result_list.get(0).centerName);
        call(cb -> mService.CallAPICenterEndSeat(mActivity, "C1", "ST1", "", cb));
        call(cb -> mService.CallAPICenterResvList(mActivity, "C1", "S1", "", cb));
        // Adds 60 minutes to the 120 booked, which gives the 180 remaining checked after the seat
        // change; so the change to S2 keeps the time already bought.
        call(cb -> mService.CallAPIExtentionSeat(mActivity, "C1", "S1", use.uid, "", "60", "2000", "01", "", 0, "01", cb));
        call(cb -> mService.CallAPISeatChange(mActivity, use.uid, "S2", cb));
        assertEquals("180", seats().get(0).seatUseRemainMin);
        // After the change, the use shows seat S2 under its name A2.
        assertEquals("A2", seats().get(0).seatName);
        call(cb -> mService.CallAPISeatUseDetailInfo(mActivity, use.uid, cb));
        call(cb -> mService.CallAPISmartKeyShare(mActivity, use.uid, "01", cb));
        call(cb -> mService.CallAPIRequestFinishAlram(mActivity, "C1", use.uid, cb));
        // Asking to exit ends the use, so the seat use list is empty again.
        call(cb -> mService.CallAPIRequestExit(mActivity, use.uid, cb));
        assertTrue(seats().isEmpty());
        // Booking S1 again succeeds after the exit, and after each of the reservation cancel and
        // the smart-key end, so each of these frees the seat.
        reserve("S1", "F1", 0);
        call(cb -> mService.CallAPISeatResvCancel(mActivity, seats().get(0).uid, cb));
        reserve("S1", "F1", 0);
        call(cb -> mService.CallAPISMARTKEYEND(mActivity, seats().get(0).uid, "C1", cb));
        assertTrue(seats().isEmpty());
    }

    @Test
    public void lockerUsedExtendedAndCancelled() {
        login("study01", "cube1234");
        call(cb -> mService.CallAPILockerList(mActivity, "C1", "", "", "10080", "", cb));
        call(cb -> mService.CallAPICenterEndLocker(mActivity, "C1", cb));
        call(cb -> mService.CallAPILockerFee(mActivity, "C1", "L1", "10080", "01", "01", cb));
        call(cb -> mService.CallAPILockerResvLockCancel(mActivity, "L1", cb));
        // Locker L1 at C1 for 10080 minutes with fee LF1.
        call(cb -> mService.CallAPILockerUse(mActivity, "C1", "L1", "", "3000", "01", "LF1", "10080", cb));
        SeatUseInfoItemDataObject locker = lockers().get(0);
        assertEquals("01", locker.lockerUseCd);
        assertEquals("10080", locker.lockerUseRemainMin);
        call(cb -> mService.CallAPILockerUsingList(mActivity, "C1", cb));
        // A two-digit password is refused by the server; four digits are accepted on the next
        // line.
        assertEquals("비밀번호는 숫자 4자리로 입력해주세요.", refused(cb -> mService.CallAPILockerPWChange(mActivity, locker.uid, "12", cb)));
        call(cb -> mService.CallAPILockerPWChange(mActivity, locker.uid, "1234", cb));
        call(cb -> mService.CallAPILockerUseDetailInfo(mActivity, locker.uid, "1234", cb));
        // Extends by another 10080 minutes: 10080 + 10080 gives the 20160 remaining checked next.
        call(cb -> mService.CallAPIExtentionLocker(mActivity, locker.uid, "LF1", "L1", "01", "", "10080", "3000", "01", "C1", cb));
        assertEquals("20160", lockers().get(0).lockerUseRemainMin);
        // Cancelling the locker use empties the locker list.
        call(cb -> mService.CallAPILockerResvCancel(mActivity, locker.uid, cb));
        assertTrue(lockers().isEmpty());
    }

    @Test
    public void timePackageAndPeriodPassAreRecorded() {
        login("study01", "cube1234");
        call(cb -> mService.CallAPITimePackageInfo(mActivity, "C1", cb));
        // With no time package bought yet, a booking that pays with 60 prepaid minutes and no fee
        // uid is refused.
        assertEquals("시간 패키지 잔여 시간이 부족합니다.", refused(cb -> mService.CallAPIReservationSeat(mActivity, "C1", "S1", "", "60", "0", "01", "", 60, "01", "", cb)));
        // Buying package F3 gives study01 package time, so the same 60-minute prepaid booking in
        // reserve() succeeds afterwards.
        call(cb -> mService.CallAPITimePackageBuying(mActivity, "3000", "70000", "01", "F3", "C1", cb));
        call(cb -> mService.CallAPITimePackageRemain(mActivity, "C1", cb));
        call(cb -> mService.CallAPITimePackageBuyingList(mActivity, "100", "1", "C1", cb));
        call(cb -> mService.CallAPITimePackageUsingList(mActivity, "100", "1", "C1", cb));
        reserve("S1", "", 60);
        call(cb -> mService.CallAPICenterSeatFee(mActivity, "C1", "01", "01", cb));
        call(cb -> mService.CallAPIPeriodBuyCondition(mActivity, "C1", cb));
        // Before any period pass is bought, the remaining check is refused.
        assertEquals("이용 중인 기간권이 없습니다.", refused(cb -> mService.CallAPIIsPeriodRemain(mActivity, "C1", cb)));
        call(cb -> mService.CallAPICenterPeriodSeatFee(mActivity, "C1", cb));
        // After pass F4 is bought, the remaining check passes and the buy condition is refused,
        // because a pass is already in use.
        call(cb -> mService.CallAPIPeriodBuying(mActivity, "43200", "150000", "01", "F4", "C1", "", cb));
        call(cb -> mService.CallAPIIsPeriodRemain(mActivity, "C1", cb));
        assertEquals("이미 이용 중인 기간권이 있습니다.", refused(cb -> mService.CallAPIPeriodBuyCondition(mActivity, "C1", cb)));
        call(cb -> mService.CallAPIPeriodExtent(mActivity, "PP1", "43200", "150000", "01", "F4", "C1", "", cb));
        call(cb -> mService.CallAPIPeriodUseList(mActivity, "C1", cb));
    }

    @Test
    public void orderIsListedReceiptedAndCancelled() {
        call(cb -> mService.CallAPIOrderCategory(mActivity, "C1", "", "", cb));
        call(cb -> mService.CallAPIOrderList(mActivity, "C1", "CT1", "", "", cb));
        call(cb -> mService.CallAPIProductDetail(mActivity, "P1", cb));
        // One order line: two of product P1.
        OrderPayItem item = new OrderPayItem();
        item.sp_product_uid = "P1";
        item.product_cnt = "2";
        ArrayList<OrderPayItem> items = new ArrayList<>();
        items.add(item);
        // The server refuses 1000 as the payment amount for this order, and the same order with
        // 4000 is accepted on the next line.
        assertEquals("결제 금액이 일치하지 않습니다.", refused(cb -> mService.CallAPIBuyOrder(mActivity, "C1", "study01", "김하늘", "010-0000-0000", "", "1000", items, cb)));
        call(cb -> mService.CallAPIBuyOrder(mActivity, "C1", "study01", "김하늘", "010-0000-0000", "", "4000", items, cb));
        call(cb -> mService.CallAPIOrderList2(mActivity, "study01", "1", "100", cb));
        call(cb -> mService.CallAPIOrderListDetail(mActivity, "OD1", cb));
        call(cb -> mService.CallAPIOrderReceipt(mActivity, "OD1", cb));
        call(cb -> mService.CallAPIPrinterInfo(mActivity, "", "C1", cb));
        // The first cancel of OD1 succeeds; a second cancel is refused because the order is
        // already cancelled.
        call(cb -> mService.CallAPIOrderCancel(mActivity, "OD1", cb));
        assertEquals("이미 취소된 주문입니다.", refused(cb -> mService.CallAPIOrderCancel(mActivity, "OD1", cb)));
    }

    @Test
    public void endedSessionLogsInAgainWithStoredTokens() {
        // Saving the tokens from a real login as auto-login preferences gives the service what it
        // needs to sign in again after the session ends.
        LoginObject first = login("study01", "cube1234");
        pref(R.string.KEY_IS_AUTOLOGIN, "true");
        pref(R.string.key_autologin_id, "study01");
        pref(R.string.key_autologin_at_fix, first.at_fix);
        pref(R.string.key_autologin_at_mod, first.at_mod);
        // Ends the sessions on the server, so the next member call meets an expired session.
        mServer.endSessions();
        // The request is sent (true), but its callback must not run; instead MainActivity is
        // started once the service has signed in again.
        assertTrue(mService.CallAPIMemberInfo(mActivity, response -> fail("callback ran")));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // at_mod changed, so the new login's token was stored in place of the first one.
        assertNotEquals(first.at_mod, Utils.getPreferenceString(mApp, mApp.getString(R.string.key_autologin_at_mod)));
        // The new session works: member info now reaches the callback for study01.
        assertEquals("study01", ((MemberInfoDataObject) call(cb -> mService.CallAPIMemberInfo(mActivity, cb))).userid);
    }

    @Test
    public void failedRequestsCloseLoadingAndShowNetworkPopup() {
        // the server answers an unknown path with 404 (no body)
        mService.mRetrofitConnector = connector(mApp.getString(R.string.url_test_server_base) + "/gone/");
        assertEquals("네트워크 상태를 확인해주세요.", refused(cb -> mService.CallAPIReservationSeat(mActivity, "C1", "S1", "", "120", "3000", "01", "F1", 0, "01", "", cb)));
        // After the HTTP error, the latest dialog is not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // nothing listens on port 1: the connection fails
        mService.mOrderRetConnector = connector("http://127.0.0.1:1/");
        assertEquals("네트워크 상태를 확인해주세요.", refused(cb -> mService.CallAPIOrderCategory(mActivity, "C1", "", "", cb)));
    }

    /**
     * Builds the Retrofit interface on a chosen base URL with Gson conversion; Retrofit requires
     * the base URL to end in "/", which both callers meet.
     */
    private static RetrofitConnector connector(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build().create(RetrofitConnector.class);
    }

    @Test
    public void offlineShowsNetworkPopupAndSendsNothing() {
        login("study01", "cube1234");
        // The current network info is kept so that it can be restored; setting it to null makes
        // the device look offline.
        ConnectivityManager connectivity = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline, the service returns false, so nothing is sent and the callback never runs.
        assertFalse(mService.CallAPIReservationSeat(mActivity, "C1", "S1", "", "120", "3000", "01", "F1", 0, "01", "", response -> fail("callback ran")));
        assertEquals("네트워크 상태를 확인해주세요.", started().getStringExtra(mApp.getString(R.string.res_intent_common_popup_content)));
        // Restored before seats(), which needs the network; the empty seat list then shows that no
        // booking reached the server.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        assertTrue(seats().isEmpty());
    }

    /**
     * Writes a string preference under the key taken from a string resource.
     */
    private void pref(int key, String value) {
        Utils.setPreferenceString(mApp, mApp.getString(key), value);
    }

    /**
     * Returns the reply even for a wrong password, because a failed login still reaches the
     * callback, with result_yne N.
     */
    private LoginObject login(String userid, String password) {
        return call(cb -> mService.CallAPILogin(mActivity, userid, password, "", "", cb));
    }

    /**
     * Books a seat at C1 for 120 minutes at 3000; the time package test passes an empty fee with
     * 60 prepaid minutes.
     */
    private void reserve(String seat, String fee, int prepaid) {
        call(cb -> mService.CallAPIReservationSeat(mActivity, "C1", seat, "", "120", "3000", "01", fee, prepaid, "01", "", cb));
    }

    /**
     * The member's current seat uses, from CallAPISeatUseInfo called with an empty first argument.
     */
    private List<SeatUseInfoItemDataObject> seats() {
        return ((SeatUseInfoDataObject) call(cb -> mService.CallAPISeatUseInfo(mActivity, "", cb))).result_list;
    }

    /**
     * The member's current locker uses, from CallAPILockerUsingListforseat.
     */
    private List<SeatUseInfoItemDataObject> lockers() {
        return ((SeatUseInfoDataObject) call(cb -> mService.CallAPILockerUsingListforseat(mActivity, "", "100", cb))).result_list;
    }

    /**
     * The unread notice count, returned as a string.
     */
    private String unread() {
        return ((NoticeNotReadCountDataObject) call(cb -> mService.CallAPINoticeNotReadCount(mActivity, cb))).cnt;
    }

    /** Runs a call and returns what reached its callback. */
    @SuppressWarnings("unchecked")
    private <T> T call(Function<APIResponseCallBack, Boolean> request) {
        // A one-slot array, because the lambda cannot assign a local variable; null means no
        // answer yet, so a callback given null would never end the wait.
        Object[] got = new Object[1];
        // True means the request was sent; a false return fails here instead of waiting out the
        // timeout.
        assertTrue(request.apply(response -> got[0] = response));
        waitUntil(() -> got[0] != null);
        // Unchecked: the caller's T must match the object the service hands to the callback, or
        // the cast fails at the caller's use.
        return (T) got[0];
    }

    /** Runs a call the server refuses and returns the message of the fail popup it opens. */
    private String refused(Function<APIResponseCallBack, Boolean> request) {
        // The failing callback makes sure the refusal is reported only through the popup.
        assertTrue(request.apply(response -> fail("callback ran")));
        Intent popup = started();
        // Checks that the started activity is the common text popup and not some other screen.
        assertEquals(CommonTextPopup.class.getName(), popup.getComponent().getClassName());
        return popup.getStringExtra(mApp.getString(R.string.res_intent_common_popup_content));
    }

    /**
     * Polls the queue of started activities, pumping the looper between tries; each intent is
     * removed as it is read, so the next call sees a later one.
     */
    private Intent started() {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(mApp).getNextStartedActivity()) != null);
        return intent[0];
    }

    /**
     * Each round checks the condition, then runs posted main-looper tasks, then sleeps 10 ms so
     * background network threads can finish; if it is still false after 10000 ms the assertion
     * fails.
     */
    private static void waitUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("no reply in time", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
