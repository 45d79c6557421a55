/*
 * Drives the linked-elevator screen as wb01 with user kind 2: the list loads two rows, a long
 * pull-up reports the end, a device-number search narrows to one row, tapping it opens the
 * elevator detail with the user's own credentials, and an empty search brings both rows back.
 */
package com.zalberia.ElevatorManagerWZ.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.repairRecord.AssociatedActivity;
import com.zalberia.ElevatorManagerWZ.repairRecord.ElevatorDetailActivityNew;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 关联电梯：WB_DTGLShow，搜索，到底；行以用户自己的名字、密码、类型打开详情 */
@RunWith(RobolectricTestRunner.class)
public class AssociatedTest {

    @BeforeClass
    public static void server() {
        // Runs once before the test so the row counts below come from the stub server's fresh
        // data.
        StubServer.freshData();
    }

    @Test
    public void linkedElevatorsSearchEndAndRow() throws Exception {
        Users.login("wb01", 2);
        AssociatedActivity a = Robolectric.buildActivity(AssociatedActivity.class).setup().get();
        assertEquals("关联电梯", ((TextView) a.findViewById(R.id.tv_title_info)).getText().toString());
        RecyclerView rows = Users.rows(a.findViewById(R.id.recycleView));
        StubServer.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());

        // A 3000 px upward drag over just two rows reaches the end and raises the end-of-data
        // toast.
        Users.drag(a.findViewById(R.id.recycleView), -3000);
        assertEquals("数据已加载完毕！", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.pollingSearchET)).setText("100002");
        StubServer.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());

        rows.getChildAt(0).performClick();
        // The row click starts the detail directly; its bean must carry the logged-in user's name,
        // password and kind.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ElevatorDetailActivityNew.class.getName(), next.getComponent().getClassName());
        CheckedElevatorBean bean = (CheckedElevatorBean) next.getSerializableExtra("elevator_detail");
        assertEquals("1002", bean.getSid());
        assertEquals("wb01", bean.getUsername());
        assertEquals("123456", bean.getPassword());
        assertEquals(2, bean.getUserKind());

        // 清空搜索框：去掉筛选，回到全部关联电梯
        ((EditText) a.findViewById(R.id.pollingSearchET)).setText("");
        StubServer.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
