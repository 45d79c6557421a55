/*
 * Shows a full-width list of options along the bottom of an activity's window, with a Cancel row
 * added as the last row. A tap closes the popup and, for every row except Cancel, passes back that
 * row's text and index.
 */
package com.zalberia.ElevatorManagerWZ.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 底部弹出的选项列表
 */
public class MyPopupWindow {

    public interface Callback {
        void callback(String title, int position);
    }

    private Activity activity;

    public MyPopupWindow(Activity activity) {
        this.activity = activity;
    }

    /**
     * 在页面底部列出items和“取消”，点击某项后关闭并回调该项的标题和位置
     */
    public void showPopupWindowForFoot(final String[] items, final Callback callback) {
        LinearLayout contentLL = new LinearLayout(activity);
        contentLL.setOrientation(LinearLayout.VERTICAL);
        contentLL.setBackgroundColor(Color.WHITE);
        // The last argument makes the popup focusable, so it takes key input and the back key can
        // close it.
        final PopupWindow popupWindow = new PopupWindow(contentLL,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set along with outside touchability, so touching outside the
        // popup closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // The loop runs items.length + 1 times, and the extra last row is Cancel. For items
        // {"A","B"}, the rows are A at 0, B at 1 and Cancel at 2.
        for (int i = 0; i <= items.length; i++) {
            final int position = i;
            TextView itemTV = new TextView(activity);
            itemTV.setText(i < items.length ? items[i] : "取消");
            itemTV.setTextSize(17);
            itemTV.setTextColor(Color.BLACK);
            itemTV.setGravity(Gravity.CENTER);
            // The 14 dp padding is converted to pixels, so at a density of 2 each row gets 28 px
            // above and below its text.
            int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
            itemTV.setPadding(0, padding, 0, padding);
            itemTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Tapping Cancel only closes the popup, and the callback is not called.
                    if (position < items.length) {
                        callback.callback(items[position], position);
                    }
                }
            });
            contentLL.addView(itemTV, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The popup is placed against the activity's decor view, so the activity's window must
        // already be attached when this is called.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
