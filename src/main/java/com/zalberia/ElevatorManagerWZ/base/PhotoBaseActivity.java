package com.zalberia.ElevatorManagerWZ.base;

import android.widget.ImageView;

/**
 * 上传图片页面的基类，标题栏同BaseActivity
 */
public class PhotoBaseActivity extends BaseActivity {

    public ImageView getLeftImageView() {
        return titleLeftImg;
    }
}
