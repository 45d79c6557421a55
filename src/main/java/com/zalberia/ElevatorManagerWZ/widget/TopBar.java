/*
 * Builds a title bar from XML attributes. The constructor first reads the TopBar styleable into
 * fields and then creates the child views from those fields, so attribute reading must come before
 * view creation. The bar holds a centered title and, on each side, a text button and an image
 * button that share one position. Each side control is shown only when its flag is set, and every
 * flag defaults to hidden. Getters expose the children so callers can change them after
 * construction.
 */
package com.zalberia.ElevatorManagerWZ.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;

/**
 * 公用的Top导航栏UI和布局代码
 */

public class TopBar extends RelativeLayout {
    /**
     * Child views created in initView. The text buttons are returned by getters typed as TextView,
     * which Button extends.
     */
    private Button leftBt;
    private ImageView leftImageBt;
    private boolean isVisibleLeftText;
    private boolean isVisibleLeftImage;
    private Button rightBt;
    private ImageView rightImageBt;
    private boolean isVisibleRightText;
    private boolean isVisibleRightImage;
    private TextView titleTV;
    /**
     * Values read once in getAttribute. Sizes are already in pixels because getDimension converts
     * the XML unit.
     */
    private String leftBtText;
    private float leftBtTextSize;
    private int leftBtTextColor;
    private String rightBtText;
    private float rightBtTextSize;
    private int rightBtTextColor;
    private String titleText;
    private int titleTVTextColor;
    private float titleTVTextSize;
    private Drawable leftImageBtDrawable;
    private Drawable rightImageBtDrawable;

    /**
     * The only constructor takes an AttributeSet, as layout inflation supplies. If attrs sets none
     * of the TopBar attributes, every default in getAttribute applies.
     */
    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        //通过obtainStyledAttributes获取属性的TypedArray
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        //从 TypedArray获取属性
        getAttribute(typedArray);
        //初始化子View
        initView(context);
        if (isInEditMode()) {
            return;
        }
    }

    /**
     * 从 TypedArray获取属性
     * @param typedArray
     */
    private void getAttribute(TypedArray typedArray) {
        // Missing text attributes give null, which setText shows as empty text.
        leftBtText = typedArray.getString(R.styleable.TopBar_leftButtonText);
        // The default is 16sp converted to pixels with the current display metrics. For example,
        // at a scaled density of 2.0 this gives 32px.
        leftBtTextSize = typedArray.getDimension(R.styleable.TopBar_leftButtonTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        leftBtTextColor = typedArray.getColor(R.styleable.TopBar_leftButtonTextColor, Color.WHITE);
        // Both flags default to false, so a side stays empty unless the layout turns on one of its
        // controls.
        isVisibleLeftImage = typedArray.getBoolean(R.styleable.TopBar_isVisibleLeftImageButton, false);
        isVisibleLeftText = typedArray.getBoolean(R.styleable.TopBar_isVisibleLeftTextButton, false);


        rightBtText = typedArray.getString(R.styleable.TopBar_rightButtonText);
        rightBtTextSize = typedArray.getDimension(R.styleable.TopBar_rightButtonTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        rightBtTextColor = typedArray.getColor(R.styleable.TopBar_rightButtonTextColor, Color.WHITE);
        isVisibleRightImage = typedArray.getBoolean(R.styleable.TopBar_isVisibleRightImageButton, false);
        isVisibleRightText = typedArray.getBoolean(R.styleable.TopBar_isVisibleRightTextButton, false);


        titleText = typedArray.getString(R.styleable.TopBar_titleText);
        titleTVTextColor = typedArray.getColor(R.styleable.TopBar_titleTextColor, Color.WHITE);
        // The default title size is 18sp, a little larger than the 16sp default of the buttons.
        titleTVTextSize = typedArray.getDimension(R.styleable.TopBar_titleTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));


        // A missing drawable gives null, which leaves the image view empty.
        leftImageBtDrawable = typedArray.getDrawable(R.styleable.TopBar_leftImageButton);
        rightImageBtDrawable = typedArray.getDrawable(R.styleable.TopBar_rightImageButton);

        //释放typedArray
        typedArray.recycle();
    }

    /**
     * 初始化自定义组合控件的子View，这里是根据TopBar控件的属性，初始化自己需要封装好的子View
     * @param context
     */
    private void initView(Context context) {

        leftBt = new Button(context);
        leftBt.setText(leftBtText);
        // The size is already in pixels, so the PX unit keeps it from being scaled a second time.
        leftBt.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftBtTextSize);
        leftBt.setTextColor(leftBtTextColor);
        leftBt.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
        // Removing the background makes the button draw as plain text on the bar.
        leftBt.setBackground(null);
        if (isVisibleLeftText) {
            leftBt.setVisibility(VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, takes the button out of the layout, so it uses no space.
            leftBt.setVisibility(GONE);
        }

        rightBt = new Button(context);
        rightBt.setText(rightBtText);
        rightBt.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightBtTextSize);
        rightBt.setTextColor(rightBtTextColor);
        rightBt.setBackground(null);
        rightBt.setGravity(Gravity.CENTER_VERTICAL| Gravity.RIGHT);
        if (isVisibleRightText) {
            rightBt.setVisibility(VISIBLE);
        } else {
            rightBt.setVisibility(GONE);
        }

        titleTV = new TextView(context);
        titleTV.setText(titleText);
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTVTextSize);
        titleTV.setTextColor(titleTVTextColor);

        leftImageBt = new ImageView(context);
        leftImageBt.setImageDrawable(leftImageBtDrawable);
        if (isVisibleLeftImage) {
            leftImageBt.setVisibility(VISIBLE);
        } else {
            leftImageBt.setVisibility(GONE);
        }

        rightImageBt = new ImageView(context);
        rightImageBt.setImageDrawable(rightImageBtDrawable);
        if (isVisibleRightImage) {
            rightImageBt.setVisibility(VISIBLE);
        } else {
            rightImageBt.setVisibility(GONE);
        }

        // The text and image buttons on a side share these params. If both are visible, they sit
        // at the same spot, and the image view, added later, is drawn on top.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        addView(leftBt, leftParams);
        addView(leftImageBt, leftParams);

        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        addView(rightBt, rightParams);
        addView(rightImageBt, rightParams);

        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centered on the whole bar, not on the space between the side controls, so a
        // long title can run under them.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(titleTV, titleParams);
    }

    /**
     * Returns the left text Button as a TextView, so callers can change its text or attach a click
     * listener.
     */
    public TextView getLeftTV() {
        return leftBt;
    }

    public TextView getRightTV() {
        return rightBt;
    }

    public TextView getTitleTV() {
        return titleTV;
    }

    /**
     * Returns the image view even when it is hidden. Callers must set its visibility themselves to
     * show it.
     */
    public ImageView getLeftImageBt() {
        return leftImageBt;
    }

    public ImageView getRightImageBt() {
        return rightImageBt;
    }
}
