/*
 * Drives one elevator's switch through ElevatorInfoManager, which reports back through the three
 * callback interfaces this class implements. Photos come from the PhotoBaseActivity grid:
 * onActivityResult appends the camera path to Bimp.mDrr, and onResume decodes it. Closing sends
 * the bean with its lbwbkind flag set. Opening first checks for photos and a remark, then attaches
 * both to the same bean.
 */
package com.zalberia.ElevatorManagerWZ.internetOfThingsSwitch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.base.PhotoBaseActivity;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.SubmitStateBean;
import com.zalberia.ElevatorManagerWZ.manager.ElevatorInfoManager;
import com.zalberia.ElevatorManagerWZ.photoSelect.Bimp;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;
import com.zalberia.ElevatorManagerWZ.view.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


/**
 * 物联网开关：电梯的物联电磁阀。进入时获取开关状态 (WB_Getwlsp)；闭合 (WB_wlclose，勾选时为维保失败轮保)；
 * 填写备注、选好照片后发布打开命令 (上传)。每次成功后重新获取并显示状态。
 * 由电梯详情的菜单以 "checked_elevator" 启动。
 */
public class InternetSwitchActivity extends PhotoBaseActivity implements View.OnClickListener,
        ElevatorInfoManager.GetSwitchStateCallBack, ElevatorInfoManager.SubmitSwitchStateCallBack,
        ElevatorInfoManager.UploadInternetImageCallBack {

    /**
     * Intent extra key under which the caller puts the CheckedElevatorBean that onCreate reads.
     */
    public static final String CHECKED_ELEVATOR = "checked_elevator";
    /** lbwbkind 2：维保失败轮保 */
    private static final int LBWB_FAIL = 2;

    /**
     * A single bean reused for every request. Open and close both write fields into it before
     * sending, so fields set by one action stay on it for the next.
     */
    private CheckedElevatorBean checkedElevatorBean;
    private ElevatorInfoManager elevatorInfoManager;
    private TextView switchStateTV;
    private CheckBox lbwbCB;
    private EditText switchRemarkET;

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
        // Fetches the initial state only after the callbacks are registered, so the reply lands in
        // switchStateTV.
        elevatorInfoManager.getSwitchState(checkedElevatorBean);
    }

    private void initView() {
        switchStateTV = (TextView) findViewById(R.id.switchStateTV);
        lbwbCB = (CheckBox) findViewById(R.id.lbwbCB);
        switchRemarkET = (EditText) findViewById(R.id.switchRemarkET);
        findViewById(R.id.closeSwitchBT).setOnClickListener(this);
        findViewById(R.id.openSwitchBT).setOnClickListener(this);
        initPhotoGrid((NoScrollGridView) findViewById(R.id.gv_gridView));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从相机、相册或大图页回来时显示新的照片
        mAdapter.update();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful camera result adds a path, and only while fewer than 9 are chosen,
        // matching the grid's limit. Decoding waits for onResume, which follows this callback.
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK && Bimp.mDrr.size() < 9) {
            // Rebuilds the same path photo() gave the camera: the external storage root plus
            // mImageFileName.
            Bimp.mDrr.add(new File(Environment.getExternalStorageDirectory(), mImageFileName).getPath());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeSwitchBT:
                // A checked box sends LBWB_FAIL (2); an unchecked box sends 0.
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
        // Both checks run before the request is built, so an open is never sent without at least
        // one photo and a remark. A remark of only whitespace counts as blank.
        if (Bimp.mDrr.isEmpty()) {
            ToastUtils.showToast(this, "请上传图片！");
            return;
        }
        if (switchRemarkET.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(this, "请填写备注！");
            return;
        }
        // Each chosen path becomes a File, in grid order.
        List<File> fileList = new ArrayList<>();
        for (String path : Bimp.mDrr) {
            fileList.add(new File(path));
        }
        // The remark and the files reach the manager only through the bean, so they must be set
        // before openInternetState.
        checkedElevatorBean.setRemark(switchRemarkET.getText().toString());
        checkedElevatorBean.setImgFileList(fileList);
        elevatorInfoManager.openInternetState(checkedElevatorBean);
    }

    /**
     * Resets the shared Bimp state like clearImgs does, but leaves the image files on storage.
     */
    private void clearPhotos() {
        Bimp.mBmps.clear();
        Bimp.mDrr.clear();
        Bimp.mMax = 0;
    }

    @Override
    public void getSwitchStateCallBackSuccess(SubmitStateBean submitStateBean) {
        // The state text from msg is shown as it arrives.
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
            // Refreshes after clearing, so the add cell is the only cell left in the grid.
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(this, "电磁阀已闭合！");
        }
        // In both cases the state is fetched again, so the label shows the switch's new position.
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
