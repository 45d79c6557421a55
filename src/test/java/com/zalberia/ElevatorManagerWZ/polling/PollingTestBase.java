/*
 * Shared fixture for the patrol tests. Once per class it starts the stub server and keeps its
 * address; before each test it resets the static photo state in Bimp and
 * UploadPollingResultActivity, grants permissions, plants a last known GPS fix and registers a
 * fake media store. The static helpers build PollingActivity with wb01's credentials, make patrol
 * beans, write small JPEG files, force layouts, replay drag and tap gestures on the main looper,
 * and query the server directly.
 */
package com.zalberia.ElevatorManagerWZ.polling;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.PollingBean;
import com.zalberia.ElevatorManagerWZ.login.MainActivityTwo;
import com.zalberia.ElevatorManagerWZ.photoSelect.Bimp;
import com.zalberia.ElevatorManagerWZ.shell.ShellJobsTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** 巡查测试共用：替身服务器、wb01 的 PollingActivity、定位、拖动手势、直接问服务器 */
public abstract class PollingTestBase {
    /**
     * Base address from StubServer.ensureStarted; ask prefixes every request with it.
     */
    static String server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.ensureStarted();
    }

    @Before
    public void clearPhotos() {
        // Bimp's photo lists and limit are static, so without this reset photos picked in one test
        // would still be there in the next.
        Bimp.mBmps.clear();
        Bimp.mDrr.clear();
        Bimp.mMax = 0;
        // mImagePath is static as well and is cleared for the same reason.
        UploadPollingResultActivity.mImagePath = null;
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the screens' permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 温州附近的定位
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.0150);
        fix.setLongitude(120.6550);
        fix.setTime(System.currentTimeMillis());
        // Set as the last known GPS location, so code that reads it gets this fix without waiting
        // for an update.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Registers Media under the MediaStore authority so media queries and calls made in the
        // test reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /** 设备上的图片：两个相册三张图 */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection while each row gives three values, id, file
            // path and album, so a projection of any other length makes addRow throw.
            MatrixCursor c = new MatrixCursor(projection);
            File dir = getContext().getCacheDir();
            // Selection, arguments and sort order are ignored: every query yields the same three
            // images in two albums.
            String[][] rows = {{"1", "DCIM/a.jpg", "Camera"}, {"2", "DCIM/b.jpg", "Camera"}, {"3", "Pictures/c.jpg", "WeiXin"}};
            for (String[] r : rows) {
                try {
                    // The JPEG files are rewritten on each query, so each returned path points at
                    // a decodable image in the cache directory.
                    c.addRow(new Object[]{r[0], jpeg(new File(dir, r[1])).getPath(), r[2]});
                } catch (Exception e) {
                    // query cannot throw checked exceptions, so a failed write is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
            }
            return c;
        }

        /** MediaStore.scanFile（相机 intent 的 file:// 输出地址经过这里）：地址照旧 */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining provider methods do nothing: no type, nothing inserted, zero rows
            // deleted or updated.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** 一张照片文件 */
    static File jpeg(File file) throws Exception {
        // Creates missing parent folders so nested names such as DCIM/a.jpg can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 bitmap saved as JPEG at quality 90; try-with-resources closes the
            // file before anyone reads it.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** 界面上的文字，还没有这个控件时为 "" */
    static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    /** 首页的巡查入口给的 extra；show 不为 null 时如首页的最新巡查卡片直接进详情 */
    static ActivityController<PollingActivity> polling(PollingBean show) {
        // The bean carries the account the screen uses: wb01, its password and user kind 2.
        CheckedElevatorBean bean = new CheckedElevatorBean();
        bean.setUsername("wb01");
        bean.setPassword("123456");
        bean.setUserKind(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PollingActivity.class)
                .putExtra(PollingActivity.NEWEST_POLLING_CHECKED, bean);
        if (show != null) {
            intent.putExtra(PollingActivity.NEWEST__POLLING_SHOW, show);
        }
        // setup moves the activity through create, start and resume, so its views exist when the
        // controller is returned.
        return Robolectric.buildActivity(PollingActivity.class, intent).setup();
    }

    /** 维保单位 wb01 登录，点首页的"电梯巡检" */
    static ActivityController<PollingActivity> fromHome() throws Exception {
        // Goes through the home screen and builds PollingActivity from the intent home actually
        // started, so the extras are the ones its entry sets.
        MainActivityTwo home = ShellJobsTest.home("wb01", ShellJobsTest.WB).get();
        ShellJobsTest.item(home, "电梯巡检").performClick();
        return Robolectric.buildActivity(PollingActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** 服务器上的一条巡查（WB_ryxcList 的一行） */
    static PollingBean patrol(String id, int flag, String jwd) {
        PollingBean p = new PollingBean();
        p.setId(id);
        p.setFlag(flag);
        // The longitude,latitude string is stored through setWb_sid, e.g. 120.671200,28.022500.
        p.setWb_sid(jwd);
        return p;
    }

    /** 立即重新测量、布局（如 setSelection 之后） */
    static void relayout(View v) {
        View root = v.getRootView();
        // Measures the whole window at its current size and lays it out at once, so the list
        // places its children for a new selection without waiting for a frame.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    /** 手指按下、竖直拖动 dy、抬起 */
    static void drag(View v, float dy) {
        // 上一次拉动的结果先显示一秒才收起
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        long t = SystemClock.uptimeMillis();
        // Start point: 10 px from the top for a downward drag, 10 px from the bottom for an upward
        // one; e.g. height 800 with dy -400 runs from y 790 to 390.
        float x = v.getWidth() / 2f, y = dy > 0 ? 10 : v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves 10 ms apart, each adding dy/20, so dy -400 moves 20 px per step.
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
        }
        // Lift at the end point 300 ms after the press.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs whatever the gesture posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Press and release at one point 50 ms apart, then drain the main looper.
     */
    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 直接问替身服务器 WB_APP.asmx/方法，答复原文 */
    static String ask(String method, String query) throws Exception {
        // Credentials are fixed to wb01; query is appended as given, so callers must URL-encode
        // its values.
        try (InputStream in = new URL(server + "/WB_APP.asmx/" + method + "?username=wb01&password=123456&" + query)
                .openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next return the whole body as one token; an empty body makes
            // next throw.
            return s.useDelimiter("\\A").next();
        }
    }

    /** 在服务器上新建一条行程中的巡查，返回其 id */
    static String newPatrol(String address) throws Exception {
        // The destination is URL-encoded; its coordinates are fixed.
        String r = ask("WB_ryxcbadd", "xc_mdd=" + URLEncoder.encode(address, "UTF-8") + "&xc_mddjwd=120.660000,28.020000");
        // Keeps the digits of the msg field, e.g. ..."msg":"42"... gives 42; with no such field
        // the whole reply comes back unchanged.
        return r.replaceAll("(?s).*\"msg\":\"(\\d+)\".*", "$1");
    }
}
