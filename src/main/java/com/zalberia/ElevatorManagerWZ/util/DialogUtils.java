/*
 * Builds a small borderless loading dialog that shows a message; the caller decides when to show
 * and dismiss it.
 */
package com.zalberia.ElevatorManagerWZ.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;

/**
 * 加载中对话框
 */
public class DialogUtils {

    /**
     * 创建一个显示msg的加载对话框，由调用处show()和dismiss()
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tipTextView = (TextView) view.findViewById(R.id.loadingTipTV);
        tipTextView.setText(msg);

        Dialog loadingDialog = new Dialog(context);
        // The title must be removed before setContentView, because window features cannot be
        // requested after the content is set.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background means only the inflated layout's own drawing is visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside does not close the dialog, but the back key still can, because the
        // dialog stays cancelable.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view);
        return loadingDialog;
    }
}
