/*
 * Last step of the progress chain: writes the download state into the dialog_tip view found by
 * MainHelperDownloadProgressTipView.
 */
package com.drarezo.main

import android.app.Activity
import android.widget.TextView

import com.branoro.connect.R
import com.branoro.map.sdk.event.MdEvent

import io.reactivex.functions.Consumer

/**
 * Holds a single event; MainHelper builds a new instance for each progress event, so each update
 * shows that event's own progress.
 */
class MainHelperDownloadProgressTipText(private val event: MdEvent.RefreshAppUpdateProgressEvent, private val activity: Activity) : Consumer<TextView> {
    override fun accept(text: TextView) {
        // A progress of -1 means no percentage is available, so text without a number is shown;
        // any other value is formatted into the string, for example 42.
        if (event.progress == -1) {
            text.text = activity.getString(R.string.p_main_downloading_no_percent)
        } else {
            text.text = activity.getString(R.string.p_main_downloading_percent, event.progress)
        }
    }
}
