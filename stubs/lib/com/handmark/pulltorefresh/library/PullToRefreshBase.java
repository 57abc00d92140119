// Stand-in for the PullToRefresh library (Chris Banes, plus the fork's views): a small working replacement.
// A vertical layout holding a header, the refreshable view and a footer; pulling past the header/footer height refreshes.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final float FRICTION = 2.0f;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * This stub has four states, while the library's State also has MANUAL_REFRESHING and
     * OVERSCROLLING.
     */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeaderLayout;
    private final TextView mFooterLayout;
    private final int mLoadingHeight;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private boolean mPullFromStart;
    private State mState = State.RESET;
    private boolean mDragging;
    private float mDownX, mDownY;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        mHeaderLayout = createLoadingLayout(context);
        mFooterLayout = createLoadingLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        setPadding(0, -mLoadingHeight, 0, -mLoadingHeight);
    }

    /**
     * The header and footer here are bare centred TextViews that show only text, where the
     * library's loading layouts also hold an arrow or progress indicator next to the text.
     */
    private TextView createLoadingLayout(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        // This stub only stores the mode, which the touch handling reads on the next drag; the
        // library also rebuilds its header and footer for the new mode when it changes.
        mMode = mode;
    }

    /** The older switch: on means the default mode (pull from start), off disables pulling. */
    public void setPullToRefreshEnabled(boolean enable) {
        setMode(enable ? Mode.PULL_FROM_START : Mode.DISABLED);
    }

    /** Refreshing from a fling's over-scroll is not done by this replacement (the app turns it off everywhere). */
    public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
            smoothScrollTo(0);
        }
    }

    private void setState(State state) {
        mState = state;
        TextView layout = mPullFromStart ? mHeaderLayout : mFooterLayout;
        switch (state) {
            case PULL_TO_REFRESH:
                layout.setText(mPullFromStart ? "Pull to refresh…" : "Pull up to load more…");
                break;
            case RELEASE_TO_REFRESH:
                layout.setText("Release to refresh…");
                break;
            case REFRESHING:
                layout.setText("Loading…");
                break;
            default:
                break;
        }
    }

    private void smoothScrollTo(int y) {
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(getScrollY(), y);
        animator.setDuration(200);
        animator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
        animator.start();
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mPullFromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (mState != State.RESET || Math.abs(dy) < mTouchSlop || Math.abs(dy) < Math.abs(event.getX() - mDownX)) {
                    break;
                }
                if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()
                        || dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    mPullFromStart = dy > 0;
                    mDownY += dy > 0 ? mTouchSlop : -mTouchSlop;
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mDragging) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int pulled = (int) ((event.getY() - mDownY) / FRICTION);
                pulled = mPullFromStart ? Math.max(0, pulled) : Math.min(0, pulled);
                scrollTo(0, -pulled);
                setState(Math.abs(pulled) >= mLoadingHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == State.RELEASE_TO_REFRESH) {
                    setState(State.REFRESHING);
                    smoothScrollTo(mPullFromStart ? -mLoadingHeight : mLoadingHeight);
                    callRefreshListener();
                } else {
                    setState(State.RESET);
                    smoothScrollTo(0);
                }
                return true;
            default:
                return true;
        }
    }
}
