package com.drarezo.session.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.branoro.connect.R;

/**
 * Hold to talk: pressing starts a recording, releasing finishes it, and releasing after sliding up
 * out of the button cancels it.
 */
public class AudioRecordButton extends AppCompatTextView {
    public interface OnAudioRecordListener {
        /**
         * @return whether recording started; if not, the press is ignored.
         */
        boolean startRecord();

        void cancelRecord();

        void finishRecord();

        /**
         * @param state true while the finger is out of the button (releasing cancels).
         */
        void onMove(boolean state);
    }

    private OnAudioRecordListener listener;
    private boolean recording;
    private boolean out;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.p_session_audio_hold_to_talk);
    }

    public void setOnAudioRecordListener(OnAudioRecordListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With no listener, or when startRecord returns false, recording stays false. The
                // rest of the gesture is then consumed but ignored.
                recording = listener != null && listener.startRecord();
                out = false;
                update();
                // Returning true for DOWN is what delivers the following MOVE and UP events here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    // Only leaving above or below counts; sliding sideways off the button never
                    // arms cancelling.
                    boolean nowOut = event.getY() < 0 || event.getY() > getHeight();
                    // onMove is called only when the finger changes side, not on every move.
                    if (nowOut != out) {
                        out = nowOut;
                        listener.onMove(out);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (recording) {
                    if (out) {
                        cancelRecord();
                    } else {
                        finish();
                    }
                }
                return true;
            // A cancelled gesture always drops the recording, even with the finger inside.
            case MotionEvent.ACTION_CANCEL:
                if (recording) {
                    cancelRecord();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Only reached while recording, which requires a listener. The button is reset before the
     * listener hears of it.
     */
    private void cancelRecord() {
        reset();
        listener.cancelRecord();
    }

    /**
     * Ends the recording and sends it (also called when the time limit is reached).
     */
    public void finish() {
        // The guard makes finish run once. After a time-limit finish, the later UP finds recording
        // false and does nothing.
        if (recording) {
            reset();
            listener.finishRecord();
        }
    }

    /**
     * Drops the press without telling the listener.
     */
    public void cancel() {
        reset();
    }

    private void reset() {
        recording = false;
        out = false;
        update();
    }

    private void update() {
        setPressed(recording);
        setText(recording ? R.string.p_session_audio_release_to_send : R.string.p_session_audio_hold_to_talk);
    }
}
