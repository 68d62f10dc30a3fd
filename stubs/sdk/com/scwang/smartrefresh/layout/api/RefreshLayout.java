// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the running refresh after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);
}
