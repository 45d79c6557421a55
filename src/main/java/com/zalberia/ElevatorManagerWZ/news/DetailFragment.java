/*
 * Shows one news item as a web page. newsInstance stores the bean as a Serializable argument under
 * NEWS_DETAIL, and initView reads it back and loads its URL into the WebView.
 */
package com.zalberia.ElevatorManagerWZ.news;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.NewsColumnRowBean;

public class DetailFragment extends BaseFragment {

    public static final String NEWS_DETAIL = "news_detail";
    private NewsColumnRowBean newsColumnRowBean;
    private WebView newsDetailWV;

    public static DetailFragment newsInstance(NewsColumnRowBean newsColumnRowBean) {
        DetailFragment newsDetailFragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(NEWS_DETAIL, newsColumnRowBean);
        newsDetailFragment.setArguments(bundle);
        return newsDetailFragment;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The arguments must have been set by newsInstance; otherwise there is no bundle or bean
        // to read the URL from.
        newsColumnRowBean = (NewsColumnRowBean) getArguments().getSerializable(NEWS_DETAIL);
        newsDetailWV = (WebView) view.findViewById(R.id.newsDetailWV);
        newsDetailWV.loadUrl(newsColumnRowBean.getUrl());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_detail_show;
    }


}
