// Stand-in for com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration: a RecyclerView
// ItemDecoration that asks getDivider for each item's lines, leaves room for them beside the item
// and draws them: the right line down the item's right edge, the bottom line under it (start and
// end paddings shorten the line at its two ends).
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves room for and draws only each item's right and bottom lines, unlike the library's
 * decoration, which also handles the left and top lines its builder can set.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider divider = getDivider(((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition());
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(0, 0, px(divider.rightLine), px(divider.bottomLine));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = getDivider(((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition());
            if (divider == null) {
                continue;
            }
            int right = px(divider.rightLine);
            int bottom = px(divider.bottomLine);
            if (right > 0) {
                Y_Divider.SideLine l = divider.rightLine;
                paint.setColor(l.color);
                c.drawRect(child.getRight(), child.getTop() + l.startPaddingDp * density,
                        child.getRight() + right, child.getBottom() + bottom - l.endPaddingDp * density, paint);
            }
            if (bottom > 0) {
                Y_Divider.SideLine l = divider.bottomLine;
                paint.setColor(l.color);
                c.drawRect(child.getLeft() + l.startPaddingDp * density, child.getBottom(),
                        child.getRight() + right - l.endPaddingDp * density, child.getBottom() + bottom, paint);
            }
        }
    }

    private int px(Y_Divider.SideLine line) {
        return line == null || !line.isHave ? 0 : Math.max(1, Math.round(line.widthDp * density));
    }
}
