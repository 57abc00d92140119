/*
 * Drives AudioRecordButton with made-up touches and records every listener callback in order, so
 * each test compares the whole call sequence against one expected list. The button is laid out 200
 * wide and 60 high before any touch, so a y of 10 lies inside it and a y of -200 lies far above
 * it. The listener's startRecord answers with the granted field, which lets a test refuse the
 * start of a recording.
 */
package com.drarezo.session.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioRecordButtonTest {
    /**
     * Shared by the listener and the assertions. JUnit makes a new instance for each test method,
     * so each test starts with an empty list and granted set to true.
     */
    final List<String> calls = new ArrayList<>();
    boolean granted = true;

    /** Hold to talk; releasing on the button sends, sliding up out of it and releasing cancels. */
    @Test
    public void releaseSendsAndSlideOutCancels() {
        AudioRecordButton button = button();
        touch(button, MotionEvent.ACTION_DOWN, 10);
        touch(button, MotionEvent.ACTION_UP, 10);
        touch(button, MotionEvent.ACTION_DOWN, 10);
        touch(button, MotionEvent.ACTION_MOVE, -200);
        touch(button, MotionEvent.ACTION_UP, -200);
        // Sliding out reports onMove true before the release, and the release that follows cancels
        // instead of finishing.
        assertEquals(List.of("start", "finish", "start", "move true", "cancel"), calls);
    }

    /** Without the microphone permission the press starts nothing and the release sends nothing. */
    @Test
    public void refusedStartIgnoresThePress() {
        granted = false;
        AudioRecordButton button = button();
        touch(button, MotionEvent.ACTION_DOWN, 10);
        touch(button, MotionEvent.ACTION_UP, 10);
        // Only start is recorded: once startRecord returns false, the release calls neither finish
        // nor cancel.
        assertEquals(List.of("start"), calls);
    }

    private AudioRecordButton button() {
        AudioRecordButton button = new AudioRecordButton(RuntimeEnvironment.getApplication());
        // Gives the button real bounds, and the touch y values are judged inside or outside
        // against them.
        button.layout(0, 0, 200, 60);
        button.setOnAudioRecordListener(new AudioRecordButton.OnAudioRecordListener() {
            @Override
            public boolean startRecord() {
                calls.add("start");
                return granted;
            }

            @Override
            public void cancelRecord() {
                calls.add("cancel");
            }

            @Override
            public void finishRecord() {
                calls.add("finish");
            }

            @Override
            public void onMove(boolean state) {
                calls.add("move " + state);
            }
        });
        return button;
    }

    private static void touch(AudioRecordButton button, int action, float y) {
        // x is fixed at 20, inside the width, so only y decides whether a touch is on the button.
        // The event comes from a pool through obtain, so it is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 20, y, 0);
        button.onTouchEvent(event);
        event.recycle();
    }
}
