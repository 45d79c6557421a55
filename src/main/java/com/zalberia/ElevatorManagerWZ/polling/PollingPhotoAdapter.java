package com.zalberia.ElevatorManagerWZ.polling;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class PollingPhotoAdapter extends BaseAdapter {

    public PollingPhotoAdapter(java.util.List<String> urls, Context context, com.nostra13.universalimageloader.core.DisplayImageOptions options) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
