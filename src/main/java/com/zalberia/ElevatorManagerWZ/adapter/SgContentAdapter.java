package com.zalberia.ElevatorManagerWZ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class SgContentAdapter extends BaseAdapter {

    public SgContentAdapter(Context context, java.util.List<com.zalberia.ElevatorManagerWZ.entity.SgContentInfo> list) {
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
