package com.zalberia.ElevatorManagerWZ.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragments hosted by a BaseActivity. onCreateView inflates getLayoutId() and passes the view to
 * initView; mActivity is the host, set on attach, so it is ready in onCreate and initView.
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity mActivity;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view, savedInstanceState);
        return view;
    }

    /**
     * 隐藏from，显示to（to加入返回栈）
     */
    protected void showNewFragment(BaseFragment from, BaseFragment to) {
        mActivity.switchContent(from, to);
    }

    /**
     * 用fragment替换当前内容（加入返回栈）
     */
    protected void addFragment(BaseFragment fragment) {
        mActivity.addFragment(fragment);
    }

    /**
     * 返回上一个fragment，只剩一个时关闭页面
     */
    protected void removeFragment() {
        mActivity.removeFragment();
    }
}
