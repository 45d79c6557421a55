/*
 * Shows the home screen for the logged-in user. It builds a request bean from the user data held
 * by the application object, asks NewsManager for the newest notices and to bind the device for
 * push, and shows the returned notices in a vertical rolling view whose items open the news page.
 * Home items report clicks through clickEvent, which starts a screen for each title and forwards
 * the bean where needed. Each resume checks the update URL and installs a downloaded APK only if
 * its package name and signatures match the installed app. A receiver registered in onCreate and
 * released in onDestroy logs key-check and network broadcasts.
 */
package com.zalberia.ElevatorManagerWZ.login;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelveto.DataSetAdapter;
import com.pelveto.VerticalRollingTextView;
import com.zalberia.ElevatorManagerWZ.Config;
import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.adapter.HomeItemPagerAdapter;
import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.HomeItemBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsCheckedBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsColumnRowBean;
import com.zalberia.ElevatorManagerWZ.examine_warning.ExamineWaringActivity;
import com.zalberia.ElevatorManagerWZ.examine_warning.ManLocationActivity;
import com.zalberia.ElevatorManagerWZ.examine_warning.WBInfoActivity;
import com.zalberia.ElevatorManagerWZ.manager.AppUpdater;
import com.zalberia.ElevatorManagerWZ.manager.NewsManager;
import com.zalberia.ElevatorManagerWZ.news.EarlyWarningActivity;
import com.zalberia.ElevatorManagerWZ.news.NewsActivity;
import com.zalberia.ElevatorManagerWZ.news.RuleActivity;
import com.zalberia.ElevatorManagerWZ.polling.PollingActivity;
import com.zalberia.ElevatorManagerWZ.repairRecord.AssociatedActivity;
import com.zalberia.ElevatorManagerWZ.repairRecord.ElevatorListActivity;
import com.zalberia.ElevatorManagerWZ.rescue.RescueActivity;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;
import com.zalberia.ElevatorManagerWZ.util.permission.PermissionActivity;
import com.zalberia.ElevatorManagerWZ.webservice.MyLocationService;
import com.zalberia.ElevatorManagerWZ.widget.TopBar;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 主页
 */
