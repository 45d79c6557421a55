/*
 * Opens the older ElevatorDetailActivity directly with an "elevator_detail" bean for elevator
 * 1001. It checks that the list holds 18 rows with given values, that tapping a row or the map
 * starts MapActivity, and that the three popup entries start the record, map and switch screens.
 * ElevatorDetailTest.next checks the screen that each step started.
 */
package com.zalberia.ElevatorManagerWZ.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalberia.ElevatorManagerWZ.MapActivity;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.internetOfThingsSwitch.InternetSwitchActivity;
import com.zalberia.ElevatorManagerWZ.repairRecord.ElevatorDetailActivity;
import com.zalberia.ElevatorManagerWZ.repairRecord.RepairRecordActivity;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 旧的电梯详情 (以 "elevator_detail" 启动)：WB_DTDetail 的 18 行，行与地图 → 定位，“更多”的三项 */
@RunWith(RobolectricTestRunner.class)
public class LegacyDetailTest {

    @BeforeClass
    public static void server() {
        StubServer.freshData();
    }

    private ElevatorDetailActivity a;

    /**
     * Clicks the right title text, takes the newest PopupWindow from the application's shadow, and
     * clicks the entry inside its content view. The click must show the popup, or the lookup finds
     * an older popup or none.
     */
    private void more(int entry) {
        a.findViewById(R.id.baseTitleRightTV).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
    }

    @Test
    public void rowsMapAndMoreEntries() throws Exception {
        Users.login("wb01", 2);
        a = Robolectric.buildActivity(ElevatorDetailActivity.class, new Intent().putExtra("elevator_detail",
                Users.elevator("1001", "120.652300,28.012100", "100001", 2))).setup().get();
        ListView rows = (ListView) a.findViewById(R.id.elevatorDetailLV);
        // Waits for an adapter before counting rows; rows 0 and 16 are checked through the "value"
        // entry of their maps.
        StubServer.await(() -> rows.getAdapter() != null);
        assertEquals(18, rows.getAdapter().getCount());
        assertEquals("33031001", ((Map<?, ?>) rows.getAdapter().getItem(0)).get("value"));
        assertEquals("13800000002", ((Map<?, ?>) rows.getAdapter().getItem(16)).get("value"));

        // Clicks position 1 through performItemClick with a null view; this must lead to the map
        // screen.
        rows.performItemClick(null, 1, 1);
        ElevatorDetailTest.next(a, MapActivity.class);
        View map = a.findViewById(R.id.baiduMap);
        // Taps a quarter of the way into the map view, and the started screen is checked the same
        // way as for the row.
        Users.tap(map, map.getWidth() / 4f, map.getHeight() / 4f);
        ElevatorDetailTest.next(a, MapActivity.class);

        more(R.id.recordTV);
        ElevatorDetailTest.next(a, RepairRecordActivity.class);
        more(R.id.locationTV);
        ElevatorDetailTest.next(a, MapActivity.class);
        more(R.id.switchTV);
        ElevatorDetailTest.next(a, InternetSwitchActivity.class);
    }
}
