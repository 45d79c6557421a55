/*
 * Runs the older screens in Robolectric against the local HTTP server that StubServer starts and
 * resets once per class. The screens are built from their real intents and driven by clicks, typed
 * text and synthetic touches. Each test checks the toasts, the started intents and the result
 * codes, and sometimes reads the server back directly. Network replies arrive as main-looper
 * messages, so every check after a request waits through StubServer.await or the helpers that use
 * it. Server data is shared by all tests in the class, so writes from one test stay visible to the
 * others.
 */
package com.zalberia.ElevatorManagerWZ.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.AddOverHaulActivity;
import com.zalberia.ElevatorManagerWZ.AddSgProcessActivity;
import com.zalberia.ElevatorManagerWZ.MapActivity;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.PollingBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueStateBean;
import com.zalberia.ElevatorManagerWZ.content.SgProcessContentActivity;
import com.zalberia.ElevatorManagerWZ.entity.ElevatorInfo;
import com.zalberia.ElevatorManagerWZ.entity.SgContentInfo;
import com.zalberia.ElevatorManagerWZ.entity.UserInfo;
import com.zalberia.ElevatorManagerWZ.entity.sgjy.SGJYInfo;
import com.zalberia.ElevatorManagerWZ.examine_warning.MapPathActivity;
import com.zalberia.ElevatorManagerWZ.list.ElevatorInfoListActivity;
import com.zalberia.ElevatorManagerWZ.list.OverHaulListActivity;
import com.zalberia.ElevatorManagerWZ.login.MainActivity;
import com.zalberia.ElevatorManagerWZ.login.MainActivityNew;
import com.zalberia.ElevatorManagerWZ.login.UpdateElevatorInfo;
import com.zalberia.ElevatorManagerWZ.polling.PollingActivity;
import com.zalberia.ElevatorManagerWZ.rescue.RescueActivity;
import com.zalberia.ElevatorManagerWZ.shell.ShellJobsTest;
import com.zalberia.ElevatorManagerWZ.util.Constants;
import com.zalberia.ElevatorManagerWZ.webservice.LoginAsyncTask;
import com.zalberia.ElevatorManagerWZ.webservice.SGJYUpdateAsyncTask;
import com.zalberia.ElevatorManagerWZ.widget.WheelView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Locale;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older screens on ElevatorXxx.asmx, each run from its real start against the stand-in server; then their form checks. */
@RunWith(RobolectricTestRunner.class)
public class LegacyJobsTest {

    @BeforeClass
    public static void server() {
        // Data is reset only once for the class, not per test, so writes made by one test, such as
        // added log entries, stay for the next.
        StubServer.freshData();
    }

    /**
     * The screens read the user from the application object, so this must run before an activity
     * is built. No server call is made. The password is always 123456, which is the password the
     * login test shows the server accepts for jg01.
     */
    public static ElevatorApplication login(String username, int kind) {
        ElevatorApplication app = (ElevatorApplication) RuntimeEnvironment.getApplication();
        app.setUsername(username);
        app.setPassword("123456");
        app.setUserkind(kind);
        return app;
    }

