/*
 * Shows a voice message as a play/pause icon, an optional seek bar, a length label and an error
 * description, while the shared AudioManager does the actual playback. This view registers as the
 * manager's play listener only while its own file is the manager's current file, and the callbacks
 * update the icon state and the bar in whole seconds. play(IMMessage) fetches the file through
 * Glide, stores its path and calls togglePlay. Pause positions are saved in preferences by message
 * id, so bindByMessage must run first to set curMessage, which togglePlay reads to resume.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.PowerManager;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ImageViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.drarezo.im.api.manager.AudioManager;
import com.drarezo.im.api.manager.FileManager;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.FileState;
import com.drarezo.log.MLog;
import com.drarezo.util.McPreferences;
import com.drarezo.util.SizeUtils;
import com.branoro.connect.BuildConfig;
import com.branoro.connect.R;
import com.branoro.glide.FileTarget;
import com.branoro.glide.GlideApp;
import com.branoro.glide.IMUriLoader;
import com.branoro.glide.ImUriRequestListener;
import com.branoro.glide.McUri;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class McAudioView extends LinearLayout implements SensorEventListener, AudioManager.OnAudioPlayListener {
    private ImageView progressStateIcon; //开始播放图标
    private SeekBar audioProgress;
    private TextView duration;
    private SensorManager sensorManager = null;
    private FileManager fileManager;
    private AudioManager audioManager;
    private static final int[] STATE_ERROR = new int[]{R.attr.mc_file_state_error}; //错误
    private static final int[] STATE_PLAYING = new int[]{R.attr.audio_state_playing};
    private ImageView modeIcon;


    private TextView description; //展示描述
    /**
     * Clip length in whole seconds. It sets the seek bar maximum, so bar progress is counted in
     * seconds and converted to milliseconds for the manager.
     */
    private int second;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    private String filePath;

    /**
     * Set by play(IMMessage) and cleared when its file arrives, so only the first file delivered
     * after a tap starts playback.
     */
    private boolean onClick = false;
    /**
     * When false, the next state-0 onBind and any unBind leave the bar where it is instead of
     * zeroing it; onBind sets it back to true, so a false value lasts for one bind.
     */
    private boolean needResetProgress = true;
    private IMMessage curMessage;

    public McAudioView(Context context) {
        this(context, null);
    }

    public McAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        int padding = SizeUtils.dp2px(context, 15);
        setPadding(padding, 0, padding, 0);
        LayoutInflater.from(context).inflate(R.layout.p_session_audio_layout, this, true);
        progressStateIcon = findViewById(R.id.audio_state_icon);
        audioProgress = findViewById(R.id.audio_progress);
        duration = findViewById(R.id.audio_length);
        description = findViewById(com.saicmotor.eapp.R.id.description);
        audioManager = AudioManager.get();
        fileManager = FileManager.get();
        progressStateIcon.setOnClickListener((v)->togglePlay(true));
        // Hides and disables the thumb until playback binds this view.
        setAudioProgressActive(false);
        audioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private boolean resumeAfterSeek = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //根据是否正在播放来处理
                resumeAfterSeek = isAudioPlaying(filePath) && audioManager.isPlaying();
                if (isAudioPlaying(filePath)) {
                    audioManager.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                //根据是否正在播放来处理
                if (isAudioPlaying(filePath)) {
                    // play() seeks back to where the drag paused it, so it goes before the seek.
                    if (resumeAfterSeek) {
                        audioManager.play();
                    }
                    // Bar units are seconds, so a thumb released at 12 seeks to 12000 ms.
                    audioManager.seekTo(progress * 1000);
                } else {
                    // Starting a fresh file here passes false so the bind callback does not snap
                    // the bar back to 0 before the seek position takes effect.
                    bindAudioListener(false);
                    audioManager.play(filePath, progress * 1000);
                }
            }
        });
    }

    /**
     * 长度大于15秒,而且显示进度条
     */
    private boolean isWithSeekBar() {
        // A 16 s clip with the flag on gets the bar; a clip of exactly 15 s does not.
        return second > 15 && BuildConfig.F_ENABLE_AUDIO_PROGRESS;
    }

    /**
     * Three cases by ownership of the manager's file: ours and sounding, then pause and save the
     * position (seek-bar clips) or stop; ours and paused, then resume; someone else's, then stop
     * it and start ours.
     */
    public void togglePlay(boolean reportPlay) {
        if (isAudioPlaying(filePath)) {
            if (audioManager.isPlaying()) {
                if (isWithSeekBar()) {
                    audioManager.pause();
                    savePlayedProgressToMessage(curMessage,audioManager.getCurrentPosition());
                }else {
                    audioManager.close();
                }
            } else {
                audioManager.play();
            }
        } else {
            if (audioManager.isPlaying()) {
                audioManager.close();
            }
            //读取本消息上次保存的播放位置
            int startPos = reportPlay ? getPlayProgress(curMessage) : 0;
            if (startPos>0){
                // Keeps the bind callback from wiping the bar, so the resumed position stays
                // visible.
                needResetProgress = false;
            }
            bindAudioListener();
            audioManager.play(filePath, startPos);
        }
    }


    /**
     * Writes pos (milliseconds) under a key built from the message id on an io thread and does not
     * wait; the error handler is empty, so a failed write is dropped.
     */
    private void savePlayedProgressToMessage(IMMessage msg, final int pos) {
        if (msg == null) {
            MLog.i("[语音暂停]暂停播放,保存播放进度失败,msg 为 null!");
            return;
        }

        Observable.just(msg)
                .map(imMessage -> {
                    McPreferences.Companion.getDefault().putInt("EXTRA_AUDIO_PLAYED_PROGRESS_" + msg.getId(), pos);
                    MLog.i("[语音暂停]暂停播放,保存播放进度:msg:" + msg.getId() + ",pos:" + pos);
                    return imMessage;
                })
                .subscribeOn(Schedulers.io())
                .subscribe((imMessage) -> {

                }, (e) -> {

                });
    }

    /**
     * Returns 0 for a null message, for a message with no saved key, or if reading preferences
     * throws.
     */
    private int getPlayProgress(IMMessage msg) {
        try {
            if (msg == null) {
                MLog.i("[语音暂停]获取保存播放进度,msg 为 null!");
                return 0;
            }
            int pos = McPreferences.Companion.getDefault().getInt("EXTRA_AUDIO_PLAYED_PROGRESS_" + msg.getId(), 0);
            MLog.i("[语音暂停]获取保存播放进度:msg:" + msg.getId() + ",pos:" + pos);
            return pos;
        } catch (Exception e) {
            return 0;
        }
    }

    public void setDuration(long duration) {
        // Milliseconds are truncated to seconds, so 15999 becomes 15 and gets no seek bar.
        second = (int) (duration / 1000);
        this.duration.setText(second + "\"");
        ViewGroup.LayoutParams layoutParams = audioProgress.getLayoutParams();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The width grows linearly up to 45% of the screen at 30 s, e.g. on a 1080 px screen a 20
        // s clip gives 1080 × 20/30 × 0.45 = 324 px.
        int width = (int) (1f * screenWidth * (second * 1f / 30f) * 0.45f); //45%
        layoutParams.width = width;
        if (isWithSeekBar()) {
            audioProgress.setVisibility(VISIBLE);
            progressStateIcon.setEnabled(true);
            progressStateIcon.setClickable(true);
        } else {
            // With the progress flag off the icon stays enabled but not clickable; with the flag
            // on, short clips get a disabled icon.
            if (!BuildConfig.F_ENABLE_AUDIO_PROGRESS) {
                progressStateIcon.setEnabled(true);
            } else {
                progressStateIcon.setEnabled(false);
            }
            audioProgress.setVisibility(INVISIBLE);
            progressStateIcon.setClickable(false);
        }
        if (second > 30) {
            // Longer clips are capped at 45% of the screen, 486 px on a 1080 px screen.
            int maxWidth = (int) (screenWidth * 0.45f);
            layoutParams.width = maxWidth;
        }
        audioProgress.setMax(second);
        audioProgress.setLayoutParams(layoutParams);
    }

    private void registerSensor() {
        powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, getClass().getName());
        this.sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // The proximity listener is registered only if all three system services and the wake lock
        // were obtained.
        if (powerManager != null && wakeLock != null && null != sensorManager) {
            sensorManager.registerListener(this, this.sensorManager
                    .getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void unregisterSensor() {
        if (null != sensorManager) {
            // The listener is removed before the fields are nulled, because onSensorChanged reads
            // wakeLock.
            sensorManager.unregisterListener(this);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        this.powerManager = null;
        this.wakeLock = null;
        this.sensorManager = null;
    }

    /**
     * 通过taskId 播放
     */
    public void play(@NonNull String taskId) {
        // Starts the file recorded for the task unless this view's own file is already the
        // manager's current file; no play listener is bound here.
        FileStateInfo info = fileManager.fetchFileInfoByTaskId(taskId);
        if (info != null) {
            if (audioManager.isPlaying()) {
                if (!isAudioPlaying(filePath)) {
                    audioManager.play(info.getFilePath());
                }
            } else {
                audioManager.play(info.getFilePath());
            }

        }
    }

    /**
     * 根据消息,来播放音频
     */
    public void play(@NonNull IMMessage message) {
        // Marks a pending tap so the target below starts playback once the file is ready.
        onClick = true;
        GlideApp.with(this)
                .asFile()
                .load(McUri
                        .toImUri(message)
                        .build())
                .apply(new RequestOptions().set(IMUriLoader.MSG, message))
                .listener(new ImUriRequestListener<File>() {
                    @Override
                    public boolean onExpire(Object model, Target<File> target, boolean isFirstResource) {
                        setDescriptionTextColor(Color.BLACK);
                        setErrorState(FileState.ERROR_EXPIRE);
                        return true;
                    }

                    @Override
                    public boolean onBucketIdError(Object model, Target<File> target, boolean isFirstResource) {
                        setDescriptionTextColor(Color.BLACK);
                        setErrorState(FileState.ERROR_EXPIRE);
                        return true;
                    }

                    @Override
                    public boolean onFileError(int code, Object model, Target<File> target, boolean isFirstResource) {
                        setErrorState(FileState.ERROR);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        setErrorState(FileState.DONE);
                        // Returning false lets the file continue on to the FileTarget below.
                        return false;
                    }
                })
                .into(new FileTarget<View>(this) {

                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        if (onClick) {
                            onClick = false;
                            // The resolved local path becomes this view's identity for
                            // isAudioPlaying, so it must be stored before togglePlay runs.
                            McAudioView.this.filePath = resource.getAbsolutePath();
                            setMode(audioManager.getPlayMode());
                            togglePlay(true);

                        }
                    }
                });
    }


    public void changeToReceiver() {
        if (audioManager.getPlayMode() != 3) {
            modeIcon.setImageResource(R.drawable.p_session_audio_icon_receiver);
            audioManager.changeToReceiver();
        }
    }

    public void changeToSpeaker() {
        if (audioManager.getPlayMode() != 0) {
            audioManager.changeToSpeaker();
        }
    }

    public void changeToHeadset() {
        audioManager.changeToHeadset();
    }

    public void setExpire(boolean expire) {
        setErrorState(expire ? FileState.ERROR_EXPIRE : FileState.NONE);
    }

    public void setErrorState(FileState state) {
        // Any of the three error states disables the whole view. Plain ERROR keeps the length
        // label visible, while the expired and no-authority states swap it for a text description.
        setEnabled(!(state == FileState.ERROR || state == FileState.ERROR_BUCKET || state == FileState.ERROR_EXPIRE));

        if (state == FileState.ERROR_BUCKET || state == FileState.ERROR_EXPIRE) {
            progressStateIcon.setImageState(STATE_ERROR, true);
            description.setVisibility(VISIBLE);
            duration.setVisibility(GONE);
            audioProgress.setVisibility(INVISIBLE);
            if (state == FileState.ERROR_BUCKET) {
                description.setText(R.string.p_session_file_state_audio_no_authority);
            } else if (state == FileState.ERROR_EXPIRE) {
                description.setText(R.string.p_session_file_state_expired);
            }
            ViewGroup.LayoutParams params = description.getLayoutParams();
            // Sizes the description to its measured text width plus 15 dp, so the bubble fits the
            // message.
            float descriptWidth = description.getPaint().measureText(description.getText().toString()) + SizeUtils.dp2px(description.getContext(), 15);
            params.width = (int) descriptWidth;
            description.setLayoutParams(params);
            return;
        }
        description.setVisibility(GONE);
        duration.setVisibility(VISIBLE);
    }

    public void setTint(@NonNull ColorStateList tint) {
        ImageViewCompat.setImageTintList(progressStateIcon, tint);
        // Thumb and progress tints need API 21, so on older devices only the icon and the texts
        // are tinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            audioProgress.setThumbTintList(tint);
            audioProgress.setProgressTintList(tint);
        }
        duration.setTextColor(tint.getDefaultColor());
        description.setTextColor(tint.getDefaultColor());
    }

    public void setTint(@ColorInt int tint) {
        setTint(ColorStateList.valueOf(tint));
    }

    public boolean isAudioPlaying(String filePath) {
        // True whenever the manager's current file equals this view's non-empty path, whether
        // paused or sounding; a null or empty path never matches.
        return !TextUtils.isEmpty(filePath) && TextUtils.equals(audioManager.getPlayingFile(), filePath);
    }

    public void setDescriptionTextColor(@ColorInt int color) {
        description.setTextColor(color);
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float distance = sensorEvent.values[0];
        // A reading of exactly 0.0 is treated as near, anything else as far.
        if (0.0 == distance) {
            if (!wakeLock.isHeld()) {
                // The 60-second timeout releases the lock even if a far reading never arrives.
                wakeLock.acquire(60 * 1000);
            }

            // Route switching by proximity happens only with the progress flag off. With the flag
            // on, switchPlayMode changes the route instead.
            if (!BuildConfig.F_ENABLE_AUDIO_PROGRESS)
                audioManager.changeToReceiver();
        } else {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (!BuildConfig.F_ENABLE_AUDIO_PROGRESS)
                audioManager.changeToSpeaker();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    public void setMode(int mode) {
        if (!BuildConfig.F_ENABLE_AUDIO_PROGRESS)
            return;

        if (modeIcon == null)
            return;

        // Picks the icon from the manager's current play mode.
        if (audioManager.getPlayMode() == 3) {
            modeIcon.setImageResource(R.drawable.p_session_audio_icon_speaker);
        } else {
            modeIcon.setImageResource(R.drawable.p_session_audio_icon_receiver);
        }
    }

    public void setModeIcon(ImageView modeIcon) {
        this.modeIcon = modeIcon;
    }

    public void switchPlayMode() {
        if (!BuildConfig.F_ENABLE_AUDIO_PROGRESS)
            return;
        if (audioManager.getPlayMode() == 3) {
            audioManager.changeToSpeaker();
        } else {
            audioManager.changeToReceiver();
        }
        // Reads the mode again after the change, so the icon follows whatever mode the manager
        // actually ended up in.
        if (audioManager.getPlayMode() == 3) {
            modeIcon.setImageResource(R.drawable.p_session_audio_icon_speaker);
        } else {
            modeIcon.setImageResource(R.drawable.p_session_audio_icon_receiver);
        }
    }

    public boolean isPlaying() {
        return isAudioPlaying(filePath);
    }

    public void unBindAudioListener() {
        audioManager.setOnAudioPlayListener(null);
    }

    public void bindAudioListener(boolean needResetProgress) {
        this.needResetProgress = needResetProgress;
        bindAudioListener();
    }

    public void bindAudioListener() {
        audioManager.setOnAudioPlayListener(this);
    }

    private void setAudioProgressActive(boolean active) {
        // mutate() keeps the alpha change from reaching other views that share the thumb
        // drawable's state; alpha 0 hides the thumb.
        Drawable thumbMutate = audioProgress.getThumb().mutate();
        thumbMutate.setAlpha(active ? 255 : 0);
        audioProgress.setEnabled(active);
        audioProgress.setClickable(active);
    }

    @Override
    public void onBind(int state, int pos) {
        // Positions come in milliseconds and the bar uses seconds, e.g. 45300 ms shows as 45.
        int s = pos / 1000;
        setAudioProgressActive(true);
        if (state == 0) {
            // Zeroes the bar unless a resumed or seeked start cleared the flag, then re-arms the
            // flag for later binds.
            if (needResetProgress) {
                audioProgress.setProgress(0);
            }
            needResetProgress = true;
            progressStateIcon.setImageState(null, true);
        } else if (state == 1) {
            audioProgress.setProgress(s);
            progressStateIcon.setImageState(STATE_PLAYING, true);
            showSwitchModeIcon(true);
        } else if (state == 2) {
            audioProgress.setProgress(s);
            progressStateIcon.setImageState(null, true);
        }
    }

    @Override
    public void unBind() {
        setAudioProgressActive(false);
        // Unlike onBind, this does not re-arm the flag.
        if (needResetProgress) {
            audioProgress.setProgress(0);
        }
        progressStateIcon.setImageState(null, true);
        showSwitchModeIcon(false);
    }

    @Override
    public void onPlay() {
        showSwitchModeIcon(true);
        progressStateIcon.setImageState(STATE_PLAYING, true);
        // getCurrent() gives the drawable for the playing state just set; it is animated only if
        // it is an AnimationDrawable.
        Drawable begin = progressStateIcon.getDrawable().getCurrent();
        if (begin instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = ((AnimationDrawable) begin);
            animationDrawable.start();
        }
        setAudioProgressActive(true);
    }

    @Override
    public void onStart() {
        progressStateIcon.setImageState(STATE_PLAYING, true);
        showSwitchModeIcon(true);
        setAudioProgressActive(true);
    }

    @Override
    public void onProgress(int currentPosition) {
        audioProgress.setProgress(currentPosition / 1000);
        progressStateIcon.setImageState(STATE_PLAYING, true);
        //设置进度条
    }

    @Override
    public void onPause() {
        progressStateIcon.setImageState(null, true);
    }

    @Override
    public void onFinish() {
        showSwitchModeIcon(false);
        audioProgress.setProgress(0);
        progressStateIcon.setImageState(null, true);
        // Detaches from the manager once the clip ends, so later callbacks stop reaching this
        // view.
        unBindAudioListener();
    }

    private void showSwitchModeIcon(boolean visible) {
        if (modeIcon != null) {
            modeIcon.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void onChangeMode() {
        setMode(0);
    }

    @Override
    public void onStartPlay() {
        // Clears the saved position for the current message when playback begins, so a finished
        // clip restarts from 0 unless it is paused again.
        savePlayedProgressToMessage(curMessage,0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A recycled view coming back on screen rebinds if its file is still the manager's current
        // one, so it keeps receiving progress.
        if (isAudioPlaying(filePath)) {
            bindAudioListener();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isAudioPlaying(filePath)) {
            unBindAudioListener();
        }
    }

    public void setStartPos(IMMessage msg){
        // Stored in milliseconds; the bar shows seconds. A zero or absent value leaves the bar
        // untouched, and the thumb stays hidden.
        int pos = getPlayProgress(msg);
        if (pos>0){
            audioProgress.setProgress(pos/1000);
            setAudioProgressActive(true);
            MLog.i("[语音暂停]音频UI渲染 msg:"+msg.getId()+" StartPos:"+pos);
        }
    }

    /**
     * Must run before togglePlay, because curMessage supplies the key for the saved and restored
     * positions.
     */
    public void bindByMessage(IMMessage msg) {
        this.curMessage = msg;
        //获取上次播放的POS
        setStartPos(msg);
    }
}
