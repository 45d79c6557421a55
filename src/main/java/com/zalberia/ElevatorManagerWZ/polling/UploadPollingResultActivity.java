/*
 * Collects patrol photos and a remark, then submits them in two steps through PollingManager.
 * Photo paths live in the static Bimp.mDrr list, and the record being patrolled is the static
 * PollingActivity.checkedElevatorBean, which this screen fills with a remark, copied image files
 * and a flag. The calls run in a fixed order: sendCircle copies the images and calls
 * uploadPollingImgs, the photo success callback calls uploadPollingState, and the state callback
 * finishes the activity. Either failure callback only shows a toast and leaves the screen open.
 */
package com.zalberia.ElevatorManagerWZ.polling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.base.PhotoBaseActivity;
import com.zalberia.ElevatorManagerWZ.bean.SubmitResultBean;
import com.zalberia.ElevatorManagerWZ.bean.SubmitStateBean;
import com.zalberia.ElevatorManagerWZ.manager.PollingManager;
import com.zalberia.ElevatorManagerWZ.photoSelect.Bimp;
import com.zalberia.ElevatorManagerWZ.photoSelect.FileUtils;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;
import com.zalberia.ElevatorManagerWZ.view.NoScrollGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;


public class UploadPollingResultActivity extends PhotoBaseActivity implements android.view.View.OnClickListener,
        PollingManager.SubmitPollingPhotoCallBack, PollingManager.UploadPollingStateCallBack {

    public static final int READ_EXTERNAL_STORAGE_CODE = 10;
    public static final int CAMEAR_CODE = 11;
    private PollingManager pollingManager;
    private NoScrollGridView mGridView;
    private Button mSendCircle;
    private EditText rescueContentET;
    /**
     * Path of the most recently captured photo. It is static, so it outlives this instance, and it
     * is passed to exitHint when back is pressed.
     */
    public static String mImagePath;
    private static final int MAX_INPUT_LENGTH = 140;//输入最大长度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_rescue_photo);
        // The manager is created first so that both callbacks can be registered on it before any
        // upload starts; without them the two-step submit chain would stop after its first
        // request.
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
        initPhotoGrid(mGridView);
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
        // Redraws the photo grid from Bimp.mDrr on return, so paths added or removed while away
        // show up.
        mAdapter.update();
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == TAKE_PICTURE) {
            // Photos are capped at 9. When 9 are already listed, the new capture is not added. The
            // file name mImageFileName comes from the base class and resolves under external
            // storage.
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
        // Photos are checked before the remark. Either one missing shows a toast and sends
        // nothing.
        if (Bimp.mDrr.size() <= 0) {
            ToastUtils.showToast(UploadPollingResultActivity.this, "请上传巡查图片！");
            return;
        }
        if (rescueContentET.getText().toString().length() <= 0) {
            ToastUtils.showToast(UploadPollingResultActivity.this, "请填写巡查备注！");
            return;
        }
        // Must run before uploadPollingImgs, because it is what sets the image file list on the
        // shared bean that the upload reads.
        copyImgs();
        PollingActivity.checkedElevatorBean.setRemark(rescueContentET.getText().toString());
        pollingManager.uploadPollingImgs(PollingActivity.checkedElevatorBean);
    }

    /**
     * Copies every listed photo into FileUtils.SDPATH under a second-resolution timestamp followed
     * by its index. In one call, photos 0 and 1 get names ending in 0.JPEG and 1.JPEG, so they do
     * not overwrite each other. A photo whose copy does not exist afterwards is left out of the
     * list.
     */
    private void copyImgs() {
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
            // mkdir creates only the last directory level of SDPATH.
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
        // For the back key, super is not called, so the default back handling does not run here;
        // exitHint receives the remark box and the last photo path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitHint(rescueContentET, mImagePath);
        } else {
            onKeyDownBool = super.onKeyDown(keyCode, event);
        }
        return onKeyDownBool;
    }

    @Override
    public void submitPollingPhotoCallBackSuccess(SubmitResultBean submitResultBean) {
        ToastUtils.showToast(UploadPollingResultActivity.this, "巡查结果已提交成功！");
        // The photos are cleared and flag 2 is set only after the images were accepted; the
        // activity stays open until the state upload answers.
        clearImgs();
        PollingActivity.checkedElevatorBean.setFlag(2);
        pollingManager.uploadPollingState(PollingActivity.checkedElevatorBean);
    }

    @Override
    public void uploadPollingStateCallBackSuccess(SubmitResultBean submitResultBean) {
        // The result row is cast to SubmitStateBean. A false isSuccess shows a toast, but the
        // activity finishes either way.
        if (!((SubmitStateBean) submitResultBean.getColumnrow()).isSuccess()) {
            ToastUtils.showToast(UploadPollingResultActivity.this, "数据提交失败！");
        }
        finish();
    }

    @Override
    public void submitPollingPhotoCallBackFail(String err) {
        ToastUtils.showToast(UploadPollingResultActivity.this, err);
    }

    @Override
    public void uploadPollingStateCallBackFail(String err) {
        ToastUtils.showToast(UploadPollingResultActivity.this, err);
    }
}