public class MainActivityTwo extends PermissionActivity implements NewsManager.NewsListCallBack {
    /**
     * The simple class name, also handed to NewsManager as its tag.
     */
    public static final String TAG = MainActivityTwo.class.getSimpleName();
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.contentLL)
    LinearLayout contentLL;
    @BindView(R.id.drawerLeftLL)
    LinearLayout drawerLeftLL;
    @BindView(R.id.topBar)
    TopBar topBar;
    //滚动公告
    @BindView(R.id.verticalRollingView)
    VerticalRollingTextView verticalRollingView;
    //底部滑动viewPager
    @BindView(R.id.VP)
    ViewPager viewPager;
    //viewPager的下方的小圆圈指示器
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    //用户姓名
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    //注销按钮
    @BindView(R.id.exitTv)
    TextView exitTv;
    //获取到的新闻公告内容
    private List<NewsColumnRowBean> newsColumnRowBeanList;
    //新闻公告请求管理
    private NewsManager newsManager;
    //传递给其他页面的验证信息bean
    private CheckedElevatorBean checkedElevatorBean;
    /**
     * Kept in a field so that onDestroy can unregister the same instance that initSdk registered.
     */
    private SDKReceiver mReceiver;

    /**
     * oncreate方法
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_two);
        // Binding must come first because every bound view field, starting with topBar below, is
        // null until then. initData must also run before initView, since initViewPager reads the
        // user kind from the bean that initData builds.
        ButterKnife.bind(this);
        // The top bar's left image button opens the drawer panel bound to drawerLeftLL.
        topBar.getLeftImageBt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(drawerLeftLL);
            }
        });
        //初始化SDK
        initSdk();
        //初始化
        initData();
        //初始化View
        initView();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        //点击公告跳转到公告详情页
        verticalRollingView.setOnItemClickListener(new VerticalRollingTextView.OnItemClickListener() {
            @Override
            public void onItemClick(VerticalRollingTextView view, int position) {
                // position indexes the list stored by newsListCallBackSuccess, which is the same
                // list given to the rolling view's adapter. The whole notice bean is passed to the
                // news page under newest_notice.
                NewsColumnRowBean newsColumnRowBean = newsColumnRowBeanList.get(position);
                Intent intent = new Intent(MainActivityTwo.this, NewsActivity.class);
                intent.putExtra("newest_notice", newsColumnRowBean);
                startActivity(intent);
            }
        });
        //设置用户姓名
        userNameTv.setText(((ElevatorApplication) getApplication()).getUsername());
        //开启定位服务
        Intent serviceIntent = new Intent(this, MyLocationService.class);
        // The location service is started every time this activity is created.
        startService(serviceIntent);
        //设置滑动条
        initViewPager();
    }

    /**
     * 设置ViewPager的的基本数据
     */
    private void initViewPager() {
        // The pager's content depends on the user kind, so checkedElevatorBean must already be
        // filled. The indicator is attached only after the adapter is set.
        viewPager.setAdapter(new HomeItemPagerAdapter(getSupportFragmentManager(),
                checkedElevatorBean.getUserKind()));
        indicator.setViewPager(viewPager);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //检查权限
        checkLocationPermission();
        //设置 登录验证 data
        checkedElevatorBean = new CheckedElevatorBean();
        // The bean takes the username, password and user kind from the application object and the
        // push registration ID from JPush, and is later passed to other screens inside intents.
        checkedElevatorBean.setUsername(((ElevatorApplication) getApplication()).getUsername());
        checkedElevatorBean.setPassword(((ElevatorApplication) getApplication()).getPassword());
        checkedElevatorBean.setUserKind(((ElevatorApplication) getApplication()).getUserkind());
        checkedElevatorBean.setPhoneId(JPushInterface.getRegistrationID(this));
        //请求 最新公告 data
        checkedElevatorBean.setSgzt(2);
        // These fixed request values go out with the bean to bindingPhone and to every screen that
        // receives it.
        checkedElevatorBean.setTop(1);
        checkedElevatorBean.setPageIndex(1);
        checkedElevatorBean.setFlag(2);
        //获取最新新闻
        newsManager = new NewsManager(this, TAG);
        // The callback is registered before any request is sent, so that either result reaches
        // this activity.
        newsManager.setNewsListCallBack(this);
        //获取新闻公告
        newsManager.getNewestNotice();
        //绑定推送
        newsManager.bindingPhone(checkedElevatorBean);
    }

    /**
     * 检测位置信息的权限
     */
    private void checkLocationPermission() {
        //请求定位信息的权限
        checkPermission(new CheckPermListener() {
            // Both listeners are empty, so these calls only request the location and storage
            // permissions and run nothing once they are granted.
            @Override
            public void superPermission() {
            }
        }, R.string.permission_location, Manifest.permission.ACCESS_FINE_LOCATION);
        //存储权限
        checkPermission(new CheckPermListener() {
            @Override
            public void superPermission() {

            }
        }, R.string.permission_storage, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 初始化SDK
     */
    private void initSdk() {
        // onReceive compares against these same three action strings, so the two lists must be
        // kept in step.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check ok");
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mReceiver = new SDKReceiver();
        registerReceiver(mReceiver, iFilter);
    }

    /**
     * 首页item　的click事件
     */
    public void clickEvent(HomeItemBean itemBean) {
        // Dispatches on the item's display title, and a title that matches no case does nothing.
        // Rescue and polling receive the full login bean, emergency plans get a bean holding only
        // the username and password, and the remaining screens start with no extras.
        switch (itemBean.getTitle()) {
            case "事件救援":
                Intent rescueIntent = new Intent(this, RescueActivity.class);
                rescueIntent.putExtra("newest_rescue_event_checked", checkedElevatorBean);
                startActivity(rescueIntent);
                break;
            case "电梯巡检":
                Intent pollingIntent = new Intent(this, PollingActivity.class);
                pollingIntent.putExtra("newest_polling_checked", checkedElevatorBean);
                startActivity(pollingIntent);
                break;
            case "应急预案":
                NewsCheckedBean newsCheckedBean = new NewsCheckedBean();
                newsCheckedBean.setUsername(checkedElevatorBean.getUsername());
                newsCheckedBean.setPassword(checkedElevatorBean.getPassword());

                Intent earlyWarningIntent = new Intent(this, EarlyWarningActivity.class);
                earlyWarningIntent.putExtra("news_check_bean", newsCheckedBean);
                startActivity(earlyWarningIntent);
                break;
            case "联系96333":
                // The call intent is built only inside the permission callback, so ACTION_CALL is
                // issued only after CALL_PHONE has been granted.
                checkPermission(new CheckPermListener() {
                    @Override
                    public void superPermission() {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        // Dials the fixed number 96333 directly instead of opening the dialer.
                        Uri data = Uri.parse("tel:96333");
                        intent.setData(data);
                        startActivity(intent);
                    }
                }, R.string.permission_phone, Manifest.permission.CALL_PHONE);
                break;
            case "政策法规":
                startActivity(new Intent(this, RuleActivity.class));
                break;
            case "通知公告":
                startActivity(new Intent(this, NewsActivity.class));
                break;
            case "关联电梯":
                startActivity(new Intent(this, AssociatedActivity.class));
                break;
            case "电梯信息":
                startActivity(new Intent(this, ElevatorListActivity.class));
                break;
            case "维保信息":
                startActivity(new Intent(this, WBInfoActivity.class));
                break;
            case "维保人员":
                startActivity(new Intent(this, ManLocationActivity.class));
                break;
            case "检验预警":
                startActivity(new Intent(this, ExamineWaringActivity.class));
                break;
        }
    }

    /**
     * 退出注销
     */
    @OnClick(R.id.exitTv)
    public void exitHintDialog(View view) {
        // The dialog needs confirmation, and only the positive button logs the user out.
        new MaterialDialog.Builder(this)
                .title("退出")
                .content("确定退出吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //清除登录保存到SharedPreference的用户信息
                        SharedPreferences sharedPreferences = getSharedPreferences("SP", MODE_PRIVATE);
                        // clear() removes every key in the SP preferences file, not just the login
                        // entries. commit() writes synchronously, so the data is gone before the
                        // login screen starts.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.clear();
                        editor.commit();
                        //跳转到登陆页
                        Intent intent = new Intent(MainActivityTwo.this, LoginActivity.class);
                        // finish() afterwards removes the home screen from the back stack, so Back
                        // does not return to it.
                        startActivity(intent);
                        //结束当前界面
                        finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 通知公告
     */
    @Override
    public void newsListCallBackSuccess(List<NewsColumnRowBean> newsColumnRowBeanList) {
        //公告数据
        this.newsColumnRowBeanList = newsColumnRowBeanList;
        // Each notice is shown by its tz_title text, and run() starts the rolling only after the
        // adapter is set. Replacing the field also changes which list the click listener indexes.
        verticalRollingView.setDataSetAdapter(new DataSetAdapter<NewsColumnRowBean>(newsColumnRowBeanList) {
            @Override
            protected String text(NewsColumnRowBean data) {
                return data.getTz_title();
            }
        });
        verticalRollingView.run();
    }

    @Override
    public void newsListCallBackFail(String error) {
        // A failed notice request only shows the error text, and the rolling view keeps whatever
        // it showed before.
        ToastUtils.showToast(this, error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning to this
        // screen checks for an update again.
        checkUpdate();
    }

    /**
     * 检测apk的更新
     */
    protected void checkUpdate() {
        String updateUrl = Config.URL_UPDATE;
        // The XML parser turns the response from Config.URL_UPDATE into a Version object.
        AppUpdater.VersionParser versionParser = new AppUpdater.VersionParseXML();
        AppUpdater.CheckVersionListener checkVersionListener = new AppUpdater.CheckVersionListener() {
            @Override
            public void complete(AppUpdater.Version version, AppUpdater updater) {
                // For example, a parsed version code of 15 starts a download, while a code of 14
                // or a null version does nothing. Errors reach onError, which ignores them.
                if (null != version && version.getVersionCode() > 14) {
                    download(version.getDownloadUrl());
                }
            }

            @Override
            public void onError(Exception exception) {

            }
        };
        AppUpdater.getInstance().checkVersionAsync(updateUrl, versionParser, checkVersionListener);
    }

    /**
     * 下载apk
     *
     * @param downloadUrl 下载地址
     */
    private void download(String downloadUrl) {
        try {
            // The download runs asynchronously and reports back through the listener. Only an
            // IOException thrown while starting it is caught here.
            AppUpdater.getInstance().download(this, downloadUrl, new AppUpdater.DownloadListenerAdapter() {
                @Override
                public void onRunning(int max, int progress) {
                    super.onRunning(max, progress);
                }

                @Override
                public void onComplete(String apkPath, AppUpdater updater) {
                    super.onComplete(apkPath, updater);
                    // Installation is skipped unless the APK has this app's package name and the
                    // same signatures.
                    if (!hasSameSigner(MainActivityTwo.this, apkPath)) {
                        return;
                    }
                    try {
                        updater.installApk(MainActivityTwo.this, apkPath);
                    } catch (FileNotFoundException e) {
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查下载的apk是否与当前应用包名相同且签名一致
     *
     * @param context 当前应用的Context
     * @param apkPath apk路径
     */
    static boolean hasSameSigner(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        // Reads the archive's package info with its signatures. A missing archive, missing
        // signatures or a different package name returns false before the installed package is
        // even queried.
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element in order, so both the
            // count and the order must match. A NameNotFoundException for this app's own package
            // returns false.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.bind(this).unbind();
        // Pairs with the registerReceiver call in initSdk. unregisterReceiver throws if the
        // receiver was never registered, which is why initSdk runs first in onCreate.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each branch matches one of the actions registered in initSdk. error_code falls back
            // to 0 when the extra is absent.
            if (action.equals("permission check error")) {
                Log.d("key", "key 验证出错! 错误码 :" + intent.getIntExtra("error_code", 0)
                        + " ; 请在 AndroidManifest.xml 文件中检查 key 设置");
            } else if (action.equals("permission check ok")) {
                Log.d("key", "key 验证成功! 功能可以正常使用");
            } else if (action.equals("network error")) {
                Log.d("key", "网络出错");
            }
        }
    }
}
