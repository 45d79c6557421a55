/*
 * Read-only patrol detail screen. On creation it hides the title's right button and asks
 * PollingManager for the detail of the shared PollingActivity.checkedElevatorBean. It then fills
 * the name, address and remark views from the reply, and a failure only shows a toast.
 */
package com.zalberia.ElevatorManagerWZ.polling;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.PollingBean;
import com.zalberia.ElevatorManagerWZ.manager.PollingManager;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

public class FinishPollingDetailFragment extends BaseFragment implements PollingManager.PollingDetailCallBack {
    private TextView pollingNameTV;
    private TextView pollingAddressTV;
    private TextView remarkTV;
    private GridView photoGridView;

    private PollingManager pollingManager;

    @Override
    protected int getLayoutId() {
        return R.layout.polling_detail_finish;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        pollingNameTV = (TextView) view.findViewById(R.id.pollingNameTV);
        pollingAddressTV = (TextView) view.findViewById(R.id.pollingAddressTV);
        remarkTV = (TextView) view.findViewById(R.id.remarkTV);
        photoGridView = (GridView) view.findViewById(R.id.photoGridView);
        // initData must follow the view lookups, because the success callback writes into these
        // TextViews.
        initData();

    }

    private void initData() {
        mActivity.setTitle("巡查详情");
        mActivity.setRightImg(View.GONE, R.drawable.ok);
        pollingManager = new PollingManager(mActivity);
        pollingManager.setPollingDetailCallBack(this);
        // Needs the shared bean that PollingActivity set from its intent; the answer arrives in
        // pollingDetailCallBackSuccess or pollingDetailCallBackFail.
        pollingManager.getPollingDetail(PollingActivity.checkedElevatorBean);
    }

    @Override
    public void pollingDetailCallBackSuccess(PollingBean pollingBean) {
        pollingNameTV.setText(pollingBean.getWbry());
        pollingAddressTV.setText(pollingBean.getXc_mdd());
        remarkTV.setText(pollingBean.getBz());
    }

    @Override
    public void pollingDetailCallBackFail(String msg) {
        ToastUtils.showToast(mActivity, msg);
    }

}
