/*
 * Walks the rescue screens from their entry points: RescueActivity is opened either with the bean
 * the home screen would pass or with the Intent the home rescue card starts for jg01. Helpers find
 * each tab's list inside the fragment tagged "RescueEventFragment", scroll and drag it, collect
 * the shown status texts after a full layout, and fetch an event's JSON from WB_sgxxdetail to
 * check what the app stored. The tests cover the two lists and their end, a current rescue through
 * every stage to the uploaded result, the route map opened from the home card, position reports
 * after a detail closes, and two older detail fragments. RescueActivity.checkedElevatorBean is
 * static and is read across these steps.
 */
package com.zalberia.ElevatorManagerWZ.rescue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.legacy.LegacyJobsTest;
import com.zalberia.ElevatorManagerWZ.RescueMapActivity;
import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueStateBean;
import com.zalberia.ElevatorManagerWZ.login.MainActivityNew;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;
import com.zalberia.ElevatorManagerWZ.photoSelect.Bimp;
import com.zalberia.ElevatorManagerWZ.util.StringTool;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 救援的各项工作, 如用户那样从入口做起, 对着替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class RescueJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.freshData();
    }

    /** 首页"事件救援"(MainActivityTwo.clickEvent) 给的 bean: 维保员 wb01 */
    static CheckedElevatorBean user() {
        CheckedElevatorBean b = new CheckedElevatorBean();
        b.setUsername("wb01");
        b.setPassword("123456");
        b.setUserKind(2);
        b.setSgzt(2);
        b.setTop(1);
        b.setPageIndex(1);
        b.setFlag(2);
        return b;
    }

    /**
     * Returns the controller rather than the activity, so tests can later pause, stop, restart or
     * destroy it.
     */
    static ActivityController<RescueActivity> open() {
        return Robolectric.buildActivity(RescueActivity.class,
                new Intent().putExtra(RescueActivity.NEWEST_RESCUE_EVENT_CHECKED, user())).setup();
    }

    /** 第 i 个标签页的列表 */
    static PullLoadMoreRecyclerView tab(RescueActivity a, int i) {
        // The tabs are child fragments of the list fragment, in order: index 0 holds current
        // rescues and index 1 finished ones. The tab's view must already exist.
        Fragment list = a.getSupportFragmentManager().findFragmentByTag("RescueEventFragment");
        return list.getChildFragmentManager().getFragments().get(i).getView().findViewById(R.id.recycleView);
    }

    /**
     * Depth-first search for the first RecyclerView under g, descending into each child before
     * moving to the next sibling; it returns null when there is none, and rows would then throw.
     */
    static RecyclerView rv(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            RecyclerView r = v instanceof RecyclerView ? (RecyclerView) v : v instanceof ViewGroup ? rv((ViewGroup) v) : null;
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    static int rows(PullLoadMoreRecyclerView list) {
        return rv(list).getAdapter().getItemCount();
    }

    /** 列表中某个文字为 text 的行, 没有时为 null */
    static View find(PullLoadMoreRecyclerView list, int id, String text) {
        // Looks only at laid-out children of the RecyclerView, so a row scrolled out of view
        // counts as absent.
        RecyclerView r = rv(list);
        for (int i = 0; i < r.getChildCount(); i++) {
            if (((TextView) r.getChildAt(i).findViewById(id)).getText().toString().equals(text)) {
                return r.getChildAt(i);
            }
        }
        return null;
    }

    static View row(PullLoadMoreRecyclerView list, int id, String text) {
        View v = find(list, id, text);
        if (v == null) {
            throw new AssertionError("no row " + text);
        }
        return v;
    }

    /** 一指从 y0 划到 y1 */
    static void drag(View v, float y0, float y1) {
        // Sends ten moves 20 ms apart at x = 100, then the up at 240 ms; for example, 300 to 20
        // goes up 28 pixels a step.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    /** 滚到列表底部再往上推 */
    static void end(PullLoadMoreRecyclerView list) {
        // Scrolls 20000 pixels so the list surely reaches its bottom, then drags up from 300 to 20
        // so the list asks for the next page.
        rv(list).scrollBy(0, 20000);
        drag(list, 300, 20);
    }

    /** 回到顶部再往下拉 */
    static void pullDown(PullLoadMoreRecyclerView list) {
        // Scrolls back by 20000 to the top, then drags down from 20 to 300 to start a refresh.
        rv(list).scrollBy(0, -20000);
        drag(list, 20, 300);
    }

    /** 排开整个画面后, 看得见的 id 文字 (自上而下) */
    static List<String> texts(Activity a, int id) {
        // Measures and lays out the whole window at 1080 by 8000 pixels, so every row of a long
        // timeline is laid out before isShown is checked.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    /**
     * Pre-order walk: a view is added before its children, and siblings are visited in child
     * order. A matching view that is not a TextView throws a ClassCastException.
     */
    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    static Button button(Activity a) {
        return a.findViewById(R.id.rescueStateSubBt);
    }

    /** 服务器上一个救援事件 (WB_sgxxdetail) 的 JSON */
    static String event(String sgno) {
        // Reads the event straight from the server at StubServer.ensureStarted, not through the
        // app. The \A delimiter makes Scanner return the whole body as one token.
        try (InputStream in = new URL(StubServer.ensureStarted() + "/WB_APP.asmx/WB_sgxxdetail?sgno=" + sgno).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Grants fine location to the app, then gives the shadow LocationManager a GPS fix with 10 m
     * accuracy and the current time.
     */
    static void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    @Test
    public void listShowsTwoTabsAndEndsAtRecordcount() throws Exception {
        RescueActivity a = open().get();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        assertEquals("救援事件", ((TextView) a.findViewById(R.id.tv_title_info)).getText().toString());
        assertEquals("当前救援事件", tabs.getTabAt(0).getText());
        assertEquals("救援完成事件", tabs.getTabAt(1).getText());
        PullLoadMoreRecyclerView current = tab(a, 0), done = tab(a, 1);
        // Waits for both tabs, then finds rows by elevator number. The expected time of the
        // finished row is built from today's date minus four days, at 19:02:00.
        StubServer.await(() -> rows(current) > 0 && rows(done) > 0);
        View sg2 = row(current, R.id.elevatorNumTV, "33031002");
        assertEquals("电梯停运", ((TextView) sg2.findViewById(R.id.rescueNumTV)).getText().toString());
        assertEquals("瓯海区花园路3号2单元梯11浙C0002", ((TextView) sg2.findViewById(R.id.rescueAddressTV)).getText().toString());
        assertEquals(LocalDate.now().minusDays(4) + " 19:02:00",
                ((TextView) row(done, R.id.elevatorNumTV, "33031004").findViewById(R.id.rescueTimeTV)).getText().toString());

        // Once all finished rows are in, pushing past the end must show the end toast and add no
        // rows.
        tabs.getTabAt(1).select();
        int all = rows(done);
        end(done);
        assertEquals("数据已加载完毕！", ShadowToast.getTextOfLatestToast());
        assertEquals(all, rows(done));
    }

    @Test
    public void currentRescueGoesThroughEveryStageToTheUploadedResult() throws Exception {
        ActivityController<RescueActivity> c = open();
        RescueActivity a = c.get();
        StubServer.await(() -> rows(tab(a, 0)) > 0);
        // Opens the detail of elevator 33031001. Each pass waits for the next stage's button
        // label, checks that the timeline holds the first k texts of StringTool.synr, then clicks;
        // for example, at k = 2 the button reads 到达 and two stage texts are shown.
        row(tab(a, 0), R.id.elevatorNumTV, "33031001").performClick();
        String[] labels = {"接警", "出动", "到达", "救援完成", "添加救援内容"};
        for (int k = 0; k < labels.length; k++) {
            String label = labels[k];
            StubServer.await(() -> button(a) != null && button(a).getText().toString().equals(label));
            assertEquals(label, button(a).getText().toString());
            assertEquals(Arrays.asList(StringTool.synr).subList(0, k), texts(a, R.id.rescueStateTV));
            if (k == 2) {
                // 到达之前每5秒报一次设备的位置, 设备移动后报新的位置
                fix(28.03, 120.68);
                // 4900 ms after the fix no jyjwd is stored yet; another 100 ms reaches the
                // 5-second report, which must carry "longitude,latitude", here 120.68,28.03.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
                assertFalse(event("SG0001").contains("jyjwd"));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                StubServer.await(() -> event("SG0001").contains("jyjwd"));
                assertTrue(event("SG0001"), event("SG0001").contains("\"jyjwd\":\"120.68,28.03\""));
                // A moved fix must be reported at the next 5-second tick with the new values.
                fix(28.031, 120.681);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                StubServer.await(() -> event("SG0001").contains("120.681,28.031"));
                assertTrue(event("SG0001"), event("SG0001").contains("\"jyjwd\":\"120.681,28.031\""));
            }
            button(a).performClick();
        }

        // The last click, on 添加救援内容, starts UploadRescueResultActivity; the rescue screen is
        // paused and stopped as it would be behind that screen.
        Intent upload = shadowOf(a).getNextStartedActivity();
        assertEquals(UploadRescueResultActivity.class.getName(), upload.getComponent().getClassName());
        c.pause().stop();
        // A 40 by 30 JPEG compressed from a Bitmap gives the upload a real image file, which goes
        // into Bimp.mDrr as the chosen photo.
        File photo = File.createTempFile("rescue", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Bimp.mDrr.add(photo.getPath());
        UploadRescueResultActivity up = Robolectric.buildActivity(UploadRescueResultActivity.class, upload).setup().get();
        ((EditText) up.findViewById(R.id.rescueContentET)).setText("已放出被困人员，复位门锁");
        up.findViewById(R.id.btn_send_circle).performClick();
        StubServer.await(up::isFinishing);
        assertTrue(up.isFinishing());
        assertEquals("救援结果已提交成功！", ShadowToast.getTextOfLatestToast());
        // The server event must now have sgzt 1 and an uploaded path under /sgjy/upload/.
        String sg1 = event("SG0001");
        assertTrue(sg1, sg1.contains("\"sgzt\":\"1\"") && sg1.contains("/sgjy/upload/"));

        // Restarting and resuming the rescue screen must reload the timeline with the four stage
        // texts plus the submitted content as the fifth line, and must hide the button.
        c.restart().resume();
        List<String> log = new ArrayList<>(Arrays.asList(StringTool.synr));
        log.add("已放出被困人员，复位门锁");
        StubServer.await(() -> texts(a, R.id.rescueStateTV).size() == 5);
        assertEquals(log, texts(a, R.id.rescueStateTV));
        assertFalse(button(a).isShown());

        // 回到列表下拉: 它从当前救援移到救援完成
        a.findViewById(R.id.btn_back).performClick();
        // Lets the back click run before the next fix arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // 详情关了, 设备的位置不再写进 bean
        fix(28.05, 120.70);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The bean still holds the last reported point, 120.681,28.031, and not 120.70,28.05.
        assertEquals("120.681,28.031", RescueActivity.checkedElevatorBean.getLongitudeAndLatitude());
        PullLoadMoreRecyclerView current = tab(a, 0), done = tab(a, 1);
        // Pulling down reloads each tab: the event must leave the current tab and appear in the
        // finished tab, while 33031002 stays current.
        pullDown(current);
        StubServer.await(() -> find(current, R.id.elevatorNumTV, "33031001") == null);
        row(current, R.id.elevatorNumTV, "33031002");
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        pullDown(done);
        StubServer.await(() -> find(done, R.id.elevatorNumTV, "33031001") != null);
        row(done, R.id.elevatorNumTV, "33031001");
    }

    @Test
    public void homeCardMapRowOpensRouteToTheElevator() throws Exception {
        // Builds the rescue screen from the home card's Intent, and waits until the detail with
        // its map view is shown.
        RescueActivity a = Robolectric.buildActivity(RescueActivity.class, fromHomeCard()).setup().get();
        StubServer.await(() -> a.findViewById(R.id.bMapView) != null);

        fix(28.0, 120.64);
        View map = a.findViewById(R.id.bMapView);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN on the map, with no up, is enough to start RescueMapActivity.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Intent route = shadowOf(a).getNextStartedActivity();
        assertEquals(RescueMapActivity.class.getName(), route.getComponent().getClassName());
        RescueMapActivity m = Robolectric.buildActivity(RescueMapActivity.class, route).setup().get();
        RecyclerView routes = m.findViewById(R.id.recycleView);
        StubServer.await(() -> routes.getAdapter().getItemCount() > 0 && routes.getChildCount() > 0);
        View line = routes.getChildAt(0);
        // 从 (120.64, 28.0) 到电梯 (120.6534, 28.0132) 约 1.97 公里, 每分钟 350 米
        assertEquals("1.97公里", ((TextView) line.findViewById(R.id.distanceTV)).getText().toString());
        // Minutes are cut down rather than rounded: about 1970 / 350 = 5.6 shows as 5. The route
        // lists no traffic lights.
        assertEquals("5分钟", ((TextView) line.findViewById(R.id.timeTV)).getText().toString());
        assertEquals("红绿灯数量：0个", ((TextView) line.findViewById(R.id.lightNumTV)).getText().toString());
        // Clicking the route must lead the map screen to report the device's point to event SG0002
        // as "120.64,28.0".
        line.performClick();
        // 出动后的地图页也报维保员的位置
        StubServer.await(() -> event("SG0002").contains("\"jyjwd\":\"120.64,28.0\""));
        assertTrue(event("SG0002").contains("\"jyjwd\":\"120.64,28.0\""));
    }

    /** 出动阶段的详情页在进度答复到之前就被挡住, 随后关掉: 此后不再每5秒报位置 */
    @Test
    public void detailClosedBeforeItsStageArrivesReportsNothing() throws Exception {
        // The screen is stopped before the stage reply can arrive; the wait lets that reply fill
        // rescueDetailRV while the screen is stopped, and only then is the screen destroyed.
        ActivityController<RescueActivity> c = Robolectric.buildActivity(RescueActivity.class, fromHomeCard()).create().start().resume();
        c.pause().stop();
        StubServer.await(() -> ((RecyclerView) c.get().findViewById(R.id.rescueDetailRV)).getAdapter() != null);
        c.destroy();
        // 设备此后的位置
        RescueActivity.checkedElevatorBean.setLongitudeAndLatitude("120.72,28.07");
        // Six seconds cover a full 5-second period. The assert then requires that the new point
        // never reached the event, even after the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        StubServer.await(() -> event("SG0002").contains("120.72,28.07"));
        assertFalse(event("SG0002").contains("120.72,28.07"));
    }

    /** jg01 (管理员) 在首页的救援卡片上点详情: 打开救援页的 Intent */
    static Intent fromHomeCard() throws Exception {
        // Logs in jg01 of kind 1 through LegacyJobsTest, waits for the home card to show the event
        // type, then clicks its detail and returns the Intent that the click started.
        LegacyJobsTest.login("jg01", 1);
        MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        TextView type = home.findViewById(R.id.rescueTypeTV);
        StubServer.await(() -> type.getText().toString().contains("电梯停运"));
        home.findViewById(R.id.mainLayout1Detail).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void finishedRescueRowShowsItsTimelineWithoutButton() throws Exception {
        RescueActivity a = open().get();
        PullLoadMoreRecyclerView done = tab(a, 1);
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        StubServer.await(() -> rows(done) > 0);
        row(done, R.id.elevatorNumTV, "33031004").performClick();
        // The finished event shows the four stage texts plus its stored result, with the button
        // hidden.
        StubServer.await(() -> texts(a, R.id.rescueStateTV).size() == 5);
        List<String> log = new ArrayList<>(Arrays.asList(StringTool.synr));
        log.add("已放出被困人员，更换层门锁");
        assertEquals(log, texts(a, R.id.rescueStateTV));
        assertFalse(a.findViewById(R.id.rescueStateSubBt).isShown());
    }

    /** 旧的两个详情页, 由调用者像列表那样 (sgno, destination, newInstance) 打开 */
    @Test
    public void olderDetailScreensShowTheStagesOfTheirEvent() throws Exception {
        String day = LocalDate.now().minusDays(4).toString();
        RescueActivity a = open().get();
        // The older fragments read sgno and destination from the static bean, so these are set
        // before newInstance and switchContent.
        RescueActivity.checkedElevatorBean.setSgno("SG0003");
        RescueActivity.checkedElevatorBean.setDestination("120.671200,28.022500");
        RescueStateBean info = new RescueStateBean();
        info.setAdress("瓯海区花园路5号");
        info.setPhone("13900000003");
        info.setEventType("电梯困人");
        BaseFragment current = CurrentRescueDetailFragment.newInstance(info);
        a.switchContent((BaseFragment) a.getSupportFragmentManager().findFragmentByTag("RescueEventFragment"), current);
        StubServer.await(() -> current.getView() != null && current.getView().findViewById(R.id.rescueResultTV) != null);
        // Reads the six time slots in order for SG0003 in the current-detail layout; the sixth
        // date must be four days back.
        assertEquals(Arrays.asList("19:02:00", "19:04:00", "19:08:00", "19:25:00", "19:40:00", "20:30:00"), times(current));
        assertEquals(day, text(current, R.id.rescueStateDate6));
        assertEquals("救援结果提交：已放出被困人员，更换层门锁", text(current, R.id.rescueResultTV));
        assertEquals("13900000003", text(current, R.id.rescuePhoneTV));

        // 等待接警的事件: 点"接警", 重取的进度把时间线往下排一格
        RescueActivity.checkedElevatorBean.setSgno("SG0100");
        BaseFragment waiting = CurrentRescueDetailFragment.newInstance(info);
        a.switchContent(current, waiting);
        StubServer.await(() -> waiting.getView() != null && waiting.getView().findViewById(R.id.rescueStateSubBt) != null);
        Button accept = waiting.getView().findViewById(R.id.rescueStateSubBt);
        assertEquals("接警", accept.getText().toString());
        // Accepting must turn the button to the next stage and put today's date in the second
        // slot.
        accept.performClick();
        StubServer.await(() -> "出动".equals(accept.getText().toString()));
        assertEquals("出动", accept.getText().toString());
        assertEquals(LocalDate.now().toString(), text(waiting, R.id.rescueStateDate2));

        ActivityController<RescueActivity> bc = open();
        RescueActivity b = bc.get();
        RescueActivity.checkedElevatorBean.setSgno("SG0003");
        BaseFragment haven = HavenRescueDetailFragment.newInstance("瓯海区花园路5号");
        b.switchContent((BaseFragment) b.getSupportFragmentManager().findFragmentByTag("RescueEventFragment"), haven);
        StubServer.await(() -> haven.getView() != null && haven.getView().findViewById(R.id.rescueResultTV) != null);
        // For the same event, this layout repeats the first time in the first two slots.
        assertEquals(Arrays.asList("19:02:00", "19:02:00", "19:04:00", "19:08:00", "19:40:00", "20:30:00"), times(haven));
        for (int id : new int[]{R.id.rescueStateDate1, R.id.rescueStateDate2, R.id.rescueStateDate5, R.id.rescueStateDate6}) {
            assertEquals(day, text(haven, id));
        }
        assertEquals("瓯海区花园路5号", text(haven, R.id.rescueAddressTV));
        // 关掉页面后, 设备的新位置不再画到它的地图上
        Object map = ((MapView) haven.getView().findViewById(R.id.bMapView)).getMap();
        // Reads the private myLocationData field of the map object by reflection and keeps its
        // value; after the screen is destroyed and a new fix arrives, the field must still hold
        // the same object.
        Field data = map.getClass().getDeclaredField("myLocationData");
        data.setAccessible(true);
        Object shown = data.get(map);
        bc.pause().stop().destroy();
        fix(28.06, 120.71);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(shown, data.get(map));
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static List<String> times(Fragment f) {
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.rescueStateTime1, R.id.rescueStateTime2, R.id.rescueStateTime3,
                R.id.rescueStateTime4, R.id.rescueStateTime5, R.id.rescueStateTime6}) {
            out.add(text(f, id));
        }
        return out;
    }
}
