// Stand-in for com.pelveto.VerticalRollingTextView (VerticalRollingTextView library): shows the
// adapter's texts one line at a time; after run() it rolls up to the next text every animInterval
// ms, the roll taking duration ms, until stop() or until it leaves the window. A click calls
// OnItemClickListener.onItemClick with the position of the text shown. Attributes (com.pelveto.R):
// android:textSize, android:textColor, android:duration, app:animInterval.
package com.pelveto;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class VerticalRollingTextView extends View {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int duration;
    private final int animInterval;
    private DataSetAdapter<?> adapter;
    private OnItemClickListener listener;
    private int current;
    /** 0 到 1：当前文字上移出去、下一条移进来的进度 */
    private float offset;
    private ValueAnimator animator;
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnItemClickListener {
        void onItemClick(VerticalRollingTextView view, int position);
    }

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (!running || adapter == null || adapter.getCount() < 2) {
                return;
            }
            animator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator a) {
                    offset = (float) a.getAnimatedValue();
                    if (offset >= 1) {
                        offset = 0;
                        current = (current + 1) % adapter.getCount();
                    }
                    invalidate();
                }
            });
            animator.start();
            handler.postDelayed(this, duration + animInterval);
        }
    };

    public VerticalRollingTextView(Context context) {
        this(context, null);
    }

    public VerticalRollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalRollingTextView);
        paint.setTextSize(a.getDimension(R.styleable.VerticalRollingTextView_android_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        paint.setColor(a.getColor(R.styleable.VerticalRollingTextView_android_textColor, 0xFF000000));
        duration = a.getInt(R.styleable.VerticalRollingTextView_android_duration, 1000);
        animInterval = a.getInt(R.styleable.VerticalRollingTextView_animInterval, 2000);
        a.recycle();
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && adapter != null && adapter.getCount() > 0) {
                    listener.onItemClick(VerticalRollingTextView.this, current);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDataSetAdapter(DataSetAdapter<?> adapter) {
        this.adapter = adapter;
        stop();
        current = 0;
        invalidate();
    }

    /** 开始滚动 */
    public void run() {
        stop();
        running = true;
        handler.postDelayed(roll, animInterval);
    }

    /** 停止滚动 */
    public void stop() {
        running = false;
        handler.removeCallbacks(roll);
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        offset = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int h = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int count = adapter.getCount();
        current %= count;
        float lineHeight = getHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = lineHeight / 2 - (fm.ascent + fm.descent) / 2;
        float shift = offset * lineHeight;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        drawLine(canvas, adapter.getText(current), baseline - shift, width);
        if (offset > 0) {
            drawLine(canvas, adapter.getText((current + 1) % count), baseline + lineHeight - shift, width);
        }
        canvas.restore();
    }

    private void drawLine(Canvas canvas, CharSequence text, float y, float width) {
        CharSequence shown = TextUtils.ellipsize(text, paint, Math.max(0, width), TextUtils.TruncateAt.END);
        canvas.drawText(shown, 0, shown.length(), getPaddingLeft(), y, paint);
    }
}
