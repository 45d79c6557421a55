/*
 * Lets subclasses run code only after runtime permissions are granted. Each checkPermission call
 * becomes a PermRequest in a FIFO queue. currentRequest is the request waiting for the rationale
 * dialog or the system dialog, and it is null when nothing is waiting. Requests that are already
 * granted get their callback at once. The next request starts after a result comes back, or after
 * the rationale dialog is cancelled.
 */
package com.zalberia.ElevatorManagerWZ.util.permission;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

import java.util.LinkedList;

/**
 * 需要运行时权限的页面的基类。
 * checkPermission：权限都已具备时直接回调superPermission()；否则先申请（需要时先显示说明），
 * 全部授予后再回调。申请一次只发一个，连续的申请排队依次处理。
 */
public class PermissionActivity extends FragmentActivity {

    /**
     * Results with any other request code are ignored, so a subclass's own permission requests are
     * left alone.
     */
    private static final int RC_PERM = 123;

    /**
     * 权限都具备后的回调
     */
    public interface CheckPermListener {
        void superPermission();
    }

    /**
     * Stores the arguments of one checkPermission call until its turn comes.
     */
    private static class PermRequest {
        CheckPermListener listener;
        int rationaleRes;
        String[] perms;
    }

    private final LinkedList<PermRequest> pendingRequests = new LinkedList<>();
    private PermRequest currentRequest;

    /**
     * @param listener   权限都具备后的回调
     * @param resString  权限说明的字符串资源
     * @param mPerms     需要的权限
     */
    public void checkPermission(CheckPermListener listener, int resString, String... mPerms) {
        PermRequest request = new PermRequest();
        request.listener = listener;
        request.rationaleRes = resString;
        request.perms = mPerms;
        pendingRequests.add(request);
        // When a request is already waiting, the new one only joins the queue and starts after the
        // current one finishes.
        if (currentRequest == null) {
            nextRequest();
        }
    }

    private void nextRequest() {
        // Every request that already has its permissions gets its callback here without a dialog.
        // The loop stops at the first request that must ask. Once the queue is empty, poll's null
        // leaves currentRequest null again.
        while ((currentRequest = pendingRequests.poll()) != null) {
            if (!hasPermissions(currentRequest.perms)) {
                askPermissions(currentRequest);
                return;
            }
            currentRequest.listener.superPermission();
        }
    }

    /**
     * An empty permission list counts as fully granted.
     */
    private boolean hasPermissions(String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void askPermissions(final PermRequest request) {
        boolean showRationale = false;
        for (String perm : request.perms) {
            // The rationale is shown if the system wants one for any of the permissions.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(this, perm);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(this, request.perms, RC_PERM);
            return;
        }
        //之前被拒绝过，先说明用途
        new AlertDialog.Builder(this)
                .setMessage(request.rationaleRes)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(PermissionActivity.this, request.perms, RC_PERM);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling the rationale drops this request without calling its listener
                        // and moves on to the next one.
                        nextRequest();
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != RC_PERM || currentRequest == null) {
            return;
        }
        // An empty result array, such as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            currentRequest.listener.superPermission();
        } else {
            // When permissions are denied, the rationale text is shown as a toast, and the
            // listener is not called.
            ToastUtils.showToast(this, getString(currentRequest.rationaleRes));
        }
        nextRequest();
    }
}
