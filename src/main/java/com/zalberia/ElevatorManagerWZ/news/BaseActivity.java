/*
 * Hosts a stack of fragments in one container under a shared header holding a title, a back button
 * and a right-hand image button. onCreate inflates news_main, binds the header views, wires the
 * back button to removeFragment, and adds the subclass's first fragment only while the fragment
 * manager holds no fragments. addFragment replaces the container's content and pushes a back-stack
 * entry. removeFragment and onKeyDown both finish the activity instead of popping the last entry.
 * Subclasses supply the first fragment and the container id, and fragments use the public header
 * methods to retitle or restyle it.
 */
package com.zalberia.ElevatorManagerWZ.news;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalberia.ElevatorManagerWZ.R;

public abstract class BaseActivity extends FragmentActivity {


    protected TextView titleTv;
    protected ImageView returnBut;
    protected ImageView rightBut;




    protected abstract BaseFragment getFirstFragment();

    protected abstract int getFragmentContentId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_main);
        // The header views are bound before getFirstFragment runs below, so a subclass may already
        // use titleTv, returnBut or rightBut inside getFirstFragment.
        titleTv = (TextView) findViewById(R.id.tv_title_info);
        returnBut = (ImageView) findViewById(R.id.btn_back);
        rightBut = (ImageView) findViewById(R.id.btn_doing);
        returnBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();

            }
        });
        // A null or empty fragment list means nothing was restored from saved state, so only then
        // is the first fragment added; after recreation the restored fragments are kept instead.
        // getFirstFragment is called twice here, once for the null check and once for the fragment
        // that is added.
        if(getSupportFragmentManager().getFragments() == null) {
            if(getFirstFragment() != null) {
                addFragment(getFirstFragment());
            }
        }
        else if(getSupportFragmentManager().getFragments().size() == 0) {
            if(getFirstFragment() != null) {
                addFragment(getFirstFragment());
            }
        }
    }

    protected void addFragment(BaseFragment fragment) {
        if(fragment != null) {
            // The fragment's simple class name serves as both its tag and its back-stack entry
            // name. commitAllowingStateLoss lets the commit go through even after state has been
            // saved, at the cost that the transaction may not survive recreation.
            getSupportFragmentManager().beginTransaction()
                    .replace(this.getFragmentContentId(), fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * If `to` was never added, `from` is hidden and `to` is added with an unnamed back-stack
     * entry, so back reveals `from` again. If `to` is already added, it is only shown and no
     * back-stack entry is pushed.
     */
    public void switchContent(BaseFragment from, BaseFragment to) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, R.anim.abc_fade_out);
        if(!to.isAdded()) {
            // 先判断是否被add过
            transaction.hide(from);
            transaction.add(getFragmentContentId(), to);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            transaction.hide(from).show(to).commit();
        }
    }


    protected void removeFragment() {
        // Popping happens only while more than one entry remains, so the first fragment is never
        // removed from the container. Example: with list then detail the count is 2 and back pops
        // to the list; at count 1 the activity finishes.
        if(getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // With exactly one entry left, back finishes the activity rather than letting default
        // handling pop that entry off.
        if (KeyEvent.KEYCODE_BACK == keyCode
                && getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * visible takes a View visibility constant, and id is a drawable resource loaded through
     * ContextCompat.
     */
    public void setRightImg(int visible,int id) {
        rightBut.setVisibility(visible);
        rightBut.setImageDrawable(ContextCompat.getDrawable(this,id));
    }

    public ImageView getRightBut() {
        return rightBut;
    }


    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Hides the whole header row, rl_head, with GONE, so it takes no layout space; showHead
     * restores it.
     */
    public void cancelHead() {
        findViewById(R.id.rl_head).setVisibility(View.GONE);
    }

    public void showHead() {
        findViewById(R.id.rl_head).setVisibility(View.VISIBLE);
    }


}
