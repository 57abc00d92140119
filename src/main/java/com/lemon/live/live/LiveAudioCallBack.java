package com.lemon.live.live;

import android.content.Context;

import com.gensee.callback.IAudioCallBack;

/**
 * Audio events of the live room; screens override the ones they handle.
 */
public abstract class LiveAudioCallBack implements IAudioCallBack {
    @Override
    public Context onGetContext() {
        // Null unless a screen overrides it, as the host screen does.
        return null;
    }

    @Override
    public void onAudioMicOpened() {
    }

    @Override
    public void onAudioMicClosed() {
    }
}
