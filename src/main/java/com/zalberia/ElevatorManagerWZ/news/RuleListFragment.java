/*
 * Searches regulations by title and kind. One NewsCheckedBean holds the criteria: the spinner sets
 * the kind, while the search button and each title edit set the title and send the bean to
 * NewsManager.getRoleList. Results come back through ruleListCallBackSuccess, which creates a
 * RuleListAdapter once and refreshes it afterwards. Tapping a row labels it and opens a
 * DetailFragment. Choosing a kind does not query by itself; it applies at the next search or title
 * edit. Queued requests with the tag are cancelled in onDestroy.
 */
package com.zalberia.ElevatorManagerWZ.news;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.NewsCheckedBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsColumnRowBean;
import com.zalberia.ElevatorManagerWZ.manager.NewsManager;
import com.zalberia.ElevatorManagerWZ.util.StringTool;

import java.util.List;

public class RuleListFragment extends BaseFragment implements NewsManager.RuleListCallBack {
    /**
     * Shares NewsListFragment's tag, so the cancelAll in onDestroy also matches the other
     * fragments' requests that carry this name.
     */
    public static final String TAG = NewsListFragment.class.getSimpleName();
    private NewsManager newsManager;
    private Spinner ruleSortSpinner;
    private Button ruleSearchBut;
    private ListView ruleLV;
    private EditText ruleSearchTitleET;
    private RuleListAdapter ruleListAdapter;
    private NewsCheckedBean newsCheckedBean;

    public static RuleListFragment newInstance() {
        return new RuleListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rule_list_show;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ((RuleActivity) getActivity()).titleTv.setText("政策法规");
        ((RuleActivity) getActivity()).rightBut.setVisibility(View.GONE);
        // Unlike NewsListFragment, the manager and criteria are rebuilt in initView. Every view
        // rebuild therefore starts with an empty filter and sends a fresh unfiltered query, while
        // the adapter kept from earlier results shows until it arrives.
        newsManager = new NewsManager(mActivity, TAG);
        newsManager.setRuleListCallBack(this);
        newsCheckedBean = new NewsCheckedBean();
        newsManager.getRoleList(newsCheckedBean);

        ruleSearchTitleET = (EditText) view.findViewById(R.id.ruleSearchTitleET);
        ruleSearchBut = (Button) view.findViewById(R.id.ruleSearchBut);
        ruleSortSpinner = (Spinner) view.findViewById(R.id.ruleSortSpinner);
        initSpinner();
        ruleLV = (ListView) view.findViewById(R.id.ruleLV);
        // A rebuilt view shows the adapter kept from earlier results (none before the first).
        ruleLV.setAdapter(ruleListAdapter);
        ruleLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                NewsColumnRowBean newsColumnRowBean = (NewsColumnRowBean) listView.getItemAtPosition(position);
                // Stamps the section label on the row bean before handing it to DetailFragment;
                // the adapter's item keeps it.
                newsColumnRowBean.setTitle("政策法规");
                showNewFragment(RuleListFragment.this, DetailFragment.newsInstance(newsColumnRowBean));
            }
        });
        ruleSearchBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the box text so the query matches what is shown, together with whatever
                // kind the spinner last set.
                newsCheckedBean.setFg_title(ruleSearchTitleET.getText().toString());
                newsManager.getRoleList(newsCheckedBean);
            }
        });
        ruleSearchTitleET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-queries, including when the box is emptied.
                newsCheckedBean.setFg_title(s.toString());
                newsManager.getRoleList(newsCheckedBean);
            }
        });
    }

    /**
     * Fills the spinner from StringTool.ruleSort, the same array the adapter uses to label kinds,
     * so the spinner position and the kind index line up. Position 0 clears the kind filter; any
     * other position n sends "n". For example, position 3 filters on kind "3", which the list
     * labels ruleSort[3].
     */
    private void initSpinner() {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mActivity,
                android.R.layout.simple_spinner_item, StringTool.ruleSort);
        arrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ruleSortSpinner.setAdapter(arrayAdapter);
        ruleSortSpinner.setOnItemSelectedListener((new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    newsCheckedBean.setFg_kind("");
                } else {
                    newsCheckedBean.setFg_kind(position+"");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        }));
    }

    @Override
    public void ruleListCallBackSuccess(List<NewsColumnRowBean> newsListBeen) {
        // The first result creates and attaches the adapter; later ones call refresh on it, which
        // replaces its rows in place.
        if (ruleListAdapter == null) {
            ruleListAdapter = new RuleListAdapter(mActivity, newsListBeen);
            ruleLV.setAdapter(ruleListAdapter);
        } else {
            ruleListAdapter.refresh(newsListBeen);
        }
    }

    @Override
    public void ruleListCallBackFail(String error) {

        // Failures only toast; the list keeps its last rows.
        Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDestroy() {
        // Cancels queued requests with the shared TAG before the fragment goes away.
        newsManager.getmQueue().cancelAll(TAG);
        super.onDestroy();
    }

}
