/*
 * Robolectric tests that drive four screens against StubServer: the inspection warning list, the
 * maintenance info list, the maintenance staff map and the route to one elevator. Each test builds
 * its activity, waits with StubServer.await until network answers reach the views, and then checks
 * rows, toasts, map overlays or the started intent. The static helpers at the bottom turn views
 * into strings that can be compared. elevators and rows flatten RecyclerView children, find and
 * texts walk view trees, and drag and tap send touch events. markers, route and window read the
 * map object by reflection through field.
 */
package com.zalberia.ElevatorManagerWZ.warning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.examine_warning.ExamineWaringActivity;
import com.zalberia.ElevatorManagerWZ.examine_warning.ManLocationActivity;
import com.zalberia.ElevatorManagerWZ.examine_warning.MapPathActivity;
import com.zalberia.ElevatorManagerWZ.examine_warning.WBInfoActivity;
import com.zalberia.ElevatorManagerWZ.repairRecord.RepairRecordActivity;
import com.zalberia.ElevatorManagerWZ.util.StringTool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 检验预警、维保信息、维保人员、路线规划：从首页菜单（无 extra）或电梯详情（经纬度）进入，对着替身服务器操作 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class WarningJobsTest {

    /**
     * Runs once for the whole class, not before each test. Anything one test writes to the server
     * stays there for the tests that run after it, such as the staff location that staffMap posts.
     */
    @BeforeClass
    public static void server() {
        StubServer.freshData();
    }

    /** 与 LoginActivity 一样记下登录的维保单位用户 */
    @Before
    public void login() {
        // Runs before every test, so each activity reads the same user name, encoded password and
        // user kind 2 from ElevatorApplication. The query string that maintenanceInfo expects
        // carries this user name.
        ElevatorApplication app = (ElevatorApplication) RuntimeEnvironment.getApplication();
        app.setUsername("wb01");
        app.setPassword(StringTool.getUTF8String("123456"));
        app.setUserkind(2);
    }

    @Test
    public void inspectionWarnings() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so the list has
        // already sent its first request when await starts polling.
        Activity a = Robolectric.buildActivity(ExamineWaringActivity.class).setup().get();
        // The view with id recycleView may be the RecyclerView itself or may wrap it. find returns
        // the first RecyclerView in either case.
        RecyclerView list = find(a.findViewById(R.id.recycleView), RecyclerView.class);
        // elevators sees only rows that are attached as children. Waiting on the count means
        // waiting for the first answer to be laid out.
        StubServer.await(() -> elevators(list).size() == 2);
        // 已超期：下次检验日在今天之前的 100002、100004
        assertEquals("[100002 已超期, 100004 已超期]", elevators(list).toString());

        // The off switch shows the rows that are not overdue. The await compares the exact text,
        // so it cannot be satisfied by the overdue rows that are still on screen.
        a.findViewById(R.id.switchOffBT).performClick();
        StubServer.await(() -> elevators(list).toString().equals("[100001 未超期]"));
        assertEquals("[100001 未超期]", elevators(list).toString());

        // Setting the search text is enough to start a new query; no button is pressed. The await
        // below only passes once the filtered answer has replaced the two overdue rows.
        a.findViewById(R.id.switchOnRB).performClick();
        StubServer.await(() -> elevators(list).size() == 2);
        ((EditText) a.findViewById(R.id.elevatorSearchET)).setText("瓯江");
        StubServer.await(() -> elevators(list).toString().equals("[100004 已超期]"));
        assertEquals("[100004 已超期]", elevators(list).toString());

        // 下拉刷新重取第一页；上拉时已无下一页：不再取数，提示数据已加载完毕
        SwipeRefreshLayout pull = find(a.findViewById(R.id.recycleView), SwipeRefreshLayout.class);
        // A drag from 10% to 90% of the height is a pull-down. isRefreshing is asserted straight
        // after the drag, before any looper work runs, so the refresh indicator turns on while the
        // touch events are handled.
        drag(a.findViewById(R.id.recycleView), 0.1f, 0.9f);
        assertTrue(pull.isRefreshing());
        StubServer.await(() -> !pull.isRefreshing());
        // A drag from 90% to 10% is a pull-up, which asks for more rows. The toast is the signal
        // that the list decided there is nothing more, and the row check that follows proves
        // nothing was appended.
        drag(a.findViewById(R.id.recycleView), 0.9f, 0.1f);
        StubServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("数据已加载完毕！", ShadowToast.getTextOfLatestToast());
        assertEquals("[100004 已超期]", elevators(list).toString());

        // The detail opens in the same activity: isPassTV appears in this activity's own view tree
        // and the title changes. No new activity is started.
        list.getChildAt(0).performClick();
        StubServer.await(() -> a.findViewById(R.id.isPassTV) != null);
        assertEquals("电梯检验详情", ((TextView) a.findViewById(R.id.tv_title_info)).getText().toString());
        assertEquals("H-01", text(a, R.id.elevatorInsideCodeTV));
        assertEquals("已超期", text(a, R.id.isPassTV));

        // Back removes the detail views, and the list comes back with its row and its search text
        // kept.
        a.findViewById(R.id.btn_back).performClick();
        StubServer.await(() -> a.findViewById(R.id.isPassTV) == null);
        assertEquals("[100004 已超期]", elevators(list).toString());
        assertEquals("瓯江", text(a, R.id.elevatorSearchET));
        assertEquals(View.GONE, a.findViewById(R.id.rl_head).getVisibility()); // 列表用自己的顶栏
    }

    @Test
    public void maintenanceInfo() throws Exception {
        Activity a = Robolectric.buildActivity(WBInfoActivity.class).setup().get();
        RecyclerView list = find(a.findViewById(R.id.recycleView), RecyclerView.class);
        StubServer.await(() -> elevators(list).size() == 2);
        // 逾期：半月维保已过15天的 100002、100004；上拉不重复第一页
        assertEquals("[100002 逾期, 100004 逾期]", elevators(list).toString());
        // A pull-up while only the first page is loaded. The toast marks the end of that attempt,
        // and the unchanged two rows show the first page was not appended a second time.
        drag(a.findViewById(R.id.recycleView), 0.9f, 0.1f);
        StubServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("[100002 逾期, 100004 逾期]", elevators(list).toString());

        a.findViewById(R.id.switchOffBT).performClick();
        StubServer.await(() -> elevators(list).toString().equals("[100001 正常, 100003 正常]"));
        ((EditText) a.findViewById(R.id.elevatorSearchET)).setText("商厦");
        StubServer.await(() -> elevators(list).toString().equals("[100003 正常]"));
        assertEquals("[100003 正常]", elevators(list).toString());

        // Unlike the inspection list, a row here starts RepairRecordActivity.
        // getNextStartedActivity returns the intent that Robolectric recorded, and its
        // serializable extra is the bean built from the clicked row.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RepairRecordActivity.class.getName(), next.getComponent().getClassName());
        CheckedElevatorBean bean = (CheckedElevatorBean) next.getSerializableExtra(RepairRecordActivity.CHECKED_ELEVATOR);
        assertEquals("1003", bean.getSid());
        assertEquals("100003", bean.getElevatorNo());
        assertEquals("120.670500,28.021800", bean.getLongitudeAndLatitude());
        // 带去的是列表的查询条件：正常（wbkind=2）、搜索文字、第 1 页
        assertEquals("?username=wb01&password=123456&strWhere=%E5%95%86%E5%8E%A6&wbkind=2&Top=7&PageIndex=1",
                bean.getWBInfoListParameter());
    }

    @Test
    public void staffMap() throws Exception {
        // simulateLocation on the shadow LocationManager also sets the last known GPS location.
        // The activity therefore finds this fix whether it asks for the last location or registers
        // a listener.
        fix(28.014, 120.654); // 在王建国最后的位置上
        FragmentActivity a = Robolectric.buildActivity(ManLocationActivity.class).setup().get();
        TextView online = a.findViewById(R.id.onlineTV);
        // Waits until the online count has been written into onlineTV, which happens only after
        // the staff answer arrives.
        StubServer.await(() -> online.getText().length() > 1);
        MapView map = a.findViewById(R.id.mapView);
        assertEquals("当前在线：1人", online.getText().toString());
        assertEquals("当前离线：2人", text(a, R.id.offlineTV));
        assertEquals(2, markers(map)); // 刘洋没有位置

        // Tapping 5 px above the center of the map selects the marker there. The first three texts
        // of its info window are name, phone and unit.
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f - 5);
        assertEquals("[姓名：王建国, 电话：13800000011, 单位：示例电梯维保有限公司]", window(map).subList(0, 3).toString());
        // A tap in the corner, away from every marker, closes the window, so the map's infoWindow
        // field returns to null.
        tap(map, 5, 5);
        assertNull(field(map.getMap(), "infoWindow"));

        // The offline count opens a DialogFragment with the tag 当前离线人员 that lists offline staff by
        // name. Clicking a name dismisses the dialog and opens that person's info window on the
        // map.
        a.findViewById(R.id.offlineTV).performClick();
        StubServer.await(() -> a.getSupportFragmentManager().findFragmentByTag("当前离线人员") != null);
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("当前离线人员");
        RecyclerView names = dialog.getDialog().findViewById(R.id.recordRV);
        assertEquals("[[陈立], [刘洋]]", rows(names).toString());
        names.getChildAt(0).performClick();
        StubServer.await(() -> a.getSupportFragmentManager().findFragmentByTag("当前离线人员") == null);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("当前离线人员"));
        assertEquals("姓名：陈立", window(map).get(0));

        ((SearchView) a.findViewById(R.id.searchView)).setQuery("刘洋", false);
        StubServer.await(() -> markers(map) == 0);
        assertEquals(0, markers(map));
        assertEquals("当前在线：1人", online.getText().toString());

        // 最后地址不是“经度,纬度”（如一个 IP）的人员没有位置：不画标记
        ((java.net.HttpURLConnection) new java.net.URL(StubServer.ensureStarted()
                + "/WB_APP.asmx/WB_ryjwdadd?macdz=wb03&wbry_lastip=10.0.0.5").openConnection()).getInputStream().close();
        ((SearchView) a.findViewById(R.id.searchView)).setQuery("", false);
        StubServer.await(() -> markers(map) == 2);
        assertEquals(2, markers(map));
    }

    @Test
    public void routeToElevator() throws Exception {
        // The start of the route. The destination comes from the TAG extra as
        // "longitude,latitude".
        fix(28.0, 120.64);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapPathActivity.class)
                .putExtra(MapPathActivity.TAG, "120.652300,28.012100");
        // Only create() runs here. The route request starts later with start and resume, so the
        // destination window can be checked before the route redraw clears the map.
        ActivityController<MapPathActivity> c = Robolectric.buildActivity(MapPathActivity.class, intent).create();
        MapView map = c.get().findViewById(R.id.mapView);
        RecyclerView routes = c.get().findViewById(R.id.recycleView);
        // 目的地的地址先弹出（替身 Geocoder 没有地址时答坐标），路线到了地图清掉重画
        for (int i = 0; i < 10 && field(map.getMap(), "infoWindow") == null; i++) {
            // Runs main looper tasks one at a time, at most 10, and stops as soon as an info
            // window exists. Idling the whole looper could go on to the tasks that clear the map.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The geocoder gave no address, so the window shows the destination coordinates. They are
        // printed as doubles, so the trailing zeros of the extra are gone.
        assertEquals("[120.6523,28.0121]", window(map).toString());

        c.start().resume().visible();
        StubServer.await(() -> routes.getAdapter().getItemCount() == 3);
        assertEquals("[[5分钟, 1.81公里, 红绿灯数量：0个], [7分钟, 2.55公里, 红绿灯数量：1个], [7分钟, 2.55公里, 红绿灯数量：1个]]",
                rows(routes).toString());
        // The first route is drawn without any click. route prints the points as "lat,lng", from
        // the start fix to the destination.
        assertEquals("[28.0,120.64, 28.0121,120.6523]", route(map));
        routes.getChildAt(2).performClick();
        // idle() runs the redraw that the click posted, so the third route's polyline, with its
        // middle point, is on the map when checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[28.0,120.64, 28.0121,120.64, 28.0121,120.6523]", route(map));
        // The selected row turns light_gray and the others stay white. The backgrounds are
        // ColorDrawables, so their colors can be compared directly.
        assertEquals(ContextCompat.getColor(c.get(), R.color.light_gray), ((ColorDrawable) routes.getChildAt(2).getBackground()).getColor());
        assertEquals(ContextCompat.getColor(c.get(), R.color.white), ((ColorDrawable) routes.getChildAt(0).getBackground()).getColor());
    }

    // ---------------------------------------------------------------- 辅助

    static void fix(double lat, double lng) {
        // Builds a GPS fix with accuracy 20 and the current time and hands it to the application's
        // LocationManager through its Robolectric shadow.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(20);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(l);
    }

    /** 列表各行：设备编号与标记 */
    static List<String> elevators(RecyclerView list) {
        // Each entry is the TV3 text without its 设备编号： prefix, a space, then the signTV text. For
        // example, 设备编号：100002 with the sign 已超期 gives "100002 已超期". Only attached children are
        // read.
        List<String> r = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            r.add(((TextView) row.findViewById(R.id.TV3)).getText().toString().replace("设备编号：", "") + " "
                    + ((TextView) row.findViewById(R.id.signTV)).getText());
        }
        return r;
    }

    /** 每行的第一段文字 */
    static List<String> rows(RecyclerView list) {
        // Each entry is the List.toString of every text in one row, depth first, for example
        // "[5分钟, 1.81公里, 红绿灯数量：0个]". Only attached children are read.
        List<String> r = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            r.add(texts(list.getChildAt(i)).toString());
        }
        return r;
    }

    /**
     * Collects texts depth first. Any TextView subclass, such as an EditText or a Button, adds its
     * text, and views that are neither TextViews nor ViewGroups add nothing.
     */
    static List<String> texts(View v) {
        List<String> r = new ArrayList<>();
        if (v instanceof TextView) {
            r.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                r.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return r;
    }

    static String text(Activity a, int id) {
        // Throws a NullPointerException when the id is missing and a ClassCastException when the
        // view is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth first, and the root view itself is checked before its children. Returns the
     * first match, or null when the tree has none.
     */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** 手指从高度的 f0 处拖到 f1 处后抬起 */
    static void drag(View v, float f0, float f1) {
        // For example, with a height of 1000, f0 0.9 and f1 0.1, the finger goes from y 900 to y
        // 100 in 10 moves of 80 px, 16 ms apart, and lifts at 200 ms. The events go straight to
        // the view, in its own coordinates.
        float y0 = v.getHeight() * f0, y1 = v.getHeight() * f1;
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y1, 0));
    }

    static void tap(View v, float x, float y) {
        // DOWN and UP are 50 ms apart at the same point, so the view sees a click rather than a
        // long press or a drag.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** 替身地图画的标记数 */
    static int markers(MapView map) {
        // Matches on the simple class name only, so any overlay class named Marker is counted.
        // Relies on the map object declaring a List field named overlays.
        int n = 0;
        for (Object o : (List<?>) field(map.getMap(), "overlays")) {
            n += o.getClass().getSimpleName().equals("Marker") ? 1 : 0;
        }
        return n;
    }

    /** 地图上所画路线经过的点 */
    static String route(MapView map) {
        // Collects the points of every Polyline overlay in overlay order. Double.toString prints
        // them, so 28.0 stays "28.0" and is not shortened to "28".
        List<String> r = new ArrayList<>();
        for (Object o : (List<?>) field(map.getMap(), "overlays")) {
            if (o.getClass().getSimpleName().equals("Polyline")) {
                for (LatLng p : (List<LatLng>) field(o, "points")) {
                    r.add(p.latitude + "," + p.longitude);
                }
            }
        }
        return r.toString();
    }

    /** 地图上信息窗的文字 */
    static List<String> window(MapView map) {
        // Fails the test with 没有信息窗 when no window is open, instead of passing null on to field.
        Object w = field(map.getMap(), "infoWindow");
        assertNotNull("没有信息窗", w);
        return texts((View) field(w, "view"));
    }

    /**
     * getDeclaredField looks only at the runtime class itself. A field declared in a superclass is
     * not found and ends in an IllegalStateException.
     */
    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
