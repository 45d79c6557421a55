/*
 * Robolectric tests that feed hand-built result beans straight into the rescue fragments' success
 * callbacks, with no server reply in between. They check the progress button's label and the
 * submit query for each stage, and whether reaching the end of the list asks for another page.
 * Both tests read and write the static RescueActivity.checkedElevatorBean, which holds the request
 * parameters the activity and its fragments share. StubServer data is refreshed once for the whole
 * class.
 */
package com.zalberia.ElevatorManagerWZ.rescue;

import android.content.Intent;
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

/** 救援进度按钮与列表分页所依的规则 */
@RunWith(RobolectricTestRunner.class)
public class RescueRulesTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test here, so the tests in this class share whatever server state
        // follows from it.
        StubServer.freshData();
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
        // Waits for the activity's own load to finish, which leaves phonekind at 5, before the
        // loop injects its stages, so the loop's results are applied after it.
        StubServer.await(() -> RescueActivity.checkedElevatorBean.getPhonekind() == 5);
        // Both arrays are indexed by stage; for example, stage 2 expects the label 到达 and the Synr
        // text 维保单位已到达，开始救援.
        String[] labels = {"接警", "出动", "到达", "救援完成", "添加救援内容"};
        String[] synr = {"维保单位已接警", "维保单位已出动", "维保单位已到达，开始救援", "救援完成", "更换层门锁"};
        for (int stage = 0; stage <= 5; stage++) {
            RescueResultBean<RescueEventBean, RescueStateBean> r = new RescueResultBean<>();
            r.setAppsgzt(stage);
            r.setSgxxdetail(Collections.singletonList(new RescueEventBean()));
            r.setSgxxjylog(new ArrayList<RescueStateBean>());
            // appsgzt selects the stage that the fragment renders into the button.
            detail.getRescueDetailCallBackSuccess(r);
            Button button = a.findViewById(R.id.rescueStateSubBt);
            if (stage == 5) {
                // Stage 5 is past the last action, so the button is hidden and there is no query
                // to check.
                assertFalse(button.isShown());
                break;
            }
            assertTrue(button.isShown());
            assertEquals(labels[stage], button.getText().toString());
            // Synr is overwritten each round, but only stage 4 expects it back; stages 0 to 3
            // expect their fixed texts, so the submit string ignores the set Synr below stage 4.
            RescueActivity.checkedElevatorBean.setSynr("更换层门锁");
            // Worked case: stage 2 must end with &sgno=SG0003&phonekind=3&Synr= followed by the
            // UTF-8 URL-encoded arrival text.
            assertTrue(RescueActivity.checkedElevatorBean.submitRescueStateParameter().endsWith(
                    "&sgno=SG0003&phonekind=" + (stage + 1) + "&Synr=" + URLEncoder.encode(synr[stage], "UTF-8")));
        }
    }

    /** 到底时: 已有页数 x 7 少于 recordcount 才要下一页, 否则只提示已加载完毕 (7 条为一页) */
    @Test
    public void listAsksTheNextPageOnlyBelowRecordcount() throws Exception {
        // 7 is exactly one full page; 8 is one row more than a page.
        for (int total : new int[]{7, 8}) {
            RescueActivity a = RescueJobsTest.open().get();
            CurrentRescueEventFragment done = (CurrentRescueEventFragment) a.getSupportFragmentManager()
                    .findFragmentByTag("RescueEventFragment").getChildFragmentManager().getFragments().get(1);
            PullLoadMoreRecyclerView list = RescueJobsTest.tab(a, 1);
            // Lets the tab's own first response arrive before the injected page, so that response
            // cannot replace the page afterwards.
            StubServer.await(() -> RescueJobsTest.rows(list) > 0);
            List<RescueEventBean> rows = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                rows.add(new RescueEventBean());
            }
            PageBean page = new PageBean();
            page.setRecordcount(total);
            NewsBean<RescueEventBean, PageBean> news = new NewsBean<>();
            news.setColumnrow(rows);
            news.setPage(page);
            // Always seven rows, one page, with only recordcount varying between the two rounds.
            done.rescueEventListCallBackSuccess(news);

            // Clears earlier toasts so the assertion below sees only what the scroll to the end
            // produced.
            ShadowToast.reset();
            RescueJobsTest.end(list);
            // 列表的请求参数写在共用的 checkedElevatorBean 里
            assertEquals(total == 8 ? 2 : 1, RescueActivity.checkedElevatorBean.getPageIndex());
            // Worked: with total 8, one page × 7 = 7 < 8, so page index becomes 2 and no toast
            // appears; with total 7, 7 < 7 fails, so the index stays 1 and the finished toast
            // shows.
            assertEquals(total == 8 ? null : "数据已加载完毕！", ShadowToast.getTextOfLatestToast());
        }
    }
}
