/*
 * Checks the signed-in main screen: its center list, drawer, banners and badges, search, distance
 * sort, type buttons, pull to reload and back handling. rows() reads one text view from each
 * laid-out row of the center list, giving null for a hidden view, so names or labels can be
 * compared in order. Tests that need fresh data reopen MainActivity through the driver and
 * reassign main, because every helper reads from that field.
 */
package kr.co.elbevan.dannian.studycube.services.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rd.PageIndicatorView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kr.co.elbevan.dannian.studycube.AppDriver;
import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.connection.service.ConnectionService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // the seed's status-"01" centers in server order (C7 is status "02")
    private static final List<String> CENTERS = Arrays.asList("하늘숲 스터디카페 강남점", "바른공부 독서실 신촌점",
            "별빛 스터디카페 잠실점", "고요한 독서실 노원점", "초록등 스터디카페 여의도점", "달빛 독서실 목동점");

    private AppDriver d;
    /**
     * Must be reassigned whenever a test reopens the screen, or the helpers keep reading the old
     * activity.
     */
    private MainActivity main;

    @Before
    public void signIn() {
        d = new AppDriver();
        d.launchSignedIn();
        main = d.top(MainActivity.class);
    }

    /**
     * null stands for a row whose view is not shown, so a list such as ("이용중", null, ...) marks
     * exactly which rows show the label.
     */
    private List<String> rows(int textId) {
        RecyclerView list = main.findViewById(R.id.RVMainCenterList);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            out.add(text.isShown() ? text.getText().toString() : null);
        }
        return out;
    }

    /**
     * null when the view is hidden, so an absent badge or a hidden field can be told apart from
     * empty text.
     */
    private String text(int id) {
        TextView view = main.findViewById(id);
        return view.isShown() ? view.getText().toString() : null;
    }

    /** Robolectric draws no frames by itself: draw some, so the drawer slides open or shut. */
    private void frames() {
        // An offscreen 480x800 bitmap to draw into; 40 rounds of 20 ms move the clock 800 ms in
        // total.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    private void search(String text) {
        d.type(R.id.editText, text);
        ((EditText) main.findViewById(R.id.editText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        d.settle();
    }

    @Test
    public void listDrawerBannersAndBadges() {
        // Before any change, the list shows the status-01 centers in server order.
        assertEquals(CENTERS, rows(R.id.TVItemCenterName));
        assertEquals("0", text(R.id.usedcenternum));
        assertEquals(AppDriver.MEMBER_ID, ((TextView) main.findViewById(R.id.TVMenuProfileMobile)).getText().toString());
        ImageView parent = main.findViewById(R.id.IVMenuParentSetting);
        assertEquals(R.drawable.ic_menu_parent_not_setting, shadowOf(parent.getDrawable()).getCreatedFromResId());
        PageIndicatorView dots = main.findViewById(R.id.VPIMainEvent);
        // The indicator library's fields are read by reflection: 2 banner dots, with the selected
        // dot matching the pager's current page.
        assertEquals(2, (int) ReflectionHelpers.getField(dots, "mCount"));
        assertEquals(((ViewPager) main.findViewById(R.id.VPMainEvent)).getCurrentItem(), (int) ReflectionHelpers.getField(dots, "mSelection"));
        assertTrue(d.texts().contains("봄맞이 신규 회원 이벤트"));
        assertEquals("3", text(R.id.TVNoticeBadge));
        // Hidden while nothing is in use.
        assertNull(text(R.id.TVSmartTicketBadge));

        // a seat at 강남점 and a locker at 잠실점 from now, then the main screen again
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        ConnectionService.getInstance().CallAPIReservationSeat(main, "C1", "S1", now, "120", "3000", "01", "F1", 0, "01", "", r -> { });
        ConnectionService.getInstance().CallAPILockerUse(main, "C3", "L4", now, "9000", "01", "LF4", "43200", r -> { });
        d.settle();
        // Reopened so that the screen loads the new uses: 2 used centers, with the in-use label on
        // rows 1 (강남점) and 3 (잠실점).
        main = d.open(MainActivity.class, null);
        assertEquals("2", text(R.id.usedcenternum));
        assertEquals(Arrays.asList("이용중", null, "이용중", null, null, null), rows(R.id.TVItemCenterUsed));
        assertEquals("2", text(R.id.TVSmartTicketBadge));
    }

    @Test
    public void searchByNameAndAddress() {
        d.click(R.id.imageButton);
        // "잠실" matches a center name, while "서대문구" matches only through the address, which finds
        // 신촌점.
        search("잠실");
        assertEquals(Collections.singletonList("별빛 스터디카페 잠실점"), rows(R.id.TVItemCenterName));
        search("서대문구");
        assertEquals(Collections.singletonList("바른공부 독서실 신촌점"), rows(R.id.TVItemCenterName));
        // With no match, the list shows one row that holds the no-results text.
        search("부산");
        assertEquals(Collections.singletonList("검색 결과가 없습니다."), rows(R.id.TVItemCenterName));
        // An empty query shows a toast instead of searching.
        search("");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("검색할 센터를 입력해주세요."));
        // The clear button restores the full list and hides the search field, so text() reads
        // null.
        d.click(R.id.imageButton2);
        assertEquals(CENTERS, rows(R.id.TVItemCenterName));
        assertNull(text(R.id.editText));
    }

    /** A location fix from the device's GPS. */
    private void fix(double latitude, double longitude) {
        // Sets a GPS fix on the location manager, then settles so the app can sort using it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) main.getSystemService(LocationManager.class)).simulateLocation(here);
        d.settle();
    }

    @Test
    public void nearestFirstAfterGrantAndResetOnRefusal() {
        // 목동점 has no stored place and the geocoder finds none for its address: it sorts last
        d.server.row("centers", "uid", "C6").addProperty("centerAddrPos", "");
        // Reopened so the screen loads the edited center row.
        main = d.open(MainActivity.class, null);
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Permissions start denied, so picking the distance sort triggers the permission request.
        shadowOf(d.app).denyPermissions(location);
        Spinner sort = main.findViewById(R.id.centersortspinner);
        // Position 1 is the distance sort; position 0 sorts newest first.
        sort.setSelection(1);
        d.settle();     // asked, granted by the driver, waits for a fix
        fix(37.5252, 126.9254);    // at 여의도점
        // Nearest first from 여의도점: itself at "0m", and 목동점 last with no distance shown.
        assertEquals(Arrays.asList("초록등 스터디카페 여의도점", "바른공부 독서실 신촌점", "하늘숲 스터디카페 강남점",
                "별빛 스터디카페 잠실점", "고요한 독서실 노원점", "달빛 독서실 목동점"), rows(R.id.TVItemCenterName));
        assertEquals("0m", rows(R.id.TVItemCenterDistance).get(0));
        assertNull(rows(R.id.TVItemCenterDistance).get(5));

        // Switching away and back again makes the screen wait for a new fix.
        sort.setSelection(0);
        d.settle();
        sort.setSelection(1);
        d.settle();
        fix(37.5006, 127.0364);    // at 강남점
        assertEquals(Arrays.asList("하늘숲 스터디카페 강남점", "별빛 스터디카페 잠실점", "초록등 스터디카페 여의도점",
                "바른공부 독서실 신촌점", "고요한 독서실 노원점", "달빛 독서실 목동점"), rows(R.id.TVItemCenterName));

        // no fix comes: the wait ends after 10 s and the sort goes back to newest first
        sort.setSelection(0);
        d.settle();
        sort.setSelection(1);
        d.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("잠시후 다시 시도해주세요", ShadowToast.getTextOfLatestToast());
        // After the timeout the sort is back at position 0 and the loading dialog is closed.
        assertEquals(0, sort.getSelectedItemPosition());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(d.app).denyPermissions(location);
        // Now the driver refuses the request, so choosing distance snaps the sort back to 0 and
        // the list keeps server order.
        d.grantPermissions = false;
        sort.setSelection(1);
        d.settle();
        assertEquals(0, sort.getSelectedItemPosition());
        assertEquals(CENTERS, rows(R.id.TVItemCenterName));
    }

    @Test
    public void typeButtonsAndPullReload() {
        List<String> reversed = new ArrayList<>(CENTERS);
        Collections.reverse(reversed);
        d.click(R.id.BtnMainCenterTypeReadingRoom);
        // The reading-room button lists the same six centers in reverse order; the study-cafe
        // button brings back the original order.
        assertEquals(reversed, rows(R.id.TVItemCenterName));
        d.click(R.id.BtnMainCenterTypeStudyCafe);
        assertEquals(CENTERS, rows(R.id.TVItemCenterName));

        d.click(R.id.imageButton);
        search("잠실");
        // the pull itself is the library's: its refresh listener is what a finished pull calls
        SwipeRefreshLayout layout = main.findViewById(R.id.swipeRefreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));    // the app reloads 1 s after the pull
        d.settle();
        // The reload drops the "잠실" filter and shows every center again.
        assertEquals(CENTERS, rows(R.id.TVItemCenterName));
    }

    @Test
    public void backClosesDrawerThenTwiceLeaves() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        d.click(R.id.IBtnMainMenuFrame);
        // Draws frames so the drawer finishes sliding open before it is checked.
        frames();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The first back closes the open drawer instead of leaving the screen.
        d.back();
        frames();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // The second back only shows the exit toast; the third finishes the activity, the driver
        // counts one exit, and no screen is left on top.
        d.back();
        assertEquals("뒤로가기 버튼을 한번 더 누르면 종료합니다.", ShadowToast.getTextOfLatestToast());
        d.back();
        assertTrue(main.isFinishing());
        assertEquals(1, d.exits);
        assertNull(d.top());
    }
}
