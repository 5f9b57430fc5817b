// Stand-in for SmartRefreshLayout's ClassicsFooter: a row with the text "正在加载...", shown by
// SmartRefreshLayout only while it loads more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Shows one fixed loading text, unlike SmartRefreshLayout's ClassicsFooter, whose text follows the
 * pull and load state beside an arrow and a progress image.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final TextView mTitleText;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(0, pad, 0, pad);
        mTitleText = new TextView(context);
        mTitleText.setText("正在加载...");
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setTextColor(0xFF666666);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }
}
