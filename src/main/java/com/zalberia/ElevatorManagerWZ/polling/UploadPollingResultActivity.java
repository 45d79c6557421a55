package com.zalberia.ElevatorManagerWZ.polling;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.adapter.GridAdapter;
import com.zalberia.ElevatorManagerWZ.base.PhotoBaseActivity;
import com.zalberia.ElevatorManagerWZ.bean.SubmitResultBean;
import com.zalberia.ElevatorManagerWZ.manager.PollingManager;
import com.zalberia.ElevatorManagerWZ.photoSelect.Bimp;
import com.zalberia.ElevatorManagerWZ.photoSelect.FileUtils;
import com.zalberia.ElevatorManagerWZ.photoSelect.PhotoActivity;
import com.zalberia.ElevatorManagerWZ.photoSelect.TestPicActivity;
import com.zalberia.ElevatorManagerWZ.util.MyAlertDialog;
import com.zalberia.ElevatorManagerWZ.util.MyPopupWindow;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;
import com.zalberia.ElevatorManagerWZ.view.NoScrollGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class UploadPollingResultActivity extends PhotoBaseActivity implements android.view.View.OnClickListener,
        PollingManager.SubmitPollingPhotoCallBack, PollingManager.UploadPollingStateCallBack {

    public static final int READ_EXTERNAL_STORAGE_CODE = 10;
    public static final int CAMEAR_CODE = 11;
    private PollingManager pollingManager;
    private NoScrollGridView mGridView;
    private Button mSendCircle;
    private EditText rescueContentET;
    private static final int TAKE_PICTURE = 0x000000;
    public static String mImagePath;
    private String mImageFileName;
    private GridAdapter mAdapter;
    private static final int MAX_INPUT_LENGTH = 140;//输入最大长度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_rescue_photo);
        pollingManager = new PollingManager(UploadPollingResultActivity.this);
        pollingManager.setSubmitPollingPhotoCallBack(this);
        pollingManager.setUploadPollingStateCallBack(this);
        initView();
    }

    private void initView() {
        setTitle("巡查上传");
        getLeftImageView().setVisibility(View.GONE);
        rescueContentET = (EditText) findViewById(R.id.rescueContentET);
        rescueContentET.setHint("请输入巡查情况...");
        mSendCircle = (Button) findViewById(R.id.btn_send_circle);
        mSendCircle.setOnClickListener(this);
        mGridView = (NoScrollGridView) findViewById(R.id.gv_gridView);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new GridAdapter(this);
        mAdapter.update();
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (arg2 == Bimp.mBmps.size()) {
                    //先请求权限
                    PermissionGen.with(UploadPollingResultActivity.this)
                            .addRequestCode(100)
                            .permissions(
                                    android.Manifest.permission.CAMERA,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request();
                } else {
                    //跳转图片选择器界面
                    Intent intent = new Intent(UploadPollingResultActivity.this, PhotoActivity.class);
                    intent.putExtra("ID", arg2);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 弹出图片选择窗
     */
    private void showPopupWindow() {
        MyPopupWindow popupWindow = new MyPopupWindow(this);
        String[] items = new String[]{"拍照", "从相册中选择"};
        popupWindow.showPopupWindowForFoot(items, new MyPopupWindow.Callback() {
            @Override
            public void callback(String title, int position) {
                switch (position) {
                    case 0:
                        photo();
                        break;
                    case 1:
                        Intent intent = new Intent(UploadPollingResultActivity.this, TestPicActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        showPopupWindow();
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        ToastUtils.showToast(UploadPollingResultActivity.this, "请检查相机、读取内存卡权限是否开启！");
    }

    public String getString(String s) {
        String path = null;
        if (s == null)
            return "";
        for (int i = s.length() - 1; i > 0; i--) {
            s.charAt(i);
        }
        return path;
    }

    @Override
    protected void onRestart() {
        mAdapter.update();
        super.onRestart();
    }

    public void photo() {
        mImageFileName = FileUtils.getFileNameForSystemTime(".jpg");
        // 检查SD卡是否已挂载
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // "android.media.action.IMAGE_CAPTURE"
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                    mImageFileName)));
            startActivityForResult(intent, TAKE_PICTURE);
        } else {
            ToastUtils.showToast(UploadPollingResultActivity.this, "内存卡不存在");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1 && requestCode == 0) {
            if (Bimp.mDrr.size() < 9 && resultCode == Activity.RESULT_OK) {
                File file = new File(Environment.getExternalStorageDirectory() + "/" + mImageFileName);

                mImagePath = file.getPath();
                Bimp.mDrr.add(mImagePath);
                // onRestart has already run by now, so the new photo is decoded here
                mAdapter.update();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_circle:
                sendCircle();
                break;
        }
    }


    /**
     * 提交巡查结果
     */
    private void sendCircle() {
        if (Bimp.mDrr.size() <= 0) {
            ToastUtils.showToast(UploadPollingResultActivity.this, "请上传巡查图片！");
            return;
        }
        if (rescueContentET.getText().toString().length() <= 0) {
            ToastUtils.showToast(UploadPollingResultActivity.this, "请填写巡查备注！");
            return;
        }
        uploadTest();
        PollingActivity.checkedElevatorBean.setRemark(rescueContentET.getText().toString());
        pollingManager.uploadPollingImgs(PollingActivity.checkedElevatorBean);
    }

    private void uploadTest() {
        List<File> fileList = new ArrayList<File>();
        for (int i = 0; i < Bimp.mDrr.size(); i++) {
            File file = new File(Bimp.mDrr.get(i));
            if (file.exists()) {
                Log.e("slkdjf", "jfdlj");
            }
            Date nowTime = new Date();
            SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");
            String nowName = time.format(nowTime);
            String filename = nowName + i + ".JPEG";
            File dirFile = new File(FileUtils.SDPATH);
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }
            File toFile = new File(FileUtils.SDPATH + filename);
            FileUtils.copyFile(file, toFile, true);
            if (toFile.exists()) {
                String sucess = "图片存在！";
                Log.d("sucess", sucess + "djflajl");
                fileList.add(toFile);
            }
        }
        PollingActivity.checkedElevatorBean.setImgFileList(fileList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDownBool = false;
        if (keyCode == 4) {
            exitHint();
        } else {
            onKeyDownBool = super.onKeyDown(keyCode, event);
        }
        return onKeyDownBool;
    }

    /**
     * 退出提示
     */
    private void exitHint() {
        if (rescueContentET.getText().toString().length() <= 0
                && Bimp.mDrr.size() <= 0
                && TextUtils.isEmpty(mImagePath)) {
            finish();
        } else {
            MyAlertDialog.showDialogForIOS(UploadPollingResultActivity.this, "提示", "确认要舍弃内容并退出当前页面吗？", new MyAlertDialog.OnCallbackListener() {
                @Override
                public void onConfrimClick(AlertDialog dialog) {
                    dialog.dismiss();
                    FileUtils.deleteDir(new File(FileUtils.SDPATH));
                    Bimp.mBmps.clear();
                    Bimp.mDrr.clear();
                    Bimp.mMax = 0;
                    finish();
                }

                @Override
                public void onCancelClick(AlertDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void submitPollingPhotoCallBackSuccess(SubmitResultBean submitResultBean) {
        ToastUtils.showToast(UploadPollingResultActivity.this, "巡查结果已提交成功！");
        FileUtils.deleteDir(new File(FileUtils.SDPATH));
        Bimp.mBmps.clear();
        Bimp.mDrr.clear();
        Bimp.mMax = 0;
        PollingActivity.checkedElevatorBean.setFlag(2);
        pollingManager.uploadPollingState(PollingActivity.checkedElevatorBean);
    }

    @Override
    public void uploadPollingStateCallBackSuccess(SubmitResultBean submitResultBean) {
        finish();
    }

    @Override
    public void submitPollingPhotoCallBackFail(String err) {
        ToastUtils.showToast(UploadPollingResultActivity.this, err);
    }

    @Override
    public void uploadPollingStateCallBackFail(String err) {

    }
}
