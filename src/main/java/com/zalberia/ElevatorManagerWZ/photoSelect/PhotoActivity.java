/*
 * Shows the selected thumbnails in a ViewPager, one ImageView per Bimp.mBmps entry, with a
 * position/count title kept current by a page listener. The right title button deletes the current
 * picture from Bimp's shared lists in place, so the screen that opened this one sees the smaller
 * selection when it returns.
 */
package com.zalberia.ElevatorManagerWZ.photoSelect;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.base.PhotoBaseActivity;

/**
 * 已选图片全屏预览，从第 "ID" 张开始；“删除”去掉当前这张（Bimp.mBmps、mDrr 同时去掉，mMax 减一），删完关闭
 */
public class PhotoActivity extends PhotoBaseActivity {

    private ViewPager viewPager;
    private PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        setTitleRightText("删除", Color.WHITE);
        viewPager = (ViewPager) findViewById(R.id.photoViewPager);
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return Bimp.mBmps.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoActivity.this);
                // Pages show bitmaps already decoded into Bimp.mBmps; nothing is decoded here.
                imageView.setImageBitmap(Bimp.mBmps.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // POSITION_NONE makes notifyDataSetChanged recreate every page, so a removed bitmap
            // isn't left on screen.
            @Override
            public int getItemPosition(Object object) {
                // 删除后所有页重建
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // Starts at the index in the ID extra, 0 if absent; the direct showTitle call sets the
        // title even when no page change is reported.
        viewPager.setCurrentItem(getIntent().getIntExtra("ID", 0));
        showTitle();
    }

    private void showTitle() {
        // One-based: the first of three pictures shows 1/3.
        setTitle((viewPager.getCurrentItem() + 1) + "/" + Bimp.mBmps.size());
    }

    @Override
    protected void onRightClick(View view) {
        int position = viewPager.getCurrentItem();
        // Same index from both lists keeps them parallel, and lowering mMax keeps the decoded
        // count matching.
        Bimp.mBmps.remove(position);
        Bimp.mDrr.remove(position);
        Bimp.mMax--;
        // Deleting the last picture closes the screen instead of leaving an empty pager.
        if (Bimp.mBmps.isEmpty()) {
            finish();
        } else {
            adapter.notifyDataSetChanged();
            showTitle();
        }
    }
}
