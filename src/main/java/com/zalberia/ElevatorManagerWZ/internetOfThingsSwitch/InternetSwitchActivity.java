package com.zalberia.ElevatorManagerWZ.internetOfThingsSwitch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.adapter.GridAdapter;
import com.zalberia.ElevatorManagerWZ.base.BaseActivity;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.SubmitStateBean;
import com.zalberia.ElevatorManagerWZ.manager.ElevatorInfoManager;
import com.zalberia.ElevatorManagerWZ.photoSelect.Bimp;
import com.zalberia.ElevatorManagerWZ.photoSelect.FileUtils;
import com.zalberia.ElevatorManagerWZ.photoSelect.PhotoActivity;
import com.zalberia.ElevatorManagerWZ.photoSelect.TestPicActivity;
import com.zalberia.ElevatorManagerWZ.util.MyPopupWindow;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;
import com.zalberia.ElevatorManagerWZ.view.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 物联网开关：电梯的物联电磁阀。进入时获取开关状态 (WB_Getwlsp)；闭合 (WB_wlclose，勾选时为维保失败轮保)；
 * 填写备注、选好照片后发布打开命令 (上传)。每次成功后重新获取并显示状态。
 * 由电梯详情的菜单以 "checked_elevator" 启动。
 */
public class InternetSwitchActivity extends BaseActivity implements View.OnClickListener,
        ElevatorInfoManager.GetSwitchStateCallBack, ElevatorInfoManager.SubmitSwitchStateCallBack,
        ElevatorInfoManager.UploadInternetImageCallBack {

    public static final String CHECKED_ELEVATOR = "checked_elevator";
    private static final int TAKE_PICTURE = 0;
    /** lbwbkind 2：维保失败轮保 */
    private static final int LBWB_FAIL = 2;

    private CheckedElevatorBean checkedElevatorBean;
    private ElevatorInfoManager elevatorInfoManager;
    private TextView switchStateTV;
    private CheckBox lbwbCB;
    private EditText switchRemarkET;
    private GridAdapter mAdapter;
    private String mImageFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.internet_switch);
        setTitle("物联网开关");
        checkedElevatorBean = (CheckedElevatorBean) getIntent().getSerializableExtra(CHECKED_ELEVATOR);
        elevatorInfoManager = new ElevatorInfoManager(this);
        elevatorInfoManager.setGetSwitchStateCallBack(this);
        elevatorInfoManager.setSubmitSwitchStateCallBack(this);
        elevatorInfoManager.setUploadInternetImageCallBack(this);
        initView();
        elevatorInfoManager.getSwitchState(checkedElevatorBean);
    }

    private void initView() {
        switchStateTV = (TextView) findViewById(R.id.switchStateTV);
        lbwbCB = (CheckBox) findViewById(R.id.lbwbCB);
        switchRemarkET = (EditText) findViewById(R.id.switchRemarkET);
        findViewById(R.id.closeSwitchBT).setOnClickListener(this);
        findViewById(R.id.openSwitchBT).setOnClickListener(this);
        NoScrollGridView mGridView = (NoScrollGridView) findViewById(R.id.gv_gridView);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new GridAdapter(this);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == Bimp.mBmps.size()) {
                    // 添加照片：先请求权限
                    PermissionGen.with(InternetSwitchActivity.this)
                            .addRequestCode(100)
                            .permissions(
                                    android.Manifest.permission.CAMERA,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request();
                } else {
                    Intent intent = new Intent(InternetSwitchActivity.this, PhotoActivity.class);
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从相机、相册或大图页回来时显示新的照片
        mAdapter.update();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void choosePhoto() {
        new MyPopupWindow(this).showPopupWindowForFoot(new String[]{"拍照", "从相册中选择"}, new MyPopupWindow.Callback() {
            @Override
            public void callback(String title, int position) {
                if (position == 0) {
                    photo();
                } else {
                    startActivity(new Intent(InternetSwitchActivity.this, TestPicActivity.class));
                }
            }
        });
    }

    @PermissionFail(requestCode = 100)
    public void choosePhotoFail() {
        ToastUtils.showToast(this, "请检查相机、读取内存卡权限是否开启！");
    }

    private void photo() {
        mImageFileName = FileUtils.getFileNameForSystemTime(".jpg");
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                    mImageFileName)));
            startActivityForResult(intent, TAKE_PICTURE);
        } else {
            ToastUtils.showToast(this, "内存卡不存在");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK && Bimp.mDrr.size() < 9) {
            Bimp.mDrr.add(new File(Environment.getExternalStorageDirectory(), mImageFileName).getPath());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeSwitchBT:
                checkedElevatorBean.setLbwbkind(lbwbCB.isChecked() ? LBWB_FAIL : 0);
                elevatorInfoManager.closeInternetState(checkedElevatorBean);
                break;
            case R.id.openSwitchBT:
                openSwitch();
                break;
        }
    }

    /**
     * 带照片和备注发布打开命令
     */
    private void openSwitch() {
        if (Bimp.mDrr.isEmpty()) {
            ToastUtils.showToast(this, "请上传图片！");
            return;
        }
        if (switchRemarkET.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(this, "请填写备注！");
            return;
        }
        List<File> fileList = new ArrayList<>();
        for (String path : Bimp.mDrr) {
            fileList.add(new File(path));
        }
        checkedElevatorBean.setRemark(switchRemarkET.getText().toString());
        checkedElevatorBean.setImgFileList(fileList);
        elevatorInfoManager.openInternetState(checkedElevatorBean);
    }

    private void clearPhotos() {
        Bimp.mBmps.clear();
        Bimp.mDrr.clear();
        Bimp.mMax = 0;
    }

    @Override
    public void getSwitchStateCallBackSuccess(SubmitStateBean submitStateBean) {
        switchStateTV.setText(submitStateBean.getMsg());
    }

    @Override
    public void getSwitchStateCallBackFail(String msg) {
        switchStateTV.setText(msg);
    }

    @Override
    public void submitSwitchStateCallBackSuccess(SubmitStateBean submitStateBean) {
        // 打开命令（上传）成功时没有状态对象
        if (submitStateBean == null) {
            ToastUtils.showToast(this, "打开命令已发布！");
            switchRemarkET.setText("");
            clearPhotos();
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(this, "电磁阀已闭合！");
        }
        elevatorInfoManager.getSwitchState(checkedElevatorBean);
    }

    @Override
    public void submitSwitchStateCallBackFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void uploadInternetImageCallBackSuccess() {
        // 上传成功由 submitSwitchStateCallBackSuccess 处理
    }

    @Override
    public void uploadInternetImageCallBackFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        // 选好的照片只属于这次操作，不留给别的上传页面
        clearPhotos();
        super.onDestroy();
    }
}
