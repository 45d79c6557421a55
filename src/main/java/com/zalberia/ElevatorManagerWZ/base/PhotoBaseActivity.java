/*
 * Adds a shared photo-picking flow on top of the title-bar activity. initPhotoGrid wires a
 * GridAdapter over the static Bimp lists. Tapping the add cell requests camera and storage
 * permissions with request code 100; the forwarded onRequestPermissionsResult lets PermissionGen
 * route the outcome to doSomething or doFailSomething. On success, a popup offers the camera or
 * the gallery. Because Bimp state is static, exitHint and clearImgs empty what any adapter over
 * Bimp shows.
 */
package com.zalberia.ElevatorManagerWZ.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalberia.ElevatorManagerWZ.adapter.GridAdapter;
import com.zalberia.ElevatorManagerWZ.photoSelect.Bimp;
import com.zalberia.ElevatorManagerWZ.photoSelect.FileUtils;
import com.zalberia.ElevatorManagerWZ.photoSelect.PhotoActivity;
import com.zalberia.ElevatorManagerWZ.photoSelect.TestPicActivity;
import com.zalberia.ElevatorManagerWZ.util.MyAlertDialog;
import com.zalberia.ElevatorManagerWZ.util.MyPopupWindow;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;
import com.zalberia.ElevatorManagerWZ.view.NoScrollGridView;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 上传图片页面的基类，标题栏同BaseActivity。照片格子：添加格先请求权限，再拍照（TAKE_PICTURE，文件名
 * mImageFileName，结果由子类的onActivityResult收下）或从相册选；点图片看大图。
 */
public class PhotoBaseActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult; subclasses compare against it in
     * onActivityResult.
     */
    protected static final int TAKE_PICTURE = 0x000000;
    /**
     * Set in photo() before the camera starts. Subclasses rebuild the same path from the external
     * storage root to find the shot once the result arrives.
     */
    protected String mImageFileName;
    protected GridAdapter mAdapter;

    public ImageView getLeftImageView() {
        return titleLeftImg;
    }

    /**
     * 照片格子：Bimp的图片加一个添加格
     */
    protected void initPhotoGrid(NoScrollGridView mGridView) {
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // update() runs before setAdapter, so paths already chosen are decoded and the grid opens
        // showing them.
        mAdapter = new GridAdapter(this);
        mAdapter.update();
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position equal to the bitmap count is the add cell, matching GridAdapter's
                // layout.
                if (position == Bimp.mBmps.size()) {
                    //先请求权限
                    PermissionGen.with(PhotoBaseActivity.this)
                            .addRequestCode(100)
                            .permissions(
                                    android.Manifest.permission.CAMERA,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request();
                } else {
                    //跳转图片选择器界面
                    Intent intent = new Intent(PhotoBaseActivity.this, PhotoActivity.class);
                    // ID carries the index of the tapped photo to the large-image page.
                    intent.putExtra("ID", position);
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
                // The position follows the items array: 0 is the camera, 1 is the gallery.
                switch (position) {
                    case 0:
                        photo();
                        break;
                    case 1:
                        Intent intent = new Intent(PhotoBaseActivity.this, TestPicActivity.class);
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
        // This forwarding is required; without it, PermissionGen never invokes the annotated
        // methods below.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * PermissionGen calls this for a successful request 100, and only then does the camera/gallery
     * choice appear.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        showPopupWindow();
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        ToastUtils.showToast(PhotoBaseActivity.this, "请检查相机、读取内存卡权限是否开启！");
    }

    public void photo() {
        // A new name is made before each shot and kept in the field, because the result comes back
        // later in a separate callback.
        mImageFileName = FileUtils.getFileNameForSystemTime(".jpg");
        // 检查SD卡是否已挂载
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // "android.media.action.IMAGE_CAPTURE"
            // With EXTRA_OUTPUT, the camera writes the full image to this file instead of
            // returning it in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                    mImageFileName)));
            startActivityForResult(intent, TAKE_PICTURE);
        } else {
            ToastUtils.showToast(PhotoBaseActivity.this, "内存卡不存在");
        }
    }

    /**
     * 退出提示：没填内容、没有图片时直接关闭，否则问过再舍弃
     */
    protected void exitHint(EditText contentET, String imagePath) {
        // Closes without asking only when all three are empty: no text, no chosen paths and no
        // imagePath. For example, empty text with one chosen photo still shows the dialog.
        if (contentET.getText().toString().length() <= 0
                && Bimp.mDrr.size() <= 0
                && TextUtils.isEmpty(imagePath)) {
            finish();
        } else {
            MyAlertDialog.showDialogForIOS(PhotoBaseActivity.this, "提示", "确认要舍弃内容并退出当前页面吗？", new MyAlertDialog.OnCallbackListener() {
                @Override
                public void onConfrimClick(AlertDialog dialog) {
                    dialog.dismiss();
                    // Clears before finishing so the discarded photos do not show up on the next
                    // page that reads Bimp.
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

    /**
     * 删除上传目录，清空已选图片
     */
    protected void clearImgs() {
        // Deletes the directory at FileUtils.SDPATH and resets all three Bimp fields together.
        FileUtils.deleteDir(new File(FileUtils.SDPATH));
        Bimp.mBmps.clear();
        Bimp.mDrr.clear();
        // mMax must return to 0 along with the lists. If it stayed at, say, 3 after clearing,
        // update() would skip new paths at indexes 0 to 2.
        Bimp.mMax = 0;
    }
}
