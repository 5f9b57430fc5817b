// Stand-in for FlycoTabLayout's OnTabSelectListener: reports tab clicks of CommonTabLayout.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
