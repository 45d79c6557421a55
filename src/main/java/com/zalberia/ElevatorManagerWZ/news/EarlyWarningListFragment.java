/*
 * Lists early-warning plans inside EarlyWarningActivity. onCreate starts a NewsManager request
 * with the activity's NewsCheckedBean, and results return through the EarlyWarningListCallBack
 * methods, which create or refresh the adapter. Tapping a row opens a DetailFragment for that
 * item, and onDestroy cancels the requests tagged TAG. The casts to EarlyWarningActivity mean this
 * fragment only works under that activity.
 */
package com.zalberia.ElevatorManagerWZ.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.NewsColumnRowBean;
import com.zalberia.ElevatorManagerWZ.manager.NewsManager;

import java.util.List;

public class EarlyWarningListFragment extends BaseFragment implements View.OnClickListener, NewsManager.EarlyWarningListCallBack {

    public static final String TAG = EarlyWarningListFragment.class.getSimpleName();
    private NewsManager newsManager;
    private ListView newsTitleLV;
    private EarlyWarningListAdapter earlyWarningListAdapter;


    public static EarlyWarningListFragment newInstance() {
        return new EarlyWarningListFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.early_warning_list_show;
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG is given to the manager so that onDestroy can cancel exactly the requests made here.
        newsManager = new NewsManager(mActivity, TAG);
        newsManager.setEarlyWarningListCallBack(this);
        // The bean comes from the activity's intent extra, which EarlyWarningActivity reads before
        // its own super.onCreate.
        newsManager.getEarlyWarningList(((EarlyWarningActivity)mActivity).getNewsCheckedBean());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ((EarlyWarningActivity) getActivity()).rightBut.setVisibility(View.GONE);
        ((EarlyWarningActivity) getActivity()).setTitle("应急预案");
        newsTitleLV = (ListView) view.findViewById(R.id.news_listView);
        // The clicked item is the adapter's own bean, taken from its list through
        // getItemAtPosition.
        newsTitleLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                NewsColumnRowBean newsColumnRowBean = (NewsColumnRowBean) listView.getItemAtPosition(position);
                // The title is set on the shared bean object itself, so the list row's bean
                // carries it too.
                newsColumnRowBean.setTitle("应急预案");
                showNewFragment(EarlyWarningListFragment.this, DetailFragment.newsInstance(newsColumnRowBean));

            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void earlyWarningListCallBackSuccess(List<NewsColumnRowBean> newsListBeen) {
        // The first result wraps the delivered list directly. Later results go through refresh,
        // which clears that list and copies the new items in.
        if (earlyWarningListAdapter == null) {
            earlyWarningListAdapter = new EarlyWarningListAdapter(mActivity, newsListBeen);
            newsTitleLV.setAdapter(earlyWarningListAdapter);
        } else {
            earlyWarningListAdapter.refresh(newsListBeen);
        }
    }

    @Override
    public void earlyWarningListCallBackFail(String error) {
        // Failures only show the error text, and any rows already displayed stay as they are.
        Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroy() {
        // Cancellation uses the same TAG the manager was built with in onCreate.
        newsManager.getmQueue().cancelAll(TAG);
        super.onDestroy();
    }
}
