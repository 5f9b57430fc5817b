// Stand-in for SmartRefreshLayout's ClassicsHeader: a row with a progress image and the text
// "正在刷新...", shown by SmartRefreshLayout only while it refreshes. The arrow of the real header
// (shown while pulling) is not drawn here; its size is kept but has no visible effect.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Shows one fixed refreshing text, plus an image once setProgressResource gets a nonzero id.
 * SmartRefreshLayout's ClassicsHeader instead changes its text with the pull state and can also
 * show the last update time.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final ImageView mProgressView;
    private final TextView mTitleText;
    private float mArrowSizeDp = 20;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(12);
        setPadding(0, pad, 0, pad);
        mProgressView = new ImageView(context);
        mProgressView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(dp(20), dp(20));
        lp.rightMargin = dp(20);
        addView(mProgressView, lp);
        mTitleText = new TextView(context);
        mTitleText.setText("正在刷新...");
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setTextColor(0xFF666666);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    public ClassicsHeader setProgressResource(int resId) {
        mProgressView.setImageResource(resId);
        mProgressView.setVisibility(resId != 0 ? VISIBLE : GONE);
        return this;
    }

    public ClassicsHeader setDrawableArrowSize(float dp) {
        mArrowSizeDp = dp;
        return this;
    }

    public ClassicsHeader setDrawableProgressSize(float dp) {
        LayoutParams lp = (LayoutParams) mProgressView.getLayoutParams();
        lp.width = dp(dp);
        lp.height = dp(dp);
        mProgressView.setLayoutParams(lp);
        return this;
    }

    public ClassicsHeader setDrawableMarginRight(float dp) {
        LayoutParams lp = (LayoutParams) mProgressView.getLayoutParams();
        lp.rightMargin = dp(dp);
        mProgressView.setLayoutParams(lp);
        return this;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
