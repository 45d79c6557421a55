/*
 * Supplies rows for the early-warning list from a list it shares with its caller. refresh replaces
 * that list's contents in place. getView binds each row's title, a kind label looked up by index,
 * and a shortened date, and reuses row views through a tag-held holder.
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

public class EarlyWarningListAdapter extends BaseAdapter {

    private Context context;
    private List<NewsColumnRowBean> columnRowBeanList;

    public EarlyWarningListAdapter(Context mContext, List<NewsColumnRowBean> columnRowBeanList) {
        this.context = mContext;
        this.columnRowBeanList = columnRowBeanList;
    }

    /**
     * Clears the very list passed to the constructor, so the caller's list is emptied too. A null
     * list leaves the adapter empty and shows a toast, and the view is notified in either case.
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
        // Ids are just positions, so they change whenever refresh reorders or replaces the rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        // A recycled convertView already carries its ViewHold in its tag, which avoids repeating
        // findViewById for every row.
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
        viewHold.tittleTv.setText(columnRowBean.getYj_title());
        String kind = "";
        // A non-empty yj_kind must be a decimal index within StringTool.warnningKind. An empty
        // kind leaves the label blank.
        if(columnRowBean.getYj_kind().length()>0)
            kind = StringTool.warnningKind[Integer.parseInt(columnRowBean.getYj_kind())];
        viewHold.authorTv.setText(kind);
        String date = "";
        // At most the first ten characters (yyyy-MM-dd) are kept; a date of two characters or
        // fewer shows blank.
        if(columnRowBean.getYj_data().length()>2)
            date = columnRowBean.getYj_data().substring(0,Math.min(10,columnRowBean.getYj_data().length()));
        // The date is always shown with this fixed label, even when it is blank.
        viewHold.timeTv.setText("发布时间："+date);
        return convertView;
    }

    class ViewHold {
        private TextView tittleTv;
        private TextView authorTv;
        private TextView timeTv;
    }
}
