/*
 * Adapts a list of regulation rows for a ListView, binding title, kind label and publish date into
 * the news_listview item layout. The list passed to the constructor becomes the adapter's backing
 * list. refresh empties it and fills it in place rather than swapping it, so the caller's list
 * object changes too.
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

public class RuleListAdapter extends BaseAdapter {
    private Context context;
    private List<NewsColumnRowBean> columnRowBeanList;

    public RuleListAdapter(Context mContext, List<NewsColumnRowBean> columnRowBeanList) {
        this.context = mContext;
        this.columnRowBeanList = columnRowBeanList;
    }

    /**
     * Clears first, so a null list leaves the adapter empty and shows the toast; the view is
     * notified in both cases. The argument must not be the backing list itself, or the clear would
     * empty it before addAll.
     */
    public void refresh(List<NewsColumnRowBean> list) {
        columnRowBeanList.clear();
        if (list == null) {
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
        // Ids are just positions, so they are not stable across a refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        // A new row view is inflated only when none is recycled. Its three TextViews are cached in
        // the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.news_listview, null);
            viewHold = new ViewHold();
            viewHold.tittleTv = (TextView) convertView.findViewById(R.id.news_title_tv);
            viewHold.authorTv = (TextView) convertView.findViewById(R.id.news_sort_tv);
            viewHold.timeTv = (TextView) convertView.findViewById(R.id.news_time_tv);
            convertView.setTag(viewHold);
        }
        viewHold = (ViewHold) convertView.getTag();
        NewsColumnRowBean columnRowBean = columnRowBeanList.get(position);
        viewHold.tittleTv.setText(columnRowBean.getFg_title());
        // An empty kind is written back into the bean as "1", so the bean keeps that value
        // afterwards. The kind is then parsed as an index into ruleSort. Non-numeric text throws
        // NumberFormatException, and an index past the array throws
        // ArrayIndexOutOfBoundsException.
        if(columnRowBean.getFg_kind().length()<=0){
            columnRowBean.setFg_kind("1");
        }
        viewHold.authorTv.setText("法规类型：" + StringTool.ruleSort[Integer.parseInt(columnRowBean.getFg_kind())]);
        String date = "";
        // A 19-character timestamp is cut to its first 10 characters. A 5-character value is shown
        // whole, and a 0- or 1-character value shows an empty date.
        if (columnRowBean.getFg_date().length() > 1) {
            // keep only the date part
            date = columnRowBean.getFg_date().substring(0, Math.min(10, columnRowBean.getFg_date().length()));
        }
        viewHold.timeTv.setText("发布时间：" + date);
        return convertView;
    }

    /**
     * Holder for a row's three TextViews, kept in the row view's tag.
     */
    class ViewHold {
        private TextView tittleTv, authorTv, timeTv;
    }
}
