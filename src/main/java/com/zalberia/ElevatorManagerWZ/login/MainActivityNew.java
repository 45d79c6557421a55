/*
 * Main home screen shown after login: it registers a receiver for three SDK broadcast actions,
 * binds the dashboard views, then builds one request bean from the credentials stored in the
 * application. User kind 1 shows the rescue panel and asks RescueManager for the newest rescue
 * event. User kind 3 shows the polling panel and asks PollingManager for the newest polling
 * record. The newest notice is requested for every kind. The success callbacks fill the summary
 * text views and keep the first row, which click handling later passes to other activities.
 * onResume starts an update check, and onDestroy cancels tagged requests and unregisters the
 * receiver.
 */
package com.zalberia.ElevatorManagerWZ.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.Config;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsCheckedBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsColumnRowBean;
import com.zalberia.ElevatorManagerWZ.bean.PollingBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueEventBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueStateBean;
import com.zalberia.ElevatorManagerWZ.manager.AppUpdater;
import com.zalberia.ElevatorManagerWZ.manager.NewsManager;
import com.zalberia.ElevatorManagerWZ.manager.PollingManager;
import com.zalberia.ElevatorManagerWZ.manager.RescueManager;
import com.zalberia.ElevatorManagerWZ.news.EarlyWarningActivity;
import com.zalberia.ElevatorManagerWZ.news.NewsActivity;
import com.zalberia.ElevatorManagerWZ.news.RuleActivity;
import com.zalberia.ElevatorManagerWZ.polling.PollingActivity;
import com.zalberia.ElevatorManagerWZ.repairRecord.ElevatorListActivity;
import com.zalberia.ElevatorManagerWZ.rescue.RescueActivity;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * The activity is its own click listener and the callback target for the news, rescue and polling
 * managers, so all of their results arrive in the methods below.
 */
public class MainActivityNew extends Activity implements View.OnClickListener,NewsManager.NewsListCallBack,RescueManager.RescueEventListCallBack,PollingManager.PollingListCallBack{
    /**
     * Used as the request tag for RescueManager and NewsManager, so onDestroy can cancel exactly
     * those requests with cancelAll(TAG).
     */
    public static final String TAG=MainActivityNew.class.getSimpleName();

    private LinearLayout mainLayout1;               // 救援界面按钮
    private LinearLayout mainLayout1Polling;        // 巡检界面按钮

    private LinearLayout mainLayout1Detail;         //当前救援事件详细信息
    private LinearLayout mainLayout1PollingDetail;   //当前巡检事件详细信息
    private LinearLayout mainLayout2_1,mainLayout2_2,mainLayout3_1,mainLayout3_2; //各个层级布局
    private TextView rescueTypeTV,rescueAddressTV,rescueTimeTV;
    private TextView pollingNameTV,pollingStartTimeTV,pollingAddressTV;

    //最新救援事件实体类
    private RescueEventBean rescueEventBean;
    /**
     * Stays null until a rescue callback returns at least one row; the rescue detail click sends
     * it as an extra either way.
     */
    private RescueStateBean rescueStateBean;
    //救援接口工具封装管理类
    private RescueManager rescueManager;
    //救援接口请求参数实体类
    private CheckedElevatorBean checkedElevatorBean;

    private NewsColumnRowBean newsColumnRowBean;
    private NewsManager newsManager;
    private NewsCheckedBean newsCheckedBean;

