/*
 * Drives the notice, rule and emergency-plan screens under Robolectric against the stub server.
 * Each activity is built from the intent its caller would send, and the tests act as a user:
 * typing filters, picking dates, tapping rows and pressing back. Answers arrive asynchronously, so
 * every check on a list first waits through StubServer.await on the adapter count before rows are
 * read. The helpers at the bottom build row views from the adapter, drain the main looper after
 * clicks, and read the WebView's last loaded URL through its shadow. server holds the stub's base
 * URL so detail URLs can be compared in full.
 */
package com.zalberia.ElevatorManagerWZ.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.bean.NewsCheckedBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsColumnRowBean;
import com.zalberia.ElevatorManagerWZ.manager.NewsManager;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** 通知公告, 政策法规, 应急预案: 各屏按调用方的 intent 打开, 对着替身服务器操作 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /**
     * Base URL returned by freshData; each detail URL asserted below is this plus a page path.
     */
    private static String server;

    @BeforeClass
    public static void server() {
        // Reseeded once per class; the filters and counts below assume three notices, three rules
        // and two plans for wb01.
        server = StubServer.freshData();
    }

    /** 首页菜单打开通知公告: 列表, 标题筛选, 日期筛选与清除, 点行看网页, 返回时列表原样 */
    @Test
    public void noticeListFiltersOpensARowAndComesBack() throws Exception {
        // An empty intent is the home-menu entry, which opens the list rather than a single
        // notice.
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, new Intent()).setup().get();
        final ListView list = activity.findViewById(R.id.news_listView);
        // count returns -1 until an adapter is set, so this wait cannot pass before the first
        // load.
        StubServer.await(() -> count(list) == 3);
        assertEquals("通知公告", text(activity, R.id.tv_title_info));
        // The right-hand action button is hidden on the notice list.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_doing).getVisibility());
        assertEquals("电梯困人应急演练安排", rowText(list, 0, R.id.news_title_tv));
        assertEquals("发布对象：维保单位,公众", rowText(list, 0, R.id.news_sort_tv));
        // Seeded dates are relative to today, so the expected row date is computed here: seven
        // days back.
        assertEquals("发布时间：" + LocalDate.now().minusDays(7), rowText(list, 0, R.id.news_time_tv));

        EditText title = activity.findViewById(R.id.news_title_et);
        // Typing alone re-queries; the title filter needs no search button.
        title.setText("年检");
        StubServer.await(() -> count(list) == 1);
        assertEquals("关于开展电梯年检工作的通知", rowText(list, 0, R.id.news_title_tv));
        title.setText("");
        StubServer.await(() -> count(list) == 3);

        // 起始日期: 十天前, 按搜索后生效
        LocalDate from = LocalDate.now().minusDays(10);
        // pickDate clicks the date field and takes the latest dialog Robolectric recorded.
        DatePickerDialog dialog = pickDate(activity, R.id.from_date_tv);
        // DatePicker months are zero-based, hence getMonthValue() - 1; the field then shows month
        // and day without zero padding, as the assertion builds them.
        dialog.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(from.getYear() + "-" + from.getMonthValue() + "-" + from.getDayOfMonth(),
                text(activity, R.id.from_date_tv));
        // The date filter applies only on the search button; a start ten days back leaves only the
        // notice from seven days back.
        activity.findViewById(R.id.search_notice_but).performClick();
        StubServer.await(() -> count(list) == 1);
        assertEquals("电梯困人应急演练安排", rowText(list, 0, R.id.news_title_tv));

        // The negative button clears the start date, and the field shows the underscore
        // placeholder.
        click(pickDate(activity, R.id.from_date_tv).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("______", text(activity, R.id.from_date_tv));
        activity.findViewById(R.id.search_notice_but).performClick();
        StubServer.await(() -> count(list) == 3);

        title.setText("演练");
        StubServer.await(() -> count(list) == 1);
        // click drains the looper, so the swap to the WebView fragment has happened before the URL
        // is read.
        click(list, 0);
        // The 演练 notice opens its detail page by tz_id 2.
        assertEquals(server + "/about/Tzgg_Detail.aspx?tz_id=2", loadedUrl(activity));

        // Back from the detail pops to the list fragment without finishing the activity; the typed
        // title and the single filtered row must still be there.
        pressBack(activity);
        assertFalse(activity.isFinishing());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
        assertTrue(shown instanceof NewsListFragment && shown.isVisible());
        assertEquals("演练", title.getText().toString());
        assertEquals(1, count(list));
    }

    /** 首页滚动公告: 最新一条 (WB_tzggdetailD) 作为 newest_notice 直接打开它的网页, 返回即关闭 */
    @Test
    public void newestNoticeOpensItsPageDirectly() throws Exception {
        // Collects the callback's rows; the fail callback turns a server error into a test
        // failure.
        final List<NewsColumnRowBean> newest = new ArrayList<>();
        // The manager is used on its own to get the newest notice bean that the home screen passes
        // on.
        NewsManager manager = new NewsManager(RuntimeEnvironment.getApplication(), "newest");
        manager.setNewsListCallBack(new NewsManager.NewsListCallBack() {
            @Override
            public void newsListCallBackSuccess(List<NewsColumnRowBean> newsList) {
                newest.addAll(newsList);
            }

            @Override
            public void newsListCallBackFail(String erMes) {
                fail(erMes);
            }
        });
        manager.getNewestNotice();
        StubServer.await(() -> !newest.isEmpty());

        // With newest_notice in the intent, the activity skips the list and loads that notice's
        // page at once.
        Intent intent = new Intent().putExtra("newest_notice", newest.get(0));
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        assertEquals("通知公告", text(activity, R.id.tv_title_info));
        assertEquals(server + "/about/Tzgg_Detail.aspx?tz_id=2", loadedUrl(activity));
        pressBack(activity);
        // Back finishes here because no list lies beneath the detail.
        assertTrue(activity.isFinishing());
    }

    /** 政策法规: 类别与标题筛选, 点行看网页 */
    @Test
    public void ruleListFiltersByKindAndTitle() throws Exception {
        RuleActivity activity = Robolectric.buildActivity(RuleActivity.class, new Intent()).setup().get();
        final ListView list = activity.findViewById(R.id.ruleLV);
        StubServer.await(() -> count(list) == 3);
        assertEquals("政策法规", text(activity, R.id.tv_title_info));
        assertEquals("法规类型：电梯预警", rowText(list, 0, R.id.news_sort_tv));
        assertEquals("发布时间：2018-06-15", rowText(list, 0, R.id.news_time_tv));

        Spinner kind = activity.findViewById(R.id.ruleSortSpinner);
        // Spinner position 2 picks a kind, which applies only on the search button. Typing a title
        // afterwards re-queries on its own and keeps the kind: 安全法 finds nothing in it, 规则 finds
        // one row.
        kind.setSelection(2);
        click(activity.findViewById(R.id.ruleSearchBut));
        StubServer.await(() -> count(list) == 1);
        assertEquals("电梯维护保养规则", rowText(list, 0, R.id.news_title_tv));
        ((EditText) activity.findViewById(R.id.ruleSearchTitleET)).setText("安全法");
        StubServer.await(() -> count(list) == 0);
        ((EditText) activity.findViewById(R.id.ruleSearchTitleET)).setText("规则");
        StubServer.await(() -> count(list) == 1);

        click(list, 0);
        assertEquals(server + "/about/Zcfg_Detail.aspx?fg_id=2", loadedUrl(activity));
    }

    /** 应急预案: 首页给的用户名密码, 每行标题、类别、日期, 点行看网页 */
    @Test
    public void emergencyPlansForTheUser() throws Exception {
        // Plans need the user the home screen passes as news_check_bean; its name and password go
        // into the query.
        NewsCheckedBean user = new NewsCheckedBean();
        user.setUsername("wb01");
        user.setPassword("123456");
        Intent intent = new Intent().putExtra("news_check_bean", user);
        EarlyWarningActivity activity = Robolectric.buildActivity(EarlyWarningActivity.class, intent).setup().get();
        final ListView list = activity.findViewById(R.id.news_listView);
        StubServer.await(() -> count(list) == 2);
        assertEquals("应急预案", text(activity, R.id.tv_title_info));
        assertEquals("电梯进水应急处置预案", rowText(list, 0, R.id.news_title_tv));
        // Plan rows show the kind without a label prefix, unlike notices and rules.
        assertEquals("载货电梯，液压电梯", rowText(list, 0, R.id.news_sort_tv));
        assertEquals("发布时间：2020-07-01", rowText(list, 0, R.id.news_time_tv));

        // Tapping the second row loads plan id 1.
        click(list, 1);
        assertEquals(server + "/about/Yjya_Detail.aspx?yj_id=1", loadedUrl(activity));
    }

    /** 转屏重建: 恢复的列表仍取到数据 (应急预案要首页给的用户), 标题还在 */
    @Test
    public void listsSurviveRecreation() throws Exception {
        NewsCheckedBean user = new NewsCheckedBean();
        user.setUsername("wb01");
        user.setPassword("123456");
        Intent intent = new Intent().putExtra("news_check_bean", user);
        ActivityController<EarlyWarningActivity> plans =
                Robolectric.buildActivity(EarlyWarningActivity.class, intent).setup().recreate();
        final ListView list = plans.get().findViewById(R.id.news_listView);
        StubServer.await(() -> count(list) == 2);
        assertEquals(2, count(list));

        // For notices only the title is checked after rebuilding.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, new Intent()).setup().recreate().get();
        assertEquals("通知公告", text(news, R.id.tv_title_info));
    }

    /** 通知详情与法规详情 (按 id 取): 调用方把它们加到各自的页面上 */
    @Test
    public void noticeAndRuleDetailsById() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, new Intent()).setup().get();
        NewsCheckedBean notice = new NewsCheckedBean();
        notice.setId("1");
        // Adds the detail fragment over the current root, as a caller would; the bean carries only
        // the id.
        news.switchContent(root(news), NewsDetailFragment.newsIntance(notice));
        // Drains the looper so the fragment transaction commits before waiting on the network.
        idle();
        // The body text is the signal that the detail has arrived.
        StubServer.await(() -> !text(news, R.id.newsDetailTV).isEmpty());
        assertEquals("关于开展电梯年检工作的通知", text(news, R.id.newsTitleTV));
        assertEquals("监督单位,维保单位", text(news, R.id.newsAuthorTV));
        // The notice time is shown in full with milliseconds, not cut to the day as in list rows.
        assertEquals(LocalDate.now().minusDays(30) + " 09:00:00.000", text(news, R.id.newsTimeTV));
        assertEquals("请各维保单位于本月底前完成辖区电梯的年检准备工作。", text(news, R.id.newsDetailTV).trim());

        RuleActivity rules = Robolectric.buildActivity(RuleActivity.class, new Intent()).setup().get();
        NewsCheckedBean rule = new NewsCheckedBean();
        // Rules are looked up by fg_id, not id.
        rule.setFg_id("3");
        rules.switchContent(root(rules), RuleDetailFragment.newsIntance(rule));
        idle();
        StubServer.await(() -> !text(rules, R.id.newsDetailTV).isEmpty());
        assertEquals("电梯监督检验和定期检验规则", text(rules, R.id.newsTitleTV));
        // For a rule the author field shows the kind label.
        assertEquals("电梯预警", text(rules, R.id.newsAuthorTV));
        assertEquals("2018-06-15", text(rules, R.id.newsTimeTV));
        assertEquals("电梯定期检验周期为1年。", text(rules, R.id.newsDetailTV).trim());
    }

    // ---------------------------------------------------------------- 帮助

    private static BaseFragment root(BaseActivity activity) {
        // The fragment currently in fragment_main, cast to BaseFragment so it can be passed to
        // switchContent.
        return (BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    private static int count(ListView list) {
        // -1 without an adapter, so a wait for 0 rows cannot pass before the first load.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds a fresh row view from the adapter, so rows can be read without the list being
        // laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static DatePickerDialog pickDate(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Expects the click to show the dialog synchronously.
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    private static void idle() {
        // Runs the tasks queued on the paused main looper, such as fragment commits and posted
        // callbacks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void click(ListView list, int position) {
        // No view is passed; the position doubles as the row id.
        list.performItemClick(null, position, position);
        idle();
    }

    private static String loadedUrl(Activity activity) {
        // Reads the URL recorded by the shadow WebView.
        return shadowOf((WebView) activity.findViewById(R.id.newsDetailWV)).getLastLoadedUrl();
    }

    private static void pressBack(Activity activity) {
        // Down then up, as a real key press; idle lets the back-stack pop finish.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
