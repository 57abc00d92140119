package com.drarezo.widget.pullRefreshLayout;

/** Told when the user pulled a refresh layout far enough to refresh. */
public interface OnRefreshListener extends com.scwang.smartrefresh.layout.listener.OnRefreshListener {
}
