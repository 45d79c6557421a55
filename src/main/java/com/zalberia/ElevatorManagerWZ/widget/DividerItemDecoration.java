/*
 * Supplies the divider for each item of a grid list through the Y_DividerItemDecoration base,
 * which calls getDivider with every item position. With three columns, items in the first two
 * columns get a right and a bottom line, while those in the last column get only a bottom line,
 * all in the light gray color resource.
 */
package com.zalberia.ElevatorManagerWZ.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;
import com.zalberia.ElevatorManagerWZ.R;

public class DividerItemDecoration extends Y_DividerItemDecoration {
    private int spanCount;
    private Context context;

    public DividerItemDecoration(Context context,int spanCount) {
        super(context);
        this.spanCount = spanCount;
        this.context = context;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider = null;
        int color = ContextCompat.getColor(context,R.color.light_gray);
        // Turns the zero-based position into a one-based column remainder. With spanCount 3,
        // positions 0, 1 and 2 give 1, 2 and 0, so remainder 0 marks the rightmost column, whose
        // right edge needs no line.
        switch ((itemPosition + 1) % spanCount) {
            case 0:
                divider = new Y_DividerBuilder()
                        .setBottomSideLine(true, color, 1, 0, 0)
                        .create();
                break;
            case 1:
                divider = new Y_DividerBuilder()
                        .setRightSideLine(true, color, 1, 0, 0)
                        .setBottomSideLine(true, color, 1, 0, 0)
                        .create();
                break;
            case 2:
                divider = new Y_DividerBuilder()
                        .setRightSideLine(true, color, 1, 0, 0)
                        .setBottomSideLine(true, color, 1, 0, 0)
                        .create();
                break;
        }
        return divider;
    }
}
