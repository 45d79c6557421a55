/*
 * Draws the adapter's items as a vertical column centred on the current item, between two grey
 * lines around the middle row, and lets the user drag or fling through them. A drag reaches
 * doScroll through the gesture listener's onScroll, and a fling reaches it through flingRunnable,
 * which feeds the Scroller's per-frame movement into doScroll until the fling ends. doScroll adds
 * movement to scrollOffset and folds every half row of it into a change of currentItem, stopping
 * at either end. Listeners hear about each change through changeCurrentItem, and lifting the
 * finger with no fling running drops any leftover offset.
 */
package com.zalberia.ElevatorManagerWZ.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：显示WheelAdapter的条目，中间一行为当前项。
 * 上下拖动或快速滑动切换当前项，当前项改变时通知OnWheelChangedListener。
 */
public class WheelView extends View {

    /**
     * The visible count sets only the measured height (rows times item height); onDraw still
     * paints one extra row on each side.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int ITEM_TEXT_COLOR = 0xFF888888;
    private static final int CURRENT_TEXT_COLOR = Color.BLACK;
    private static final int LINE_COLOR = 0xFFCCCCCC;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    /** 内容相对当前项向上移动的距离（像素），拖动中不为0 */
    private int scrollOffset;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * The Scroller's Y at the previous fling frame. It is reset to 0 on each fling because every
     * fling starts at 0, so y minus lastScrollY is the movement of one frame.
     */
    private int lastScrollY;

    /**
     * Listeners run in the order they were added; adding the same one twice makes it run twice.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        // A default of 16 scaled pixels, converted with the display's scaledDensity, so it follows
        // the user's font scale.
        itemPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        linePaint.setColor(LINE_COLOR);
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press off, a finger held still and then moved still reports scroll events
        // instead of being taken as a long press.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The index is reset by direct assignment, not through changeCurrentItem, so listeners are
        // not told about a new adapter.
        currentItem = 0;
        scrollOffset = 0;
        scroller.forceFinished(true);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项，超出范围的值不处理；改变时通知监听
     */
    public void setCurrentItem(int index) {
        // A null adapter or an index outside 0..count-1 is ignored without notice, and no listener
        // is called.
        if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
            return;
        }
        // The fling is stopped first so pending fling frames cannot move the wheel off the
        // requested item after it is set.
        scroller.forceFinished(true);
        scrollOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void setVisibleItems(int count) {
        // Height follows this count, e.g. 5 rows of 64 px give 320 px plus padding.
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    /**
     * @param size 文字大小（像素）
     */
    public void setTextSize(int size) {
        itemPaint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Listeners are called synchronously with the old and new index, and only when the index
     * really changes.
     */
    private void changeCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    /**
     * Row height is twice the text size, e.g. 32 px text gives 64 px rows; doScroll, onDraw and
     * onMeasure all use this value.
     */
    private int getItemHeight() {
        return (int) (itemPaint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the widest non-null item text plus one row height as margin, plus
        // horizontal padding; with no adapter it is padding only.
        int width = getPaddingLeft() + getPaddingRight();
        if (adapter != null) {
            float maxWidth = 0;
            for (int i = 0; i < adapter.getItemsCount(); i++) {
                String item = adapter.getItem(i);
                if (item != null) {
                    maxWidth = Math.max(maxWidth, itemPaint.measureText(item));
                }
            }
            width += (int) maxWidth + getItemHeight();
        }
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the parent override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        //中间一行上下的分隔线
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (adapter == null) {
            return;
        }
        Paint.FontMetrics fm = itemPaint.getFontMetrics();
        // ascent is negative, so this shift centres the glyphs on y: with ascent -30 and descent 8
        // the shift is 11, and the text spans about y-19 to y+19.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        // One row beyond half the visible count is drawn on each side, so rows sliding in during a
        // drag are already painted; 5 visible rows give i from -3 to 3, which is 7 rows.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            String item = index < 0 || index >= adapter.getItemsCount() ? null : adapter.getItem(index);
            if (item == null) {
                continue;
            }
            // A positive scrollOffset moves every row up by the same amount, which keeps the rows
            // exactly one row height apart.
            float y = centerY + i * itemHeight - scrollOffset;
            itemPaint.setColor(i == 0 ? CURRENT_TEXT_COLOR : ITEM_TEXT_COLOR);
            canvas.drawText(item, centerX, y + baselineShift, itemPaint);
        }
    }

    /**
     * 内容移动dy像素（正数向上），移过半行时切换当前项；到两端时停止
     */
    private void doScroll(int dy) {
        // An empty or missing adapter leaves offset and selection unchanged.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        scrollOffset += dy;
        int newItem = currentItem;
        // Each half row of offset moves the selection one step. With 64 px rows and an offset of
        // 40, the item becomes currentItem+1 and the offset becomes -24, so the new item is drawn
        // 24 px below the centre, where it already was.
        while (scrollOffset > itemHeight / 2 && newItem < count - 1) {
            newItem++;
            scrollOffset -= itemHeight;
        }
        while (scrollOffset < -itemHeight / 2 && newItem > 0) {
            newItem--;
            scrollOffset += itemHeight;
        }
        // At the first or last item, any offset pushing further out is dropped and the fling is
        // stopped, so the content cannot pass an end. An offset pointing back inward is kept.
        if (newItem == count - 1 && scrollOffset > 0 || newItem == 0 && scrollOffset < 0) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        }
        // One notification is sent per call, carrying the item from before the call, even when a
        // fast move crossed several rows.
        changeCurrentItem(newItem);
        invalidate();
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch during a fling stops it. Returning true keeps GestureDetector reporting the
            // rest of the gesture.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is the previous Y minus the current Y, so it is positive when the finger
            // moves up, matching doScroll's convention.
            doScroll((int) distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastScrollY = 0;
            // Velocity is negated because an upward finger has a negative velocityY, while the
            // content must move in the positive direction. The wide bounds leave stopping to
            // doScroll's end check.
            scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
            post(flingRunnable);
            return true;
        }
    };

    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            // Each frame passes only the movement since the last frame, then schedules itself for
            // the next frame. Once the Scroller is done, which includes when doScroll forced it to
            // finish at an end, the leftover offset is cleared.
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                doScroll(y - lastScrollY);
                lastScrollY = y;
                postOnAnimation(this);
            } else {
                scrollOffset = 0;
                invalidate();
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an adapter, events are still consumed, but no gesture is processed.
        if (adapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops a scrolling parent from taking over the vertical moves of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        //松手且没有惯性滑动时停在当前项上
        if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            scrollOffset = 0;
            invalidate();
        }
        // Always true, so the view keeps receiving every later event of the gesture.
        return true;
    }
}
