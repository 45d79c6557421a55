/*
 * Builds each subclass's dialog view in code: a vertical white LinearLayout holding a centered
 * 18sp title, then the subclass layout, which is handed to initView before the root is returned.
 * mActivity is set in onAttach, which runs before onCreateView, so it is ready when views are
 * built.
 */
package com.zalberia.ElevatorManagerWZ.news;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog fragments with a title row (getTitle()) above the view inflated from getLayoutId(),
 * which is passed to initView.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected FragmentActivity mActivity;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract String getTitle();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host isn't a FragmentActivity.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Drops the platform title bar so only the custom title row shows; getDialog is null
            // when the fragment is embedded rather than shown as a dialog.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        LinearLayout rootLL = new LinearLayout(mActivity);
        rootLL.setOrientation(LinearLayout.VERTICAL);
        rootLL.setBackgroundColor(Color.WHITE);

        TextView titleTV = new TextView(mActivity);
        titleTV.setText(getTitle());
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTV.setTextColor(Color.BLACK);
        titleTV.setGravity(Gravity.CENTER);
        // 12dp in pixels; at density 2.0 this is 24.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        titleTV.setPadding(padding, padding, padding, padding);
        rootLL.addView(titleTV, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Inflating against rootLL without attaching gives the view LinearLayout params from its
        // XML; it is then added explicitly.
        View view = inflater.inflate(getLayoutId(), rootLL, false);
        rootLL.addView(view);
        initView(view, savedInstanceState);
        return rootLL;
    }
}
