/*
 * Shows the SGJYLOG rows whose SGNo equals the sgno extra, as a list that grows by one page of
 * twenty rows at a time. onCreate reads the extras, shows a loading dialog and requests page 1.
 * Each request is an asynchronous GET whose XML reply is parsed with SAX into SgContentInfo items,
 * which are appended to sgContentInfoList and shown through a freshly built SgContentAdapter.
 * pageIndex and isEnd are shared between the request callbacks and onFooterRefresh, so pulling the
 * footer fetches the next page unless the previous page came back short. The doing button opens
 * AddSgProcessActivity with this screen's extras.
 */
package com.zalberia.ElevatorManagerWZ.content;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zalberia.ElevatorManagerWZ.AddSgProcessActivity;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.adapter.SgContentAdapter;
import com.zalberia.ElevatorManagerWZ.entity.SgContentInfo;
import com.zalberia.ElevatorManagerWZ.handler.SgContentHandler;
import com.zalberia.ElevatorManagerWZ.util.Constants;
import com.zalberia.ElevatorManagerWZ.util.DialogUtils;
import com.zalberia.ElevatorManagerWZ.util.HttpUtil;
import com.zalberia.ElevatorManagerWZ.util.IOUtil;
import com.zalberia.ElevatorManagerWZ.view.PullToRefreshView;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 应急抢修过程内容展示Activity
 *
 */
