/*
 * Wraps every subclass layout in a shared title bar. The overridden setContentView first installs
 * the title layout, binds its three views, and then inflates the subclass layout into the content
 * frame. The title setters dereference those views, so they work only after setContentView has
 * run.
 */
package com.zalberia.ElevatorManagerWZ.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;

/**
 * 带标题栏的Activity：子类照常setContentView，这里把它的布局放到标题栏下面。
 * 标题栏左边的图片关闭页面，右边的文字点击时调用onRightClick。
 */
public class BaseActivity extends Activity {

    protected ImageView titleLeftImg;
    protected TextView titleTV;
    protected TextView titleRightTV;

    @Override
    public void setContentView(int layoutResID) {
        // The title layout becomes the window content in place of the requested one; the requested
        // layout is attached beneath it at the end.
        super.setContentView(R.layout.activity_base_title);
        titleLeftImg = (ImageView) findViewById(R.id.baseTitleLeftImg);
        titleTV = (TextView) findViewById(R.id.baseTitleTV);
        titleRightTV = (TextView) findViewById(R.id.baseTitleRightTV);
        titleLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick(v);
            }
        });
        // Attaching with true adds the inflated views into baseContentFL, so findViewById in
        // subclasses finds them.
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.baseContentFL), true);
    }

    /**
     * This overload takes a String; a call with any other CharSequence still goes to
     * Activity.setTitle and does not touch titleTV.
     */
    public void setTitle(String title) {
        titleTV.setText(title);
    }

    public void setTitleLeftImg(int resId) {
        titleLeftImg.setImageResource(resId);
        titleLeftImg.setVisibility(View.VISIBLE);
    }

    public void setTitleRightText(String text, int color) {
        titleRightTV.setText(text);
        titleRightTV.setTextColor(color);
        titleRightTV.setVisibility(View.VISIBLE);
    }

    /**
     * 标题栏右边文字的点击事件，子类按需重写
     */
    protected void onRightClick(View view) {
    }
}
