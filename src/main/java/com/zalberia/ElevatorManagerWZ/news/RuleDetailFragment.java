/*
 * Shows one regulation in full. The criteria bean passed in the arguments is sent to
 * NewsManager.getRuleListDetail, and the success callback fills the title, a kind label looked up
 * in StringTool.ruleSort, the date, and an HTML-rendered body. Errors are shown as a toast, and
 * requests with this tag are cancelled on destroy.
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

public class RuleDetailFragment extends BaseFragment implements NewsManager.RuleDetailCallBack {
    /**
     * Uses NewsListFragment's simple name, the same tag the list fragments use. The cancelAll in
     * onDestroy therefore matches every request carrying that shared tag.
     */
    public static final String TAG = NewsListFragment.class.getSimpleName();

    private TextView newsTitleTV, newsAuthorTV, newsTimeTV;
    private TextView newsDetailTV;
    private NewsManager newsManager;
    private NewsColumnRowBean newsColumnRowBean;
    private NewsCheckedBean newsCheckedBean;
    public static final String NEWS_DETAIL = "news_detail";

    /**
     * Stores the criteria as a Parcelable argument so the fragment can read them back in initView,
     * including after it is recreated.
     */
    public static RuleDetailFragment newsIntance(NewsCheckedBean newsCheckedBean) {
        RuleDetailFragment newsDetailFragment = new RuleDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(NEWS_DETAIL, newsCheckedBean);
        newsDetailFragment.setArguments(bundle);
        return newsDetailFragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        newsManager = new NewsManager(mActivity, TAG);
        newsManager.setRuleDetailCallBack(this);
        // Requires creation through newsIntance. Without arguments, getArguments() is null and
        // this line throws.
        newsCheckedBean = getArguments().getParcelable(NEWS_DETAIL);
        newsManager.getRuleListDetail(newsCheckedBean);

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
    public void ruleDetailCallBackSuccess(NewsColumnRowBean ruleColumnRowBeen) {
        newsTitleTV.setText(ruleColumnRowBeen.getFg_title());
        // fg_kind is a decimal index into StringTool.ruleSort; an empty kind falls back to "1", as
        // in the list. A non-numeric value throws NumberFormatException and an out-of-range one
        // throws ArrayIndexOutOfBoundsException.
        newsAuthorTV.setText(StringTool.ruleSort[Integer.parseInt(ruleColumnRowBeen.getFg_kind().length() > 0 ? ruleColumnRowBeen.getFg_kind() : "1")]);
        // The date is shown as received; the list adapter cuts it to its first 10 characters.
        newsTimeTV.setText(ruleColumnRowBeen.getFg_date());
        newsDetailTV.setText(Html.fromHtml(ruleColumnRowBeen.getFg_context().replaceAll(" ", " ")));
        newsDetailTV.setText(Html.fromHtml(ruleColumnRowBeen.getFg_context().replaceAll(" "," ")));
    }

    @Override
    public void ruleDetailCallBackFail(String error) {

        // On failure the views keep their layout defaults.
        Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDestroy() {
        // Cancels queued requests with the shared TAG.
        newsManager.getmQueue().cancelAll(TAG);
        super.onDestroy();
    }
}
