/*
 * Sets up every screen the same way: it registers with the default EventBus until onDestroy, sets
 * the layout with a translucent status bar on KitKat and later, binds views with ButterKnife, then
 * calls beforeInitGui, initGui, initData and initEvent in that order. startActivity is throttled
 * by CommonUtil.isRepeatedClicks, whose timestamp is shared by every caller in the process.
 */
package com.galdefen.basic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.galdefen.basic.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ===============Edit===============
 * 基础Activity
 *
 * ==================================
 */
public abstract class GaldefenBaseActivity extends AppCompatActivity {
    protected Activity rActivity;//基础Activity，用于转换为实体Activity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus rejects a class with no @Subscribe method, so the empty onMessageEvent below
        // lets subclasses register without declaring their own subscribers.
        EventBus.getDefault().register(this);

        // A subclass returning 0 skips setContentView, so ButterKnife.bind has no inflated layout
        // to bind against.
        if (getContentViewById() != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            setContentView(getContentViewById());
        }

        ButterKnife.bind(this);
        // Set before the hooks run so they can use rActivity, and getResString only works once
        // onCreate has reached this point.
        rActivity = this;
        beforeInitGui();
        initGui();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取String
     *
     * @param resId
     * @return
     */
    protected String getResString(int resId) {
        return rActivity.getResources().getString(resId);
    }

    @Override
    public void startActivity(Intent intent) {
        // Drops the start with only a log if an accepted throttled call happened less than 1000 ms
        // ago, including one made through CommonUtil.startGaldefenActivity.
        if (CommonUtil.isRepeatedClicks(1000)) {
            Logger.d("startActivity() 重复调用");
            return;
        }
        super.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {
    }

    abstract protected int getContentViewById();

    protected void beforeInitGui() {
    }

    abstract protected void initGui();

    abstract protected void initData();

    abstract protected void initEvent();
}
