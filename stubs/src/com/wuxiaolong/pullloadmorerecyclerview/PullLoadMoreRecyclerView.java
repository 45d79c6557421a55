// Stand-in for com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView: a LinearLayout
// holding the support library's SwipeRefreshLayout around a RecyclerView, and a footer line.
// Pulling down calls PullLoadMoreListener.onRefresh; reaching the end of the list (scrolling down
// to it, or dragging up when the list cannot scroll further) calls onLoadMore and shows the footer.
// setRefreshing and setPullLoadMoreCompleted end either state.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PullLoadMoreRecyclerView extends LinearLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final TextView footer;
    private PullLoadMoreListener listener;
    private boolean refreshing;
    private boolean loadingMore;
    private float lastY;

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footer = new TextView(context);
        footer.setText("正在加载...");
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        // 列表不满一屏时滚动不了：上拉到底也加载更多
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    lastY = event.getY();
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    if (event.getY() < lastY && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                    lastY = event.getY();
                }
                return false;
            }
        });
    }

    /**
     * 下拉松手时 SwipeRefreshLayout 已进入刷新状态：此时就回调 onRefresh，不等它的转圈动画结束
     * （它的 OnRefreshListener 要等动画放完，而没有绘制的视图不放动画）。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && swipeRefreshLayout.isRefreshing() && !refreshing) {
            if (loadingMore) {
                swipeRefreshLayout.setRefreshing(false);
            } else {
                refreshing = true;
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        }
        return handled;
    }

    private void loadMore() {
        if (refreshing || loadingMore || recyclerView.getAdapter() == null) {
            return;
        }
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * The library also offers grid and staggered layouts, but this stub has only the vertical
     * linear one.
     */
    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean isRefreshing) {
        refreshing = isRefreshing;
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    /** 结束刷新和加载更多 */
    public void setPullLoadMoreCompleted() {
        refreshing = false;
        loadingMore = false;
        swipeRefreshLayout.setRefreshing(false);
        footer.setVisibility(GONE);
    }
}
