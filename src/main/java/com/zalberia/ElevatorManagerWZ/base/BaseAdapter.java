/*
 * Generic RecyclerView adapter over a list of D. onCreateViewHolder inflates the subclass's layout
 * into a BaseViewHolder and offers a hook, and onBindViewHolder stores the item on the holder
 * before calling both bindData overloads in turn. getItemCount reads the same list. The
 * constructor's list is kept and changed in place by setData, clear and addDatas, each of which
 * redraws every row.
 */
package com.zalberia.ElevatorManagerWZ.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<D> extends RecyclerView.Adapter<BaseViewHolder<D>> {

    protected List<D> objects;
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    protected Context context;

    public BaseAdapter(List<D> objects) {
        this.objects = objects;
    }

    /**
     * 返回item的布局ID
     */
    protected abstract int getLayoutId();

    @Override
    public BaseViewHolder<D> onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        BaseViewHolder<D> holder = new BaseViewHolder<D>(view);
        onCreateViewHolder(holder);
        return holder;
    }

    protected void onCreateViewHolder(BaseViewHolder<D> holder) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder<D> holder, int position) {
        D data = objects.get(position);
        holder.setData(data);
        bindData(holder, data);
        // Both overloads run for every row, so a subclass overrides whichever one it needs.
        bindData(holder, data, position);
    }

    protected void bindData(BaseViewHolder<D> holder, D data) {

    }

    protected void bindData(BaseViewHolder<D> holder, D data, int position) {

    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * 设置数据源
     */
    public void setData(List<D> objects) {
        if (objects != null) {
            // Clears and refills the constructor's list rather than replacing it, so that list
            // must support clear and addAll; a null argument leaves the contents unchanged.
            this.objects.clear();
            this.objects.addAll(objects);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据源
     */
    public void clear() {
        if (objects != null) {
            objects.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据源
     */
    public void addDatas(List<D> objects) {
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }
}