    /**
     * If the condition never holds within the roughly 10 s limit, this returns whatever toast came
     * last, possibly one from an earlier step or null, and the caller's assertion then fails.
     */
    static String toastAfter(java.util.function.BooleanSupplier done) throws InterruptedException {
        StubServer.await(done);
        return ShadowToast.getTextOfLatestToast();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** 提交 (android:onClick="click"), the add form's last view */
    static View submit(Activity a) {
        // The submit button has no id, so it is reached through the layout: two levels above
        // report_phone, last child. Changing that nesting breaks this helper.
        ViewGroup form = (ViewGroup) a.findViewById(R.id.report_phone).getParent().getParent();
        return form.getChildAt(form.getChildCount() - 1);
    }

    static Intent next(Activity a) {
        // getNextStartedActivity consumes the intent it returns, so the next call gives the
        // following start or null; the tests use null to show that nothing was started.
        return shadowOf(a).getNextStartedActivity();
    }

    static String cls(Intent intent) {
        // Keeps only the simple class name, e.g. ".login.MainActivityNew" becomes
        // "MainActivityNew".
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The device's last fix, which LocationClient hands on. */
    static void fix(ElevatorApplication app, double latitude, double longitude) {
        // The permission is granted first so the app's location code may read the last known GPS
        // fix set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Presses the latest dialog's button. */
    static void press(int which) {
        // After the click, the main looper is idled so the handler's posted work, such as
        // dismissing the dialog or starting a request, runs before the next assertion. It throws
        // if no alert dialog has been shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ListView list(Activity a, int id) throws InterruptedException {
        ListView lv = (ListView) a.findViewById(id);
        // Waits until the adapter holds at least one row. If none arrives in time, the list is
        // returned anyway and the caller's count assertion fails.
        StubServer.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        return lv;
    }

    /** The finger pulls the list up past its end and lifts. */
    static void pullUp(Activity a, ListView lv) {
        View root = a.getWindow().getDecorView();
        // Two rounds of measure, layout and selection give the list its size and leave it scrolled
        // to its last row before the gesture starts.
        for (int i = 0; i < 2; i++) {
            // OR-ing the size with the EXACTLY mode bits forms the same spec as makeMeasureSpec
            // for sizes this small.
            root.measure(540 | View.MeasureSpec.EXACTLY, 960 | View.MeasureSpec.EXACTLY);
            root.layout(0, 0, 540, 960);
            lv.setSelection(lv.getCount() - 1);
        }
        // Events go to the list's parent container, which handles the pull gesture, not to the
        // ListView itself.
        View pull = (View) lv.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at 600, moves to 450 and 200, then up at 200: a 400 px upward pull, all with one
        // timestamp.
        int[] ys = {600, 450, 200, 200};
        for (int i = 0; i < ys.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : i < 3 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 200, ys[i], 0));
        }
    }

    @Test
    public void soapLoginOpensMainActivityNewWithTheUserOrSaysWrong() throws Exception {
        // A plain Activity is enough as host, since the task only needs a context to start the
        // next screen and show a toast.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginAsyncTask(a, null).execute("jg01", "123456");
        StubServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = next(a);
        assertEquals("MainActivityNew", cls(intent));
        UserInfo user = (UserInfo) intent.getSerializableExtra("UserInfo");
        assertEquals("钱监管", user.getRealname());

        new LoginAsyncTask(a, null).execute("jg01", "654321");
        assertEquals("用户名或密码错误", toastAfter(() -> ShadowToast.getTextOfLatestToast() != null));
        // A rejected login shows the toast and starts no activity.
        assertNull(next(a));
    }

    @Test
    public void mainActivityNewShowsTheNewestRescueForKind1AndItsPanelsOpenTheirScreens() throws Exception {
        login("jg01", 1);
        Activity a = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // "救援情况：" alone is 5 characters, so a longer text means the server's rescue data has been
        // appended.
        StubServer.await(() -> text(a, R.id.rescueTypeTV).length() > 5);
        // For user kind 1 the patrol panel is hidden and the rescue panel shows.
        assertEquals(View.GONE, a.findViewById(R.id.mainLayout1Polling).getVisibility());
        assertEquals("救援情况：电梯停运", text(a, R.id.rescueTypeTV));
        assertEquals("事故地址：瓯海区花园路3号", text(a, R.id.rescueAddressTV));

        click(a, R.id.mainLayout1Detail);
        Intent detail = next(a);
        CheckedElevatorBean bean = (CheckedElevatorBean) detail.getSerializableExtra(RescueActivity.NEWEST_RESCUE_EVENT_CHECKED);
        assertEquals("SG0002", bean.getSgno());
        assertEquals("120.653400,28.013200", bean.getDestination());
        RescueStateBean state = (RescueStateBean) detail.getSerializableExtra(RescueActivity.NEWEST__RESCUE_EVENT_SHOW);
        assertEquals("13900000002", state.getPhone());
        click(a, R.id.mainLayout1);
        // The plain panel opens the rescue screen without the newest-event extra that the detail
        // panel passes.
        assertNull(next(a).getSerializableExtra(RescueActivity.NEWEST__RESCUE_EVENT_SHOW));
    }

    @Test
    public void mainActivityNewShowsTheNewestPatrolForKind3() throws Exception {
        login("xc01", 3);
        Activity a = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // "巡查人员：" is 5 characters, so this waits for the patrol data to follow it.
        StubServer.await(() -> text(a, R.id.pollingNameTV).length() > 5);
        assertEquals(View.GONE, a.findViewById(R.id.mainLayout1).getVisibility());
        assertEquals("巡查人员：陈立", text(a, R.id.pollingNameTV));
        assertEquals("巡查地址：瓯江商厦1楼", text(a, R.id.pollingAddressTV));
        click(a, R.id.mainLayout1PollingDetail);
        Intent intent = next(a);
        assertEquals("2", ((PollingBean) intent.getSerializableExtra(PollingActivity.NEWEST__POLLING_SHOW)).getId());
        assertEquals("xc01", ((CheckedElevatorBean) intent.getSerializableExtra(PollingActivity.NEWEST_POLLING_CHECKED)).getUsername());
    }

    /** 回到首页时检查更新: 签名与本应用不同的包下载了也不安装 */
    @Test
    public void mainActivityNewDoesNotInstallAnUpdateSignedByAnother() throws Exception {
        login("jg01", 1);
        ActivityController<MainActivityNew> c = Robolectric.buildActivity(MainActivityNew.class).setup();
        File apk = new File(c.get().getFilesDir(), "update.apk");
        String app = c.get().getPackageName();
        try {
            ShellJobsTest.publish(15);
            ShellJobsTest.signers(new Signature("0a01"), app, new Signature("0b02"));
            // Pausing and resuming counts as returning to the home screen, which runs the update
            // check.
            c.pause().resume();
            ShellJobsTest.awaitDownloaded(apk);
            // After the file is downloaded, no activity may be started, so no installer is opened
            // for a package whose signer differs.
            assertNull(next(c.get()));
        } finally {
            // Restores the published value in finally so other tests see it even if this one
            // fails.
            ShellJobsTest.publish(14);
        }
    }

    @Test
    public void mainActivityShowsTheUserTilesAndChangesThePassword() throws Exception {
        login("xc01", 3);
        UserInfo user = new UserInfo();
        user.setName("xc01");
        user.setRealname("吴巡查");
        user.setPassword("123456");
        // MainActivity takes the user from the intent extra, not from the application.
        Activity a = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("UserInfo", user)).setup().get();
        assertEquals("吴巡查", text(a, R.id.tv_login_name));

        click(a, R.id.sg_info);
        CheckedElevatorBean bean = (CheckedElevatorBean) next(a).getSerializableExtra(RescueActivity.NEWEST_RESCUE_EVENT_CHECKED);
        assertEquals("xc01", bean.getUsername());
        click(a, R.id.over_haul);
        assertEquals("OverHaulListActivity", cls(next(a)));
        click(a, R.id.elevator_location);
        assertEquals("ElevatorInfoListActivity", cls(next(a)));

        click(a, R.id.tv_login_name);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        ((EditText) content.findViewById(R.id.et_password)).setText("111111");
        content.findViewById(R.id.pop_ok).performClick();
        // The assertion runs without waiting, so the wrong original password is caught without a
        // network reply.
        assertEquals("原始密码错误", ShadowToast.getTextOfLatestToast());
        // 改成同一个密码：替身服务器上的用户保持原样
        ((EditText) content.findViewById(R.id.et_password)).setText("123456");
        ((EditText) content.findViewById(R.id.et_new_password)).setText("123456");
        content.findViewById(R.id.pop_ok).performClick();
        // The condition waits for this exact text because an earlier toast already exists.
        assertEquals("修改密码成功", toastAfter(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(pop.isShowing());
    }

    @Test
    public void elevatorListPagesAndARowOpensTheElevatorLocationScreen() throws Exception {
        login("wb01", 2);
        Activity a = Robolectric.buildActivity(ElevatorInfoListActivity.class).setup().get();
        ListView lv = list(a, R.id.list_view);
        // All 4 rows fit in one page, so pulling up at the end shows the end-of-list toast.
        assertEquals(4, lv.getCount());
        pullUp(a, lv);
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
        // Position 2 is the third row, elevator 1003; the position is also passed on as an extra.
        lv.performItemClick(null, 2, 2);
        Intent intent = next(a);
        assertEquals("UpdateElevatorInfo", cls(intent));
        assertEquals("1003", ((ElevatorInfo) intent.getSerializableExtra("ElevatorInfo")).getSid());
        assertEquals(2, intent.getIntExtra("position", -1));
    }

    @Test
    public void updateElevatorInfoTakesThePositionAndTheMapPointAndSendsTheNumber() throws Exception {
        // The fix is latitude 28.0218 and longitude 120.6705; the screen shows
        // "longitude,latitude", i.e. "120.6705,28.0218".
        fix(login("wb01", 2), 28.0218, 120.6705);
        Activity list = Robolectric.buildActivity(ElevatorInfoListActivity.class).setup().get();
        list(list, R.id.list_view).performItemClick(null, 2, 2);
        Activity a = Robolectric.buildActivity(UpdateElevatorInfo.class, next(list)).setup().get();
        StubServer.await(() -> text(a, R.id.et_elevator_jwd).length() > 0);
        assertEquals("瓯江商厦", text(a, R.id.et_elevator_use_unit));
        assertEquals("120.6705,28.0218", text(a, R.id.et_elevator_jwd));

        type(a, R.id.et_elevator_num, "100003");
        click(a, R.id.btn_map);
        Intent toMap = next(a);
        CheckedElevatorBean bean = (CheckedElevatorBean) toMap.getSerializableExtra(MapActivity.LOCATION_ELEVATOR);
        assertEquals("1003", bean.getSid());
        Activity map = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
        assertEquals("100003", text(map, R.id.deviceNumET));
        ((EditText) map.findViewById(R.id.longitudeET)).setText("120.6705,28.0218");
        click(map, R.id.btn_ok);
        StubServer.await(map::isFinishing);
        // The map's result intent is delivered by hand, with 10 as the result code.
        shadowOf(a).receiveResult(toMap, 10, shadowOf(map).getResultIntent());
        assertEquals("120.6705,28.0218", text(a, R.id.et_elevator_jwd));

        // 100001 belongs to another elevator, so the server refuses it. The wait is on the
        // progress dialog closing, since a toast from an earlier step may already exist.
        type(a, R.id.et_elevator_num, "100001");
        click(a, R.id.btn_doing);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("修改失败，电梯编号重复", toastAfter(() -> !ShadowDialog.getLatestDialog().isShowing()));
        type(a, R.id.et_elevator_num, "100003");
        click(a, R.id.btn_doing);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("修改成功", toastAfter(a::isFinishing));
        // A successful save finishes the screen with result code 10.
        assertEquals(10, shadowOf(a).getResultCode());
    }

    @Test
    public void overHaulListShowsAccidentsAndTheirRecordsAndOpensTheirScreens() throws Exception {
        login("wb01", 2);
        Activity a = Robolectric.buildActivity(OverHaulListActivity.class).setup().get();
        ListView lv = list(a, R.id.list_view);
        assertEquals(4, lv.getCount());
        pullUp(a, lv);
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
        lv.performItemClick(null, 1, 1);
        // Clicking row 1 fetches that accident's records; the dialog lists the one record found.
        StubServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, dialog.getListView().getAdapter().getCount());
        press(DialogInterface.BUTTON_NEUTRAL);
        Intent intent = next(a);
        assertEquals("SgProcessContentActivity", cls(intent));
        assertEquals("SG0003", intent.getStringExtra("sgno"));
        assertEquals("100004", intent.getStringExtra("sgElevatorNo"));
        // The accident's status passes through as an empty string.
        assertEquals("", intent.getStringExtra("sgzt"));
        assertEquals("120.671200,28.022500", ((SGJYInfo) intent.getSerializableExtra("SGJYInfo")).getJWD());
        lv.performItemClick(null, 1, 1);
        // A second click must show a new dialog, so the wait compares against the previous one.
        StubServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        press(DialogInterface.BUTTON_POSITIVE);
        intent = next(a);
        assertEquals("AddOverHaulActivity", cls(intent));
        assertEquals(1, intent.getIntExtra("position", -1));
    }

    /** The device's geocoder: every fix has this address. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, "瓯江商厦1楼");
            return Collections.singletonList(address);
        }
    }

    /**
     * Only number, status and position string are set; all other fields keep the defaults of a new
     * SGJYInfo.
     */
    static SGJYInfo accident(String sgno, String sgzt, String jwd) {
        SGJYInfo info = new SGJYInfo();
        info.setSGNo(sgno);
        info.setSGZT(sgzt);
        info.setJWD(jwd);
        return info;
    }

    @Test
    @Config(shadows = AddressGeocoder.class)
    public void addOverHaulFillsTheWheelsAndThePositionAndSendsTheRecord() throws Exception {
        ElevatorApplication app = login("wb01", 2);
        // The repair worker's name shown in over_wxry comes from this application data.
        app.setData("王建国", "13800000011");
        fix(app, 28.0218, 120.6705);
        Intent intent = new Intent().putExtra("SGJYInfo", accident("SG0100", "10", "120.670500,28.021800")).putExtra("position", 0);
        Activity a = Robolectric.buildActivity(AddOverHaulActivity.class, intent).setup().get();
        // The fault location field is filled from the geocoder's address, which is what the wait
        // watches for.
        StubServer.await(() -> text(a, R.id.over_gzwz).length() > 0);
        assertEquals("SG0100", text(a, R.id.over_sg_no));
        assertEquals("王建国", text(a, R.id.over_wxry));
        assertEquals("瓯江商厦1楼", text(a, R.id.over_gzwz));

        // 手指点一下原因框 (按下, 抬起): 只开一个选择窗
        Set<PopupWindow> shown = new HashSet<>();
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            a.findViewById(R.id.over_gzyynr).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
            shadowOf(Looper.getMainLooper()).idle();
            shown.add(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        }
        // getLatestPopupWindow gives null before any popup opens. After removing null, one element
        // means the down and up pair opened exactly one popup.
        shown.remove(null);
        assertEquals(1, shown.size());
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelView city = (WheelView) wheels.findViewById(R.id.city);
        // 第一个轮子停在第三类（电气控制系统），第二个轮子拿到它的原因后转到第二项
        StubServer.await(() -> {
            // Calling this again on each poll is harmless: once the wheel is on item 1,
            // changeCurrentItem sees the same index and returns without notifying anyone.
            city.setCurrentItem(1);
            return text(a, R.id.over_gzyynr).length() > 0;
        });
        assertEquals("限位开关故障", text(a, R.id.over_gzyynr));

        type(a, R.id.over_wxgchq, "更换限位开关");
        type(a, R.id.over_jdjl, "正常");
        type(a, R.id.over_bz, "无");
        type(a, R.id.over_jyr, "郑华");
        click(a, R.id.btn_doing);
        // Success is shown by the toast and by the activity finishing with result code 10.
        assertEquals("添加成功", toastAfter(a::isFinishing));
        assertEquals(10, shadowOf(a).getResultCode());
    }

    @Test
    public void sgProcessPagesTwentyAtATimeAndAddsAProcessEntry() throws Exception {
        // Empty worker data, so the reporter fields start from the screen's own stored values.
        login("wb01", 2).setData("", "");
        Intent intent = new Intent().putExtra("sgno", "SG0100").putExtra("sgclr", "陈立").putExtra("sgElevatorNo", "100003")
                .putExtra("sgzt", "").putExtra("SGJYInfo", accident("SG0100", "10", "120.670500,28.021800")).putExtra("position", 0);
        // 第一页到来之前就上拉: 两页都来, 不崩溃
        Activity early = Robolectric.buildActivity(SgProcessContentActivity.class, intent).setup().get();
        // Pulling up before the first page arrives must not crash, and both pages still load,
        // giving more than 20 rows.
        pullUp(early, (ListView) early.findViewById(R.id.sg_content_listview));
        StubServer.await(() -> ((ListView) early.findViewById(R.id.sg_content_listview)).getCount() > 20);
        assertTrue(((ListView) early.findViewById(R.id.sg_content_listview)).getCount() > 20);

        Activity a = Robolectric.buildActivity(SgProcessContentActivity.class, intent).setup().get();
        ListView lv = list(a, R.id.sg_content_listview);
        // A page holds 20 rows; row 20, the first of page two, continues the order with item 21.
        assertEquals(20, lv.getCount());
        assertEquals("检查扶梯第1项", ((SgContentInfo) lv.getItemAtPosition(0)).getSgyy());
        pullUp(a, lv);
        StubServer.await(() -> lv.getCount() > 20);
        assertEquals("检查扶梯第21项", ((SgContentInfo) lv.getItemAtPosition(20)).getSgyy());
        pullUp(a, lv);
        // After the second page, a further pull finds no more rows.
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());

        click(a, R.id.btn_doing);
        Activity add = Robolectric.buildActivity(AddSgProcessActivity.class, next(a)).setup().get();
        assertEquals("添加事故过程", text(add, R.id.tv_title_info));
        click(add, R.id.btn_doing);
        // The add screen's top button opens the map path with the accident's position string from
        // SGJYInfo.
        assertEquals("120.670500,28.021800", next(add).getStringExtra(MapPathActivity.TAG));
        type(add, R.id.et_sg_yy, "更换梳齿板");
        type(add, R.id.report_man, "陈立");
        type(add, R.id.report_phone, "13800000012");
        submit(add).performClick();
        StubServer.await(add::isFinishing);
        assertEquals(10, shadowOf(add).getResultCode());
        Activity again = Robolectric.buildActivity(AddSgProcessActivity.class, intent).setup().get();
        // A new add screen prefills the phone from the last submit.
        assertEquals("13800000012", text(again, R.id.report_phone));
        // The query is percent-encoded, so %3D is "=" and %27 is a quote: SGNo='SG0100'.
        assertTrue(read("/GetListShow?Table=SGJYLOG&Filedname=id&SqlWhere=SGNo%3D%27SG0100%27").contains("更换梳齿板"));
    }

