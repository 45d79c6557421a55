/*
 * Robolectric tests of rules that the warning and staff screens rest on: TimeUtil.compareDate
 * around today, the query strings that CheckedElevatorBean builds for the three lists, and when
 * the warning list fetches a further page. The first two call the utilities directly. The third
 * opens ExamineWaringActivity against StubServer, injects a first page through getDataSuccess and
 * then drags the list to ask for more.
 */
package com.zalberia.ElevatorManagerWZ.warning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.legacy.LegacyJobsTest;
import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.ExamineWarningBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.PageBean;
import com.zalberia.ElevatorManagerWZ.examine_warning.ExamineWaringActivity;
import com.zalberia.ElevatorManagerWZ.examine_warning.ExamineWarningListFragment;
import com.zalberia.ElevatorManagerWZ.util.StringTool;
import com.zalberia.ElevatorManagerWZ.util.TimeUtil;

import java.time.LocalDate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 预警与人员页面所依的规则：日期比较、筛选的查询串、上拉到数据尽头 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class WarningRulesTest {

    /**
     * Runs once for the whole class, so the loadMore test sees the server data as freshData leaves
     * it.
     */
    @BeforeClass
    public static void server() {
        StubServer.freshData();
    }

    /**
     * 只有前一日期更晚时为 1：下次检验日在今天之后才"未超期"（今天到期算已超期）；
     * 今天晚于最后定位日才算离线（今天定位过算在线）；读不出的日期不算更晚
     */
    @Test
    public void compareDateIsOneOnlyWhenTheFirstDateIsLater() {
        String f = TimeUtil.dateFormatYMD;
        String today = TimeUtil.getCurrentDate(f);
        // Proves that getCurrentDate with dateFormatYMD gives the same yyyy-MM-dd form as
        // LocalDate.toString. Only then are the LocalDate strings below valid inputs to
        // compareDate.
        assertEquals(LocalDate.now().toString(), today);
        assertEquals(1, TimeUtil.compareDate(f, LocalDate.now().plusDays(1).toString(), today));
        assertEquals(0, TimeUtil.compareDate(f, today, today));
        assertEquals(-1, TimeUtil.compareDate(f, LocalDate.now().minusDays(1).toString(), today));
        assertEquals(1, TimeUtil.compareDate(f, "2024-01-02", "2023-12-31"));
        // An empty date cannot be read, and the result 0 means it counts as not later than today.
        assertEquals(0, TimeUtil.compareDate(f, "", today));
    }

    /** 筛选进查询串：jykind / wbkind（取自 dtzt）/ linekind，搜索文字与密码按 URL 编码，wbry_id 空、rykind 0 */
    @Test
    public void filterQueryStrings() {
        CheckedElevatorBean b = new CheckedElevatorBean();
        b.setUsername("维保 01");
        b.setPassword(StringTool.getUTF8String("12&34"));
        // The & in the search text and in the password is encoded as %26, so it cannot split the
        // query into extra parameters. The space in the user name becomes +.
        b.setSqlWhere("瓯江&1");
        b.setUserKind(2);
        b.setJykind(2);
        b.setDtzt(1);
        b.setLinekind(2);
        b.setTop(7);
        b.setPageIndex(2);
        // All three getters share this user prefix; they differ only in the list filters that
        // follow it.
        String user = "?username=%E7%BB%B4%E4%BF%9D+01&password=12%2634&strWhere=%E7%93%AF%E6%B1%9F%261";
        assertEquals(user + "&logkind=2&jykind=2&Top=7&PageIndex=2", b.getWarningListParameter());
        assertEquals(user + "&wbkind=1&Top=7&PageIndex=2", b.getWBInfoListParameter());
        assertEquals(user + "&wbry_id=&rykind=0&linekind=2&Top=7&PageIndex=2", b.getWBManListParameter());
    }

    /** 上拉只在还有下一页时（已取页数×7 < 总数）取第 2 页，否则提示数据已加载完毕 */
    @Test
    public void loadMoreFetchesTheNextPageOnlyWhileRowsRemain() throws Exception {
        LegacyJobsTest.login("wb01", 2);
        FragmentActivity a = Robolectric.buildActivity(ExamineWaringActivity.class).setup().get();
        // The fragment is found by the tag equal to its simple class name.
        ExamineWarningListFragment list = (ExamineWarningListFragment) a.getSupportFragmentManager()
                .findFragmentByTag(ExamineWarningListFragment.class.getSimpleName());
        RecyclerView rows = WarningJobsTest.find(a.findViewById(R.id.recycleView), RecyclerView.class);
        // The server's first page for wb01 holds the two overdue rows.
        StubServer.await(() -> rows.getAdapter().getItemCount() == 2);

        // 第 1 页答总数 8：上拉取第 2 页（替身只有 2 条已超期，第 2 页是空的；取成第 1 页就会多出 2 行）
        list.getDataSuccess(page(3, 8));
        WarningJobsTest.drag(a.findViewById(R.id.recycleView), 0.9f, 0.1f);
        // The second child of the recycleView view is the loading footer. It is visible right
        // after the drag and hidden once the page-2 answer has been handled.
        View footer = ((android.view.ViewGroup) a.findViewById(R.id.recycleView)).getChildAt(1);
        assertEquals(View.VISIBLE, footer.getVisibility());
        StubServer.await(() -> footer.getVisibility() == View.GONE);
        // No toast, because a page was fetched rather than refused.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows.getAdapter().getItemCount());

        // 服务器答总数 2：再上拉不取数
        WarningJobsTest.drag(a.findViewById(R.id.recycleView), 0.9f, 0.1f);
        assertEquals("数据已加载完毕！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    /** n 行（第 i 行编号 9000+i）、总数 total 的一页 */
    private static NewsBean<ExamineWarningBean, PageBean> page(int n, int total) {
        // For example, page(3, 8) gives the rows 9000, 9001 and 9002, fixed dates in the past and
        // a recordcount of 8.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < n; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"elevatorno\":\"").append(9000 + i)
                    .append("\",\"equaddress\":\"x\",\"equintcode\":\"x\",\"insdate\":\"2020-01-01 00:00:00\",\"nextinsdate\":\"2021-01-01 00:00:00\"}");
        }
        // The anonymous TypeToken subclass keeps the generic arguments, so Gson builds
        // ExamineWarningBean rows and a PageBean page instead of plain maps.
        return new Gson().fromJson("{\"columnrow\":[" + rows + "],\"Page\":{\"recordcount\":" + total + "}}",
                new TypeToken<NewsBean<ExamineWarningBean, PageBean>>() {
                }.getType());
    }
}
