/*
 * Checks the formatting rules behind the news screens without a server: the audience and kind
 * labels and the date cutting that the three list adapters put into a row, and the query strings
 * NewsCheckedBean builds for the filters. Each adapter gets a one-row list, and row builds that
 * row's view off-screen and reads one TextView from it. The local assertThrows requires the exact
 * exception class, not a subclass.
 */
package com.zalberia.ElevatorManagerWZ.news;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.NewsCheckedBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsColumnRowBean;
import com.zalberia.ElevatorManagerWZ.util.StringTool;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 列表行的对象/类别文字与日期截取, 筛选的查询串 */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {

    /**
     * Robolectric's application context, enough to inflate the adapters' row layouts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** 发布对象: 逗号分隔的单位类别代码逐个换成文字; 空为空; 不是 0..5 的代码抛出 */
    @Test
    public void audienceLabels() {
        assertEquals("监督单位,维保单位,公众", StringTool.getUnitAuthor("1,2,5"));
        assertEquals("公众", StringTool.getUnitAuthor("5"));
        // 25 yields both labels, so each digit counts as a code even without a comma.
        assertEquals("维保单位,公众", StringTool.getUnitAuthor("25"));
        assertEquals("", StringTool.getUnitAuthor(""));
        // 6 is beyond the label table and surfaces as the array's index exception; a non-digit
        // fails number parsing.
        assertThrows(() -> StringTool.getUnitAuthor("6"), ArrayIndexOutOfBoundsException.class);
        assertThrows(() -> StringTool.getUnitAuthor("1,a"), NumberFormatException.class);

        NewsColumnRowBean notice = new NewsColumnRowBean();
        notice.setTz_kind("1,2");
        notice.setTz_date("2024-03-05 10:00:00.000");
        // The list row puts 发布对象： before the labels.
        assertEquals("发布对象：监督单位,维保单位", row(new NewsListAdapter(context, list(notice)), R.id.news_sort_tv));
    }

    /** 法规类别: 空类别按 1 (特种设备) 显示; 预案类别: 空为空, 0..5 取 warnningKind */
    @Test
    public void kindLabels() {
        NewsColumnRowBean rule = new NewsColumnRowBean();
        rule.setFg_kind("");
        assertEquals("法规类型：特种设备", row(new RuleListAdapter(context, list(rule)), R.id.news_sort_tv));
        rule.setFg_kind("4");
        assertEquals("法规类型：电梯维保", row(new RuleListAdapter(context, list(rule)), R.id.news_sort_tv));

        NewsColumnRowBean plan = new NewsColumnRowBean();
        plan.setYj_kind("");
        // Plan rows have no prefix, so an empty kind leaves the line blank.
        assertEquals("", row(new EarlyWarningListAdapter(context, list(plan)), R.id.news_sort_tv));
        plan.setYj_kind("5");
        assertEquals("自动人行道", row(new EarlyWarningListAdapter(context, list(plan)), R.id.news_sort_tv));
    }

    /** 日期截到 yyyy-MM-dd (10 个字符), 不足的原样; 法规与预案一两个字符的日期显示为空 */
    @Test
    public void dateCut() {
        NewsColumnRowBean notice = new NewsColumnRowBean();
        notice.setTz_kind("5");
        // A full timestamp is cut to its first ten characters, the date part.
        notice.setTz_date("2024-03-05 10:00:00.000");
        assertEquals("发布时间：2024-03-05", row(new NewsListAdapter(context, list(notice)), R.id.news_time_tv));

        NewsColumnRowBean rule = new NewsColumnRowBean();
        rule.setFg_kind("1");
        rule.setFg_date("2014-01-01 08:00");
        assertEquals("发布时间：2014-01-01", row(new RuleListAdapter(context, list(rule)), R.id.news_time_tv));
        // Shorter than ten characters is shown unchanged, even without zero padding.
        rule.setFg_date("2014-1-1");
        assertEquals("发布时间：2014-1-1", row(new RuleListAdapter(context, list(rule)), R.id.news_time_tv));
        // A single character gives an empty date, unlike the eight-character case above.
        rule.setFg_date("x");
        assertEquals("发布时间：", row(new RuleListAdapter(context, list(rule)), R.id.news_time_tv));

        NewsColumnRowBean plan = new NewsColumnRowBean();
        plan.setYj_data("2019-05-20 00:00:00");
        assertEquals("发布时间：2019-05-20", row(new EarlyWarningListAdapter(context, list(plan)), R.id.news_time_tv));
        plan.setYj_data("2014-1-1");
        assertEquals("发布时间：2014-1-1", row(new EarlyWarningListAdapter(context, list(plan)), R.id.news_time_tv));
        // Two characters also give an empty date.
        plan.setYj_data("--");
        assertEquals("发布时间：", row(new EarlyWarningListAdapter(context, list(plan)), R.id.news_time_tv));
    }

    /** 查询串: 未设的筛选为空值, 设了的原样 (不编码) 带上 */
    @Test
    public void filterQueryStrings() {
        NewsCheckedBean notices = new NewsCheckedBean();
        // Every key is present even when unset, with an empty value.
        assertEquals("?tz_title=&tz_date1=&tz_date2=", notices.getNoticeNewsListParameter());
        notices.setNewsTitle("演练");
        notices.setDateFrom("2024-3-5");
        // The title goes in unencoded; tz_date2 stays empty because no end date was set.
        assertEquals("?tz_title=演练&tz_date1=2024-3-5&tz_date2=", notices.getNoticeNewsListParameter());

        NewsCheckedBean rules = new NewsCheckedBean();
        assertEquals("?fg_title=&fg_kind=", rules.getRoleListParameter());
        rules.setFg_title("规则");
        rules.setFg_kind("2");
        assertEquals("?fg_title=规则&fg_kind=2", rules.getRoleListParameter());

        NewsCheckedBean user = new NewsCheckedBean();
        user.setUsername("wb01");
        user.setPassword("123456");
        // dt_type comes out empty because the bean sets none.
        assertEquals("?username=wb01&password=123456&dt_type=", user.getEarlyWarningListParameter());
    }

    private static ArrayList<NewsColumnRowBean> list(NewsColumnRowBean row) {
        // A mutable ArrayList copy, the list type the adapters take.
        return new ArrayList<>(Arrays.asList(row));
    }

    private String row(BaseAdapter adapter, int id) {
        // A bare FrameLayout parent lets the row inflate with layout params; position 0 is the
        // only row.
        return ((TextView) adapter.getView(0, null, new FrameLayout(context)).findViewById(id)).getText().toString();
    }

    /**
     * Catches any Throwable so the class can be compared exactly; an AssertionError from the
     * mismatch escapes the catch.
     */
    private static void assertThrows(Runnable r, Class<? extends Throwable> type) {
        try {
            r.run();
        } catch (Throwable t) {
            assertEquals(type, t.getClass());
            return;
        }
        // Reached only when the call threw nothing.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
