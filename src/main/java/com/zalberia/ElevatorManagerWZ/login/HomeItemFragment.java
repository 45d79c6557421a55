/*
 * Shows a three-column grid of home-screen tiles, each a title with an icon drawn above it, built
 * from the HomeItemBean list passed in through the fragment arguments. newInstance stores the list
 * in a Bundle, and onCreateView inflates the layout and calls initView, which reads the list back
 * and wires a RecyclerView with an inline adapter. Tapping a tile hands its bean to the hosting
 * MainActivityTwo, so the fragment has to be attached to that activity.
 */
package com.zalberia.ElevatorManagerWZ.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.HomeItemBean;
import com.zalberia.ElevatorManagerWZ.widget.DividerItemDecoration;

import java.util.ArrayList;

public class HomeItemFragment extends Fragment {

    /**
     * TAG is also the Bundle key for the item list, so newInstance and initView depend on the same
     * value.
     */
    public static final String TAG = HomeItemFragment.class.getSimpleName();
    private Context context;
    private ArrayList<HomeItemBean> itemBeans;

    /**
     * Arguments set here are kept when the framework re-creates the fragment, and initView reads
     * them back, so instances should come from this factory.
     */
    public static HomeItemFragment newInstance(ArrayList<HomeItemBean> itemBeans) {
        HomeItemFragment fragment = new HomeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(TAG, itemBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter and view holders use this context for inflation, for loading drawables and
        // for the cast in the click listener.
        context = inflater.getContext();
        View view = inflater.inflate(R.layout.recycle_view, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // This expects the fragment to have been built by newInstance; otherwise there are no
        // arguments to read.
        itemBeans = getArguments().getParcelableArrayList(TAG);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        // The span of 3 matches the count given to DividerItemDecoration, so the dividers line up
        // with the columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 3));
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_main_item, parent, false);
                return new HomeItemViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                HomeItemViewHolder itemHolder = (HomeItemViewHolder) holder;
                // Holders are recycled across positions, so the bean is stored on each bind and
                // the click listener set once in the constructor reports the item currently shown.
                itemHolder.itemBean = itemBeans.get(position);
                itemHolder.textView.setText(itemBeans.get(position).getTitle());
                Drawable drawable = ContextCompat.getDrawable(context, itemBeans.get(position).getDrawable());
                // setCompoundDrawables draws nothing without bounds, so the drawable's own minimum
                // size is used before placing it in the top slot.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                itemHolder.textView.setCompoundDrawables(null, drawable, null, null);
            }

            @Override
            public int getItemCount() {
                return itemBeans.size();
            }
        });
    }

    /**
     * Declared as an inner class so the click listener can reach the fragment's context field.
     */
    public class HomeItemViewHolder extends  RecyclerView.ViewHolder{

        private TextView textView;
        private HomeItemBean itemBean;

        public HomeItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.itemTV);
            // The listener is attached once per holder and reads itemBean when tapped, not when
            // created.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivityTwo) context).clickEvent(itemBean);
                }
            });
        }
    }
}
