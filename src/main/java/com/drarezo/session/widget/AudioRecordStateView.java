/*
 * Keeps one overlay per activity, found by a fixed view id under the content frame. show creates
 * it on first use and afterwards only changes its state; hide stops its ticker and removes it.
 * Entering recording from no state, or from "too short", restarts the clock and a 200 ms ticker
 * that redraws the seconds until 60 s have passed, then calls the finish listener. "Too short"
 * stops the ticker and removes the overlay a second later.
 */
package com.drarezo.session.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branoro.connect.R;

/**
 * The overlay shown while recording a voice message: 0 recording (with the seconds), 1 release to
 * cancel, 2 too short (hides itself). At the time limit it calls its finish listener.
 */
public class AudioRecordStateView extends TextView {
    public static final int STATE_RECORDING = 0;
    public static final int STATE_CANCEL = 1;
    public static final int STATE_SHORT = 2;
    /**
     * The 60 s recording limit in milliseconds, checked by the ticker.
     */
    static final long LIMIT = 60_000L;
    static final long TICK = 200L;

    public interface OnFinishListener {
        void onFinish();
    }

    private long startTime;
    /**
     * -1 means no state has been set yet, so the first STATE_RECORDING starts the clock.
     */
    private int state = -1;
    private OnFinishListener onFinishListener;

    public AudioRecordStateView(Context context) {
        super(context);
        setId(R.id.audio_record_state_view);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        setPadding(32, 32, 32, 32);
    }

    public static AudioRecordStateView findView(Activity activity) {
        return activity.findViewById(R.id.audio_record_state_view);
    }

    public static void show(Activity activity, int state) {
        AudioRecordStateView view = findView(activity);
        if (view == null) {
            view = new AudioRecordStateView(activity);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        view.setState(state);
    }

    public static void hide(Activity activity) {
        AudioRecordStateView view = findView(activity);
        if (view != null) {
            view.removeCallbacks(view.ticker);
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    void setState(int state) {
        // Going from cancel back to recording keeps the running clock, so sliding out and back in
        // does not reset the seconds.
        if (state == STATE_RECORDING && (this.state == -1 || this.state == STATE_SHORT)) {
            // A pending hide from an earlier "too short" would otherwise remove the overlay
            // mid-recording.
            removeCallbacks(hideLater);
            startTime = SystemClock.elapsedRealtime();
            post(ticker);
        }
        this.state = state;
        if (state == STATE_SHORT) {
            removeCallbacks(ticker);
            setText(R.string.p_session_audio_too_short);
            // After one second hideLater removes the view. It casts the context to Activity, so
            // the view must be made with an Activity, as show does.
            postDelayed(hideLater, 1000);
        } else {
            render();
        }
    }

    private void render() {
        setText(getContext().getString(state == STATE_CANCEL ? R.string.p_session_audio_release_to_cancel : R.string.p_session_audio_slide_to_cancel, getDuration() / 1000));
    }

    private final Runnable hideLater = () -> hide((Activity) getContext());

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // At the limit the ticker stops re-posting itself, so onFinish is called once per run;
            // the overlay stays until it is hidden.
            if (getDuration() >= LIMIT) {
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
                return;
            }
            render();
            postDelayed(this, TICK);
        }
    };

    /**
     * Milliseconds since recording started.
     */
    public long getDuration() {
        // Zero before the first recording state. For example, a start at 10 000 ms of uptime read
        // at 12 700 gives 2 700, shown as 2 s.
        return startTime == 0 ? 0 : SystemClock.elapsedRealtime() - startTime;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }
}
