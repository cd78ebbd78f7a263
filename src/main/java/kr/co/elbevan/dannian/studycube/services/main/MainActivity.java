/*
 * Runs the app's main screen. It pages the center list in from the server, lets the user switch
 * center type, sort newest-first or nearest-first by device location, and search by name or
 * address, and opens other screens from buttons and a side drawer. On create, a chain of
 * CenterPageLoader tasks asks for five centers per pass. Once a page comes back empty, it copies
 * the shown list into mAllItems, which the search and both sorts rebuild from. mItems is the list
 * that both the adapter and item clicks index, so rebuilds repoint mListAdapter.mItems at it
 * before notifying. Member info, banner events and the unread notice badge are fetched alongside,
 * the smart-ticket badge is recounted on each resume, and one loading popup, closed through
 * myHandler, covers the wait for a location reading.
 */
package kr.co.elbevan.dannian.studycube.services.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.widget.PullRefreshLayout;
import com.google.android.gms.maps.model.LatLng;
import com.rd.PageIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kr.co.elbevan.dannian.studycube.R;
import kr.co.elbevan.dannian.studycube.SplashActivity;
import kr.co.elbevan.dannian.studycube.common.util.Utils;
import kr.co.elbevan.dannian.studycube.common.variable.Constants;
import kr.co.elbevan.dannian.studycube.connection.model.AlramListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.MainCenterListDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.MemberInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.NoticeNotReadCountDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.SeatUseInfoDataObject;
import kr.co.elbevan.dannian.studycube.connection.model.UseCenterListDataObject;
import kr.co.elbevan.dannian.studycube.connection.service.ConnectionService;
import kr.co.elbevan.dannian.studycube.connection.util.APIResponseCallBack;
import kr.co.elbevan.dannian.studycube.connection.util.L;
import kr.co.elbevan.dannian.studycube.popup.common.LoadingPopup;
import kr.co.elbevan.dannian.studycube.services.SmartTicket.SmartTicketActivity;
import kr.co.elbevan.dannian.studycube.services.center.main.CenterMainActivity;
import kr.co.elbevan.dannian.studycube.services.member.LoginActivity;
import kr.co.elbevan.dannian.studycube.services.menu.alram.AlramListActivity;
import kr.co.elbevan.dannian.studycube.services.menu.alram.MessageAlramListActivity;
import kr.co.elbevan.dannian.studycube.services.menu.member.MemberModifyActivity;
import kr.co.elbevan.dannian.studycube.services.menu.parent.ParentAlramActivity;
import kr.co.elbevan.dannian.studycube.services.menu.setting.SettingMainActivity;
import kr.co.elbevan.dannian.studycube.services.menu.use_list.UseListActivity;

/**
 * Screen state lives in fields that the click listeners, spinner listener, network callbacks and
 * handlers below all read and write, so the order in which those callbacks arrive decides what the
 * center list shows at a given moment.
 */
public class MainActivity extends AppCompatActivity {
    int MAX_VP_PAGE = 4;

    /**
     * Context
     */
    Context mContext = this;

    /**
     * ViewPager
     */
    ViewPager mVPMainEvent;
    /**
     * Page dots for the banner pager; onPageSelected moves the selected dot, and each banner
     * response resets the dot count to the number of events.
     */
    PageIndicatorView mVPIMainEvent;
    MainEventAdapter mAdapterMainEvent;
    /**
     * Backing data for MainEventAdapter. It starts empty, so the pager has zero pages until a
     * banner response replaces the whole list with packet.result_list.
     */
    ArrayList<AlramListDataObject.AlramListItemDataObject> mEventItems = new ArrayList<>();
    /**
     * Names of the centers the member has used, filled by the use-center list response.
     * onPostExecute matches mItems against it by exact center name to mark items "used", so a
     * center is marked only if its name had arrived before paging ended.
     */
    ArrayList<String> usedcentername = new ArrayList<>();

    /**
     * RecyclerView
     */
    public RecyclerView mRVCenterList;
    /**
     * Side drawer; the menu button opens it, and both the back key and logout close it first if it
     * is open.
     */
    private DrawerLayout drawerLayout;

    /**
     * Adapter
     */
    private MainCenterListAdapter mListAdapter;
    /**
     * The list the adapter shows and the one onItemClick indexes into. Several paths reassign or
     * refill it, and each then repoints mListAdapter.mItems at it; a change that skipped that step
     * would let click positions and rows disagree.
     */
    private ArrayList<MainCenterListItem> mItems = new ArrayList<>();
    /**
     * mAllItems is the full, unfiltered center list in server order, filled once paging finishes.
     */
    private ArrayList<MainCenterListItem> mAllItems = new ArrayList<>();
    /**
     * mNearItems is the nearest-first copy of mAllItems. It is built once and then re-sorted on each
     * later location fix.
     */
    private ArrayList<MainCenterListItem> mNearItems = new ArrayList<>();
    /**
     * mSearchItems is a scratch copy of mAllItems used only while searching.
     */
    private ArrayList<MainCenterListItem> mSearchItems = new ArrayList<>();


    /**
     * Button Attribute
     */
    private long Back_Key_Before_Time = 0;
    ImageButton mIBtnUseGuide;
    ImageButton mIBtnMoveTop;
    ImageButton mIBtnProfileEdit;
    ImageButton mSearchbtn;
    ImageButton mSearchcloBtn;
    /**
     * Sort choice: position 0 is newest-first, position 1 nearest-first. The listener tests the
     * item text, while the search-close and pull-refresh code test the position, so the two labels
     * must stay in this order.
     */
    Spinner sortcenterspinner;
    AdapterSpinner adapterSpinner;




    /**
     * Frame Attribute
     */

    FrameLayout mIBtnSmartTicketFrame;
    FrameLayout mIBtnAlramFrame;
    FrameLayout mIBtnMainMenuFrame;

    /**
     * TextView
     */

    TextView mTVBadgeNotice;
    TextView mTVMenuProfileMobile;  // 폰번호
    ImageView usedcenterimg;
    TextView usedcenternum;
    EditText mSearchText;
    TextView mPRANname;
    /**
     * Center type sent with each center-list request; set to study cafe in onCreate and changed
     * afterwards only by the two type buttons.
     */
    String mCenterType;
    Button mBtnCenterTypeStudyCafe;
    Button mBtnCenterTypeReadingRoom;
    /**
     * Last device position as "latitude,longitude", written by the location listener and split on
     * the comma by mHandler.
     */
    String mMyPos;
    /**
     * The string "null" means no search has run. setSearchData sets it to "nocenter" or "existcenter".
     */
    String mSearchState = "null";

    /**
     * centerPageNo is the next page number for the paged center load, starting at 1.
     */
    int centerPageNo = 1;
    /**
     * centerResultCount is the number of entries in the most recent page response. 0 ends the page
     * loop.
     */
    int centerResultCount;
    /**
     * Suppression flag for spinner changes made by code: while true, the next onItemSelected call
     * does nothing except set it back to false. Code that calls setSelection(0) itself sets it
     * first so that change does not rebuild the list.
     */
    boolean spinnernotuser = false;

    /**
     * NestedScrollView
     */
    NestedScrollView mNSVContent;

    /**
     * ImageView
     */
    ImageView mIVMenuProfileIcon;
    ImageView mIVUseGuideTouch;
    ImageView mIVMenuParentSetting;
    ImageView mIVUseListTouch;
    ImageView mIVAlramTouch;
    ImageView mIVParentTouch;
    ImageView mIVSettingTouch;

    /**
     * Request code for the location permission request; onRequestPermissionsResult acts only on
     * this code.
     */
    static final int LOCATE_PERMISSON = 1;
    /**
     * TextView Badge
     */
    TextView mTVBadgeSmartTicket;
    TextView mTVCenterTypeStudyCafe;
    TextView mTVCenterTypeReadingRoom;

    /**
     * for Seat Check or Locker Check
     */
    int mCountSeatUse;
    /**
     * Counters rebuilt by smartTicketBadge on each call: active seats, active lockers and their
     * sum, which is shown on the badge and passed to SmartTicketActivity.
     */
    int mCountSeatUseTotal;
    int mCountLockerUseTotal;
    int mCountSeatUsefinal;
    int mCountLockerUse;
    /**
     * isExist turns true when an active seat or locker is found; the badge shows when either flag
     * is true.
     */
    Boolean isExist;
    Boolean isExist2;

    PullRefreshLayout mPullRefresh;

    /**
     * Constraint Attribute
     */
    ConstraintLayout mCLUseList;
    ConstraintLayout mCLAlram;
    ConstraintLayout mCLParent;
    ConstraintLayout mCLSetting;


    /**
     * Handler
     */
    LoadingHandler myHandler = new LoadingHandler();
    /**
     * Receives one empty message per location reading. It is created anew each time the
     * nearest-first path starts with permission, and its handleMessage does the distance sort.
     */
    Handler mHandler;

