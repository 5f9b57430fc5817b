/*
 * Shows withdrawal records in two swipeable tabs, one fragment per review state. initData builds
 * two WithdrawRecordFragment instances whose status argument is "2" for the first tab and "3" for
 * the second. A FragmentPagerAdapter over mFragments feeds the ViewPager, and the SlidingTabLayout
 * takes its titles from mTitles.
 */
package com.galdefen.pigai.activity.mine.wallet;

import android.os.Bundle;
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
import com.galdefen.pigai.fragment.WithdrawRecordFragment;
import com.galdefen.pigai.widget.MyTopActionBar;

import java.util.ArrayList;

/**
 * @describe: 提现记录
 */

public class WithdrawRecordActivity extends PiGaiBaseFragmentActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarWithdrawRecord)
    MyTopActionBar actionBarWithdrawRecord;
    @BindView(R.id.tabWithdrawRecord)
    SlidingTabLayout tabWithdrawRecord;
    @BindView(R.id.vpWithdrawRecord)
    ViewPager vpWithdrawRecord;

    /**
     * Must keep the same length and order as mTitles: the adapter's page count comes from this
     * list, while titles are read from the array at the same position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = new String[]{"审核中", "审核通过"};

    @Override
    protected int getContentViewById() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected void initGui() {
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        topParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(topParams);

        actionBarWithdrawRecord.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "提现记录", 3, null);

        // Tabs get half the screen width in dp and the indicator a third. For example, a 1080 px
        // screen at density 3 is 360 dp, giving 180 dp tabs and a 120 dp indicator.
        tabWithdrawRecord.setTabWidth(ScreenUtil.px2dip(rActivity, ScreenUtil.getScreenWidth(rActivity)) / 2);
        tabWithdrawRecord.setIndicatorWidth(ScreenUtil.px2dip(rActivity, ScreenUtil.getScreenWidth(rActivity)) / 3);
    }

    @Override
    protected void initData() {
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();

        WithdrawRecordFragment fragment1 = new WithdrawRecordFragment();
        // Each fragment gets its own Bundle, so the two status values stay separate.
        bundle1.putString("status", "2");
        fragment1.setArguments(bundle1);
        mFragments.add(fragment1);

        WithdrawRecordFragment fragment2 = new WithdrawRecordFragment();
        bundle2.putString("status", "3");
        fragment2.setArguments(bundle2);
        mFragments.add(fragment2);

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        vpWithdrawRecord.setAdapter(adapter);
        // Comes after setAdapter, because setViewPager needs the pager's adapter in place and as
        // many titles as pages.
        tabWithdrawRecord.setViewPager(vpWithdrawRecord, mTitles);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Returns the prebuilt fragments from mFragments instead of creating them in getItem.
     * FragmentPagerAdapter only calls getItem when the manager has no fragment for that position
     * yet.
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