    static String read(String path) throws Exception {
        // The "\A" delimiter makes the Scanner return the whole body as one token; an empty body
        // throws NoSuchElementException.
        try (InputStream in = new URL(Constants.IP_ADDRESS + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void sgjyUpdateTaskSendsTheLogEntryAndClosesItsDialog() throws Exception {
        login("wb01", 2);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SGJYUpdateAsyncTask task = new SGJYUpdateAsyncTask(a, null);
        task.execute("SGLOGAdd", "SG0100", "陈立", "13800000012", "10", "扶梯已停用");
        // The task shows its progress dialog as soon as it starts executing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        StubServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // get() blocks until the task's result is ready: 0 when the server stores the entry, -1
        // when it refuses it.
        assertEquals(0, (int) task.get());
        assertTrue(read("/GetListShow?Table=SGJYLOG&Filedname=id&SqlWhere=SGNo%3D%27SG0100%27").contains("扶梯已停用"));
        // 服务器拒绝 (没有这个事故): 结果不是成功, 对话框也关上
        task = new SGJYUpdateAsyncTask(a, null);
        assertEquals(-1, (int) task.execute("SGLOGAdd", "SG9999", "陈立", "13800000012", "10", "扶梯已停用").get());
        StubServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // 表单检查：缺什么就不发送

    @Test
    public void addOverHaulNamesTheFirstEmptyOfItsEightFields() {
        login("wb01", 2);
        Intent intent = new Intent().putExtra("SGJYInfo", accident("SG0100", "10", "")).putExtra("position", 0);
        Activity a = Robolectric.buildActivity(AddOverHaulActivity.class, intent).setup().get();
        // 检查的顺序即 R.array.add_wx_error 的顺序
        int[] fields = {R.id.over_sg_no, R.id.over_gzwz, R.id.over_wxry, R.id.over_gzyynr,
                R.id.over_jdjl, R.id.over_jyr, R.id.over_bz, R.id.over_wxgchq};
        String[] messages = a.getResources().getStringArray(R.array.add_wx_error);
        for (int id : fields) {
            // All eight fields are cleared first. Each pass then expects the message for the first
            // empty field and fills that field, so the messages must come in array order.
            type(a, id, "");
        }
        for (int i = 0; i < fields.length; i++) {
            click(a, R.id.btn_doing);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            type(a, fields[i], "x");
        }
    }

    @Test
    public void addSgProcessPresetsTheStatusAndNeedsReporterPhoneAndReason() {
        login("wb01", 2);
        Intent intent = new Intent().putExtra("SGJYInfo", accident("SG0001", "1", "")).putExtra("position", 0);
        Activity a = Robolectric.buildActivity(AddSgProcessActivity.class, intent).setup().get();
        // Status "1" presets the status button and the reason text; status "10" hides the status
        // button.
        assertEquals("等待救援", text(a, R.id.btn_sg_zt));
        assertEquals("已接警，等待救援", text(a, R.id.et_sg_yy));
        View submit = submit(a);
        type(a, R.id.report_man, "");
        type(a, R.id.report_phone, "");
        submit.performClick();
        assertEquals("请输入报警人", ShadowToast.getTextOfLatestToast());
        type(a, R.id.report_man, "陈立");
        submit.performClick();
        assertEquals("请输入报警电话", ShadowToast.getTextOfLatestToast());
        type(a, R.id.report_phone, "13800000012");
        // A reason of a single space is treated as empty.
        type(a, R.id.et_sg_yy, " ");
        submit.performClick();
        assertEquals("请输入事故原因", ShadowToast.getTextOfLatestToast());

        intent.putExtra("SGJYInfo", accident("SG0001", "10", ""));
        Activity other = Robolectric.buildActivity(AddSgProcessActivity.class, intent).setup().get();
        assertEquals(View.GONE, other.findViewById(R.id.btn_sg_zt).getVisibility());
    }

    @Test
    public void updateElevatorInfoNeedsTheNumber() {
        login("wb01", 2);
        ElevatorInfo info = new ElevatorInfo();
        info.setSid("1003");
        Activity a = Robolectric.buildActivity(UpdateElevatorInfo.class, new Intent().putExtra("ElevatorInfo", info)).setup().get();
        click(a, R.id.btn_doing);
        // The confirmation dialog comes first, and the empty elevator number is reported only
        // after confirming.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("请输入电梯编号", ShadowToast.getTextOfLatestToast());
    }
}
