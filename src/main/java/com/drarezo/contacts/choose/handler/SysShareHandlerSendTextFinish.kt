/*
 * The delayed second step of a text share: through the success action's handler, it returns
 * RESULT_OK and closes the screen.
 */
package com.drarezo.contacts.choose.handler

import android.app.Activity

/**
 * Half a second after the "shared" tip, the share screen closes with success.
 */
internal class SysShareHandlerSendTextFinish(val closure: SysShareHandlerSendTextSuccess) : Runnable {
    override fun run() {
        closure.handler.context().setResult(Activity.RESULT_OK)
        closure.handler.context().finish()
    }
}
