/*
 * Lets the user enter rescue result text and take or select site photos, then submits them in two
 * network steps. Selected photo paths live in the shared static list Bimp.mDrr. On send, the input
 * is validated, the photos are copied and renamed, and the text and file list are stored on
 * RescueActivity.checkedElevatorBean. The photos are then uploaded through RescueManager. Only
 * after the upload callback succeeds is the state submitted, and a successful state submission
 * closes the page.
 */
package com.zalberia.ElevatorManagerWZ.rescue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalberia.ElevatorManagerWZ.R;
import com.zalberia.ElevatorManagerWZ.base.PhotoBaseActivity;
import com.zalberia.ElevatorManagerWZ.bean.RescueStateBean;
import com.zalberia.ElevatorManagerWZ.manager.RescueManager;
import com.zalberia.ElevatorManagerWZ.photoSelect.Bimp;
import com.zalberia.ElevatorManagerWZ.photoSelect.FileUtils;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;
import com.zalberia.ElevatorManagerWZ.view.NoScrollGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;


/**
 * 救援内容上传：救援结果文字和现场图片，上传图片后提交第5步（phonekind 4 + 1），救援结果文字作为Synr
 */
public class UploadRescueResultActivity extends PhotoBaseActivity implements View.OnClickListener,
        RescueManager.SubmitRescuePhotoCallBack, RescueManager.SubmitRescueStateCallBack {

    /**
     * Used both as the RescueManager's tag and in onDestroy to cancel this page's requests.
     */
    public static final String TAG = UploadRescueResultActivity.class.getSimpleName();
    private RescueManager rescueManager;
    private Button mSendCircle;
    private EditText rescueContentET;
    /**
     * Static, so it keeps the path of the most recent photo even after this page instance is gone;
     * the back-key handler passes it to exitHint.
     */
    public static String mImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_rescue_photo);
        // Both callbacks are set before any request can start, because sendCircle relies on them
        // to chain the upload to the state submission.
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
        initPhotoGrid((NoScrollGridView) findViewById(R.id.gv_gridView));
    }

    @Override
    protected void onRestart() {
        // Refreshes the photo grid from Bimp.mDrr when the user returns from another screen, such
        // as the photo picker.
        mAdapter.update();
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The new photo is added only while fewer than 9 are selected, so at 9 photos a newly
        // taken picture is ignored.
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK && Bimp.mDrr.size() < 9) {
            // The file path is the external storage directory, then "/", then the name chosen for
            // the picture in PhotoBaseActivity.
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
        // The checks run in order, so the photo prompt wins when both the photos and the text are
        // missing.
        if (Bimp.mDrr.size() <= 0) {
            ToastUtils.showToast(UploadRescueResultActivity.this, "请上传救援图片！");
            return;
        }
        if (rescueContentET.getText().toString().length() <= 0) {
            ToastUtils.showToast(UploadRescueResultActivity.this, "请填写救援内容！");
            return;
        }
        // The copies must exist before uploadImgs reads the bean's file list.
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
        // Every copy shares one timestamp, made with the pattern yyyyMMddHHmmss, and gets its
        // index added after it. For example, the third photo is named as the timestamp followed by
        // "2.JPEG".
        String nowName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        for (int i = 0; i < Bimp.mDrr.size(); i++) {
            File toFile = new File(FileUtils.SDPATH + nowName + i + ".JPEG");
            FileUtils.copyFile(new File(Bimp.mDrr.get(i)), toFile, true);
            // A photo whose copy did not appear is left out of the upload rather than failing the
            // send.
            if (toFile.exists()) {
                fileList.add(toFile);
            }
        }
        RescueActivity.checkedElevatorBean.setImgFileList(fileList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed here, so leaving the page goes through exitHint
            // instead of closing directly.
            exitHint(rescueContentET, mImagePath);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getSubmitRescuePhotoCallBackSuccess(RescueStateBean rescueStateBean) {
        // The local selection is cleared as soon as the photos are on the server, before the state
        // is submitted, so a failed state submission does not leave the photos selected.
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
        // The page closes only after both steps succeed; a failure in either step just shows the
        // message and keeps the page open.
        finish();
    }

    @Override
    public void submitRescueStateCallBackFail(String message) {
        ToastUtils.showToast(UploadRescueResultActivity.this, message);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still queued under this page's TAG, so their callbacks do not reach a
        // destroyed activity.
        rescueManager.getmQueue().cancelAll(TAG);
        super.onDestroy();
    }
}
