/*
 * Shows a rescue event's detail as a vertical list. onCreate reads the RescueStateBean passed to
 * newInstance and requests the detail for the event held in RescueActivity.checkedElevatorBean.
 * The success callback hands the returned RescueResultBean to a RescueDetailAdapter. The summary
 * stub is inflated and hidden when the view is built, and pending requests are cancelled on
 * destroy.
 */
package com.zalberia.ElevatorManagerWZ.rescue;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.RescueResultBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueStateBean;
import com.zalberia.ElevatorManagerWZ.manager.RescueManager;
import com.zalberia.ElevatorManagerWZ.news.BaseFragment;

/**
 * 救援详情
 */
public class HavenRescueDetailFragmentNew extends BaseFragment implements RescueManager.GetRescueDetailCallBack {

    public static final String TAG = HavenRescueDetailFragmentNew.class.getSimpleName();
    public static final String EVENT_INFO = "event_info";


    private RescueManager rescueManager;
    private RecyclerView rescueDetailRV;
    private ViewStub rescueStateSubVS;
    private View inflateView;
    private RescueResultBean rescueResultBean;
    private RescueStateBean rescueStateBean;
    private RescueStateBean eventInfo;

    public static HavenRescueDetailFragmentNew newInstance(RescueStateBean rescueStateBean){
        HavenRescueDetailFragmentNew havenRescueDetailFragmentNew = new HavenRescueDetailFragmentNew();
        Bundle bundle = new Bundle();
        // putSerializable takes a Serializable, so RescueStateBean must implement it to travel in
        // the arguments.
        bundle.putSerializable(EVENT_INFO, rescueStateBean);
        havenRescueDetailFragmentNew.setArguments(bundle);
        return havenRescueDetailFragmentNew;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventInfo = (RescueStateBean) getArguments().getSerializable(EVENT_INFO);
        rescueManager = new RescueManager(getActivity(),TAG);
        rescueManager.setGetRescueDetailCallBack(this);
        // The adapter is attached only in the success callback, so the list stays empty until the
        // response arrives.
        rescueManager.getRescueDetail(RescueActivity.checkedElevatorBean);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.rescue_detail_new;
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rescueDetailRV = (RecyclerView) view.findViewById(R.id.rescueDetailRV);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rescueDetailRV.setLayoutManager(linearLayoutManager);
        rescueStateSubVS = (ViewStub) view.findViewById(R.id.rescueStateSubVS);
        // After inflation, setVisibility on the stub applies to the inflated view, so the next
        // line hides that view while inflateView keeps a reference to it.
        inflateView=  rescueStateSubVS.inflate();
        rescueStateSubVS.setVisibility(View.GONE);
    }

    @Override
    public void getRescueDetailCallBackSuccess(RescueResultBean mRescueResultBean) {
        rescueResultBean = mRescueResultBean;
        // Each successful response builds a new adapter that replaces any earlier one.
        RescueDetailAdapter rescueDetailAdapter = new RescueDetailAdapter(getActivity(),rescueResultBean);
        rescueDetailRV.setAdapter(rescueDetailAdapter);
    }

    @Override
    public void getRescueDetailCallBackFail(String error) {
        // On failure only a toast shows, and the list has no adapter.
        Toast.makeText(mActivity,error,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        rescueManager.getmQueue().cancelAll(TAG);
        super.onDestroy();
    }

}
