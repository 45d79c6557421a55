/*
 * Fetches and shows one notice's full text. newsIntance stores a NewsCheckedBean as a Parcelable
 * argument. initView builds a NewsManager tagged NEWS_DETAIL, registers itself as the callback,
 * requests the detail and binds the text views. The success callback fills title, author, date and
 * HTML body; failure shows a toast, and onDestroy cancels requests under the same tag.
 */
package com.zalberia.ElevatorManagerWZ.news;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.NewsCheckedBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsColumnRowBean;
import com.zalberia.ElevatorManagerWZ.manager.NewsManager;
import com.zalberia.ElevatorManagerWZ.util.StringTool;

public class NewsDetailFragment extends BaseFragment implements NewsManager.NewsDetailCallBack {

    public static final String NEWS_DETAIL = "news_detail";

    private TextView newsTitleTV, newsAuthorTV, newsTimeTV, newsDetailTV;


    private NewsManager newsManager;
    private NewsCheckedBean newsCheckedBean;
    private NewsColumnRowBean newsColumnRowBean;

    public static NewsDetailFragment newsIntance(NewsCheckedBean newsCheckedBean) {
        NewsDetailFragment newsDetailFragment = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(NEWS_DETAIL, newsCheckedBean);
        newsDetailFragment.setArguments(bundle);
        return newsDetailFragment;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // NEWS_DETAIL doubles as the request tag that onDestroy passes to cancelAll.
        newsManager = new NewsManager(mActivity, NEWS_DETAIL);
        newsManager.setNewsDetailCallBack(this);
        // The arguments must come from newsIntance, which stores the bean under NEWS_DETAIL.
        newsCheckedBean = getArguments().getParcelable(NEWS_DETAIL);
        newsManager.getNoticeDetail(newsCheckedBean);
        newsTitleTV = (TextView) view.findViewById(R.id.newsTitleTV);
        newsAuthorTV = (TextView) view.findViewById(R.id.newsAuthorTV);
        newsTimeTV = (TextView) view.findViewById(R.id.newsTimeTV);
        newsDetailTV = (TextView) view.findViewById(R.id.newsDetailTV);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_detail;
    }

    @Override
    public void newsDetailCallBackSuccess(NewsColumnRowBean newsColumnRowBeen) {
        newsTitleTV.setText(newsColumnRowBeen.getTz_title());
        // The author line is derived from tz_kind through StringTool.getUnitAuthor, the same
        // mapping NewsListAdapter uses for its rows.
        newsAuthorTV.setText(StringTool.getUnitAuthor(newsColumnRowBeen.getTz_kind()));
        newsTimeTV.setText(newsColumnRowBeen.getTz_date());
        // The body text is HTML, rendered into spans by Html.fromHtml after the space replacement.
        newsDetailTV.setText(Html.fromHtml(newsColumnRowBeen.getTz_context().replaceAll(" ", " ")));
        newsDetailTV.setText(Html.fromHtml(newsColumnRowBeen.getTz_context().replaceAll(" ", " ")));
    }

    @Override
    public void newsDetailCallBackFail(String error) {
        Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Cancels only requests carrying the NEWS_DETAIL tag that initView gave the manager.
        newsManager.getmQueue().cancelAll(NEWS_DETAIL);
        super.onDestroy();
    }
}
