/*
 * End-to-end Robolectric tests of the login and home screens against StubServer, acting as a user
 * does (typing, choosing a spinner position, clicking). They assert on started intents, toasts,
 * dialogs and on server state read back over HTTP. The helpers below carry each step: launch opens
 * the launcher screen, login fills the form, clicks and waits, and home grants permissions and
 * then logs in before building MainActivityTwo. Update tests PUT this build's package to the
 * server under a version code and fake signatures through the shadow package manager. Location
 * tests set a last-known fix, advance the main looper clock and poll the staff list.
 */
package com.zalberia.ElevatorManagerWZ.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsCheckedBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsColumnRowBean;
import com.zalberia.ElevatorManagerWZ.examine_warning.ExamineWaringActivity;
import com.zalberia.ElevatorManagerWZ.examine_warning.ManLocationActivity;
import com.zalberia.ElevatorManagerWZ.examine_warning.WBInfoActivity;
import com.zalberia.ElevatorManagerWZ.login.LoginActivity;
import com.zalberia.ElevatorManagerWZ.login.MainActivityTwo;
import com.zalberia.ElevatorManagerWZ.news.EarlyWarningActivity;
import com.zalberia.ElevatorManagerWZ.news.NewsActivity;
import com.zalberia.ElevatorManagerWZ.news.RuleActivity;
import com.zalberia.ElevatorManagerWZ.repairRecord.AssociatedActivity;
import com.zalberia.ElevatorManagerWZ.repairRecord.ElevatorListActivity;
import com.zalberia.ElevatorManagerWZ.polling.PollingActivity;
import com.zalberia.ElevatorManagerWZ.rescue.RescueActivity;
import com.zalberia.ElevatorManagerWZ.webservice.MyLocationService;
import com.zalberia.ElevatorManagerWZ.widget.TopBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** 登录与首页: 用户在登录页输入、选类型、点登录, 再用首页的菜单、公告、退出、拨号、更新和定位上报 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    /** 类型下拉框的位置: 维保单位, 管理员, 公众用户, 物业单位 */
    public static final int WB = 0, JG = 1, GZ = 2, WY = 3;

    @BeforeClass
    public static void server() {
        // Runs once before all tests in this class, which then share the server state left after
        // it.
        StubServer.freshData();
    }

    // ------------------------------------------------------------------ 登录

    /** 启动器上的登录页: 输入用户名密码, 选类型, 点 登录; 进入首页, 下次启动时用户名和密码已填好 */
    @Test
    public void loginOpensHomeAndIsRemembered() throws Exception {
        // Goes through the manifest's launcher intent, as a real start would.
        LoginActivity login = launch();
        Intent next = login(login, "wb01", "123456", WB);
        assertEquals(MainActivityTwo.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // Spinner position WB maps to user kind 2, which matches logkind=2 in the login URL read
        // back below.
        assertEquals(2, app().getUserkind());
        assertEquals("wb01", app().getUsername());

        // A second launch shows the credentials saved by the successful login.
        LoginActivity again = launch();
        assertEquals("wb01", text(again, R.id.username));
        assertEquals("123456", text(again, R.id.password));
    }

    /** 每种用户以自己的类型登录, 首页菜单按类型: 维保单位十一项, 管理员和物业单位九项, 公众用户七项 */
    @Test
    public void eachKindLogsInToItsMenu() throws Exception {
        List<String> common = Arrays.asList("事件救援", "电梯信息", "联系96333");
        List<String> tail = Arrays.asList("通知公告", "应急预案", "政策法规", "关联电梯");
        // The maintenance-unit menu has 3 common items, 4 of its own and 4 tail items, 11 in all;
        // the lists compare in order, page by page.
        assertEquals(concat(common, Arrays.asList("维保人员", "电梯巡检", "检验预警", "维保信息"), tail), menu(home("wb01", WB).get()));
        assertEquals(concat(common, Arrays.asList("检验预警", "维保信息"), tail), menu(home("jg01", JG).get()));
        assertEquals(concat(common, Arrays.asList("检验预警", "维保信息"), tail), menu(home("wy01", WY).get()));
        assertEquals(concat(common, tail), menu(home("gz01", GZ).get()));
        // The application keeps the kind of the last login, and the public-user login just done
        // leaves it at 0.
        assertEquals(0, app().getUserkind());
    }

    /** 空用户名、空密码、错密码、选错类型 */
    @Test
    public void loginErrors() throws Exception {
        LoginActivity login = launch();
        // Null means no screen started; empty fields fail locally and set an error on the field,
        // so login does not wait for the server.
        assertNull(login(login, "", "123456", WB));
        assertEquals("用户名不能为空！", ((EditText) login.findViewById(R.id.username)).getError().toString());
        assertNull(login(login, "wb01", "", WB));
        assertEquals("密码不能为空！", ((EditText) login.findViewById(R.id.password)).getError().toString());

        assertNull(login(login, "wb01", "654321", WB));
        assertEquals("用户名或密码错误！", ShadowToast.getTextOfLatestToast());
        // A fresh launch must not show the rejected password, so a failed login is not remembered.
        assertFalse("654321".equals(text(launch(), R.id.password)));
        // Clears the previous toast so the next assertion cannot pass on the earlier message.
        ShadowToast.reset();
        // Correct password but the wrong kind gets the same rejection, and the login screen stays
        // open.
        assertNull(login(login, "wb01", "123456", JG));
        assertEquals("用户名或密码错误！", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    // ------------------------------------------------------------------ 首页

    /** 侧边栏的用户名, 顶栏左图打开侧边栏, 滚动的最新公告点开是它的详情, 推送 id 已绑定到用户 */
    @Test
    public void homeShowsUserAndNewestNotice() throws Exception {
        MainActivityTwo home = home("wb01", WB).get();
        assertEquals("wb01", text(home, R.id.userNameTv));
        ((TopBar) home.findViewById(R.id.topBar)).getLeftImageBt().performClick();
        // The canvas matches the 1080x1920 size that layout() uses.
        Canvas frame = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Draws 40 frames and advances the looper 20 ms after each, 800 ms in all, letting the
        // drawer's opening run to the end before the check.
        for (int i = 0; i < 40; i++) {
            home.getWindow().getDecorView().draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawerLayout)).isDrawerOpen(home.findViewById(R.id.drawerLeftLL)));

        View notice = home.findViewById(R.id.verticalRollingView);
        // Clicks inside the wait until the rolling notice has loaded and a click actually starts a
        // screen.
        StubServer.await(() -> {
            notice.performClick();
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("电梯困人应急演练安排", ((NewsColumnRowBean) open.getSerializableExtra("newest_notice")).getTz_title());

        String id = JPushInterface.getRegistrationID(home);
        // The server's login record for wb01 must carry this device's push registration id in
        // macdz.
        String user = get("/WB_APP.asmx/WB_Login?username=wb01&password=123456&logkind=2");
        assertTrue(user, user.contains("\"macdz\":\"" + id + "\""));
    }

    /** 每个菜单项打开它的页面, 带 clickEvent 给的参数 */
    @Test
    public void menuItemsOpenTheirScreens() throws Exception {
        MainActivityTwo home = home("wb01", WB).get();
        // LinkedHashMap keeps insertion order, so items are clicked in menu order; 联系96333 is left
        // out and tested on its own.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("事件救援", RescueActivity.class);
        screens.put("电梯信息", ElevatorListActivity.class);
        screens.put("维保人员", ManLocationActivity.class);
        screens.put("电梯巡检", PollingActivity.class);
        screens.put("检验预警", ExamineWaringActivity.class);
        screens.put("维保信息", WBInfoActivity.class);
        screens.put("通知公告", NewsActivity.class);
        screens.put("应急预案", EarlyWarningActivity.class);
        screens.put("政策法规", RuleActivity.class);
        screens.put("关联电梯", AssociatedActivity.class);
        for (Map.Entry<String, Class<?>> e : screens.entrySet()) {
            item(home, e.getKey()).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            // The menu title is the message, so a failure names the item.
            assertEquals(e.getKey(), e.getValue().getName(), started.getComponent().getClassName());
            if (e.getKey().equals("事件救援") || e.getKey().equals("电梯巡检")) {
                // Rescue and inspection both pass a CheckedElevatorBean, under different extra
                // keys, carrying the logged-in user and kind 2.
                CheckedElevatorBean bean = (CheckedElevatorBean) started.getSerializableExtra(
                        e.getKey().equals("事件救援") ? "newest_rescue_event_checked" : "newest_polling_checked");
                assertEquals("wb01", bean.getUsername());
                assertEquals(2, bean.getUserKind());
            } else if (e.getKey().equals("应急预案")) {
                NewsCheckedBean bean = started.getParcelableExtra("news_check_bean");
                assertEquals("wb01", bean.getUsername());
                assertEquals("123456", bean.getPassword());
            } else {
                // All other items must start their screen with no extras at all.
                assertNull(e.getKey(), started.getExtras());
            }
        }
    }

    /** 退出: 取消留在首页; 确定清除记住的用户名密码并回到登录页 */
    @Test
    public void logout() throws Exception {
        MainActivityTwo home = home("wb01", WB).get();
        home.findViewById(R.id.exitTv).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出吗？", dialog.getContentView().getText().toString());
        // Cancel closes the dialog and leaves the home screen running.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.findViewById(R.id.exitTv).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Confirming clears the stored user name, so the next launch shows an empty field.
        assertEquals("", text(launch(), R.id.username));
    }

    /** 联系96333: 没有拨号权限时先申请, 授予后拨 tel:96333 */
    @Test
    public void callAfterPermission() throws Exception {
        MainActivityTwo home = home("wb01", WB).get();
        item(home, "联系96333").performClick();
        // The first click must not place a call yet; the permission request below is made instead.
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(home).getNextStartedActivity().getAction()));
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));

        // The grant and the result callback are delivered by hand, because Robolectric does not
        // answer permission requests itself.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:96333", call.getDataString());
    }

    // ------------------------------------------------------------------ 更新

    /** 服务器发布更新的版本: 回到首页时下载, 包名和签名与本应用一致时交给安装程序 */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        ActivityController<MainActivityTwo> c = home("wb01", WB);
        try {
            // The same signature and package name on both sides is the case that must reach the
            // installer.
            signers(new Signature("0a01"), app().getPackageName(), new Signature("0a01"));
            publish(15);
            // Pausing and resuming the home screen triggers the update check against the newly
            // published version.
            c.pause().resume();
            Intent install = awaitStarted(c.get(), Intent.ACTION_VIEW);
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(install.getData().toString(), install.getData().toString().endsWith("update.apk"));
        } finally {
            // Restores version 14 even on failure, so other tests do not see an update.
            publish(14);
        }
    }

    /** 版本号不大于14不下载; 签名不同或包名不同的包下载了也不安装 */
    @Test
    public void updateChecksVersionAndSigner() throws Exception {
        ActivityController<MainActivityTwo> c = home("wb01", WB);
        // The same path that signers() registers the archive info for.
        File apk = new File(c.get().getFilesDir(), "update.apk");
        try {
            publish(14);
            c.pause().resume();
            // There is nothing to await when no download starts, so it waits 1.5 s of real time
            // and then checks that no file appeared.
            idle(1500);
            assertFalse(apk.exists());

            publish(15);
            // A differing signature must still download but must not install.
            signers(new Signature("0a01"), app().getPackageName(), new Signature("0b02"));
            c.pause().resume();
            // awaitDownloaded deletes the file first, so each wait needs a fresh download.
            awaitDownloaded(apk);
            signers(new Signature("0a01"), "com.example.other", new Signature("0a01"));
            c.pause().resume();
            awaitDownloaded(apk);
            // Neither the wrong-signature case nor the wrong-package case started the installer.
            assertNull(shadowOf(c.get()).getNextStartedActivity());
        } finally {
            publish(14);
        }
    }

    // ------------------------------------------------------------------ 定位上报

    /** 首页起动定位服务, 它把设备的位置以 WB_ryjwdadd 报给服务器, 每隔一分钟再报, 维保人员列表读到它 */
    @Test
    public void locationIsReportedEveryMinute() throws Exception {
        // Latitude first here, but the server stores longitude first: 120.654321,28.012345.
        fix(28.012345, 120.654321);
        MainActivityTwo home = home("wb01", WB).get();
        Intent started = shadowOf(home).getNextStartedService();
        assertEquals(MyLocationService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the start request, so the service is built from that intent and
        // started by hand.
        ServiceController<MyLocationService> service = Robolectric.buildService(MyLocationService.class, started).create().startCommand(0, 1);
        awaitStaff("120.654321,28.012345");

        fix(28.02, 120.66);
        // Moves the looper clock forward one minute to reach the next report, which picks up the
        // new fix.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        awaitStaff("120.66,28.02");

        // 服务停止后不再上报
        service.destroy();
        // A new fix after destroy, with a minute of looper time and 1.5 s of real time, must not
        // reach the server.
        fix(28.03, 120.67);
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        idle(1500);
        assertFalse(get("/WB_APP.asmx/WB_ryList?strWhere=wb01").contains("120.67,28.03"));
    }

    // ------------------------------------------------------------------ 帮助

    static ElevatorApplication app() {
        return (ElevatorApplication) RuntimeEnvironment.getApplication();
    }

    /** 像 Android 一样按清单起动启动器 */
    static LoginActivity launch() {
        Context c = RuntimeEnvironment.getApplication();
        Intent i = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        // setup() takes the activity through create, start and resume so its views exist.
        return (LoginActivity) Robolectric.buildActivity(LoginActivity.class, i).setup().get();
    }

    /** 输入, 选类型, 点 登录; 返回起动的页面 (没有则 null) */
    static Intent login(LoginActivity a, String user, String pwd, int kind) throws Exception {
        ((EditText) a.findViewById(R.id.username)).setText(user);
        ((EditText) a.findViewById(R.id.password)).setText(pwd);
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(kind);
        // Measures and lays out the window at 1080x1920 before clicking, as a shown screen would
        // be.
        layout(a);
        ArrayList<View> button = new ArrayList<>();
        // Finds the login button by its text; the first match is clicked.
        a.getWindow().getDecorView().findViewsWithText(button, "登录", View.FIND_VIEWS_WITH_TEXT);
        // The toast count is taken before the click, so the wait can tell a new rejection toast
        // from older ones.
        int toasts = ShadowToast.shownToastCount();
        button.get(0).performClick();
        // Only non-empty input reaches the server; the wait ends on either a started screen or a
        // new toast.
        if (!user.isEmpty() && !pwd.isEmpty()) {
            StubServer.await(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        }
        // Consumes the next started intent, which is null when none was started.
        return shadowOf(a).getNextStartedActivity();
    }

    /** 定位和存储权限已授予, 登录后起动首页 */
    public static ActivityController<MainActivityTwo> home(String user, int kind) throws Exception {
        // Location and storage are granted before the home screen is created from the login
        // result.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent next = login(launch(), user, "123456", kind);
        ActivityController<MainActivityTwo> c = Robolectric.buildActivity(MainActivityTwo.class, next).setup();
        layout(c.get());
        return c;
    }

    static void layout(Activity a) {
        // Two passes of measure, layout and idle, so views changed by work posted during the first
        // pass are laid out too.
        for (int i = 0; i < 2; i++) {
            View root = a.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 两页菜单的标题, 依次 */
    static List<String> menu(MainActivityTwo home) {
        // Order follows the pager's pages, then depth-first view order within each page.
        List<String> titles = new ArrayList<>();
        for (TextView t : items(home)) {
            titles.add(t.getText().toString());
        }
        return titles;
    }

    public static View item(MainActivityTwo home, String title) {
        for (TextView t : items(home)) {
            if (t.getText().toString().equals(title)) {
                // The parent of the title view is what gets clicked to open the item.
                return (View) t.getParent();
            }
        }
        // An AssertionError here fails the test with the missing title.
        throw new AssertionError("no menu item " + title);
    }

    static List<TextView> items(MainActivityTwo home) {
        android.support.v4.view.ViewPager pager = home.findViewById(R.id.VP);
        List<TextView> out = new ArrayList<>();
        for (int p = 0; p < pager.getAdapter().getCount(); p++) {
            // Assumes the adapter is a FragmentStatePagerAdapter; the cast fails for any other
            // adapter type.
            collect(((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(p).getView(), out);
        }
        return out;
    }

    static void collect(View v, List<TextView> out) {
        // Stops at an itemTV view without descending further; other view groups are searched
        // recursively.
        if (v.getId() == R.id.itemTV) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @SafeVarargs
    static List<String> concat(List<String>... parts) {
        List<String> all = new ArrayList<>();
        for (List<String> p : parts) {
            all.addAll(p);
        }
        return all;
    }

    /**
     * Waits in real time, idling the main looper every 25 ms so callbacks posted from background
     * threads get run.
     */
    static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Intent awaitStarted(Activity a, String action) throws Exception {
        // Waits until some screen is started, then consumes it and checks its action; a null
        // intent gives a mismatch instead of a NullPointerException.
        StubServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(action, i == null ? null : i.getAction());
        return i;
    }

    /** 等到安装包下完 (与发布的一样长), 完成的回调已在主线程执行 */
    public static void awaitDownloaded(File apk) throws Exception {
        // The expected size is that of the published package, so a partly written file does not
        // count.
        long size = new File("target/resources.ap_").length();
        // Deleting first stops a file left by an earlier download from passing at once.
        apk.delete();
        StubServer.await(() -> apk.length() == size);
        // Idles 200 ms more so the completion callback posted to the main thread has run.
        idle(200);
    }

    /** 已安装的本应用的签名, 下载的包的包名和签名 (Android 的包管理器给的) */
    public static void signers(Signature installed, String archivePackage, Signature archive) {
        Application a = RuntimeEnvironment.getApplication();
        // Sets the signature of the installed app's own package.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).signatures = new Signature[]{installed};
        PackageInfo info = new PackageInfo();
        info.packageName = archivePackage;
        info.signatures = new Signature[]{archive};
        // The archive info is bound to filesDir/update.apk, which must be where the download
        // lands.
        shadowOf(a.getPackageManager()).setPackageArchiveInfo(new File(a.getFilesDir(), "update.apk").getAbsolutePath(), info);
    }

    /** 在服务器上发布本应用的包 (本次构建的 target/resources.ap_) 为 versionCode 版 */
    public static void publish(int versionCode) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.ensureStarted()
                + "/http/staircase/ElevatorManagerWZ.apk?versionCode=" + versionCode).openConnection();
        // Uploads the whole file as the PUT body; the server must answer 201.
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(java.nio.file.Files.readAllBytes(new File("target/resources.ap_").toPath()));
        }
        assertEquals(201, c.getResponseCode());
    }

    static String get(String path) throws Exception {
        try (InputStream in = new URL(StubServer.ensureStarted() + path).openStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                b.write(buf, 0, n);
            }
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    static void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Stamps the fix with the current time.
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** 维保人员列表里 wb01 的最后位置 */
    static void awaitStaff(String jwd) throws Exception {
        // A one-element array lets the lambda store the last response body.
        String[] staff = {""};
        StubServer.await(() -> {
            try {
                staff[0] = get("/WB_APP.asmx/WB_ryList?strWhere=wb01");
            } catch (Exception e) {
                // Rethrows network errors as AssertionError so they fail the test.
                throw new AssertionError(e);
            }
            return staff[0].contains("\"wbry_lastip\":\"" + jwd + "\"");
        });
        // Repeats the check with the last response body as its message.
        assertTrue(staff[0], staff[0].contains("\"wbry_lastip\":\"" + jwd + "\""));
    }
}
