/*
 * Walks the patrol screens against the stub server as a user would: the list with live search and
 * paging, creating a patrol from a map tap, the in-progress detail that reports its position,
 * uploading a result with photos, and returning. Helpers such as fromHome, polling, patrol,
 * newPatrol, ask, text, drag, tap, relayout and jpeg come from PollingTestBase.
 * PollingActivity.checkedElevatorBean is static state the screens share, so tests read or set it
 * directly. Server state is queried through ask, and Bimp's static photo lists carry picks between
 * the album, preview and upload screens.
 */
package com.zalberia.ElevatorManagerWZ.polling;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.bean.PollingBean;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;
import com.zalberia.ElevatorManagerWZ.photoSelect.Bimp;
import com.zalberia.ElevatorManagerWZ.photoSelect.PhotoActivity;
import com.zalberia.ElevatorManagerWZ.photoSelect.TestPicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zalberia.ElevatorManagerWZ.StubServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 巡查的各项工作，照用户的做法，对着替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class PollingJobsTest extends PollingTestBase {

    /**
     * The current screen title, used to tell which fragment is shown.
     */
    static String title(Activity a) {
        return text(a, R.id.tv_title_info);
    }

    /** 列表（从首页的"电梯巡检"进）：边输边搜、上拉下一页、下拉重载、点行进详情；回到列表时标题和添加按钮还在 */
    @Test
    public void listSearchesPagesAndOpensDetail() throws Exception {
        // Entering from home must leave the logged-in user in the static bean.
        PollingActivity a = fromHome().get();
        assertEquals("wb01", PollingActivity.checkedElevatorBean.getUsername());
        ListView list = a.findViewById(R.id.pullListView);
        View pull = a.findViewById(R.id.pullToRefreshLayout);
        // Seven rows is the first page for the seed; the search below narrows it to two and widens
        // it back.
        await(() -> list.getCount() == 7);
        // Counts Volley dispatcher threads now, so later requests can be checked not to start
        // another queue.
        long dispatchers = volleyThreads();
        EditText search = a.findViewById(R.id.pollingSearchET);
        search.setText("商厦");
        await(() -> list.getCount() == 2);
        search.setText("瓯");
        await(() -> list.getCount() == 7);
        // Scrolling to the last row and laying out makes the upward drag count as a pull at the
        // bottom, which loads page two: three more rows, 7 to 10.
        list.setSelection(6);
        relayout(list);
        drag(pull, -400);
        await(() -> list.getCount() == 10);
        list.setSelection(0);
        relayout(list);
        // Pulling down from the top reloads, replacing the list with the first seven rows again.
        drag(pull, 400);
        await(() -> list.getCount() == 7);
        assertEquals(7, list.getCount());
        assertEquals(dispatchers, volleyThreads()); // 每次请求用同一个队列

        list.performItemClick(list.getChildAt(0), 0, 0);
        await(() -> text(a, R.id.pollingAddressTV).length() > 0);
        // The detail's address equals the tapped row's xc_mdd.
        assertEquals(((PollingBean) list.getItemAtPosition(0)).getXc_mdd(), text(a, R.id.pollingAddressTV));
        assertEquals("巡查详情", title(a));
        a.findViewById(R.id.btn_back).performClick();
        // A condition that is already true, passed through await so pending work settles before
        // the title is read.
        await(() -> true);
        assertEquals("电梯巡检", title(a));
        // The add button must be visible again after coming back from a detail.
        assertEquals(View.VISIBLE, a.getRightBut().getVisibility());
        a.getRightBut().performClick();
        await(() -> true);
        assertEquals("地点选择", title(a));
        a.findViewById(R.id.btn_back).performClick();
        await(() -> true);
        assertEquals("电梯巡检", title(a));
    }

    static long volleyThreads() {
        // NetworkDispatcher is Volley's worker thread type, started per request queue, so the
        // count tracks how many queues run.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    /** 新建巡查：没选点时提示；点地图得地址，确定后建好并进详情 */
    @Test
    public void addDestinationCreatesPatrol() throws Exception {
        // No bean, so the list opens. The first right-button press moves to destination choice;
        // the second tries to submit with no point chosen.
        PollingActivity a = polling(null).get();
        await(() -> ((ListView) a.findViewById(R.id.pullListView)).getCount() > 0);
        a.getRightBut().performClick();
        await(() -> true);
        a.getRightBut().performClick();
        assertEquals("还未选择目的地，请点击地图选择！", ShadowToast.getTextOfLatestToast());
        // No confirm dialog may appear before a point is chosen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        View map = a.findViewById(R.id.mapView);
        // A tap in the map's centre sets the destination; the address arrives asynchronously in
        // xc_mdd.
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
        await(() -> PollingActivity.checkedElevatorBean.getXc_mdd() != null);
        String address = PollingActivity.checkedElevatorBean.getXc_mdd();
        assertEquals("120.655,28.015", PollingActivity.checkedElevatorBean.getLongitudeAndLatitude());
        // Confirming the dialog creates the patrol and opens its detail.
        a.getRightBut().performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> text(a, R.id.pollingAddressTV).length() > 0);
        assertEquals("目的地提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(address, text(a, R.id.pollingAddressTV));
        // A new patrol is in progress, so the button offers arrival.
        assertEquals("已到达", ((Button) a.findViewById(R.id.submitPolling)).getText().toString());
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's own class, so inherited fields are not
        // found.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** 列表里的巡查已在服务器上删掉：详情说不存在 */
    @Test
    public void detailOfARemovedPatrolSaysItIsGone() throws Exception {
        ShadowToast.reset();
        // Patrol 999 is not on the server; only the toast is checked.
        polling(patrol("999", 0, "120.671200,28.022500"));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该数据不存在！", ShadowToast.getTextOfLatestToast());
    }

    /** 详情（行程中）：巡查人、目的地；每5秒上报位置；已到达去上传页；地图缩略图打开巡查地图 */
    @Test
    public void detailReportsPositionAndOpensUploadAndMap() throws Exception {
        PollingActivity a = polling(patrol("3", 0, "120.671200,28.022500")).get();
        TextView name = a.findViewById(R.id.pollingNameTV);
        await(() -> name.getText().length() > 0);
        assertEquals("王建国", name.getText().toString());
        assertEquals("瓯江商厦后院", ((TextView) a.findViewById(R.id.pollingAddressTV)).getText().toString());

        // Advances the main looper clock five seconds so the periodic position report fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The server's stored xc_jwd becomes the test position, replacing the patrol's destination
        // coordinates.
        await(() -> {
            try {
                return ask("WB_ryxcDetail", "xc_id=3").contains("\"xc_jwd\":\"120.655,28.015\"");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(ask("WB_ryxcDetail", "xc_id=3").contains("\"xc_jwd\":\"120.655,28.015\""));

        // While in progress, the button starts the upload activity.
        a.findViewById(R.id.submitPolling).performClick();
        assertEquals(UploadPollingResultActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.pollingMapView).performClick();
        await(() -> a.getSupportFragmentManager().findFragmentById(R.id.fragment_main) != null);
        MapView map = null;
        // Picks the visible map fragment among all the added ones.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PollingMapFragment && f.isVisible()) {
                map = f.getView().findViewById(R.id.pollingMapMV);
            }
        }
        Object baiduMap = map.getMap();
        // Waits until the route overlays and the destination info window are present.
        await(() -> {
            try {
                return ((List<?>) field(baiduMap, "overlays")).size() > 1 && field(baiduMap, "infoWindow") != null;
            } catch (Exception e) {
                return false;
            }
        });
        // 路线（起点、终点、线）与目的地的地址
        assertTrue(((List<?>) field(baiduMap, "overlays")).size() >= 3);
        // The info window shows the destination with trailing zeros dropped: 120.671200 becomes
        // 120.6712.
        assertEquals("120.6712,28.0225", ((TextView) field(field(baiduMap, "infoWindow"), "view")).getText().toString());
    }

    /** 上传：拍照、备注、发送（标为2），回详情点返回（标为1） */
    @Test
    public void uploadResultThenReturn() throws Exception {
        // A new patrol, so the upload leaves the seeded ones unchanged.
        String id = newPatrol("测试上传点");
        ActivityController<PollingActivity> pc = polling(patrol(id, 0, "120.660000,28.020000"));
        PollingActivity a = pc.get();
        Button submit = a.findViewById(R.id.submitPolling);
        await(() -> "已到达".equals(submit.getText().toString()));
        submit.performClick();
        Intent start = shadowOf(a).getNextStartedActivity();
        // Pausing and stopping the detail lets it be resumed later, as returning from the upload
        // screen would.
        pc.pause().stop();
        ActivityController<UploadPollingResultActivity> uc = Robolectric.buildActivity(UploadPollingResultActivity.class, start).setup();
        UploadPollingResultActivity u = uc.get();
        GridView grid = u.findViewById(R.id.gv_gridView);
        // The grid starts with only the add-photo cell.
        assertEquals(1, grid.getCount());

        // The camera option needs mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        grid.performItemClick(null, 0, 0);
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("拍照", ((TextView) items.getChildAt(0)).getText().toString());
        items.getChildAt(0).performClick();
        Intent camera = shadowOf(u).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes a JPEG at the EXTRA_OUTPUT path before delivering RESULT_OK, so the result
        // handler finds a file to load.
        jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(u).receiveResult(camera, Activity.RESULT_OK, null);
        // One photo plus the add cell.
        assertEquals(2, grid.getCount());

        ((EditText) u.findViewById(R.id.rescueContentET)).setText("电梯运行正常");
        u.findViewById(R.id.btn_send_circle).performClick();
        await(u::isFinishing);
        assertEquals("巡查结果已提交成功！", ShadowToast.getTextOfLatestToast());
        // The stored patrol has flag 2, the remark and an uploaded photo path.
        String stored = ask("WB_ryxcDetail", "xc_id=" + id);
        assertTrue(stored, stored.contains("\"flag\":2") && stored.contains("\"bz\":\"电梯运行正常\"")
                && stored.contains("/sgjy/upload/"));

        // Resuming the detail refetches it, and the button now reads 返回.
        pc.restart().start().resume();
        await(() -> "返回".equals(submit.getText().toString()));
        assertEquals("电梯运行正常", ((TextView) a.findViewById(R.id.remarkTV)).getText().toString());
        // The detail's photo grid holds only the uploaded photo, with no add cell.
        assertEquals(1, ((GridView) a.findViewById(R.id.photoGridView)).getCount());
        submit.performClick();
        await(() -> submit.getVisibility() == View.GONE);
        assertEquals("本次巡查已完结！", ShadowToast.getTextOfLatestToast());
        // Returning marks the patrol with flag 1.
        assertTrue(ask("WB_ryxcDetail", "xc_id=" + id).contains("\"flag\":1"));
    }

    /** 返回没交上（服务器上已没有这条巡查）：提示失败，按钮仍是返回，再点再交 */
    @Test
    public void failedReturnCanBeSentAgain() throws Exception {
        String id = newPatrol("测试返回点");
        // Puts the new patrol straight into state 2, so the detail opens on 返回.
        ask("WB_ryxcbupdate", "xc_id=" + id + "&flag=2");
        PollingActivity a = polling(patrol(id, 2, "120.660000,28.020000")).get();
        Button submit = a.findViewById(R.id.submitPolling);
        await(() -> "返回".equals(submit.getText().toString()));
        // Reseeding drops the new patrol, so the return request fails.
        StubServer.freshData();
        submit.performClick();
        await(() -> "数据提交失败！".equals(ShadowToast.getTextOfLatestToast()));
        // A second press must send again and show one more toast; the failure must leave the
        // button usable.
        int shown = ShadowToast.shownToastCount();
        submit.performClick();
        await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("返回", submit.getText().toString());
    }

    /** 从相册选两张，预览并删掉一张 */
    @Test
    public void pickFromAlbumPreviewAndDelete() throws Exception {
        // No intent: the upload screen on its own.
        ActivityController<UploadPollingResultActivity> uc = Robolectric.buildActivity(UploadPollingResultActivity.class).setup();
        UploadPollingResultActivity u = uc.get();
        GridView grid = u.findViewById(R.id.gv_gridView);
        // The second popup item opens the album picker.
        grid.performItemClick(null, 0, 0);
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        Intent album = shadowOf(u).getNextStartedActivity();
        assertEquals(TestPicActivity.class.getName(), album.getComponent().getClassName());

        TestPicActivity pic = Robolectric.buildActivity(TestPicActivity.class, album).setup().get();
        GridView pics = pic.findViewById(R.id.picGridView);
        assertEquals(2, pics.getCount());
        // Tapping one image twice selects it and deselects it; the two taps after that pick both
        // images, leaving two paths in Bimp.mDrr.
        pics.performItemClick(null, 0, 0);
        assertEquals(2, pics.getCount());
        pics.performItemClick(null, 0, 0);
        pics.performItemClick(null, 1, 1);
        pic.findViewById(R.id.baseTitleRightTV).performClick();
        assertTrue(pic.isFinishing());
        assertEquals(2, Bimp.mDrr.size());

        // Cycling the screen through stop and resume rebuilds the grid from Bimp: two photos plus
        // the add cell.
        uc.pause().stop().restart().start().resume();
        assertEquals(3, grid.getCount());
        // Tapping the second photo opens the preview on it, titled 2/2.
        grid.performItemClick(null, 1, 1);
        Intent preview = shadowOf(u).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), preview.getComponent().getClassName());
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, preview).setup().get();
        assertEquals("2/2", ((TextView) photo.findViewById(R.id.baseTitleTV)).getText().toString());
        // Deleting in the preview removes that photo from both mBmps and mDrr and lowers mMax,
        // leaving the first image, a.jpg.
        photo.findViewById(R.id.baseTitleRightTV).performClick();
        assertEquals(1, Bimp.mBmps.size());
        assertEquals(1, Bimp.mDrr.size());
        assertEquals(1, Bimp.mMax);
        assertTrue(Bimp.mDrr.get(0).endsWith("a.jpg"));
    }

    /** 巡查详情（只读）：调用者给出巡查，显示巡查人、目的地、备注 */
    @Test
    public void finishedDetailShowsPatrol() throws Exception {
        PollingActivity a = polling(null).get();
        await(() -> ((ListView) a.findViewById(R.id.pullListView)).getCount() > 0);
        // The read-only detail takes its id from the static bean.
        PollingActivity.checkedElevatorBean.setXc_id("2");
        // Replaces the current root fragment, as a caller would.
        a.switchContent((BaseFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_main),
                new FinishPollingDetailFragment());
        await(() -> text(a, R.id.remarkTV).length() > 0);
        assertEquals("巡查详情", title(a));
        assertEquals("陈立", text(a, R.id.pollingNameTV));
        assertEquals("瓯江商厦1楼", text(a, R.id.pollingAddressTV));
        assertEquals("扶梯梳齿板需更换", text(a, R.id.remarkTV));
    }
}
