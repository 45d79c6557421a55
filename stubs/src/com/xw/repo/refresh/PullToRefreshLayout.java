// Stand-in for com.xw.repo.refresh.PullToRefreshLayout (pull-to-refresh library): a RelativeLayout
// whose one child from XML is the Pullable content. It adds the library's head and foot layouts
// (R of com.xw.repo.pulltorefresh) above and below the content. Dragging the content down at its
// top shows the head, dragging it up at its bottom shows the foot (at half the finger's travel);
// let go past the head's or foot's height, it stays open and calls OnRefreshListener.onRefresh or
// onLoadMore; else it closes. refreshFinish / loadMoreFinish show the result for a second, then
// close.
package com.xw.repo.refresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xw.repo.pulltorefresh.R;

public class PullToRefreshLayout extends RelativeLayout {
    private static final int INIT = 0, REFRESHING = 1, LOADING = 2, DONE = 3;

    private View headView, footView, content;
    private ImageView headArrow, headProgress, footArrow, footProgress;
    private TextView headHint, footHint;
    private OnRefreshListener listener;
    private int state = INIT;
    /** >0：头部露出的高度；<0：底部露出的高度 */
    private float offset;
    private float lastY;
    private boolean pulling;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private final Runnable close = new Runnable() {
        @Override
        public void run() {
            state = INIT;
            setOffset(0);
        }
    };

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        headView = inflater.inflate(R.layout.layout_xw_ptr_refresh_head, this, false);
        footView = inflater.inflate(R.layout.layout_xw_ptr_load_foot, this, false);
        addView(headView, 0);
        addView(footView, 1);
        headArrow = (ImageView) headView.findViewById(R.id.head_xw_ptr_arrow_img);
        headProgress = (ImageView) headView.findViewById(R.id.head_xw_ptr_progress_bar);
        headHint = (TextView) headView.findViewById(R.id.head_xw_ptr_hint_text);
        footArrow = (ImageView) footView.findViewById(R.id.foot_xw_ptr_arrow_img);
        footProgress = (ImageView) footView.findViewById(R.id.foot_xw_ptr_progress_bar);
        footHint = (TextView) footView.findViewById(R.id.foot_xw_ptr_hint_text);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        int o = (int) offset;
        int w = r - l;
        headView.layout(0, o - headView.getMeasuredHeight(), w, o);
        content.layout(0, o, content.getMeasuredWidth(), o + content.getMeasuredHeight());
        footView.layout(0, o + content.getMeasuredHeight(), w, o + content.getMeasuredHeight() + footView.getMeasuredHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if (state != INIT) {
                    break;
                }
                Pullable pullable = content instanceof Pullable ? (Pullable) content : null;
                boolean down = offset > 0 || (offset == 0 && dy > 0 && pullable != null && pullable.canPullDown());
                boolean up = offset < 0 || (offset == 0 && dy < 0 && pullable != null && pullable.canPullUp());
                if (down) {
                    setOffset(Math.max(0, offset + dy));
                } else if (up) {
                    setOffset(Math.min(0, offset + dy));
                }
                if (down || up) {
                    if (!pulling) {
                        pulling = true;
                        // 内容不再跟手：取消它已收到的按下
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Letting go here, and the later close, set the final offset in one step, so head, content and
     * foot jump to their resting place; the library instead slides them back over a short
     * animation.
     */
    private void release() {
        if (offset >= headView.getMeasuredHeight() && offset > 0) {
            state = REFRESHING;
            setOffset(headView.getMeasuredHeight());
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (-offset >= footView.getMeasuredHeight() && offset < 0) {
            state = LOADING;
            setOffset(-footView.getMeasuredHeight());
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else {
            setOffset(0);
        }
    }

    public void refreshFinish(boolean success) {
        if (state != REFRESHING) {
            return;
        }
        state = DONE;
        headProgress.clearAnimation();
        headProgress.setVisibility(GONE);
        headArrow.setRotation(0);
        headArrow.setVisibility(VISIBLE);
        headArrow.setImageResource(success ? R.mipmap.icon_xw_ptr_refresh_succeeded : R.mipmap.icon_xw_ptr_refresh_failed);
        headHint.setText(success ? R.string.xw_ptr_refresh_succeeded : R.string.xw_ptr_refresh_failed);
        handler.postDelayed(close, 1000);
    }

    public void loadMoreFinish(boolean success) {
        if (state != LOADING) {
            return;
        }
        state = DONE;
        footProgress.clearAnimation();
        footProgress.setVisibility(GONE);
        footArrow.setRotation(0);
        footArrow.setVisibility(VISIBLE);
        footArrow.setImageResource(success ? R.mipmap.icon_xw_ptr_load_succeeded : R.mipmap.icon_xw_ptr_load_failed);
        footHint.setText(success ? R.string.xw_ptr_load_succeeded : R.string.xw_ptr_load_failed);
        handler.postDelayed(close, 1000);
    }

    /** Moves head, content and foot, and sets the head's and foot's arrow and hint for the state. */
    private void setOffset(float value) {
        offset = value;
        if (state == INIT) {
            boolean headPast = offset >= headView.getMeasuredHeight() && offset > 0;
            headArrow.setImageResource(R.mipmap.icon_xw_ptr_arrow);
            headArrow.setRotation(headPast ? 180 : 0);
            headArrow.setVisibility(VISIBLE);
            headProgress.setVisibility(GONE);
            headHint.setText(headPast ? R.string.xw_ptr_release_to_refresh : R.string.xw_ptr_pull_to_refresh);
            boolean footPast = -offset >= footView.getMeasuredHeight() && offset < 0;
            footArrow.setImageResource(R.mipmap.icon_xw_ptr_arrow);
            footArrow.setRotation(footPast ? 0 : 180);
            footArrow.setVisibility(VISIBLE);
            footProgress.setVisibility(GONE);
            footHint.setText(footPast ? R.string.xw_ptr_release_to_load : R.string.xw_ptr_pull_up_to_load);
        } else if (state == REFRESHING) {
            showProgress(headArrow, headProgress, headHint, R.string.xw_ptr_refreshing);
        } else if (state == LOADING) {
            showProgress(footArrow, footProgress, footHint, R.string.xw_ptr_loading);
        }
        requestLayout();
        invalidate();
    }

    private void showProgress(ImageView arrow, ImageView progress, TextView hint, int text) {
        arrow.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
        progress.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_xw_ptr_refresh_loading));
        hint.setText(text);
    }
}
