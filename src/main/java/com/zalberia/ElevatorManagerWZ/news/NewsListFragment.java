/*
 * Lists notices and lets the user narrow them by title and by a from/to date range. One
 * NewsCheckedBean holds the current criteria: the title box, the search button and the date picker
 * all write to it, and each query sends the whole bean to NewsManager. Results come back through
 * the NewsListCallBack methods, which create the adapter once and refresh it after that. Tapping a
 * row opens a DetailFragment for that row. Pending requests with this fragment's tag are cancelled
 * in onDestroy.
 */
package com.zalberia.ElevatorManagerWZ.news;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.NewsCheckedBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsColumnRowBean;
import com.zalberia.ElevatorManagerWZ.manager.NewsManager;

import java.util.Calendar;
import java.util.List;

public class NewsListFragment extends BaseFragment implements View.OnClickListener, NewsManager.NewsListCallBack {
    public static final String TAG = NewsListFragment.class.getSimpleName();
    private NewsManager newsManager;
    private EditText newsTitleET;
    private TextView fromDateTV, toDateTV;
    private Button searchNoticeBut;
    private ListView newsTitleLV;
    /**
     * Tells the shared date-picker callbacks which end of the range to write. onClick sets it
     * before getDate opens the dialog.
     */
    private boolean dateFrom = true;
    private NewsListAdapter newsListAdapter;
    /**
     * Query criteria kept for the fragment's lifetime. Title and dates set earlier stay in it, so
     * every later query filters on all of them together.
     */
    private NewsCheckedBean newsCheckedBean;

    public static NewsListFragment newInstance() {
        return new NewsListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_list_show;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These run once per fragment instance, not on each view rebuild, so the criteria and the
        // first unfiltered query are not repeated when the view is recreated.
        newsManager = new NewsManager(mActivity, TAG);
        newsManager.setNewsListCallBack(this);
        newsCheckedBean = new NewsCheckedBean();
        newsManager.getNoticeList(newsCheckedBean);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ((NewsActivity) getActivity()).rightBut.setVisibility(View.GONE);
        newsTitleET = (EditText) view.findViewById(R.id.news_title_et);
        fromDateTV = (TextView) view.findViewById(R.id.from_date_tv);
        fromDateTV.setOnClickListener(this);
        toDateTV = (TextView) view.findViewById(R.id.to_date_tv);
        toDateTV.setOnClickListener(this);
        searchNoticeBut = (Button) view.findViewById(R.id.search_notice_but);
        searchNoticeBut.setOnClickListener(this);
        newsTitleLV = (ListView) view.findViewById(R.id.news_listView);
        // A rebuilt view shows the adapter kept from earlier results (none before the first).
        newsTitleLV.setAdapter(newsListAdapter);
        newsTitleLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                NewsColumnRowBean newsColumnRowBean = (NewsColumnRowBean) listView.getItemAtPosition(position);
                // Stamps the notice section label on the row bean itself before passing it to
                // DetailFragment. The adapter's item keeps the label too.
                newsColumnRowBean.setTitle("通知公告");
                showNewFragment(NewsListFragment.this, DetailFragment.newsInstance(newsColumnRowBean));
            }
        });
        newsTitleET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including clearing the box, sends a new query with the current title
                // and any dates already chosen.
                newsCheckedBean.setNewsTitle(s.toString());
                newsManager.getNoticeList(newsCheckedBean);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Choosing a date does not query by itself. A new date takes effect at the next
        // search-button press or title edit.
        switch (v.getId()) {
            case R.id.from_date_tv:
                dateFrom = true;
                getDate();
                break;
            case R.id.to_date_tv:
                dateFrom = false;
                getDate();
                break;
            case R.id.search_notice_but:
                // Reads the box again so the query matches the visible text even if the watcher
                // has not run.
                newsCheckedBean.setNewsTitle(newsTitleET.getText().toString());
                newsManager.getNoticeList(newsCheckedBean);
                break;
        }
    }

    private void getDate() {
        // The picker always opens on today's date, not on a date chosen earlier.
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePD = new DatePickerDialog(mActivity, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear counts from 0, hence the +1. Parts are not zero-padded, so month
                // index 2, day 5 becomes "<year>-3-5".
                String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                if (dateFrom) {
                    fromDateTV.setText(date);
                    newsCheckedBean.setDateFrom(date);
                } else {
                    toDateTV.setText(date);
                    newsCheckedBean.setDateTo(date);
                }
            }
        }, year, month, day);
        // The negative button clears the chosen end of the range: the view gets the underline
        // placeholder and the criterion becomes an empty string. Like setting a date, this does
        // not query.
        datePD.setButton(DialogInterface.BUTTON_NEGATIVE, "清除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dateFrom) {
                    fromDateTV.setText("______");
                    newsCheckedBean.setDateFrom("");
                } else {
                    toDateTV.setText("______");
                    newsCheckedBean.setDateTo("");
                }
            }
        });
        datePD.show();
    }

    @Override
    public void newsListCallBackSuccess(List<NewsColumnRowBean> newsListBeen) {
        // The first result creates the adapter and attaches it. Later results reuse it through
        // refresh, so the list keeps the same adapter.
        if (newsListAdapter == null) {
            newsListAdapter = new NewsListAdapter(mActivity, newsListBeen);
            newsTitleLV.setAdapter(newsListAdapter);
        } else {
            newsListAdapter.refresh(newsListBeen);
        }
    }

    @Override
    public void newsListCallBackFail(String error) {

        // Failures only show the message; the list keeps whatever it last displayed.
        Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDestroy() {
        // Cancels requests in the manager's queue that carry this tag, so no callback reaches a
        // destroyed fragment.
        newsManager.getmQueue().cancelAll(TAG);
        super.onDestroy();
    }
}
