/*
 * Implements AudioManager with one MediaRecorder for AMR voice recording and one MediaPlayer for
 * playback, plus proximity-sensor handling that switches output between speaker and earpiece.
 * Recording needs ready(maxCount) before start(); stop() releases the recorder, and the file path
 * is rebuilt from the save directory and the name picked in ready. Playback through play(path,
 * ...) registers the sensor, replaces any existing player and starts either at once or after a
 * seek; close() tears down both player and sensor. One OnAudioPlayListener receives playback and
 * progress callbacks, polled every 250 ms on a Handler, while a list of OnAudioListener hears
 * about play, finish and mode changes.
 */
package com.drarezo.im.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.NonNull;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.imfile.FileSDK;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AudioManagerImpl implements AudioManager {

    private android.media.AudioManager audioManager;
    /**
     * True only between a successful start() and stop() or deleteOldFile(); getAmplitude and stop
     * check it.
     */
    private boolean isRecording = false;
    /**
     * isPlaying() ORs this flag with the player's own state, and play() resumes when either one
     * reports not playing.
     */
    private boolean isPlaying = false;
    private MediaRecorder recorder;
    /**
     * Base name without directory or ".amr", chosen in ready(); deleteOldFile and getAudioFilePath
     * rebuild the full path from it.
     */
    private String fileName;
    /**
     * Path recorded when playback is prepared; close() sets it back to null.
     */
    private String playingFile;


    /**
     * In seconds; used only as the wake-lock timeout, 60 s = 60,000 ms.
     */
    private static final long MAX_RECORD_TIME = 60;
    private MediaPlayer mediaPlayer;
    private SensorManager sensorManager;
    /**
     * Position in ms to resume from; set by pause() and consumed once by play().
     */
    private int pauseProcess;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Bound to the looper of the thread that creates this object; schedules both the delayed
     * resume after a route change and the progress polling.
     */
    private Handler mHandler = new Handler();
    /**
     * Refers to the no-argument play(), which resumes from pauseProcess.
     */
    private Runnable changeToReceiverRunnable = this::play;

    private ArrayList<OnAudioListener> onAudioModeChangeListeners = new ArrayList<>();
    /**
     * Forwards proximity readings to sensorChanged; accuracy changes are ignored.
     */
    private android.hardware.SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            sensorChanged(event);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    private OnAudioPlayListener listener;

    /**
     * Setup runs only while powerManager is null, so repeated play calls do not register the
     * listener twice; unregisterSensor resets powerManager to null so a later play can register
     * again.
     */
    private void registerSensor() {
        if (powerManager == null) {
            powerManager = ((PowerManager) MIMClient.getContext().getSystemService(Context.POWER_SERVICE));
            // A proximity screen-off lock turns the screen off while held and the sensor reports
            // near.
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, getClass().getName());
            sensorManager = ((SensorManager) MIMClient.getContext().getSystemService(Context.SENSOR_SERVICE));
            if (powerManager != null && wakeLock != null && sensorManager != null) {
                sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

    }

    /**
     * The wake lock is released only if held, since releasing an unheld lock throws.
     */
    private void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        powerManager = null;
        wakeLock = null;
        sensorManager = null;
    }


    public void sensorChanged(SensorEvent event) {
        // A reading of 0.0 is treated as near: the screen-off lock is taken for at most 60,000 ms
        // and output moves to the earpiece. Any other reading releases the lock and moves output
        // back to the speaker.
        if (0.0f == event.values[0]) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire(MAX_RECORD_TIME * 1000);
            }
            changeToReceiver();
        } else {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            changeToSpeaker();
        }
    }

    public String getSaveDir() {
        return FileSDK.getOption().getAudioRecordDir();
    }

    @Override
    public void ready(int maxCount) {
        isRecording = false;
        // mkdir creates only the last directory level, so the parent of the FileSDK record
        // directory must already exist.
        File dir = new File(getSaveDir());
        if (!dir.exists()) {
            dir.mkdir();
        }
        // A fresh name on every ready() call gives each recording its own file.
        fileName = getFileName();
        recorder = new MediaRecorder();
        // 这两项需要放在setOutputFormat之前
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // The output format is AMR narrowband, matching the ".amr" extension and the 8000 Hz
        // sampling rate set below.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        // 设置录音保存的文件
        recorder.setOutputFile(getSaveDir() + "/" + fileName + ".amr");
        // 设置最大录音时间
        recorder.setMaxDuration(maxCount * 1000);
        // 这两项需要放在setOutputFormat之后
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioSamplingRate(8000);

        // maxCount is in seconds and was converted to ms above (60 → 60,000); when that limit is
        // reached the recorder reports MAX_DURATION_REACHED and stop() finalizes and releases it.
        recorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                stop();
            }
        });
    }

    @Override
    public void start() throws Exception {
        // The isRecording guard makes a second start() without stop() do nothing; an exception
        // from prepare goes to the caller and leaves isRecording false.
        if (!isRecording) {
            recorder.prepare();
            recorder.start();
            isRecording = true;
        }
    }

    @Override
    public void stop() {
        // On IllegalStateException the exception is printed and the recorder and flags are left as
        // they were.
        if (isRecording && recorder != null) {
            try {
                recorder.stop();
                recorder.release();
                recorder = null;
                isRecording = false;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void deleteOldFile() {
        // Deletes the file named by the latest ready(), and also clears isRecording without
        // touching the recorder.
        File file = new File(getSaveDir() + "/" + fileName + ".amr");
        if (file.exists()) {
            file.delete();
        }
        isRecording = false;
    }

    @Override
    public double getAmplitude() {
        // Returns 0 while not recording; otherwise the peak amplitude since the previous call.
        if (!isRecording) {
            return 0;
        }
        return recorder.getMaxAmplitude();
    }

    @Override
    public String getAudioFilePath() {
        return getSaveDir() + "/" + fileName + ".amr";
    }

    @Override
    public void play(String fileAbsPath) {
        play(fileAbsPath, null);
    }

    @Override
    public void play(String fileAbsPath, int process) {
        play(fileAbsPath, process, null);
    }

    /**
     * Each call replaces the current player: the old one is released, and a new one is created and
     * prepared synchronously from the path.
     */
    @Override
    public void play(String resPath, int process, OnMediaPreparedListener listener) {
        try {
            registerSensor();
            if (audioManager == null) {
                audioManager = (android.media.AudioManager) MIMClient.getContext().getSystemService(Context.AUDIO_SERVICE);
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(new File(resPath).getAbsolutePath());
            mediaPlayer.prepare();
            // With process > 0 the player seeks first and the seek-complete listener starts
            // playback, e.g. 5000 resumes at 5 s; otherwise playback and progress polling start
            // immediately.
            mediaPlayer.setOnPreparedListener(mp -> {
                if (process > 0) {
                    mp.seekTo(process);
                } else {
                    isPlaying = true;
                    startPlay(mp);
                    updateProgress();
                }
                for (OnAudioListener l : onAudioModeChangeListeners) {
                    l.onPlay();
                }
                playingFile = resPath;
                // A listener passed to this call takes precedence; the registered
                // OnAudioPlayListener gets onPlay only when none was passed.
                if (listener != null) {
                    listener.onPrepared();
                } else if (this.listener != null) {
                    this.listener.onPlay();
                }

            });
            // On normal completion the mode listeners get onFinish before close() releases
            // everything.
            mediaPlayer.setOnCompletionListener(mp -> {
                for (OnAudioListener l : onAudioModeChangeListeners) {
                    l.onFinish();
                }
                close();
            });

            mediaPlayer.setOnSeekCompleteListener(mp -> {
                startPlay(mp);
                updateProgress();
            });
        } catch (IOException e) {
            LogManager.get().e(e);
            close();
        }
    }

    @Override
    public void play(String resPath, OnMediaPreparedListener listener) {
        play(resPath, 0, listener);
    }

    @Override
    public void close() {
        // Also unregisters the sensor; listener.onFinish fires only if a player existed.
        unregisterSensor();
        isPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            if (listener != null) {
                listener.onFinish();
            }
        }
        playingFile = null;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && (mediaPlayer.isPlaying() || isPlaying);

    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public void changeToSpeaker() {
        // Acts only when not already in MODE_NORMAL, so repeated far readings do not re-trigger;
        // it cancels a pending delayed resume and resumes at once through play().
        if (audioManager != null && audioManager.getMode() != android.media.AudioManager.MODE_NORMAL) {
            audioManager.setMode(android.media.AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            //在延时内播放则取消变为听筒的线程
            mHandler.removeCallbacks(changeToReceiverRunnable);
            play();
            if (listener != null) {
                listener.onChangeMode();
            }
            for (OnAudioListener l : onAudioModeChangeListeners) {
                l.onChangeMode();
            }
        }
    }

    @Override
    public void changeToHeadset() {
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
        }
    }

    @Override
    public void changeToReceiver() {
        // Acts only when not already in MODE_IN_COMMUNICATION: playback is paused, routing is
        // switched, and playback resumes after 1000 ms. A switch back to the speaker within that
        // second cancels the pending resume.
        if (audioManager != null && audioManager.getMode() != android.media.AudioManager.MODE_IN_COMMUNICATION) {
            mHandler.removeCallbacks(changeToReceiverRunnable);
            pause();
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(android.media.AudioManager.MODE_IN_COMMUNICATION);
            //使用延时，不能立即播放
            mHandler.postDelayed(changeToReceiverRunnable, 1000);
            if (listener != null) {
                listener.onChangeMode();
            }
            for (OnAudioListener l : onAudioModeChangeListeners) {
                l.onChangeMode();
            }
        }
    }

    @Override
    public int getPlayMode() {
        if (audioManager != null) {
            return audioManager.getMode();
        }
        // -1 means no AudioManager has been fetched yet, which happens only inside play(path,
        // ...).
        return -1;
    }

    @Override
    public void seekTo(int progress) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(progress);
        }

    }

    @Override
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // The resume point backs off 500 ms so a little audio repeats: a pause at 3200 ms
            // resumes at 2700, and a pause at 300 resumes at 0.
            pauseProcess = Math.max(0, mediaPlayer.getCurrentPosition() - 500);
            isPlaying = false;
            mediaPlayer.pause();
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    @Override
    public void play() {
        // start() followed by seekTo(pauseProcess) resumes from the saved point. pauseProcess is
        // then reset, so a later play() without pause() seeks to the start. Progress polling
        // restarts only when a listener is set.
        if (mediaPlayer != null && (!mediaPlayer.isPlaying() || !isPlaying)) {
            isPlaying = true;
            mediaPlayer.start();
            mediaPlayer.seekTo(pauseProcess);
            pauseProcess = 0;
            if (listener != null) {
                listener.onStart();
                updateProgress();
            }
        }
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null) return mediaPlayer.getCurrentPosition();
        return 0;
    }

    @Override
    public void setOnAudioPlayListener(OnAudioPlayListener listener) {
        // The previous listener is unbound before replacement; passing null only unbinds.
        if (this.listener != null) {
            this.listener.unBind();
        }
        this.listener = listener;
        if (this.listener == null) return;
        // stage tells the new listener the current state: 0 for no player or position 0, 1 for
        // playing, 2 for paused past 0. For example, paused at 4000 ms gives onBind(2, 4000).
        int stage = 0;
        int currentPosition = 0;
        if (mediaPlayer != null) {
            currentPosition = mediaPlayer.getCurrentPosition();
            if (mediaPlayer.isPlaying()) {
                stage = 1;
            } else if (currentPosition > 0) {
                stage = 2;
            }
        }
        this.listener.onBind(stage, currentPosition);
    }

    @Override
    public void addOnAudioModeChangeListener(@NonNull OnAudioListener listener) {
        // Duplicates are kept; removal drops only the first matching entry.
        onAudioModeChangeListeners.add(listener);
    }

    @Override
    public void removeOnAudioModeChangeListener(@NonNull OnAudioListener listener) {
        onAudioModeChangeListeners.remove(listener);
    }

    /**
     * 以当前时间作为音频文件的名称
     */
    private String getFileName() {
        // random is 10 to 99 and is added to the current time in ms, so a time of 1000000 with 42
        // gives "1000042".
        int random = (int) (Math.random() * 90) + 10;
        return String.valueOf(System.currentTimeMillis() + random);
    }

    @Override
    public String getPlayingFile() {
        return playingFile;
    }

    private Runnable updateProgressRun = new Runnable() {
        @Override
        public void run() {
            // Polling stops once the player is gone or paused, and also when no listener is set,
            // because rescheduling happens only inside the listener branch.
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                return;
            }
            if (listener != null) {
                listener.onProgress(mediaPlayer.getCurrentPosition());
                updateProgress();
            }


        }
    };

    private void updateProgress() {
        // Removing first leaves at most one pending tick, so repeated calls do not stack polls.
        mHandler.removeCallbacks(updateProgressRun);
        mHandler.postDelayed(updateProgressRun, 250);
    }

    private void startPlay(MediaPlayer mp) {
        try {
            // A failing start is printed and swallowed; onStartPlay fires only after a successful
            // start.
            mp.start();
            if (listener != null) {
                listener.onStartPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
