/*
 * Opens ElevatorDetailActivityNew with elevator beans from Users and checks it against the stub
 * server's detail data. open waits until the elevator code is shown, menu pops the top bar's menu,
 * icon reads the pass or fail image's resource id, and next takes the next started activity after
 * checking its class. One test covers the fields, a map tap and all three menu entries for wb01;
 * the others check the menu for a kind 0 user and the fail icon.
 */
package com.zalberia.ElevatorManagerWZ.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.MapActivity;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.examine_warning.MapPathActivity;
import com.zalberia.ElevatorManagerWZ.internetOfThingsSwitch.InternetSwitchActivity;
import com.zalberia.ElevatorManagerWZ.repairRecord.ElevatorDetailActivityNew;
import com.zalberia.ElevatorManagerWZ.repairRecord.RepairRecordActivity;
import com.zalberia.ElevatorManagerWZ.widget.TopBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 电梯详情：WB_DTDetail 的字段与合格图标，地图与路线，顶栏菜单 */
@RunWith(RobolectricTestRunner.class)
public class ElevatorDetailTest {

    @BeforeClass
    public static void server() {
        // Runs once so every test reads the stub server's fresh data.
        StubServer.freshData();
    }

    static ElevatorDetailActivityNew open(CheckedElevatorBean bean) throws Exception {
        ElevatorDetailActivityNew a = Robolectric.buildActivity(ElevatorDetailActivityNew.class,
                new Intent().putExtra("elevator_detail", bean)).setup().get();
        // A non-empty elevator code is taken as the sign that the server detail has been filled
        // in.
        TextView no = (TextView) a.findViewById(R.id.elevatorCodeTV);
        StubServer.await(() -> no.getText().length() > 0);
        return a;
    }

    /** 顶栏右边的菜单：弹出的 right_pulldown_list */
    static View menu(ElevatorDetailActivityNew a) {
        ((TopBar) a.findViewById(R.id.topBar)).getRightImageBt().performClick();
        // Each call clicks the button again and takes the newest popup, so call it anew before
        // every menu item.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    static int icon(Activity a) {
        // Resource id the image's drawable was created from, compared with the pass and fail
        // drawables.
        return shadowOf(((ImageView) a.findViewById(R.id.isPassIV)).getDrawable()).getCreatedFromResId();
    }

    static Intent next(Activity a, Class<?> screen) {
        // Consumes the next started intent, so successive calls check launches in order.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void fieldsMapRouteAndMenu() throws Exception {
        Users.login("wb01", 2);
        // Elevator sid 1001, its coordinates, device number 100001 and user kind 2.
        CheckedElevatorBean bean = Users.elevator("1001", "120.652300,28.012100", "100001", 2);
        ElevatorDetailActivityNew a = open(bean);
        assertEquals("100001", ((TextView) a.findViewById(R.id.deviceNumTV)).getText().toString());
        assertEquals("瓯海花园3幢", ((TextView) a.findViewById(R.id.elevatorAddressTV)).getText().toString());
        assertEquals("120.652300,28.012100", ((TextView) a.findViewById(R.id.elevatorLongitudeTV)).getText().toString());
        // Any date in yyyy-MM-dd form passes, so the check does not depend on the stub's actual
        // date.
        assertTrue(((TextView) a.findViewById(R.id.nextCheckTV)).getText().toString().matches("下次检验日期：\\d{4}-\\d\\d-\\d\\d"));
        assertEquals(R.drawable.elevator_info_detail_pass, icon(a));

        View map = a.findViewById(R.id.mapView);
        // Tapping at a quarter of the map's width and height must open the route screen with the
        // elevator's coordinates.
        Users.tap(map, map.getWidth() / 4f, map.getHeight() / 4f);
        assertEquals("120.652300,28.012100", next(a, MapPathActivity.class).getStringExtra(MapPathActivity.TAG));

        // Each menu entry hands the bean on under its own key: record checked by sid, location by
        // device number, switch by user name.
        menu(a).findViewById(R.id.recordTV).performClick();
        assertEquals("1001", ((CheckedElevatorBean) next(a, RepairRecordActivity.class)
                .getSerializableExtra("checked_elevator")).getSid());
        menu(a).findViewById(R.id.locationTV).performClick();
        assertEquals("100001", ((CheckedElevatorBean) next(a, MapActivity.class)
                .getSerializableExtra("location_elevator")).getElevatorNo());
        menu(a).findViewById(R.id.switchTV).performClick();
        assertEquals("wb01", ((CheckedElevatorBean) next(a, InternetSwitchActivity.class)
                .getSerializableExtra("checked_elevator")).getUsername());
    }

    /** 公众用户 (0) 的菜单只有记录 */
    @Test
    public void publicUserSeesOnlyTheRecords() throws Exception {
        Users.login("gz01", 0);
        // Kind 0 is used in both the login and the bean.
        View menu = menu(open(Users.elevator("1001", "120.652300,28.012100", "100001", 0)));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.recordTV).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.locationTV).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.switchTV).getVisibility());
    }

    /** 结论含“不合格”为不合格图标，其余（合格、复检合格）为合格图标 */
    @Test
    public void failedVerdictShowsTheFailIcon() throws Exception {
        Users.login("wb01", 2);
        // Elevator 1003 carries a failing verdict; 1002 must still show the pass icon.
        assertEquals(R.drawable.elevator_info_detail_un_pass,
                icon(open(Users.elevator("1003", "120.670500,28.021800", "100003", 2))));
        assertEquals(R.drawable.elevator_info_detail_pass,
                icon(open(Users.elevator("1002", "120.653400,28.013200", "100002", 2))));
    }
}