    private PollingManager pollingManager;
    /**
     * Set only by pollingListCallBackSuccess from the first returned row, and sent with the
     * polling detail click.
     */
    private PollingBean pollingBean;//存储巡检信息
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        // Order matters: views must be bound before initDate, because initDate changes their
        // visibility and the async callbacks write into the text views.
        initSdk();
        initView();
        initDate();
    }

    /**
     * 初始化sdk广播接收者
     */
    private void initSdk() {
        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        // The receiver compares against these same literal strings, so each action added here
        // needs a matching branch in SDKReceiver.onReceive.
        iFilter.addAction("permission check ok");
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        // Kept in a field so onDestroy can unregister the same instance.
        mReceiver = new SDKReceiver();
        registerReceiver(mReceiver, iFilter);
    }

    private void initView(){
        //救援(巡检)界面
        mainLayout1=(LinearLayout)findViewById(R.id.mainLayout1);
        mainLayout1.setOnClickListener(this);

        mainLayout1Polling=(LinearLayout)findViewById(R.id.mainLayout1Polling);
        mainLayout1Polling.setOnClickListener(this);
        //当前救援事件概述界面
        mainLayout1Detail=(LinearLayout)findViewById(R.id.mainLayout1Detail);
        mainLayout1Detail.setOnClickListener(this);

        //当前巡检事件概述界面
        mainLayout1PollingDetail=(LinearLayout)findViewById(R.id.mainLayout1PollingDetail);
        mainLayout1PollingDetail.setOnClickListener(this);

        //电梯管理界面
        mainLayout2_1=(LinearLayout)findViewById(R.id.mainLayout2_1);
        mainLayout2_1.setOnClickListener(this);
        //救援规则(巡检规则)界面
        mainLayout2_2=(LinearLayout)findViewById(R.id.mainLayout2_2);
        mainLayout2_2.setOnClickListener(this);
        //政策
        mainLayout3_1=(LinearLayout)findViewById(R.id.mainLayout3_1);
        mainLayout3_1.setOnClickListener(this);
        //预警
        mainLayout3_2=(LinearLayout)findViewById(R.id.mainLayout3_2);
        mainLayout3_2.setOnClickListener(this);
        //当前救援事件概述界面
        rescueTypeTV=(TextView)findViewById(R.id.rescueTypeTV);
        rescueAddressTV=(TextView)findViewById(R.id.rescueAddressTV);
        rescueTimeTV=(TextView)findViewById(R.id.rescueTimeTV);

        pollingNameTV=(TextView)findViewById(R.id.pollingNameTV);
        pollingStartTimeTV=(TextView)findViewById(R.id.pollingStartTimeTV);
        pollingAddressTV=(TextView)findViewById(R.id.pollingAddressTV);
    }
    /**
     * 初始化数据
     */
    private void initDate() {
        //设置最新救援事件接口请求参数保存
        checkedElevatorBean=new CheckedElevatorBean();
        // Username, password and user kind are copied from the application object; the user kind
        // decides below which panel and manager are used.
        checkedElevatorBean.setUsername(((ElevatorApplication)getApplication()).getUsername());
        checkedElevatorBean.setPassword(((ElevatorApplication)getApplication()).getPassword());
        checkedElevatorBean.setUserKind(((ElevatorApplication)getApplication()).getUserkind());
        // Fixed request values sent with every newest-event query; the callbacks read only the
        // first returned row.
        checkedElevatorBean.setSgzt(2);
        checkedElevatorBean.setTop(1);
        checkedElevatorBean.setPageIndex(1);
        checkedElevatorBean.setFlag(2);
        // Only kinds 1 and 3 create a manager; for any other kind both panels keep their layout
        // visibility and rescueManager stays null, hence the null check in onDestroy.
        if (checkedElevatorBean.getUserKind()==1){
            mainLayout1.setVisibility(View.VISIBLE);
            mainLayout1Polling.setVisibility(View.GONE);
            rescueManager=new RescueManager(this,TAG);
            rescueManager.setRescueEventListCallBack(this);
            rescueManager.getRescueEventList(checkedElevatorBean);
        }else if (checkedElevatorBean.getUserKind()==3){
            mainLayout1.setVisibility(View.GONE);
            mainLayout1Polling.setVisibility(View.VISIBLE);
            //初始化巡检工具封装类实例
            pollingManager=new PollingManager(this);
            pollingManager.setPollingListCallBack(this);
            //设置最新巡检信息接口请求参数保存
            pollingManager.getPollingList(checkedElevatorBean);
        }

        //初始化新闻接口请求实体类
        newsManager=new NewsManager(this,TAG);
        newsManager.setNewsListCallBack(this);
        newsCheckedBean=new NewsCheckedBean();

        // Issued for every user kind, so newsManager is always set by the time onDestroy runs.
        newsManager.getNewestNotice();
    }

    @Override
    public void onClick(View v) {
        // The target screen is chosen by comparing the clicked view's identity against each bound
        // layout.
        Intent intent = null;
        if (v==mainLayout1){
            intent = new Intent(MainActivityNew.this, RescueActivity.class);
            intent.putExtra("newest_rescue_event_checked",checkedElevatorBean);
        }else if (v==mainLayout1Polling){
            intent = new Intent(MainActivityNew.this, PollingActivity.class);
            intent.putExtra("newest_polling_checked",checkedElevatorBean);
        }else if (v==mainLayout2_1){
            intent = new Intent(MainActivityNew.this, ElevatorListActivity.class);
        }else if (v==mainLayout2_2) {//查看规则
            intent = new Intent(MainActivityNew.this, RuleActivity.class);
        }else if (v==mainLayout3_1){
            intent = new Intent(MainActivityNew.this, NewsActivity.class);
        }else if (v==mainLayout3_2){
             // This local bean shadows the field and carries only the username and password into
             // EarlyWarningActivity.
             NewsCheckedBean newsCheckedBean= new NewsCheckedBean();
             newsCheckedBean.setUsername(checkedElevatorBean.getUsername());
             newsCheckedBean.setPassword(checkedElevatorBean.getPassword());

            intent = new Intent(MainActivityNew.this, EarlyWarningActivity.class);
            intent.putExtra("news_check_bean",newsCheckedBean);
        }else if(v==mainLayout1Detail){
            intent = new Intent(MainActivityNew.this, RescueActivity.class);
            intent.putExtra("newest_rescue_event_checked",checkedElevatorBean);
            // The bean carries the sgno and destination written by the rescue callback, so
            // RescueActivity receives the event id and the elevator position.
            intent.putExtra("newest_rescue_event_show", rescueStateBean);
        }else if(v==mainLayout1PollingDetail){
            intent = new Intent(MainActivityNew.this, PollingActivity.class);
            intent.putExtra("newest_polling_checked",checkedElevatorBean);
            intent.putExtra("newest_polling_show", pollingBean);
        }
        startActivity(intent);
    }

    @Override
    public void rescueEventListCallBackSuccess(NewsBean newsBean) {
        // A null list and an empty list both take the no-event branch.
        if (newsBean.getColumnrow()!=null && newsBean.getColumnrow().size()>0){
            // The cast expects the rescue list rows to be RescueEventBean instances.
            rescueEventBean=(RescueEventBean)newsBean.getColumnrow().get(0);
            rescueTypeTV.setText("救援情况："+rescueEventBean.getSgyy());
            rescueAddressTV.setText("事故地址："+rescueEventBean.getElevatorlocation());
            rescueTimeTV.setText("报警时间："+rescueEventBean.getSysdatetime());
            // Stored on the shared request bean so later clicks on either rescue layout pass this
            // event's sgno to RescueActivity.
            checkedElevatorBean.setSgno(rescueEventBean.getSgno());
            // 救援详情的地图从destination读取电梯位置（longitudeAndLatitude是本机位置）
            checkedElevatorBean.setDestination(rescueEventBean.getJwd());

            rescueStateBean = new RescueStateBean();
            // The three parts are joined with no separator; for example "Block A", "Unit 2" and
            // "C01" give "Block AUnit 2C01".
            String address = rescueEventBean.getElevatorlocation()+rescueEventBean.getEquaddressint()+rescueEventBean.getUsecercode();
            rescueStateBean.setAdress(address);
            rescueStateBean.setPhone(rescueEventBean.getHjdh());
            rescueStateBean.setEventType(rescueEventBean.getSgyy());
        }else {
            rescueTypeTV.setText("当前无救援事件！");
            // Turns off clicks on the rescue detail summary while there is no event to show.
            mainLayout1Detail.setClickable(false);
            rescueAddressTV.setVisibility(View.GONE);
            rescueTimeTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void pollingListCallBackSuccess(NewsBean newsBean) {
        // Same null-or-empty rule as the rescue callback.
        if (newsBean.getColumnrow()!=null && newsBean.getColumnrow().size()>0){
            pollingBean=(PollingBean)newsBean.getColumnrow().get(0);
            pollingNameTV.setText("巡查人员："+pollingBean.getWbry());
            pollingStartTimeTV.setText("巡查时间："+pollingBean.getXc_startdate());
            pollingAddressTV.setText("巡查地址："+pollingBean.getXc_mdd());
        }else {
            rescueTypeTV.setText("当前无救援事件！");
            mainLayout1PollingDetail.setClickable(false);
            rescueAddressTV.setVisibility(View.GONE);
            rescueTimeTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void newsListCallBackSuccess(List<NewsColumnRowBean> newsColumnRowBeanList) {
        // Keeps only the first notice, so the callback expects a list with at least one item.
        newsColumnRowBean=newsColumnRowBeanList.get(0);
    }

    @Override
    public void newsListCallBackFail(String error) {
        // Each failure callback shows the manager's error text as a toast and leaves the views
        // unchanged.
        ToastUtils.showToast(this,error);
    }

    @Override
    public void rescueEventListCallBackFail(String error) {
        ToastUtils.showToast(this,error);
    }

    @Override
    public void pollingListCallBackFail(String error) {
        ToastUtils.showToast(this,error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the version check repeats each time the
        // activity resumes.
        checkUpdate();
    }
    /**
     * 自动检测更新
     */
    protected void checkUpdate() {
        //设置检测地址
        String url = Config.URL_UPDATE;
        // The update response at Config.URL_UPDATE is parsed as XML into an AppUpdater.Version.
        AppUpdater.VersionParser parser = new AppUpdater.VersionParseXML();
        AppUpdater.CheckVersionListener checkVersionListener = new AppUpdater.CheckVersionListener() {
            @Override
            public void complete(AppUpdater.Version version,AppUpdater appUpdater) {
                if (version != null) {
                    // A download starts only when the parsed version code is greater than 14; for
                    // example 15 starts one and 14 does not.
                    if (14 < version.getVersionCode()) {
                        download(version.getDownloadUrl());
                    }
                }
            }

            @Override
            public void onError(Exception exception) {
            }
        };
      // The check runs asynchronously; complete or onError is called later, and onError does
      // nothing.
      AppUpdater.getInstance().checkVersionAsync(url, parser, checkVersionListener);
   }

    /**
     * 自动下载与安装
     *
     * @param downloadUrl
     */
    private void download(String downloadUrl) {
        try {
            // Setting up the download can throw IOException, which is only printed.
            AppUpdater.getInstance().download(this, downloadUrl,
                new AppUpdater.DownloadListenerAdapter() {
                    @Override
                    public void onRunning(int total, int progress) {

                        // Progress is passed to the adapter with no UI update.
                        super.onRunning(total, progress);
                    }

                    @Override
                    public void onComplete(String file, AppUpdater appUpdater) {
                    super.onComplete(file, appUpdater);
                    // 包名和签名与本应用一致才安装
                    if (!MainActivityTwo.hasSameSigner(MainActivityNew.this, file)) {
                        return;
                    }
                    try {
                         // A FileNotFoundException from installApk is caught and ignored, so the
                         // update is silently skipped.
                         appUpdater.installApk(MainActivityNew.this, file);
                    } catch (FileNotFoundException e) {

                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止网络访问请求
        if (rescueManager != null) {
            // Cancels queued requests carrying TAG for the rescue manager, which exists only for
            // user kind 1.
            rescueManager.getmQueue().cancelAll(TAG);
        }
        newsManager.getmQueue().cancelAll(TAG);
        // 取消监听 SDK 广播
        unregisterReceiver(mReceiver);
    }

    private SDKReceiver mReceiver;
    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The error code comes from the "error_code" extra and defaults to 0 when it is
            // absent.
            if (action.equals("permission check error")) {
                Log.d("key","key 验证出错! 错误码 :" + intent.getIntExtra("error_code" , 0)
                        +  " ; 请在 AndroidManifest.xml 文件中检查 key 设置");
            } else if (action.equals("permission check ok")) {
                Log.d("key", "key 验证成功! 功能可以正常使用");
            } else if (action.equals("network error")) {
                Log.d("key", "网络出错");
            }
        }
    }
}
