/*
 * Runs a two-level picker in one GridView: the bucket field decides whether the adapter lists
 * albums or one album's images, and showBucket switches levels by setting it and refreshing.
 * Images are read once in onCreate; selection state lives on each ImageItem and in selectedList,
 * so picks survive moving between albums. Both the back key and the title's left image go up from
 * an album before leaving the screen.
 */
package com.zalberia.ElevatorManagerWZ.photoSelect;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.base.PhotoBaseActivity;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册选择：列出设备上的相册（MediaStore 图片按所在相册分组），点开相册勾选图片，
 * “完成”把选中图片的路径加到 Bimp.mDrr（连同已选的最多9张）后关闭；上传页在 onRestart 里解码显示
 */
public class TestPicActivity extends PhotoBaseActivity implements AdapterView.OnItemClickListener {

    private GridView gridView;
    /**
     * Filled once by loadBuckets; stays empty if the media query returns no cursor.
     */
    private List<ImageBucket> bucketList = new ArrayList<ImageBucket>();
    /**
     * Picks made during this visit, in click order; they reach Bimp.mDrr only when the right title
     * button is pressed.
     */
    private List<ImageItem> selectedList = new ArrayList<ImageItem>();
    //正在看的相册，null 时列出相册
    private ImageBucket bucket;
    private PicAdapter adapter = new PicAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_select);
        titleLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitleRightText("完成", Color.WHITE);
        gridView = (GridView) findViewById(R.id.picGridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        loadBuckets();
        showBucket(null);
    }

    /**
     * 读出设备上的图片，按相册分组
     */
    private void loadBuckets() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Newest modified first, so each album's images and the album order (by first appearance)
        // follow recency.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        // Keyed by display name, so albums with the same name in different folders merge into one.
        Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
        while (cursor.moveToNext()) {
            ImageItem item = new ImageItem();
            item.imageId = cursor.getString(0);
            item.imagePath = cursor.getString(1);
            String name = cursor.getString(2);
            ImageBucket imageBucket = buckets.get(name);
            if (imageBucket == null) {
                imageBucket = new ImageBucket();
                imageBucket.bucketName = name;
                imageBucket.imageList = new ArrayList<ImageItem>();
                buckets.put(name, imageBucket);
            }
            imageBucket.imageList.add(item);
            // Each bucket is created on its first image, so imageList is never empty and getView
            // can use element 0 as the cover.
            imageBucket.count++;
        }
        cursor.close();
        bucketList.addAll(buckets.values());
    }

    private void showBucket(ImageBucket imageBucket) {
        bucket = imageBucket;
        setTitle(bucket == null ? "相册" : bucket.bucketName);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (bucket == null) {
            showBucket(bucketList.get(position));
            return;
        }
        ImageItem item = bucket.imageList.get(position);
        // Only new picks are limited; unselecting always works. With 7 paths already in mDrr and 2
        // picked here, 7 + 2 = 9 and a tenth is refused.
        if (!item.isSelected && Bimp.mDrr.size() + selectedList.size() >= 9) {
            ToastUtils.showToast(this, "最多选择9张图片");
            return;
        }
        item.isSelected = !item.isSelected;
        if (item.isSelected) {
            selectedList.add(item);
        } else {
            selectedList.remove(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 完成
     */
    @Override
    protected void onRightClick(View view) {
        for (ImageItem item : selectedList) {
            // Appends in pick order after the paths already selected.
            Bimp.mDrr.add(item.imagePath);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Inside an album, back returns to the album list; only from the list does the activity
        // close, dropping any picks.
        if (bucket != null) {
            showBucket(null);
        } else {
            super.onBackPressed();
        }
    }

    private class PicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return bucket == null ? bucketList.size() : bucket.imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return bucket == null ? bucketList.get(position) : bucket.imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_pic_select, parent, false);
            }
            ImageView picImage = (ImageView) convertView.findViewById(R.id.picImage);
            TextView picText = (TextView) convertView.findViewById(R.id.picText);
            ImageItem item;
            // Views are recycled, so both branches set the label's text and visibility.
            if (bucket == null) {
                ImageBucket imageBucket = bucketList.get(position);
                item = imageBucket.imageList.get(0);
                picText.setText(imageBucket.bucketName + "(" + imageBucket.count + ")");
                picText.setVisibility(View.VISIBLE);
            } else {
                item = bucket.imageList.get(position);
                picText.setText("已选");
                picText.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
            // Local paths become file URIs for the image loader.
            ImageLoader.getInstance().displayImage("file://" + item.imagePath, picImage);
            return convertView;
        }
    }
}
