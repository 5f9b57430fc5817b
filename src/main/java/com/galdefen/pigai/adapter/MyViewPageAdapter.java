/*
 * Pages a fixed list of prebuilt views in a ViewPager. The pager asks instantiateItem to attach
 * the view at a position and uses that same view object as the page key. isViewFromObject
 * therefore compares by identity, and destroyItem detaches the same view.
 */
package com.galdefen.pigai.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyViewPageAdapter extends PagerAdapter {
    List<View> list = new ArrayList<>();

    public MyViewPageAdapter(){};

    /**
     * getCount reads this list directly, so views added after attaching need notifyDataSetChanged.
     */
    public void addView(View v){
      list.add(v);
    };

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // 移除资源图
        view.removeView(list.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // 显示资源图
        View v = list.get(position);
        view.addView(v);
        return v;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity check matches because instantiateItem returns the page view itself as its key.
        return arg0 == arg1;
    }

}
