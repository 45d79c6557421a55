/*
 * Shows a titled message box with OK and Cancel buttons, and reports which button was pressed
 * through a callback interface.
 */
package com.zalberia.ElevatorManagerWZ.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认/取消 提示框
 */
public class MyAlertDialog {

    public interface OnCallbackListener {
        /**
         * Each callback receives the dialog itself, so the handler can work with it directly.
         */
        void onConfrimClick(AlertDialog dialog);

        void onCancelClick(AlertDialog dialog);
    }

    /**
     * 显示标题为title、内容为message的提示框，按钮点击交给listener处理
     */
    public static void showDialogForIOS(Context context, String title, String message, final OnCallbackListener listener) {
        // The dialog is created without buttons; both are added with setButton, and they need the
        // final dialog reference to pass it to the listener.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The listener must not be null, because it is called without a check; AlertDialog
                // closes itself after either button is pressed.
                listener.onConfrimClick(dialog);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onCancelClick(dialog);
            }
        });
        dialog.show();
    }
}
