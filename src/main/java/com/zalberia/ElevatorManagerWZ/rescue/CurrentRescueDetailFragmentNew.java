/*
 * Shows rescue progress as a list built from a RescueResultBean, with one submit button whose
 * label follows the stage number in getAppsgzt. Each onResume fetches the detail, and the reply
 * rebuilds the list, copies the stage into RescueActivity.checkedElevatorBean and sets up the
 * button. A successful submit fetches the detail again, so the stage advances one press at a time.
 * While the stage is 2 and the fragment is resumed, the device position is sent every 5 seconds by
 * a Handler loop, which stops on any other stage and in onStop.
 */
package com.zalberia.ElevatorManagerWZ.rescue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.Toast;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.RescueResultBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueStateBean;
import com.zalberia.ElevatorManagerWZ.manager.RescueManager;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;

/**
 * 当前救援详情页面
 */
public class CurrentRescueDetailFragmentNew extends BaseFragment implements
        RescueManager.SubmitRescueStateCallBack,
        RescueManager.GetRescueDetailCallBack {

    public static final String TAG = CurrentRescueDetailFragmentNew.class.getSimpleName();
    public static final String EVENT_INFO = "event_info";

    private boolean isInitBut = false;
    private RecyclerView rescueDetailRV;
    private RescueResultBean rescueResultBean;

    private RescueStateBean eventInfo;
    private RescueStateBean rescueStateBean;//当前详情
    private RescueManager rescueManager;
    //UI
    private View inflateView;
    private Handler mHandler;
    private Runnable mRunnable;
    private ViewStub rescueStateSubVS;
    private Button rescueStateSubBt;

    public static CurrentRescueDetailFragmentNew newInstance(RescueStateBean _eventInfo) {
        CurrentRescueDetailFragmentNew fragment = new CurrentRescueDetailFragmentNew();
        Bundle args = new Bundle();
        args.putSerializable(EVENT_INFO, _eventInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventInfo = (RescueStateBean) getArguments().getSerializable(EVENT_INFO);
        rescueManager = new RescueManager(getActivity(), TAG);
        rescueManager.setSubmitRescueStateCallBack(this);
        rescueManager.setGetRescueDetailCallBack(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rescue_detail_new;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        rescueDetailRV = (RecyclerView) v.findViewById(R.id.rescueDetailRV);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rescueDetailRV.setLayoutManager(layoutManager);

        rescueStateSubVS = (ViewStub) v.findViewById(R.id.rescueStateSubVS);
              //填充按钮
              inflateView = rescueStateSubVS.inflate();
              rescueStateSubVS.setVisibility(View.GONE);
    }

    @Override
    public void getRescueDetailCallBackSuccess(RescueResultBean mRescueResultBean) {
        rescueResultBean = mRescueResultBean;
        // A new adapter on each reply replaces the whole list with the fresh detail.
        RescueDetailAdapter rescueDetailAdapter = new RescueDetailAdapter(getActivity(), rescueResultBean);
        rescueDetailRV.setAdapter(rescueDetailAdapter);
        RescueActivity.checkedElevatorBean.setPhonekind(rescueResultBean.getAppsgzt());
        //如果当前状态为2“已出动，等待到达现场”，开始发送定位
        // A reply that arrives after onStop starts nothing: the fetch in onResume starts it again.
        if (rescueResultBean.getAppsgzt() == 2 && isResumed()){
            submitSelfLocation();
        }
        //非当前状态，停止发送定位
        if (rescueResultBean.getAppsgzt() != 2 && mHandler != null){
            mHandler.removeCallbacks(mRunnable);
        }

        //判断是否显示按钮
        if (rescueResultBean.getAppsgzt() == 5){
            rescueStateSubVS.setVisibility(View.GONE);
        }else {
            rescueStateSubVS.setVisibility(View.VISIBLE);
            initSubmitBut();
        }
    }

    /**
     * The listener reads rescueResultBean at click time: stage 4 opens the upload screen, and
     * other stages submit the next state. A stage outside 0 to 4 keeps the previous label.
     */
    private void initSubmitBut(){
        //填充按钮
        if (inflateView != null){
            rescueStateSubBt = (Button) inflateView.findViewById(R.id.rescueStateSubBt);
            rescueStateSubBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rescueResultBean.getAppsgzt() == 4) {
                        startActivity(new Intent(mActivity,UploadRescueResultActivity.class));
                    } else {
                        rescueManager.submitRescueState(RescueActivity.checkedElevatorBean);
                    }
                }
            });
        }

        switch (rescueResultBean.getAppsgzt()) {
            case 0:
                rescueStateSubBt.setText("接警");
                break;
            case 1:
                rescueStateSubBt.setText("出动");
                break;
            case 2:
                rescueStateSubBt.setText("到达");
                break;
            case 3:
                rescueStateSubBt.setText("救援完成");
                break;
            case 4:
                rescueStateSubBt.setText("添加救援内容");
                break;
            default:
                break;
        }

    }

    /**
     * 每5秒发送定位
     */
    public void submitSelfLocation(){
        // The Handler posts to the looper of the calling thread. The runnable reposts itself after
        // each send, so sends repeat every 5000 ms until removeCallbacks(mRunnable). The first
        // send comes 5 seconds after start, not at once.
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                rescueManager.submitLocation(RescueActivity.checkedElevatorBean);
                Log.e("delayed","定时发送。");
                mHandler.postDelayed(this, 5000);// 5000是延时时长
            }
        };
        mHandler.postDelayed(mRunnable, 5000);// 打开定时器，5秒后执行mRunnable操作
    }

    @Override
    public void getRescueDetailCallBackFail(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void submitRescueStateCallBackSuccess() {
        // Fetches the detail again so the list and button show the stage the server now holds.
        rescueManager.getRescueDetail(RescueActivity.checkedElevatorBean);
    }

    @Override
    public void submitRescueStateCallBackFail(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到页面都取详情：从上传页面返回时显示新的进度，到达阶段重新开始发送定位
        rescueManager.getRescueDetail(RescueActivity.checkedElevatorBean);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops location sending once the fragment stops. The detail fetched in onResume restarts
        // it while the stage is 2.
        if (mHandler != null){
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the queued requests tagged with TAG, the tag given to RescueManager in onCreate.
        rescueManager.getmQueue().cancelAll(TAG);
        super.onDestroy();
    }


}