    /**
     * 스마트 티켓
     */
    SeatUseInfoDataObject.SeatUseInfoItemDataObject mSeatUseInfo;

    /**
     * Filter Center Name
     */
    String filterText;


    /**
     * Center uid to phone number for each listed center, filled by setData and handed to
     * SmartTicketActivity. A repeated uid overwrites the earlier phone, and entries stay when the
     * list is reloaded.
     */
    HashMap<String, String> centerPhoneMap;

    /**
     * Any message closes the loading popup. The location timeout and the sort code send it an
     * empty message instead of calling hideLoadingPopup directly; it is created with the activity,
     * so it delivers on the main thread's looper.
     */
    class LoadingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingPopup();
        }
    }

    /**
     * The one loading popup, or null when none is showing. Its object identity also serves as a
     * token: the 10 second location timeout acts only if the popup it captured is still the
     * current one.
     */
    private LoadingPopup customProgressDialog = null;

    /**
     * Creates and shows a popup only when none exists, so a second call while one is up keeps the
     * existing popup and still needs only one hide.
     */
    public void showLoadingPopup(Context context) {

        if (customProgressDialog == null) {
            customProgressDialog = new LoadingPopup(context, "true");
            customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customProgressDialog.show();
        }
    }

    /**
     * Dismisses and drops the popup; nulling the field lets the next show build a new one and
     * makes a pending timeout see a value other than the one it captured.
     */
    public void hideLoadingPopup() {
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
            customProgressDialog = null;
        }
    }

    /**
     * Opens the center screen for the tapped row. position indexes mItems, which matches the rows
     * only while the adapter's list is mItems; the center uid and type go along as extras.
     */
    MainCenterListAdapter.ItemClick onItemClick = new MainCenterListAdapter.ItemClick() {
        @Override
        public void onClick(View view, int position) {
            Intent intent = new Intent(MainActivity.this, CenterMainActivity.class);
            MainCenterListItem selectItem = mItems.get(position);

            intent.putExtra(getString(R.string.res_intent_center_uid), selectItem.getCenterUid());
            intent.putExtra(getString(R.string.res_intent_center_type), selectItem.getCenterType());
            startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CODE_BACK);
        }
    };

    /**
     * One click listener for the buttons and drawer rows; it branches on the view id, and an id
     * that matches no branch, or a branch whose extra condition fails, does nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // 이용가이드
            if (v.getId() == R.id.IBtnMainUseGuide) {
                Intent intent = new Intent(MainActivity.this, UseGuideActivity.class);
                intent.putExtra(getString(R.string.res_intent_use_guide_tab_code), Constants.TAB_CODE_USE_GUIDE_SEAT);
                startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CODE_BACK);
            }

            // 스마트티켓 액티비티 로드
            else if (v.getId() == R.id.IBtnMainSmartTicketFrame) {
                Intent intent = new Intent(MainActivity.this, SmartTicketActivity.class);
                // mSeatUseInfo and mCountSeatUsefinal come from the last smartTicketBadge run;
                // before its responses arrive they are null and 0.
                intent.putExtra("Object", mSeatUseInfo);
                intent.putExtra("num", mCountSeatUsefinal);
                intent.putExtra("centerPhoneMap", centerPhoneMap);

                startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CODE_BACK);

            }

            // 알람
            else if (v.getId() == R.id.IBtnMainAlramFrame) {
                Intent intent = new Intent(MainActivity.this, AlramListActivity.class);
                startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CODE_BACK);

            }
            // 메뉴
            else if (v.getId() == R.id.IBtnMainMenuFrame) {
                // Opens the drawer from the start edge, the same edge the back key and logout
                // handling check.
                drawerLayout.openDrawer(Gravity.START);
            } else if (v.getId() == R.id.IBtnMenuProfileEdit) {
                Intent intent = new Intent(MainActivity.this, MemberModifyActivity.class);
                startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CODE_BACK);
            } else if (v.getId() == R.id.CLMenuUseList) {
                Intent intent = new Intent(MainActivity.this, UseListActivity.class);
                startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CODE_BACK);
            } else if (v.getId() == R.id.CLMenuAlram) {

                Intent intent = new Intent(MainActivity.this, MessageAlramListActivity.class);
                startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CODE_BACK);
            } else if (v.getId() == R.id.CLMenuParent && mMemberInfo != null) {
                Intent intent = new Intent(MainActivity.this, ParentAlramActivity.class);
                // Needs mMemberInfo, which stays null until the member-info response has arrived;
                // until then the entry does nothing.
                intent.putExtra(getString(R.string.res_intent_user_id), mMemberInfo.userid);
                startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CODE_BACK);
            } else if (v.getId() == R.id.CLMenuSetting) {
                Intent intent = new Intent(MainActivity.this, SettingMainActivity.class);
                startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CODE_BACK);
            } else if ((v.getId() == R.id.BtnMainCenterTypeStudyCafe) && (mCenterType != Constants.API_VALUE_CENTER_TYPE_STUDY_CAFE)) {
                mCenterType = Constants.API_VALUE_CENTER_TYPE_STUDY_CAFE;
                mBtnCenterTypeStudyCafe.setSelected(true);
                mBtnCenterTypeReadingRoom.setSelected(false);
                mTVCenterTypeStudyCafe.setTextColor(0xFF73A9CF);
                mTVCenterTypeReadingRoom.setTextColor(0xFFBECDD4);
                mItems.clear();
                ConnectionService.getInstance().CallAPICenterList(mContext, 100, 1, mCenterType, Constants.API_VALUE_ORDER_BY, new APIResponseCallBack() {
                    @Override
                    public void recivedCallBack(Object responseObject) {

                        setData((MainCenterListDataObject) responseObject, false, false);
                    }
                });
            } else if ((v.getId() == R.id.BtnMainCenterTypeReadingRoom) && (mCenterType != Constants.API_VALUE_CENTER_TYOE_READING_ROOM)) {
                mCenterType = Constants.API_VALUE_CENTER_TYOE_READING_ROOM;
                mBtnCenterTypeStudyCafe.setSelected(false);
                mBtnCenterTypeReadingRoom.setSelected(true);
                mTVCenterTypeStudyCafe.setTextColor(0xFFBECDD4);
                mTVCenterTypeReadingRoom.setTextColor(0xFFF28980);
                mItems.clear();
                ConnectionService.getInstance().CallAPICenterList(mContext, 100, 1, mCenterType, Constants.API_VALUE_ORDER_BY, new APIResponseCallBack() {
                    @Override
                    public void recivedCallBack(Object responseObject) {
                        setData((MainCenterListDataObject) responseObject, false, false);
                    }
                });
            } else if (v.getId() == R.id.IBtnMoveToTop) {
                mNSVContent.scrollTo(0, 0);
            } else if (v.getId() == R.id.imageButton) {
                usedcenternum.setVisibility(View.GONE);
                mPRANname.setVisibility(View.GONE);
                sortcenterspinner.setVisibility(View.GONE);
                usedcenterimg.setVisibility(View.GONE);
                mSearchText.setVisibility(View.VISIBLE);
                mSearchcloBtn.setVisibility(View.VISIBLE);
                mSearchbtn.setVisibility(View.GONE);

            } else if (v.getId() == R.id.imageButton2) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);

                usedcenternum.setVisibility(View.VISIBLE);
                mPRANname.setVisibility(View.VISIBLE);
                sortcenterspinner.setVisibility(View.VISIBLE);
                usedcenterimg.setVisibility(View.VISIBLE);
                mSearchText.setVisibility(View.GONE);
                mSearchcloBtn.setVisibility(View.GONE);
                mSearchbtn.setVisibility(View.VISIBLE);
                mSearchText.setText("");
                if (!mSearchState.equals("null")) {
                    // With nearest-first selected, the list goes back to mNearItems in distance
                    // order; only the other branch resets mSearchState to "null".
                    if (sortcenterspinner.getSelectedItemPosition() == 1) {
                        mItems.clear();
                        mItems.addAll(mNearItems);
                        mListAdapter.mItems = mItems;
                        mListAdapter.notifyDataSetChanged();

                    } else {
                        // Otherwise the full list in server order comes back from mAllItems, and
                        // the scroll view and guide section are redrawn.
                        mItems.clear();
                        mItems.addAll(mAllItems);
                        mListAdapter.mItems = mItems;
                        mListAdapter.notifyDataSetChanged();
                        NestedScrollView nsv = findViewById(R.id.SVMainContent);
                        ConstraintLayout cl = findViewById(R.id.CLMainGuide);
                        nsv.invalidate();
                        cl.invalidate();
                        mSearchState = "null";
                    }
                }
            }


        }
    };

    /**
     * locationManager 위치 값을 변화 되는 값들을 청취
     */


    private final LocationListener mLocationListener = new LocationListener() {
        // Each reading is turned into "latitude,longitude" and handed to mHandler. Updates are
        // requested from the main thread without a looper argument, so readings arrive on the main
        // looper; mHandler is assigned later in that same spinner callback, before any reading can
        // be delivered.
        @Override
        public void onLocationChanged(final Location location) {

            L.d("test", "onLocationChanged, location:" + location);
            double longitude = location.getLongitude(); //경도
            double latitude = location.getLatitude();   //위도
            double altitude = location.getAltitude();   //고도
            float accuracy = location.getAccuracy();    //정확도
            String provider = location.getProvider();   //위치제공자
            // postDelayed with a 0 delay runs the update after this callback returns, on the same
            // looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // For a reading at latitude 37.5 and longitude 127.0 this stores "37.5,127.0",
                    // which mHandler splits on the comma into two doubles.
                    mMyPos = latitude + "," + longitude;
                    L.e("현재 위치", mMyPos);
                    // One message per reading; the handler removes the listener after a sort has
                    // run, so readings stop after that point.
                    mHandler.sendEmptyMessage(0);
                }
            }, 0);
        }

        @Override
        public void onProviderDisabled(String provider) {
            L.d("test", "onProviderDisabled, provider:" + provider);

        }

        @Override
        public void onProviderEnabled(String provider) {
            L.d("test", "onProviderEnabled, provider:" + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            L.d("test", "onStatusChanged, provider:" + provider + ", status:" + status + " ,Bundle:" + extras);
        }
    };

    //Menu TouchListener

    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        // Shows the touch highlight of the pressed drawer row on ACTION_DOWN and hides all four
        // highlights on release or cancel. It returns false so the row's click listener still
        // receives the gesture.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:   // Pressed
                    if (v.getId() == R.id.CLMenuUseList) {
                        mIVUseListTouch.setVisibility(View.VISIBLE);
                    }
                    if (v.getId() == R.id.CLMenuAlram) {
                        mIVAlramTouch.setVisibility(View.VISIBLE);
                    }
                    if (v.getId() == R.id.CLMenuParent) {
                        mIVParentTouch.setVisibility(View.VISIBLE);
                    }
                    if (v.getId() == R.id.CLMenuSetting) {
                        mIVSettingTouch.setVisibility(View.VISIBLE);

                    }

                    break;
                // ACTION_UP has no break and falls through to the ACTION_CANCEL code.
                case MotionEvent.ACTION_UP: // Release

                case MotionEvent.ACTION_CANCEL: // Cancel
                    mIVUseListTouch.setVisibility(View.GONE);
                    mIVParentTouch.setVisibility(View.GONE);
                    mIVAlramTouch.setVisibility(View.GONE);
                    mIVSettingTouch.setVisibility(View.GONE);
                    break;
            }
            return false;
        }
    };


    /**
     * Member profile from the last member-info response, null until one arrives; the parent menu
     * entry reads its userid.
     */
    MemberInfoDataObject mMemberInfo = null;


    /**
     * Builds the screen: binds views and listeners, sets the default study cafe type and
     * newest-first sort, then starts the use-center request and the paged center loader. The
     * nearest-first sort does not start here; it waits for the user to pick it in the spinner.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; the platform throws if it is
        // called after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 타이틀바 없애기
        setContentView(R.layout.activity_main_drawer);
        // Writes null under the preference key named by R.string.selfee each time this screen is
        // created.
        Utils.setPreferenceString(mContext, getString(R.string.selfee), null);
        L.d("미취", "미취");


        // 상단 배너
        mVPMainEvent = (ViewPager) findViewById(R.id.VPMainEvent);
        // The adapter reads mEventItems, which is still empty here, so the pager starts with no
        // pages.
        mAdapterMainEvent = new MainEventAdapter(getSupportFragmentManager());
        mVPMainEvent.setAdapter(mAdapterMainEvent);

        mVPMainEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the dot indicator on the page the user swiped to.
                mVPIMainEvent.setSelection(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Local LocationManager for this method; only the removeUpdates call at its end uses it,
        // and the spinner listener fetches its own instance.
        LocationManager mLm = (LocationManager) getSystemService(LOCATION_SERVICE);

        mVPIMainEvent = findViewById(R.id.VPIMainEvent);
        mVPIMainEvent.setRadius(4);

        /**
         * RecyclerView
         */
        mRVCenterList = (RecyclerView) findViewById(R.id.RVMainCenterList);
        // Nested scrolling off and auto-measure on let the RecyclerView take its full height
        // inside the NestedScrollView, so the outer view scrolls the list together with the rest
        // of the page.
        mRVCenterList.setNestedScrollingEnabled(false);
        mRVCenterList.setHasFixedSize(false);
        mRVCenterList.setFocusable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        mRVCenterList.setLayoutManager(linearLayoutManager);
        // The adapter is built on the same mItems list object, so the list starts shared between
        // the field and the adapter.
        mListAdapter = new MainCenterListAdapter(this, mItems);
        mListAdapter.setItemClick(onItemClick);
        mRVCenterList.setAdapter(mListAdapter);
        usedcenterimg = findViewById(R.id.imageView47);
        usedcenternum = findViewById(R.id.usedcenternum);


        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        mIBtnUseGuide = (ImageButton) findViewById(R.id.IBtnMainUseGuide);
        mIBtnUseGuide.setOnClickListener(onClickListener);
        mIVUseGuideTouch = (ImageView) findViewById(R.id.IVUserGuideTouch);

        // For the theme resource "black", the used-center count is drawn in #ffa200.
        String apptheme = mContext.getString(R.string.app_theme);
        if (apptheme.equals("black")) {
            usedcenternum.setTextColor(Color.parseColor("#ffa200"));
        }

        // Same press highlight as the drawer rows, for the use-guide button: shown on ACTION_DOWN,
        // hidden on release or cancel, and false is returned so the click still fires.
        mIBtnUseGuide.setOnTouchListener(new View.OnTouchListener() {
                                             @Override
                                             public boolean onTouch(View v, MotionEvent event) {
                                                 switch (event.getAction()) {
                                                     case MotionEvent.ACTION_DOWN:   // Pressed
                                                         mIVUseGuideTouch.setVisibility(View.VISIBLE);
                                                         break;
                                                     case MotionEvent.ACTION_UP: // Release

                                                     case MotionEvent.ACTION_CANCEL: // Cancel
                                                         mIVUseGuideTouch.setVisibility(View.GONE);
                                                         break;
                                                 }
                                                 return false;
                                             }
                                         }
        );
        mIBtnSmartTicketFrame = (FrameLayout) findViewById(R.id.IBtnMainSmartTicketFrame);
        mIBtnSmartTicketFrame.setOnClickListener(onClickListener);

        mIBtnAlramFrame = (FrameLayout) findViewById(R.id.IBtnMainAlramFrame);
        mIBtnAlramFrame.setOnClickListener(onClickListener);
        mIBtnMainMenuFrame = (FrameLayout) findViewById(R.id.IBtnMainMenuFrame);
        mIBtnMainMenuFrame.setOnClickListener(onClickListener);

        mNSVContent = (NestedScrollView) findViewById(R.id.SVMainContent);
        // 스크롤 리스너 장착
        mNSVContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // At the top (scrollY 0) the move-to-top button is hidden; any other offset shows
                // it. The button is looked up a few lines later, which works because this listener
                // runs only on a later scroll.
                if (scrollY == 0) {
                    mIBtnMoveTop.setVisibility(View.GONE);
                } else {
                    mIBtnMoveTop.setVisibility(View.VISIBLE);
                }

            }
        });

        mIBtnMoveTop = (ImageButton) findViewById(R.id.IBtnMoveToTop);
        mIBtnMoveTop.setOnClickListener(onClickListener);

        mIVMenuProfileIcon = (ImageView) findViewById(R.id.IVMenuProfileIcon);
        mTVMenuProfileMobile = (TextView) findViewById(R.id.TVMenuProfileMobile);
        mIBtnProfileEdit = (ImageButton) findViewById(R.id.IBtnMenuProfileEdit);
        mIBtnProfileEdit.setOnClickListener(onClickListener);

        mIVMenuParentSetting = (ImageView) findViewById(R.id.IVMenuParentSetting);


        // Drawer rows get both the click listener, for navigation, and the touch listener, for the
        // press highlight.
        mCLUseList = (ConstraintLayout) findViewById(R.id.CLMenuUseList);
        mCLUseList.setOnClickListener(onClickListener);
        mCLUseList.setOnTouchListener(onTouchListener);


        mCLAlram = (ConstraintLayout) findViewById(R.id.CLMenuAlram);
        mCLAlram.setOnClickListener(onClickListener);
        mCLAlram.setOnTouchListener(onTouchListener);

        mCLParent = (ConstraintLayout) findViewById(R.id.CLMenuParent);
        mCLParent.setOnTouchListener(onTouchListener);
        mCLParent.setOnClickListener(onClickListener);

        mCLSetting = (ConstraintLayout) findViewById(R.id.CLMenuSetting);
        mCLSetting.setOnTouchListener(onTouchListener);
        mCLSetting.setOnClickListener(onClickListener);

        mIVUseListTouch = (ImageView) findViewById(R.id.IVMenuUseListTouch);
        mIVAlramTouch = (ImageView) findViewById(R.id.IVMenuAlramTouch);
        mIVParentTouch = (ImageView) findViewById(R.id.IVMenuParentTouch);
        mIVSettingTouch = (ImageView) findViewById(R.id.IVMenuSettingTouch);
        mTVBadgeNotice = (TextView) findViewById(R.id.TVNoticeBadge);
        mTVBadgeSmartTicket = (TextView) findViewById(R.id.TVSmartTicketBadge);

        // 성별 아이콘 set
        if (Utils.getPreferenceInt(this, getString(R.string.key_is_gender)) == Constants.GenIconStateWomen) {
            // Picks the drawer profile icon from the stored gender preference; onActivityResult
            // repeats this after a member edit.
            mIVMenuProfileIcon.setImageDrawable(getDrawable(R.drawable.ic_menu_woman));
        } else {
            mIVMenuProfileIcon.setImageDrawable(getDrawable(R.drawable.ic_menu_man));
        }

        // Default center type for the first paged load and for later single-request loads until a
        // type button changes it.
        mCenterType = Constants.API_VALUE_CENTER_TYPE_STUDY_CAFE;

        mBtnCenterTypeStudyCafe = (Button) findViewById(R.id.BtnMainCenterTypeStudyCafe);
        mBtnCenterTypeReadingRoom = (Button) findViewById(R.id.BtnMainCenterTypeReadingRoom);

        mTVCenterTypeStudyCafe = (TextView) findViewById(R.id.TVMainCenterTypeStudyCafe);
        mTVCenterTypeReadingRoom = (TextView) findViewById(R.id.TVMainCenterTypeReadingRoom);

        mBtnCenterTypeStudyCafe.setOnClickListener(onClickListener);
        mBtnCenterTypeReadingRoom.setOnClickListener(onClickListener);


        // Initial selected look for the study cafe type; the type buttons set the same two states
        // when switched.
        mBtnCenterTypeStudyCafe.setSelected(true);
        mBtnCenterTypeReadingRoom.setSelected(false);
        mTVCenterTypeStudyCafe.setTextColor(0xFFFFA200);
        mTVCenterTypeReadingRoom.setTextColor(0xFFBECDD4);
        // Created before the paged loader starts, since setData writes into it for each active
        // center.
        centerPhoneMap = new HashMap<>();
        L.d("TEST_Token", "token : " + Utils.getPreferenceString(this, getString(R.string.key_token)));

        /**
         * SearchButton Click
         */
        mSearchbtn = (ImageButton) findViewById(R.id.imageButton);
        // The search button opens the search field; the close button is wired further down.
        mSearchbtn.setOnClickListener(onClickListener);
        mPRANname = findViewById(R.id.textView11);
        mSearchText = (EditText) findViewById(R.id.editText);
        // Shows a search key on the keyboard; the editor-action listener below runs the search on
        // it.
        mSearchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        /**
         * Sort Spinner
         */


        ArrayList<String> adapdata = new ArrayList<>();

        // The labels are also the match keys in the spinner listener, so renaming one changes
        // which branch runs.
        adapdata.add("신규지점 순");
        adapdata.add("가까운 순");
        sortcenterspinner = (Spinner) findViewById(R.id.centersortspinner);
        adapterSpinner = new AdapterSpinner(MainActivity.this, adapdata);
        sortcenterspinner.setAdapter(adapterSpinner);


        // Puts the spinner on newest-first without animation before the listener is attached.
        sortcenterspinner.setSelection(0, false);
        sortcenterspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)

            {
                // A reset made by code leaves spinnernotuser true, and this call consumes it only
                // in the else branch below.
                if (!spinnernotuser) {
                    // Nearest-first: without location permission it asks for it and stops here;
                    // onRequestPermissionsResult re-enters this listener once access is granted.
                    if (parent.getItemAtPosition(position).equals("가까운 순")) {

                        // The request runs only when neither fine nor coarse access is granted;
                        // holding either one goes to the location path. Both branches below send
                        // the same request.
                        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                                    && ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATE_PERMISSON);
                            } else {

                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATE_PERMISSON);
                            }

                        } else {
                            // This instance is captured by the timeout and by mHandler, which both
                            // call removeUpdates on it.
                            LocationManager mLm = (LocationManager) getSystemService(LOCATION_SERVICE);
                            // Listens on the network provider and, with the precise permission,
                            // on GPS too, with updates at least 2000 ms and 1 m apart. The first
                            // fix from either one triggers the sort.
                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                mLm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 1, mLocationListener);
                            }
                            mLm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 1, mLocationListener);


                            // The popup covers the wait for the first reading; mHandler's paths
                            // and the timeout both close it through myHandler.
                            showLoadingPopup(mContext);
                            // 10초 안에 위치를 받지 못하면 기다림을 멈추고 신규지점 순으로 돌린다
                            final LoadingPopup waiting = customProgressDialog;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: a reading handled after 3 s closes the popup and
                                    // nulls customProgressDialog, so at 10 s the reference no
                                    // longer equals waiting and nothing happens. With no reading,
                                    // the same popup is still up at 10 s, so listening stops, the
                                    // popup closes and the spinner returns to newest-first.
                                    if (customProgressDialog == waiting) {
                                        mLm.removeUpdates(mLocationListener);
                                        Toast.makeText(mContext, "잠시후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
                                        myHandler.sendEmptyMessage(0);
                                        // The flag is set before setSelection so that a listener
                                        // call caused by this change skips the newest-first
                                        // rebuild.
                                        spinnernotuser = true;
                                        sortcenterspinner.setSelection(0);
                                    }
                                }
                            }, 10000);
                            // A new handler replaces the old one each time this path runs, and the
                            // location listener posts to whichever one the field holds.
                            mHandler = new Handler() {


                                // Runs once per location reading on the main looper and picks one
                                // of three branches by whether mNearItems and mAllItems are
                                // filled.
                                public void handleMessage(android.os.Message msg) {

                                    // The first pass builds mNearItems from mAllItems and fills in
                                    // coordinates. Later passes take the else branch and only
                                    // recompute distances, because every item then has a
                                    // "lat|long" value.
                                    if (mNearItems.size() == 0 && mAllItems.size() != 0) {
                                        mNearItems.clear();
                                        // ArrayList.clone is shallow. mNearItems, mAllItems and mItems
                                        // share the same item objects, so the setters below also
                                        // change the items seen through mAllItems.
                                        mNearItems = (ArrayList<MainCenterListItem>) mAllItems.clone();
                                        // mMyPos is "latitude,longitude", so index 0 is the
                                        // latitude and index 1 the longitude.
                                        String[] mypos = mMyPos.split(",");
                                        double mylat = Double.parseDouble(mypos[0]);
                                        double mylong = Double.parseDouble(mypos[1]);
                                        // The provider strings given to Location here are labels
                                        // only; just latitude and longitude feed distanceTo.
                                        Location myposition = new Location("point B");
                                        myposition.setLatitude(mylat);
                                        myposition.setLongitude(mylong);
                                        for (int j = 0; j < mNearItems.size(); j++) {

                                            double mcenterlat;
                                            double mcenterlong;
                                            // 저장된 좌표가 없거나 형식이 맞지 않으면 주소로 좌표를 구한다
                                            if (mNearItems.get(j).getcenterAddrPos() == null || mNearItems.get(j).getcenterAddrPos().equals("|") || mNearItems.get(j).getcenterAddrPos().contains(" ") || mNearItems.get(j).getcenterAddrPos().isEmpty()) {
                                                // Geocodes the second address field cut at its first
                                                // "(": for "Main Road 12 (North Block)" the lookup
                                                // text is "Main Road 12 ". The lookup is
                                                // synchronous, so the handler waits on each item
                                                // that needs it.
                                                String centerloc = mNearItems.get(j).getCenterAddr2().split("\\(")[0];
                                                LatLng centerLatLng = getLocationFromAddress(mContext, centerloc);
                                                // 주소로도 좌표를 못 구한 센터는 거리를 모르므로 맨 뒤에 둔다
                                                if (centerLatLng == null) {
                                                    mNearItems.get(j).setcenterAddrPos(null);
                                                    // String.valueOf gives "Infinity", which
                                                    // Double.parseDouble in the comparator reads back as
                                                    // positive infinity, so the item sorts after every
                                                    // finite distance.
                                                    mNearItems.get(j).setCenterpos(String.valueOf(Double.POSITIVE_INFINITY));
                                                    continue;
                                                }
                                                mcenterlat = centerLatLng.latitude;
                                                mcenterlong = centerLatLng.longitude;
                                            } else {
                                                L.d("dd", mNearItems.get(j).getcenterAddrPos());
                                                // A stored "37.51|127.02" splits into latitude 37.51
                                                // and longitude 127.02; the pipe is escaped because
                                                // split takes a regular expression.
                                                String[] centerLatLong = mNearItems.get(j).getcenterAddrPos().split("\\|");
                                                mcenterlat = Double.parseDouble(centerLatLong[0]);
                                                mcenterlong = Double.parseDouble(centerLatLong[1]);
                                            }
                                            Location centerpos = new Location("point A");
                                            centerpos.setLatitude(mcenterlat);
                                            centerpos.setLongitude(mcenterlong);
                                            // distanceTo returns metres as a float; it is stored
                                            // as text such as "1523.4" and parsed back in the
                                            // comparator.
                                            String distance = String.valueOf((double) centerpos.distanceTo(myposition));
                                            mNearItems.get(j).setCenterpos(distance);
                                            // Stores the coordinates back as "lat|long" so later
                                            // passes skip geocoding; because the items are shared,
                                            // this also changes the entries in mAllItems.
                                            mNearItems.get(j).setcenterAddrPos(mcenterlat + "|" + mcenterlong);


                                        }
                                        mItems.clear();
                                        // Ascending distance: 250.0 against 1200.0 gives -1, equal
                                        // values give 0, and Infinity against any finite value
                                        // gives 1. Each item got a distance from the loop above,
                                        // so each parse has a value.
                                        Comparator<MainCenterListItem> nearestFirst = new Comparator<MainCenterListItem>() {
                                            @Override
                                            public int compare(MainCenterListItem o1, MainCenterListItem o2) {

                                                double s1 = Double.parseDouble(o1.getCenterpos());
                                                double s2 = Double.parseDouble(o2.getCenterpos());

                                                return (s1 < s2) ? -1 : (s1 == s2) ? 0 : 1;
                                            }
                                        };
                                        // Collections.sort is stable, so centers at equal
                                        // distance, including all ungeocoded ones, keep their
                                        // mAllItems order.
                                        Collections.sort(mNearItems, nearestFirst);
                                        mItems.clear();
                                        mItems.addAll(mNearItems);
                                        mListAdapter.mItems = mItems;
                                        mListAdapter.notifyDataSetChanged();
                                        // Stops listening after this sort, so picking
                                        // nearest-first again requests fresh updates and builds a
                                        // new mHandler.
                                        mLm.removeUpdates(mLocationListener);
                                        // Closes the loading popup; the pending timeout then finds
                                        // customProgressDialog null and does nothing.
                                        myHandler.sendEmptyMessage(0);
                                    } else if (mNearItems.size() != 0) {


                                        // From the second pass on, each centerAddrPos is already
                                        // "lat|long", or null where geocoding found nothing.
                                        String[] mypos = mMyPos.split(",");
                                        double mylat = Double.parseDouble(mypos[0]);
                                        double mylong = Double.parseDouble(mypos[1]);


                                        Location myposition = new Location("point B");
                                        myposition.setLatitude(mylat);
                                        myposition.setLongitude(mylong);

                                        // Items without coordinates get infinity again and sort
                                        // last, as in the first pass.
                                        for (int k = 0; k < mNearItems.size(); k++) {
                                            if (mNearItems.get(k).getcenterAddrPos() == null) {
                                                mNearItems.get(k).setCenterpos(String.valueOf(Double.POSITIVE_INFINITY));
                                                continue;
                                            }
                                            String[] centerposition = mNearItems.get(k).getcenterAddrPos().split("\\|");
                                            double centerlat = Double.parseDouble(centerposition[0]);
                                            double centerlong = Double.parseDouble(centerposition[1]);
                                            Location centerpos = new Location("point A");
                                            centerpos.setLatitude(centerlat);
                                            centerpos.setLongitude(centerlong);
                                            // Metres from the new position; this is the only value
                                            // that changes for an item in this pass.
                                            double distance = centerpos.distanceTo(myposition);

                                            mNearItems.get(k).setCenterpos(String.valueOf(distance));
                                        }

                                        mItems.clear();
                                        Comparator<MainCenterListItem> nearestFirst = new Comparator<MainCenterListItem>() {
                                            @Override
                                            public int compare(MainCenterListItem o1, MainCenterListItem o2) {

                                                double s1 = Double.parseDouble(o1.getCenterpos());
                                                double s2 = Double.parseDouble(o2.getCenterpos());

                                                return (s1 < s2) ? -1 : (s1 == s2) ? 0 : 1;
                                            }
                                        };
                                        // Same stable ascending sort as the first pass, after
                                        // which mItems is refilled from the re-sorted list.
                                        Collections.sort(mNearItems, nearestFirst);
                                        mItems.clear();
                                        mItems.addAll(mNearItems);
                                        mListAdapter.mItems = mItems;

                                        // Listening stops, the list is redrawn and the popup is
                                        // closed, as at the end of the first pass.
                                        mLm.removeUpdates(mLocationListener);
                                        mListAdapter.notifyDataSetChanged();
                                        myHandler.sendEmptyMessage(0);

                                    } else {
                                        // Reached when mAllItems is still empty because paging has
                                        // not finished. The popup is closed without sorting.
                                        Toast.makeText(mContext, "잠시후 다시 시도해주세요", Toast.LENGTH_SHORT).show();

                                        // Location updates stay registered on this path, so a
                                        // later reading runs this handler again and sorts once
                                        // mAllItems is filled.
                                        myHandler.sendEmptyMessage(0);

                                    }

                                }
                            };
                        }


                    } else if (parent.getItemAtPosition(position).equals("신규지점 순")) {
                        // Rebuilds the list from a fresh shallow copy of mAllItems. The adapter is
                        // pointed at the new list so click positions stay in line with what is
                        // shown.
                        mItems.clear();
                        // Empties the list the adapter currently holds before mItems is pointed at
                        // a fresh copy.
                        mListAdapter.mItems.clear();
                        mItems = (ArrayList<MainCenterListItem>) mAllItems.clone();
                        // Nulls the distances left by the nearest-first sort. The items are
                        // shared, so this also clears them in mAllItems and mNearItems.
                        for (int i = 0; i < mItems.size(); i++) {
                            mItems.get(i).setCenterpos(null);
                        }
                        // From here mItems is the new copy, and the adapter and onItemClick both
                        // use it.
                        mListAdapter.mItems = mItems;
                        mListAdapter.notifyDataSetChanged();

                        NestedScrollView nsv = findViewById(R.id.SVMainContent);
                        ConstraintLayout cl = findViewById(R.id.CLMainGuide);

                        nsv.invalidate();
                        cl.invalidate();
                    }
                } else {
                    // A reset made by code lands here: the flag is cleared and the list is left as
                    // it is.
                    spinnernotuser = false;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });


        // Closes the search and restores the list through onClickListener.
        mSearchcloBtn = (ImageButton) findViewById(R.id.imageButton2);
        mSearchcloBtn.setOnClickListener(onClickListener);

        mPullRefresh = findViewById(R.id.swipeRefreshLayout);
        mPullRefresh.setRefreshStyle(0);
        // After a pull, waits 1000 ms, reloads the first 100 centers through loadData(false) and
        // stops the refresh spinner. If nearest-first was chosen, it sets the flag and returns the
        // spinner to newest-first so the listener leaves the freshly loaded list alone.
        mPullRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // loadData(false) clears mItems and fills it from one 100-center request;
                        // only mItems is refilled on this path.
                        loadData(false);
                        mPullRefresh.setRefreshing(false);
                        if (sortcenterspinner.getSelectedItemPosition() != 0) {
                            spinnernotuser = true;
                            sortcenterspinner.setSelection(0);

                        }
                    }
                }, 1000);
            }

        });


        // Keeps filterText equal to the field's text after each edit; the search itself runs only
        // on the keyboard action.
        mSearchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                filterText = mSearchText.getText().toString();

            }
        });

        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key runs a search. Empty text shows a hint toast instead, and
                // either way the keyboard is hidden and true is returned to consume the action;
                // other actions return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {


                    filterText = mSearchText.getText().toString();
                    if (filterText.length() > 0) {

                        loadSearchData();
                    } else {
                        Toast.makeText(mContext, "검색할 센터를 입력해주세요." + '\n' + "입력후 키보드의 검색버튼을 눌러주세요", Toast.LENGTH_SHORT).show();
                    }
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);

                    return true;


                }
                return false;

            }
        });


        // 서비스 권한 검사
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

        }

        // Asks for up to 100 used centers, page 1. The count goes to the header, and the names
        // feed usedcentername for marking list items when paging ends.
        ConnectionService.getInstance().CallAPIUseCenterList(mContext, 100, 1, new APIResponseCallBack() {
            @Override
            public void recivedCallBack(Object responseObject) {

                UseCenterListDataObject packet = (UseCenterListDataObject) responseObject;
                ArrayList<UseCenterListDataObject.UseCenterListItemDataObject> usedCenters = packet.result_list;
                String centerNum = String.valueOf(usedCenters.size());
                usedcenternum.setText(centerNum);
                for (int i = 0; i < usedCenters.size(); i++) {
                    String centerName = usedCenters.get(i).centerName;

                    usedcentername.add(centerName);
                }
            }
        });

        // The list must be empty before paging starts, because setData only appends.
        mItems.clear();

        // 센터 목록을 5개씩 받아오며, 더 받을 항목이 없을 때까지 반복 실행
        class CenterPageLoader extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            /**
             * Each pass requests one page of five centers plus member info, banner events and the
             * unread notice count, then blocks until the page reply arrives or 30 s pass.
             * onPostExecute then decides whether to start another pass; the member, banner and
             * notice requests repeat on each pass.
             */
            @Override
            protected String doInBackground(String... voids) {
                L.e("좌석연장터짐짐", mCenterType);
                // Counted down only by the center-list reply, so the wait below covers that reply
                // and none of the others.
                final CountDownLatch pageReply = new CountDownLatch(1);
                // Page size is 5 and the page number is centerPageNo. The number advances only
                // when a page has entries, so a pass after an empty page asks for the same page
                // again.
                ConnectionService.getInstance().CallAPICenterList(mContext, 5, centerPageNo, mCenterType, Constants.API_VALUE_ORDER_BY, new APIResponseCallBack() {
                    @Override
                    public void recivedCallBack(Object responseObject) {
                        MainCenterListDataObject packet = (MainCenterListDataObject) responseObject;


                        // centerResultCount is set before setData runs. This lets setData and
                        // onPostExecute tell an empty final page from a page with entries.
                        if (packet.result_list.size() != 0) {
                            // Example: page 1 returns five centers, so centerPageNo becomes 2 and
                            // centerResultCount 5, and the next pass asks for page 2. A page of
                            // three also counts as non-empty; only an empty page or a 30 s timeout
                            // ends the loop.
                            centerPageNo = centerPageNo + 1;
                            centerResultCount = packet.result_list.size();

                            // With isLoadDataMore true and a non-zero count, setData appends
                            // without redrawing and leaves the redraw to onPostExecute.
                            setData(packet, true, false);
                        } else {
                            centerResultCount = packet.result_list.size();

                        }
                        // Releases the wait in doInBackground whether the page had entries or not.
                        pageReply.countDown();
                    }
                });
                ConnectionService.getInstance().CallAPIMemberInfo(mContext, new APIResponseCallBack() {
                    @Override
                    public void recivedCallBack(Object responseObject) {
                        // Fills mMemberInfo, which also lets the parent menu entry open, then
                        // shows the user id in the drawer.
                        mMemberInfo = (MemberInfoDataObject) responseObject;
                        mTVMenuProfileMobile.setText(mMemberInfo.userid);
                        String pmobile = mMemberInfo.pmobileNo;
                        // 학부모 번호 설정 안되어있으면 미설정 drawable set
                        if (Utils.isStringEmpty(pmobile)) {
                            mIVMenuParentSetting.setImageDrawable(getDrawable(R.drawable.ic_menu_parent_not_setting));
                        }
                        // setting된 학부모 번호가 있으면 drawable set
                        else {
                            mIVMenuParentSetting.setImageDrawable(getDrawable(R.drawable.ic_menu_parent_setting));
                            // A parent number already stored is kept; the server value is stored
                            // only when the preference is empty.
                            if (Utils.isStringEmpty(Utils.getPreferenceString(mContext, getString(R.string.key_parent_mobile)))) {
                                Utils.setPreferenceString(mContext, getString(R.string.key_parent_mobile), pmobile);
                            }
                        }

                    }
                });


                ConnectionService.getInstance().CallAPIMainAlramList(mContext, new APIResponseCallBack() {
                    @Override
                    public void recivedCallBack(Object responseObject) {
                        AlramListDataObject packet = (AlramListDataObject) responseObject;

                        // Replaces the event list outright; the dot count follows its size and
                        // notifyDataSetChanged rebuilds the pager pages.
                        mEventItems = packet.result_list;
                        mVPIMainEvent.setCount(mEventItems.size());
                        mVPIMainEvent.setSelected(mVPMainEvent.getCurrentItem());
                        mAdapterMainEvent.notifyDataSetChanged();


                    }
                });
                ConnectionService.getInstance().CallAPINoticeNotReadCount(mContext, new APIResponseCallBack() {
                    @Override
                    public void recivedCallBack(Object responseObject) {
                        NoticeNotReadCountDataObject packet = (NoticeNotReadCountDataObject) responseObject;
                        // cnt is parsed as an integer: "0" hides the badge, "3" shows it with the
                        // text 3.
                        if (Integer.parseInt(packet.cnt) <= 0) {
                            mTVBadgeNotice.setVisibility(View.GONE);
                        } else {
                            mTVBadgeNotice.setVisibility(View.VISIBLE);
                            mTVBadgeNotice.setText(packet.cnt);
                        }

                    }
                });

                // Waits here, off the main thread, for this page's reply (it arrives on the main
                // looper), so onPostExecute sees its centerResultCount. No reply in 30 s ends the loop.
                try {
                    if (!pageReply.await(30, TimeUnit.SECONDS)) centerResultCount = 0;
                } catch (InterruptedException e) {
                    centerResultCount = 0;
                }
                return null;
            }

            /**
             * Runs on the main thread after each pass and reads the centerResultCount set by that
             * pass's reply.
             */
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The loop ends only when centerResultCount is 0, which the list callback stores for
                // an empty page. Any other value starts another pass for page centerPageNo.
                if (centerResultCount == 0) {
                    // Once paging is done, mItems is copied into mAllItems. The search, the
                    // newest-first reset and the nearest-first sort all rebuild from mAllItems, so
                    // it must hold the full unfiltered list in server order.
                    mAllItems.clear();
                    // Items whose names appear in usedcentername are marked "used" before the
                    // copy; addAll copies references, so the mark is seen through mAllItems as
                    // well.
                    if (usedcentername.size() != 0) {
                        for (int i = 0; i < mItems.size(); i++) {
                            if (usedcentername.contains(mItems.get(i).getCenterName())) {
                                mItems.get(i).setCenterUsed("used");
                            }
                        }
                    }
                    mAllItems.addAll(mItems);

                    // Final redraw of the whole paged list.
                    mListAdapter.mItems = mItems;
                    mListAdapter.notifyDataSetChanged();
                    NestedScrollView nsv2 = findViewById(R.id.SVMainContent);
                    ConstraintLayout cl2 = findViewById(R.id.CLMainGuide);
                    nsv2.invalidate();
                    cl2.invalidate();
                } else {
                    // A new task object is needed because an AsyncTask instance can be executed
                    // only once.
                    new CenterPageLoader().execute();


                }

            }
        }

        // Starts the first pass; the chain then continues from onPostExecute.
        new CenterPageLoader().execute();
        mLm.removeUpdates(mLocationListener);


        // When the app_name resource equals one particular name, the guide section is hidden;
        // other code still looks it up and invalidates it.
        if (getString(R.string.app_name).equals("라운지탐탐(Lounge TOMTOM)")) {
            ((ConstraintLayout) findViewById(R.id.CLMainGuide)).setVisibility(View.GONE);


        }

    }


    /**
     * Synchronous Geocoder lookup used by the nearest-first sort for centers without stored
     * coordinates; the caller treats null as an unknown position.
     */
    public LatLng getLocationFromAddress(Context context, String inputtedAddress) {

        Geocoder coder = new Geocoder(context);
        List<Address> address;
        LatLng resultLatLng = null;

        try {
            // Asks for up to 5 matches and uses only the first. No match or an IOException gives
            // null.
            address = coder.getFromLocationName(inputtedAddress, 5);
            if (address == null || address.isEmpty()) {
                return null;
            }

            // Only the first match is used even though up to five are requested.
            Address location = address.get(0);

            resultLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        } catch (IOException e) {
            e.printStackTrace();
        }


        return resultLatLng;

    }


    /**
     * Searches only once paging has filled mAllItems; before that it shows a try-later toast.
     */
    private void loadSearchData() {

        if (mAllItems.size() == 0) {
            Toast.makeText(mContext, "잠시후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
        } else {
            setSearchData();
        }
    }

    /**
     * Finishes the activities in this task's affinity and starts the splash screen again.
     */
    public void restartApp() {
        finishAffinity();

        Intent intent = new Intent(MainActivity.this, SplashActivity.class);
        startActivity(intent);
    }

    /**
     * Refreshes the screen data. With false, mItems is cleared and refilled from one request for
     * up to 100 centers of the current type; with true, as after a member edit, the list is kept.
     * Member info, banner events and the unread count are fetched in both cases.
     */
    private void loadData(boolean isAfterMemberModify) {
        L.e("좌석연장터짐짐", mCenterType);
        if (!isAfterMemberModify) {
            mItems.clear();
            // Page size 100, page 1; setData gets isRefresh true and redraws once the reply has
            // been appended.
            ConnectionService.getInstance().CallAPICenterList(mContext, 100, 1, mCenterType, Constants.API_VALUE_ORDER_BY, new APIResponseCallBack() {
                @Override
                public void recivedCallBack(Object responseObject) {
                    setData((MainCenterListDataObject) responseObject, false, true);
                }
            });
        }


        // Same member-info handling as in the paged loader: user id in the drawer and the
        // parent-setting icon.
        ConnectionService.getInstance().CallAPIMemberInfo(mContext, new APIResponseCallBack() {
            @Override
            public void recivedCallBack(Object responseObject) {
                mMemberInfo = (MemberInfoDataObject) responseObject;

                mTVMenuProfileMobile.setText(mMemberInfo.userid);
                String pmobile = mMemberInfo.pmobileNo;
                // 학부모 번호 설정 안되어있으면 미설정 drawable set
                if (Utils.isStringEmpty(pmobile)) {
                    mIVMenuParentSetting.setImageDrawable(getDrawable(R.drawable.ic_menu_parent_not_setting));
                }
                // setting된 학부모 번호가 있으면 drawable set
                else {
                    mIVMenuParentSetting.setImageDrawable(getDrawable(R.drawable.ic_menu_parent_setting));
                    if (Utils.isStringEmpty(Utils.getPreferenceString(mContext, getString(R.string.key_parent_mobile)))) {
                        Utils.setPreferenceString(mContext, getString(R.string.key_parent_mobile), pmobile);
                    }
                }

            }
        });


        // Same banner update as in the paged loader.
        ConnectionService.getInstance().CallAPIMainAlramList(mContext, new APIResponseCallBack() {
            @Override
            public void recivedCallBack(Object responseObject) {
                AlramListDataObject packet = (AlramListDataObject) responseObject;

                mEventItems = packet.result_list;
                mVPIMainEvent.setCount(mEventItems.size());
                mVPIMainEvent.setSelected(mVPMainEvent.getCurrentItem());
                mAdapterMainEvent.notifyDataSetChanged();


            }
        });


        // Same unread-notice badge update as in the paged loader.
        ConnectionService.getInstance().CallAPINoticeNotReadCount(mContext, new APIResponseCallBack() {
            @Override
            public void recivedCallBack(Object responseObject) {
                NoticeNotReadCountDataObject packet = (NoticeNotReadCountDataObject) responseObject;
                if (Integer.parseInt(packet.cnt) <= 0) {
                    mTVBadgeNotice.setVisibility(View.GONE);
                } else {
                    mTVBadgeNotice.setVisibility(View.VISIBLE);
                    mTVBadgeNotice.setText(packet.cnt);
                }

            }
        });


    }


    /**
     * Recounts active seats and lockers for the smart-ticket badge. The counters are reset first,
     * then the seat request runs and the locker request starts from inside its reply, so the sum
     * is formed after both lists are counted. Example: one active seat and two active lockers give
     * the badge text "3".
     */
    private void smartTicketBadge() {


        mSeatUseInfo = null;
        mCountSeatUse = 0;
        mCountSeatUseTotal = 0;
        mCountLockerUseTotal = 0;
        mCountSeatUsefinal = 0;
        mCountLockerUse = 0;
        isExist2 = false;
        isExist = false;

        ConnectionService.getInstance().CallAPISeatUseInfo(mContext, "", new APIResponseCallBack() {
            @Override
            public void recivedCallBack(Object responseObject) {
                SeatUseInfoDataObject packet = (SeatUseInfoDataObject) responseObject;

                if (packet.result_list.size() != 0) {
                    isExist = false;
                    for (SeatUseInfoDataObject.SeatUseInfoItemDataObject liBadge : packet.result_list) {

                        // Remaining minutes are parsed as an integer: "15" passes the test below,
                        // "-1" fails it and the item is skipped.
                        int iLeftTime = Integer.parseInt(liBadge.seatUseRemainMin);
                        // An active seat has code "01" and a remaining-minutes value of 0 or more;
                        // mSeatUseInfo takes the first such seat.
                        if ((liBadge.seatUseCd.equals("01")) && (iLeftTime >= 0)) {

                            isExist = true;
                            if (mCountSeatUse == 0) {
                                mSeatUseInfo = liBadge;
                            }

                            mCountSeatUse++;
                        }
                    }
                    mCountSeatUseTotal = mCountSeatUse;
                    L.e("로그한번 찍어보자 좌석", String.valueOf(mCountSeatUseTotal));
                } else {
                    isExist = false;
                }

                L.e("진짜", "뭔데-3");
                // Started inside the seat reply so that mCountSeatUseTotal is already set when the
                // sum below is formed.
                ConnectionService.getInstance().CallAPILockerUsingListforseat(mContext, "", "100", new APIResponseCallBack() {
                    @Override
                    public void recivedCallBack(Object responseObject) {

                        SeatUseInfoDataObject packet2 = (SeatUseInfoDataObject) responseObject;
                        if (packet2.result_list.size() != 0) {

                            isExist2 = false;
                            for (SeatUseInfoDataObject.SeatUseInfoItemDataObject liBadge : packet2.result_list) {
                                int iLeftTime = Integer.parseInt(liBadge.lockerUseRemainMin);

                                // An active locker follows the same rule as a seat, using the
                                // locker code and locker minutes.
                                if ((liBadge.lockerUseCd.equals("01")) && (iLeftTime >= 0)) {

                                    // A locker match sets isExist, the same flag a seat match
                                    // sets, which makes the badge check below true.
                                    isExist = true;
                                    // The first active locker replaces the seat item in
                                    // mSeatUseInfo, so when both exist SmartTicketActivity
                                    // receives the locker.
                                    if (mCountLockerUse == 0) {
                                        mSeatUseInfo = liBadge;
                                    }
                                    mCountLockerUse = mCountLockerUse + 1;
                                }
                            }
                            mCountLockerUseTotal = mCountLockerUse;
                            L.e("로그한번 찍어보자 사물함", String.valueOf(mCountLockerUseTotal));
                        } else {
                            isExist2 = false;
                        }

                        // 결과 뱃지 텍스트 셋
                        mCountSeatUsefinal = mCountLockerUseTotal + mCountSeatUseTotal;
                        L.e("로그한번 찍어보자 총합!", String.valueOf(mCountSeatUsefinal));
                        // With no active seat or locker the badge is hidden; otherwise it shows
                        // the combined count.
                        if (isExist || isExist2) {

                            mTVBadgeSmartTicket.setText("" + mCountSeatUsefinal);
                            mTVBadgeSmartTicket.setVisibility(View.VISIBLE);
                        } else {

                            mTVBadgeSmartTicket.setVisibility(View.GONE);


                        }
                    }
                });
            }
        });


    }


    /**
     * Converts one center-list reply into list items and appends them to mItems; callers clear
     * mItems beforehand when they want a fresh list. Only centers with status code "01" are kept,
     * and the two flags together with centerResultCount decide whether to redraw now.
     */
    private void setData(MainCenterListDataObject packet, Boolean isLoadDataMore, Boolean isRefresh) {
        MainCenterListItem item;
        String centerpos = "";
        for (MainCenterListDataObject.MainCenterListItemDataObject liCenter : packet.result_list) {
            // 상태코드 '01'인 항목만 표시
            if (liCenter.statusCd.equals("01")) {
                item = new MainCenterListItem(
                        liCenter.uid,
                        liCenter.centerName,
                        liCenter.centerType,
                        liCenter.centerPhone,
                        liCenter.centerHp,
                        liCenter.centerSi,
                        liCenter.centerAddr,
                        liCenter.centerAddrDetail,
                        liCenter.statusCd,
                        liCenter.centerIntro,
                        liCenter.centerIntroHtmlYn,
                        liCenter.centerImg2,
                        liCenter.centerpos,
                        liCenter.centerAddrPos,
                        centerpos
                );
                mItems.add(item);
                L.d("TEST", "center Uid : " + item.getCenterUid() + " && phone : " + item.getCenterPhone());
                // Records the phone for this uid each time the center is added.
                centerPhoneMap.put(item.getCenterUid(), item.getCenterPhone());
            }
        }

        // During paging centerResultCount is already non-zero when this runs, so no branch fires and
        // the list is refreshed by CenterPageLoader.onPostExecute instead. The three branches redraw the
        // list the same way.
        if (centerResultCount == 0 && isLoadDataMore) {
            mListAdapter.mItems = mItems;
            mListAdapter.notifyDataSetChanged();
            NestedScrollView nsv2 = findViewById(R.id.SVMainContent);
            ConstraintLayout cl2 = findViewById(R.id.CLMainGuide);
            nsv2.invalidate();
            cl2.invalidate();
        } else if (!isLoadDataMore && !isRefresh) {
            mListAdapter.mItems = mItems;
            mListAdapter.notifyDataSetChanged();
            NestedScrollView nsv = findViewById(R.id.SVMainContent);
            ConstraintLayout cl = findViewById(R.id.CLMainGuide);
            nsv.invalidate();
            cl.invalidate();
        } else if (!isLoadDataMore && isRefresh) {
            mListAdapter.mItems = mItems;
            mListAdapter.notifyDataSetChanged();
            NestedScrollView nsv = findViewById(R.id.SVMainContent);
            ConstraintLayout cl = findViewById(R.id.CLMainGuide);
            nsv.invalidate();
            cl.invalidate();
        }
    }


    //For Search Center

    private void setSearchData() {
        // Rebuilds mItems from mAllItems on each search, so a new search is never applied on top
        // of the previous result.
        mItems.clear();
        // A match is a case-sensitive name or address substring, or a name match after
        // upper-casing both sides. Items are copied in mAllItems order.
        for (int i = 0; i < mAllItems.size(); i++) {

            // Example: filterText "ab" matches the name "Lab Cafe" directly, and "AB" matches it
            // only through the upper-cased test; the address is compared only as typed.
            if (mAllItems.get(i).getCenterName().contains(filterText) || mAllItems.get(i).getCenterAddr2().contains(filterText)
                    || mAllItems.get(i).getCenterName().toUpperCase().contains(filterText.toUpperCase())) {
                // mSearchItems is refilled from mAllItems on every match, so index i points to the same
                // item in both lists.
                mSearchItems.clear();
                mSearchItems.addAll(mAllItems);
                // The added item is the same object that mAllItems holds at index i.
                mItems.add(mSearchItems.get(i));
            }

        }
        // With no match, the list shows a single placeholder item named "nosearchcenter" with
        // every other field empty. mSearchState records which case happened.
        if (mItems.size() == 0) {
            // Either outcome keeps the search field and close button showing and hides the header
            // label.
            mPRANname.setVisibility(View.GONE);
            mSearchText.setVisibility(View.VISIBLE);
            mSearchcloBtn.setVisibility(View.VISIBLE);

            // Clearing focus and toggling focusability drops the cursor from the field while it
            // stays tappable for the next search.
            mSearchText.clearFocus();
            mSearchText.setFocusable(false);

            mSearchText.setFocusableInTouchMode(true);
            mSearchText.setFocusable(true);
            mSearchState = "nocenter";

            // Placeholder row that the adapter receives in place of results.
            MainCenterListItem item = new MainCenterListItem(
                    "",
                    "nosearchcenter",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
            );
            mItems.add(item);
        } else {
            mSearchState = "existcenter";
            mPRANname.setVisibility(View.GONE);
            mSearchText.setVisibility(View.VISIBLE);
            mSearchcloBtn.setVisibility(View.VISIBLE);

            mSearchText.clearFocus();
            mSearchText.setFocusable(false);

            mSearchText.setFocusableInTouchMode(true);
            mSearchText.setFocusable(true);


        }


        // The adapter is repointed and redrawn whether results or the placeholder are shown.
        mListAdapter.mItems = mItems;
        mListAdapter.notifyDataSetChanged();
        NestedScrollView nsv = findViewById(R.id.SVMainContent);
        ConstraintLayout cl = findViewById(R.id.CLMainGuide);
        nsv.invalidate();
        cl.invalidate();
    }


    /**
     * Handles the result of a child screen opened by this one. Member edit and parent setting
     * refresh member data without reloading the list, logout clears the stored login and opens the
     * login screen, and other codes also refresh member data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Constants.ACTIVITY_RESULT_CODE_MEMBER_MODIFY_COMPLETE) {
            loadData(true);
            // Updates the drawer icon for a gender changed in the edit screen.
            if (Utils.getPreferenceInt(this, getString(R.string.key_is_gender)) == Constants.GenIconStateWomen) {
                mIVMenuProfileIcon.setImageDrawable(getDrawable(R.drawable.ic_menu_woman));
            } else {
                mIVMenuProfileIcon.setImageDrawable(getDrawable(R.drawable.ic_menu_man));
            }
        } else if (resultCode == Constants.ACTIVITY_RESULT_CODE_PARENT_SETTING) {
            loadData(true);
        } else if (resultCode == Constants.ACTIVITY_RESULT_CODE_LOGOUT) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            }

            // Marks the user as logged out and clears the stored auto-login values before opening
            // the login screen.
            Utils.setPreferenceString(this, getString(R.string.KEY_IS_LOGIN), "false");
            Utils.setPreferenceString(this, getString(R.string.KEY_IS_AUTOLOGIN), "false");
            Utils.setPreferenceString(this, getString(R.string.key_autologin_id), "");
            Utils.setPreferenceString(this, getString(R.string.key_autologin_at_fix), "");
            Utils.setPreferenceString(this, getString(R.string.key_autologin_at_mod), "");


            // Opens the login screen without a transition animation.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else {
            // Other results, including a cancelled child screen, refresh member info, banner and
            // unread count.
            loadData(true);
        }
    }

    /**
     * The back key closes an open drawer first. Otherwise a press shows a toast and records the
     * time, and a second press within 2000 ms exits. Example: presses 1.5 s apart exit, presses
     * 2.5 s apart show the toast again; Back_Key_Before_Time starts at 0, so the first press
     * always gets the toast.
     */
    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        long gapTime = curTime - Back_Key_Before_Time;

        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (gapTime < 2000) {

            finishAffinity();
            System.runFinalization();
            System.exit(0);
            moveTaskToBack(true); // 태스크를 백그라운드로 이동
            finishAndRemoveTask(); // 액티비티 종료 + 태스크 리스트에서 지우기
            android.os.Process.killProcess(android.os.Process.myPid()); // 앱 프로세스 종료
        } else {
            Toast.makeText(this, "뒤로가기 버튼을 한번 더 누르면 종료합니다.", Toast.LENGTH_SHORT).show();
            Back_Key_Before_Time = System.currentTimeMillis();
        }
    }

    /**
     * Handles the answer to the location request made by the spinner listener; grantResults[0] is
     * fine location, the first permission requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        if (LOCATE_PERMISSON == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Clears the suppression flag and runs the nearest-first entry. The spinner already
                // sits on it, so setSelection(1) would not fire the listener again.
                spinnernotuser = false;
                sortcenterspinner.getOnItemSelectedListener().onItemSelected(sortcenterspinner, sortcenterspinner.getSelectedView(), 1, 1);
            } else {

                // When the system will not show a rationale for one of the two permissions, as
                // after the user chose not to be asked again, a dialog offers to open this app's
                // settings page.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        || !ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
                    dialog.setTitle("알림");
                    dialog.setMessage("설정에서 위치 권한을 허용하고" + '\n' + "다시 시도해주세요!");
                    dialog.setPositiveButton("예", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        }
                    });
                    dialog.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {


                        }
                    });
                    dialog.create().show();


                }
                // On denial the spinner goes back to newest-first with the suppression flag set,
                // so the current list stays.
                spinnernotuser = true;
                sortcenterspinner.setSelection(0);
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 위치를 기다리는 중에 화면이 닫히면 위치 수신을 멈추고 로딩 팝업을 닫는다
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(mLocationListener);
        hideLoadingPopup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounts the smart-ticket badge each time the screen comes to the front, including on
        // return from a child screen.
        smartTicketBadge();
        L.d("onresume", "onresume실행!");
    }

    /**
     * Banner pager adapter with one MainEventFragment per entry in mEventItems; the state adapter
     * lets pages that are off screen release their fragments.
     */
    private class MainEventAdapter extends FragmentStatePagerAdapter {
        /**
         * Empty runnable used only as the lock object in notifyDataSetChanged.
         */
        private Runnable syncNoti = new Runnable() {

            @Override
            public void run() {

            }
        };

        public MainEventAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {    // position 위치의 Item 객체 반환
            L.d("Main", "");
            // position is below getCount, which is mEventItems.size(), so it indexes the current
            // event list.
            return MainEventFragment.create(mEventItems.get(position));
        }

        @Override
        public int getCount() {
            return mEventItems.size();
        }


        @Override
        public void notifyDataSetChanged() {
            // Notification calls are serialised on syncNoti.
            synchronized (syncNoti) {
                super.notifyDataSetChanged();
            }
        }

    }


}
