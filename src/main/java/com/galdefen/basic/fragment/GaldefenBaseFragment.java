/*
 * Base for fragments shown in GaldefenBaseFragmentActivity. Each fragment is registered with
 * EventBus from onCreate to onDestroy and keeps its inflated view in contentView. onCreateView
 * hands back that same view when the fragment returns from the back stack, and onActivityCreated
 * runs beforeInitGui, initGui, initData and initEvent only after the first inflation. onResume
 * reports the fragment to the host as topFragment for key forwarding, and startFragment creates
 * another fragment by reflection and pushes it through the host's changeFragment.
 */
package com.galdefen.basic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.galdefen.basic.R;
import com.galdefen.basic.activity.GaldefenBaseFragmentActivity;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment for GaldefenBaseFragmentActivity. It keeps its view across back stack trips and
 * runs the init hooks only once.
 */
public abstract class GaldefenBaseFragment extends Fragment {

    protected String fragmentTag;
    protected View contentView;
    protected GaldefenBaseFragmentActivity rActivity;
    protected boolean isFirstLoad;

    public GaldefenBaseFragment() {
        // Each instance gets a random UUID used as both transaction tag and back stack name; it is
        // not saved, so an instance the system recreates gets a new one.
        fragmentTag = String.valueOf(UUID.randomUUID());
        contentView = null;
        rActivity = null;
        isFirstLoad = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier pass is reused; it must first leave its old parent, or
        // adding it to the new container throws IllegalStateException.
        if (contentView == null) {
            contentView = inflater.inflate(getContentViewById(), container, false);
            isFirstLoad = true;
        } else {
            // Reuse marks the view as already set up, so onActivityCreated skips the init hooks
            // and state built the first time stays in place.
            isFirstLoad = false;
            ViewGroup group = (ViewGroup) contentView.getParent();
            if (group != null) {
                group.removeView(contentView);
            }
        }
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a GaldefenBaseFragmentActivity; any other activity fails here with
        // ClassCastException.
        rActivity = (GaldefenBaseFragmentActivity) getActivity();
        if (isFirstLoad) {
            beforeInitGui();
            initGui();
            initData();
            initEvent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("registerKeyDownNotify");
        // The most recently resumed fragment gets key presses; onPause only logs, so a paused
        // fragment stays topFragment until another resumes or the host's listener replaces it.
        rActivity.setTopFragment(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("removeKeyDownNotify");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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

    public String getFragmentTag() {
        return fragmentTag;
    }

    public View findViewById(int id) {
        // Returns null until onCreateView has inflated the layout.
        return this.contentView != null ? this.contentView.findViewById(id) : null;
    }

    /**
     * 启用新的Fragment(User..etc)
     *
     * @param targetClass
     * @param argu
     * @return
     */
    public boolean startFragment(Class<?> targetClass, Bundle argu) {
        // targetClass needs a public no-arg constructor and must extend GaldefenBaseFragment. False
        // is returned only when instantiation fails; a wrong type throws ClassCastException. The
        // new fragment is pushed onto the back stack with the slide animation.
        boolean isSuccess = true;

        try {

            GaldefenBaseFragment targetFragment = (GaldefenBaseFragment) targetClass
                    .newInstance();
            if (argu != null) {
                targetFragment.setArguments(argu);
            }
            rActivity.changeFragment(targetFragment, true);

        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
            isSuccess = false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            isSuccess = false;
        }

        return isSuccess;
    }

    @Override
    public void startActivity(Intent intent) {
        // Goes through the host so the slide transition can be applied right after; rActivity is
        // null before onActivityCreated, so calling this earlier throws.
        rActivity.startActivity(intent);
        rActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 将按键keycode传送至RichappBaseFragment
     *
     * @param keyCode
     * @param event
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // By default no key is consumed, so the host falls back to its own handling; subclasses
        // return true to stop that.
        return false;
    }
}
