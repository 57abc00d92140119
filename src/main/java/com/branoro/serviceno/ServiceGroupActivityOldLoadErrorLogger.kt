/*
 * Stateless single instance, usable wherever a Throwable consumer is needed.
 */
package com.branoro.serviceno

import com.drarezo.log.MLog

import io.reactivex.functions.Consumer

/**
 * Error handler that only logs the throwable, so a failed load leaves the list as it was.
 */
internal object ServiceGroupActivityOldLoadErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        MLog.e(e)
    }

}
