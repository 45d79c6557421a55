/*
 * Tests MapActivity as the locating screen. Opened from the detail menu with a simulated GPS fix
 * at elevator 1004, it arrives filled with the six-digit number and the coordinates. A tap on the
 * map replaces the coordinates, OK sends them, and the detail must show the new position once
 * resumed. The second test opens MapActivity directly and checks its three refusals. The first
 * test moves elevator 1004 back to JWD in its finally block, since server data is loaded only once
 * per class.
 */
package com.zalberia.ElevatorManagerWZ.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.MapActivity;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.repairRecord.ElevatorDetailActivityNew;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 电梯定位：详情菜单打开 MapActivity，点地图选点，六位编号与经纬度 → SbUpdaV，详情显示新位置 */
@RunWith(RobolectricTestRunner.class)
public class MapPositionTest {

    /**
     * Starting position of elevator 1004 as "longitude,latitude"; the fix in openFromDetail is the
     * same point, latitude 28.0225 and longitude 120.6712.
     */
    private static final String JWD = "120.671200,28.022500";

    @BeforeClass
    public static void server() {
        StubServer.freshData();
    }

    /** 详情菜单“电梯定位”给出的 MapActivity，设备在电梯旁 */
    private static MapActivity openFromDetail(ElevatorDetailActivityNew detail) {
        // The fix is given to the shadow LocationManager before the map opens, so the screen
        // starts with a known device position.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.0225);
        fix.setLongitude(120.6712);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        ElevatorDetailTest.menu(detail).findViewById(R.id.locationTV).performClick();
        // Builds MapActivity from the Intent that the menu tap started, so it carries what the
        // detail screen passes.
        return Robolectric.buildActivity(MapActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /**
     * Fills in the number and coordinates, resets toasts and clicks OK, then waits for a toast so
     * the caller can assert on the reply to this click.
     */
    private static void ok(MapActivity map, String no, String jwd) throws Exception {
        ((EditText) map.findViewById(R.id.deviceNumET)).setText(no);
        ((EditText) map.findViewById(R.id.longitudeET)).setText(jwd);
        ShadowToast.reset();
        map.findViewById(R.id.btn_ok).performClick();
        StubServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void tapAndOkMovesTheElevator() throws Exception {
        Users.login("wb01", 2);
        ActivityController<ElevatorDetailActivityNew> detail = Robolectric.buildActivity(ElevatorDetailActivityNew.class,
                new Intent().putExtra("elevator_detail", Users.elevator("1004", JWD, "100004", 2))).setup();
        TextView position = (TextView) detail.get().findViewById(R.id.elevatorLongitudeTV);
        StubServer.await(() -> position.getText().length() > 0);
        MapActivity map = openFromDetail(detail.get());
        EditText jwd = (EditText) map.findViewById(R.id.longitudeET);
        assertEquals("100004", ((EditText) map.findViewById(R.id.deviceNumET)).getText().toString());
        assertEquals(JWD, jwd.getText().toString());

        View mapView = map.findViewById(R.id.bmapView);
        // A tap a quarter of the way in must change the coordinates field; the chosen text is kept
        // to compare with the detail later.
        Users.tap(mapView, mapView.getWidth() / 4f, mapView.getHeight() / 4f);
        String chosen = jwd.getText().toString();
        assertNotEquals(JWD, chosen);
        ShadowToast.reset();
        // The detail is paused before OK, as it is while the map screen is in front; resuming it
        // afterwards must make it show the chosen coordinates.
        detail.pause();
        map.findViewById(R.id.btn_ok).performClick();
        // Waits for the map screen to finish, then checks the success toast.
        StubServer.await(() -> map.isFinishing());
        assertEquals("电梯定位成功！", ShadowToast.getTextOfLatestToast());
        try {
            detail.resume();
            StubServer.await(() -> position.getText().toString().equals(chosen));
            assertEquals(chosen, position.getText().toString());
        } finally {
            // Runs even when the asserts fail: it opens a fresh map from the detail and sends the
            // original number and JWD, so the server data is as it was at the start.
            ok(openFromDetail(detail.get()), "100004", JWD);
        }
    }

    /** 编号须六位、经纬度须有，编号被别的电梯占用时留在本页显示服务器的原因 */
    @Test
    public void positionChecks() throws Exception {
        Users.login("wb01", 2);
        CheckedElevatorBean bean = Users.elevator("1004", JWD, "100004", 2);
        MapActivity map = Robolectric.buildActivity(MapActivity.class,
                new Intent().putExtra(MapActivity.LOCATION_ELEVATOR, bean)).setup().get();
        // A five-digit number, an empty coordinate field, and a number already held by elevator
        // 1001 are refused in that order; the last refusal keeps the screen open and shows the
        // server's message.
        ok(map, "10004", JWD);
        assertEquals("请输入六位数设备编号！", ShadowToast.getTextOfLatestToast());
        ok(map, "100004", "");
        assertEquals("请确定经纬度！", ShadowToast.getTextOfLatestToast());
        ok(map, "100001", JWD);
        assertEquals("电梯编号重复或电梯不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());
    }
}
