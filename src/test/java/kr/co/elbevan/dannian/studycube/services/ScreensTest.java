/*
 * Opens screens from the signed-in main screen through AppDriver and checks what they show, and
 * what the main screen does with the results they return. Text checks are substring searches over
 * every text the driver collects. Icon checks read which drawable resource an ImageView's drawable
 * was created from. Each test moves with click, back and settle, and uses top(Class) to assert
 * which activity is in front.
 */
package kr.co.elbevan.dannian.studycube.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import kr.co.elbevan.dannian.studycube.AppDriver;
import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.common.variable.Constants;
import kr.co.elbevan.dannian.studycube.connection.service.ConnectionService;
import kr.co.elbevan.dannian.studycube.services.SmartTicket.SmartTicketActivity;
import kr.co.elbevan.dannian.studycube.services.center.main.CenterMainActivity;
import kr.co.elbevan.dannian.studycube.services.main.MainActivity;
import kr.co.elbevan.dannian.studycube.services.main.UseGuideActivity;
import kr.co.elbevan.dannian.studycube.services.member.LoginActivity;
import kr.co.elbevan.dannian.studycube.services.menu.alram.AlramListActivity;
import kr.co.elbevan.dannian.studycube.services.menu.alram.MessageAlramListActivity;
import kr.co.elbevan.dannian.studycube.services.menu.member.MemberModifyActivity;
import kr.co.elbevan.dannian.studycube.services.menu.parent.ParentAlramActivity;
import kr.co.elbevan.dannian.studycube.services.menu.setting.SettingMainActivity;
import kr.co.elbevan.dannian.studycube.services.menu.setting.VersionInfoActivity;
import kr.co.elbevan.dannian.studycube.services.menu.use_list.UseListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The screens opened from the main screen, on the stand-in server (seed: stubs/server/seed.json). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own driver.
     */
    private final AppDriver mDriver = new AppDriver();

    /**
     * True when any collected text contains the part, so a label with other text around it still
     * matches.
     */
    private boolean shows(String part) {
        for (String text : mDriver.texts()) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    private void assertShows(String part) {
        // The failure message lists every collected text, to show what was on screen instead.
        assertTrue(part + " not in " + mDriver.texts(), shows(part));
    }

    /**
     * The resource id that the ImageView's drawable was created from, read through its Robolectric
     * shadow.
     */
    private int drawableOf(int id) {
        return shadowOf(((ImageView) mDriver.top().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingCenterOpensItsPage() {
        // Only the rows currently laid out are searched; the matching row is clicked, and the loop
        // goes on to the end.
        RecyclerView list = mDriver.launchSignedIn().findViewById(R.id.RVMainCenterList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.TVItemCenterName)).getText().toString().equals("하늘숲 스터디카페 강남점")) {
                row.performClick();
            }
        }
        // Lets the center page open and load before it is checked.
        mDriver.settle();
        mDriver.top(CenterMainActivity.class);
        assertShows("서울특별시 강남구 테헤란로 152");
        assertShows("02-555-0101");
        assertShows("24시간 운영하는 조용한 스터디카페입니다.");
        mDriver.click(R.id.BtnCenterMainBack);
        mDriver.top(MainActivity.class);
    }

    // Screens that show the server's data
    @Test
    public void headerAndDrawerScreensShowTheirData() {
        // Kept so that badges and icons can be read from it after other screens close.
        MainActivity main = (MainActivity) mDriver.launchSignedIn();
        mDriver.click(R.id.IBtnMainUseGuide);
        mDriver.top(UseGuideActivity.class);
        assertShows("빈 좌석과 이용 시간");
        mDriver.click(R.id.BtnUseGuideLocker);
        assertShows("빈 사물함");
        mDriver.back();

        mDriver.click(R.id.IBtnMainSmartTicketFrame);
        mDriver.top(SmartTicketActivity.class);
        assertShows("이용 중인 좌석이나 사물함이 없습니다.");
        mDriver.back();

        // notices: reading one lowers the unread badge (seed: 4 notices, N3 read)
        assertEquals("3", ((TextView) main.findViewById(R.id.TVNoticeBadge)).getText().toString());
        mDriver.click(R.id.IBtnMainAlramFrame);
        mDriver.top(AlramListActivity.class);
        assertShows("봄맞이 신규 회원 이벤트");
        ((LinearLayout) mDriver.top().findViewById(R.id.LLAlramList)).getChildAt(0).performClick();
        mDriver.settle();
        assertShows("4월 한 달 동안 첫 결제 시 2시간을 더 드립니다.");
        mDriver.back();
        // After one notice is read, back on the main screen the badge shows 2.
        assertEquals("2", ((TextView) main.findViewById(R.id.TVNoticeBadge)).getText().toString());

        mDriver.click(R.id.CLMenuAlram);
        mDriver.top(MessageAlramListActivity.class);
        assertShows("김하늘 회원님, 가입을 환영합니다.");
        mDriver.back();

        // a locker in use shows in the use list and, back on the main screen, in the smart ticket
        ConnectionService.getInstance().CallAPILockerUse(main, "C1", "L1", "", "3000", "01", "LF1", "", response -> { });
        mDriver.settle();
        mDriver.click(R.id.CLMenuUseList);
        mDriver.top(UseListActivity.class);
        assertShows("하늘숲 스터디카페 강남점 사물함 1번 사물함");
        mDriver.back();
        mDriver.click(R.id.IBtnMainSmartTicketFrame);
        mDriver.top(SmartTicketActivity.class);
        assertShows("이용 중 1건");
        assertShows("사물함 1번 사물함");
        assertShows("센터 전화 02-555-0101");
    }

    // Screens whose result the main screen acts on
    @Test
    public void memberParentAndLogoutResultsReachTheMainScreen() {
        mDriver.launchSignedIn();
        // while the server has not answered the member info, the parent entry opens nothing
        synchronized (mDriver.server) {
            MainActivity early = Robolectric.buildActivity(MainActivity.class).setup().get();
            early.findViewById(R.id.CLMenuParent).performClick();
            assertNull(shadowOf(early).getNextStartedActivity());
        }
        mDriver.settle();   // the early screen's list loads to its end
        mDriver.click(R.id.IBtnMenuProfileEdit);
        mDriver.top(MemberModifyActivity.class);
        assertShows("study01");
        mDriver.type(R.id.ETMemberModifyName, "김바다");
        mDriver.click(R.id.RBMemberModifyWoman);
        // Saving returns to the main screen, which stores the women gender state in preferences
        // and switches the profile icon.
        mDriver.click(R.id.BtnMemberModifySave);
        mDriver.top(MainActivity.class);
        assertEquals(Constants.GenIconStateWomen, Utils.getPreferenceInt(mDriver.app, mDriver.app.getString(R.string.key_is_gender)));
        assertEquals(R.drawable.ic_menu_woman, drawableOf(R.id.IVMenuProfileIcon));
        // Reopening the edit screen shows the saved name and the checked woman button.
        mDriver.click(R.id.IBtnMenuProfileEdit);
        assertEquals("김바다", ((EditText) mDriver.top().findViewById(R.id.ETMemberModifyName)).getText().toString());
        assertTrue(((RadioButton) mDriver.top().findViewById(R.id.RBMemberModifyWoman)).isChecked());
        mDriver.back();

        // parent number: an empty one sends nothing
        assertEquals(R.drawable.ic_menu_parent_not_setting, drawableOf(R.id.IVMenuParentSetting));
        // Saving with no number shows a toast and stays on the parent screen.
        mDriver.click(R.id.CLMenuParent);
        mDriver.click(R.id.BtnParentAlramSave);
        assertEquals("보호자 번호를 입력해주세요.", ShadowToast.getTextOfLatestToast());
        mDriver.top(ParentAlramActivity.class);
        mDriver.type(R.id.ETParentAlramMobile, "01012345678");
        mDriver.click(R.id.BtnParentAlramSave);
        mDriver.top(MainActivity.class);
        // After a number is saved, the drawer icon changes from not set to set.
        assertEquals(R.drawable.ic_menu_parent_setting, drawableOf(R.id.IVMenuParentSetting));

        mDriver.click(R.id.CLMenuSetting);
        // Logout opens the login screen, sets the login flag to "false" and clears the stored
        // auto-login token.
        mDriver.click(R.id.BtnSettingMainLogout);
        mDriver.top(LoginActivity.class);
        assertEquals("false", Utils.getPreferenceString(mDriver.app, mDriver.app.getString(R.string.KEY_IS_LOGIN)));
        assertEquals("", Utils.getPreferenceString(mDriver.app, mDriver.app.getString(R.string.key_autologin_at_fix)));
    }

    @Test
    public void versionInfoFromSettings() {
        mDriver.launchSignedIn();
        mDriver.click(R.id.CLMenuSetting);
        // Opens the version screen from settings; its back button returns to settings.
        mDriver.click(R.id.TVSettingMainVersion);
        mDriver.top(VersionInfoActivity.class);
        assertShows("2.2.2");
        mDriver.click(R.id.IBtnVersionInfoListBack);
        mDriver.top(SettingMainActivity.class);
    }
}
