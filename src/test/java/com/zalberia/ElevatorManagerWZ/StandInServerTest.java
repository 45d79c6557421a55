package com.zalberia.ElevatorManagerWZ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zalberia.ElevatorManagerWZ.bean.NewsCheckedBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsColumnRowBean;
import com.zalberia.ElevatorManagerWZ.manager.NewsManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app reaches the stand-in server through the one setting (elevator.server). */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

    @BeforeClass
    public static void server() {
        StubServer.freshData();
    }

    /** 通知列表: Config 的地址指向替身服务器, 它按标题 (中文, 不编码) 筛选, 行的链接指向它的页面 */
    @Test
    public void noticeListComesFromTheStandInFilteredByTitle() throws Exception {
        final List<List<NewsColumnRowBean>> got = new ArrayList<>();
        NewsManager manager = new NewsManager(RuntimeEnvironment.getApplication(), "test");
        manager.setNewsListCallBack(new NewsManager.NewsListCallBack() {
            @Override
            public void newsListCallBackSuccess(List<NewsColumnRowBean> newsList) {
                got.add(newsList);
            }

            @Override
            public void newsListCallBackFail(String erMes) {
                fail(erMes);
            }
        });
        NewsCheckedBean bean = new NewsCheckedBean();
        bean.setNewsTitle("应急演练");
        manager.getNoticeList(bean);
        StubServer.await(() -> !got.isEmpty());
        assertEquals(1, got.get(0).size());
        assertEquals("电梯困人应急演练安排", got.get(0).get(0).getTz_title());
        assertEquals(StubServer.ensureStarted() + "/about/Tzgg_Detail.aspx?tz_id=2", got.get(0).get(0).getUrl());
    }
}
