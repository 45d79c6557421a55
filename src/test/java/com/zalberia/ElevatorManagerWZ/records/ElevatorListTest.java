/*
 * Drives ElevatorListActivity under Robolectric as user wb01 of kind 2, against the server data
 * that StubServer.freshData loads once for the class. It checks row counts, the online and offline
 * radio filter, the search box, pull-to-refresh, the end-of-data toast, and what a tapped row
 * hands to ElevatorDetailActivityNew. open must run first in each test because it sets activity
 * and rows, which shows and tapFirstRow read. The second test checks the query string that the
 * list last sent, taken back from the bean of a tapped row.
 */
package com.zalberia.ElevatorManagerWZ.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.repairRecord.ElevatorDetailActivityNew;
import com.zalberia.ElevatorManagerWZ.repairRecord.ElevatorListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 电梯信息：首页不带参数打开，登录用户的 WB_DTxx，在线 / 离线，搜索，下拉，到底，行 → 详情 */
@RunWith(RobolectricTestRunner.class)
public class ElevatorListTest {

    /**
     * Runs once before the tests of this class, so both tests read the same server data and
     * whatever an earlier test changed in it.
     */
    @BeforeClass
    public static void server() {
        StubServer.freshData();
    }

    private ElevatorListActivity activity;
    private RecyclerView rows;

    /**
     * Logs in, builds the activity through setup, finds the RecyclerView inside the pull-to-load
     * list, and waits for the first page to have rows so each test starts from loaded data.
     */
    private void open() throws Exception {
        Users.login("wb01", 2);
        activity = Robolectric.buildActivity(ElevatorListActivity.class).setup().get();
        PullLoadMoreRecyclerView list = (PullLoadMoreRecyclerView) activity.findViewById(R.id.recycleView);
        rows = Users.rows(list);
        StubServer.await(() -> rows.getAdapter().getItemCount() > 0);
    }

    /** 等到列表有 n 行 */
    private void shows(int n) throws Exception {
        // Waits for an exact count rather than any change, so after a filter click the check sees
        // the refreshed list and not the old one; the assert afterwards reports both counts on a
        // mismatch.
        StubServer.await(() -> rows.getAdapter().getItemCount() == n);
        assertEquals(n, rows.getAdapter().getItemCount());
    }

    /**
     * Clicks the first laid-out row and reads the Intent that the click started. The assert fails
     * if any screen other than ElevatorDetailActivityNew was opened, and the bean is read back
     * from the "elevator_detail" extra.
     */
    private CheckedElevatorBean tapFirstRow() {
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElevatorDetailActivityNew.class.getName(), next.getComponent().getClassName());
        return (CheckedElevatorBean) next.getSerializableExtra("elevator_detail");
    }

    @Test
    public void listFilterSearchRefreshEndAndRow() throws Exception {
        open();
        RadioButton online = (RadioButton) activity.findViewById(R.id.switchOnRB);
        assertEquals("在线", online.getText().toString());
        assertTrue(online.isChecked());
        // With the online button checked by default, the data gives three rows here.
        assertEquals(3, rows.getAdapter().getItemCount());
        CheckedElevatorBean bean = tapFirstRow();
        assertEquals("1001", bean.getSid());
        assertEquals("120.652300,28.012100", bean.getLongitudeAndLatitude());

        ((RadioButton) activity.findViewById(R.id.switchOffBT)).performClick();
        // Offline shows one row and switching back restores three; the search text then narrows
        // three rows to one, and clearing it brings back three.
        shows(1);
        online.performClick();
        shows(3);
        ((EditText) activity.findViewById(R.id.elevatorSearchET)).setText("货梯");
        shows(1);
        ((EditText) activity.findViewById(R.id.elevatorSearchET)).setText("");
        shows(3);

        PullLoadMoreRecyclerView list = (PullLoadMoreRecyclerView) activity.findViewById(R.id.recycleView);
        // The first child of PullLoadMoreRecyclerView is taken as its SwipeRefreshLayout. A
        // 600-pixel downward drag must start a refresh, and the wait lets that refresh end before
        // the upward drag is made.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getChildAt(0);
        Users.drag(list, 600);
        assertTrue(swipe.isRefreshing());
        StubServer.await(() -> !swipe.isRefreshing());
        // 三行不满每页七行：到底就是数据的尽头
        Users.drag(list, -3000);
        assertEquals("数据已加载完毕！", ShadowToast.getTextOfLatestToast());
    }

    /** 筛选的查询串：离线为 dtzt=1，在线为 dtzt=2，搜索文字编码后作 SqlWhere，都从第一页起 */
    @Test
    public void filtersQueryStrings() throws Exception {
        open();
        ((EditText) activity.findViewById(R.id.elevatorSearchET)).setText("扶梯");
        shows(0);
        ((RadioButton) activity.findViewById(R.id.switchOffBT)).performClick();
        shows(1);
        // The expected query carries the search text percent-encoded as UTF-8 in SqlWhere, dtzt=1
        // for offline, and Top=7 with PageIndex=1. Because it is read from the tapped row's bean,
        // it shows that the list's last parameters reach the detail screen.
        assertEquals("?username=wb01&password=123456&SqlWhere=%E6%89%B6%E6%A2%AF&dtzt=1&logkind=2&Top=7&PageIndex=1",
                tapFirstRow().getElevatorListParameter());

        ((RadioButton) activity.findViewById(R.id.switchOnRB)).performClick();
        // Going back online with the search still set gives zero rows again; only after the search
        // is cleared do three rows show, and the query then has an empty SqlWhere and dtzt=2.
        shows(0);
        ((EditText) activity.findViewById(R.id.elevatorSearchET)).setText("");
        shows(3);
        assertEquals("?username=wb01&password=123456&SqlWhere=&dtzt=2&logkind=2&Top=7&PageIndex=1",
                tapFirstRow().getElevatorListParameter());
    }
}
