/*
 * Sets up the player screen once, in onCreate, from two intent extras and starts playback straight
 * away; a MediaController gives the viewer pause and seek controls over the VideoView.
 */
package com.branoro.videorecord.record;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.branoro.connect.R;

/**
 * Plays a video file ("video_path") full screen, under the watermark text ("water_mark_str") when one is given.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videorecord_activity_player);
        ((TextView) findViewById(R.id.video_water_mark)).setText(getIntent().getStringExtra("water_mark_str"));
        VideoView video = findViewById(R.id.video_view);
        video.setMediaController(new MediaController(this));
        video.setVideoPath(getIntent().getStringExtra("video_path"));
        // Called before the file is prepared; VideoView keeps the request and begins playing once
        // preparation ends.
        video.start();
    }
}
