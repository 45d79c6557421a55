/*
 * Holds one row's view and the item bound to it, which BaseAdapter sets before its bindData hooks
 * run. Child views are looked up by id on every call, with no caching.
 */
package com.zalberia.ElevatorManagerWZ.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder<D> extends RecyclerView.ViewHolder {
    private D data;
    private View itemView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public TextView getTextView(int viewId) {
        // An id not found under this row yields null; an id of a non-TextView view throws
        // ClassCastException.
        return (TextView) itemView.findViewById(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) itemView.findViewById(viewId);
    }

    public View getItemView() {
        return itemView;
    }
}
