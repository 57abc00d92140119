// Stand-in for SmartRefreshLayout 1.1: the view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

/**
 * Lacks the library's setNoMoreData.
 */
public interface RefreshFooter extends RefreshInternal {
}
