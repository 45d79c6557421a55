/*
 * Robolectric tests of the patrol screens, run against the stub server that PollingTestBase
 * starts. Each test builds PollingActivity through the base's polling helper, either straight on
 * one patrol's detail or on the list, waits with await until server data reaches the views, then
 * checks texts, visibility, toasts and dialogs. List tests steer the rows by typing into the
 * search box. Upload tests decide whether the screen sees a photo by filling Bimp.mDrr before
 * building it, which relies on the base class clearing Bimp before each test.
 */
package com.zalberia.ElevatorManagerWZ.polling;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.photoSelect.Bimp;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zalberia.ElevatorManagerWZ.StubServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 巡查所依的规则：巡查的状态、发送前的检查、列表到底 */
@RunWith(RobolectricTestRunner.class)
public class PollingRulesTest extends PollingTestBase {

    /** 详情按状态：0 行程中（已到达，无备注图片），2 已传结果（返回，有备注），1 完结（无按钮、无地图） */
    @Test
    public void detailFollowsPatrolFlag() throws Exception {
        // Patrol 3 with flag 0; waiting on the name field ensures the detail is filled before the
        // submit button and the remark row are read.
        PollingActivity a = polling(patrol("3", 0, "120.671200,28.022500")).get();
        await(() -> text(a, R.id.pollingNameTV).length() > 0);
        assertEquals("已到达", text(a, R.id.submitPolling));
        assertEquals(View.GONE, a.findViewById(R.id.remarkLL).getVisibility());

        // Flag 2 waits on the button text itself, which must then read as the return action while
        // the stored remark is shown.
        PollingActivity b = polling(patrol("2", 2, "120.670500,28.021800")).get();
        await(() -> text(b, R.id.submitPolling).length() > 0);
        assertEquals("返回", text(b, R.id.submitPolling));
        assertEquals(View.VISIBLE, b.findViewById(R.id.remarkLL).getVisibility());
        assertEquals("扶梯梳齿板需更换", text(b, R.id.remarkTV));

        // Flag 1 is finished: neither the button nor the map is shown, and opening it raises the
        // finished toast.
        PollingActivity c = polling(patrol("1", 1, "120.652300,28.012100")).get();
        await(() -> text(c, R.id.pollingNameTV).length() > 0);
        assertEquals(View.GONE, c.findViewById(R.id.submitPolling).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.pollingMapView).getVisibility());
        assertEquals("本次巡查已完结！", ShadowToast.getTextOfLatestToast());
    }

    /** 列表里只有状态1算完成 */
    @Test
    public void listMarksOnlyFlagOneFinished() throws Exception {
        // With no patrol to show, the screen opens on the list.
        PollingActivity a = polling(null).get();
        ListView list = a.findViewById(R.id.pullListView);
        ((EditText) a.findViewById(R.id.pollingSearchET)).setText("瓯江商厦");
        await(() -> list.getCount() == 2);
        ((EditText) a.findViewById(R.id.pollingSearchET)).setText("瓯海花园3幢");
        await(() -> list.getCount() == 1);
        // Searching back and forth checks both kinds of row: the single completed patrol for one
        // address, then two unfinished ones for another.
        assertEquals("巡检完成", flag(list, 0));
        ((EditText) a.findViewById(R.id.pollingSearchET)).setText("瓯江商厦");
        await(() -> list.getCount() == 2);
        assertEquals("巡检未完成", flag(list, 0));
        assertEquals("巡检未完成", flag(list, 1));
    }

    /** 看过一条已完成巡查的详情后，列表的搜索仍查全部巡查，不只是已完成的 */
    @Test
    public void listKeepsItsFlagAfterADetail() throws Exception {
        PollingActivity a = polling(null).get();
        ListView list = a.findViewById(R.id.pullListView);
        ((EditText) a.findViewById(R.id.pollingSearchET)).setText("瓯海花园3幢");
        await(() -> list.getCount() == 1);
        // Opens the single completed patrol's detail, then goes back to the list with the back
        // button.
        list.performItemClick(list.getChildAt(0), 0, 0);
        await(() -> text(a, R.id.pollingNameTV).length() > 0);
        a.findViewById(R.id.btn_back).performClick();
        await(() -> true);
        ((EditText) a.findViewById(R.id.pollingSearchET)).setText("瓯江商厦");
        await(() -> list.getCount() == 2);
        // Both unfinished patrols must come back, so the search is not left limited to the
        // finished flag of the detail just viewed.
        assertEquals(2, list.getCount());
    }

    /** 看过详情后新建巡查：没点地图就确定，仍提示选点，不建 */
    @Test
    public void addAfterDetailAsksForATap() throws Exception {
        PollingActivity a = polling(null).get();
        ListView list = a.findViewById(R.id.pullListView);
        await(() -> list.getCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        await(() -> text(a, R.id.pollingNameTV).length() > 0);
        a.findViewById(R.id.btn_back).performClick();
        await(() -> true);
        // The first click on the right button starts a new patrol; the second confirms it with no
        // point tapped on the map.
        a.getRightBut().performClick();
        await(() -> true);
        a.getRightBut().performClick();
        assertEquals("还未选择目的地，请点击地图选择！", ShadowToast.getTextOfLatestToast());
        // No dialog may appear, so nothing goes on to create the patrol.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Builds the row through the adapter with no recycled view, so it can read the flag text at
     * any position, on screen or not.
     */
    static String flag(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.flagTV)).getText().toString();
    }

    /** 正好一页（7条）时上拉即提示到底，不再多出行 */
    @Test
    public void pullUpStopsAtRecordCount() throws Exception {
        PollingActivity a = polling(null).get();
        ListView list = a.findViewById(R.id.pullListView);
        ((EditText) a.findViewById(R.id.pollingSearchET)).setText("瓯江商厦");
        await(() -> list.getCount() == 2);
        ((EditText) a.findViewById(R.id.pollingSearchET)).setText("瓯海");
        // Seven rows is exactly one page, so the server has no further rows for this search.
        await(() -> list.getCount() == 7);
        // Selecting the last row and laying out at once puts the list at its end before the upward
        // drag starts.
        list.setSelection(6);
        relayout(list);
        drag(a.findViewById(R.id.pullToRefreshLayout), -400);
        assertEquals("数据已加载完毕！", ShadowToast.getTextOfLatestToast());
        // The wait's condition never holds, so it runs its full time and any extra page would
        // arrive before the count is checked.
        await(() -> false);
        assertEquals(7, list.getCount());
    }

    /** 发送：没有图片、没有备注都不发 */
    @Test
    public void sendNeedsPhotoAndRemark() throws Exception {
        // Bimp.mDrr was cleared before the test, so the photo check fires even though a remark is
        // filled in.
        UploadPollingResultActivity u = Robolectric.buildActivity(UploadPollingResultActivity.class).setup().get();
        ((EditText) u.findViewById(R.id.rescueContentET)).setText("电梯运行正常");
        u.findViewById(R.id.btn_send_circle).performClick();
        assertEquals("请上传巡查图片！", ShadowToast.getTextOfLatestToast());

        // The photo is added before the second screen is built, so that screen starts with one
        // photo and an empty remark.
        Bimp.mDrr.add(jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.jpg")).getPath());
        UploadPollingResultActivity v = Robolectric.buildActivity(UploadPollingResultActivity.class).setup().get();
        v.findViewById(R.id.btn_send_circle).performClick();
        assertEquals("请填写巡查备注！", ShadowToast.getTextOfLatestToast());
        // Failing the remark check leaves the screen open.
        assertFalse(v.isFinishing());
    }

    /** 返回键：什么都没填直接关；填了先问，确定后丢弃 */
    @Test
    public void backAsksBeforeDiscarding() throws Exception {
        UploadPollingResultActivity u = Robolectric.buildActivity(UploadPollingResultActivity.class).setup().get();
        // With no photo and no text, back closes the screen at once without asking.
        u.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(u.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A photo alone counts as content, so back must now ask first.
        Bimp.mDrr.add(jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "y.jpg")).getPath());
        UploadPollingResultActivity v = Robolectric.buildActivity(UploadPollingResultActivity.class).setup().get();
        v.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(v.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要舍弃内容并退出当前页面吗？", shadowOf(dialog).getMessage().toString());
        // Confirming finishes the screen and leaves both Bimp lists empty, so no photo carries
        // into the next upload.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(v::isFinishing);
        assertTrue(v.isFinishing());
        assertTrue(Bimp.mDrr.isEmpty() && Bimp.mBmps.isEmpty());
    }
}
