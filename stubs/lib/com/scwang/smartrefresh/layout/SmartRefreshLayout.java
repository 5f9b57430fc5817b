// Stand-in for SmartRefreshLayout 1.1's SmartRefreshLayout: a vertical LinearLayout that shows its
// content child, with the header (setRefreshHeader) above it and the footer (setRefreshFooter)
// below it, both hidden except while refreshing / loading. A finger drag of at least 60dp downwards
// that starts while the content is scrolled to its top calls OnRefreshListener.onRefresh; one
// upwards that starts while the content is at its end calls OnLoadMoreListener.onLoadMore.
// finishRefresh / finishLoadMore end that state. No animation, no auto load.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Unlike SmartRefreshLayout, which extends ViewGroup and moves the header and content with the
 * finger, this stub is a LinearLayout. It keeps the header hidden during the drag and reads none
 * of the srl attributes from attrs.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final float DRAG_THRESHOLD_DP = 60;

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private View headerView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = STATE_NONE;

    private float downY;
    private boolean tracking;
    private boolean triggered;
    private boolean startedAtTop;
    private boolean startedAtBottom;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Content that fills the layout takes the room left by the header and footer.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.height == LayoutParams.MATCH_PARENT) {
                lp.height = 0;
                lp.weight = 1;
                child.setLayoutParams(lp);
            }
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header.getView();
        headerView.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer.getView();
        footerView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
        }
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
        }
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
        return this;
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
        }
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downY = ev.getY();
                tracking = true;
                triggered = false;
                View target = findScrollTarget();
                startedAtTop = target == null || !target.canScrollVertically(-1);
                startedAtBottom = target == null || !target.canScrollVertically(1);
                boolean handled = super.dispatchTouchEvent(ev);
                // Keep receiving the gesture even when no child takes it, so a drag over an empty
                // list still counts.
                return handled || refreshListener != null || loadMoreListener != null;
            }
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP: {
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                // The library starts a refresh on release, after a pull past the header's height.
                // This stub starts it during the move, as soon as the fixed 60dp is passed; on a
                // density-3 screen that is 60 × 3 = 180 pixels.
                if (tracking && !triggered && state == STATE_NONE) {
                    float dy = ev.getY() - downY;
                    float threshold = DRAG_THRESHOLD_DP * getResources().getDisplayMetrics().density;
                    if (dy >= threshold && startedAtTop && refreshListener != null) {
                        triggered = true;
                        cancelChildren(ev);
                        startRefresh();
                    } else if (-dy >= threshold && startedAtBottom && loadMoreListener != null) {
                        triggered = true;
                        cancelChildren(ev);
                        startLoadMore();
                    }
                }
                if (up) {
                    tracking = false;
                }
                if (triggered) {
                    // The rest of a gesture that started a refresh or load is not passed on.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void cancelChildren(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    /** The first scrollable view among the content (the children other than header and footer). */
    private View findScrollTarget() {
        ArrayDeque<View> queue = new ArrayDeque<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                queue.add(child);
            }
        }
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v.getVisibility() != VISIBLE) {
                continue;
            }
            if (v instanceof AbsListView || v instanceof ScrollView || v instanceof ScrollingView
                    || v instanceof WebView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    queue.add(g.getChildAt(i));
                }
            }
        }
        return null;
    }
}
