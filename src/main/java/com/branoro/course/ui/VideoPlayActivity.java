/*
 * Plays the file or address given as EXTRA_URL in a VideoView with media controls. It closes when
 * playback ends or when no address is given, and resumes from the saved position after a pause.
 */
package com.branoro.course.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * 课程音视频播放(本地文件或在线地址)
 */
public class VideoPlayActivity extends Activity {

    public static final String EXTRA_URL = "url";

    private VideoView videoView;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(mp -> finish());
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url == null) {
            finish();
            return;
        }
        // A leading slash marks a local file path, which is turned into a file URI; anything else
        // is parsed as a URI.
        videoView.setVideoURI(url.startsWith("/") ? Uri.fromFile(new java.io.File(url)) : Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        position = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Seeks back to where onPause stopped; on the first start the position is still 0.
        videoView.seekTo(position);
        videoView.start();
    }
}
