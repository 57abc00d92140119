/*
 * Shows a row of spinner and status text that follows the refresh layout's state changes; the text
 * moves from pull, to release, to refreshing, then to a finished or failed line. Dragging progress
 * is ignored, so the row only changes on state changes and at finish.
 */
package com.drarezo.widget.pullRefreshLayout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branoro.connect.R;
import com.drarezo.util.SizeUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The app's pull-down header: a spinner while refreshing and a line telling what a release will do. */
public class McPullRefreshHeader extends LinearLayout implements RefreshHeader {
    private final ProgressBar progress;
    private final TextView title;

    public McPullRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12 dp above and below the row; the title gets half of it, 6 dp, as its gap from the
        // spinner.
        int pad = SizeUtils.dp2px(context, 12);
        setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context);
        int size = SizeUtils.dp2px(context, 20);
        // The spinner is fixed at 20 dp square and starts hidden until the Refreshing state.
        addView(progress, new LayoutParams(size, size));
        progress.setVisibility(GONE);
        title = new TextView(context);
        title.setPadding(pad / 2, 0, 0, 0);
        title.setText(R.string.mc_refresh_pull_down);
        addView(title);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The spinner shows only in Refreshing; every other state, and finish, hides it.
        progress.setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
        switch (newState) {
            case PullDownToRefresh:
                title.setText(R.string.mc_refresh_pull_down);
                break;
            case ReleaseToRefresh:
                title.setText(R.string.mc_refresh_release);
                break;
            case Refreshing:
                title.setText(R.string.mc_refresh_refreshing);
                break;
            // Other states keep whatever text was set last.
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        progress.setVisibility(GONE);
        // The finish line replaces the refreshing text and stays while the header closes.
        title.setText(success ? R.string.mc_refresh_finish : R.string.mc_refresh_failed);
        // The refresh layout waits this many milliseconds, 500, with the finish text visible
        // before it closes the header.
        return 500;
    }
}
