/*
 * Static helpers shared by the records tests. login writes the user to ElevatorApplication, and
 * elevator builds the bean that the screens receive. rows finds the RecyclerView inside a
 * PullLoadMoreRecyclerView, and tap and drag feed touch sequences straight to a view's
 * dispatchTouchEvent.
 */
package com.zalberia.ElevatorManagerWZ.records;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;

import org.robolectric.RuntimeEnvironment;

/** 记录区测试的共用步骤：像 LoginActivity 那样登录；电梯列表的行交给详情的 bean；手指的拖动 */
final class Users {

    /** wb01 (2) 或 gz01 (0)，密码 123456 */
    static void login(String name, int kind) {
        // Writes name, password and kind straight to the application object, with no server call.
        ElevatorApplication app = (ElevatorApplication) RuntimeEnvironment.getApplication();
        app.setUsername(name);
        app.setPassword("123456");
        app.setUserkind(kind);
    }

    /** 电梯列表的行点击后放进 "elevator_detail" 的 bean */
    static CheckedElevatorBean elevator(String sid, String jwd, String no, int kind) {
        CheckedElevatorBean bean = new CheckedElevatorBean();
        // The username follows the kind: 0 gives gz01, and any other kind gives wb01.
        bean.setUsername(kind == 0 ? "gz01" : "wb01");
        bean.setPassword("123456");
        bean.setUserKind(kind);
        bean.setSid(sid);
        bean.setLongitudeAndLatitude(jwd);
        bean.setElevatorNo(no);
        return bean;
    }

    /** PullLoadMoreRecyclerView 里的 RecyclerView */
    static RecyclerView rows(View list) {
        // Expects the list's first child to be a ViewGroup and returns its first RecyclerView
        // child; a ClassCastException or the AssertionError below means the layout is different.
        ViewGroup swipe = (ViewGroup) ((ViewGroup) list).getChildAt(0);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) swipe.getChildAt(i);
            }
        }
        throw new AssertionError("no RecyclerView");
    }

    /** 在视图的 (x, y) 点一下 */
    static void tap(View v, float x, float y) {
        // Both events share the down time t, and the up comes 50 ms later at the same point, so
        // the pair forms a single tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** 手指按下后竖直移动 dy 再抬起（正为下拉，负为上推） */
    static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // A pull starts 5 pixels below the top and a push 5 pixels above the bottom, so dy runs
        // across the view; x is the centre.
        float x = v.getWidth() / 2f, y = dy > 0 ? 5 : v.getHeight() - 5;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves split dy evenly, 10 ms apart; for example, dy -3000 moves 300 pixels a step,
        // and the up follows at 120 ms.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
