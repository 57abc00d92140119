package com.drarezo.start.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.branoro.connect.R;

/**
 * Told by the launcher that a module shortcut was pinned to the home screen.
 */
public class ShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only shows a toast. Nothing in the intent is read.
        Toast.makeText(context, R.string.p_start_shortcut_added, Toast.LENGTH_SHORT).show();
    }
}
