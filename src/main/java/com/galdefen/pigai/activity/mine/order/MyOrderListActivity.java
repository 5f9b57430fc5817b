/*
 * Shows the user's orders as a swipeable tab strip with one list page per order state, picking a
 * teacher or a student tab set from the shared AppVariables role flag. initGui sizes the
 * status-bar spacer and the tabs and wires the back button. initData builds one
 * MyOrderListFragment per title and gives it an orderStatus argument, plus isPay for two student
 * tabs. It then hands the fragments to a pager adapter and links the tab strip. The adapter reads
 * mFragments and checks the role flag again for titles, so both must agree with the branch
 * initData took.
 */
package com.galdefen.pigai.activity.mine.order;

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
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseFragmentActivity;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.fragment.MyOrderListFragment;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;

import java.util.ArrayList;

public class MyOrderListActivity extends PiGaiBaseFragmentActivity {


  private MyPagerAdapter mAdapter;

  @BindView(R.id.topView) View topView;
  @BindView(R.id.actionBarMyOrder) MyTopActionBar actionBarMyOrder;
  @BindView(R.id.tabMyOrder) SlidingTabLayout tabMyOrder;
  @BindView(R.id.vpMyOrder) ViewPager vpMyOrder;

  /**
   * Filled by initData in title order; the adapter's page count and pages come straight from it,
   * so page i matches title i.
   */
  private ArrayList<Fragment> mFragments = new ArrayList<>();

  /**
   * The switch in initData matches these exact strings, so a renamed title with no matching case
   * adds a fragment that has no arguments.
   */
  private final String[] mTitles={"全部","待付款","审核中","批改中","已批改","已完成"};

  private final String[] mTeacherTitles={"全部", "待批改", "批改中", "已批改", "已完成", "售后/修改"};


  @Override protected int getContentViewById() {
    return R.layout.activity_my_order_list;
  }

  @Override protected void initGui() {
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) topView.getLayoutParams();
    // The spacer gets the status bar's height, so the action bar sits just below the system status
    // bar.
    layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
    topView.setLayoutParams(layoutParams);

    // Screen width is converted to dp and integer-divided by 4 for tab width and by 5 for
    // indicator width. For example, a 360dp screen gives 90dp tabs with a 72dp indicator, so only
    // about four of the six tabs show at once.
    tabMyOrder.setTabWidth(ScreenUtil.px2dip(rActivity,ScreenUtil.getScreenWidth(rActivity))/4);
    tabMyOrder.setIndicatorWidth(ScreenUtil.px2dip(rActivity,ScreenUtil.getScreenWidth(rActivity))/5);

    // Back finishes this screen, sets the shared onPerson flag to true, then starts MainActivity;
    // the flag is set before the start call.
    actionBarMyOrder.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
      @Override public void onLeftClick() {
        finish();
        AppVariables.INSTANCE.setOnPerson(true);
        startActivity(new Intent(rActivity, MainActivity.class));

      }
    }, "我的订单",3,null);
  }

  @Override protected void initData() {

    String[] titles;

    // The role flag is read here to choose a title set and read again in getPageTitle, so it must
    // not change while this screen is alive.
    if(AppVariables.INSTANCE.isTeacher()){ //老师
      for (String mTeacherTitle : mTeacherTitles) {
        Bundle bundle = new Bundle();
        MyOrderListFragment myOrderListFragment = new MyOrderListFragment();

        // Each case stores one orderStatus in the fragment's arguments; only titles with a
        // matching case get arguments at all.
        switch (mTeacherTitle){
          case "待批改":       //老师
            bundle.putInt("orderStatus", 2);
            myOrderListFragment.setArguments(bundle);
            break;
          case "批改中":
            bundle.putInt("orderStatus", 4);
            myOrderListFragment.setArguments(bundle);
            break;
          case "已批改":
            bundle.putInt("orderStatus", 5);
            myOrderListFragment.setArguments(bundle);
            break;
          case "已完成":
            bundle.putInt("orderStatus", 6);
            myOrderListFragment.setArguments(bundle);
            break;
          case "售后/修改":
            bundle.putInt("orderStatus", 9);
            myOrderListFragment.setArguments(bundle);
            break;
          // The all tab uses orderStatus 10 in both the teacher and the student sets.
          case "全部":
            bundle.putInt("orderStatus", 10);
            myOrderListFragment.setArguments(bundle);

            break;
        }

        mFragments.add(myOrderListFragment);
      }

      titles = mTeacherTitles;

    }else{
      for (String mTitle : mTitles) {
        Bundle bundle = new Bundle();
        MyOrderListFragment myOrderListFragment = new MyOrderListFragment();

        switch (mTitle){

          case "全部":
            bundle.putInt("orderStatus", 10);
            myOrderListFragment.setArguments(bundle);
            break;
          // Pending payment and under review share orderStatus 0 and differ only by isPay, 0 here
          // and 1 in the next case.
          case "待付款":      //学生
            bundle.putInt("orderStatus", 0);
            bundle.putInt("isPay",Integer.parseInt("0"));
            myOrderListFragment.setArguments(bundle);
            break;
          case "审核中":
            bundle.putInt("orderStatus", 0);
            bundle.putInt("isPay",Integer.parseInt("1"));
            myOrderListFragment.setArguments(bundle);
            break;
          case "批改中":
            bundle.putInt("orderStatus", 4);
            myOrderListFragment.setArguments(bundle);
            break;
          case "已批改":
            bundle.putInt("orderStatus", 5);
            myOrderListFragment.setArguments(bundle);
            break;
          case "已完成":
            bundle.putInt("orderStatus", 6);
            myOrderListFragment.setArguments(bundle);
            break;
        }

        mFragments.add(myOrderListFragment);
      }

      titles = mTitles;

    }
    // The adapter must be set before setViewPager, because the tab strip reads the pager's pages;
    // the titles array passed there must have as many entries as mFragments.
    mAdapter = new MyPagerAdapter(getSupportFragmentManager());
    vpMyOrder.setAdapter(mAdapter);
    tabMyOrder.setViewPager(vpMyOrder, titles);
    // Opens on the index in the pager extra, or 0 (the all tab) when the intent has none. For
    // example, pager=2 opens the third title of whichever set was chosen, which differs between
    // teachers and students.
    vpMyOrder.setCurrentItem(getIntent().getIntExtra("pager",0));

  }

  /**
   * Nothing extra is wired here; paging and tab selection come from the links made in initData.
   */
  @Override protected void initEvent() {


  }


  /**
   * Serves the prebuilt fragments in list order rather than creating them in getItem, so the
   * arguments set in initData travel with each page.
   */
  private class MyPagerAdapter extends FragmentPagerAdapter {

    public MyPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public int getCount() {
      return mFragments.size();
    }

    @Override public CharSequence getPageTitle(int position) {

      // Stays aligned with getItem only because initData built mFragments from the same array this
      // picks by role.
      return AppVariables.INSTANCE.isTeacher()? mTeacherTitles[position] : mTitles[position];
    }

    @Override public Fragment getItem(int position) {
      return mFragments.get(position);
    }
  }
}
