package com.zalberia.ElevatorManagerWZ.rescue;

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
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.adapter.GridAdapter;
import com.zalberia.ElevatorManagerWZ.base.PhotoBaseActivity;
import com.zalberia.ElevatorManagerWZ.bean.RescueStateBean;
import com.zalberia.ElevatorManagerWZ.manager.RescueManager;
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

/**
 * 救援内容上传：救援结果文字和现场图片，上传图片后提交第5步（phonekind 4 + 1），救援结果文字作为Synr
 */
public class UploadRescueResultActivity extends PhotoBaseActivity implements View.OnClickListener,
        RescueManager.SubmitRescuePhotoCallBack, RescueManager.SubmitRescueStateCallBack {

    public static final String TAG = UploadRescueResultActivity.class.getSimpleName();
    private static final int TAKE_PICTURE = 0x000000;
    private RescueManager rescueManager;
    private NoScrollGridView mGridView;
    private Button mSendCircle;
    private EditText rescueContentET;
    public static String mImagePath;
    private String mImageFileName;
    private GridAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_rescue_photo);
        rescueManager = new RescueManager(this, TAG);
        rescueManager.setSubmitRescuePhotoCallBack(this);
        rescueManager.setSubmitRescueStateCallBack(this);
        initView();
    }

    private void initView() {
        setTitle("救援上传");
        getLeftImageView().setVisibility(View.GONE);
        rescueContentET = (EditText) findViewById(R.id.rescueContentET);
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
                    PermissionGen.with(UploadRescueResultActivity.this)
                            .addRequestCode(100)
                            .permissions(
                                    android.Manifest.permission.CAMERA,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request();
                } else {
                    //查看已选图片
                    Intent intent = new Intent(UploadRescueResultActivity.this, PhotoActivity.class);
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
                        startActivity(new Intent(UploadRescueResultActivity.this, TestPicActivity.class));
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
        ToastUtils.showToast(UploadRescueResultActivity.this, "请检查相机、读取内存卡权限是否开启！");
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
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                    mImageFileName)));
            startActivityForResult(intent, TAKE_PICTURE);
        } else {
            ToastUtils.showToast(UploadRescueResultActivity.this, "内存卡不存在");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK && Bimp.mDrr.size() < 9) {
            mImagePath = new File(Environment.getExternalStorageDirectory() + "/" + mImageFileName).getPath();
            Bimp.mDrr.add(mImagePath);
            // onRestart has already run by now, so the new photo is decoded here
            mAdapter.update();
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
     * 提交救援结果：先传图片，成功后提交状态
     */
    private void sendCircle() {
        if (Bimp.mDrr.size() <= 0) {
            ToastUtils.showToast(UploadRescueResultActivity.this, "请上传救援图片！");
            return;
        }
        if (rescueContentET.getText().toString().length() <= 0) {
            ToastUtils.showToast(UploadRescueResultActivity.this, "请填写救援内容！");
            return;
        }
        copyImgs();
        // phonekind为4时submitRescueStateParameter不填Synr，救援结果文字由这里给出
        RescueActivity.checkedElevatorBean.setSynr(rescueContentET.getText().toString());
        rescueManager.uploadImgs(RescueActivity.checkedElevatorBean);
    }

    /**
     * 已选图片复制到上传目录，以当前时间重新命名
     */
    private void copyImgs() {
        List<File> fileList = new ArrayList<File>();
        String nowName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        for (int i = 0; i < Bimp.mDrr.size(); i++) {
            File toFile = new File(FileUtils.SDPATH + nowName + i + ".JPEG");
            FileUtils.copyFile(new File(Bimp.mDrr.get(i)), toFile, true);
            if (toFile.exists()) {
                fileList.add(toFile);
            }
        }
        RescueActivity.checkedElevatorBean.setImgFileList(fileList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitHint();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
            MyAlertDialog.showDialogForIOS(UploadRescueResultActivity.this, "提示", "确认要舍弃内容并退出当前页面吗？", new MyAlertDialog.OnCallbackListener() {
                @Override
                public void onConfrimClick(AlertDialog dialog) {
                    dialog.dismiss();
                    clearImgs();
                    finish();
                }

                @Override
                public void onCancelClick(AlertDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void clearImgs() {
        FileUtils.deleteDir(new File(FileUtils.SDPATH));
        Bimp.mBmps.clear();
        Bimp.mDrr.clear();
        Bimp.mMax = 0;
    }

    @Override
    public void getSubmitRescuePhotoCallBackSuccess(RescueStateBean rescueStateBean) {
        clearImgs();
        rescueManager.submitRescueState(RescueActivity.checkedElevatorBean);
    }

    @Override
    public void getSubmitRescuePhotoCallBackFail(String message) {
        ToastUtils.showToast(UploadRescueResultActivity.this, message);
    }

    @Override
    public void submitRescueStateCallBackSuccess() {
        ToastUtils.showToast(UploadRescueResultActivity.this, "救援结果已提交成功！");
        finish();
    }

    @Override
    public void submitRescueStateCallBackFail(String message) {
        ToastUtils.showToast(UploadRescueResultActivity.this, message);
    }

    @Override
    protected void onDestroy() {
        rescueManager.getmQueue().cancelAll(TAG);
        super.onDestroy();
    }
}
