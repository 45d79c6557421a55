/*
 * Supplies the upload page's photo grid from the shared static lists in Bimp. mDrr holds the
 * chosen file paths, mBmps holds the decoded bitmaps, and mMax counts how many paths have been
 * decoded so far. update() must run after paths are added, so that both lists line up before the
 * grid calls getCount and getView.
 */
package com.zalberia.ElevatorManagerWZ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.photoSelect.Bimp;

import java.io.IOException;

/**
 * 上传页的图片格子：Bimp.mBmps 的缩略图，最后一格（位置 mBmps.size()）是添加按钮，满9张时不再显示
 */
public class GridAdapter extends BaseAdapter {

    private Context context;

    public GridAdapter(Context context) {
        this.context = context;
    }

    /**
     * 解码 Bimp.mDrr 中还未解码的图片（从第 mMax 张起）并刷新；无法解码的路径从 mDrr 去掉，两个列表保持一一对应
     */
    public void update() {
        // Decodes each pending path in order; for example, three paths with mMax 1 decode indexes
        // 1 and 2. When decoding fails, the path is removed instead of advancing mMax, so the next
        // path slides into the same index and the loop still ends.
        while (Bimp.mMax < Bimp.mDrr.size()) {
            try {
                Bimp.mBmps.add(Bimp.revitionImageSize(Bimp.mDrr.get(Bimp.mMax)));
                Bimp.mMax++;
            } catch (IOException e) {
                e.printStackTrace();
                Bimp.mDrr.remove(Bimp.mMax);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Below 9 photos, one extra cell is counted for the add button: 4 bitmaps give 5 cells,
        // while 9 bitmaps give exactly 9.
        return Bimp.mBmps.size() < 9 ? Bimp.mBmps.size() + 1 : Bimp.mBmps.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no bitmap behind it, so it yields null.
        return position < Bimp.mBmps.size() ? Bimp.mBmps.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_photo, parent, false);
        }
        ImageView imageView = (ImageView) convertView;
        // Both branches set the scale type because convertView may be a recycled cell of the other
        // kind. CENTER keeps the add icon unscaled, and CENTER_CROP fills the cell with the photo.
        if (position == Bimp.mBmps.size()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.drawable.add);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(Bimp.mBmps.get(position));
        }
        return convertView;
    }
}
