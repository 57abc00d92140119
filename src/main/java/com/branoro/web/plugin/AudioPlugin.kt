/*
 * Exposes audio recording and playback to the web layer as plugin actions, driving one lazily
 * created MediaRecorder and one MediaPlayer. Recording asks for the microphone permission, writes
 * AMR narrow-band audio to a temp file and reports that file's path when stopped or when the time
 * limit hits. Playback resolves a local path or URI through Glide into a file, then plays it and
 * reports start and completion codes over one kept callback. The isRecording and isPlaying flags
 * gate every action, and each stop releases its player so the next use builds a fresh one.
 */
package com.branoro.web.plugin

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.drarezo.log.MLog
import java.io.File
import java.io.IOException
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray

class AudioPlugin : PermissionPlugin() {
    /**
     * 语音文件路径
     */
    internal var recordFilePath: String? = null
    /**
     * Backing fields for the lazy getters below; null means no live instance, and every release
     * path sets them back to null.
     */
    internal var _recorder: MediaRecorder? = null
    private var _mediaPlayer: MediaPlayer? = null
    /**
     * Playback cannot start while recording, and stopRecord or stopPlaying is only accepted when
     * its flag is set.
     */
    internal var isPlaying = false
    internal var isRecording = false

    /**
     * Creates a recorder on first access and caches it until stopRecord or a start failure
     * releases it and clears the field.
     */
    internal val recorder: MediaRecorder
        get() = _recorder ?: MediaRecorder().also {
            _recorder = it
        }

    internal val mediaPlayer: MediaPlayer
        get() = _mediaPlayer ?: MediaPlayer().also {
            _mediaPlayer = it
        }