public class SgProcessContentActivity extends Activity implements View.OnClickListener ,PullToRefreshView.OnFooterRefreshListener{
            private static final String KEY_TRANSITION_EFFECT = "transition_effect";
            private TextView head;
            private ImageView btnDoing ,btnBack ,imgSearch;
            private ListView listView;
            private PullToRefreshView pullToRefreshView;
            private SgContentAdapter adapter;
            private String sgno;
            private String sgclr;
            private String sgElevatorNo;
            private String sgzt;
            /**
             * Sent as PageIndex. It is raised before each footer request and lowered again in
             * onFailure. If page 1 fails, it drops to 0, and the next pull raises it back to 1 and
             * asks for page 1 again.
             */
            private int pageIndex = 1;
            private Dialog aDialog = null;
            /**
             * Sent as Top. With 45 rows in all, the pages bring 20, 20 and 5 rows, and isEnd is
             * set after the third page.
             */
            private final int PAGE_NUM_MAX = 20;                       //页面显示最多条目数目
            /**
             * Accumulates every row loaded so far; each parsed page is appended, never replaced.
             */
            private List<SgContentInfo> sgContentInfoList = new ArrayList<SgContentInfo>();
            private final String TAG = "SgProcessContentActivity";
            /**
             * Once set, footer pulls only show a message and send no request.
             */
            private boolean isEnd = false;
            
            
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_sggc_view);
        // The dialog is shown only here, for the first page. Later pages load without it, and the
        // dismiss calls then act on a dialog that is already hidden.
        aDialog = DialogUtils.createLoadingDialog(this, "数据加载中...");
        aDialog.show();
        listView = (ListView)findViewById(R.id.sg_content_listview);
        initView();
        initData();
     }

    
    private void initView(){
        Intent intent = getIntent();
        // sgzt is compared with equals below, so the starting Intent must carry it.
        sgno = intent.getStringExtra("sgno");
        sgclr = intent.getStringExtra("sgclr");
        sgElevatorNo = intent.getStringExtra("sgElevatorNo");
        sgzt = intent.getStringExtra("sgzt");
        head = (TextView)findViewById(R.id.tv_title_info);
        head.setText(sgElevatorNo);
        pullToRefreshView = (PullToRefreshView)findViewById(R.id.content_pullTp);
        pullToRefreshView.setOnFooterRefreshListener(this);
        pullToRefreshView.setEnablePullTorefresh(false);                        //设为禁止向下刷新
        btnDoing = (ImageView)findViewById(R.id.btn_doing);
        if (sgzt.equals("已救援回访") || sgzt.equals("已完成救援") || sgzt.equals("已维修完成")){
            btnDoing.setVisibility(View.GONE);
        }
        btnBack = (ImageView)findViewById(R.id.btn_back);
        btnDoing.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }
    
    
    private void initData(){
        String requestUrl = Constants.IP_ADDRESS + "/GetListShow?Table=SGJYLOG&Filedname=id&SqlWhere=";
        
        // 单引号加倍，避免编号中的引号改变查询条件
        String safeSgno = sgno == null ? null : sgno.replace("'", "''");
        // With sgno a'b, the clause becomes SGNo='a''b'. A null sgno is concatenated as the text
        // null, giving SGNo='null'.
        String sqlWhere = "SGNo='" + safeSgno + "'";
        try {
            // SGNo='A1' is sent as SGNo%3D%27A1%27. UTF-8 is a charset every Java platform must
            // support, so the catch is not reached in practice.
            sqlWhere = URLEncoder.encode(sqlWhere, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuilder urlBuilder = new StringBuilder();
        // For page 2 the URL ends in &Top=20&PageIndex=2.
        urlBuilder.append(requestUrl).append(sqlWhere).append("&Top=").append(PAGE_NUM_MAX).append("&PageIndex=") ;
        
        String href = urlBuilder.toString();
        href += pageIndex;
        
        // Returns at once; the rows reach the list later, in onSuccess.
        HttpUtil.get(href, new AsyncHttpResponseHandler(){

            @Override
            public void onFailure(Throwable error) {
                pageIndex--;                                    //下次上拉重新请求这一页
                aDialog.dismiss();
                Toast.makeText(SgProcessContentActivity.this, R.string.conn_fails, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String content) {
                parseXML(content);
                aDialog.dismiss();
            }
            
        });
        
    }
    
    
    private void parseXML(String content){
        // Its sgContentInfoList is read after parsing as the rows of this page only, and the
        // short-page test below depends on that.
        SgContentHandler handler = SgContentHandler.getInit();
        try {
            SAXParserFactory paserFactory = SAXParserFactory.newInstance();
            SAXParser paser = paserFactory.newSAXParser();
            XMLReader xr = paser.getXMLReader();
            // 不解析外部实体
            try {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
            }
            xr.setContentHandler(handler);
            
            InputStream stream = IOUtil.getStringInputStream(content);
            InputSource input = new InputSource(stream);
            // A parse error is caught below and only printed. Any rows the handler collected
            // before the error are still appended.
            xr.parse(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        sgContentInfoList.addAll(handler.sgContentInfoList);
        
        if(sgContentInfoList != null){
            
            // When the total is an exact multiple of 20, one more pull fetches an empty page, and
            // only that empty page sets isEnd.
            if(handler.sgContentInfoList.size() < PAGE_NUM_MAX){
                isEnd = true;
            }
            // A new adapter is built for each page over the whole list. Setting it returns the
            // view to the top, which is why later pages jump to the end below.
            adapter = new SgContentAdapter(this, sgContentInfoList);
            listView.setAdapter(adapter);
            
         // 翻页后滚动到列表末尾
            if(sgContentInfoList.size() > PAGE_NUM_MAX){
                listView.setSelection(sgContentInfoList.size());
            }
            
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        //返回按钮
        case R.id.btn_back:
            back();
            
            break;
        //进行中按钮跳转到AddSgProcessActivity
        case R.id.btn_doing:
            Intent intent = new Intent(SgProcessContentActivity.this , AddSgProcessActivity.class);
            // 添加页读取列表传来的 "SGJYInfo" 和 "position"
            intent.putExtras(getIntent());
            startActivity(intent);
            break;
        default:
            break;
        }
    }
    
    /**
     * 退出当前Activity
     */
    private void back(){
        finish();
        // Called after finish, so the closing screen slides out with these animations instead of
        // the default ones.
        overridePendingTransition(R.anim.translate_to_right, R.anim.translate_to_right_hide);
    }

 // 上拉加载下一页
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        
        // The footer is closed right after this branch, before any reply arrives, so the new rows
        // appear later through parseXML.
        if(isEnd){
            Constants.myTost(SgProcessContentActivity.this, "已经到底了");
        }else{
            pageIndex ++;
            initData();       
            if (adapter != null) {                              //第一页尚未成功时还没有adapter
                adapter.notifyDataSetChanged();
            }
        }
        //关闭上拉下拉状态
        pullToRefreshView.onFooterRefreshComplete();
    }
}
