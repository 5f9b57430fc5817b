/*
 * Shows three tabbed lists in a ViewPager under a sliding tab strip, each page a
 * FocusComposModelFragment told its index through the "articleType" argument (0, 1, 2, in the same
 * order as the three titles). The right action-bar button opens FocusComposFilterActivity with the
 * current grade, genre and match strings and the current tab index, under request code 93.
 * onActivityResult hands the returned "resultList" string to the fragment on the current page and
 * keeps the returned grade, genre and match strings, so the next filter screen opens with them.
 * Those three strings are shared state, and the page listener resets them whenever the pager's
 * scroll state changes.
 */
package com.galdefen.pigai.activity.focus_compos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseFragmentActivity;
import com.galdefen.pigai.entity.FilterModel;
import com.galdefen.pigai.fragment.FocusComposModelFragment;
import com.galdefen.pigai.widget.MyTopActionBar;

import java.util.ArrayList;
import java.util.List;

public class FocusCompositionListActivity extends PiGaiBaseFragmentActivity {

    @BindView(R.id.tabFocusCompos)
    SlidingTabLayout tabFocusCompos;
    @BindView(R.id.vpFocusCompos)
    ViewPager vpFocusCompos;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarFocusCompos)
    MyTopActionBar actionBarFocusCompos;
    /**
     * Pages in tab order. The adapter reads this list, and onActivityResult casts the entry at the
     * current pager index, so every entry must be a FocusComposModelFragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * getPageTitle indexes this array by page position, so it needs at least as many titles as
     * mFragments has pages.
     */
    private final String[] mTitles = {"范文", "素材", "技法"};
    private MyPagerAdapter mAdapter;
    /**
     * Filter selections last returned by the filter screen. They are sent back to that screen when
     * it opens, and they start empty.
     */
    private String gradeStr = "";
    private String genreStr = "";
    private String matchStr = "";


    @Override
    protected void initGui() {
        // The cast requires topView's parent to be a LinearLayout. The view is stretched to the
        // status bar height so the content sits below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
        // Tab width is a third of the screen width as returned by px2dip, so the three tabs fill
        // the strip, and the indicator gets a quarter. If px2dip returns 360, the tabs are 120 and
        // the indicator is 90.
        tabFocusCompos.setTabWidth(ScreenUtil.px2dip(rActivity,ScreenUtil.getScreenWidth(rActivity))/3);
        tabFocusCompos.setIndicatorWidth(ScreenUtil.px2dip(rActivity,ScreenUtil.getScreenWidth(rActivity))/4);
        actionBarFocusCompos.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                // Runs after finish() so the exit uses the slide animations instead of the default
                // transition.
                overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
            }
        }, "写作聚焦", 0, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                Intent intent = new Intent(rActivity, FocusComposFilterActivity.class);
                intent.putExtra("genreStr",genreStr);
                intent.putExtra("matchStr",matchStr);
                intent.putExtra("gradeStr",gradeStr);
                // Lets the filter screen know which of the three tabs it is filtering.
                intent.putExtra("curPage",vpFocusCompos.getCurrentItem());      //当前标签页索引
                // Request code 93 must match the check in onActivityResult, or the result is
                // ignored.
                startActivityForResult(intent, 93);
            }
        });
        actionBarFocusCompos.setRightIcon(R.mipmap.ic_focus_com_filter);
    }

    @Override
    protected void initEvent() {
       vpFocusCompos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
           @Override
           public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

           }

           @Override
           public void onPageSelected(int position) {

           }

           @Override
           public void onPageScrollStateChanged(int state) {
               // Fires for every scroll state change, including the start of a drag. Switching
               // tabs therefore opens the filter screen with no earlier selections.
               gradeStr = "";
               genreStr = "";
               matchStr = "";
           }
       });
    }

    @Override
    protected void initData() {
        FocusComposModelFragment focusComposModelFragment = new FocusComposModelFragment();
        FocusComposModelFragment focusComposModelFragment1 = new FocusComposModelFragment();
        FocusComposModelFragment focusComposModelFragment2 = new FocusComposModelFragment();
        mFragments.add(focusComposModelFragment);
        mFragments.add(focusComposModelFragment1);
        mFragments.add(focusComposModelFragment2);
        // Each fragment gets its arguments before the adapter is set, so they are present when the
        // pager first creates the page.
        for (int i = 0; i < mFragments.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("articleType",i);
            mFragments.get(i).setArguments(bundle);
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpFocusCompos.setAdapter(mAdapter);
        // Must come after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter and the titles passed here.
        tabFocusCompos.setViewPager(vpFocusCompos, mTitles);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the filter request with a non-null Intent is applied.
        // Cancelling keeps the old filter.
        if (resultCode == RESULT_OK && requestCode == 93 && data != null) {
            new TypeToken<List<FilterModel>>() {
            }.getType();
            ((FocusComposModelFragment) mFragments.get(vpFocusCompos.getCurrentItem())).setFilter(data.getStringExtra("resultList"));
            genreStr = data.getStringExtra("genre");
            matchStr = data.getStringExtra("match");
            gradeStr = data.getStringExtra("grade");
        }
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_focus_composition;
    }

    /**
     * Serves the fixed fragments in mFragments. Page count and titles both come from the
     * activity's lists, so the two must stay the same length.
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
