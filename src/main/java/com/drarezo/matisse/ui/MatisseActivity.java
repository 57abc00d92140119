/*
 * Acts as a go-between: onCreate launches the pick intent passed in EXTRA_PICK_INTENT, and
 * onActivityResult converts each returned uri into an Item through toItem. It then finishes with
 * the picker's own result plus those Items; a cancelled or empty answer finishes with
 * RESULT_CANCELED.
 */
package com.drarezo.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import com.drarezo.matisse.Matisse;
import com.drarezo.matisse.internal.entity.Item;

import java.util.ArrayList;

/**
 * Runs the system picker for a pick and answers with its uris plus the picked Items under
 * EXTRA_RESULT_SELECTION, as the gallery screens read them.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_PICK_INTENT = "extra_pick_intent";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the picker is already running and its result still comes back here, so
        // it is started only on the first creation.
        if (savedInstanceState == null) {
            startActivityForResult(getIntent().getParcelableExtra(EXTRA_PICK_INTENT), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<Item> items = new ArrayList<>();
            for (Uri uri : Matisse.obtainResult(data)) items.add(toItem(uri));
            // Copying data keeps the picker's uri and ClipData for callers that use
            // Matisse.obtainResult, and adds the Items beside them.
            setResult(RESULT_OK, new Intent(data).putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, items));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Item toItem(Uri uri) {
        // Each lookup is separate and swallows its own failure, so a missing value stays 0 or null
        // instead of dropping the item.
        long size = 0, id = 0, duration = 0;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) size = cursor.getLong(0);
        } catch (Exception ignored) {
        }
        String mimeType = null;
        try {
            mimeType = getContentResolver().getType(uri);
        } catch (Exception ignored) {
        }
        try {
            // parseId reads the uri's last path segment as a number; when that segment is not a
            // number, parsing fails and id stays 0.
            id = ContentUris.parseId(uri);
        } catch (Exception ignored) {
        }
        if (mimeType != null && mimeType.startsWith("video")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(this, uri);
                // Duration is in milliseconds; a null metadata value makes parseLong throw and
                // leaves it at 0.
                duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception ignored) {
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return new Item(id, mimeType, uri, size, duration);
    }
}
