/*
 * Hosts three collection tabs, each a fragment in a ViewPager with a sliding tab strip. The right
 * action-bar button switches between two labels and sends an edit toggle to the fragment on
 * screen. Fragments receive the toggle only through the Handlers in activity2FragmentHandlerList,
 * chosen by the pager's current index. The list must therefore hold one handler per page, in the
 * same order as mFragments. initData fills mFragments, and mTitles pairs with them by position for
 * the tab labels.
 */
package com.galdefen.pigai.activity.mine.collect;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseFragmentActivity;
import com.galdefen.pigai.fragment.collect.MyCollectExampleFragment;
import com.galdefen.pigai.fragment.collect.MyCollectFocusComposModelFragment;
import com.galdefen.pigai.fragment.collect.MyCollectTeacherListFragment;
import com.galdefen.pigai.widget.MyTopActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的收藏
 *
 */
public class MyCollectActivity extends PiGaiBaseFragmentActivity{

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarMyCollect)
    MyTopActionBar actionBarMyCollect;
    @BindView(R.id.tabMyCollect)
    SlidingTabLayout tabMyCollect;
    @BindView(R.id.vpMyCollect)
    ViewPager vpMyCollect;

    /**
     * Public, and also returned by the getter below. Entry i receives the toggle for page i. If no
     * entry exists at the current index, get() throws IndexOutOfBoundsException.
     */
    public List<Handler> activity2FragmentHandlerList = new ArrayList<>();

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels, indexed the same way as mFragments; both hold three entries.
     */
    private final String[] mTitles = {
            "范例", "名师", "聚焦写作"
    };

    public List<Handler> getActivity2FragmentHandlerList() {
        return activity2FragmentHandlerList;
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initGui() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);

        // Makes three equal tabs across the screen width, with the indicator a quarter of that
        // width. For example, a 360dp-wide screen gives 120dp tabs and a 90dp indicator, both
        // truncated by integer division.
        tabMyCollect.setTabWidth(ScreenUtil.px2dip(rActivity, ScreenUtil.getScreenWidth(rActivity)) / 3);
        tabMyCollect.setIndicatorWidth(ScreenUtil.px2dip(rActivity, ScreenUtil.getScreenWidth(rActivity)) / 4);

        actionBarMyCollect.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "我的收藏", 1, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                // A fresh Message is used for each send. arg1 is 0 when the label changes from
                // "编辑" to "关闭" and 1 when it changes back. The receiving handler decides what each
                // value means.
                Message message = new Message();
                if (actionBarMyCollect.getRightTxt().equals("编辑")) {
                    actionBarMyCollect.setRightTxt("关闭");
                    message.arg1 = 0;
                } else if (actionBarMyCollect.getRightTxt().equals("关闭")) {
                    actionBarMyCollect.setRightTxt("编辑");
                    message.arg1 = 1;
                }
                activity2FragmentHandlerList.get(vpMyCollect.getCurrentItem()).sendMessage(message);
            }
        });

        // Sets the starting label so that the first tap takes the "编辑" branch.
        actionBarMyCollect.setRightTxt("编辑");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        mFragments.add(new MyCollectExampleFragment());
        mFragments.add(new MyCollectTeacherListFragment());
        mFragments.add(new MyCollectFocusComposModelFragment());
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpMyCollect.setAdapter(mAdapter);
        tabMyCollect.setViewPager(vpMyCollect, mTitles);
    }

    /**
     * Serves pages from mFragments and titles from mTitles by position, so the two must stay
     * aligned.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
