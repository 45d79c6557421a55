package com.zalberia.ElevatorManagerWZ.legacy;

import static com.zalberia.ElevatorManagerWZ.legacy.LegacyJobsTest.accident;
import static com.zalberia.ElevatorManagerWZ.legacy.LegacyJobsTest.click;
import static com.zalberia.ElevatorManagerWZ.legacy.LegacyJobsTest.text;
import static com.zalberia.ElevatorManagerWZ.legacy.LegacyJobsTest.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.zalberia.ElevatorManagerWZ.AddOverHaulActivity;
import com.zalberia.ElevatorManagerWZ.AddSgProcessActivity;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.entity.ElevatorInfo;
import com.zalberia.ElevatorManagerWZ.login.UpdateElevatorInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** What the legacy forms refuse to send, and what they fill in by themselves. */
@RunWith(RobolectricTestRunner.class)
public class FormChecksTest {

    @BeforeClass
    public static void server() {
        StubServer.ensureStarted();
    }

    @Test
    public void addOverHaulNamesTheFirstEmptyOfItsEightFields() {
        LegacyJobsTest.login("wb01", 2);
        Intent intent = new Intent().putExtra("SGJYInfo", accident("SG0100", "10", "")).putExtra("position", 0);
        Activity a = Robolectric.buildActivity(AddOverHaulActivity.class, intent).setup().get();
        // 检查的顺序即 R.array.add_wx_error 的顺序
        int[] fields = {R.id.over_sg_no, R.id.over_gzwz, R.id.over_wxry, R.id.over_gzyynr,
                R.id.over_jdjl, R.id.over_jyr, R.id.over_bz, R.id.over_wxgchq};
        String[] messages = a.getResources().getStringArray(R.array.add_wx_error);
        for (int id : fields) {
            type(a, id, "");
        }
        for (int i = 0; i < fields.length; i++) {
            click(a, R.id.btn_doing);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            type(a, fields[i], "x");
        }
    }

    @Test
    public void addSgProcessPresetsTheStatusAndNeedsReporterPhoneAndReason() {
        LegacyJobsTest.login("wb01", 2);
        Intent intent = new Intent().putExtra("SGJYInfo", accident("SG0001", "1", "")).putExtra("position", 0);
        Activity a = Robolectric.buildActivity(AddSgProcessActivity.class, intent).setup().get();
        assertEquals("等待救援", text(a, R.id.btn_sg_zt));
        assertEquals("已接警，等待救援", text(a, R.id.et_sg_yy));
        View submit = LegacyJobsTest.find((android.view.ViewGroup) a.getWindow().getDecorView(), "提交");
        type(a, R.id.report_man, "");
        type(a, R.id.report_phone, "");
        submit.performClick();
        assertEquals("请输入报警人", ShadowToast.getTextOfLatestToast());
        type(a, R.id.report_man, "陈立");
        submit.performClick();
        assertEquals("请输入报警电话", ShadowToast.getTextOfLatestToast());
        type(a, R.id.report_phone, "13800000012");
        type(a, R.id.et_sg_yy, " ");
        submit.performClick();
        assertEquals("请输入事故原因", ShadowToast.getTextOfLatestToast());

        intent.putExtra("SGJYInfo", accident("SG0001", "10", ""));
        Activity other = Robolectric.buildActivity(AddSgProcessActivity.class, intent).setup().get();
        assertEquals(View.GONE, other.findViewById(R.id.btn_sg_zt).getVisibility());
    }

    @Test
    public void updateElevatorInfoNeedsTheNumber() {
        LegacyJobsTest.login("wb01", 2);
        ElevatorInfo info = new ElevatorInfo();
        info.setSid("1003");
        Activity a = Robolectric.buildActivity(UpdateElevatorInfo.class, new Intent().putExtra("ElevatorInfo", info)).setup().get();
        click(a, R.id.btn_doing);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请输入电梯编号", ShadowToast.getTextOfLatestToast());
    }
}
