/*
 * Voice recording and playback facade obtained from MIMClient.getManager: recording through ready,
 * start and stop with amplitude readings, playback by file or URL with seek, pause and position
 * queries, and output routing between receiver, speaker and headset. Mode-change listeners are
 * added and removed explicitly.
 */
package com.drarezo.im.api.manager;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;

import com.drarezo.im.api.MIMClient;

public interface AudioManager {
    int STATE_INITIAL = 0;
    int STATE_PLAYING = 1;
    int STATE_PAUSE = 2;

    static AudioManager get() {
        return MIMClient.getManager(AudioManager.class);
    }

    String getAudioFilePath();

    void changeToReceiver();

    void changeToSpeaker();

    void changeToHeadset();

    double getAmplitude();

    void start() throws Exception;

    void stop() throws Exception;

    void deleteOldFile();

    void close();

    void ready(int mode);

    boolean isRecording();

    int getPlayMode();

    void play();

    void play(String file);

    void play(String file, int max);

    void seekTo(int progress);

    void pause();

    void setOnAudioPlayListener(OnAudioPlayListener l);

    boolean isPlaying();

    void play(String url, OnMediaPreparedListener l);

    void play(String url, int autoPlayTime, OnMediaPreparedListener l);

    int getCurrentPosition();

    void addOnAudioModeChangeListener(@NonNull OnAudioListener listener);

    void removeOnAudioModeChangeListener(@NonNull OnAudioListener listener);

    String getPlayingFile();

    interface OnMediaPreparedListener {
        void onPrepared();
    }


    /**
     * Lifecycle-aware listener whose onDestroy is empty, so an implementer needing cleanup on
     * ON_DESTROY must override it.
     */
    interface OnAudioListener extends LifecycleObserver {
        void onPlay();

        void onChangeMode();

        void onFinish();

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        default void onDestroy() {

        }
    }

    /**
     * Adds per-playback events on top of OnAudioListener: start, pause, binding to a position and
     * duration, progress ticks and unbinding.
     */
    interface OnAudioPlayListener extends OnAudioListener {
        void onStartPlay();

        void onPause();

        void onStart();

        void onBind(int position, int duration);

        void onProgress(int progress);

        void unBind();
    }


}
