/*
 * Hosts fragments with the same setup steps as GaldefenBaseActivity, except that initEvent runs
 * before initData, and adds a back stack listener. changeFragment (replace) and addFragment (add)
 * commit a GaldefenBaseFragment under its fragmentTag, either pushing it onto the back stack or
 * queueing a pop of the whole stack first. Fragments set topFragment in onResume; when it is no
 * longer added, the listener looks it up again from R.id.fragments_contain. isFragmentBack records
 * whether the latest back stack change came from back navigation, and only then is a
 * BackStackChangeEvent posted.
 */
package com.galdefen.basic.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.galdefen.basic.R;
import com.galdefen.basic.fragment.GaldefenBaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts GaldefenBaseFragment screens, by default in R.id.fragments_contain, and forwards key
 * presses to the resumed fragment.
 */
public abstract class GaldefenBaseFragmentActivity extends FragmentActivity {

    protected FragmentActivity rActivity;

    /**
     * Receives key presses first; it stays as it is until another fragment resumes or the listener
     * finds it removed.
     */
    protected GaldefenBaseFragment topFragment = null;
    /**
     * True after onBackPressed or popBack, false after changeFragment or addFragment; the listener
     * reads it to decide whether to post BackStackChangeEvent.
     */
    private boolean isFragmentBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        if (getContentViewById() != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            setContentView(getContentViewById());
        }

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // After a pop removes the tracked fragment, only R.id.fragments_contain is
                // searched, so a fragment living in another container leaves topFragment null.
                if (topFragment != null && !topFragment.isAdded()) {
                    Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragments_contain);
                    topFragment = current instanceof GaldefenBaseFragment ? (GaldefenBaseFragment) current : null;
                }
                if (isFragmentBack) {
                    // Pushes and clears don't post this; because onMessageEvent takes Object,
                    // every registered base class instance receives it.
                    EventBus.getDefault().post(new BackStackChangeEvent());
                }
                onFragmentChange();
            }
        });

        ButterKnife.bind(this);
        rActivity = this;
        beforeInitGui();
        initGui();
        // Here initEvent runs before initData, unlike GaldefenBaseActivity.
        initEvent();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the press is ignored, so the back key never reaches super and
        // never finishes this activity.
        if (fragmentCount() <= 0)
            return;

        // Set before super so the listener, firing after the pop, sees the change as back
        // navigation.
        isFragmentBack = true;
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {
    }

    protected void onFragmentChange() {
    }

    /**
     * A non-static inner class, so each instance holds a reference to the activity that posted it.
     */
    public class BackStackChangeEvent {
    }

    public void changeFragment(GaldefenBaseFragment targetFragment, boolean isPopBack) {
        changeFragment(targetFragment, isPopBack, true);
    }

    public void changeFragment(GaldefenBaseFragment targetFragment, boolean isPopBack, boolean isAnim) {
        changeFragment(R.id.fragments_contain, targetFragment, isPopBack, isAnim);
    }

    public void changeFragment(int fragment_layout_id, GaldefenBaseFragment targetFragment, boolean isPopBack, boolean isAnim) {

        // Cleared so the back stack changes caused by this transaction, or by clearPopBackStack,
        // don't post BackStackChangeEvent.
        isFragmentBack = false;
        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();

        if (isAnim) {
            // The first two animations play on this push; the last two play when the entry is
            // popped.
            fTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                    R.anim.slide_out_right);
        }
        fTransaction.replace(fragment_layout_id, targetFragment, targetFragment.getFragmentTag());
        // Without a back stack entry, a pop of every earlier entry is queued ahead of this commit,
        // so the new fragment becomes the root screen.
        if (isPopBack)
            fTransaction.addToBackStack(targetFragment.getFragmentTag());
        else
            clearPopBackStack();

        // Doesn't throw if called after onSaveInstanceState, but such a change may be lost if the
        // activity is restored.
        fTransaction.commitAllowingStateLoss();
        // The commit runs asynchronously, so the fragment manager may not show the change yet; the
        // listener calls onFragmentChange again once the back stack changes.
        onFragmentChange();
    }

    public void addFragment(GaldefenBaseFragment targetFragment, boolean isPopBack) {
        addFragment(targetFragment, isPopBack, true);
    }

    public void addFragment(GaldefenBaseFragment targetFragment, boolean isPopBack, boolean isAnim) {
        addFragment(R.id.fragments_contain, targetFragment, isPopBack, isAnim);
    }

    public void addFragment(int fragment_layout_id, GaldefenBaseFragment targetFragment, boolean isPopBack, boolean isAnim) {
        isFragmentBack = false;
        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        if (isAnim) {
            fTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                    R.anim.slide_out_right);
        }
        // Unlike replace, add keeps the current fragment in the container under the new one.
        fTransaction.add(fragment_layout_id, targetFragment, targetFragment.getFragmentTag());
        if (isPopBack)
            fTransaction.addToBackStack(targetFragment.getFragmentTag());
        else {
            clearPopBackStack();
        }
        fTransaction.commitAllowingStateLoss();
        onFragmentChange();
    }

    /**
     * 返回当前Fragment数量
     *
     * @return
     */
    public int fragmentCount() {
        // Counts back stack entries, not fragments: a root fragment committed without a back stack
        // entry is not counted, so a lone root screen gives 0.
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    public void popBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            isFragmentBack = true;
            // The pop runs asynchronously, so onFragmentChange below runs before it takes effect,
            // and again from the listener afterwards.
            getSupportFragmentManager().popBackStack();
        }
        onFragmentChange();
    }

    public void clearPopBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * 显示加载框
     *
     */
    protected void showLoadingView() {
    }

    /**
     * 隐藏加载框
     *
     */
    protected void hideLoadingView() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (topFragment != null) {
            // A fragment returning true consumes the key and the activity's default handling is
            // skipped.
            boolean ret = topFragment.onKeyDown(keyCode, event);
            if (ret)
                return ret;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set from GaldefenBaseFragment.onResume and not cleared on pause.
     */
    public void setTopFragment(GaldefenBaseFragment galdefenBaseFragment) {
        topFragment = galdefenBaseFragment;
    }

    /**
     * Null until some fragment has resumed, or after the listener found no GaldefenBaseFragment in
     * the container.
     */
    public Fragment getCurrentFragment() {
        if (topFragment != null) {
            return topFragment;
        } else {
            return null;
        }
    }

    abstract protected int getContentViewById();

    protected void beforeInitGui() {
    }

    abstract protected void initGui();

    abstract protected void initData();

    abstract protected void initEvent();
}
