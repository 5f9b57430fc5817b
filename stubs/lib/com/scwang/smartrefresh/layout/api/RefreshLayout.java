// Stand-in for SmartRefreshLayout's RefreshLayout: the refresh container as seen by the listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a pull-down refresh and hides the header. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends a pull-up load and hides the footer. */
    RefreshLayout finishLoadMore(boolean success);
}
