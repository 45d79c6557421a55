/*
 * Declares a MultiType item binder for ElevatorListBean, with a view holder that only wraps the
 * item view. Its create method returns null and its bind method has an empty body.
 */
package com.zalberia.ElevatorManagerWZ.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalberia.ElevatorManagerWZ.bean.ElevatorListBean;

import me.drakeet.multitype.ItemViewBinder;

public class ElevatorDetailHeadeProvider extends ItemViewBinder<ElevatorListBean,
        ElevatorDetailHeadeProvider.ElevatorDetailHeadViewHolder> {
    @NonNull
    @Override
    protected ElevatorDetailHeadViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return null;
    }

    @Override
    protected void onBindViewHolder(@NonNull ElevatorDetailHeadViewHolder holder, @NonNull ElevatorListBean item) {

    }

    /**
     * Holds nothing beyond the item view passed to RecyclerView.ViewHolder.
     */
    public class ElevatorDetailHeadViewHolder extends RecyclerView.ViewHolder {


        public ElevatorDetailHeadViewHolder(View itemView) {
            super(itemView);
        }
    }
}
