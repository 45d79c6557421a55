/*
 * Intercepts vertical drags over its AdapterView child once the list cannot scroll further in that
 * direction. It shifts its own content by half the drag distance and snaps back when released.
 * onInterceptTouchEvent takes over the gesture once canPull allows it, and onTouchEvent then moves
 * the content. Releasing an upward pull that is far enough shows the footer and calls the
 * listener. mFooterRefreshing blocks any new pull until onFooterRefreshComplete is called.
 */
package com.zalberia.ElevatorManagerWZ.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 包住一个列表（AdapterView）的纵向布局：列表已到底部时向上拉，松手后在底部显示“加载中...”
 * 并调用OnFooterRefreshListener，加载完后调用onFooterRefreshComplete()收起。
 * 允许下拉（setEnablePullTorefresh(true)）时，列表在顶部也可以向下拉动，松手后复位。
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private OnFooterRefreshListener mOnFooterRefreshListener;
    private boolean mEnablePullRefresh = true;
    /**
     * Set when a load starts and cleared only by onFooterRefreshComplete; while it is set, canPull
     * refuses every drag.
     */
    private boolean mFooterRefreshing = false;
    private TextView mFooterView;
    /**
     * A drag shorter than this, in pixels, does not count as a pull, so taps and small movements
     * still reach the list.
     */
    private final int mTouchSlop;
    /** 向上拉超过这个距离（像素）松手才加载 */
    private final int mFooterThreshold;
    /**
     * Holds the Y position at ACTION_DOWN, and every drag distance is measured from it.
     */
    private float mDownY;
    private boolean mPulling;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 50 dp in pixels, so at a density of 3 the threshold is 150 px.
        mFooterThreshold = (int) (50 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFooterView = new TextView(getContext());
        mFooterView.setText("加载中...");
        mFooterView.setTextColor(Color.GRAY);
        mFooterView.setGravity(Gravity.CENTER);
        // The footer's padding is a quarter of the threshold, which is about 12 dp above and below
        // the text.
        mFooterView.setPadding(0, mFooterThreshold / 4, 0, mFooterThreshold / 4);
        mFooterView.setVisibility(GONE);
        // The footer is added after the inflated children, so it sits below the list.
        addView(mFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //列表占满时给底部留出位置
        AdapterView<?> list = getAdapterView();
        if (list != null && list.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
            // Changing the list's height to 0 with weight 1 lets it fill the space left over after
            // the footer, instead of pushing the footer off screen.
            LayoutParams lp = (LayoutParams) list.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
        }
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    /**
     * 是否允许下拉
     */
    public void setEnablePullTorefresh(boolean enable) {
        mEnablePullRefresh = enable;
    }

    /**
     * 加载完成，收起底部
     */
    public void onFooterRefreshComplete() {
        // This must be called after each load, or every later pull is refused.
        mFooterRefreshing = false;
        mFooterView.setVisibility(GONE);
    }

    private AdapterView<?> getAdapterView() {
        // Only the first AdapterView child counts; if there is none, no pull is ever allowed.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AdapterView) {
                return (AdapterView<?>) getChildAt(i);
            }
        }
        return null;
    }

    private boolean isListAtBottom() {
        AdapterView<?> list = getAdapterView();
        if (list == null) {
            return false;
        }
        // The list is at the bottom only if its last item is visible and that item ends inside the
        // bottom padding. An empty list counts as at the bottom, because -1 equals the count minus
        // 1 and there is no child.
        if (list.getLastVisiblePosition() != list.getCount() - 1) {
            return false;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return last == null || last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    private boolean isListAtTop() {
        AdapterView<?> list = getAdapterView();
        if (list == null || list.getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = list.getChildAt(0);
        return first == null || first.getTop() >= list.getPaddingTop();
    }

    /** 手指移动的方向和列表位置是否可以开始拉动，dy>0为下拉 */
    private boolean canPull(float dy) {
        if (mFooterRefreshing) {
            return false;
        }
        // A negative dy means the finger moved up. With a touch slop of 24 px, a dy of -30 checks
        // whether the list is at the bottom, while a dy of -10 does nothing.
        if (dy < -mTouchSlop) {
            return isListAtBottom();
        }
        return dy > mTouchSlop && mEnablePullRefresh && isListAtTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once this returns true, the rest of the gesture goes to onTouchEvent instead of
                // the list.
                mPulling = canPull(ev.getY() - mDownY);
                return mPulling;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // dy is measured from the ACTION_DOWN position recorded here or in onInterceptTouchEvent.
        float dy = event.getY() - mDownY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling) {
                    // Events arrive here without interception when no child took the touch, so the
                    // pull condition is checked again on each move.
                    mPulling = canPull(dy);
                }
                if (mPulling) {
                    //跟随手指移动一半的距离
                    scrollTo(0, (int) (-dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The content always snaps back on release or cancel, even when a load starts.
                scrollTo(0, 0);
                // Only an upward pull that is released, not cancelled, can start a load. With a
                // threshold of 150 px, pulling up 160 px starts one. A downward pull never does,
                // because -dy is then negative.
                if (mPulling && event.getAction() == MotionEvent.ACTION_UP && -dy >= mFooterThreshold) {
                    startFooterRefresh();
                }
                mPulling = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startFooterRefresh() {
        // The flag is set before the listener runs, so pulls stay blocked even if the listener is
        // missing.
        mFooterRefreshing = true;
        mFooterView.setVisibility(VISIBLE);
        if (mOnFooterRefreshListener != null) {
            mOnFooterRefreshListener.onFooterRefresh(this);
        }
    }
}
