/*
 * Any click on a dialog button wired to this listener posts a LogoutEvent to the default EventBus.
 */
package com.drarezo.main

import android.content.DialogInterface

import com.branoro.map.sdk.event.LogoutEvent

import org.greenrobot.eventbus.EventBus

object KickedDialogOkListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The which argument is ignored, so every button using this listener triggers the same
        // logout event.
        EventBus.getDefault().post(LogoutEvent())
    }
}
