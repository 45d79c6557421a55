/*
 * Supplies rows for the notice list from a list it shares with its caller. refresh empties and
 * refills that same list. getView reuses row views through a tag-held holder and binds title,
 * audience label and date.
 */
package com.zalberia.ElevatorManagerWZ.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.bean.NewsColumnRowBean;
import com.zalberia.ElevatorManagerWZ.util.StringTool;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {

    private Context context;
    private List<NewsColumnRowBean> columnRowBeanList;

    public NewsListAdapter(Context mContext, List<NewsColumnRowBean> columnRowBeanList) {
        this.context = mContext;
        this.columnRowBeanList = columnRowBeanList;
    }

    /**
     * Mutates the constructor's list in place; a null argument empties it and shows a toast, then
     * the view is notified in either case.
     */
    public void refresh(List<NewsColumnRowBean> list) {
        columnRowBeanList.clear();
        if (null == list) {
            Toast.makeText(context, "该数据不存在", Toast.LENGTH_SHORT).show();
        } else {
            columnRowBeanList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return columnRowBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return columnRowBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, not ids taken from the beans.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        // A new row view is inflated only when there is none to recycle, and its holder is
        // attached as the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.news_listview, null);
            viewHold = new ViewHold();
            viewHold.tittleTv = (TextView) convertView.findViewById(R.id.news_title_tv);
            viewHold.authorTv = (TextView) convertView.findViewById(R.id.news_sort_tv);
            viewHold.timeTv = (TextView) convertView.findViewById(R.id.news_time_tv);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        NewsColumnRowBean columnRowBean = columnRowBeanList.get(position);
        viewHold.tittleTv.setText(columnRowBean.getTz_title());
        // The audience text comes from tz_kind through StringTool.getUnitAuthor, behind a fixed
        // label.
        viewHold.authorTv.setText("发布对象：" +StringTool.getUnitAuthor(columnRowBean.getTz_kind()));
        // Only the first ten characters of tz_date are kept, so every date must be at least ten
        // characters long.
        viewHold.timeTv.setText("发布时间：" + columnRowBean.getTz_date().substring(0, 10));
        return convertView;
    }

    class ViewHold {
        private TextView tittleTv;
        private TextView authorTv;
        private TextView timeTv;
    }
}
