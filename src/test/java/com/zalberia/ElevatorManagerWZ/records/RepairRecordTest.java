/*
 * Opens RepairRecordActivity for one elevator and checks its three pages. Repair and examination
 * use plain RecyclerViews, while maintenance uses a paged pull-to-load list. tab looks up a page's
 * fragment by a tag built from "android:switcher:", the pager id mainRecordVP and the index, so it
 * finds only pages the pager has already created. The tests check first rows, that the maintenance
 * page still loads after recreate, and that paging goes seven rows at a time until the end toast.
 */
package com.zalberia.ElevatorManagerWZ.records;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.repairRecord.RepairRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 一台电梯的记录：修理 (WB_TswxList)、保养 (WB_jlList，分页)、检验 (WB_TsylList) 三页 */
@RunWith(RobolectricTestRunner.class)
public class RepairRecordTest {

    @BeforeClass
    public static void server() {
        StubServer.freshData();
    }

    private RepairRecordActivity activity;

    /**
     * Stores the built activity in the field that tab reads, so open must come before tab.
     */
    private RepairRecordActivity open(String sid) {
        Users.login("wb01", 2);
        activity = Robolectric.buildActivity(RepairRecordActivity.class, new Intent().putExtra("checked_elevator",
                Users.elevator(sid, "", "", 2))).setup().get();
        return activity;
    }

    /** 第 i 页的视图 */
    private View tab(int i) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mainRecordVP + ":" + i).getView();
    }

    /**
     * Reads a TextView inside a laid-out child; the row index counts children on screen, not
     * adapter positions.
     */
    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void threeRecordTabs() throws Exception {
        open("1001");
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        // The maintenance page is the tab selected on opening.
        assertEquals("保养记录", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        RecyclerView repair = (RecyclerView) tab(0).findViewById(R.id.recordRV);
        RecyclerView maintain = Users.rows(tab(1).findViewById(R.id.recycleView));
        RecyclerView examine = (RecyclerView) tab(2).findViewById(R.id.recordRV);
        // Waits for all three pages at once. The two plain lists only need an adapter, but the
        // maintenance list's adapter is read without a null check, so it must already exist and
        // needs rows.
        StubServer.await(() -> repair.getAdapter() != null && examine.getAdapter() != null
                && maintain.getAdapter().getItemCount() > 0);
        assertEquals(2, repair.getAdapter().getItemCount());
        assertEquals("维修人员：陈立", text(repair, 0, R.id.tv2));
        assertEquals(2, maintain.getAdapter().getItemCount());
        assertEquals("保养类型：半月维保", text(maintain, 0, R.id.tv2));
        assertEquals(1, examine.getAdapter().getItemCount());
        assertEquals("检验单位：示例特种设备检验中心", text(examine, 0, R.id.tv4));
    }

    /** 转屏重建：恢复的三页仍取到这部电梯的记录 */
    @Test
    public void tabsSurviveRecreation() throws Exception {
        Users.login("wb01", 2);
        // Calling recreate after setup rebuilds the activity as a rotation would; the restored
        // pages must still fetch the records of elevator 1001.
        activity = Robolectric.buildActivity(RepairRecordActivity.class, new Intent().putExtra("checked_elevator",
                Users.elevator("1001", "", "", 2))).setup().recreate().get();
        RecyclerView maintain = Users.rows(tab(1).findViewById(R.id.recycleView));
        StubServer.await(() -> maintain.getAdapter().getItemCount() > 0);
        assertEquals(2, maintain.getAdapter().getItemCount());
    }

    /** 保养记录每页七行 (Top 7)：11 行的电梯到底两次，第二次就是数据的尽头 */
    @Test
    public void maintainPagesEndAtTheLastPage() throws Exception {
        open("1004");
        View list = tab(1).findViewById(R.id.recycleView);
        RecyclerView rows = Users.rows(list);
        // Elevator 1004 has 11 maintenance rows. The first page gives 7, the first upward drag
        // loads the other 4, and the second drag finds nothing more.
        StubServer.await(() -> rows.getAdapter().getItemCount() == 7);
        assertEquals(7, rows.getAdapter().getItemCount());
        Users.drag(list, -3000);
        StubServer.await(() -> rows.getAdapter().getItemCount() == 11);
        assertEquals(11, rows.getAdapter().getItemCount());
        // Resets toasts so the assert reads the toast from the second drag.
        ShadowToast.reset();
        Users.drag(list, -3000);
        assertEquals("数据已加载完毕！", ShadowToast.getTextOfLatestToast());
    }
}
