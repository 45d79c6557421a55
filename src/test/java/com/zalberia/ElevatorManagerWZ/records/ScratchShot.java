package com.zalberia.ElevatorManagerWZ.records;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.repairRecord.*;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchShot {
    static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void list() throws Exception {
        StubServer.ensureStarted();
        ElevatorApplication app = (ElevatorApplication) RuntimeEnvironment.getApplication();
        app.setUsername("wb01"); app.setPassword("123456"); app.setUserkind(2);
        Activity a = Robolectric.buildActivity(ElevatorListActivity.class).setup().get();
        StubServer.await(() -> false);
        shot(a, "list");
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        CheckedElevatorBean b = new CheckedElevatorBean();
        b.setSid("1001"); b.setLongitudeAndLatitude("120.652300,28.012100"); b.setElevatorNo("100001");
        b.setUsername("wb01"); b.setPassword("123456"); b.setUserKind(2);
        Activity d = Robolectric.buildActivity(ElevatorDetailActivityNew.class, new Intent().putExtra("elevator_detail", b)).setup().get();
        StubServer.await(() -> false);
        shot(d, "detail");
        Activity r = Robolectric.buildActivity(RepairRecordActivity.class, new Intent().putExtra("checked_elevator", b)).setup().get();
        StubServer.await(() -> false);
        shot(r, "records");
        Activity s = Robolectric.buildActivity(AssociatedActivity.class).setup().get();
        StubServer.await(() -> false);
        shot(s, "assoc");
        Activity o = Robolectric.buildActivity(ElevatorDetailActivity.class, new Intent().putExtra("elevator_detail", b)).setup().get();
        StubServer.await(() -> false);
        shot(o, "olddetail");
    }
}
