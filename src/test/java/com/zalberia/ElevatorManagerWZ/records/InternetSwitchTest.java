/*
 * Tests InternetSwitchActivity reached as a user reaches it, from the menu of the elevator detail,
 * signed in as wb01. The first test reads the valve state, publishes an open command with one
 * photo and a remark, then a close command, and checks the state text after each. It also requires
 * the number of Volley NetworkDispatcher threads to stay the same across those requests. The
 * second test uses an elevator that is not connected and checks the photo and remark refusals and
 * the reason given for refusing close.
 */
package com.zalberia.ElevatorManagerWZ.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.internetOfThingsSwitch.InternetSwitchActivity;
import com.zalberia.ElevatorManagerWZ.photoSelect.Bimp;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 物联网开关：状态 (WB_Getwlsp)，带照片和备注打开 (sgupload.ashx wlwb)，闭合 (WB_wlclose)，每次后的状态 */
@RunWith(RobolectricTestRunner.class)
public class InternetSwitchTest {

    @BeforeClass
    public static void server() {
        StubServer.freshData();
    }

    /** 从电梯详情的菜单打开 */
    private static InternetSwitchActivity open(String sid, String jwd, String no) throws Exception {
        Users.login("wb01", 2);
        // Bimp.mDrr and Bimp.mBmps are static, so entries left by an earlier test would count as
        // chosen photos; clearing them keeps the photo check meaningful.
        Bimp.mDrr.clear();
        Bimp.mBmps.clear();
        // Builds the detail screen, opens its menu and taps the switch entry; the Intent that this
        // tap started is then used to build the switch screen with setup.
        ElevatorDetailTest.menu(ElevatorDetailTest.open(Users.elevator(sid, jwd, no, 2)))
                .findViewById(R.id.switchTV).performClick();
        return Robolectric.buildActivity(InternetSwitchActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /**
     * Asserts after waiting, so a mismatch reports both the expected and the shown state text.
     */
    private static void await(TextView state, String text) throws Exception {
        StubServer.await(() -> state.getText().toString().equals(text));
        assertEquals(text, state.getText().toString());
    }

    /**
     * Resets ShadowToast before the click, so the wait ends on the toast from this click and not
     * on one left by an earlier step.
     */
    private static void click(InternetSwitchActivity a, int id) throws Exception {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        StubServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void stateOpenWithPhotoAndRemarkThenClose() throws Exception {
        InternetSwitchActivity a = open("1001", "120.652300,28.012100", "100001");
        TextView state = (TextView) a.findViewById(R.id.switchStateTV);
        await(state, "电磁阀已闭合");
        // The dispatcher threads are counted after the first request has been answered; the last
        // assert needs the same count after the open and close requests.
        long dispatchers = volleyThreads();

        File photo = File.createTempFile("switch", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        Bimp.mDrr.add(photo.getPath()); // 相册选好的一张
        ((EditText) a.findViewById(R.id.switchRemarkET)).setText("轿厢照明已修复");
        click(a, R.id.openSwitchBT);
        assertEquals("打开命令已发布！", ShadowToast.getTextOfLatestToast());
        await(state, "电磁阀已打开");
        // A successful open empties the photo list.
        assertEquals(0, Bimp.mDrr.size());

        a.findViewById(R.id.lbwbCB).performClick();
        click(a, R.id.closeSwitchBT);
        assertEquals("电磁阀已闭合！", ShadowToast.getTextOfLatestToast());
        await(state, "电磁阀已闭合");
        assertEquals(dispatchers, volleyThreads()); // 每次请求用同一个队列
    }

    /**
     * Counts live threads that are Volley NetworkDispatcher instances; each started RequestQueue
     * runs its own dispatchers, so a new queue for each request would raise this count.
     */
    static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    /** 打开要照片和备注；没接物联网的电梯：状态与闭合都说明原因 */
    @Test
    public void openNeedsPhotoAndRemarkAndUnconnectedElevator() throws Exception {
        InternetSwitchActivity a = open("1002", "120.653400,28.013200", "100002");
        await((TextView) a.findViewById(R.id.switchStateTV), "该设备暂未连接物联网！");
        // The checks come in order: with no photo the open is refused first, then with a photo
        // path but no remark.
        click(a, R.id.openSwitchBT);
        assertEquals("请上传图片！", ShadowToast.getTextOfLatestToast());
        Bimp.mDrr.add("/sdcard/a.jpg");
        click(a, R.id.openSwitchBT);
        assertEquals("请填写备注！", ShadowToast.getTextOfLatestToast());
        // On an unconnected elevator, close shows the same reason as the state text.
        click(a, R.id.closeSwitchBT);
        assertEquals("该设备暂未连接物联网！", ShadowToast.getTextOfLatestToast());
    }
}
