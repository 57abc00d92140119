// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
package com.gensee.callback;

import android.content.Context;

public interface IAudioCallBack {
    Context onGetContext();

    void onAudioMicOpened();

    void onAudioMicClosed();
}
