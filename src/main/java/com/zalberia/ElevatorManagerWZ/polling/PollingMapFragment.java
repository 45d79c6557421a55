package com.zalberia.ElevatorManagerWZ.polling;

import android.os.Bundle;
import android.view.View;

import com.zalberia.ElevatorManagerWZ.news.BaseFragment;

public class PollingMapFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }
}
