/*
 * Hands photo and video capture to the system camera app. capture creates a target file in the
 * external cache dir, shares it through the app's FileProvider with write permission, and starts
 * the camera for a result. output is saved in onSaveInstanceState and restored in onCreate, so the
 * path survives the activity being recreated while the camera is open. onActivityResult checks
 * that the file exists. For a video it also writes a JPEG cover beside the file and reads the
 * duration before finishing.
 */
package com.branoro.videorecord.record;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;

import com.branoro.connect.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo or records a short video with the device camera. Answers 102 with "data_picture" for a photo, 101
 * with "data_picture" (the first frame), "data_video" and "data_duration" (seconds) for a video.
 */
public class CameraActivity extends AppCompatActivity {
    static final int RESULT_PICTURE = 102;
    static final int RESULT_VIDEO = 101;
    File output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String saved = savedInstanceState == null ? null : savedInstanceState.getString("camera_output");
        if (saved != null) {
            output = new File(saved);
        }
        setContentView(R.layout.videorecord_activity_camera);
        findViewById(R.id.camera_photo).setOnClickListener(v -> capture(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", RESULT_PICTURE));
        findViewById(R.id.camera_video).setOnClickListener(v -> capture(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", RESULT_VIDEO));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (output != null) {
            outState.putString("camera_output", output.getPath());
        }
    }

    void capture(String action, String suffix, int requestCode) {
        // The millisecond timestamp gives each capture its own file name.
        output = new File(getExternalCacheDir(), "camera_" + System.currentTimeMillis() + suffix);
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", output);
        Intent intent = new Intent(action).putExtra(MediaStore.EXTRA_OUTPUT, uri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The value is passed on as EXTRA_DURATION_LIMIT, which is in seconds; 0 or a missing
        // extra leaves the camera's own limit.
        int limit = getIntent().getIntExtra("record_time_limit", 0);
        if (limit > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, limit);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or a camera that wrote nothing, leaves this activity open with no
        // result set.
        if (resultCode != RESULT_OK || output == null || !output.exists()) {
            return;
        }
        Intent result = new Intent();
        // Any other request code is taken as a video.
        if (requestCode == RESULT_PICTURE) {
            result.putExtra("data_picture", output.getPath());
        } else {
            // Example: camera_5.mp4 gets its cover at camera_5.mp4.jpg.
            File cover = new File(output.getPath() + ".jpg");
            Bitmap frame = ThumbnailUtils.createVideoThumbnail(output.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
            try (FileOutputStream out = new FileOutputStream(cover)) {
                // A null frame still leaves an empty cover file, and its path is still returned.
                if (frame != null) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } catch (IOException e) {
                // If the cover can't be written, no result is set and the activity stays open.
                return;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(output.getPath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration metadata is in milliseconds and is truncated to whole seconds, so 4999
            // gives 4; missing metadata gives 0.
            result.putExtra("data_picture", cover.getPath()).putExtra("data_video", output.getPath())
                    .putExtra("data_duration", ms == null ? 0 : (int) (Long.parseLong(ms) / 1000));
        }
        // The request code doubles as the result code, so callers tell photo from video by
        // resultCode.
        setResult(requestCode, result);
        finish();
    }
}
