package com.zalberia.ElevatorManagerWZ.rescue;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Button;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.PageBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueEventBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueResultBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueStateBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 救援进度按钮与列表分页所依的规则 */
@RunWith(RobolectricTestRunner.class)
public class RescueRulesTest {

    @BeforeClass
    public static void server() {
        StubServer.ensureStarted();
    }

    /** 进度 0..4: 按钮的字与提交的 phonekind (进度+1) 和 Synr; 4 的 Synr 是上传页给的救援结果; 5: 无按钮 */
    @Test
    public void stageButtonLabelAndSynrPerStage() throws Exception {
        CheckedElevatorBean bean = RescueJobsTest.user();
        bean.setSgno("SG0003");
        RescueActivity a = Robolectric.buildActivity(RescueActivity.class, new Intent()
                .putExtra(RescueActivity.NEWEST_RESCUE_EVENT_CHECKED, bean)
                .putExtra(RescueActivity.NEWEST__RESCUE_EVENT_SHOW, new RescueStateBean())).setup().get();
        CurrentRescueDetailFragmentNew detail = (CurrentRescueDetailFragmentNew) a.getSupportFragmentManager()
                .findFragmentByTag(CurrentRescueDetailFragmentNew.class.getSimpleName());
        StubServer.await(() -> RescueActivity.checkedElevatorBean.getPhonekind() == 5);
        String[] labels = {"接警", "出动", "到达", "救援完成", "添加救援内容"};
        String[] synr = {"维保单位已接警", "维保单位已出动", "维保单位已到达，开始救援", "救援完成", "更换层门锁"};
        for (int stage = 0; stage <= 5; stage++) {
            RescueResultBean<RescueEventBean, RescueStateBean> r = new RescueResultBean<>();
            r.setAppsgzt(stage);
            r.setSgxxdetail(Collections.singletonList(new RescueEventBean()));
            r.setSgxxjylog(new ArrayList<RescueStateBean>());
            detail.getRescueDetailCallBackSuccess(r);
            Button button = a.findViewById(R.id.rescueStateSubBt);
            if (stage == 5) {
                assertFalse(button.isShown());
                break;
            }
            assertTrue(button.isShown());
            assertEquals(labels[stage], button.getText().toString());
            RescueActivity.checkedElevatorBean.setSynr("更换层门锁");
            assertTrue(RescueActivity.checkedElevatorBean.submitRescueStateParameter().endsWith(
                    "&sgno=SG0003&phonekind=" + (stage + 1) + "&Synr=" + URLEncoder.encode(synr[stage], "UTF-8")));
        }
    }

    /** 正好 7 条 (一页) 时, 到底只提示已加载完毕, 不再要第二页 */
    @Test
    public void listEndsAtRecordcountWithoutAnEmptyPage() throws Exception {
        RescueActivity a = RescueJobsTest.open().get();
        Fragment done = a.getSupportFragmentManager().findFragmentByTag("RescueEventFragment")
                .getChildFragmentManager().getFragments().get(1);
        PullLoadMoreRecyclerView list = RescueJobsTest.tab(a, 1);
        StubServer.await(() -> RescueJobsTest.rows(list) > 0);
        List<RescueEventBean> rows = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            rows.add(new RescueEventBean());
        }
        PageBean page = new PageBean();
        page.setRecordcount(7);
        NewsBean<RescueEventBean, PageBean> news = new NewsBean<>();
        news.setColumnrow(rows);
        news.setPage(page);
        ((CurrentRescueEventFragment) done).rescueEventListCallBackSuccess(news);

        RescueJobsTest.end(list);
        assertEquals("数据已加载完毕！", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, RescueJobsTest.rows(list));
    }
}