    override fun execute(action: String?, args: JSONArray?, callbackContext: CallbackContext?): Boolean {
        when (action) {
            ACTION_START_RECORD -> {
                // A second start while recording is rejected at once, without asking for the
                // permission.
                if (!isRecording) {
                    requestPermissions(*arrayOf(Manifest.permission.RECORD_AUDIO))
                            .subscribe { b ->
                                if (b && isRecording) {
                                    callbackContext?.error("You can not start record duplicated")
                                } else if (b) {
                                    try {
                                        // The temp file goes in the external cache directory with
                                        // a suffix that matches the AMR_NB format set below.
                                        recordFilePath = File.createTempFile("tp_", ".amr", cordova.activity.externalCacheDir).path
                                        // MediaRecorder must be configured in this order (source,
                                        // then format, then output and encoder) before prepare and
                                        // start; a different order throws IllegalStateException.
                                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                                        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                                        recorder.setOutputFile(recordFilePath)
                                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                                        recorder.setAudioSamplingRate(8000)
                                        // With no argument object the default applies: 60 seconds
                                        // becomes 60000 ms in the next call.
                                        val maxDuration = args?.optJSONObject(0)?.optInt(ARG_MAX_RECORD_DURATION)
                                                ?: DEFAULT_MAX_RECORD_DURATION
                                        recorder.setMaxDuration(maxDuration * 1000)
                                        recorder.prepare()
                                        recorder.start()
                                        // When the limit is reached, the recording is stopped and
                                        // the file path goes to the same callback that was kept
                                        // open below.
                                        recorder.setOnInfoListener { _, what, _ ->
                                            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                                                stopRecord()
                                                callbackContext?.success(recordFilePath)
                                            }
                                        }
                                        isRecording = true
                                        // The callback is kept open so this call can still receive
                                        // the path if the time limit ends the recording.
                                        callbackContext?.also {
                                            val pluginResult = PluginResult(PluginResult.Status.OK)
                                            pluginResult.keepCallback = true
                                            it.sendPluginResult(pluginResult)
                                        }
                                    } catch (e: Throwable) {
                                        MLog.e(e)
                                        // The failed recorder is released and dropped, so the next
                                        // start builds a new one instead of reusing one in an
                                        // error state.
                                        recorder.release()
                                        _recorder = null
                                        callbackContext?.error(e.message)
                                    }
                                } else {
                                    callbackContext?.error("Permission denied")
                                }
                            }
                } else {
                    callbackContext?.error("You can not start record duplicated")
                }
                return true
            }
            ACTION_STOP_RECORD -> {
                if (isRecording) {
                    stopRecord()
                    callbackContext?.success(recordFilePath)
                } else {
                    callbackContext?.error("You must call method startRecord first")
                }
                return true
            }
            ACTION_PLAY_RECORD -> {
                if (!isRecording) {
                    // The requested path replaces the stored path of the last recording.
                    recordFilePath = args?.optJSONObject(0)?.optString(ARG_RECORD_FILE_PATH)
                    if (TextUtils.isEmpty(recordFilePath)) {
                        callbackContext?.error("$ARG_RECORD_FILE_PATH can not be empty")
                        return true
                    }
                    // An existing local file is loaded directly; any other string is parsed as a
                    // URI, so Glide can fetch it into a cached file. File and Uri share only
                    // Comparable as a common type.
                    val data: Comparable<*> = File(recordFilePath!!).let {
                        if (it.exists()) it else Uri.parse(recordFilePath)
                    }
                    Glide.with(cordova.activity).asFile()
                            .load(data)
                            .into(object : CustomViewTarget<View, File>(webView.view) {
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    callbackContext?.error("Load audio failed")
                                }

                                override fun onResourceCleared(placeholder: Drawable?) {
                                }

                                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                                    if (resource.exists()) {
                                        try {
                                            mediaPlayer.setDataSource(resource.path)
                                            mediaPlayer.prepare()
                                        } catch (e: Exception) {
                                            MLog.e(e)
                                            // Only after an IOException is the player released and
                                            // cleared, so the next play creates a fresh instance.
                                            if (e is IOException) {
                                                _mediaPlayer?.release()
                                                _mediaPlayer = null
                                            }
                                            callbackContext?.error(e.message)
                                            return
                                        }
                                        mediaPlayer.setOnPreparedListener {
                                            mediaPlayer.start()
                                            callbackContext?.also {
                                                // CODE_START_PLAYING is sent with keepCallback so
                                                // the later CODE_PLAYING_COMPLETE can arrive on the
                                                // same callback as its final result.
                                                val pluginResult = PluginResult(PluginResult.Status.OK, CODE_START_PLAYING)
                                                pluginResult.keepCallback = true
                                                it.sendPluginResult(pluginResult)
                                            }
                                            isPlaying = true
                                        }
                                        // On natural completion the player is released and the
                                        // final completion code ends the kept callback.
                                        mediaPlayer.setOnCompletionListener {
                                            stopPlaying()
                                            callbackContext?.success(CODE_PLAYING_COMPLETE)
                                        }
                                    } else {
                                        callbackContext?.error("Audio file not exist")
                                    }
                                }

                            })
                } else {
                    callbackContext?.error("Can not play audio while recording")
                }
                return true
            }
            ACTION_STOP_PLAYING -> {
                // Does the same as stopPlaying(), then also replies to this call.
                if (isPlaying) {
                    isPlaying = false
                    mediaPlayer.stop()
                    mediaPlayer.release()
                    _mediaPlayer = null
                    callbackContext?.success()
                } else {
                    callbackContext?.error("Can not stop playing")
                }
                return true
            }
        }
        // Unknown actions are passed to PermissionPlugin.
        return super.execute(action, args, callbackContext)
    }

    /**
     * The flag is cleared first, and the recorder is released and cleared so the getter builds a
     * new one for the next recording.
     */
    private fun stopRecord() {
        isRecording = false
        recorder.stop()
        recorder.release()
        _recorder = null
    }

    private fun stopPlaying() {
        isPlaying = false
        mediaPlayer.stop()
        mediaPlayer.release()
        _mediaPlayer = null
    }

    /**
     * Stops whatever is active when the plugin is destroyed, so neither native player stays open.
     */
    override fun onDestroy() {
        if (isRecording) {
            stopRecord()
        }
        if (isPlaying) {
            stopPlaying()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
    }

    companion object {
        const val ACTION_START_RECORD = "startRecord"
        const val ACTION_STOP_RECORD = "stopRecord"
        const val ACTION_PLAY_RECORD = "playRecord"
        const val ACTION_STOP_PLAYING = "stopPlaying"

        /**
         * 默认录音时长，单位：秒
         */
        const val DEFAULT_MAX_RECORD_DURATION = 60
        /**
         * 最大录音时长，单位：秒
         */
        const val ARG_MAX_RECORD_DURATION = "maxRecordDuration"
        /**
         * 录音文件路径
         */
        const val ARG_RECORD_FILE_PATH = "recordFilePath"
        /**
         * 开始播放，并通过PluginResult持续回调
         */
        const val CODE_START_PLAYING = 0
        /**
         * 播放完毕，后面无更多事件
         */
        const val CODE_PLAYING_COMPLETE = 1
    }
}
