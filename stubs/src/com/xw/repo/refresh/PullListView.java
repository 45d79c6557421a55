// Stand-in for com.xw.repo.refresh.PullListView (pull-to-refresh library): a ListView that can be
// pulled down when empty or scrolled to its top, and up when empty or scrolled to its bottom.
package com.xw.repo.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullListView extends ListView implements Pullable {

    public PullListView(Context context) {
        super(context);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPullDown() {
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        View last = getChildAt(getChildCount() - 1);
        return getLastVisiblePosition() == getCount() - 1 && last != null
                && last.getBottom() <= getHeight() - getPaddingBottom();
    }
}
