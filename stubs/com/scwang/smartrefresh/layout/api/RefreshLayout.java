/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
 * the layout as its listeners see it. SmartRefreshLayout is the only implementation.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * In the library these methods return the RefreshLayout, so calls can be chained. Here they return
 * void.
 */
public interface RefreshLayout {
    /** Ends the refresh in progress, so a new pull-down can start another. */
    void finishRefresh();

    /** Ends the load-more in progress, so reaching the end can start another. */
    void finishLoadMore();
}
