/*
 * Shows photos from a list of image addresses as grid cells, one cell per address, with each
 * cell's image loaded through the shared ImageLoader using the display options given at
 * construction.
 */
package com.zalberia.ElevatorManagerWZ.polling;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalberia.ElevatorManagerWZ.R;

import java.util.List;

/**
 * 巡查详情的图片格子：按给定的显示配置加载图片地址；地址列表为 null 时没有格子
 */
public class PollingPhotoAdapter extends BaseAdapter {

    /**
     * The list is held by reference, so later changes to it show up on the next getCount() and
     * getView().
     */
    private List<String> urls;
    private Context context;
    private DisplayImageOptions options;

    public PollingPhotoAdapter(List<String> urls, Context context, DisplayImageOptions options) {
        this.urls = urls;
        this.context = context;
        this.options = options;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getItem and getView are never asked for a position.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A cell is inflated only when there is no recycled view, and the layout root is cast
            // to ImageView below, so item_grid_photo must have an ImageView as its root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_photo, parent, false);
        }
        // A recycled view is passed straight to the loader, which puts the new address's image
        // into the reused ImageView.
        ImageLoader.getInstance().displayImage(urls.get(position), (ImageView) convertView, options);
        return convertView;
    }
}
